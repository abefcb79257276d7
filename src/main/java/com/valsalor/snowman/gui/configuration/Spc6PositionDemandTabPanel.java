/*
 * Builds the "Position Demand Source" tab. A titled column of four radio buttons sits on the left,
 * a vertical separator in the middle, and a swappable content panel on the right, all placed by
 * absolute bounds. Each radio change reaches switchPanel through RadioButtonPanelListener, which
 * puts the entry of _panels at the selected index in place of the current content panel. A
 * RadioButtonController ties the radio choice to the "_DemandParams._PositionDemandSource"
 * parameter. initializeControllers must run after construction, because it wires the controllers
 * of the switchable panels and then of this panel to a Configuration.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Container for Position Demand Source Radio Button Panel and the corresponding
 * configuration panel.
 *
 */
class Spc6PositionDemandTabPanel extends PanelWithControllers
{
	/**
	 * Candidate content panels, indexed directly by the radio panel's selected index in
	 * switchPanel, so their order must follow the order that getSelectedIndex reports.
	 */
	private JPanel _panels[];
	/**
	 * The panel now added on the right; switchPanel removes it, copies its bounds to the new panel
	 * and replaces this reference.
	 */
	private JPanel _currentContentPanel;

    /**
     * Forwards every change event from the radio button panel to switchPanel, so the right-hand
     * content follows the selection.
     */
    class RadioButtonPanelListener implements ChangeListener
    {
        /**
         * Invoked when a dialog property is changed to indicate that another
         * mode has been chosen.
         */
        public void stateChanged(ChangeEvent event)
        {
            switchPanel();
        }
    }

	private JSeparator panelSeparator = null;
	private DefaultPanel defaultPanel = null;
	private JLabel posDemandSrcLbl = null;
	private JPanel posDemandSrcPanel = null;
	private RadioButtonPanel posDemandSrcRadioButtonPanel = null;
	private GridLayout posDemandSrcRadioButtonPanelGridLayout = null;



	/**
	 * This method initializes this
	 */
	public Spc6PositionDemandTabPanel()
	{
		super();
		initialize();
	}

	/**
	 * This method initializes defaultPanel
	 *
	 * @return DefaultPanel
	 */
	private DefaultPanel getDefaultPanel()
	{
		// Built on the first call only. If construction throws, handleException swallows the error
		// and the field stays null, so a later call tries again.
		if ( this.defaultPanel == null )
		{
			try
			{
				this.defaultPanel = new DefaultPanel();
				this.defaultPanel.setName( "DefaultPanel" );
				// x 218 plus width 424 ends at 642, inside the 643-pixel tab width set in
				// initialize.
				this.defaultPanel.setBounds( new java.awt.Rectangle( 218,0,424,460 ) );

			}
			catch ( java.lang.Throwable e )
			{
				handleException( e );
			}
		}

		return this.defaultPanel;
	}

