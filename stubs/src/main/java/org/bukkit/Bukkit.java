// Stand-in of Bukkit's Bukkit: hands calls on to the running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatch(sender, commandLine);
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }
}
