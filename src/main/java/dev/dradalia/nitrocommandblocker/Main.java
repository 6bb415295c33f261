/*
 * Plugin entry point that, on enable, stores a static self-reference, creates the main and blocked
 * YAML configuration wrappers, builds the command framework, then registers the command listener
 * and the two command classes. The order matters: the command classes and listener read
 * configurations through getInstance when they are built or run, so the instance and both
 * configurations must exist before registration. On disable both configurations are written back
 * to their files.
 */
package dev.dradalia.nitrocommandblocker;

import com.qrakn.phoenix.lang.file.type.BasicConfigurationFile;

import dev.dradalia.nitrocommandblocker.commands.BlockCommand;
import dev.dradalia.nitrocommandblocker.commands.ReloadCommand;
import dev.dradalia.nitrocommandblocker.listeners.CommandListener;
import dev.dradalia.nitrocommandblocker.utils.commandframework.CommandFramework;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set in onEnable; getInstance returns null before that.
     */
    private static Main instance;

    private BasicConfigurationFile mainConfig;
    private BasicConfigurationFile blockedConfig;
    private CommandFramework framework;

    @Override
    public void onEnable(){

        instance = this;

        registerConfigs();
        framework = new CommandFramework(this);

        registerListeners();
        registerCommands();
    }

    @Override
    public void onDisable(){
        try{
            // Persists in-memory edits, such as entries added by the block command, to disk on
            // shutdown.
            mainConfig.getConfiguration().save(mainConfig.getFile());
            blockedConfig.getConfiguration().save(blockedConfig.getFile());
        }catch (IOException e){
        }
    }

    protected void registerConfigs(){
        mainConfig = new BasicConfigurationFile(this, "config");
        blockedConfig = new BasicConfigurationFile(this, "blocked");
    }

    protected void registerListeners() {
        PluginManager manager = Bukkit.getPluginManager();
        manager.registerEvents(new CommandListener(), this);
    }

    protected void registerCommands() {
        new ReloadCommand(framework);
        new BlockCommand(framework);
    }

    public static Main getInstance(){
        return instance;
    }

    public BasicConfigurationFile getMainConfig() {
        return mainConfig;
    }

    public void setMainConfig(BasicConfigurationFile mainConfig) {
        this.mainConfig = mainConfig;
    }

    public BasicConfigurationFile getBlockedConfig() {
        return blockedConfig;
    }

    public void setBlockedConfig(BasicConfigurationFile blockedConfig) {
        this.blockedConfig = blockedConfig;
    }
}
