/*
 * Builds a fixed-layout Swing configuration panel for feedback settings, stacking an excitation
 * section, a general feedback section and a dual feedback section that starts hidden. Each
 * component comes from a lazy getter that creates and positions it on the first call and returns
 * the cached instance afterwards, so initialize can call the getters in any order and more than
 * once. initialize then binds the inputs to dotted configuration parameter paths through
 * controllers registered with addController. initializeControllers must run afterwards with a
 * Configuration: it wires the excitation subpanel, builds the two enable feedback panels and a
 * FeedbackDualPanelController, then hands the namespace to parametersAvailable. switchPanel
 * replaces whichever panel sits in a small area inside the general section, and _currentPanel
 * tracks that panel.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Places its children by absolute bounds on a 424 by 460 surface. The excitation section is at y
 * 12 (height 74), the general section at y 92 (height 153) and the dual section at y 250 (height
 * 200). All three are 400 wide at x 12, so the last section ends at y 450, inside the 460 height.
 */
class FeedbackDualPanel extends PanelWithControllers implements ConfigurationPanel
{
	/**
	 * Open wire check box; initialize binds it with an EnableFeedbackCheckBoxController rather
	 * than the plain CheckBoxController used for the two latching boxes.
	 */
	private javax.swing.JCheckBox ivjFeedbackOpenWireCheckChkBx = null;

	/**
	 * Dual feedback section; stays null until getDualFeedbackPanel first runs, and is then shown
	 * or hidden through setDualFeedbackPanelVisibility.
	 */
	private javax.swing.JPanel ivjDualFeedbackPanel = null;
	private javax.swing.JPanel ivjGeneralPanel = null;
	/**
	 * Placeholder that fills the enable feedback area until switchPanel installs another panel;
	 * the FeedbackDualPanelController also receives this same instance.
	 */
	private javax.swing.JPanel ivjDefaultPanel = null;
	/**
	 * Child currently held by the enable feedback area. switchPanel removes this exact instance
	 * from the holder, so it must always be the panel that was last added there.
	 */
	private javax.swing.JPanel _currentPanel;
	private javax.swing.JSeparator ivjJSeparator11 = null;
	private javax.swing.JSeparator ivjJSeparator111 = null;
	private com.valsalor.snowman.gui.configuration.ExcitationPanel ivjExcitationPanel = null;
	private com.valsalor.gui.RadioButtonPanel ivjFeedbackFaultRadioButtonGrp = null;
	private java.awt.GridLayout ivjFeedbackFaultRadioButtonGrpGridLayout = null;
	private javax.swing.JLabel ivjDualLbl = null;
	private javax.swing.JCheckBox ivjFeedbackFaultLatchingChkBox = null;
	private javax.swing.JLabel ivjFeedbackFaultLbl = null;
	private javax.swing.JLabel ivjFeedbackRangeThresholdLbl = null;
	private javax.swing.JTextField ivjFeedbackRangeThresholdTxt = null;
	private javax.swing.JLabel ivjGeneralLbl = null;
	private javax.swing.JLabel ivjMaxDiffSelectLbl = null;
	private RadioButtonPanel ivjMaxDiffSelectRadioButtonGrp = null;
	private GridLayout ivjMaxDiffSelectRadioButtonGrpGridLayout = null;
	private javax.swing.JLabel ivjPercentLbl1 = null;
	private javax.swing.JLabel ivjPercentLbl2 = null;
	private javax.swing.JLabel ivjSecondsLbl1 = null;
	private javax.swing.JLabel ivjSecondsLbl2 = null;
	private javax.swing.JLabel ivjVoltsLbl = null;
	private javax.swing.JLabel ivjTrackingFault1DelayLbl = null;
	private javax.swing.JTextField ivjTrackingFault1DelayTxt = null;
	private javax.swing.JLabel ivjTrackingFault1ThresholdLbl = null;
	private javax.swing.JTextField ivjTrackingFault1ThresholdTxt = null;
	private javax.swing.JLabel ivjTrackingFault2DelayLbl = null;
	private javax.swing.JTextField ivjTrackingFault2DelayTxt = null;
	private javax.swing.JLabel ivjTrackingFault2ThresholdLbl = null;
	private javax.swing.JTextField ivjTrackingFault2ThresholdTxt = null;
	private javax.swing.JLabel ivjTrackingFaultLbl = null;
	private com.valsalor.gui.RadioButtonPanel ivjTrackingFaultRadioButtonGrp = null;
	private java.awt.GridLayout ivjTrackingFaultRadioButtonGrpGridLayout = null;
	private javax.swing.JLabel ivjPercentLbl = null;
	private javax.swing.JLabel ivjPositionRangeThresholdLbl = null;
	private javax.swing.JTextField ivjPositionRangeThresholdTxt = null;
	private javax.swing.JCheckBox ivjTrackingFaultLatchingChkBox = null;
	
