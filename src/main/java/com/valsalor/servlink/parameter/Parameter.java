package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Parameter object represents a Servlink parameter.  This
 * class is used to keep track of state information that can be read
 * and written.
 *
 */
public abstract class Parameter {
    /**
     * Stored lower-cased, so name(), equality and the property-file keys all use the lower-case
     * form. A null name throws NullPointerException here.
     */
    private final String _name;      //The name of the parameter (stored in lower case)
    private transient AccessType _accessType; //How the parameter is able to be accessed
    private transient DataTypeBuilder _dataTypeBuilder; //Converts streams and strings into the parameter's data type

    /**
     * May be null, in which case validate() passes values through unchanged.
     */
    private ParameterWriteConstraint _writeConstraint;

    /**
     * Raw lists, so elements are cast on use. Duplicates are allowed: a listener added twice is
     * notified twice, and each remove takes out one occurrence.
     */
    private final ArrayList _valueChangedListeners = new ArrayList();
    /**
     * These listeners hear every setValue, even when the new value equals the old one.
     */
    private final ArrayList _alwaysUpdateValueChangedListeners = new ArrayList();
    private final ArrayList _writeConstraintChangedListeners = new ArrayList();

    /**
     * Milliseconds from System.currentTimeMillis(); stays 0 until the first value arrives.
     */
    private transient long _timeStamp = 0;    // Time of last value update of the parameter
    /**
     * Null means unvalued; isValued() tests exactly this.
     */
    private DataType _value;

    /**
     * A flag that indicates the parameter is waiting for a reply to
     * the command to read it's current value.
     */
    protected transient boolean _isUpdating;
    /**
     * Once set it is never cleared. Notification loops stop, and most accessors throw afterwards.
     */
    private boolean _isDisposed;
    /**
     * Set by writeValue() before sending, and cleared by onWriteReply() only after the listeners
     * have run.
     */
    protected transient boolean _writePending;

    /**
     * Constructs a new <code>Parameter</code> instance of the specified
     * type.
     *
     * @param name the parameter's name
     * @param at the access type
     * @param builder the data type builder (converts a data stream to a
     * DataType instance)
     * @param writeConstraint the constraints on writing the value or null
     * if no constraints
     */
    public Parameter(final String name, final AccessType at, final DataTypeBuilder builder,
        final ParameterWriteConstraint writeConstraint) {
        _name = name.toLowerCase();
        _accessType = at;
        _dataTypeBuilder = builder;
        _writeConstraint = writeConstraint;
        _writePending = false;
    }
    /**
     * Adds the given listener to the list of listeners that are notified
     * whenever the value is set, even if it did not change.  If the parameter
     * already has a value the listener is notified immediately.
     *
     * @param listener the ParameterValueChangedListener to notify of changes
     * to the value.
     *
     * @throws InterruptedException if the thread is interrupted while
     * notifying ParameterValueChangedListeners.
     */
    public synchronized void addAlwaysUpdateValueChangedListener(final ParameterValueChangedListener listener)
    throws InterruptedException {
        // The listener is added before the immediate notification, so one that returns true is
        // taken out again at once. isValued() throws if the parameter is disposed.
        _alwaysUpdateValueChangedListeners.add(listener);
        if (isValued()) {
            boolean isDisposed = listener.parameterChangedNotification();
            if (isDisposed) {
                _alwaysUpdateValueChangedListeners.remove(listener);
            }
        }
    }
    /**
     * Adds the given listener to the list of listeners that are notified
     * whenever the value changes.  If the parameter already has a value the
     * listener is notified immediately.
     *
     * @param listener the ParameterValueChangedListener to notify of changes
     * to the value.
     *
     * @throws InterruptedException if the thread is interrupted while
     * notifying ParameterValueChangedListeners.
     */
    public synchronized void addValueChangedListener(final ParameterValueChangedListener listener)
    throws InterruptedException {
        _valueChangedListeners.add(listener);
        if (isValued()) {
            boolean isDisposed = listener.parameterChangedNotification();
            if (isDisposed) {
                _valueChangedListeners.remove(listener);
            }
        }
    }
    /**
     * Adds the given listener to the list of write constraint changed
     * listeners to be notified whenever the write constraint changes.
     *
     * @param listener the WriteConstraintChanged to notify of changes
     * to the parameter write constraint.
     *
     * @throws InterruptedException if the thread is interrupted while
     * notifying WriteConstraintChangedListeners.
     */
    public synchronized void addWriteConstraintChangedListener(final WriteConstraintChangedListener listener)
    throws InterruptedException {
        // The immediate notification depends on the parameter having a value, not on a constraint
        // being set.
        _writeConstraintChangedListeners.add(listener);
        if (isValued()) {
            boolean isDisposed = listener.writeConstraintChangedNotification();
            if (isDisposed) {
                _writeConstraintChangedListeners.remove(listener);
            }
        }
    }
    /**
     * Sets the parameter value to the invalid state.
     */
    public void beUnvalued() {
        // Also called when the last value listener is removed, so a value is kept only while
        // someone listens.
        _value = null;
    }

