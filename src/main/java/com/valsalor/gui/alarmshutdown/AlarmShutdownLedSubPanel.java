package com.valsalor.gui.alarmshutdown;

import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LedController;

import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Single column of LEDs, each driven by a parameter.
 */
public class AlarmShutdownLedSubPanel extends PanelWithControllers
{
private GridLayout ivjAlarmShutdownLedSubPanelGridLayout = null;
/**
 * Creates new LedSubPanel
 */
public AlarmShutdownLedSubPanel() 
{
	super( );
	initialize();
}
/**
 * @param parameterName java.lang.String
 * @param label java.lang.String
 * @param onIcon javax.swing.Icon
 * @param offIcon javax.swing.Icon
 */
public void add( String parameterName, String label, Icon onIcon, Icon offIcon ) 
{
JLabel newLabel = new JLabel( label, offIcon, SwingConstants.LEFT );

	// The controller is registered under parameterName before its label joins the panel.
	addController( new LedController( newLabel, onIcon, offIcon ), parameterName, true );
	add( newLabel );
	// A component added after display is not laid out by itself, so revalidate and repaint force
	// it to appear.
	revalidate();
	repaint();
}
/**
 * Return the AlarmShutdownLedSubPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getAlarmShutdownLedSubPanelGridLayout() 
{
	GridLayout ivjAlarmShutdownLedSubPanelGridLayout = null;
	try 
	{
		// AlarmShutdownLedPanel replaces this 8-row layout with its shared layout right after
		// construction.
		ivjAlarmShutdownLedSubPanelGridLayout = new GridLayout( 8, 1 );
	} 
	catch ( java.lang.Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}
	return ivjAlarmShutdownLedSubPanelGridLayout;
}
/**
 * Ignores exceptions thrown during initialization.
 * @param exception java.lang.Throwable
 */
private void handleException( Throwable exception ) 
{
}
private void initialize() 
{	
	try 
	{
		this.setName( "AlarmShutdownLedSubPanel" );
		this.setLayout( getAlarmShutdownLedSubPanelGridLayout() );
		this.setSize( 160, 120 );
	} 
	catch ( java.lang.Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}
}
public void removeAllLeds() 
{
	this.removeAll();
	// Components and controllers are cleared together, so no controller is left for a removed
	// label.
	removeAllControllers();
}
}
