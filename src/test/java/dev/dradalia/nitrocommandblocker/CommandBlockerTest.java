/*
 * Drives the plug-in end to end through StandInServer: each test loads it into a new temporary
 * server folder, types lines of the form NAME PERMISSIONS /COMMAND, reads what was printed, and
 * checks the YAML files under plugins/NitroCommandBlocker. "issued server command" in the output
 * means a command was not blocked.
 */
package dev.dradalia.nitrocommandblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dev.dradalia.nitrocommandblocker.listeners.CommandListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandBlockerTest {

    /**
     * Expected in the no-permission reply and in config.yml after disable rewrites it.
     */
    private static final String NO_PERMISSION = "You do not have permission";
    /**
     * Printed for /cb, /cb help and unknown sub-commands.
     */
    private static final String HELP = "list the blocked commands";

    /**
     * A new folder per test, so blocked entries never carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private JavaPlugin plugin;

    @Before
    public void enable() throws Exception {
        plugin = StandInServer.load(getClass().getClassLoader(), folder.getRoot());
    }

    /** Types a line into the server as a player and returns what it printed. */
    private String type(String line) {
        // Player messages and the issued-command log go to System.out; finally restores it even if
        // the command throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            StandInServer.command(line);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private File file(String name) {
        return new File(folder.getRoot(), "plugins/NitroCommandBlocker/" + name);
    }

    private List<String> blocked() {
        // Reads from disk, so it shows what the plug-in has saved.
        return YamlConfiguration.loadConfiguration(file("blocked.yml")).getStringList("commands.blocked");
    }

    @Test
    public void enableCopiesBothFilesAndDisableWritesThemBack() throws Exception {
        assertTrue(file("blocked.yml").isFile());
        type("Admin cb.block /cb block fly");
        // With both files gone, only onDisable can have rewritten them.
        assertTrue(file("config.yml").delete() && file("blocked.yml").delete());
        plugin.onDisable();
        assertTrue(Files.readString(file("config.yml").toPath()).contains(NO_PERMISSION));
        assertEquals(List.of("fly"), blocked());
    }

    @Test
    public void rootAndHelpSendTheHelpLines() {
        assertTrue(type("Steve - /cb").contains(HELP));
        assertTrue(type("Steve - /cb help").contains(HELP));
    }

    @Test
    public void listShowsEachEntryUpToItsComma() {
        // "warp,x" is listed as "- warp".
        type("Admin cb.block /cb block warp,x");
        type("Admin cb.block /cb block fly");
        String out = type("Admin cb.list /cb list");
        assertTrue(out.contains("Blocked commands:") && out.contains("- warp\n") && out.contains("- fly\n"));
        assertTrue(type("Steve - /cb list").contains(NO_PERMISSION));
    }

    @Test
    public void blockStoresOneOrSeveralWords() {
        assertTrue(type("Admin cb.block /cb block fly").contains("Blocked fly"));
        // Several words form one entry; usage replies and denied attempts add none.
        assertTrue(type("Admin cb.block /cb block warp %").contains("Blocked warp %"));
        assertTrue(type("Admin cb.block /cb block").contains("Usage: /cb block"));
        assertTrue(type("Steve - /cb block kill").contains(NO_PERMISSION));
        assertEquals(List.of("fly", "warp %"), blocked());
    }

    @Test
    public void blockedCommandIsStoppedUnlessBypassed() {
        type("Admin cb.block /cb block warp %");
        // Stored as "Fly", yet /fly is still stopped, so case does not matter.
        type("Admin cb.block /cb block Fly");
        // "warp %" stops warp plus one word; bare /warp runs since the word count differs.
        String out = type("Steve - /warp spawn");
        assertTrue(out.contains(NO_PERMISSION) && !out.contains("issued server command"));
        assertFalse(type("Steve - /fly").contains("issued"));
        assertTrue(type("Steve - /warp").contains("Steve issued server command: /warp"));
        // With cb.bypass the player is warned but the command runs.
        out = type("Mod cb.bypass /warp home");
        assertTrue(out.contains("you bypassed it") && out.contains("issued"));
    }

    @Test
    public void reloadReadsBothFilesAgain() throws Exception {
        // Edited on disk; the old state holds until a permitted reload.
        Files.writeString(file("blocked.yml").toPath(), "commands:\n  blocked:\n  - fly\n");
        Path config = file("config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("Reloaded.", "Done."));
        assertTrue(type("Steve - /cb reload").contains(NO_PERMISSION));
        assertTrue(type("Steve - /fly").contains("issued"));
        assertTrue(type("Admin cb.reload /cb reload").contains("Done."));
        assertFalse(type("Steve - /fly").contains("issued"));
    }

    @Test
    public void checkBlockRules() {
        CommandListener listener = new CommandListener();
        String[] command = {"warp", "home"};
        // Two nulls match, one null does not, nor a shorter rule, nor "% spawn" against "warp
        // home".
        assertTrue(listener.checkBlock(null, null));
        assertFalse(listener.checkBlock(null, command));
        assertFalse(listener.checkBlock(command, null));
        assertFalse(listener.checkBlock(new String[] {"warp"}, command));
        assertFalse(listener.checkBlock(new String[] {"%", "spawn"}, command));
    }

    @Test
    public void frameworkRunsTheLongestNameInAnyCase() {
        // Names match in any case; /cb foo matches no sub-command, so the root handler runs with
        // foo as its argument and prints help.
        assertTrue(type("Admin cb.list /commandblocker list").contains("Blocked commands:"));
        assertTrue(type("Admin cb.list /CB List").contains("Blocked commands:"));
        assertTrue(type("Steve - /cb foo").contains(HELP));
    }
}
