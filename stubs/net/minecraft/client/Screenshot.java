// Stand-in for the game's Screenshot: writes the frame (blank here, as nothing is drawn) as a PNG under screenshots/.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    /**
     * Saves a blank image synchronously; the game saves the target's pixels on an IO thread.
     */
    public static void grab(File gameDirectory, String name, RenderTarget target, int downscale, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(target.width() / downscale, target.height() / downscale, BufferedImage.TYPE_INT_RGB), "png", file);
            callback.accept(Component.translatable("screenshot.success", file.getName()));
        } catch (IOException e) {
            callback.accept(Component.translatable("screenshot.failure", e.getMessage()));
        }
    }
}
