/*
 * Shared number formats for showing values with zero to four decimals, plus formatter-package
 * formats built on the same patterns. Interface fields are implicitly public, static and final, so
 * every user shares these same instances. DecimalFormat is not synchronized, so one instance must
 * not be used from several threads at once.
 */
package com.valsalor.gui;

import com.valsalor.gui.formatters.Divide100ConverterFormat;
import com.valsalor.gui.formatters.KelvinToCelsiusFormat;
import com.valsalor.gui.formatters.Times10000ConverterFormat;
import com.valsalor.gui.formatters.Times100ConverterFormat;
import com.valsalor.gui.formatters.VoltsToRmsConverterFormat;

import java.text.DecimalFormat;

public interface Constants
{
  /**
   * The part after the semicolon is the negative subpattern. DecimalFormat takes only its prefix,
   * so negatives print with a minus sign and the positive digit rules. For example, -3.14159 gives
   * -3 here and -3.14 with TWO_DECIMAL_FORMAT.
   */
  DecimalFormat ZERO_DECIMAL_FORMAT = new DecimalFormat( "##########0;-######0" );
  DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat( "##########0.0;-######0.0" );
  DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat( "##########0.00;-######0.00" );
  DecimalFormat THREE_DECIMAL_FORMAT = new DecimalFormat( "##########0.000;-######0.000" );
  DecimalFormat FOUR_DECIMAL_FORMAT = new DecimalFormat( "##########0.0000;-######0.0000" );
  
  KelvinToCelsiusFormat KELVIN_TO_CELCIUS_ONE_DECIMAL_FORMAT = new KelvinToCelsiusFormat( "##########0.0;-######0.0" );
  
  Times100ConverterFormat TIMES_100_ZERO_DECIMAL_FORMAT = new Times100ConverterFormat( "##########0;-######0" );
  Times100ConverterFormat TIMES_100_ONE_DECIMAL_FORMAT = new Times100ConverterFormat( "##########0.0;-######0.0" );
  Times100ConverterFormat TIMES_100_TWO_DECIMAL_FORMAT = new Times100ConverterFormat( "##########0.00;-######0.00" );
  Times100ConverterFormat TIMES_100_THREE_DECIMAL_FORMAT = new Times100ConverterFormat( "##########0.000;-######0.000" );
  
  Times10000ConverterFormat TIMES_10000_ONE_DECIMAL_FORMAT = new Times10000ConverterFormat( "##########0.0;-######0.0" );
  
  Divide100ConverterFormat DIVIDE_100_ONE_DECIMAL_FORMAT = new Divide100ConverterFormat( "##########0.0;-######0.0" );
  
  VoltsToRmsConverterFormat VOLTS_TO_RMS_ONE_DECIMAL_FORMAT = new VoltsToRmsConverterFormat( "##########0.0;-######0.0" );
}
