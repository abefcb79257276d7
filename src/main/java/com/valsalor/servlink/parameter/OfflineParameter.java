package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Properties;

/**
 * Class which is used to work with an Servlink parameter when not on-line with the PLC.
 */
public class OfflineParameter extends Parameter implements Serializable, ParameterValueChangedListener {

    /**
     * This is not serialized, so a deserialized instance has null here. It then reports itself
     * non-writeable and reads no stored value.
     */
    private transient Properties _parameterProperties;
    private final DataType _initialValue;
    private Parameter _valueInitializationParameter;

    public OfflineParameter(Properties aParameterProperties, String aName, AccessType aAccessType, DataTypeBuilder aBuilder,
            ParameterWriteConstraint aConstraint, DataType anInitialValue) {
        super(aName, aAccessType, aBuilder, aConstraint);
        _parameterProperties = aParameterProperties;
        _initialValue = anInitialValue;
    }

    /**
     * Equality operator used for OfflineParameters.
     * 
     * @return true if aOther is equivalent to this OfflineParameter object.
     */
    boolean equals(OfflineParameter aOther) {
        // Compares the stored properties first, then the fields Parameter compares.
        if (_parameterProperties == null ? aOther._parameterProperties != null
                : !_parameterProperties.equals(aOther._parameterProperties)) {
            return false;
        }

        if (!super.equals(aOther)) {
            return false;
        }

        return true;
    }

    public boolean equals(Object aOther) {
        if (aOther == null) {
            return false;
        }

        // Only the exact same class can be equal.
        if (getClass() != aOther.getClass()) {
            return false;
        }

        return equals((OfflineParameter) aOther);
    }

    /**
     * Examine the initial value for this parameter as provided in the constructor.
     * The stored value for this parameter may be set differently.
     * 
     * @return the parameter's value as provided in the constructor.
     */
    public DataType getInitialValue() {
        return _initialValue;
    }

    /**
     * Provides an initial value for this parameter. If aParam is already valued its value is written at once.
     * Otherwise, unless an initialization is already pending, aParam's updateValue method will be called and
     * parameterChangedNotification will use aParam's value to set this parameter's value.
     * 
     * @param aParam is the parameter whose value is to be used to initialize this parameter.
     * @throws InterruptedException
     */
    public void initializeValue(Parameter aParam) throws InterruptedException {
        // A parameter that already has a value is copied at once, with no listener.
        if (aParam.isValued()) {
            writeValue(aParam.value());
            return;
        }

        // Only the first pending source counts; calls made while one is pending are ignored.
        if (_valueInitializationParameter == null) {
            _valueInitializationParameter = aParam;
            // The listener is registered before updateValue, so a change raised during that call
            // is not missed.
            _valueInitializationParameter.addValueChangedListener(this);
            _valueInitializationParameter.updateValue();
        }
    }

    public boolean isWriteable() {
        if (_parameterProperties == null) {
            return false;
        }

        if (!super.isWriteable()) {
            return false;
        }

        return true;
    }

    /**
     * Callback from valueInitializationParameter when its value changes.
     */
    public boolean parameterChangedNotification() throws InterruptedException {
        // A value written meanwhile takes precedence over the source's value.
        if (!isValued()) {
            writeValue(_valueInitializationParameter.value());
        }
        // Clearing this lets readValue fall back to the initial value again.
        _valueInitializationParameter = null;
        return true;
    }

    private DataType readValue() throws InterruptedException {
        // Returns nothing without properties or while an update is in progress.
        if (_parameterProperties == null || _isUpdating) {
            return null;
        }

        String value = _parameterProperties.getProperty(name());

        // No stored value and no pending initialization: fall back to the initial value.
        if (value == null && _valueInitializationParameter == null) {
            if (_initialValue == null) {
                // Throws when there is no stored value, no pending initialization and no initial
                // value.
                throw new RuntimeException("The parameter " + name() + " requires an initial value.");
            }
                
            value = _initialValue.displayableString();
            // The initial value is stored so later reads find it in the properties.
            _parameterProperties.setProperty(name(), value);
        }

        if (value == null) {
            return null;
        } else {
            try {
                // Stored strings are parsed with US number format, so '.' is the decimal point.
                return builder().execute(value, NumberFormat.getInstance(Locale.US));
            } catch (ParseException e) {
                throw new RuntimeException("OfflineParameter.sendReadValue(): " + e.getMessage());
            }
        }
    }

    protected void sendReadValue() throws InterruptedException {
        DataType aValue = readValue();
        // A null read leaves the current value unset.
        if (aValue != null) {
            setValue(aValue);
        }
    }

    // Stores the value in the properties (if any) and reports the write as completed via onWriteReply.
    protected void sendWriteValue(DataType aValue) throws InterruptedException {
        if (_parameterProperties != null) {
            _parameterProperties.setProperty(name(), aValue.displayableString());
        }
        // The write is reported complete even when there are no properties to store it in.
        onWriteReply(aValue);
    }

    public DataType value() {
        DataType aValue = super.value();

        if (aValue == null) {
            try {
                // The first access with no value reads it from the properties. The result may
                // still be null.
                aValue = readValue();
            } catch (InterruptedException exception) {
                // Interruption is ignored; the value stays null.
            }
        }

        return aValue;
    }
}
