/*
 * Turns a feedback type value into display text by using it as an index into a fixed table of
 * names.
 */
package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

public class FeedbackTypeLabelController extends LabelController
{
    private static final String[] _feedbackTypes = new String[]{"None", "4-20 mA", "A Only", "A - B", "(A - B) / (A + B)", "DC Voltage"};

    /**
     * Constructor.
     */
    public FeedbackTypeLabelController( JLabel label, JLabel descriptionLabel )
    {
        super( label, descriptionLabel );
    }
    
    /**
     * Sets the value.
     */
    public void setComponentValue( DataType value )
    {
        // 1 gives "4-20 mA" and 4 gives "(A - B) / (A + B)". A value over 5 makes the array access
        // throw ArrayIndexOutOfBoundsException.
        setText( _feedbackTypes[ ( (UnsignedShortDataType)value ).getValue() ] );
    }
    
}
