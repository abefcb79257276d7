/*
 * Moves a Curve2DPanel's Y offset to follow a parameter's numeric value. No listener is attached,
 * so the panel only displays the value and never writes it.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.Curve2DPanel;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Bind a controller to a Curve2DPanel whose Y offset follows the parameter value.
 */
public class Curve2DPanelController extends SingleParameterController {
	
	private final Curve2DPanel _panel;
	private final DecimalFormat _numberFormat;
	
	public Curve2DPanelController (final Curve2DPanel panel, final DecimalFormat numberFormat) {
		_panel = panel;
		_numberFormat = numberFormat;
	}
	

	public void clearValue() {
	}

	public void disable() {
		_panel.setEnabled(false);
	}

	public void enable() {
		_panel.setEnabled(true);
	}

	public void setComponentValue (DataType value) {

		try {
			// With a format, the value is rendered through it before LocalFormat parses it, so the
			// offset reflects that format's rounding. Text that fails to parse sets the offset to
			// 0.0.
			if (_numberFormat != null) {
				_panel.setYOffset (LocalFormat.parse (value.displayableString(_numberFormat)).doubleValue());
			}
			else {
				_panel.setYOffset (LocalFormat.parse (value.displayableString()).doubleValue());
			}
		} catch (ParseException e) {
			_panel.setYOffset (0.0);
		}
	}
}
