/*
 * Runs one save-to-EE handshake through a single save parameter, driven by its value-change
 * notifications, a 20-second Swing timer and communication-loss callbacks, all subscribed in the
 * constructor. Whether the timer is running is the shared flag telling whether the group number
 * has been written. While idle, a ready or error value starts the save by writing the group
 * number. While running, ready means success and error means failure, as do a timeout or lost
 * communication. Each outcome goes to the status listener, and destroy then unregisters from
 * communication status on the event thread.
 */
package com.valsalor.application;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SaveToEE implements ParameterValueChangedListener, ActionListener, ParameterCommunicationStatusListener
{
    private final SaveToEEStatusListener _listener;

    /**
     * Written to the save parameter to start the save, cast to short whatever the parameter's
     * type.
     */
    private final int _groupSaveNumber;

    /**
     * Looked up once by name in the constructor; the runtime type of its value selects which ready
     * and error constants apply.
     */
    private Parameter _saveToEEParam = null;

    /**
     * Running only between writing the group number and an outcome; parameterChangedNotification
     * uses isRunning() to tell the idle and in-progress states apart.
     */
    private Timer _timeoutTimer;

    /**
     * Ready and error sentinels, one pair per supported value type, compared by equals against the
     * current parameter value.
     */
    private static final SignedShortDataType SHORT_READY_VALUE = new SignedShortDataType(
        (short)0xFFFE);

    private static final SignedShortDataType SHORT_ERROR_VALUE = new SignedShortDataType(
        (short)0xFFFF);

    private static final CharacterDataType CHAR_READY_VALUE = new CharacterDataType((short)0xFE);

    private static final CharacterDataType CHAR_ERROR_VALUE = new CharacterDataType((short)0x81);

    private static final UnsignedShortDataType USHORT_READY_VALUE = new UnsignedShortDataType(0);

    private static final UnsignedShortDataType USHORT_ERROR_VALUE = new UnsignedShortDataType(0xFFFF);

    public SaveToEE(int groupSaveNumber, SaveToEEStatusListener listener, final String saveParameterName) throws InterruptedException
    {
        _listener = listener;
        _groupSaveNumber = groupSaveNumber;
        
        try
        {
            _saveToEEParam = Application.getSingleton().getParameterNamespace().parameter(saveParameterName);
            // javax.swing.Timer takes milliseconds, so a save has 20 seconds to report ready; the
            // timer is created stopped and is only started after the group number is written.
            _timeoutTimer = new Timer(20000, this);
            _saveToEEParam.addValueChangedListener(this);
            Application.getSingleton().getLiveParamGroupMgr().addToGroup(Application.getSingleton().getParameterNamespace().parameter(saveParameterName), 250);
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        }
        catch(ParameterNotAvailableException e)
        {
            // A missing save parameter becomes an unchecked exception carrying only its message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Called by the timeout timer when the save parameter did not report completion in time.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Swing timers repeat by default, so stopping first keeps the timeout from firing again
        // while the failure is reported.
        _timeoutTimer.stop();
        
        try
        {
            // Unsubscribing before reporting keeps a late ready value from also reporting success.
            _saveToEEParam.removeValueChangedListener(this);
            destroy();
            _listener.onSaveToEEFailure("Save parameter is not updating.");
        }
        catch(InterruptedException e)
        {
            return;
        }
    }

    /**
     * Bandwidth callbacks from the communication status interface have no effect on a save.
     */
    public void bandwidthNeeded()
    {
        // do nothing
    }

    public void bandwidthNotNeeded()
    {
        // do nothing
    }

    /**
     * Unregisters only the communication status listener, later on the event thread rather than at
     * once; the timeout and lost-communication paths remove the value-change listener themselves.
     */
    private void destroy()
    {
        SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    Application.getSingleton().removeParameterCommunicationStatusListener(SaveToEE.this);
                }
            });
    }

    /**
     * Picks the error sentinel for the runtime type of the given value; a CharacterDataType value,
     * for example, gets CHAR_ERROR_VALUE. Any other type throws, and parameterChangedNotification
     * does not catch it.
     */
    protected DataType getErrorValue(DataType dataType)
    {
        if (dataType instanceof SignedShortDataType)
            return SHORT_ERROR_VALUE;
        else if(dataType instanceof CharacterDataType)
            return CHAR_ERROR_VALUE;
        else if(dataType instanceof UnsignedShortDataType)
            return USHORT_ERROR_VALUE;
        else
            throw new RuntimeException("SaveToEE.getErrorValue(): Data Type not supported.");
    }

    /**
     * Same dispatch as getErrorValue, returning the ready sentinel; an unsupported type throws
     * before any state is checked.
     */
    protected DataType getReadyValue(DataType dataType)
    {
        if (dataType instanceof SignedShortDataType)
            return SHORT_READY_VALUE;
        else if(dataType instanceof CharacterDataType)
            return CHAR_READY_VALUE;
        else if(dataType instanceof UnsignedShortDataType)
            return USHORT_READY_VALUE;
        else
            throw new RuntimeException("SaveToEE.getReadyValue(): Data Type not supported.");
    }

    /**
     * Handles each value change by the pair (timer running, value). Example: idle with a ready
     * value writes the group number and starts the timer, and the next ready value while running
     * reports success. Returns true in the three branches that report an outcome, and false
     * otherwise.
     */
    public boolean parameterChangedNotification() throws InterruptedException
    {
        final boolean isReady = _saveToEEParam.value().equals(getReadyValue(_saveToEEParam.value()));
        final boolean isError = _saveToEEParam.value().equals(getErrorValue(_saveToEEParam.value()));

        // Tested on the notifying thread, while the timer itself is stopped or started inside the
        // deferred tasks.
        if(_timeoutTimer.isRunning() && isReady)
        {
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    _timeoutTimer.stop();

                    try
                    {
                        _listener.onSaveToEEFinished();
                        destroy();
                    }
                    catch(InterruptedException e)
                    {
                        return;
                    }
                }
            });
            return true;
        }
        else if(!_timeoutTimer.isRunning() && (isReady || isError))
        {
            // start the save by writing the group number, then wait for the ready value
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    try
                    {
                        // Writes the group number in the type the parameter currently holds;
                        // getReadyValue has already rejected any other type.
                        if (_saveToEEParam.value() instanceof SignedShortDataType)
                            _saveToEEParam.writeValue(new SignedShortDataType((short)_groupSaveNumber));
                        else if(_saveToEEParam.value() instanceof CharacterDataType)
                            _saveToEEParam.writeValue(new CharacterDataType((short)_groupSaveNumber));
                        else if(_saveToEEParam.value() instanceof UnsignedShortDataType)
                            _saveToEEParam.writeValue(new UnsignedShortDataType((short)_groupSaveNumber));

                        // The timeout starts only after the write returns; an interrupted write
                        // leaves the timer stopped and nothing reported.
                        _timeoutTimer.start();
                    }
                    catch(InterruptedException e)
                    {
                        return;
                    }
                }
            });
        }
        else if(_timeoutTimer.isRunning() && isError)
        {
            // An error value after the group number was written ends the save as a failure.
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    _timeoutTimer.stop();

                    try
                    {
                        _listener.onSaveToEEFailure("Error occured during save.");
                        destroy();
                    }
                    catch(InterruptedException e)
                    {
                        return;
                    }
                }
            });
            return true;
        }
        else if(!_timeoutTimer.isRunning())
        {
            // Idle with a value that is neither ready nor error: the save cannot begin, so it
            // fails at once without writing anything.
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    try
                    {
                        _listener.onSaveToEEFailure("Save parameter is not in a valid state.");
                        destroy();
                    }
                    catch(InterruptedException e)
                    {
                        return;
                    }
                }
            });
            return true;
        }

        // Reached after scheduling the start, or while running with a value that is neither ready
        // nor error, which keeps waiting for ready, error or the timeout.
        return false;
    }

    /**
     * Parameters becoming available neither restart nor resume a save.
     */
    public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException
    {
        // do nothing
    }

    /**
     * Lost communication fails the save whether or not the group number was written, because this
     * listener stays registered from construction until destroy runs.
     */
    public void parametersUnavailable()
    {
        _timeoutTimer.stop();

        try
        {
            _saveToEEParam.removeValueChangedListener(this);
            destroy();
            // The message names the device reported by the application singleton.
            _listener.onSaveToEEFailure(
                    new StringBuilder("Communications with the ")
                    .append(Application.getSingleton().getDeviceName())
                    .append(" were lost.")
                    .toString());
        }
        catch(InterruptedException e)
        {
            return;
        }
    }
}
