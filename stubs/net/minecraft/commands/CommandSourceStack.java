// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and whether its output is shown.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.LoggerFactory;

public record CommandSourceStack(MinecraftServer getServer, ServerLevel getLevel, @Nullable Entity getEntity, @Nullable Vec3 position, boolean suppressed) {
    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(getServer, getLevel, getEntity, position, true);
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(getServer, getLevel, entity, position, suppressed);
    }

    public CommandSourceStack withPosition(Vec3 position) {
        return new CommandSourceStack(getServer, getLevel, getEntity, position, suppressed);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(getServer, level, getEntity, position, suppressed);
    }

    /**
     * Only logs here and ignores broadcast; the game sends it to the source and, when broadcast,
     * to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        if (!suppressed) LoggerFactory.getLogger("Commands").info(message.get().getString());
    }
}
