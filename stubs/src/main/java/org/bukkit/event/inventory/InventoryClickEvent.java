// Stand-in of Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled, unlike Bukkit's event.
 */
public record InventoryClickEvent(HumanEntity getWhoClicked, Inventory getClickedInventory, InventoryAction getAction,
        ItemStack getCurrentItem, ItemStack getCursor) {
}
