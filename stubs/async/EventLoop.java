// Stand-in for AndroidAsync AsyncServer: one thread that runs posted tasks and finishes socket connects.
package async;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventLoop {
    public final Thread thread;
    public final SelectorHolder selectorHolder = new SelectorHolder();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public EventLoop() throws IOException {
        selectorHolder.selector = Selector.open();
        thread = new Thread(this::loop, "EventLoop");
        thread.setDaemon(true);
        thread.start();
    }

    public void post(Runnable runnable) {
        queue.add(runnable);
        selectorHolder.selector.wakeup();
    }

    private void loop() {
        Selector selector = selectorHolder.selector;
        while (true) {
            for (Runnable next; (next = queue.poll()) != null; ) {
                next.run();
            }
            // Each pass checks every registered key, not only the selected ones as AsyncServer
            // does.
            for (SelectionKey key : selector.keys()) {
                SocketChannel channel = (SocketChannel) key.channel();
                if (key.isValid() && key.interestOps() == SelectionKey.OP_CONNECT && (channel.isConnected() || key.isConnectable())) {
                    connected(key, channel);
                }
            }
            try {
                selector.select();
            } catch (IOException e) {
                return;
            }
            selector.selectedKeys().clear();
        }
    }

    private static void connected(SelectionKey key, SocketChannel channel) {
        SocketFuture future = (SocketFuture) key.attachment();
        key.interestOps(0);
        try {
            channel.finishConnect();
        } catch (IOException e) {
            key.cancel();
            com.bumptech.glide.c_2.c(channel);
            if (future.complete(e, null, null)) {
                future.connectCallback.onConnectCompleted(e, null);
            }
            return;
        }
        // This socket only reports whether the channel is open; AsyncServer wraps the channel in a
        // full AsyncNetworkSocket.
        net.Socket socket = channel::isOpen;
        if (future.complete(null, socket, null)) {
            future.connectCallback.onConnectCompleted(null, socket);
        }
    }

    public static final class SelectorHolder {
        public Selector selector;
    }
}
