/*
 * Shows whether the servo is forward or reverse acting by turning a numeric parameter value into
 * one of two fixed phrases on a label. The constructors only pass their labels and number format
 * up to LabelController. The single override changes how an incoming value is displayed.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import java.text.DecimalFormat;

import javax.swing.JLabel;

public class ForwardReverseActingLabelController extends LabelController
{
    /**
     * Reference value that each update is compared against; only a value equal to unsigned short 0
     * counts as forward acting.
     */
    private final UnsignedShortDataType FORWARD_ACTING = new UnsignedShortDataType(0);

    public ForwardReverseActingLabelController(JLabel label, DecimalFormat numberFormat)
    {
        super(label, numberFormat);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl)
    {
        super(label, identifierLbl);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl, DecimalFormat numberFormat)
    {
        super(label, identifierLbl, numberFormat);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl)
    {
        super(label, identifierLbl, engineeringUnitLbl);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, DecimalFormat numberFormat)
    {
        super(label, identifierLbl, engineeringUnitLbl, numberFormat);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, JLabel otherLbl) throws InterruptedException
    {
        super(label, identifierLbl, engineeringUnitLbl, otherLbl);
    }

    public ForwardReverseActingLabelController(JLabel label, JLabel identifierLbl, JLabel engineeringUnitLbl, JLabel otherLbl, DecimalFormat numberFormat)
    {
        super(label, identifierLbl, engineeringUnitLbl, otherLbl, numberFormat);
    }

    /**
     * Any value not equal to FORWARD_ACTING, for example 1, shows the reverse phrase, so there is
     * no third state. A null value fails at equals with a NullPointerException. The number format
     * given to a constructor plays no part in this text.
     */
    @Override
    public void setComponentValue(DataType value)
    {
        if(value.equals(FORWARD_ACTING))
            setText("Forward Acting Control");
        else
            setText("Reverse Acting Control");
    }
}
