/*
 * Maps individual bits of an integer parameter onto an array of radio button panels, one panel per
 * entry of _bitNumbers. Panel index 2 means the bit is set and index 1 means it is clear. Any
 * panel action writes the parameter back. The integer is rebuilt so that bits no panel owns keep
 * their current value.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

public class RadioButtonPanelArrayController extends SingleParameterController 
{
	private final RadioButtonPanel[] _radioButtonPanels;
	/**
	 * Parallel to _radioButtonPanels: entry i is the bit position that panel i controls, so this
	 * array must be at least as long as the panel array.
	 */
	private final int[] _bitNumbers;

	class RadioButtonPanelListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			setValue();
		}
	}

	public RadioButtonPanelArrayController(RadioButtonPanel[] radioButtonPanels, int[] bitNumbers) 
	{
		_radioButtonPanels = radioButtonPanels;
		_bitNumbers = bitNumbers;

		RadioButtonPanelListener radioButtonPanelListener = new RadioButtonPanelListener();
		for (int i = 0; i < _radioButtonPanels.length; ++i)
		{
			_radioButtonPanels[i].addActionListener(radioButtonPanelListener);
		}
	}

	private static int bitMask(int bitNumber)
	{
		// Java uses only the low five bits of an int shift distance, so bit number 32 behaves as
		// bit 0.
		return 1 << bitNumber;
	}
	
	public void clearValue() 
	{

	}

	public void disable() 
	{
		for (int i = 0; i < _radioButtonPanels.length; ++i)
		{
			_radioButtonPanels[i].setEnabled(false);
		}		
	}

	public void enable() 
	{
		for (int i = 0; i < _radioButtonPanels.length; ++i)
		{
			_radioButtonPanels[i].setEnabled(true);
		}
	}

	public String getValueFromComponent() 
	{
		int value = 0;
		try 
		{
			int paramValue = LocalFormat.parse(getParameterValue().displayableString()).intValue();

			for (int i = 0; i < _radioButtonPanels.length; ++i)
			{
				if (_radioButtonPanels[i] != null && _radioButtonPanels[i].getSelectedIndex() == 2)
				{					
					value |= bitMask(_bitNumbers[i]);
				}
				// Clearing every owned bit from the current value and then OR-ing in the selected
				// ones preserves the other bits. Example: with parameter value 10, owned bits 1
				// and 2, and only bit 2 selected, value is 4, paramValue becomes 8, and the result
				// is 12.
				paramValue &= inverseBitMask(_bitNumbers[i]);
			}
			value |= paramValue;
		} 
		catch (ParseException e) 
		{
			System.out.println("RadioButtonPanelArrayController: Unable to parse integer value " + getParameterValue().displayableString());
		}

		return Integer.toString(value);	
	}

	private static int inverseBitMask(int bitNumber) 
	{ 
		int mask = ~0; // All bits set.
		
		// For bit 3 this yields all ones except 0b1000, which is -9.
		return mask ^ (1 << bitNumber);
	}

	public void setComponentValue(DataType value) 
	{
		for (int i = 0; i < _radioButtonPanels.length; ++i)
		{
			try 
			{
				int integerValue = LocalFormat.parse(value.displayableString()).intValue();
				int mask = bitMask(_bitNumbers[i]);
				int onOff = integerValue & mask; 
				
				_radioButtonPanels[i].setSelectedIndex((onOff == 0 ? 1 : 2));
			} 
			catch (ParseException e) 
			{
				System.out.println("RadioButtonPanelArrayController: Unable to parse integer value " + value.displayableString());
			}
		}
	}

	private void setValue()
	{
		// Ignore panel events while no parameter value is available.
		if (!isParameterAvailable() || super.getParameterValue() == null)
		{
			return;
		}

		setParamValue();
	}	
}
