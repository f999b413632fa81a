// Stand-in for AndroidAsync HeaderParser.CacheControlHandler: given each directive and its value.
package cache;

public interface HeaderVisitor {
    void applyDirective(String directive, String value);
}
