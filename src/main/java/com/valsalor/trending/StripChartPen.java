package com.valsalor.trending;

import com.valsalor.gui.formatters.LocalFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Properties;

/**
 * StripChartPen is used to draw a StripChart curve. A StripChart can have multiple pens.
 * A pen can have it's offset and range set so that multiple value ranges can be scaled to the strip
 * chart's fixed size viewing area.
 */
public class StripChartPen extends PropertyChanger implements PropertyChangeListener {

	/**
	 * The pen's color and line width. Note that the line width is typically left at '1' pixel.
	 */
	private int _lineWidth = 1;
	private Color _color = Color.black;

	/**
	 * The pen's value range and offset. The offset is the value shown at the bottom of the strip
	 * chart area and the range is the span of values up to its top (example: a range of 100 and an
	 * offset of 50 will show the pen's values from 50 to 150 on the strip charts display).
	 */
	private double _range = 100.0;
	private double _offset = 0.0;

	/**
	 * True if the pen is enabled, false if it is disabled.
	 */
	private boolean _enabled = true;

	/**
	 * The label used to identify this pen.
	 */
	private String _label = "Pen";

	/**
	 * The units associated with this pen (example: PSI, RPM, etc.).
	 */
	private String _units = "";

	/**
	 * The status of the parent StripChart - running or stopped.
	 */
	private boolean _chartRunning = false;

	/**
	 * The actual data points that will be plotted.
	 */
	private DataPointCurve _curve = new DataPointCurve();

	/**
	 * A count of the number of data points.
	 */
	private int _dataPointCnt = 0;

	/**
	 * Various property strings.
	 */
	final static String LABEL_PROP = "StripChartPen.label";
	final static String UNITS_PROP = "StripChartPen.units";
	final static String COLOR_PROP = "StripChartPen.color";
	final static String RANGE_PROP = "StripChartPen.range";
	final static String OFFSET_PROP = "StripChartPen.offset";
	final static String ENABLED_PROP = "StripChartPen.enabled";
	final static String LINE_WIDTH_PROP = "StripChartPen.lineWidth";
	final static String VALUE_PROP = "StripChartPen.currentValue";
	final static String FORMAT_PROP = "StripChartPen.format";

	/**
	 * The transform that will get them from pen coordinates to device coordinates.
	 */
	protected Transform _transform = new Transform();

	/**
	 * The device rectangle that we will draw into, taken from the strip chart's bounds, remembered
	 * here for use with getToolTipText.
	 */
	private Rectangle _deviceBounds = null;

	/**
	 * Running sum of the update periods of the data points added to the pen (in stripChartTime).
	 * Used to get an average update period (which is this sum divided by 10).
	 */
	private long _updatePeriodSum = 0;

	/**
	 * The time of the last data point that was shown. Used to calibrate the update period.
	 */
	private long _lastUpdate = Clock.getStripChartTime();

	/**
	 * The format that is used to display the pen value in a tool tip.
	 */
	private NumberFormat _format = LocalFormat.get();

	/**
	 * Constructs a new StripChartPen using default values.
	 */
	public StripChartPen() {
	}

	/**
	 * Constructs a pen without units.
	 * 
	 * @param label
	 *            java.lang.String
	 * @param color
	 *            java.awt.Color
	 * @param lineWidth
	 *            int
	 * @param range
	 *            double
	 * @param offset
	 *            double
	 */
	public StripChartPen(String label, Color color, int lineWidth, double range, double offset) {
		this(label, "", color, lineWidth, range, offset);
	}

	/**
	 * Constructs a pen with the default line width, range and offset.
	 * 
	 * @param label
	 *            java.lang.String
	 * @param units
	 * @param color
	 *            java.awt.Color
	 */
	public StripChartPen(String label, String units, Color color) {
		this(label, units, color, 1, 100.0, 0.0);
	}

	/**
	 * Constructs a pen with the given properties.
	 * 
	 * @param label
	 *            java.lang.String
	 * @param units
	 * @param color
	 *            java.awt.Color
	 * @param lineWidth
	 *            int
	 * @param range
	 *            double
	 * @param offset
	 *            double
	 */
	public StripChartPen(String label, String units, Color color, int lineWidth, double range,
			double offset) {
		_label = label;
		_units = units;
		setColor(color);
		setLineWidth(lineWidth);
		_range = range;
		_offset = offset;
	}

