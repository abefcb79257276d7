package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;

import java.util.Properties;

/**
 * Class which is used to work with Servlink bit-vector parameters when not connected to a PLC via Servlink.
 */
public class OfflineBitVectorParameter extends OfflineParameter {

    private final int _bitNumber;

    public OfflineBitVectorParameter(Properties aParameterProperties, String aName, AccessType aAccessType, DataTypeBuilder aBuilder,
            ParameterWriteConstraint aConstraint, int aBitNumber, DataType anInitialValue) {
        super(aParameterProperties, aName, aAccessType, aBuilder, aConstraint, anInitialValue);
        _bitNumber = aBitNumber;
    }

    private static int bitMask(int aBitNumber) {
        // Bit 32 gives the same mask as bit 0 because shifts use only the low five bits.
        return 1 << aBitNumber;
    }

    public boolean isValueType(Class aClass) {
        // Only BooleanDataType is reported, whatever the type of the base value.
        return BooleanDataType.class.equals(aClass);
    }

    /**
     * Extract the desired bit from the value of the base parameter.
     * 
     * @return a BooleanDataType set according to the value of the base bit.
     */
    public DataType value() {
        // This is null while the base value is missing.
        if (super.value() == null) {
            return null;
        }

        // The base value's text must parse as a decimal int. For example, "6" with bit 2 gives
        // mask 4, which is true.
        int baseValue = Integer.parseInt(super.value().displayableString());
        int mask = bitMask(_bitNumber);
        return BooleanDataType.create((baseValue & mask) != 0);
    }
}
