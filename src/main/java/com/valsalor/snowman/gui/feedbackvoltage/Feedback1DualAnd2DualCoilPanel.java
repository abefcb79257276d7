/*
 * Builds a fixed 270 by 70 Swing panel that shows four feedback voltages in a two-row grid. The
 * rows are LVDT / RVDT 1 and 2, the columns are the A and B coil, and each cell holds a
 * right-aligned value label followed by a Vrms units label. Each component is created lazily by
 * its own getter and cached in a field, so initialize can call a getter repeatedly and get the
 * same instance. initialize places the components by absolute bounds, binds each value label to
 * one element of _FeedbackVoltage through a LabelController, and then registers for parameter
 * communication status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public class Feedback1DualAnd2DualCoilPanel extends PanelWithControllers
{
	private JComponentController _feedbackColumnLblCntrlr;
	private JSeparator jSeparator1 = null;
	private JSeparator jSeparator2 = null;
	private JLabel aCoilLbl = null;
	private JLabel bCoilLbl = null;
	private JSeparator jSeparator3 = null;
	private JLabel lvdtRvdt1ALbl = null;
	private JLabel lvdtRvdt1BLbl = null;
	private JLabel lvdtRvdt1IdLbl = null;
	private JLabel lvdtRvdt2ALbl = null;
	private JLabel lvdtRvdt2BLbl = null;
	private JLabel lvdtRvdt2IdLbl = null;
	private JLabel volts1ALbl = null;
	private JLabel volts1BLbl = null;
	private JLabel volts2ALbl = null;
	private JLabel volts2BLbl = null;
	/**
	 * Groups the A Coil and B Coil header labels so that both can be registered as one listener
	 * for parameter communication status changes.
	 */
	private JComponentController _componentController;

	public Feedback1DualAnd2DualCoilPanel()
	{
		super();
		initialize();
	}
	/**
	 * Return the ACoilLbl property value.
	 * @return JLabel
	 */
	private JLabel getACoilLbl()
	{
		// Lazy creation: the label is built on the first call and later calls return the cached
		// instance, which is what lets initialize call each getter twice per add.
		if( aCoilLbl == null )
		{
			try
			{
				aCoilLbl = new JLabel();
				aCoilLbl.setName( "ACoilLbl" );
				aCoilLbl.setText( "A Coil" );
				// The panel uses a null layout, so these bounds are the label's real position and
				// size: x 90 to 180 spans the A column between the vertical dividers at x 90 and
				// 180.
				aCoilLbl.setBounds( 90, 2, 90, 16 );
				// The header starts disabled and is drawn greyed; it is one of the two components
				// handed to _componentController.
				aCoilLbl.setEnabled( false );
				aCoilLbl.setHorizontalAlignment( JLabel.CENTER );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return aCoilLbl;
	}
	/**
	 * Return the BCoilLbl property value.
	 * @return JLabel
	 */
	private JLabel getBCoilLbl()
	{
		if( bCoilLbl == null )
		{
			try
			{
				bCoilLbl = new JLabel();
				bCoilLbl.setName( "BCoilLbl" );
				bCoilLbl.setText( "B Coil" );
				// The B column runs from x 180 to 270, the panel's full width, right of the
				// divider at x 180.
				bCoilLbl.setBounds( 180, 2, 90, 16 );
				bCoilLbl.setEnabled( false );
				bCoilLbl.setHorizontalAlignment( JLabel.CENTER );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return bCoilLbl;
	}
	/**
	 * Return the JSeparator1 property value.
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator1()
	{
		if( jSeparator1 == null )
		{
			try
			{
				jSeparator1 = new javax.swing.JSeparator();
				jSeparator1.setName( "JSeparator1" );
				// Horizontal rule at y 18, just below the 16-pixel-high coil headers that start at
				// y 2, spanning x 2 to 268.
				jSeparator1.setBounds( 2, 18, 266, 2 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return jSeparator1;
	}
	/**
	 * Return the JSeparator2 property value.
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator2()
	{
		if( jSeparator2 == null )
		{
			try
			{
				jSeparator2 = new javax.swing.JSeparator();
				jSeparator2.setName( "JSeparator2" );
				// Two-pixel-wide divider from y 2 down to y 68 that splits the row-name column
				// from the A column; its x matches the A Coil header's left edge.
				jSeparator2.setBounds( 90, 2, 2, 66 );
				jSeparator2.setOrientation( JSeparator.VERTICAL );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return jSeparator2;
	}
	/**
	 * Return the JSeparator3 property value.
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator3()
	{
		if( jSeparator3 == null )
		{
			try
			{
				jSeparator3 = new javax.swing.JSeparator();
				jSeparator3.setName( "JSeparator3" );
				// The second divider separates the A and B columns and matches the B Coil header's
				// left edge.
				jSeparator3.setBounds( 180, 2, 2, 66 );
				jSeparator3.setOrientation( JSeparator.VERTICAL );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return jSeparator3;
	}
	/**
	 * Return the LvdtRvdt1ALbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1ALbl()
	{
		if( lvdtRvdt1ALbl == null )
		{
			try
			{
				lvdtRvdt1ALbl = new JLabel();
				lvdtRvdt1ALbl.setName( "LvdtRvdt1ALbl" );
				// Placeholder text shown before any value is set.
				lvdtRvdt1ALbl.setText( "0" );
				// Row 1 sits at y 25, and the value spans x 92 to 142 just right of the divider.
				// Right alignment keeps the digits next to the Vrms label that starts at x 149.
				lvdtRvdt1ALbl.setBounds( 92, 25, 50, 16 );
				lvdtRvdt1ALbl.setHorizontalAlignment( JLabel.RIGHT );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt1ALbl;
	}
	/**
	 * Return the LvdtRvdt1BLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1BLbl()
	{
		if( lvdtRvdt1BLbl == null )
		{
			try
			{
				lvdtRvdt1BLbl = new JLabel();
				lvdtRvdt1BLbl.setName( "LvdtRvdt1BLbl" );
				lvdtRvdt1BLbl.setText( "0" );
				// Same row as the A value, shifted 90 pixels into the B column (182 = 92 + 90).
				lvdtRvdt1BLbl.setBounds( 182, 25, 50, 16 );
				lvdtRvdt1BLbl.setHorizontalAlignment( JLabel.RIGHT );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt1BLbl;
	}
	/**
	 * Return the LvdtRvdt1IdLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1IdLbl()
	{
		if( lvdtRvdt1IdLbl == null )
		{
			try
			{
				lvdtRvdt1IdLbl = new JLabel();
				lvdtRvdt1IdLbl.setName( "LvdtRvdt1IdLbl" );
				lvdtRvdt1IdLbl.setText( "LVDT / RVDT 1:" );
				// The row name spans x 3 to 88 and ends just left of the divider at x 90.
				lvdtRvdt1IdLbl.setBounds( 3, 25, 85, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt1IdLbl;
	}
	/**
	 * Return the LvdtRvdt2ALbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt2ALbl()
	{
		if( lvdtRvdt2ALbl == null )
		{
			try
			{
				lvdtRvdt2ALbl = new JLabel();
				lvdtRvdt2ALbl.setName( "LvdtRvdt2ALbl" );
				lvdtRvdt2ALbl.setText( "0" );
				// Row 2 repeats row 1's x positions 25 pixels lower, at y 50, and ends at y 66
				// inside the 70-pixel panel.
				lvdtRvdt2ALbl.setBounds( 92, 50, 50, 16 );
				lvdtRvdt2ALbl.setHorizontalAlignment( JLabel.RIGHT );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt2ALbl;
	}
	/**
	 * Return the LvdtRvdt2BLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt2BLbl()
	{
		if( lvdtRvdt2BLbl == null )
		{
			try
			{
				lvdtRvdt2BLbl = new JLabel();
				lvdtRvdt2BLbl.setName( "LvdtRvdt2BLbl" );
				lvdtRvdt2BLbl.setText( "0" );
				lvdtRvdt2BLbl.setBounds( 182, 50, 50, 16 );
				lvdtRvdt2BLbl.setHorizontalAlignment( JLabel.RIGHT );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt2BLbl;
	}
	/**
	 * Return the LvdtRvdt2IdLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt2IdLbl()
	{
		if( lvdtRvdt2IdLbl == null )
		{
			try
			{
				lvdtRvdt2IdLbl = new JLabel();
				lvdtRvdt2IdLbl.setName( "LvdtRvdt2IdLbl" );
				lvdtRvdt2IdLbl.setText( "LVDT / RVDT 2:" );
				lvdtRvdt2IdLbl.setBounds( 3, 50, 85, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt2IdLbl;
	}
	/**
	 * Return the Volts1ALbl property value.
	 * @return JLabel
	 */
	private JLabel getVolts1ALbl()
	{
		if( volts1ALbl == null )
		{
			try
			{
				volts1ALbl = new JLabel();
				volts1ALbl.setName( "Volts1ALbl" );
				volts1ALbl.setText( "Vrms" );
				// The units label fills x 149 to 179, the space left in the A column before the
				// divider at x 180.
				volts1ALbl.setBounds( 149, 25, 30, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return volts1ALbl;
	}
	/**
	 * Return the Volts1BLbl property value.
	 * @return JLabel
	 */
	private JLabel getVolts1BLbl()
	{
		if( volts1BLbl == null )
		{
			try
			{
				volts1BLbl = new JLabel();
				volts1BLbl.setName( "Volts1BLbl" );
				volts1BLbl.setText( "Vrms" );
				// B units span x 239 to 269, one pixel short of the panel's 270-pixel width.
				volts1BLbl.setBounds( 239, 25, 30, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return volts1BLbl;
	}
	/**
	 * Return the Volts2ALbl property value.
	 * @return JLabel
	 */
	private JLabel getVolts2ALbl()
	{
		if( volts2ALbl == null )
		{
			try
			{
				volts2ALbl = new JLabel();
				volts2ALbl.setName( "Volts2ALbl" );
				volts2ALbl.setText( "Vrms" );
				volts2ALbl.setBounds( 149, 50, 30, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return volts2ALbl;
	}
	/**
	 * Return the Volts2BLbl property value.
	 * @return JLabel
	 */
	private JLabel getVolts2BLbl()
	{
		if( volts2BLbl == null )
		{
			try
			{
				volts2BLbl = new JLabel();
				volts2BLbl.setName( "Volts2BLbl" );
				volts2BLbl.setText( "Vrms" );
				volts2BLbl.setBounds( 239, 50, 30, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return volts2BLbl;
	}
	/**
	 * Exceptions raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException( java.lang.Throwable exception )
	{
	}
	/**
	 * Builds the components and registers the controllers.
	 */
	private void initialize()
	{
		try
		{
			setName( "FeedbackVoltagePanel" );
			setBorder( new javax.swing.border.EtchedBorder() );
			// With a null layout nothing is sized automatically, so every component depends on the
			// bounds its getter set.
			setLayout( null );
			// Fixes the panel at 270 by 70, the area that all the bounds above fit within and the
			// size main copies into its frame.
			setSize( 270, 70 );
			// The component's name is passed as the add constraint, and both getter calls return
			// the same cached label.
			add( getACoilLbl(), getACoilLbl().getName() );
			add( getBCoilLbl(), getBCoilLbl().getName() );
			add( getLvdtRvdt1IdLbl(), getLvdtRvdt1IdLbl().getName() );
			add( getLvdtRvdt2IdLbl(), getLvdtRvdt2IdLbl().getName() );
			add( getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName() );
			add( getLvdtRvdt2ALbl(), getLvdtRvdt2ALbl().getName() );
			add( getVolts1ALbl(), getVolts1ALbl().getName() );
			add( getVolts2ALbl(), getVolts2ALbl().getName() );
			add( getLvdtRvdt1BLbl(), getLvdtRvdt1BLbl().getName() );
			add( getLvdtRvdt2BLbl(), getLvdtRvdt2BLbl().getName() );
			add( getVolts1BLbl(), getVolts1BLbl().getName() );
			add( getVolts2BLbl(), getVolts2BLbl().getName() );
			// The separators are added last, so in Swing's z-order they lie beneath labels where
			// bounds overlap, as the A Coil header and the first divider both start at x 90.
			add( getJSeparator1(), getJSeparator1().getName() );
			add( getJSeparator2(), getJSeparator2().getName() );
			add( getJSeparator3(), getJSeparator3().getName() );
		}
		catch( java.lang.Throwable e )
		{
			// A failure here skips the remaining adds, but the controller setup below still runs.
			handleException( e );
		}
		
		// Add Controllers
		
		_componentController = new JComponentController( new JComponent[] { getACoilLbl(), getBCoilLbl() } );
		
		// Each value label is bound to one element of _FeedbackVoltage, together with its row name
		// label, its units label and a three-decimal format. The indices run row by row: 0 is 1A,
		// 1 is 1B, 2 is 2A and 3 is 2B. The row name label is shared by both controllers of its
		// row.
		addController( new LabelController( getLvdtRvdt1ALbl(), getLvdtRvdt1IdLbl(), getVolts1ALbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[0]",
			true );
		addController( new LabelController( getLvdtRvdt1BLbl(), getLvdtRvdt1IdLbl(), getVolts1BLbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[1]",
			true );
		addController( new LabelController( getLvdtRvdt2ALbl(), getLvdtRvdt2IdLbl(), getVolts2ALbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[2]",
			true );
		addController( new LabelController( getLvdtRvdt2BLbl(), getLvdtRvdt2IdLbl(), getVolts2BLbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[3]",
			true );
		try
		{
			// Registration comes after all controllers exist. If the first call throws
			// InterruptedException, it is ignored and _componentController is left unregistered.
			Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
			Application.getSingleton().addParameterCommunicationStatusChangedListener( _componentController );
         }
         catch( InterruptedException e )
         {
         }

	}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// Standalone preview: shows the panel alone in a frame and exits the JVM when the window
		// closes.
		JFrame frame = new JFrame();
		Feedback1DualAnd2DualCoilPanel aFeedback1DualAnd2DualCoilPanel = new Feedback1DualAnd2DualCoilPanel();
		frame.setContentPane(aFeedback1DualAnd2DualCoilPanel);
		frame.setSize(aFeedback1DualAnd2DualCoilPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// The frame is shown before its insets are read, because they are only known once it is
		// displayable.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Enlarges the frame by its border insets so the content area keeps the panel's size; for
		// example, insets of 30 top and 4 elsewhere turn 270 by 70 into 278 by 104.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
		// The stack trace goes to standard output while the message above goes to standard error.
		exception.printStackTrace(System.out);
	}
}
}
