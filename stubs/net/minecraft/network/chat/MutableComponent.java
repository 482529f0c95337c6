// Stand-in for Minecraft's MutableComponent: the text (or key and arguments) and its colour.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    /** The key, for a translatable text: the server has no language files. */
    public String getString() {
        return text;
    }

    public Object[] getArgs() {
        return args;
    }

    public String toString() {
        return args == null ? text : text + Arrays.toString(args);
    }
}
