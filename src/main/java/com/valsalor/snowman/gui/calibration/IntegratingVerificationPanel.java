/*
 * Builds a 340 by 330 calibration verification page with absolutely positioned parts: a title
 * strip, an instruction text, an embedded VerificationPanel and an actuator null current row in
 * milliamps. The constructor runs initialize, which first adds the lazily built parts. It then
 * binds the null current row to the _DriverParams._ActuatorNullCurrent parameter through a
 * SavedTextFieldController and registers the page for parameter communication status changes. A
 * write constraint listener given to the page goes to the inherited method and also to the
 * embedded VerificationPanel.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IntegratingVerificationPanel extends PanelWithControllers {

    /**
     * Placed at y 100, just below the description text, which ends at y 94.
     */
    private VerificationPanel ivjVerificationPanel = null;

    /**
     * The null current row: caption, value field and unit label, laid out left to right at y 300
     * near the bottom of the page.
     */
    private JLabel ivjActNullCurrentLbl = null;
    private JLabel ivjActNullCurrentMaLbl = null;
    private JTextField ivjActNullCurrentTxt = null;

    private JTextArea ivjDescriptionTextArea = null;
    private JLabel ivjTitleLbl = null;
    
    private SavedTextFieldController _actNullCurrentCtrlr;

    public IntegratingVerificationPanel() {
        super();
        initialize();
    }

    /**
     * Return the ActNullCurrentLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getActNullCurrentLbl() {
        if (ivjActNullCurrentLbl == null) {
            try {
                ivjActNullCurrentLbl = new JLabel();
                ivjActNullCurrentLbl.setName("ActNullCurrentLbl");
                ivjActNullCurrentLbl.setText("Actuator Null Current:");
                // The caption spans x 50 to 170; the value field starts further right, at x 219.
                ivjActNullCurrentLbl.setBounds(50, 302, 120, 16);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActNullCurrentLbl;
    }

    /**
     * Return the ActNullCurrentMaLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getActNullCurrentMaLbl() {
        if (ivjActNullCurrentMaLbl == null) {
            try {
                ivjActNullCurrentMaLbl = new JLabel();
                ivjActNullCurrentMaLbl.setName("ActNullCurrentMaLbl");
                ivjActNullCurrentMaLbl.setText("mA");
                // Sits 6 pixels to the right of the value field, which ends at x 269.
                ivjActNullCurrentMaLbl.setBounds(275, 302, 21, 16);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActNullCurrentMaLbl;
    }

    /**
     * Return the ActNullCurrentTxt property value.
     *
     * @return javax.swing.JTextField
     */
    private JTextField getActNullCurrentTxt() {
        if (ivjActNullCurrentTxt == null) {
            try {
                ivjActNullCurrentTxt = new JTextField();
                ivjActNullCurrentTxt.setName("ActNullCurrentTxt");
                // The field is 20 pixels high from y 300. The 16-pixel labels start at y 302,
                // which centres them on the field.
                ivjActNullCurrentTxt.setBounds(219, 300, 50, 20);
                // Right alignment keeps the number close to the mA label that follows it.
                ivjActNullCurrentTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActNullCurrentTxt;
    }

    /**
     * Return the DescriptionTextArea property value.
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getDescriptionTextArea() {
        if (ivjDescriptionTextArea == null) {
            try {
                ivjDescriptionTextArea = new javax.swing.JTextArea();
                ivjDescriptionTextArea.setName("DescriptionTextArea");
                ivjDescriptionTextArea.setLineWrap(true);
                // The area is not opaque, so the light grey background set below is not painted.
                ivjDescriptionTextArea.setOpaque(false);
                ivjDescriptionTextArea.setWrapStyleWord(true);
                ivjDescriptionTextArea.setText("Use the Position Demand Setpoints below to set the desired position.");
                ivjDescriptionTextArea.setBackground(java.awt.Color.lightGray);
                ivjDescriptionTextArea.setFont(new java.awt.Font("dialog", 0, 12));
                // A height of 59 ends the text at y 94, leaving room for the VerificationPanel at
                // y 100.
                ivjDescriptionTextArea.setBounds(0, 35, 340, 59);
                // The area is read-only, but highlighted text still shows black on the mid grey
                // selection colour below.
                ivjDescriptionTextArea.setEditable(false);
                ivjDescriptionTextArea.setSelectedTextColor(java.awt.Color.black);
                ivjDescriptionTextArea.setSelectionColor(new java.awt.Color(190, 190, 190));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDescriptionTextArea;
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
                ivjTitleLbl.setText("Calibration Verification");
                ivjTitleLbl.setBackground(new java.awt.Color(170, 170, 170));
                ivjTitleLbl.setFont(new java.awt.Font("dialog", 0, 14));
                ivjTitleLbl.setBounds(0, 0, 340, 24);
                ivjTitleLbl.setHorizontalAlignment(javax.swing.JLabel.CENTER);
                // This later call sets the background that is shown, the application's title
                // colour, in place of the grey set above.
                ivjTitleLbl.setBackground(Application.getTitleColor());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitleLbl;
    }

    /**
     * Return the VerificationPanel property value.
     *
     * @return com.valsalor.snowman.gui.calibration.VerificationPanel
     */
    private VerificationPanel getVerificationPanel() {
        if (ivjVerificationPanel == null) {
            try {
                ivjVerificationPanel = new VerificationPanel();
                ivjVerificationPanel.setName("VerificationPanel");
                // Only the location is set; the panel's size comes from its own construction,
                // because this page uses a null layout.
                ivjVerificationPanel.setLocation(0, 100);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVerificationPanel;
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
            setName("IntegratingVerificationPanel");
            // With a null layout, every part keeps the bounds or location its getter gave it.
            setLayout(null);
            setSize(340, 330);
            // Each part is added with its component name; the second getter call returns the same
            // instance as the first.
            add(getDescriptionTextArea(), getDescriptionTextArea().getName());
            add(getTitleLbl(), getTitleLbl().getName());
            add(getActNullCurrentLbl(), getActNullCurrentLbl().getName());
            add(getActNullCurrentTxt(), getActNullCurrentTxt().getName());
            add(getActNullCurrentMaLbl(), getActNullCurrentMaLbl().getName());
            // Added last, so in Swing's stacking order it lies beneath every part added before it
            // wherever they overlap.
            add(getVerificationPanel(), getVerificationPanel().getName());
        } catch (java.lang.Throwable ivjExc) {
            // handleException discards the failure. The controller and listener steps below still
            // run, because they are outside this try.
            handleException(ivjExc);
        }
        // Registered through the inherited addController for the parameter path
        // _DriverParams._ActuatorNullCurrent, with Constants.TWO_DECIMAL_FORMAT for display. The
        // getters hand the controller the same field and labels that were already added to the
        // page.
        addController(new SavedTextFieldController(getActNullCurrentTxt(),
                                           getActNullCurrentLbl(),
                                           getActNullCurrentMaLbl(),
                                           Constants.TWO_DECIMAL_FORMAT,
                                           2),
                      "_DriverParams._ActuatorNullCurrent",
                      true);

        try
        {
            // The page registers itself with the application singleton for parameter communication
            // status changes. An InterruptedException from this call is caught and ignored.
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        }
        catch (InterruptedException e)
        {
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
            IntegratingVerificationPanel aIntegratingVerificationPanel;
            aIntegratingVerificationPanel = new IntegratingVerificationPanel();
            frame.setContentPane(aIntegratingVerificationPanel);
            frame.setSize(aIntegratingVerificationPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // Showing the frame makes it displayable, so getInsets below returns the real border
            // sizes.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Widens and heightens the frame by its insets so the full 340 by 330 page fits inside
            // the borders.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Registers the listener here and passes it on to the verification panel.
     */
    @Override
    public void setControllerWriteConstraintChangeListener(
            ControllerWriteConstraintChangeListener listener) {
        // The inherited registration runs first, and then the same listener is given to the
        // embedded VerificationPanel.
        super.setControllerWriteConstraintChangeListener(listener);
        getVerificationPanel().setControllerWriteConstraintChangeListener(listener);
    }
}
