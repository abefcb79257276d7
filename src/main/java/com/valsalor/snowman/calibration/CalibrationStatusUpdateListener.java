package com.valsalor.snowman.calibration;

/**
  * Implemented by classes that want updates on the calibration status,
  * including when the calibration status doesn't change.
  */
public interface CalibrationStatusUpdateListener
{
   /**
     * This method is used to inform the listener that the calibration status
     * did *NOT* change.
     */
   public void calibrationStatusDidNotChange() throws InterruptedException;

   /**
     * This method is used to inform the listener that the calibration status
     * has changed.
     */
   public void calibrationStatusChanged()
      throws InterruptedException;
}  // end interface CalibrationStatusUpdateListener
