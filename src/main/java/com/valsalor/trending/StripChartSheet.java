/*
 * Represents one time window of a strip chart, given by a start time in milliseconds and a period
 * in seconds, and maps the chart's on-screen graph area into user space where x is time in
 * seconds. setBounds builds the device-to-user Transform from the graph's device bounds and fires
 * USER_BOUNDS_PROP whenever the resulting user bounds change. bindProperties must run before
 * drawing: it subscribes to graph-bound changes, sets the first bounds, and binds the sheet's own
 * grid to both the chart's grid and this sheet. draw paints background, grid, pens and sweep
 * cursor under the sheet's transform, and unbindProperties undoes the subscriptions.
 */
package com.valsalor.trending;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StripChartSheet extends PropertyChanger implements PropertyChangeListener {
	
	private final StripChart _stripChart;
	
	/**
	 * The start time is in milliseconds since the epoch, whereas the period is held in seconds.
	 */
	private final long _startTime;
	private final double _periodInSeconds;
	
	/**
	 * This stays null until a non-null device bounds arrives, and draw does nothing while it is
	 * null.
	 */
	private Rectangle2D _deviceBounds;
	private Rectangle2D _userBounds;
	

	// collaborators
	private Transform _transform;
	/**
	 * The sheet's own grid, bound in bindProperties to both the chart's grid and this sheet's
	 * property changes.
	 */
	private final StripChartGrid _grid = new StripChartGrid();

	
	static final String USER_BOUNDS_PROP = "StripChartSheet.userBounds";

	/**
	 * Creates the following sheet: same chart and same period, with only the start time changed.
	 */
	public StripChartSheet(long startTime, StripChartSheet sheet) {
		this(sheet._stripChart, startTime, sheet._periodInSeconds);	//	i.e. same period
	}
	private StripChartSheet(StripChart stripChart,	long startTime,	double periodInSeconds) {
		_stripChart = stripChart;
		_startTime = startTime;
		_periodInSeconds = periodInSeconds;
	}

	/**
	 * The period is given in milliseconds and converted to seconds, so 60000 becomes 60.0.
	 */
	public StripChartSheet(	StripChart stripChart, long startTime, long period) {
		this(stripChart, startTime, period / 1000.0);
	}
	
	void bindProperties(StripChart stripChart) {

		if (stripChart == null) return;
		
		stripChart.addPropertyChangeListener("StripChart.graphBounds", this);
		
		// The initial bounds are taken directly, since later changes arrive only through
		// propertyChange.
		setBounds(stripChart.getGraphDeviceBounds());
		_grid.bindProperties(stripChart.getGrid());
		_grid.bindProperties(this);
	}
	
	/** Convert a point in 'device space' to a point in 'user space'.
		In this case device space is the screen.
	*/
	Point2D deviceToUser(Point2D devicePnt) {
		return _transform.deviceToUser(devicePnt);
	}
	
	void draw(Graphics2D g) {

		if (_deviceBounds == null) return;
		
		// Save graphics state.
		AffineTransform oldTransform = g.getTransform();
		Shape oldClip = g.getClip();
		Color oldColor = g.getColor();
		
		// Set graphics state.
		AffineTransform transform = g.getTransform();
		// After concatenation, drawing coordinates are in user space, so the clip read below and
		// all later drawing use seconds on x.
		transform.concatenate(_transform);
		g.setTransform(transform);

		Shape clip = g.getClip();
		// With no clip set on the graphics object, nothing but the state restore happens.
		if (clip != null) {	// Draw inside current clip.
			Rectangle2D graphicsClipRect = clip.getBounds2D();
			// The clip is intersected with the sheet's user bounds, and the result is written back
			// into graphicsClipRect.
			Rectangle2D.intersect(_userBounds, graphicsClipRect, graphicsClipRect);
			
			final StripChartSweepCursor sweepCursor = _stripChart.getSweepCursor();
			if (sweepCursor != null) {
				// Limit sheet clip to the period ending at the sweep cursor.
				double rightBound = graphicsClipRect.getMaxX();
				rightBound = Math.min(sweepCursor.getPositionInSeconds(), rightBound);
				
				double leftBound = graphicsClipRect.getMinX();
				// With a sweep cursor, only the last period ending at the cursor is drawn. For
				// example, with the cursor at 150 s, a period of 60 s and a clip of 120..180, the
				// clip becomes 120..150.
				leftBound = Math.max(sweepCursor.getPositionInSeconds() - _periodInSeconds, leftBound);
				
				graphicsClipRect.setFrame(leftBound, graphicsClipRect.getY(), rightBound - leftBound, graphicsClipRect.getHeight());
			}
			g.setClip(graphicsClipRect);
			
			g.setColor(_stripChart.getBackground());
			g.draw(_userBounds);
			g.fill(_userBounds);
	
			if (_grid != null) _grid.draw(g);
			
			StripChartPen[] pens = _stripChart.getPens();
			for (int i = 0; i < pens.length; i++) pens[i].draw(g);
			
			if (sweepCursor != null)	sweepCursor.draw(g, _userBounds);	// Draw cursor last, so it's not hidden by pens, etc.
		}
	
		// Restore state of graphics object
		g.setTransform(oldTransform);
		// The saved transform, clip and colour are restored so the caller's graphics state is
		// unchanged.
		g.setClip(oldClip);
		g.setColor(oldColor);
	}
	
	public long getEndTime() {
		// The end time is the start time plus the period converted back to milliseconds; a start
		// of 120000 with a period of 60.0 gives 180000.
		return (long)(_periodInSeconds * 1000.0) + _startTime;
	}
	
	public AffineTransform getTransform() { return _transform; }
	
	Rectangle2D getUserBounds() { return _userBounds; }
	
	/**
	* Invoked when a bound property is changed.
	* @param evt The property change event.
	*/
	public void propertyChange(PropertyChangeEvent evt) {

		final String prop = evt.getPropertyName();

		if (prop.equals("StripChart.graphBounds")) {
			// New bounds are read from the chart rather than from the event value.
			setBounds(_stripChart.getGraphDeviceBounds());
			return;
		}
	}

	/** In screen coords.
	*/
	private void setBounds(Rectangle2D newDeviceBounds) {
		
		if (newDeviceBounds == null) return;
		
		// When the bounds have not changed, the transform is not rebuilt and no user-bounds event
		// is fired.
		if (_deviceBounds == null || !_deviceBounds.equals(newDeviceBounds)) {
			
			double m00 = newDeviceBounds.getWidth() / _periodInSeconds;	// X scale = (pixel width of graph) / period
			double m01 = 0.0;
			// The x mapping is device = m00 * seconds + m02, and y is left unchanged. For example,
			// with a width of 600 px, a period of 60 s, a start of 120000 ms and device x of 50:
			// m00 = 10 and m02 = -1150. Then 120 s maps to 50 and 180 s maps to 650.
			double m02 = -((_startTime / 1000.0) * m00 - newDeviceBounds.getX());
			
			double m10 = 0.0;
			double m11 = 1.0;
			double m12 = 0.0;
			
			_transform = new Transform(m00, m01, m10, m11, m02, m12);
			
			_deviceBounds = newDeviceBounds;
			setUserBounds(_transform.deviceToUser(_deviceBounds));
		}
	}
	
	private void setUserBounds(Rectangle2D userBounds) {
	
		Rectangle2D oldUserBounds = getUserBounds();	
		_userBounds = userBounds;
		
		// Listeners, including the bound grid, receive both the old and the new user bounds.
		firePropertyChange(USER_BOUNDS_PROP, oldUserBounds, getUserBounds());
	}
	
	public String toString() {
		
		return "StripChartSheet"
					+ "[startTime=" + _startTime
					+ ",periodInSeconds=" + _periodInSeconds
					+ "]";
	}
	
	void unbindProperties(StripChart stripChart) {

		if (stripChart == null) return;

		// This mirrors bindProperties; the sheet keeps its last bounds and transform after
		// unbinding.
		stripChart.removePropertyChangeListener("StripChart.graphBounds", this);
		_grid.unbindProperties(stripChart.getGrid());
		_grid.unbindProperties(this);
	}

}
