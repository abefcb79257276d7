package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;

import javax.swing.JLabel;

/**
 * A controller to set the visibility of the B-Coil Feedback JLabels
 * If the label array is null, this controller is just ignored.
 *
 */
class Spc3CoilBVisibilityController extends SingleParameterController
{
	////////////////////////////////////////////////////////////////////////////////////
	// Members:
	////////////////////////////////////////////////////////////////////////////////////

  /**
   * Array of Labels this controller should set the visibility of
   */
  protected final JLabel[] _labels;

	/**
	 * feedback types that use the B coil
	 */

	private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B=new UnsignedShortDataType(3);
	/**
	 * Only codes 3 and 4 use the B input; every other code hides the labels.
	 */
	private static final UnsignedShortDataType FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B=new UnsignedShortDataType(4);

	/**
	 * Constructor
	 * @param labels the JLabels this controller will set the visibility of
	 *
	 * @docgen arguments
	 */
	public Spc3CoilBVisibilityController(final JLabel[] labels)
	{
		// The array is stored as given, not copied. A null array turns every visibility change
		// into a no-op.
		_labels=labels;
	}


	/**
	 * Hides the labels
	 */
	public void clearValue()
	{
		// Clearing hides the B labels instead of blanking their text.
		setVisible(false);
	}

	/**
	 * Does nothing
	 */
	public void disable()
	{
	}

	/**
	 * Does nothing
	 */
	public void enable()
	{
	}


  ////////////////////////////////////////////////////////////////////////////////////
	// Overriden methods:
  ////////////////////////////////////////////////////////////////////////////////////

	public void setComponentValue(final DataType newValue)
	{
		// newValue must not be null, because equals is called on it.
		final boolean isVisible= newValue.equals(FEEDBACK_TYPE_A_MINUS_B) ||
								             newValue.equals(FEEDBACK_TYPE_A_MINUS_B_DIV_A_PLUS_B);
		setVisible(isVisible);
	}


  ////////////////////////////////////////////////////////////////////////////////////
	// Helper methods:
  ////////////////////////////////////////////////////////////////////////////////////
  protected void setVisible(final boolean isVisible)
  {
    if (_labels ==null)
    {
      return;
    }
    for (int i = 0; i < _labels.length; i++)
    {
	    // Every element must be non-null, or this loop throws part way through.
	    _labels[i].setVisible(isVisible);
    }
  }
}
