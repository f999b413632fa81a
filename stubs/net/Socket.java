// Stand-in for AndroidAsync AsyncSocket: tells whether the connection is open.
package net;

public interface Socket {
    boolean isOpen();
}
