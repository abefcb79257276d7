package com.valsalor.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("unused")
public abstract class Graph2D extends JPanel {

    /**
     * Pixel margin kept on every side. The usable width and height are the panel size minus twice
     * this.
     */
    private static final int INSET_SIZE = 6;
    private double _maxXCoor = 100.0;
    private double _maxYCoor = 100.0;
    private double _minXCoor = 0.0;
    private double _minYCoor = 0.0;
    private int _maxPoints = 5;
    private boolean _isAutoXScaling = false;
    private boolean _isAutoYScaling = false;

    // Arrays of X and Y values for the graph.
    private double[] _xCoors = new double[_maxPoints];
    /**
     * Field initializers run in declaration order, so _maxPoints is already 5 when these arrays
     * are sized.
     */
    private double[] _yCoors = new double[_maxPoints];

    // Area color. Default is a translucent green.
    private float _fillColorAlpha = 0.40f;
    /**
     * _fillColorAlpha is declared above this line, so the default color picks up 0.40 rather than
     * 0.
     */
    private Color _fillColor = new Color(0.47265625f, 0.90625f, 0.34765625f, _fillColorAlpha);

    // Flag to let us know if we are generating demo data,
    // or plotting actual data.
    private boolean _isDemoMode = true;

    public Graph2D() {
        super();
        // Only this constructor runs initialize(). The others skip it, leaving the arrays at their
        // default contents and the panel unsized.
        initialize();
    }

    public Graph2D(LayoutManager layout) {
        super(layout);
    }

