package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: a name and permissions; what it is sent is printed as [NAME] text. */
public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
