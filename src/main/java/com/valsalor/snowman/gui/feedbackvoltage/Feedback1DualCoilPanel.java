/*
 * Builds a 270 by 70 Swing panel showing the two coil feedback voltages of LVDT / RVDT 1, one row
 * for coil A and one for coil B. Each row has a name label, a right-aligned value and a Vrms units
 * label. Components are created lazily by caching getters and placed by absolute bounds under a
 * null layout. initialize then binds the two value labels to _FeedbackVoltage[0] and [1] through
 * LabelControllers and registers the panel for parameter communication status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class Feedback1DualCoilPanel extends PanelWithControllers
{
	private JLabel lvdtRvdt1AIdLbl = null;
	private JLabel lvdtRvdt1ALbl = null;
	private JLabel lvdtRvdt1BIdLbl = null;
	private JLabel lvdtRvdt1BLbl = null;
	private JLabel volts1ALbl = null;
	private JLabel volts1BLbl = null;

	public Feedback1DualCoilPanel()
	{
		super();
		initialize();
	}
	/**
	 * Return the LvdtRvdt1AIdLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1AIdLbl()
	{
		// Built once on the first call; later calls return the cached label, so initialize can
		// call each getter more than once.
		if( lvdtRvdt1AIdLbl == null )
		{
			try
			{
				lvdtRvdt1AIdLbl = new JLabel();
				lvdtRvdt1AIdLbl.setName( "LvdtRvdt1AIdLbl" );
				lvdtRvdt1AIdLbl.setText( "LVDT / RVDT 1A:" );
				// Row A is at y 0; the name spans x 0 to 100, leaving a gap before the value at x
				// 164.
				lvdtRvdt1AIdLbl.setBounds( 0, 0, 100, 16 );
				// Explicitly enabled, which is already the JLabel default.
				lvdtRvdt1AIdLbl.setEnabled( true );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt1AIdLbl;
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
				lvdtRvdt1ALbl.setText( "0" );
				// The value spans x 164 to 219 and is right-aligned so the number ends near the
				// units label at x 225.
				lvdtRvdt1ALbl.setBounds( 164, 0, 55, 16 );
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
	 * Return the LvdtRvdt1BIdLbl property value.
	 * @return JLabel
	 */
	private JLabel getLvdtRvdt1BIdLbl()
	{
		if( lvdtRvdt1BIdLbl == null )
		{
			try
			{
				lvdtRvdt1BIdLbl = new JLabel();
				lvdtRvdt1BIdLbl.setName( "LvdtRvdt1BIdLbl" );
				lvdtRvdt1BIdLbl.setText( "LVDT / RVDT 1B:" );
				// Row B sits 25 pixels below row A and reuses the same x positions.
				lvdtRvdt1BIdLbl.setBounds( 0, 25, 100, 16 );
				lvdtRvdt1BIdLbl.setEnabled( true );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return lvdtRvdt1BIdLbl;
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
				lvdtRvdt1BLbl.setBounds( 164, 25, 55, 16 );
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
				// The units label fills x 225 to 265 within the 270-pixel panel width.
				volts1ALbl.setBounds( 225, 0, 40, 16 );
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
				volts1BLbl.setBounds( 225, 25, 40, 16 );
			}
			catch( java.lang.Throwable e )
			{
				handleException( e );
			}
		}
		return volts1BLbl;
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
			// There is no border, so the rows start against the panel edge at x 0 and y 0, and
			// under the null layout the getters' bounds are final.
			setLayout( null );
			// The two rows end at y 41, so the lower part of the 70-pixel height stays empty.
			setSize( 270, 70 );
			// Both getter calls return the same cached label, and its name is passed as the add
			// constraint.
			add( getLvdtRvdt1AIdLbl(), getLvdtRvdt1AIdLbl().getName() );
			add( getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName() );
			add( getVolts1ALbl(), getVolts1ALbl().getName() );
			add( getLvdtRvdt1BIdLbl(), getLvdtRvdt1BIdLbl().getName() );
			add( getLvdtRvdt1BLbl(), getLvdtRvdt1BLbl().getName() );
			add( getVolts1BLbl(), getVolts1BLbl().getName() );
		}
		catch( java.lang.Throwable e )
		{
			// A failure here skips the remaining adds, but the controllers below are still
			// created.
			handleException( e );
		}
		
		// Add Controllers
		addController( new LabelController( getLvdtRvdt1ALbl(), getLvdtRvdt1AIdLbl(), getVolts1ALbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[0]",
			true );
		// Index [1] is coil B, paired with its own name and units labels and the same
		// three-decimal format as coil A at index [0].
		addController( new LabelController( getLvdtRvdt1BLbl(), getLvdtRvdt1BIdLbl(), getVolts1BLbl(), Constants.THREE_DECIMAL_FORMAT ), 
			"_FeedbackVoltage[1]",
			true );
		try
		{
			// Only the panel itself is registered, and an InterruptedException from registration
			// is ignored.
			Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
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
		JFrame frame = new JFrame();
		Feedback1DualCoilPanel aFeedback1DualCoilPanel = new Feedback1DualCoilPanel();
		frame.setContentPane(aFeedback1DualCoilPanel);
		frame.setSize(aFeedback1DualCoilPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		// Shown first so the insets are known, then enlarged by them so the content area stays 270
		// by 70.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		// The stack trace goes to standard output, while the message goes to standard error.
		exception.printStackTrace(System.out);
	}
}
}
