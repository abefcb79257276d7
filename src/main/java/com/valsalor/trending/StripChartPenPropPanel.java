/*
 * Shows and edits one strip chart pen's settings in a fixed-layout Swing panel. Colour, minimum
 * and maximum range and line width are editable, while label and units are only displayed. The
 * private fields hold a working copy: loadProperties fills it from the pen and optional grid, and
 * updateData(false) pushes it into the controls. Actions and focus loss run updateData(true),
 * which parses the controls back into the fields, fires a property change per setting and
 * redisplays. onApply writes the copy back, converting min/max into the pen's range and offset.
 */
package com.valsalor.trending;

import com.valsalor.gui.ColorComboBox;
import com.valsalor.gui.formatters.LocalFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StripChartPenPropPanel extends JPanel implements ActionListener, FocusListener, java.beans.PropertyChangeListener  {
	private ColorComboBox ivjPenColorComboBox = null;
	private JLabel ivjLabelFld = null;
	private JLabel ivjLabelLbl = null;
	private JLabel ivjPenColorLbl = null;
	private JLabel ivjScaleLbl = null;
	private JLabel ivjUnitsFld = null;
	private JLabel ivjUnitsLbl = null;
	/**
	 * Working copy of the pen's settings; the controls are rebuilt from these fields, and only
	 * onApply writes them back to the pen.
	 */
	private Color _penColor = Color.black;
	private String _label = "";
	private String _units = "";
	private double _minRange = 0;
	private double _maxRange = 0;
	private int _lineWidth = 0;
	private JLabel ivjModifiedLbl = null;
	private JTextField ivjLineWidthFld = null;
	private JLabel ivjLineWidthLbl = null;
	/**
	 * Default grid and pen so the no-argument constructor has something to display; the pen
	 * constructor swaps in its pen before initialize runs, but the default grid stays.
	 */
	private StripChartGrid _grid = new StripChartGrid();
	private StripChartPen _pen = new StripChartPen();

	/**
	 * Property names fired through the JPanel property change support, so containers can follow
	 * edits as they happen.
	 */
	public static final String PROP_PREFIX = "StripChartPenPropPanel.";
	public static final String COLOR_PROP = PROP_PREFIX + "color";
	public static final String MIN_RANGE_PROP = PROP_PREFIX + "minRange";
	public static final String MAX_RANGE_PROP = PROP_PREFIX + "maxRange";
	public static final String OFFSET_PROP = PROP_PREFIX + "offset";
	public static final String LINE_WIDTH_PROP = PROP_PREFIX + "lineWidth";
	public static final String VALIDATE_MSG_PROP = PROP_PREFIX + "validateMessage";
	
	/**
	 * Set while updateData(false) writes to the controls, so the combo box's action event doesn't
	 * trigger a nested save.
	 */
	private boolean _ignoreActions = false;
	private String _validateMessage = "";
	/**
	 * Y-axis division count from the grid, used only to compute the per-division scale text.
	 */
	private int _numDivisions;
	private JTextField ivjMaxRangeFld = null;
	private JLabel ivjMaxRangeLbl = null;
	private JTextField ivjMinRangeFld = null;
	private JLabel ivjMinRangeLbl = null;
	/**
	 * Creates the panel for a default pen.
	 */
	public StripChartPenPropPanel() {
		super();
		initialize();
	}
	/**
	 * Creates the panel for the given pen.
	 * @param pen StripChartPen
	 */
	public StripChartPenPropPanel(StripChartPen pen) {
		super();
		_pen = pen;
		initialize();
	}
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		// Commits edits on Enter in a text field or a new colour choice, unless the panel itself
		// is filling the controls.
		if (!isIgnoreActions())
			updateData(true);
		return;
	}
	/**
	 * Invoked when a component gains the keyboard focus.
	 */
	public void focusGained(FocusEvent e) {
		// Selects the whole text of the numeric field that received focus, so typing replaces the
		// old value.
		if (e.getComponent().equals(getMinRangeFld()))
			getMinRangeFld().selectAll();
		else if (e.getComponent().equals(getMaxRangeFld()))
			getMaxRangeFld().selectAll();
		else if (e.getComponent().equals(getLineWidthFld()))
			getLineWidthFld().selectAll();
	}
	/**
	 * Invoked when a component loses the keyboard focus.
	 */
	public void focusLost(FocusEvent e) {
		// Commits on every focus loss, even while actions are ignored, so a value typed then
		// tabbed away from is saved.
		updateData(true);
		return;
	}
	/**
	 * 
	 * @return java.lang.String
	 * @param number double
	 */
	protected String formatDecimal(double number) {
		// Uses the pen's own number format, so displayed ranges and the scale text share the pen's
		// precision.
		return _pen.getFormat().format(number);
	}
	/**
	 * Return the LabelFld property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelFld() {
		if (ivjLabelFld == null) {
			try {
				// All child components are created lazily by their getters and placed with
				// absolute bounds, since the panel uses a null layout.
				ivjLabelFld = new javax.swing.JLabel();
				ivjLabelFld.setName("LabelFld");
				ivjLabelFld.setText("");
				ivjLabelFld.setBounds(80, 30, 180, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelFld;
	}
	/**
	 * Return the LabelLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabelLbl() {
		if (ivjLabelLbl == null) {
			try {
				ivjLabelLbl = new javax.swing.JLabel();
				ivjLabelLbl.setName("LabelLbl");
				ivjLabelLbl.setText("Label:");
				ivjLabelLbl.setBounds(5, 32, 70, 16);
				ivjLabelLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjLabelLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelLbl;
	}
	/**
	 * Return the LineWidthFld property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getLineWidthFld() {
		if (ivjLineWidthFld == null) {
			try {
				ivjLineWidthFld = new javax.swing.JTextField();
				ivjLineWidthFld.setName("LineWidthFld");
				ivjLineWidthFld.setBounds(80, 130, 50, 20);
				// Line width gets its own key filter that allows only integers.
				ivjLineWidthFld.addKeyListener(lineWidthKeyHandler()); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLineWidthFld;
	}
	/**
	 * Return the LineWidthLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLineWidthLbl() {
		if (ivjLineWidthLbl == null) {
			try {
				ivjLineWidthLbl = new javax.swing.JLabel();
				ivjLineWidthLbl.setName("LineWidthLbl");
				ivjLineWidthLbl.setText("Line Width:");
				ivjLineWidthLbl.setBounds(5, 132, 70, 16);
				ivjLineWidthLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjLineWidthLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLineWidthLbl;
	}
	/**
	 * Return the MaxRangeFld property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getMaxRangeFld() {
		if (ivjMaxRangeFld == null) {
			try {
				ivjMaxRangeFld = new javax.swing.JTextField();
				ivjMaxRangeFld.setName("MaxRangeFld");
				ivjMaxRangeFld.setBounds(80, 105, 60, 20);
				// Shares the decimal-number key filter with the minimum range field.
				ivjMaxRangeFld.addKeyListener(keyHandler()); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMaxRangeFld;
	}
	/**
	 * Return the MaxRangeLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getMaxRangeLbl() {
		if (ivjMaxRangeLbl == null) {
			try {
				ivjMaxRangeLbl = new javax.swing.JLabel();
				ivjMaxRangeLbl.setName("MaxRangeLbl");
				ivjMaxRangeLbl.setText("Max Range:");
				ivjMaxRangeLbl.setBounds(5, 107, 70, 16);
				ivjMaxRangeLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjMaxRangeLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMaxRangeLbl;
	}
	/**
	 * Return the MinRangeFld property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getMinRangeFld() {
		if (ivjMinRangeFld == null) {
			try {
				ivjMinRangeFld = new javax.swing.JTextField();
				ivjMinRangeFld.setName("MinRangeFld");
				ivjMinRangeFld.setBounds(80, 80, 60, 20);
				ivjMinRangeFld.addKeyListener(keyHandler()) ; 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMinRangeFld;
	}
	/**
	 * Return the MinRangeLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getMinRangeLbl() {
		if (ivjMinRangeLbl == null) {
			try {
				ivjMinRangeLbl = new javax.swing.JLabel();
				ivjMinRangeLbl.setName("MinRangeLbl");
				ivjMinRangeLbl.setText("Min Range:");
				ivjMinRangeLbl.setBounds(5, 82, 70, 16);
				ivjMinRangeLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjMinRangeLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMinRangeLbl;
	}
	/**
	 * Return the ModifiedLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getModifiedLbl() {
		if (ivjModifiedLbl == null) {
			try {
				ivjModifiedLbl = new javax.swing.JLabel();
				ivjModifiedLbl.setName("ModifiedLbl");
				ivjModifiedLbl.setText("");
				ivjModifiedLbl.setBounds(191, 107, 65, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjModifiedLbl;
	}
	/**
	 * Return the PenColorComboBox property value.
	 * @return com.valsalor.gui.ColorComboBox
	 */
	private ColorComboBox getPenColorComboBox() {
		if (ivjPenColorComboBox == null) {
			try {
				ivjPenColorComboBox = new ColorComboBox();
				ivjPenColorComboBox.setName("PenColorComboBox");
				ivjPenColorComboBox.setBounds(80, 5, 110, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenColorComboBox;
	}
	/**
	 * Return the PenColorLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getPenColorLbl() {
		if (ivjPenColorLbl == null) {
			try {
				ivjPenColorLbl = new javax.swing.JLabel();
				ivjPenColorLbl.setName("PenColorLbl");
				ivjPenColorLbl.setText("Pen color:");
				ivjPenColorLbl.setBounds(5, 7, 70, 16);
				ivjPenColorLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjPenColorLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenColorLbl;
	}
	/**
	 * Return the ScaleLbl property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getScaleLbl() {
		if (ivjScaleLbl == null) {
			try {
				ivjScaleLbl = new javax.swing.JLabel();
				ivjScaleLbl.setName("ScaleLbl");
				// Placeholder text; updateScaleState overwrites it as soon as properties load.
				ivjScaleLbl.setText("100 rpm/div");
				ivjScaleLbl.setBounds(145, 82, 100, 16);
				ivjScaleLbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScaleLbl;
	}
	/**
	 * Return the UnitsFld property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getUnitsFld() {
		if (ivjUnitsFld == null) {
			try {
				ivjUnitsFld = new javax.swing.JLabel();
				ivjUnitsFld.setName("UnitsFld");
				ivjUnitsFld.setText("");
				ivjUnitsFld.setBounds(80, 55, 70, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnitsFld;
	}
	/**
	 * Return the UnitsLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getUnitsLbl() {
		if (ivjUnitsLbl == null) {
			try {
				ivjUnitsLbl = new javax.swing.JLabel();
				ivjUnitsLbl.setName("UnitsLbl");
				ivjUnitsLbl.setText("Units:");
				ivjUnitsLbl.setBounds(5, 57, 70, 16);
				ivjUnitsLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjUnitsLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnitsLbl;
	}
	/**
	 * Returns the validate message
	 * 
	 * @return
	 */
	protected String getValidateMessage() {
		return _validateMessage;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("PenPropertiesPanel");
			// Preferred and minimum size are 265x155, but the initial size is 265x200; main sizes
			// its frame from getSize, so it uses the taller value.
			setPreferredSize(new java.awt.Dimension(265, 155));
			// Null layout: every component relies on the bounds set in its getter.
			setLayout(null);
			setSize(265, 200);
			setMinimumSize(new java.awt.Dimension(265, 155));
			add(getPenColorComboBox(), getPenColorComboBox().getName());
			add(getPenColorLbl(), getPenColorLbl().getName());
			add(getLabelFld(), getLabelFld().getName());
			add(getLabelLbl(), getLabelLbl().getName());
			add(getUnitsFld(), getUnitsFld().getName());
			add(getUnitsLbl(), getUnitsLbl().getName());
			add(getMinRangeFld(), getMinRangeFld().getName());
			add(getMinRangeLbl(), getMinRangeLbl().getName());
			add(getMaxRangeFld(), getMaxRangeFld().getName());
			add(getMaxRangeLbl(), getMaxRangeLbl().getName());
			add(getScaleLbl(), getScaleLbl().getName());
			add(getModifiedLbl(), getModifiedLbl().getName());
			add(getLineWidthLbl(), getLineWidthLbl().getName());
			add(getLineWidthFld(), getLineWidthFld().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Fills the controls before any listener is attached, so setting the initial colour and
		// field texts can't fire actionPerformed.
		loadProperties();
		// listeners
		getPenColorComboBox().addActionListener(this);
		getMinRangeFld().addFocusListener(this);
		getMinRangeFld().addActionListener(this);
		getMaxRangeFld().addFocusListener(this);
		getMaxRangeFld().addActionListener(this);
		getLineWidthFld().addFocusListener(this);
		getLineWidthFld().addActionListener(this);
	}
	/**
	 * Is this class ignoring actions?
	 * 
	 * @return
	 */
	protected boolean isIgnoreActions() {
		return _ignoreActions;
	}
	/**
	 * Tests if the provided character is valid
	 * 
	 * @return
	 * @param character int
	 */
	private static boolean isValidChar(int character) {
		// Builds the symbols from the default locale on each call, so the decimal, grouping and
		// minus characters follow the locale in effect at that keystroke.
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());

		// VK_0..VK_9 equal the characters '0'..'9' and VK_BACK_SPACE equals '\b', so the key char
		// can be compared directly.
		if (character >= KeyEvent.VK_0 && character <= KeyEvent.VK_9 ||
			character == dfs.getDecimalSeparator() ||
			character == dfs.getGroupingSeparator() ||
			character == dfs.getMinusSign() ||
			character == KeyEvent.VK_BACK_SPACE)
			return true;
		return false;
	}
	/**
	 * 
	 * @return java.awt.event.KeyListener
	 */
	private KeyListener keyHandler() {
		return new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent event) {
				// Consuming the event keeps a rejected character out of the text field.
				if (!StripChartPenPropPanel.isValidChar(event.getKeyChar()))
					event.consume();
				// Fires on every typed key, rejected or not; the old and new values 1 and 0
				// differ, so the event is always delivered.
				firePropertyChange(MIN_RANGE_PROP, 1, 0);
			}
		};
	};
	/**
	 * 
	 * @return java.awt.event.KeyListener
	 */
	private KeyListener lineWidthKeyHandler() {
		return new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent event) {
				DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.getDefault());
				// Allows digits, the grouping separator and backspace only, so no minus sign or
				// decimal separator can be typed; the width is a non-negative integer.
				int chChar = event.getKeyChar();
	
				if ((chChar < KeyEvent.VK_0 || chChar > KeyEvent.VK_9) &&
					chChar != dfs.getGroupingSeparator() &&
					chChar != KeyEvent.VK_BACK_SPACE)
					event.consume();
				// As with the range fields, 1 and 0 differ, so this notification fires on every
				// keystroke.
				firePropertyChange(LINE_WIDTH_PROP, 1, 0);
			}
		};
	};
	/**
	 * Loads the controls with the property values
	 */
	protected void loadProperties() {
		// A null grid keeps the previous division count; updateScaleState then blanks the scale
		// label anyway.
		if (_grid != null)
			_numDivisions = _grid.getYDivisions();
		// 
		if (_pen != null) {
			_label = _pen.getLabel();
			_units = _pen.getUnits();
			_penColor = _pen.getColor();
			// The pen stores range and offset, and the panel shows min and max: range 200 with
			// offset 50 gives min -50 and max 150.
			_maxRange = _pen.getRange() - _pen.getOffset();
			_minRange = -_pen.getOffset();
			_lineWidth = _pen.getLineWidth();
		}
		// 
		updateData(false);
	}
	/**
	 * Loads the controls with the property values
	 */
	public void loadProperties(StripChartPen pen) {
		_pen = pen;
		// Dropping the grid hides the scale text, because updateScaleState needs a grid to show
		// per-division values.
		_grid = null;
		// 
		loadProperties();
	}
	/**
	 * Loads the controls with the property values
	 */
	public void loadProperties(StripChartPen pen, StripChartGrid grid) {
		_pen = pen;
		_grid = grid;
		// 
		loadProperties();
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Stand-alone launcher that shows a default panel in a frame and exits the JVM when
			// the window closes.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			StripChartPenPropPanel aPanel;
			aPanel = new StripChartPenPropPanel();
			frame.setContentPane(aPanel);
			frame.setSize(aPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			
			frame.show();
			// Grows the frame by its insets after it is shown (insets are known then), so the
			// content area matches the panel's own size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Applies the current data to the pen
	 */
	public void onApply() {
		// Commits the current field text first, so an edit still in a focused field is applied
		// too.
		updateData(true);
		// 
		if (_pen == null)
			return;
		// 
		_pen.setColor(_penColor);
		// Reverses the conversion in loadProperties: min -50 and max 150 give range 200 and offset
		// 50. Label and units are never written back.
		_pen.setRange(_maxRange - _minRange);
		_pen.setOffset(-_minRange);
		_pen.setLineWidth(_lineWidth);
	}
	/**
	 * Method to handle events for the PropertyChangeListener interface.
	 */
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// Follows another panel's y-division property, and only while a grid is attached; the new
		// value must be an Integer.
		String prop = evt.getPropertyName();
		// search for the change of the number of divisions on the the y-axis
		if (prop.equals("StripChartPropPanel.gridYDivisions") && _grid != null &&
			!evt.getNewValue().equals(evt.getOldValue())) {
			_numDivisions = ((Integer) evt.getNewValue()).intValue();
			updateScaleState();
		}
	}
	/**
	 * Sets the state of the ignore actions flag
	 * 
	 * @param new_ignoreActions
	 */
	protected void setIgnoreActions(boolean new_ignoreActions) {
		_ignoreActions = new_ignoreActions;
	}
	/**
	 * Changes the validate message
	 * 
	 * @param newValidateMessage
	 */
	private void setValidateMessage(String newValidateMessage) {
		String oldValidateMessage = _validateMessage;
		_validateMessage = newValidateMessage;
		// Fires whenever the message changes, so listeners can show or clear it.
		firePropertyChange(VALIDATE_MSG_PROP, oldValidateMessage, newValidateMessage);
	}
	/**
	 * Updates the state of the data
	 * 
	 * @param saveAndValidate
	 */
	protected void updateData(boolean saveAndValidate) {
		// false reloads the controls from the fields; true reads the controls into the fields,
		// fires changes and then calls itself with false to redisplay the normalised values.
		if (!saveAndValidate) {
			// presentation mode
			setIgnoreActions(true);
			updateScaleState();
	
			// Sets the colour only when it differs, which avoids a redundant selection and its
			// action event.
			if (!_penColor.equals(getPenColorComboBox().getSelectedItem()))
				getPenColorComboBox().setSelectedItem(_penColor);
			getLabelFld().setText(_label);
			getUnitsFld().setText(_units);
			getMinRangeFld().setText(formatDecimal(_minRange));
			getMaxRangeFld().setText(formatDecimal(_maxRange));
			// Pattern "#0;-#" shows the width as a plain integer with no grouping, for example 3
			// rather than 3.0.
			getLineWidthFld().setText(new DecimalFormat("#0;-#").format(_lineWidth));
			setIgnoreActions(false);
		} else {
			// process mode
			setValidateMessage("");
			// pen color
			Color oldPenColor = _penColor;
			_penColor = (Color) getPenColorComboBox().getSelectedItem();
			// Fires even when the colour is unchanged; the support suppresses events whose old and
			// new values are equal.
			firePropertyChange(COLOR_PROP, oldPenColor, _penColor);
			// min and max range
			double newMinRange = 0.0;
			// Fallbacks if parsing fails: an unreadable min field leaves 0 and 100 for both, while
			// an unreadable max field keeps the parsed min with max 100.
			double newMaxRange = 100.0;
			try {
				// Parse, format with the pen's format, then parse again, so the stored value is
				// rounded to what the pen displays, for example 12.345 becomes 12.35 with a
				// two-decimal format.
				newMinRange = com.valsalor.gui.formatters.LocalFormat.parse(
					formatDecimal(com.valsalor.gui.formatters.LocalFormat.parse(getMinRangeFld().getText()).doubleValue())).doubleValue();
				newMaxRange = com.valsalor.gui.formatters.LocalFormat.parse(
					formatDecimal(com.valsalor.gui.formatters.LocalFormat.parse(getMaxRangeFld().getText()).doubleValue())).doubleValue();
			} catch (ParseException pe) {
			}
			// Keeps min below max: min 150 and max 100 become min 99, max 100. Equal values are
			// shifted the same way.
			if (newMinRange >= newMaxRange)
				newMinRange = newMaxRange - 1.0;
			// min range
			double oldMinRange = _minRange;
			_minRange = newMinRange;
			firePropertyChange(MIN_RANGE_PROP, oldMinRange, newMinRange);
			// max range
			double oldMaxRange = _maxRange;
			_maxRange = newMaxRange;
			firePropertyChange(MAX_RANGE_PROP, oldMaxRange, newMaxRange);
			// line width
			try {
				int oldLineWidth = _lineWidth;
				// A parse failure leaves the old width and fires no change; the key filter allows
				// no minus sign, so the width starts non-negative.
				_lineWidth = com.valsalor.gui.formatters.LocalFormat.parse(getLineWidthFld().getText()).intValue();
	
				// Caps the width at 1000: typing 2500 stores and shows 1000.
				if (_lineWidth > 1000)
					_lineWidth = 1000;
				// notification
				firePropertyChange(LINE_WIDTH_PROP, oldLineWidth, _lineWidth);
			} catch (ParseException pe) {
			}
			// showing the changes
			updateData(false);
		}
	}
	/**
	 * Update the scale state
	 */
	protected void updateScaleState() {
		// Without a grid there are no divisions to divide by, so the label is cleared.
		if (_grid == null) {
			getScaleLbl().setText("");
			return;
		}
		// showing the changes
		double scaleValue;
		// A zero or negative division count would divide by zero or flip the sign, so the whole
		// span is shown instead.
		if (_numDivisions <= 0)
			scaleValue = _maxRange - _minRange;
		else
			scaleValue = (_maxRange - _minRange) / _numDivisions;
	
		// Example: min 0, max 100 and 4 divisions give 25, shown as "25 rpm/Div" with units rpm or
		// "25 per Div" with no units.
		String text = formatDecimal(scaleValue);
	
		if (_units.length() == 0)
			text += " per Div";
		else {
			text += " ";
			text += _units;
			text += "/Div";
		}
		// 
		getScaleLbl().setText(text);
	}
	}
