// Stand-in for an HTTP/2 header: a name and a value.
package http2;

public final class Header {
    public final ByteString name;
    public final ByteString value;

    public Header(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
    }
}
