// Stand-in for the UMP SDK's form source: present once an update made a form available.
package G2;

public final class n_2 {
}
