// Stand-in of Bukkit's Enchantment: only its key.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public record Enchantment(NamespacedKey getKey) {
}
