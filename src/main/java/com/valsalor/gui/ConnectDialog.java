/*
 * A modal dialog that lets the user pick one port name from a single-selection list, and returns
 * that name through a static helper. Each child component is built lazily by its getter the first
 * time it is asked for. Any exception thrown while building is passed to a handler that ignores
 * it. The OK listener stores the selected value in a field and then disposes the dialog, while
 * Cancel and the close box only dispose it. showPortsDialog blocks on the modal show and then
 * reads the stored value.
 */
package com.valsalor.gui;

import com.valsalor.application.Application;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

public class ConnectDialog extends JDialog
{
	/**
	 * This is the result read by showPortsDialog after the modal dialog closes. It stays null
	 * unless OK is pressed.
	 */
	private String _inputValue = null;
	private JPanel ivjJDialogContentPane = null;
	private JButton ivjCancelButton = null;
	private JLabel ivjJLabel1 = null;
	private JButton ivjOkButton = null;
	private JList ivjPortsListBox = null;
	private JScrollPane ivjPortsScrollPane = null;

	class cancelButtonListener implements java.awt.event.ActionListener
	{
		public void actionPerformed( java.awt.event.ActionEvent e )
		{
			dispose();
		}
	}

	class okButtonListener implements java.awt.event.ActionListener
	{
		public void actionPerformed( java.awt.event.ActionEvent e )
		{
			// getSelectedValue returns null when nothing is selected, so OK with no selection
			// gives the same null result as Cancel.
			_inputValue = ( String ) ConnectDialog.this.getPortsListBox().getSelectedValue();
			dispose();
		}
	}

	public ConnectDialog()
	{
		super();
		initialize();
	}
	
	/**
	 * Fills the list and then selects the initial value, scrolling to it. If that value is not in
	 * the list, nothing is selected.
	 */
	public ConnectDialog( final Frame parent, final String[] selectionValues, final String initialSelectionValue )
	{
		super( parent );
		initialize();
		getPortsListBox().setListData( selectionValues );
		getPortsListBox().setSelectedValue( initialSelectionValue, true );
	}

	/**
	 * Return the CancelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCancelButton()
	{
		if ( ivjCancelButton == null )
		{
			try
			{
				ivjCancelButton = new JButton();
				ivjCancelButton.setName( "CancelButton" );
				ivjCancelButton.setMnemonic( 'c' );
				ivjCancelButton.setText( "Cancel" );
				ivjCancelButton.setBounds( 149, 176, 83, 27 );
				ivjCancelButton.addActionListener( new cancelButtonListener() );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjCancelButton;
	}

	private String getInputValue()
	{
		return _inputValue;
	}

	/**
	 * Return the JDialogContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJDialogContentPane()
	{
		if ( ivjJDialogContentPane == null )
		{
			try
			{
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName( "JDialogContentPane" );
				ivjJDialogContentPane.setPreferredSize( new java.awt.Dimension( 272, 248 ) );
				// With a null layout, each child is placed only by the absolute bounds set in its
				// own getter.
				ivjJDialogContentPane.setLayout( null );
				ivjJDialogContentPane.setRequestFocusEnabled( false );
				// Calling the getter here does not recurse, because the field was assigned above
				// and the getter now returns it.
				getJDialogContentPane().add( getOkButton(), getOkButton().getName() );
				getJDialogContentPane().add( getCancelButton(), getCancelButton().getName() );
				getJDialogContentPane().add( getPortsScrollPane(), getPortsScrollPane().getName() );
				getJDialogContentPane().add( getJLabel1(), getJLabel1().getName() );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjJDialogContentPane;
	}

	/**
	 * Return the JLabel1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1()
	{
		if ( ivjJLabel1 == null )
		{
			try
			{
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName( "JLabel1" );
				ivjJLabel1.setText( "Select a Port:" );
				ivjJLabel1.setBounds( 15, 23, 87, 16 );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the OkButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton()
	{
		if ( ivjOkButton == null )
		{
			try
			{
				ivjOkButton = new JButton();
				ivjOkButton.setName( "OkButton" );
				ivjOkButton.setSelected( false );
				ivjOkButton.setMnemonic( 'o' );
				ivjOkButton.setText( "OK" );
				ivjOkButton.setBounds( 33, 176, 83, 27 );
				ivjOkButton.addActionListener( new okButtonListener() );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjOkButton;
	}

	/**
	 * Return the portsListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private JList getPortsListBox()
	{
		if ( ivjPortsListBox == null )
		{
			try
			{
				ivjPortsListBox = new JList();
				ivjPortsListBox.setName( "PortsListBox" );
				ivjPortsListBox.setBounds( 0, 0, 234, 103 );
				ivjPortsListBox.setRequestFocusEnabled( true );
				ivjPortsListBox.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjPortsListBox;
	}

	/**
	 * Return the portsScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getPortsScrollPane()
	{
		if ( ivjPortsScrollPane == null )
		{
			try
			{
				ivjPortsScrollPane = new JScrollPane();
				ivjPortsScrollPane.setName( "PortsScrollPane" );
				ivjPortsScrollPane.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
				ivjPortsScrollPane.setBounds( 15, 43, 236, 105 );
				ivjPortsScrollPane.setRequestFocusEnabled( true );
				// Building the scroll pane also builds the list, because the list becomes its
				// viewport view.
				getPortsScrollPane().setViewportView( getPortsListBox() );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjPortsScrollPane;
	}

	/**
	 * Ignores exceptions thrown while building the dialog's components.
	 * 
	 * @param newEvent
	 *          java.lang.Throwable
	 */
	private void handleException( final Throwable newEvent )
	{
	}

