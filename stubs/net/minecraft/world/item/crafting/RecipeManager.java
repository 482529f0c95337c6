// Stand-in for Minecraft's RecipeManager: loads data/<namespace>/recipe/*.json from the classpath; a recipe is its result here.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class RecipeManager {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    /** Reads every recipe under the given class path folders; an unknown result item is an error. */
    public RecipeManager(List<Path> roots) throws IOException {
        for (Path root : roots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                // Only files directly inside a recipe folder are read, and the id is the bare file
                // name; Minecraft also loads subfolders and keeps them in the id.
                for (Path file : files.filter(f -> f.getParent().getFileName().toString().equals("recipe") && f.toString().endsWith(".json")).toList()) {
                    String namespace = data.relativize(file).getName(0).toString();
                    String name = file.getFileName().toString().replace(".json", "");
                    recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath(namespace, name)), read(file)));
                }
            }
        }
    }

    public static List<Path> classPath() {
        return Stream.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator)).map(Paths::get).toList();
    }

    private static Recipe<?> read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file)) {
            JsonObject result = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("result");
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(result.get("id").getAsString()));
            // An unknown result aborts the whole load in this stub, whereas Minecraft logs the
            // broken recipe and skips it.
            if (item == null) throw new IOException("Unknown result " + result.get("id") + " in " + file);
            ItemStack stack = new ItemStack(item, result.has("count") ? result.get("count").getAsInt() : 1);
            return () -> stack.copy();
        }
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return recipes.stream().filter(r -> r.id().equals(key)).findFirst();
    }
}
