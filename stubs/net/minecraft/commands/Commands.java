// Stand-in for Minecraft's Commands: the dispatcher, with the vanilla commands the mod runs, parsed plainly.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;

import org.slf4j.LoggerFactory;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // Stores any name and value as typed; the game rejects unknown rules and bad values.
        vanilla("gamerule", (src, a) -> src.getServer().gameRules.put(a[1], a[2]));
        vanilla("kill", (src, a) -> {
            for (Entity e : src.getLevel().getAllEntities())
                if (a[1].equals("@s") ? e == src.getEntity() : a[1].equals("@e[type=!player]") && !(e instanceof Player)) e.kill(src.getLevel());
        });
        vanilla("fill", (src, a) -> {
            int[] p = new int[6];
            // Coordinates must be plain integers; the game also takes the ~ and ^ relative forms,
            // which fail to parse here.
            for (int i = 0; i < 6; i++) p[i] = Integer.parseInt(a[i + 1]);
            long volume = (long) (Math.abs(p[3] - p[0]) + 1) * (Math.abs(p[4] - p[1]) + 1) * (Math.abs(p[5] - p[2]) + 1);
            if (volume > 32768) throw new IllegalArgumentException("Too many blocks in the specified area (" + volume + " > 32768)");
            Block block = block(a[7]);
            for (int x = Math.min(p[0], p[3]); x <= Math.max(p[0], p[3]); x++)
                for (int y = Math.min(p[1], p[4]); y <= Math.max(p[1], p[4]); y++)
                    for (int z = Math.min(p[2], p[5]); z <= Math.max(p[2], p[5]); z++)
                        src.getLevel().setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
        });
        vanilla("setblock", (src, a) -> src.getLevel().setBlock(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), block(a[4]).defaultBlockState(), 3));
        vanilla("time", (src, a) -> src.getLevel().setDayTime(Long.parseLong(a[2])));
        // Moves the source entity and ignores the named target in a[1], which the game would
        // teleport.
        vanilla("tp", (src, a) -> src.getEntity().snapTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                a.length > 5 ? Float.parseFloat(a[5]) : 0, a.length > 6 ? Float.parseFloat(a[6]) : 0));
        vanilla("weather", (src, a) -> src.getLevel().setRaining(!a[1].equals("clear")));
        vanilla("gamemode", (src, a) -> ((ServerPlayer) src.getEntity()).setGameMode(GameType.valueOf(a[1].toUpperCase(java.util.Locale.ROOT))));
        vanilla("particle", (src, a) -> {
            ParticleOptions particle = BuiltInRegistries.PARTICLE_TYPE.getValue(Identifier.parse(a[1]));
            if (particle == null) throw new IllegalArgumentException("Unknown particle " + a[1]);
            src.getLevel().sendParticles(particle, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Integer.parseInt(a[9]),
                    Double.parseDouble(a[5]), Double.parseDouble(a[6]), Double.parseDouble(a[7]), Double.parseDouble(a[8]));
        });
        vanilla("tick", (src, a) -> src.getServer().frozen = a[1].equals("freeze"));
    }

    private interface Vanilla {
        void run(CommandSourceStack source, String[] args);
    }

    private void vanilla(String name, Vanilla command) {
        dispatcher.register(literal(name).executes(ctx -> {
            command.run(ctx.getSource(), ctx.getInput().trim().split("\\s+"));
            return 1;
        }));
    }

    /** A block id, without namespace or block state properties. */
    private static Block block(String id) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(id.replaceAll("\\[.*]", "")));
        if (block == null) throw new IllegalArgumentException("Unknown block " + id);
        return block;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command line, with or without its leading slash; a failure is reported, not thrown. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (Exception e) {
            LoggerFactory.getLogger("Commands").error("Command failed: {}", line, e);
        }
    }
}
