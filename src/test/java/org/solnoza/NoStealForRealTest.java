/*
 * Drives the plugin end to end through the stub server, with a fresh temporary server folder for
 * each test. The plugin is loaded from the test class path. type() feeds console lines such as
 * "Steve look ...", "Steve click ..." and "Steve /cmd". The tests check the captured standard
 * output and the interaction log that log() reads.
 */
package org.solnoza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class NoStealForRealTest {
    @TempDir
    File folder;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void enable() throws Exception {
        // In the stubs, messages to senders and the plugin logger go to System.out, so swapping it
        // here lets type() capture them.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder);
        server.load(getClass().getClassLoader());
    }

    String type(String... lines) throws Exception {
        // Clearing first makes the returned text hold only what these lines printed.
        out.reset();
        for (String line : lines) server.handle(line);
        return out.toString("UTF-8");
    }

    List<String> log() throws IOException {
        return Files.readAllLines(new File(folder, "plugins/NoStealForReal/logs/interaction-log.txt").toPath());
    }

    @Test
    void startsAndStops() throws Exception {
        assertTrue(new File(folder, "plugins/NoStealForReal/config.yml").isFile());
        assertEquals(List.of(), log());
        assertTrue(type("stop").contains("The shadows grow stronger"));
    }

    @Test
    void logsClicksOnItemsInContainers() throws Exception {
        // Of these clicks, only Steve's three clicks in the chest are expected in the log: the
        // sword, the diamonds and the iron ingots. Alex has no target block, one click holds AIR,
        // and the last one follows a look at STONE.
        type("Alex click PICKUP_ALL DIAMOND 1", "Steve look world 10 64 -5 CHEST",
                "Steve click PICKUP_ALL DIAMOND_SWORD 1 sharpness:5", "Steve click PLACE_ALL DIAMOND 3",
                "Steve click MOVE_TO_OTHER_INVENTORY IRON_INGOT 2", "Steve click PICKUP_ALL AIR 1",
                "Steve look world 0 64 0 STONE", "Steve click PICKUP_ALL DIAMOND 1");
        assertEquals(3, log().size());
        assertTrue(log().get(0).matches("Steve interacted with CHEST at 10,64,-5 at .* \\| took out 1x DIAMOND_SWORD \\[Enchants: sharpness 5]"));
        assertTrue(log().get(1).endsWith("| put in 3x DIAMOND") && log().get(2).endsWith("| took out 2x IRON_INGOT"));
    }

    @Test
    void alertsFromTheThreshold() throws Exception {
        // Taking 31 and putting in 64 print nothing. A single take of 32 prints the DiscordSRV
        // broadcast, which the stub server echoes because no plug-in declares that command.
        assertEquals("", type("Steve look world 1 2 3 BARREL", "Steve click PICKUP_ALL DIRT 31",
                "Steve click PLACE_ALL DIRT 64"));
        String alert = type("Steve click PICKUP_ALL DIRT 32");
        assertTrue(alert.startsWith("discordsrv broadcast admin-alerts \"") && alert.contains("Steve grabbed 32x DIRT"));
    }

    @Test
    void viewLogShowsTheLastTenLines() throws Exception {
        type("Steve look world 1 2 3 CHEST");
        for (int i = 1; i < 13; i++) type("Steve click PLACE_ALL DIRT " + i);
        String shown = type("Steve /viewlog");
        // Clicks 1 to 12 leave the last ten lines, 3 to 12. The leading space keeps " 2x DIRT"
        // from matching "12x DIRT".
        assertTrue(shown.lines().count() == 10 && shown.contains(" 3x DIRT") && !shown.contains(" 2x DIRT"));
        assertEquals("[console] /viewlog\n", type("/viewlog"));
    }

    @Test
    void logSearchShowsOnlyThatPlayer() throws Exception {
        type("Steve look world 1 2 3 CHEST", "Steve click PLACE_ALL DIRT 1", "Alex look world 1 2 3 CHEST",
                "Alex click PLACE_ALL DIRT 2");
        // ALEX finds Alex, and the miss message shows the name lowercased, so the search ignores
        // case.
        String found = type("Steve /logsearch ALEX");
        assertTrue(found.contains("Alex interacted") && !found.contains("Steve interacted"));
        assertTrue(type("Steve /logsearch").contains("Usage: /logsearch <playerName>"));
        assertTrue(type("Steve /logsearch Herobrine").contains("No shady activity found for herobrine"));
    }

    @Test
    void ignoreChestLeavesThatPlayersClicksThereOut() throws Exception {
        assertTrue(type("Steve /mychests").contains("ignored any chests yet"));
        assertTrue(type("/mychests").contains("only for players"));
        assertTrue(type("/ignorechest").contains("only for players"));
        // Alex's /ignorechest fails on stone, so his later chest click is still logged while
        // Steve's is not.
        type("Alex look world 1 2 3 STONE", "Alex /ignorechest", "Steve look world 1 2 3 CHEST", "Steve /ignorechest",
                "Steve click PLACE_ALL DIRT 1", "Alex look world 1 2 3 CHEST", "Alex click PLACE_ALL DIRT 2");
        assertTrue(log().size() == 1 && log().get(0).startsWith("Alex"));
        assertTrue(type("Steve /mychests").contains("- world:1,2,3"));
        assertTrue(type("Alex /mychests").contains("ignored any chests yet"));
    }
}
