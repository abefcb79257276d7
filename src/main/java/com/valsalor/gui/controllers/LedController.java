/*
 * Shows a boolean-like parameter as an LED by swapping a label between an on icon and an off icon.
 * Zero-valued unsigned short and character values and BooleanDataType.FALSE select the off icon.
 * Any other value of those three types selects the on icon.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.GuiResources;
import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.Icon;
import javax.swing.JLabel;

public class LedController extends SingleParameterController
{
	private final JLabel _ledLabel;
	private final Icon _onIcon;
	private final Icon _offIcon;

	public LedController(JLabel label, Icon onIcon, Icon offIcon)
	{
		_ledLabel = label;
		// While disabled, the label shows GuiResources.BLANK_ICON instead of a greyed copy of its
		// current icon.
		_ledLabel.setDisabledIcon(GuiResources.BLANK_ICON);
		_onIcon = onIcon;
		_offIcon = offIcon;
	}

	public void clearValue()
	{
	}

	public void disable()
	{
		_ledLabel.setEnabled(false);
	}

	public void enable()
	{
		_ledLabel.setEnabled(true);
	}

	public String getValueFromComponent()
	{
		throw new RuntimeException("You is retarded.");
	}

	protected void iconOff()
	{
		_ledLabel.setIcon(_offIcon);
	}

	protected void iconOn()
	{
		_ledLabel.setIcon(_onIcon);
	}

	public void setComponentValue(DataType value)
	{
		// Classes are compared exactly, so subclasses of these types and any other type leave the
		// icon unchanged.
		if (value.getClass() == UnsignedShortDataType.class)
		{
			if (value.equals(UNSIGNED_FALSE))
			{
				iconOff();
			}
			else
			{
				iconOn();
			}
		}
		else if (value.getClass() == CharacterDataType.class)
		{
			if (value.equals(CHARACTER_FALSE))
			{
				iconOff();
			}
			else
			{
				iconOn();
			}
		}
		else if (value.getClass() == BooleanDataType.class)
		{
			if (value.equals(BooleanDataType.FALSE))
					{
						iconOff();
					}
					else
					{
						iconOn();
					}
		}
	}
}
