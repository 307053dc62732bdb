/*
 * Lists the chest ids in the set belonging to the player who runs /mychests, taken from the
 * listener's in-memory ignore map. Ids print as stored, world:x,y,z, in HashSet order, which is
 * unsorted. Console senders get a refusal, and true is returned in every case.
 */
package org.solnoza.commands;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.solnoza.NoStealForReal;

public class MyChestsCommand implements CommandExecutor {
    private final NoStealForReal plugin;

    public MyChestsCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            UUID uuid = player.getUniqueId();

            // Reads the live map of the single listener created in onEnable, so ignoreChestFor
            // additions show at once and the list is empty again after a restart.
            Map<UUID, Set<String>> ignored = plugin.getPlayerEventListener().getIgnoredChests();

            // A player who has only clicked containers holds an empty set from the listener's
            // putIfAbsent, so both a missing key and an empty set must be checked.
            if (!ignored.containsKey(uuid) || ignored.get(uuid).isEmpty()) {
                player.sendMessage("\u00a77You haven\u2019t ignored any chests yet. Clean record \ud83d\udc4f");
                return true;
            }

            player.sendMessage("\u00a7a\ud83d\udce6 Chests you've marked as 'ignored':");
            int count = 0;
            for (String chestId : ignored.get(uuid)) {
                player.sendMessage("\u00a7f- " + chestId);
                count++;
            }

            if (count == 0) {
                player.sendMessage("\u00a78(They might\u2019ve been broken or exploded. Oops.)");
            }

            return true;
        } else {
            sender.sendMessage("\u00a7cThis command is only for players. Nice try, console.");
            return true;
        }
    }
}
