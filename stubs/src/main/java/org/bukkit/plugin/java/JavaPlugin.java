// Stand-in of Bukkit's JavaPlugin: its members stand in Plugin.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
