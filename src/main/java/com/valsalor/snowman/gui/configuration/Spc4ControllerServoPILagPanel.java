/*
 * Lays out a fixed-position Swing panel with an integral-gain field, a lag-time-constant field in
 * milliseconds, an embedded Spc4PPanel and a WindUpThresholdConfigPanel. initialize creates every
 * component through lazy getters that build, name, place and cache it once, then registers two
 * TextFieldControllers that bind each field and its label to a parameter path with a number
 * format. initializeControllers must be called afterwards with a configuration. It hooks the P
 * panel's remote-gain checkbox so the integral-gain field is enabled only while that box is clear,
 * initializes the P panel, attaches value-change and write-constraint listeners and reports the
 * available parameters. A main method shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The controller registry methods used below, such as addController, addSubPanel and
 * parametersAvailable, are inherited from PanelWithControllers.
 */
class Spc4ControllerServoPILagPanel extends PanelWithControllers implements ConfigurationPanel
{
    private JLabel lagTimeConstantLbl = null;
    private JTextField lagTimeConstantTxt = null;
    private JLabel mSecLbl = null;
    private Spc4PPanel pPanel = null;
    private JLabel controllerIntegralGainLbl = null;
    private JTextField controllerIntegralGainTxt = null;
    private WindUpThresholdConfigPanel windUpThresholdPanel = null;

  public Spc4ControllerServoPILagPanel()
  {
    super();

    initialize();
  }

