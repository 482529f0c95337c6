/* Stand-in for DataFixerUpper's MapCodec: one named field of a Codec. */
package com.mojang.serialization;

import java.util.Optional;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class MapCodec<T> {
    private final Codec<T> codec;
    private final String name;

    MapCodec(Codec<T> codec, String name) {
        this.codec = codec;
        this.name = name;
    }

    /**
     * Takes a ValueOutput, not DataFixerUpper's DynamicOps and RecordBuilder.
     */
    public void encode(T value, ValueOutput out) {
        codec.write(out, name, value);
    }

    public Optional<T> decode(ValueInput in) {
        return codec.read(in, name);
    }
}
