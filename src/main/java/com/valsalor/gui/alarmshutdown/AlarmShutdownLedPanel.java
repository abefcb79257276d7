package com.valsalor.gui.alarmshutdown;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.JComponentController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Panel showing alarm/shutdown LEDs in three columns under an optional header.
 */
public class AlarmShutdownLedPanel extends JPanel 
{
/**
 * This is the row count of each column, and also the capacity used when add picks a column itself.
 */
private int _ledsPerColumn = 10;
/**
 * There is one counter per column, indexed like _subPanels. It counts only LEDs added through add
 * and is reset by removeAllLeds.
 */
private int [] _ledCounters = new int [ 3 ];
/**
 * One GridLayout is shared by all three sub-panels, so setLedsPerColumn changes the row count of
 * every column at once.
 */
private GridLayout _subPanelLayout = new GridLayout( _ledsPerColumn, 1 );
private JPanel _invisibleHeaderPanel = new JPanel();
private Dimension _visibleDimension 	= new Dimension( 0, 16 );
private Dimension _invisibleDimension 	= new Dimension( 0, 0 );
private JComponentController _componentController;
private String _noLedsMessage;

private AlarmShutdownLedSubPanel ivjLedPanel1 = null;
private AlarmShutdownLedSubPanel ivjLedPanel2 = null;
private AlarmShutdownLedSubPanel ivjLedPanel3 = null;
/**
 * Field initializers run in text order. This array must follow the ivjLedPanel "= null" fields, or
 * those fields would reset to null after the panels were built. It must also follow
 * _subPanelLayout, which the getters install.
 */
private AlarmShutdownLedSubPanel[] _subPanels = { getLedPanel1(), getLedPanel2(), getLedPanel3() };
private JPanel ivjCenterLedPanel = null;
private JPanel ivjHeaderCenterPanel = null;
private GridLayout ivjHeaderCenterPanelGridLayout = null;
private JPanel ivjHeaderPanel = null;
private JSeparator ivjUpperSeparator = null;
private JLabel ivjColumn1Lbl = null;
private JLabel ivjColumn2Lbl = null;
private JLabel ivjColumn3Lbl = null;
/**
 * Same ordering rule as _subPanels: this array must follow the ivjColumnNLbl "= null" fields.
 */
private JLabel[] _columnLabels		= { getColumn1Lbl(), getColumn2Lbl(), getColumn3Lbl() };

public AlarmShutdownLedPanel() 
{
	super();
	initialize();
}
/**
 * Adds an LED to the given column, or to the first column with room if column is negative.
 * @param parameterName java.lang.String
 * @param label java.lang.String
 * @param onIcon javax.swing.Icon
 * @param offIcon javax.swing.Icon
 * @param column int
 */
public void add( String parameterName, String label, Icon onIcon, Icon offIcon, int column ) 
{
int columnToAddTo = column;

	// the column is unspecified, so search for an open slot
	if ( column < 0 )
	{
		// The scan runs left to right and picks the first column still below capacity. With 10 per
		// column and 25 LEDs added, the pick is column 2.
		for ( int i = 0; i < _ledCounters.length; i++ ) 
		{
			// found an open slot
			if ( _ledCounters[ i ] < _ledsPerColumn )
			{
				columnToAddTo = i;
				break;
			}
		}
	}
	
	// not enough open slots.. display an error
	if ( columnToAddTo < 0 || columnToAddTo >= _subPanels.length )
		throw new ArrayIndexOutOfBoundsException( "No available columns to add the LED to." );
	else
	{
		_subPanels[columnToAddTo].add( parameterName, label, onIcon, offIcon );
		// The counter is raised only after the sub-panel accepted the LED, so an add that throws
		// leaves the count unchanged.
		_ledCounters[ columnToAddTo ]++;
	}
}
/**
 * Return the CenterLedPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getCenterLedPanel() 
{
	if ( ivjCenterLedPanel == null ) 
	{
		try 
		{
			ivjCenterLedPanel = new JPanel();
			ivjCenterLedPanel.setName( "CenterLedPanel" );
			// A single row with any number of columns, so the three sub-panels share the width
			// equally.
			ivjCenterLedPanel.setLayout( new GridLayout(1,0) );
			getCenterLedPanel().add(getLedPanel1(), getLedPanel1().getName());
			getCenterLedPanel().add(getLedPanel2(), getLedPanel2().getName());
			getCenterLedPanel().add(getLedPanel3(), getLedPanel3().getName());
		} 
		catch ( java.lang.Throwable ivjExc ) {
			handleException(ivjExc);
		}
	}
	return ivjCenterLedPanel;
}
/**
 * Return the Column1Lbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getColumn1Lbl() 
{
	if ( ivjColumn1Lbl == null ) 
	{
		try
		{
			ivjColumn1Lbl				= new JLabel();
			ivjColumn1Lbl.setName( "Column1Lbl" );
			ivjColumn1Lbl.setText( "" );
			ivjColumn1Lbl.setVerticalAlignment( SwingConstants.BOTTOM );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjColumn1Lbl;
}
/**
 * Return the Column2Lbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getColumn2Lbl() 
{
	if ( ivjColumn2Lbl == null )
	{
		try 
		{
			ivjColumn2Lbl				= new JLabel();
			ivjColumn2Lbl.setName( "Column2Lbl" );
			ivjColumn2Lbl.setText( "" );
			ivjColumn2Lbl.setVerticalAlignment( SwingConstants.BOTTOM );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjColumn2Lbl;
}
/**
 * Return the Column3Lbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getColumn3Lbl() 
{
	if ( ivjColumn3Lbl == null ) 
	{
		try 
		{
			ivjColumn3Lbl				= new JLabel();
			ivjColumn3Lbl.setName( "Column3Lbl" );
			ivjColumn3Lbl.setText( "" );
			ivjColumn3Lbl.setVerticalAlignment( SwingConstants.BOTTOM );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjColumn3Lbl;
}
/**
 * Return the HeaderCenterPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getHeaderCenterPanel() 
{
	if ( ivjHeaderCenterPanel == null ) 
	{
		try 
		{
			ivjHeaderCenterPanel			= new JPanel();
			ivjHeaderCenterPanel.setName( "HeaderCenterPanel" );
			ivjHeaderCenterPanel.setPreferredSize( new java.awt.Dimension( 0, 16 ) );
			ivjHeaderCenterPanel.setLayout( getHeaderCenterPanelGridLayout() );
			ivjHeaderCenterPanel.setMinimumSize( new java.awt.Dimension( 0, 16 ));
			ivjHeaderCenterPanel.setMaximumSize( new java.awt.Dimension( 0, 16 ));
			getHeaderCenterPanel().add(getColumn1Lbl(), getColumn1Lbl().getName());
			getHeaderCenterPanel().add(getColumn2Lbl(), getColumn2Lbl().getName());
			getHeaderCenterPanel().add(getColumn3Lbl(), getColumn3Lbl().getName());
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjHeaderCenterPanel;
}
/**
 * Return the HeaderCenterPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getHeaderCenterPanelGridLayout() {
	java.awt.GridLayout ivjHeaderCenterPanelGridLayout = null;
	try {
		ivjHeaderCenterPanelGridLayout = new java.awt.GridLayout();
		// With the default single row, GridLayout derives the column count from the components
		// added, here the three labels.
		ivjHeaderCenterPanelGridLayout.setColumns(3);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjHeaderCenterPanelGridLayout;
}
public String [] getHeaderColumnTitles() 
{
String [] titles = new String[ _columnLabels.length ];

	for ( int i = 0; i < _columnLabels.length; i++ )
		titles[i] = _columnLabels[i].getText();

	return titles;
}
/**
 * Return the HeaderPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getHeaderPanel() 
{
	if ( ivjHeaderPanel == null ) 
	{
		try 
		{
			ivjHeaderPanel = new JPanel();
			ivjHeaderPanel.setName( "HeaderPanel" );
			ivjHeaderPanel.setPreferredSize( new java.awt.Dimension( 0, 16 ) );
			ivjHeaderPanel.setLayout( new BorderLayout() );
			ivjHeaderPanel.setMinimumSize(new java.awt.Dimension(0, 28));
			ivjHeaderPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 28));
			getHeaderPanel().add(getUpperSeparator(), "South");
			getHeaderPanel().add(getHeaderCenterPanel(), "Center");
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjHeaderPanel;
}
/**
 * Return the LedPanel1 property value.
 * @return AlarmShutdownLedSubPanel
 */
private AlarmShutdownLedSubPanel getLedPanel1() 
{
	if ( ivjLedPanel1 == null ) 
	{
		try 
		{
			ivjLedPanel1			= new AlarmShutdownLedSubPanel();
			ivjLedPanel1.setName( "LedPanel1" );
			ivjLedPanel1.setOpaque( false );
			ivjLedPanel1.setLayout( null );
			ivjLedPanel1.setMinimumSize( new java.awt.Dimension( 0, 0 ));
			ivjLedPanel1.setLayout( _subPanelLayout );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjLedPanel1;
}
/**
 * Return the LedPanel2 property value.
 * @return AlarmShutdownLedSubPanel
 */
private AlarmShutdownLedSubPanel getLedPanel2() 
{
	if ( ivjLedPanel2 == null ) 
	{
		try 
		{
			ivjLedPanel2 = new AlarmShutdownLedSubPanel();
			ivjLedPanel2.setName( "LedPanel2" );
			ivjLedPanel2.setOpaque( false );
			ivjLedPanel2.setLayout( null );
			ivjLedPanel2.setMinimumSize( new java.awt.Dimension( 0, 0 ));
			ivjLedPanel2.setLayout( _subPanelLayout );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjLedPanel2;
}
/**
 * Return the LedPanel3 property value.
 * @return AlarmShutdownLedSubPanel
 */
private AlarmShutdownLedSubPanel getLedPanel3() 
{
	if ( ivjLedPanel3 == null ) 
	{
		try 
		{
			ivjLedPanel3 = new AlarmShutdownLedSubPanel();
			ivjLedPanel3.setName( "LedPanel3" );
			ivjLedPanel3.setOpaque( false );
			ivjLedPanel3.setLayout( null );
			ivjLedPanel3.setMinimumSize( new java.awt.Dimension( 0, 0 ));
			ivjLedPanel3.setLayout( _subPanelLayout );
		} 
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjLedPanel3;
}
public int getLedsPerColumn() 
{
	return _ledsPerColumn;
}
/**
 * @return java.lang.String
 */
public String getNoLedsMessage() 
{
	return _noLedsMessage;
}
/**
 * Return the UpperSeparator property value.
 * @return javax.swing.JSeparator
 */
private JSeparator getUpperSeparator() 
{
	if ( ivjUpperSeparator == null ) 
	{
		try 
		{
			ivjUpperSeparator		= new javax.swing.JSeparator();
			ivjUpperSeparator.setName( "UpperSeparator" );
			ivjUpperSeparator.setMinimumSize( new java.awt.Dimension( 1, 2 ));
		}
		catch ( java.lang.Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjUpperSeparator;
}
/**
 * Ignores exceptions thrown during initialization.
 * @param exception java.lang.Throwable
 */
private void handleException( Throwable exception ) 
{
}
/**
 * Builds the panel and registers the header labels for communication status changes.
 */
private void initialize() 
{
	try 
	{
		setName( "AlarmShutdownLedPanel" );
		setOpaque(true);
		setLayout( new BorderLayout() );
		setPreferredSize( new java.awt.Dimension(0, 0) );
		setBounds( new Rectangle( 0, 0, 640, 230 ) );
		setSize(640, 260);
		setMinimumSize( new java.awt.Dimension( 0, 0 ));
		add( getHeaderPanel(), "North" );
		add( getCenterLedPanel(), "Center" );
	} 
	catch ( java.lang.Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}

	/* Create a component controller that listens for parameter communication */
	try
	{
		// Only the three header labels follow communication status here. The LED columns register
		// through initializeParameterCommunicationStatusChangeListener.
		_componentController = new JComponentController( new JComponent[] { getColumn1Lbl(), getColumn2Lbl(), getColumn3Lbl() } );
		// If getSingleton is interrupted, the header stays unregistered, but construction still
		// completes.
		Application.getSingleton().addParameterCommunicationStatusChangedListener( _componentController );
	}
	catch ( InterruptedException e ) {}
}
/**
 * Once the child can be acted upon, bind it to the parent parameter communication status listeners..
 */
public void initializeParameterCommunicationStatusChangeListener() 
{
	for ( int i = 0; i < _subPanels.length; i++ )
		_subPanels[ i ].initializeParameterCommunicationStatusChangeListener();
}
public boolean isHeaderEnable() 
{
	// Only the first label is read. setHeaderEnable keeps all three labels in step.
	return _columnLabels[ 0 ].isEnabled();
}
public boolean isHeaderVisibile() 
{
	return getHeaderPanel().isVisible();
}
public void removeAllLeds() 
{
	// iterate through each of the leds on each of the subpanels
	for ( int i = 0; i < _subPanels.length; i++ )
	{
		// call remove all
		_subPanels[i].removeAllLeds();

		// set the LED counter to 0 also
		_ledCounters[ i ] = 0;
	}
}
/**
 * @param titles java.lang.String[]
 */
public void setHeaderColumnTitles( String[] titles ) 
{
	for ( int i = 0; i < _columnLabels.length; i++ )
		if ( i < titles.length)
			_columnLabels[ i ].setText( titles[i] );
}
/**
 * @param isEnabled boolean
 */
public void setHeaderEnable( boolean isEnabled ) 
{
	for ( int i = 0; i < _columnLabels.length; i++ )
		_columnLabels[ i ].setEnabled( isEnabled );
}
/**
 * @param visibility boolean
 */
public void setHeaderVisibile( boolean visibility ) 
{
	getHeaderPanel().setVisible( visibility );
	
	// The preferred height is 16 while the header is shown and 0 while it is hidden.
	if ( visibility )
		getHeaderPanel().setPreferredSize( _visibleDimension );
	else
		getHeaderPanel().setPreferredSize( _invisibleDimension );
}
/**
 * @param leds int
 */
public void setLedsPerColumn( int leds ) 
{
	_ledsPerColumn = leds;
	// Existing LEDs and counters stay as they are. Lowering the limit below a column's count makes
	// that column count as full for add.
	_subPanelLayout.setRows( _ledsPerColumn );
}
/**
 * Shows the message near the middle of the center column.
 * @param message java.lang.String
 */
public void setNoLedsMessage( String message ) 
{
	_noLedsMessage = message;

	// removeAll clears every component of the middle column. _ledCounters[1] is not touched.
	getLedPanel2().removeAll();

	if ( message == null )
		return;

	// Spacer rows push the message toward the middle. With 10 per column, i runs 1 to 4, giving 4
	// blanks, so the message lands in row 5. With 8 per column, it lands in row 4.
	for ( int i = 1; i < _ledsPerColumn / 2; i++ ) 
		getLedPanel2().add(new JLabel() );
				
	JLabel messageLbl = new JLabel( _noLedsMessage );
	messageLbl.setHorizontalAlignment( SwingConstants.CENTER );
	getLedPanel2().add( messageLbl );
}
}
