// Stand-in for the dedicated server's start: the loader's part, then 20 ticks a second and a console until `stop`.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraft.server.MinecraftServer;

public final class ServerMain {
    private ServerMain() {
    }

    /** Loads the mod as the chosen loader does and makes the server, with the mod's commands registered. */
    public static MinecraftServer start() {
        Loaders.LOADER.start();
        MinecraftServer server = new MinecraftServer();
        Loaders.LOADER.registerCommands(server.getCommands().getDispatcher());
        return server;
    }

    /** One tick and the loader's tick event after it. */
    public static void tick(MinecraftServer server) {
        server.tickServer();
        Loaders.LOADER.serverTick(server);
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String command = line.trim();
                    if (command.equals("stop")) server.halt(false);
                    else if (!command.isEmpty()) server.execute(() -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "Server console");
        console.setDaemon(true);
        console.start();
        System.out.println("Done! For help, type \"stop\" to stop");
        for (long next = System.nanoTime(); server.isRunning(); next += 50_000_000L) {
            tick(server);
            long wait = next + 50_000_000L - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L);
        }
        System.out.println("Stopping server");
    }
}
