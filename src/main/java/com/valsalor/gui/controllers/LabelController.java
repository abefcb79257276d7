/*
 * Shows a parameter's value as text in a main label. The optional identifier, engineering-unit and
 * other labels only follow its enabled state. Values are rendered through the stored
 * DecimalFormat, and subclasses can reuse that format and the protected text setter to present
 * values differently.
 */
package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;

import javax.swing.JLabel;

public class LabelController extends SingleParameterController
{
	private final JLabel _identifierLbl;
	private JLabel _engineeringUnitLbl;
	private final JLabel _label;
	private JLabel _otherLbl;
	private final DecimalFormat _numberFormat;

	public LabelController(JLabel label, DecimalFormat numberFormat)
	{
		this(label, null, null, null, numberFormat);
	}

	/**
	 * Constructors that take no format create a new default DecimalFormat, so each such controller
	 * has its own instance.
	 */
	public LabelController(JLabel label, JLabel identifierLbl)
	{
		this(label, identifierLbl, null, null, new DecimalFormat());
	}

	public LabelController(JLabel label, JLabel identifierLbl, DecimalFormat numberFormat)
	{
		this(label, identifierLbl, null, null, numberFormat);
	}

	public LabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl)
	{
		this(label, identifierLbl, engineeringUnitLbl, null, new DecimalFormat());
	}

	public LabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, DecimalFormat numberFormat)
	{
		this(label, identifierLbl, engineeringUnitLbl, null, numberFormat);
	}

	public LabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, JLabel otherLbl) throws InterruptedException
	{
		this(label, identifierLbl, engineeringUnitLbl, otherLbl, new DecimalFormat());
	}

	/**
	 * The main label must be non-null because enable, disable and clearValue use it unchecked; the
	 * other three labels may be null.
	 */
	public LabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, JLabel otherLbl, DecimalFormat numberFormat)
	{
		_identifierLbl = identifierLbl;
		_engineeringUnitLbl = engineeringUnitLbl;

		_label = label;

		_otherLbl = otherLbl;

		_numberFormat = numberFormat;
	}

	public void clearValue()
	{
		// Only the main label is blanked; the identifier and unit labels keep their text.
		_label.setText("");
	}

	public void disable()
	{
		if (_engineeringUnitLbl != null)
		{
			_engineeringUnitLbl.setEnabled(false);
		}

		if (_otherLbl != null)
		{
			_otherLbl.setEnabled(false);
		}

		if (_identifierLbl != null)
		{
			_identifierLbl.setEnabled(false);
		}
		_label.setEnabled(false);
	}

	public void enable()
	{
		if (_engineeringUnitLbl != null)
		{
			_engineeringUnitLbl.setEnabled(true);
		}

		if (_otherLbl != null)
		{
			_otherLbl.setEnabled(true);
		}

		if (_identifierLbl != null)
		{
			_identifierLbl.setEnabled(true);
		}
		_label.setEnabled(true);
	}

	protected DecimalFormat getNumberFormat()
	{
		return _numberFormat;
	}

	public void setComponentValue(DataType value)
	{
		// Every update passes through setText, so a subclass that overrides setText changes how
		// each value is shown.
		setText(value.displayableString(_numberFormat));
	}

	protected void setText(String text)
	{
		_label.setText(text);
	}
}
