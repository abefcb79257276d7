/*
 * Builds the dynamics page: the left area holds one tune panel at a time, and the right side holds
 * a demand panel and read-only rows for position, actuator current and current demand. initialize
 * builds the widgets lazily and places them absolutely in a 674 by 320 area. It binds the three
 * readouts with LabelControllers, then creates a demand controller and a DynamicsPanelController.
 * That controller receives six candidate panels, the first being the default "Unknown
 * Configuration" panel. switchTunePanel replaces the panel in the left slot, and
 * setControllerWriteConstraintChangeListener hands a listener both to the base class and to the
 * DynamicsPanelController created in initialize.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.gui.Spc4DemandPanel;
import com.valsalor.snowman.gui.Spc4DemandPanelController;

import javax.swing.JPanel;

/**
 * Dynamics panel for the Spc4.
 */
public class Spc4DynamicsPanel extends PanelWithControllers implements TunePanelSwitcher
{
	/**
	 * Tracks which panel occupies the left slot. It starts as the default panel, and each switch
	 * reuses its bounds, so every tune panel lands at 12, 12, 312 by 294.
	 */
	private JPanel _currentPanel;
	private javax.swing.JPanel ivjDefaultTunePanel = null;
	private javax.swing.JSeparator ivjJSeparator2 = null;
	private Spc4DemandPanel ivjDemandPanel = null;
    private javax.swing.JLabel ivjPositionIdLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentDmdIdLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentDmdLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentDmdMaLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentIdLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentLbl = null;
	private javax.swing.JLabel ivjActuatorCurrentMaLbl = null;
	private javax.swing.JLabel ivjPositionLbl = null;
	private javax.swing.JLabel ivjPositionPercentLbl = null;
    private javax.swing.JLabel ivjWaitingLbl = null;
	private Spc4DemandPanelController _demandPanelController;
	/**
	 * Created in initialize; it stays null if an InterruptedException interrupts the controller
	 * setup block.
	 */
	private DynamicsPanelController _dynamicsPanelController;

public Spc4DynamicsPanel() throws InterruptedException
{
	super();
	initialize();
}

/**
 * Return the ActuatorCurrentDmdIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentDmdIdLbl() {
	if (ivjActuatorCurrentDmdIdLbl == null) {
		try {
			ivjActuatorCurrentDmdIdLbl = new javax.swing.JLabel();
			ivjActuatorCurrentDmdIdLbl.setName("ActuatorCurrentDmdIdLbl");
			ivjActuatorCurrentDmdIdLbl.setText("Actuator Current Demand:");
			// The readouts form three rows at y = 94, 119 and 144, each with a caption at x = 362,
			// a value at x = 526 and a unit at x = 587.
			ivjActuatorCurrentDmdIdLbl.setBounds(362, 144, 145, 16);
			ivjActuatorCurrentDmdIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentDmdIdLbl;
}

/**
 * Return the ActuatorCurrentDmdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentDmdLbl() {
	if (ivjActuatorCurrentDmdLbl == null) {
		try {
			ivjActuatorCurrentDmdLbl = new javax.swing.JLabel();
			ivjActuatorCurrentDmdLbl.setName("ActuatorCurrentDmdLbl");
			// The placeholder "?" is the text shown before any value is set on the label.
			ivjActuatorCurrentDmdLbl.setText("?");
			ivjActuatorCurrentDmdLbl.setBounds(526, 144, 55, 16);
			ivjActuatorCurrentDmdLbl.setEnabled(false);
			ivjActuatorCurrentDmdLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentDmdLbl;
}

/**
 * Return the ActuatorCurrentDmdMaLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentDmdMaLbl() {
	if (ivjActuatorCurrentDmdMaLbl == null) {
		try {
			ivjActuatorCurrentDmdMaLbl = new javax.swing.JLabel();
			ivjActuatorCurrentDmdMaLbl.setName("ActuatorCurrentDmdMaLbl");
			ivjActuatorCurrentDmdMaLbl.setText("mA");
			ivjActuatorCurrentDmdMaLbl.setBounds(587, 144, 25, 16);
			ivjActuatorCurrentDmdMaLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentDmdMaLbl;
}

/**
 * Return the ActuatorCurrentIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentIdLbl() {
	if (ivjActuatorCurrentIdLbl == null) {
		try {
			ivjActuatorCurrentIdLbl = new javax.swing.JLabel();
			ivjActuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
			ivjActuatorCurrentIdLbl.setText("Actuator Current:");
			ivjActuatorCurrentIdLbl.setBounds(362, 119, 145, 16);
			ivjActuatorCurrentIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentIdLbl;
}

/**
 * Return the ActuatorCurrentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentLbl() {
	if (ivjActuatorCurrentLbl == null) {
		try {
			ivjActuatorCurrentLbl = new javax.swing.JLabel();
			ivjActuatorCurrentLbl.setName("ActuatorCurrentLbl");
			ivjActuatorCurrentLbl.setText("?");
			ivjActuatorCurrentLbl.setBounds(526, 119, 55, 16);
			ivjActuatorCurrentLbl.setEnabled(false);
			ivjActuatorCurrentLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentLbl;
}

/**
 * Return the ActuatorCurrentMaLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentMaLbl() {
	if (ivjActuatorCurrentMaLbl == null) {
		try {
			ivjActuatorCurrentMaLbl = new javax.swing.JLabel();
			ivjActuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
			ivjActuatorCurrentMaLbl.setText("mA");
			ivjActuatorCurrentMaLbl.setBounds(587, 119, 25, 16);
			ivjActuatorCurrentMaLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActuatorCurrentMaLbl;
}

/**
 * Return the DefaultTunePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getDefaultTunePanel() {
	if (ivjDefaultTunePanel == null) {
		try {
			ivjDefaultTunePanel = new javax.swing.JPanel();
			ivjDefaultTunePanel.setName("DefaultTunePanel");
			ivjDefaultTunePanel.setLayout(null);
			// These bounds define the slot that switchTunePanel later hands to each replacement
			// panel.
			ivjDefaultTunePanel.setBounds(12, 12, 312, 294);
			// The field was already assigned at construction, so this nested getDefaultTunePanel
			// call returns it instead of recursing.
			getDefaultTunePanel().add(getWaitingLbl(), getWaitingLbl().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDefaultTunePanel;
}

/**
 * Return the DemandPanel property value.
 * @return Spc4DemandPanel
 */
private Spc4DemandPanel getDemandPanel() {
	if (ivjDemandPanel == null) {
		try {
			ivjDemandPanel = new Spc4DemandPanel();
			ivjDemandPanel.setName("DemandPanel");
			ivjDemandPanel.setBounds(362, 44, 284, 41);
			ivjDemandPanel.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDemandPanel;
}

/**
 * Return the JSeparator2 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator2() {
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new javax.swing.JSeparator();
			ivjJSeparator2.setName("JSeparator2");
			// The vertical line at x = 336 divides the tune panel slot, which ends at x = 324,
			// from the readout column, which starts at x = 362.
			ivjJSeparator2.setBounds(336, 5, 2, 310);
			ivjJSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator2;
}

/**
 * Return the PositionIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionIdLbl() {
	if (ivjPositionIdLbl == null) {
		try {
			ivjPositionIdLbl = new javax.swing.JLabel();
			ivjPositionIdLbl.setName("PositionIdLbl");
			ivjPositionIdLbl.setText("Position:");
			ivjPositionIdLbl.setBounds(362, 94, 56, 16);
			ivjPositionIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionIdLbl;
}

/**
 * Return the PositionLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionLbl() {
	if (ivjPositionLbl == null) {
		try {
			ivjPositionLbl = new javax.swing.JLabel();
			ivjPositionLbl.setName("PositionLbl");
			ivjPositionLbl.setText("?");
			ivjPositionLbl.setBounds(526, 94, 55, 16);
			ivjPositionLbl.setEnabled(false);
			ivjPositionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionLbl;
}

/**
 * Return the PositionPercentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionPercentLbl() {
	if (ivjPositionPercentLbl == null) {
		try {
			ivjPositionPercentLbl = new javax.swing.JLabel();
			ivjPositionPercentLbl.setName("PositionPercentLbl");
			ivjPositionPercentLbl.setText("%");
			ivjPositionPercentLbl.setBounds(587, 94, 19, 16);
			ivjPositionPercentLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionPercentLbl;
}

/**
 * Return the WaitingLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getWaitingLbl() {
	if (ivjWaitingLbl == null) {
		try {
			ivjWaitingLbl = new javax.swing.JLabel();
			ivjWaitingLbl.setName("WaitingLbl");
			ivjWaitingLbl.setText("Unknown Configuration");
			// Placed near the middle of the 312 by 294 default panel: 89 + 133 / 2 ≈ 156.
			ivjWaitingLbl.setBounds(89, 139, 133, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWaitingLbl;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Initializes connections
 */
private void initialize() throws InterruptedException
{
	try {
		setName("DynamicsPanel");
		setLayout(null);
		setSize(674, 320);
		add(getJSeparator2(), getJSeparator2().getName());
		add(getDemandPanel(), getDemandPanel().getName());
		add(getActuatorCurrentIdLbl(), getActuatorCurrentIdLbl().getName());
		add(getActuatorCurrentLbl(), getActuatorCurrentLbl().getName());
		add(getActuatorCurrentMaLbl(), getActuatorCurrentMaLbl().getName());
		add(getActuatorCurrentDmdMaLbl(), getActuatorCurrentDmdMaLbl().getName());
		add(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdLbl().getName());
		add(getActuatorCurrentDmdIdLbl(), getActuatorCurrentDmdIdLbl().getName());
		add(getPositionIdLbl(), getPositionIdLbl().getName());
		add(getPositionLbl(), getPositionLbl().getName());
		add(getPositionPercentLbl(), getPositionPercentLbl().getName());
		// The default panel is added as a child here, which lets switchTunePanel remove it on the
		// first switch.
		add(getDefaultTunePanel(), getDefaultTunePanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Must match the component added above, because switchTunePanel removes _currentPanel and
	// copies its bounds.
	_currentPanel = getDefaultTunePanel();

	// Binds the current demand value, caption and mA unit labels to "_FinalCurrentDemand", shown
	// with two decimals; the next two calls bind "_ActuatorCurrent" and "_PositionFeedback" the
	// same way.
	addController(new LabelController(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdIdLbl(), 
		getActuatorCurrentDmdMaLbl(), Constants.TWO_DECIMAL_FORMAT), "_FinalCurrentDemand", true);
	addController(new LabelController(getActuatorCurrentLbl(), getActuatorCurrentIdLbl(), 
		getActuatorCurrentMaLbl(),Constants.TWO_DECIMAL_FORMAT), "_ActuatorCurrent", true);
	addController(new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(),
		Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);
		
	try
	{
		_demandPanelController = new Spc4DemandPanelController(getDemandPanel());
		// The panel array is built eagerly, with the default panel first and five tune panels
		// after it. How the controller chooses among them, and when it calls switchTunePanel, is
		// decided inside DynamicsPanelController.
		_dynamicsPanelController = new DynamicsPanelController(this, new javax.swing.JPanel[] {getDefaultTunePanel(), 
															new Spc4TuneProportionalPanel(), new Spc4TunePPanel(), 
															new Spc4TunePIPanel(), new Spc4TunePILagPanel(), 
															new Spc4TunePILeadLagPanel()});
		// Runs only if both controllers were created, because an InterruptedException skips
		// straight to the empty catch.
		Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	} 
	catch (InterruptedException e) 
	{
	}
}
	
/** 
 * Set the change listener and propagate call to child controllers. 
 */ 
public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener) 
{
	// The base class is updated first, then the same listener is forwarded; the forward requires
	// _dynamicsPanelController to have been set in initialize.
	super.setControllerWriteConstraintChangeListener(listener);
	
	_dynamicsPanelController.setControllerWriteConstraintChangeListener(listener);
}

/** 
 * Switches the currently displayed tune panel.
 */
public void switchTunePanel(javax.swing.JPanel tunePanel)
{
	// The bounds are read before removal, so the outgoing panel's slot can be handed to the new
	// one.
	java.awt.Rectangle rectangle = _currentPanel.getBounds();
	remove(_currentPanel);
	_currentPanel = tunePanel;
	// Needed because the container has no layout manager: without it, the new panel would keep its
	// own size and location.
	tunePanel.setBounds(rectangle);
	
	add(_currentPanel);
	// Removing and adding children does not redraw by itself, so revalidate and repaint clear the
	// old panel and paint the new one.
	revalidate();
	repaint();
}

}
