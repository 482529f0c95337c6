/*
 * Registers and looks up the mod's items: one sweater item per colour value, plus a revival stone.
 * Registration goes through the loader-supplied Registrar with lazy suppliers, while the lookup
 * methods read the built-in item registry by id, so they only find items once registration has
 * run. all() builds the list that the creative tab shows.
 */
package com.galmenix.dogsweaters;

import com.galmenix.dogsweaters.item.DogSweaterItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import org.jspecify.annotations.Nullable;

/** Every item this mod adds, in one place. */
public final class DogItems {

    /**
     * Registry path of the revival stone; register() and revivalStone() both use it, so the
     * registered key and the lookup always agree.
     */
    public static final String REVIVAL_STONE = "revival_stone";

    private DogItems() {
    }

    public static void register(Registrar r) {
        // One sweater per colour.
        for (int value = 0; value < SweaterColors.COUNT; value++) {
            // The loop variable changes on each pass, so the lambda below cannot capture it; this
            // per-pass copy is effectively final.
            int colour = value;
            // The key is built once and shared by setId and the registration, so the item's own id
            // always matches the key it is registered under.
            ResourceKey<Item> key = key(SweaterColors.itemName(value));
            r.register(
                    Registries.ITEM,
                    key,
                    () -> new DogSweaterItem(new Item.Properties().setId(key).stacksTo(16), colour)
            );
        }

        ResourceKey<Item> revival = key(REVIVAL_STONE);
        // The glint override makes the stone always shimmer like an enchanted item, even though it
        // carries no enchantment.
        r.register(
                Registries.ITEM,
                revival,
                () -> new Item(new Item.Properties()
                        .setId(revival)
                        .stacksTo(16)
                        .rarity(Rarity.RARE)
                        .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true))
        );
    }

    public static ResourceKey<Item> key(String name) {
        // Puts the name in the mod's namespace, so "revival_stone" becomes
        // dogsweaters:revival_stone.
        return ResourceKey.create(Registries.ITEM, ModCommon.id(name));
    }


    // ---- Lookups ----

    public static Item item(String name) {
        // Looks up by id in the global registry; this only finds the mod's items after register()
        // has run.
        return BuiltInRegistries.ITEM.getValue(ModCommon.id(name));
    }

    @Nullable
    public static Item sweater(int value) {
        // Any value that SweaterColors rejects gives null instead of a registry lookup.
        return SweaterColors.isValid(value) ? item(SweaterColors.itemName(value)) : null;
    }

    public static Item revivalStone() {
        return item(REVIVAL_STONE);
    }

    /** Every item the mod adds, the undyed sweater first. Feeds the creative tab. */
    public static List<Item> all() {
        List<Item> out = new ArrayList<>();
        // The undyed sweater is added ahead of the loop, so it comes first in the tab.
        out.add(sweater(SweaterColors.UNDYED));
        for (int i = 0; i < SweaterColors.NAMES.length; i++) out.add(sweater(i));
        out.add(revivalStone());
        return out;
    }
}
