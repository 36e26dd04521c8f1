// Bukkit API stand-in (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private final File file = new File("plugins/" + Bukkit.description.getString("name"), "config.yml");
    private YamlConfiguration config;

    public abstract void onEnable();

    public Command getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }

    public YamlConfiguration getConfig() {
        if( config == null ) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, the bundled config.yml is not applied as defaults.
     */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void saveConfig() {
        try {
            getConfig().save(file);
        } catch( IOException e ) {
            e.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        try {
            if( !file.exists() ) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        } catch( IOException e ) {
            e.printStackTrace();
        }
    }
}
