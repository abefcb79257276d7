package com.valsalor.snowman.calibration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is used to detect when loading a configuration will clear the
 * current field calibration */
public class FieldCalibrationClearedWarningListener implements
   ParameterCommunicationStatusListener, ParameterValueChangedListener
{

   private boolean _hasChanged = false;
   /**
    * Holds one entry per _paramNames entry, in the same order; willCalibrationClear matches them
    * by index.
    */
   private ArrayList _params = new ArrayList();

   /** Names of parameters for which to add listeners and perform monitoring */
   private static String [] _paramNames =
   {
      "_ServoParams._Type",
      "_ServoParams._ForwardReverse",
      "_FeedbackParams._Feedback1Type",
      "_FeedbackParams._Feedback2Type",
      "_ExciterParams._ExcitationFrequency",
      "_ExciterParams._ExcitationType",
      "_ExciterParams._ExcitationVoltage",
      "_ServoParams._ActuatorMaximumCurrent",
      "_ServoParams._ActuatorMinimumCurrent"
   };

   /**
    * No parameters are fetched here; they are filled in only when parametersAvailable is called.
    */
   public FieldCalibrationClearedWarningListener() throws InterruptedException
   {
      Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
   }

   public void bandwidthNeeded()
   {
   }

   public void bandwidthNotNeeded()
   {
   }


   /** Determine whether enough data is available to determine whether
    * a calibration will clear or not.
    * @return true if data is ready.
    */
   public boolean isInitialized()
   {
      // A shorter list means parametersAvailable has not run or stopped partway.
      if (_params.size() < _paramNames.length)
      {
         return false;
      }
      Iterator iter = _params.iterator();
      while (iter.hasNext() == true)
      {
         Parameter param = (Parameter)iter.next();
         if (param == null)
         {
            return false;
         }
         if (param.isValued() == false)
         {
            return false;
         }
      }
      return true;
   }

   /** Implemented as required by ServLink interface */
   public boolean parameterChangedNotification()
   {
      return false;
   }

   /** Register as a listener for parameters changing. */
   public void parametersAvailable(final ParameterNamespace paramNamespace)
      throws InterruptedException
   {
      try
      {
         // If a lookup throws, the earlier entries stay and the rest are missing, so isInitialized
         // stays false.
         for (int i = 0; i < _paramNames.length; ++i)
         {
            Parameter param = paramNamespace.parameter(_paramNames[i]);
            _params.add(param);
            param.addValueChangedListener(this);
            // The listener is added before the update is requested.
            param.updateValue();
         }
      }
      catch (ParameterNotAvailableException exception)
      {
         // Should never happen
      }
   }

   /** Clean up parameter references */
   public void parametersUnavailable()
   {
      Iterator iter = _params.iterator();
      while (iter.hasNext() == true)
      {
         Parameter param = (Parameter)iter.next();
         if (param != null)
         {
            param.removeValueChangedListener(this);
            param = null;
         }
      }
      // Emptying the list makes isInitialized false until the next parametersAvailable.
      _params.clear();
   }

   /** Return true if field calibration will be cleared upon loading the
    * given configuration.
    * @param config potential configuration.
    * @return true if field calibration should be consider cleared.
    */
   public boolean willCalibrationClear(final Configuration config)
   {
      // Check isInitialized first. With fewer entries than names, get(i) throws
      // IndexOutOfBoundsException.
      ParameterNamespace paramNamespace = config.getParameterNamespace();
      try
      {
         for (int i = 0; i < _paramNames.length; ++i)
         {
            Parameter controlParam = (Parameter)_params.get(i);
            Parameter configParam = paramNamespace.parameter(_paramNames[i]);
            // A single differing parameter is enough to report that calibration will clear.
            if(controlParam.value().equals(configParam.value()) == false)
            {
               return true;
            }
         }
      }
      catch (ParameterNotAvailableException exception)
      {
         // Should not ever happen since the config comes from a saved file
         // or from a ParameterNamespace in the SPC.
      }
      // Also reached when a name is missing from the configuration, which is then reported as not
      // clearing.
      return false;
   }

}  // end class FieldCalibrationClearedWarningListener
