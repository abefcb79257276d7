package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.DataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * This is a controller used for any UnsignedShort or SignedShort parameter that
 * has enumerated values.
 */
public class ComboBoxController extends SingleParameterController implements
		ActionListener {

	protected final JComboBox _comboBox;
	private JLabel _unitsLbl;
	/**
	 * Entry i of the combo box stands for _enumeratedValues[i], so both need the same order and
	 * count.
	 */
	protected final String[] _enumeratedValues;
	/**
	 * Index last written or shown; -1 means none yet. It stops writes when the action fires
	 * without a real change.
	 */
	private int _lastValue = -1;

	public ComboBoxController(final JComboBox comboBox,
			final String[] enumeratedValues) {
		this(comboBox, null, enumeratedValues);
	}

	public ComboBoxController(final JComboBox comboBox, final JLabel unitsLabel,
			final String[] enumeratedValues) {
		
		_enumeratedValues = enumeratedValues;
		_comboBox = comboBox;
		_unitsLbl = unitsLabel;
		_comboBox.addActionListener(this);
		disable();
	}

	/*
	 * Write the parameter when the user picks a different entry.
	 */
	public void actionPerformed(ActionEvent e) {
		// don't process spurious keystrokes that
		// don't actually set the fields
		if (_param == null)
			return;

		// only update if the selection changed
		int newValue = _comboBox.getSelectedIndex();
		// -1 means no selection.
		if ((newValue != _lastValue) && (newValue != -1)) {
			setParamValue();
		}
	}

	public void clearValue() {
	}

	public void disable() {
		_comboBox.setEnabled(false);
		if (_unitsLbl != null) {
			_unitsLbl.setEnabled(false);
		}
	}

	public void enable() {
		_comboBox.setEnabled(true);
		if (_unitsLbl != null) {
			_unitsLbl.setEnabled(true);
		}
	}

	/**
	 * Get the value string from the _comboBox.
	 * 
	 * @return value
	 */
	public String getValueFromComponent() {
		// Recorded as the last index written, so a repeat event for the same index is ignored.
		_lastValue = _comboBox.getSelectedIndex();
		return _enumeratedValues[_comboBox.getSelectedIndex()];
	}

	/**
	 * Set the combo box with the correct value from the _param.
	 * 
	 * @param value
	 *            DataType
	 */
	public void setComponentValue(DataType value) {

		// Matched by displayed string; with no match the selection is left unchanged.
		for (int i = 0; i < _enumeratedValues.length; i++) {
			if (_enumeratedValues[i].equals(value.displayableString())) {
				setSelectedIndex(i);
				break;
			}
		}
	}  

	protected void setSelectedIndex(int idx) {
		// Updated before the combo box fires its action event, so setting the value from the
		// parameter does not write it back.
		_lastValue = idx;
		_comboBox.setSelectedIndex(idx);
	}
}
