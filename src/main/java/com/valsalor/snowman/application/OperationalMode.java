/*
 * Requests device operating modes and waits for the device to report them. change writes the
 * requested code to the request parameter and starts a five-second Swing timer. Any change of the
 * status parameter stops the timer and notifies the listener on the Swing event thread; if the
 * timer fires first, a fatal error is reported. Both parameters join the live parameter group at
 * construction and leave it in dispose. After dispose the fields are null, so the other methods
 * are only usable before it.
 */
package com.valsalor.snowman.application;

import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class OperationalMode implements ParameterValueChangedListener, ActionListener
{
  private Parameter _operationalStatus;
  private Parameter _operatingModeRequest;
  private final OperationalModeListener _listener;
  private final Timer _timeoutTimer;
 
  /**
   * Mode codes written to the request parameter and compared with the status parameter.
   */
  public static final SignedShortDataType POWER_UP = new SignedShortDataType((short) 0);
  public static final SignedShortDataType CONFIGURE = new SignedShortDataType((short) 1);
  public static final SignedShortDataType RUN = new SignedShortDataType((short) 2);
  public static final SignedShortDataType FIELD_CALIBRATE = new SignedShortDataType((short) 3);
  public static final SignedShortDataType FACTORY_CALIBRATE = new SignedShortDataType((short) 4);

  public OperationalMode(OperationalModeListener listenerIn) throws ParameterNotAvailableException, InterruptedException
  {
    _listener = listenerIn;
    _operationalStatus = Application.getSingleton().getParameterNamespace().parameter("_OperationalStatus");
    Application.getSingleton().getLiveParamGroupMgr().addToGroup(_operationalStatus, 250);
    _operatingModeRequest = Application.getSingleton().getParameterNamespace().parameter("_OperatingModeRequest");
    Application.getSingleton().getLiveParamGroupMgr().addToGroup(_operatingModeRequest, 250);
    _timeoutTimer = new Timer(5000, this);

    // Only the status parameter is listened to; the request parameter is only written.
    _operationalStatus.addValueChangedListener(this);
  }

  /* ActionListener */
  
  public void actionPerformed(ActionEvent e)
  {
    try
    {
      // Stopped first, so the repeating timer reports the fatal error only once per request.
      _timeoutTimer.stop();
	  	  
      Application.getSingleton().respondToFatalError("Operational Mode is not changing.");
	  
      // Requests again the mode the status now reports. When the status is valued the two are
      // equal, so change writes nothing and the timer stays stopped.
      change((SignedShortDataType) _operationalStatus.value());
    }
    catch (InterruptedException ex)
    {
    }
  }  //end actionPerformed
	
  /* End ActionListener */
  
  public void change(SignedShortDataType requestedOpMode) throws InterruptedException
  {
    // Example: with status RUN (2), a request for CONFIGURE (1) writes 1 and starts the timer,
    // while a request for RUN does nothing. An unvalued status always leads to a write.
    if (!_operationalStatus.isValued() || !(_operationalStatus.value().equals(requestedOpMode)))
    {
      _operatingModeRequest.writeValue(requestedOpMode);
      _timeoutTimer.start();
    }
  }

  public void dispose()
  {
    _timeoutTimer.stop();

    if (_operationalStatus != null)
    {
      try
      {
        Application.getSingleton().getLiveParamGroupMgr().removeFromGroup(_operationalStatus, 250);
      }
      catch (InterruptedException e)
      {
      }

      _operationalStatus.removeValueChangedListener(this);
      _operationalStatus = null;
    }

    if (_operatingModeRequest != null)
    {
      try
      {
        Application.getSingleton().getLiveParamGroupMgr().removeFromGroup(_operatingModeRequest, 250);
      }
      catch (InterruptedException e)
      {
      }

      _operatingModeRequest = null;
    }
  }

  public boolean equals(SignedShortDataType value) throws InterruptedException
  {
    if (_operationalStatus.isValued() && _operationalStatus.value().equals(value))
      return true;

    return false;
  }

  public boolean isInitialized()
  {
    return _operationalStatus.isValued();
  }

  public boolean parameterChangedNotification()
  {
    // Any status change counts as a response, even one that differs from the requested mode.
    _timeoutTimer.stop();

    SwingUtilities.invokeLater(
        new Runnable()
        {
          public void run()
          {
            try
            {
              _listener.onOpModeChange();
            }
            catch (InterruptedException e)
            {
            }
          }
        }
    );

    return false;
  }
}
