/*
 * Turns a current range value into display text through a fixed table; the extra units label goes
 * to the base class.
 */
package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

public class CurrentRangeLabelController extends LabelController
{
    private static final String[] _currentRanges = new String[]{"Off", "\u00B110", "\u00B125", "\u00B150", "\u00B1100", "\u00B1250"};

    /**
     * Constructor.
     */
    public CurrentRangeLabelController(JLabel label, JLabel descriptionLabel, JLabel unitsLabel)
    {
        super(label, descriptionLabel, unitsLabel);
    }
    
    /**
     * Sets the value.
     */
    public void setComponentValue(DataType value)
    {
        // 0 gives "Off" and 2 gives "±25". A value over 5 makes the array access throw
        // ArrayIndexOutOfBoundsException.
        setText(_currentRanges[((UnsignedShortDataType)value).getValue()]);
    }
    
}
