/*
 * Builds a fixed-layout tab with two radio groups of feedback types on the left and a swappable
 * content panel on the right. A change in Feedback 1 enables or disables the Feedback 2 group and
 * then swaps the right-hand panel for the entry of _panels at the selected index. A change in
 * Feedback 2 shows or hides the second section of the dual panel, but only while that panel is the
 * one on screen. Both groups are bound to configuration parameters through RadioButtonControllers
 * in the constructor. initializeControllers must then be called with a Configuration: it first
 * wires the child content panels, then this panel's own listeners and parameters.
 */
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
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//=============================================================================
/**
 * A panel for SPC4 configuration
 * 
 * 
 */
//=============================================================================

class Spc4FeedbackTabPanel extends PanelWithControllers {

    //JPanel for feedback display selected feedback options
    private final JPanel _feedbackDualPanel = new FeedbackDualPanel();
    /**
     * Null until initializeControllers builds it from the configuration's parameter namespace.
     */
    private Feedback1TypeRelationship _feedback1TypeRelationship;
    /**
     * Indexed directly by the Feedback 1 selection: index 1 gives Feedback4_20Panel, 2 to 5 give
     * the shared dual panel, and 0 holds the default panel shown at start-up.
     */
    private JPanel[] _panels;

    //content panel that is switching depending on selected options
    private JPanel _currentContentPanel;

    /**
     * Each widget field below stays null until its getter first builds it; later calls return the
     * same instance.
     */
    private JSeparator panelSeparator = null;

    private DefaultPanel defaultPanel = null;

    private JLabel feedback1TypeLbl = null;

    private JPanel feedback1TypePanel = null;

    private JLabel feedback2TypeLbl = null;

    private JPanel feedback2TypePanel = null;

    private RadioButtonPanel feedback1RadioButtonPanel = null;
    private GridLayout feedback1RadioButtonPanelGridLayout = null;

    private RadioButtonPanel feedback2RadioButtonPanel = null;
    private GridLayout feedback2RadioButtonPanelGridLayout = null;

    /**
     * "This method initializes defaultPanel
     * 
     * @return DefaultPanel
     */

