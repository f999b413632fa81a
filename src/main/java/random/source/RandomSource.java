/*
 * Abstract provider of low and high int bits, with two static instances, one taken from
 * V4.c_2.a.b().
 */
package random.source;

public abstract class RandomSource {
    public static final SerializedRandomSource serializedSource = new SerializedRandomSource();
    public static final RandomSource delegate = V4.c_2.a.b();

    public abstract int getLowBits();

    public abstract int getHighBits();
}
