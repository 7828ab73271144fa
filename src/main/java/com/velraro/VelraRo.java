package com.velraro;

import com.velraro.commands.ReloadCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; recipe filtering is deferred one tick after enable so it runs against the
 * server's full recipe set.
 */
public class VelraRo extends JavaPlugin {

    private RecipeManager recipeManager;

    @Override
    public void onEnable() {
        // Save default config if it doesn't exist
        saveDefaultConfig();

        // Initialize recipe manager
        this.recipeManager = new RecipeManager(this);
        
        // Schedule the recipe setup for the next tick
        Bukkit.getScheduler().runTaskLater(this, () -> {
            this.recipeManager.setupRecipes();
        }, 1L);

        // Register command
        ReloadCommand reloadCommand = new ReloadCommand(this);
        // The command must be declared in plugin.yml, otherwise getCommand returns null and
        // enabling fails here.
        getCommand("velraro").setExecutor(reloadCommand);

        getLogger().info("VelraRo has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("VelraRo has been disabled!");
    }

    /**
     * Null until onEnable has run.
     */
    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
