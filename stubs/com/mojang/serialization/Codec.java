/* Stand-in for DataFixerUpper's Codec: the two primitive codecs the mod names, read and written through ValueInput/ValueOutput. */
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Reads and writes ValueInput/ValueOutput fields directly, unlike DataFixerUpper's Codec
 * interface, which works over DynamicOps and returns DataResult.
 */
public final class Codec<T> {
    public static final Codec<Integer> INT = new Codec<>(ValueOutput::putInt, ValueInput::getInt);
    public static final Codec<Boolean> BOOL = new Codec<>(ValueOutput::putBoolean, (in, key) -> in.getBoolean(key));

    private final Writer<T> writer;
    private final BiFunction<ValueInput, String, Optional<T>> reader;

    private Codec(Writer<T> writer, BiFunction<ValueInput, String, Optional<T>> reader) {
        this.writer = writer;
        this.reader = reader;
    }

    public MapCodec<T> fieldOf(String name) {
        return new MapCodec<>(this, name);
    }

    void write(ValueOutput out, String key, T value) {
        writer.write(out, key, value);
    }

    Optional<T> read(ValueInput in, String key) {
        return reader.apply(in, key);
    }

    private interface Writer<T> {
        void write(ValueOutput out, String key, T value);
    }
}
