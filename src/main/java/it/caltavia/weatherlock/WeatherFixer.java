/*
 * Keeps each world's weather pinned to the value stored under "worlds.<world name>" in the plugin
 * config. On every run it checks all loaded worlds. It changes a world's storm and thunder flags
 * only when they differ from the configured SUN, RAIN or THUNDER. A missing, empty, NONE or
 * unrecognised value leaves that world's weather alone.
 */
package it.caltavia.weatherlock;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.scheduler.BukkitRunnable;

public class WeatherFixer extends BukkitRunnable {

    private final WeatherLock plugin;

    public WeatherFixer() {
        // This reads the static instance, which WeatherLock.onEnable assigns before it constructs
        // this task.
        this.plugin = WeatherLock.getInstance();
    }

    public void run() {
        for( World world : Bukkit.getWorlds()) {
            setWeather(world);
        }
    }

    private void setWeather(World world) {
        // The key uses the exact world name. getString returns null when that world has no entry.
        String weather = plugin.getConfig().getString("worlds." + world.getName());

        if( weather == null || weather.isEmpty() || weather.equalsIgnoreCase("NONE") ) {
            return;
        }

        // The match ignores case, so "rain" in the config behaves like RAIN. Any other value
        // matches no case and changes nothing.
        switch( weather.toUpperCase() ) {

            case "SUN":
                if (world.isThundering() || world.hasStorm()) {
                    world.setThundering(false);
                    world.setStorm(false);
                }
                break;

            case "RAIN":
                // RAIN needs the storm on and thunder off, so an active thunderstorm also triggers
                // the rewrite.
                if (!world.hasStorm() || world.isThundering()) {
                    world.setStorm(true);
                    world.setThundering(false);
                }
                break;

            case "THUNDER":
                if( !world.hasStorm() || !world.isThundering() ) {
                    world.setStorm(true);
                    world.setThundering(true);
                }
                break;

        }

    }

}
