package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedIntegerDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Used for bit set/cleared parameters
 * where each checkbox represents a corresponding 
 * bit in the actual parameter value.
 */
public class CheckBoxArrayController extends SingleParameterController {

	/**
	 * Parallel to _bitNumbers: checkbox i controls bit _bitNumbers[i], so the arrays need the same
	 * length.
	 */
	private final JCheckBox[] _checkBoxes;
	private final int[] _bitNumbers;

	class CheckBoxListener implements ActionListener {
		/*
		 * Just do the default parameter set behavior.
		 */
		public void actionPerformed(ActionEvent e) {
			setValue();
		}
	}

	public CheckBoxArrayController(final JCheckBox[] checkBoxes,
			final int[] bitNumbers) {
		_checkBoxes = checkBoxes;
		_bitNumbers = bitNumbers;
		final CheckBoxListener checkBoxListener = new CheckBoxListener();
		for (int i = 0; i < _checkBoxes.length; i++) {
			_checkBoxes[i].addActionListener(checkBoxListener);
		}
		// Starts disabled until a caller enables it.
		disable();
	}

	// Use this number to generate the appropriate bit mask
	private static long bitMask(final int bitNumber) {
		// Shifts a long so bit numbers 32 to 63 give a mask; bit 3 gives 8.
		return ((long) 0x01) << bitNumber;
	}

	public void clearValue() {
	}

	public void disable() {
		for (int i = 0; i < _checkBoxes.length; i++) {
			_checkBoxes[i].setEnabled(false);
		}
	}

	public void enable() {
		for (int i = 0; i < _checkBoxes.length; i++) {
			_checkBoxes[i].setEnabled(true);
		}
	}

	/**
	 * Get the new value of the parameter based on the component contents.
	 * 
	 * 
	 * @return value
	 */
	public String getValueFromComponent() {
		// Example: current value 10 (binary 1010), boxes for bits 1 and 2, only bit 2 checked:
		// clearing bits 1 and 2 leaves 8, the checked mask is 4, and the result is 12.
		long value = 0;
		long paramValue = 0;
		// The parameter value must be non-null. Only these exact classes are read; any other type
		// leaves paramValue at 0, so only the checkbox bits are written.
		if (getParameterValue().getClass() == UnsignedIntegerDataType.class) {
			paramValue = ((UnsignedIntegerDataType) getParameterValue())
					.getValue();
		}
		if (getParameterValue().getClass() == UnsignedShortDataType.class) {
			paramValue = ((UnsignedShortDataType) getParameterValue())
					.getValue();
		}
		if (getParameterValue().getClass() == SignedShortDataType.class) {
			paramValue = ((SignedShortDataType) getParameterValue()).getValue();
		}
		if (getParameterValue().getClass() == CharacterDataType.class) {
			paramValue = ((CharacterDataType) getParameterValue()).getValue();
		}
		for (int i = 0; i < _checkBoxes.length; i++) {
			final long mask = bitMask(_bitNumbers[i]);
			if (_checkBoxes[i].isSelected()) {
				value |= mask;
			}
			// Clears each bit that a checkbox owns, so those bits come only from the boxes while
			// all other bits keep their current value.
			paramValue &= inverseBitMask(_bitNumbers[i]);
		}
		value |= paramValue;
		return Long.toString(value);
	}

	// Use this number to generate the appropriate bit mask to extract our
	// unused bits
	private static int inverseBitMask(final int bitNumber) {
		final int mask = ~0;
		return mask ^ (1 << bitNumber);
	}

	/**
	 * Same exact-class dispatch as above; an unknown type leaves integerValue at 0, so every box
	 * ends up cleared.
	 */
	public void setComponentValue(final DataType value) {
		long integerValue = 0;
		if (value.getClass() == UnsignedIntegerDataType.class) {
			integerValue = ((UnsignedIntegerDataType) value).getValue();
		}
		if (value.getClass() == UnsignedShortDataType.class) {
			integerValue = ((UnsignedShortDataType) value).getValue();
		}
		if (value.getClass() == SignedShortDataType.class) {
			integerValue = ((SignedShortDataType) value).getValue();
		}
		if (value.getClass() == CharacterDataType.class) {
			integerValue = ((CharacterDataType) value).getValue();
		}
		for (int i = 0; i < _checkBoxes.length; i++) {
			final long mask = bitMask(_bitNumbers[i]);
			_checkBoxes[i].setSelected((integerValue & mask) != 0);
		}

	}

	/*
	 * Just do the default parameter set behavior.
	 */
	private void setValue() {
		//
		// No reason to send the value if it is null.
		if (super.getParameterValue() == null) {
			return;
		}
		setParamValue();
	}
}
