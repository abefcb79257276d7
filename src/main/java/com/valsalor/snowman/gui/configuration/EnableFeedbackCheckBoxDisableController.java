/*
 * Binds a check box to one parameter while keeping the box greyed out: the constructor disables it
 * and hooks it up for both action and item events. A user action goes to the inherited
 * setParamValue, which reads the box through getValueFromComponent. Any tick change writes "0" to
 * the bound parameter. Values arriving from the parameter always untick the box.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;

public class EnableFeedbackCheckBoxDisableController extends SingleParameterController implements ActionListener {
    private final JCheckBox _checkBox;
    private final boolean _isInverseLogic;

    /**
     * Catches every selection change, whether from a click or from setSelected, and sends it on to
     * setEnableFeedback.
     */
    class FeedbackItemListener implements ItemListener {
        public void itemStateChanged(final ItemEvent e) { setEnableFeedback(); }
    }

    public EnableFeedbackCheckBoxDisableController(final JCheckBox checkBox) {
        this(checkBox, false);
    }

    public EnableFeedbackCheckBoxDisableController(final JCheckBox checkBox, final boolean isInverseLogic) {
        _checkBox = checkBox;
        _isInverseLogic = isInverseLogic;
        checkBox.addActionListener(this);
        FeedbackItemListener feedbackListener = new FeedbackItemListener();
        checkBox.addItemListener(feedbackListener);
        // The box starts disabled before any parameter is bound to this controller.
        disable();
    }

    public void actionPerformed(final ActionEvent e) { setParamValue(); }

    public void clearValue() {}

    public void disable() { _checkBox.setEnabled(false); }

    public void enable() { _checkBox.setEnabled(false); }

    /**
     * With normal logic, ticked gives "1" and unticked gives "0". Inverse logic swaps these, so
     * ticked gives "0" and unticked gives "1".
     */
    public String getValueFromComponent() { return isSelected() ? (isInverseLogic() ? "0" : "1") : (isInverseLogic() ? "1" : "0"); }

    protected boolean isInverseLogic() { return _isInverseLogic; }

    protected boolean isSelected() { return _checkBox.isSelected(); }

    protected void setEnableFeedback() {
        try {
            // Writes "0" through the inherited _param in the local number format, whatever the box
            // shows. Interrupt and parse failures are dropped without a trace.
            _param.writeValue("0", LocalFormat.get());
        } catch (InterruptedException e) {
        } catch (ParseException e) {
        }
    }

    /**
     * Ignores the incoming value and unticks the box. If the box was ticked, that change reaches
     * FeedbackItemListener, which writes "0" again.
     */
    public void setComponentValue(DataType value) { setSelected(false); }

    protected void setSelected(final boolean selected) { _checkBox.setSelected(selected); }
}