	/**
	 * Adds a data value to the end of the pen. The data point is used to create an additional line
	 * segment at the end of the pen (the start of the pen is on the left side of the chart, it ends
	 * on the right side).
	 * 
	 * @param value
	 *            The new data value.
	 * @param systemTimeStamp
	 *            The time associated with the data value.
	 */
	public void add(double value, long systemTimeStamp) {
		if (!_chartRunning) {
			return;
		}

		//  we keep all time in the chart relative to the strip chart's
		// time base, so convert from system time to strip chart time
		long timeStamp = Clock.convertToStripChartTime(systemTimeStamp);

		// add the value to the end of the curve (note that time has to be in seconds)
		double oldValue = getCurrentValue();
		_curve.append(value, timeStamp / 1000.0);
		firePropertyChange(VALUE_PROP, oldValue, getCurrentValue());

		// keep track of the data points update period. This is used to average the update
		// period of all of the data points in the chart (each pen controls it's own trace).
		_updatePeriodSum = _updatePeriodSum - _updatePeriodSum / 10;
		_updatePeriodSum = _updatePeriodSum + (timeStamp - _lastUpdate);
		_lastUpdate = timeStamp;
	}

	/**
	 * If the stripChart associated with this pen is not <code>null</code> we register our methods
	 * for running/stop and bounds property changes.
	 * 
	 * @param stripChart
	 *            StripChart
	 */
	void bindProperties(StripChart stripChart) {
		if (stripChart == null) {
			return;
		}

		// register for property change events
		setChartRunning(stripChart.isRunning());
		stripChart.addPropertyChangeListener("StripChart.running", this);
		setDeviceBounds(stripChart.getBounds());
		stripChart.addPropertyChangeListener("StripChart.bounds", this);
	}

	/**
	 * Draws the pen and it's curve onto the chart, the actual device coordinates we will draw
	 * into respect the offset and range properties.
	 * 
	 * @param g
	 *            The graphics context to draw into.
	 */
	void draw(Graphics2D g) {
		// if no destination graphics device, or we're disabled, do nothing
		if (g == null || !_enabled) {
			return;
		}

		// remember the graphics state so it can be restored after drawing
		AffineTransform oldTransform = g.getTransform();
		Color oldColor = g.getColor();
		Stroke oldStroke = g.getStroke();

		// create a transform from the old cooridinates to the new coordinates
		Transform transform = new Transform(g.getTransform());
		transform.concatenate(_transform);
		g.setTransform(transform);

		// set stroke to match line width, but as thin as possible
		float userLineWidth = (float) Math.min(transform.deviceToUserHeight(_lineWidth),
				transform.deviceToUserWidth(_lineWidth));
		g.setColor(_color);
		g.setStroke(new BasicStroke(userLineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));

		// show data points, if there are any
		synchronized (_curve) {
			// send the pixel resolution to the curve so it can simplify its shape
			_curve.setPixelResolution(transform.deviceToUserWidth(1.0));

			// set the curve clip points in user coordinates, which is required
			// to ensure performance when drawing extremly large data sets
			Rectangle2D clipRect = g.getClip().getBounds2D();
			_curve.setMinimumXClip(clipRect.getX());
			_curve.setMaximumXClip(clipRect.getMaxX());

			// draw the curve
			g.draw(_curve);
		}

		g.setTransform(oldTransform);
		g.setColor(oldColor);
		g.setStroke(oldStroke);
	}

	/**
	 * Gets the color property (java.awt.Color) - the color that this pen is drawn in.
	 * 
	 * @return java.awt.Color
	 * @see #setColor
	 */
	public Color getColor() {
		return _color;
	}

	/**
	 * getColorAsString - get the color property (a Color) as a string - used when saving the
	 * properties of the pen to a properties file.
	 */
	private String getColorAsString() {
		return String.valueOf(_color.getRGB());
	}

	/**
	 * getCurrentValue - gets the pens current value - that of the last data point added to the pen.
	 * 
	 * @return double The value of the last data point, or 0 if there is none.
	 */
	public double getCurrentValue() {
		double returnValue = 0.0;
		synchronized (_curve) {
			Point2D currentPoint = _curve.getCurrentPointCoords();
			if (currentPoint != null) {
				returnValue = currentPoint.getY();
			}
		}
		return returnValue;
	}