    /**
     * Returns the data type builder used to convert a stream into
     * a data type instance.
     *
     * @return the data type builder.
     */
    public DataTypeBuilder builder() {
        return _dataTypeBuilder;
    }

    /*
     * Marks the parameter as disposed; listener notification loops stop and
     * most accessors throw afterwards.
     */
    public synchronized void dispose() {
        _isDisposed = true;
    }

    /**
     * Rewrites the current value when the constraint would change it. For example, with range
     * 0..10 and a value of 12, 12 is passed to writeValue(), which validates again and sends 10.
     * An unvalued parameter writes nothing. A parameter that is not writeable throws
     * IllegalStateException.
     */
    public void enforceWriteConstraint() throws InterruptedException {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".writeValue() called on the disposed parameter: "+_name);
        }
        if (isWriteable()) {
            DataType value = value();
            // Comparing with the validated value skips the write when the value already meets the
            // constraint.
            if (value != null && !value.equals(validate(value))) {
                writeValue(value);
            }
        }
        else {
            throw new IllegalStateException("Cannot currently change the parameter");
        }
    }
    /**
     * Returns a flag indicating whether this parameter is equal to
     * another parameter.
     *
     * @param other another Parameter.
     *
     * @return true if the state of this parameter is equal to the
     * state of another.
     */
    protected boolean equals(final Parameter other) {
        // Only name and access type count; value, constraint and listeners are ignored.
        if (_name.equals(other._name) && _accessType.equals(other._accessType)) {
            return true;
        }

        return false;
    }
    /**
     * Returns a flag indicating whether this parameter is equal to
     * another parameter.
     *
     * @param other another Parameter.
     *
     * @return true if the state of this parameter is equal to the
     * state of another.
     */
    public synchronized boolean equals(final Object other) {
        // Throws on a disposed parameter rather than returning false.
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".equals() called on the disposed parameter: "+_name);
        }
        if (other == null) {
            return false;
        }

        else if (this.getClass() != other.getClass()) {
            return false;
        }
        return equals((Parameter)other);
    }
    /**
     * Notifies listeners that the parameter has been changed.
     * <b>This method is synchronized.</b>
     *
     * @throws InterruptedException if a listener notification (a call
     * to a ParameterValueChangedListener's
     * <code>parameterChangedNotification()</code> method)
     * terminates by throwing that Exception.
     */
    protected synchronized void fireChanged() throws InterruptedException {
        // Runs under the parameter's lock, so listener callbacks hold it too. Changed listeners go
        // first, then always-update ones. A listener that returns true is removed, and disposal
        // during a callback stops the remaining loop.
        Iterator iterator = _valueChangedListeners.iterator();
        while (!_isDisposed && iterator.hasNext()) {
            ParameterValueChangedListener l = (ParameterValueChangedListener)iterator.next();
            if (l.parameterChangedNotification()) {
                iterator.remove();
            }
        }
        iterator = _alwaysUpdateValueChangedListeners.iterator();
        while (!_isDisposed && iterator.hasNext()) {
            ParameterValueChangedListener l = (ParameterValueChangedListener)iterator.next();
            if (l.parameterChangedNotification()) {
                iterator.remove();
            }
        }
        // With no listeners left the value is cleared. A listener added later gets no immediate
        // notification until a new value arrives.
        if (_valueChangedListeners.size() == 0 && _alwaysUpdateValueChangedListeners.size() == 0) {
            beUnvalued();
        }
    }
    /**
     * Returns the access type.
     *
     * @return the access type.
     */
    public AccessType getAccessType() {
        return _accessType;
    }
    /**
     * Returns the write constraints.
     *
     * @return the write constraints.
     */
    public ParameterWriteConstraint getWriteConstraint() {
        return _writeConstraint;
    }
    /**
     * Returns the displayable version of the writeconstraint.
     *
     * @return the displayable version of the writeconstraint.
     */
    public String getWriteConstraintDisplayableString() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".getWriteConstraintDisplayableString() called on the disposed parameter: "+_name);
        }
        // No constraint gives an empty string.
        if (_writeConstraint == null) {
            return "";
        }
        return _writeConstraint.getDisplayableString();
    }
    /**
     * Returns the displayable version of the writeconstraint.
     *
     * @return the displayable version of the writeconstraint.
     */
    public String getWriteConstraintDisplayableString(final DecimalFormat numberFormat) {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".getWriteConstraintDisplayableString(DecimalFormat) called on the disposed parameter: "+_name);
        }
        if (_writeConstraint == null) {
            return "";
        }
        return _writeConstraint.getDisplayableString(numberFormat);
    }
    /**
     * Returns true if a value has been written to this parameter and
     * the write has not yet been confirmed, and false otherwise.
     *
     * @return true if a write to this parameter is pending.
     */
    public synchronized boolean hasWritePending() {
        return _writePending;
    }
    /**
     * Returns true if this parameter is tunable and false otherwise.
     *
     * @return true if this parameter is tunable and false otherwise.
     */
    public boolean isTunable() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".isTunable() called on the disposed parameter: "+_name);
        }
        // Tunability depends on the access type's class, not on isWriteable().
        return _accessType instanceof Tunable;
    }
    /**
     * Returns false if this parameter is not updating its value and true
     * if it is waiting for a reply to a command sent to read its value.
     *
     * @return false if this parameter is not updating its value and true
     * if it is waiting for a reply to a command sent to read its value.
     */
    public synchronized boolean isUpdating() {
        return _isUpdating;
    }

    /**
     * Returns true if the parameter currently has a valid value
     * and false otherwise.
     *
     * @return true if the parameter currently has a valid value
     * and false otherwise.
     */
    public synchronized boolean isValued() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".isValued() called on the disposed parameter: "+_name);
        }
        if (_value != null) {
            return true;
        }
        return false;
    }
    /**
     * Returns true if the parameter value is of the given type and false otherwise.
     *
     * @return true if the parameter value is of the given type and false otherwise.
     */
    public boolean isValueType(final Class other) {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".isValueType() called on the disposed parameter: "+_name);
        }
        // Asks the builder rather than the current value, so this works while unvalued.
        return _dataTypeBuilder.isBuilderFor(other);
    }
    /**
     * Returns true if this parameter can be modified by a person and false
     * otherwise.
     *
     * @return true if this parameter can be modified by a person and false
     * otherwise.
     */
    public boolean isWriteable() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".isWriteable() called on the disposed parameter: "+_name);
        }
        return _accessType.isWriteable();
    }
    /**
     * Returns the name of this parameter.
     *
     * @return the name of this parameter.
     */
    public String name() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".name() called on the disposed parameter: "+_name);
        }
        return _name;
    }
    
    /**
     * Sets the value and fires both listener lists even when the value is unchanged. _writePending
     * is cleared after the listeners return, so listeners still see hasWritePending() as true. If
     * a listener throws InterruptedException, the flag stays set.
     */
    synchronized void onWriteReply(final DataType value) throws InterruptedException {
        _value = value;
        _timeStamp = System.currentTimeMillis();
        _isUpdating = false;
        fireChanged();
        _writePending = false;
    }
    public synchronized void removeAlwaysUpdateValueChangedListener(final ParameterValueChangedListener listener) {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".removeAlwaysUpdateValueChangedListener() called on the disposed parameter: "+_name);
        }
        _alwaysUpdateValueChangedListeners.remove(listener);
        // Same rule as fireChanged(): with no listeners left, the value is dropped.
        if (_alwaysUpdateValueChangedListeners.size() == 0 && _valueChangedListeners.size() == 0) {
            beUnvalued();
        }
    }
    public synchronized void removeValueChangedListener(final ParameterValueChangedListener listener) {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".removeValueChangedListener() called on the disposed parameter: "+_name);
        }
        _valueChangedListeners.remove(listener);
        if (_valueChangedListeners.size() == 0 && _alwaysUpdateValueChangedListeners.size() == 0) {
            beUnvalued();
        }
    }
    /**
     * Removes the given listener from the list of write constraint changed
     * listeners to be notified whenever the write constraint changes.
     *
     * @param listener the WriteConstraintChanged to notify of changes
     * to the parameter write constraint.
     */
    public synchronized void removeWriteConstraintChangedListener(final WriteConstraintChangedListener listener) {
        _writeConstraintChangedListeners.remove(listener);
    }
    /**
     * Subclasses deliver the result through setValue(), either at once or when a reply arrives.
     */
    protected abstract void sendReadValue() throws InterruptedException;
    protected abstract void sendWriteValue(final DataType value) throws InterruptedException;
    /**
     * value must be non-null, since _value.equals(old) would throw on null. old is null the first
     * time, which counts as a change. An equal value notifies only the always-update listeners.
     */
    protected synchronized void setValue(final DataType value) throws InterruptedException {
        DataType old = _value;
        _value = value;
        _timeStamp = System.currentTimeMillis();
        _isUpdating = false;

        if (!_value.equals(old)) {
            fireChanged();
        }
        else {
            Iterator iterator = _alwaysUpdateValueChangedListeners.iterator();
            while (!_isDisposed && iterator.hasNext()) {
                ParameterValueChangedListener l = (ParameterValueChangedListener)iterator.next();
                if (l.parameterChangedNotification()) {
                    iterator.remove();
                }
            }
            // Same clearing rule as fireChanged().
            if (_valueChangedListeners.size() == 0 && _alwaysUpdateValueChangedListeners.size() == 0) {
                beUnvalued();
            }
        }
    }
    /**
     * Converts the string with the parameter's builder; a parse failure surfaces as
     * ParseException.
     */
    protected void setValue(final String s, final NumberFormat localizedNumberFormat)
    throws InterruptedException, ParseException {
        setValue(_dataTypeBuilder.execute(s, localizedNumberFormat));
    }
    /**
     * Sets the write constraints and notifies the write constraint
     * changed listeners.
     *
     * @param writeConstraint the write constraints or null
     * if no constraints.
     */
    public void setWriteConstraint(final ParameterWriteConstraint writeConstraint) {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".setWriteConstraint() called on the disposed parameter: "+_name);
        }
        // Assigned before notifying, so listeners reading getWriteConstraint() see the new
        // constraint. This method is not synchronized.
        _writeConstraint = writeConstraint;
        Iterator iterator = _writeConstraintChangedListeners.iterator();
        while (!_isDisposed && iterator.hasNext()) {
            WriteConstraintChangedListener l = (WriteConstraintChangedListener)iterator.next();
            if (l.writeConstraintChangedNotification()) {
                iterator.remove();
            }
        }
    }
    /**
     * Returns the time of the last update of the parameter.
     *
     * @return the time of the last update of the parameter.
     */
    public synchronized long timeStamp() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".timeStamp() called on the disposed parameter: "+_name);
        }
        return _timeStamp;
    }
    /**
     * Returns the name of this parameter followed by its value, if any.
     *
     * @return the name of this parameter followed by its value, if any.
     */
    public synchronized String toString() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".toString() called on the disposed parameter: "+_name);
        }
        StringBuffer s = new StringBuffer(_name);

        if (value() != null) {
            s.append(" = " + value().displayableString());
        }

        return s.toString();
    }
    /**
     * Sends a ReadValue request to read the parameter's value from the
     * connected Servlink processor.
     *
     * @throws InterruptedException if the parameter is unable to send
     * a ReadValue request to the processor.
     */
    public void updateValue() throws InterruptedException {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".updateValue() called on the disposed parameter: "+_name);
        }
        // Only sends a request; the value arrives later through setValue(), depending on the
        // subclass.
        sendReadValue();
    }
    /**
     * Adds the given listener as a value changed listener and then requests
     * the parameter's value.
     *
     * @param listener the ParameterValueChangedListener to notify of changes
     * to the value.
     *
     * @throws InterruptedException if the thread is interrupted while
     * notifying ParameterValueChangedListeners.
     */
    public void updateValue(final ParameterValueChangedListener listener)
    throws InterruptedException {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".updateValue() called on the disposed parameter: "+_name);
        }
        // If a value is already held, the listener is notified immediately, and again later if the
        // read brings a different value.
        addValueChangedListener(listener);
        sendReadValue();
    }
    /**
     * No constraint returns the same instance unchanged.
     */
    private synchronized DataType validate(final DataType value) {
        if (_writeConstraint != null) {
            return _writeConstraint.validate(value);
        }
        return value;
    }
    /**
     * Returns the Variabletype instance that represents the
     * value of this parameter in the correct format for display or other
     * processing.
     *
     * @return the Variabletype instance that represents the
     * value of this parameter or null if the value is
     * not defined.
     */
    public synchronized DataType value() {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".value() called on the disposed parameter: "+_name);
        }
        return _value;
    }
    /**
     * Changes the parameter's value to the given variable type instance.
     * If the parameter is not writeable an IllegalStateException is thrown.
     *
     * @param value the variable type instance to write to the parameter.
     */
    public void writeValue(final DataType value) throws InterruptedException {
        if (_isDisposed) {
            throw new RuntimeException(this.getClass() + ".writeValue() called on the disposed parameter: "+_name);
        }
        if (isWriteable()) {
            // Checks the runtime class of the value; a null value throws NullPointerException
            // here.
            if (_dataTypeBuilder.isBuilderFor(value.getClass())) {
                // Set before sending, so hasWritePending() is already true if the reply is handled
                // quickly.
                _writePending = true;
                // The validated value is sent, not the argument; with range 0..10, a write of 15
                // sends 10.
                sendWriteValue(validate(value));
            }
            else {
                throw new IllegalArgumentException("Can't write " + value + " to " + this);
            }
        }
        else {
            throw new IllegalStateException("Cannot currently change the parameter");
        }
    }
    /**
     * Changes the parameter's value to the variable converted from the given
     * String.  Nothing is written if the string is null.
     *
     * @param s a string represenation of the new parameter value
     * @param localizedNumberFormat the number format used to convert a numeric
     * display string into a numeric type.
     */
    public void writeValue(final String s, final NumberFormat localizedNumberFormat)
    throws InterruptedException, ParseException {
        // A null string writes nothing and throws nothing.
        if (s != null) {
            writeValue(_dataTypeBuilder.execute(s, localizedNumberFormat));
        }
    }
}
