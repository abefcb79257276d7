package com.valsalor.gui.controllers;

import com.valsalor.gui.SpinEditTextField;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.WriteConstraintChangedListener;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Allows the value for a parameter to be modified through
 * {@link com.valsalor.gui.SpinEditTextField SpinEditTextField}.
 * 
 * Other features:
 * 
 * <li>Each controller's subject can have a unit label next to the text
 * component's right edge. This requires that the controller be passed a text
 * field, a subject label, and a unit label object (e.g. label) using the
 * appropriate constructor.</li>
 * <li>Each controller can be passed a number format so that the it knows how to
 * handle comma and decimal separators for localization or display purposes.</li>
 * 
 * 
 * @see com.valsalor.gui.SpinEditTextField
 */
public class SpinEditTextFieldController extends SingleParameterController implements FocusListener, ActionListener, ControllerWithConstraints, WriteConstraintChangedListener {
	/** identifier label (e.g. "Stability" */
	private final JLabel _identifierLbl;

	/** engineering unit label (e.g. "psi") */
	private JLabel _engineeringUnitLbl;

	/** Component that handles user interaction and display */
	protected final SpinEditTextField _textField;

	/** For localization (Comma and decimal separators) */
	private final DecimalFormat _numberFormat;

	/** Used in write constraint change notification to a controller subscriber (e.g. ParameterPanel) */
	private ControllerWriteConstraintChangeListener _controllerWriteConstraintChangeListener;

	/** Largest allowed change per entry; 0.0 means no limit */
	private double _maximumChange;

	/** Prevents duplicate value change event processing */
	private boolean _waitingForRefresh = false;

