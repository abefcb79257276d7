/*
 * Callback for requests to change chart properties, overall or for one pen.
 */
package com.valsalor.trending;

public interface PropertiesChangeRequestListener {
  public void propertiesChangeRequested();
  public void propertiesChangeRequested(StripChartPen pen);
}