	/**
	 * This method initializes panelSeparator
	 *
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getPanelSeparator()
	{
		if ( this.panelSeparator == null )
		{
			try
			{
				this.panelSeparator = new javax.swing.JSeparator();
				this.panelSeparator.setName( "PanelSeparator" );
				// Placed at x 213, between the left column (0 to 210) and the content area
				// starting at 218.
				this.panelSeparator.setBounds( new java.awt.Rectangle( 213,15,5,430 ) );
				this.panelSeparator.setOrientation( javax.swing.SwingConstants.VERTICAL );

			}
			catch ( java.lang.Throwable e )
			{
				handleException( e );
			}
		}

		return this.panelSeparator;
	}

	/**
	 * This method initializes posDemandSrcLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getPosDemandSrcLbl()
	{
		if ( this.posDemandSrcLbl == null )
		{
			try
			{
				this.posDemandSrcLbl = new javax.swing.JLabel();
				this.posDemandSrcLbl.setName( "PosDemandSrcLbl" );
				this.posDemandSrcLbl.setOpaque( true );
				this.posDemandSrcLbl.setAlignmentY( 0.5F );
				this.posDemandSrcLbl.setText( "Position Demand Source" );
				this.posDemandSrcLbl.setBackground( new java.awt.Color( 170,170,170 ) );
				this.posDemandSrcLbl.setHorizontalTextPosition( javax.swing.SwingConstants.CENTER );
				this.posDemandSrcLbl.setFont( new java.awt.Font( "dialog", java.awt.Font.PLAIN, 14 ) );
				this.posDemandSrcLbl.setAlignmentX( 0.5F );
				this.posDemandSrcLbl.setBounds( new java.awt.Rectangle( 10,15,195,26 ) );
				this.posDemandSrcLbl.setHorizontalAlignment( javax.swing.SwingConstants.CENTER );

				// Replaces the grey set above with the application's title colour, so the fixed
				// grey shows only if this call fails.
				this.posDemandSrcLbl.setBackground( Application.getTitleColor() );
			}
			catch ( java.lang.Throwable e )
			{
				handleException( e );
			}
		}

		return this.posDemandSrcLbl;
	}

	/**
	 * This method initializes posDemandSrcPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getPosDemandSrcPanel()
	{
		if ( this.posDemandSrcPanel == null )
		{
			try
			{
				this.posDemandSrcPanel = new javax.swing.JPanel();
				this.posDemandSrcPanel.setName( "PosDemandSrcPanel" );
				// A zero preferred size with a null layout means children appear only where their
				// setBounds places them.
				java.awt.Dimension dim = new java.awt.Dimension( 0,0 );
				this.posDemandSrcPanel.setPreferredSize( dim );
				this.posDemandSrcPanel.setLayout( null );
				this.posDemandSrcPanel.setBounds( new java.awt.Rectangle( 0,0,210,460 ) );
				// The recursive getter returns the instance already assigned to the field, so no
				// second panel is built.
				this.getPosDemandSrcPanel().add( this.getPosDemandSrcLbl(), this.getPosDemandSrcLbl().getName() );
				this.getPosDemandSrcPanel().add( this.getPosDemandSrcRadioButtonPanel(), this.getPosDemandSrcRadioButtonPanel().getName() );

			}
			catch ( java.lang.Throwable e )
			{
				handleException( e );
			}
		}

		return this.posDemandSrcPanel;
	}

	/**
	 * This method initializes posDemandSrcRadioButtonPanel
	 *
	 * @return RadioButtonPanel
	 */
	private RadioButtonPanel getPosDemandSrcRadioButtonPanel()
	{
		if ( this.posDemandSrcRadioButtonPanel == null )
		{
			try
			{
				this.posDemandSrcRadioButtonPanel = new RadioButtonPanel();
				this.posDemandSrcRadioButtonPanel.setName( "PosDemandSrcRadioButtonPanel" );
				this.posDemandSrcRadioButtonPanel.setLayout( this.getPosDemandSrcRadioButtonPanelGridLayout() );
				this.posDemandSrcRadioButtonPanel.setBounds( new java.awt.Rectangle( 24,60,162,239 ) );
				// This label order must match the value array passed to the RadioButtonController
				// in initialize, which maps by position: first button "2", second "4", third "1",
				// fourth "3".
				String []radioButtonList =
				{
						"CANopen Only",
						"CANopen Primary",
						"Analog Only",
						"Analog Primary"
				};
				this.posDemandSrcRadioButtonPanel.setRadioButtonList( radioButtonList );
			}
			catch ( java.lang.Throwable e )
			{
				handleException( e );
			}
		}

		return this.posDemandSrcRadioButtonPanel;
	}