    public Graph2D(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    public Graph2D(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Returns a flag denoting whether or not X coordinates
     * are automatically scaled to fit the viewable area.
     */
    public boolean getAutoXScaling() {
        return _isAutoXScaling;
    }

    /**
     * Returns a flag denoting whether or not Y coordinates
     * are automatically scaled to fit the viewable area.
     */
    public boolean getAutoYScaling() {
        return _isAutoYScaling;
    }

    /**
     * Return the fill color for polynomial drawing.
     */
    public Color getFillColor() {
        return _fillColor;
    }

    /**
     * Return the alpha of the fill color for polynomial drawing.
     */
    public float getFillColorAlpha() {
        return _fillColorAlpha;
    }

    /**
     * Function: Returns the maximum number of points in this graph.
     */
    public int getMaxPoints() {
        return _maxPoints;
    }

    /**
     * Returns the maximum X coordinate virtual value.
     */
    public double getMaxXCoor() {
        return _maxXCoor;
    }

    /**
     * Returns the maximum Y coordinate virtual value.
     */
    public double getMaxYCoor() {
        return _maxYCoor;
    }

    /**
     * Returns the minimum X coordinate virtual value.
     */
    public double getMinXCoor() {
        return _minXCoor;
    }

    /**
     * Returns the minimum Y coordinate virtual value.
     */
    public double getMinYCoor() {
        return _minYCoor;
    }

    /**
     * Returns the X coordinate value at the specified index.
     */
    public double getXCoorValue(int idx) {
        return _xCoors[idx];
    }

    /**
     * Returns the Y coordinate value at the specified index.
     */
    public double getYCoorValue(int idx) {
        return _yCoors[idx];
    }

    /**
     * Prints uncaught exceptions to stdout.
     */
    protected void handleException(Throwable exception) {
        // Failures during setup are printed to stdout and construction carries on.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Initializes the panel and its dummy data.
     */
    private void initialize() {
        try {
            setName("CurvePanel");
            // A null layout means any children are placed by their own bounds.
            setLayout(null);
            setSize(160, 120);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Initialize the data arrays to dummies.
        for (int i = 0; i < _maxPoints; i++) {
            // Demo data is an evenly spaced diagonal from 0 to the maxima. With 5 points and a max
            // of 100 the step is 25, giving 0, 25, 50, 75, 100.
            _xCoors[i] = (i) * (_maxXCoor / (_maxPoints - 1));
            _yCoors[i] = (i) * (_maxYCoor / (_maxPoints - 1));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
    }

    /**
     * Sets the auto X scaling flag.
     */
    public void setAutoXScaling(boolean isAutoScaling) {
        _isAutoXScaling = isAutoScaling;
    }

    /**
     * Sets the auto Y scaling flag.
     */
    public void setAutoYScaling(boolean isAutoScaling) {
        _isAutoYScaling = isAutoScaling;
    }

    /**
     * Set the fill color for polynomial drawing.
     */
    public void setFillColor(Color color) {
        // Only the RGB channels are kept, and the stored alpha replaces the argument's alpha. With
        // alpha 0.8, passing an opaque red gives red at 0.8.
        _fillColor = new Color(
                color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, _fillColorAlpha);
        repaint();
    }

    /**
     * Set the alpha of the fill color for polynomial drawing.
     */
    public void setFillColorAlpha(float newFillColorAlpha) {
        _fillColorAlpha = newFillColorAlpha;

        // The alpha must be stored first, because setFillColor reads it when it rebuilds the
        // color.
        setFillColor(_fillColor);
    }

    /**
     * Set the maximum number of points in this chart. If newMaxPoints is less than
     * the current maximum, then data points beyond the new maximum count are
     * discarded.
     * 
     * @param newMaxPoints int
     */
    public void setMaxPoints(int newMaxPoints) {
        // Only resize the number of points if the size has actually
        // changed.
        if (_maxPoints != newMaxPoints) {
            // The old count bounds the copy loop below.
            int oldMaxPoints = _maxPoints;

            // Guarantee the new max points to be at least 2.
            _maxPoints = Math.max(newMaxPoints, 2);

            // Store pointers to the old data arrays so we can
            // copy the existing values over to the new ones.
            double[] oldXCoors = _xCoors;
            double[] oldYCoors = _yCoors;

            _xCoors = new double[_maxPoints];
            _yCoors = new double[_maxPoints];

            // If we're still in demo mode, blow away the data and start
            // over with dummy values.
            if (_isDemoMode) {
                // Until any coordinate has been set, resizing regenerates the dummy diagonal
                // instead of keeping values.
                for (int i = 0; i < _maxPoints; i++) {
                    _xCoors[i] = (i) * (_maxXCoor / (_maxPoints - 1));
                    _yCoors[i] = (i) * (_maxYCoor / (_maxPoints - 1));
                }
            } else {
                // Copies min(old, new) points. Shrinking drops the tail, and growing leaves the
                // new slots at 0.0.
                for (int i = 0; i < oldMaxPoints && i < _maxPoints; i++) {
                    _xCoors[i] = oldXCoors[i];
                    _yCoors[i] = oldYCoors[i];
                }
            }
        }
    }

    /**
     * Sets the bounding maximum X coordinate.
     */
    public void setMaxXCoor(double new_maxXCoor) {
        _maxXCoor = new_maxXCoor;
    }

    /**
     * Sets the bounding maximum Y coordinate.
     */
    public void setMaxYCoor(double newMaxYCoor) {
        _maxYCoor = newMaxYCoor;
    }

    /**
     * Sets the bounding minimum X coordinate.
     */
    public void setMinXCoor(double new_minXCoor) {
        _minXCoor = new_minXCoor;
    }

    /**
     * Sets the bounding minimum Y coordinate.
     */
    public void setMinYCoor(double new_minYCoor) {
        _minYCoor = new_minYCoor;
    }

    /**
     * Initializes the graph's scaling values. If "auto scaling" is enabled, this
     * method loops through the provided data points and sets the graph's scaling
     * values based on the maximum and minimum values in the user's data.
     */
    private void setScaling() {
        // Every one of the _maxPoints slots counts, including ones never assigned.
        if (_isAutoXScaling) {
            double maxX = _xCoors[0];
            double minX = _xCoors[0];

            for (int i = 0; i < _maxPoints; i++) {
                maxX = Math.max(_xCoors[i], maxX);
                minX = Math.min(_xCoors[i], minX);
            }

            setMaxXCoor(maxX);
            setMinXCoor(minX);
        }

        if (_isAutoYScaling) {
            double maxY = (double) _yCoors[0];
            double minY = (double) _yCoors[0];

            for (int i = 0; i < _maxPoints; i++) {
                maxY = Math.max(_yCoors[i], maxY);
                minY = Math.min(_yCoors[i], minY);
            }

            setMaxYCoor(maxY);
            setMinYCoor(minY);
        }
    }

    /**
     * Method to set the X coordinate value at the specified index.
     */
    public void setXCoorValue(int idx, double value) {
        // Indexes at or past _maxPoints are ignored. A negative index throws
        // ArrayIndexOutOfBoundsException.
        if (idx < _maxPoints) {
            _xCoors[idx] = value;
            // Rescaling runs after the store, so the new value is inside the range.
            setScaling();
            // The repaint is queued on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    repaint();
                }
            });
        }
        // Demo mode ends even when the index was ignored, so later resizes keep data rather than
        // regenerating it.
        _isDemoMode = false;
    }

    /**
     * Method to set the X coordinate value at the specified index.
     */
    public void setXCoorValue(int idx, Double value) {
        // Unboxing a null Double throws NullPointerException.
        setXCoorValue(idx, value.doubleValue());
    }

    /**
     * Method to set the Y coordinate value at the specified index.
     */
    public void setYCoorValue(int idx, double value) {
        if (idx < _maxPoints) {
            _yCoors[idx] = value;
            setScaling();
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    repaint();
                }
            });
        }
        _isDemoMode = false;
    }

    /**
     * Method to set the Y coordinate value at the specified index.
     */
    public void setYCoorValue(int idx, Double value) {
        setYCoorValue(idx, value.doubleValue());
    }

    /**
     * Maps virtual X values to actual screen device pixel values.
     */
    protected int virtualToDeviceX(double xDbl) {
        int width = this.getSize().width - INSET_SIZE * 2;

        // With no range along X, place every value at the horizontal center.
        if (_maxXCoor == _minXCoor) {
            return INSET_SIZE + width / 2;
        }

        // Hack : Take into account the case where _minXCoor
        // is a non-zero value.
        double offset = (_minXCoor * width) / (_maxXCoor - _minXCoor);

        // Equivalent to INSET + (x - min) * width / (max - min), truncated. For a 160-wide panel
        // (width 148) with range 0..100, x = 50 maps to 6 + 74 = 80.
        return (int) (((xDbl * width) / (_maxXCoor - _minXCoor) + INSET_SIZE) - offset);
    }

    /**
     * Maps virtual Y values to actual screen device pixel values.
     */
    protected int virtualToDeviceY(double yDbl) {
        int height = this.getSize().height - INSET_SIZE * 2;

        // With no range along Y, place every value at the vertical center.
        if (_maxYCoor == _minYCoor) {
            return INSET_SIZE + height / 2;
        }

        // Hack : Take into account the case where _minYCoor
        // is a non-zero value.
        double offset = (_minYCoor * height) / (_maxYCoor - _minYCoor);

        // Y is flipped so that min sits at the bottom (INSET + height) and max at the top (INSET).
        // For a 120-high panel (height 108) with range 0..100, y = 25 maps to 108 - 27 + 6 = 87.
        return (int) (((height - (yDbl * height) / (_maxYCoor - _minYCoor)) + INSET_SIZE) + offset);
    }
}
