/*
 * Builds an absolutely positioned Swing panel for position-demand settings: the mA readings for 0%
 * and 100% demand, the redundant-demand tracking error threshold and delay, fault latching, the
 * fault response (Shutdown or Alarm) and the fault value (0% or 100%). Each widget is created on
 * first use by a getter that caches it in a field. initialize places the widgets and binds each
 * editable one to a dotted configuration parameter name through addController.
 * initializeControllers must run afterwards with a Configuration; it hooks the response buttons to
 * RadioButtonListener, which enables the fault value choice only while Shutdown is not selected.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Spc5PositionDemandFBPrimaryPanel extends PanelWithControllers implements ConfigurationPanel {

   /**
    * Every widget field starts null and is filled by its matching getter, so code inside the class
    * should go through the getter and not the field, which may still be null.
    */
   private javax.swing.JLabel ivjPercentLbl = null;
   private javax.swing.JCheckBox ivjPosDemandFaultLatchingChkBox = null;
   private javax.swing.JPanel ivjPositionDemandPanel = null;
   private javax.swing.JLabel ivjPositionDemandSettingsLbl = null;
   private javax.swing.JLabel ivjSecondsLbl = null;
   private javax.swing.JSeparator ivjSeparator2 = null;
   private javax.swing.JLabel ivjTrackingErrorDelayLbl = null;
   private javax.swing.JTextField ivjTrackingErrorDelayTxt = null;
   private javax.swing.JLabel ivjTrackingErrorThresholdLbl = null;
   private javax.swing.JTextField ivjTrackingErrorThresholdTxt = null;
   private javax.swing.JPanel ivjAnalogPanel = null;
   private javax.swing.JLabel ivjAnalogSettingsLbl = null;
   private javax.swing.JLabel ivjmALbl1 = null;
   private javax.swing.JLabel ivjmALbl2 = null;
   private javax.swing.JLabel ivjPositionDemand0Lbl = null;
   private javax.swing.JTextField ivjPositionDemand0Txt = null;
   private javax.swing.JLabel ivjPositionDemand100Lbl = null;
   private javax.swing.JTextField ivjPositionDemand100Txt = null;
   private javax.swing.JSeparator ivjSeparator3 = null;
   private javax.swing.JLabel ivjPositionDemandFaultResponseLabel = null;
   /**
    * Holds the Shutdown/Alarm choice; PositionDemandFaultResponseShutdownSelected reads this field
    * directly, not through its getter.
    */
   private com.valsalor.gui.RadioButtonPanel ivjPositionDemandFaultResponseRadioButtonPanel = null;
   private JLabel ivjPositionDemandFaultValueLbl = null;
   private com.valsalor.gui.RadioButtonPanel ivjPositionDemandFaultValueRadioButtonGrp = null;
   /**
    * The getter with the matching name builds its own local GridLayout and never assigns this
    * field, so it stays null.
    */
   private GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;

/**
 * Every widget, its position and its controller binding is in place once the constructor returns;
 * parameter values arrive only later through initializeControllers.
 */
