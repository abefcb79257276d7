/*
 * Builds a fixed 340 by 330 wizard page for the minimum position calibration step. The page holds
 * a title strip, a read-only instruction text and an embedded IntegratingMinMaxPanel, each placed
 * at fixed coordinates. Each part is created lazily by its getter and added once by initialize,
 * which the constructor calls. The page has no parameter logic of its own: both listener setters
 * forward to the embedded min/max panel. main shows the page alone in a frame.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class IntegratingMinPositionPanel extends PanelWithControllers {

    /**
     * Lazily built parts: each stays null until its getter first runs, and from then on the getter
     * returns the same instance.
     */
    private IntegratingMinMaxPanel ivjIntegratingMinMaxPanel = null;
    private JTextArea ivjDescriptionTextArea = null;
    private JLabel ivjTitleLbl = null;

    public IntegratingMinPositionPanel() {
        super();
        initialize();
    }

    /**
     * Return the DescriptionTextArea property value.
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getDescriptionTextArea() {
        // The null check makes repeated calls return the same component. initialize relies on
        // this, because it calls each getter twice in one add statement.
        if (ivjDescriptionTextArea == null) {
            try {
                ivjDescriptionTextArea = new javax.swing.JTextArea();
                ivjDescriptionTextArea.setName("DescriptionTextArea");
                ivjDescriptionTextArea.setLineWrap(true);
                // The area is not opaque, so the light grey background set below is not painted
                // and the page behind shows through.
                ivjDescriptionTextArea.setOpaque(false);
                ivjDescriptionTextArea.setWrapStyleWord(true);
                ivjDescriptionTextArea.setText("Use the Null Current Offset adjustment below to stroke the actuator to the 0% position."
                        + "\n\nOnce the actuator has reached the 0% position, click Next to continue.");
                ivjDescriptionTextArea.setBackground(java.awt.Color.lightGray);
                ivjDescriptionTextArea.setFont(new java.awt.Font("dialog", 0, 12));
                // Placed 11 pixels below the 24-pixel title strip, so it spans y 35 to 121 under
                // the page's null layout.
                ivjDescriptionTextArea.setBounds(0, 35, 340, 86);
                ivjDescriptionTextArea.setEditable(false);
                // The area is read-only, but highlighted text still shows black on the mid grey
                // selection colour below.
                ivjDescriptionTextArea.setSelectedTextColor(java.awt.Color.black);
                ivjDescriptionTextArea.setSelectionColor(new java.awt.Color(190, 190, 190));
                // Clicking the text does not move keyboard focus onto it.
                ivjDescriptionTextArea.setRequestFocusEnabled(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDescriptionTextArea;
    }

    /**
     * Return the IntegratingMinMaxPanel property value.
     *
     * @return com.valsalor.snowman.gui.calibration.IntegratingMinMaxPanel
     */
    private IntegratingMinMaxPanel getIntegratingMinMaxPanel() {
        if (ivjIntegratingMinMaxPanel == null) {
            try {
                ivjIntegratingMinMaxPanel = new IntegratingMinMaxPanel();
                ivjIntegratingMinMaxPanel.setName("IntegratingMinMaxPanel");
                // Only the location is set. Under the page's null layout, the panel appears at
                // whatever size it already has from its own construction.
                ivjIntegratingMinMaxPanel.setLocation(42, 157);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjIntegratingMinMaxPanel;
    }

    /**
     * Return the TitleLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getTitleLbl() {
        if (ivjTitleLbl == null) {
            try {
                ivjTitleLbl = new javax.swing.JLabel();
                ivjTitleLbl.setName("TitleLbl");
                ivjTitleLbl.setOpaque(true);
                ivjTitleLbl.setText("Minimum Position Adjustment");
                ivjTitleLbl.setBackground(new java.awt.Color(170, 170, 170));
                ivjTitleLbl.setFont(new java.awt.Font("dialog", 0, 14));
                ivjTitleLbl.setBounds(0, 0, 340, 24);
                ivjTitleLbl.setHorizontalAlignment(javax.swing.JLabel.CENTER);
                // This later call sets the background that is actually shown, the application's
                // title colour, in place of the grey set above. setOpaque(true) is what lets
                // either colour paint.
                ivjTitleLbl.setBackground(Application.getTitleColor());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitleLbl;
    }

    /**
     * Called whenever building a part throws an exception; the exception is ignored.
     *
     * @param exception Throwable the exception
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("MinimumPositionPanel");
            // With a null layout, each child is positioned only by the bounds or location its
            // getter gave it.
            setLayout(null);
            setSize(340, 330);
            // Each child is added with its component name as the constraint. The second getter
            // call returns the instance created by the first.
            add(getIntegratingMinMaxPanel(), getIntegratingMinMaxPanel().getName());
            add(getDescriptionTextArea(), getDescriptionTextArea().getName());
            add(getTitleLbl(), getTitleLbl().getName());
        } catch (java.lang.Throwable ivjExc) {
            // Failures go to handleException, which discards them, so the page can end up partly
            // built without any report.
            handleException(ivjExc);
        }
    }

    /**
     * Starts the application.
     *
     * @param args java.lang.String[] An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();
            IntegratingMinPositionPanel aIntegratingMinPositionPanel;
            aIntegratingMinPositionPanel = new IntegratingMinPositionPanel();
            frame.setContentPane(aIntegratingMinPositionPanel);
            // The frame starts at the page's size, which is too small once the borders and title
            // bar take their share.
            frame.setSize(aIntegratingMinPositionPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // Showing the frame makes it displayable, so getInsets below reports the real border
            // sizes.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its insets so the content area holds the whole page. For example,
            // with insets of 4 left, 4 right, 23 top and 4 bottom, 340 by 330 becomes 348 by 357.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Passes the listener on to the min/max panel.
     */
    @Override
    public void setControllerWriteConstraintChangeListener(
            ControllerWriteConstraintChangeListener listener) {
        // Only the embedded min/max panel receives the listener; the inherited version of this
        // method is not called.
        getIntegratingMinMaxPanel().setControllerWriteConstraintChangeListener(listener);
    }

    /**
     * Passes the listener on to the min/max panel.
     */
    public void setOnlineControllerWriteConstraintChangeListener(
            ControllerWriteConstraintChangeListener listener) {
        // Does the same forwarding as setControllerWriteConstraintChangeListener, to the same
        // method of the min/max panel.
        getIntegratingMinMaxPanel().setControllerWriteConstraintChangeListener(listener);
    }
}
