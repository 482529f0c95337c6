// Stand-in for the game's LevelRenderer: each frame runs every entity that has a renderer through it and keeps what was submitted.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
    private static final int FULL_BRIGHT = 0xF000F0;
    private final Map<EntityType<?>, LivingEntityRenderer<?, ?, ?>> renderers;
    public SubmitNodeCollector lastFrame = new SubmitNodeCollector();
    private int frames;

    public LevelRenderer(Map<EntityType<?>, LivingEntityRenderer<?, ?, ?>> renderers) {
        this.renderers = renderers;
    }

    public boolean hasRenderedAllSections() {
        return frames > 0;
    }

    /**
     * Only entities with a renderer are drawn here, each at full brightness; the game also draws
     * blocks, sky and particles, lit by position.
     */
    @SuppressWarnings("unchecked")
    public void renderLevel(Level level, float partialTick) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        for (Entity entity : level.getAllEntities()) {
            LivingEntityRenderer<LivingEntity, ?, ?> renderer = (LivingEntityRenderer<LivingEntity, ?, ?>) renderers.get(entity.getType());
            if (renderer != null) renderer.render((LivingEntity) entity, partialTick, new PoseStack(), collector, FULL_BRIGHT);
        }
        lastFrame = collector;
        frames++;
    }
}
