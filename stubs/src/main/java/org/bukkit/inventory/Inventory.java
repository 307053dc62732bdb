// Stand-in of Bukkit's Inventory: only where it is; null for a player's own.
package org.bukkit.inventory;

import org.bukkit.Location;

public record Inventory(Location getLocation) {
}
