/*
 * Builds a fixed-position Swing form for servo controller settings: minimum and maximum position
 * current in mA, a lag time constant in ms, an integral gain, two checkboxes, and a wind-up
 * threshold sub-panel below them. Each widget is created lazily by its getter and cached in a
 * field, so the same instance is both laid out and bound to a parameter. The constructor lays
 * everything out and registers one controller per input under a dotted parameter path.
 * initializeControllers must be called afterwards, once a Configuration exists, to link the
 * controllers to its parameter namespace. A change listener on the fieldbus checkbox enables or
 * disables the integral gain field.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ConfigurationPanel so that Spc4ControllerServoTabPanel can call initializeControllers
 * on it through that interface when it initializes its content panels.
 */
class Spc4ControllerServoPropPanel extends PanelWithControllers implements ConfigurationPanel
{
	/**
	 * Holds every form row. It uses a null layout, so each child's setBounds call fixes its
	 * position and size.
	 */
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
    private WindUpThresholdConfigPanel windUpThresholdPanel = null;
    /**
     * Assigned only in initializeControllers and null before that. It covers the minimum and
     * maximum position current parameters, in that order.
     */
    private MonotoniclyIncreasingRelationship _propActuatorCurrentParametersMonotoniclyIncreasingRelationship;
    /**
     * A Swing ChangeListener on a button fires on any ButtonModel change (rollover, press, arm),
     * not only on selection. This is harmless because setControllerIntGainEnable only recomputes
     * state from isSelected.
     */
    class CheckboxListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            Spc4ControllerServoPropPanel.this.setControllerIntGainEnable ();
        }
    }

    private JCheckBox commandTrimEnableChkBx = null;

	/**
	 * Builds the whole UI and registers the controllers at once. None of them is tied to a
	 * configuration until initializeControllers runs.
	 */
	public Spc4ControllerServoPropPanel() {
		super();
		initialize();
	}
	
	/**
	 * Return the CommandTrimEnableChkBx property value.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getCommandTrimEnableChkBx() {
		// Created on the first call and cached, so the checkbox placed in propPanel is the same
		// one later wrapped by its CheckBoxController.
		if (commandTrimEnableChkBx == null) {
			try {
				commandTrimEnableChkBx = new JCheckBox();
				commandTrimEnableChkBx.setName("CommandTrimEnableChkBx");
				commandTrimEnableChkBx.setText("Command Trim Enable");
				// The y value 106 places this row between the lag time row (y 82) and the fieldbus
				// checkbox (y 131).
				commandTrimEnableChkBx.setBounds(12, 106, 273, 22);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return commandTrimEnableChkBx;
	}

	/**
	 * Return the ControllerIntegralGainLbl property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getControllerIntegralGainLbl() {
		if (controllerIntegralGainLbl == null) {
			try {
				controllerIntegralGainLbl = new JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				// The 14-pixel label at y 170 and the 20-pixel field at y 167 share a vertical
				// centre: 170 + 7 = 167 + 10 = 177.
				controllerIntegralGainLbl.setBounds(14, 170, 149, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerIntegralGainLbl;
	}

	/**
	 * Return the ControllerIntegralGainTxt property value.
	 * 
	 * @return JTextField
	 */
	private JTextField getControllerIntegralGainTxt() {
		if (controllerIntegralGainTxt == null) {
			try {
				controllerIntegralGainTxt = new JTextField();
				controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				controllerIntegralGainTxt.setBounds(212, 167, 65, 20);
				controllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return controllerIntegralGainTxt;
	}

	/**
	 * Return the EnableGainSettingFromFieldbusChkbox property value.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getEnableGainSettingFromFieldbusChkbox() {
		if (enableGainSettingFromFieldbusChkbox == null) {
			try {
				enableGainSettingFromFieldbusChkbox = new JCheckBox();
				enableGainSettingFromFieldbusChkbox.setName("EnableGainSettingFromFieldbusChkbox");
				// Starting unselected matches the default enabled state of the integral gain
				// widgets. setControllerIntGainEnable runs only from the change listener, never
				// during construction.
				enableGainSettingFromFieldbusChkbox.setSelected(false);
				enableGainSettingFromFieldbusChkbox.setText("Gain adjustments are made from CANopen");
				enableGainSettingFromFieldbusChkbox.setBounds(12, 131, 309, 26);
				enableGainSettingFromFieldbusChkbox.setEnabled(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return enableGainSettingFromFieldbusChkbox;
	}

	/**
	 * Return the LagTimeConstantLbl property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getLagTimeConstantLbl() {
		if (lagTimeConstantLbl == null) {
			try {
				lagTimeConstantLbl = new JLabel();
				lagTimeConstantLbl.setName("LagTimeConstantLbl");
				lagTimeConstantLbl.setText("Lag Time Constant:");
				lagTimeConstantLbl.setBounds(12, 82, 123, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lagTimeConstantLbl;
	}

	/**
	 * Return the LagTimeConstantTxt property value.
	 * 
	 * @return JTextField
	 */
	private JTextField getLagTimeConstantTxt() {
		if (lagTimeConstantTxt == null) {
			try {
				lagTimeConstantTxt = new JTextField();
				lagTimeConstantTxt.setName("LagTimeConstantTxt");
				// The text fields sit at x 210 and are 65 wide, so they end at 275, just left of
				// the unit labels at x 280.
				lagTimeConstantTxt.setBounds(210, 79, 65, 20);
				lagTimeConstantTxt.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return lagTimeConstantTxt;
	}

	/**
	 * Return the mALbl1 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getmALbl1() {
		if (mALbl1 == null) {
			try {
				mALbl1 = new JLabel();
				mALbl1.setName("mALbl1");
				mALbl1.setText("mA");
				// This unit label lines up with the minimum current row (y 32); mALbl2 at y 57
				// lines up with the maximum current row.
				mALbl1.setBounds(280, 32, 25, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mALbl1;
	}

	/**
	 * Return the mALbl2 property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getmALbl2() {
		if (mALbl2 == null) {
			try {
				mALbl2 = new JLabel();
				mALbl2.setName("mALbl2");
				mALbl2.setText("mA");
				mALbl2.setBounds(280, 57, 25, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mALbl2;
	}

	/**
	 * Return the MaxPositionCurrentLbl property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getMaxPositionCurrentLbl() {
		if (maxPositionCurrentLbl == null) {
			try {
				maxPositionCurrentLbl = new JLabel();
				maxPositionCurrentLbl.setName("MaxPositionCurrentLbl");
				maxPositionCurrentLbl.setText("Maximum Position Current:");
				maxPositionCurrentLbl.setBounds(12, 57, 158, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return maxPositionCurrentLbl;
	}

	/**
	 * Return the MaxPositionCurrentTxt property value.
	 * 
	 * @return JTextField
	 */
	private JTextField getMaxPositionCurrentTxt() {
		if (maxPositionCurrentTxt == null) {
			try {
				maxPositionCurrentTxt = new JTextField();
				maxPositionCurrentTxt.setName("MaxPositionCurrentTxt");
				maxPositionCurrentTxt.setBounds(210, 54, 65, 20);
				maxPositionCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return maxPositionCurrentTxt;
	}

	/**
	 * Return the MinPositionCurrentLbl property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getMinPositionCurrentLbl() {
		if (minPositionCurrentLbl == null) {
			try {
				minPositionCurrentLbl = new JLabel();
				minPositionCurrentLbl.setName("MinPositionCurrentLbl");
				minPositionCurrentLbl.setText("Minimum Position Current:");
				minPositionCurrentLbl.setBounds(12, 32, 159, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return minPositionCurrentLbl;
	}

	/**
	 * Return the MinPositionCurrentTxt property value.
	 * 
	 * @return JTextField
	 */
	private JTextField getMinPositionCurrentTxt() {
		if (minPositionCurrentTxt == null) {
			try {
				minPositionCurrentTxt = new JTextField();
				minPositionCurrentTxt.setName("MinPositionCurrentTxt");
				minPositionCurrentTxt.setBounds(210, 29, 65, 20);
				minPositionCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return minPositionCurrentTxt;
	}

	/**
	 * Return the mSecLbl property value.
	 * 
	 * @return JLabel
	 */
	private JLabel getmSecLbl() {
		if (mSecLbl == null) {
			try {
				mSecLbl = new JLabel();
				mSecLbl.setName("mSecLbl");
				mSecLbl.setText("ms");
				// The unit label for the lag time constant row (y 82).
				mSecLbl.setBounds(280, 82, 39, 14);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return mSecLbl;
	}

	/**
	 * Return the PropPanel property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getPropPanel() {
		if (propPanel == null) {
			try {
				propPanel = new JPanel();
				propPanel.setName("PropPanel");
				// With a null layout, moving one row means adjusting the y values of the
				// neighbouring rows by hand.
				propPanel.setLayout(null);
				// The height of 204 covers the lowest row, the gain field, which ends at 167 + 20
				// = 187.
				propPanel.setBounds(12, 28, 400, 204);
				// Calling getPropPanel() here does not recurse, because propPanel was already
				// assigned above and the null check fails. The component name is passed as the
				// constraint argument.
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
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return propPanel;
	}

	/**
	 * Return the WindUpThresholdPanel property value.
	 * 
	 * @return WindUpThresholdConfigPanel
	 */
	private WindUpThresholdConfigPanel getWindUpThresholdPanel() {
		if (windUpThresholdPanel == null) {
			try {
				windUpThresholdPanel = new WindUpThresholdConfigPanel();
				windUpThresholdPanel.setName("WindUpThresholdPanel");
				// Only the location is set; the size is left to WindUpThresholdConfigPanel. The y
				// value 239 falls below propPanel, which ends at 28 + 204 = 232.
				windUpThresholdPanel.setLocation(12, 239);
				// Besides being added as a child in initialize, the panel is also registered with
				// the base class as a sub-panel.
				addSubPanel(windUpThresholdPanel);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return windUpThresholdPanel;
	}

	/**
	 * Ignores exceptions thrown while building the components.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException (
			Throwable exception) 
	{		
	}
	
	/**
	 * Initializes connections
	 */
	private void initialize () 
	{
		try {
			setName("ControllerServoPanel");
			setLayout(null);
			// When shown inside Spc4ControllerServoTabPanel, this size is replaced by the bounds
			// copied in switchPanel (424 wide, 460 high).
			setSize(424, 450);
			add(getPropPanel(), getPropPanel().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		
		// Attached outside the try block, so the listener is registered even if the layout steps
		// above threw and were swallowed.
		getEnableGainSettingFromFieldbusChkbox().addChangeListener(new CheckboxListener());
		
		// Each controller binds a widget to a dotted parameter path. The format sets the decimal
		// places shown: three for the gain, none for the lag time, and two for each current.
		addController(new CheckBoxController(getCommandTrimEnableChkBx()), "_ServoParams._CommandTrimEnable", false);
		addController(new CheckBoxController(getEnableGainSettingFromFieldbusChkbox()), "_ServiceParams._EnableGainSettingFromFieldbus", false);
        addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT), "_ServoParams._IntegralGain", false);
        addController(new TextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false);
        addController(new TextFieldController(getMaxPositionCurrentTxt(), getMaxPositionCurrentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._MaAtMaximumPosition", false);
        addController(new TextFieldController(getMinPositionCurrentTxt(), getMinPositionCurrentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._MaAtMinimumPosition", false);
	}
	/**
	 * Builds the current relationship first, so an unavailable parameter aborts before any
	 * listener is attached. The ParameterNotAvailableException is rethrown as an unchecked
	 * RuntimeException carrying only its message.
	 */
	public void initializeControllers (Configuration configuration, ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException
	{
		ParameterNamespace namespace = configuration.getParameterNamespace();
		try
		{
			// The array order (minimum first, then maximum) is the order handed to the
			// relationship. Its two-decimal format matches the format of the two current text
			// fields.
			_propActuatorCurrentParametersMonotoniclyIncreasingRelationship = new MonotoniclyIncreasingRelationship (new Parameter[] {
			 				namespace.parameter("_DriverParams._MaAtMinimumPosition"),
							namespace.parameter("_DriverParams._MaAtMaximumPosition"), 
			}, Constants.TWO_DECIMAL_FORMAT);
		}
		catch (ParameterNotAvailableException pnae)
		{
			throw new RuntimeException (pnae.getMessage());
		}
		// Both listeners are set before parametersAvailable receives the namespace, so they are
		// already in place when the base class acts on it.
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
		parametersAvailable(namespace);
	}

/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
{
	// Lets the panel be run alone in a frame for previewing.
	try
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Spc4ControllerServoPropPanel aSpc4ControllerServoPropPanel;
		aSpc4ControllerServoPropPanel = new Spc4ControllerServoPropPanel();
		frame.setContentPane(aSpc4ControllerServoPropPanel);
		frame.setSize(aSpc4ControllerServoPropPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				// Closing the preview window ends the JVM.
				System.exit(0);
			}
		});
		// Insets are only known once the frame is displayable, so the frame is shown first and
		// then enlarged. For example, a 424 x 450 panel with insets of 8, 8, 31 and 8 gives a 440
		// x 489 frame.
		frame.show();
		java.awt.Insets insets = frame.getInsets();

		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		exception.printStackTrace(System.out);
	}
}
/**
 * Enables the gain widgets only when the fieldbus checkbox is unselected. For example, if the box
 * is checked, enable is false: the label and field are disabled and the field takes the control
 * background, so it looks read-only; unchecking the box restores the window background.
 */
public void setControllerIntGainEnable () 
{
	boolean enable = !getEnableGainSettingFromFieldbusChkbox().isSelected();
	getControllerIntegralGainLbl().setEnabled(enable);
	getControllerIntegralGainTxt().setEnabled(enable);
	getControllerIntegralGainTxt().setBackground (enable
				? SystemColor.window
				: SystemColor.control);
	

}
}
