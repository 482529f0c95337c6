// Stand-in for the game's chat window: the messages shown.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ChatComponent {
    public final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
    }

    public void clearMessages(boolean clearSentHistory) {
        messages.clear();
    }
}
