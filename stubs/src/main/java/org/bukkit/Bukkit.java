// Stand-in for the Minecraft server, its own console, and its Bukkit API.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements CommandSender {

    private static final List<Recipe> recipes = new ArrayList<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    public static String getVersion() {
        // Always returns a fixed value, unlike Bukkit, which reports the running server's version.
        return "(MC: 1.20.4)";
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void addRecipe(Recipe recipe) {
        recipes.add(recipe);
    }

    public static Iterator<Recipe> recipeIterator() {
        // Iterates over a copy, so removing through this iterator leaves the recipe list
        // unchanged, unlike Bukkit.
        return new ArrayList<>(recipes).iterator();
    }

    /**
     * Returns nothing, unlike Bukkit, which reports whether a recipe was removed.
     */
    public static void removeRecipe(NamespacedKey key) {
        recipes.removeIf(recipe -> recipe instanceof Keyed keyed && keyed.getKey().equals(key));
    }

    public static void main(String[] jars) throws Exception {
        for (Material material : Material.values()) {
            addRecipe(new ShapelessRecipe(new NamespacedKey("minecraft", material.name().toLowerCase()), new ItemStack(material)));
        }
        List<JavaPlugin> plugins = new ArrayList<>();
        for (String jar : jars) {
            ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Bukkit.class.getClassLoader());
            Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
            plugins.add((JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance());
        }
        plugins.forEach(JavaPlugin::onEnable);
        Scanner input = new Scanner(System.in);
        for (scheduler.tick(); input.hasNextLine(); scheduler.tick()) {
            String[] words = input.nextLine().split(" ");
            Command command = plugins.stream().map(plugin -> plugin.getCommand(words[0])).filter(Objects::nonNull).findFirst().orElse(null);
            if (words[0].equals("stop")) {
                break;
            } else if (words[0].equals("recipes")) {
                recipes.forEach(recipe -> System.out.print(recipe instanceof Keyed keyed ? keyed.getKey().namespace() + ":" + keyed.getKey().key() + " " : ""));
                System.out.println();
            } else if (command != null) {
                command.execute(new Bukkit(), words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                System.out.println("Unknown command");
            }
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00A7.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
