// Stand-in for the SPDY/3 header-block inflater: one zlib stream across frames, with the dictionary its owner gives.
package http2;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class HeaderInflater extends Inflater {
    private final byte[] dictionary;

    public HeaderInflater(byte[] dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public int inflate(byte[] output) throws DataFormatException {
        int count = super.inflate(output);
        if (count == 0 && needsDictionary()) {
            setDictionary(dictionary);
            count = super.inflate(output);
        }
        return count;
    }
}