	/**
	 * Gets the device rectangle the pen is drawn into.
	 * 
	 * @return Rectangle
	 */

	public Rectangle getDeviceBounds() {
		return _deviceBounds;
	}

	/**
	 * Gets the format used to display the pen value in a tool tip.
	 * 
	 * @return NumberFormat
	 */

	public NumberFormat getFormat() {
		return _format;
	}

	/**
	 * Gets the label property (String) - the label used to identifty this pen.
	 * 
	 * @return java.lang.String
	 * @see #setLabel
	 */
	public String getLabel() {
		return _label;
	}

	/**
	 * Gets the lineWidth property (int) - the width of the line drawn for this pen.
	 * 
	 * @return int
	 * @see #setLineWidth
	 */
	public int getLineWidth() {
		return _lineWidth;
	}

	/**
	 * getLineWidthAsString - get the lineWidth property (an int) as a string - used when saving
	 * the properties of the pen to a properties file.
	 */
	private String getLineWidthAsString() {
		return String.valueOf(_lineWidth);
	}

	/**
	 * Gets the offset property (double) - the value shown at the bottom of the displayed trace.
	 * 
	 * @return double
	 * @see #setOffset
	 */
	public double getOffset() {
		return _offset;
	}

	/**
	 * getOffsetAsString - get the offset property (a double) as a string - used when saving the
	 * properties of the pen to a properties file.
	 */
	private String getOffsetAsString() {
		return String.valueOf(_offset);
	}

	/**
	 * Gets the range property (double) - the span of values shown from the bottom to the top of
	 * the displayed trace.
	 * 
	 * @return double
	 * @see #setRange
	 */
	public double getRange() {
		return _range;
	}

	/**
	 * getRangeAsString - get the range property (a double) as a string - used when saving the
	 * properties of the pen to a properties file.
	 */
	private String getRangeAsString() {
		return String.valueOf(_range);
	}

	/**
	 * Gets the formatted value of the data point nearest to the given point, or null if there is
	 * no data point close to it.
	 * 
	 * @param sheetPnt
	 *            Point2D
	 * @return String
	 */
	String getToolTipText(Point2D sheetPnt) {
		// get the params of the existing nearest point
		double nearestTimeStampInSeconds = Double.MAX_VALUE;
		double nearestValue = 0.0;

		// iterate through the points looking for the closest x value
		synchronized (_curve) {
			double[] coords = new double[6];
			PathIterator i = _curve.getPathIterator(null);
			while (!i.isDone()) {
				i.currentSegment(coords);
				double timeStampInSeconds = coords[0];
				double value = coords[1];
				if (nearestTimeStampInSeconds == Double.MAX_VALUE) {
					nearestTimeStampInSeconds = timeStampInSeconds;
					nearestValue = value;
				} else {
					if (Math.abs(nearestTimeStampInSeconds - sheetPnt.getX()) > Math.abs(timeStampInSeconds
							- sheetPnt.getX())) {
						nearestTimeStampInSeconds = timeStampInSeconds;
						nearestValue = value;
					} else {
						break;
					}
				}
				i.next();
			}
		}

		// if the value did not change then there was no shown point
		if (nearestTimeStampInSeconds == Double.MAX_VALUE) {
			return null;
		}

		// make sure the pens value is within plus or minus 10 pixels of the mouse position,
		// convert 10 device pixels to user pixels, add to mouse y, then convert back to user
		// coordinates

		double yMin = _transform.deviceToUserY(sheetPnt.getY() + 10.0);
		double yMax = _transform.deviceToUserY(sheetPnt.getY() - 10.0);
		if (nearestValue > yMin && nearestValue < yMax) {
			return _format.format(nearestValue);
		}
		return null;
	}

	/**
	 * Gets the units property (String) - the units of measure associated with this pen.
	 * 
	 * @return String
	 * @see #setUnits
	 */
	public String getUnits() {
		return _units;
	}

	/**
	 * getUpdatePeriod - estimates the data point update period (time between new values). The
	 * value returned will be in milliseconds (use getUpdateRate to get data points/second).
	 * 
	 * @return the update period in milliseconds.
	 */
	double getUpdatePeriod() {
		return _updatePeriodSum / 10.0;
	}

