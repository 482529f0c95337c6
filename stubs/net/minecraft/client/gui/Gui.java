// Stand-in for the game's HUD: whether it is hidden, the action bar message and its time left, and the chat.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private Component overlayMessageString;
    private int overlayMessageTime;
    private boolean hidden;
    private final ChatComponent chat = new ChatComponent();

    public boolean isHidden() {
        return hidden;
    }

    public void toggle() {
        hidden = !hidden;
    }

    public void setOverlayMessage(Component message, boolean animate) {
        overlayMessageString = message;
        overlayMessageTime = 60;
    }

    public ChatComponent getChat() {
        return chat;
    }

    public void tick() {
        if (overlayMessageTime > 0) overlayMessageTime--;
    }
}
