/*
 * Keeps a radio button panel and an array of enumerated strings in step. A parameter value selects
 * the button whose string equals the value's displayable text, and a user selection writes the
 * matching string back to the parameter. Panel indices run one above array indices, so array index
 * 0 is panel index 1.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.servlink.datatype.DataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RadioButtonController extends SingleParameterController implements ActionListener
{
	protected final RadioButtonPanel _buttonPanel;
	private final String[] _enumeratedValues;

	public RadioButtonController(RadioButtonPanel buttonPanel, String[] enumeratedValues)
	{
		_enumeratedValues = enumeratedValues;

		_buttonPanel = buttonPanel;
		_buttonPanel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent event)
	{
		// The radio button selection changed, write the new value to the parameter.
		setParamValue();
	}

	public void clearValue()
	{

	}

	public void disable()
	{
		_buttonPanel.setEnabled(false);
	}

	public void enable()
	{
		_buttonPanel.setEnabled(true);
	}

	protected int getSelectedIndex()
	{
		return _buttonPanel.getSelectedIndex() - 1;
	}

	public String getValueFromComponent()
	{
		return _enumeratedValues[getSelectedIndex()];
	}

	public void setComponentValue(DataType value)
	{
		for (int i = 0; i < _enumeratedValues.length; i++)
		{
			// A value that matches no string leaves the selection unchanged; with duplicate
			// strings, the first match wins.
			if (_enumeratedValues[i].equals(value.displayableString()))
			{
				setSelectedIndex(i);
				break;
			}
		}
	}

	protected void setSelectedIndex(int idx)
	{
		_buttonPanel.setSelectedIndex(idx + 1);
	}

}
