package com.valsalor.snowman.gui.calibration;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Basic arrow button pointing north.
 *
 */
public class ArrowButton extends BasicArrowButton
{
	/**
	 * Always points north; this constructor offers no other direction.
	 */
	public ArrowButton()
	{	
		super(BasicArrowButton.NORTH);
	}
}
