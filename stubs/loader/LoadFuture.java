// Stand-in for Ion EmitterTransform: the future of a request, which logs through that request.
package loader;

import futures.SimpleFuture;

import requests.Request;

public class LoadFuture extends SimpleFuture {
    public final Request logger;

    public LoadFuture(Request logger) {
        this.logger = logger;
    }
}
