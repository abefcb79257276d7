/*
 * Watches the "_FeedbackParams._Feedback2Type" parameter and, on each change, shows the panel's
 * two channel rows unless that value equals Spc1.FEEDBACK_2_TYPE_NONE. The constructor registers
 * with the application singleton for communication status. parametersAvailable attaches to the
 * parameter and parametersUnavailable detaches, so the pair can repeat across reconnections.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.SwingUtilities;

/**
 * Controller for the position panel to show/hide the channel2 components depending on what mode the system is in.
 */
public class PositionPanelController implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
	/**
	 * Null before parameters are available and again after parametersUnavailable.
	 */
	private Parameter _feedback2Type;
	private Parameter _calibrationStatus;
	private final PositionPanel _positionPanel;
	
	/**
	 * PositionPanelController constructor.
	 * 
	 * @param positionPanel The panel to control.
	 * @throws InterruptedException If interrupted while adding the listener.
	 */
	public PositionPanelController(PositionPanel positionPanel)
		throws InterruptedException
	{
		_positionPanel = positionPanel;	
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.parameter.ParameterValueChangedListener#parameterChangedNotification()
	 */
	public boolean parameterChangedNotification()
	{
		// The visibility change is queued onto the Swing event dispatch thread, and the
		// parameter's value is read when that task runs, not when the notification arrives.
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				_positionPanel.setDualVisibility(!(_feedback2Type.value().equals(Spc1.FEEDBACK_2_TYPE_NONE)));
			}
		});
		
		return false;
	}

	/* (non-Javadoc)
	 * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersAvailable(com.valsalor.servlink.parameternamespace.ParameterNamespace)
	 */
	public void parametersAvailable(ParameterNamespace paramNamespace)
		throws InterruptedException
	{
		try
		{
			_feedback2Type = paramNamespace.parameter("_FeedbackParams._Feedback2Type");
			_feedback2Type.addValueChangedListener(this);
			// The listener is attached before updateValue is called, so any change notification
			// caused by this read reaches this controller.
			_feedback2Type.updateValue();
		}
		catch(ParameterNotAvailableException pnae)
		{
			// Only the lookup failure's message is kept; the original exception is not chained as
			// the cause.
			throw new RuntimeException(pnae.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersUnavailable()
	 */
	public void parametersUnavailable()
	{
		// The null check covers an unavailable event that comes before any available one, and
		// clearing the field lets a later parametersAvailable attach afresh.
		if(_feedback2Type != null)
		{
			_feedback2Type.removeValueChangedListener(this);
			_feedback2Type = null;
		}
	}
	/* (non-Javadoc)
	 * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNeeded()
	 */
	public void bandwidthNeeded()
	{
		
	}
	/* (non-Javadoc)
	 * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNotNeeded()
	 */
	public void bandwidthNotNeeded()
	{	
	}
}
