// Stand-in for Minecraft's system chat packet: a message, shown over the hotbar when overlay is set.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSystemChatPacket(Component content, boolean overlay) {
}