	/**
	 * getUpdateRate - estimates the data point update rate (number of new values / second). The
	 * value returned will be in Hz, as this is points received per second (use getUpdatePeriod to
	 * get time between updates).
	 * 
	 * @return the data point update rate in points/second, or 0 if no points yet
	 */
	double getUpdateRate() {
		if (_updatePeriodSum == 0) {
			return 0.0;
		}
		return 10000.0 / _updatePeriodSum;
	}

	/**
	 * isChartRunning gets this pens parent charts running flag.
	 * 
	 * @return true if the parent chart is running, false if it is stopped.
	 */
	protected boolean isChartRunning() {
		return _chartRunning;
	}

	/**
	 * Returns true if enabled, false otherwise
	 * 
	 * @return boolean True if enabled, False otherwise
	 */
	public boolean isEnabled() {
		return _enabled;
	}

	/**
	 * loadProperties - load the pens color, range, offset, and lineWidth from the given
	 * Properties object.
	 */
	void loadProperties(Properties propertiesFile, String StripChartName) {
		String pp = StripChartName + "." + getLabel() + "."; // pp = pen prefix
		setColor(propertiesFile.getProperty(pp + COLOR_PROP, getColorAsString()));
		setLineWidth(propertiesFile.getProperty(pp + LINE_WIDTH_PROP, getLineWidthAsString()));
		setOffset(propertiesFile.getProperty(pp + OFFSET_PROP, getOffsetAsString()));
		setRange(propertiesFile.getProperty(pp + RANGE_PROP, getRangeAsString()));
	}

	/**
	 * Invoked when a bound property is changed.
	 * 
	 * @param evt
	 *            java.beans.PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();

		if (prop.equals("StripChart.running")) {
			setChartRunning(((Boolean) evt.getNewValue()).booleanValue());
			return;
		}

		if (prop.equals("StripChart.bounds")) {
			setDeviceBounds(((StripChart) evt.getSource()).getDeviceBounds());
			return;
		}
	}

	/**
	 * saveProperties - save the pens color, range, offset, and lineWidth in the given Properties
	 * object. If any of the properties are not set in the properties file when a pen is loaded then
	 * the pens current value for that property will be used.
	 */
	void saveProperties(Properties propertiesFile, String StripChartName) {
		String pp = StripChartName + "." + getLabel() + "."; // pp = pen prefix
		propertiesFile.setProperty(pp + COLOR_PROP, getColorAsString());
		propertiesFile.setProperty(pp + LINE_WIDTH_PROP, getLineWidthAsString());
		propertiesFile.setProperty(pp + OFFSET_PROP, getOffsetAsString());
		propertiesFile.setProperty(pp + RANGE_PROP, getRangeAsString());
	}

	/**
	 * setChartRunning set's this pen's parent chart running flag.
	 * 
	 * @param chartRunning
	 *            true if the parent chart is running, false if it is stopped.
	 */
	private void setChartRunning(boolean chartRunning) {
		// if we are starting the chart then clear the data points and restart the update time
		if (chartRunning && !_chartRunning) {
			_curve.reset();
			_lastUpdate = Clock.getStripChartTime();
		}
		_chartRunning = chartRunning;
	}

	/**
	 * Sets the color property (java.awt.Color) - the color that this pen is drawn in.
	 * 
	 * @param newColor
	 *            java.awt.Color
	 * @see #getColor
	 */
	public void setColor(Color newColor) {
		Color oldColor = _color;
		_color = newColor;
		firePropertyChange(COLOR_PROP, oldColor, newColor);
	}

	/**
	 * setColor - set the color property (a Color) as a string - used when reading the properties of
	 * a pen from a properties file.
	 */
	private void setColor(String newColorString) {
		setColor(new Color(Integer.parseInt(newColorString)));
	}

	/**
	 * Sets the device rectangle the pen is drawn into and updates the pen's transform.
	 * 
	 * @param new_deviceBounds
	 *            Rectangle
	 */
	public void setDeviceBounds(Rectangle new_deviceBounds) {
		_deviceBounds = new_deviceBounds;
		updateTransform();
	}

	/**
	 * When enabled is set to false then this pen will not draw its curve.
	 * 
	 * @param enabled
	 *            boolean
	 */
	public void setEnabled(boolean enabled) {
		boolean oldEnabled = _enabled;
		_enabled = enabled;
		firePropertyChange(ENABLED_PROP, oldEnabled, _enabled);
	}

