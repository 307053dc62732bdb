// Stand-in server: loads the plug-ins in plugins/ and takes console lines for players and the console.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final CommandSender console = new CommandSender("console");
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (server.handle(line == null ? "stop" : line));
    }

    /** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands"))
                .forEach((name, info) -> commands.put(name, new PluginCommand(info.get("usage"))));
        Plugin plugin = (Plugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Takes one console line; false once it was `stop`. */
    public boolean handle(String line) throws ReflectiveOperationException {
        if (line.equals("stop")) {
            plugins.forEach(Plugin::onDisable);
            return false;
        }
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
            return true;
        }
        String[] words = line.split(" ");
        Player player = players.computeIfAbsent(words[0], Player::new);
        if (words[1].startsWith("/")) {
            dispatch(player, line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("look")) {
            // The block stays the target until the next look, at any distance, since the stub
            // Player's getTargetBlockExact returns it unchecked. Bukkit traces the real line of
            // sight up to the given distance.
            player.target = new Block(new World(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]),
                    Integer.parseInt(words[5]), Material.valueOf(words[6]));
        } else if (words[1].equals("click")) {
            Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
            for (int i = 5; i < words.length; i++) {
                String[] enchant = words[i].split(":");
                enchants.put(new Enchantment(new NamespacedKey(enchant[0])), Integer.parseInt(enchant[1]));
            }
            ItemStack item = new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4]), new ItemMeta(enchants));
            Inventory inventory = new Inventory(player.target == null ? null : new Location(player.target));
            boolean place = words[2].startsWith("PLACE"); // from the cursor into an empty slot
            // Only InventoryClickEvent is raised here, with no open, drag or close events around
            // it as Bukkit would fire.
            pluginManager.callEvent(new InventoryClickEvent(player, inventory, InventoryAction.valueOf(words[2]),
                    place ? null : item, place ? item : null));
        }
        return true;
    }

    /** Runs a command line; one that no plug-in declared, such as DiscordSRV's, is printed whole. */
    boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            System.out.println(commandLine);
        } else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage);
        }
        return command != null;
    }
}
