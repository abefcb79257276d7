package com.valsalor.gui.colorcombobox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JList;
import javax.swing.border.LineBorder;

/**
 * One instance renders every cell and returns itself, so each call must reset the swatch color,
 * the text and the label colors.
 */
public class ColorComboBoxCellRenderer extends javax.swing.JPanel implements PropertyChangeListener, javax.swing.ListCellRenderer {
	private javax.swing.JPanel ivjColorPanel = null;
	private javax.swing.JLabel ivjColorLabel = null;
	/**
	 * Keys are Colors. Color equality compares the RGBA value, so new Color(255, 0, 0) finds the
	 * name stored for Color.red.
	 */
	private final Map _colorMap = new HashMap();
	private boolean _enabled = true;

public ColorComboBoxCellRenderer() {
	super();
	initialize();
}
/**
 * Maps a color to the name displayed for it.
 * @param color java.awt.Color
 * @param name java.lang.String
 */
public void addColor(Color color, String name) {
	
	// If the name is already in the map, remove it
	if (_colorMap.containsKey(color)) {
		_colorMap.remove(color);
	}
	
	// The put the new name in the map
	_colorMap.put(color, name);
}
/**
 * Return the ColorLabel property value.
 *
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getColorLabel() {
	if (ivjColorLabel == null) {
		try {
			ivjColorLabel = new javax.swing.JLabel();
			ivjColorLabel.setName("ColorLabel");
			ivjColorLabel.setOpaque(true);
			ivjColorLabel.setText("Light Gray");
			ivjColorLabel.setBackground(SystemColor.window);
			// x = 22 is the 2px swatch offset plus the 16px swatch plus a 4px gap. setBounds
			// recomputes these positions later.
			ivjColorLabel.setBounds(22, 2, 70, 16);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjColorLabel;
}
/**
 * Return the ColorPanel property value.
 *
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getColorPanel() {
	if (ivjColorPanel == null) {
		try {
			ivjColorPanel = new javax.swing.JPanel();
			ivjColorPanel.setName("ColorPanel");
			ivjColorPanel.setBorder(new LineBorder(Color.black));
			ivjColorPanel.setLayout(null);
			ivjColorPanel.setBounds(2, 2, 16, 16);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjColorPanel;
}
/**
 * Shows the color and its name for the given list value.
 * @param list javax.swing.JList
 * @param value java.lang.Object
 * @param index int
 * @param isSelected boolean
 * @param cellHasFocus boolean
 * @return java.awt.Component
 */
public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

	// When disabled, value is never cast, and the swatch and the text are blanked.
	if (!_enabled) {
		this.getColorPanel().setBackground(SystemColor.window);
		this.getColorLabel().setText("");
	} else {
		// value must be a Color or this throws ClassCastException. A null value clears the swatch
		// background and shows an empty name.
		setSelectedColor((Color) value);
	}
	// Highlight the label if this item is selected, otherwise use the default colors.
	if (isSelected) {
		// This uses the field directly, which is already set because initialize called
		// getColorLabel.
		ivjColorLabel.setBackground(SystemColor.activeCaption);
		ivjColorLabel.setForeground(SystemColor.activeCaptionText);
	}
	else {
		ivjColorLabel.setBackground(SystemColor.window);
		ivjColorLabel.setForeground(SystemColor.controlText);
	}
	return this;
}
private void handleException(java.lang.Throwable exception) {
}
/**
 * Sets up the color names and the layout.
 */
private void initialize() {
	try {
		
		// Set up color map which will translate color to name
		addColor(Color.black, "Black");
		addColor(Color.blue, "Blue");
		addColor(Color.cyan, "Cyan");
		addColor(Color.darkGray, "Dark Gray");
		addColor(Color.gray, "Gray");
		addColor(Color.green, "Green");
		addColor(Color.lightGray, "Light Gray");
		addColor(Color.magenta, "Magenta");
		addColor(Color.orange, "Orange");
		addColor(Color.pink, "Pink");
		addColor(Color.red, "Red");
		addColor(Color.white, "White");
		addColor(Color.yellow, "Yellow");
		
		setName("ColorComboBoxCellRenderer");
		java.awt.Dimension preferredSize50 = new java.awt.Dimension(92, 20);
		setPreferredSize(preferredSize50);
		setOpaque(true);
		setLayout(null);
		// This goes through the no-op setBackground override below, so the background is left
		// unchanged.
		setBackground(SystemColor.window);
		setSize(94, 20);
		// With a null layout the name constraint is ignored. Positions come from setBounds.
		add(getColorPanel(), getColorPanel().getName());
		add(getColorLabel(), getColorLabel().getName());
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return true if enabled; false otherwise.
 * @return boolean
 */
public boolean isEnabled() {
	return _enabled;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		ColorComboBoxCellRenderer aColorComboBoxCellRenderer;
		aColorComboBoxCellRenderer = new ColorComboBoxCellRenderer();
		frame.setContentPane(aColorComboBoxCellRenderer);
		frame.setSize(aColorComboBoxCellRenderer.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Insets are added once the frame is shown, so the content area keeps the renderer's 94x20
		// size.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Listens for changed to the enabled property.
 */
public void propertyChange(PropertyChangeEvent evt) {

	// Listen for changes to the enabled property, so know when to gray out this component.
	if ("enabled".equals(evt.getPropertyName())) {
		// For "enabled" events the new value is a Boolean.
		this.setEnabled(((Boolean)evt.getNewValue()).booleanValue());
	}
}
/**
 * Ignores background color changes.
 * @param newColor java.awt.Color
 */
public void setBackground(Color newColor) {
}
/**
 * Keeps the size at least the minimum size and lays out the color panel and label.
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public void setBounds(int x, int y, int width, int height) {

	// Set the new bounds making sure the size is not smaller than the minimum
	Dimension dim = getMinimumSize();
	
	// The width and height are never below the minimum size.
	width = Math.max(dim.width, width);
	height = Math.max(dim.height, height);
	
	super.setBounds(x, y, width, height);
	
	// Make the color panel a square 4 pixels shorter than the height
	int heightColorPanel = height - 4;
	int widthColorPanel = heightColorPanel;
	getColorPanel().setSize(widthColorPanel, heightColorPanel);
	
	// Place the label to the right of the color panel, filling the remaining width
	int xColorLabel = widthColorPanel + 6;
	int yColorLabel = 0;
	int heightColorLabel = height;
	int widthColorLabel = width - xColorLabel;
	getColorLabel().setSize(widthColorLabel, heightColorLabel);
	getColorLabel().setLocation(xColorLabel, 0);
}
/**
 * Sets whether colors are shown.
 * @param enabled boolean
 */
public void setEnabled(boolean enabled) {
	// Only the flag is stored. super.setEnabled is not called, so the component's own enabled
	// state is unchanged.
	_enabled = enabled;
}
/**
 * Shows the given color and its name.
 * @param newSelectedColor java.awt.Color
 */
protected void setSelectedColor(Color newSelectedColor) {
	
	// Set the color to be displayed in the color panel
	getColorPanel().setBackground(newSelectedColor);
	
	// Look up the name in the color map and display it if it is found, otherwise clear the
	// color name.
	String colorName = (String) _colorMap.get(newSelectedColor);
	// A color with no mapped name shows an empty label.
	if (colorName != null) {
		getColorLabel().setText(colorName);
	} else {
		getColorLabel().setText("");
	}
}
}
