/*
 * Sends remote-control key strikes as protobuf `Parcel` messages over one TCP connection that is
 * kept in static fields and reused across calls. `sendDataByNetty` builds the channel factory and
 * bootstrap lazily, and drops the connection when the target host changes or the channel is no
 * longer connected. On each new channel it sends an ONLINE parcel and a "phone_online" KEY_STRIKE
 * before sending the requested key strike through the pipeline's `PostmanClientHandler`. A failed
 * connect clears every static field so the next call starts over. Each call blocks the caller for
 * several seconds because of its fixed sleeps.
 */
package com.letv.smartControl.netty;

import android.util.Log;

import cn.com.daldenia.music.VideoPushCtrlActivity;

import com.letv.smartControl.protobuf.ControlDataProto;
import com.letv.smartControl.tools.MD5;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.jboss.netty.handler.codec.protobuf.ProtobufDecoder;
import org.jboss.netty.handler.codec.protobuf.ProtobufEncoder;
import org.jboss.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import org.jboss.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

public class PhoneMessageClient {	
	private static PostmanClientHandler handler;
	private static ChannelFactory factory;
	private static ClientBootstrap bootstrap;
	private static ChannelFuture connectFuture;
	private static Channel channel;
	private static String connectedIp;

	public static PostmanClientHandler getHandler() {
		return handler;
	}

	public static void setHandler(PostmanClientHandler handler) {
		PhoneMessageClient.handler = handler;
	}

	public static ClientBootstrap getBootstrap() {
		return bootstrap;
	}

	public static void setBootstrap(ClientBootstrap bootstrap) {
		PhoneMessageClient.bootstrap = bootstrap;
	}

	public static ChannelFuture getConnectFuture() {
		return connectFuture;
	}

	public static void setConnectFuture(ChannelFuture connectFuture) {
		PhoneMessageClient.connectFuture = connectFuture;
	}

	public static Channel getChannel() {
		return channel;
	}

	public static void setChannel(Channel channel) {
		PhoneMessageClient.channel = channel;
	}

