/*
 * Lets a player mark the container they are looking at. The command refuses senders that are not
 * players, then needs a container block within five blocks. It builds a world:x,y,z id and passes
 * it, with the block type, to the event listener's ignoreChestFor. The reply tells the player
 * their clicks there won't be logged.
 */
package org.solnoza.commands;

import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.solnoza.NoStealForReal;

public class IgnoreChestCommand implements CommandExecutor {

    private final NoStealForReal plugin;

    public IgnoreChestCommand(NoStealForReal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("\u00a7cThis command is only for players. Nice try, console.");
            return true;
        }
        Player player = (Player) sender;

        Block block = player.getTargetBlockExact(5);
        // Any block whose state is a Container passes, so barrels and furnaces work as well as
        // chests.
        if (block == null || !(block.getState() instanceof Container)) {
            player.sendMessage("\u00a7cLook at a chest first. Staring at dirt won\u2019t help \ud83e\udd28");
            return true;
        }

        // A chest at 10, 64, -5 in world gives world:10,64,-5.
        String chestId = block.getWorld().getName() + ":" +
                block.getX() + "," +
                block.getY() + "," +
                block.getZ();

        plugin.getPlayerEventListener().ignoreChestFor(player, block.getType().toString(), chestId);
        player.sendMessage("\u00a7a\ud83d\ude48 Your clicks in " + chestId + " won\u2019t be logged anymore. We trust you. Probably.");
        return true;
    }
}
