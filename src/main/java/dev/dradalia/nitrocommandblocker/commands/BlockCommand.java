/*
 * Registers the plugin's in-game commands for showing help, listing blocked entries and adding new
 * ones, with the command framework mapping annotated methods to command names. Messages come from
 * the main configuration, and the blocked list lives under commands.blocked in the blocked
 * configuration. The list command reads that list, and the block command appends to it and saves
 * it through ReloadConfig, so CommandListener sees the new entries on its next check.
 */
package dev.dradalia.nitrocommandblocker.commands;

import dev.dradalia.nitrocommandblocker.Main;
import dev.dradalia.nitrocommandblocker.utils.MessageUtil;
import dev.dradalia.nitrocommandblocker.utils.ReloadConfig;
import dev.dradalia.nitrocommandblocker.utils.commandframework.Command;
import dev.dradalia.nitrocommandblocker.utils.commandframework.CommandArgs;
import dev.dradalia.nitrocommandblocker.utils.commandframework.CommandFramework;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class BlockCommand {

    public BlockCommand(CommandFramework framework){
        framework.registerCommands(this);
    }

    /**
     * Initialised before the constructor body runs, so Main must already hold both configurations
     * when this class is built.
     */
    private final YamlConfiguration mainConfig = Main.getInstance().getMainConfig().getConfiguration();
    private final YamlConfiguration blockedConfig = Main.getInstance().getBlockedConfig().getConfiguration();

    @Command(name = "commandblocker", aliases = "cb")
    public void commandRedirectCommand(CommandArgs cmd){
        for(String helpString : mainConfig.getStringList("Messages.help")){
            MessageUtil.sendMessage(cmd.getSender(), helpString);
        }
    }

    @Command(name = "commandblocker.help", aliases = "cb.help")
    public void helpCommand(CommandArgs cmd){
        for(String helpString : mainConfig.getStringList("Messages.help")){
            MessageUtil.sendMessage(cmd.getSender(), helpString);
        }
    }

    @Command(name = "commandblocker.list", aliases = "cb.list")
    public void listCommand(CommandArgs cmd){
        if(cmd.getSender().hasPermission("cb.list")){
            MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.block-list-header"));
            // Only the text before the first comma of each entry fills %blocked%, e.g. "warp,note"
            // shows warp; every template line is sent once per entry.
            for(String string : blockedConfig.getStringList("commands.blocked")){
                String[] cmdInfo = string.split(",");
                for(String listString : mainConfig.getStringList("Messages.block-list")){
                    MessageUtil.sendMessage(cmd.getSender(), listString.replace("%blocked%", cmdInfo[0]));
                }
            }
        }else{
            MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.no-permission"));
        }
    }

    @Command(name = "commandblocker.block", aliases = "cb.block")
    public void addCommand(CommandArgs cmd){
        if(cmd.getSender().hasPermission("cb.block")){
            String[] args = cmd.getArgs();
            List<String> commands = blockedConfig.getStringList("commands.blocked");
            // No arguments prints the usage lines, one argument is stored as is, and more are
            // joined with single spaces, so "cb block tp %" stores "tp %". Existing entries are
            // not checked, so the same entry can be added twice.
            if(args.length < 1){
                for(String addSyntax : mainConfig.getStringList("Messages.block-usage")){
                    MessageUtil.sendMessage(cmd.getSender(), addSyntax);
                }
            }else if(args.length == 1){
                blockedConfig.options().copyDefaults(true);
                commands.add(args[0]);
                blockedConfig.set("commands.blocked", commands);
                ReloadConfig.saveConfig(this.blockedConfig);
                MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.block-success").replace("%args0%", args[0]));
            }else{
                String joinedArgs = convertStringArrayToString(args, " ");
                System.out.println(joinedArgs);
                blockedConfig.options().copyDefaults(true);
                commands.add(joinedArgs.trim());
                blockedConfig.set("commands.blocked", commands);
                ReloadConfig.saveConfig(this.blockedConfig);
                MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.block-success").replace("%args0%", joinedArgs.trim()));
            }
        }else{
            MessageUtil.sendMessage(cmd.getSender(), mainConfig.getString("Messages.no-permission"));
        }
    }

    /**
     * Appends the delimiter after each element, then drops the final character, so ["tp","%"]
     * gives "tp % " and then "tp %". Only a one-character delimiter is fully removed, and an empty
     * array would make substring throw; the caller passes at least two elements.
     */
    private static String convertStringArrayToString(String[] strArr, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String str : strArr)
            sb.append(str).append(delimiter);
        return sb.substring(0, sb.length() - 1);
    }
}
