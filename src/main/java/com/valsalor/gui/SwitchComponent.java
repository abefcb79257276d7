package com.valsalor.gui;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Shows a switch, closed when active and open when not. Display only.
 */
public class SwitchComponent extends JComponent {
    private boolean _active = false;

    public SwitchComponent() {
        setSize(40, 20);
    }

    protected void paintComponent(Graphics g) {
        // The leads span the outer quarters and the blade the middle half. For a width of 40 that
        // gives leads 0-10 and 30-40 and a blade 10-30.
        int y = getHeight() / 2;
        int w = getWidth();
        g.setColor(getForeground());
        g.drawLine(0, y, w / 4, y);
        g.drawLine(3 * w / 4, y, w, y);
        // The blade lies across the contacts when the switch is on
        g.drawLine(w / 4, y, 3 * w / 4, _active ? y : 0);
    }

    public void setActive(boolean active) {
        _active = active;
        repaint();
    }
}
