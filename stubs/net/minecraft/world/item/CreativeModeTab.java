// Stand-in for Minecraft's CreativeModeTab: a creative tab takes items through its Output.
package net.minecraft.world.item;

public final class CreativeModeTab {
    public interface Output {
        void accept(Item item);
    }
}
