/*
 * Drives the WeatherLock plugin inside the stub server. start enables it once for the whole class,
 * with standard output captured in out. Each test then feeds console lines through run and checks
 * the printed text, the world states or the saved config file. All tests share that one server,
 * its worlds and its config file.
 */
package it.caltavia.weatherlock;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

class WeatherLockTest {

    static final File CONFIG = new File("plugins/WeatherLock/config.yml");
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        // Deleting first lets the plugin write a fresh config, which
        // startSavesTheConfigAndPrintsTheBanner checks.
        CONFIG.delete();
        System.setOut(new PrintStream(out, true, UTF_8));
        // The first world is where every stub player stands, so set without a world name targets
        // world.
        Bukkit.start("world", "rainy", "stormy", "sunny", "free", "other", "reloaded");
        // The stub grants every permission to ops, so admin passes permission checks and guest
        // fails them.
        Bukkit.run("op admin");
    }

    static String run(String... lines) {
        // Returns only what these lines print: with 300 characters captured before, substring(300)
        // is kept.
        int from = out.toString(UTF_8).length();
        List.of(lines).forEach(Bukkit::run);
        return out.toString(UTF_8).substring(from);
    }

    static YamlConfiguration config() {
        return YamlConfiguration.loadConfiguration(CONFIG);
    }

    static void says(String line, String key) {
        assertTrue(run(line).contains(WeatherLock.getInstance().getMessage(key)));
    }

    @Test
    void startSavesTheConfigAndPrintsTheBanner() {
        assertTrue(CONFIG.exists() && out.toString(UTF_8).contains("Developed by NorthwindCraft"));
    }

    @Test
    void lockPutsTheWeatherBack() {
        // Each weather line breaks a lock, and the assertion expects it undone by the time run
        // returns; free has no lock and keeps its rain.
        run("admin /weatherlock set rain rainy", "admin /weatherlock set thunder stormy", "admin /weatherlock set sun sunny",
            "weather rainy clear", "weather stormy clear", "weather sunny rain", "weather free rain");
        // subList(1, 5) skips world, whose lock other tests change.
        assertEquals("[rainy: storm=true thundering=false, stormy: storm=true thundering=true, sunny: storm=false "
            + "thundering=false, free: storm=true thundering=false]", Bukkit.getWorlds().subList(1, 5).toString());
    }

    @Test
    void helpSendsEveryLineColoured() {
        assertTrue(run("admin /weatherlock").contains("§9/weatherlock set <sun|rain|thunder|none> [world]\n[to admin] §9/weatherlock reload"));
    }

    @Test
    void setSavesTheLockOrSaysWhyNot() {
        for( String condition : List.of("SUN", "RAIN", "THUNDER") ) {
            run("admin /weatherlock set " + condition + " other");
            assertEquals(condition, config().getString("worlds.other"));
        }
        assertTrue(run("admin /weatherlock set rain").contains("§eworld §aset to §eRAIN"));
        run("admin /weatherlock set none");
        assertFalse(config().contains("worlds.world"));
        // Every rejected command below must leave the file exactly as this snapshot.
        String saved = config().saveToString();
        says("guest /weatherlock set rain", "no-permission");
        says("admin /weatherlock set", "set-usage");
        says("admin /weatherlock set sun nowhere", "world-no-exist");
        says("admin /weatherlock set fog", "weather-not-recognized");
        assertEquals(saved, config().saveToString());
    }

    @Test
    void reloadReadsTheConfigAgain() throws IOException {
        YamlConfiguration config = config();
        config.set("worlds.reloaded", "THUNDER");
        config.save(CONFIG);
        says("guest /weatherlock reload", "no-permission");
        says("admin /weatherlock reload", "plugin-reloaded");
        assertTrue(Bukkit.getWorld("reloaded").isThundering());
    }

    @Test
    void consoleIsOnlyForPlayers() {
        says("console /weatherlock", "only-player");
    }
}
