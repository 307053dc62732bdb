/*
 * Watches inventory clicks in block containers and turns each click on a real item into one text
 * line appended to the interaction log. When the click removes items, it checks config settings
 * that may send a chat alert through a console command. A per-player set of chest ids, filled by
 * ignoreChestFor and shared with MyChestsCommand through getIgnoredChests, stops logging for the
 * chosen containers. The set lives only in memory, so it starts empty after every restart.
 */
package org.solnoza;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class PlayerEventListener implements Listener {
    private final Plugin plugin;
    private final File logFile;
    /**
     * Maps a player UUID to chest ids of the form world:x,y,z. The getter hands out this live map,
     * so callers see and change the real sets.
     */
    private final Map<UUID, Set<String>> ignoredChests = new HashMap<>();

    public PlayerEventListener(Plugin plugin) {
        this.plugin = plugin;
        this.logFile = new File(plugin.getDataFolder(), "logs/interaction-log.txt");
    }

    public Map<UUID, Set<String>> getIgnoredChests() {
        return ignoredChests;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Only players are logged. The clicked inventory is null when the click falls outside any
        // inventory window.
        if (!(e.getWhoClicked() instanceof Player)) return;
        if (e.getClickedInventory() == null) return;

        Player player = (Player) e.getWhoClicked();
        Inventory inventory = e.getClickedInventory();
        // Skips an inventory with no location or whose location block is not a Container, so only
        // block containers produce entries.
        Block block = inventory.getLocation() != null
                ? inventory.getLocation().getBlock()
                : null;
        if (block == null || !(block.getState() instanceof Container)) return;

        // For example, a block at 10,64,-5 in world "world" gives "world:10,64,-5", the same form
        // that ignoreChestFor stores.
        String chestId = block.getWorld().getName() + ":" +
                block.getX() + "," +
                block.getY() + "," +
                block.getZ();

        // putIfAbsent makes sure a set exists before get, so the contains check never meets null.
        // As a side effect, every player who clicks gets an entry, possibly an empty one.
        ignoredChests.putIfAbsent(player.getUniqueId(), new HashSet<>());
        if (ignoredChests.get(player.getUniqueId()).contains(chestId)) return;

        // Classifies by substring: names like PICKUP_ALL or MOVE_TO_OTHER_INVENTORY count as
        // taking out, and all others as putting in. For PLACE_ actions the item is the cursor
        // stack being placed, otherwise it is the slot's current stack, so PLACE_ONE logs the
        // cursor item as put in.
        String action = e.getAction().toString();
        boolean tookOut = action.contains("PICKUP") || action.contains("MOVE");
        ItemStack item = action.contains("PLACE") ? e.getCursor() : e.getCurrentItem();
        // An empty slot or empty cursor yields no entry.
        if (item == null || item.getType() == Material.AIR) return;

        String itemInfo = formatItem(item);
        String containerName = block.getType().toString();
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        // Produces, for example, "<name> interacted with CHEST at 10,64,-5 at <time> | took out 3x
        // DIAMOND_SWORD [Enchants: sharpness 5]".
        String logEntry = player.getName() + " interacted with " +
                containerName + " at " +
                block.getX() + "," + block.getY() + "," + block.getZ() +
                " at " + timeStamp +
                " | " + (tookOut ? "took out " : "put in ") +
                item.getAmount() + "x " + itemInfo;

        logToFile(logEntry);
        if (tookOut) maybeAlert(player.getName(), item.getAmount(), itemInfo);
    }

    private String formatItem(ItemStack item) {
        // Starts from the material name and, if the item is enchanted, appends each enchantment
        // key without its namespace plus its level, for example "DIAMOND_SWORD [Enchants:
        // sharpness 5, unbreaking 3]".
        StringBuilder info = new StringBuilder(item.getType().toString());
        ItemMeta meta = item.getItemMeta();

        if (meta != null && meta.hasEnchants()) {
            List<String> enchants = new ArrayList<>();
            meta.getEnchants().forEach((e, lvl) -> {
                enchants.add(e.getKey().getKey() + " " + lvl);
            });
            info.append(" [Enchants: ").append(String.join(", ", enchants)).append("]");
        }
        return info.toString();
    }

    private void logToFile(String entry) {
        // Opens in append mode and closes after each entry through try-with-resources, so every
        // click reopens the file. An IO failure goes to the server log and the event carries on.
        try (FileWriter fw = new FileWriter(logFile, true)) {
            fw.write(entry + "\n");
        } catch (IOException ex) {
            plugin.getLogger().warning("Logging failed. I am disappoint: " + ex.getMessage());
        }
    }

    private void maybeAlert(String playerName, int amount, String itemName) {
        // Three gates apply in order: alerts enabled, amount at least the threshold, removal
        // alerts enabled. A missing key reads as false or 0, so with no threshold set any amount
        // passes. With a threshold of 16, taking 15 sends nothing and taking 16 passes.
        if (!plugin.getConfig().getBoolean("alertSettings.enabled")) return;
        if (amount < plugin.getConfig().getInt("alertSettings.thresholdItemCount")) return;
        if (!plugin.getConfig().getBoolean("alertSettings.notifyOnRemove")) return;

        // Discord is the only alert path, so with it disabled no alert goes out.
        if (plugin.getConfig().getBoolean("alertSettings.discord.enabled")) {
            String msg = "\u26a0\ufe0f " + playerName + " grabbed " + amount + "x " + itemName + ". That\u2019s a bit sus \ud83d\udc40";
            sendDiscordAlert(msg);
        }
    }

    private void sendDiscordAlert(String message) {
        String channel = plugin.getConfig().getString("alertSettings.discord.channel", "admin-alerts");
        boolean tag = plugin.getConfig().getBoolean("alertSettings.discord.tagAdmin");
        boolean thread = plugin.getConfig().getBoolean("alertSettings.discord.privateThread");

        String fullMsg = "\ud83d\udd75\ufe0f **Suspicious Activity Detected**\n```" + message + "```";
        if (tag) {
            fullMsg += "\n<@admin> \ud83d\udc40 You seeing this?";
        }

        // Double quotes in the message become single quotes so the quoted argument isn't cut
        // short. privateThread chooses the message subcommand over broadcast, and the command runs
        // as the console sender.
        String command = "discordsrv " + (thread ? "message" : "broadcast") + " " + channel + " \"" + fullMsg.replace("\"", "'") + "\"";
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    /**
     * Adds chestId to the calling player's own set, creating the set if needed. Adding an id
     * already present leaves the set unchanged.
     */
    public void ignoreChestFor(Player player, String targetName, String chestId) {
        ignoredChests.putIfAbsent(player.getUniqueId(), new HashSet<>());
        ignoredChests.get(player.getUniqueId()).add(chestId);
    }
}
