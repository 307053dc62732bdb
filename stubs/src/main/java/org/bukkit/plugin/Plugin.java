// Stand-in of Bukkit's Plugin and JavaPlugin: its data folder, config.yml, commands and a logger on the console.
package org.bukkit.plugin;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class Plugin {
    public File dataFolder;
    private FileConfiguration config;
    private final Logger logger = new Logger("", null) {
        @Override
        public void log(LogRecord record) {
            System.out.println("[" + dataFolder.getName() + "] " + record.getMessage());
        }
    };

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            logger.warning("Couldn't save config.yml: " + e.getMessage());
        }
    }

    /**
     * A missing or unreadable config.yml gives an empty config with no defaults. Bukkit's
     * getConfig also falls back on the jar's own config.yml.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
                config = new FileConfiguration(new Yaml().load(in));
            } catch (IOException e) {
                config = new FileConfiguration(null);
            }
        }
        return config;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
