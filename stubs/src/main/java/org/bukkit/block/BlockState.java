// Stand-in of Bukkit's BlockState.
package org.bukkit.block;

public class BlockState {
}
