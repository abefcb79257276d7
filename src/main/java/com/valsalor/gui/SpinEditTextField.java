package com.valsalor.gui;

import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * A text field for a number, whose edits can be locked while a value is being written.
 */
public class SpinEditTextField extends JTextField {
    private DecimalFormat _numberFormat;

    public SpinEditTextField() {
        super();
    }

    /**
     * @param numberFormat the format of the number shown, may be null
     */
    public void setNumberFormat(DecimalFormat numberFormat) {
        _numberFormat = numberFormat;
    }

    /**
     * Allows or locks edits of the text.
     */
    public void setModifyEnabled(boolean enabled) {
        // Only editing by the user is locked. The field stays enabled, and its text can still be
        // set by code.
        setEditable(enabled);
    }
}
