/*
 * Sets up the plugin when the server enables it. It stores a static instance, writes the default
 * config, makes sure the interaction log file exists, then builds one PlayerEventListener and
 * registers four command executors that each receive the plugin. The commands reach the listener's
 * ignore map through getPlayerEventListener, so the listener has to be created before any command
 * runs.
 */
package org.solnoza;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;
import org.solnoza.commands.IgnoreChestCommand;
import org.solnoza.commands.LogSearchCommand;
import org.solnoza.commands.MyChestsCommand;
import org.solnoza.commands.ViewLogCommand;

public class NoStealForReal extends JavaPlugin {

    /**
     * Assigned only in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static NoStealForReal instance;
    private PlayerEventListener eventListener;

    public static NoStealForReal getInstance() {
        return instance;
    }

    public PlayerEventListener getPlayerEventListener() {
        return eventListener;
    }

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        setupLogFile();

        eventListener = new PlayerEventListener(this);
        getServer().getPluginManager().registerEvents(eventListener, this);

        getCommand("ignorechest").setExecutor(new IgnoreChestCommand(this));
        getCommand("viewlog").setExecutor(new ViewLogCommand(this));
        getCommand("logsearch").setExecutor(new LogSearchCommand(this));
        getCommand("mychests").setExecutor(new MyChestsCommand(this));

        getLogger().info("NoStealForReal is ready to bust some looters.");
    }

    private void setupLogFile() {
        // The listener and the log commands build the same relative path, so writing and reading
        // break apart if it changes here alone.
        File logFile = new File(getDataFolder(), "logs/interaction-log.txt");
        if (!logFile.exists()) {
            try {
                // mkdirs creates the logs folder, and the data folder if absent, so that
                // createNewFile has a parent to write into. A failure is only logged and enabling
                // continues, and later appends report their own errors.
                logFile.getParentFile().mkdirs();
                logFile.createNewFile();
            } catch (IOException e) {
                getLogger().warning("Couldn't make the log file: " + e.getMessage());
            }
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("NoStealForReal disabled. The shadows grow stronger...");
    }
}
