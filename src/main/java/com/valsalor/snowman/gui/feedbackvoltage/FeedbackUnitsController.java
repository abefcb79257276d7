/*
 * Maps a feedback type code to the units text of one label. Code 1 shows "mA", codes 2, 3 and 4
 * show "Vrms", and code 5 shows "Vdc". Code 0, or any other value, clears the label. The codes are
 * compared with equals against fixed UnsignedShortDataType constants.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.gui.controllers.LabelController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

/**
 * Controller to set the JLabel with units
 *
 */
public class FeedbackUnitsController extends LabelController
{

	////////////////////////////////////////////////////////////////////////////////////
	// Member:
	////////////////////////////////////////////////////////////////////////////////////
	private static final UnsignedShortDataType FEEDBACK_TYPE_NONE=new UnsignedShortDataType(0);
	private static final UnsignedShortDataType FEEDBACK_TYPE_4_20=new UnsignedShortDataType(1);
	private static final UnsignedShortDataType FEEDBACK_TYPE_A_ONLY=new UnsignedShortDataType(2);
	private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B=new UnsignedShortDataType(3);
	private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B=new UnsignedShortDataType(4);
	private static final UnsignedShortDataType FEEDBACK_TYPE_DC_VOLTS=new UnsignedShortDataType(5);
	
  
	////////////////////////////////////////////////////////////////////////////////////
	// Constructor methods:
	////////////////////////////////////////////////////////////////////////////////////

	/**
	 *	FeedbackUnitsController constructor.
	 * @param label the label that shows the units
	 */
	public FeedbackUnitsController(final JLabel label)
	{
		// The cast selects the two-JLabel constructor, because a bare null would also fit the
		// two-argument overload that takes a label and a number format; no caption label is
		// passed.
		super(label, (JLabel) null);
	}


  ////////////////////////////////////////////////////////////////////////////////////
  // Overriden methods:
  ////////////////////////////////////////////////////////////////////////////////////


	/**
	 * Sets the units text matching the given feedback type.
	 * @param newValue the feedback type
	 *
	 * @docgen arguments
	 */
	public void setComponentValue(final DataType newValue)
	{
		// equals is called on newValue, so a null value throws instead of clearing the text.
		// Example: a type value of 3 fails the first two tests and sets "Vrms".
		if (newValue.equals(FEEDBACK_TYPE_4_20))
		{
			setText("mA");
		}
		else if (newValue.equals(FEEDBACK_TYPE_A_ONLY))
		{
			setText("Vrms");
		}
		else if (newValue.equals(FEEDBACK_TYPE_A_MINUS_B))
		{
			setText("Vrms");			
		}
		else if (newValue.equals(FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B))
		{
			setText("Vrms");
		}
		else if (newValue.equals(FEEDBACK_TYPE_DC_VOLTS)) //DC volts
		{
			setText("Vdc");
		}
		else
		{
			// Reached for code 0 and for any value equal to none of the codes 1 to 5.
			setText("");
		}
	}
}
