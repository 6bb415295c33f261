/*
 * Cancels player commands that match an entry of the blocked list unless the player has cb.bypass.
 * On each command the list is read fresh from the blocked configuration, so entries that were
 * added or reloaded take effect at once. The typed text and each entry are normalised to
 * lower-case word arrays and compared by checkBlock.
 */
package dev.dradalia.nitrocommandblocker.listeners;

import dev.dradalia.nitrocommandblocker.Main;
import dev.dradalia.nitrocommandblocker.utils.CC;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e){
        List<String> blockedCommands = Main.getInstance().getBlockedConfig().getConfiguration().getStringList("commands.blocked");
        // Strips every "/", lower-cases and splits on whitespace: "/Warp  Spawn" becomes
        // ["warp","spawn"].
        String[] splitCmd = e.getMessage().replace("/", "").toLowerCase().trim().split("\\s+");
        // Every matching entry is handled, so a command matching two entries sends two messages;
        // bypassing players only get a notice and the command still runs.
        for(String block : blockedCommands){
            String[] blockargs = block.toLowerCase().trim().split("\\s+");
            if(checkBlock(blockargs, splitCmd)){
                if(e.getPlayer().hasPermission("cb.bypass")){
                    e.getPlayer().sendMessage(CC.translate(Main.getInstance().getMainConfig().getConfiguration().getString("Messages.bypassed")));
                }else{
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(CC.translate(Main.getInstance().getMainConfig().getConfiguration().getString("Messages.no-permission")));
                }
            }
        }
    }

    // "%" in a blocked entry matches any single argument
    public boolean checkBlock(String[] blocked, String[] executedCommand){
        if (blocked == executedCommand)
            return true;
        if (blocked == null || executedCommand == null)
            return false;

        // Word counts must be equal, so entry "warp" blocks "/warp" but not "/warp spawn", and
        // ["tp","%"] matches ["tp","steve"] but not ["tp"].
        int n = blocked.length;
        if (n != executedCommand.length)
            return false;

        for (int i = 0; i < n; i++)
            if (!blocked[i].equals(executedCommand[i])  && !blocked[i].equals("%"))
                return false;


        return true;
    }
}
