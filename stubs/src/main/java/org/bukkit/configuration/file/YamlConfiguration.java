/*
 * Keeps one nested map tree read and dumped by snakeyaml, reaching values by splitting dotted
 * paths into map keys.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for Bukkit's YamlConfiguration: dotted paths over the maps that snakeyaml reads and writes. */
public class YamlConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> map = new Yaml().load(reader);
            root = map == null ? new LinkedHashMap<>() : map;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
    }

    /** There are no defaults to copy: the options are this configuration itself. */
    public YamlConfiguration options() {
        return this;
    }

    /**
     * The flag is ignored; in Bukkit copyDefaults(true) copies defaults into the configuration.
     */
    public YamlConfiguration copyDefaults(boolean value) {
        return this;
    }

    public String getName() {
        return "";
    }
}
