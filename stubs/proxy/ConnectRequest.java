// Stand-in for AndroidAsync's proxy CONNECT request state: the callback told when the connect ends.
package proxy;

import connection.ConnectCallback;

public class ConnectRequest {
    public ConnectCallback callback;
}
