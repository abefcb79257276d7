/*
 * Shows a position-demand source tab: a titled column of four radio buttons on the left, a
 * vertical separator, and one content panel on the right. Changing the radio selection calls
 * switchPanel, which removes the shown panel and puts the panel from _panels at the selected index
 * in its place, with the same bounds. The selection is also bound through a controller to the
 * position-demand source parameter. initializeControllers passes the configuration to each content
 * panel after the first and then registers this panel's own controller, so the content panels must
 * exist before it is called, as they do after construction.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;

class Spc3PositionDemandTabPanel extends com.valsalor.gui.PanelWithControllers
{
    /**
     * Sends every change from the source radio panel to switchPanel.
     */
    class RadioButtonPanelListener implements javax.swing.event.ChangeListener
    {
        public void stateChanged(javax.swing.event.ChangeEvent e)
        {
            switchPanel();
        }
    }

    /**
     * Filled once in initialize, with DefaultPanel first and then four source-specific panels;
     * switchPanel reads this array and nothing replaces it afterwards.
     */
    private javax.swing.JPanel[] _panels;
    /**
     * The panel now added on the right; switchPanel removes the panel through this reference, so
     * it must always point to the one actually added.
     */
    private javax.swing.JPanel _currentContentPanel;

    private javax.swing.JSeparator ivjPanelSeparator = null;
    private com.valsalor.snowman.gui.configuration.DefaultPanel ivjDefaultPanel = null;
    private javax.swing.JLabel ivjPosDemandSrcLbl = null;
    private javax.swing.JPanel ivjPosDemandSrcPanel = null;
    private com.valsalor.gui.RadioButtonPanel ivjPosDemandSrcRadioButtonPanel = null;
    private java.awt.GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;


public Spc3PositionDemandTabPanel()
{
	super();
	initialize();
}

/**
 * Return the DefaultPanel property value.
 * @return com.valsalor.snowman.gui.configuration.DefaultPanel
 */
private com.valsalor.snowman.gui.configuration.DefaultPanel getDefaultPanel()
{

	if (ivjDefaultPanel == null)
	{
		try
		{
			ivjDefaultPanel = new com.valsalor.snowman.gui.configuration.DefaultPanel();
			ivjDefaultPanel.setName("DefaultPanel");
			// x = 218 starts just right of the separator (213 + 5). Every panel swapped in later
			// takes over these 424 by 460 bounds.
			ivjDefaultPanel.setBounds(218, 0, 424, 460);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDefaultPanel;
}

/**
 * Return the PanelSeparator property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getPanelSeparator()
{
	if (ivjPanelSeparator == null)
	{
		try
		{
			ivjPanelSeparator = new javax.swing.JSeparator();
			ivjPanelSeparator.setName("PanelSeparator");
			ivjPanelSeparator.setBounds(213, 15, 5, 430);
			ivjPanelSeparator.setOrientation(javax.swing.SwingConstants.VERTICAL);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPanelSeparator;
}

/**
 * Return the PosDemandSrcLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPosDemandSrcLbl()
{
	if (ivjPosDemandSrcLbl == null)
	{
		try
		{
			ivjPosDemandSrcLbl = new javax.swing.JLabel();
			ivjPosDemandSrcLbl.setName("PosDemandSrcLbl");
			// A JLabel paints its background only when it is opaque, so without this call the
			// title colour would not show.
			ivjPosDemandSrcLbl.setOpaque(true);
			ivjPosDemandSrcLbl.setAlignmentY(0.5F);
			ivjPosDemandSrcLbl.setText("Position Demand Source");
			ivjPosDemandSrcLbl.setBackground(new java.awt.Color(170, 170, 170));
			ivjPosDemandSrcLbl.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			// Style 0 is Font.PLAIN.
			ivjPosDemandSrcLbl.setFont(new java.awt.Font("dialog", 0, 14));
			ivjPosDemandSrcLbl.setAlignmentX(0.5F);
			ivjPosDemandSrcLbl.setBounds(10, 15, 195, 26);
			ivjPosDemandSrcLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			// This colour replaces the grey set a few lines above.
			ivjPosDemandSrcLbl.setBackground(Application.getTitleColor());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcLbl;
}

/**
 * Return the PosDemandSrcPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getPosDemandSrcPanel()
{
	if (ivjPosDemandSrcPanel == null)
	{
		try
		{
			ivjPosDemandSrcPanel = new javax.swing.JPanel();
			ivjPosDemandSrcPanel.setName("PosDemandSrcPanel");
			ivjPosDemandSrcPanel.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjPosDemandSrcPanel.setLayout(null);
			ivjPosDemandSrcPanel.setBounds(0, 0, 210, 460);
			getPosDemandSrcPanel().add(getPosDemandSrcLbl(), getPosDemandSrcLbl().getName());
			getPosDemandSrcPanel().add(getPosDemandSrcRadioButtonPanel(), getPosDemandSrcRadioButtonPanel().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcPanel;
}

/**
 * Return the PosDemandSrcRadioButtonPanel property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private com.valsalor.gui.RadioButtonPanel getPosDemandSrcRadioButtonPanel()
{
	if (ivjPosDemandSrcRadioButtonPanel == null)
	{
		try
		{
			ivjPosDemandSrcRadioButtonPanel = new com.valsalor.gui.RadioButtonPanel();
			ivjPosDemandSrcRadioButtonPanel.setName("PosDemandSrcRadioButtonPanel");
			ivjPosDemandSrcRadioButtonPanel.setLayout(getPosDemandSrcRadioButtonPanelGridLayout());
			// A 4-row grid in 239 pixels gives each button a row about 59 pixels high (239 / 4 =
			// 59.75).
			ivjPosDemandSrcRadioButtonPanel.setBounds(24, 60, 162, 239);

			// The label order matches the controller values in initialize: DeviceNet Only is "2",
			// DeviceNet Primary is "4", Analog Only is "1" and Analog Primary is "3".
			String[] radioButtonList = { "DeviceNet Only",
                                     "DeviceNet Primary",
                                     "Analog Only",
                                     "Analog Primary" };
			
                        ivjPosDemandSrcRadioButtonPanel.setRadioButtonList(radioButtonList);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcRadioButtonPanel;
}

/**
 * Return the PosDemandSrcRadioButtonPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPosDemandSrcRadioButtonPanelGridLayout()
{
	// A new 4-row, 1-column layout is built on every call and returned without being cached.
	java.awt.GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;
	try
	{
		/* Create part */
		ivjPosDemandSrcRadioButtonPanelGridLayout = new java.awt.GridLayout(4, 1);
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjPosDemandSrcRadioButtonPanelGridLayout;
}

/**
 * Called whenever the part throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
}

/**
 * Builds the panel, its content panels and its controllers.
 */
private void initialize()
{
        try
        {
                // All five content panels are built at once here, unlike the widgets, which are
                // built on demand. The first entry is the same DefaultPanel instance that is added
                // below.
                _panels = new javax.swing.JPanel[] { getDefaultPanel(),
					                     new com.valsalor.snowman.gui.configuration.Spc2PositionDemandFBOnlyPanel(),
					                     new com.valsalor.snowman.gui.configuration.Spc2PositionDemandFBPrimaryPanel(),
					                     new com.valsalor.snowman.gui.configuration.Spc3PositionDemandAOnlyPanel(),
									 new com.valsalor.snowman.gui.configuration.Spc2PositionDemandAPrimaryPanel() };

                // Starts as the default panel so that the first switchPanel call removes the panel
                // that is actually on screen.
                _currentContentPanel = _panels[0];

                setName("PosDemandSrcTabPanel");
                setPreferredSize(new java.awt.Dimension(0, 0));
                setLayout(null);
                setSize(643, 460);
                add(getPosDemandSrcPanel(), getPosDemandSrcPanel().getName());
                add(getPanelSeparator(), getPanelSeparator().getName());
                add(getDefaultPanel(), getDefaultPanel().getName());
	} 
        catch (Throwable ivjExc) 
        {
		handleException(ivjExc);
	}
	
        // The listener is attached after the buttons exist, so panel swaps happen only on user or
        // controller selection changes.
        getPosDemandSrcRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());
				
	// Binds the source choice to the position-demand source parameter, with one value per button
	// in button order.
	addController(new com.valsalor.gui.controllers.RadioButtonController(getPosDemandSrcRadioButtonPanel(),
        	new String[] { "2", "4", "1", "3" }),"_DemandParams._PositionDemandSource", false);
}

