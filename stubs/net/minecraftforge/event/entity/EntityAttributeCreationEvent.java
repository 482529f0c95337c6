// Stand-in for Forge's EntityAttributeCreationEvent: hands each entity type's attributes to a sink.
package net.minecraftforge.event.entity;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record EntityAttributeCreationEvent(BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink) {
    public static final EventBus<EntityAttributeCreationEvent> BUS = new EventBus<>();

    /**
     * Passes the pair straight to the sink; Forge's own put throws when a type that already has
     * attributes is put again.
     */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        sink.accept(type, attributes);
    }
}
