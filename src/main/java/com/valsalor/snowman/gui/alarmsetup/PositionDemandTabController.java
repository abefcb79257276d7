/*
 * Shows or hides the "Position Demand" tab according to the position demand source parameter. The
 * constructor registers for communication status events. When parameters become available, the
 * controller subscribes to the source parameter and asks it to update. Each value change then
 * schedules work on the Swing thread that shows the tab for the analog primary and fieldbus
 * primary sources and removes it for any other value. When parameters become unavailable, it
 * unsubscribes and drops the parameter.
 */
package com.valsalor.snowman.gui.alarmsetup;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class PositionDemandTabController implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
	private final JPanel _positionDemandTabPanel;
	private final JTabbedPane _tabbedPane;
	
	/**
	 * Set in parametersAvailable and reset to null in parametersUnavailable.
	 */
	private Parameter _positionDemandSource;
	
	public PositionDemandTabController(JPanel positionDemandTabPanel, JTabbedPane tabbedPane) throws InterruptedException
	{
		_positionDemandTabPanel = positionDemandTabPanel;
		_tabbedPane = tabbedPane;
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}
	
	public void bandwidthNeeded()
	{}
	
	public void bandwidthNotNeeded()
	{}
	
	public boolean parameterChangedNotification()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_ANALOG_PRIMARY) ||
					_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_PRIMARY) )
				{
					// indexOfTab returns -1 when no tab has this title, so repeated notifications
					// for a primary source do not insert the tab twice.
					if (_tabbedPane.indexOfTab("Position Demand") == -1)
					{
						_tabbedPane.insertTab("Position Demand", null, _positionDemandTabPanel, null, 0);
						// The tab was just inserted at index 0, so this lookup finds that new tab
						// and colors it.
						_tabbedPane.setBackgroundAt(_tabbedPane.indexOfTab("Position Demand"), SystemColor.control);
					}	
						
				}
				else
				{
					_tabbedPane.remove(_positionDemandTabPanel);
				}
			}
		});
		return false;
	}

	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{
		try
		{
			_positionDemandSource = paramNamespace.parameter("_DemandParams._PositionDemandSource");
			// The listener is added before updateValue, so the value that updateValue produces
			// reaches parameterChangedNotification and sets the initial tab state.
			_positionDemandSource.addValueChangedListener(this);
			_positionDemandSource.updateValue();
		}
		catch (ParameterNotAvailableException e)
		{
			// Only the message of the missing-parameter exception is kept in the unchecked
			// exception.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void parametersUnavailable()
	{
		if (_positionDemandSource != null)
		{
			_positionDemandSource.removeValueChangedListener(this);
			_positionDemandSource = null;
		}
	}
}
