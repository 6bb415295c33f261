/*
 * Keeps the last loaded plug-in in a static field, so command() goes to it; load clears listeners
 * from any earlier load first.
 */
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Minecraft server: loads one plug-in, then passes it players' commands, a line each: NAME PERMISSIONS MESSAGE. */
public class StandInServer {

    private static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                command(line);
            }
        }
        plugin.onDisable();
    }

    /** Reads plugin.yml from the loader, creates the main class with its folder under serverFolder/plugins and enables it. */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader, File serverFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Bukkit.getPluginManager().clearPlugins();
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(serverFolder, "plugins/" + description.get("name"));
        Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
        for (Map.Entry<String, Map<String, List<String>>> entry : commands.entrySet()) {
            PluginCommand command = new PluginCommand();
            plugin.commands.put(entry.getKey().toLowerCase(), command);
            for (String alias : entry.getValue().getOrDefault("aliases", List.of())) {
                plugin.commands.put(alias.toLowerCase(), command);
            }
        }
        plugin.onEnable();
        return plugin;
    }

    /** Fires the event for the player's command and, when no listener cancelled it, runs it. */
    public static void command(String line) {
        String[] parts = line.split(" ", 3);
        Player player = new Player(parts[0], parts[1].equals("-") ? List.of() : List.of(parts[1].split(",")));
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, parts[2]);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        System.out.println(parts[0] + " issued server command: " + parts[2]);
        String[] words = parts[2].substring(1).split(" ");
        // An unknown command is silently skipped and execute's result unused, while a Bukkit
        // server reports unknown commands and prints the plugin.yml usage when an executor returns
        // false.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command != null) {
            command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
