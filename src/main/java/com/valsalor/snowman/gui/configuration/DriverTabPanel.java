/*
 * Builds the driver settings tab: a fixed-position panel with dither current and driver fault
 * delay text fields, a two-button fault response group and a latching check box. Each of these
 * components is tied to a named parameter through a controller. Components are created lazily by
 * getters that cache them in fields; initialize assembles them and registers the controllers
 * during construction. initializeControllers must be called afterwards with a configuration, to
 * create the two parameter relationships and to connect the controllers to its parameter
 * namespace. Changing the radio selection enables or disables the latching check box.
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

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DriverTabPanel extends PanelWithControllers
{
    /**
     * Recomputes the latching check box's enabled state on every change reported by the fault
     * response group.
     */
    class FaultResponseRadioButtonListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            setFaultLatchingEnable();
        }
    }

    /**
     * Set only by initializeControllers and null before it runs; they hold the relationship
     * objects for the life of the panel.
     */
    private DriverFaultParametersRelationship _driverFaultParametersRelationship;
    private DitherCurrentAndCurrentRangeRelationship _ditherCurrentAndCurrentRangeRelationship;

    /**
     * Compared with the fault response group's selected index; a match disables the latching check
     * box.
     */
    private static final int SHUTDOWN_INDEX = 1;
    private javax.swing.JPanel ivjDriverPanel = null;
    private javax.swing.JLabel ivjJLabel12112 = null;
    private javax.swing.JLabel ivjJLabel12222 = null;
    private javax.swing.JLabel ivjDriverFaultLatchingLbl = null;
    private javax.swing.JLabel ivjDitherCurrentLbl = null;
    private javax.swing.JTextField ivjDitherCurrentTxt = null;
    private javax.swing.JLabel ivjDriverFaultDelayLbl = null;
    private javax.swing.JTextField ivjDriverFaultDelayTxt = null;
    private javax.swing.JCheckBox ivjDriverFaultLatchingChkBox = null;
    private RadioButtonPanel ivjDriverFaultResponseRadioButtonGrp = null;
    private GridLayout ivjDriverFaultResponseRadioButtonGrpGridLayout = null;

    public DriverTabPanel()
    {
        super();
        initialize();
    }

    /**
     * Lazy getter: the first call creates and configures the component and later calls return the
     * cached one; a Throwable goes to handleException, and the field keeps whatever was already
     * assigned, so it is not rebuilt.
     */
    private javax.swing.JLabel getDitherCurrentLbl()
    {
        if (ivjDitherCurrentLbl == null)
        {
            try
            {
                ivjDitherCurrentLbl = new javax.swing.JLabel();
                ivjDitherCurrentLbl.setName("DitherCurrentLbl");
                ivjDitherCurrentLbl.setText("Dither Current:");
                // The panel uses a null layout, so these absolute bounds fix the position; y 57
                // lines the label up with the text field placed at y 54.
                ivjDitherCurrentLbl.setBounds(11, 57, 95, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDitherCurrentLbl;
    }

    private javax.swing.JTextField getDitherCurrentTxt()
    {
        if (ivjDitherCurrentTxt == null)
        {
            try
            {
                ivjDitherCurrentTxt = new javax.swing.JTextField();
                ivjDitherCurrentTxt.setName("DitherCurrentTxt");
                // The field spans x 210 to 275, leaving a 5 pixel gap before the unit label placed
                // at x 280.
                ivjDitherCurrentTxt.setBounds(210, 54, 65, 20);
                ivjDitherCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDitherCurrentTxt;
    }

    private javax.swing.JLabel getDriverFaultDelayLbl()
    {
        if (ivjDriverFaultDelayLbl == null)
        {
            try
            {
                ivjDriverFaultDelayLbl = new javax.swing.JLabel();
                ivjDriverFaultDelayLbl.setName("DriverFaultDelayLbl");
                ivjDriverFaultDelayLbl.setText("Driver Fault Delay:");
                ivjDriverFaultDelayLbl.setBounds(11, 32, 147, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverFaultDelayLbl;
    }

    private javax.swing.JTextField getDriverFaultDelayTxt()
    {
        if (ivjDriverFaultDelayTxt == null)
        {
            try
            {
                ivjDriverFaultDelayTxt = new javax.swing.JTextField();
                ivjDriverFaultDelayTxt.setName("DriverFaultDelayTxt");
                ivjDriverFaultDelayTxt.setBounds(210, 29, 65, 20);
                ivjDriverFaultDelayTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverFaultDelayTxt;
    }

    private javax.swing.JCheckBox getDriverFaultLatchingChkBox()
    {
        if (ivjDriverFaultLatchingChkBox == null)
        {
            try
            {
                ivjDriverFaultLatchingChkBox = new javax.swing.JCheckBox();
                ivjDriverFaultLatchingChkBox.setName("DriverFaultLatchingChkBox");
                // Starts checked until the controller loads the persistence parameter's value.
                ivjDriverFaultLatchingChkBox.setSelected(true);
                ivjDriverFaultLatchingChkBox.setText("Latch driver faults");
                ivjDriverFaultLatchingChkBox.setBounds(12, 107, 180, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverFaultLatchingChkBox;
    }

    private javax.swing.JLabel getDriverFaultLatchingLbl()
    {
        if (ivjDriverFaultLatchingLbl == null)
        {
            try
            {
                ivjDriverFaultLatchingLbl = new javax.swing.JLabel();
                ivjDriverFaultLatchingLbl.setName("DriverFaultLatchingLbl");
                ivjDriverFaultLatchingLbl.setText("Driver Fault Response:");
                ivjDriverFaultLatchingLbl.setBounds(12, 82, 152, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverFaultLatchingLbl;
    }

    private RadioButtonPanel getDriverFaultResponseRadioButtonGrp()
    {
        if (ivjDriverFaultResponseRadioButtonGrp == null)
        {
            try
            {
                ivjDriverFaultResponseRadioButtonGrp = new RadioButtonPanel();
                ivjDriverFaultResponseRadioButtonGrp.setName("DriverFaultResponseRadioButtonGrp");
                ivjDriverFaultResponseRadioButtonGrp.setLayout(getDriverFaultResponseRadioButtonGrpGridLayout());
                // Sits at x 210 like the text fields, on the same row as the Driver Fault Response
                // label at y 82.
                ivjDriverFaultResponseRadioButtonGrp.setBounds(210, 78, 180, 22);

                String[] values = {"Shutdown", "Alarm"};
                ivjDriverFaultResponseRadioButtonGrp.setRadioButtonList(values);
                // Index 1 is the second button in the list.
                ivjDriverFaultResponseRadioButtonGrp.setSelectedIndex(1);
                // The listener is added after the initial selection, so setting that index cannot
                // reach it; the check box keeps its default enabled state until the user changes
                // the response.
                ivjDriverFaultResponseRadioButtonGrp.addChangeListener(new FaultResponseRadioButtonListener());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverFaultResponseRadioButtonGrp;
    }

    private GridLayout getDriverFaultResponseRadioButtonGrpGridLayout()
    {
        // This local shadows the field, so each call builds a new layout; the only caller is the
        // radio group getter, which runs once.
        GridLayout ivjDriverFaultResponseRadioButtonGrpGridLayout = null;

        try
        {
            ivjDriverFaultResponseRadioButtonGrpGridLayout = new GridLayout();
            // GridLayout defaults to one row, so the two buttons sit side by side.
            ivjDriverFaultResponseRadioButtonGrpGridLayout.setColumns(2);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        return ivjDriverFaultResponseRadioButtonGrpGridLayout;
    }

    private javax.swing.JPanel getDriverPanel()
    {
        if (ivjDriverPanel == null)
        {
            try
            {
                ivjDriverPanel = new javax.swing.JPanel();
                ivjDriverPanel.setName("DriverPanel");
                // A null layout makes every child's setBounds call decide its placement.
                ivjDriverPanel.setLayout(null);
                ivjDriverPanel.setBounds(12, 30, 619, 142);
                // These nested getDriverPanel calls return the field assigned just above rather
                // than recursing, because it is no longer null; each child is added under its
                // component name.
                getDriverPanel().add(getDriverFaultLatchingLbl(), getDriverFaultLatchingLbl().getName());
                getDriverPanel().add(getDriverFaultDelayLbl(), getDriverFaultDelayLbl().getName());
                getDriverPanel().add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
                getDriverPanel().add(getDriverFaultDelayTxt(), getDriverFaultDelayTxt().getName());
                getDriverPanel().add(getJLabel12112(), getJLabel12112().getName());
                getDriverPanel().add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
                getDriverPanel().add(getJLabel12222(), getJLabel12222().getName());
                getDriverPanel().add(getDriverFaultResponseRadioButtonGrp(), getDriverFaultResponseRadioButtonGrp().getName());
                getDriverPanel().add(getDriverFaultLatchingChkBox(), getDriverFaultLatchingChkBox().getName());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjDriverPanel;
    }


    private javax.swing.JLabel getJLabel12112()
    {
        if (ivjJLabel12112 == null)
        {
            try
            {
                ivjJLabel12112 = new javax.swing.JLabel();
                ivjJLabel12112.setName("JLabel12112");
                // Unit label to the right of the driver fault delay field, on its row at y 32.
                ivjJLabel12112.setText("s");
                ivjJLabel12112.setBounds(280, 32, 59, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel12112;
    }

    private javax.swing.JLabel getJLabel12222()
    {
        if (ivjJLabel12222 == null)
        {
            try
            {
                ivjJLabel12222 = new javax.swing.JLabel();
                ivjJLabel12222.setName("JLabel12222");
                // Unit label to the right of the dither current field, on its row at y 57.
                ivjJLabel12222.setText("mA");
                ivjJLabel12222.setBounds(280, 57, 35, 14);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjJLabel12222;
    }

    private void handleException(Throwable aIvjException)
    {
    }

    private void initialize()
    {
        try
        {
            setName("DriverTabPanel");
            setLayout(null);
            // The 643 by 460 size is also what main uses to size its preview frame.
            setSize(643, 460);
            // Children are added before the controllers below are created, so every getter has
            // already built and cached the component each controller wraps.
            add(getDriverPanel(), getDriverPanel().getName());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // Each controller pairs an input component and its label with a parameter name; both text
        // fields show values with two decimals.
        addController(new TextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._DitherCurrent", false);

        addController(new TextFieldController(getDriverFaultDelayTxt(), getDriverFaultDelayLbl(), Constants.TWO_DECIMAL_FORMAT), "_DriverParams._DriverFaultDelay", false);

        // One value string is given for each of the group's two buttons, in the order of the
        // button list.
        addController(new RadioButtonController(getDriverFaultResponseRadioButtonGrp(),new String[]{"1","0"}), "_AlarmShutdownParams._DriverFaultCausesShutdown", false);
        // The check box controller maps the checked state to the persistence parameter.
        addController(new CheckBoxController(getDriverFaultLatchingChkBox(), true), "_AlarmShutdownParams._DriverFaultPersistence", false);
    }

    /**
     * Must run after construction and before the controllers can show or write values; it connects
     * the panel to the configuration's parameters.
     */
    public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener listener) throws InterruptedException
    {
        // Load the special interactions between parameters
        _driverFaultParametersRelationship = new DriverFaultParametersRelationship(configuration.getParameterNamespace());
        _ditherCurrentAndCurrentRangeRelationship = new DitherCurrentAndCurrentRangeRelationship(configuration.getParameterNamespace());

        // The configuration receives controller value changes, and listener receives write
        // constraint changes, before the controllers are given the parameters.
        addControllerValueChangeListener(configuration);
        setControllerWriteConstraintChangeListener(listener);
        parametersAvailable(configuration.getParameterNamespace());
    }

    /**
     * Shows the panel alone in a frame that exits the program when it is closed.
     */
    public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DriverTabPanel aDriverTabPanel;
            aDriverTabPanel = new DriverTabPanel();
            frame.setContentPane(aDriverTabPanel);
            frame.setSize(aDriverTabPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are read after the frame is shown, then added to the frame size so that the
            // content area stays 643 by 460.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    private void setFaultLatchingEnable()
    {
        // Only the selected index is compared with SHUTDOWN_INDEX; the button labels play no part.
        boolean wasShutdownButtonPressed = getDriverFaultResponseRadioButtonGrp().getSelectedIndex() == SHUTDOWN_INDEX;
        getDriverFaultLatchingChkBox().setEnabled(!wasShutdownButtonPressed);
    }
}
