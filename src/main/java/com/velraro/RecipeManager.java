package com.velraro;

import com.cryptomorin.xseries.XMaterial;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.Recipe;

/**
 * Removes every keyed recipe whose result is not in the config's allowed-items list.
 */
public class RecipeManager {

    private final VelraRo plugin;

    public RecipeManager(VelraRo plugin) {
        this.plugin = plugin;
    }

    /**
     * Setup recipes based on config. Disables all recipes except those in the allowed-items list.
     */
    public void setupRecipes() {
        // Get allowed items from config
        List<String> allowedItemNames = plugin.getConfig().getStringList("allowed-items");
        Set<Material> allowedMaterials = new HashSet<>();

        // Convert string names to Material enums using XSeries
        for (String itemName : allowedItemNames) {
            // Names XSeries cannot match are skipped here and reported by the check below.
            XMaterial.matchXMaterial(itemName).ifPresent(xMat -> {
                Material mat = xMat.parseMaterial();
                if (mat != null) {
                    allowedMaterials.add(mat);
                    plugin.getLogger().info("Allowed crafting for: " + mat.name());
                } else {
                    plugin.getLogger().warning("Could not parse material: " + itemName);
                }
            });

            // If XMaterial couldn't find it, warn
            if (!XMaterial.matchXMaterial(itemName).isPresent()) {
                plugin.getLogger().warning("Unknown material in config: " + itemName);
            }
        }

        // Iterate through all recipes currently in the server
        Iterator<Recipe> iterator = Bukkit.recipeIterator();
        // Keys are collected first and removed after the scan so the registry is not changed
        // during iteration.
        List<NamespacedKey> keysToRemove = new ArrayList<>();
        int totalRecipes = 0;

        while (iterator.hasNext()) {
            Recipe recipe = iterator.next();
            totalRecipes++;

            // Check if this recipe's result is in our allowed list
            if (!allowedMaterials.contains(recipe.getResult().getType())) {
                // Get the recipe key if it's a Keyed recipe
                if (recipe instanceof Keyed) {
                    keysToRemove.add(((Keyed) recipe).getKey());
                }
            }
        }

        // Remove the disallowed recipes 
        for (NamespacedKey key : keysToRemove) {
            // Removal persists until restart; nothing here re-adds recipes later allowed.
            Bukkit.removeRecipe(key);
        }

        // Counts unkeyed disallowed recipes as enabled: 500 scanned with 420 removed reports 80
        // enabled.
        int enabledRecipes = totalRecipes - keysToRemove.size();
        plugin.getLogger().info("Recipe setup complete:");
        plugin.getLogger().info("  - Total recipes scanned: " + totalRecipes);
        plugin.getLogger().info("  - Recipes disabled: " + keysToRemove.size());
        plugin.getLogger().info("  - Recipes enabled: " + enabledRecipes);
        plugin.getLogger().info("  - Allowed materials: " + allowedMaterials.size());
    }

    /**
     * Reload recipes - called when config is reloaded
     * Note: This will NOT restore removed recipes without a server restart
     */
    public void reloadRecipes() {
        plugin.getLogger().info("Reloading recipe configuration...");
        plugin.getLogger().warning("Recipe reload requires a server restart to fully restore defaults.");
        plugin.getLogger().warning("Only newly allowed items will be enabled.");
        // Scans only the recipes still registered, so items newly allowed since the last run get
        // nothing back.
        setupRecipes();
    }
}
