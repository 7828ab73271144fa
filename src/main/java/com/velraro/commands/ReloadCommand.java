/*
 * Runs the plugin's command. With first argument "reload" and the velraro.reload permission, it
 * rereads the config from disk, then asks the recipe manager to reapply the allowed-items filter.
 * The config must be reread first so the recipe setup sees the new list. Any other input gets a
 * usage line.
 */
package com.velraro.commands;

import com.velraro.VelraRo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    private final VelraRo plugin;

    public ReloadCommand(VelraRo plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The comparison ignores case, so "RELOAD" also works; checking length first means no
        // arguments gives usage instead of an index error.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(ChatColor.YELLOW + "Usage: /" + label + " reload");
            // Returning true stops Bukkit from also printing its own usage text.
            return true;
        }

        // Check permission
        if (!sender.hasPermission("velraro.reload")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        // Reload the plugin
        sender.sendMessage(ChatColor.YELLOW + "Reloading VelraRo configuration...");
        
        // Reload config from disk
        plugin.reloadConfig();
        
        // Reload/setup recipes
        plugin.getRecipeManager().reloadRecipes();
        
        sender.sendMessage(ChatColor.GREEN + "Configuration reloaded!");
        sender.sendMessage(ChatColor.GOLD + "Note: " + ChatColor.YELLOW + "Full recipe restoration requires a server restart.");
        
        return true;
    }
}
