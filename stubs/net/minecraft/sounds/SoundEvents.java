// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    /**
     * Direct holders, not registered; the game's are registry references.
     */
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(sound("item.armor.equip_leather"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = Holder.direct(sound("item.armor.equip_gold"));
    public static final Holder<SoundEvent> SOUL_ESCAPE = Holder.direct(sound("particle.soul_escape"));
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");
    public static final SoundEvent BEACON_ACTIVATE = sound("block.beacon.activate");

    private SoundEvents() {
    }

    private static SoundEvent sound(String id) {
        return new SoundEvent(Identifier.withDefaultNamespace(id));
    }
}
