// Stand-in for Forge's LivingDeathEvent; cancelling it keeps the entity alive.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public record LivingDeathEvent(LivingEntity getEntity, DamageSource getSource) {
    public static final CancellableEventBus<LivingDeathEvent> BUS = new CancellableEventBus<>();
}
