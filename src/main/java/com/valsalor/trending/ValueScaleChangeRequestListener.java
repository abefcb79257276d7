package com.valsalor.trending;

/**
 * Is told when a pen is requested to be the one the strip chart's value scale shows.
 */
public interface ValueScaleChangeRequestListener {
	/**
	 * Called with the pen whose values the value scale should show.
	 */
	public void valueScaleChangeRequested(StripChartPen pen);
}
