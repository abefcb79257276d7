/*
 * Builds a Swing panel with six configuration tab panels in a tabbed pane at the centre and a
 * write-constraint status panel along the bottom, and binds every tab to one shared Configuration.
 * Each child component comes from its own getter, which creates it on the first call, caches it in
 * a field and returns that same instance on later calls, so initialize can call the getters as
 * often as it needs. initialize lays out the components first and then passes the configuration
 * and this panel to each tab's initializeControllers. Tabs report write-constraint changes back
 * through onControllerWriteConstraintChange, which updates the status panel. A main method shows
 * the panel alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.configuration.WriteConstraintStatusPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This panel is the write-constraint listener handed to every tab, so all six tabs feed one status
 * display.
 */
public class Spc4ConfigContentPanel extends JPanel implements ControllerWriteConstraintChangeListener
{
    /**
     * Handed to every tab in initialize; the no-argument constructor leaves it null, and that null
     * is passed on to the tabs as well.
     */
    private Configuration _configuration;
    private JTabbedPane configTabbedPane = null;
    private WriteConstraintStatusPanel statusPanel = null;
    private Spc4ControllerServoTabPanel controllerServoTabPanel = null;
    private Spc4FieldbusTabPanel fieldbusTabPanel1 = null;
    private DriverTabPanel driverTabPanel1 = null;
    private Spc4FeedbackTabPanel feedbackTabPanel1 = null;
    private Spc4PositionDemandTabPanel positionDemandTabPanel1 = null;
    private PositionErrorTabPanel positionErrorTabPanel1 = null;

  /**
   * main uses this constructor, so the tabs receive a null configuration.
   */
  public Spc4ConfigContentPanel()
  {
    super();
    initialize();
  }

  /**
   * The field is assigned before initialize runs because initialize passes it to the tabs
   * immediately.
   */
  public Spc4ConfigContentPanel( Configuration configuration )
  {
    super();

    _configuration = configuration;

    initialize();
  }