    /**
     * Return the ControllerIntegralGainLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getControllerIntegralGainLbl()
    {
        if( controllerIntegralGainLbl == null )
        {
            try
            {
                controllerIntegralGainLbl = new JLabel();
                controllerIntegralGainLbl.setName( "ControllerIntegralGainLbl" );
                controllerIntegralGainLbl.setText( "Controller Integral Gain:" );
                controllerIntegralGainLbl.setBounds( 24, 210, 149, 14 );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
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
        if( controllerIntegralGainTxt == null )
        {
            try
            {
                controllerIntegralGainTxt = new JTextField();
                controllerIntegralGainTxt.setName( "ControllerIntegralGainTxt" );
                controllerIntegralGainTxt.setBounds( 222, 207, 65, 20 );
                // Right alignment keeps numeric values flush with the right edge of the field.
                controllerIntegralGainTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return controllerIntegralGainTxt;
    }

    /**
     * Return the LagTimeConstantLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getLagTimeConstantLbl()
    {
        if( lagTimeConstantLbl == null )
        {
            try
            {
                lagTimeConstantLbl = new JLabel();
                lagTimeConstantLbl.setName( "LagTimeConstantLbl" );
                lagTimeConstantLbl.setText( "Lag Time Constant:" );
                lagTimeConstantLbl.setBounds( 24, 235, 123, 14 );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return lagTimeConstantLbl;
    }
    /**
     * Return the LagTimeConstantTxt property value.
     * @return javax.swing.JTextField
     */
    private JTextField getLagTimeConstantTxt()
    {
        if( lagTimeConstantTxt == null )
        {
            try
            {
                lagTimeConstantTxt = new JTextField();
                lagTimeConstantTxt.setName( "LagTimeConstantTxt" );
                // This row sits 25 pixels below the integral-gain row at 207, matching the
                // 25-pixel step between the labels, from 210 to 235.
                lagTimeConstantTxt.setBounds( 222, 232, 65, 20 );
                lagTimeConstantTxt.setHorizontalAlignment(JTextField.RIGHT);
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return lagTimeConstantTxt;
    }
    /**
     * Return the mSecLbl property value.
     * @return javax.swing.JLabel
     */
    private JLabel getmSecLbl()
    {
        if( mSecLbl == null )
        {
            try
            {
                mSecLbl = new JLabel();
                mSecLbl.setName( "mSecLbl" );
                mSecLbl.setText("ms");
                // x 292 places the unit label just past the lag field, which ends at 222 + 65 =
                // 287.
                mSecLbl.setBounds( 292, 235, 39, 14 );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return mSecLbl;
    }
    /**
     * Return the PPanel property value.
     * @return com.valsalor.snowman.gui.configuration.Spc4PPanel
     */
    private Spc4PPanel getPPanel()
    {
        if( pPanel == null )
        {
            try
            {
                pPanel = new Spc4PPanel();
                pPanel.setName( "PPanel" );
                // The P panel spans y 54 to 204, which ends just above the integral-gain row at
                // 207.
                pPanel.setBounds( 12, 54, 400, 150 );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return pPanel;
    }
    /**
     * Return the WindUpThresholdPanel property value.
     * @return com.valsalor.snowman.gui.configuration.WindUpThresholdConfigPanel
     */
    private WindUpThresholdConfigPanel getWindUpThresholdPanel()
    {
        if( windUpThresholdPanel == null )
        {
            try
            {
                windUpThresholdPanel = new WindUpThresholdConfigPanel();
                windUpThresholdPanel.setName( "WindUpThresholdPanel" );
                // Only a location is set here, not bounds, and addSubPanel runs inside the
                // creation branch, so the sub-panel is registered once no matter how often the
                // getter is called.
                windUpThresholdPanel.setLocation( 12, 254 );
                addSubPanel( windUpThresholdPanel );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return windUpThresholdPanel;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException( Throwable exception )
    {
    }

    /**
     * Lays out the panel and adds its text field controllers.
     */
private void initialize()
{
  try
  {
    setName( "ControllerServoPanel" );
    // With a null layout, the setBounds values in the getters are the only placement, and 424 by
    // 450 is the size main uses for its frame.
    setLayout( null );
    setSize( 424, 450 );

    // Under a null layout, the name passed as the constraint does not affect placement.
    add( getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName() );
    add( getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName() );
    add( getLagTimeConstantLbl(), getLagTimeConstantLbl().getName() );
    add( getLagTimeConstantTxt(), getLagTimeConstantTxt().getName() );
    add( getmSecLbl(), getmSecLbl().getName() );
    add( getPPanel(), getPPanel().getName() );
    add( getWindUpThresholdPanel(), getWindUpThresholdPanel().getName() );

  }
  catch( Throwable ivjExc )
  {
    handleException( ivjExc );
  }
    /* Add controllers */
    addController(new TextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT),
                  "_ServoParams._IntegralGain", false );
    // Both controllers are registered outside the try, so they are added even if the layout step
    // failed; the integral gain shows three decimals and the lag time constant none, and both pass
    // false.
    addController( new TextFieldController( getLagTimeConstantTxt(), getLagTimeConstantLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ServoParams._LagTimeConstant", false );
}

    /**
     * Initializes this panel's controllers from the given configuration
     *
     * @exception InterruptedException if interrupted while initializing the controllers
     */
    public void initializeControllers( Configuration configuration, ControllerWriteConstraintChangeListener constraintListener ) throws InterruptedException
    {
        /* Make sure the integral gain text box is only enabled when the remote gains are disabled */
        getPPanel().addEnableRemoteGainChkboxChangeListener( new CheckboxListener() );

        // The checkbox listener is attached before this call, so a checkbox change made while the
        // P panel loads its values already updates the integral-gain field.
        getPPanel().initializeControllers( configuration, constraintListener );
        // Both listeners are attached before parametersAvailable runs, so any notification that
        // step triggers can reach them.
        addControllerValueChangeListener( configuration );
        setControllerWriteConstraintChangeListener( constraintListener );
        // The parameter namespace is read from the same configuration the P panel was initialized
        // with.
        parametersAvailable( configuration.getParameterNamespace() );
    }

  /**
   * Starts the application.
   * @param args An array of command-line arguments
   */
  public static void main(String[] args)
  {
    try {
      /* Create the frame */
      JFrame frame = new JFrame();
      Spc4ControllerServoPILagPanel aControllerServoPanel;
      // main never calls initializeControllers, so the fields show no configuration values and the
      // remote-gain hook is never installed.
      aControllerServoPanel = new Spc4ControllerServoPILagPanel();
      frame.setContentPane( aControllerServoPanel );
      frame.setSize( aControllerServoPanel.getSize() );
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing( WindowEvent e)
        {
          System.exit( 0 );
        };
      });
      frame.show();
      Insets insets = frame.getInsets();
      frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
      frame.setVisible( true );
    }
    catch (Throwable exception)
    {
      System.err.println( "Exception occurred in main() of com.valsalor.gui.PanelWithControllers" );
      exception.printStackTrace( System.out );
    }
  }

    /**
     * Enable and disable the Controller Integral Gain text box based on the state of the EnableRemoteGains checkbox
     */
    public void setControllerIntGainEnable()
    {
        // The field's state is the inverse of the checkbox: a checked box disables the label and
        // field, and a clear box enables them.
        boolean enable = ! getPPanel().isEnableRemoteGainSelected();
        getControllerIntegralGainLbl().setEnabled(enable);
        getControllerIntegralGainTxt().setEnabled(enable);

        java.awt.Color backColor;
        if( enable )
        {
            backColor = SystemColor.window;
        }
        else
        {
            backColor = SystemColor.control;
        }
        // The background follows the enabled state, using SystemColor.control when the field is
        // disabled and SystemColor.window when it is enabled.
        getControllerIntegralGainTxt().setBackground( backColor );
    }

    /**
     * Listens for checkbox changes in order to control the enablement of the Integral Gain
     */
    class CheckboxListener implements ChangeListener
    {
        /**
         * Invoked when the target of the listener has changed its state.
         *
         * @param e a ChangeEvent object
         */
        public void stateChanged( ChangeEvent e )
        {
            // The handler ignores the event's contents and reads the checkbox's current selection
            // again, so the outcome depends only on the checkbox state at the moment the event
            // fires.
            setControllerIntGainEnable();
        }
    }
}