    private DefaultPanel getDefaultPanel() {
        // If the constructor throws, handleException drops the error and the field stays null, so
        // the next call tries again.
        if (defaultPanel == null) {
            try {
                defaultPanel = new DefaultPanel();
                defaultPanel.setName("DefaultPanel");
                // Starts at x 218, just right of the separator (213 + 5), and is 424 wide, so it
                // ends at 642 inside the 643-pixel tab.
                defaultPanel.setBounds(218, 0, 424, 460);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return defaultPanel;
    }

    /**
     * "This method initializes feedback1RadioButtonPanel
     * 
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getFeedback1RadioButtonPanel() {
        if (feedback1RadioButtonPanel == null) {
            try {
                feedback1RadioButtonPanel = new RadioButtonPanel();
                feedback1RadioButtonPanel.setName("Feedback1RadioButtonPanel");
                feedback1RadioButtonPanel.setLayout(getFeedback1RadioButtonPanelGridLayout());
                // Lies inside the 211 x 225 type panel (24 + 152 = 176, 51 + 163 = 214), giving
                // each of the five grid rows about 32 pixels.
                feedback1RadioButtonPanel.setBounds(24, 51, 152, 163);

                String[] radioButtonList = { "4-20mA", "A Only", "A - B", "(A - B) / (A + B)", "DC Voltage" };
                feedback1RadioButtonPanel.setRadioButtonList(radioButtonList);
                feedback1RadioButtonPanel.setEnabled(true);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback1RadioButtonPanel;
    }

    /**
     * "This method initializes feedback1RadioButtonPanelGridLayout
     * 
     * @return GridLayout
     */
    private GridLayout getFeedback1RadioButtonPanelGridLayout() {
        // Builds a new layout on each call; the local variable hides the field of the same name.
        GridLayout feedback1RadioButtonPanelGridLayout = null;
        try {
            feedback1RadioButtonPanelGridLayout = new GridLayout(5, 1);
        } catch (Throwable exception) {
            handleException(exception);
        }
        return feedback1RadioButtonPanelGridLayout;
    }

    /**
     * "This method initializes feedback1TypeLbl
     * 
     * @return JLabel
     */
    private JLabel getFeedback1TypeLbl() {
        if (feedback1TypeLbl == null) {
            try {
                feedback1TypeLbl = new JLabel();
                feedback1TypeLbl.setName("Feedback1TypeLbl");
                feedback1TypeLbl.setOpaque(true);
                feedback1TypeLbl.setAlignmentY(0.5F);
                feedback1TypeLbl.setText("Feedback 1");
                feedback1TypeLbl.setBackground(new Color(170, 170, 170));
                // 0 is SwingConstants.CENTER here and in setHorizontalAlignment below; font style
                // 0 is Font.PLAIN.
                feedback1TypeLbl.setHorizontalTextPosition(0);
                feedback1TypeLbl.setFont(new Font("dialog", 0, 14));
                feedback1TypeLbl.setAlignmentX(0.5F);
                feedback1TypeLbl.setBounds(10, 15, 195, 26);
                feedback1TypeLbl.setHorizontalAlignment(0);
                // Overrides the grey background set a few lines above, so the title colour is what
                // shows.
                feedback1TypeLbl.setBackground(Application.getTitleColor());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback1TypeLbl;
    }

    /**
     * "This method initializes feedback1TypePanel
     * 
     * @return JPanel
     */
    private JPanel getFeedback1TypePanel() {
        if (feedback1TypePanel == null) {
            try {
                feedback1TypePanel = new JPanel();
                feedback1TypePanel.setName("Feedback1TypePanel");
                // With a null layout, the bounds below decide the size and placement, not the
                // preferred size.
                feedback1TypePanel.setPreferredSize(new Dimension(0, 0));
                feedback1TypePanel.setLayout(null);
                // Covers y 0 to 225; the Feedback 2 panel starts at 225 and is 235 high, so the
                // two together fill the 460-pixel tab height.
                feedback1TypePanel.setBounds(0, 0, 211, 225);
                // The nested getFeedback1TypePanel() calls return the field assigned just above,
                // so they do not recurse.
                getFeedback1TypePanel().add(getFeedback1TypeLbl(), getFeedback1TypeLbl().getName());
                getFeedback1TypePanel().add(getFeedback1RadioButtonPanel(), getFeedback1RadioButtonPanel().getName());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback1TypePanel;
    }

    /**
     * "This method initializes feedback2RadioButtonPanel
     * 
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getFeedback2RadioButtonPanel() {
        if (feedback2RadioButtonPanel == null) {
            try {
                feedback2RadioButtonPanel = new RadioButtonPanel();
                feedback2RadioButtonPanel.setName("Feedback2RadioButtonPanel");
                feedback2RadioButtonPanel.setLayout(getFeedback2RadioButtonPanelGridLayout());
                // Sits 9 pixels higher than the Feedback 1 group, matching its label, which is
                // also 9 pixels higher (y 6 against y 15).
                feedback2RadioButtonPanel.setBounds(24, 42, 152, 163);

                String[] radioButtonList = { "Not Used", "A Only", "A - B", "(A - B) / (A + B)", "DC Voltage" };
                feedback2RadioButtonPanel.setRadioButtonList(radioButtonList);
                // Starts disabled; only setFeedback2RadioProperties turns it on, after a Feedback
                // 1 change.
                feedback2RadioButtonPanel.setEnabled(false);

                // force no selection
                feedback2RadioButtonPanel.setSelectedIndex(-1);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback2RadioButtonPanel;
    }

    /**
     * "This method initializes feedback2RadioButtonPanelGridLayout
     * 
     * @return GridLayout
     */
    private GridLayout getFeedback2RadioButtonPanelGridLayout() {
        GridLayout feedback2RadioButtonPanelGridLayout = null;
        try {
            feedback2RadioButtonPanelGridLayout = new GridLayout(5, 1);
        } catch (Throwable exception) {
            handleException(exception);
        }
        return feedback2RadioButtonPanelGridLayout;
    }

    /**
     * "This method initializes feedback2TypeLbl
     * 
     * @return JLabel
     */
    private JLabel getFeedback2TypeLbl() {
        if (feedback2TypeLbl == null) {
            try {
                feedback2TypeLbl = new JLabel();
                feedback2TypeLbl.setName("Feedback2TypeLbl");
                feedback2TypeLbl.setOpaque(true);
                feedback2TypeLbl.setAlignmentY(0.5F);
                feedback2TypeLbl.setText("Feedback 2");
                feedback2TypeLbl.setBackground(new Color(170, 170, 170));
                feedback2TypeLbl.setHorizontalTextPosition(0);
                feedback2TypeLbl.setFont(new Font("dialog", 0, 14));
                feedback2TypeLbl.setAlignmentX(0.5F);
                feedback2TypeLbl.setBounds(10, 6, 195, 26);
                feedback2TypeLbl.setHorizontalAlignment(0);
                feedback2TypeLbl.setBackground(Application.getTitleColor());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback2TypeLbl;
    }

    /**
     * "This method initializes feedback2TypePanel
     * 
     * @return JPanel
     */
    private JPanel getFeedback2TypePanel() {
        if (feedback2TypePanel == null) {
            try {
                feedback2TypePanel = new JPanel();
                feedback2TypePanel.setName("Feedback2TypePanel");
                feedback2TypePanel.setLayout(null);
                feedback2TypePanel.setBounds(0, 225, 211, 235);
                // As for Feedback 1, the field is already set, so these getter calls return it
                // without rebuilding.
                getFeedback2TypePanel().add(getFeedback2TypeLbl(), getFeedback2TypeLbl().getName());
                getFeedback2TypePanel().add(getFeedback2RadioButtonPanel(), getFeedback2RadioButtonPanel().getName());
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return feedback2TypePanel;
    }

    /**
     * "This method initializes panelSeparator
     * 
     * @return JSeparator
     */
    private JSeparator getPanelSeparator() {
        if (panelSeparator == null) {
            try {
                panelSeparator = new JSeparator();
                panelSeparator.setName("PanelSeparator");
                // A vertical line at x 213 to 218, between the 211-wide left panels and the
                // content panel, from y 15 to 445.
                panelSeparator.setBounds(213, 15, 5, 430);
                panelSeparator.setOrientation(SwingConstants.VERTICAL);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return panelSeparator;
    }

    /**
     * This is the default constructor
     */

    public Spc4FeedbackTabPanel() {
        super();
        initialize();
    }

    /**
     * Does nothing, so every Throwable caught in the builders is discarded and the affected widget
     * may stay null or half-configured.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        // Builds the panel table before any widget is added, because switchPanel indexes it later.
        try {
            // create the panels to be swapped
            _panels = new JPanel[] { getDefaultPanel(), new Feedback4_20Panel(), _feedbackDualPanel, _feedbackDualPanel,
                    _feedbackDualPanel, _feedbackDualPanel };
            // Must be the same default panel instance that is added below, or the first switch
            // would remove a panel that was never added.
            _currentContentPanel = _panels[0];

            setName("FeedbackTypeTabPanel");
            setPreferredSize(new Dimension(0, 0));
            setLayout(null);
            setSize(643, 460);
            add(getFeedback1TypePanel(), getFeedback1TypePanel().getName());
            add(getPanelSeparator(), getPanelSeparator().getName());
            add(getFeedback2TypePanel(), getFeedback2TypePanel().getName());
            // Only the default panel is added now; the others enter the component tree only when
            // switchPanel selects them.
            add(getDefaultPanel(), getDefaultPanel().getName());
        } catch (Throwable exception) {
            handleException(exception);
        }

        // Connect Feedback 1 radio buttons
        getFeedback1RadioButtonPanel().addChangeListener(new Feedback1RadioButtonPanelListener());
        // The five value strings line up in order with the five Feedback 1 labels and are written
        // to the named parameter.
        addController(new RadioButtonController(getFeedback1RadioButtonPanel(), new String[] { "1", "2", "3", "4", "5" }),
                "_FeedbackParams._Feedback1Type", false);

        // Connect Feedback 2 radio buttons
        getFeedback2RadioButtonPanel().addChangeListener(new Feedback2RadioButtonPanelListener());

        // Feedback 2 uses "0" where Feedback 1 uses "1", so "Not Used" is stored as 0, while A
        // Only through DC Voltage keep the same values 2 to 5 as in Feedback 1.
        addController(
                new RadioButtonController(getFeedback2RadioButtonPanel(), new String[] { "0", "2", "3", "4", "5" }),
                "_FeedbackParams._Feedback2Type", false);

    }

    /**
     * The loop starts at 1 to skip the default panel, and it casts every other entry to
     * ConfigurationPanel. The shared dual panel is therefore initialised four times, once for each
     * slot it fills.
     */
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener)
            throws InterruptedException {

        //feedback panel
        for (int i = 1; i < _panels.length; i++) {
            ((ConfigurationPanel) _panels[i]).initializeControllers(configuration, listener);
        }
        _feedback1TypeRelationship = new Feedback1TypeRelationship(configuration.getParameterNamespace());

        // Runs after the child panels are wired, so this tab's controllers connect last.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * setFeedback2RadioProperties runs before switchPanel, so the Feedback 2 enable state is
     * updated before the content panel changes.
     */
    class Feedback1RadioButtonPanelListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent event) {

            setFeedback2RadioProperties();
            switchPanel();
        }
    }

    /**
     * Only Feedback 2 changes update the dual panel's visibility; switching Feedback 1 to the dual
     * panel leaves it as it was.
     */
    class Feedback2RadioButtonPanelListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent event) {
            showDualFeedbackPanel();
        }
    }

    /**
     * For example, index 1 (4-20mA) or -1 (no selection) disables Feedback 2, while index 3
     * enables it.
     */
    private void setFeedback2RadioProperties() {
        // check feedback 1: 4-20 mA or None
        boolean is4_20OrNone = ((getFeedback1RadioButtonPanel().getSelectedIndex() == 1)
                || (getFeedback1RadioButtonPanel().getSelectedIndex() == -1));

        getFeedback2RadioButtonPanel().setEnabled(!is4_20OrNone);
    }

    private void showDualFeedbackPanel() {

        // Compares the exact class, so a subclass of FeedbackDualPanel would not be updated; the
        // null check guards against a failed initialize.
        if (_currentContentPanel != null && _currentContentPanel.getClass() == FeedbackDualPanel.class) {

            // check if radio not set to single channel
            boolean visible = (getFeedback2RadioButtonPanel().getSelectedIndex() != 1);

            ((FeedbackDualPanel) _currentContentPanel).setDualFeedbackPanelVisibility(visible);
        }
    }

    private void switchPanel() {

        // A -1 (no selection) leaves the current panel in place, which also keeps _panels from
        // being indexed with -1.
        int selectedIndex = getFeedback1RadioButtonPanel().getSelectedIndex();

        if (selectedIndex != -1) {
            //remove old
            Rectangle rectangle = _currentContentPanel.getBounds();
            // The old bounds are read before removal so the new panel takes the same place; if the
            // same dual panel is chosen again, it is removed and re-added unchanged.
            remove(_currentContentPanel);
            //setup new
            _currentContentPanel = _panels[selectedIndex];
            _currentContentPanel.setBounds(rectangle);
            add(_currentContentPanel);
            //draw
            _currentContentPanel.revalidate();
            // revalidate and repaint are needed because components are being added and removed
            // after the tab is already laid out.
            _currentContentPanel.repaint();
        }
    }
}
