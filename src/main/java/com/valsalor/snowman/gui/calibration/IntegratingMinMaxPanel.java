/*
 * Lays out the live fields for integrating servo adjustment in a 250 by 143 panel with absolute
 * positions. The fields are forward/reverse text, an editable null current offset in mA, a
 * position display, and the measured actuator current in mA. Once the lazy getters have built and
 * added the Swing components, initialize wraps those same components in controllers registered
 * under device parameter names. It also attaches a PositionPanelController to the position display
 * and registers the panel with the application for parameter communication status changes.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IntegratingMinMaxPanel extends PanelWithControllers
{
    private LabelController _actCurrentCtrlr;

    private javax.swing.JLabel ivjFwdRevActingControlLbl = null;
    private javax.swing.JLabel ivjNullCurrentOffsetLbl = null;
    private javax.swing.JLabel ivjNullCurrentOffsetMaLbl = null;
    private javax.swing.JTextField ivjNullCurrentOffsetTxt = null;

    private PositionPanel ivjPositionPanel = null;
    private PositionPanelController _positionPanelController;

    private javax.swing.JLabel ivjActCurrentIdLbl = null;
    private javax.swing.JLabel ivjActCurrentLbl = null;
    private javax.swing.JLabel ivjActCurrentMaLbl = null;
    private ForwardReverseActingLabelController _forwardReverseActingLabelController;
    private TextFieldController _nullCurrentOffsetCtrlr;

    public IntegratingMinMaxPanel()
    {
        super();
        initialize();
    }

    /**
     * Return the ActCurrentIdLbl property value.
     * @return JLabel
     */
    private JLabel getActCurrentIdLbl()
    {
        if(ivjActCurrentIdLbl == null)
        {
            try
            {
                ivjActCurrentIdLbl = new javax.swing.JLabel();
                ivjActCurrentIdLbl.setName("ActCurrentIdLbl");
                ivjActCurrentIdLbl.setText("Actuator Current:");
                ivjActCurrentIdLbl.setBounds(0, 122, 100, 16);
            }
            catch(java.lang.Throwable ivjExc)
            {
                // handleException is empty, so a failure is dropped and the field may stay null or
                // partly set up.
                handleException(ivjExc);
            }
        }
        return ivjActCurrentIdLbl;
    }

    /**
     * Return the ActCurrentLbl property value.
     * @return JLabel
     */
    private JLabel getActCurrentLbl()
    {
        if(ivjActCurrentLbl == null)
        {
            try
            {
                ivjActCurrentLbl = new javax.swing.JLabel();
                ivjActCurrentLbl.setName("ActCurrentLbl");
                // The ? is only an initial text; initialize hands this label to a LabelController
                // for _ActuatorCurrent with two decimals.
                ivjActCurrentLbl.setText("?");
                ivjActCurrentLbl.setBounds(164, 122, 55, 16);
                ivjActCurrentLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjActCurrentLbl;
    }

    /**
     * Return the ActCurrentMaLbl property value.
     * @return JLabel
     */
    private JLabel getActCurrentMaLbl()
    {
        if(ivjActCurrentMaLbl == null)
        {
            try
            {
                ivjActCurrentMaLbl = new javax.swing.JLabel();
                ivjActCurrentMaLbl.setName("ActCurrentMaLbl");
                ivjActCurrentMaLbl.setText("mA");
                ivjActCurrentMaLbl.setBounds(225, 122, 21, 16);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjActCurrentMaLbl;
    }

    /**
     * Return the FwdRevActingControlLbl property value.
     * @return JLabel
     */
    private JLabel getFwdRevActingControlLbl()
    {
        if(ivjFwdRevActingControlLbl == null)
        {
            try
            {
                ivjFwdRevActingControlLbl = new javax.swing.JLabel();
                ivjFwdRevActingControlLbl.setName("FwdRevActingControlLbl");
                // The ??? is only an initial text; the ForwardReverseActingLabelController
                // attached in initialize writes one of its two phrases here.
                ivjFwdRevActingControlLbl.setText("???");
                ivjFwdRevActingControlLbl.setBounds(0, 0, 146, 16);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjFwdRevActingControlLbl;
    }

    /**
     * Return the NullCurrentOffsetLbl property value.
     * @return JLabel
     */
    private JLabel getNullCurrentOffsetLbl()
    {
        if(ivjNullCurrentOffsetLbl == null)
        {
            try
            {
                ivjNullCurrentOffsetLbl = new javax.swing.JLabel();
                ivjNullCurrentOffsetLbl.setName("NullCurrentOffsetLbl");
                ivjNullCurrentOffsetLbl.setText("Null Current Offset:");
                // Rows: forward/reverse text at y 0, offset at y 25, position display from y 50,
                // actuator current at y 122. Values sit right-aligned at x 164 and units at x 225.
                ivjNullCurrentOffsetLbl.setBounds(0, 25, 113, 16);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNullCurrentOffsetLbl;
    }

    /**
     * Return the NullCurrentOffsetMaLbl property value.
     * @return JLabel
     */
    private JLabel getNullCurrentOffsetMaLbl()
    {
        if(ivjNullCurrentOffsetMaLbl == null)
        {
            try
            {
                ivjNullCurrentOffsetMaLbl = new javax.swing.JLabel();
                ivjNullCurrentOffsetMaLbl.setName("NullCurrentOffsetMaLbl");
                ivjNullCurrentOffsetMaLbl.setText("mA");
                ivjNullCurrentOffsetMaLbl.setBounds(225, 25, 25, 16);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNullCurrentOffsetMaLbl;
    }

    /**
     * Return the NullCurrentOffsetTxt property value.
     * @return JTextField
     */
    private JTextField getNullCurrentOffsetTxt()
    {
        if(ivjNullCurrentOffsetTxt == null)
        {
            try
            {
                ivjNullCurrentOffsetTxt = new javax.swing.JTextField();
                ivjNullCurrentOffsetTxt.setName("NullCurrentOffsetTxt");
                ivjNullCurrentOffsetTxt.setText("");
                // At y 23 and 20 pixels high, the field spans y 23 to 43, centred on the 16-pixel
                // labels at y 25 to 41.
                ivjNullCurrentOffsetTxt.setBounds(164, 23, 55, 20);
                ivjNullCurrentOffsetTxt.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNullCurrentOffsetTxt;
    }

    private PositionPanel getPositionPanel()
    {
        if(ivjPositionPanel == null)
        {
            try
            {
                ivjPositionPanel = new PositionPanel();
                ivjPositionPanel.setName("PositionPanel");
                // Only a location is set; the size comes from PositionPanel itself.
                ivjPositionPanel.setLocation(0, 50);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjPositionPanel;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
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
            setName("IntegratingMinMaxPanel");
            // The width of 250 matches the offset unit label, which ends at x 225 + 25.
            setLayout(null);
            setSize(250, 143);
            // The widgets are added before any controller is built. Because the fields are already
            // set, the later getter calls return these same instances, so each controller drives
            // the component on screen.
            add(getFwdRevActingControlLbl(), getFwdRevActingControlLbl().getName());
            add(getNullCurrentOffsetLbl(), getNullCurrentOffsetLbl().getName());
            add(getNullCurrentOffsetTxt(), getNullCurrentOffsetTxt().getName());
            add(getNullCurrentOffsetMaLbl(), getNullCurrentOffsetMaLbl().getName());
            add(getPositionPanel(), getPositionPanel().getName());
            add(getActCurrentIdLbl(), getActCurrentIdLbl().getName());
            add(getActCurrentLbl(), getActCurrentLbl().getName());
            add(getActCurrentMaLbl(), getActCurrentMaLbl().getName());
        }
        catch(java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // --- Controllers ---

        addController(new LabelController(getActCurrentLbl(), getActCurrentIdLbl(), getActCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT), "_ActuatorCurrent", true);

        // Binds _NullCurrentOffset to the text field, with its identifier and mA labels and two
        // decimals, like the actuator current binding just above. The true flag is passed to
        // addController as given.
        addController(new TextFieldController(getNullCurrentOffsetTxt(), getNullCurrentOffsetLbl(), getNullCurrentOffsetMaLbl(), Constants.TWO_DECIMAL_FORMAT), "_NullCurrentOffset", true);

        // The forward/reverse label is passed as both the value label and the identifier label, so
        // one label serves both roles.
        addController(new ForwardReverseActingLabelController(getFwdRevActingControlLbl(), getFwdRevActingControlLbl()), "_ServoParams._ForwardReverse", true);

        try
        {
            // PositionPanelController can throw InterruptedException. The catch below ignores it,
            // and the listener registration on the next line is then skipped too, since both share
            // one try.
            _positionPanelController = new PositionPanelController(getPositionPanel());
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        }
        catch(InterruptedException e)
        {
        }
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            IntegratingMinMaxPanel aIntegratingMinMaxPanel;
            aIntegratingMinMaxPanel = new IntegratingMinMaxPanel();
            frame.setContentPane(aIntegratingMinMaxPanel);
            frame.setSize(aIntegratingMinMaxPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch(Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
