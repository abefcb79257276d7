package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.DataType;

import javax.swing.JComponent;

/**
 * Controls the visibility of a group of components. The enable value determines if the components are visible. If the SimpleVisibilityController
 * was created without a specific enable value, then the components are visible if the incoming value is neither 0 nor false.
 */
public class SimpleVisibilityController extends VisibilityController
{
   protected final boolean _inverseLogic;
   protected final DataType _enableValue;

   /**
    * Constructor
    *
    * @param components The components to be visibilitized
    */
   public SimpleVisibilityController(JComponent[] components)
   {
      this(components, false);
   }

   /**
    * Constructor
    *
    * @param components  The components to be visibilitized
    * @param enableValue The value that makes the components visible
    */
   public SimpleVisibilityController(JComponent[] components, DataType enableValue)
   {
      this(components, enableValue, false);
   }

   /**
    * Constructor
    *
    * @param components  The components to be visibilitized
    * @param enableValue The value that makes the components visible
    * @param inverseLogic Inverts logic function
    */
   public SimpleVisibilityController(JComponent[] components, DataType enableValue, boolean inverseLogic)
   {
      super(components);
      _enableValue = enableValue;
      _inverseLogic = inverseLogic;
   }

   /**
    * Constructor
    *
    * @param components  The components to be visibilitized
    * @param inverseLogic Inverts logic function
    */
   public SimpleVisibilityController(JComponent[] components, boolean inverseLogic)
   {
      // A null enable value selects the zero/false text rule in setComponentValue.
      this(components, null, inverseLogic);
   }

   /**
    * Sets the component's value
    *
    * @param value the value of the component
    */
   @Override
   public void setComponentValue(DataType value)
   {
      String displayValue = value.displayableString();
      // With no enable value, the components are hidden only when the displayed text is "0" or the
      // text of BooleanDataType.FALSE, and any other text shows them. With an enable value, the
      // DataType objects are compared with equals rather than by their text.
      boolean visible = _enableValue == null ? (!displayValue.equals("0") && !displayValue.equals(BooleanDataType.FALSE.toString())) : value.equals(_enableValue);
      // Inversion is applied last, so with inverse logic a value of "0" shows the components. Only
      // visibility changes here, never the enabled state.
      setVisible(_inverseLogic ? !visible : visible);
   }
}
