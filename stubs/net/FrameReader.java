// Stand-in for AndroidAsync ByteBufferList: a queue of byte buffers whose remaining count is kept in a field.
package net;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

public class FrameReader {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public ByteOrder order = ByteOrder.BIG_ENDIAN;
    public int remaining;

    /**
     * Always a fresh buffer here; AndroidAsync may hand back a pooled one of larger capacity.
     */
    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(size);
    }

    public void add(ByteBuffer buffer) {
        if (buffer.hasRemaining()) {
            buffers.add(buffer);
            remaining += buffer.remaining();
        }
    }

    public void readBytes(int count, byte[] into) {
        if (count > remaining) {
            throw new BufferUnderflowException();
        }
        remaining -= count;
        for (int done = 0; done < count; ) {
            ByteBuffer head = buffers.peek();
            int n = Math.min(count - done, head.remaining());
            if (into != null) {
                head.get(into, done, n);
            } else {
                head.position(head.position() + n);
            }
            done += n;
            if (!head.hasRemaining()) {
                buffers.poll();
            }
        }
    }

    public byte readByte() {
        byte[] one = new byte[1];
        readBytes(1, one);
        return one[0];
    }

    public int readInt() {
        byte[] four = new byte[4];
        readBytes(4, four);
        return ByteBuffer.wrap(four).order(order).getInt();
    }

    /**
     * Drops the buffers; AndroidAsync instead returns them to its pool.
     */
    public void recycle() {
        buffers.clear();
        remaining = 0;
    }

    public void transferTo(FrameReader into, int count) {
        byte[] bytes = new byte[count];
        readBytes(count, bytes);
        into.add(ByteBuffer.wrap(bytes));
    }

    public void transferAllTo(FrameReader into) {
        transferTo(into, remaining);
    }
}