public Spc5PositionDemandFBPrimaryPanel() {
	super();
	// Exceptions thrown while the controllers are registered are outside initialize's try block,
	// so they reach the caller of this constructor.
	initialize();
}
/**
 * Return the AnalogPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getAnalogPanel() {
	// Lazy-creation pattern used by every widget getter: build and configure only while the field
	// is null, then return the cached instance. The field is assigned before children are added,
	// so the getAnalogPanel() calls inside the block return it at once rather than recursing.
	if (ivjAnalogPanel == null) {
		try {
			ivjAnalogPanel = new javax.swing.JPanel();
			ivjAnalogPanel.setName("AnalogPanel");
			ivjAnalogPanel.setLayout(null);
			// Null layout means each child's setBounds is final. This panel spans y 28 to 117 (28
			// + 89), above the position demand panel that starts at y 135.
			ivjAnalogPanel.setBounds(12, 28, 400, 89);
			getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
			getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
			getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
			getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
			getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
			getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
			getAnalogPanel().add(getAnalogSettingsLbl(), getAnalogSettingsLbl().getName());
			getAnalogPanel().add(getSeparator3(), getSeparator3().getName());
		} catch (java.lang.Throwable ivjExc) {
			// handleException does nothing, so a failure part-way leaves the field holding
			// whatever was assigned before the throw, possibly a panel missing some children, and
			// that partial result is what gets returned.
			handleException(ivjExc);
		}
	}
	return ivjAnalogPanel;
}
/**
 * Return the AnalogSettingsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getAnalogSettingsLbl() {
	if (ivjAnalogSettingsLbl == null) {
		try {
			ivjAnalogSettingsLbl = new javax.swing.JLabel();
			ivjAnalogSettingsLbl.setName("AnalogSettingsLbl");
			ivjAnalogSettingsLbl.setText("Analog Settings");
			// The label ends at x 99 (5 + 94); Separator3 starts at x 103 to draw a rule after the
			// heading text.
			ivjAnalogSettingsLbl.setBounds(5, 2, 94, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnalogSettingsLbl;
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
			// Sits just right of PositionDemand0Txt, whose box spans x 210 to 275, and on the same
			// row as the 0% label at y 32.
			ivjmALbl1.setBounds(280, 32, 24, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmALbl1;
}
/**
 * Return the MALbl2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getmALbl2() {
	if (ivjmALbl2 == null) {
		try {
			ivjmALbl2 = new javax.swing.JLabel();
			ivjmALbl2.setName("mALbl2");
			ivjmALbl2.setText("mA");
			// Same x as mALbl1, moved down 25 pixels to line up with the 100% row at y 57.
			ivjmALbl2.setBounds(280, 57, 24, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmALbl2;
}
/**
 * Return the PercentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPercentLbl() {
	if (ivjPercentLbl == null) {
		try {
			ivjPercentLbl = new javax.swing.JLabel();
			ivjPercentLbl.setName("PercentLbl");
			ivjPercentLbl.setText("%");
			// Shares x 280 and y 32 with mALbl1, but this label goes into the position demand
			// panel, so the two do not overlap on screen.
			ivjPercentLbl.setBounds(280, 32, 35, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPercentLbl;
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
			// Starts checked, and the controller built for it in initialize is also given true.
			ivjPosDemandFaultLatchingChkBox.setSelected(true);
			ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
			// Placed at y 300, below the fault response row (250) and the fault value row (275),
			// each 25 pixels apart.
			ivjPosDemandFaultLatchingChkBox.setBounds(17, 300, 211, 20);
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
			ivjPositionDemand0Lbl.setBounds(12, 32, 129, 14);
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
			ivjPositionDemand0Txt.setBounds(210, 29, 65, 20);
			// Right alignment keeps the numbers flush against the unit label that follows at x
			// 280.
			ivjPositionDemand0Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
			ivjPositionDemand100Lbl.setBounds(12, 57, 142, 14);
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
			ivjPositionDemand100Txt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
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
			ivjPositionDemandFaultResponseLabel.setBounds(17, 250, 190, 20);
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
			ivjPositionDemandFaultResponseRadioButtonPanel.setLayout(new java.awt.GridLayout());
			// Width 160 starting at x 222 ends at 382, inside the 400-pixel width the two setting
			// panels use.
			ivjPositionDemandFaultResponseRadioButtonPanel.setBounds(222, 250, 160, 20);
			// The order of these labels must match the value array given to this panel's
			// RadioButtonController in initialize, and PositionDemandFaultResponseShutdownSelected
			// takes child 0 to be Shutdown.
			String ivjLocal73radioButtonList[] = {"Shutdown", "Alarm"};
			ivjPositionDemandFaultResponseRadioButtonPanel.setRadioButtonList(ivjLocal73radioButtonList);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandFaultResponseRadioButtonPanel;
}
/**
 * Return the PositionDemandFaultValueLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPositionDemandFaultValueLbl() {
	if (ivjPositionDemandFaultValueLbl == null) {
		try {
			ivjPositionDemandFaultValueLbl = new javax.swing.JLabel();
			// Same x and height as the response label, 25 pixels lower, so the value row sits
			// under the response row.
			ivjPositionDemandFaultValueLbl.setBounds(17, 275, 190, 20);
			ivjPositionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
			ivjPositionDemandFaultValueLbl.setText("Position Demand Fault Value:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandFaultValueLbl;
}
/**
 * Return the PositionDemandFaultValueRadioButtonGrp property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private com.valsalor.gui.RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() {
	if (ivjPositionDemandFaultValueRadioButtonGrp == null) {
		try {
			ivjPositionDemandFaultValueRadioButtonGrp = new com.valsalor.gui.RadioButtonPanel();
			// Height is 22 where the response panel uses 20; the x of 222 keeps both button groups
			// in one column.
			ivjPositionDemandFaultValueRadioButtonGrp.setBounds(222, 275, 160, 22);
			ivjPositionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
			ivjPositionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
			// Listed in the same order as the values {"0", "1"} passed to its controller in
			// initialize.
			String ivjLocal61radioButtonList[] = {"0%", "100%"};
			ivjPositionDemandFaultValueRadioButtonGrp.setRadioButtonList(ivjLocal61radioButtonList);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandFaultValueRadioButtonGrp;
}
/**
 * Return the PositionDemandFaultValueRadioButtonGrpGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() {
	// The local variable shadows the field of the same name, so a new layout is built on every
	// call; the getter that uses it runs its code only once, while its field is null.
	GridLayout ivjPositionDemandFaultValueRadioButtonGrpGridLayout = null;
	try {
		/* Create part */
		ivjPositionDemandFaultValueRadioButtonGrpGridLayout = new GridLayout();
		// Two columns place the 0% and 100% buttons side by side in a single row.
		ivjPositionDemandFaultValueRadioButtonGrpGridLayout.setColumns(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPositionDemandFaultValueRadioButtonGrpGridLayout;
}
/**
 * Return the PositionDemandPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getPositionDemandPanel() {
	if (ivjPositionDemandPanel == null) {
		try {
			ivjPositionDemandPanel = new javax.swing.JPanel();
			ivjPositionDemandPanel.setName("PositionDemandPanel");
			ivjPositionDemandPanel.setOpaque(true);
			ivjPositionDemandPanel.setLayout(null);
			// Spans y 135 to 227 (135 + 92), leaving space above the fault rows that begin at y
			// 250.
			ivjPositionDemandPanel.setBounds(12, 135, 400, 92);
			getPositionDemandPanel().add(getTrackingErrorThresholdLbl(), getTrackingErrorThresholdLbl().getName());
			getPositionDemandPanel().add(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdTxt().getName());
			getPositionDemandPanel().add(getPercentLbl(), getPercentLbl().getName());
			getPositionDemandPanel().add(getSecondsLbl(), getSecondsLbl().getName());
			getPositionDemandPanel().add(getTrackingErrorDelayTxt(), getTrackingErrorDelayTxt().getName());
			getPositionDemandPanel().add(getTrackingErrorDelayLbl(), getTrackingErrorDelayLbl().getName());
			getPositionDemandPanel().add(getSeparator2(), getSeparator2().getName());
			// The heading is added last, after the fields it labels; with a null layout this
			// changes only paint order, not position.
			getPositionDemandPanel().add(getPositionDemandSettingsLbl(), getPositionDemandSettingsLbl().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandPanel;
}
/**
 * Return the PositionDemandSettingsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionDemandSettingsLbl() {
	if (ivjPositionDemandSettingsLbl == null) {
		try {
			ivjPositionDemandSettingsLbl = new javax.swing.JLabel();
			ivjPositionDemandSettingsLbl.setName("PositionDemandSettingsLbl");
			ivjPositionDemandSettingsLbl.setText("Redundant Position Demand Settings");
			// The heading ends at x 218 (5 + 213); Separator2 starts at x 225 so the rule follows
			// the longer title.
			ivjPositionDemandSettingsLbl.setBounds(5, 2, 213, 16);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPositionDemandSettingsLbl;
}
/**
 * Return the SecondsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSecondsLbl() {
	if (ivjSecondsLbl == null) {
		try {
			ivjSecondsLbl = new javax.swing.JLabel();
			ivjSecondsLbl.setName("SecondsLbl");
			ivjSecondsLbl.setText("s");
			// Sits right of TrackingErrorDelayTxt (x 210 to 275) on the delay row at y 57.
			ivjSecondsLbl.setBounds(280, 57, 55, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSecondsLbl;
}
/**
 * Return the Separator2 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getSeparator2() {
	if (ivjSeparator2 == null) {
		try {
			ivjSeparator2 = new javax.swing.JSeparator();
			ivjSeparator2.setName("Separator2");
			// Width 172 from x 225 reaches 397, the same right edge as Separator3 (103 + 294).
			ivjSeparator2.setBounds(225, 10, 172, 2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSeparator2;
}
/**
 * Return the Separator3 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getSeparator3() {
	if (ivjSeparator3 == null) {
		try {
			ivjSeparator3 = new javax.swing.JSeparator();
			ivjSeparator3.setName("Separator3");
			ivjSeparator3.setBounds(103, 9, 294, 2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSeparator3;
}
/**
 * Return the TrackingErrorDelayLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingErrorDelayLbl() {
	if (ivjTrackingErrorDelayLbl == null) {
		try {
			ivjTrackingErrorDelayLbl = new javax.swing.JLabel();
			ivjTrackingErrorDelayLbl.setName("TrackingErrorDelayLbl");
			ivjTrackingErrorDelayLbl.setText("Tracking Error Delay:");
			ivjTrackingErrorDelayLbl.setBounds(12, 57, 124, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTrackingErrorDelayLbl;
}
/**
 * Return the TrackingErrorDelayTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingErrorDelayTxt() {
	if (ivjTrackingErrorDelayTxt == null) {
		try {
			ivjTrackingErrorDelayTxt = new javax.swing.JTextField();
			ivjTrackingErrorDelayTxt.setName("TrackingErrorDelayTxt");
			// Same column and row as PositionDemand100Txt, but this field goes into the position
			// demand panel instead.
			ivjTrackingErrorDelayTxt.setBounds(210, 54, 65, 20);
			ivjTrackingErrorDelayTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTrackingErrorDelayTxt;
}
/**
 * Return the TrackingErrorThresholdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingErrorThresholdLbl() {
	if (ivjTrackingErrorThresholdLbl == null) {
		try {
			ivjTrackingErrorThresholdLbl = new javax.swing.JLabel();
			ivjTrackingErrorThresholdLbl.setName("TrackingErrorThresholdLbl");
			ivjTrackingErrorThresholdLbl.setText("Tracking Error Threshold:");
			ivjTrackingErrorThresholdLbl.setBounds(12, 32, 151, 14);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTrackingErrorThresholdLbl;
}
/**
 * Return the TrackingErrorThresholdTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingErrorThresholdTxt() {
	if (ivjTrackingErrorThresholdTxt == null) {
		try {
			ivjTrackingErrorThresholdTxt = new javax.swing.JTextField();
			ivjTrackingErrorThresholdTxt.setName("TrackingErrorThresholdTxt");
			// The threshold row sits at y 29 inside its panel, matching the 0% row of the analog
			// panel so the two blocks line up.
			ivjTrackingErrorThresholdTxt.setBounds(210, 29, 65, 20);
			ivjTrackingErrorThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTrackingErrorThresholdTxt;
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
	try {
		// The panel size 424 x 450 leaves room for everything placed so far, whose lowest edge is
		// the checkbox's 320 (300 + 20).
		setName("ConfigPositionDemandPanel");
		setLayout(null);
		setSize(424, 450);
		add(getAnalogPanel(), getAnalogPanel().getName());
		add(getPositionDemandPanel(), getPositionDemandPanel().getName());
		add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
		add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
		// The fault value label and button group are not added here; they are added at the end of
		// the method, after the controllers are registered.
		add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// The third argument, false, is passed the same way for every controller in this method.
	addController(new com.valsalor.gui.controllers.CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
			"_AlarmShutdownParams._PositionDemandFaultPersistence", false);

	// Each text controller gets the field, its caption label, its unit label and the two-decimal
	// format, with the parameter path as a dotted group and member name.
	addController(new com.valsalor.gui.controllers.TextFieldController(getPositionDemand0Txt(),
			getPositionDemand0Lbl(), getmALbl1(), Constants.TWO_DECIMAL_FORMAT),
			"_ReadDemandParams._MaAt0PercentPositionDemand", false);
	addController(new com.valsalor.gui.controllers.TextFieldController(getPositionDemand100Txt(),
			getPositionDemand100Lbl(), getmALbl2(), Constants.TWO_DECIMAL_FORMAT),
			"_ReadDemandParams._MaAt100PercentPositionDemand", false);
	// The delay field is shown next to the seconds label and the threshold field next to the
	// percent label, so check that units and parameters match when rows are moved.
	addController(new com.valsalor.gui.controllers.TextFieldController(getTrackingErrorDelayTxt(),
			getTrackingErrorDelayLbl(), getSecondsLbl(), Constants.TWO_DECIMAL_FORMAT),
			"_DemandParams._PositionDemandTrackingErrorDelay", false);
	addController(new com.valsalor.gui.controllers.TextFieldController(getTrackingErrorThresholdTxt(),
			getTrackingErrorThresholdLbl(), getPercentLbl(), Constants.TWO_DECIMAL_FORMAT),
			"_DemandParams._PositionDemandTrackingErrorThreshold", false);

	// The values {"1.0", "0.0"} line up by position with the labels {"Shutdown", "Alarm"} set in
	// the getter, and the choice is written to the rate parameter rather than to a response
	// parameter.
	addController(new com.valsalor.gui.controllers.RadioButtonController(
			getPositionDemandFaultResponseRadioButtonPanel(), new String[]{"1.0", "0.0"}),
			"_DemandParams._PositionDemandRate", false);
	addController(new com.valsalor.gui.controllers.RadioButtonController(
       getPositionDemandFaultValueRadioButtonGrp(), new String[]{"0", "1"}),
			"_DemandAdditionalParams._PositionDemandFaultValue", false);
   // These two adds run outside the try block above, so a failure here reaches the constructor's
   // caller.
   add(getPositionDemandFaultValueRadioButtonGrp());
   add(getPositionDemandFaultValueLbl());
}
/**
 * Must be called after construction with the live Configuration. The signature declares
 * InterruptedException, so callers have to handle it.
 */
