// Stand-in for Minecraft's DataComponents: the component kinds the mod reads and sets.
package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.animal.feline.CatVariant;
import net.minecraft.world.entity.animal.wolf.WolfVariant;
import net.minecraft.world.item.DyeColor;

public final class DataComponents {
    /** On an item: it saves its holder from death. */
    public static final DataComponentType<Boolean> DEATH_PROTECTION = new DataComponentType<>("death_protection");
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>("enchantment_glint_override");
    public static final DataComponentType<DyeColor> WOLF_COLLAR = new DataComponentType<>("wolf/collar");
    public static final DataComponentType<Holder<WolfVariant>> WOLF_VARIANT = new DataComponentType<>("wolf/variant");
    public static final DataComponentType<Holder<CatVariant>> CAT_VARIANT = new DataComponentType<>("cat/variant");
    public static final DataComponentType<DyeColor> CAT_COLLAR = new DataComponentType<>("cat/collar");

    private DataComponents() {
    }
}
