/*
 * Shows a two-part tab: a four-button choice of position demand source on the left, and a settings
 * panel on the right that is swapped whenever that choice changes. initialize builds an array of
 * five candidate panels, starts with the default panel on screen, hooks a change listener to the
 * source buttons and binds those buttons to a configuration parameter. On a selection change,
 * switchPanel uses the selected index to pick the next panel from the array and gives it the
 * bounds of the one it replaces. initializeControllers forwards the Configuration and listener to
 * every array slot after the first before wiring this panel's own controller.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds controllers like the panels it hosts, but unlike them it is not declared as a
 * ConfigurationPanel.
 */
class Spc4PositionDemandTabPanel
       extends PanelWithControllers
{

    /**
     * Routes the source radio panel's change events to switchPanel, so a change in selection swaps
     * the right-hand panel.
     */
    class RadioButtonPanelListener
            implements ChangeListener
    {

        @Override
        public void stateChanged(ChangeEvent evt)
        {
            switchPanel();
        }

    }

    // Configuration panels
    private JPanel[] _panels;
    // Currently displayed configuration panel
    private JPanel _currentContentPanel;

    /**
     * These widgets are built lazily by their getters. The default panel is both slot 0 of the
     * panel array and the first content panel added to the tab.
     */
    private JSeparator ivjPanelSeparator = null;
    private DefaultPanel ivjDefaultPanel = null;
    private JLabel ivjPosDemandSrcLbl = null;
    private JPanel ivjPosDemandSrcPanel = null;
    private RadioButtonPanel ivjPosDemandSrcRadioButtonPanel = null;
    private GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;

    /**
     * Spc4PositionDemandTabPanel constructor
     */
    public Spc4PositionDemandTabPanel()
    {
        super();
        initialize();
    }

    /**
     * @return DefaultPanel
     */
    private DefaultPanel getDefaultPanel()
    {
        if (ivjDefaultPanel == null)
        {
            try
            {
                ivjDefaultPanel = new DefaultPanel();
                ivjDefaultPanel.setName("DefaultPanel");
                // x=218 starts just right of the separator, which spans x=213 to 218. With a width
                // of 424 the right edge is at 642, inside the tab's 643-pixel width.
                ivjDefaultPanel.setBounds(218, 0, 424, 460);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDefaultPanel;
    }

    /**
     * @return javax.swing.JSeparator
     */
    private JSeparator getPanelSeparator()
    {
        if (ivjPanelSeparator == null)
        {
            try
            {
                ivjPanelSeparator = new JSeparator();
                ivjPanelSeparator.setName("PanelSeparator");
                ivjPanelSeparator.setBounds(213, 15, 5, 430);
                ivjPanelSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPanelSeparator;
    }

    /**
     * @return javax.swing.JLabel
     */
    private JLabel getPosDemandSrcLbl()
    {
        if (ivjPosDemandSrcLbl == null)
        {
            try
            {
                ivjPosDemandSrcLbl = new JLabel();
                ivjPosDemandSrcLbl.setName("PosDemandSrcLbl");
                ivjPosDemandSrcLbl.setOpaque(true);
                ivjPosDemandSrcLbl.setAlignmentY(0.5F);
                ivjPosDemandSrcLbl.setText("Position Demand Source");
                // This grey is replaced a few lines below by the application title colour, so only
                // the title colour shows.
                ivjPosDemandSrcLbl.setBackground(new java.awt.Color(170, 170, 170));
                // 0 is SwingConstants.CENTER here and in the horizontal alignment below; the font
                // style 0 is Font.PLAIN.
                ivjPosDemandSrcLbl.setHorizontalTextPosition(0);
                ivjPosDemandSrcLbl.setFont(new java.awt.Font("dialog", 0, 14));
                ivjPosDemandSrcLbl.setAlignmentX(0.5F);
                ivjPosDemandSrcLbl.setBounds(10, 15, 195, 26);
                ivjPosDemandSrcLbl.setHorizontalAlignment(0);
                ivjPosDemandSrcLbl.setBackground(Application.getTitleColor());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPosDemandSrcLbl;
    }

    /**
     * @return javax.swing.JPanel
     */
    private JPanel getPosDemandSrcPanel()
    {
        if (ivjPosDemandSrcPanel == null)
        {
            try
            {
                ivjPosDemandSrcPanel = new JPanel();
                ivjPosDemandSrcPanel.setName("PosDemandSrcPanel");
                ivjPosDemandSrcPanel.setPreferredSize(new Dimension(0, 0));
                ivjPosDemandSrcPanel.setLayout(null);
                ivjPosDemandSrcPanel.setBounds(0, 0, 210, 460);
                // As in the other lazy getters, the field is already set, so these
                // getPosDemandSrcPanel() calls return this same panel.
                getPosDemandSrcPanel().add(getPosDemandSrcLbl(), getPosDemandSrcLbl().getName());
                getPosDemandSrcPanel().add(getPosDemandSrcRadioButtonPanel(),
                                           getPosDemandSrcRadioButtonPanel().getName());
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPosDemandSrcPanel;
    }

    /**
     * @return com.valsalor.gui.RadioButtonPanel
     */
    private RadioButtonPanel getPosDemandSrcRadioButtonPanel()
    {
        if (ivjPosDemandSrcRadioButtonPanel == null)
        {
            try
            {
                ivjPosDemandSrcRadioButtonPanel = new RadioButtonPanel();
                ivjPosDemandSrcRadioButtonPanel.setName("PosDemandSrcRadioButtonPanel");
                // A 4-row, 1-column grid stacks the four source buttons vertically, each about
                // 239/4, or 59, pixels tall.
                ivjPosDemandSrcRadioButtonPanel.setLayout(getPosDemandSrcRadioButtonPanelGridLayout());
                ivjPosDemandSrcRadioButtonPanel.setBounds(24, 60, 162, 239);
                String[] radioButtonList =
                {
                    "CANopen Only",
                    "CANopen Primary",
                    "Analog Only",
                    "Analog Primary"
                };
                // This button order fixes the selected index that switchPanel uses to pick a panel
                // and that the controller's value list follows.
                ivjPosDemandSrcRadioButtonPanel.setRadioButtonList(radioButtonList);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPosDemandSrcRadioButtonPanel;
    }

    /**
     * @return java.awt.GridLayout
     */
    private GridLayout getPosDemandSrcRadioButtonPanelGridLayout()
    {
        // Creates a new layout on every call. It is called only from the lazy radio panel getter,
        // so each radio panel gets one layout.
        GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;
        try
        {
            ivjPosDemandSrcRadioButtonPanelGridLayout = new java.awt.GridLayout(4, 1);
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        return ivjPosDemandSrcRadioButtonPanelGridLayout;
    }

    /**
     * Handles any exceptions.
     * 
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {}

    /**
     * Initializer for the configuration panel.
     */
    private void initialize()
    {
        try
        {
            // Slot 0 holds the same DefaultPanel instance that is placed on screen below, so
            // selecting index 0 shows it again. The other four panels are created here, when the
            // tab is built.
            _panels = new JPanel[]
            {
                getDefaultPanel(),
                new Spc2PositionDemandFBOnlyPanel(),
                new Spc2PositionDemandFBPrimaryPanel(),
                new Spc4PositionDemandAOnlyPanel(),
                new Spc2PositionDemandAPrimaryPanel()
            };
            // The default panel is shown first, and its bounds are what switchPanel copies to each
            // replacement.
            _currentContentPanel = _panels[0];
            setName("PosDemandSrcTabPanel");
            setPreferredSize(new Dimension(0, 0));
            setLayout(null);
            // 643 by 460 covers the 210-wide source column, the separator at x=213 and the
            // 424-wide content area starting at x=218.
            setSize(643, 460);
            add(getPosDemandSrcPanel(), getPosDemandSrcPanel().getName());
            add(getPanelSeparator(), getPanelSeparator().getName());
            add(getDefaultPanel(), getDefaultPanel().getName());
        }
        catch (Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // Register the change listener for radio button selection
        getPosDemandSrcRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());
        // register the controllers
        addController(
                      new RadioButtonController(getPosDemandSrcRadioButtonPanel(),
                                                new String[]
                                                {
                                                    "2",
                                                    "4",
                                                    "1",
                                                    "3"
                                                }),
                      "_DemandParams._PositionDemandSource",
                      false);
    }

    /**
     * Initialize the controllers of this panel and its sub-panels with configuration and write constraint.
     * 
     * @param configuration Configuration.
     * @param listener Write constraint listener
     * @throws InterruptedException The method was interrupted.
     */
    public void initializeControllers(Configuration configuration,
                                      ControllerWriteConstraintChangeListener listener)
        throws InterruptedException
    {
        // initialize all sub-panels
        for (int i = 1; i < _panels.length; i++)
        {
            ((ConfigurationPanel) _panels[i]).initializeControllers(configuration, listener);
        }
        // Runs after the loop, so every panel from slot 1 on has already received the
        // configuration and listener. Starting the loop at 1 means the default panel in slot 0 is
        // never cast to ConfigurationPanel.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        // need to do this at the end of the initialize process
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Starts the application.
     * 
     * @param args an array of command-line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            // The look and feel is set before any component is created, so the frame and its
            // children pick it up.
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            JFrame frame = new javax.swing.JFrame();
            PositionDemandTabPanel aPosDemandSrcTabPanel;
            aPosDemandSrcTabPanel = new PositionDemandTabPanel();
            frame.setContentPane(aPosDemandSrcTabPanel);
            frame.setSize(aPosDemandSrcTabPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            // As in the analog panel launcher, the insets are read after show and added to the
            // size, so the content area keeps the panel's own size.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Switch displayed panel.
     */
    private void switchPanel()
    {
        // getSelectedIndex returns -1 when no button is selected, and the current panel then
        // stays. Otherwise the index is used directly as the _panels slot, so index 2 shows the
        // object in _panels[2].
        int index = getPosDemandSrcRadioButtonPanel().getSelectedIndex();
        if (index != -1)
        {
            // Bounds are captured before removal because, under a null layout, the incoming panel
            // has no position until one is set. Each replacement therefore inherits (218, 0, 424,
            // 460) from the default panel.
            Rectangle rectangle = _currentContentPanel.getBounds();
            remove(_currentContentPanel);
            _currentContentPanel = _panels[index];
            _currentContentPanel.setBounds(rectangle);
            // The panel is appended without a constraint. revalidate and repaint make the newly
            // added child appear in the container that is already visible.
            add(_currentContentPanel);
            _currentContentPanel.revalidate();
            _currentContentPanel.repaint();
        }
    }

}
