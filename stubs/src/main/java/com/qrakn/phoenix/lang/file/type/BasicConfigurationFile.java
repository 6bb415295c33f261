package com.qrakn.phoenix.lang.file.type;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Phoenix library's configuration file: NAME.yml in the plug-in's folder, copied from its jar when missing. */
public class BasicConfigurationFile {

    private final File file;
    private final YamlConfiguration configuration;

    public BasicConfigurationFile(JavaPlugin plugin, String name) {
        file = new File(plugin.getDataFolder(), name + ".yml");
        plugin.saveResource(name + ".yml", false);
        configuration = YamlConfiguration.loadConfiguration(file);
    }

    public File getFile() {
        return file;
    }

    public YamlConfiguration getConfiguration() {
        return configuration;
    }
}
