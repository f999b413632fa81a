// Stand-in for an R8-merged Runnable; kind 6 is AndroidAsync FileDataEmitter's pump: chunks of the file to the callback until paused or EOF.
package com.bumptech.glide;

import async.FileEmitter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import net.FrameReader;

public final class l_2 implements Runnable {
    private final Object target;

    /**
     * The kind argument is ignored, so every instance runs the file pump, unlike the merged class,
     * which picks its body by kind.
     */
    public l_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        FileEmitter emitter = (FileEmitter) target;
        try {
            if (emitter.input == null) {
                emitter.input = new FileInputStream(emitter.file);
            }
            while (!emitter.paused) {
                ByteBuffer chunk = FrameReader.obtain(8192);
                int read = emitter.input.read(chunk.array());
                if (read == -1) {
                    emitter.input.close();
                    f_2.d(emitter.endCallback, null);
                    return;
                }
                chunk.limit(read);
                emitter.buffers.add(chunk);
                if (emitter.callback != null) {
                    emitter.callback.readFrame(emitter, emitter.buffers);
                }
            }
        } catch (IOException e) {
            c_2.c(emitter.input);
            f_2.d(emitter.endCallback, e);
        }
    }
}
