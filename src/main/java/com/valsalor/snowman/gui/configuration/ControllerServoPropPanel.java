/*
 * Builds the fixed-layout settings panel for one servo controller type: two position-current
 * fields, a lag time constant, an integral gain and two check boxes, all placed by absolute bounds
 * inside one inner panel. The constructor only builds the widgets through lazy getters and
 * registers a controller for each input against a dotted parameter path. initializeControllers
 * must then be called with a configuration. It creates a monotonic relationship over the minimum
 * and maximum position current parameters, hooks the configuration and write-constraint listeners,
 * and passes the parameter namespace to parametersAvailable. Toggling the fieldbus gain check box
 * enables or disables the integral gain entry through the inner listener.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.relationships.MonotoniclyIncreasingRelationship;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ConfigurationPanel so the controller type tab can cast it and call
 * initializeControllers on it along with its sibling panels.
 */
class ControllerServoPropPanel extends PanelWithControllers implements ConfigurationPanel {
	/**
	 * Built in initializeControllers from the minimum-position and then the maximum-position
	 * current parameters; it stays null until that call.
	 */
	private MonotoniclyIncreasingRelationship _propActuatorCurrentParametersMonotoniclyIncreasingRelationship;

	/**
	 * Attached to the fieldbus gain check box in initialize; every state change of that box
	 * recomputes whether the integral gain label and field are enabled.
	 */
	class CheckboxListener implements ChangeListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
		 */
		public void stateChanged(ChangeEvent e) {
			setControllerIntGainEnable();
		}
	}

	/**
	 * Each widget field starts null and is built on the first call of its getter, so repeated
	 * getter calls share one instance.
	 */
	private JCheckBox commandTrimEnableChkBx = null;
	private JPanel propPanel = null;
	private JLabel lagTimeConstantLbl = null;
	private JTextField lagTimeConstantTxt = null;
	private JLabel mALbl1 = null;
	private JLabel mALbl2 = null;
	private JLabel maxPositionCurrentLbl = null;
	private JTextField maxPositionCurrentTxt = null;
	private JLabel minPositionCurrentLbl = null;
	private JTextField minPositionCurrentTxt = null;
	private JLabel mSecLbl = null;
	private JLabel controllerIntegralGainLbl = null;
	private JTextField controllerIntegralGainTxt = null;
	private JCheckBox enableGainSettingFromFieldbusChkbox = null;

	/**
	 * @see javax.swing.JPanel#JPanel()
	 */
	public ControllerServoPropPanel() {
		super();
		// Builds the widget tree and registers the controllers; no parameter values are bound
		// until initializeControllers runs.
		initialize();
	}

	/**
	 * This method initializes commandTrimEnableChkBx	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getCommandTrimEnableChkBx() {
		if(commandTrimEnableChkBx == null) {
			try {
				commandTrimEnableChkBx = new JCheckBox();
				commandTrimEnableChkBx.setName("CommandTrimEnableChkBx");
				commandTrimEnableChkBx.setText("Command Trim Enable");
				// Bounds are absolute because the inner panel has a null layout; y 103 puts this
				// box below the lag time row at y 79 and above the fieldbus box at y 132.
				commandTrimEnableChkBx.setBounds(12, 103, 280, 22);
			}
			catch (java.lang.Throwable exc) {
				// handleException has an empty body, so a failure here is dropped and the getter
				// still returns the field, which stays null if the constructor itself threw.
				handleException(exc);
			}
		}
		return commandTrimEnableChkBx;
	}

	/**
	 * This method initializes controllerIntegralGainLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getControllerIntegralGainLbl() {
		if(controllerIntegralGainLbl == null) {
			try {
				controllerIntegralGainLbl = new JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				controllerIntegralGainLbl.setBounds(12, 157, 149, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerIntegralGainLbl;
	}

	/**
	 * This method initializes controllerIntegralGainTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getControllerIntegralGainTxt() {
		if(controllerIntegralGainTxt == null) {
			try {
				controllerIntegralGainTxt = new JTextField();
				controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				// Value fields share x 222 and width 65, so their right edges line up at 287, and
				// they are right-aligned for numeric entry.
				controllerIntegralGainTxt.setBounds(222, 154, 65, 20);
				controllerIntegralGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerIntegralGainTxt;
	}

	/**
	 * This method initializes enableGainSettingFromFieldbusChkbox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getEnableGainSettingFromFieldbusChkbox() {
		if(enableGainSettingFromFieldbusChkbox == null) {
			try {
				enableGainSettingFromFieldbusChkbox = new JCheckBox();
				enableGainSettingFromFieldbusChkbox.setName("EnableGainSettingFromFieldbusChkbox");
				// Starts unselected, which matches the integral gain widgets being enabled by
				// default; the listener is not run here.
				enableGainSettingFromFieldbusChkbox.setSelected(false);
				enableGainSettingFromFieldbusChkbox.setText("Gain adjustments are made from DeviceNet.");
				enableGainSettingFromFieldbusChkbox.setBounds(12, 132, 302, 14);
				enableGainSettingFromFieldbusChkbox.setEnabled(true);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return enableGainSettingFromFieldbusChkbox;
	}

	/**
	 * This method initializes lagTimeConstantLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLagTimeConstantLbl() {
		if(lagTimeConstantLbl == null) {
			try {
				lagTimeConstantLbl = new JLabel();
				lagTimeConstantLbl.setName("LagTimeConstantLbl");
				lagTimeConstantLbl.setText("Lag Time Constant:");
				lagTimeConstantLbl.setBounds(12, 82, 123, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lagTimeConstantLbl;
	}

	/**
	 * This method initializes lagTimeConstantTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getLagTimeConstantTxt() {
		if(lagTimeConstantTxt == null) {
			try {
				lagTimeConstantTxt = new JTextField();
				lagTimeConstantTxt.setName("LagTimeConstantTxt");
				lagTimeConstantTxt.setBounds(222, 79, 65, 20);
				lagTimeConstantTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lagTimeConstantTxt;
	}

	/**
	 * This method initializes mALbl1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getmALbl1() {
		if(mALbl1 == null) {
			try {
				mALbl1 = new JLabel();
				mALbl1.setName("mALbl1");
				mALbl1.setText("mA");
				// x 292 puts the unit label just past the 65-wide field that starts at x 222 and
				// ends at 287.
				mALbl1.setBounds(292, 32, 25, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mALbl1;
	}

	/**
	 * This method initializes mALbl2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getmALbl2() {
		if(mALbl2 == null) {
			try {
				mALbl2 = new JLabel();
				mALbl2.setName("mALbl2");
				mALbl2.setText("mA");
				mALbl2.setBounds(292, 57, 25, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mALbl2;
	}

	/**
	 * This method initializes maxPositionCurrentLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getMaxPositionCurrentLbl() {
		if(maxPositionCurrentLbl == null) {
			try {
				maxPositionCurrentLbl = new JLabel();
				maxPositionCurrentLbl.setName("MaxPositionCurrentLbl");
				maxPositionCurrentLbl.setText("Maximum Position Current:");
				maxPositionCurrentLbl.setBounds(12, 57, 158, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return maxPositionCurrentLbl;
	}

	/**
	 * This method initializes maxPositionCurrentTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMaxPositionCurrentTxt() {
		if(maxPositionCurrentTxt == null) {
			try {
				maxPositionCurrentTxt = new JTextField();
				maxPositionCurrentTxt.setName("MaxPositionCurrentTxt");
				maxPositionCurrentTxt.setBounds(222, 54, 65, 20);
				maxPositionCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return maxPositionCurrentTxt;
	}

	/**
	 * This method initializes minPositionCurrentLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getMinPositionCurrentLbl() {
		if(minPositionCurrentLbl == null) {
			try {
				minPositionCurrentLbl = new JLabel();
				minPositionCurrentLbl.setName("MinPositionCurrentLbl");
				minPositionCurrentLbl.setText("Minimum Position Current:");
				minPositionCurrentLbl.setBounds(12, 32, 159, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return minPositionCurrentLbl;
	}

	/**
	 * This method initializes minPositionCurrentTxt	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getMinPositionCurrentTxt() {
		if(minPositionCurrentTxt == null) {
			try {
				minPositionCurrentTxt = new JTextField();
				minPositionCurrentTxt.setName("MinPositionCurrentTxt");
				minPositionCurrentTxt.setBounds(222, 29, 65, 20);
				minPositionCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return minPositionCurrentTxt;
	}

	/**
	 * This method initializes mSecLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getmSecLbl() {
		if(mSecLbl == null) {
			try {
				mSecLbl = new JLabel();
				mSecLbl.setName("mSecLbl");
				mSecLbl.setText("ms");
				mSecLbl.setBounds(292, 82, 39, 14);
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mSecLbl;
	}

	/**
	 * This method initializes propPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPropPanel() {
		if(propPanel == null) {
			try {
				propPanel = new JPanel();
				propPanel.setName("PropPanel");
				// A null layout means every child keeps the bounds its getter set.
				propPanel.setLayout(null);
				propPanel.setBounds(12, 28, 400, 189);
				// The nested getPropPanel calls return the field already assigned above instead of
				// recursing. The name passed as a constraint is ignored by a null layout manager.
				getPropPanel().add(getMinPositionCurrentLbl(), getMinPositionCurrentLbl().getName());
				getPropPanel().add(getMaxPositionCurrentLbl(), getMaxPositionCurrentLbl().getName());
				getPropPanel().add(getMinPositionCurrentTxt(), getMinPositionCurrentTxt().getName());
				getPropPanel().add(getmALbl1(), getmALbl1().getName());
				getPropPanel().add(getMaxPositionCurrentTxt(), getMaxPositionCurrentTxt().getName());
				getPropPanel().add(getmALbl2(), getmALbl2().getName());
				getPropPanel().add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
				getPropPanel().add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
				getPropPanel().add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
				getPropPanel().add(getmSecLbl(), getmSecLbl().getName());
				getPropPanel().add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
				getPropPanel().add(getEnableGainSettingFromFieldbusChkbox(), getEnableGainSettingFromFieldbusChkbox().getName());
				getPropPanel().add(getCommandTrimEnableChkBx(), getCommandTrimEnableChkBx().getName());
			}
			catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return propPanel;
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
			setName("ControllerServoPanel");
			setLayout(null);
			setSize(424, 450);
			// The inner panel is added at (12, 28), so its children sit 12 pixels right and 28
			// pixels down inside this 424 by 450 panel.
			add(getPropPanel(), getPropPanel().getName());
		}
		catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// This and the controller registrations sit outside the try, so they still run if the
		// layout steps above failed.
		getEnableGainSettingFromFieldbusChkbox().addChangeListener(new ControllerServoPropPanel.CheckboxListener());
		// Each controller binds one widget to a parameter path. The fieldbus box is bound under
		// _ServiceParams while the other servo settings use _ServoParams.
		addController(new CheckBoxController(getCommandTrimEnableChkBx()), "_ServoParams._CommandTrimEnable", false);
		addController(new CheckBoxController(getEnableGainSettingFromFieldbusChkbox()), "_ServiceParams._EnableGainSettingFromFieldbus", false);
		// Text controllers also receive their label and a display format: three decimals for the
		// integral gain, none for the lag time constant and two for both currents.
		addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
		addController(new TextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);
		addController(new TextFieldController(getMaxPositionCurrentTxt(), getMaxPositionCurrentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._MaAtMaximumPosition", false);
		addController(new TextFieldController(getMinPositionCurrentTxt(), getMinPositionCurrentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._MaAtMinimumPosition", false);
	}

	/* (non-Javadoc)
	 * @see com.valsalor.snowman.gui.configuration.ConfigurationPanel#initializeControllers(com.valsalor.configuration.Configuration, com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener)
	 */
	public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener) throws InterruptedException {
		// The same namespace feeds both the relationship and parametersAvailable.
		ParameterNamespace paramNamespace = configuration.getParameterNamespace();
		
		try {
			// The minimum current parameter comes first and the maximum second, with the same
			// two-decimal format their text field controllers use.
			_propActuatorCurrentParametersMonotoniclyIncreasingRelationship = new MonotoniclyIncreasingRelationship(new Parameter[] {
				paramNamespace.parameter("_DriverParams._MaAtMinimumPosition"),
				paramNamespace.parameter("_DriverParams._MaAtMaximumPosition")
			}, Constants.TWO_DECIMAL_FORMAT);
		} catch(ParameterNotAvailableException x) {
			// The checked exception is rethrown unchecked carrying only its message. The listener
			// and availability steps below are then skipped.
			throw new RuntimeException(x.getMessage());
		}

		// These steps run only after the relationship is built. The configuration is registered
		// for value changes, then the write-constraint listener is stored, and last the namespace
		// is handed over.
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(listener);
		parametersAvailable(paramNamespace);
	
	}
	
	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		// Standalone preview: initializeControllers is never called here, so the controllers never
		// receive parameters.
		try {
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			javax.swing.JFrame frame = new javax.swing.JFrame();
			ControllerServoPropPanel aControllerServoPropPanel;
			aControllerServoPropPanel = new ControllerServoPropPanel();
			frame.setContentPane(aControllerServoPropPanel);
			frame.setSize(aControllerServoPropPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// The frame is first sized to the panel's 424 by 450, then grown by its insets once
			// shown. For example, insets of 30 top and 4 on each other side give 432 by 484, so
			// the content area fits the panel.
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
	 * Enables the integral gain entry only when gains are not set from the fieldbus.
	 */
	public void setControllerIntGainEnable() {
		// Inverts the box: when gains come from the fieldbus, the label and field are disabled and
		// the field takes the control background. When the box is clear, both are enabled and the
		// field takes the window background.
		boolean enable = ! getEnableGainSettingFromFieldbusChkbox().isSelected();

		getControllerIntegralGainLbl().setEnabled(enable);
		getControllerIntegralGainTxt().setEnabled(enable);
		getControllerIntegralGainTxt().setBackground(enable ? SystemColor.window : SystemColor.control);
	}

}  //  @jve:decl-index=0:visual-constraint="10,10"
