/*
 * Rewrites '&' colour codes in text as Bukkit's section-sign chat codes.
 */
package dev.dradalia.nitrocommandblocker.utils;

import org.bukkit.ChatColor;

public class CC {

    public static String translate(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
