/*
 * Dispatches commands to @Command methods: registerCommands maps each lowercased name and alias to
 * its method and owner and becomes executor of the root command, and onCommand runs the longest
 * registered dotted name that the label and leading arguments spell.
 */
package dev.dradalia.nitrocommandblocker.utils.commandframework;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandFramework implements CommandExecutor {

    private final JavaPlugin plugin;
    private final Map<String, Map.Entry<Method, Object>> commands = new HashMap<>();

    public CommandFramework(JavaPlugin plugin){
        this.plugin = plugin;
    }

    public void registerCommands(Object object){
        for(Method method : object.getClass().getMethods()){
            Command command = method.getAnnotation(Command.class);
            if(command == null){
                continue;
            }
            register(command.name(), method, object);
            for(String alias : command.aliases()){
                register(alias, method, object);
            }
        }
    }

    private void register(String name, Method method, Object object){
        commands.put(name.toLowerCase(), Map.entry(method, object));
        // Only the part before the first dot is a Bukkit command, so "commandblocker.list" sets
        // commandblocker's executor; that command must be declared.
        plugin.getCommand(name.split("\\.")[0]).setExecutor(this);
    }

    /**
     * Runs the method whose name the label and the most leading args spell; the rest are its args.
     */
    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args){
        // For "/cb block warp x" it tries cb.block.warp.x, cb.block.warp, cb.block, then cb.
        for(int i = args.length; i >= 0; i--){
            String name = String.join(".", Arrays.copyOfRange(args, 0, i));
            Map.Entry<Method, Object> entry = commands.get((i == 0 ? label : label + "." + name).toLowerCase());
            if(entry != null){
                try{
                    // The handler gets the words after the match, [warp, x] for cb.block.
                    entry.getKey().invoke(entry.getValue(), new CommandArgs(sender, Arrays.copyOfRange(args, i, args.length)));
                }catch (ReflectiveOperationException e){
                    // Exceptions from the handler arrive wrapped and are rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }
}
