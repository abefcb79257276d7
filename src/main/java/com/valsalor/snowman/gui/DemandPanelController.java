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
 * This class has the responsibility for updating the display
 * based on the actual position demand source selected.
 */
public class DemandPanelController
	implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
	/**The panel it controls. */
	private final DemandPanel _demandPanel;
	/**Parameter used to determine which demand source is in use. */
	private Parameter _positionDemandSource;
	/**Parameter used to determine if fieldbus or analog. */
	private Parameter _activePositionDemand;
	
	/**
	 * Constructor.
	 */
	public DemandPanelController( DemandPanel demandPanel )
			throws InterruptedException
	{
		super();
		
		_demandPanel = demandPanel;
		
        // Listen to communications status changes so we can show when parameters are clear.
		Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
	}
	
	/**
	 * Not used.
	 */
	public void bandwidthNeeded()
	{
		// Do nothing
	}
	
	/**
	 * Not used.
	 */
	public void bandwidthNotNeeded()
	{
		// Do nothing
	}

	/**
	 * This handles the parameter value change updates.
	 */
	public boolean parameterChangedNotification()
	{
		// Notifications may arrive off the event dispatch thread, so panel changes are deferred to
		// it. The null checks inside cover the time before parametersAvailable() and after
		// parametersUnavailable().
		SwingUtilities.invokeLater(
				new Runnable()
				{
					public void run()
					{
						// make sure we are fully loaded with no null pointers.
						if (_positionDemandSource != null && _activePositionDemand != null &&
								_positionDemandSource.isValued() &&
								_activePositionDemand.isValued())
						{
							// With a primary source, or none, both rows are shown and "Active"
							// marks whichever demand the active-demand parameter reports. Any
							// other source shows one row only: the fieldbus row for fieldbus-only,
							// otherwise the analog row.
							if (_positionDemandSource.value().equals( Spc1.POSITION_DEMAND_SOURCE_ANALOG_PRIMARY ) ||
									_positionDemandSource.value().equals( Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_PRIMARY ) ||
									_positionDemandSource.value().equals( Spc1.POSITION_DEMAND_SOURCE_NONE ))
							{
								_demandPanel.showFieldbusAndAnalog();
								
								_demandPanel.setFieldbusActive( _activePositionDemand.value().equals( Spc1.ACTIVE_POSITION_DEMAND_FIELDBUS ) );
							}
							else
							{
								_demandPanel.setFieldbusOnlyVisibility(_positionDemandSource.value().equals( Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_ONLY ));
							}
						}
					} // END run()
				}
		); // END of anonymous class
		return false;
	}

	/**
	 * The parameter namespace is available again after a communication loss.
	 * So re-fetch the parameters we need to listen to and add
	 * ourselves as listeners and trigger the parameterChangedNotification()
	 * of this object to get things started.
	 */
	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
	{
        try
        {
            // Both references stay null until this point, and run() skips updates while either is
            // null.
            _positionDemandSource = paramNamespace.parameter( "_DemandParams._PositionDemandSource" );
            _activePositionDemand = paramNamespace.parameter( "_ActivePositionDemand" );
            
            // Change update rate to 250 mS
            Application.getSingleton().getLiveParamGroupMgr().addToGroup( _activePositionDemand, 250 );
           
    		// Listeners are added only after both parameters were found. A missing one ends in the
    		// RuntimeException below, and neither listener is added.
    		_positionDemandSource.addValueChangedListener( this );
    		_activePositionDemand.addValueChangedListener( this );
            
            // Force an update on startup because the parameter listeners are only
            // called when the value changes.
            _positionDemandSource.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
	}

	/**
	 * The parametes are unavailable again due to communication loss.  So
	 * remove all of our listeners and null out the references to the
	 * parameters (preparing them for reinitialization).
	 */
	public void parametersUnavailable()
	{
		// Handle if still null due to never being able to connect.
		if( _positionDemandSource != null )
		{
			// The listener is removed before the reference is nulled, so the old parameter stops
			// notifying. Any update already queued then sees null and does nothing.
			_positionDemandSource.removeValueChangedListener( this );
			_positionDemandSource = null;
		}
		if( _activePositionDemand != null )
		{
			_activePositionDemand.removeValueChangedListener( this );
			_activePositionDemand = null;
		}
	}
	
}
