/*
 * Static helpers that reload the main and blocked YAML configurations in place from the files held
 * by Main, and save configurations back to disk. I/O and YAML parse failures are caught, logged as
 * severe with a stack trace, and not rethrown, so callers carry on after a failure.
 */
package dev.dradalia.nitrocommandblocker.utils;

import dev.dradalia.nitrocommandblocker.Main;

import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ReloadConfig {

    public static void reloadMainConfig(YamlConfiguration config) {
        try{
            config.load(Main.getInstance().getMainConfig().getFile());
        }catch (IOException | InvalidConfigurationException e){
            Main.getInstance().getLogger().severe("Unable to load " + config.getName() + ".yml");
            e.printStackTrace();
        }
    }

    public static void reloadBlockedConfig(YamlConfiguration config){
        try{
            config.load(Main.getInstance().getBlockedConfig().getFile());
        }catch (IOException | InvalidConfigurationException e){
            Main.getInstance().getLogger().severe("Unable to load " + config.getName() + ".yml");
            e.printStackTrace();
        }
    }

    /**
     * Each configuration is written to the blocked configuration's file; a failed save is logged
     * and the loop moves on to the next one.
     */
    public static void saveConfig(YamlConfiguration...configs) {
        for (YamlConfiguration config : configs) {
            try {
                config.save(Main.getInstance().getBlockedConfig().getFile());
            } catch (IOException e) {
                Main.getInstance().getLogger().severe("Unable to save " + config.getName() + ".yml");
                e.printStackTrace();
            }
        }
    }
}
