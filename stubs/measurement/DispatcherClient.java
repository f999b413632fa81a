// Stand-in for a measurement client holding the event dispatcher.
package measurement;

public final class DispatcherClient {
    public final EventDispatcher dispatcher;

    public DispatcherClient(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
