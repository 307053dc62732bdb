// Stand-in of Bukkit's Container: the state of a block that holds items.
package org.bukkit.block;

public class Container extends BlockState {
}
