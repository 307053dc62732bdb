// Stand-in of Bukkit's NamespacedKey: only its key.
package org.bukkit;

public record NamespacedKey(String getKey) {
}
