package com.valsalor.snowman.calibration;

import com.valsalor.servlink.datatype.SignedShortDataType;

/**
  * This interface indicates all the constants used by the SPC-1.
  */
public interface SpcCalibration
{
   /* These are SignedShortDataType constants for the possible states that
      the CalibrationStatus parameter can be in. */

   /** Indicates that the SPC is not calibrated. */
   public static final SignedShortDataType NOT_FIELD_CALIBRATED =
      new SignedShortDataType((short)0);

   /** Indicates that the SPC is waiting for the user to set the minimum
       position. */
   public static final SignedShortDataType WAITING_FOR_MINIMUM =
      new SignedShortDataType((short)1);

   /** Indicates that the SPC is waiting for the user to set the maximum
       position. */
   public static final SignedShortDataType WAITING_FOR_MAXIMUM =
      new SignedShortDataType((short)2);

   /** Indicates that the SPC is currently verifying the field calibration. */
   public static final SignedShortDataType VERIFYING_CALIBRATION =
      new SignedShortDataType((short)3);

   /** Indicates that the SPC is in manual stroke mode. */
   public static final SignedShortDataType MANUAL_STROKING =
      new SignedShortDataType((short)4);

   /** Indicates that the SPC has successfully been field calibrated and saved
       to it's non-volatile memory. */
   public static final SignedShortDataType CALIBRATION_COMPLETE =
      new SignedShortDataType((short)5);

   /* These are SignedShortDataType constants for the possible states that
      the FieldCalibrationRequest parameter can be in. */

   /** Indicates that the user wishes to make no request. */
   public static final SignedShortDataType NO_REQUEST =
      new SignedShortDataType((short)0);

   /** Indicates that the user wishes to set the minimum position. */
   public static final SignedShortDataType SET_MINIMUM_POSITION =
      new SignedShortDataType((short)1);

   /** Indicates that the user wishes to set the maximum position. */
   public static final SignedShortDataType SET_MAXIMUM_POSITION =
      new SignedShortDataType((short)2);

   /** Indicates that the user wishes to verify the field calibration. */
   public static final SignedShortDataType VERIFY_FIELD_CALIBRATION =
      new SignedShortDataType((short)3);

   /** Indicates that the user wishes to save the field calibration. */
   public static final SignedShortDataType SAVE_CALIBRATION =
      new SignedShortDataType((short)4);

   /** Indicates that the user wishes to go into the manual stroke mode. */
   public static final SignedShortDataType MANUAL_STROKE =
      new SignedShortDataType((short)5);

   /** Indicates that the user wishes to clear the field calibration. */
   public static final SignedShortDataType CLEAR_CALIBRATION =
      new SignedShortDataType((short)6);

   /** Indicates that the user wishes to enable proportional gain adjustment */
   public static final SignedShortDataType PROPORTIONAL =
      new SignedShortDataType((short)1);
}
