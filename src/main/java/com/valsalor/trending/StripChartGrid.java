package com.valsalor.trending;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * A class that represents a grid in a StripChartSheet. A grid consists of
 * vertical and horizontal lines that intersect the StripChartSheet
 *
 */

public class StripChartGrid extends PropertyChanger implements PropertyChangeListener
{
	/**
	 * This flag only controls drawing. Paths are still rebuilt while the grid is disabled.
	 */
	private boolean _enabled = true;

	// Color to use when drawing grid
	private Color _color = Color.lightGray;

	// Line width (in pixels) to use when drawing grid
	private int _lineWidth = 1;

	// No. of vertical divisions and horizontal divisions
	private int _xDivisions = 10;
	private int _yDivisions = 10;

	/**
	 * These paths are null until non-empty bounds have been set, and again whenever the bounds
	 * become empty.
	 */
	private GeneralPath _horizontalPath;
	private GeneralPath _verticalPath;
	
	// Constants used for accessing properties file
	final static String COLOR_PROP = "StripChartGrid.color";
	/**
	 * These names are both the key suffixes in saved properties and the event names bound grids
	 * listen for. Renaming one affects saved files and bindings alike.
	 */
	final static String LINE_WIDTH_PROP = "StripChartGrid.lineWidth";
	final static String X_DIVISIONS_PROP = "StripChartGrid.xDivisions";
	final static String Y_DIVISIONS_PROP = "StripChartGrid.yDivisions";
	final static String ENABLED_PROP = "StripChartGrid.enabled";

	// This rectangle represents the boundaries of the plot area
	private final Rectangle2D _bounds = new Rectangle2D.Double();

	/**
 	 * Public constructor.
	 */
	public StripChartGrid()
	{
		// The defaults are light gray, width 1 and 10 divisions each way. Paths stay null until
		// bounds are bound.
		return;
	}

	/**
 	 * Public constructor.
	 *
	 * @param color The color used to draw the grid.
	 * @param lineWidth The line width (in pixels) used to draw the grid.
	 * @param xDivisions The number of vertical divisions.
	 * @param yDivisions The number of horizontal divisions.
	 */
	public StripChartGrid(Color color, int lineWidth, int xDivisions, int yDivisions)
	{
		// Save the parameters
		_color = color;
		_lineWidth = lineWidth;
		// Values are stored as given, with no range check. A division count of one or fewer
		// produces no lines on that axis.
		_xDivisions = xDivisions;
		_yDivisions = yDivisions;

		return;
	}

	/**
	 * Binds or associates this object with the specified StripChart object's properties.
	 *
	 * @param stripChart The StripChart object to which this object's properties are bound.
	 * When this object bound to the specified StripChart object's properties, this object
	 * listens to the stripChart for specified property changes and then changes it's appropriate
	 * property value also.
	 */
	void bindProperties(StripChart stripChart)
	{
		//====== Argument check/resolution:

		if(stripChart == null)
		{
			// A null chart is ignored. Otherwise the grid follows the chart's device graph bounds
			// and takes their current value at once.
			return;
		}

		//====== Binding properties:

		// Bind the graph bounds property of stripChart to this object's bounds:
		stripChart.addPropertyChangeListener("StripChart.graphBounds", this);

		//====== Initialize property values:

		setBounds(stripChart.getGraphDeviceBounds());

		return;
	}

