// Stand-in for AndroidAsync ConnectFuture: the channel being connected and the callback to tell.
package async;

import connection.ConnectCallback;

import futures.SimpleFuture;

import java.nio.channels.SocketChannel;

public class SocketFuture extends SimpleFuture {
    public ConnectCallback connectCallback;
    public SocketChannel channel;
}
