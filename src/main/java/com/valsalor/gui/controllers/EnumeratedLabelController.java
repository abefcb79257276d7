package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;

import javax.swing.JLabel;

/**
 * This is a controller used for a SignedShort parameter whose enumerated value is shown in a label.
 */
public class EnumeratedLabelController extends SingleParameterController {

	private final JLabel _label;
	private final String[] _enumerations;

	public EnumeratedLabelController (final JLabel label, final String[] enumerations) {
		_label = label;
		_enumerations = enumerations;
	}

  /**
   * "?" is shown while there is no value.
   */
  public void clearValue() {
    _label.setText("?");
  }

  public void disable() {
  	_label.setEnabled(false);
  }

  public void enable() {
  	_label.setEnabled(true);
  }

	/**
	 * Set the label with the enumeration matching the value from the _param.
	 * @param value DataType
	 */
	public void setComponentValue (final DataType value) {
	
		// The value must be a SignedShortDataType whose value lies from 0 to _enumerations.length
		// - 1, or the cast or the array index throws.
		_label.setText (_enumerations [((SignedShortDataType) value).getValue()]);
	}
}
