// Stand-in for UMP OnConsentInfoUpdateSuccessListener.
package q3;

public interface a_2 {
    void i();
}
