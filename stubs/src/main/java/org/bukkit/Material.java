// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Has only four constants, unlike Bukkit's full item list.
 */
public enum Material {
    CHEST, CRAFTING_TABLE, STICK, TORCH;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