	/**
	 * Null-layout holder inside the general section that hosts one swappable child at a time;
	 * getEnableFeedbackPanel builds it with the default panel as its first child.
	 */
	private PanelWithControllers enableFeedbackPanel;
	/**
	 * Cached by getEnableFeedbackSelectablePanel, which gives it the same 251 by 29 bounds as the
	 * default panel.
	 */
	private EnableFeedbackSelectablePanel enableFeedbackSelectablePanel;
	/**
	 * Assigned in initializeControllers and null before that method has run.
	 */
	private FeedbackDualPanelController _feedbackDualPanelController;

public FeedbackDualPanel()
{
    // Builds every component and registers every controller; configuration values only arrive
    // later through initializeControllers.
    initialize();
}

private javax.swing.JPanel getDualFeedbackPanel()
{
	// Built once. initialize calls this getter twice in one statement and relies on both calls
	// returning the same cached panel.
	if (ivjDualFeedbackPanel == null)
	{
		try
		{
			ivjDualFeedbackPanel = new javax.swing.JPanel();
			ivjDualFeedbackPanel.setName("DualFeedbackPanel");
			// With a null layout, every child below keeps the bounds its getter gave it, and
			// nothing is resized when the section is.
			ivjDualFeedbackPanel.setLayout(null);
			ivjDualFeedbackPanel.setBounds(12, 250, 400, 200);
			ivjDualFeedbackPanel.setEnabled(true);
			ivjDualFeedbackPanel.setVisible(true);
			// The field was assigned a few lines above, so these nested getDualFeedbackPanel calls
			// take the cached branch and return the new panel instead of recursing. Rows by y:
			// fault 1 threshold 29 to 32, fault 1 delay 54 to 57, fault 2 threshold 79 to 82,
			// fault 2 delay 104 to 107, fault 2 response 128 to 132, select 153 to 157, latch 182.
			getDualFeedbackPanel().add(getTrackingFaultLbl(), getTrackingFaultLbl().getName());
			getDualFeedbackPanel().add(getTrackingFault1ThresholdTxt(), getTrackingFault1ThresholdTxt().getName());
			getDualFeedbackPanel().add(getPercentLbl1(), getPercentLbl1().getName());
			getDualFeedbackPanel().add(getTrackingFault1ThresholdLbl(), getTrackingFault1ThresholdLbl().getName());
			getDualFeedbackPanel().add(getTrackingFault2ThresholdTxt(), getTrackingFault2ThresholdTxt().getName());
			getDualFeedbackPanel().add(getPercentLbl2(), getPercentLbl2().getName());
			getDualFeedbackPanel().add(getTrackingFault2ThresholdLbl(), getTrackingFault2ThresholdLbl().getName());
			getDualFeedbackPanel().add(getTrackingFault1DelayTxt(), getTrackingFault1DelayTxt().getName());
			getDualFeedbackPanel().add(getSecondsLbl1(), getSecondsLbl1().getName());
			getDualFeedbackPanel().add(getTrackingFault1DelayLbl(), getTrackingFault1DelayLbl().getName());
			getDualFeedbackPanel().add(getTrackingFault2DelayTxt(), getTrackingFault2DelayTxt().getName());
			getDualFeedbackPanel().add(getSecondsLbl2(), getSecondsLbl2().getName());
			getDualFeedbackPanel().add(getTrackingFault2DelayLbl(), getTrackingFault2DelayLbl().getName());
			getDualFeedbackPanel().add(getMaxDiffSelectLbl(), getMaxDiffSelectLbl().getName());
			getDualFeedbackPanel().add(getJSeparator111(), getJSeparator111().getName());
			getDualFeedbackPanel().add(getDualLbl(), getDualLbl().getName());
			getDualFeedbackPanel().add(getTrackingFaultRadioButtonGrp(), getTrackingFaultRadioButtonGrp().getName());
			getDualFeedbackPanel().add(getMaxDiffSelectRadioButtonGrp(), getMaxDiffSelectRadioButtonGrp().getName());
			getDualFeedbackPanel().add(getTrackingFaultLatchingChkBox(), getTrackingFaultLatchingChkBox().getName());
			// Hidden as the last step, after all children are in place; it stays hidden until
			// setDualFeedbackPanelVisibility(true) is called.
			ivjDualFeedbackPanel.setVisible(false);
		} 
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDualFeedbackPanel;
}

private javax.swing.JPanel getDefaultPanel()
{
	if (ivjDefaultPanel == null)
	{
		try
		{
			ivjDefaultPanel = new javax.swing.JPanel();
			ivjDefaultPanel.setName("DefaultPanel");
			// Sized 251 by 29 at the origin, one pixel narrower than the 252 by 29 holder from
			// getEnableFeedbackPanel, so it covers that holder.
			ivjDefaultPanel.setBounds(0, 0, 251, 29);
			ivjDefaultPanel.setLayout(null);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDefaultPanel;
}

private javax.swing.JLabel getDualLbl()
{
	if (ivjDualLbl == null)
	{
		try
		{
			ivjDualLbl = new javax.swing.JLabel();
			ivjDualLbl.setName("DualLbl");
			ivjDualLbl.setText("Dual Feedback Settings");
			ivjDualLbl.setBounds(5, 2, 147, 14);
		} 
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDualLbl;
}

private com.valsalor.snowman.gui.configuration.ExcitationPanel getExcitationPanel()
{
	if (ivjExcitationPanel == null)
	{
		try
		{
			// Top section; initializeControllers wires its controllers before any other child
			// panel.
			ivjExcitationPanel = new com.valsalor.snowman.gui.configuration.ExcitationPanel();
			ivjExcitationPanel.setName("ExcitationPanel");
			ivjExcitationPanel.setBounds(12, 12, 400, 74);
		} 
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjExcitationPanel;
}


/**
 * Return the FeedbackFaultLatchingChkBox property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getFeedbackFaultLatchingChkBox()
{
    if (ivjFeedbackFaultLatchingChkBox == null)
    {
        try
        {
            ivjFeedbackFaultLatchingChkBox = new javax.swing.JCheckBox();
            ivjFeedbackFaultLatchingChkBox.setName("FeedbackFaultLatchingChkBox");
            // Starts checked; initialize binds it to
            // _AlarmShutdownParams._FeedbackFaultPersistence.
            ivjFeedbackFaultLatchingChkBox.setSelected(true);
            ivjFeedbackFaultLatchingChkBox.setText("Latch feedback faults");
            // Row at y 107, below the fault response row at y 78 to 82 and above the enable
            // feedback area at y 124.
            ivjFeedbackFaultLatchingChkBox.setBounds(12, 107, 156, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackFaultLatchingChkBox;
}

/**
 * Return the FeedbackFaultLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedbackFaultLbl()
{
    if (ivjFeedbackFaultLbl == null)
    {
        try
        {
            ivjFeedbackFaultLbl = new javax.swing.JLabel();
            ivjFeedbackFaultLbl.setName("FeedbackFaultLbl");
            ivjFeedbackFaultLbl.setText("Feedback Fault Response:");
            // Text baseline row y 82 lines up with the radio group placed at y 78, height 22.
            ivjFeedbackFaultLbl.setBounds(12, 82, 155, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackFaultLbl;
}

/**
 * Return the FeedbackFaultRadioButtonGrp property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private RadioButtonPanel getFeedbackFaultRadioButtonGrp()
{
    if (ivjFeedbackFaultRadioButtonGrp == null)
    {
        try
        {
            ivjFeedbackFaultRadioButtonGrp = new RadioButtonPanel();
            ivjFeedbackFaultRadioButtonGrp.setName("FeedbackFaultRadioButtonGrp");
            // Takes a fresh two-column grid so the two choices sit side by side in the 188 pixel
            // strip, about 94 pixels each.
            ivjFeedbackFaultRadioButtonGrp.setLayout(getFeedbackFaultRadioButtonGrpGridLayout());
            ivjFeedbackFaultRadioButtonGrp.setBounds(210, 78, 188, 22);
            // Button order matters: initialize maps index 0 and index 1 to the values "1" and "0"
            // in that order.
            String[] radioButtonList = new String[2];
            radioButtonList[0] = "Shutdown";
            radioButtonList[1] = "Alarm";
            ivjFeedbackFaultRadioButtonGrp.setRadioButtonList(radioButtonList);
            // Index 1 preselects Alarm as the default response.
            ivjFeedbackFaultRadioButtonGrp.setSelectedIndex(1);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackFaultRadioButtonGrp;
}


/**
 * Return the FeedbackFaultRadioButtonGrpGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getFeedbackFaultRadioButtonGrpGridLayout()
{
    // Makes a new GridLayout on every call and returns the local variable. The default constructor
    // gives one row, and with rows fixed at 1, GridLayout derives the column count from the child
    // count: two buttons give (2 + 1 - 1) / 1 = 2 columns, which matches setColumns(2).
    java.awt.GridLayout ivjFeedbackFaultRadioButtonGrpGridLayout = null;
    try {
        ivjFeedbackFaultRadioButtonGrpGridLayout = new java.awt.GridLayout();
        ivjFeedbackFaultRadioButtonGrpGridLayout.setColumns(2);
    } catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
    return ivjFeedbackFaultRadioButtonGrpGridLayout;
}

/**
 * Return the FeedbackOpenWireCheckChkBx property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getFeedbackOpenWireCheckChkBx()
{
    if (ivjFeedbackOpenWireCheckChkBx == null)
    {
        try
        {
            ivjFeedbackOpenWireCheckChkBx = new javax.swing.JCheckBox();
            ivjFeedbackOpenWireCheckChkBx.setBounds(0, 0, 239, 14);
            ivjFeedbackOpenWireCheckChkBx.setName("FeedbackOpenWireCheckChkBx");
            // Starts checked before any configuration is loaded; the controller bound in
            // initialize is the only link to _FeedbackOpenWireCheckEnable.
            ivjFeedbackOpenWireCheckChkBx.setSelected(true);
            ivjFeedbackOpenWireCheckChkBx.setText("Enable feedback open wire checking");
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackOpenWireCheckChkBx;
}


/**
 * Return the FeedbackRangeThresholdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getFeedbackRangeThresholdLbl()
{
    if (ivjFeedbackRangeThresholdLbl == null)
    {
        try
        {
            ivjFeedbackRangeThresholdLbl = new javax.swing.JLabel();
            ivjFeedbackRangeThresholdLbl.setName("FeedbackRangeThresholdLbl");
            ivjFeedbackRangeThresholdLbl.setText("Feedback Range Threshold:");
            // First row of the general section's fields, paired with the text field at y 29.
            ivjFeedbackRangeThresholdLbl.setBounds(12, 32, 164, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackRangeThresholdLbl;
}

/**
 * Return the FeedbackRangeThresholdTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getFeedbackRangeThresholdTxt()
{
    if (ivjFeedbackRangeThresholdTxt == null)
    {
        try
        {
            ivjFeedbackRangeThresholdTxt = new javax.swing.JTextField();
            ivjFeedbackRangeThresholdTxt.setName("FeedbackRangeThresholdTxt");
            // x 210 with width 65 ends the field at x 275, so the units label at x 280 sits just
            // to its right.
            ivjFeedbackRangeThresholdTxt.setBounds(210, 29, 65, 20);
    		// Right alignment keeps numbers flush against the units label.
    		ivjFeedbackRangeThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjFeedbackRangeThresholdTxt;
}

/**
 * Return the GeneralLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getGeneralLbl()
{
    if (ivjGeneralLbl == null)
    {
        try
        {
            ivjGeneralLbl = new javax.swing.JLabel();
            ivjGeneralLbl.setName("GeneralLbl");
            ivjGeneralLbl.setText("General Settings");
            // Section title at x 5; its 99 pixel width ends at x 104, where the separator takes
            // over.
            ivjGeneralLbl.setBounds(5, 2, 99, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjGeneralLbl;
}

/**
 * Return the GeneralPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getGeneralPanel()
{
    if (ivjGeneralPanel == null)
    {
        try
        {
            ivjGeneralPanel = new javax.swing.JPanel();
            ivjGeneralPanel.setName("GeneralPanel");
            // Opaque, so the general section paints its own background behind the children.
            ivjGeneralPanel.setOpaque(true);
            ivjGeneralPanel.setLayout(null);
            ivjGeneralPanel.setBounds(12, 92, 400, 153);
            // The enable feedback holder is added first and sits at y 124, under the latch box at
            // y 107. Its construction here is also what puts the default panel inside it before
            // initialize sets _currentPanel.
            ivjGeneralPanel.add(getEnableFeedbackPanel());
            // Remaining rows by y: feedback range 29 to 32, position range 54 to 57, fault
            // response 78 to 82, latch box 107.
            getGeneralPanel().add(getFeedbackRangeThresholdLbl(), getFeedbackRangeThresholdLbl().getName());
            getGeneralPanel().add(getFeedbackRangeThresholdTxt(), getFeedbackRangeThresholdTxt().getName());
            getGeneralPanel().add(getVoltsLbl(), getVoltsLbl().getName());
            getGeneralPanel().add(getFeedbackFaultLbl(), getFeedbackFaultLbl().getName());
            getGeneralPanel().add(getJSeparator11(), getJSeparator11().getName());
            getGeneralPanel().add(getGeneralLbl(), getGeneralLbl().getName());
            getGeneralPanel().add(getFeedbackFaultLatchingChkBox(), getFeedbackFaultLatchingChkBox().getName());
            getGeneralPanel().add(getFeedbackFaultRadioButtonGrp(), getFeedbackFaultRadioButtonGrp().getName());
            getGeneralPanel().add(getPercentLbl(), getPercentLbl().getName());
            getGeneralPanel().add(getPositionRangeThresholdTxt(), getPositionRangeThresholdTxt().getName());
            getGeneralPanel().add(getPositionRangeThresholdLbl(), getPositionRangeThresholdLbl().getName());
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjGeneralPanel;
}

/**
 * Return the JSeparator11 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator11()
{
    if (ivjJSeparator11 == null)
    {
        try
        {
            ivjJSeparator11 = new javax.swing.JSeparator();
            ivjJSeparator11.setName("JSeparator11");
            // Starts at x 105, just past the General Settings label, and runs to x 397 inside the
            // 400 wide section, as a rule on the title row.
            ivjJSeparator11.setBounds(105, 8, 292, 2);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjJSeparator11;
}

/**
 * Return the JSeparator111 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator111()
{
    if (ivjJSeparator111 == null)
    {
        try
        {
            ivjJSeparator111 = new javax.swing.JSeparator();
            ivjJSeparator111.setName("JSeparator111");
            // Runs from x 146 to x 397 on the title row of the dual section, beside the Dual
            // Feedback Settings label.
            ivjJSeparator111.setBounds(146, 8, 251, 2);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjJSeparator111;
}

/**
 * Return the MaxDiffSelectLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getMaxDiffSelectLbl()
{
    if (ivjMaxDiffSelectLbl == null)
    {
        try
        {
            ivjMaxDiffSelectLbl = new javax.swing.JLabel();
            ivjMaxDiffSelectLbl.setName("MaxDiffSelectLbl");
            ivjMaxDiffSelectLbl.setText("If tracking error, select:");
            // Row y 157 lines up with the select radio group placed at y 153.
            ivjMaxDiffSelectLbl.setBounds(12, 157, 133, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjMaxDiffSelectLbl;
}

/**
 * Return the MaxDiffSelectRadioButtonGrp property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private RadioButtonPanel getMaxDiffSelectRadioButtonGrp()
{
    if (ivjMaxDiffSelectRadioButtonGrp == null)
    {
        try
        {
            ivjMaxDiffSelectRadioButtonGrp = new RadioButtonPanel();
            ivjMaxDiffSelectRadioButtonGrp.setName("MaxDiffSelectRadioButtonGrp");
            ivjMaxDiffSelectRadioButtonGrp.setLayout(getMaxDiffSelectRadioButtonGrpGridLayout());
            ivjMaxDiffSelectRadioButtonGrp.setBounds(210, 153, 188, 22);
            String[] radioButtonList = new String[2];
            // Higher Value is index 0 and Lower Value index 1; initialize writes "0" and "1" for
            // them in that order.
            radioButtonList[0] = "Higher Value";
            radioButtonList[1] = "Lower Value";
            ivjMaxDiffSelectRadioButtonGrp.setRadioButtonList(radioButtonList);
            // Preselects Lower Value.
            ivjMaxDiffSelectRadioButtonGrp.setSelectedIndex(1);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjMaxDiffSelectRadioButtonGrp;
}


/**
 * Return the MaxDiffSelectRadioButtonGrpGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getMaxDiffSelectRadioButtonGrpGridLayout()
{
    java.awt.GridLayout ivjMaxDiffSelectRadioButtonGrpGridLayout = null;
    try {
        // Same one-row construction as the other radio layouts, so two buttons form two columns.
        ivjMaxDiffSelectRadioButtonGrpGridLayout = new java.awt.GridLayout();
        ivjMaxDiffSelectRadioButtonGrpGridLayout.setColumns(2);
    } catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
    return ivjMaxDiffSelectRadioButtonGrpGridLayout;
}

/**
 * Return the PercentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPercentLbl()
{
    if (ivjPercentLbl == null)
    {
        try
        {
            ivjPercentLbl = new javax.swing.JLabel();
            ivjPercentLbl.setName("PercentLbl");
            // Units for the position range threshold field at y 54 in the general section.
            ivjPercentLbl.setText("%");
            ivjPercentLbl.setBounds(280, 57, 19, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjPercentLbl;
}

/**
 * Return the PercentLbl1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPercentLbl1()
{
    if (ivjPercentLbl1 == null)
    {
        try
        {
            ivjPercentLbl1 = new javax.swing.JLabel();
            ivjPercentLbl1.setName("PercentLbl1");
            // Units for the tracking fault 1 threshold field at y 29.
            ivjPercentLbl1.setText("%");
            ivjPercentLbl1.setBounds(280, 32, 35, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjPercentLbl1;
}

/**
 * Return the PercentLbl2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPercentLbl2()
{
    if (ivjPercentLbl2 == null)
    {
        try
        {
            ivjPercentLbl2 = new javax.swing.JLabel();
            ivjPercentLbl2.setName("PercentLbl2");
            // Units for the tracking fault 2 threshold field at y 79.
            ivjPercentLbl2.setText("%");
            ivjPercentLbl2.setBounds(280, 82, 35, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjPercentLbl2;
}

/**
 * Return the PositionRangeThresholdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getPositionRangeThresholdLbl()
{
    if (ivjPositionRangeThresholdLbl == null)
    {
        try
        {
            ivjPositionRangeThresholdLbl = new javax.swing.JLabel();
            ivjPositionRangeThresholdLbl.setName("PositionRangeThresholdLbl");
            ivjPositionRangeThresholdLbl.setText("Position Range Threshold:");
            ivjPositionRangeThresholdLbl.setBounds(12, 57, 164, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjPositionRangeThresholdLbl;
}

/**
 * Return the PositionRangeThresholdTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getPositionRangeThresholdTxt()
{
    if (ivjPositionRangeThresholdTxt == null)
    {
        try
        {
            ivjPositionRangeThresholdTxt = new javax.swing.JTextField();
            ivjPositionRangeThresholdTxt.setName("PositionRangeThresholdTxt");
            ivjPositionRangeThresholdTxt.setBounds(210, 54, 65, 20);
    		ivjPositionRangeThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjPositionRangeThresholdTxt;
}

/**
 * Return the SecondsLbl1 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSecondsLbl1()
{
    if (ivjSecondsLbl1 == null)
    {
        try
        {
            ivjSecondsLbl1 = new javax.swing.JLabel();
            ivjSecondsLbl1.setName("SecondsLbl1");
            // Units for the fault 1 delay field at y 54. It shares coordinates with PercentLbl,
            // but each label lives in a different section, so the two never overlap.
            ivjSecondsLbl1.setText("s");
            ivjSecondsLbl1.setBounds(280, 57, 55, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjSecondsLbl1;
}

/**
 * Return the SecondsLbl2 property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSecondsLbl2()
{
    if (ivjSecondsLbl2 == null)
    {
        try
        {
            ivjSecondsLbl2 = new javax.swing.JLabel();
            ivjSecondsLbl2.setName("SecondsLbl2");
            ivjSecondsLbl2.setText("s");
            // Units for the fault 2 delay field at y 104.
            ivjSecondsLbl2.setBounds(280, 107, 54, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjSecondsLbl2;
}

/**
 * Return the TrackingFault1DelayLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingFault1DelayLbl()
{
    if (ivjTrackingFault1DelayLbl == null)
    {
        try
        {
            ivjTrackingFault1DelayLbl = new javax.swing.JLabel();
            ivjTrackingFault1DelayLbl.setName("TrackingFault1DelayLbl");
            ivjTrackingFault1DelayLbl.setText("Tracking Fault 1 Delay:");
            // Row y 57 pairs this label with the delay field at y 54 and the seconds label at x
            // 280.
            ivjTrackingFault1DelayLbl.setBounds(12, 57, 137, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault1DelayLbl;
}

/**
 * Return the TrackingFault1DelayTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingFault1DelayTxt()
{
    if (ivjTrackingFault1DelayTxt == null)
    {
        try
        {
            ivjTrackingFault1DelayTxt = new javax.swing.JTextField();
            ivjTrackingFault1DelayTxt.setName("TrackingFault1DelayTxt");
            // Same column as the other value fields: x 210 to 275, with units at x 280.
            ivjTrackingFault1DelayTxt.setBounds(210, 54, 65, 20);
    		ivjTrackingFault1DelayTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault1DelayTxt;
}

/**
 * Return the TrackingFault1ThresholdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingFault1ThresholdLbl()
{
    if (ivjTrackingFault1ThresholdLbl == null)
    {
        try
        {
            ivjTrackingFault1ThresholdLbl = new javax.swing.JLabel();
            ivjTrackingFault1ThresholdLbl.setName("TrackingFault1ThresholdLbl");
            ivjTrackingFault1ThresholdLbl.setText("Tracking Fault 1 Threshold:");
            // Top value row of the dual section, directly under the title at y 2.
            ivjTrackingFault1ThresholdLbl.setBounds(12, 32, 179, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault1ThresholdLbl;
}

/**
 * Return the TrackingFault1ThresholdTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingFault1ThresholdTxt()
{
    if (ivjTrackingFault1ThresholdTxt == null)
    {
        try
        {
            ivjTrackingFault1ThresholdTxt = new javax.swing.JTextField();
            ivjTrackingFault1ThresholdTxt.setName("TrackingFault1ThresholdTxt");
            ivjTrackingFault1ThresholdTxt.setBounds(210, 29, 65, 20);
            ivjTrackingFault1ThresholdTxt.setEnabled(true);
    		ivjTrackingFault1ThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault1ThresholdTxt;
}

/**
 * Return the TrackingFault2DelayLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingFault2DelayLbl()
{
    if (ivjTrackingFault2DelayLbl == null)
    {
        try
        {
            ivjTrackingFault2DelayLbl = new javax.swing.JLabel();
            ivjTrackingFault2DelayLbl.setName("TrackingFault2DelayLbl");
            ivjTrackingFault2DelayLbl.setText("Tracking Fault 2 Delay:");
            // Row y 107 is the fault 2 delay, the last of the four numeric rows.
            ivjTrackingFault2DelayLbl.setBounds(12, 107, 158, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault2DelayLbl;
}

/**
 * Return the TrackingFault2DelayTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingFault2DelayTxt()
{
    if (ivjTrackingFault2DelayTxt == null)
    {
        try
        {
            ivjTrackingFault2DelayTxt = new javax.swing.JTextField();
            ivjTrackingFault2DelayTxt.setName("TrackingFault2DelayTxt");
            // Bound in initialize to _PositionParams._FeedbackDifferenceShutdownDelay.
            ivjTrackingFault2DelayTxt.setBounds(210, 104, 65, 20);
    		ivjTrackingFault2DelayTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault2DelayTxt;
}

/**
 * Return the TrackingFault2ThresholdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingFault2ThresholdLbl()
{
    if (ivjTrackingFault2ThresholdLbl == null)
    {
        try
        {
            ivjTrackingFault2ThresholdLbl = new javax.swing.JLabel();
            ivjTrackingFault2ThresholdLbl.setName("TrackingFault2ThresholdLbl");
            ivjTrackingFault2ThresholdLbl.setText("Tracking Fault 2 Threshold:");
            ivjTrackingFault2ThresholdLbl.setBounds(12, 82, 184, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault2ThresholdLbl;
}

/**
 * Return the TrackingFault2ThresholdTxt property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getTrackingFault2ThresholdTxt()
{
    if (ivjTrackingFault2ThresholdTxt == null)
    {
        try
        {
            ivjTrackingFault2ThresholdTxt = new javax.swing.JTextField();
            ivjTrackingFault2ThresholdTxt.setName("TrackingFault2ThresholdTxt");
            // Bound in initialize to _PositionParams._FeedbackDifferenceShutdownThreshold.
            ivjTrackingFault2ThresholdTxt.setBounds(210, 79, 65, 20);
    		ivjTrackingFault2ThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFault2ThresholdTxt;
}

/**
 * Return the TrackingFaultLatchingChkBox property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getTrackingFaultLatchingChkBox()
{
    if (ivjTrackingFaultLatchingChkBox == null)
    {
        try
        {
            ivjTrackingFaultLatchingChkBox = new javax.swing.JCheckBox();
            ivjTrackingFaultLatchingChkBox.setName("TrackingFaultLatchingChkBox");
            ivjTrackingFaultLatchingChkBox.setSelected(true);
            // Bottom row of the dual section at y 182; bound to
            // _AlarmShutdownParams._FeedbackDifferencePersistence.
            ivjTrackingFaultLatchingChkBox.setText("Latch feedback tracking faults");
            ivjTrackingFaultLatchingChkBox.setBounds(12, 182, 222, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFaultLatchingChkBox;
}

/**
 * Return the TrackingFaultLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTrackingFaultLbl()
{
    if (ivjTrackingFaultLbl == null)
    {
        try
        {
            ivjTrackingFaultLbl = new javax.swing.JLabel();
            ivjTrackingFaultLbl.setName("TrackingFaultLbl");
            // Labels the radio group at y 128, which initialize binds to
            // _AlarmShutdownParams._FeedbackDifferenceCausesShutdown.
            ivjTrackingFaultLbl.setText("Tracking Fault 2 Response:");
            ivjTrackingFaultLbl.setBounds(12, 132, 157, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFaultLbl;
}

/**
 * Return the TrackingFaultRadioButtonGrp property value.
 * @return com.valsalor.gui.RadioButtonPanel
 */
private RadioButtonPanel getTrackingFaultRadioButtonGrp()
{
    if (ivjTrackingFaultRadioButtonGrp == null)
    {
        try
        {
            ivjTrackingFaultRadioButtonGrp = new RadioButtonPanel();
            ivjTrackingFaultRadioButtonGrp.setName("TrackingFaultRadioButtonGrp");
            ivjTrackingFaultRadioButtonGrp.setLayout(getTrackingFaultRadioButtonGrpGridLayout());
            ivjTrackingFaultRadioButtonGrp.setBounds(210, 128, 188, 22);
            String[] radioButtonList = new String[2];
            // Same Shutdown then Alarm order as the feedback fault group, and mapped to "1" and
            // "0" the same way.
            radioButtonList[0] = "Shutdown";
            radioButtonList[1] = "Alarm";
            ivjTrackingFaultRadioButtonGrp.setRadioButtonList(radioButtonList);
            // Preselects Alarm.
            ivjTrackingFaultRadioButtonGrp.setSelectedIndex(1);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjTrackingFaultRadioButtonGrp;
}


/**
 * Return the TrackingFaultRadioButtonGrpGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getTrackingFaultRadioButtonGrpGridLayout()
{
    java.awt.GridLayout ivjTrackingFaultRadioButtonGrpGridLayout = null;
    try {
        // Fresh one-row grid, so the two buttons split the 188 pixel strip into two columns.
        ivjTrackingFaultRadioButtonGrpGridLayout = new java.awt.GridLayout();
        ivjTrackingFaultRadioButtonGrpGridLayout.setColumns(2);
    } catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
    return ivjTrackingFaultRadioButtonGrpGridLayout;
}

/**
 * Return the VoltsLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getVoltsLbl()
{
    if (ivjVoltsLbl == null)
    {
        try
        {
            ivjVoltsLbl = new javax.swing.JLabel();
            ivjVoltsLbl.setName("VoltsLbl");
            // Units for the feedback range threshold field at y 29.
            ivjVoltsLbl.setText("V");
            ivjVoltsLbl.setBounds(280, 32, 35, 14);
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    }
    return ivjVoltsLbl;
}

/**
 * Receives each Throwable caught by the getters, initialize and getDualFeedbackPanel. The body is
 * empty, so the caller carries on and returns or uses its field as it stands.
 */
private void handleException(java.lang.Throwable exception)
{ 
}

/**
 * Initialize the class.
 */
private void initialize()
{
    try
    {
        // The 424 by 460 size is what main starts its frame from, before it adds the window
        // insets.
        setName("ConfigFeedbackPanel");
        setLayout(null);
        setSize(424, 460);
        // Each getter runs twice per statement; the second call returns the cached component, so
        // the constraint name belongs to the same instance being added.
        add(getGeneralPanel(), getGeneralPanel().getName());
        add(getDualFeedbackPanel(), getDualFeedbackPanel().getName());
        add(getExcitationPanel(), getExcitationPanel().getName());
        } catch (java.lang.Throwable ivjExc)
    	{
    		handleException(ivjExc);
    	}
    // Registered outside the try, so an exception from a controller constructor leaves the
    // constructor instead of reaching handleException. Each text field controller gets the field,
    // its caption label, its units label and the two decimal format, plus a dotted parameter path.
    addController(
    		new TextFieldController(
				getTrackingFault1DelayTxt(), 
				getTrackingFault1DelayLbl(),
				getSecondsLbl1(), 
				Constants.TWO_DECIMAL_FORMAT), 
		"_PositionParams._FeedbackDifferenceAlarmDelay", false);
	// Tracking fault 1 is bound to the ...Alarm... difference parameters, and tracking fault 2
	// below to the ...Shutdown... ones.
	addController(
		new TextFieldController(
			getTrackingFault1ThresholdTxt(), 
			getTrackingFault1ThresholdLbl(), 
			getPercentLbl1(), 
			Constants.TWO_DECIMAL_FORMAT), 
		"_PositionParams._FeedbackDifferenceAlarmThreshold", false);
    // The value array follows the button order: Shutdown at index 0 is written as "1" and Alarm at
    // index 1 as "0".
    addController(
		new RadioButtonController(
			getTrackingFaultRadioButtonGrp(), 
			new String[]{"1", "0"}), 
		"_AlarmShutdownParams._FeedbackDifferenceCausesShutdown", false);
    addController(
		new TextFieldController(
			getTrackingFault2DelayTxt(), 
			getTrackingFault2DelayLbl(), 
			getSecondsLbl2(), 
			Constants.TWO_DECIMAL_FORMAT), 
		"_PositionParams._FeedbackDifferenceShutdownDelay", false);
    addController(
		new TextFieldController(
			getTrackingFault2ThresholdTxt(), 
			getTrackingFault2ThresholdLbl(), 
			getPercentLbl2(), 
			Constants.TWO_DECIMAL_FORMAT), 
		"_PositionParams._FeedbackDifferenceShutdownThreshold", false);
    // Feedback fault latching goes to the persistence parameter under _AlarmShutdownParams.
    addController(
		new CheckBoxController(getFeedbackFaultLatchingChkBox(), true), 
		"_AlarmShutdownParams._FeedbackFaultPersistence", false);
    addController(
		new CheckBoxController(getTrackingFaultLatchingChkBox(), true), 
		"_AlarmShutdownParams._FeedbackDifferencePersistence", false);
    // Same Shutdown "1", Alarm "0" pairing as the tracking fault group, applied to the general
    // feedback fault response.
    addController(
		new RadioButtonController(
			getFeedbackFaultRadioButtonGrp(), 
			new String[]{"1", "0"}), 
		"_AlarmShutdownParams._FeedbackFaultCausesShutdown", false);
    // This is the only binding for the open wire box, and it uses the enable feedback variant of
    // the check box controller.
    addController(
    	new EnableFeedbackCheckBoxController(getFeedbackOpenWireCheckChkBx()), 
		"_FeedbackParams._FeedbackOpenWireCheckEnable", false);
    // Volts field; it is the only binding under _FeedbackParams besides the open wire check.
    addController(
		new TextFieldController(
			getFeedbackRangeThresholdTxt(), 
			getFeedbackRangeThresholdLbl(),
			getVoltsLbl(),
			Constants.TWO_DECIMAL_FORMAT), 
		"_FeedbackParams._FeedbackRangeThreshold", false);
    addController(
		new TextFieldController(
			getPositionRangeThresholdTxt(), 
			getPositionRangeThresholdLbl(), 
			getPercentLbl(), 
			Constants.TWO_DECIMAL_FORMAT), 
		"_PositionParams._PositionRangeThreshold", false);
    // Reversed relative to the fault groups: button 0 Higher Value gets "0" and button 1 Lower
    // Value gets "1".
    addController(
		new RadioButtonController(
			getMaxDiffSelectRadioButtonGrp(),
			new String[]{"0", "1"}), 
		"_PositionParams._FeedbackHighLowSelect", false);
		
	// Must match the child already inside the enable feedback holder, because switchPanel removes
	// _currentPanel from it. getGeneralPanel built that holder with this same cached default panel
	// earlier in initialize.
	_currentPanel = getDefaultPanel();
}

@Override
public void initializeControllers(Configuration config, ControllerWriteConstraintChangeListener constraintListener)
        throws InterruptedException
{
    // The excitation subpanel is wired first; an InterruptedException from any child
    // initializeControllers call leaves this method before the controller is built.
    getExcitationPanel().initializeControllers(config, constraintListener);
    
    // Panels the controller swaps into the enable feedback area
    EnableFeedbackSelectablePanel enableFeedbackSelectablePanel = new EnableFeedbackSelectablePanel();
    // Local to this call and initialized with the same config and constraint listener as the
    // selectable panel.
    EnableFeedbackDisabledPanel enableFeedbackDisistingPanel = new EnableFeedbackDisabledPanel();
    // Both swap panels get their configuration before the FeedbackDualPanelController receives
    // them.
    enableFeedbackSelectablePanel.initializeControllers(config, constraintListener);
    enableFeedbackDisistingPanel.initializeControllers(config, constraintListener);
    // Receives the namespace, this panel, both swap panels and the default panel, which is the
    // same instance _currentPanel starts as.
    _feedbackDualPanelController = new FeedbackDualPanelController(
    		config.getParameterNamespace(),
    		this,
    		enableFeedbackSelectablePanel, 
    		enableFeedbackDisistingPanel,
    		getDefaultPanel());
    // These PanelWithControllers calls run only after the child panels and the
    // FeedbackDualPanelController exist, and parametersAvailable runs last.
    addControllerValueChangeListener(config);
    setControllerWriteConstraintChangeListener(constraintListener);
    parametersAvailable(config.getParameterNamespace());
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
    try
    {
        // The platform look and feel is installed before any component is created.
        javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        javax.swing.JFrame frame = new javax.swing.JFrame();
        FeedbackDualPanel aFeedbackDualPanel;
        aFeedbackDualPanel = new FeedbackDualPanel();
        frame.setContentPane(aFeedbackDualPanel);
        // Starts at the panel's 424 by 460 size. The insets are read after show and added on, so
        // the content area keeps that size; for example, insets of 30 at the top and 8 on each
        // other side turn it into 440 by 498.
        frame.setSize(aFeedbackDualPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
                // Closing the window ends the whole JVM.
                System.exit(0);
            };
        });
        frame.show();
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                + insets.top + insets.bottom);
        frame.setVisible(true);
    } catch (java.lang.Throwable exception)
    {
        System.err.println("Exception occurred in main() of javax.swing.JPanel");
        // The message goes to System.err while the stack trace goes to System.out.
        exception.printStackTrace(System.out);
    }
}

/**
 * Replaces the child of the enable feedback holder with panel. panel must not be null, because its
 * sizes are set before it is added.
 */
public void switchPanel(JPanel panel)
{
	// Reference comparison; asking for the panel already shown returns without removing and
	// re-adding it.
	if (_currentPanel == panel)
		return;
		
	getEnableFeedbackPanel().remove(_currentPanel);
	// Sizes are read from the outgoing panel before _currentPanel is reassigned, so the incoming
	// panel inherits the footprint of the one it replaces.
	java.awt.Dimension preferred = _currentPanel.getPreferredSize();
	java.awt.Dimension minimum = _currentPanel.getMinimumSize();
	_currentPanel = panel;
	_currentPanel.setPreferredSize(preferred);
	_currentPanel.setMinimumSize(minimum);

	// Matches on the text of the class, for example "class ...EnableFeedbackDisabledPanel", so any
	// class whose name contains that text is cast and has setSelected(true) called on it.
	if (_currentPanel.getClass().toString().contains("EnableFeedbackDisabledPanel"))
		((EnableFeedbackDisabledPanel)_currentPanel).setSelected(true);

	// Added only after the size copy and selection; revalidate and repaint then refresh the new
	// child.
	getEnableFeedbackPanel().add(_currentPanel, java.awt.BorderLayout.CENTER);
	_currentPanel.revalidate();
	_currentPanel.repaint();
}

public void setDualFeedbackPanelVisibility(boolean value)
{
    // Shows or hides the section that getDualFeedbackPanel builds hidden; under the null layout
    // the other sections keep their positions either way.
    getDualFeedbackPanel().setVisible(value);
}

private PanelWithControllers getEnableFeedbackPanel()
{
	if (enableFeedbackPanel == null)
	{
		enableFeedbackPanel = new PanelWithControllers();
		// Placed at x 5, y 124 in the general section, 252 by 29. The null layout draws each
		// swapped-in child at its own bounds.
		enableFeedbackPanel.setBounds(5, 124, 252, 29);
		enableFeedbackPanel.setLayout(null);
		// The default panel is its first child, which is why initialize starts _currentPanel at
		// getDefaultPanel.
		enableFeedbackPanel.add(getDefaultPanel());
	}
	return enableFeedbackPanel;
}

private EnableFeedbackSelectablePanel getEnableFeedbackSelectablePanel()
{
	if (enableFeedbackSelectablePanel == null)
	{
		enableFeedbackSelectablePanel = new EnableFeedbackSelectablePanel();
		// Same 251 by 29 bounds at the origin as the default panel, so it fills the same holder
		// area when swapped in.
		enableFeedbackSelectablePanel.setBounds(0, 0, 251, 29);
		enableFeedbackSelectablePanel.setLayout(null);
	}
	return enableFeedbackSelectablePanel;
}

}
