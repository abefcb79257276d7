/*
 * Binds one checkbox to a parameter that holds a 0/1 value, with an option to invert the meaning.
 * A click writes the parameter through setParamValue(), which reads the string from
 * getValueFromComponent(). Values arriving from the parameter set the tick through
 * setComponentValue(). The checkbox starts disabled until enable() is called.
 */
package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class CheckBoxController extends SingleParameterController implements
    ActionListener {
  private final JCheckBox _checkBox;
  /**
   * When true, a ticked box means the parameter is 0, and a parameter value of 0 ticks the box.
   */
  private final boolean _isInverseLogic;

  public CheckBoxController(final JCheckBox checkBox) {
    this(checkBox, false);
  }

  public CheckBoxController(final JCheckBox checkBox,
      final boolean isInverseLogic) {
    _checkBox = checkBox;
    _isInverseLogic = isInverseLogic;
    checkBox.addActionListener(this);
    // The checkbox stays disabled until the parameter is ready and enable() is called.
    disable();
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e) {
    setParamValue();
  }

  public void clearValue() {
  }

  public void disable() {
    _checkBox.setEnabled(false);
  }

  public void enable() {
    _checkBox.setEnabled(true);
  }

  /**
   * Get the value from the checkbox component.
   * 
   * @return value
   */
  public String getValueFromComponent() {
    // Inverse logic flips the written digit; for example, a ticked box with _isInverseLogic true
    // writes "0".
    if (isSelected()) {
      return isInverseLogic() ? "0" : "1";
    } else {
      return isInverseLogic() ? "1" : "0";
    }
  }

  protected boolean isInverseLogic() {
    return _isInverseLogic;
  }

  protected boolean isSelected() {
    return _checkBox.isSelected();
  }

  public void setComponentValue(DataType value) {
    boolean isSet;
    // For the three supported types, any value other than that type's false constant counts as
    // set. Any other data type returns early and leaves the box unchanged.
    if (value.getClass() == UnsignedShortDataType.class) {
      isSet = !value.equals(UNSIGNED_FALSE);
    } else if (value.getClass() == SignedShortDataType.class) {
      isSet = !value.equals(SIGNED_FALSE);
    } else if (value.getClass() == CharacterDataType.class) {
      isSet = !value.equals(CHARACTER_FALSE);
    } else {
      return;
    }
    // The inversion is applied after decoding, mirroring getValueFromComponent(), so a value read
    // back and written again keeps the same meaning.
    if (isInverseLogic()) {
      isSet = !isSet;
    }
    setSelected(isSet);
  }

  protected void setSelected(final boolean selected) {
    // Setting the state this way does not fire an ActionEvent, so showing an incoming value does
    // not write it back through actionPerformed().
    _checkBox.setSelected(selected);
  }
}
