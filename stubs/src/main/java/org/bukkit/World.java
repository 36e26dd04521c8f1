// Bukkit API stand-in (see README).
package org.bukkit;

/**
 * Bukkit's World is an interface; this is a plain class.
 */
public class World {

    private final String name;
    private boolean storm, thundering;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public String toString() {
        return name + ": storm=" + storm + " thundering=" + thundering;
    }
}
