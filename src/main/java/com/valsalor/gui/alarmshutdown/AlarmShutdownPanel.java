/*
 * Builds a Swing panel that frames an AlarmShutdownLedPanel between 12-pixel spacer strips on the
 * west, east and north sides, with a 40-pixel south strip holding a separator and a reset button.
 * Each child component is built lazily by its own getter on first call. The initialize method
 * drives construction by asking for the west, east and center panels, which in turn pull in their
 * own children. Callers then attach an AlarmShutdownController, which is handed the LED panel, and
 * name the parameter whose ButtonController drives the reset button; after that the panel starts
 * listening for communication-status changes.
 */
package com.valsalor.gui.alarmshutdown;

import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ButtonController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class AlarmShutdownPanel extends PanelWithControllers {
	/**
	 * Holds the controller passed to setLedPanelController.
	 */
	private AlarmShutdownController _alarmLedPanelCtrlr;
	/**
	 * Each component field stays null until its getter first builds it, and after that the getter
	 * returns the same instance.
	 */
	private JPanel ivjCenterPanel = null;
	private JPanel ivjEastPanel = null;
	private JSeparator ivjLowerSeparator = null;
	private JButton ivjResetButton = null;
	private JPanel ivjSouthPanel = null;
	private JPanel ivjWestPanel = null;
	private AlarmShutdownLedPanel ivjLedPanel = null;
	private JPanel ivjButtonPanel = null;
	private JPanel ivjJPanel1 = null;

	public AlarmShutdownPanel() {
		super();
		initialize();
	}

	/**
	 * Return the ButtonPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraintsResetButton = new GridBagConstraints();
				constraintsResetButton.gridx = 1;
				constraintsResetButton.gridy = 1;
				// The wide left and right insets (201 and 202 pixels) pad the button horizontally
				// inside the grid cell, and 5 and 6 pixels pad it above and below.
				constraintsResetButton.insets = new Insets(5, 201, 6, 202);
				// The field is assigned before this self-call, so the call returns the panel being
				// built instead of recursing again.
				getButtonPanel().add(
						getResetButton(),
						constraintsResetButton);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * Return the CenterPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getCenterPanel() {
		if (ivjCenterPanel == null) {
			try {
				ivjCenterPanel = new JPanel();
				ivjCenterPanel.setName("CenterPanel");
				ivjCenterPanel.setLayout(new BorderLayout());
				// The center panel stacks a 12-pixel spacer on top, the LED panel in the middle
				// taking the remaining space, and the button strip at the bottom.
				getCenterPanel().add(getSouthPanel(), "South");
				getCenterPanel().add(getJPanel1(), "North");
				getCenterPanel().add(getLedPanel(),
						"Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
	}

	/**
	 * Return the EastPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getEastPanel() {
		if (ivjEastPanel == null) {
			try {
				ivjEastPanel = new JPanel();
				ivjEastPanel.setName("EastPanel");
				// BorderLayout gives east and west children their preferred width, so this strip
				// stays 12 pixels wide while its height stretches to fill the side.
				ivjEastPanel.setPreferredSize(new Dimension(12, 0));
				ivjEastPanel.setLayout(null);
				ivjEastPanel.setMinimumSize(new Dimension(12, 0));
				ivjEastPanel.setMaximumSize(new Dimension(12, 0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastPanel;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setPreferredSize(new Dimension(0, 12));
				ivjJPanel1.setLayout(null);
				ivjJPanel1.setMaximumSize(new Dimension(0, 12));
				ivjJPanel1.setMinimumSize(new Dimension(0, 12));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Return the LedPanel property value.
	 * 
	 * @return com.valsalor.gui.alarmshutdown.AlarmShutdownLedPanel
	 */
	private AlarmShutdownLedPanel getLedPanel() {
		if (ivjLedPanel == null) {
			try {
				ivjLedPanel = new AlarmShutdownLedPanel();
				ivjLedPanel.setName("LedPanel");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLedPanel;
	}

	/**
	 * Return the LowerSeparator property value.
	 * 
	 * @return JSeparator
	 */
	private JSeparator getLowerSeparator() {
		if (ivjLowerSeparator == null) {
			try {
				ivjLowerSeparator = new JSeparator();
				ivjLowerSeparator.setName("LowerSeparator");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLowerSeparator;
	}

	/**
	 * Return the ResetButton property value.
	 * 
	 * @return JButton
	 */
	private JButton getResetButton() {
		if (ivjResetButton == null) {
			try {
				ivjResetButton = new JButton();
				ivjResetButton.setName("ResetButton");
				ivjResetButton.setText("Reset Alarms and Shutdowns");
				// The reset button starts disabled.
				ivjResetButton.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjResetButton;
	}

	/**
	 * Return the SouthPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getSouthPanel() {
		if (ivjSouthPanel == null) {
			try {
				ivjSouthPanel = new JPanel();
				ivjSouthPanel.setName("SouthPanel");
				// As the south child of the center panel, BorderLayout keeps this strip at its
				// preferred 40-pixel height.
				ivjSouthPanel.setPreferredSize(new Dimension(0, 40));
				ivjSouthPanel.setLayout(new BorderLayout());
				ivjSouthPanel.setMinimumSize(new Dimension(0, 40));
				ivjSouthPanel.setMaximumSize(new Dimension(0, 40));
				getSouthPanel().add(getLowerSeparator(),
						"North");
				getSouthPanel().add(getButtonPanel(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthPanel;
	}

	/**
	 * Return the WestPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getWestPanel() {
		if (ivjWestPanel == null) {
			try {
				ivjWestPanel = new JPanel();
				ivjWestPanel.setName("WestPanel");
				ivjWestPanel.setPreferredSize(new Dimension(12, 0));
				ivjWestPanel.setLayout(null);
				ivjWestPanel.setMinimumSize(new Dimension(12, 0));
				ivjWestPanel.setMaximumSize(new Dimension(12, 0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWestPanel;
	}

	/**
	 * The body is empty, so a throwable caught by any getter or by initialize stops here and
	 * construction continues.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes the panel layout.
	 * 
	 */
	private void initialize() {
		try {
			setName("AlarmShutdownPanel");
			setLayout(new BorderLayout());
			// This is only an initial size; the parent container's layout replaces it once the
			// panel is added.
			setSize(626, 340);
			add(getWestPanel(), "West");
			add(getEastPanel(), "East");
			add(getCenterPanel(), "Center");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Assigns the given controller to the panel.
	 */
	public void setLedPanelController(AlarmShutdownController controller) {
		_alarmLedPanelCtrlr = controller;
		// The controller must be non-null, since it is dereferenced here, and it receives the
		// lazily built LED panel, creating that panel if it does not exist yet.
		controller.setLedPanel(getLedPanel());
	}

	/**
	 * Set the parameter name for the reset button. Also sets the reset button
	 * enabled and disabled based on the parameter's communication status.
	 */
	public void setResetButtonParamName(String paramName) {
		// Add a controller to manage and control the button.
		addController(new ButtonController(getResetButton()), paramName, false);

		// Start listening for parameter communication state changes
		initializeParameterCommunicationStatusChangeListener();
	}
}