	/**
	 * Sets up the dialog and its content pane.
	 */
	private void initialize()
	{
		try
		{
			setName( "ConnectDialog" );
			setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
			setResizable( false );
			setVisible( false );
			// Being modal, show() in showPortsDialog blocks until a listener or the close box
			// disposes the dialog.
			setModal( true );
			setSize( 266, 224 );
			setTitle( "Connection" );
			setContentPane( getJDialogContentPane() );
		}
		catch ( java.lang.Throwable ivjExc )
		{
			handleException( ivjExc );
		}
		
		// This sits outside the try block, so an exception here is not swallowed. It replaces the
		// fixed title with one built from the application's service tool name.
		setTitle( Application.getSingleton().getServiceToolName() + " Connection" );
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *          an array of command-line arguments
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			ConnectDialog aConnectDialog;
			aConnectDialog = new ConnectDialog();
			aConnectDialog.setModal( true );
			aConnectDialog.addWindowListener( new java.awt.event.WindowAdapter()
			{
				public void windowClosing( java.awt.event.WindowEvent e )
				{
					System.exit( 0 );
				}
			} );
			// show() blocks here because the dialog is modal, so the inset resize and the re-show
			// run only after the dialog is dismissed.
			aConnectDialog.show();
			java.awt.Insets insets = aConnectDialog.getInsets();
			aConnectDialog.setSize( aConnectDialog.getWidth() + insets.left + insets.right, aConnectDialog.getHeight() + insets.top + insets.bottom );
			aConnectDialog.setVisible( true );
		}
		catch ( Throwable exception )
		{
			System.err.println( "Exception occurred in main() of javax.swing.JDialog" );
			exception.printStackTrace( System.out );
		}
	}

	public static String showPortsDialog( final JFrame parent, String[] selectionValues, String initialSelectionValue )
	{
		ConnectDialog connectDialog = new ConnectDialog( parent, selectionValues, initialSelectionValue );
		// The preferred size comes from the content pane's preferred 272 by 248 plus the window's
		// decorations, and it replaces the 266 by 224 set in initialize.
		connectDialog.setSize( connectDialog.getPreferredSize() );
		connectDialog.setLocationRelativeTo( parent );
		connectDialog.show();

		// Reached only after the dialog is disposed. Returns the port stored by OK, or null.
		return connectDialog.getInputValue();
	}
}
