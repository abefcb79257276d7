package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedIntegerDataType;

import javax.swing.JLabel;

public class ProductRevLabelController extends LabelController
{
    /**
     * Constructor.
     */
    public ProductRevLabelController(JLabel label, JLabel descriptionLabel)
    {
        super(label, descriptionLabel);
    }
    
    /**
     * Sets the value: the CANopen revision number, major revision in the high word and minor in the low word.
     */
    public void setComponentValue(DataType value)
    {
        // The value must be an UnsignedIntegerDataType, or the cast throws ClassCastException.
        long revision = ((UnsignedIntegerDataType)value).getValue();
        // For example, 0x00030002 is shown as 3.2.
        setText((revision >>> 16) + "." + (revision & 0xFFFF));
    }
    
}
