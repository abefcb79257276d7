package com.valsalor.servlink.parameter;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;

/**
 * This class implements the parameter handle notion.
 */
public class Handle implements Serializable {

    private final byte[] _bytes;

    /**
     * Creates an instance of Handle.
     * 
     * @param aHandle The bytes of the handle.
     */
    public Handle(byte[] aHandle) {
        // The array is kept as given, so changing it later changes equals and hashCode.
        _bytes = aHandle;
    }

    public boolean equals(Object aOther) {
        if (aOther == null) {
            return false;
        }

        if (getClass() != aOther.getClass()) {
            return false;
        }

        // Handles are equal when their bytes are equal. Subclasses never equal a Handle or each
        // other.
        return Arrays.equals(_bytes, ((Handle) aOther)._bytes);
    }

    public int hashCode() {
        int aHashCode = 0;

        for (int aI = 0; aI < _bytes.length; aI++) {
            // The sum of the byte values ignores byte order, but equal handles always get equal
            // hashes.
            aHashCode += new Byte(_bytes[aI]).hashCode();
        }

        return aHashCode;
    }

    /**
     * Reads a handle from the input stream.
     * 
     * @param aStream The source stream.
     * @return The new handle instance.
     * @exception IOException when an error occurs.
     * @exception InvalidReplyException when the reply packet does not contain enough data
     */
    public static Handle parse(InputStream aStream) throws IOException {
        // A handle on the wire is always exactly four bytes.
        if (aStream.available() < 4) {
            throw new InvalidReplyException("Stream too short for Handle");
        }

        byte[] bytes = new byte[4];

        aStream.read(bytes);

        return new Handle(bytes);
    }

    /**
     * Writes the handle to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    public void toStream(OutputStream aStream) throws IOException {
        // Writes as many bytes as the handle holds, while parse always reads exactly four.
        for (int aI = 0; aI < _bytes.length; aI++) {
            aStream.write(_bytes[aI]);
        }
    }
}
