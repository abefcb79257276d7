/*
 * Lays out two rows, the minimum and the maximum position wind-up threshold, each with a label, a
 * right-aligned text field and a "%" units label, all at fixed pixel bounds. Each getter creates
 * its component on the first call and returns the same instance afterwards. initialize adds the
 * six components and then binds each row to a servo parameter through a TextFieldController that
 * uses one-decimal formatting. main shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.TextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Wind-up Threshold Configuration Panel
 */
class WindUpThresholdConfigPanel extends PanelWithControllers
{
    /**
     * Lazily created components, each built by its getter on the first call and reused by both
     * initialize and the controller setup.
     */
    private JTextField maxPosWindUpFld = null;
    private JLabel maxPosWindUpLbl = null;
    private JLabel maxPosWindUpUnitsLbl = null;
    private JTextField minPosWindUpFld = null;
    private JLabel minPosWindUpLbl = null;
    private JLabel minPosWindUpUnitsLbl = null;

    /**
     * This method initializes this
     */
    public WindUpThresholdConfigPanel()
    {
        super();
        initialize();
    }

    /**
     * Get maxPosWindUpFld.
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getMaxPosWindUpFld()
    {
        // If construction throws, handleException does nothing and the field stays null, so the
        // next call retries construction.
        if( this.maxPosWindUpFld == null )
        {
            try
            {
                this.maxPosWindUpFld = new javax.swing.JTextField();
                this.maxPosWindUpFld.setName( "MaxPosWindUpFld" ); //$NON-NLS-1$
                // Max row: the label at x 12 is 197 wide, this field starts at x 210 and is 65
                // wide, and the units label follows at x 280. The field sits at y 28, about 25
                // pixels below the min row at y 3.
                this.maxPosWindUpFld.setBounds( new java.awt.Rectangle( 210,28,65,20 ) );
                this.maxPosWindUpFld.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.maxPosWindUpFld;
    }

    /**
     * Get maxPosWindUpLbl.
     *
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getMaxPosWindUpLbl()
    {
        if( this.maxPosWindUpLbl == null )
        {
            try
            {
                this.maxPosWindUpLbl = new javax.swing.JLabel();
                this.maxPosWindUpLbl.setName( "MaxPosWindUpLbl" ); //$NON-NLS-1$
                this.maxPosWindUpLbl.setText( "Max Position Wind-Up Threshold:" ); //$NON-NLS-1$
                this.maxPosWindUpLbl.setBounds( new java.awt.Rectangle( 12,31,197,14 ) );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.maxPosWindUpLbl;
    }
    /**
     * Get maxPosWindUpUnitsLbl.
     *
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getMaxPosWindUpUnitsLbl()
    {
        if( this.maxPosWindUpUnitsLbl == null )
        {
            try
            {
                this.maxPosWindUpUnitsLbl = new javax.swing.JLabel();
                this.maxPosWindUpUnitsLbl.setName( "MaxPosWindUpUnitsLbl" ); //$NON-NLS-1$
                // Both thresholds are shown as percentages.
                this.maxPosWindUpUnitsLbl.setText( "%" );
                this.maxPosWindUpUnitsLbl.setBounds( new java.awt.Rectangle( 280,31,39,14 ) );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.maxPosWindUpUnitsLbl;
    }

    /**
     * Get minPosWindUpFld.
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getMinPosWindUpFld()
    {
        if( this.minPosWindUpFld == null )
        {
            try
            {
                this.minPosWindUpFld = new javax.swing.JTextField();
                this.minPosWindUpFld.setName( "MinPosWindUpFld" ); //$NON-NLS-1$
                // The min row sits above the max row, at y 3 for the field and y 6 for the label,
                // about 3 pixels lower to centre the 14-pixel-tall label on the 20-pixel-tall
                // field.
                this.minPosWindUpFld.setBounds( new java.awt.Rectangle( 210,3,65,20 ) );
                this.minPosWindUpFld.setHorizontalAlignment( javax.swing.SwingConstants.RIGHT );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.minPosWindUpFld;
    }

    /**
     * Get minPosWindUpLbl.
     *
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getMinPosWindUpLbl()
    {
        if( this.minPosWindUpLbl == null )
        {
            try
            {
                this.minPosWindUpLbl = new javax.swing.JLabel();
                this.minPosWindUpLbl.setName( "MinPosWindUpLbl" ); //$NON-NLS-1$
                this.minPosWindUpLbl.setText( "Min Position Wind-Up Threshold:" ); //$NON-NLS-1$
                this.minPosWindUpLbl.setBounds( new java.awt.Rectangle( 12,6,197,14 ) );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.minPosWindUpLbl;
    }
    /**
     * Get minPosWindUpUnitsLbl.
     *
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getMinPosWindUpUnitsLbl()
    {
        if( this.minPosWindUpUnitsLbl == null )
        {
            try
            {
                this.minPosWindUpUnitsLbl = new javax.swing.JLabel();
                this.minPosWindUpUnitsLbl.setName( "MinPosWindUpUnitsLbl" ); //$NON-NLS-1$
                this.minPosWindUpUnitsLbl.setText( "%" );
                this.minPosWindUpUnitsLbl.setBounds( new java.awt.Rectangle( 280,6,39,14 ) );

            }
            catch( java.lang.Throwable e )
            {
                this.handleException( e );
            }
        }

        return this.minPosWindUpUnitsLbl;
    }

    /**
     * Handle the exception caught. Exceptions are ignored.
     *
     * @param exception The caught exception.
     */
    private void handleException( final Throwable exception )
    {
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        try
        {
            this.setName( "WindupThresholdPanel" ); //$NON-NLS-1$
            // With a null layout, only the setBounds values position the children. The 400x73 size
            // fits both rows, the lower one ending at y 48.
            this.setLayout( null );
            this.setSize( 400,73 );
            // Components are added through the getters, so each is created here at the latest,
            // before the controllers below reuse the same instances.
            this.add( this.getMinPosWindUpLbl(), this.getMinPosWindUpLbl().getName() );
            this.add( this.getMinPosWindUpFld(), this.getMinPosWindUpFld().getName() );
            this.add( this.getMaxPosWindUpLbl(), this.getMaxPosWindUpLbl().getName() );
            this.add( this.getMaxPosWindUpFld(), this.getMaxPosWindUpFld().getName() );
            this.add( this.getMaxPosWindUpUnitsLbl(), this.getMaxPosWindUpUnitsLbl().getName() );
            this.add( this.getMinPosWindUpUnitsLbl(), this.getMinPosWindUpUnitsLbl().getName() );

        }
        catch( java.lang.Throwable e )
        {
            handleException( e );
        }

        // Runs after the try block. Each controller receives the row's field, label and units
        // label, formats values with one decimal place, and is registered under its servo
        // parameter name.
        this.addController( new TextFieldController(getMinPosWindUpFld(), this.getMinPosWindUpLbl(), this.getMinPosWindUpUnitsLbl(), Constants.ONE_DECIMAL_FORMAT), "_ServoParams._MinPositionThreshold", false);
        this.addController( new TextFieldController(getMaxPosWindUpFld(), this.getMaxPosWindUpLbl(), this.getMaxPosWindUpUnitsLbl(), Constants.ONE_DECIMAL_FORMAT), "_ServoParams._MaxPositionThreshold", false);
    }

    /**
     * Main entry point - starts part when it is run as an application
     *
     * @param args java.lang.String[]
     */
    public static void main( java.lang.String[] args )
    {
        try
        {
            // Standalone preview that exits the JVM when the window is closed.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            WindUpThresholdConfigPanel aWindUpThresholdConfigPanel;
            aWindUpThresholdConfigPanel = new WindUpThresholdConfigPanel();
            frame.setContentPane( aWindUpThresholdConfigPanel );
            frame.setSize( aWindUpThresholdConfigPanel.getSize() );
            frame.addWindowListener( new java.awt.event.WindowAdapter()
            {
                public void windowClosing( java.awt.event.WindowEvent e )
                {
                    System.exit( 0 );
                }
            } );
            frame.show();
            // After show, the frame grows by its insets so the content area stays 400x73.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
            frame.setVisible( true );
        }
        catch( Throwable exception )
        {
            // The message goes to standard error while the stack trace goes to standard output.
            System.err.println( "Exception occurred in main() of com.valsalor.gui.PanelWithControllers" ); //$NON-NLS-1$

            exception.printStackTrace( System.out );
        }
    }
}
