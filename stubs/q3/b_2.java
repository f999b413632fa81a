// Stand-in for UMP OnConsentInfoUpdateFailureListener.
package q3;

public interface b_2 {
    void d();
}