	/**
	 * This method initializes posDemandSrcRadioButtonPanelGridLayout
	 *
	 * @return java.awt.GridLayout
	 */
	private GridLayout getPosDemandSrcRadioButtonPanelGridLayout()
	{
		// Builds a new 4-row, 1-column grid on every call, one row per radio button.
		GridLayout g = null;

		try
		{
			g = new GridLayout( 4, 1 );

		}
		catch( final Throwable exception )
		{
			handleException( exception );
		}

		return g;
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
			// The default panel appears first and is also added in this method. The other four
			// panels follow the radio order, and initializeControllers skips index 0.
			this._panels = new JPanel[]
		    {
		    	   this.getDefaultPanel(),
		    	   new Spc6PositionDemandFBOnlyPanel(),
		    	   new Spc6PositionDemandFBPrimaryPanel(),
		    	   new Spc6PositionDemandAOnlyPanel(),
		    	   new Spc6PositionDemandAPrimaryPanel()
		    };

		    // The default panel shows until a selection change triggers switchPanel.
		    this._currentContentPanel = this._panels[0];


			this.setName( "PosDemandSrcTabPanel" );
			java.awt.Dimension dim = new java.awt.Dimension( 0,0 );
			this.setPreferredSize( dim );
			this.setLayout( null );
			this.setSize( 643,460 );
			this.add( this.getPosDemandSrcPanel(), this.getPosDemandSrcPanel().getName() );
			this.add( this.getPanelSeparator(), this.getPanelSeparator().getName() );
			this.add( this.getDefaultPanel(), this.getDefaultPanel().getName() );

		}
		catch ( java.lang.Throwable e )
		{
			handleException( e );
		}

		// Runs outside the try block, so the listener and controller are registered even if the
		// layout above failed.
		this.getPosDemandSrcRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());

		// maps the radio button order to the position demand source parameter values.
		this.addController( new RadioButtonController(this.getPosDemandSrcRadioButtonPanel(), new String[]{"2","4","1","3"}), "_DemandParams._PositionDemandSource", false);
	}


	/**
	 * Initializes the controllers of panels 1 to 4 first, then attaches this panel's own
	 * controllers to the configuration. Each of those panels must be a ConfigurationPanel, or the
	 * cast throws.
	 */
	public void initializeControllers(final Configuration config, final ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException
	{
		//call init on panels (switches)
		for(int i=1; i<_panels.length; i++ )	//all panels minus the defaultpanel that is already added during component initialization.
		{
		    ((ConfigurationPanel)_panels[i]).initializeControllers( config, controllerWriteConstraintChangeListener );
		}

	    //call init on this
	    this.addControllerValueChangeListener(config);
		// Passes write-constraint changes on to this panel's controllers, including the radio
		// button controller.
		this.setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
	    // Called last, after the listener and constraint hooks exist, so controllers receive the
	    // parameters from the configuration's namespace.
	    this.parametersAvailable(config.getParameterNamespace());
	}

	/**
	 * main entrypoint - starts part when it is run as an application
	 *
	 * @param args java.lang.String[]
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			// Standalone preview: uses the system look and feel and exits the JVM when the window
			// closes.
			javax.swing.UIManager.setLookAndFeel( javax.swing.UIManager.getSystemLookAndFeelClassName() );
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PositionDemandTabPanel aPositionDemandTabPanel;
			aPositionDemandTabPanel = new PositionDemandTabPanel();
			frame.setContentPane( aPositionDemandTabPanel );
			frame.setSize( aPositionDemandTabPanel.getSize() );
			frame.addWindowListener( new java.awt.event.WindowAdapter()
			{
				public void windowClosing( java.awt.event.WindowEvent e )
				{
					System.exit( 0 );
				}
			} );
			frame.show();
			// Insets are known only once the frame is shown. The frame grows by them so the
			// content area keeps the panel's full size, for example 643x460 plus the border
			// widths.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible( true );
		}
		catch ( Throwable exception )
		{
			System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
			exception.printStackTrace( System.out );
		}
	}

    /**
     * Switch to the panel that corresponds to mode that has been set in the
     * radio button panel.
     */
    private void switchPanel()
    {
        // A value of -1 means no button is selected, so the current panel stays as it is.
        int i = this.getPosDemandSrcRadioButtonPanel().getSelectedIndex();

        if( i == -1 )
        {
            return;
        }

        // The outgoing panel's bounds (initially 218,0,424,460) are reused, so each replacement
        // fills the same area.
        Rectangle oldBnds = this._currentContentPanel.getBounds();
        this.remove( this._currentContentPanel );
        this._currentContentPanel = this._panels[i];
        this._currentContentPanel.setBounds( oldBnds );
        this.add( this._currentContentPanel );
        // With a null layout, removing and adding a component does not refresh the display, so the
        // new panel is revalidated and repainted explicitly.
        this._currentContentPanel.revalidate();
        this._currentContentPanel.repaint();
    }
}
