// Stand-in of Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public record Block(World getWorld, int getX, int getY, int getZ, Material getType) {
    public BlockState getState() {
        // Every material from CHEST on counts as a Container, while Bukkit reads the block's real
        // state.
        return getType.compareTo(Material.CHEST) >= 0 ? new Container() : new BlockState();
    }
}
