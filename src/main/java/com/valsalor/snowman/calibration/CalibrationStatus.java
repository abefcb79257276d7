package com.valsalor.snowman.calibration;

import com.valsalor.parametercommunication.LiveParameterGroupManager;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Timer;

/**
  * The CalibrationStatus class monitors the ServLink parameter
  * _CalibrationStatus and makes sure this parameter has the correct value
  * when a calibration state transition is requested.
  */
public class CalibrationStatus
   implements ActionListener, ParameterValueChangedListener
{
   /**
    * _request is the pending request; it is null when nothing is awaited.
    */
   private Parameter _calibrationStatus;
   private Parameter _fieldCalibrationRequest;
   private SignedShortDataType _request;
   /**
    * Armed for 10 seconds on each request that is not already satisfied.
    */
   private final Timer _timeoutTimer;

   /** Registered observers waiting to be notified when the calibration status
       changes. */
   private final ArrayList _calibrationStatusUpdateListeners =
      new ArrayList();

   /** Time (in milli-seconds) to wait for the calibration status to change
       after a request before the listeners are told it did not change. */
   private static final int CALIBRATION_STATUS_TIMEOUT_TIME = 10000;

   /**
     * Constructor - gets the calibration parameters and starts listening for
     * calibration status changes.
     */
   public CalibrationStatus() throws ParameterNotAvailableException,
                                     InterruptedException
   {
      // Get calibration status and field calibration request parameters and
      // add them to the live parameter group.
      LiveParameterGroupManager liveParamGroupMgr =
         Application.getSingleton().getLiveParamGroupMgr();
      ParameterNamespace paramNamespace =
         Application.getSingleton().getParameterNamespace();

      _calibrationStatus = paramNamespace.parameter("_CalibrationStatus");
      liveParamGroupMgr.addToGroup(_calibrationStatus, 250);

      _fieldCalibrationRequest = paramNamespace.parameter(
         "_FieldCalibrationRequest");
      liveParamGroupMgr.addToGroup(_fieldCalibrationRequest, 250);

      // Listen for the calibration status parameter changes.  Use this to
      // change state.
      _calibrationStatus.addValueChangedListener(this);

      // Create a timer that fires if the calibration status does not change
      // in time after a request.
      _timeoutTimer = new Timer(CALIBRATION_STATUS_TIMEOUT_TIME, this);
   }  // end of constructor

   /**
     * Called when a request timed out.  If the status does not change,
     * the listeners know the transition did not occur.
     */
   public void actionPerformed(final ActionEvent event)
   {
      // A javax.swing.Timer repeats by default, so it is stopped first to avoid firing every 10
      // seconds.
      _timeoutTimer.stop();

      synchronized(_calibrationStatusUpdateListeners)
      {
         try
         {
            final Iterator iter = _calibrationStatusUpdateListeners.iterator();
            while(iter.hasNext() == true)
            {
               final CalibrationStatusUpdateListener listener =
                  (CalibrationStatusUpdateListener)iter.next();
               listener.calibrationStatusDidNotChange();
            }

            // Resets the request after the listeners are told. If the status is neither
            // CALIBRATION_COMPLETE nor NOT_FIELD_CALIBRATED, this arms the timer again with
            // NO_REQUEST pending.
            sendRequest(SpcCalibration.NO_REQUEST);
         }
         catch(InterruptedException exception)
         {
            // An interrupt skips the remaining listeners and the reset request.
            return;
         }
      }
   }  // end actionPerformed

   /**
    * A listener added after the status already has a value is called at once, so it does not wait
    * for the next change.
    */
   public synchronized void addCalibrationStatusUpdateListener(
      CalibrationStatusUpdateListener listener) throws InterruptedException
   {
      _calibrationStatusUpdateListeners.add(listener);

      if(isInitialized() == true)
      {
         listener.calibrationStatusChanged();
      }
   }  // end of addCalibrationStatusUpdateListener

   /**
    * This overload is not Object.equals. It returns false while the status has no value yet.
    */
   public boolean equals(final SignedShortDataType value)
      throws InterruptedException
   {
      if((true == _calibrationStatus.isValued()) &&
         (true == _calibrationStatus.value().equals(value)))
      {
         return true;
      }
      else
      {
         return false;
      }
   }  // end of equals

   public boolean isInitialized()
   {
      return _calibrationStatus.isValued();
   }  // end of isInitialized

   /**
    * Tells whether the current status shows that the SPC has acted on the given request.
    */
   public boolean isValidStatus(final SignedShortDataType request)
   {
      // Until the first value arrives, no request counts as satisfied.
      if(false == _calibrationStatus.isValued())
      {
         return false;
      }

      // SET_MINIMUM_POSITION and WAITING_FOR_MINIMUM both wrap 1, so this also matches the
      // WAITING_FOR_MINIMUM status.
      if((true == request.equals(SpcCalibration.SET_MINIMUM_POSITION)) &&
         (true == _calibrationStatus.value().equals(
                     SpcCalibration.SET_MINIMUM_POSITION)))
      {
         return true;
      }

      if((true == request.equals(SpcCalibration.SET_MAXIMUM_POSITION)) &&
         (true == _calibrationStatus.value().equals(
                     SpcCalibration.WAITING_FOR_MAXIMUM)))
      {
         return true;
      }

      if((true == request.equals(SpcCalibration.VERIFY_FIELD_CALIBRATION)) &&
         (true == _calibrationStatus.value().equals(
                     SpcCalibration.VERIFYING_CALIBRATION)))
      {
         return true;
      }

      if((true == request.equals(SpcCalibration.MANUAL_STROKE)) &&
         (true == _calibrationStatus.value().equals(
                     SpcCalibration.MANUAL_STROKING)))
      {
         return true;
      }

      if((true == request.equals(SpcCalibration.SAVE_CALIBRATION)) &&
         (true == _calibrationStatus.value().equals(
                     SpcCalibration.CALIBRATION_COMPLETE)))
      {
         return true;
      }

      // NO_REQUEST and CLEAR_CALIBRATION are both satisfied by either resting status.
      if(((true == request.equals(SpcCalibration.NO_REQUEST)) ||
          (true == request.equals(SpcCalibration.CLEAR_CALIBRATION))) &&
         ((true == _calibrationStatus.value().equals(
                      SpcCalibration.CALIBRATION_COMPLETE)) ||
          (true == _calibrationStatus.value().equals(
                      SpcCalibration.NOT_FIELD_CALIBRATED))))
      {
         return true;
      }

      // Any other pair is unsatisfied. For example, SET_MAXIMUM_POSITION while the status is still
      // 1 returns false.
      return false;
   }  // end of isValidStatus

   private synchronized void notifyListeners()
   {
      try
      {
         final Iterator iter = _calibrationStatusUpdateListeners.iterator();
         while(iter.hasNext() == true)
         {
            final CalibrationStatusUpdateListener listener =
               (CalibrationStatusUpdateListener)iter.next();
            listener.calibrationStatusChanged();
         }
      }
      catch(InterruptedException exception)
      {
         return;
      }
   }  // end of notifyListeners

   /**
    * Acts only when a request is pending and now satisfied. It always returns false.
    */
   public boolean parameterChangedNotification()
   {
      if((_request != null) &&
         (true == isValidStatus(_request)))

      {
         _timeoutTimer.stop();
         notifyListeners();
         // Cleared so that later status changes do not notify the listeners again for the same
         // request.
         _request = null;
      }

      return false;
   }  // end of parameterChangedNotification

   public synchronized void removeCalibrationStatusUpdateListener(
      CalibrationStatusUpdateListener listener)
   {
      _calibrationStatusUpdateListeners.remove(listener);
   }  // end of removeCalibrationStatusUpdateListener

   public void sendRequest(final SignedShortDataType request)
      throws InterruptedException
   {
      // An already satisfied request notifies at once, without writing to the SPC or starting the
      // timer.
      if(true == isValidStatus(request))
      {
         notifyListeners();
      }
      else
      {
         // The timer and _request are set before the write, so a status change that arrives during
         // the write finds the pending request.
         _timeoutTimer.start();
         _request = request;
         _fieldCalibrationRequest.writeValue(request);
      }
   }  // end of sendRequest
}  // end class CalibrationStatus
