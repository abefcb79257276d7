/*
 * Shows the application id in a label while parameters are available and clears it when they are
 * not. The constructor registers the object with the Application singleton as a communication
 * status listener, so parametersAvailable and parametersUnavailable drive the label from then on.
 * The bandwidth callbacks do nothing. Each update is queued onto the Swing event thread, where the
 * text and the enabled state of both labels change together.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ApplicationIdLabelController extends LabelController implements ParameterCommunicationStatusListener
{

    /**
     * References to the labels passed to the base constructor, kept so the queued Runnables can
     * reach them.
     */
    private JLabel _label;
    private JLabel _descriptionLabel;
    
    public ApplicationIdLabelController(JLabel label, JLabel descriptionLabel) throws InterruptedException
    {
        super(label, descriptionLabel);
        
        _label = label;
        _descriptionLabel = descriptionLabel;
        
        // This registration is the only link to communication status changes, and no code here
        // removes it.
        Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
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

    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersAvailable(com.valsalor.servlink.parameternamespace.ParameterNamespace)
     */
    public void parametersAvailable(ParameterNamespace namespace) throws InterruptedException
    {
        // Read on the notifying thread and held final so the Runnable can capture it. The label
        // itself changes later, on the event thread.
        final String applicationId = Application.getSingleton().getApplicationId().toString();
        SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        setSoftwarePartNumberEnable(true);
                        _label.setText( applicationId );
                    }
                }
        );
    }

    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersUnavailable()
     */
    public void parametersUnavailable() throws InterruptedException
    {
        SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        // Both callbacks queue their work through invokeLater, which runs tasks in
                        // the order they were queued. So a loss that quickly follows availability
                        // still ends with an empty, disabled label.
                        _label.setText( "" );
                        setSoftwarePartNumberEnable(false);
                    }
                }
        );
        
    }
        
    /**
     * The value label and the description label are always enabled or disabled together.
     */
    private void setSoftwarePartNumberEnable( boolean enabled )
    {
        _descriptionLabel.setEnabled(enabled);
        _label.setEnabled(enabled);
    }
    
}
