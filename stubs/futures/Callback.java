// Stand-in for AndroidAsync FutureCallback: told the error or the result.
package futures;

public interface Callback {
    void onCompleted(Exception error, Object result);
}