	public static void sendDataByNetty(int controlDataType, String from, String to, int keyCode, String msgInfo, String token, String ip) {
		String host = ip;
		// The port is always 80, and the host is used exactly as given.
		int port = 80;

		if(factory==null) {
			factory = new NioClientSocketChannelFactory(
					Executors.newCachedThreadPool(), Executors.newCachedThreadPool());
		}
		if(bootstrap==null) {
			bootstrap = new ClientBootstrap(factory);
			// Every new channel gets fresh handler instances. Inbound bytes are split on varint32
			// length prefixes and decoded as `Parcel`. Outbound parcels pass `ProtobufEncoder`
			// first (pipelines run downstream from the tail) and then get their varint32 length
			// prefix.
			bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
				public ChannelPipeline getPipeline() {
					return Channels.pipeline(
							new ProtobufVarint32FrameDecoder(),
							new ProtobufDecoder(ControlDataProto.Parcel.getDefaultInstance()),
							new ProtobufVarint32LengthFieldPrepender(),
							new ProtobufEncoder(),
							new PostmanClientHandler(),
							new EventClientHandler()
							);
				}
			});
			bootstrap.setOption("tcpNoDelay", true);
			bootstrap.setOption("keepAlive", true);
		}

		// `connectedIp` is set whenever `connectFuture` is, so it is non-null here. For example, a
		// call for host A followed by a call for host B closes A's channel and forces a new
		// connect.
		if(connectFuture!=null && (!connectedIp.equals(host) || (channel!=null && !channel.isConnected()))) {
			if(channel!=null) {
				channel.close();
			}
			connectFuture = null;
			channel = null;
			// The handler is cleared so it is looked up again from the new channel's pipeline.
			handler = null;
		}

		if(connectFuture==null) {
			// Start the connection attempt.
			connectFuture = bootstrap.connect(new InetSocketAddress(host, port));
			connectedIp = host;
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}

		if(channel==null) {
			// This blocks until the attempt ends, whether it succeeds or fails. The two
			// announcement parcels are sent once per new channel, before the success check below.
			channel = connectFuture.awaitUninterruptibly().getChannel();
			onLine(from,token,ip,MD5.toMd5(from+token));
			phone_online_toTV(from,token,to,ip);
		}

		// Check whether the connection was made successfully.
		if (!connectFuture.isSuccess()) {
			connectFuture.getCause().printStackTrace();
			// Releasing external resources shuts down the factory's executors, so bootstrap and
			// factory are nulled and rebuilt on the next call. The requested key strike is not
			// sent.
			bootstrap.releaseExternalResources();
			bootstrap = null;
			factory = null;
			connectFuture = null;
			channel = null;
			handler = null;
		} else {
			if(handler==null) {
				// This takes the pipeline's own instance, whose channel field was set in
				// `channelOpen`.
				handler = channel.getPipeline().get(PostmanClientHandler.class);
			}
			ControlDataProto.Parcel.Builder builder = ControlDataProto.Parcel.newBuilder();
			builder.setType(ControlDataProto.Parcel.DataType.KEY_STRIKE);
			builder.setFrom(from);
			builder.setTo(to);
			builder.setKeyCode(keyCode);
			builder.setMsgInfo(msgInfo);
			builder.setToken(token);
			// The write is asynchronous; the following one-second pause is the only wait after it.
			handler.sendParcel(builder.build());
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	public static ChannelFactory getFactory() {
		return factory;
	}

	public static void setFactory(ChannelFactory factory) {
		PhoneMessageClient.factory = factory;
	}

	/**
	 * Announces the phone to the receiver `to` with key code 999 and the info "phone_online:" plus
	 * the IP. It writes to the static channel, so that channel must already be assigned.
	 */
	private static void phone_online_toTV(String imei,String token,String to,String ip){
		ControlDataProto.Parcel.Builder builder = ControlDataProto.Parcel.newBuilder();
		builder.setType(ControlDataProto.Parcel.DataType.KEY_STRIKE);		
		builder.setFrom(imei);
		builder.setTo(to);
		builder.setToken(token);
		builder.setMsgInfo("phone_online:"+ip);
		builder.setKeyCode(999);
		channel.write(builder.build());
	}
	
	/**
	 * `sendDataByNetty` passes the MD5 of `from + token` as `Signature`. Unlike the KEY_STRIKE
	 * announcement, this parcel has no receiver set.
	 */
	public static void onLine(String imei,String token,String ip,String Signature) {
		ControlDataProto.Parcel.Builder builder = ControlDataProto.Parcel.newBuilder();
		builder.setType(ControlDataProto.Parcel.DataType.ONLINE);
		builder.setFrom(imei);
		builder.setToken(token);
		builder.setMsgInfo("phone_online:"+ip);
		builder.setSignature(Signature);
		builder.setKeyCode(999);
		channel.write(builder.build());
	}

	/**
	 * This handler is last in the pipeline, so it only sees parcels that `PostmanClientHandler`
	 * forwards, and it only prints them.
	 */
	static class EventClientHandler extends SimpleChannelUpstreamHandler {
		@Override
		public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
			ControlDataProto.Parcel parcel = (ControlDataProto.Parcel) e.getMessage();
			System.out.println(System.currentTimeMillis()+" event handler "+parcel.getType()+"=>"+parcel.getMsgInfo());
		}
		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
			System.err.println("!!!!Exception"+e.getCause());
			e.getCause().printStackTrace();
			// Closing the channel makes `isConnected` false, so the next `sendDataByNetty` call
			// reconnects.
			e.getChannel().close();
		}
	}

	static class PostmanClientHandler extends SimpleChannelUpstreamHandler {
		/**
		 * Marked volatile because it is set on the Netty I/O thread in `channelOpen` and read on
		 * the caller's thread in `sendParcel`.
		 */
		private volatile Channel channel;
		/**
		 * The queue is unbounded, so `offer` always returns true, which the assert in
		 * `messageReceived` relies on. This class never takes anything from it.
		 */
		private final BlockingQueue<ControlDataProto.Parcel> answer = new LinkedBlockingQueue<ControlDataProto.Parcel>();

		/**
		 * Needs `channelOpen` to have run first; until then the channel field is null.
		 */
		public void sendParcel(ControlDataProto.Parcel emailMessage) {
			channel.write(emailMessage);
		}

		@Override
		public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e)
				throws Exception {
			if (e instanceof ChannelStateEvent) {
				System.out.println(e.toString());
			}
			super.handleUpstream(ctx, e);
		}

		@Override
		public void channelOpen(ChannelHandlerContext ctx,
				ChannelStateEvent channelstateevent) throws Exception {
			channel = channelstateevent.getChannel();
			super.channelOpen(ctx, channelstateevent);
		}

		/**
		 * Only text starting with "get_dmr_state" is acted on, and it is passed along whole; any
		 * other text and null are ignored.
		 */
		public void OperationBoxData(String msg) {
			if (msg != null) {

				if (msg.startsWith("get_dmr_state")) {
					Log.i("phone_msg", "msg:" + msg);
					VideoPushCtrlActivity.setAccountPushState(msg);
				}
			}
		}

		@Override
		public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
			ControlDataProto.Parcel message = (ControlDataProto.Parcel) e.getMessage();
			boolean offered = answer.offer(message);
			assert offered;
			// ONLINE parcels stop here. KEY_STRIKE parcels are handled and then forwarded like
			// every other type to `EventClientHandler`.
			switch (message.getType()) {
			case ONLINE:
				break;
			case KEY_STRIKE:
				Log.d("Phone", "Received KEY_STRIKE message!");
				OperationBoxData(message.getMsgInfo());
				// falls through: the message is still passed upstream
			default:
				ctx.sendUpstream(e);
				break;
			}
		}

		@Override
		public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
			System.err.println("!!!!Exception" + e.getCause());
			e.getCause().printStackTrace();
			e.getChannel().close();
		}
	}
}
