/*
 * Builds a Swing panel with a fixed layout that holds a proportional gain field, a dither current
 * field and an actuator null current field, and binds each field to a saved parameter path through
 * SavedTextFieldController instances registered with the parent's addController. Private getters
 * create each component on first call and cache it in a field, so initialize and the controller
 * bindings share the same instances. setGainAdjustmentVisibility swaps the gain label and field
 * for a fieldbus notice at the same position. Construction ends by creating a TunePanelController
 * for the panel and registering the panel with the application singleton for parameter
 * communication status changes.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Spc4TunePPanel extends PanelWithControllers implements TunePanel
{
    /**
     * Each component field stays null until its getter first runs, then holds the one instance
     * used for both layout and controller binding.
     */
    private JLabel     controllerPropGainLbl      = null;
    private JTextField controllerPropGainTxt      = null;
    private JLabel     ditherCurrentLbl           = null;
    private JTextField ditherCurrentTxt           = null;
    private JLabel     ditherCurrentMaLbl         = null;
    private JLabel     actNullCurrentLbl          = null;
    private JLabel     actNullCurrentMaLbl        = null;
    private JTextField actNullCurrentTxt          = null;
    private JLabel     fieldbusGainAdjustmentLbl  = null;
    
    /**
     * Set at the end of initialize with this panel, and stays null if that construction is
     * interrupted.
     */
    private TunePanelController _tunePanelController;
    /**
     * JPanel constructor
     */
    public Spc4TunePPanel()
    {
        super();
        // All components, bindings and listener registration are set up here in the constructor
        // rather than deferred until display.
        initialize();
    }
    /**
     * Return the ActNullCurrentLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getActNullCurrentLbl()
    {
        // The label is built only on the first call; if any step throws, handleException discards
        // it and the field may be left null or partly configured for the add call in initialize.
        if (actNullCurrentLbl == null)
        {
            try
            {
                actNullCurrentLbl = new JLabel();
                actNullCurrentLbl.setName("ActNullCurrentLbl");
                actNullCurrentLbl.setText("Actuator Null Current:");
                // Bounds are absolute because initialize sets a null layout: labels start at x 12
                // and the matching text fields at x 190.
                actNullCurrentLbl.setBounds(12, 57, 120, 14);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return actNullCurrentLbl;
    }
    /**
     * Return the ActNullCurrentMaLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getActNullCurrentMaLbl()
    {
        if (actNullCurrentMaLbl == null)
        {
            try
            {
                actNullCurrentMaLbl = new JLabel();
                actNullCurrentMaLbl.setName("ActNullCurrentMaLbl");
                actNullCurrentMaLbl.setText("mA");
                // x 260 places the unit just right of the text field, which spans 190 to 255 (190
                // + 65).
                actNullCurrentMaLbl.setBounds(260, 56, 21, 16);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return actNullCurrentMaLbl;
    }
    /**
     * Return the ActNullCurrentTxt property value.
     * @return javax.swing.JTextField
     */
    private JTextField getActNullCurrentTxt()
    {
        if (actNullCurrentTxt == null)
        {
            try
            {
                actNullCurrentTxt = new JTextField();
                actNullCurrentTxt.setName("ActNullCurrentTxt");
                actNullCurrentTxt.setBackground(java.awt.SystemColor.control);
                actNullCurrentTxt.setBounds(190, 54, 65, 20);
                // Created disabled, so the user cannot type into the actuator null current unless
                // something enables it later.
                actNullCurrentTxt.setEnabled(false);
                actNullCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return actNullCurrentTxt;
    }
    /**
     * Return the ControllerPropGainLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getControllerPropGainLbl()
    {
        if (controllerPropGainLbl == null)
        {
            try
            {
                controllerPropGainLbl = new JLabel();
                controllerPropGainLbl.setName("ControllerPropGainLbl");
                controllerPropGainLbl.setText("Controller Proportional Gain:");
                // Shares y 32 with the fieldbus notice, which takes over this row when gain
                // adjustment is hidden.
                controllerPropGainLbl.setBounds(12, 32, 178, 14);
                controllerPropGainLbl.setEnabled(true);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return controllerPropGainLbl;
    }

    private JTextField getControllerPropGainTxt()
    {
        if (controllerPropGainTxt == null)
        {
            try
            {
                controllerPropGainTxt = new JTextField();
                controllerPropGainTxt.setName("ControllerPropGainTxt");
                controllerPropGainTxt.setBackground(java.awt.SystemColor.control);
                controllerPropGainTxt.setBounds(190, 29, 65, 20);
                controllerPropGainTxt.setEnabled(true);
                // Right alignment puts the numbers against the unit labels at x 260.
                controllerPropGainTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return controllerPropGainTxt;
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
                // Hidden at creation, so the proportional gain controls show in this row until
                // setGainAdjustmentVisibility(false) is called.
                fieldbusGainAdjustmentLbl.setVisible(false);
            }
            catch (Throwable exception)
            {
                // The throwable is dropped, and the getter returns whatever the field holds at
                // that point.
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
                ditherCurrentLbl.setBounds(12, 82, 95, 14);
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
                ditherCurrentMaLbl.setBounds(260, 82, 25, 14);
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
                ditherCurrentTxt.setBounds(190, 79, 65, 20);
                // Unlike the actuator null current field, this one keeps the default enabled
                // state, so dither current is editable.
                ditherCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (Throwable exception)
            {
                handleException(exception);
            }
        }
        return ditherCurrentTxt;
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
            setName("TunePPanel");
            // With no layout manager, each component's own setBounds fixes its position, and
            // setSize fixes the panel at 295 by 212 pixels.
            setLayout(null);
            setSize(295, 212);
            // Each getter is called twice; the second call returns the cached component, so its
            // name becomes the add constraint for that same instance.
            add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
            add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
            add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
            add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
            add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
            add(getActNullCurrentLbl(), getActNullCurrentLbl().getName());
            add(getActNullCurrentTxt(), getActNullCurrentTxt().getName());
            add(getActNullCurrentMaLbl(), getActNullCurrentMaLbl().getName());
            add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
        }
        catch (Throwable exception)
        {
            // A failure while building or adding components is discarded, and execution still goes
            // on to the controller bindings below.
            handleException(exception);
        }
        //--- ADDED CONTROLLERS FOR BOUND COMPONENTS
        addController(new SavedTextFieldController(getControllerPropGainTxt(),
        					getControllerPropGainLbl(), Constants.THREE_DECIMAL_FORMAT, 5),
        		"_ServoParams._ProportionalGain", true);

        // Dither current is bound with its mA unit label and two decimals, while the proportional
        // gain binding above uses three decimals; the getters return the components already added
        // to the panel.
        addController(new SavedTextFieldController(getDitherCurrentTxt(),
							getDitherCurrentLbl(), getDitherCurrentMaLbl(),
							Constants.TWO_DECIMAL_FORMAT, 2),
				"_DriverParams._DitherCurrent", true);

        // The actuator null current field is bound to its driver parameter path even though it was
        // created disabled.
        addController(new SavedTextFieldController(getActNullCurrentTxt(),
							getActNullCurrentLbl(), getActNullCurrentMaLbl(),
							Constants.TWO_DECIMAL_FORMAT, 2),
				"_DriverParams._ActuatorNullCurrent", true);

        // Registration follows the controller construction, so an InterruptedException from the
        // TunePanelController constructor skips both steps.
        try
		{
			_tunePanelController = new TunePanelController(this);
			// The panel itself is passed as the listener for parameter communication status
			// changes.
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
            TunePILeadLagPanel aTunePILeadLagPanel;
            aTunePILeadLagPanel = new TunePILeadLagPanel();
            frame.setContentPane(aTunePILeadLagPanel);
            frame.setSize(aTunePILeadLagPanel.getSize());
            // Closing the window ends the whole JVM.
            frame.addWindowListener(new java.awt.event.WindowAdapter() {public void windowClosing(java.awt.event.WindowEvent e) {System.exit(0); }});
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Insets are read only after show, once the frame exists on screen; adding them grows
            // the frame so its content area keeps the panel's size, for example insets of 30 on
            // top and 8 elsewhere turn 300 by 200 into 316 by 238.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            // The message goes to standard error while the stack trace goes to standard output.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
	/**
	 * Shows either the gain controls or the fieldbus notice, never both: true shows the label and
	 * field and hides the notice, and false does the reverse in the same row.
	 */
	public void setGainAdjustmentVisibility(boolean isVisible) 
	{
		getControllerPropGainLbl().setVisible(isVisible);
		getControllerPropGainTxt().setVisible(isVisible);
		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);
	}
}
