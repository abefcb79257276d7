/*
 * Ties the manual stroke window's lifetime to the SPC's manual stroke calibration request. The
 * constructor hooks the window's closing event, subscribes to communication status, sends the
 * MANUAL_STROKE request, and then subscribes to calibration status updates. A user close sends
 * NO_REQUEST before saving the window position and disposing the window. Lost communication, or a
 * calibration status that does not change, shows a dialog on the Swing event thread and runs the
 * same close without sending NO_REQUEST. Both of those paths check isShowing, so a window that is
 * already disposed is left alone.
 */
package com.valsalor.snowman.gui.manualstroke;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.snowman.application.Spc1;
import com.valsalor.snowman.calibration.CalibrationStatusUpdateListener;
import com.valsalor.snowman.calibration.SpcCalibration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.SwingUtilities;

/**
 * ManualStrokeWindowController is a controller of the Manual Stroke Window.
 * It listens for close operations on the window to ensure the the SPC is
 * notified that manual stroke is no longer active.
 */
public class ManualStrokeWindowController implements    CalibrationStatusUpdateListener,
                                                        ParameterCommunicationStatusListener
{
    /**
     * Both references are fixed at construction and shared by the anonymous listeners below.
     */
    private final ManualStrokeWindow _manualStrokeWindow;
    private final Spc1 _controlApp;
    
    /**
     * Constructs a manual stroke window controller with the specified window and control application.
     *
     */
    public ManualStrokeWindowController(ManualStrokeWindow manualStrokeWindow, Spc1 controlApp) throws InterruptedException
    {
        _manualStrokeWindow = manualStrokeWindow;
        _controlApp = controlApp;
        
        // Closing the window is handled only here, because the window is set to do nothing on
        // close.
        manualStrokeWindow.addWindowListener(this.getWindowListener());
        
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        
        // The request is sent before the calibration listener is added, so status updates are
        // subscribed only after the request is out.
        _controlApp.getCalibrationStatus().sendRequest(SpcCalibration.MANUAL_STROKE);
        
        _controlApp.getCalibrationStatus().addCalibrationStatusUpdateListener(this);
    }
    
    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNeeded()
     */
    public void bandwidthNeeded()
    {
        // do nothing
    }

    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNotNeeded()
     */
    public void bandwidthNotNeeded()
    {
        // do nothing
    }

    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersAvailable(com.valsalor.servlink.parameternamespace.ParameterNamespace)
     */
    public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
    {
        // do nothing
    }

    /* (non-Javadoc)
     * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersUnavailable()
     */
    public void parametersUnavailable()
    {
        // The dialog and dispose are queued with invokeLater so they run on the Swing event
        // thread, whichever thread delivers this callback.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A disposed window is no longer showing, so repeated notifications after the
                    // first close do nothing.
                    if (_manualStrokeWindow.isShowing())
                    {
                        Application.getSingleton().showInformationDialog(_manualStrokeWindow, "Communication with the SPC has been lost. The Manual Stroke window will be closed.");
                
                        closeManualStrokeWindow();
                    }
                }
                catch (InterruptedException ie)
                {
                    // On interruption, only a message is printed, and the window may stay open.
                    System.err.println("Unable to close manual stroke window. " + ie.getMessage());
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.valsalor.snowman.calibration.CalibrationStatusUpdateListener#calibrationStatusChanged()
     */
    public void calibrationStatusChanged() throws InterruptedException
    {
        // do nothing
    }

    /* If the SPC did not notice the manual stroke request, the window is closed.
     */
    /* (non-Javadoc)
     * @see com.valsalor.snowman.calibration.CalibrationStatusUpdateListener#calibrationStatusDidNotChange()
     */
    public void calibrationStatusDidNotChange()
    {
        // Uses the same event-thread pattern as parametersUnavailable, but interruption here is
        // ignored without any message.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    if (_manualStrokeWindow.isShowing())
                    {
                        Application.getSingleton().showErrorDialog(_manualStrokeWindow, "The SPC is not responding to the manual stroke request. Manual Stroke will be aborted.");
        
                        closeManualStrokeWindow();
                    }
                }
                catch (InterruptedException ie)
                {
                }
            }
        });
    }

    /**
     * Closes the the manual stroke window and saves the window position.
     * @throws InterruptedException
     */
    private void closeManualStrokeWindow() throws InterruptedException
    {
        // The position is saved before dispose so the application records the window's final
        // placement.
        Application.getSingleton().saveWindowPosition(_manualStrokeWindow);
        _manualStrokeWindow.dispose();
    }

    private WindowListener getWindowListener()
    {
        return new WindowAdapter()
        {
            // Runs when the user closes the window, and is the only close path that sends
            // NO_REQUEST.
            public void windowClosing(WindowEvent event)
            {
                try
                {
                    _controlApp.getCalibrationStatus().sendRequest(SpcCalibration.NO_REQUEST);
                    
                    closeManualStrokeWindow();
                }
                catch (InterruptedException ie)
                {
                    // windowClosing cannot throw a checked exception, so the interruption is
                    // rethrown unchecked, carrying only its message.
                    throw new RuntimeException(ie.getMessage());
                }
            }
        };
    }
}
