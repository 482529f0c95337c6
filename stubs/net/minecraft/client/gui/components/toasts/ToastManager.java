// Stand-in for the game's toast popups; this client shows none, so there is nothing to clear.
package net.minecraft.client.gui.components.toasts;

public final class ToastManager {
    public void clear() {
    }
}
