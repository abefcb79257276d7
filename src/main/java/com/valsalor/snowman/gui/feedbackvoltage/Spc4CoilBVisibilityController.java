/*
 * Shows or hides a group of labels according to a feedback type value: they are visible only when
 * the value equals UnsignedShortDataType 3 or 4, and they are hidden when the value is cleared.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

class Spc4CoilBVisibilityController extends SingleParameterController
{
    /**
     * The array is stored by reference, not copied. If it is null, visibility calls do nothing,
     * but each element must be non-null.
     */
    protected final JLabel[] _labels;
    private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B =
            new UnsignedShortDataType(3);

    private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B =
            new UnsignedShortDataType(4);

    public Spc4CoilBVisibilityController(final JLabel[] labels)
    {
        _labels = labels;
    }

    /**
     * Clears the current value by hiding the labels.
     */
    public void clearValue()
    {
        setVisible(false);
    }
    /**
     * Enable and disable leave the labels untouched; this controller changes only their
     * visibility.
     */
    public void disable(){}

    public void enable(){}

    /**
     * The B coil labels are only shown for the feedback types that use input B.
     */
    public void setComponentValue(DataType aValue)
    {
        // aValue must not be null, since equals is called on it. For example, a value of 2 hides
        // the labels and a value of 4 shows them.
        boolean isVisible = aValue.equals(FEEDBACK_TYPE_A_MINUS_B) ||
                aValue.equals(FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B);
        setVisible(isVisible);
    }

    protected void setVisible(boolean isVisible)
    {
        if(_labels == null) return;
        for (int i = 0; i < _labels.length; i++)
        {
            _labels[i].setVisible(isVisible);
        }
    }
}
