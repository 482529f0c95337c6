// Stand-in for Minecraft's Items: the vanilla items the mod uses, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only these five items are registered here, so ids of other vanilla items are missing from the
 * registry, unlike Minecraft.
 */
public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying",
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON).component(DataComponents.DEATH_PROTECTION, true));
    public static final Item SHEARS = register("shears", new Item.Properties().stacksTo(1));
    public static final Item BEEF = register("beef", new Item.Properties());
    public static final Item BONE = register("bone", new Item.Properties());

    private Items() {
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key.identifier(), new Item(properties.setId(key)));
    }
}
