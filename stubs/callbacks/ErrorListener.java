// Stand-in for AndroidAsync CompletedCallback: told of completion, with the error or null.
package callbacks;

public interface ErrorListener {
    void onFailure(Exception error);
}
