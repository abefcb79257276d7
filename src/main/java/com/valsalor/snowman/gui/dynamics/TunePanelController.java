/*
 * Watches the _ServiceParams._EnableGainSettingFromFieldbus parameter on behalf of a TunePanel and
 * tells the panel whether to show its gain controls. The constructor registers for communication
 * status changes. parametersAvailable then looks up the parameter, subscribes to it and requests
 * its value, while parametersUnavailable unsubscribes and clears the reference. Each change
 * notification queues a task on the Swing event thread that compares the value with
 * Spc1.ENABLE_GAIN_SETTING_FROM_FIELDBUS_SRVC_TOOL.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.SwingUtilities;

public class TunePanelController implements ParameterValueChangedListener,
      ParameterCommunicationStatusListener {

   private final TunePanel _tunePanel;
   private Parameter _enableGainSettingFromFieldbus;

   public TunePanelController(final TunePanel tunePanel)
         throws InterruptedException {
      _tunePanel = tunePanel;
      Application.getSingleton().addParameterCommunicationStatusChangedListener(
            this);
   }

   public void bandwidthNeeded() {
   }

   public void bandwidthNotNeeded() {
   }

   public boolean parameterChangedNotification() {
      // The comparison runs later on the event thread and reads the field at that time. A match
      // passes true, showing the gain fields and hiding the DeviceNet notice.
      SwingUtilities.invokeLater(new Runnable() {
         @Override
         public void run() {
            _tunePanel
                  .setGainAdjustmentVisibility(_enableGainSettingFromFieldbus
                        .value().equals(
                              Spc1.ENABLE_GAIN_SETTING_FROM_FIELDBUS_SRVC_TOOL));
         }
      });
      return false;
   }

   public void parametersAvailable(final ParameterNamespace paramNamespace)
         throws InterruptedException {
      try {
         _enableGainSettingFromFieldbus = paramNamespace
               .parameter("_ServiceParams._EnableGainSettingFromFieldbus");
         // The listener is added before updateValue, so any change notification from that update
         // reaches this object.
         _enableGainSettingFromFieldbus.addValueChangedListener(this);
         _enableGainSettingFromFieldbus.updateValue();
      } catch (ParameterNotAvailableException e) {
         // A missing parameter is rethrown as an unchecked exception that carries only the
         // original message.
         throw new RuntimeException(e.getMessage());
      }

   }

   public void parametersUnavailable() {
      // The null check lets this run safely when parameters never became available or were already
      // released.
      if (_enableGainSettingFromFieldbus != null) {
         _enableGainSettingFromFieldbus.removeValueChangedListener(this);
         _enableGainSettingFromFieldbus = null;
      }

   }

}
