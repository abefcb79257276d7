/*
 * Builds a configuration tab with a left column of controller type radio buttons and a right
 * content area that shows one of six panels. All six content panels are built at construction
 * time, but only one is a child of the tab at any moment. A change on the radio panel calls
 * switchPanel, which replaces the visible panel with the one whose array index equals the selected
 * button index. The same radio selection is bound to a type parameter. initializeControllers
 * passes the configuration to every content panel except the first before binding this tab's own
 * controller.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Spc4ControllerServoTabPanel extends PanelWithControllers {
    /**
     * Index 0 is the default panel; indices 1 to 5 must implement ConfigurationPanel, since
     * initializeControllers casts them to it.
     */
    private JPanel[] _panels;
    /**
     * The content panel currently added to this tab; switchPanel replaces it.
     */
    private JPanel _currentContentPanel;
    private JLabel controllerTypeLbl = null;
    class RadioButtonPanelListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            Spc4ControllerServoTabPanel.this.switchPanel();
        }
    }
    private JPanel controllerTypePanel = null;
    private JSeparator panelSeparator = null;
    private RadioButtonPanel controllerTypeRadioButtonPanel = null;
    private GridLayout controllerTypeRadioButtonPanelGridLayout = null;
    private DefaultPanel defaultPanel = null;

    public Spc4ControllerServoTabPanel() {
        super();
        initialize();
    }

    /**
     * Return the ControllerTypeLbl property value.
     * 
     * @return JLabel
     */
    private JLabel getControllerTypeLbl() {
        if (controllerTypeLbl == null) {
            try {
                controllerTypeLbl = new JLabel();
                controllerTypeLbl.setName("ControllerTypeLbl");
                controllerTypeLbl.setOpaque(true);
                controllerTypeLbl.setAlignmentY(0.5F);
                controllerTypeLbl.setText("Controller Type");
                // The later setBackground call on the same label overrides this one, so the label
                // shows Application.getTitleColor().
                controllerTypeLbl.setBackground(new java.awt.Color(170, 170, 170));
                controllerTypeLbl.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                // Font style 0 is Font.PLAIN, at size 14.
                controllerTypeLbl.setFont(new java.awt.Font("dialog", 0, 14));
                controllerTypeLbl.setAlignmentX(0.5F);
                controllerTypeLbl.setBounds(10, 15, 195, 26);
                controllerTypeLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                controllerTypeLbl.setBackground(Application.getTitleColor());
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return controllerTypeLbl;
    }

    /**
     * Return the ControllerTypePanel property value.
     * 
     * @return JPanel
     */
    private JPanel getControllerTypePanel() {
        if (controllerTypePanel == null) {
            try {
                controllerTypePanel = new JPanel();
                controllerTypePanel.setName("ControllerTypePanel");
                controllerTypePanel.setPreferredSize(new java.awt.Dimension(0, 0));
                controllerTypePanel.setLayout(null);
                // This left column is 211 pixels wide. The separator starts at x 213 and is 5
                // pixels wide, so the content area begins at 213 + 5 = 218.
                controllerTypePanel.setBounds(0, 0, 211, 460);
                getControllerTypePanel().add(getControllerTypeLbl(), getControllerTypeLbl().getName());
                getControllerTypePanel().add(getControllerTypeRadioButtonPanel(), getControllerTypeRadioButtonPanel().getName());
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return controllerTypePanel;
    }

    /**
     * Return the ControllerTypeRadioButtonPanel property value.
     * 
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getControllerTypeRadioButtonPanel() {
        if (controllerTypeRadioButtonPanel == null) {
            try {
                controllerTypeRadioButtonPanel = new RadioButtonPanel();
                controllerTypeRadioButtonPanel.setName("ControllerTypeRadioButtonPanel");
                controllerTypeRadioButtonPanel.setLayout(getControllerTypeRadioButtonPanelGridLayout());
                controllerTypeRadioButtonPanel.setBounds(24, 60, 150, 250);
                // Five labels, matching the five values mapped by the RadioButtonController in
                // initialize and the five rows of the grid layout.
                String[] radioButtonList = { "Proportional", "P", "PI", "PI w/ Lag", "PI w/ Lead-Lag" };
                controllerTypeRadioButtonPanel.setRadioButtonList(radioButtonList);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return controllerTypeRadioButtonPanel;
    }

    /**
     * Return the ControllerTypeRadioButtonPanelGridLayout property value.
     * 
     * @return GridLayout
     */
    private GridLayout getControllerTypeRadioButtonPanelGridLayout() {
        // Returns a new GridLayout on each call; it is called once, from
        // getControllerTypeRadioButtonPanel.
        GridLayout controllerTypeRadioButtonPanelGridLayout = null;
        try {
            controllerTypeRadioButtonPanelGridLayout = new GridLayout();
            // With the default column count of 0, setting 5 rows gives a single column with one
            // row per radio button.
            controllerTypeRadioButtonPanelGridLayout.setRows(5);
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        return controllerTypeRadioButtonPanelGridLayout;
    }

    /**
     * Return the DefaultPanel property value.
     * 
     * @return DefaultPanel
     */
    private DefaultPanel getDefaultPanel() {
        if (defaultPanel == null) {
            try {
                defaultPanel = new DefaultPanel();
                defaultPanel.setName("DefaultPanel");
                defaultPanel.setBounds(218, 0, 424, 460);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return defaultPanel;
    }

    /**
     * Return the PanelSeparator property value.
     * 
     * @return JSeparator
     */
    private JSeparator getPanelSeparator() {
        if (panelSeparator == null) {
            try {
                panelSeparator = new JSeparator();
                panelSeparator.setName("PanelSeparator");
                panelSeparator.setBounds(213, 15, 5, 430);
                panelSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);
            } catch (java.lang.Throwable exc) {
                handleException(exc);
            }
        }
        return panelSeparator;
    }

    /**
     * Ignores exceptions thrown while building the components.
     * 
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes connections
     */
    private void initialize() {
        try {
            // Each constructor builds its full UI here. Switching panels reuses these same
            // instances, so widget values survive switches.
            _panels = new JPanel[] { getDefaultPanel(), new Spc4ControllerServoPropPanel(),
                    new Spc4ControllerServoPPanel(), new Spc4ControllerServoPIPanel(),
                    new Spc4ControllerServoPILagPanel(), new Spc4ControllerServoPILeadLagPanel() };
            // Only the default panel is added as a child in the lines below; the other five are
            // added by switchPanel when selected.
            _currentContentPanel = _panels[0];
            setName("ControllerServoTabPanel");
            setPreferredSize(new java.awt.Dimension(0, 0));
            setLayout(null);
            // The width 643 fits the 218-pixel left part plus the 424-pixel content panel and one
            // more pixel: 218 + 424 + 1.
            setSize(643, 460);
            add(getControllerTypePanel(), getControllerTypePanel().getName());
            add(getPanelSeparator(), getPanelSeparator().getName());
            add(getDefaultPanel(), getDefaultPanel().getName());
        } catch (java.lang.Throwable exc) {
            handleException(exc);
        }
        getControllerTypeRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());
        // Button index i maps to the string value i + 1. For example, the second button ("P")
        // corresponds to "2".
        addController(new RadioButtonController(getControllerTypeRadioButtonPanel(), new String[] { "1", "2", "3", "4", "5" }), "_ServoParams._Type", false);
    }

    /**
     * The loop starts at 1 because the default panel is not cast to ConfigurationPanel. The
     * content panels are initialized before this tab's own controller receives the namespace.
     */
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException {
        for (int i = 1; i < _panels.length; i++) {
            ((ConfigurationPanel) _panels[i]).initializeControllers(configuration, controllerWriteConstraintChangeListener);
        }
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * 
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            // The system look and feel is set before any component is built, so the preview uses
            // it.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            javax.swing.JFrame frame = new javax.swing.JFrame();
            ControllerServoTabPanel aControllerServoTabPanel;
            aControllerServoTabPanel = new ControllerServoTabPanel();
            frame.setContentPane(aControllerServoTabPanel);
            frame.setSize(aControllerServoTabPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // The frame is enlarged by its insets after being shown, the same way as in the prop
            // panel's main.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * A selected index of -1 means no button is selected, and the visible panel stays unchanged.
     * Otherwise index i shows _panels[i].
     */
    private void switchPanel() {
        int selectedIndex = getControllerTypeRadioButtonPanel().getSelectedIndex();
        if (selectedIndex != -1) {
            // Copying the outgoing panel's bounds keeps every content panel in the same rectangle,
            // initially (218, 0, 424, 460) from the default panel, whatever size it set for
            // itself.
            Rectangle rectangle = _currentContentPanel.getBounds();
            remove(_currentContentPanel);
            _currentContentPanel = _panels[selectedIndex];
            _currentContentPanel.setBounds(rectangle);
            add(_currentContentPanel);
            // Under a null layout, remove and add do not refresh the display, so the new panel is
            // revalidated and repainted explicitly.
            _currentContentPanel.revalidate();
            _currentContentPanel.repaint();
        }
    }
}
