/*
 * Draws a single straight line across the middle of the component, horizontal or vertical, with
 * optional filled triangular arrowheads at the start, the end or both ends. paintComponent draws
 * the line first and then any arrowheads, and each draw method reads getWidth and getHeight at
 * paint time, so the shape follows whatever size the layout gives. When the component is disabled,
 * every part is drawn twice, brighter then darker, from SystemColor.control to give an etched
 * look. When enabled, parts use the foreground colour. The three setters change state and repaint
 * only when the value actually changes.
 */
package com.valsalor.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class LineComponent extends JComponent implements SwingConstants {
    /**
     * Arrow type codes 0 to 3, where BOTH draws the BEGINNING and END arrows together; any other
     * value falls to the default branch in paintComponent and draws no arrow.
     */
    public static final int NONE = 0;
    public static final int BEGINNING = NONE + 1;
    public static final int END = BEGINNING + 1;
    public static final int BOTH = END + 1;

    /**
     * Holds SwingConstants.HORIZONTAL or VERTICAL; any other value makes paintComponent draw no
     * line.
     */
    private int _orientation = HORIZONTAL;
    private int _arrowType = NONE;
    /**
     * Stroke width applied only to the line; the arrowheads are filled polygons of fixed 10-pixel
     * size.
     */
    private int _lineWidth = 1;

    public LineComponent() {
        // Only an initial size of 60 by 45; painting never relies on these numbers.
        setSize(60, 45);
    }

    /**
     * The tip sits on the start edge, centred across the line: horizontal with height 45 gives
     * points (10,17), (0,22), (10,27), and vertical with width 60 gives (25,10), (30,0), (35,10).
     */
    private void drawBeginningArrow(Graphics2D g) {
        g.setStroke(new BasicStroke(1));

        // The etch colours come from the background, which is set to SystemColor.control just
        // before being read.
        if (!isEnabled()) {
            setBackground(SystemColor.control);
            Color c = getBackground();
            g.setColor(c.brighter());

            if (_orientation == HORIZONTAL) {
                // The brighter triangle is offset one pixel right and down, and the darker one is
                // painted over it afterwards, so only a 1-pixel highlight edge remains visible.
                g.fillPolygon(new int[]{11, 1, 11}, new int[]{getHeight() / 2 - 4, getHeight() / 2 + 1, getHeight() / 2 + 6}, 3);
                g.setColor(c.darker());
                g.fillPolygon(new int[]{10, 0, 10}, new int[]{getHeight() / 2 - 5, getHeight() / 2, getHeight() / 2 + 5}, 3);
            } else {
                g.fillPolygon(new int[]{getWidth() / 2 - 4, getWidth() / 2 + 1, getWidth() / 2 + 6}, new int[]{11, 1, 11}, 3);
                g.setColor(c.darker());
                g.fillPolygon(new int[]{getWidth() / 2 - 5, getWidth() / 2, getWidth() / 2 + 5}, new int[]{10, 0, 10}, 3);
            }

        } else {
            setBackground(SystemColor.window);
            g.setColor(getForeground());

            if (_orientation == HORIZONTAL) {
                g.fillPolygon(new int[]{10, 0, 10}, new int[]{getHeight() / 2 - 5, getHeight() / 2, getHeight() / 2 + 5}, 3);
            } else {
                g.fillPolygon(new int[]{getWidth() / 2 - 5, getWidth() / 2, getWidth() / 2 + 5}, new int[]{10, 0, 10}, 3);
            }
        }


    }

    /**
     * The tip touches the far edge: horizontal with width 60 and height 45 gives (50,17), (60,22),
     * (50,27). Unlike drawBeginningArrow, this method tests for VERTICAL, so any non-vertical
     * orientation uses the horizontal shape.
     */
    private void drawEndArrow(Graphics2D g) {
        g.setStroke(new BasicStroke(1));

        if (!isEnabled()) {
            setBackground(SystemColor.control);
            Color c = getBackground();
            g.setColor(c.brighter());

            if (_orientation == VERTICAL) {
                g.fillPolygon(new int[]{getWidth() / 2 - 4, getWidth() / 2 + 1, getWidth() / 2 + 6}, new int[]{getHeight() - 11, getHeight() - 1, getHeight() - 11}, 3);
                g.setColor(c.darker());
                g.fillPolygon(new int[]{getWidth() / 2 - 5, getWidth() / 2, getWidth() / 2 + 5}, new int[]{getHeight() - 10, getHeight(), getHeight() - 10}, 3);
            } else {
                // The highlight copy is shifted one pixel right like the beginning arrow, so its
                // tip at getWidth()+1 lies just outside the component and is clipped.
                g.fillPolygon(new int[]{getWidth() - 9, getWidth() + 1, getWidth() - 9}, new int[]{getHeight() / 2 - 4, getHeight() / 2 + 1, getHeight() / 2 + 6}, 3);
                g.setColor(c.darker());
                g.fillPolygon(new int[]{getWidth() - 10, getWidth(), getWidth() - 10}, new int[]{getHeight() / 2 - 5, getHeight() / 2, getHeight() / 2 + 5}, 3);
            }

        } else {
            setBackground(SystemColor.window);
            g.setColor(getForeground());

            if (_orientation == VERTICAL) {
                g.fillPolygon(new int[]{getWidth() / 2 - 5, getWidth() / 2, getWidth() / 2 + 5}, new int[]{getHeight() - 10, getHeight(), getHeight() - 10}, 3);
            } else {
                g.fillPolygon(new int[]{getWidth() - 10, getWidth(), getWidth() - 10}, new int[]{getHeight() / 2 - 5, getHeight() / 2, getHeight() / 2 + 5}, 3);
            }
        }
    }

    /**
     * Spans the full width at getHeight()/2; when disabled, a brighter line one pixel lower lies
     * under the darker centre line to form the etch.
     */
    private void drawHorizontalLine(Graphics2D g) {
        g.setStroke(new BasicStroke(_lineWidth));

        if (!isEnabled()) {
            setBackground(SystemColor.control);
            Color c = getBackground();
            g.setColor(c.brighter());
            g.drawLine(0, getHeight() / 2 + 1, getWidth(), getHeight() / 2 + 1);
            g.setColor(c.darker());
            g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
        } else {
            setBackground(SystemColor.window);
            g.setColor(getForeground());
            g.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2);
        }
    }

    /**
     * The same etch as the horizontal line, with the highlight one pixel to the right of the
     * centre column getWidth()/2.
     */
    private void drawVerticalLine(Graphics2D g) {
        g.setStroke(new BasicStroke(_lineWidth));
        if (!isEnabled()) {
            setBackground(SystemColor.control);
            Color c = getBackground();
            g.setColor(c.brighter());
            g.drawLine(getWidth() / 2 + 1, 0, getWidth() / 2 + 1, getHeight());
            g.setColor(c.darker());
            g.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight());
        } else {
            setBackground(SystemColor.window);
            g.setColor(getForeground());
            g.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight());
        }
    }


    public int getArrowType() {
        return _arrowType;
    }

    public int getLineWidth() {
        return _lineWidth;
    }

    public int getOrientation() {
        return _orientation;
    }

    /**
     * Returning false keeps the line out of keyboard focus traversal.
     */
    public boolean isFocusTraversable() {
        return false;
    }


    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        switch (_orientation) {
            case HORIZONTAL:
                drawHorizontalLine((Graphics2D) g);
                break;

            case VERTICAL:
                drawVerticalLine((Graphics2D) g);
                break;

            default:
                // Draw nothing
                break;
        }

        // The arrows are painted after the line so they lie on top of it where they overlap.
        switch (_arrowType) {
            case BEGINNING:
                drawBeginningArrow((Graphics2D) g);
                break;

            case END:
                drawEndArrow((Graphics2D) g);
                break;

            case BOTH:
                drawBeginningArrow((Graphics2D) g);
                drawEndArrow((Graphics2D) g);
                break;

            default:
                // Draw nothing
                break;
        }
    }


    /**
     * Values are not validated. Setting the current value returns early, which avoids a needless
     * revalidate and repaint.
     */
    public void setArrowType(int arrowType) {
        if (_arrowType == arrowType) return;

        _arrowType = arrowType;
        revalidate();
        repaint();
    }

    public void setLineWidth(int lineWidth) {
        if (_lineWidth == lineWidth) return;
        _lineWidth = lineWidth;
        revalidate();
        repaint();
    }

    public void setOrientation(int orientation) {
        if (_orientation == orientation) return;
        _orientation = orientation;
        revalidate();
        repaint();
    }

}
