// Stand-in for AndroidAsync ConnectCallback: told once, with an error or with the socket.
package connection;

import net.Socket;

public interface ConnectCallback {
    void onConnectCompleted(Exception error, Socket socket);
}
