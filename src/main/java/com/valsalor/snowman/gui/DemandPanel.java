package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

/**
 * Panel showing the fieldbus and analog position demands.
 */
public class DemandPanel extends PanelWithControllers
{
    /**
     * These labels stay null until their getter first runs, so always reach them through the
     * getters rather than the fields.
     */
    private javax.swing.JLabel ivjAnalogActiveLbl = null;
    private javax.swing.JLabel ivjAnalogPositionDemandIdLbl = null;
    private javax.swing.JLabel ivjAnalogPositionDemandLbl = null;
    private javax.swing.JLabel ivjAnaPercentLbl = null;
    private LabelController _fieldbusPosDmdCtrlr;
    private LabelController _analogPosDmdCtrlr;
    private javax.swing.JLabel ivjFieldbusPositionDemandIdLbl = null;
    private javax.swing.JLabel ivjFieldbusPositionDemandLbl = null;
    private javax.swing.JLabel ivjFieldbusPercentLbl = null;
    private javax.swing.JLabel ivjFieldbusActiveLbl = null;

public DemandPanel() 
{
    super();
    // initialize() also registers this panel as a communication-status listener.
    initialize();
}

/**
 * Return the AnalogActiveLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getAnalogActiveLbl() {
    // Built on first call. handleException() swallows any error, so a failure here can leave the
    // label only partly set up, or null.
    if (ivjAnalogActiveLbl == null) {
        try {
            ivjAnalogActiveLbl = new javax.swing.JLabel();
            ivjAnalogActiveLbl.setName("AnalogActiveLbl");
            ivjAnalogActiveLbl.setText("Active");
            // The "Active" labels sit right of the percent column and stay hidden until
            // setFieldbusActive() is called.
            ivjAnalogActiveLbl.setBounds(248, 25, 35, 16);
            ivjAnalogActiveLbl.setEnabled(false);
            ivjAnalogActiveLbl.setVisible(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAnalogActiveLbl;
}

/**
 * Return the AnalogPositionDemandIdLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getAnalogPositionDemandIdLbl() {
    if (ivjAnalogPositionDemandIdLbl == null) {
        try {
            ivjAnalogPositionDemandIdLbl = new javax.swing.JLabel();
            ivjAnalogPositionDemandIdLbl.setName("AnalogPositionDemandIdLbl");
            ivjAnalogPositionDemandIdLbl.setText("Analog Position Demand:");
            ivjAnalogPositionDemandIdLbl.setBounds(0, 25, 165, 16);
            ivjAnalogPositionDemandIdLbl.setEnabled(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAnalogPositionDemandIdLbl;
}

/**
 * Return the AnalogPositionDemandLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getAnalogPositionDemandLbl() {
    if (ivjAnalogPositionDemandLbl == null) {
        try {
            ivjAnalogPositionDemandLbl = new javax.swing.JLabel();
            ivjAnalogPositionDemandLbl.setName("AnalogPositionDemandLbl");
            ivjAnalogPositionDemandLbl.setText("?");
            ivjAnalogPositionDemandLbl.setBounds(169, 25, 50, 16);
            ivjAnalogPositionDemandLbl.setEnabled(false);
            ivjAnalogPositionDemandLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAnalogPositionDemandLbl;
}

/**
 * Return the AnaPercentLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getAnaPercentLbl() {
    if (ivjAnaPercentLbl == null) {
        try {
            ivjAnaPercentLbl = new javax.swing.JLabel();
            ivjAnaPercentLbl.setName("AnaPercentLbl");
            ivjAnaPercentLbl.setText("%");
            ivjAnaPercentLbl.setBounds(225, 25, 15, 16);
            ivjAnaPercentLbl.setEnabled(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjAnaPercentLbl;
}

/**
 * Return the FieldbusActiveLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getFieldbusActiveLbl() {
    if (ivjFieldbusActiveLbl == null) {
        try {
            ivjFieldbusActiveLbl = new javax.swing.JLabel();
            ivjFieldbusActiveLbl.setName("FieldbusActiveLbl");
            ivjFieldbusActiveLbl.setText("Active");
            ivjFieldbusActiveLbl.setBounds(248, 0, 35, 16);
            ivjFieldbusActiveLbl.setEnabled(false);
            ivjFieldbusActiveLbl.setVisible(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjFieldbusActiveLbl;
}

/**
 * Return the FieldbusPositionDemandIdLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getFieldbusPositionDemandIdLbl() {
    if (ivjFieldbusPositionDemandIdLbl == null) {
        try {
            ivjFieldbusPositionDemandIdLbl = new javax.swing.JLabel();
            ivjFieldbusPositionDemandIdLbl.setName("FieldbusPositionDemandIdLbl");
            ivjFieldbusPositionDemandIdLbl.setText("DeviceNet Position Demand:");
            ivjFieldbusPositionDemandIdLbl.setBounds(0, 0, 165, 16);
            ivjFieldbusPositionDemandIdLbl.setEnabled(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjFieldbusPositionDemandIdLbl;
}

/**
 * Return the FieldbusPositionDemandLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getFieldbusPositionDemandLbl() {
    if (ivjFieldbusPositionDemandLbl == null) {
        try {
            ivjFieldbusPositionDemandLbl = new javax.swing.JLabel();
            ivjFieldbusPositionDemandLbl.setName("FieldbusPositionDemandLbl");
            ivjFieldbusPositionDemandLbl.setText("?");
            ivjFieldbusPositionDemandLbl.setBounds(169, 0, 50, 16);
            ivjFieldbusPositionDemandLbl.setEnabled(false);
            ivjFieldbusPositionDemandLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjFieldbusPositionDemandLbl;
}

/**
 * Return the FieldbusPercentLbl property value.
 * @return javax.swing.JLabel
 */
/* WARNING:  THIS METHOD IS GENERATED. DO NOT MODIFY.  */
private javax.swing.JLabel getFieldbusPercentLbl() {
    if (ivjFieldbusPercentLbl == null) {
        try {
            ivjFieldbusPercentLbl = new javax.swing.JLabel();
            ivjFieldbusPercentLbl.setName("FieldbusPercentLbl");
            ivjFieldbusPercentLbl.setText("%");
            ivjFieldbusPercentLbl.setBounds(225, 0, 15, 16);
            ivjFieldbusPercentLbl.setEnabled(false);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjFieldbusPercentLbl;
}

/**
 * Called whenever building a component throws an exception; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
/* WARNING:  THIS METHOD WILL BE REGENERATED. */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Initializes the components and their controllers.
 */
/* WARNING:  THIS METHOD WILL BE REGENERATED. */
private void initialize() {
    try {
        setName("DemandPanel");
        setOpaque(true);
        // The null layout means the setBounds() coordinates in the getters are absolute. The
        // fieldbus row is at y=0 and the analog row at y=25. The columns are id at x=0 (165 wide),
        // value at x=169 (50), "%" at x=225, and "Active" at x=248.
        setLayout(null);
        // 283 = 248 + 35, the right edge of the "Active" labels. 41 = 25 + 16, the bottom of the
        // analog row.
        setSize(283, 41);
        add(getFieldbusPositionDemandIdLbl(), getFieldbusPositionDemandIdLbl().getName());
        add(getFieldbusActiveLbl(), getFieldbusActiveLbl().getName());
        add(getFieldbusPositionDemandLbl(), getFieldbusPositionDemandLbl().getName());
        add(getFieldbusPercentLbl(), getFieldbusPercentLbl().getName());
        add(getAnaPercentLbl(), getAnaPercentLbl().getName());
        add(getAnalogPositionDemandLbl(), getAnalogPositionDemandLbl().getName());
        add(getAnalogActiveLbl(), getAnalogActiveLbl().getName());
        add(getAnalogPositionDemandIdLbl(), getAnalogPositionDemandIdLbl().getName());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
    // Each value label is driven by a LabelController bound to the named parameter, together with
    // its id, percent and active labels, and shown to two decimals.
    addController(new LabelController(getFieldbusPositionDemandLbl(), getFieldbusPositionDemandIdLbl(), getFieldbusPercentLbl(), getFieldbusActiveLbl(), Constants.TWO_DECIMAL_FORMAT), "_FieldbusPositionDemand", true);
    addController(new LabelController(getAnalogPositionDemandLbl(), getAnalogPositionDemandIdLbl(), getAnaPercentLbl(), getAnalogActiveLbl(), Constants.TWO_DECIMAL_FORMAT), "_AnalogPositionDemand", true);
    // add controller class to keep demands updated
    try{
    	// If interrupted, registration is skipped silently and the panel gets no
    	// communication-status callbacks.
    	Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
    }
    catch( InterruptedException e )
    {
    	// no error handling
    }
}

/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
    try
    {
        javax.swing.JFrame frame = new javax.swing.JFrame();
        DemandPanel aDemandPanel;
        aDemandPanel = new com.valsalor.snowman.gui.DemandPanel();
        frame.setContentPane(aDemandPanel);
        frame.setSize(aDemandPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() 
        {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
                System.exit(0);
            }
        });
        // The frame is shown before its insets are read, because insets are only known once the
        // frame is displayable. Growing the frame by the insets leaves the content area at 283x41.
        frame.show();
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    }
    catch (java.lang.Throwable exception)
    {
        System.err.println("Exception occurred in main() of javax.swing.JPanel");
        exception.printStackTrace(System.out);
    }
}

/**
 * This sets whether the Fieldbus (DeviceNet) or the Analog
 * position demand is shown as active.
 * @param newValue True sets the fieldbus as active. False
 * sets the analog as active.
 */
public void setFieldbusActive( boolean newValue )
{
    // set the active label on or off.
    getAnalogActiveLbl().setVisible( !newValue );
    // Exactly one "Active" label is visible afterwards. The visibility of the other labels is not
    // changed.
    getFieldbusActiveLbl().setVisible( newValue );
}

/**
 * Shows just Fieldbus labels and makes the analog ones invisible. Or
 * if false, makes the Fieldbus labels invisible and shows the analog
 * ones. Both active labels are hidden.
 * @param newValue True shows just Fieldbus; false shows analogs.
 */
public void setFieldbusOnlyVisibility( boolean newValue )
{
    getAnalogPositionDemandIdLbl().setVisible( !newValue );
    getAnalogPositionDemandLbl().setVisible( !newValue );
    getAnaPercentLbl().setVisible( !newValue );
    
    getFieldbusPositionDemandIdLbl().setVisible( newValue );
    getFieldbusPositionDemandLbl().setVisible( newValue );
    getFieldbusPercentLbl().setVisible( newValue );
    
    // Only one source's row is shown, so neither "Active" marker applies.
    getAnalogActiveLbl().setVisible( false );
    getFieldbusActiveLbl().setVisible( false );
}

/**
 * Shows both analog and Fieldbus position demand components if
 * they are not showing. If they are already showing, calling
 * this has no effect.
 */
public void showFieldbusAndAnalog()
{
    // The "Active" labels are left unchanged. Callers set them afterwards with
    // setFieldbusActive().
    getAnalogPositionDemandIdLbl().setVisible( true );
    getAnalogPositionDemandLbl().setVisible( true );
    getAnaPercentLbl().setVisible( true );
    
    getFieldbusPositionDemandIdLbl().setVisible( true );
    getFieldbusPositionDemandLbl().setVisible( true );
    getFieldbusPercentLbl().setVisible( true );
}
}