/**
 * Each panel after index 0 must implement ConfigurationPanel, or the cast throws
 * ClassCastException. The child panels are set up before this tab's own controller.
 */
public void initializeControllers(com.valsalor.configuration.Configuration configuration, com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener) throws InterruptedException
{
        // index 0 is the default panel, which has no controllers
        for(int idx = 1; idx < _panels.length; idx++)
        {
                ((com.valsalor.snowman.gui.configuration.ConfigurationPanel)_panels[idx]).initializeControllers(configuration, listener);
        }
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        parametersAvailable(configuration.getParameterNamespace());
}

/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
	try
	{
		// Uses the platform's native look and feel for the standalone preview window.
		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

		javax.swing.JFrame frame = new javax.swing.JFrame();
		com.valsalor.snowman.gui.configuration.PositionDemandTabPanel aPositionDemandTabPanel = new com.valsalor.snowman.gui.configuration.PositionDemandTabPanel();
		frame.setContentPane(aPositionDemandTabPanel);
		frame.setSize(aPositionDemandTabPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		// Insets are only known after the frame is shown, so the size is corrected afterwards to
		// fit the content.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
		frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (java.lang.Throwable exception)
	{
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Replaces the shown content panel with the one for the selected demand source.
 */
private void switchPanel()
{
        // A value of -1 means no button is selected; the panel now shown then stays in place.
        int selectedIndex = getPosDemandSrcRadioButtonPanel().getSelectedIndex();
        if (selectedIndex != -1)
        {
                // Content panels are never given a position when built. Reusing the old bounds
                // puts the new one in the same right-hand slot under the null layout.
                java.awt.Rectangle r = _currentContentPanel.getBounds();

                remove(_currentContentPanel);
                _currentContentPanel = _panels[selectedIndex];
                _currentContentPanel.setBounds(r);
                // Added with no name, unlike the components added in initialize.
                add(_currentContentPanel);
                // After this add, revalidate and repaint lay out and draw the new panel.
                _currentContentPanel.revalidate();
                _currentContentPanel.repaint();
        }
}
}
