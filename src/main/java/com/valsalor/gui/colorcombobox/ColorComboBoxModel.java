/*
 * Supplies a combo box model preloaded with thirteen java.awt.Color constants, each of which has a
 * display name registered in the ColorComboBoxCellRenderer map.
 */
package com.valsalor.gui.colorcombobox;

import java.awt.Color;

import javax.swing.DefaultComboBoxModel;

public class ColorComboBoxModel extends DefaultComboBoxModel {
	public ColorComboBoxModel() {
		super();

		addElement(Color.black);
		addElement(Color.blue);
		addElement(Color.cyan);
		addElement(Color.darkGray);
		addElement(Color.gray);
		addElement(Color.green);
		addElement(Color.lightGray);
		addElement(Color.magenta);
		addElement(Color.orange);
		addElement(Color.pink);
		addElement(Color.red);
		addElement(Color.white);
		addElement(Color.yellow);
	}
}
