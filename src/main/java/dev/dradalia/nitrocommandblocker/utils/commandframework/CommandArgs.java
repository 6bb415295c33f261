/*
 * Bundles a command's sender with its remaining words for the annotated handler methods that
 * CommandFramework invokes.
 */
package dev.dradalia.nitrocommandblocker.utils.commandframework;

import org.bukkit.command.CommandSender;

public class CommandArgs {

    private final CommandSender sender;
    /**
     * Stored without copying, so callers share the array.
     */
    private final String[] args;

    public CommandArgs(CommandSender sender, String[] args){
        this.sender = sender;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    /**
     * The words after the sub-command.
     */
    public String[] getArgs() {
        return args;
    }
}
