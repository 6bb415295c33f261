/*
 * Handles the reload subcommand: for senders with cb.reload it reloads both configurations from
 * their files and reports success, otherwise it sends the no-permission message.
 */
package dev.dradalia.nitrocommandblocker.commands;

import dev.dradalia.nitrocommandblocker.Main;
import dev.dradalia.nitrocommandblocker.utils.MessageUtil;
import dev.dradalia.nitrocommandblocker.utils.ReloadConfig;
import dev.dradalia.nitrocommandblocker.utils.commandframework.Command;
import dev.dradalia.nitrocommandblocker.utils.commandframework.CommandArgs;
import dev.dradalia.nitrocommandblocker.utils.commandframework.CommandFramework;

import org.bukkit.configuration.file.YamlConfiguration;

public class ReloadCommand {

    public ReloadCommand(CommandFramework framework){
        framework.registerCommands(this);
    }

    /**
     * Captured once at construction, yet it is still the object Main holds, so reads here see
     * values reloaded into it.
     */
    private final YamlConfiguration config = Main.getInstance().getMainConfig().getConfiguration();

    @Command(name = "commandblocker.reload", aliases = "cb.reload")
    public void reloadCommand(CommandArgs cmd){
        if(cmd.getSender().hasPermission("cb.reload")){
            // ReloadConfig logs load errors instead of throwing them, so the success message is
            // sent even when a file fails to load.
            ReloadConfig.reloadMainConfig(Main.getInstance().getMainConfig().getConfiguration());
            ReloadConfig.reloadBlockedConfig(Main.getInstance().getBlockedConfig().getConfiguration());
            MessageUtil.sendMessage(cmd.getSender(), config.getString("Messages.reload-success"));
        }else{
            MessageUtil.sendMessage(cmd.getSender(), Main.getInstance().getMainConfig().getConfiguration().getString("Messages.no-permission"));
        }
    }
}
