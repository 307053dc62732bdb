// Stand-in of Bukkit's ItemMeta: only the enchantments.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public record ItemMeta(Map<Enchantment, Integer> getEnchants) {
    public boolean hasEnchants() {
        return !getEnchants.isEmpty();
    }
}
