package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;

import java.io.Serializable;
import java.util.Properties;

/**
 * The prototype parameter class represents a fake parameter that
 * always has a value.
 *
 *
 */
public class PrototypeParameter extends Parameter
                                implements Serializable
{
    /**
     * Applied by the first read while unvalued. A null value makes reads throw.
     */
    private final DataType _initialValue;
    /**
     * Constructs a new <code>PrototypeParameter</code> instance of the specified
     * type.
     *
     * @param name the parameter's name
     * @param builder the data type builder (converts a data stream to a
     * DataType instance)
     * @param initialValue the parameter's initial value
     */
    public PrototypeParameter(final String name, final DataTypeBuilder builder,
                              final DataType initialValue)
    {
        // Monitor access with no write constraint.
        super(name, new Monitor(), builder, null);
        _initialValue = initialValue;
    }
    /**
     * Constructs a new <code>PrototypeParameter</code> instance of the specified
     * type.
     *
     * @param name the parameter's name
     * @param builder the data type builder (converts a data stream to a
     * DataType instance)
     * @param writeConstraint the constraints on writing the value or null
     * if no constraints
     * @param initialValue the parameter's initial value
     */
    public PrototypeParameter(final String name, final DataTypeBuilder builder,
                              final ParameterWriteConstraint writeConstraint,
                              final DataType initialValue)
    {
        // Tunable access, so isTunable() and isWriteable() are both true.
        super(name, new Tunable(), builder, writeConstraint);
        _initialValue = initialValue;
    }
    /**
     * The clone gets the initial value, not the current one. The constraint is carried over only
     * for tunable parameters.
     */
    public OfflineParameter cloneOfflineParameter(final Properties parameterProperties) {
        AccessType accessType;
        ParameterWriteConstraint writeConstraint;
        if (isTunable()) {
            accessType = AccessType.TUNABLE;
            writeConstraint = getWriteConstraint();
        } else {
            accessType = AccessType.MONITOR;
            writeConstraint = null;
        }
        return new OfflineParameter(parameterProperties, name(), accessType, builder(), writeConstraint, _initialValue);
    }
    /**
     * Returns true if the given object is a PrototypeParameter with
     * the same name and access type.
     *
     * @param other some other object.
     *
     * @return true if the given object is a PrototypeParameter with
     * the same name and access type.
     */
    public boolean equals(final Object other)
    {
        if (other == null) {
            return false;
        }

        else if (this.getClass() != other.getClass()) {
            return false;
        }

        // Parameter.equals() repeats the class check, compares name and access type, and throws if
        // disposed.
        return super.equals(other);
    }
    protected void sendReadValue() throws InterruptedException
    {
		//No handle so the first one of these sets the value which doesn't need to happen again.
        if (isValued()) {
            // Once valued, a read does nothing and notifies no one. After the value is cleared by
            // listener removal, the next read restores the initial value.
            return;
        }

        if (_initialValue == null) {
            throw new RuntimeException("The parameter " + name() +
                                       " requires an initial value.");
        }
        // Runs synchronously, so listeners are notified before updateValue() returns.
        setValue(_initialValue);
    }
    protected void sendWriteValue(final DataType value) throws InterruptedException
    {
            // No device is involved: the value is applied at once, then onWriteReply() fires both
            // lists again and clears the pending flag. A changed value therefore notifies
            // value-changed listeners twice.
            setValue(value);
            onWriteReply(value);
    }
}