	/**
	 * Sets the format used to display the pen value in a tool tip (a copy of the given format is
	 * kept).
	 * 
	 * @param format
	 *            DecimalFormat
	 */

	public void setFormat(DecimalFormat format) {
		NumberFormat oldFormat = getFormat();
		_format = new DecimalFormat(format.toPattern());
		firePropertyChange(FORMAT_PROP, oldFormat, getFormat());
	}

	/**
	 * Sets the lable property (String) -the label used to identifty this pen.
	 * 
	 * @param newLabel
	 *            String The new label for the pen.
	 */
	public void setLabel(String newLabel) {
		String oldLabel = _label;
		_label = newLabel;
		firePropertyChange(LABEL_PROP, oldLabel, newLabel);
	}

	/**
	 * Sets the lineWidth property (int) - the width of the line drawn for this pen.
	 * 
	 * @param newLineWidth
	 *            int
	 * @see #getLineWidth
	 */
	public void setLineWidth(int newLineWidth) {
		int oldLineWidth = _lineWidth;
		_lineWidth = newLineWidth;
		firePropertyChange(LINE_WIDTH_PROP, oldLineWidth, newLineWidth);
	}

	/**
	 * setLineWidth - set the lineWidth property (an int) as a string - used when reading the
	 * properties of a pen from a properties file.
	 */
	private void setLineWidth(String newLineWidthString) {
		setLineWidth(Integer.parseInt(newLineWidthString));
	}

	/**
	 * Sets the offset property (double) - the value shown at the bottom of the displayed trace.
	 * 
	 * @param newOffset
	 *            double
	 * @see #getOffset
	 */
	public void setOffset(double newOffset) {
		double oldOffset = _offset;
		_offset = newOffset;
		updateTransform();
		firePropertyChange(OFFSET_PROP, oldOffset, newOffset);
	}

	/**
	 * setOffset - set the offset property (a double) as a string - used when reading the properties
	 * of a pen from a properties file.
	 */
	private void setOffset(String newOffsetString) {
		setOffset(Double.parseDouble(newOffsetString));
	}

	/**
	 * Sets the range property (double) - the span of values shown from the bottom to the top of
	 * the displayed trace.
	 * 
	 * @param newRange
	 *            double
	 * @see #getRange
	 */
	public void setRange(double newRange) {
		double oldRange = _range;
		_range = newRange;
		updateTransform();
		firePropertyChange(RANGE_PROP, oldRange, newRange);
	}

	/**
	 * setRange - set the range property (a double) as a string - used when reading the properties
	 * of a pen from a properties file.
	 */
	private void setRange(String newRangeString) {
		setRange(Double.parseDouble(newRangeString));
	}

	/**
	 * Sets the units of measure associated with this pen.
	 * 
	 * @param newUnits
	 *            String
	 */
	public void setUnits(String newUnits) {
		String oldUnits = _units;
		_units = newUnits;
		firePropertyChange(UNITS_PROP, oldUnits, newUnits);
	}

	/**
	 * A standard method used to get the string which should be displayed to identify a bean in
	 * BeanBox.
	 * 
	 * @return java.lang.String
	 */
	public String toString() {
		return _label;
	}

	/**
	 * Removes us as a listener to events fired from the charts running and bounds properties.
	 */
	void unbindProperties(StripChart stripChart) {
		if (stripChart == null) {
			return;
		}
		stripChart.removePropertyChangeListener("StripChart.running", this);
		stripChart.removePropertyChangeListener("StripChart.bounds", this);
	}

	/**
	 * Update the charts transform, which converts from Pen coordinates (with the offset at the
	 * bottom of the device rectangle, and the range spanning its height), into graphics device
	 * coordinates.
	 */
	protected void updateTransform() {

		// if we have not yet been given a device rectangle then do nothing
		if (_deviceBounds == null) {
			return;
		}

		// initialize the transform
		double m00 = 1.0;
		double m01 = 0.0;
		double m02 = 0.0;
		double m10 = 0.0;
		double m11 = -_deviceBounds.height / _range;
		double m12 = _offset * m11 + (_deviceBounds.height + _deviceBounds.y);
		_transform = new Transform(m00, m10, m01, m11, m02, m12);

	}
}
