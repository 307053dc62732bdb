// Stand-in of Bukkit's Location: the place of one block.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(Block getBlock) {
}
