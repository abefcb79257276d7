/*
 * Lets TunePanelController toggle a panel's gain controls; also accepts a write-constraint change
 * listener.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

public interface TunePanel {
   void setControllerWriteConstraintChangeListener(
         ControllerWriteConstraintChangeListener writeConstraintChangeListener);

   void setGainAdjustmentVisibility(boolean b);
}
