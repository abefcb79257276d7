package com.valsalor.trending;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Properties;

/**
 * This class is used by the StripChart control to define the sweep cursor
 * drawn over the chart. The sweep cursor is a simple line which is meant to
 * show the location at which data is plotted in relation to a stationary
 * time grid behind it. This class also knows how to load, save, and bind
 * itself to a StripChart.
 */
public class StripChartSweepCursor extends PropertyChanger {
    /**
     * Defaults: drawn, red, 1 unit wide, at time 0 ms. loadProperties also falls back to the
     * current values when a key is absent.
     */
    private boolean _enabled = true;
    private Color _color = Color.red;
    private int _lineWidth = 1;
    private long _position = 0;

    /**
     * Name of enabled property
     */
    public static final String ENABLED_PROP = "StripChartSweepCursor.enabled";

    /**
     * Name of color property
     */
    public static final String COLOR_PROP = "StripChartSweepCursor.color";

    /**
     * Name of line width property
     */
    public static final String LINE_WIDTH_PROP = "StripChartSweepCursor.lineWidth";

    /**
     * StripChartSweepCursor() - Constructor.
     */
    public StripChartSweepCursor() {
    }

    /**
     *
     * StripChartSweepCursor() - Constructor.
     *
     * @param    color               a color.
     * @param    lineWidth           a int.
     *
     */
    public StripChartSweepCursor(Color color, int lineWidth) {
        _color = color;
        _lineWidth = lineWidth;
    }

    /**
     * This method is called by the StripChart when the sweep cursor is first
     * added and tells the object to connect any property change listeners or
     * other facilities that should be persistent.
     */
    void bindProperties(StripChart stripChart) {
    }

    /**
     * Draws the sweep cursor.  This function is package-private so that it is
     * only called from the parent container strip chart - so we know that
     * certain settings are updated on a consistent basis.  If this were
     * public, the clients would need to update the sweep cursor themselves and
     * that's not what we want.
     */
    void draw(Graphics2D g, Rectangle2D boundingRect) {
        // Returns before touching the graphics state, so nothing needs restoring on this path.
        if (g == null || !_enabled) {
            return;
        }

        // The graphics object is shared with the rest of the chart's drawing, so color, stroke and
        // clip are saved here and put back at the end.
        Color oldColor = g.getColor();
        Stroke oldBrush = g.getStroke();
        Shape oldClip = g.getClip();

        // Keeps the line from being drawn outside the chart's bounding rectangle.
        g.setClip(boundingRect);

        Transform transform = new Transform(g.getTransform());

        // The width is held in device units and converted through the current transform, so the
        // stroke follows _lineWidth rather than the chart's user-space scaling.
        float lineUserWidth = (float)transform.deviceToUserWidth(_lineWidth);

        g.setColor(_color);
        g.setStroke(new BasicStroke(lineUserWidth));

        // A vertical line spanning the full height of the rectangle, at x in seconds, so
        // user-space x is in seconds. For example, position 2500 ms gives x = 2.5.
        Line2D line = new Line2D.Double(
            getPositionInSeconds(), boundingRect.getY(),
            getPositionInSeconds(), boundingRect.getMaxY());
        g.draw(line);

        g.setColor(oldColor);
        g.setStroke(oldBrush);
        g.setClip(oldClip);
    }

    /**
     * This method gets the color used by the sweep cursor.
     */
    public Color getColor(){
        return _color;
    }

    /**
     * This method gets the color as a string.
     */
    private String getColorAsString() {
        // getRGB packs alpha and RGB into one signed int, so opaque red saves as -65536.
        // setColor(String) parses this value back.
        return "" + _color.getRGB();
    }

    /**
     * This method gets the line width of the sweep cursor.
     */
    public int getLineWidth(){
        return _lineWidth;
    }

    /**
     * This method gets the line width of the sweep cursor as a string.
     */
    private String getLineWidthAsString() {
        return "" + _lineWidth;
    }

    /**
     * This method gets the time in milliseconds at which to draw the sweep
     * cursor.
     *
     * @return     the position of the sweep cursor.
     */
    public long getPosition(){
        return _position;
    }

    /**
     * This method gets the time in seconds at which to draw the sweep cursor.
     * This method differs from getPosition in that it returns a value in
     * seconds rather than milliseconds.
     *
     * @return     the position of the sweep cursor.
     */
    public double getPositionInSeconds(){
        // Milliseconds to seconds; 2500 ms gives 2.5.
        return (double)_position / 1000.0d;
    }

