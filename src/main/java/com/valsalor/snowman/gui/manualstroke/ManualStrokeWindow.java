/*
 * Builds the manual stroke frame from a BorderLayout content pane that holds a status panel at the
 * bottom and an absolutely laid out center panel. The center panel holds the header, demand
 * caption, two setpoint panels, position display, actuator current row, a placeholder feedback
 * panel and two separators. Every child is created lazily by its getter, so the single
 * setContentPane call in initialize builds the whole tree through getBlankWindowContentPane and
 * getCenterPanel. initialize then groups the setpoint radio buttons, creates
 * ManualStrokeWindowController, and attaches controllers for actuator current, position, feedback
 * and the demand caption. The window passes itself as the container to FeedbackPanelController,
 * and setFeedbackVoltagePanel swaps whichever feedback panel sits in the placeholder slot.
 */
package com.valsalor.snowman.gui.manualstroke;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.application.Spc1;
import com.valsalor.snowman.gui.OnlineHeaderPanel;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;
import com.valsalor.snowman.gui.Spc1StatusPanel;
import com.valsalor.snowman.gui.calibration.ManualSetpointPanel;
import com.valsalor.snowman.gui.feedbackvoltage.FeedbackPanelController;
import com.valsalor.snowman.gui.feedbackvoltage.FeedbackVoltagePanelContainer;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window used to perform a manual stroke of the actuator. Provides the capability
 * to manually set the actuator position and retrieve position and current
 * feedback.
 */
public class ManualStrokeWindow extends JFrame implements FeedbackVoltagePanelContainer
{
    /**
     * Stays null when the no-argument constructor is used, and is passed unchanged to
     * ManualStrokeWindowController during initialize.
     */
    private Spc1 _controlApp;
    
    private PositionPanelController _positionPanelController;
    private FeedbackPanelController _feedbackPanelController;
    
    private ManualStrokeWindowController _manualStrokeWindowController;
    
    /**
     * Holds the feedback panel that currently occupies the feedback slot in the center panel. It
     * starts as the default placeholder, and each replacement inherits its bounds.
     */
    private JPanel _currentFeedbackVoltagePanel;
    
