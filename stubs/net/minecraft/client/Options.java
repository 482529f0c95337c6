// Stand-in for the game's Options: the options the mod sets.
package net.minecraft.client;

import net.minecraft.world.entity.player.ChatVisiblity;

public final class Options {
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<ChatVisiblity> chatVisibility = new OptionInstance<>(ChatVisiblity.FULL);

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public OptionInstance<ChatVisiblity> chatVisibility() {
        return chatVisibility;
    }
}
