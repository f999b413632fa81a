// Stand-in for the GMA cache stream: a pushback stream that releases the request's client when closed.
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import resources.ReleasableResource;

public final class j6 extends PushbackInputStream {
    private final at request;

    public j6(at request, InputStream in) {
        super(in);
        this.request = request;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            ReleasableResource.release((ReleasableResource) request.v);
        }
    }
}
