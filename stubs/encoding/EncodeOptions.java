// Stand-in for Glide Options as given to an encoder.
package encoding;

public class EncodeOptions {
}
