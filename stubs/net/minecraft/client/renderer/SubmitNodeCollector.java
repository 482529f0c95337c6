// Stand-in for the game's SubmitNodeCollector: records what each frame submits instead of drawing it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemStack;

public final class SubmitNodeCollector {
    /** One submit: a model or an item stack, its render type (none for items) and its tint. */
    public record Submit(Object what, RenderType type, int tint, int order) {
    }

    public final List<Submit> submits = new ArrayList<>();
    private int order;

    public SubmitNodeCollector order(int order) {
        this.order = order;
        return this;
    }

    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType type, int light, int overlay, int tint,
            Object sprite, int outlineColor) {
        submits.add(new Submit(model, type, tint, order));
        order = 0;
    }

    public void submitItem(ItemStack stack, PoseStack poseStack, int light, int overlay, int outlineColor) {
        submits.add(new Submit(stack, null, -1, order));
        order = 0;
    }
}
