package com.valsalor.gui.controllers;

import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.WriteConstraintChangedListener;

import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Allows the value for a parameter to be modified with a text field.
 * 
 * Other features:
 * 
 * <li>Handles keyboard digit-only input of text components.</li>
 * <li>Each controller's subject can have a unit label next to the text
 * component's right edge. This requires that the controller be passed a text
 * field, a subject label, and a unit label object (e.g. label) using the
 * appropriate constructor.</li>
 * <li>Each controller can be passed a number format so that the it knows how to
 * handle comma and decimal separators for localization or display purposes.</li>
 * 
 */
public class TextFieldController extends SingleParameterController implements FocusListener, ActionListener, ControllerWithConstraints, WriteConstraintChangedListener {
	/** identifier label (e.g. "Stability" */
	private final JLabel _identifierLbl;

	/** engineering unit label (e.g. "psi") */
	private JLabel _engineeringUnitLbl;

	/** Component that handles user interaction and display */
	private final JTextField _textField;

	/** Save off the state of the text field */
	private final DecimalFormat _numberFormat;

	/** Set when a valid character has been typed */
	private boolean _hasChanged = false;

	/** Used by setComponentValue() */
	private boolean _isValued = false;

	/** Used in write constraint change notification to a controller subscriber (e.g. ParameterPanel) */
	private ControllerWriteConstraintChangeListener _controllerWriteConstraintChangeListener;

	public TextFieldController(final JTextField textField, final JLabel identifierLbl) {
		this(textField, identifierLbl, null, NO_COMMA_FORMAT);
	}

	public TextFieldController(final JTextField textField, final JLabel identifierLbl, final DecimalFormat numberFormat) {
		this(textField, identifierLbl, null, numberFormat);
	}

	public TextFieldController(final JTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl) {
		this(textField, identifierLbl, engineeringUnitLbl, NO_COMMA_FORMAT);
	}

	public TextFieldController(final JTextField textField, final JLabel identifierLbl, final JLabel engineeringUnitLbl, final DecimalFormat numberFormat) {
		_identifierLbl = identifierLbl;
		_engineeringUnitLbl = engineeringUnitLbl;
		_textField = textField;
		_numberFormat = numberFormat;

		_textField.addFocusListener(this);
		_textField.addActionListener(this);
		// Only typed characters pass through this filter; text placed in the field by other means
		// is not checked here.
		_textField.addKeyListener(keyHandler());

		// disable until we get a value
		disable();
	}

	/**
	 * The method is fired when a text field has had a value typed in.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		setParameterOnChange();
	}

	/**
	 * Clears the text field, called for hiding edits.
	 */
	@Override
	public void clearValue() {
		_textField.setText("");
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

		// Disable & make TextField gray-non-editable
		_textField.setEnabled(false);
		_textField.setBackground(SystemColor.control);
		_textField.setEditable(false);

		// Reset for setComponentValue()
		_isValued = false;
	}

	/**
	 * Free up all this controller's resources.
	 * 
	 * @see com.valsalor.gui.controllers.SingleParameterController#dispose()
	 */
	@Override
	public void dispose() {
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

		// Enable TextField with white background
		_textField.setEnabled(true);
		_textField.setBackground(SystemColor.window);
		// The text field becomes editable only after the first value is
		// set (see setComponentValue()).
	}

	/**
	 * The method is fired when a text field gains focus.
	 */
	@Override
	public void focusGained(final FocusEvent e) {
		// Selecting the whole value lets the first keystroke replace it.
		_textField.selectAll();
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
			// An empty string tells the subscriber to clear the constraint text it shows.
			_controllerWriteConstraintChangeListener.onControllerWriteConstraintChange(""); // want to refresh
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
	 * Filters out illegal input
	 * 
	 * @param character
	 *            The character being tested.
	 * @return true if the character is allowed.
	 */
	private static boolean isValidChar(final int character) {
		// Symbols are read from the current default locale on every keystroke, so the allowed
		// separators follow that locale and may differ from _numberFormat's symbols.
		final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
		// Character 8 is backspace. The minus sign is allowed at any position; misplaced signs are
		// only caught when the text is parsed.
		if (((character >= '0') && (character <= '9')) || (character == symbols.getDecimalSeparator()) || (character == symbols.getGroupingSeparator()) || (character == symbols.getMinusSign())
				|| (character == 8)) {
			return true;
		}
		return false;
	}

	/**
	 * An anonymous extension of the KeyAdapter class which is used to consume
	 * any characters that are not part of a numeric string.
	 */
	private KeyListener keyHandler() {
		return new KeyAdapter() {
			/**
			 * Used to limit entry to digits, separators, the minus sign and
			 * backspace.
			 * 
			 * @param event
			 *            The event that fired this method.
			 */
			@Override
			public void keyTyped(final KeyEvent event) {
				// A consumed key never reaches the text field.
				if (!TextFieldController.isValidChar(event.getKeyChar())) {
					event.consume();
				} else {
					// Once a valid key is typed, the entry is written even if the text ends up
					// equal to the parameter's display.
					_hasChanged = true;
				}
			}
		};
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
	 * @param value
	 *            DataType to display
	 */
	@Override
	public void setComponentValue(final DataType value) {
		if (_numberFormat != null) {
			_textField.setText(value.displayableString(_numberFormat));
		} else {
			_textField.setText(value.displayableString());
		}

		// A value from the parameter is not a user edit, so it must not force a write.
		_hasChanged = false;

		// Allow the text field to receive user input
		if (!_isValued) {
			// The field becomes editable on the first value after construction or after disable(),
			// which resets _isValued.
			_textField.setEditable(true);
			_isValued = true;
		}

		if (_textField.hasFocus()) {
			_textField.selectAll();
		}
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
	 * This method is called to send the current value in the text box to the
	 * Servolink engine.
	 */
	protected void setParameterOnChange() {
		if (!isParameterAvailable()) {
			return;
		}

		try {
			String text = _textField.getText();
			// don't allow blank.
			if (text.length() <= 0) {
				refreshValue();
			}

			// getValueFromComponent() re-formats parseable text through LocalFormat before the
			// comparison, and restores the parameter value when the text cannot be parsed.
			if (_hasChanged || !getValueFromComponent().equals(getParameterValue().displayableString(_numberFormat))) {
				setParamValue();
			}
		} catch (final NumberFormatException nfe) {
			refreshValue();
		} catch (final NullPointerException ex) {
			refreshValue();
		}
	}

	/**
	 * The parameter's write constraint may have changed. Notifies the listener
	 * if the text field has focus.
	 * 
	 * @return false.
	 */
	@Override
	public boolean writeConstraintChangedNotification() {
		// The typed value is kept; the enterKey/focusLost code handles setting it.
		if (_textField.hasFocus()) {
			notifyWriteConstraintChangeListener();
		}
		// Both controllers return false from this notification.
		return false;
	}
}
