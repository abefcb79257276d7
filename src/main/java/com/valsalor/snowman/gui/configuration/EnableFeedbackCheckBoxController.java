/*
 * Binds a check box to a single parameter as an on or off switch, with an optional inverse logic
 * mode. User clicks reach the base class's setParamValue, which is given the value string from
 * getValueFromComponent. An item listener writes "0" to the bound parameter whenever the box
 * becomes unchecked, including when setComponentValue clears it. Incoming values of three short or
 * character data types set the box, flipped in inverse mode. The box starts disabled until enable
 * is called.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;

public class EnableFeedbackCheckBoxController extends SingleParameterController implements ActionListener
{
    /**
     * Swing fires item events for programmatic setSelected calls that change the state, not only
     * for clicks, so a loaded value that unchecks the box also reaches setEnableFeedback.
     */
    class FeedbackItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            setEnableFeedback(isSelected());
        }
    }

    private final JCheckBox _checkBox;
    /**
     * When true, a checked box stands for "0" and an unchecked one for "1", both when reading from
     * and writing to the parameter.
     */
    private final boolean _isInverseLogic;

    public EnableFeedbackCheckBoxController(JCheckBox checkBox)
    {
        this(checkBox, false);
    }

    public EnableFeedbackCheckBoxController(JCheckBox     checkBox, boolean isInverseLogic)
    {
        _checkBox = checkBox;
        _isInverseLogic = isInverseLogic;
        // The action listener reacts to user clicks; the item listener added next reacts to any
        // change of the selected state.
        checkBox.addActionListener(this);

        // If we disable the feedback we want to make sure we set the enable to false.
        FeedbackItemListener feedbackListener = new FeedbackItemListener();
        checkBox.addItemListener(feedbackListener);

        // the default value is to disabled
        disable();
    }

    public void actionPerformed(ActionEvent e)
    {
        setParamValue();
    }

    public void clearValue()
    {
        /* This controller does not clear its value */
    }

    public void disable()
    {
        _checkBox.setEnabled(false);
    }

    public void enable()
    {
        _checkBox.setEnabled(true);
    }

    /**
     * Normal logic gives "1" when checked and "0" when unchecked; inverse logic swaps the two.
     */
    public String getValueFromComponent()
    {
        if (isSelected())
        {
            return (isInverseLogic() ? "0" : "1");
        }
        else
        {
            return (isInverseLogic() ? "1" : "0");
        }
    }

    /**
     * This gets the inverse logic flag. By default it is <code>false</code>
     * @return the inverse logic flag
     */
    protected boolean isInverseLogic()
    {
        return _isInverseLogic;
    }

    protected boolean isSelected()
    {
        return _checkBox.isSelected();
    }

    /**
     * Only an unchecked state writes anything; checking the box writes nothing here, leaving that
     * to the action listener.
     */
    protected void setEnableFeedback(boolean isSelected)
    {
        try
        {
            // A null _param means no parameter is bound yet, so nothing is written.
            if ((!isSelected) && (_param != null))
            {
                // The literal "0" is written whatever the inverse logic flag; an interrupt or a
                // parse failure skips the write without a message.
                _param.writeValue("0", LocalFormat.get());
            }
        }
        catch (InterruptedException e)
        {
        }
        catch (ParseException pe)
        {
        }
    }

    public void setComponentValue(DataType value)
    {
        boolean isSet;
        // The class is compared exactly, so subclasses of these data types fall through to the
        // early return.
        if (value.getClass() == UnsignedShortDataType.class)
        {
            // Any value other than the matching false constant counts as set.
            isSet = !value.equals(UNSIGNED_FALSE);
        }
        else if (value.getClass() == SignedShortDataType.class)
        {
            isSet = !value.equals(SIGNED_FALSE);
        }
        else if (value.getClass() == CharacterDataType.class)
        {
            isSet = !value.equals(CHARACTER_FALSE);
        }
        else
        {
            // Values of any other data type leave the check box as it was.
            return;
        }

        // Check for inverse logic
        if (isInverseLogic())
        {
            // Example: with inverse logic, a value equal to UNSIGNED_FALSE gives isSet true, which
            // flips to false and unchecks the box.
            isSet = !isSet;
        }

        // If this changes the state, it fires the item listener, so unchecking here also writes
        // "0" back to the parameter.
        setSelected(isSet);
    }

    protected void setSelected(boolean selected)
    {
        _checkBox.setSelected(selected);
    }
}
