// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;

public enum Material {
    CHEST, CRAFTING_TABLE, STICK, TORCH;

    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }
}
