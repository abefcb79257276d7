/*
 * Shows a row of mutually exclusive radio buttons built from a list of labels, plus one hidden
 * button at the end of the same group that is selected to clear the visible choice. Positions are
 * one-based and count only the visible buttons: setSelectedIndex and getSelectedIndex walk the
 * group in insertion order and skip the last element, and getRadioButtonList drops it. Listener,
 * font and enable calls reach only the buttons the group holds at call time, so they must follow
 * setRadioButtonList.
 */
package com.valsalor.gui;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

public class RadioButtonPanel extends JPanel {
    
	/**
	 * Holds the visible buttons in display order followed by the hidden one; setRadioButtonList
	 * replaces it with a new group.
	 */
	ButtonGroup _buttonGroup = new ButtonGroup();
    /**
     * Returned by getSelectedIndex when no visible button is selected.
     */
    private static final int NONE_SELECTED = -1;
	
	/**
	 * Also attaches the listener to the hidden button, so clearing the selection can fire it.
	 */
	public void addActionListener(ActionListener listener)
	{
 		Enumeration i = _buttonGroup.getElements();
		JRadioButton button;
	
		while (i.hasMoreElements()) {
			button = (JRadioButton)i.nextElement();
			button.addActionListener(listener);
		}
	}
	
	public void addChangeListener(ChangeListener listener)
	{
		Enumeration i = _buttonGroup.getElements();
		JRadioButton button;

		while (i.hasMoreElements()) {
			button = (JRadioButton)i.nextElement();
			button.addChangeListener(listener);
		}
	}
	
    public void addFocusListener(FocusListener listener)
    {
        super.addFocusListener(listener);
        
        // The panel-level listener is registered before this check, so it survives a null group.
        if (_buttonGroup == null) {
            return;
        }
        
        Enumeration i = _buttonGroup.getElements();
        JRadioButton button;

        while (i.hasMoreElements()) {
            button = (JRadioButton)i.nextElement();
            button.addFocusListener(listener);
        }
    }
    
    /**
     * Falls back to the panel's font when the group is empty.
     */
    public Font getRadioButtonFont() {
        if (_buttonGroup.getElements().hasMoreElements()) {
            return (((JRadioButton)_buttonGroup.getElements().nextElement()).getFont());
        }
        else return this.getFont();
    }
    
    /**
     * Returns the list of radio button labels, without the hidden "none" button.
     * The list is returned in the same order as used by setSelectedIndex().
     */
    public String[] getRadioButtonList()
    {
    	if (_buttonGroup == null)
			return new String[0];
    	
	    ArrayList buttonNames = new ArrayList();
    	Enumeration i = _buttonGroup.getElements();
    	JRadioButton button;
    
    	while (i.hasMoreElements()) {
    		button = (JRadioButton)i.nextElement();
    		buttonNames.add(button.getText());
    	}
		
		// Subtracting one drops the hidden button; a group with no buttons gives -1, clamped to an
		// empty array.
		int size = buttonNames.size()-1;
		if (size < 0)
		    size = 0;
		// Convert arraylist to string array
		String[] resultStringArray = new String[size];
		for(int j=0; j<size; j++)
		{
		    resultStringArray[j] = (String) buttonNames.get(j);
		}

		return resultStringArray;
    }

    public int getSelectedIndex() {         
        if (_buttonGroup == null)
            return NONE_SELECTED;        
        
        // Counting starts at 1, so labels A, B, C map to indexes 1, 2, 3.
        int count = 1;
        
        Enumeration i = _buttonGroup.getElements();
        JRadioButton button;
    
        while (i.hasMoreElements()) {
            button = (JRadioButton)i.nextElement();
            // The hidden button is the last element, so it fails hasMoreElements and can never be
            // reported.
            if (button.isSelected() && i.hasMoreElements()) {
                return count;
            }
            count++;    
        }
        return NONE_SELECTED;
    }

    /**
     * Only the buttons change state; the panel's own enabled flag is left as it was.
     */
    public void setEnabled(boolean b) {
        Enumeration i = _buttonGroup.getElements();
        JRadioButton button;
    
        while (i.hasMoreElements()) {
            button = (JRadioButton)i.nextElement();
            button.setEnabled(b);
        }        
    }
    
    public void setRadioButtonFont(java.awt.Font font) {
        this.setFont(font);
        Enumeration i = _buttonGroup.getElements();
        JRadioButton button;
    
        while(i.hasMoreElements())
        {
            button = (JRadioButton)i.nextElement();
            button.setFont(font);            
        }
    }
    
    public void setRadioButtonList(String[] radioButtons) 
	{
		// Listeners added earlier stay on the old buttons and do not carry over.
		_buttonGroup = new ButtonGroup();

		int i;
		JRadioButton radioButton;

		removeAll();

		for (i = 0; i < radioButtons.length; i++) {
			radioButton = new JRadioButton(radioButtons[i]);
			radioButton.setOpaque(false);
			// New buttons take the panel's current font; a later setRadioButtonFont is needed to
			// change them.
			radioButton.setFont(getFont());
			add(radioButton);
			_buttonGroup.add(radioButton);
		}
		// hidden button, selected to clear the visible selection
        _buttonGroup.add(new JRadioButton("none"));
	}

    public void setSelectedIndex(int index) {
        int count = 1;

        Enumeration i = _buttonGroup.getElements();
        JRadioButton button;
    
        while(i.hasMoreElements()) {
            button = (JRadioButton)i.nextElement();
			// With A, B, C and index 2, only B is selected; index 0 or 4 deselects every visible
			// button and the hidden one.
			button.setSelected((count == index) && i.hasMoreElements());
            count++;
        }        
	}

	public void unSelectAll()
	{
		Enumeration i = _buttonGroup.getElements();
		JRadioButton button;
    
		while(i.hasMoreElements())
		{
			button = (JRadioButton)i.nextElement();
			// Only the last element, the hidden button, is selected, which moves the group's
			// selection off every visible button.
			button.setSelected(i.hasMoreElements() ? false : true);
		}
	}
}
