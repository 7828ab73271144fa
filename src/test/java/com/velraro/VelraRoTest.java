/*
 * Tests the VelraRo plugin against the stub server. Each test registers STICK and CHEST recipes,
 * enables the plugin, rewrites its config.yml with an allowed list, and ticks the scheduler once
 * so the plugin's delayed work runs. The test class is also the command sender: it keeps each chat
 * message with its colour codes removed and answers permission checks from the permitted flag.
 * Recipe results are read back into a set. Bukkit's recipe list and scheduler are static, so their
 * state carries between tests, but the config file is deleted after each test.
 */
package com.velraro;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.junit.*;

public class VelraRoTest implements CommandSender {

    private final Path config = Path.of("plugins/VelraRo/config.yml");
    private final VelraRo plugin = new VelraRo();
    private final List<String> messages = new ArrayList<>();
    private boolean permitted;

    @Test
    public void enablingSavesDefaultConfigAndFiltersRecipesOneTickLater() throws Exception {
        // The stub removes recipes only by key, and this lambda recipe is not Keyed, so TORCH is
        // expected to survive whatever the allowed list holds.
        Bukkit.addRecipe(() -> new ItemStack(Material.TORCH));
        // The filter returns the result of add, which is true, so records are still logged while
        // their text is collected.
        plugin.getLogger().setFilter(record -> messages.add(record.getMessage()));
        // The test expects these three entries to count as one allowed material, as the log
        // assertion below shows.
        enable("stick, STICK, NO_SUCH_ITEM");
        assertEquals(Set.of(Material.STICK, Material.TORCH), results());
        assertTrue(messages.contains("  - Allowed materials: 1"));
        plugin.onDisable();
        assertTrue(messages.contains("VelraRo has been disabled!"));
    }

    @Test
    public void reloadCommandShowsUsageChecksPermissionAndReloads() throws Exception {
        enable("STICK, CHEST");
        run();
        run("help");
        Files.writeString(config, "allowed-items: [STICK]");
        run("reload");
        // Without permission the reload must leave the loaded config as it was, so it still lists
        // CHEST even though the file now holds only STICK.
        assertEquals(List.of("STICK", "CHEST"), plugin.getConfig().getStringList("allowed-items"));
        permitted = true;
        run("reload");
        assertFalse(results().contains(Material.CHEST));
        assertEquals(List.of("Usage: /velraro reload", "Usage: /velraro reload",
                "You don't have permission to use this command."), messages.subList(0, 3));
        assertTrue(messages.contains("Configuration reloaded!"));
    }

    @After
    public void deleteConfig() throws Exception {
        // Files.delete throws if the file is missing, so every test must create it through enable,
        // and the next test's onEnable gets a fresh default.
        Files.delete(config);
    }

    private void enable(String allowedItems) throws Exception {
        for (Material result : List.of(Material.STICK, Material.CHEST)) {
            Bukkit.addRecipe(new ShapelessRecipe(new NamespacedKey("minecraft", result.name()), new ItemStack(result)));
        }
        plugin.onEnable();
        assertTrue(Files.exists(config));
        // The file is rewritten after onEnable but before the tick, and the test expects the
        // recipe filtering that follows to use this list.
        Files.writeString(config, "allowed-items: [" + allowedItems + "]");
        assertTrue(results().contains(Material.CHEST));
        // A single tick runs only tasks that fall due within one tick of their scheduling, so
        // CHEST is removed here only if the plugin schedules its work that soon.
        Bukkit.getScheduler().tick();
    }

    private void run(String... args) {
        plugin.getCommand("velraro").execute(this, "velraro", args);
    }

    @Override
    public void sendMessage(String message) {
        // Removes each section sign together with the character after it. For example,
        // ChatColor.RED gives "§c", so "§cNo" becomes "No".
        messages.add(message.replaceAll("\u00A7.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
        // The same flag answers for every permission node.
        return permitted;
    }

    private static Set<Material> results() {
        Set<Material> results = new HashSet<>();
        Bukkit.recipeIterator().forEachRemaining(recipe -> results.add(recipe.getResult().getType()));
        return results;
    }
}
