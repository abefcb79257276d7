package com.valsalor.trending;

import java.awt.Color;

public class CATPidStripChartPen extends StripChartPen {
  public CATPidStripChartPen() {
  }
  
  public CATPidStripChartPen(String label, Color color, int lineWidth, double range, double offset) {
    this(label, "", color, lineWidth, range, offset);
  }
  
  public CATPidStripChartPen(String label, String units, Color color) {
    this(label, units, color, 1, 100.0, 0.0);
  }
  
  public CATPidStripChartPen(String label, String units, Color color, int lineWidth, double range, double offset) {
    super(label, units, color, lineWidth, range, offset);
  }
  
  /* (non-Javadoc)
   * @see com.valsalor.trending.StripChartPen#updateTransform()
   */
  protected void updateTransform() {
    if (super.getDeviceBounds() == null) { return; }
    
    double xScale = 1.0;  /* The X is lined up in pixels everywhere. */
    double xShear = 0.0;
    
    double x0 = 0.0;  /* The X is lined up in pixels everywhere. */
    double yShear = 0.0;

    /* Without a range, +/- 100% is mapped to the height of the chart. */
    double yScale = (super.getRange() != 0.0) ? -(super.getDeviceBounds().height / super.getRange())
                                              : -(super.getDeviceBounds().height / 200.0);
    
    double y0 = (super.getOffset() * yScale) + (super.getDeviceBounds().height + super.getDeviceBounds().y);
   
    _transform = new Transform(xScale, yShear, xShear, yScale, x0, y0);
  }
}
