/*
 * Builds a Swing panel with a fixed layout that holds an integral gain field, a dither current
 * field, a command trim check box and an embedded wind-up threshold sub-panel, binding the field
 * and check box controls to saved parameter paths through controllers registered with
 * addController. Private getters create each component on first call and cache it, so initialize
 * and the bindings share the same instances. setGainAdjustmentVisibility swaps the integral gain
 * row for a fieldbus notice at the same spot. Construction ends by creating a TunePanelController
 * for the panel and registering the panel with the application singleton for parameter
 * communication status changes.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedCheckBoxController;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Spc4TuneProportionalPanel extends PanelWithControllers implements TunePanel
{
    /**
     * Each component field stays null until its getter first runs, then holds the single instance
     * used for both layout and binding.
     */
    private JCheckBox  commandTrimEnableChkBx     = null;
    private JLabel     ditherCurrentLbl           = null;
    private JTextField ditherCurrentTxt           = null;
    private JLabel     ditherCurrentMaLbl         = null;
    private JLabel     controllerIntegralGainLbl  = null;
    private JTextField controllerIntegralGainTxt  = null;
    private JLabel     fieldbusGainAdjustmentLbl  = null;
    /**
     * Built lazily like the other components, but its getter also passes it to addSubPanel when it
     * is created.
     */
    private WindUpThresholdPanel windUpThresholdPanel = null;

    /**
     * Set at the end of initialize with this panel, and stays null if that construction is
     * interrupted.
     */
    private TunePanelController _tunePanelController;
    /**
     * JPanel constructor
     */
    public Spc4TuneProportionalPanel()
    {
        super();
        initialize();
    }
    /**
     * Return the CommandTrimEnableChkBx property value.
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getCommandTrimEnableChkBx()
    {
        if (commandTrimEnableChkBx == null)
        {
            try
            {
                commandTrimEnableChkBx = new JCheckBox();
                commandTrimEnableChkBx.setName("CommandTrimEnableChkBx");
                commandTrimEnableChkBx.setText("Command Trim Enable");
                // Sits on the third row at y 82, below dither current; its state is bound to the
                // command trim enable servo parameter in initialize.
                commandTrimEnableChkBx.setBounds(12, 82, 156, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return commandTrimEnableChkBx;
    }
    /**
     * Return the ControllerIntegralGainLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getControllerIntegralGainLbl()
    {
        if (controllerIntegralGainLbl == null)
        {
            try
            {
                controllerIntegralGainLbl = new JLabel();
                controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
                controllerIntegralGainLbl.setText("Controller Integral Gain:");
                // Shares y 32 with the fieldbus notice; setGainAdjustmentVisibility shows one of
                // them and hides the other.
                controllerIntegralGainLbl.setBounds(12, 32, 149, 14);
                controllerIntegralGainLbl.setEnabled(true);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return controllerIntegralGainLbl;
    }
    /**
     * Return the ControllerIntegralGainTxt property value.
     * @return javax.swing.JTextField
     */
    private JTextField getControllerIntegralGainTxt()
    {
        if (controllerIntegralGainTxt == null)
        {
            try
            {
                controllerIntegralGainTxt = new JTextField();
                controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
                controllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
                // Fields in this panel start at x 222, so this one spans 222 to 287 (222 + 65),
                // leaving the unit label at x 292.
                controllerIntegralGainTxt.setBounds(222, 29, 65, 20);
                controllerIntegralGainTxt.setEnabled(true);
                controllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return controllerIntegralGainTxt;
    }
    /**
     * Return the FieldbusGainAdjustmentLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getFieldbusGainAdjustmentLbl()
    {
        if (fieldbusGainAdjustmentLbl == null)
        {
            try
            {
                fieldbusGainAdjustmentLbl = new JLabel();
                fieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
                fieldbusGainAdjustmentLbl.setText("Gain adjustments are made from CANopen.");
                fieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
                // Hidden at creation, so the integral gain row shows first.
                fieldbusGainAdjustmentLbl.setVisible(false);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return fieldbusGainAdjustmentLbl;
    }
    /**
     * Return the DitherCurrentLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getDitherCurrentLbl()
    {
        if (ditherCurrentLbl == null)
        {
            try
            {
                ditherCurrentLbl = new JLabel();
                ditherCurrentLbl.setName("DitherCurrentLbl");
                ditherCurrentLbl.setText("Dither Current:");
                // Dither current takes the second row here, at y 57.
                ditherCurrentLbl.setBounds(12, 57, 95, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return ditherCurrentLbl;
    }
    
    /**
     * Return the DitherCurrentMaLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getDitherCurrentMaLbl()
    {
        if (ditherCurrentMaLbl == null)
        {
            try
            {
                ditherCurrentMaLbl = new JLabel();
                ditherCurrentMaLbl.setName("DitherCurrentMaLbl");
                ditherCurrentMaLbl.setText("mA");
                // x 292 is just past the text field's right edge at 287, and the 25-pixel width
                // ends at 317, inside the panel width of 332.
                ditherCurrentMaLbl.setBounds(292, 57, 25, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return ditherCurrentMaLbl;
    }
    /**
     * Return the DitherCurrentTxt property value.
     * @return javax.swing.JTextField
     */
    private JTextField getDitherCurrentTxt()
    {
        if (ditherCurrentTxt == null)
        {
            try
            {
                ditherCurrentTxt = new JTextField();
                ditherCurrentTxt.setName("DitherCurrentTxt");
                ditherCurrentTxt.setBackground(java.awt.SystemColor.control);
                ditherCurrentTxt.setBounds(222, 54, 65, 20);
                // Keeps the default enabled state, so dither current is editable.
                ditherCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return ditherCurrentTxt;
    }

    private WindUpThresholdPanel getWindUpThresholdPanel()
    {
    	// The null check means addSubPanel runs once, even though initialize calls this getter
    	// twice on the same line.
    	if(windUpThresholdPanel == null)
    	{
    		try
    		{
    			windUpThresholdPanel = new WindUpThresholdPanel();
    			windUpThresholdPanel.setName("WindUpThresholdPanel");
    			// Only the location is set here, below the check box row; this getter sets no
    			// size.
    			windUpThresholdPanel.setLocation(12, 105);
    			addSubPanel(windUpThresholdPanel);
    		}
    		catch(java.lang.Throwable exception)
    		{
    			// A failure is dropped, and the getter returns whatever the field holds, possibly
    			// null.
    			handleException(exception);
    		}
    	}
    	return windUpThresholdPanel;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {
    	// Eat exception
    }

    /**
     * Initializes connections
     */
    private void initialize()
    {
        try
        {
            setName("TunePropPanel");
            // With no layout manager, the bounds set in each getter fix positions, and setSize
            // fixes the panel at 332 by 250 pixels.
            setLayout(null);
            setSize(332, 250);
            // Each getter is called twice; the second call returns the cached component, so its
            // name becomes the add constraint for that same instance.
            add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
            add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
            add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
            add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
            add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
            add(getCommandTrimEnableChkBx(), getCommandTrimEnableChkBx().getName());
            add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
            add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
        }
        catch (Throwable exception)
        {
            // A failure while building or adding components is discarded, and execution still goes
            // on to the controller bindings below.
            handleException(exception);
        }
        //--- ADDED CONTROLLERS FOR BOUND COMPONENTS
        addController(new SavedTextFieldController(getControllerIntegralGainTxt(),
        					getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT, 5),
        		"_ServoParams._IntegralGain", true);

        // Integral gain is bound above with three decimals; dither current uses two decimals, its
        // mA unit label and the same driver parameter path as the proportional panel.
        addController(new SavedTextFieldController(getDitherCurrentTxt(),
							getDitherCurrentLbl(), getDitherCurrentMaLbl(),
							Constants.TWO_DECIMAL_FORMAT, 2),
				"_DriverParams._DitherCurrent", true);

        // The check box uses SavedCheckBoxController instead of a text field controller, bound to
        // the command trim enable servo parameter.
        addController(new SavedCheckBoxController(getCommandTrimEnableChkBx(), 5),
        					"_ServoParams._CommandTrimEnable",
        					true);

        // Registration follows the controller construction, so an InterruptedException from the
        // TunePanelController constructor skips both steps.
        try
		{
			_tunePanelController = new TunePanelController(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{
			// interrupted while setting up; the panel stays without the tune controller
		}
    }
	/**
     * main entrypoint - starts the part when it is run as an application
     * @param args java.lang.String[]
     */
    public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Spc4TuneProportionalPanel aSpc4TuneProportionalPanel;
            aSpc4TuneProportionalPanel = new Spc4TuneProportionalPanel();
            frame.setContentPane(aSpc4TuneProportionalPanel);
            // The frame first takes the panel's 332 by 250 size, then grows by the frame insets
            // after show so that its content area keeps that size.
            frame.setSize(aSpc4TuneProportionalPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0); }});
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // The message goes to standard error while the stack trace goes to standard output.
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
	/**
	 * Shows either the integral gain controls or the fieldbus notice, never both: true shows the
	 * label and field and hides the notice, and false does the reverse.
	 */
	public void setGainAdjustmentVisibility(boolean isVisible) 
	{
		getControllerIntegralGainLbl().setVisible(isVisible);
		getControllerIntegralGainTxt().setVisible(isVisible);
		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);
	}
}
