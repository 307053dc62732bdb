// Stand-in of Bukkit's Material: a few blocks and items, then the containers, which stay last for Block.getState().
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, DIAMOND, DIAMOND_SWORD, IRON_INGOT, GOLD_INGOT,
    CHEST, TRAPPED_CHEST, BARREL, HOPPER, DISPENSER, DROPPER, FURNACE, SHULKER_BOX
}
