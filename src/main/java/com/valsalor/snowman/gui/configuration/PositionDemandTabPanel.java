/*
 * Builds a configuration tab with absolute positioning: a left column holding a titled group of
 * four position demand source radio buttons, a vertical separator, and a right-hand content area
 * that starts with a default panel. Choosing a radio button fires RadioButtonPanelListener, which
 * calls switchPanel to put the _panels entry at the selected index into the content area with the
 * same bounds. The radio group is also bound through a RadioButtonController to the
 * "_DemandParams._PositionDemandSource" parameter. initializeControllers must be called with a
 * Configuration to connect that controller and those of the option panels. Components are created
 * by getters that build each one on first call and cache it in a field.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/**
 * All children of this tab use a null layout, so their positions come only from setBounds.
 */
@SuppressWarnings("serial")
class PositionDemandTabPanel extends PanelWithControllers
{
    /**
     * Index 0 is the same default panel instance that getDefaultPanel returns; indices 1 to 4 are
     * the option panels, which initializeControllers expects to be ConfigurationPanel instances.
     */
    private JPanel[] _panels;
    /**
     * Must always be the child actually shown, because switchPanel reads its bounds and removes it
     * before adding the next one.
     */
    private JPanel _currentContentPanel;

    /**
     * Registered on the radio group in initialize, so every state change of the group runs
     * switchPanel.
     */
    class RadioButtonPanelListener implements ChangeListener
    {
        public void stateChanged(javax.swing.event.ChangeEvent e) 
        { 
        	switchPanel();
        }
    }
    
    private JSeparator panelSeparator = null;
    private DefaultPanel defaultPanel = null;
    private JLabel posDemandSrcLbl = null;
    private JPanel posDemandSrcPanel = null;
    private RadioButtonPanel posDemandSrcRadioButtonPanel = null;
    private GridLayout posDemandSrcRadioButtonPanelGridLayout = null;
    
    public PositionDemandTabPanel()
    {
        super();
        initialize();
    }
    
