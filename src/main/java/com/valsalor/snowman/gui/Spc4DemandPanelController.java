/*
 * Keeps a demand panel's fieldbus and analog sections in step with two device parameters. The
 * constructor registers for communication status. parametersAvailable then looks the parameters
 * up, subscribes to their value changes and asks for a fresh source value, and
 * parametersUnavailable unsubscribes and clears them. Each value change arrives in
 * parameterChangedNotification, which updates the panel on the Swing event thread.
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
 * Shows or hides the fieldbus demand panel based on parameter values.
 */
public class Spc4DemandPanelController implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
    private final Spc4DemandPanel _demandPanel;
    /**
     * Both fields are null until parametersAvailable runs, and null again after
     * parametersUnavailable.
     */
    private Parameter _positionDemandSource, _activePositionDemand;
    
    public Spc4DemandPanelController(Spc4DemandPanel demandPanel) throws InterruptedException
    {
        _demandPanel = demandPanel;
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
    }

    public void bandwidthNeeded()
    {
        // We don't care
    }

    public void bandwidthNotNeeded()
    {
        // We don't care
    }

    public boolean parameterChangedNotification()
    {
        // The update is queued instead of run on the notifying thread because it changes Swing
        // components, and it reads the fields only when it actually runs.
        SwingUtilities.invokeLater(new Runnable() { public void run() {
            // Skips the update until both parameters hold a value, so the first notification after
            // connecting may change nothing.
            if (!_positionDemandSource.isValued() || !_activePositionDemand.isValued())
            {
                return;
            }
            // For these three sources both sections are shown, and only the fieldbus active flag
            // follows the active demand. For any other source, fieldbus-only visibility is set
            // true just when the source is fieldbus only.
            if (_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_ANALOG_PRIMARY) ||
                _positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_PRIMARY) ||
                _positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_NONE))
            {
                _demandPanel.showFieldbusAndAnalog();
                _demandPanel.setFieldbusActive(_activePositionDemand.value().equals(Spc1.ACTIVE_POSITION_DEMAND_FIELDBUS));
            }
            else
            {
                _demandPanel.setFieldbusOnlyVisibility(_positionDemandSource.value().equals(Spc1.POSITION_DEMAND_SOURCE_FIELDBUS_ONLY));
            }
        }});
        return false;
    }

    public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            _positionDemandSource = paramNamespace.parameter("_DemandParams._PositionDemandSource");
            _activePositionDemand = paramNamespace.parameter("_ActivePositionDemand");
            // Only the active demand is added to the live group, with 250. The source is read once
            // by updateValue below and afterwards only through change notifications.
            Application.getSingleton().getLiveParamGroupMgr().addToGroup(_activePositionDemand, 250);

            _positionDemandSource.addValueChangedListener(this);
            _activePositionDemand.addValueChangedListener(this);
            // Requests a current source value so that a notification follows without waiting for a
            // change on the device.
            _positionDemandSource.updateValue();
        }
        catch (ParameterNotAvailableException e)
        {
            // Only the message of the lookup failure is kept; the original exception is not
            // attached as the cause.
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
        if (_activePositionDemand != null)
        {
            _activePositionDemand.removeValueChangedListener(this);
            _activePositionDemand = null;
        }
    }
}
