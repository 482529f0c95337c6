// Stand-in for Minecraft's WolfVariants: the wolf variants, registered by key.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class WolfVariants {
    public static final ResourceKey<WolfVariant> PALE = register("pale");
    public static final ResourceKey<WolfVariant> RUSTY = register("rusty");
    public static final ResourceKey<WolfVariant> CHESTNUT = register("chestnut");
    public static final ResourceKey<WolfVariant> SNOWY = register("snowy");
    public static final ResourceKey<WolfVariant> BLACK = register("black");

    private WolfVariants() {
    }

    private static ResourceKey<WolfVariant> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Registers into a built-in registry when the class loads; the game loads wolf variants
        // from data packs.
        Registry.register(BuiltInRegistries.WOLF_VARIANT, id, new WolfVariant(Identifier.withDefaultNamespace("textures/entity/wolf/wolf_" + name + ".png")));
        return ResourceKey.create(Registries.WOLF_VARIANT, id);
    }
}
