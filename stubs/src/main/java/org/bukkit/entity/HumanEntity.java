// Stand-in of Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * A class here, while Bukkit's HumanEntity is an interface.
 */
public class HumanEntity extends CommandSender {
    public HumanEntity(String name) {
        super(name);
    }
}
