// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public record ShapelessRecipe(NamespacedKey getKey, ItemStack getResult) implements Recipe, Keyed {
}
