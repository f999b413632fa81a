// Stand-in for an AndroidAsync HTTP/2 connection: holds the listener its start callback is forwarded to.
package net;

import callbacks.Listener;

public class Http2Connection {
    public Listener listener;
}
