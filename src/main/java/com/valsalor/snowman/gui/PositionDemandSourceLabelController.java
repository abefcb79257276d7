/*
 * Shows the position demand source parameter as text by using its unsigned short value as an index
 * into a fixed table of five names.
 */
package com.valsalor.snowman.gui;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

public class PositionDemandSourceLabelController extends LabelController {
	private static final String[] _positionDemandSources = {
		"None",
		"Analog Only",
		"DeviceNet Only",
		"Analog Primary with DeviceNet Backup",
		"DeviceNet Primary with Analog Backup"
	};
	
	public PositionDemandSourceLabelController(
			JLabel component,
			JLabel descriptionLabel) {
		super(component, descriptionLabel);
	}
	
	
	@Override
	public void setComponentValue(DataType value) {
		// The value must be an UnsignedShortDataType from 0 to 4. For example, 0 shows "None" and
		// 3 shows "Analog Primary with DeviceNet Backup". A value outside that range fails the
		// array index.
		this.setText(_positionDemandSources[((UnsignedShortDataType)value).getValue()]);
	}
}