    /**
     * This method indicates whether the sweep cursor should be drawn or not.
     */
    public boolean isEnabled(){
        return _enabled;
    }

    /**
     * This method indicates whether the sweep cursor should be drawn or not
     * as a string.
     */
    private String isEnabledAsString() {
        return "" + _enabled;
    }

    /**
     * Load the sweep cursor properties from the given properties.
     *
     * @param    propertiesFile  The properties from which to read.
     * @param    StripChartName  the base name of the properties to read.
     */
    void loadProperties(Properties propertiesFile, String StripChartName){
        // Keys are the chart name, a dot and the constant; a chart named "Main" reads
        // "Main.StripChartSweepCursor.color".
        String pp = StripChartName + ".";

        // A missing key keeps the current value, but the setter still runs and fires a change. A
        // malformed number throws NumberFormatException; any setting applied before it stays in
        // effect.
        setColor(propertiesFile.getProperty(
            pp + COLOR_PROP, getColorAsString()));

        setLineWidth(propertiesFile.getProperty(
            pp + LINE_WIDTH_PROP, getLineWidthAsString()));

        // Boolean.valueOf gives true only for "true" in any case. Any other text, including a
        // typo, disables the cursor.
        setEnabled(propertiesFile.getProperty(
            pp + ENABLED_PROP, isEnabledAsString()));

    }

    /**
     * Saves the sweep cursor properties into the given properties.
     *
     * @param    propertiesFile  The properties into which to save.
     * @param    StripChartName  the base name of the properties to write.
     */
    void saveProperties(Properties propertiesFile, String StripChartName){
        String pp = StripChartName + ".";

        propertiesFile.setProperty(pp + COLOR_PROP, getColorAsString());

        propertiesFile.setProperty(
            pp + LINE_WIDTH_PROP, getLineWidthAsString());

        propertiesFile.setProperty(pp + ENABLED_PROP, isEnabledAsString());
    }

    /**
     * This method sets the color to use to draw the sweep cursor.
     */
    public void setColor(Color newColor){
        Color oldColor = _color;
        _color = newColor;

        // The field is updated before listeners are notified, so a listener that calls getColor
        // sees the new value.
        firePropertyChange(COLOR_PROP, oldColor, newColor);
    }

    /**
     * This method sets the color to use to draw the sweep cursor.
     */
    private void setColor(String newColorString) {
        // new Color(int) reads only the red, green and blue bits of the saved value.
        setColor(new Color(Integer.parseInt(newColorString)));
    }

    /**
     * This method sets whether or not to draw the sweep cursor.
     */
    private void setEnabled(String newEnabledString) {
        setEnabled(Boolean.valueOf(newEnabledString).booleanValue());
    }

    /**
     * This method sets whether or not to draw the sweep cursor.
     */
    public void setEnabled(boolean newEnabled){
        boolean oldEnabled = _enabled;
        _enabled = newEnabled;

        firePropertyChange(ENABLED_PROP, oldEnabled, newEnabled);
    }

    /**
     * This method sets the line width used to draw the sweep cursor.
     */
    public void setLineWidth(int newLineWidth){
        int oldLineWidth = _lineWidth;
        _lineWidth = newLineWidth;

        firePropertyChange(LINE_WIDTH_PROP, oldLineWidth, newLineWidth);
    }

    /**
     * This method sets the line width used to draw the sweep cursor.
     */
    private void setLineWidth(String newLineWidthString) {
        setLineWidth(Integer.parseInt(newLineWidthString));
    }

    /**
     * This method sets the time in milliseconds at which to draw the sweep
     * cursor.
     */
    public void setPosition(long newPosition){
        // Unlike the other setters, this fires no property change, and the position is neither
        // saved nor loaded.
        _position = newPosition;
    }

    /**
     * Gets the sweep cursor info as a string.
     *
     * @return     a string version of this class.
     */
    @Override
    public String toString(){
        return "StripChartSweepCursor[" +
            "position=" + _position + "," +
            "lineWidth=" + _lineWidth + "," +
            "color=" + _color + "]";
    }

    /**
     * This method is called by the StripChart when the sweep cursor is
     * removed and tells the object to disconnect any property change listeners
     * or other facilities that should be persistent.
     */
    void unbindProperties(StripChart stripChart) {
    }
}
