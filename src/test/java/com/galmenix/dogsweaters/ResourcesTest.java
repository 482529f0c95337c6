/*
 * Gathers the keys the mod can display, each item's description id and every message.dogsweaters
 * string literal in the main sources, and requires each in both the en_us and pl_pl lang files;
 * also looks up, for every item, the recipe with the same path and checks it makes that item.
 */
package com.galmenix.dogsweaters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import standin.ServerMain;

/** Both lang files name every item and every message the code sends, and every recipe crafts its own item. */
class ResourcesTest {
    static final MinecraftServer SERVER = ServerMain.start();

    @Test
    void langFilesCoverEveryItemAndMessage() throws IOException {
        Set<String> keys = new TreeSet<>();
        for (Item item : DogItems.all()) keys.add(item.getDescriptionId());
        // Walked relative to the working directory, so the test must run from the project root.
        try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
            for (Path source : sources.filter(Files::isRegularFile).toList()) {
                // Only quoted literals of lowercase letters and underscores match; a key with a
                // digit or one built by concatenation is missed.
                Matcher m = Pattern.compile("\"(message\\.dogsweaters\\.[a-z_]+)\"").matcher(Files.readString(source));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // More than 26 needs at least 9 message keys beside the 18 items, so a scan finding few or
        // none fails.
        assertTrue(keys.size() > 18 + 8);
        for (String lang : new String[] {"en_us", "pl_pl"}) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(
                    ModCommon.class.getResourceAsStream("/assets/dogsweaters/lang/" + lang + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String key : keys) assertTrue(json.has(key), lang + " lacks " + key);
        }
    }

    @Test
    void everyRecipeCraftsItsItem() {
        for (Item item : DogItems.all()) {
            String name = BuiltInRegistries.ITEM.getKey(item).getPath();
            // The recipe id reuses the item path, e.g. red_dog_sweater.
            var recipe = SERVER.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, ModCommon.id(name)));
            assertTrue(recipe.isPresent(), name);
            assertEquals(item, recipe.get().value().result().getItem());
        }
    }
}
