// Stand-in for a UMP SDK component type the form builder takes.
package G2;

public final class e {
}
