/*
 * Looks up commands case-insensitively and copies bundled resources into the data folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;

/** Stand-in for Bukkit's JavaPlugin: StandInServer sets its data folder and commands. */
public abstract class JavaPlugin {

    File dataFolder;
    final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        // A missing resource fails on null here, where Bukkit throws IllegalArgumentException.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
