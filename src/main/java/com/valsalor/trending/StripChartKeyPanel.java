/*
 * Shows the on-screen key for one strip-chart pen: a colour swatch, the pen's label, its current
 * value, its units and a line giving its displayed range. bindProperties copies the pen's current
 * state into cached strings and registers for seven named property changes. propertyChange then
 * routes each change to a setter, which stores the new text and refreshes the matching label.
 * Mouse clicks go through the inner handler to keyPanel_MouseClicked, which asks the registered
 * listeners for a scale or properties change or opens a popup that toggles the pen's enabled flag.
 * Call unbindProperties or dispose to detach from the pen.
 */
package com.valsalor.trending;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class StripChartKeyPanel extends javax.swing.JPanel implements java.awt.event.ActionListener, java.beans.PropertyChangeListener, com.valsalor.trending.ValueScaleChangeRequestListener {
	private PropertiesChangeRequestListener _propertiesChangeRequestListener;
	private ValueScaleChangeRequestListener _valueScaleChangeRequestListener;
	private JPanel ivjPenPanel = null;
	/**
	 * Cached display strings that updateRange, updateUnits and updateValue assemble into label
	 * text; the initial values show until a pen is bound.
	 */
	private String _units = "";
	/**
	 * Kept even while the pen is disabled, so re-enabling restores the last value without waiting
	 * for a new reading.
	 */
	private String _value = "-8888.0";
	private String _minRange = "0.0";
	private String _maxRange = "0.0";
	/**
	 * Mirrors the bound pen's enabled flag; it blanks the value and units and chooses between the
	 * Hide Pen and Show Pen menu items.
	 */
	private boolean _enabled = true;
	/**
	 * Forwards only clicks whose source is this panel itself; clicks landing on child labels are
	 * not reported here.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == StripChartKeyPanel.this)
				connEtoC1(e);
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * The pen currently shown; null before binding and after unbinding, and hidePen, showPen,
	 * showProperties and showScale pass or use it as is.
	 */
	private com.valsalor.trending.StripChartPen _pen = null;
	private javax.swing.JLabel ivjRangeFld = null;
	private com.valsalor.trending.ValueLabel ivjValueFld = null;
	private javax.swing.JLabel ivjValueNameFld = null;
	private javax.swing.JLabel ivjUnitsFld = null;
public StripChartKeyPanel() {
	super();
	initialize();
}
/**
 * Invoked when an action occurs.
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) {
	// Action commands come from the items built in createPopup; each branch returns, so one
	// command runs one action.
	if (e.getSource() instanceof JMenuItem && ((JMenuItem)e.getSource()).getActionCommand().equals("showProperties")) {
		showProperties();

		return;
	}
	if (e.getSource() instanceof JMenuItem && ((JMenuItem)e.getSource()).getActionCommand().equals("showPen")) {
		showPen();

		return;
	}
	if (e.getSource() instanceof JMenuItem && ((JMenuItem)e.getSource()).getActionCommand().equals("hidePen")) {
		hidePen();

		return;
	}
}
/**
 * @param pen StripChartPen
 */

public void bindProperties(StripChartPen pen) {
    // The reference is replaced before the null check, and no listener is removed here, so unbind
    // an earlier pen before binding another.
    _pen = pen;
    if (pen == null) return;
    
    // The pen's own NumberFormat is used for both the value and the range ends, so they share
    // precision and grouping.
    NumberFormat format = pen.getFormat();
	setValue(format.format(pen.getCurrentValue()));
    pen.addPropertyChangeListener("StripChartPen.currentValue", this);
    
    setLabelText(pen.getLabel());
    pen.addPropertyChangeListener("StripChartPen.label", this);

    setUnits(pen.getUnits());    
    pen.addPropertyChangeListener("StripChartPen.units", this);

    setPenColor(pen.getColor());
    pen.addPropertyChangeListener("StripChartPen.color", this);
    
    // Displayed range runs from -offset up to range - offset; for example range 100 and offset 20
    // give 'Range: -20 to 80'.
    setMaxRange(format.format(pen.getRange() - pen.getOffset()));
    pen.addPropertyChangeListener("StripChartPen.range", this);
    setMinRange(format.format(-pen.getOffset()));
    pen.addPropertyChangeListener("StripChartPen.offset", this);
    
    setPenEnabled(pen.isEnabled());
    pen.addPropertyChangeListener("StripChartPen.enabled", this);
}
/**
 * connEtoC1:  (KeyPanel.mouse.mouseClicked(java.awt.event.MouseEvent) --> KeyPanel.keyPanel_MouseClicked(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC1(MouseEvent arg1) {
	// Any Throwable from click handling is passed to handleException, whose body is empty, so the
	// failure is not reported.
	try {
		this.keyPanel_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @return javax.swing.JPopupMenu
 */
protected JPopupMenu createPopup() {
	JPopupMenu popup = new JPopupMenu();

  // The Properties item appears only when a properties listener is set, and is bolded as the
  // default action.
  if(_propertiesChangeRequestListener != null) {
	JMenuItem menuItem = new JMenuItem("Properties...");
	menuItem.setActionCommand("showProperties");
	menuItem.addActionListener(this);
	popup.add(menuItem);
    Font font = menuItem.getFont();
    menuItem.setFont(new Font(font.getName(), font.getStyle() | Font.BOLD, font.getSize()));
  }
    

	// Exactly one of Hide Pen and Show Pen is offered, chosen by the cached enabled state at the
	// time the popup is built.
	if (_enabled) {
		JMenuItem menuItem = new JMenuItem("Hide Pen");
		menuItem.setActionCommand("hidePen");
		menuItem.addActionListener(this);
		popup.add(menuItem);
	} else {
		JMenuItem menuItem = new JMenuItem("Show Pen");
		menuItem.setActionCommand("showPen");
		menuItem.addActionListener(this);
		popup.add(menuItem);
	}

	return popup;
}
public void dispose() {
    // Detaches from the bound pen; does nothing when no pen is bound, because unbindProperties
    // returns on null.
    unbindProperties(this._pen);
}
/**
 * Return the PenPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getPenPanel() {
	// Each getter creates its component once and caches it; the swatch is a fixed 10 pixels wide
	// and magenta until setPenColor is called.
	if (ivjPenPanel == null) {
		try {
			ivjPenPanel = new JPanel();
			ivjPenPanel.setName("PenPanel");
			ivjPenPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
			ivjPenPanel.setLayout(null);
			ivjPenPanel.setBackground(Color.magenta);
			ivjPenPanel.setPreferredSize(new Dimension(10, 0));
			ivjPenPanel.setMinimumSize(new Dimension(10, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenPanel;
}
/**
 * Return the RangeFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getRangeFld() {
	if (ivjRangeFld == null) {
		try {
			ivjRangeFld = new javax.swing.JLabel();
			ivjRangeFld.setName("RangeFld");
			// Placeholder text, overwritten by the updateRange call at the end of initialize.
			ivjRangeFld.setText("Range: 888 - 888 RPM");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRangeFld;
}
/**
 * Return the UnitsFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getUnitsFld() {
	if (ivjUnitsFld == null) {
		try {
			ivjUnitsFld = new javax.swing.JLabel();
			ivjUnitsFld.setName("UnitsFld");
			ivjUnitsFld.setText("RPM");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUnitsFld;
}
/**
 * Return the ValueFld property value.
 * @return com.valsalor.trending.ValueLabel
 */
private com.valsalor.trending.ValueLabel getValueFld() {
	// The value label is right-aligned so numbers of different widths line up against the units
	// column.
	if (ivjValueFld == null) {
		try {
			ivjValueFld = new ValueLabel();
			ivjValueFld.setName("ValueFld");
			ivjValueFld.setText("-88,888.88");
			ivjValueFld.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValueFld;
}
/**
 * Return the ValueNameFld property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getValueNameFld() {
	if (ivjValueNameFld == null) {
		try {
			ivjValueNameFld = new javax.swing.JLabel();
			ivjValueNameFld.setName("ValueNameFld");
			ivjValueNameFld.setText("Value Name Label");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValueNameFld;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Only changes the pen; this panel updates itself later through the pen's enabled property change.
 * Needs a bound pen.
 */
protected void hidePen() {
    _pen.setEnabled(false);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	this.addMouseListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Grid layout: column 0 holds the swatch across both rows; row 0 holds name, value and units;
	// row 1 holds the range across three columns.
	try {
		setName("KeyPanel");
		setBorder(new EtchedBorder(EtchedBorder.RAISED));
		setLayout(new java.awt.GridBagLayout());
		setBackground(java.awt.SystemColor.control);
		setSize(280, 40);
		setMinimumSize(new java.awt.Dimension(0, 40));
		java.awt.GridBagConstraints constraintsValueFld = new java.awt.GridBagConstraints();
		constraintsValueFld.gridx = 2; constraintsValueFld.gridy = 0;
		constraintsValueFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValueFld.anchor = java.awt.GridBagConstraints.WEST;
		constraintsValueFld.insets = new java.awt.Insets(4, 3, 1, 3);
		add(getValueFld(), constraintsValueFld);

		java.awt.GridBagConstraints constraintsValueNameFld = new java.awt.GridBagConstraints();
		constraintsValueNameFld.gridx = 1; constraintsValueNameFld.gridy = 0;
		constraintsValueNameFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsValueNameFld.anchor = java.awt.GridBagConstraints.WEST;
		// Only the name column has horizontal weight, so it takes all extra width and the value
		// and units stay at preferred size.
		constraintsValueNameFld.weightx = 1.0;
		constraintsValueNameFld.insets = new java.awt.Insets(4, 5, 1, 3);
		add(getValueNameFld(), constraintsValueNameFld);

		java.awt.GridBagConstraints constraintsRangeFld = new java.awt.GridBagConstraints();
		constraintsRangeFld.gridx = 1; constraintsRangeFld.gridy = 1;
		constraintsRangeFld.gridwidth = 3;
		constraintsRangeFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsRangeFld.anchor = java.awt.GridBagConstraints.WEST;
		constraintsRangeFld.insets = new java.awt.Insets(1, 15, 4, 4);
		add(getRangeFld(), constraintsRangeFld);

		java.awt.GridBagConstraints constraintsPenPanel = new java.awt.GridBagConstraints();
		constraintsPenPanel.gridx = 0; constraintsPenPanel.gridy = 0;
		constraintsPenPanel.gridheight = 2;
		constraintsPenPanel.fill = java.awt.GridBagConstraints.VERTICAL;
		constraintsPenPanel.anchor = java.awt.GridBagConstraints.WEST;
		add(getPenPanel(), constraintsPenPanel);

		java.awt.GridBagConstraints constraintsUnitsFld = new java.awt.GridBagConstraints();
		constraintsUnitsFld.gridx = 3; constraintsUnitsFld.gridy = 0;
		constraintsUnitsFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsUnitsFld.anchor = java.awt.GridBagConstraints.WEST;
		constraintsUnitsFld.insets = new java.awt.Insets(4, 0, 1, 4);
		add(getUnitsFld(), constraintsUnitsFld);
		// The mouse listener is attached last, after all children exist.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
    // Runs outside the try, so the range placeholder becomes 'Range: 0.0 to 0.0 ' even if layout
    // setup failed.
    updateRange();
}
/**
 * Single click shows the scale, double click the properties, right button the popup menu.
 */
public void keyPanel_MouseClicked(MouseEvent mouseEvent) {
  // Checks run in order: non-right double click opens properties, non-right single click requests
  // the scale, right button opens the popup. Swing delivers a click count of 1 before count 2, so
  // a double click first triggers showScale.
  if(mouseEvent.getClickCount() >= 2  && (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == 0) {
    showProperties();
    
    return;
  }
  if(mouseEvent.getClickCount() < 2  && (mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == 0) {
    showScale();
    
    return;
  }

  // A right-button click of any count reaches this branch, because both earlier branches exclude
  // button 3.
  if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
    showPopup(mouseEvent.getPoint());
    
    return;
  }
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone demo that shows an unbound panel in a frame and exits the process when the window
	// closes.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		StripChartKeyPanel aPanel;
		aPanel = new StripChartKeyPanel();
		frame.setContentPane(aPanel);
		frame.setSize(aPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its decoration insets, which are known only after show, so the
		// content area keeps the panel's 280 by 40 size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of TrendValueKeyPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param newNumDivisions int
 */
public void onHorizontalSpacingChanged(int newNumDivisions) {
}
/**
 * @param newColor java.awt.Color
 */
public void onPenColorChanged(java.awt.Color newColor) {
    // Same effect as setPenColor: the swatch background is the colour.
    getPenPanel().setBackground(newColor);
}
/**
 * @param stripTime int
 */
public void onSweepTimeChanged(int stripTime) {
}
/**
 * Value, range, offset and enabled are re-read from the source pen rather than the event's new
 * value; label, units and colour are cast from the new value.
 */
public void propertyChange(PropertyChangeEvent evt) {
    String prop = evt.getPropertyName();
    
    if(prop.equals("StripChartPen.currentValue")) {
        StripChartPen pen = (StripChartPen)evt.getSource();
        NumberFormat format = pen.getFormat();
        setValue(format.format(pen.getCurrentValue()));
        
        return;
    }
    if(prop.equals("StripChartPen.label")) {
        setLabelText((String)evt.getNewValue());
        
        return;
    }
    if(prop.equals("StripChartPen.units")) {
        setUnits((String)evt.getNewValue());
        
        return;
    }
    if(prop.equals("StripChartPen.color")) {
        setPenColor((Color)evt.getNewValue());
        
        return;
    }
    if(prop.equals("StripChartPen.range")) {
        StripChartPen pen = (StripChartPen)evt.getSource();
        NumberFormat format = pen.getFormat();
        setMaxRange(format.format(pen.getRange() - pen.getOffset()));
                
        return;
    }
    // Offset moves both ends of the displayed range, so both are recomputed; a range change
    // affects only the upper end.
    if(prop.equals("StripChartPen.offset")) {
        StripChartPen pen = (StripChartPen)evt.getSource();
        NumberFormat format = pen.getFormat();
        setMinRange(format.format(-pen.getOffset()));
        setMaxRange(format.format(pen.getRange() - pen.getOffset()));
                
        return;
    }
    if(prop.equals("StripChartPen.enabled")) {
        setPenEnabled(((StripChartPen)evt.getSource()).isEnabled());
                
        return;
    }    
}
/**
 * @param bold boolean
 */
private void setBoldFocus( boolean bold ) {
    // Fonts are rebuilt from the panel's own font name and size, so any size or family set earlier
    // on a child label is replaced.
    if(bold) {
        getValueNameFld().setFont(new Font(getFont().getName(), java.awt.Font.BOLD, getFont().getSize()));
        getValueFld().setFont(new Font(getFont().getName(), java.awt.Font.BOLD, getFont().getSize()));
        getUnitsFld().setFont(new Font(getFont().getName(), java.awt.Font.BOLD, getFont().getSize()));
        getRangeFld().setFont(new Font(getFont().getName(), java.awt.Font.BOLD, getFont().getSize()));
    }
    else {
        getValueNameFld().setFont(new Font(getFont().getName(), java.awt.Font.PLAIN, getFont().getSize()));
        getValueFld().setFont(new Font(getFont().getName(), java.awt.Font.PLAIN, getFont().getSize()));
        getUnitsFld().setFont(new Font(getFont().getName(), java.awt.Font.PLAIN, getFont().getSize()));
        getRangeFld().setFont(new Font(getFont().getName(), java.awt.Font.PLAIN, getFont().getSize()));
    }
}
/**
 * @param newText java.lang.String
 */
public void setLabelText(java.lang.String newText) {
    getValueNameFld().setText(newText);
}
/**
 * @param maxRange java.lang.String
 */
protected void setMaxRange(String maxRange) {
	// Each range setter stores its string and rebuilds the whole range line from both ends and the
	// units.
	_maxRange = maxRange;

	updateRange();
}
/**
 * @param minRange java.lang.String
 */
protected void setMinRange(String minRange) {
	_minRange = minRange;

	updateRange();
}
protected void setPenColor(Color newPenColor) {
	getPenPanel().setBackground(newPenColor);
}
/**
 * @param enabled boolean
 */
protected void setPenEnabled(boolean enabled) {
	// Range and name are greyed but keep their text, while value and units are blanked by
	// updateValue and updateUnits.
	_enabled = enabled;

	getRangeFld().setEnabled(enabled);
	getValueNameFld().setEnabled(enabled);

	updateValue();
	updateUnits();
}
public void setPropertiesChangeRequestListener(PropertiesChangeRequestListener propertiesChangeRequestListener) {
    _propertiesChangeRequestListener = propertiesChangeRequestListener;
}
public void setUnits(java.lang.String newUnits) {
    _units = newUnits;
    // newUnits must not be null because trim is called on it; the range line is refreshed too
    // since it ends with the units.
    _units = _units.trim();
    
    updateUnits();
    updateRange();
}
/**
 * @param newValue java.lang.String
 */
protected void setValue(String newValue) {
	_value = newValue;

	updateValue();
}
/**
 * @param valueScaleChangeRequestListener com.valsalor.trending.ValueScaleChangeRequestListener
 */
public void setValueScaleChangeRequestListener(ValueScaleChangeRequestListener valueScaleChangeRequestListener) {
    _valueScaleChangeRequestListener = valueScaleChangeRequestListener;
}
protected void showPen() {
    _pen.setEnabled(true);
}
/**
 * @param pnt java.awt.Point
 */
protected void showPopup(Point pnt) {
    // The popup is rebuilt on every request so its items reflect the current listener and enabled
    // state.
    JPopupMenu popup = createPopup();
	popup.show(this, pnt.x, pnt.y);
}
protected void showProperties() {
    // Without a listener the request is ignored; otherwise the bound pen, possibly null, is passed
    // on.
    if(_propertiesChangeRequestListener == null) { return; }
    
    _propertiesChangeRequestListener.propertiesChangeRequested(_pen);
}
protected void showScale() {
    if(_valueScaleChangeRequestListener == null) { return; }
	
    _valueScaleChangeRequestListener.valueScaleChangeRequested(_pen);
}

public void unbindProperties(StripChartPen pen) {
    if(pen == null) return;

    // Clears _pen even when the argument is not the pen currently bound.
    _pen = null;
    pen.removePropertyChangeListener("StripChartPen.currentValue", this);
    pen.removePropertyChangeListener("StripChartPen.label", this);
    pen.removePropertyChangeListener("StripChartPen.units", this);
    pen.removePropertyChangeListener("StripChartPen.color", this);
    pen.removePropertyChangeListener("StripChartPen.range", this);
    pen.removePropertyChangeListener("StripChartPen.offset", this);
    pen.removePropertyChangeListener("StripChartPen.enabled", this);
}
protected void updateRange() {
	// For example minimum -20, maximum 80 and units RPM give 'Range: -20 to 80 RPM'.
	getRangeFld().setText("Range: " + _minRange + " to " + _maxRange + " " + _units);
}
protected void updateUnits() {
	// Units are hidden while disabled but stay cached in _units for when the pen is shown again.
	if (_enabled) {
		getUnitsFld().setText(_units);
	} else {
		getUnitsFld().setText("");

	}
}
protected void updateValue() {
    if(_enabled) {
        getValueFld().setText(_value);
    }
    else {
        getValueFld().setText("");
    }
}
/**
 * Shows this key in bold when the requested pen is the one it displays.
 * @param pen com.valsalor.trending.StripChartPen
 */
public void valueScaleChangeRequested(StripChartPen pen) {
    // Compared by identity; every key panel receiving the same request bolds itself only for its
    // own pen and returns to plain otherwise.
    if(pen == _pen) {
        setBoldFocus(true);
    }
    else {
        setBoldFocus(false);
    }
}
}
