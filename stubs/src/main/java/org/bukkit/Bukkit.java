// Bukkit API and Minecraft server stand-in, with a console (see README).
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {

    public static YamlConfiguration description;
    private static final Map<String, World> worlds = new LinkedHashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static final CommandSender console = new CommandSender("console");

    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        start(args.length == 0 ? new String[]{ "world" } : args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Bukkit::run);
    }

    /**
     * start, run and main are not Bukkit API; start makes the worlds, registers the plugin.yml
     * commands and enables the main class.
     */
    public static void start(String... worldNames) throws Exception {
        for( String name : worldNames ) {
            worlds.put(name, new World(name));
        }
        description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
        for( String name : description.getConfigurationSection("commands").getKeys(false) ) {
            commands.put(name.toLowerCase(), new Command());
        }
        ((JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public static void run(String line) {
        String[] words = line.split(" +");
        if( words[0].equals("op") ) {
            player(words[1]).setOp(true);
        } else if( words[0].equals("weather") ) {
            getWorld(words[1]).setStorm(!words[2].equals("clear"));
            getWorld(words[1]).setThundering(words[2].equals("thunder"));
        } else {
            String label = words[1].substring(1);
            getPluginCommand(label).execute(words[0].equals("console") ? console : player(words[0]), label,
                    Arrays.copyOfRange(words, 2, words.length));
        }
        // Twenty scheduler ticks, one second at Bukkit's rate, follow every line.
        for( int i = 0; i < 20; i++ ) {
            BukkitRunnable.tick();
        }
        worlds.values().forEach(System.out::println);
    }

    private static Player player(String name) {
        // Players are made on first mention, all in the first world.
        return players.computeIfAbsent(name, n -> new Player(n, getWorlds().get(0)));
    }
}
