/*
 * Turns a controller type value into display text by using it as an index into a fixed table of
 * names.
 */
package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

public class ControllerTypeLabelController extends LabelController
{
    private static final String[] _controllerTypes = new String[]{"None", "Proportional", "P", "PI", "PI with Lag", "PI with Lead-Lag"};

    /**
     * Constructor.
     */
    public ControllerTypeLabelController(JLabel label, JLabel descriptionLabel)
    {
        super(label, descriptionLabel);
    }
    
    /**
     * Sets the value.
     */
    public void setComponentValue(DataType value)
    {
        // 0 gives "None" and 3 gives "PI". A value over 5 makes the array access throw
        // ArrayIndexOutOfBoundsException.
        setText(_controllerTypes[((UnsignedShortDataType)value).getValue()]);
    }
    
}
