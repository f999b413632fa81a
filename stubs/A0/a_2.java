// Stand-in for UMP FormError: the error message.
package A0;

public final class a_2 {
    public final String s;

    public a_2(String s) {
        this.s = s;
    }
}
