package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.UIManager;

/**
 * Tab for choosing the position demand source: a titled radio button list on the left, a vertical
 * separator, and a content area on the right that switchPanel swaps. The layout is null, so every
 * child is placed by absolute bounds.
 */
class Spc2PositionDemandTabPanel extends PanelWithControllers {
	private JPanel _currentContentPanel;
	/**
	 * Holds the default panel at position 0, then the four source panels in the order of the radio
	 * button labels. initializeControllers skips position 0 and casts the rest to
	 * ConfigurationPanel, so any panel added after it must implement that interface.
	 */
	private JPanel[] _panels;

	/**
	 * RadioButtonPanelListener class.
	 */
	class RadioButtonPanelListener implements javax.swing.event.ChangeListener {
		/**
		 * Switches the content panel when the radio button selection changes.
		 */
		public void stateChanged(javax.swing.event.ChangeEvent e) {
			switchPanel();
		}
	}

	private JSeparator ivjPanelSeparator = null;
	private DefaultPanel ivjDefaultPanel = null;
	private JLabel ivjPosDemandSrcLbl = null;
	private JPanel ivjPosDemandSrcPanel = null;
	/**
	 * The buttons map, in order, to the values 2, 4, 1 and 3 of
	 * _DemandParams._PositionDemandSource; for example "Analog Only" writes "1". The label array
	 * and the value array must stay in the same order.
	 */
	private RadioButtonPanel ivjPosDemandSrcRadioButtonPanel = null;
	private java.awt.GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;

public Spc2PositionDemandTabPanel() {
	super();
	initialize();
}

/**
 * Return the DefaultPanel property value.
 * @return javax.swing.JPanel
 */
private DefaultPanel getDefaultPanel() {

	if (ivjDefaultPanel == null) {
		try {
			ivjDefaultPanel = new DefaultPanel();
			ivjDefaultPanel.setName("DefaultPanel");
			// x 218 is the separator's x of 213 plus its width of 5, and 218 + 424 = 642 fits
			// inside the tab's width of 643.
			ivjDefaultPanel.setBounds(218, 0, 424, 460);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultPanel;
}

/**
 * Return the PanelSeparator property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getPanelSeparator() {

	if (ivjPanelSeparator == null) {
		try {
			ivjPanelSeparator = new JSeparator();
			ivjPanelSeparator.setName("PanelSeparator");
			// Orientation 1 is SwingConstants.VERTICAL.
			ivjPanelSeparator.setBounds(213, 15, 5, 430);
			ivjPanelSeparator.setOrientation(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelSeparator;
}

/**
 * Return the PosDemandSrcLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPosDemandSrcLbl() {

	if (ivjPosDemandSrcLbl == null) {
		try {
			ivjPosDemandSrcLbl = new JLabel();
			ivjPosDemandSrcLbl.setName("PosDemandSrcLbl");
			ivjPosDemandSrcLbl.setOpaque(true);
			ivjPosDemandSrcLbl.setAlignmentY(0.5F);
			ivjPosDemandSrcLbl.setText("Position Demand Source");
			ivjPosDemandSrcLbl.setBackground(new java.awt.Color(170, 170, 170));
			// 0 is SwingConstants.CENTER here and in setHorizontalAlignment below; font style 0 is
			// Font.PLAIN.
			ivjPosDemandSrcLbl.setHorizontalTextPosition(0);
			ivjPosDemandSrcLbl.setFont(new java.awt.Font("dialog", 0, 14));
			ivjPosDemandSrcLbl.setAlignmentX(0.5F);
			ivjPosDemandSrcLbl.setBounds(10, 15, 195, 26);
			ivjPosDemandSrcLbl.setHorizontalAlignment(0);
			ivjPosDemandSrcLbl.setBackground(Application.getTitleColor());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcLbl;
}


/**
 * Return the PosDemandSrcPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getPosDemandSrcPanel() {

	if (ivjPosDemandSrcPanel == null) {
		try {
			ivjPosDemandSrcPanel = new JPanel();
			ivjPosDemandSrcPanel.setName("PosDemandSrcPanel");
			ivjPosDemandSrcPanel.setPreferredSize(new java.awt.Dimension(0,0));
			ivjPosDemandSrcPanel.setLayout(null);
			ivjPosDemandSrcPanel.setBounds(0, 0, 210, 460);
			// The field is already assigned at this point, so these getter calls return it instead
			// of recursing.
			getPosDemandSrcPanel().add(getPosDemandSrcLbl(), getPosDemandSrcLbl().getName());
			getPosDemandSrcPanel().add(getPosDemandSrcRadioButtonPanel(), getPosDemandSrcRadioButtonPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcPanel;
}

/**
 * Return the PosDemandSrcRadioButtonPanel property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private RadioButtonPanel getPosDemandSrcRadioButtonPanel() {

	if (ivjPosDemandSrcRadioButtonPanel == null) {
		try {
			ivjPosDemandSrcRadioButtonPanel = new RadioButtonPanel();
			ivjPosDemandSrcRadioButtonPanel.setName("PosDemandSrcRadioButtonPanel");
			// Four rows by one column, one row for each label set below.
			ivjPosDemandSrcRadioButtonPanel.setLayout(getPosDemandSrcRadioButtonPanelGridLayout());
			ivjPosDemandSrcRadioButtonPanel.setBounds(24, 60, 162, 239);
			String buttonText[] = {
			    "DeviceNet Only",
				"DeviceNet Primary",
				"Analog Only",
				"Analog Primary"
			};
			// Set the labels for the radio buttons
			ivjPosDemandSrcRadioButtonPanel.setRadioButtonList(buttonText);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandSrcRadioButtonPanel;
}
/**
 * Return the PosDemandSrcRadioButtonPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getPosDemandSrcRadioButtonPanelGridLayout() {
	// A new layout is built on every call, and the field of the same name is left unset.
	java.awt.GridLayout ivjPosDemandSrcRadioButtonPanelGridLayout = null;
	try {
		/* Create part */
		ivjPosDemandSrcRadioButtonPanelGridLayout = new java.awt.GridLayout(4,1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPosDemandSrcRadioButtonPanelGridLayout;
}

/**
 * Ignores exceptions raised while building the components.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	
}

/**
 * Initialize the class.
 */
private void initialize() {

	try {
		// Create an array of panels to be used in the "card" panel
		_panels = new JPanel [] {	getDefaultPanel(),
								new Spc2PositionDemandFBOnlyPanel(),
								new Spc2PositionDemandFBPrimaryPanel(),
								new Spc2PositionDemandAOnlyPanel(),
								new Spc2PositionDemandAPrimaryPanel() };
		// The content area starts on the default panel. The same instance is added below, so the
		// first switch can remove it.
		_currentContentPanel = _panels[0];

		setName("PosDemandSrcTabPanel");
		setPreferredSize(new java.awt.Dimension(0,0));
		setLayout(null);
		setSize(643, 460);
		add(getPosDemandSrcPanel(), getPosDemandSrcPanel().getName());
		add(getPanelSeparator(), getPanelSeparator().getName());
		add(getDefaultPanel(), getDefaultPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		// handleException does nothing, so a failure here leaves the tab partly built and the code
		// below still runs.
		handleException(ivjExc);
	}
	// Add the listener to the radio button panel
	getPosDemandSrcRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());
	
	// Add the controllers
	addController( new RadioButtonController(getPosDemandSrcRadioButtonPanel(), new String[]{"2", "4", "1", "3"}), "_DemandParams._PositionDemandSource", false);
}

/**
 * This methods initializes the controllers of all of the "card" panels and of
 * this panel.
 * 
 * @param configuration com.valsalor.configuration.Configuration
 * @throws InterruptedException
 */
public void initializeControllers( Configuration configuration, ControllerWriteConstraintChangeListener writeConstraintChangeListener ) throws InterruptedException {
	
	// Initialize the controllers in each of the contained panels
	for ( int index = 1; index < _panels.length; index++ ) {
		((ConfigurationPanel)_panels[index]).initializeControllers( configuration, writeConstraintChangeListener );
	}
	
	// Signup for change notification from the configuration 
	addControllerValueChangeListener(configuration);
	
	// Signup for write-constraint change notification from the configuration 
	setControllerWriteConstraintChangeListener(writeConstraintChangeListener);
	
	// Update the controllers in this panel
	parametersAvailable(configuration.getParameterNamespace());	

}

public static void main(String args[]) {
	try {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		JFrame frame = new javax.swing.JFrame();
		PositionDemandTabPanel aPositionDemandTabPanel;
		aPositionDemandTabPanel = new PositionDemandTabPanel();
		frame.setContentPane(aPositionDemandTabPanel);
		frame.setSize(aPositionDemandTabPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown first so that its insets are known. It is then grown by the
		// decorations so the content keeps the panel's size; for example, 643x460 with 4-pixel
		// sides and a 30-pixel top becomes 651x494.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * This method will switch panels in the "card" panel based on which RadioButton
 * was clicked in the RadioButtonPanel.
 */
private void switchPanel() {
	
	// Get the selection from the ivjPosDemandSrcRadioButtonPanel
	// this will determine which panel to show
	int radioButtonSelection = getPosDemandSrcRadioButtonPanel().getSelectedIndex();
	
	// If a selection was not made....
	if( radioButtonSelection == -1 ) {
		// Do nothing
		return;
	}
		
	// Remove the old panel, add the new one and force a repaint
	java.awt.Rectangle bounds = _currentContentPanel.getBounds();
	// The old bounds are read before removal so that the new panel takes exactly the same place. A
	// selection of -1 returns earlier and never reaches here.
	remove(_currentContentPanel);
	// Set the new panel and add it to this panel
	_currentContentPanel = _panels[radioButtonSelection];
	// With a null layout the new panel would otherwise keep whatever bounds it had before, which
	// may be zero.
	_currentContentPanel.setBounds(bounds);
	add(_currentContentPanel);
	// Revalidate and repaint so the swapped panel appears right away.
	_currentContentPanel.revalidate();
	_currentContentPanel.repaint();
}
}
