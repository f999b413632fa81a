// Stand-in for AndroidX core BlendModeCompat: the blend modes the code names.
package graphics;

public enum BlendModeKind {
    SRC_ATOP
}
