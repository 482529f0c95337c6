// Stand-in for NeoForge's AttachmentType: how one kind of attached data is saved and synced.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

import org.jspecify.annotations.Nullable;

/**
 * Keeps only what the Builder's serialize and sync calls set, each null when that call was
 * skipped; NeoForge's AttachmentType also keeps the default value.
 */
public final class AttachmentType<T> {
    final @Nullable MapCodec<T> codec;
    final @Nullable Predicate<? super T> shouldSave;
    final @Nullable StreamCodec<? super ByteBuf, T> syncCodec;

    private AttachmentType(Builder<T> builder) {
        codec = builder.codec;
        shouldSave = builder.shouldSave;
        syncCodec = builder.syncCodec;
    }

    /** The default only feeds getData, which nothing here calls, so it is not kept. */
    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>();
    }

    public static final class Builder<T> {
        private @Nullable MapCodec<T> codec;
        private @Nullable Predicate<? super T> shouldSave;
        private @Nullable StreamCodec<? super ByteBuf, T> syncCodec;

        public Builder<T> serialize(MapCodec<T> codec, Predicate<? super T> shouldSave) {
            this.codec = codec;
            this.shouldSave = shouldSave;
            return this;
        }

        public Builder<T> sync(StreamCodec<? super ByteBuf, T> codec) {
            syncCodec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
