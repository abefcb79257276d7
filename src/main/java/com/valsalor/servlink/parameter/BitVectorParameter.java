package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.session.ServlinkSession;

/**
 * Class which maps an Servlink parameter to a single bit of another parameter.
 * Only the base parameter needs to be requested over Servlink.
 */
public class BitVectorParameter extends ServlinkParameter {

    private final int _bitNumber;

    /**
     * @param aBitNumber the number of the bit within the base value.
     */
    public BitVectorParameter(ServlinkSession aSession, String aName, Handle aHandle, AccessType aAccessType, DataTypeBuilder aBuilder,
            ParameterWriteConstraint aConstraint, int aBitNumber) {
        super(aSession, aName, aHandle, aAccessType, aBuilder, aConstraint);
        _bitNumber = aBitNumber;
    }

    private static int bitMask(int aBitNumber) {
        // Java shifts use only the low five bits of the count, so bit 32 gives the same mask as
        // bit 0. For example, bit 3 gives 8.
        return 1 << aBitNumber;
    }

    /**
     * This method returns the non-filtered base value.
     * 
     * @return the non-filtered base value.
     */
    public DataType getBaseValue() {
        // Returns the full base value without picking out the bit.
        return super.value();
    }

    /**
     * Identify the value type for the bit.
     * 
     * @return true when aClass matches BooleanDataType.
     */
    public boolean isValueType(Class aClass) {
        return BooleanDataType.class.equals(aClass);
    }

    /**
     * Extract the desired bit from the value of the base parameter.
     * 
     * @return a BooleanDataType set according to the value of the base bit.
     */
    public DataType value() {
        // This is null until the base parameter has a value.
        if (super.value() == null) {
            return null;
        }

        // The base value's text must be a decimal int, or this throws NumberFormatException. For
        // example, base "10" with bit 1 gives mask 2, which is true.
        int baseValue = Integer.parseInt(super.value().displayableString());
        int mask = bitMask(_bitNumber);
        return BooleanDataType.create((baseValue & mask) != 0);
    }
}
