package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>
 * This class controls all of the panels associated with the Servo Controller Type. The content panel is switched out
 * when a different selection is made on the Controller Type radio panel.
 */
class Spc3ControllerServoTabPanel extends PanelWithControllers {


    /**
     * This class is primarily a listener for the user selecting a radio button on the RadioButtonPanel
     * allowing this class take thte selecte radio button panel and put it in the content panel.
     */
    class RadioButtonPanelListener implements ChangeListener {
        public void stateChanged(ChangeEvent evt) {
            switchPanel();
        }
    }

    /**
     * All content panels are built once in initialize and only swapped in and out, so their
     * controllers and state survive switching.
     */
    private JPanel[] _panels;
    private JPanel _currentContentPanel;

    private JLabel controllerTypeLbl = null;
    private JPanel controllerTypePanel = null;
    private JSeparator panelSeparator = null;
    private RadioButtonPanel controllerTypeRadioButtonPanel = null;
    private GridLayout controllerTypeRadioButtonPanelGridLayout = null;
    private DefaultPanel defaultPanel = null;

    public Spc3ControllerServoTabPanel() {
        initialize();
    }

    /**
     * This mathod initializes controllerTypeLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getControllerTypeLbl() {
        if (controllerTypeLbl == null) {
            try {
                controllerTypeLbl = new JLabel();
                controllerTypeLbl.setName("ControllerTypeLbl");
                // Style 0 is Font.PLAIN.
                controllerTypeLbl.setFont(new Font("dialog", 0, 14));
                controllerTypeLbl.setText("Controller Type");
                controllerTypeLbl.setBackground(new Color(170, 170, 170));
                controllerTypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
                controllerTypeLbl.setAlignmentY(0.5F);
                controllerTypeLbl.setOpaque(true);
                controllerTypeLbl.setAlignmentX(0.5F);
                controllerTypeLbl.setBounds(10, 15, 195, 26);
                controllerTypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
                controllerTypeLbl.setBackground(Application.getTitleColor());
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return controllerTypeLbl;
    }

    /**
     * This mathod initializes controllerTypePanel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getControllerTypePanel() {
        if (controllerTypePanel == null) {
            try {
                controllerTypePanel = new JPanel();
                controllerTypePanel.setName("ControllerTypePanel");
                controllerTypePanel.setPreferredSize(new Dimension(0, 0));
                controllerTypePanel.setLayout(null);
                controllerTypePanel.setBounds(0, 0, 211, 460);

                getControllerTypePanel().add(getControllerTypeLbl(), getControllerTypeLbl().getName());
                getControllerTypePanel().add(getControllerTypeRadioButtonPanel(),
                        getControllerTypeRadioButtonPanel().getName());
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return controllerTypePanel;
    }

    /**
     * This mathod initializes controllerTypeRadioButtonPanel
     *
     * @return com.valsalor.gui.RadioButtonPanel
     */
    private RadioButtonPanel getControllerTypeRadioButtonPanel() {
        if (controllerTypeRadioButtonPanel == null) {
            try {
                controllerTypeRadioButtonPanel = new RadioButtonPanel();
                controllerTypeRadioButtonPanel.setName("ControllerTypeRadioButtonPanel");
                controllerTypeRadioButtonPanel.setLayout(getControllerTypeRadioButtonPanelGridLayout());
                controllerTypeRadioButtonPanel.setBounds(24, 60, 150, 250);
                String[] radioButtonList = new String[]{"Proportional", "P", "PI", "PI w/ Lag", "PI w/ Lead-Lag"};
                controllerTypeRadioButtonPanel.setRadioButtonList(radioButtonList);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return controllerTypeRadioButtonPanel;
    }

    /**
     * Return the ControllerTypeRadioButtonPanelGridLayout property value.
     *
     * @return java.awt.GridLayout
     */
    private GridLayout getControllerTypeRadioButtonPanelGridLayout() {
        // A new layout is created on each call. Five rows, one per radio button; with columns left
        // at 0 the column count follows from the component count.
        GridLayout grdlControllerTypeRadioButton = null;
        try {
            grdlControllerTypeRadioButton = new GridLayout();
            grdlControllerTypeRadioButton.setRows(5);
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
        return grdlControllerTypeRadioButton;
    }

    /**
     * This mathod initializes defaultPanel
     *
     * @return DefaultPanel
     */
    private DefaultPanel getDefaultPanel() {
        if (defaultPanel == null) {
            try {
                defaultPanel = new DefaultPanel();
                defaultPanel.setName("DefaultPanel");
                defaultPanel.setBounds(218, 0, 424, 460);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return defaultPanel;
    }

    /**
     * This mathod initializes panelSeparator
     *
     * @return javax.swing.JSeparator
     */
    private JSeparator getPanelSeparator() {
        if (panelSeparator == null) {
            try {
                panelSeparator = new JSeparator();
                panelSeparator.setName("PanelSeparator");
                panelSeparator.setBounds(213, 15, 5, 430);
                panelSeparator.setOrientation(SwingConstants.VERTICAL);
            } catch (java.lang.Throwable exception) {
                handleException(exception);
            }
        }
        return panelSeparator;
    }

    /**
     * Ignores exceptions thrown while building the components.
     *
     * @param exception the exception that was thrown
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * This mathod initializes the whole Servo Controler Type tab, with the actual panels that control the iner workings. Each subpanel is created and the first is also put in the panel.
     */
    private void initialize() {
        try {
            // Store all of the different panels in an array so it easy to switch them out
            _panels = new JPanel[]{getDefaultPanel(), new Spc3ControllerServoPropPanel(), new ControllerServoPPanel(),
                    new Spc3ControllerServoPIPanel(), new Spc3ControllerServoPILagPanel(),
                    new Spc3ControllerServoPILeadLagPanel()};

            _currentContentPanel = _panels[0];

            setName("ControllerServoTabPanel");
            setPreferredSize(new Dimension(0, 0));
            setLayout(null);

            setSize(643, 460);

            add(getControllerTypePanel(), getControllerTypePanel().getName());
            add(getPanelSeparator(), getPanelSeparator().getName());
            add(getDefaultPanel(), getDefaultPanel().getName());
        } catch (java.lang.Throwable exception) {
            handleException(exception);
        }
        // Registered after the components are built, so switchPanel can only fire once the content
        // panels exist.
        getControllerTypeRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());

        // The values "1" to "5" map by position to the five radio buttons and are written to
        // _ServoParams._Type. Both arrays must keep the same length and order.
        addController(new RadioButtonController(getControllerTypeRadioButtonPanel(),
                new String[]{"1", "2", "3", "4", "5"}), "_ServoParams._Type", false);
    }

    /**
     * Initializes the controllers of every controller type panel and of this panel, and adds this object to the list
     * of ControllerValueChangeListeners for the configuration so that we can be notified when it has changed.
     *
     * @throws InterruptedException
     */
    public void initializeControllers(Configuration configuration,
                                      ControllerWriteConstraintChangeListener writeConstraintChangeListner)
            throws InterruptedException {
        // Starts at 1 because _panels[0] is the DefaultPanel, which is never cast. Every later
        // entry must implement ConfigurationPanel, or the cast throws ClassCastException.
        for (int i = 1; i < _panels.length; i++) {
            ((ConfigurationPanel) _panels[i]).initializeControllers(configuration, writeConstraintChangeListner);
        }
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(writeConstraintChangeListner);
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Standalone preview using the system look and feel; the frame is shown before reading insets,
     * since they are only known once it is displayable.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            JFrame frame = new JFrame();
            ControllerServoTabPanel aControllerServoTabPanel;
            aControllerServoTabPanel = new ControllerServoTabPanel();
            frame.setContentPane(aControllerServoTabPanel);
            frame.setSize(aControllerServoTabPanel.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * This function's purpose is to simply tell the content panel to switch to the appropriate panel per the radio button panel functionally.
     */
    private void switchPanel() {
        int selectedIndex = getControllerTypeRadioButtonPanel().getSelectedIndex();
        // -1 means no button is selected; the current panel then stays in place.
        if (selectedIndex != -1) {
            // The outgoing panel's bounds are copied to the incoming one. Under the null layout
            // this is the only thing that puts the new panel in the same slot right of the
            // separator.
            Rectangle bounds = _currentContentPanel.getBounds();
            remove(_currentContentPanel);
            // The selected radio index is used directly as an index into _panels, so the order of
            // _panels and the radio button list must stay aligned.
            _currentContentPanel = _panels[selectedIndex];
            _currentContentPanel.setBounds(bounds);
            add(_currentContentPanel);
            _currentContentPanel.revalidate();
            _currentContentPanel.repaint();
        }
    }
}
