package com.valsalor.servlink.parameter;

import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a parameter's access type.
 */
public abstract class AccessType {

    private final int _value;

    /**
     * Entries are keyed by the low byte of the identifier.
     */
    private static final Map ACCESS_TYPES;
    
    public static final AccessType MONITOR = new Monitor();

    public static final AccessType TUNABLE = new Tunable();

    static {
        // Static initializers run in textual order, so MONITOR and TUNABLE already exist here. The
        // map is still null while their constructors run.
        ACCESS_TYPES = new HashMap();
        add(MONITOR);
        add(TUNABLE);
    }

    AccessType(int aValue) {
        _value = aValue;
    }

    private static void add(AccessType aType) {
        ACCESS_TYPES.put(new Byte((byte) aType._value), aType);
    }

    public abstract boolean isWriteable();

    public boolean hasRange() {
    	// Every access type other than MONITOR reports a range.
    	return !MONITOR.equals(this);
    }
    
    /**
     * Convert an integer identifier to an AccessType
     * 
     * @param aTypeIdentifier integer identifier for this AccessType
     * @return the AccessType corresponding to aTypeIdentifier
     * @exception RuntimeException when an invalid value is given.
     */
    public static AccessType id(int aTypeIdentifier) {
        // The identifier is cut to a byte before lookup, so 0x101 finds the same type as 0x01.
        AccessType aType = (AccessType) ACCESS_TYPES.get(new Byte((byte) aTypeIdentifier));

        if (aType == null) {
            throw new RuntimeException("Unrecognized access type identifier");
        }

        return aType;
    }

    /**
     * Reads an access type from the input stream.
     * 
     * @param aStream The source stream.
     * @return The new access type instance.
     * @exception IOException when an error occurs.
     * @exception InvalidReplyException when the reply packet does not contain enough data
     */
    public static AccessType parse(InputStream aStream) throws IOException {
        if (aStream.available() < 1) {
            throw new InvalidReplyException("Stream too short for an access type");
        }

        // read() returns 0-255 here because the check above ensures at least one byte is
        // available.
        return id(aStream.read());
    }

    /**
     * Writes the access type to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    public void toStream(OutputStream aStream) throws IOException {
        // Only the low 8 bits of the identifier are written.
        aStream.write(_value);
    }
}
