package org.bukkit.command;

/** Stand-in for Bukkit's Command: only handed to executors. */
public abstract class Command {
}
