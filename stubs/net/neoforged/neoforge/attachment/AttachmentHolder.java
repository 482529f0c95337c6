// Stand-in for NeoForge's AttachmentHolder: the data attachments an entity carries, saved with it.
package net.neoforged.neoforge.attachment;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jspecify.annotations.Nullable;

public abstract class AttachmentHolder {
    private static final String KEY = "neoforge:attachments";
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type) {
        return (T) attachments.get(type);
    }

    /** Returns the previous value, or null. */
    @SuppressWarnings("unchecked")
    public <T> @Nullable T setData(AttachmentType<T> type, T data) {
        // No null check on data here, unlike NeoForge, which rejects null.
        return (T) attachments.put(type, data);
    }

    /** Client and server share these objects here, so a sync is the network round trip alone. */
    public void syncData(AttachmentType<?> type) {
        roundTrip(type);
    }

    private <T> void roundTrip(AttachmentType<T> type) {
        T value = getExistingDataOrNull(type);
        if (type.syncCodec == null || value == null) return;
        ByteBuf buf = Unpooled.buffer();
        try {
            type.syncCodec.encode(buf, value);
            // The decoded copy replaces the stored object, so references taken before a sync no
            // longer point at the stored value, unlike NeoForge, where the server keeps its
            // object.
            setData(type, type.syncCodec.decode(buf));
        } finally {
            buf.release();
        }
    }

    public void saveAttachments(ValueOutput out) {
        ValueOutput all = null;
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            @SuppressWarnings("unchecked")
            AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
            if (type.codec == null || !type.shouldSave.test(entry.getValue())) continue;
            if (all == null) all = out.child(KEY);
            type.codec.encode(entry.getValue(), all.child(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString()));
        }
    }

    public void loadAttachments(ValueInput in) {
        in.child(KEY).ifPresent(all -> {
            for (Identifier id : NeoForgeRegistries.ATTACHMENT_TYPES.keySet()) {
                all.child(id.toString()).ifPresent(data -> load(NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id), data));
            }
        });
    }

    private <T> void load(AttachmentType<T> type, ValueInput data) {
        if (type.codec != null) type.codec.decode(data).ifPresent(value -> setData(type, value));
    }
}