    /**
     * Return the DefaultPanel
     * @return DefaultPanel
     */
    private DefaultPanel getDefaultPanel() 
    {
        // The component is created once and cached; because handleException does nothing, a
        // failure inside the try can leave the field null or half-configured, and a later call
        // retries only if it is still null.
        if (defaultPanel == null) 
        {
            try 
            {
            	defaultPanel = new DefaultPanel();
            	defaultPanel.setName("DefaultPanel");
            	// x=218 puts it just right of the separator (213 plus its width of 5), and 218 +
            	// 424 = 642 fits inside the tab's width of 643.
            	defaultPanel.setBounds(218, 0, 424, 460);
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return defaultPanel;
    }
    
    /**
     * Return the PanelSeparator
     * @return JSeparator
     */
    private JSeparator getPanelSeparator() 
    {
        if (panelSeparator == null) 
        {
            try 
            {
            	panelSeparator = new JSeparator();
            	panelSeparator.setName("PanelSeparator");
            	// Occupies x 213 to 218, the gap between the 210-wide source column and the
            	// content area starting at 218.
            	panelSeparator.setBounds(213, 15, 5, 430);
            	panelSeparator.setOrientation(SwingConstants.VERTICAL);
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return panelSeparator;
    }
    
    /**
     * Return the PosDemandSrcLbl property value.
     * @return JLabel
     */
    private JLabel getPosDemandSrcLbl() 
    {
        if (posDemandSrcLbl == null) 
        {
            try 
            {
            	posDemandSrcLbl = new JLabel();
            	posDemandSrcLbl.setName("PosDemandSrcLbl");
            	posDemandSrcLbl.setOpaque(true);
            	posDemandSrcLbl.setAlignmentY(Component.CENTER_ALIGNMENT);
            	posDemandSrcLbl.setText("Position Demand Source");
            	posDemandSrcLbl.setBackground(new Color(170, 170, 170));
            	posDemandSrcLbl.setHorizontalTextPosition(SwingConstants.CENTER);
            	posDemandSrcLbl.setFont(new Font("dialog", 0, 14));
            	posDemandSrcLbl.setAlignmentX(Component.CENTER_ALIGNMENT);
            	posDemandSrcLbl.setBounds(10, 15, 195, 26);
            	posDemandSrcLbl.setHorizontalAlignment(SwingConstants.CENTER);
                // This replaces the gray background set above, so the title color from Application
                // is what shows.
                posDemandSrcLbl.setBackground(Application.getTitleColor());
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return posDemandSrcLbl;
    }
    
    /**
     * Return the PosDemandSrcPanel property value.
     * @return JPanel
     */
    private JPanel getPosDemandSrcPanel() 
    {
        if (posDemandSrcPanel == null) 
        {
            try 
            {
            	posDemandSrcPanel = new JPanel();
            	posDemandSrcPanel.setName("PosDemandSrcPanel");
            	posDemandSrcPanel.setPreferredSize(new Dimension(0, 0));
            	posDemandSrcPanel.setLayout(null);
            	posDemandSrcPanel.setBounds(0, 0, 210, 460);
            	// Calling getPosDemandSrcPanel here does not build a second panel, because the
            	// field is already assigned; moving these adds above that assignment would recurse
            	// without end.
            	getPosDemandSrcPanel().add(getPosDemandSrcLbl(), getPosDemandSrcLbl().getName());
            	getPosDemandSrcPanel().add(getPosDemandSrcRadioButtonPanel(), getPosDemandSrcRadioButtonPanel().getName());
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return posDemandSrcPanel;
    }
    
    /**
     * Return the PosDemandSrcRadioButtonPanel property value.
     * @return RadioButtonPanel
     */
    private RadioButtonPanel getPosDemandSrcRadioButtonPanel() 
    {
        if (posDemandSrcRadioButtonPanel == null) 
        {
            try 
            {
            	posDemandSrcRadioButtonPanel = new RadioButtonPanel();
            	posDemandSrcRadioButtonPanel.setName("PosDemandSrcRadioButtonPanel");
            	// The layout getter builds a new GridLayout on every call rather than caching one.
            	posDemandSrcRadioButtonPanel.setLayout(getPosDemandSrcRadioButtonPanelGridLayout());
            	posDemandSrcRadioButtonPanel.setBounds(24, 60, 162, 239);
                // The order of these labels fixes the selected index that switchPanel uses, so it
                // must stay aligned with _panels and with the controller's value array.
                String[] radioButtonList = {"DeviceNet Only",
                                            "DeviceNet Primary",
                                            "Analog Only",
                                            "Analog Primary"};
                posDemandSrcRadioButtonPanel.setRadioButtonList(radioButtonList);
            } 
            catch (java.lang.Throwable ivjExc) 
            {
                handleException(ivjExc);
            }
        }
        return posDemandSrcRadioButtonPanel;
    }
    
    /**
     * Return the PosDemandSrcRadioButtonPanelGridLayout property value.
     * @return GridLayout
     */
    private GridLayout getPosDemandSrcRadioButtonPanelGridLayout() 
    {
        GridLayout gridLayout = null;
        try 
        {
        	// Four rows and one column give each radio button one cell, stacked vertically.
        	gridLayout = new GridLayout(4,1);
        } 
        catch (java.lang.Throwable ivjExc) 
        {
            handleException(ivjExc);
        }
        return gridLayout;
    }
    
    /**
     * Exceptions raised while building the UI are ignored.
     * @param exception the Exception instance.
     */
    private void handleException(Throwable exception)
    {
    }
    
    /**
     * Builds the panel layout and wires the source selector to its controller.
     */
    private void initialize()
    {
        try
        {
            // The default panel comes from its getter so that the same instance is stored here and
            // added below; the four option panels are created now but are added to the tab only
            // when selected.
            _panels = new JPanel[] {getDefaultPanel(),
            						new PositionDemandFBOnlyPanel(), 
            		                new PositionDemandFBPrimaryPanel(),
            		                new PositionDemandAOnlyPanel(),
            		                new PositionDemandAPrimaryPanel()};
            _currentContentPanel = _panels[0];

            setName("PosDemandSrcTabPanel");
            setPreferredSize(new Dimension(0,0));
            setLayout(null);
            // 643 by 460 covers the children's span from x 0 to 642 and their height of 460; main
            // sizes its frame from this value.
            setSize(643, 460);
            add(getPosDemandSrcPanel(), getPosDemandSrcPanel().getName());
            add(getPanelSeparator(), getPanelSeparator().getName());
            add(getDefaultPanel(), getDefaultPanel().getName());
        }
        catch (Throwable ivjExc) 
        {
            handleException(ivjExc);
        }
        
        // These two steps are outside the try, so an exception here escapes the constructor
        // instead of being swallowed.
        getPosDemandSrcRadioButtonPanel().addChangeListener(new PositionDemandTabPanel.RadioButtonPanelListener());
        // The four value strings match the four radio buttons in count, and the controller links
        // the group to the named parameter.
        addController(new RadioButtonController(getPosDemandSrcRadioButtonPanel(), new String[] { "2", "4", "1", "3" }), "_DemandParams._PositionDemandSource", false);
    }
    
	public void initializeControllers(Configuration config, ControllerWriteConstraintChangeListener listener) throws InterruptedException
	{
	    // Starts at 1 to skip the default panel; each remaining entry is cast to
	    // ConfigurationPanel, so a panel of any other type here would throw ClassCastException.
	    for (int i=1; i < _panels.length; i++)
	        ((ConfigurationPanel)_panels[i]).initializeControllers(config, listener);
	    // The option panels get the configuration first; then this tab's own controllers get the
	    // value listener and the write constraint listener, and finally parametersAvailable
	    // receives the configuration's parameter namespace.
	    addControllerValueChangeListener(config);
	    setControllerWriteConstraintChangeListener(listener);
		parametersAvailable(config.getParameterNamespace());
	}
    
    /**
     * Standalone launcher that shows the tab in a frame using the system look and feel and ends
     * the JVM when the window is closed.
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            // Set System L&F
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            
            javax.swing.JFrame frame = new javax.swing.JFrame();
            PositionDemandTabPanel aPositionDemandTabPanel;
            aPositionDemandTabPanel = new PositionDemandTabPanel();
            frame.setContentPane(aPositionDemandTabPanel);
            frame.setSize(aPositionDemandTabPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
                {
                    public void windowClosing(java.awt.event.WindowEvent e)
                    {
                        System.exit(0);
                    };
                });
            frame.show();
            // The insets are known only once the frame is shown, so the frame grows by them to
            // leave the full 643 by 460 for the content pane; for example, insets of 30 at the top
            // and 8 on the other sides give a frame of 659 by 498.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
	
    private void switchPanel()
    {
        // A result of -1 is treated as no selection and leaves the current panel in place.
        int index = getPosDemandSrcRadioButtonPanel().getSelectedIndex();
        if (index != -1)
        {
            // Only the default panel has its bounds set explicitly; each panel swapped in takes
            // the bounds of the one it replaces, so every shown panel stays at 218, 0, 424, 460.
            Rectangle bounds = _currentContentPanel.getBounds();
            remove(_currentContentPanel);
            _currentContentPanel = _panels[index];
            _currentContentPanel.setBounds(bounds);
            add(_currentContentPanel);
            // revalidate and repaint make the panel added after display lay itself out and draw.
            _currentContentPanel.revalidate();
            _currentContentPanel.repaint();
        }
    }
}