    /**
     * Tab indices follow insertion order, from Servo Controller at 0 to CANopen at 5; each
     * insertTab calls the matching getter, which creates that tab panel if it does not exist yet.
     */
    private JTabbedPane getConfigTabbedPane()
    {
        if( configTabbedPane == null )
        {
            try
            {
                // The field is assigned before any tab is inserted, so if a tab getter throws,
                // later calls return this partly filled pane rather than building it again,
                // because the field is no longer null.
                configTabbedPane = new JTabbedPane();
                configTabbedPane.setName( "ConfigTabbedPane" );
                configTabbedPane.insertTab("Servo Controller", null, getControllerServoTabPanel(), null, 0);
                configTabbedPane.insertTab("Position Demand", null, getPositionDemandTabPanel1(), null, 1);
                configTabbedPane.insertTab("Feedback", null, getFeedbackTabPanel1(), null, 2);
                configTabbedPane.insertTab("Position Error", null, getPositionErrorTabPanel1(), null, 3);
                configTabbedPane.insertTab("Driver", null, getDriverTabPanel1(), null, 4);
                configTabbedPane.insertTab("CANopen", null, getFieldbusTabPanel1(), null, 5);
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return configTabbedPane;
    }

    /**
     * The other five tab getters and the status panel getter follow this same pattern: null check,
     * create, name, cache.
     */
    private Spc4ControllerServoTabPanel getControllerServoTabPanel()
    {
        if( controllerServoTabPanel == null )
        {
            try
            {
                controllerServoTabPanel = new Spc4ControllerServoTabPanel();
                controllerServoTabPanel.setName( "ControllerServoTabPanel" );
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return controllerServoTabPanel;
    }
    /**
     * Return the FieldbusTabPanel1 property value.
     * @return com.valsalor.snowman.gui.configuration.Spc4FieldbusTabPanel
     */
    private Spc4FieldbusTabPanel getFieldbusTabPanel1()
    {
        if( fieldbusTabPanel1 == null )
        {
            try
            {
                fieldbusTabPanel1 = new Spc4FieldbusTabPanel();
                fieldbusTabPanel1.setName( "FieldbusTabPanel1" );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return fieldbusTabPanel1;
    }
    /**
     * Return the DriverTabPanel1 property value.
     * @return com.valsalor.snowman.gui.configuration.DriverTabPanel
     */
    private DriverTabPanel getDriverTabPanel1()
    {
        if( driverTabPanel1 == null )
        {
            try
            {
                driverTabPanel1 = new DriverTabPanel();
                driverTabPanel1.setName( "DriverTabPanel1" );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return driverTabPanel1;
    }
    /**
     * Return the FeedbackTabPanel1 property value.
     * @return com.valsalor.snowman.gui.configuration.Spc4FeedbackTabPanel
     */
    private Spc4FeedbackTabPanel getFeedbackTabPanel1()
    {
        if( feedbackTabPanel1 == null )
        {
            try
            {
                feedbackTabPanel1 = new Spc4FeedbackTabPanel();
                feedbackTabPanel1.setName( "FeedbackTabPanel1" );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return feedbackTabPanel1;
    }
    /**
     * Return the PositionDemandTabPanel1 property value.
     * @return com.valsalor.snowman.gui.configuration.Spc4PositionDemandTabPanel
     */
    private Spc4PositionDemandTabPanel getPositionDemandTabPanel1()
    {
        if( positionDemandTabPanel1 == null )
        {
            try
            {
                positionDemandTabPanel1 = new Spc4PositionDemandTabPanel();
                positionDemandTabPanel1.setName( "PositionDemandTabPanel1" );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return positionDemandTabPanel1;
    }
    /**
     * Return the PositionErrorTabPanel1 property value.
     * @return com.valsalor.snowman.gui.configuration.PositionErrorTabPanel
     */
    private PositionErrorTabPanel getPositionErrorTabPanel1()
    {
        if( positionErrorTabPanel1 == null )
        {
            try
            {
                positionErrorTabPanel1 = new PositionErrorTabPanel();
                positionErrorTabPanel1.setName( "PositionErrorTabPanel1" );
            }
            catch( Throwable ivjExc )
            {
                handleException( ivjExc );
            }
        }
        return positionErrorTabPanel1;
    }

    /**
     * The status panel is created on first use, whether that comes from initialize or from the
     * first write-constraint callback.
     */
    private WriteConstraintStatusPanel getStatusPanel()
    {
        if( statusPanel == null )
        {
            try
            {
                statusPanel = new WriteConstraintStatusPanel();
                statusPanel.setName( "StatusPanel" );
            }
            catch (Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return statusPanel;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException( Throwable exception )
    {
    }

    /**
     * Lays out the panel and initializes the controllers of all tab panels.
     */
  private void initialize()
  {
    try
    {
      setName( "ConfigurationMainWindow" );
      setLayout( new BorderLayout() );
      // main reads this 670 by 592 size back through getSize to size its frame before adding the
      // window insets.
      setSize( 670, 592 );

      // The status panel goes to SOUTH and the tabs go to CENTER, so the tabbed pane takes all the
      // space the status panel leaves.
      add( getStatusPanel(), java.awt.BorderLayout.SOUTH );
      add( getConfigTabbedPane(), java.awt.BorderLayout.CENTER );
    }
    catch( Throwable ivjExc )
    {
      handleException( ivjExc );
    }

    /* Parameter configuration must be called last so that it can populate the tab panels */
    try
    {
        // These getters return the same panels already inserted into the tabbed pane, so the
        // visible tabs are the ones bound to the configuration; passing this registers the panel
        // whose callback writes to the status bar.
        getControllerServoTabPanel().initializeControllers( _configuration, this);
        getPositionDemandTabPanel1().initializeControllers( _configuration, this );
        getFeedbackTabPanel1().initializeControllers( _configuration, this );
        getPositionErrorTabPanel1().initializeControllers( _configuration, this );
        getDriverTabPanel1().initializeControllers(_configuration, this);
        getFieldbusTabPanel1().initializeControllers( _configuration, this);
    } catch( InterruptedException e )
    {
        // interruption is ignored; remaining panels stay uninitialized
    }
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
      Spc4ConfigContentPanel aConfigurationMainPanel;
      // No configuration is given here, so each tab's initializeControllers receives null.
      aConfigurationMainPanel = new Spc4ConfigContentPanel();
      frame.setContentPane( aConfigurationMainPanel );
      frame.setSize( aConfigurationMainPanel.getSize() );
      // Closing the window ends the whole JVM.
      frame.addWindowListener(new WindowAdapter()
        {
          @Override
          public void windowClosing( WindowEvent e)
          {
            System.exit( 0 );
          };
        }
      );
      frame.show();
      // Insets are read after the frame has been shown and are added to the size, so the content
      // area keeps the panel's size; for example, insets of 30 top and 8 on the other sides turn
      // 670 by 592 into 686 by 630.
      Insets insets = frame.getInsets();
      frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
      frame.setVisible( true );
    }
    catch (Throwable exception)
    {
      // The message goes to standard error, while the stack trace goes to standard output.
      System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
      exception.printStackTrace( System.out );
    }
  }

    /**
     * Called when the write constraint status changes
     *
     * @param writeConstraintString the text describing the write contraint source
     */
    @Override
    public void onControllerWriteConstraintChange( String writeConstraintString )
    {
        // A single space is put in front of the text, so "X" appears in the status panel as " X".
        getStatusPanel().setWriteConstraintString( " " + writeConstraintString );
    }

}
