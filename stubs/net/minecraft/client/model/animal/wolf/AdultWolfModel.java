// Stand-in for the game's adult wolf model.
package net.minecraft.client.model.animal.wolf;

import net.minecraft.client.model.geom.ModelPart;

public class AdultWolfModel extends WolfModel {
    public AdultWolfModel(ModelPart root) {
        super(root);
    }
}
