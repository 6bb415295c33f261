package org.bukkit;

import java.util.regex.Pattern;

/** Stand-in for Bukkit's ChatColor: turns alternate colour codes into section-sign codes. */
public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
    }
}
