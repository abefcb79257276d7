package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.DataType;

import javax.swing.JComponent;

/**
 * Controls a group of components. The components are always visible and are enabled if the displayable value matches a pre-defined string pattern.
 *
 * @see DataType#displayableString()
 */
public class ProActVisibilityController extends SimpleVisibilityController
{
   private String _pattern = null;
   private boolean _inverse = false;

   /**
    * Constructor
    *
    * @param components The components included.
    * @param pattern    The string pattern, that if met, will cause the components in this group to be enabled.
    */
   public ProActVisibilityController(JComponent[] components, String pattern)
   {
      // The base class gets no enable value. That has no effect here because setComponentValue is
      // overridden.
      super(components);
      _pattern = pattern;
      _inverse = false;
   }

   /**
    * Constructor
    *
    * @param components The components included.
    * @param pattern    The string pattern, that if met, will cause the components in this group to be enabled.
    * @param inverse    Sets inverse logic
    */
   public ProActVisibilityController(JComponent[] components, String pattern, boolean inverse)
   {
      super(components);
      _pattern = pattern;
      _inverse = inverse;
   }

   /**
    * Sets the component's value
    *
    * @param value The component's value
    */
   @Override
   public void setComponentValue(DataType value)
   {
      // Both branches keep the components visible, and only the enabled state follows the match.
      // The match is an exact, case-sensitive comparison of the displayable string. A null pattern
      // never matches, so the components are disabled in normal mode and enabled in inverse mode.
      if (_inverse)
      {
         setVisible(true);
         setEnabled(!value.displayableString().equals(_pattern));
      }
      else
      {
         setVisible(true);
         setEnabled(value.displayableString().equals(_pattern));
      }
   }
}
