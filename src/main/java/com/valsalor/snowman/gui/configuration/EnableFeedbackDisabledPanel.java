/*
 * Builds a small fixed-size panel with one check box that is created disabled. The box is bound
 * through EnableFeedbackCheckBoxDisableController to _FeedbackParams._FeedbackOpenWireCheckEnable.
 * The lazy getter hands the same box instance to the layout, to setSelected and to the controller.
 * Once built, the panel gets its data through initializeControllers. That method registers the
 * configuration as a value-change listener, sets the write-constraint listener and only then
 * passes on the parameter namespace. main shows the panel alone in a frame for a quick visual
 * check.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

/*
DESIGN INFO:
    Panel containing the Enable Feedback checkbox, which is always disabled
*/

public class EnableFeedbackDisabledPanel extends PanelWithControllers {
    /**
     * Stays null until getEnableFeedbackCheckBox first runs, and holds the single box after that.
     */
    private JCheckBox enableFeedbackcheckBox = null;

    public EnableFeedbackDisabledPanel() {
        super();
        initialize();
    }

    /**
     * The body is empty, so setup exceptions are swallowed and construction carries on with
     * whatever state the components reached.
     */
    private void handleException(Throwable exception) {
    }

    private JCheckBox getEnableFeedbackCheckBox() {
        // Only the first call builds the box; later calls return the same instance.
        if (enableFeedbackcheckBox == null) {
            try {
                enableFeedbackcheckBox = new JCheckBox();
                enableFeedbackcheckBox.setText("Enable feedback open wire checking");
                enableFeedbackcheckBox.setEnabled(false);
                enableFeedbackcheckBox.setName("FeedbackOpenWireCheckChkBx");
                // Absolute bounds are needed because initialize turns the layout off. At x 7 with
                // width 239, the box ends at 246, inside the panel's 257-pixel width.
                enableFeedbackcheckBox.setBounds(7, 7, 239, 14);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return enableFeedbackcheckBox;
    }

    /**
     * Lets the owner set the tick directly. Because the controller listens for item changes on
     * this box, a real state change also makes it write "0".
     */
    public void setSelected(final boolean isSelected) {
        getEnableFeedbackCheckBox().setSelected(isSelected);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            setName("EnableFeedbackSelectablePanel");
            // With a null layout, the setBounds values alone place the child.
            setLayout(null);
            setSize(257, 26);
            add(getEnableFeedbackCheckBox());
        } catch (Throwable exc) {
            handleException(exc);
        }

        // Sits outside the try, so the controller is still registered when component setup has
        // thrown.
        addController(new EnableFeedbackCheckBoxDisableController(getEnableFeedbackCheckBox()), "_FeedbackParams._FeedbackOpenWireCheckEnable", false);
    }

    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException {
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
        // Runs after both listeners are set, so they are in place when parameters become
        // available.
        parametersAvailable(configuration.getParameterNamespace());
    }

    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            EnableFeedbackDisabledPanel panel = new EnableFeedbackDisabledPanel();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            // The frame has to be shown before getInsets returns its real border sizes. The frame
            // is then grown by those borders so the content area matches the panel. For example,
            // with insets of 31 top, 8 left, right and bottom, 257x26 becomes 273x65.
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // The message names a different class from the one whose main is running.
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
}
