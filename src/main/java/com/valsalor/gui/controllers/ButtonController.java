package com.valsalor.gui.controllers;

import com.valsalor.servlink.datatype.DataType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Button with no state of its own that writes a fixed value each time it is pressed.
 */
public class ButtonController extends SingleParameterController implements
    ActionListener {
  protected final JButton _button;

	/**
	 * Every press writes "1", whatever the parameter currently holds.
	 */
	private final static String RESET_ALL = "1";

  public ButtonController(final JButton button) {
    _button = button;
    button.addActionListener(this);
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
    _button.setEnabled(false);
  }

  public void enable() {
    _button.setEnabled(true);
  }

  /**
   * Get the value written when the button is pressed.
   * 
   * @return value
   */
  public String getValueFromComponent() {
		return RESET_ALL;
  }

  public void setComponentValue(DataType value) {
  	// Do not do anything here; there is no component value to set!
  }  
}
