/*
 * Handles /viewlog for players by reading the whole interaction log and sending its last ten lines
 * in file order, oldest first. A non-player gets false, and a missing file gets a notice.
 */
package org.solnoza.commands;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.solnoza.NoStealForReal;

public class ViewLogCommand implements CommandExecutor {

    private final NoStealForReal plugin;

    public ViewLogCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        File logFile = new File(plugin.getDataFolder(), "logs/interaction-log.txt");
        if (!logFile.exists()) {
            player.sendMessage("\ud83d\udced No logs found. Dang it>:(");
            return true;
        }

        try {
            List<String> lines = Files.readAllLines(logFile.toPath());

            // show only the last lines of the log
            int linesToShow = 10;
            int start = Math.max(0, lines.size() - linesToShow);
            lines.stream().skip(start).forEach(player::sendMessage);
        } catch (Exception e) {
            // Any exception becomes this one message, and its details are not logged.
            player.sendMessage("\u26a0\ufe0f Error reading logs.");
        }

        return true;
    }
}
