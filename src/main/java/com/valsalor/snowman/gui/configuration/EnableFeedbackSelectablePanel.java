/*
 * Builds a fixed-size panel with one enabled check box. The box is bound to
 * _FeedbackParams._FeedbackOpenWireCheckEnable through EnableFeedbackCheckBoxController. A second
 * controller, ProActVisibilityController, gets the same box together with the string "0" and is
 * registered on _ExciterParams._ExcitationType, so two parameters act on one component. The lazy
 * getter makes sure both controllers and the layout share a single box instance.
 * initializeControllers must be called afterwards to attach the configuration and announce the
 * parameter namespace. main opens the panel alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class EnableFeedbackSelectablePanel extends PanelWithControllers {
    /**
     * Null until getEnableFeedbackCheckBox creates it, and reused after that.
     */
    private JCheckBox enableFeedbackcheckBox = null;

    public EnableFeedbackSelectablePanel() {
        super();
        initialize();
    }

    private void handleException(Throwable exception) {
    }

    private JCheckBox getEnableFeedbackCheckBox() {
        // Only the first call creates the box. This matters because initialize asks for it three
        // times and every caller must get the same object.
        if (enableFeedbackcheckBox == null) {
            try {
                enableFeedbackcheckBox = new JCheckBox();
                enableFeedbackcheckBox.setText("Enable feedback open wire checking");
                enableFeedbackcheckBox.setName("FeedbackOpenWireCheckChkBx");
                // Placed absolutely because initialize sets a null layout. The 239-pixel width
                // fits inside the panel's 257 pixels.
                enableFeedbackcheckBox.setBounds(7, 7, 239, 14);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return enableFeedbackcheckBox;
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            setName("EnableFeedbackSelectablePanel");
            // A null layout leaves child positions to their own setBounds values.
            setLayout(null);
            setSize(257, 26);
            add(getEnableFeedbackCheckBox());
        } catch (Throwable exc) {
            handleException(exc);
        }

        // Registered outside the try, so it still happens when component setup threw.
        addController(new EnableFeedbackCheckBoxController(getEnableFeedbackCheckBox()), "_FeedbackParams._FeedbackOpenWireCheckEnable", false);
        // Wraps the box in a one-element array with the value "0". This second controller works
        // off the excitation type parameter rather than the feedback parameter.
        addController(new ProActVisibilityController(new JComponent[] { getEnableFeedbackCheckBox() }, "0"), "_ExciterParams._ExcitationType", false);
    }

    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException {
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
        // Called last, after the value-change and write-constraint listeners are attached.
        parametersAvailable(configuration.getParameterNamespace());
    }

    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            EnableFeedbackSelectablePanel panel = new EnableFeedbackSelectablePanel();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            // Insets are only reliable once the frame is displayable, so the size is corrected
            // after show.
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
}
