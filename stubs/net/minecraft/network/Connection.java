// Stand-in for Minecraft's Connection: a netty handler that writes packets to its channel.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import net.minecraft.network.protocol.PacketFlow;

public class Connection extends ChannelInboundHandlerAdapter {
    private final PacketFlow receiving;
    private Channel channel;

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        channel = ctx.channel();
    }

    public void send(Object packet) {
        // Drops the packet while no channel is open; the game queues it until connected.
        if (channel != null && channel.isOpen()) channel.writeAndFlush(packet);
    }

    public Channel channel() {
        return channel;
    }
}
