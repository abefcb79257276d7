/*
 * Turns the numeric position demand source parameter into display text for a label by indexing a
 * fixed table.
 */
package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

/**
 * Controller for the Spc4 position demand source label.
 */
public class Spc4PositionDemandSourceLabelController extends LabelController
{
    /**
     * The raw parameter value is the index, so the order here decides which text each value gets:
     * 0 gives "None" and 4 gives the CANopen primary entry.
     */
    private static final String[] _positionDemandSources = new String[]
    {
        "None",
        "Analog Only",
        "CANopen Only",
        "Analog Primary with CANopen Backup",
        "CANopen Primary with Analog Backup"
    };

    public Spc4PositionDemandSourceLabelController(JLabel label, JLabel descriptionLabel)
    {
        super(label, descriptionLabel);
    }

    public void setComponentValue(DataType value)
    {
        // A value of 3 shows "Analog Primary with CANopen Backup". A value above 4 falls outside
        // the table and throws ArrayIndexOutOfBoundsException.
        setText(_positionDemandSources[((UnsignedShortDataType)value).getValue()]);
    }
}
