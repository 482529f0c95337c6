// Stand-in for Forge's EntityJoinLevelEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Not cancellable here, unlike Forge's event, where cancelling keeps the entity out.
 */
public record EntityJoinLevelEvent(Entity getEntity, Level getLevel) {
    public static final EventBus<EntityJoinLevelEvent> BUS = new EventBus<>();
}
