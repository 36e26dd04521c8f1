/*
 * Handles the weatherLock command for players. With no arguments it sends the help lines. "reload"
 * rereads the config file. "set <weather> [world]" saves a lock and applies it at once. The saved
 * value is what WeatherFixer keeps re-applying on each run, so a lock lasts until it is replaced
 * or set to NONE. Subcommands and weather names ignore case, while world names are looked up
 * exactly as typed.
 */
package it.caltavia.weatherlock.commands;

import it.caltavia.weatherlock.WeatherLock;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WLCommand implements CommandExecutor {

    private final WeatherLock plugin;

    public WLCommand() {
        this.plugin = WeatherLock.getInstance();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Returning true here stops Bukkit from printing the command's usage text.
        if( !(sender instanceof Player) ) {
            sender.sendMessage(plugin.getMessage("only-player"));
            return true;
        }
        Player player = (Player) sender;

        if( args.length == 0 ) {

            plugin.getListMessage("help").forEach(player::sendMessage);
            return true;

        }

        // An unknown subcommand matches no case and gets no reply.
        switch ( args[0].toUpperCase() ) {

            case "RELOAD":
                reload(player);
                break;

            case "SET":
                // "/weatherLock set" with no weather gets the usage message.
                if( args.length < 2 ) {
                    player.sendMessage(plugin.getMessage("set-usage"));
                    return true;
                }
                // The target defaults to the sender's current world, and a third argument
                // overrides it. For example, "set rain other_world" targets other_world.
                String worldName = player.getWorld().getName();

                if( args.length >= 3 ) {
                    worldName = args[2];
                }

                // Uppercasing lets "sun" match SUN, and it is also the form saved in the config.
                setWeather(player,worldName, args[1].toUpperCase());
                break;

        }


        return true;
    }

    private void reload(Player player) {

        // Permission is checked only in these handlers, so help and usage text reach any player.
        if( !player.hasPermission("weatherlock.reload") ) {

            player.sendMessage(plugin.getMessage("no-permission"));
            return;

        }
        // This rereads the file from disk. WeatherFixer reads the config on every run, so edited
        // locks apply within about one run.
        plugin.reloadConfig();
        player.sendMessage(plugin.getMessage("plugin-reloaded"));


    }

    private void setWeather(Player player, String worldName, String weatherCondition) {

        if ( !player.hasPermission("weatherlock.set") ) {
            player.sendMessage(plugin.getMessage("no-permission"));
            return;
        }
        // The result is null for a name that matches no loaded world.
        World world = Bukkit.getWorld(worldName);

        if( world == null ) {
            player.sendMessage(plugin.getMessage("world-no-exist"));
            return;
        }

        switch ( weatherCondition ) {

            case "SUN":
                // Saving before the reply keeps the lock on disk, so a later reload does not drop
                // it.
                plugin.getConfig().set("worlds." + world.getName(), weatherCondition);
                plugin.saveConfig();
                world.setStorm(false);
                world.setThundering(false);
                // The %world and %condition placeholders in the configured text are filled with
                // the world name and the uppercased weather.
                player.sendMessage(plugin.getMessage("set-weather").replaceAll("%world", world.getName()).replaceAll("%condition",weatherCondition));
                break;

            case "RAIN":
                plugin.getConfig().set("worlds." + world.getName(), weatherCondition);
                plugin.saveConfig();
                world.setStorm(true);
                world.setThundering(false);
                player.sendMessage(plugin.getMessage("set-weather").replaceAll("%world", world.getName()).replaceAll("%condition",weatherCondition));
                break;

            case "THUNDER":
                plugin.getConfig().set("worlds." + world.getName(), weatherCondition);
                plugin.saveConfig();
                world.setStorm(true);
                world.setThundering(true);
                player.sendMessage(plugin.getMessage("set-weather").replaceAll("%world", world.getName()).replaceAll("%condition",weatherCondition));
                break;

            case "NONE":
                // Setting null removes the key, so WeatherFixer reads null and stops enforcing.
                // The world is cleared once, and after that its weather is left alone.
                plugin.getConfig().set("worlds." + world.getName(), null);
                plugin.saveConfig();
                world.setStorm(false);
                world.setThundering(false);
                player.sendMessage(plugin.getMessage("set-weather").replaceAll("%world", world.getName()).replaceAll("%condition",weatherCondition));
                break;

            default:
                // No config change is made, so any existing lock stays in force.
                player.sendMessage(plugin.getMessage("weather-not-recognized"));
                break;

        }

    }
}
