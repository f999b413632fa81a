// Stand-in for the GMA query-info result: here always a failure with its message.
package results;

public final class ResultPayload {
    public final String error;

    public ResultPayload(String error) {
        this.error = error;
    }
}