public void initializeControllers
    (final Configuration configuration
    ,final ControllerWriteConstraintChangeListener
     controllerWriteConstraintChangeListener)
    throws InterruptedException
{
    // The listener is added here and not in initialize, so enable updates start only once the
    // panel is tied to a configuration.
    getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());
    // Subscribes the registered controllers to the configuration's parameter value changes.
    addControllerValueChangeListener(configuration);   //listen for changes in parameter values
    
    //listen for changes in write constraints so that controllers can enable/disable
    setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);

    // Runs last, after both listeners are in place. The fault value enable state is not set here;
    // it changes only when RadioButtonListener fires.
    parametersAvailable(configuration.getParameterNamespace());
}
/**
 * Reads the field directly, so it needs initialize to have built the response panel first.
 * Otherwise the field is null and the call throws NullPointerException.
 */
public boolean PositionDemandFaultResponseShutdownSelected() {
   final JRadioButton shutdownRadioButton =
      (JRadioButton)ivjPositionDemandFaultResponseRadioButtonPanel.getComponent(0);
   return shutdownRadioButton.isSelected();
}

/**
 * Inner, non-static class so that stateChanged can call the enclosing panel's enable method
 * directly.
 */
class RadioButtonListener implements ChangeListener {
   /**
    * Any state change on the response panel triggers a full recompute, so events that do not
    * change the selection are harmless.
    */
   public void stateChanged(ChangeEvent e) {
      setControllerPositionDemandFaultValueEnable();
   }
}
/**
 * Enables the fault value choice only when the fault response is not shutdown.
 */
public void setControllerPositionDemandFaultValueEnable() {
   // For example, choosing Alarm makes the shutdown check false, so enable becomes true and the
   // 0%/100% choice can be edited; choosing Shutdown disables both the label and the button group.
   boolean enable = !PositionDemandFaultResponseShutdownSelected();
   getPositionDemandFaultValueLbl().setEnabled(enable);
   getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Uses the platform's native look so the frame matches the host desktop.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		javax.swing.JFrame frame = new javax.swing.JFrame();
		// The standalone frame is built around a PositionDemandFBPrimaryPanel.
		PositionDemandFBPrimaryPanel aPositionDemandFBPrimaryPanel;
		aPositionDemandFBPrimaryPanel = new PositionDemandFBPrimaryPanel();
		frame.setContentPane(aPositionDemandFBPrimaryPanel);
		// The frame first takes the panel's size, which counts only the content area and not the
		// window borders.
		frame.setSize(aPositionDemandFBPrimaryPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Insets are read only after the frame has been shown, because before that its size values
		// do not include the window decorations.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Adds the border and title bar thickness to the frame so the content area keeps the
		// panel's full size.
		frame.setSize(frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		// Any failure while building the frame ends here; the message goes to standard error and
		// the stack trace to standard output.
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
}
