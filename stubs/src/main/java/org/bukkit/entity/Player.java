// Stand-in of Bukkit's Player: known by name, with an offline-mode UUID and the block they look at.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.block.Block;

public class Player extends HumanEntity {
    public Block target;

    public Player(String name) {
        super(name);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Block getTargetBlockExact(int maxDistance) {
        return target;
    }
}
