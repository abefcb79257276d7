/*
 * A one-label status bar that shows the application's communication state. Building the panel
 * registers it as a status listener on the application singleton, and dispose removes it again.
 * Each status callback posts its label change to the Swing event thread, so the label is only
 * touched there, whatever thread makes the call. The label text is empty until the first callback
 * arrives.
 */
package com.valsalor.gui;

import com.valsalor.application.Application;
import com.valsalor.application.CommunicationStatusChangedListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

public class ConnectionStatusPanel extends JPanel implements CommunicationStatusChangedListener
{
	/**
	 * The leading space leaves a gap between the lowered border and the text.
	 */
	private static final String CONNECTED_STATUS = " Connected";
	private static final String NOT_CONNECTED_STATUS = " Not Connected";	
	private static final String CONNECTING_STATUS = " Connecting...";

	private JLabel ivjConnectionStatusLbl = null;

	public ConnectionStatusPanel()
	{
		super();
		initialize();
	}
	
	/**
	 * Call this when the panel is discarded. Otherwise it stays registered and keeps receiving
	 * status callbacks.
	 */
	public void dispose()
	{
    Application.getSingleton().removeCommunicationStatusChangedListener( this );
	}

	/**
	 * Return the ConnectionStatusLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getConnectionStatusLbl()
	{
		if ( ivjConnectionStatusLbl == null )
		{
			try
			{
				ivjConnectionStatusLbl = new JLabel();
				ivjConnectionStatusLbl.setName( "ConnectionStatusLbl" );
				ivjConnectionStatusLbl.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
				ivjConnectionStatusLbl.setText( "" );
				ivjConnectionStatusLbl.setMaximumSize( new Dimension( 100, 22 ) );
				ivjConnectionStatusLbl.setPreferredSize( new Dimension( 70, 22 ) );
				ivjConnectionStatusLbl.setMinimumSize( new Dimension( 70, 22 ) );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjConnectionStatusLbl;
	}

	/**
	 * Ignores exceptions thrown while building the panel's components.
	 * 
	 * @param newEvent
	 *                  java.lang.Throwable
	 */
	private void handleException( final Throwable newEvent )
	{
	}

	/**
	 * Lays out the panel and registers for communication status changes.
	 */
	public void initialize()
	{
		try
		{
			setName( "StatusPanel" );
			setLayout( new GridBagLayout() );
			// main copies this 630 by 22 size into its test frame.
			setSize( 630, 22 );

			setMinimumSize( new Dimension( 300, 22 ) );
			GridBagConstraints constraintsConnectionStatusLbl = new GridBagConstraints();
			constraintsConnectionStatusLbl.gridx = 0;
			constraintsConnectionStatusLbl.gridy = 0;
			constraintsConnectionStatusLbl.fill = GridBagConstraints.HORIZONTAL;
			constraintsConnectionStatusLbl.anchor = GridBagConstraints.WEST;
			// A weight of 1.0 with horizontal fill gives the label all of the panel's extra width.
			constraintsConnectionStatusLbl.weightx = 1.0;

			add( getConnectionStatusLbl(), constraintsConnectionStatusLbl );
		}
		catch ( java.lang.Throwable ivjExc )
		{
			handleException( ivjExc );
		}
		
		// This runs outside the try block, so a failure to register is not swallowed by
		// handleException.
		Application.getSingleton().addCommunicationStatusChangedListener( this );
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *                  an array of command-line arguments
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			JFrame frame = new JFrame();
			ConnectionStatusPanel aConnectionStatusPanel;
			aConnectionStatusPanel = new ConnectionStatusPanel();
			frame.setContentPane( aConnectionStatusPanel );
			frame.setSize( aConnectionStatusPanel.getSize() );

			frame.addWindowListener( new java.awt.event.WindowAdapter()
			{
				public void windowClosing( java.awt.event.WindowEvent e )
				{
					System.exit( 0 );
				}
			} );
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible( true );
		}
		catch ( java.lang.Throwable exception )
		{
			System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
			exception.printStackTrace( System.out );
		}
	}

  public void onConnected()
  {
    // invokeLater runs tasks in the order they were posted, so the label ends up showing the most
    // recent status.
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        getConnectionStatusLbl().setText( CONNECTED_STATUS );
      }
    } );
  }

  public void onConnecting()
  {
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        getConnectionStatusLbl().setText( CONNECTING_STATUS );
      }
    } );
  }

  public void onDisconnected()
  {
    SwingUtilities.invokeLater( new Runnable()
    {
      public void run()
      {
        getConnectionStatusLbl().setText( NOT_CONNECTED_STATUS );
      }
    } );
  }
}
