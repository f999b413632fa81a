// Stand-in for Ion LoaderEmitter: the emitter a load produced, with its length, source code, headers and request.
package loader;

import net.FrameSource;

import requests.Request;

public class LoadResult {
    public final FrameSource emitter;
    public final long length;
    public final int loadedFrom;
    public final Object headers;
    public final Request request;

    public LoadResult(FrameSource emitter, long length, int loadedFrom, Object headers, Request request) {
        this.emitter = emitter;
        this.length = length;
        this.loadedFrom = loadedFrom;
        this.headers = headers;
        this.request = request;
    }
}
