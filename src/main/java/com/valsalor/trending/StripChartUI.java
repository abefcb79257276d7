package com.valsalor.trending;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

/**
 * <code>StripChartUI</code> provides the appropriate lookAndFeel
 * for a <code>stripChart</code>.
 * <p>Defines the UI delegate for a StripChart class.
 *
 */
class StripChartUI extends javax.swing.plaf.ComponentUI {
    /**
     * One instance is shared by every chart, so per-chart state is kept in client properties, not
     * in fields.
     */
    private static final StripChartUI _stripChartUI = new StripChartUI();
    private static final java.awt.Dimension _preferredSize =
        new java.awt.Dimension(300, 200);

    /**
     * Client property keys for the chart's original border, opacity and background, which
     * uninstallUI restores.
     */
    private static final String BGND_CLIENT_PROP =
        "StripChartUI.oldBackground";
    private static final String OPAQUE_CLIENT_PROP =
        "StripChartUI.oldOpaque";
    private static final String BORDER_CLIENT_PROP =
        "StripChartUI.oldBorder";

    /**
     * Creates a new <code>StripChartUI</code>.
     */
    public StripChartUI(){
    }

    /**
     * Static method returning the shared StripChartUI for a JComponent.
     */
    public static javax.swing.plaf.ComponentUI createUI(JComponent c){
        return _stripChartUI;
    }

    /**
     * Returns default preferred size - overrides component's preferred size.
     */
    @Override
    public java.awt.Dimension getPreferredSize(JComponent c){
        // Every chart gets this same shared instance, so callers must not modify it.
        return _preferredSize;
    }

    /**
     * Installs the UI.  Here you install items that you will need to track
     * for the duration of the current UI
     */
    @Override
    public void installUI(JComponent c){
        super.installUI(c);

        javax.swing.border.Border oldBorder = c.getBorder();
        c.putClientProperty(BORDER_CLIENT_PROP, oldBorder);
        c.setBorder(new javax.swing.border.BevelBorder(BevelBorder.LOWERED));

        boolean oldOpaque = c.isOpaque();

        // Boxed because client properties hold objects.
        c.putClientProperty(OPAQUE_CLIENT_PROP, new Boolean(oldOpaque));
        c.setOpaque(true);

        Color oldBackground = c.getBackground();
        c.putClientProperty(BGND_CLIENT_PROP, oldBackground);
        // SystemColor.window follows the desktop's window color.
        c.setBackground(java.awt.SystemColor.window);
    }

    /**
     * Paints the view.  Any Strip Chart paintings are handled by the control
     * or helper objects.  None are handled by the UI.
     */
    @Override
    public void paint(Graphics g, JComponent c){
        super.paint(g, c);
    }

    /**
     * Uninstalls the UI.  Here you free any items that you were tracking for
     * the duration of your having your UI on the StripChart.
     */
    @Override
    public void uninstallUI(JComponent c){
        super.uninstallUI(c);

        javax.swing.border.Border oldBorder = (javax.swing.border.Border)
            c.getClientProperty(BORDER_CLIENT_PROP);

        // Each key is cleared after its original is read, so a later install starts fresh.
        c.putClientProperty(BORDER_CLIENT_PROP, null);
        c.setBorder(oldBorder);

        // This unboxing assumes installUI ran on this component; otherwise the property is null
        // and a NullPointerException is thrown.
        boolean oldOpaque = ((Boolean)
            c.getClientProperty(OPAQUE_CLIENT_PROP)).booleanValue();

        c.putClientProperty(OPAQUE_CLIENT_PROP, null);
        c.setOpaque(oldOpaque);

        Color oldBackground = (Color) c.getClientProperty(BGND_CLIENT_PROP);
        c.putClientProperty(BGND_CLIENT_PROP, null);
        c.setBackground(oldBackground);
    }

    /**
     * Updates the view.  Since the StripChart and its helper classes handle
     * all the painting, we can just call super and have it call the paint
     * routine.
     */
    @Override
    public void update(Graphics g, JComponent c){
        super.update(g, c);
    }
}
