// Stand-in for AndroidX LifecycleOwner: marks what a back callback is registered for.
package androidx.lifecycle;

public interface LifecycleOwner {
}
