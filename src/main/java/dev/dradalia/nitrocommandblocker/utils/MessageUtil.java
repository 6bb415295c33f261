/*
 * Sends a message to any command sender after translating its '&' colour codes.
 */
package dev.dradalia.nitrocommandblocker.utils;

import org.bukkit.command.CommandSender;

public class MessageUtil {

    public static void sendMessage(CommandSender sender, String message){
        sender.sendMessage(CC.translate(message));
    }
}
