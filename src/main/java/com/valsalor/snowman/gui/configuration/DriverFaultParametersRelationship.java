/*
 * When the driver fault response parameter changes, queues a task on the Swing event dispatching
 * thread. If the response then equals the shutdown value, the task writes the latched value to the
 * fault persistence parameter. Any other response leaves persistence unchanged, and changes to
 * persistence itself are not watched.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.SwingUtilities;

public class DriverFaultParametersRelationship implements ParameterValueChangedListener
{
    private final Parameter _driverFaultResponse;
    private final Parameter _latchDriverFault;

    public DriverFaultParametersRelationship(ParameterNamespace paramNamespace) throws InterruptedException
    {
        try
        {
            _driverFaultResponse = paramNamespace.parameter("_AlarmShutdownParams._DriverFaultCausesShutdown");
            _latchDriverFault = paramNamespace.parameter("_AlarmShutdownParams._DriverFaultPersistence");
            // Only the response parameter is watched; the persistence parameter is held so that it
            // can be written.
            _driverFaultResponse.addValueChangedListener(this);
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean parameterChangedNotification() throws InterruptedException
    {
        // Run on the event dispatching thread; a shutdown response forces the fault to be latched.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                try
                {
                    // The response is read when the task runs, so a later change made before the
                    // task runs decides the outcome.
                    if (_driverFaultResponse.value().equals(Spc1.DRIVER_FAULT_CAUSES_SHUTDOWN_TRUE))
                    {
                        _latchDriverFault.writeValue(Spc1.LATCHED);
                    }
                }
                catch (InterruptedException e)
                {
                    // Do nothing and just leave
                }
            }
        };
        SwingUtilities.invokeLater(runnable);

        return false;
    }
}
