/*
 * Builds a fixed-position Swing form for analog position-demand settings: two mA fields for the
 * currents at 0% and 100% demand, a fault-latching checkbox, a Shutdown/Alarm fault-response
 * choice and a DeviceNet-alarm checkbox. Each widget is created on the first call to its getter
 * and cached in its field. getAnalogPanel pulls every widget in, and initialize adds that panel
 * and binds each widget to a named configuration parameter through addController.
 * initializeControllers must then be called with a Configuration before the controllers are tied
 * to real parameter values. Exceptions raised while building go to handleException, which discards
 * them.
 */
package com.valsalor.snowman.gui.configuration;

/**
 * Implements ConfigurationPanel so that Spc3PositionDemandTabPanel can cast it from its panel
 * array and call initializeControllers on it.
 */
class Spc3PositionDemandAOnlyPanel extends com.valsalor.gui.PanelWithControllers implements ConfigurationPanel {
	/**
	 * Holds every control on this form; it stays null until getAnalogPanel first runs.
	 */
	private javax.swing.JPanel ivjAnalogPanel = null;
	private javax.swing.JLabel ivjmALbl1 = null;
	private javax.swing.JLabel ivjmALbl2 = null;
	private javax.swing.JLabel ivjPositionDemand0Lbl = null;
	private javax.swing.JTextField ivjPositionDemand0Txt = null;
	private javax.swing.JLabel ivjPositionDemand100Lbl = null;
	private javax.swing.JTextField ivjPositionDemand100Txt = null;
	private javax.swing.JCheckBox ivjPosDemandFaultLatchingChkBox = null;
	private javax.swing.JCheckBox ivjFieldbusAlarmChkBox = null;
	private javax.swing.JLabel ivjPositionDemandFaultResponseLabel = null;
	private com.valsalor.gui.RadioButtonPanel ivjPositionDemandFaultResponseRadioButtonPanel = null;

public Spc3PositionDemandAOnlyPanel() {
	super();
	initialize();
}

/**
 * Return the AnalogPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getAnalogPanel() {
	// Builds on the first call only; later calls return the cached panel without adding the
	// children again.
	if (ivjAnalogPanel == null) {
		try {
			ivjAnalogPanel = new javax.swing.JPanel();
			ivjAnalogPanel.setName("AnalogPanel");
			// With no layout manager, each child's own setBounds fixes its place, so every child
			// must fit inside the 400 by 220 area set below.
			ivjAnalogPanel.setLayout(null);
			ivjAnalogPanel.setBounds(12, 28, 400, 220);
			// Calling getAnalogPanel here does not recurse without end, because the field was
			// assigned above and the getter now returns it directly.
			getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
			getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
			getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
			getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
			getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
			getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
			getAnalogPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
			getAnalogPanel().add(getFieldbusAlarmChkBox(), getFieldbusAlarmChkBox().getName());
			getAnalogPanel().add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
			getAnalogPanel().add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			// If one add throws, the children after it are skipped, and the partly filled panel is
			// still cached and returned.
			handleException(ivjExc);
		}
	}
	return ivjAnalogPanel;
}

private javax.swing.JCheckBox getFieldbusAlarmChkBox() {
	if (ivjFieldbusAlarmChkBox == null) {
		try {
			ivjFieldbusAlarmChkBox = new javax.swing.JCheckBox();
			ivjFieldbusAlarmChkBox.setName("FieldbusAlarmChkBox");
			ivjFieldbusAlarmChkBox.setSelected(true);
			ivjFieldbusAlarmChkBox.setText("DeviceNet Errors Should Cause an Alarm");
			// Rows are 25 pixels apart (y = 32, 57, 82, 107, 132), so this checkbox sits on the
			// last row, under the latching checkbox.
			ivjFieldbusAlarmChkBox.setBounds(8, 132, 304, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFieldbusAlarmChkBox;
}

/**
 * Return the mALbl1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getmALbl1() {
	if (ivjmALbl1 == null) {
		try {
			ivjmALbl1 = new javax.swing.JLabel();
			ivjmALbl1.setName("mALbl1");
			ivjmALbl1.setText("mA");
			// x = 280 puts the unit just after the 0% text field, which spans x = 210 to 275 on
			// the same row.
			ivjmALbl1.setBounds(280, 32, 24, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmALbl1;
}

/**
 * Return the mALbl2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getmALbl2() {
	if (ivjmALbl2 == null) {
		try {
			ivjmALbl2 = new javax.swing.JLabel();
			ivjmALbl2.setName("mALbl2");
			ivjmALbl2.setText("mA");
			ivjmALbl2.setBounds(280, 57, 24, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmALbl2;
}

/**
 * Return the PosDemandFaultLatchingChkBox property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getPosDemandFaultLatchingChkBox() {
	if (ivjPosDemandFaultLatchingChkBox == null) {
		try {
			ivjPosDemandFaultLatchingChkBox = new javax.swing.JCheckBox();
			ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
			ivjPosDemandFaultLatchingChkBox.setSelected(true);
			ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
			ivjPosDemandFaultLatchingChkBox.setBounds(8, 107, 198, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPosDemandFaultLatchingChkBox;
}

/**
 * Return the PositionDemand0Lbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionDemand0Lbl() {
	if (ivjPositionDemand0Lbl == null) {
		try {
			ivjPositionDemand0Lbl = new javax.swing.JLabel();
			ivjPositionDemand0Lbl.setName("PositionDemand0Lbl");
			ivjPositionDemand0Lbl.setText("0% Position Demand:");
			ivjPositionDemand0Lbl.setBounds(8, 32, 129, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemand0Lbl;
}

/**
 * Return the PositionDemand0Txt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPositionDemand0Txt() {
	if (ivjPositionDemand0Txt == null) {
		try {
			ivjPositionDemand0Txt = new javax.swing.JTextField();
			ivjPositionDemand0Txt.setName("PositionDemand0Txt");
			// The 20-pixel-high field starts 3 pixels above its 14-pixel label at y = 32, so both
			// are centred on y = 39.
			ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
			// Right alignment keeps the decimal values lined up against the mA unit label beside
			// the field.
			ivjPositionDemand0Txt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemand0Txt;
}

/**
 * Return the PositionDemand100Lbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionDemand100Lbl() {
	if (ivjPositionDemand100Lbl == null) {
		try {
			ivjPositionDemand100Lbl = new javax.swing.JLabel();
			ivjPositionDemand100Lbl.setName("PositionDemand100Lbl");
			ivjPositionDemand100Lbl.setText("100% Position Demand:");
			ivjPositionDemand100Lbl.setBounds(8, 57, 142, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemand100Lbl;
}

/**
 * Return the PositionDemand100Txt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPositionDemand100Txt() {
	if (ivjPositionDemand100Txt == null) {
		try {
			ivjPositionDemand100Txt = new javax.swing.JTextField();
			ivjPositionDemand100Txt.setName("PositionDemand100Txt");
			ivjPositionDemand100Txt.setBounds(210, 54, 65, 20);
			ivjPositionDemand100Txt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemand100Txt;
}

/**
 * Return the PositionDemandFaultResponseLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionDemandFaultResponseLabel() {
	if (ivjPositionDemandFaultResponseLabel == null) {
		try {
			ivjPositionDemandFaultResponseLabel = new javax.swing.JLabel();
			ivjPositionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
			ivjPositionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
			ivjPositionDemandFaultResponseLabel.setBounds(8, 82, 195, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandFaultResponseLabel;
}

/**
 * Return the PositionDemandFaultResponseRadioButtonPanel property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private com.valsalor.gui.RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
	if (ivjPositionDemandFaultResponseRadioButtonPanel == null) {
		try {
			ivjPositionDemandFaultResponseRadioButtonPanel = new com.valsalor.gui.RadioButtonPanel();
			ivjPositionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
			// A GridLayout with no arguments lays out one row with one column per child, so the
			// two buttons share the 160-pixel width at 80 pixels each.
			ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new java.awt.GridLayout());
			ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(210, 80, 160, 20);
			// The button order matches the value array given to the RadioButtonController in
			// initialize: "Shutdown" pairs with "1.0" and "Alarm" pairs with "0.0".
			String[] radioButtonList = { "Shutdown", "Alarm" };
			ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandFaultResponseRadioButtonPanel;
}

/**
 * Called whenever the part throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Builds the panel and registers its controllers.
 */
private void initialize() {
	// Only the layout is built inside this try; the controller registrations below still run if it
	// fails, and each getter catches its own errors anyway.
	try {
		setName("ConfigPositionDemandPanel");
		setLayout(null);
		// Inside the tab panel this size does not last, because switchPanel gives this panel the
		// bounds of the panel it replaces.
		setSize(424, 450);
		add(getAnalogPanel(), getAnalogPanel().getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	// Binds the latching checkbox to the position-demand fault persistence parameter; unlike the
	// DeviceNet checkbox below, it uses the constructor with an extra true argument.
	addController(new com.valsalor.gui.controllers.CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
					"_AlarmShutdownParams._PositionDemandFaultPersistence", false);

	// The controller receives the field together with its caption and unit labels and the
	// two-decimal format constant, and it is bound to the mA-at-0% parameter.
	addController(new com.valsalor.gui.controllers.TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getmALbl1(),
			com.valsalor.gui.Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt0PercentPositionDemand", false);

	addController(new com.valsalor.gui.controllers.TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getmALbl2(),
			com.valsalor.gui.Constants.TWO_DECIMAL_FORMAT), "_ReadDemandParams._MaAt100PercentPositionDemand", false);

	// The fault-response choice is stored in the position demand rate parameter as "1.0" for the
	// first button and "0.0" for the second.
	addController(new com.valsalor.gui.controllers.RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(),
		new String[] { "1.0", "0.0" }),"_DemandParams._PositionDemandRate", false);

	addController(new com.valsalor.gui.controllers.CheckBoxController(getFieldbusAlarmChkBox()),
					"_AlarmShutdownParams._DeviceNetErrorCausesAlarm", false);
}

/**
 * Called by Spc3PositionDemandTabPanel.initializeControllers after construction. It sets the
 * value-change and write-constraint listeners before parametersAvailable passes in the
 * configuration's parameter namespace.
 */
@Override
public void initializeControllers(com.valsalor.configuration.Configuration configuration, com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener) throws InterruptedException
{
	addControllerValueChangeListener(configuration);
	setControllerWriteConstraintChangeListener(listener);
	parametersAvailable(configuration.getParameterNamespace());
}

/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows this form alone in a window so it can be viewed outside the tab panel.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		Spc3PositionDemandAOnlyPanel aSpc3PositionDemandAOnlyPanel = new Spc3PositionDemandAOnlyPanel();
		frame.setContentPane(aSpc3PositionDemandAOnlyPanel);
		frame.setSize(aSpc3PositionDemandAOnlyPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are only known once the frame is shown. Adding them afterwards grows the frame so
		// its content area matches the panel size.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		exception.printStackTrace(System.out);
	}
}
}
