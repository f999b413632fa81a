// Stand-in for AndroidAsync ByteBufferList under its other name: the same byte list as net.FrameReader.
package async;

import net.FrameReader;

public class BufferList extends FrameReader {
}
