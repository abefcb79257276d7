/*
 * Feeds values of one parameter into a StripChartPen. setParameter registers this controller as an
 * always-update value listener, and each value then reaches setComponentValue. There it is
 * rendered with the number format, parsed back to a double and added to the pen with the parameter
 * timestamp. clearParameter and dispose detach the listener, while enable and disable are queued
 * on the Swing event thread.
 */
package com.valsalor.trending;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.Parameter;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.SwingUtilities;

public class PenController extends SingleParameterController {
  private final StripChartPen _pen;
  private final StripChart _stripChart;
  private int i = 0;
  
  private final DecimalFormat _numberFormat;
  
  private long _lastUpdateTime = System.currentTimeMillis();
  private int _numUpdates = 0;
  
  public PenController(StripChartPen pen, StripChart stripChart, DecimalFormat numberFormat) {
    _pen = pen;
    _stripChart = stripChart;
    _numberFormat = numberFormat;
    
    // The pen is given the same format that is used to render incoming values.
    pen.setFormat(numberFormat);
  }
  
  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#clearParameter()
   */
  public void clearParameter() {
    // The UI update is queued for the event thread while the listener is removed at once; the null
    // check makes repeated calls harmless.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        disable();
        clearValue();
      }
    });
    
    if (_param != null) {
      _param.removeAlwaysUpdateValueChangedListener(this);
      _param = null;
    }
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#clearValue()
   */
  public void clearValue() {
    
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#disable()
   */
  public void disable() {
    
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#dispose()
   */
  public void dispose() {
    if (_param != null) {
      _param.removeAlwaysUpdateValueChangedListener(this);
      _param = null;
    }
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#enable()
   */
  public void enable() {
    
  }
  
  public StripChartPen pen() {
    return _pen;
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#setComponentValue(com.valsalor.servlink.datatype.DataType)
   */
  public void setComponentValue(DataType value) {
    double doubleValue = 0.0;
    
    try {
      // Values round-trip through their formatted string, so the plotted number keeps only the
      // precision that string shows. A string that fails to parse is logged and the sample
      // dropped, leaving the pen unchanged.
      doubleValue = LocalFormat.parse(value.displayableString(_numberFormat)).doubleValue();
    }
    catch (ParseException e) {
      System.out.println("PenController.setComponentValue(): " + e.getMessage());
      return;
    }
    
    _pen.add(doubleValue, getParameterTimestamp());
  }

  /* (non-Javadoc)
   * @see com.valsalor.gui.controllers.SingleParameterController#setParameter(com.valsalor.servlink.parameter.Parameter)
   */
  public void setParameter(Parameter param) throws InterruptedException {  
    // param must be non-null, since it is dereferenced right away.
    _param = param;
    _param.addAlwaysUpdateValueChangedListener(this);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        enable();
      }
    });
  }
}
