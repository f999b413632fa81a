// Stand-in for an AndroidAsync writable-style callback: told to start.
package callbacks;

public interface Listener {
    void forwardStart();
}
