/*
 * Serves as the plugin's entry point. On enable it publishes itself through a static field, which
 * the WeatherFixer and WLCommand constructors read. It then writes the default config if none
 * exists, schedules the weather task and registers the command. It also resolves "messages.<path>"
 * entries, turning '&' colour codes into section-sign codes.
 */
package it.caltavia.weatherlock;

import it.caltavia.weatherlock.commands.WLCommand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class WeatherLock extends JavaPlugin {

    private static WeatherLock instance;

    public void onEnable() {
        // This must run first, because the constructors below fetch the plugin through
        // getInstance.
        instance = this;
        saveDefaultConfig();

        // The first run has no delay and the task then repeats every 20 ticks.
        new WeatherFixer().runTaskTimer(this,0L,20L);
        this.getCommand("weatherLock").setExecutor(new WLCommand());

        Bukkit.getConsoleSender().sendMessage("§8§l[§9§lWeatherLock§8§l] §aDeveloped by NorthwindCraft.");
    }

    public String getMessage(String path) {

        // For example, "&cDenied" becomes "§cDenied".
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages." + path) ) ;
    }

    public List<String> getListMessage(String path) {
        List<String> coloured = new ArrayList<String>();
        // A missing list path gives an empty list, so the caller sends nothing.
        getConfig().getStringList("messages." + path).forEach(s -> coloured.add(ChatColor.translateAlternateColorCodes('&',s)));
        return coloured;
    }
    public static WeatherLock getInstance() {
        return instance;
    }
}
