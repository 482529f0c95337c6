// Stand-in for the game's OptionInstance: one option's value.
package net.minecraft.client;

public final class OptionInstance<T> {
    private T value;

    OptionInstance(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