	/** Reset by disable() */
	private boolean _isValued = false;

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl) {
		this(textField, identifierLbl, null, 0.0, null);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final double maximumChange) {
		this(textField, identifierLbl, null, maximumChange, null);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final double maximumChange, final DecimalFormat numberFormat) {
		this(textField, identifierLbl, null, maximumChange, numberFormat);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final DecimalFormat numberFormat) {
		this(textField, identifierLbl, null, 0.0, numberFormat);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl) {
		this(textField, identifierLbl, engineeringUnitLbl, 0.0, null);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl, final double maximumChange) {
		this(textField, identifierLbl, engineeringUnitLbl, maximumChange, null);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl, final double maximumChange, final DecimalFormat numberFormat) {
		_identifierLbl = identifierLbl;
		_engineeringUnitLbl = engineeringUnitLbl;
		_textField = textField;
		_numberFormat = numberFormat;

		// Set the number format of the SpinEditTextField
		_textField.setNumberFormat(numberFormat);

		try {
			if (_numberFormat != null) {
				// Round-tripping the limit through the format gives it the same precision as the
				// displayed values; for example, with a two-decimal format 2.346 becomes 2.35.
				_maximumChange = _numberFormat.parse(_numberFormat.format(maximumChange)).doubleValue();
			} else {
				_maximumChange = maximumChange;
			}
		} catch (final ParseException e) {
			// If the formatted limit cannot be parsed back, the caller's value is used unchanged.
			_maximumChange = maximumChange;
		}

		_textField.addFocusListener(this);
		_textField.addActionListener(this);
	}

	public SpinEditTextFieldController(final SpinEditTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl, final DecimalFormat numberFormat) {
		this(textField, identifierLbl, engineeringUnitLbl, 0.0, numberFormat);
	}

	/**
	 * Sets the parameter later on the event dispatch thread.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The write is queued behind events already waiting on the event dispatch thread, so it
		// runs after them; _waitingForRefresh stops a second call from writing the same entry
		// again.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setParameterOnChange();
			}
		});
	}

	/**
	 * Clears the text field, called for hiding edits.
	 */
	@Override
	public void clearValue() {
		// A placeholder is shown instead of an empty field, so the blank-entry check in
		// setParameterOnChange() does not apply to it.
		_textField.setText("?");
	}

	/**
	 * Disables the controller's components. Re-enable with enable().
	 */
	@Override
	public void disable() {
		// If unit component exists, disable
		if (null != _engineeringUnitLbl) {
			_engineeringUnitLbl.setEnabled(false);
		}

		// Disable identifier label
		_identifierLbl.setEnabled(false);

		disableTextField();

		_isValued = false;
	}

	protected void disableTextField() {
		// Disable & make TextField gray-non-editable
		_textField.setEnabled(false);
		_textField.setBackground(SystemColor.control);
		_textField.setEditable(false);
	}

	/**
	 * Free up all this controller's resources.
	 * 
	 * @see com.valsalor.gui.controllers.SingleParameterController#dispose()
	 */
	@Override
	public void dispose() {
		// _param is null when setParameter() was never called, so there is no listener to remove.
		if (_param != null) {
			_param.removeWriteConstraintChangedListener(this);
		}
		super.dispose();
	}

	/**
	 * Enables the controller's components. Re-disable with disable().
	 */
	@Override
	public void enable() {
		// If unit component exists, enable
		if (null != _engineeringUnitLbl) {
			_engineeringUnitLbl.setEnabled(true);
		}

		// Enable identifier label
		_identifierLbl.setEnabled(true);

		enableTextField();
	}

	protected void enableTextField() {
		_textField.setEnabled(true);

		// Make TextField editable with white background
		_textField.setEditable(true);
		_textField.setBackground(SystemColor.window);
	}

	/**
	 * Notifies the listener of the write constraint when focus is gained.
	 */
	@Override
	public void focusGained(final FocusEvent e) {
		notifyWriteConstraintChangeListener();
	}

	/**
	 * Used when focus is lost. If new value is not the same as old value then
	 * call set to set new value.
	 */
	@Override
	public void focusLost(final FocusEvent e) {
		setParameterOnChange();
		if (_controllerWriteConstraintChangeListener != null) {
			// An empty string tells the subscriber to clear the constraint text it shows once
			// editing ends.
			_controllerWriteConstraintChangeListener.onControllerWriteConstraintChange("");
		}
	}

	/**
	 * Returns the text value currently displayed in the text field.
	 */
	@Override
	public String getValueFromComponent() {
		if (_numberFormat != null) {
			try {
				return LocalFormat.format(_numberFormat.parse(_textField.getText()));
			} catch (final ParseException e) {
				refreshValue(); // restore back to parameter value
			}
		}
		return _textField.getText();
	}

	/**
	 * Notify listener (ParameterPanel). Typically used by controller subscriber
	 * to display this information to the user.
	 */
	private void notifyWriteConstraintChangeListener() {
		if (_controllerWriteConstraintChangeListener == null) {
			return;
		}

		if (_numberFormat != null) {
			_controllerWriteConstraintChangeListener.onControllerWriteConstraintChange(getParameterWriteConstraintDisplayableString(_numberFormat));
		} else {
			_controllerWriteConstraintChangeListener.onControllerWriteConstraintChange(getParameterWriteConstraintDisplayableString());
		}
	}

	/**
	 * Sets the text field's value.
	 * 
	 * If the component has focus, the text is highlighted when it is set.
	 * 
	 * @param value
	 *            DataType to display
	 */
	@Override
	public void setComponentValue(final DataType value) {
		// This undoes the lock taken in setParameterOnChange() before a write, because the
		// incoming value is the refresh being waited for.
		_textField.setModifyEnabled(true);

		if (_numberFormat != null) {
			_textField.setText(value.displayableString(_numberFormat));
		} else {
			_textField.setText(value.displayableString());
		}

		if (_textField.hasFocus()) {
			_textField.selectAll();
		}
		// Clearing the flag lets the next edit be sent; until then, further Enter or focus-loss
		// events are ignored.
		_waitingForRefresh = false;
	}

	/**
	 * Subscriber (ParameterPanel) method to receive write constraint change
	 * notification from this controller.
	 */
	@Override
	public void setControllerWriteConstraintChangeListener(final ControllerWriteConstraintChangeListener theControllerWriteConstraintChangeListener) {
		_controllerWriteConstraintChangeListener = theControllerWriteConstraintChangeListener;
	}

	@Override
	public void setParameter(final Parameter param) throws InterruptedException {
		// Add this to the controller to listen for write constraint changes
		param.addWriteConstraintChangedListener(this);
		super.setParameter(param);
	}

	/**
	 * Set paramter if value has been modified.
	 */
	protected void setParameterOnChange() {
		if (!isParameterAvailable()) {
			return;
		}

		try {
			// Ignore if the field is disabled
			if (!_textField.isEnabled()) {
				return;
			}

			final String text = _textField.getText();

			// Don't allow a blank entry
			if (text.length() <= 0) {
				refreshValue();
				return;
			}

			// don't set the parameter if we're already waiting for the refresh or
			// the text is equivalent to the parameter
			if (_waitingForRefresh || text.equals(getParameterValue().displayableString(_numberFormat))) {
				return;
			}

			// Set before validation, so a failed range check also waits for a refresh; only
			// setComponentValue() clears the flag.
			_waitingForRefresh = true;

			// Check rate of change
			if (!validateRange(text)) {
				refreshValue();
				return;
			}

			// The field stays locked until the written value comes back through
			// setComponentValue().
			_textField.setModifyEnabled(false);

			setParamValue();
		} catch (final NumberFormatException e) {
			refreshValue();
		}
	}

	/**
	 * Validate that the new controller value will be within a set range (+ or -
	 * maximum change) of old parameter value.
	 * 
	 * @return true if no range is set (_maximumChange = 0.0) or component value
	 *         is within an acceptable range
	 */
	protected boolean validateRange(final String componentString) {
		// A limit of 0.0 turns the rate-of-change check off.
		if (_maximumChange == 0.0) {
			return true;
		}

		double componentValue;
		double parameterValue;
		try {
			componentValue = LocalFormat.parse(componentString).doubleValue();
			if (_numberFormat == null) {
				// The parameter is parsed from its displayed string so that both sides of the
				// comparison have the same rounding.
				parameterValue = LocalFormat.parse(getParameterValue().displayableString()).doubleValue();
			} else {
				parameterValue = LocalFormat.parse(getParameterValue().displayableString(_numberFormat)).doubleValue();
			}
		} catch (final ParseException e) {
			return false;
		}

		// The bounds are inclusive; for example, a parameter of 10 with a maximum change of 2.5
		// accepts 7.5 through 12.5.
		final double minValue = parameterValue - _maximumChange;
		final double maxValue = parameterValue + _maximumChange;

		if ((componentValue > maxValue) || (componentValue < minValue)) {
			JOptionPane.showMessageDialog(_textField, new StringBuilder("Please enter a value between ").append(minValue).append(" and ").append(maxValue).toString(), "Change Too Large",
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * The parameter's write constraint may have changed. Notifies the listener
	 * if the text field has focus.
	 * 
	 * @return false.
	 */
	@Override
	public boolean writeConstraintChangedNotification() {
		// Only the field being edited reports, so the subscriber shows the constraint for that
		// field alone.
		if (_textField.hasFocus()) {
			notifyWriteConstraintChangeListener();
		}
		return false;
	}
}