    private javax.swing.JPanel blankWindowContentPane = null;
    private PositionPanel positionPanel = null;
    private Spc1StatusPanel statusPanel = null;
    private OnlineHeaderPanel onlineHeaderPanel = null;
    private javax.swing.JLabel actuatorCurrentIdLbl = null;
    private javax.swing.JLabel actuatorCurrentLbl = null;
    private javax.swing.JLabel actuatorCurrentMaLbl = null;
    private javax.swing.JLabel demandLbl = null;
    private javax.swing.JSeparator separator1 = null;
    private javax.swing.JSeparator separator2 = null;
    private javax.swing.JPanel defaultFeedbackVoltagePanel = null;
    private ManualSetpointPanel manualSetpoint1Panel = null;
    private ManualSetpointPanel manualSetpoint2Panel = null;
    /**
     * Makes the two setpoint radio buttons mutually exclusive.
     */
    ButtonGroup _buttonGroup;
    /**
     * Wraps the demand caption and is registered for communication status changes in initialize.
     */
    private JComponentController _componentController;
    private PanelWithControllers centerPanel = null;

/**
 * Used by main for a standalone preview. The control application is not set here.
 */
public ManualStrokeWindow() throws InterruptedException
{
    super();
    initialize();
}
    
public ManualStrokeWindow(Spc1 controlApp) throws InterruptedException
{
    super();
    // The control application is assigned before initialize because initialize hands it to the
    // window controller.
    _controlApp = controlApp;
    initialize();
}
    
/**
 * Return the ActuatorCurrentIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentIdLbl()
{
    if (actuatorCurrentIdLbl == null) {
        try {
            actuatorCurrentIdLbl = new javax.swing.JLabel();
            actuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
            actuatorCurrentIdLbl.setText("Actuator Current:");
            // The actuator current row sits at y 205: the caption spans x 226 to 326, the value
            // spans 390 to 445 and "mA" spans 451 to 472. All three start disabled.
            actuatorCurrentIdLbl.setBounds( 226, 205, 100, 16 );
            actuatorCurrentIdLbl.setEnabled( false );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return actuatorCurrentIdLbl;
}
    
/**
 * Return the ActuatorCurrentLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentLbl()
{
    if (actuatorCurrentLbl == null) {
        try {
            actuatorCurrentLbl = new javax.swing.JLabel();
            actuatorCurrentLbl.setName("ActuatorCurrentLbl");
            // The value is right-aligned and shows "?" as its initial text.
            actuatorCurrentLbl.setText("?");
            actuatorCurrentLbl.setBounds( 390, 205, 55, 16 );
            actuatorCurrentLbl.setEnabled( false );
            actuatorCurrentLbl.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return actuatorCurrentLbl;
}
    
/**
 * Return the ActuatorCurrentMaLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getActuatorCurrentMaLbl()
{
    if (actuatorCurrentMaLbl == null) {
        try {
            actuatorCurrentMaLbl = new javax.swing.JLabel();
            actuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
            actuatorCurrentMaLbl.setText("mA");
            actuatorCurrentMaLbl.setBounds( 451, 205, 21, 16 );
            actuatorCurrentMaLbl.setEnabled( false );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return actuatorCurrentMaLbl;
}
    
/**
 * Return the BlankWindowContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getBlankWindowContentPane()
{
    if (blankWindowContentPane == null) {
        try {
            blankWindowContentPane = new javax.swing.JPanel();
            blankWindowContentPane.setName("BlankWindowContentPane");
            blankWindowContentPane.setLayout(new BorderLayout());
            // The status panel takes the bottom edge, and the center panel fills the rest of the
            // window.
            this.getBlankWindowContentPane().add(getStatusPanel(), "South");
            this.getBlankWindowContentPane().add(getCenterPanel(), "Center");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return blankWindowContentPane;
}
    
/**
 * Return the CenterPanel property value.
 * @return PanelWithControllers
 */
private PanelWithControllers getCenterPanel()
{
    if (centerPanel == null) {
        try {
            centerPanel = new PanelWithControllers();
            centerPanel.setName("CenterPanel");
            // A null layout means every child's own setBounds fixes its place in the 520-wide
            // window.
            centerPanel.setLayout(null);
            this.getCenterPanel().add(getOnlineHeaderPanel(), getOnlineHeaderPanel().getName());
            this.getCenterPanel().add(getDemandLbl(), getDemandLbl().getName());
            this.getCenterPanel().add(getManualSetpoint1Panel(), getManualSetpoint1Panel().getName());
            this.getCenterPanel().add(getManualSetpoint2Panel(), getManualSetpoint2Panel().getName());
            this.getCenterPanel().add(getPositionPanel(), getPositionPanel().getName());
            this.getCenterPanel().add(getActuatorCurrentIdLbl(), getActuatorCurrentIdLbl().getName());
            this.getCenterPanel().add(getActuatorCurrentLbl(), getActuatorCurrentLbl().getName());
            this.getCenterPanel().add(getActuatorCurrentMaLbl(), getActuatorCurrentMaLbl().getName());
            // The placeholder is added like any other child so that setFeedbackVoltagePanel can
            // later find and remove it.
            this.getCenterPanel().add(getDefaultFeedbackVoltagePanel(), getDefaultFeedbackVoltagePanel().getName());
            this.getCenterPanel().add(getSeparator1(), getSeparator1().getName());
            this.getCenterPanel().add(getSeparator2(), getSeparator2().getName());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return centerPanel;
}
    
/**
 * Return the DefaultFeedbackVoltagePanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getDefaultFeedbackVoltagePanel()
{
    if (defaultFeedbackVoltagePanel == null) {
        try {
            defaultFeedbackVoltagePanel = new javax.swing.JPanel();
            defaultFeedbackVoltagePanel.setName("DefaultFeedbackVoltagePanel");
            defaultFeedbackVoltagePanel.setLayout(null);
            // These bounds, 270 by 70 at (224, 256), match the size that
            // Spc4FeedbackSingleInputPanel sets for itself. setFeedbackVoltagePanel copies them
            // onto any replacement panel.
            defaultFeedbackVoltagePanel.setBounds( 224, 256, 270, 70 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return defaultFeedbackVoltagePanel;
}
    
/**
 * Return the DemandLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDemandLbl()
{
    if (demandLbl == null) {
        try {
            demandLbl = new javax.swing.JLabel();
            demandLbl.setName("DemandLbl");
            demandLbl.setText("Demand (%)");
            // The caption sits above the two setpoint panels in the left column.
            demandLbl.setBounds( 41, 130, 73, 16 );
            demandLbl.setEnabled( false );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return demandLbl;
}
    
/**
 * Return the ManualSetpoint1Panel property value.
 * @return ManualSetpointPanel
 */
private ManualSetpointPanel getManualSetpoint1Panel()
{
    if (manualSetpoint1Panel == null) {
        try {
            manualSetpoint1Panel = new ManualSetpointPanel();
            manualSetpoint1Panel.setName("ManualSetpoint1Panel");
            // Setpoint 1 spans y 156 to 210, and setpoint 2 starts at y 230, leaving a 20-pixel
            // gap between them.
            manualSetpoint1Panel.setBounds( 41, 156, 120, 54 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return manualSetpoint1Panel;
}
    
/**
 * Return the ManualSetpoint2Panel property value.
 * @return ManualSetpointPanel
 */
private ManualSetpointPanel getManualSetpoint2Panel()
{
    if (manualSetpoint2Panel == null) {
        try {
            manualSetpoint2Panel = new ManualSetpointPanel();
            manualSetpoint2Panel.setName("ManualSetpoint2Panel");
            manualSetpoint2Panel.setBounds( 41, 230, 120, 54 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return manualSetpoint2Panel;
}
    
/**
 * Return the OnlineHeaderPanel property value.
 * @return OnlineHeaderPanel
 */
private OnlineHeaderPanel getOnlineHeaderPanel()
{
    if (onlineHeaderPanel == null) {
        try {
            onlineHeaderPanel = new OnlineHeaderPanel();
            onlineHeaderPanel.setName("OnlineHeaderPanel");
            // The header spans y 22 to 88 across the top, above the horizontal separator at y 104.
            onlineHeaderPanel.setBounds( 13, 22, 503, 66 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return onlineHeaderPanel;
}
    
/**
 * Return the PositionPanel property value.
 * @return PositionPanel
 */
private PositionPanel getPositionPanel()
{
    if (positionPanel == null) {
        try {
            positionPanel = new PositionPanel();
            positionPanel.setName("PositionPanel");
            positionPanel.setBounds( 226, 130, 240, 66 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return positionPanel;
}
    
/**
 * Return the Separator1 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getSeparator1()
{
    if (separator1 == null) {
        try {
            separator1 = new javax.swing.JSeparator();
            separator1.setName("Separator1");
            // The separator runs from x 5 to 515, splitting the header from the controls below.
            separator1.setBounds( 5, 104, 510, 2 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return separator1;
}
    
/**
 * Return the Separator2 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getSeparator2()
{
    if (separator2 == null) {
        try {
            separator2 = new javax.swing.JSeparator();
            separator2.setName("Separator2");
            // This vertical line at x 197 divides the left column, whose setpoints end at x 161,
            // from the right column, which starts at x 224.
            separator2.setBounds( 197, 116, 2, 250 );
            separator2.setOrientation( javax.swing.SwingConstants.VERTICAL );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return separator2;
}
    
/**
 * Return the StatusPanel property value.
 * @return Spc1StatusPanel
 */
private Spc1StatusPanel getStatusPanel()
{
    if (statusPanel == null) {
        try {
            statusPanel = new Spc1StatusPanel();
            statusPanel.setName("StatusPanel");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return statusPanel;
}
/**
 * The body is empty, so failures in the getters or in initialize's layout block are discarded and
 * setup continues.
 */
private void handleException(Throwable exception)
{
}

/**
 * Initializes the window, its controllers and the communication listeners.
 */
private void initialize() throws InterruptedException
{
    try {
        setName("ManualStrokeWindow");
        // Closing does nothing by default, so the only close handling is the controller's
        // windowClosing listener, which sends NO_REQUEST, saves the position and disposes the
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        setSize(520, 397);
        setTitle("Manual Stroke");
        // This call builds the entire component tree through the lazy getters.
        setContentPane(getBlankWindowContentPane());
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
    
    // The icon is loaded as a classpath resource through this class.
    setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/ServiceTool.gif")));
    
    // setFeedbackVoltagePanel reads this field's bounds. It must therefore be set before
    // FeedbackPanelController receives this window as its container.
    _currentFeedbackVoltagePanel = getDefaultFeedbackVoltagePanel();
    
    // Grouping the buttons lets only one of the two setpoint panels have its radio button selected
    // at a time.
    _buttonGroup = new ButtonGroup();
    _buttonGroup.add(getManualSetpoint1Panel().getRadioButton());
    _buttonGroup.add(getManualSetpoint2Panel().getRadioButton());
    
    try
    {
        // The controller is created first in this block. If it is interrupted, none of the
        // controllers below are created, and an error dialog is shown instead.
        _manualStrokeWindowController = new ManualStrokeWindowController(this, _controlApp);
        
        // The returned namespace is not used.
        Application.getSingleton().getParameterNamespace();
        // The actuator current comes from "_ActuatorCurrent" and is shown with two decimals. Its
        // controller belongs to the center panel, which is registered below for status changes.
        this.getCenterPanel().addController(new LabelController(getActuatorCurrentLbl(),
                                                               getActuatorCurrentIdLbl(),
                                                               getActuatorCurrentMaLbl(),
                                                               Constants.TWO_DECIMAL_FORMAT),
                                            "_ActuatorCurrent",
                                            true);
                                            
        _positionPanelController = new PositionPanelController(getPositionPanel());
        _feedbackPanelController = new FeedbackPanelController(getDefaultFeedbackVoltagePanel(), this);
        
        _componentController = new JComponentController(new JComponent[] { getDemandLbl() });
        
        // Both setpoint panels report write constraint changes to the status panel at the bottom
        // of the window.
        getManualSetpoint1Panel().setControllerWriteConstraintChangeListener(getStatusPanel());
        getManualSetpoint2Panel().setControllerWriteConstraintChangeListener(getStatusPanel());
        
        // The center panel and the demand caption's controller both receive communication status
        // changes from the application.
        Application.getSingleton().addParameterCommunicationStatusChangedListener(getCenterPanel());
        Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
    }
    catch (InterruptedException ex)
    {
        // Reached only on interruption during controller setup. The window remains built but has
        // no live controllers.
        Application app = Application.getSingleton();
        app.showErrorDialog(this, "Application Initialization Error");
    }
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
    // Previews the window with the no-argument constructor, and exits the JVM when the window
    // closes.
    try
    {
        ManualStrokeWindow aManualStrokeWindow;
        aManualStrokeWindow = new ManualStrokeWindow();
        aManualStrokeWindow.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            }
        });
        aManualStrokeWindow.show();
        // The insets are read after show and added to the 520 by 397 size, so decorations do not
        // shrink the content area.
        java.awt.Insets insets = aManualStrokeWindow.getInsets();
        aManualStrokeWindow.setSize(aManualStrokeWindow.getWidth() + insets.left + insets.right, aManualStrokeWindow.getHeight() + insets.top + insets.bottom);
        aManualStrokeWindow.setVisible(true);
    } 
    catch (Throwable exception)
    {
        System.err.println("Exception occurred in main() of com.valsalor.snowman.gui.BlankWindow");
        exception.printStackTrace(System.out);
    }
}
/* (non-Javadoc)
 * @see com.valsalor.snowman.gui.feedbackvoltage.FeedbackVoltagePanelContainer#setFeedbackVoltagePanel(javax.swing.JPanel)
 */
public void setFeedbackVoltagePanel(JPanel feedbackVoltagePanel)
{
    // The old panel's bounds are captured before it is removed, so the replacement lands in the
    // same slot, for example (224, 256, 270, 70) when the placeholder is the one replaced.
    Rectangle bounds = _currentFeedbackVoltagePanel.getBounds();
    this.getCenterPanel().remove(_currentFeedbackVoltagePanel);
    
    _currentFeedbackVoltagePanel = feedbackVoltagePanel;
    _currentFeedbackVoltagePanel.setBounds(bounds);
    // No constraint is needed because the center panel has a null layout and relies on the copied
    // bounds.
    this.getCenterPanel().add(_currentFeedbackVoltagePanel);
    
    // Revalidating and repainting the new panel makes its children lay out and appear at once.
    _currentFeedbackVoltagePanel.revalidate();
    _currentFeedbackVoltagePanel.repaint();
}
}
