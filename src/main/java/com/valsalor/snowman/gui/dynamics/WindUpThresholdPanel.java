/*
 * Builds a fixed 320 by 72 panel with two rows: the minimum wind-up threshold on top at y 0 and
 * the maximum below at y 25. Each row has a caption label, a right-aligned, disabled text field
 * and a percent units label, all placed at absolute coordinates. Each component is created by its
 * getter on the first call and cached in a field, so the repeated getter calls in initialize
 * return the same instance. After adding the components, initialize binds each row to a
 * SavedTextFieldController keyed by a _ServoParams threshold name, with one-decimal formatting and
 * the value 5. main shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel that displays the minimum and maximum position wind-up threshold fields.
 *
 */
class WindUpThresholdPanel extends PanelWithControllers {
    /**
     * Each of these six fields stays null until its getter first runs, and then holds the one
     * instance that is added to the panel and handed to a controller.
     */
    private JTextField maxPosWindUpFld = null;
    private JLabel maxPosWindUpLbl = null;
    private JLabel maxPosWindUpUnitsLbl = null;
    private JTextField minPosWindUpFld = null;
    private JLabel minPosWindUpLbl = null;
    private JLabel minPosWindUpUnitsLbl = null;

    /**
     * All layout and controller wiring happens in initialize, so a new panel is fully populated
     * when the constructor returns.
     */
    public WindUpThresholdPanel() {
        super();
        initialize();
    }

    /**
     * Builds the max field on the first call and returns the cached instance afterward. It shares
     * x 210 with the min field, so the two line up in one column, and y 25 puts it in the second
     * row.
     */
    private JTextField getMaxPosWindUpFld() {
        if (maxPosWindUpFld == null) {
            try {
                maxPosWindUpFld = new JTextField();
                maxPosWindUpFld.setName("MaxPosWindUpFld");
                maxPosWindUpFld.setBackground(SystemColor.control);
                maxPosWindUpFld.setBounds(210, 25, 65, 20);
                // The field starts disabled and uses the system control background, so it reads as
                // not editable until something outside this getter enables it.
                maxPosWindUpFld.setEnabled(false);
                maxPosWindUpFld.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return maxPosWindUpFld;
    }

    private JLabel getMaxPosWindUpLbl() {
        if (maxPosWindUpLbl == null) {
            try {
                maxPosWindUpLbl = new JLabel();
                maxPosWindUpLbl.setName("MaxPosWindUpLbl");
                maxPosWindUpLbl.setText("Max Position Wind-Up Threshold:");
                maxPosWindUpLbl.setBounds(0, 28, 205, 14);
                maxPosWindUpLbl.setEnabled(true);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return maxPosWindUpLbl;
    }

    /**
     * x 280 places the units label just past the field's right edge (210 + 65 = 275), leaving a 5
     * pixel gap. Its width of 40 reaches exactly the panel's 320 pixel width.
     */
    private JLabel getMaxPosWindUpUnitsLbl() {
        if (maxPosWindUpUnitsLbl == null) {
            try {
                maxPosWindUpUnitsLbl = new JLabel();
                maxPosWindUpUnitsLbl.setName("MaxPosWindUpUnitsLbl");
                maxPosWindUpUnitsLbl.setText("%");
                maxPosWindUpUnitsLbl.setBounds(280, 28, 40, 14);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return maxPosWindUpUnitsLbl;
    }

    /**
     * Same construction as the max field, but at y 0, so this row sits above the max row.
     */
    private JTextField getMinPosWindUpFld() {
        if (minPosWindUpFld == null) {
            try {
                minPosWindUpFld = new JTextField();
                minPosWindUpFld.setName("MinPosWindUpFld");
                minPosWindUpFld.setBackground(SystemColor.control);
                minPosWindUpFld.setBounds(210, 0, 65, 20);
                minPosWindUpFld.setEnabled(false);
                minPosWindUpFld.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return minPosWindUpFld;
    }

    private JLabel getMinPosWindUpLbl() {
        if (minPosWindUpLbl == null) {
            try {
                minPosWindUpLbl = new JLabel();
                minPosWindUpLbl.setName("MinPosWindUpLbl");
                minPosWindUpLbl.setText("Min Position Wind-Up Threshold:");
                minPosWindUpLbl.setBounds(0, 3, 205, 14);
                minPosWindUpLbl.setEnabled(true);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return minPosWindUpLbl;
    }

    private JLabel getMinPosWindUpUnitsLbl() {
        if (minPosWindUpUnitsLbl == null) {
            try {
                minPosWindUpUnitsLbl = new JLabel();
                minPosWindUpUnitsLbl.setName("MinPosWindUpUnitsLbl");
                minPosWindUpUnitsLbl.setText("%");
                minPosWindUpUnitsLbl.setBounds(280, 3, 40, 14);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return minPosWindUpUnitsLbl;
    }

    /**
     * Receives every exception caught in the getters and in initialize. The body is empty, so
     * these exceptions are dropped and construction carries on.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Uses a null layout, so the setBounds values in the getters fix every position. Size 320 by
     * 72 holds both rows: the second row's field spans y 25 to 45.
     */
    private void initialize() {
        try {
            setName("WindUpThresholdPanel");
            setLayout(null);
            setSize(320, 72);

            {
                // Each component is added with its own name as the constraint object. Calling the
                // getter twice is harmless because the second call returns the cached component.
                this.add(getMinPosWindUpLbl(), getMinPosWindUpLbl().getName());
            }
            {
                this.add(getMinPosWindUpFld(), getMinPosWindUpFld().getName());
            }
            {
                this.add(getMaxPosWindUpFld(), getMaxPosWindUpFld().getName());
            }
            {
                this.add(getMaxPosWindUpLbl(), getMaxPosWindUpLbl().getName());
            }
            {
                this.add(getMinPosWindUpUnitsLbl(), getMinPosWindUpUnitsLbl().getName());
            }
            {
                this.add(getMaxPosWindUpUnitsLbl(), getMaxPosWindUpUnitsLbl().getName());
            }
        } catch (Throwable e) {
            handleException(e);
        }

        // Runs outside the try block, so controllers are attached even if adding components threw.
        // They receive the same cached field, label and units label that were added to the panel.
        addController(new SavedTextFieldController(getMinPosWindUpFld(), getMinPosWindUpLbl(),
                getMinPosWindUpUnitsLbl(), Constants.ONE_DECIMAL_FORMAT, 5), "_ServoParams._MinPositionThreshold",
                false);
        addController(new SavedTextFieldController(getMaxPosWindUpFld(), getMaxPosWindUpLbl(),
                getMaxPosWindUpUnitsLbl(), Constants.ONE_DECIMAL_FORMAT, 5), "_ServoParams._MaxPositionThreshold",
                false);
    }

    /**
     * Standalone entry point that hosts the panel in a frame and ends the JVM when the window
     * closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            com.valsalor.snowman.gui.dynamics.WindUpThresholdPanel aWindUpThresholdPanel;
            aWindUpThresholdPanel = new com.valsalor.snowman.gui.dynamics.WindUpThresholdPanel();
            frame.setContentPane(aWindUpThresholdPanel);
            frame.setSize(aWindUpThresholdPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // The frame is shown before its insets are read, because a frame reports real border
            // insets only once it is displayable. The size is then grown by those insets so the
            // content area keeps the panel's 320 by 72 area. For example, insets of 30 top and 8
            // on the other sides give 336 by 110.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable throwable) {
            System.err.println("Exception occurred in main() of " + "com.valsalor.gui.PanelWithControllers");
            throwable.printStackTrace(System.out);
        }
    }
}
