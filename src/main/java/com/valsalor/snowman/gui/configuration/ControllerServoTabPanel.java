/*
 * Builds the controller type tab. A left column holds five radio buttons bound to the
 * _ServoParams._Type parameter as values "1" to "5", and a right content area swaps among six
 * panels built up front. Each radio selection change calls switchPanel, which removes the
 * displayed panel and adds the one at the selected index, giving it the old panel's bounds.
 * initializeControllers must be called with a configuration; it initializes every content panel
 * after index 0 and then this panel's own type controller.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds its own initializeControllers rather than implementing ConfigurationPanel.
 */
class ControllerServoTabPanel extends PanelWithControllers {
	/**
	 * Indexed directly by the radio selection index. Entries after index 0 must implement
	 * ConfigurationPanel, because initializeControllers casts them.
	 */
	private javax.swing.JPanel[] _panels;
	/**
	 * The content panel currently added to this container; its bounds are passed on to the next
	 * panel shown.
	 */
	private javax.swing.JPanel _currentContentPanel;
	

	/**
	 * Registered on the type radio buttons; any change re-runs switchPanel.
	 */
	class RadioButtonPanelListener implements ChangeListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */
		public void stateChanged(ChangeEvent e) {
			switchPanel();
		}
	
	}
	
	private JLabel controllerTypeLbl = null;
	private JPanel controllerTypePanel = null;
	private JSeparator panelSeparator = null;
	private RadioButtonPanel controllerTypeRadioButtonPanel = null;
	private GridLayout controllerTypeRadioButtonPanelGridLayout = null;
	private DefaultPanel defaultPanel = null;

	/**
	 * @see javax.swing.JPanel#JPanel()
	 */
	public ControllerServoTabPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes controllerTypeLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getControllerTypeLbl() {
		if(controllerTypeLbl == null) {
			try {
				controllerTypeLbl = new JLabel();
				controllerTypeLbl.setName("ControllerTypeLbl");
				controllerTypeLbl.setOpaque(true);
				controllerTypeLbl.setAlignmentY(0.5F);
				controllerTypeLbl.setText("Controller Type");
				controllerTypeLbl.setBackground(new java.awt.Color(170,170,170));
				controllerTypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
				controllerTypeLbl.setFont(new java.awt.Font("dialog", Font.PLAIN, 14));
				controllerTypeLbl.setAlignmentX(0.5F);
				controllerTypeLbl.setBounds(10, 15, 195, 26);
				controllerTypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
                // This later call overrides the gray set above, so the label shows the application
                // title color.
                controllerTypeLbl.setBackground(Application.getTitleColor());
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerTypeLbl;
	}

	/**
	 * This method initializes controllerTypePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getControllerTypePanel() {
		if(controllerTypePanel == null) {
			try {
				controllerTypePanel = new JPanel();
				controllerTypePanel.setName("ControllerTypePanel");
				controllerTypePanel.setPreferredSize(new java.awt.Dimension(0, 0));
				controllerTypePanel.setLayout(null);
				controllerTypePanel.setBounds(0, 0, 211, 460);
				getControllerTypePanel().add(getControllerTypeLbl(),getControllerTypeLbl().getName());
				getControllerTypePanel().add(getControllerTypeRadioButtonPanel(),getControllerTypeRadioButtonPanel().getName());
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerTypePanel;
	}

	/**
	 * This method initializes controllerTypeRadioButtonPanel	
	 * 	
	 * @return RadioButtonPanel	
	 */
	private RadioButtonPanel getControllerTypeRadioButtonPanel() {
		if(controllerTypeRadioButtonPanel == null) {
			try {
				controllerTypeRadioButtonPanel = new RadioButtonPanel();
				controllerTypeRadioButtonPanel.setName("ControllerTypeRadioButtonPanel");
				controllerTypeRadioButtonPanel.setLayout(getControllerTypeRadioButtonPanelGridLayout());
				controllerTypeRadioButtonPanel.setBounds(24, 60, 150, 250);
				// Five entries, matching the five grid rows and the five controller values "1" to
				// "5".
				String[] radioButtonList = {"Proportional", "P",
							"PI", "PI w/ Lag", "PI w/ Lead-Lag"};
				controllerTypeRadioButtonPanel.setRadioButtonList(radioButtonList);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerTypeRadioButtonPanel;
	}

	/**
	 * This method initializes controllerTypeRadioButtonPanelGridLayout	
	 * 	
	 * @return java.awt.GridLayout	
	 */
	private GridLayout getControllerTypeRadioButtonPanelGridLayout() {
		GridLayout gridLayout = null;
		try {
			gridLayout = new GridLayout();
			// With the default of zero columns, five rows lay the buttons out in a single column.
			gridLayout.setRows(5);
		}
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		return gridLayout;
	}

	/**
	 * This method initializes defaultPanel	
	 * 	
	 * @return DefaultPanel	
	 */
	private DefaultPanel getDefaultPanel() {
		if(defaultPanel == null) {
			try {
				defaultPanel = new DefaultPanel();
				defaultPanel.setName("DefaultPanel");
				// x 218 starts just past the separator at x 213 with width 5. Every panel switched
				// in later reuses this 424 by 460 slot.
				defaultPanel.setBounds(218, 0, 424, 460);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return defaultPanel;
	}

	/**
	 * This method initializes panelSeparator	
	 * 	
	 * @return javax.swing.JSeparator	
	 */
	private JSeparator getPanelSeparator() {
		if(panelSeparator == null) {
			try {
				panelSeparator = new JSeparator();
				panelSeparator.setName("PanelSeparator");
				panelSeparator.setBounds(213, 15, 5, 430);
				panelSeparator.setOrientation(SwingConstants.VERTICAL);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return panelSeparator;
	}

	/**
	 * This method ignores an exception that was thrown
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * This method initializes this
	 * 	
	 * @return void	
	 */
	private void initialize() {
		try {
			// All content panels are constructed here at once. The same DefaultPanel instance is
			// entry 0 and the panel first added below.
			_panels = new JPanel[] {
				getDefaultPanel(), 
				new ControllerServoPropPanel(),
		        new ControllerServoPPanel(),
		        new ControllerServoPIPanel(),
				new ControllerServoPILagPanel(),
	            new ControllerServoPILeadLagPanel()
	        };
			_currentContentPanel = _panels[0];
			setName("ControllerServoTabPanel");
			setPreferredSize(new java.awt.Dimension(0, 0));
			setLayout(null);
			setSize(643, 460);
			add(getControllerTypePanel(), getControllerTypePanel().getName());
			add(getPanelSeparator(), getPanelSeparator().getName());
			add(getDefaultPanel(), getDefaultPanel().getName());
		}
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Registered outside the try, so switching and the type controller are still wired if
		// layout fails.
		getControllerTypeRadioButtonPanel().addChangeListener(new ControllerServoTabPanel.RadioButtonPanelListener());
		// Selection positions 0 to 4 map to parameter values "1" to "5" in order.
		addController(new RadioButtonController(getControllerTypeRadioButtonPanel(), new String[] {"1", "2", "3", "4", "5"}), "_ServoParams._Type", false);
	}

	/**
	 * Initializes the controllers of this panel and of every controller type panel.
	 */
	public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener) throws InterruptedException {
		// Starts at 1 to skip the default panel; each later entry's cast must hold.
		for(int i=1; i<_panels.length; ++i) {
			((ConfigurationPanel)_panels[i]).initializeControllers(configuration, listener);
		}

		// The own controller is hooked only after all content panels are initialized.
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(listener);
		parametersAvailable(configuration.getParameterNamespace());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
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
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Switch to the currently selected panel.
	 */
	private void switchPanel() {
		int selectedIndex = getControllerTypeRadioButtonPanel().getSelectedIndex();
		// -1 means no button is selected, and the current panel then stays in place.
		if (selectedIndex != -1) {
			// Bounds are copied before removal so the new panel takes the same slot, initially
			// (218, 0, 424, 460).
			java.awt.Rectangle r = _currentContentPanel.getBounds();
			remove(_currentContentPanel);
			_currentContentPanel = _panels[selectedIndex];
			_currentContentPanel.setBounds(r);
			add(_currentContentPanel);
			// Only the newly added panel is revalidated and repainted.
			_currentContentPanel.revalidate();
			_currentContentPanel.repaint();
		}
	}

}  //  @jve:decl-index=0:visual-constraint="10,10"