	/**
	 * Binds or associates this object with the specified StripChartGrid object's properties.
	 *
	 * @param propertyObject The StripChartGrid object to which this object's properties are
	 * bound. When this object bound to the specified StripChartGrid object's properties,
	 * this object listens to the specified object for specified property changes and then
	 * changes it's appropriate property value also.
	 */
	void bindProperties(StripChartGrid propertyObject)
	{
		//====== Argument check/resolution:

		if(propertyObject == null)
		{
			// A null source is ignored. Otherwise this grid listens for all five grid properties
			// and then copies their current values, so it starts in step with the source instead
			// of waiting for the next change.
			return;
		}

		//====== Binding properties:

		// Color property
		propertyObject.addPropertyChangeListener(COLOR_PROP, this);
		// Line width property
		propertyObject.addPropertyChangeListener(LINE_WIDTH_PROP, this);
		// X Divisions property
		propertyObject.addPropertyChangeListener(X_DIVISIONS_PROP, this);
		// Y Divisions property
		propertyObject.addPropertyChangeListener(Y_DIVISIONS_PROP, this);
		// Enabled property
		propertyObject.addPropertyChangeListener(ENABLED_PROP, this);

		//====== Updating GUI:

		// Color property
		setColor(propertyObject.getColor());
		// Line Width property
		setLineWidth(propertyObject.getLineWidth());
		// X Divisions property
		setXDivisions(propertyObject.getXDivisions());
		// Y Divisions property
		setYDivisions(propertyObject.getYDivisions());
		// Enabled property
		setEnabled(propertyObject.isEnabled());

		return;
	}
	/**
	 * Binds or associates this object with the specified StripChartSheet object's properties.
	 *
	 * @param stripChartSheet The StripChartSheet object to which this object's properties are bound.
	 * When this object bound to the specified StripChartSheet object's properties, this object
	 * listens to the stripChartSheet for specified property changes and then changes it's appropriate
	 * property value also.
	 */
	void bindProperties(StripChartSheet stripChartSheet)
	{
		//====== Argument check/resolution:

		if(stripChartSheet == null)
		{
			// A null sheet is ignored. Otherwise the grid follows the sheet's user bounds. When
			// the grid is bound to both a chart and a sheet, whichever reported last sets the
			// bounds.
			return;
		}

		//====== Binding properties:

		// Bind the user bounds property of stripChartSheet to this object's bounds:
		stripChartSheet.addPropertyChangeListener("StripChartSheet.userBounds", this);

		//====== Initialize property values:

		setBounds(stripChartSheet.getUserBounds());

		return;
	}
	/**
	 * Draws this grid on the specified graphics context, converting the line width from
	 * device pixels to user space with the context's current transform. Nothing is drawn
	 * if the grid is disabled or has no paths.
	 *
	 * @param gc The java.awt.Graphics2D graphics context that is used to draw this grid.
	 */
	void draw(Graphics2D gc)
	{
		//====== Argument check/resolution:

		if(gc == null ||
			_horizontalPath == null ||
			_verticalPath == null ||
			_enabled == false)
		{
			// Paths are null until non-empty bounds have been set. A disabled grid keeps its paths
			// but draws nothing.
			return;
		}

		//====== Create a device Transform for measuring user-space line widths:

		Color oldColor = gc.getColor();
		// Color and stroke are restored at the end so later drawing on the same context is
		// unaffected. The transform is only read, so it is not saved.
		Stroke oldStroke = gc.getStroke();
		// Line width is stored in device pixels. It is converted through the context's current
		// transform on every draw, so it follows whatever transform the caller has set.
		Transform deviceTransform = new Transform(gc.getTransform());
		float lineWidthX = (float)deviceTransform.deviceToUserWidth(_lineWidth);
		// Horizontal lines are thick along y, so they use the height conversion. Vertical lines
		// use the width conversion.
		float lineWidthY = (float)deviceTransform.deviceToUserHeight(_lineWidth);

		//====== Draw the grid:

		// Paint the grid with appropriate color:
		gc.setColor(_color);

		// Draw the horizontal lines associated with the division:
		gc.setStroke(new BasicStroke(lineWidthY, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		gc.draw(_horizontalPath);

		// Draw the vertical lines associated with the division:
		gc.setStroke(new BasicStroke(lineWidthX, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		gc.draw(_verticalPath);

		// Reset the gc's internal state:
		gc.setColor(oldColor);
		gc.setStroke(oldStroke);

		return;
	}

	/**
	 * Obtain the color used to paint grid
	 *
	 * @return The color used to paint grid.
	 */
	public Color getColor()
		{ return _color; }	

	/**
	 * Obtain the color as a string used to draw the grid.
	 *
	 * @return The color as a string used to draw the grid.
	 */
	private String getColorAsString()
	{
		// The color is saved as the signed getRGB value with alpha included, so opaque light gray
		// is written as -4144960.
		String anInteger = String.valueOf(_color.getRGB());
		return anInteger;
	}

	/**
	 * Obtain the integer line width (in pixels) used to paint grid
	 *
	 * @return The integer line width (in pixels) used to paint grid
	 */
	public int getLineWidth()
		{ return _lineWidth; }

	/**
	 * Obtain the line width as a string used to draw the grid.
	 *
	 * @return The line width as a string used to draw the grid.
	 */
	private String getLineWidthAsString()
	{
		String anInteger = String.valueOf(_lineWidth);
		return anInteger;
	}

	/**
	 * Get the current number of vertical divisions.
	 *
	 * @return The current number of vertical divisions.
	 */
	public int getXDivisions()
		{ return _xDivisions; }

	/**
	 * Obtain the xDivisions as a string used to draw the grid.
	 *
	 * @return The xDivisions as a string used to draw the grid.
	 */
	private String getXDivisionsAsString()
	{
		String anInteger = String.valueOf(_xDivisions);
		return anInteger;
	}
	/**
	 * Get the current number of horizontal divisions.
	 *
	 * @return The current number of horizontal divisions.
	 */
	public int getYDivisions()
		{ return _yDivisions; }

	/**
	 * Obtain the yDivisions as a string used to draw the grid.
	 *
	 * @return The yDivisions as a string used to draw the grid.
	 */
	private String getYDivisionsAsString()
	{
		String anInteger = String.valueOf(_yDivisions);
		return anInteger;
	}

	/**
	 * Is the grid enabled. If this property is not set to "true", the grid
	 * is not displayed.
	 *
	 * @return true= grid is enabled; false= grid not enabled.
	 */
	public boolean isEnabled()
		{ return _enabled; }

	/**
	 * Obtain the _enabled as a string used to draw the grid.
	 *
	 * @return The _enabled as a string used to draw the grid.
	 */
	private String isEnabledAsString()
	{
		String aBoolean = String.valueOf(_enabled);
		return aBoolean;
	}

	/**
	 * Load properties associated with this object from a Properties object.
	 *
	 * @param properties The Properties object that will contain the properties. This
	 * parameter must be non-null.
	 *
	 * @param stripChartName The StripChart name that contains the properties. This
	 * parameter must be non-null.
	 */
	void loadProperties(Properties properties, String stripChartName)
	{
        // Keys are prefixed with the chart name, as in "Chart1.StripChartGrid.color". A missing
        // key keeps the current value. A malformed number throws NumberFormatException from the
        // string setters, and any setters already run stay applied.
        String propertyPrefix = stripChartName + ".";

		// Color property
		setColor(
			properties.getProperty(propertyPrefix+COLOR_PROP, this.getColorAsString()));
		// Line width property
		setLineWidth(
			properties.getProperty(propertyPrefix+LINE_WIDTH_PROP, this.getLineWidthAsString()));
		// X Division property
		setXDivisions(
			properties.getProperty(propertyPrefix+X_DIVISIONS_PROP, this.getXDivisionsAsString()));
		// Y Division property
		setYDivisions(
			properties.getProperty(propertyPrefix+Y_DIVISIONS_PROP, this.getYDivisionsAsString()));
		// Enabled property
		setEnabled(
			properties.getProperty(propertyPrefix+ENABLED_PROP, this.isEnabledAsString()));

		return;
	}

	/**
	 * This method listens for the following properties:
	 *
	 * <ul>
	 * <li>StripChart.graphBounds property</li>
	 * <li>StripChartSheet.userBounds property</li>
	 * <li>StripChartGrid.color property</li>
	 * <li>StripChartGrid.lineWidth property</li>
	 * <li>StripChartGrid.xDivisions property</li>
	 * <li>StripChartGrid.yDivisions property</li>
	 * <li>StripChartGrid.enabled property</li>
	 * </ul>
	 *
	 * Once this object is informed of a property change made to a property associated
	 * with an object to which this object is bound to it takes the appropriate action
	 * depending on the event.
	 *
	 * @param event Describes the source, property name, old value, and new value of the property change.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();

		// Only the graph-bounds case returns early. The remaining names are distinct, so at most
		// one later check matches. Each cast assumes the event source is the type that fires that
		// name.
		if(propertyName.equals("StripChart.graphBounds"))
		{
			setBounds(((StripChart)event.getSource()).getGraphDeviceBounds());
			return;
		}

		if(propertyName.equals("StripChartSheet.userBounds"))
		{
			setBounds(((StripChartSheet)event.getSource()).getUserBounds());
		}

		if(propertyName.equals(COLOR_PROP))
		{
			setColor(((StripChartGrid)event.getSource()).getColor());
		}

		if(propertyName.equals(LINE_WIDTH_PROP))
		{
			setLineWidth(((StripChartGrid)event.getSource()).getLineWidth());
		}

		if(propertyName.equals(X_DIVISIONS_PROP))
		{
			setXDivisions(((StripChartGrid)event.getSource()).getXDivisions());
		}

		if(propertyName.equals(Y_DIVISIONS_PROP))
		{
			setYDivisions(((StripChartGrid)event.getSource()).getYDivisions());
		}

		if(propertyName.equals(ENABLED_PROP))
		{
			setEnabled(((StripChartGrid)event.getSource()).isEnabled());
		}

		return;
	}

	/**
	 * Save properties associated with this object to a Properties object.
	 *
	 * @param properties The Properties object that will contain the properties. This
	 * parameter must be non-null.
	 *
	 * @param stripChartName The StripChart name that contains the properties. This
	 * parameter must be non-null.
	 */
	void saveProperties(Properties properties, String stripChartName)
	{
        // These are the same keys loadProperties reads. Bounds are not saved, because they always
        // come from a bound chart or sheet.
        String propertyPrefix = stripChartName + ".";

		// Color property
		properties.setProperty(propertyPrefix+COLOR_PROP, this.getColorAsString());
		// Line width property
		properties.setProperty(propertyPrefix+LINE_WIDTH_PROP, this.getLineWidthAsString());
		// X Division property
		properties.setProperty(propertyPrefix+X_DIVISIONS_PROP, this.getXDivisionsAsString());
		// Y Division property
		properties.setProperty(propertyPrefix+Y_DIVISIONS_PROP, this.getYDivisionsAsString());
		// Enabled property
		properties.setProperty(propertyPrefix+ENABLED_PROP, this.isEnabledAsString());

		return;
	}

	/**
	 * Initialize this object with the given bounds and rebuild the grid paths.
	 *
	 * @param bounds The bounds rectangle (from the StripChart or StripChartSheet).
	 */
	private void setBounds(Rectangle2D bounds)
	{
		// The values are copied, so later changes to the caller's rectangle do not move the grid
		// until another bounds update arrives.
		_bounds.setRect(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

		updatePath();

		return;
	}

	/**
	 * Set the color used to paint the grid.
	 *
	 * @param newColor The color used to paint the grid.
	 */
	public void setColor(Color newColor)
	{
		Color oldColor = _color;
		_color = newColor;

		// Grids bound to this one through bindProperties(StripChartGrid) receive this change and
		// copy the new value. Color needs no path rebuild because draw() reads it each time.
		firePropertyChange(COLOR_PROP, oldColor, newColor);

		return;
	}

	/**
	 * Set the color used to paint the grid. The string representation of the color
	 * is expected to be in RGB format. See java.awt.Color#getRGB().
	 *
	 * @param newColorString The color used to paint the grid.
	 */
	private void setColor(String newColorString)
	{
		// Integer.parseInt accepts the negative values getRGB produces. new Color(int) sets alpha
		// to 255, so a loaded color is always opaque.
		setColor(new Color(Integer.parseInt(newColorString)));

		return;
	}

	private void setEnabled(String newEnabledString)
	{
		// Boolean.valueOf reads anything other than "true", in any letter case, as false.
		setEnabled(Boolean.valueOf(newEnabledString).booleanValue());

		return;
	}
	/**
	 * Enables or disables drawing of the grid on this object's StripChartSheet.
	 * A newEnabled value of true causes the grid to be drawn; a value of false prevents
	 * the grid from being displayed.
	 *
	 * @param newEnabled true= grid enabled; false= grid disabled.
	 */
	public void setEnabled(boolean newEnabled)
	{
		boolean oldEnabled = _enabled;
		_enabled = newEnabled;

		firePropertyChange(ENABLED_PROP, oldEnabled, newEnabled);

		return;
	}
	/**
	 * Set the integer line width (in pixels) used to paint the grid.
	 *
	 * @param newLineWidth The integer line width (in pixels) used to paint grid.
	 */
	public void setLineWidth(int newLineWidth)
	{
		int oldLineWidth = _lineWidth;
		_lineWidth = newLineWidth;

		// Line width does not affect the paths. It is converted again on every draw.
		firePropertyChange(LINE_WIDTH_PROP, oldLineWidth, newLineWidth);

		return;
	}

	/**
	 * Set the integer line width (in pixels) used to paint the grid.
	 *
	 * @param newLineWidthString The integer line width (in pixels) used to paint grid as a string
	 */
	private void setLineWidth(String newLineWidthString)
	{
		setLineWidth(Integer.parseInt(newLineWidthString));

		return;
	}
	/**
	 * Set the number of vertical divisions and rebuild the grid paths.
	 *
	 * @param newXDivisions int
	 */
	public void setXDivisions (int newXDivisions)
	{
		int oldXDivisions = _xDivisions;
		_xDivisions = newXDivisions;
		
		firePropertyChange(X_DIVISIONS_PROP, oldXDivisions, newXDivisions);
		
		// Divisions shape the paths, so the paths are rebuilt with the new count against the
		// current bounds.
		updatePath();

		return;
	}

	/**
	 * Set the number of vertical divisions from a string.
	 *
	 * @param newXDivisionsString String
	 */
	private void setXDivisions (String newXDivisionsString)
	{
		setXDivisions(Integer.parseInt(newXDivisionsString));

		return;
	}
	/**
	 * Set the number of horizontal divisions and rebuild the grid paths.
	 *
	 * @param newYDivisions int
	 */
	public void setYDivisions (int newYDivisions)
	{
		int oldYDivisions = _yDivisions;
		_yDivisions = newYDivisions;

		firePropertyChange(Y_DIVISIONS_PROP, oldYDivisions, newYDivisions);
		
		updatePath();

		return;
	}

	/**
	 * Set the number of horizontal divisions from a string.
	 *
	 * @param newYDivisionsString String
	 */
	private void setYDivisions (String newYDivisionsString)
	{
		setYDivisions(Integer.parseInt(newYDivisionsString));

		return;
	}
	/**
	 * Obtain a string representation of the current StripChartGrid.
	 *
	 * @return A string that represents the current StripChartGrid.
	 */
	public String toString()
	{
		String myString = "StripChartGrid[";
		myString += "xDivisions="+_xDivisions+",";
		myString += "yDivisions="+_yDivisions+",";
		myString += "lineWidth="+_lineWidth+",";
		myString += "color="+_color+"]";

		return myString;
	}
	/**
	 * Unbinds or disassociates this object from the specified StripChart and property values.
	 * This method effectively undoes the binding set up in bindProperties().
	 *
	 * @param stripChart The StripChart object from which this object's property will no longer
	 * be bound.
	 */
	void unbindProperties(StripChart stripChart)
	{
		//====== Argument check/resolution:

		if(stripChart == null)
		{
			// Only the listener is removed. The bounds already copied stay, so the grid keeps
			// drawing at them.
			return;
		}

		//====== Unbinding propertes:

		// Unbind the graph bounds property of stripChart from this object:
		stripChart.removePropertyChangeListener("StripChart.graphBounds", this);

		return;
	}
	/**
	 * Unbinds or disassociates this object from the specified StripChartGrid and property values.
	 * This method effectively undoes the binding set up in bindProperties().
	 *
	 * @param object The StripChartGrid object from which this object's property will no longer
	 * be bound.
	 */
	void unbindProperties(StripChartGrid object)
	{
		//====== Argument check/resolution:

		if(object == null)
		{
			// Only the listeners are removed. The values already copied stay as they are.
			return;
		}

		//====== Unbinding propertes:

		// Color property
		object.removePropertyChangeListener(COLOR_PROP, this);
		// Line width property
		object.removePropertyChangeListener(LINE_WIDTH_PROP, this);
		// X Divisions property
		object.removePropertyChangeListener(X_DIVISIONS_PROP, this);
		// Y Divisions property
		object.removePropertyChangeListener(Y_DIVISIONS_PROP, this);
		// Enabled property
		object.removePropertyChangeListener(ENABLED_PROP, this);

		return;
	}
	/**
	 * Unbinds or disassociates this object from the specified StripChartSheet and property values.
	 * This method effectively undoes the binding set up in bindProperties().
	 *
	 * @param object The StripChartSheet object from which this object's property will no longer
	 * be bound.
	 */
	void unbindProperties(StripChartSheet object)
	{
		//====== Argument check/resolution:

		if(object == null)
		{
			return;
		}

		//====== Unbinding propertes:

		// Unbind the user bounds property of the sheet from this object:
		object.removePropertyChangeListener("StripChartSheet.userBounds", this);

		return;
	}

	/** 
	* Update the path this is drawn when calling draw.
	*/
	private void updatePath()
	{
		// A zero or negative width or height sets both paths to null, and draw() then does nothing
		// until usable bounds arrive.
		if ( _bounds == null || _bounds.isEmpty() )
		{	_horizontalPath = null;
			_verticalPath = null;	
		}
		else
		{
			///////////////////////////////////////
			// Generate the horizontal lines
			///////////////////////////////////////
			_horizontalPath = new GeneralPath();
			
			// Each horizontal line spans the full width of the bounds, from left edge to right
			// edge.
			double x1 = _bounds.getX();
            double x2 = _bounds.getMaxX();
            double y;

			// Add horizontal lines to the grid
            for (int i = 1; i < _yDivisions; ++i)
            {
            	// Lines fall strictly inside the bounds and never on its edges. For example, y 0,
            	// height 100 and 10 divisions put lines at 10, 20 ... 90. With one division or
            	// fewer the loop never runs, so the path stays empty and nothing is divided by
            	// zero.
            	y = _bounds.getY() + i * _bounds.getHeight()/_yDivisions;
				
				// Snap horizontal lines to whole units
				y = Math.round(y);
            	
                // Only the horizontal lines are rounded to whole units. Vertical positions keep
                // their fractional values.
                _horizontalPath.moveTo((float)x1, (float)y);
                _horizontalPath.lineTo((float)x2, (float)y);
            }
            
             //////////////////////////////////////
            // Generate the vertical lines
            //////////////////////////////////////
            _verticalPath = new GeneralPath();
            
            double y1 = _bounds.getY();
            double y2 = _bounds.getMaxY();
            double x;
            
            // Add vertical lines to the grid
            for (int i = 1; i < _xDivisions; ++i)
            {
            	// Example: x 0, width 250 and 10 divisions put lines at 25, 50 ... 225.
            	x = _bounds.getX() + i * _bounds.getWidth()/_xDivisions;
                _verticalPath.moveTo((float)x, (float)y1);
                _verticalPath.lineTo((float)x, (float)y2);
            }
		}
	}
}
