/*
 * Builds and paints the value axis along the left side of a strip chart's device bounds: a column
 * of right-aligned numeric labels and an optional separator line. It listens to a StripChart for
 * bounds and font, to that chart's StripChartGrid for division count and grid styling, and to one
 * StripChartPen for range, offset, text color and format. Each bound property is read once on
 * binding and then kept current through propertyChange. Setters that change geometry or text rerun
 * layoutGraphics, which rebuilds the label list, the separator path and the width, and publishes
 * the width through WIDTH_PROP so a container can make room. draw only replays that cached result.
 */
package com.valsalor.trending;

import com.valsalor.gui.formatters.LocalFormat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Vector;

final class StripChartValueScale extends PropertyChanger
	implements PropertyChangeListener {

	// TextGraphic is a packaged class used by StripChartValueScale
	// to implement a text-drawing class with justification
	// and baseline semantics. Used to create a list of text drawing
	// commands that can be managed and efficiently iterated over
	// for painting, etc.
	class TextGraphic {
		private final String _text;
		private final double _y;
		private final double _width;
		/**
		 * _rightBound starts equal to the width, so a label drawn before rightJustify sits at x =
		 * 0; draw places the text at _rightBound - _width so its right edge lands on the bound.
		 */
		private double _rightBound;
		
		public TextGraphic(String text, double y, double width) {
			_text = text;
			_y = y;
			_width = width;
			_rightBound = width;
		}
		void draw(Graphics2D g) {
			
			// !!! To Do: Allow text justification and clipping
			g.drawString(
				_text,
				(float) (_rightBound - _width),
				(float) _y
				);
		}
		/**
		 * layoutGraphics passes the same bound to every label, which lines up their right edges.
		 */
		public void rightJustify(double rightBound) {
			_rightBound = rightBound;
		}
	}

	/**
	 * Holds the chart's device bounds; setBounds copies the coordinates into this instance instead
	 * of keeping the caller's rectangle.
	 */
	private final Rectangle2D _bounds = new Rectangle2D.Double();

	/**
	 * TextGraphic entries built by layoutGraphics: the top label, the bottom label, then whichever
	 * intermediate labels fit. The list is empty when layout has nothing to show.
	 */
	private final Vector _labels = new Vector();

	/**
	 * Vertical line in the last pixel column of the scale, rebuilt by layoutGraphics and stroked
	 * only when the grid is enabled.
	 */
	private final GeneralPath _separator = new GeneralPath();

	// StripChartValueScale Properties

	private int _divisions;

	/**
	 * Range and offset map to label values: the top label shows range - offset and the bottom
	 * label shows -offset.
	 */
	private double _range;

	private double _offset;

	private boolean _enabled = true;

	private Color _textColor = Color.black;

	private Color _gridColor;
	
	private boolean _gridEnabled;
	
	private int _gridLineWidth;

	private NumberFormat _format = LocalFormat.get();

	/**
	 * Width last computed by layoutGraphics; read through getWidth, which reports 0 while
	 * disabled.
	 */
	private double _width;

	private double _minWidth = 0.0;

	private Font _font = new Font("Dialog", Font.PLAIN, 12);

	final static String ENABLED_PROP = "StripChartValueScale.enabled";

	final static String WIDTH_PROP = "StripChartValueScale.width";

	/**
	 * Padding in pixels. Left and right pad the width, while top and bottom keep intermediate
	 * labels clear of the top and bottom labels.
	 */
	private final static Insets INSETS = new Insets(10, 5, 10, 5);

	/**
	 * Registers for chart bounds and font changes and applies their current values at once, then
	 * does the same for the chart's grid. Each setter reruns layoutGraphics, so binding lays out
	 * several times.
	 */
	void bindProperties(StripChart stripChart) {
		if (stripChart == null)
			return;
		stripChart.addPropertyChangeListener("StripChart.bounds", this);
		setBounds(stripChart.getDeviceBounds());

		stripChart.addPropertyChangeListener("StripChart.font", this);
		setFont(stripChart.getFont());

		bindProperties(stripChart.getGrid());
	}

	private void bindProperties(StripChartGrid grid) {
		if (grid == null)
			return;
		grid.addPropertyChangeListener("StripChartGrid.yDivisions", this);
		setDivisions(grid.getYDivisions());
		grid.addPropertyChangeListener("StripChartGrid.color", this);
		setGridColor(grid.getColor());
		grid.addPropertyChangeListener("StripChartGrid.enabled", this);
		setGridEnabled(grid.isEnabled());
		grid.addPropertyChangeListener("StripChartGrid.lineWidth", this);
		setGridLineWidth(grid.getLineWidth());
	}

	/**
	 * Reads the pen's current range, offset, color and format after registering for each; the
	 * format must be a DecimalFormat or the cast throws.
	 */
	public void bindProperties(StripChartPen pen) {
		if (pen == null) return;
		pen.addPropertyChangeListener("StripChartPen.range", this);
		setRange(pen.getRange());
		pen.addPropertyChangeListener("StripChartPen.offset", this);
		setOffset(pen.getOffset());
		pen.addPropertyChangeListener("StripChartPen.color", this);
		setTextColor(pen.getColor());
		pen.addPropertyChangeListener("StripChartPen.format", this);
		setFormat((DecimalFormat) pen.getFormat());
	}

	/**
	 * Paints the cached layout only. Labels are empty when bounds, divisions or range are
	 * degenerate, and in that case the separator is skipped too. Color and stroke are restored
	 * afterwards, so the caller's graphics state is unchanged.
	 */
	void draw(Graphics2D g) {
		if (!_enabled || _labels.isEmpty())
			return;

		Color oldColor = g.getColor();
		Stroke oldStroke = g.getStroke();

		g.setColor(_textColor);
		for (Iterator i = _labels.iterator(); i.hasNext();)
			((TextGraphic) i.next()).draw(g);

		if (_gridEnabled) {
			g.setColor(_gridColor);
			// Butt caps end the line exactly at the top and bottom of the bounds instead of
			// extending it by half the line width.
			g.setStroke(new BasicStroke(_gridLineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
			g.draw(_separator);
		}
		
		g.setColor(oldColor);
		g.setStroke(oldStroke);
	}

	public NumberFormat getFormat() {
		return _format;
	}

	public double getMinWidth() {
		return _minWidth;
	}

	public Color getTextColor() {
		return _textColor;
	}

	public double getWidth() {
		if (!_enabled)
			return 0.0;
		return _width;
	}
	
	public boolean isEnabled() {
		return _enabled;
	}
	
	/**
	 * Tests the same three conditions under which layoutGraphics produces no labels.
	 */
	public boolean isVisible() {
		return _divisions != 0 && !_bounds.isEmpty() && _range != 0.0;
	}

	/**
	 * Rebuilds labels, width and separator from the current bounds, divisions, range, offset, font
	 * and format. With range 120, offset -40 and 4 divisions, the top label reads 160 and the
	 * bottom 40, and the intermediate labels read 130, 100 and 70 from top to bottom.
	 */
	private void layoutGraphics() {
		_labels.clear();
		// With nothing to lay out, the width falls back to the minimum width.
		if (_divisions == 0 || _bounds.isEmpty() || _range == 0.0) {
			setWidth(getMinWidth());
			return;
		}

		// Identity transform, so string bounds are measured in unscaled device units.
		FontRenderContext fontRenderContext =
			new FontRenderContext(
				new AffineTransform(),
				RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT
					== RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT
					== RenderingHints.VALUE_ANTIALIAS_ON);

		// Compute Labels

		double maxWidth = 0.0;

		// From the StripChartValueScale's text labels.
		// Top and bottom text is formatted so as to bound the chart
		// such that, at least 50% of the text must lie inside
		// the bounds of the StripChart.

		// > Setup x and y for top (Range - Offset) value label

		double value = _range - _offset;
		String text = _format.format(value);
		Rectangle2D textRect = _font.getStringBounds(
			text,
			fontRenderContext);
		maxWidth = Math.max(textRect.getWidth(), maxWidth);
		// getStringBounds returns a rectangle whose y is minus the ascent, so this baseline puts
		// the top of the text flush with the top of the bounds.
		double y = _bounds.getY() - textRect.getY();
		_labels.add(new TextGraphic(text, y, textRect.getWidth()));
		
		// Band under the top label that intermediate labels must not enter.
		double useableRegionTop =
			_bounds.getY() + textRect.getHeight() + INSETS.bottom;
			
		// > Setup x and y for bottom (zero point, -Offset) value label

		value = -_offset;
		text = _format.format(value);
		textRect = _font.getStringBounds(text, fontRenderContext);
		maxWidth = Math.max(textRect.getWidth(), maxWidth);
		// Height plus y equals the descent, so the bottom of the text sits on the bottom edge of
		// the bounds.
		y = _bounds.getMaxY() - (textRect.getHeight() + textRect.getY());
		_labels.add(new TextGraphic(text, y, textRect.getWidth()));

		double useableRegionBottom =
			_bounds.getMaxY() - (textRect.getHeight() + INSETS.top);
			
		// > Setup x and y for intermediate value labels

		double firstDivisionY = _bounds.getHeight() / _divisions;
		// firstDivisionY is the spacing between grid lines. lastY tracks the baseline of the last
		// label kept, starting at the top edge.
		double lastY = _bounds.getY();
		for (int i = 1; i < _divisions; i++) {

			// Values step down from the top by range / divisions per line; with range 120, offset
			// -40 and 4 divisions, i = 1 gives 30 * 3 + 40 = 130.
			value =
				(_range / _divisions) * ((double) _divisions - i)
					- _offset;
			text = _format.format(value);
			textRect = _font.getStringBounds(text, fontRenderContext);
			maxWidth = Math.max(textRect.getWidth(), maxWidth);
			// Puts the baseline on the i-th grid line, pushed down by about half the ascent so the
			// text is roughly centred on the line.
			y =
				_bounds.getY()
					+ (firstDivisionY * (double) i)
					+ (-textRect.getY() / 2) - (-textRect.getY() % 2);

			// Compute top of drawn text since we care if
			// it fits inside the drawing area

			double top = y + textRect.getY();

			// Skips a label whose top, less the top inset, would reach the previous kept label, or
			// that would run into the top or bottom label's band. Dropped labels leave gaps
			// instead of overlapping.
			if (top - INSETS.top < lastY
				|| top < useableRegionTop
				|| y > useableRegionBottom)
				continue;

			_labels.add(new TextGraphic(text, y, textRect.getWidth()));
			lastY = y;
		}

		// > Right justify all label strings to horizontal axis

		double rightBound =
			_bounds.getX() + maxWidth + INSETS.left;
		// Every label shares the right edge x + widest label + left inset, so narrower values line
		// up on the right.
		for (Iterator i = _labels.iterator(); i.hasNext();) {
			TextGraphic graphic = (TextGraphic) i.next();
			graphic.rightJustify(rightBound);
		}
		
		// Compute desired scale width
		setWidth(
			Math.max(
				maxWidth + INSETS.left + INSETS.right,
				getMinWidth()));

		// Compute separator line
		_separator.reset();
		
		// For a widest label of 30 pixels, the width is 30 + 5 + 5 = 40 unless the minimum width
		// is larger, and the line runs at x + 39 from the top to the bottom of the bounds.
		_separator.moveTo(
			(float) (_bounds.getX()+ (getWidth()-1)),
			(float) _bounds.getY());
		_separator.lineTo(
			(float) (_bounds.getX() + (getWidth()-1)),
			(float) _bounds.getMaxY());
	}

	/**
	 * Routes each event by property name and rereads the value from the event's source, cast to
	 * the type that registers that name. Names not listed are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();

		if (prop.equals("StripChart.bounds")) {
			setBounds(((StripChart) evt.getSource()).getDeviceBounds());
		} else if (prop.equals("StripChart.font")) {
			setFont(((StripChart) evt.getSource()).getFont());
		} else if (prop.equals("StripChartGrid.yDivisions")) {
			setDivisions(((StripChartGrid) evt.getSource()).getYDivisions());
		} else if (prop.equals("StripChartGrid.color")) {
			setGridColor(((StripChartGrid) evt.getSource()).getColor());
		} else if (prop.equals("StripChartGrid.enabled")) {
			setGridEnabled(((StripChartGrid) evt.getSource()).isEnabled());
		} else if (prop.equals("StripChartGrid.lineWidth")) {
			setGridLineWidth(((StripChartGrid) evt.getSource()).getLineWidth());
		} else if (prop.equals("StripChartPen.offset")) {
			setOffset(((StripChartPen) evt.getSource()).getOffset());
		} else if (prop.equals("StripChartPen.range")) {
			setRange(((StripChartPen) evt.getSource()).getRange());
		} else if (prop.equals("StripChartPen.color")) {
			setTextColor(((StripChartPen) evt.getSource()).getColor());
		} else if (prop.equals("StripChartPen.format")) {
			setFormat((DecimalFormat) ((StripChartPen) evt.getSource()).getFormat());
		}
	}
	
	private void setBounds(Rectangle2D bounds) {
		_bounds.setRect(
			bounds.getX(),
			bounds.getY(),
			bounds.getWidth(),
			bounds.getHeight());
		layoutGraphics();
	}
	
	private void setDivisions(int divisions) {
		_divisions = divisions;
		layoutGraphics();
	}

	/**
	 * Only the flag changes and layout is not rerun, but getWidth switches between 0 and the
	 * cached width, and the event carries those values.
	 */
	public void setEnabled(boolean enabled) {
		boolean oldEnabled = isEnabled();
		_enabled = enabled;
		firePropertyChange(ENABLED_PROP, oldEnabled, isEnabled());
	}
	
	/**
	 * A null font falls back to 12-point plain Dialog, the same as the field's initial value.
	 */
	private void setFont(Font font) {
		if (font == null)
			font = new Font("Dialog", Font.PLAIN, 12);
		_font = font;
		layoutGraphics();
	}
	
	/**
	 * Builds a new DecimalFormat from the pattern, so later changes to the caller's format object
	 * do not reach this scale; a null format throws.
	 */
	public void setFormat(DecimalFormat format) {
		_format = new DecimalFormat(format.toPattern());
		layoutGraphics();
	}
	
	/**
	 * Grid color, enablement and line width only affect draw, so these setters skip layout.
	 */
	private void setGridColor(Color gridColor) {
		_gridColor = gridColor;
	}
	
	private void setGridEnabled(boolean enabled) {
		_gridEnabled = enabled;
	}
	
	private void setGridLineWidth(int lineWidth) {
		_gridLineWidth = lineWidth;
	}

	/**
	 * Layout reruns only when the minimum exceeds the current width, because a smaller minimum
	 * cannot change the max taken in layoutGraphics.
	 */
	public void setMinWidth(int minWidth) {
		_minWidth = minWidth;
		if (_minWidth > getWidth()) layoutGraphics();
	}
	
	public void setOffset(double offset) {
		_offset = offset;
		layoutGraphics();
	}

	public void setRange(double range) {
		_range = range;
		layoutGraphics();
	}
	
	public void setTextColor(Color textColor) {
		_textColor = textColor;
	}
	
	/**
	 * Old and new values both come from getWidth, so both read 0 while the scale is disabled.
	 */
	private void setWidth(double width) {
		double oldWidth = getWidth();
		_width = width;
		firePropertyChange(WIDTH_PROP, oldWidth, getWidth());
	}

	void unbindProperties(StripChart stripChart) {
		if (stripChart == null)
			return;
		stripChart.removePropertyChangeListener("StripChart.bounds", this);
		unbindProperties(stripChart.getGrid());
	}
	
	private void unbindProperties(StripChartGrid grid) {
		if (grid == null)
			return;
		grid.removePropertyChangeListener("StripChartGrid.yDivisions", this);
	}

	/**
	 * Removes the four pen listeners registered by bindProperties(StripChartPen).
	 */
	public void unbindProperties(StripChartPen pen) {
		if (pen == null) return;
		pen.removePropertyChangeListener("StripChartPen.range", this);
		pen.removePropertyChangeListener("StripChartPen.offset", this);
		pen.removePropertyChangeListener("StripChartPen.color", this);
		pen.removePropertyChangeListener("StripChartPen.format", this);
	}
}
