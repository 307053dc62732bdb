/*
 * Handles /logsearch for players. It reads the whole interaction log, keeps lines whose lowercased
 * text contains the lowercased argument, and sends a header followed by at most ten matches. A
 * non-player sender gets false back, which Bukkit treats as a usage failure.
 */
package org.solnoza.commands;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.solnoza.NoStealForReal;

public class LogSearchCommand implements CommandExecutor {

    private final NoStealForReal plugin;

    public LogSearchCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) return false;
        Player player = (Player) sender;

        if (args.length != 1) {
            player.sendMessage("Usage: /logsearch <playerName>");
            return true;
        }

        // Matches by plain case-insensitive substring over the whole line, so a short argument
        // such as "ch" also hits every CHEST line and any item text containing it.
        String target = args[0].toLowerCase();
        File file = new File(plugin.getDataFolder(), "logs/interaction-log.txt");

        if (!file.exists()) {
            player.sendMessage("\ud83d\udced No logs found. Sus behavior unlogged. Hmm.");
            return true;
        }

        try {
            // Loads the entire file on each call. Any exception, from IO or decoding, becomes a
            // single chat error.
            List<String> lines = Files.readAllLines(file.toPath());
            List<String> results = lines.stream()
                    .filter(line -> line.toLowerCase().contains(target))
                    .collect(Collectors.toList());

            if (results.isEmpty()) {
                player.sendMessage("\ud83d\ude07 No shady activity found for " + target);
            } else {
                player.sendMessage("\ud83d\udd0d Logs for " + target + ":");
                // Entries are appended in time order, so limit(10) shows the oldest ten matches.
                results.stream().limit(10).forEach(player::sendMessage);
            }
        } catch (Exception e) {
            player.sendMessage("\u26a0\ufe0f Error reading log file.");
        }

        return true;
    }
}
