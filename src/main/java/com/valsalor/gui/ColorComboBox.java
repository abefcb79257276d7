/*
 * A combo box, not editable, whose items are Color objects. Each color is registered with its
 * display name in the shared cell renderer before it is added to the list. The renderer also
 * listens for changes to the enabled state.
 */
package com.valsalor.gui;

import com.valsalor.gui.colorcombobox.ColorComboBoxCellRenderer;
import com.valsalor.gui.colorcombobox.ColorComboBoxModel;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;

public class ColorComboBox extends JComboBox
{
  	
	public ColorComboBox()
	{
		super( new ColorComboBoxModel() );
		final ColorComboBoxCellRenderer renderer = new ColorComboBoxCellRenderer();	
		setRenderer( renderer );
		addPropertyChangeListener( "enabled", renderer );
		setPreferredSize( new Dimension( 110, 24 ) );
		setMinimumSize( new Dimension( 110, 24 ) );
		setEditable( false );
	}
	
	/**
	 * The name goes to the renderer before the item is added. The cast assumes the renderer set in
	 * the constructor is still installed.
	 */
	public void addColor( Color color, String name )
	{
		((ColorComboBoxCellRenderer)getRenderer()).addColor( color, name );
		addItem( color );
	}
	
	public void insertColor( int index, Color color, String name )
	{
		((ColorComboBoxCellRenderer)getRenderer()).addColor( color, name );
		insertItemAt( color, index );
	}
}
