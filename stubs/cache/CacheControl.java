// Stand-in for AndroidAsync's request Cache-Control fields; -1 means the directive is absent.
package cache;

public class CacheControl {
    public boolean noCache;
    public int maxAge = -1;
    public int maxStale = -1;
    public int minFresh = -1;
}
