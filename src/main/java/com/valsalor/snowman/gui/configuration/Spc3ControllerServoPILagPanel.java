package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Servo controller panel with the integral gain and lag time constant settings.
 */
@SuppressWarnings("serial")
class Spc3ControllerServoPILagPanel extends PanelWithControllers implements ConfigurationPanel {

/**
 * Enables or disables the integral gain fields when the remote gain checkbox changes.
 */
class CheckboxListener implements ChangeListener {
	/**
	 * Re-evaluates the integral gain fields each time the remote gain checkbox in the PPanel
	 * changes state.
	 */
	public void stateChanged(ChangeEvent e) {
		setControllerIntGainEnable();
	}
}

private JLabel ivjLagTimeConstantLbl = null;
private JTextField ivjLagTimeConstantTxt = null;
private JLabel ivjmSecLbl = null;
private PPanel ivjPPanel = null;
private JLabel ivjControllerIntegralGainLbl = null;
private JTextField ivjControllerIntegralGainTxt = null;
private WindUpThresholdConfigPanel ivjWindUpThresholdPanel = null;

public Spc3ControllerServoPILagPanel() {
	super();
	initialize();
}


/**
 * Return the ControllerIntegralGainLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getControllerIntegralGainLbl() {
	
	if (ivjControllerIntegralGainLbl == null) {
		try {
			ivjControllerIntegralGainLbl = new JLabel();
			ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
			ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
			// Label y 210 with height 14 and field y 207 with height 20 share a center at 217. The
			// lag row repeats this 25 pixels lower.
			ivjControllerIntegralGainLbl.setBounds(24, 210, 149, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainLbl;
}

/**
 * Return the ControllerIntegralGainTxt property value.
 * @return javax.swing.JTextField
 */
private JTextField getControllerIntegralGainTxt() {
	if (ivjControllerIntegralGainTxt == null) {
		try {
			ivjControllerIntegralGainTxt = new JTextField();
			ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
			ivjControllerIntegralGainTxt.setBounds(222, 207, 65, 20);
			// 4 is SwingConstants.RIGHT, so the number is right-aligned.
			ivjControllerIntegralGainTxt.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllerIntegralGainTxt;
}

/**
 * Return the LagTimeConstantLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getLagTimeConstantLbl() {

	if (ivjLagTimeConstantLbl == null) {
		try {
			ivjLagTimeConstantLbl = new JLabel();
			ivjLagTimeConstantLbl.setName("LagTimeConstantLbl");
			ivjLagTimeConstantLbl.setText("Lag Time Constant:");
			ivjLagTimeConstantLbl.setBounds(24, 235, 123, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLagTimeConstantLbl;
}

/**
 * Return the LagTimeConstantTxt property value.
 * @return javax.swing.JTextField
 */
private JTextField getLagTimeConstantTxt() {

	if (ivjLagTimeConstantTxt == null) {
		try {
			ivjLagTimeConstantTxt = new JTextField();
			ivjLagTimeConstantTxt.setName("LagTimeConstantTxt");
			ivjLagTimeConstantTxt.setBounds(222, 232, 65, 20);
			ivjLagTimeConstantTxt.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLagTimeConstantTxt;
}

/**
 * Return the mSecLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getmSecLbl() {

	if (ivjmSecLbl == null) {
		try {
			ivjmSecLbl = new JLabel();
			ivjmSecLbl.setName("mSecLbl");
			ivjmSecLbl.setText("ms");
			// x 292 is the field's x of 222 plus its width of 65, plus a 5-pixel gap.
			ivjmSecLbl.setBounds(292, 235, 39, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmSecLbl;
}

/**
 * Return the PPanel property value.
 * @return javax.swing.JPanel
 */
private PPanel getPPanel() {

	if (ivjPPanel == null) {
		try {
			ivjPPanel = new PPanel();
			ivjPPanel.setName("PPanel");
			// Ends at y 204, just above the integral gain row at 207.
			ivjPPanel.setBounds(12, 54, 400, 150);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPPanel;
}

/**
 * Return the WindUpThresholdPanel property value.
 * @return javax.swing.JPanel
 */
private WindUpThresholdConfigPanel getWindUpThresholdPanel() {
	
	if (ivjWindUpThresholdPanel == null) {
		try {
			ivjWindUpThresholdPanel = new WindUpThresholdConfigPanel();
			ivjWindUpThresholdPanel.setName("WindUpThresholdPanel");
			// Only the location is set. With this panel's null layout, the sub-panel shows only if
			// its own code gives it a size.
			ivjWindUpThresholdPanel.setLocation(12, 254);
			// Add this sub-panel to the parent panel's collection of sub-panels.
			addSubPanel( ivjWindUpThresholdPanel );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWindUpThresholdPanel;
}

/**
 * Ignores exceptions raised while building the components.
 *
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

}

/**
 * Initialize the class.
 */
private void initialize() {

	try {
		setName("ControllerServoPanel");
		// With no layout manager, every child must carry its own bounds.
		setLayout(null);
		setSize(424, 450);
		add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
		add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
		add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
		add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
		add(getmSecLbl(), getmSecLbl().getName());
		add(getPPanel(), getPPanel().getName());
		add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Set up panel controllers
	addController( new TextFieldController( getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
	
	// Zero decimals suit the "ms" unit label beside this field; the integral gain uses three.
	addController( new TextFieldController( getLagTimeConstantTxt(), getLagTimeConstantLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);
}

/**
 * Initializes the controllers of this panel and of the contained PPanel.
 *
 * @param configuration com.valsalor.configuration.Configuration
 */
public void initializeControllers( Configuration configuration, ControllerWriteConstraintChangeListener writeConstraintChangeListener ) throws InterruptedException {
	
	// Add a listener to the enable remote gain checkbox so that the integral gain fields can be enabled/disabled
	getPPanel().addEnableRemoteGainChkboxChangeListener(new CheckboxListener());
	
	// Initialize the PPanel...
	getPPanel().initializeControllers( configuration, writeConstraintChangeListener );
		
	// Signup for change notification from the configuration 
	addControllerValueChangeListener(configuration);
	
	// Signup for write-constraint change notification from the configuration 
	setControllerWriteConstraintChangeListener(writeConstraintChangeListener);
	
	// Update the controllers in this panel
	parametersAvailable(configuration.getParameterNamespace());	
	
}

/**
 * Starts the application.
 *
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new javax.swing.JFrame();
		Spc3ControllerServoPILagPanel aSpc3ControllerServoPILagPanel;
		aSpc3ControllerServoPILagPanel = new Spc3ControllerServoPILagPanel();
		frame.setContentPane(aSpc3ControllerServoPILagPanel);
		frame.setSize(aSpc3ControllerServoPILagPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// After showing, the frame is grown by its insets so the content keeps the panel's
		// 424x450.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		exception.printStackTrace(System.out);
	}
}
/**
 * Enables or disables the controller integral gain fields depending on the remote gain checkbox.
 */
public void setControllerIntGainEnable() {
	
	// if the enableRemoteGain checkbox is checked, the Controller Integral Gain fields should be disabled.
	boolean state = !getPPanel().isEnableRemoteGainSelected(); 
	
	// Enable/disable the label and field
	getControllerIntegralGainLbl().setEnabled(state);
	// The label is toggled together with the field so both show the same state.
	getControllerIntegralGainTxt().setEnabled(state);
	
	// Change the background color depending on the new state
	Color color = state ? SystemColor.window : SystemColor.control;
	// The background is set by hand: the window color while the field is editable, the control
	// face color while it is disabled.
	getControllerIntegralGainTxt().setBackground(color);
}
}
