/*
 * Binds one coordinate of one point in a Graph2D panel to a parameter value. Each incoming
 * DataType is rendered to text, parsed back to a double and written as either the X or the Y
 * coordinate of point _idx. Up to three optional labels are enabled and disabled together with the
 * panel. Every shorter constructor passes null for anything it omits and delegates to the
 * seven-argument one.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.Graph2D;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JLabel;

public class Graph2DPointController extends SingleParameterController
{
	private JLabel _label1;
	private JLabel _label2;
	private JLabel _label3;

	private final Graph2D _panel;
	private final DecimalFormat _numberFormat;
	private final boolean _isXCoor; 	// True if this controller controls an X coordinate.
	/**
	 * Index of the point within the Graph2D whose coordinate this controller writes; it is passed
	 * unchanged to setXCoorValue or setYCoorValue.
	 */
	private final int _idx;

	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, DecimalFormat numberFormat)
	{
		this(panel, isXCoor, idx, null, null, null, numberFormat);
	}

	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, JLabel label)
	{
		this(panel, isXCoor, idx, label, null, null, null);
	}

	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, JLabel label, DecimalFormat numberFormat)
	{
		this(panel, isXCoor, idx, label, null, null, numberFormat);
	}

	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, JLabel label1, JLabel label2)
	{
		this(panel, isXCoor, idx, label1, label2, null, null);
	}

	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, JLabel label1, JLabel label2, DecimalFormat numberFormat)
	{
		this(panel, isXCoor, idx, label1, label2, null, numberFormat);
	}

	/**
	 * Any label or the number format may be null. A null format makes setComponentValue use the
	 * value's default displayable string, while the panel must be non-null because enable and
	 * disable use it unchecked.
	 */
	public Graph2DPointController(Graph2D panel, boolean isXCoor, int idx, JLabel label1, JLabel label2, JLabel label3, DecimalFormat numberFormat)
	{
		_panel = panel;
		_label1 = label1;
		_label2 = label2;
		_label3 = label3;

		_isXCoor = isXCoor;
		_idx = idx;
		_numberFormat = numberFormat;
	}

	/**
	 * Does nothing, so the point keeps its last coordinate when the parameter is cleared.
	 */
	public void clearValue()
	{
	}

	public void disable()
	{
		if (_label3 != null)
			_label3.setEnabled(false);
		if (_label2 != null)
			_label2.setEnabled(false);
		if (_label1 != null)
			_label1.setEnabled(false);
		_panel.setEnabled(false);
	}

	public void enable()
	{
		if (_label3 != null)
			_label3.setEnabled(true);
		if (_label2 != null)
			_label2.setEnabled(true);
		if (_label1 != null)
			_label1.setEnabled(true);
		_panel.setEnabled(true);
	}

	protected void setComponentValue(double value)
	{
		if (_isXCoor)
		{
			_panel.setXCoorValue(_idx, value);
		}
		else
		{
			_panel.setYCoorValue(_idx, value);
		}
	}

	// This method does not throw on unparsable values; it falls back to 0.
	public void setComponentValue(DataType value)
	{
		try
		{
			// With a format set, the value is rendered through it before parsing, so the
			// coordinate reflects that format's text rather than the default rendering.
			if (_numberFormat != null)
			{
				setComponentValue(LocalFormat.parse(value.displayableString(_numberFormat)).doubleValue());
			}
			else
			{
				setComponentValue(LocalFormat.parse(value.displayableString()).doubleValue());
			}
		}
		catch (ParseException e)
		{
			setComponentValue((double) 0);
		}
	}
}
