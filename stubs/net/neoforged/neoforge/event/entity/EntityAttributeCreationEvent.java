// Stand-in for NeoForge's EntityAttributeCreationEvent: hands each entity type's attributes to a sink.
package net.neoforged.neoforge.event.entity;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public final class EntityAttributeCreationEvent extends Event {
    private final BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink;

    public EntityAttributeCreationEvent(BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink) {
        this.sink = sink;
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        // No duplicate check here; NeoForge throws when a type already has attributes.
        sink.accept(type, attributes);
    }
}
