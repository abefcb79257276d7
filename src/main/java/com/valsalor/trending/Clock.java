/*
 * Measures strip-chart time as milliseconds, or seconds, elapsed since this class was initialised.
 */
package com.valsalor.trending;

class Clock {
  private static final long _startTime = System.currentTimeMillis();
  
  static long convertToStripChartTime(long timestamp) {
    return timestamp - _startTime;
  }
  
  static long getStripChartTime() {
    return System.currentTimeMillis() - _startTime;
  }

  static double getStripChartTimeInSeconds() {
    return getStripChartTime() / 1000d;
  }
}
