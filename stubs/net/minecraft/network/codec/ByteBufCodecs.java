// Stand-in for Minecraft's ByteBufCodecs: the var-int and boolean wire codecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            while ((v & ~0x7F) != 0) {
                buf.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buf.writeByte(v);
        }

        public Integer decode(ByteBuf buf) {
            int v = 0;
            for (int shift = 0; shift < 35; shift += 7) {
                byte b = buf.readByte();
                v |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) return v;
            }
            throw new IllegalArgumentException("VarInt too big");
        }
    };

    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        public void encode(ByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }

        public Boolean decode(ByteBuf buf) {
            return buf.readBoolean();
        }
    };
}
