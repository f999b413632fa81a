// Stand-in for Glide DiskCacheWriteLocker.WriteLock: a pooled object.
package diskcache;

public class Scratch {
}
