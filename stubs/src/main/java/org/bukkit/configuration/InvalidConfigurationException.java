package org.bukkit.configuration;

/** Stand-in for Bukkit's exception for a configuration file that is not valid YAML. */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
