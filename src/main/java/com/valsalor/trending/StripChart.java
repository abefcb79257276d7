package com.valsalor.trending;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Timer;

public class StripChart extends javax.swing.JComponent implements java.awt.event.ActionListener, java.beans.PropertyChangeListener, ValueScaleChangeRequestListener {
	private PropertiesChangeRequestListener _propertiesChangeRequestListener;
	private java.util.ArrayList _valueScaleChangeRequestListeners = new java.util.ArrayList();
	private int _updatePeriod = 250;
	/**
	 * _updatePeriod is declared above this field, so the timer is built with 250 ms and not 0.
	 */
	private Timer _timer = new Timer(_updatePeriod, this);
	private StripChartGrid _grid = new StripChartGrid();
	private StripChartValueScale _valueScale = new StripChartValueScale();
	private int _chartPeriod = 10000; // The chart period, in milleseconds.
	private final java.util.ArrayList _pens = new java.util.ArrayList();
	private StripChartSweepCursor _sweepCursor = new StripChartSweepCursor();
	private long _updateStartTime;  // The oldest time for which chart data was computed in the most recent update.
	private long _updateEndTime;    // The most recent time for which chart data was computed in the most recent update.
	private double _valueScaleWidth = 0.0;
	private StripChartSheet _backgroundSheet = null;
	private StripChartSheet _foregroundSheet = null;
	private long _paintPeriodSum = 0l; // The ten-period exponentially-weighted sum of paint periods.
	private double _paintRateSum = 0d; // The ten-period exponentially-weighted sum of paint rates.
	/**
	 * Starting from construction time, the first rate sample measures the time from construction
	 * to the first paint.
	 */
	private long _lastPaint = System.currentTimeMillis(); // The calendar time when paint() was last called.
	private javax.swing.JPopupMenu _valueScalePopup = null;
	private StripChartPen _valueScalePen = null;
	final static String BOUNDS_PROP = "StripChart.bounds";
	final static String GRAPH_BOUNDS_PROP = "StripChart.graphBounds";
	final static String PERIOD_PROP = "StripChart.chartPeriod";
	final static String BACKGROUND_PROP = "StripChart.background";
	final static String UPDATE_PERIOD_PROP = "StripChart.updatePeriod";
	// The Strip Chart Running property.
	// {@link java.beans.PropertyChangeEvent}s should be fired whenever start() 
	// -- or stop() is called to signal a change in running state.  Use 
	// method isRunning() to determine whether the strip chart is currently
	// running.
	public final static String RUNNING_PROP = "StripChart.running";
	final static String FONT_PROP = "StripChart.font";
	final static String PENS_PROP = "StripChart.pens";
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	public StripChart() {
		super();

		setUI(new com.valsalor.trending.StripChartUI());
		initialize();
	}

	public void actionPerformed(java.awt.event.ActionEvent e) {
		if (e.getSource() == _timer) {
			onTimer();
			return;
		}

		if (e.getSource() instanceof com.valsalor.trending.SelectPenMenuItem) {
			setValueScalePen(((com.valsalor.trending.SelectPenMenuItem)e.getSource()).getPen());
			return;
		}

		if (e.getSource() instanceof javax.swing.JMenuItem &&
			((javax.swing.JMenuItem)e.getSource()).getActionCommand().equals("showProperties")) {
			showProperties();
			return;
		}

		if (e.getSource() instanceof javax.swing.JMenuItem &&
			((javax.swing.JMenuItem)e.getSource()).getActionCommand().equals("hideValueScale")) {
			hideValueScale();
			return;
		}

		if (e.getSource() instanceof javax.swing.JMenuItem &&
 			((javax.swing.JMenuItem)e.getSource()).getActionCommand().equals("showValueScale")) {
			showValueScale();
			return;
		}

		if (e.getSource() instanceof javax.swing.JMenuItem &&
			((javax.swing.JMenuItem)e.getSource()).getActionCommand().equals("stop")) {
			stop();
			return;
		}

		if (e.getSource() instanceof javax.swing.JMenuItem &&
			((javax.swing.JMenuItem)e.getSource()).getActionCommand().equals("start")) {
			start();
			return;
		}
		
	}

	public void addPen(StripChartPen pen) {
		int oldPenCount = _pens.size();
		
		// A null pen is still added to the list and counted, but it is neither bound nor selected.
		_pens.add(pen);
		if (pen != null) {
			pen.bindProperties(this);
			bindProperties(pen);
			// The first non-null pen added becomes the value-scale pen.
			if (_valueScalePen == null) {
				setValueScalePen(pen);
			}
		}

		repaint();

		// The event carries the pen counts before and after.
		firePropertyChange(PENS_PROP, oldPenCount, _pens.size());

		return;
	}

	public void addValueScaleChangeRequestListener(ValueScaleChangeRequestListener valueScaleChangeRequestListener) {
		_valueScaleChangeRequestListeners.add(valueScaleChangeRequestListener);

		// Immediately deliver the valueScaleChangeRequested() message with the
		// currently selected pen.
		if (_valueScalePen != null) {
			for (java.util.Iterator iter = _valueScaleChangeRequestListeners.iterator(); iter.hasNext(); ) {
				((com.valsalor.trending.ValueScaleChangeRequestListener)iter.next()).valueScaleChangeRequested(_valueScalePen);
			}
			return;
		}
	}

	protected void bindProperties(StripChartGrid grid) {
		if (grid == null) {
			return;
		}
		grid.addPropertyChangeListener(this);
	}

	protected void bindProperties(StripChartPen pen) {
		if (pen == null) {
			return;
		}
		pen.addPropertyChangeListener(this);
	}

	protected void bindProperties(StripChartSheet sheet) {
	}

	protected void bindProperties(StripChartSweepCursor sweepCursor) {
		if (sweepCursor == null) {
			return;
		}
		sweepCursor.addPropertyChangeListener(this);
	}

	protected void bindProperties(StripChartValueScale valueScale) {
		if (valueScale == null) {
			return;
		}
		// The width listener is registered and the current width copied at bind time, so the graph
		// bounds are right before any width event arrives.
		valueScale.addPropertyChangeListener("StripChartValueScale.width", this);
		setValueScaleWidth(valueScale.getWidth());
		valueScale.addPropertyChangeListener("StripChartValueScale.enabled", this);
	}

	private void connEtoC1(MouseEvent mouseEvent) {
		try {
			stripChart_MouseClicked(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	protected javax.swing.JPopupMenu createPopup() {
		javax.swing.JMenuItem menuItem;
		javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();
		// The Properties item appears only when someone can handle the request. It is bold because
		// a double-click outside the value scale does the same thing.
		if (_propertiesChangeRequestListener != null) {
			menuItem = new javax.swing.JMenuItem("Properties...");
			popup.add(menuItem);
			menuItem.setActionCommand("showProperties");
			menuItem.addActionListener(this);
			java.awt.Font font = menuItem.getFont();
			menuItem.setFont(new java.awt.Font(font.getName(), font.getStyle() | java.awt.Font.BOLD, font.getSize()));
		}

		// An enabled but invisible scale gets neither a Hide nor a Show item; a disabled scale
		// always gets Show.
		if (getValueScale().isEnabled()) {
			if (getValueScale().isVisible()) {
				menuItem = new javax.swing.JMenuItem("Hide Value Scale");
				menuItem.setActionCommand("hideValueScale");
				popup.add(menuItem);
				menuItem.addActionListener(this);
			}
		}
		else {
			menuItem = new javax.swing.JMenuItem("Show Value Scale");
			menuItem.setActionCommand("showValueScale");
			popup.add(menuItem);
			menuItem.addActionListener(this);
		}

		if (isRunning()) {
			menuItem = new javax.swing.JMenuItem("Stop Chart");
			menuItem.setActionCommand("stop");
		}
		else {
			menuItem = new javax.swing.JMenuItem("Start Chart");
			menuItem.setActionCommand("start");
		}
		popup.add(menuItem);
		menuItem.addActionListener(this);

		return popup;
	}

	protected javax.swing.JPopupMenu createValueScalePopup() {
		javax.swing.JPopupMenu popup = new javax.swing.JPopupMenu();
		StripChartPen pen;
		java.awt.Font font;
		javax.swing.JMenuItem menuItem;

		menuItem = new javax.swing.JMenuItem("Hide Scale");
		popup.add(menuItem);
		menuItem.setActionCommand("hideValueScale");
		menuItem.addActionListener(this);
		font = menuItem.getFont();
		// Bold because a double-click inside the value scale also hides it.
		menuItem.setFont(new java.awt.Font(font.getName(), font.getStyle() | java.awt.Font.BOLD, font.getSize()));

		popup.addSeparator();

		// Add a menu item to select the pen whose scale will be presented in
		// the value scale.
		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			pen = (StripChartPen)i.next();
			// The flag marks the pen currently shown in the value scale.
			menuItem = new com.valsalor.trending.SelectPenMenuItem(pen, pen == _valueScalePen);
			popup.add(menuItem);
			menuItem.addActionListener(this);
		}

		return popup;
	}

	/**
	 * Disposes of the StripChart, performing whatever cleanup is necessary
	 * (e. g. disconnect from bindings, unbind from Beans, etc.).
	 */
	public void dispose() {
		StripChartPen pen;

		// The timer is stopped first so no update runs while bindings are torn down.
		stop();

		// Each part is bound in both directions, so both sides are unbound.
		unbindProperties(_foregroundSheet);
		if (_foregroundSheet != null) {
			_foregroundSheet.unbindProperties(this);
		}
		unbindProperties(_backgroundSheet);
		if (_backgroundSheet != null) {
			_backgroundSheet.unbindProperties(this);
		}
		unbindProperties(_sweepCursor);
		if (_sweepCursor != null) {
			_sweepCursor.unbindProperties(this);
		}
		unbindProperties(_grid);
		unbindProperties(_valueScale);
		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			pen = (StripChartPen)i.next();
			if (pen != null) {
				pen.unbindProperties(this);
			}
			unbindProperties(pen);
		}
		_pens.clear();

		return;
	}

	/** 
	 * Draws the background, the chart sheets (or the grid when there is no
	 * background sheet) and the value scale.
	 */
	private void draw(java.awt.Graphics g) {
		// The StripChart wont paint until its sheets have been created.
		if (_backgroundSheet == null && _foregroundSheet == null) {
			return;
		}

		java.awt.Graphics2D g2D = (java.awt.Graphics2D)g;
		java.awt.Color oldColor = g2D.getColor();
		g2D.setColor(getBackground());
		// The component is non-opaque, so the device area is filled with the background here.
		g2D.draw(getDeviceBounds());
		g2D.fill(getDeviceBounds());
		// The grid is drawn directly only when there is no background sheet.
		if (_backgroundSheet != null) {
			_backgroundSheet.draw(g2D);
		}
		else {
			if (_grid != null) {
				_grid.draw(g2D);
			}
		}
		if (_foregroundSheet != null) {
			_foregroundSheet.draw(g2D);
		}
		// The value scale is drawn last, over both sheets.
		_valueScale.draw(g2D);

		g2D.setColor(oldColor);

		return;
	}

	/**
	 * A SystemColor is written as "java.awt.SystemColor.<field>", the form setBackground(String)
	 * parses back. Any other color is written as its signed ARGB int, so opaque white becomes
	 * "-1".
	 */
	private String getBackgroundAsString() {
		java.awt.Color bkg = getBackground();
		if (bkg instanceof java.awt.SystemColor) {
			// Try all available system colors.
			java.lang.reflect.Field[] fields = java.awt.SystemColor.class.getFields();
			for (int i = 0; i < fields.length; i++) {
				try {
					// These are static fields, so the instance argument is ignored.
					java.lang.Object field = fields[i].get(java.awt.SystemColor.window);
					if (!(field instanceof java.awt.SystemColor)) {
						continue;
					}

					java.awt.SystemColor sysColor = (java.awt.SystemColor)field;
					if (!sysColor.equals(bkg)) {
						continue;
					}
					return java.awt.SystemColor.class.getName() + "." + fields[i].getName();
				}
				catch (java.lang.IllegalArgumentException e) {
					// Do nothing, execution will continue with the loop.
				}
				catch (java.lang.IllegalAccessException e) {
					// Do nothing, execution will continue with the loop.
				}
			}
		}

		// The color was not a recognizable system color so we'll just return an integrer.
		return String.valueOf(bkg.getRGB());
	}

	public int getChartPeriod() {
		return _chartPeriod;
	}

	private String getChartPeriodAsString() {
		return String.valueOf(_chartPeriod);
	}

	java.awt.Rectangle getDeviceBounds() {
		java.awt.Insets insets = getInsets();
		java.awt.Dimension dim = getSize();
		// Insets are taken off the component size. A 300x200 component with 5-pixel insets yields
		// (5, 5, 290, 190).
		dim.height -= (insets.top + insets.bottom);
		dim.width -= (insets.left + insets.right);
		return new java.awt.Rectangle(insets.left, insets.top, dim.width, dim.height);
	}

	public long getEndTime() {
		return _updateEndTime;
	}

	java.awt.Rectangle getGraphDeviceBounds() {
		java.awt.Rectangle deviceRect = getDeviceBounds();
		java.awt.Rectangle graphDeviceRect = new java.awt.Rectangle(deviceRect);
		// The value scale takes the left _valueScaleWidth pixels, and the graph area is what
		// remains. With device x 0, width 300 and scale width 40.5, the graph starts at x 40 and
		// is 259 wide, each cast truncating separately.
		graphDeviceRect.setLocation((int)(deviceRect.x + _valueScaleWidth), deviceRect.y);
		graphDeviceRect.setSize((int)(deviceRect.width - _valueScaleWidth), deviceRect.height);
		return graphDeviceRect;
	}

	public StripChartGrid getGrid() {
		return _grid;
	}

	private java.awt.geom.AffineTransform getLeftTransform() {
		return null;
	}

	double getPaintPeriod() {
		return _paintPeriodSum / 10.;
	}

	double getPaintRate() {
		return _paintRateSum / 10.;
	}

	public StripChartPen[] getPens() {
		StripChartPen[] pens = new StripChartPen[_pens.size()];
		System.arraycopy(_pens.toArray(), 0, pens, 0, _pens.size());
		return pens;
	}

	private java.awt.geom.AffineTransform getRightTransform() {
		return null;
	}

	public long getStartTime() {
		// This is derived from the end time and the chart period, not from _updateStartTime. With
		// end 50000 and period 10000 it returns 40000.
		return _updateEndTime - _chartPeriod;
	}

	public StripChartSweepCursor getSweepCursor() {
		return _sweepCursor;
	}

	public String getToolTipText(java.awt.event.MouseEvent e) {
		java.awt.Point deviceMousePnt = e.getPoint();
		String toolTipText = null;
		// The foreground sheet is tried first; the background is asked only when the foreground
		// yields no text.
		if (_foregroundSheet != null) {
			toolTipText = getToolTipText(_foregroundSheet.deviceToUser(deviceMousePnt));
		}
		if (toolTipText != null) {
			return toolTipText;
		}
		if (_backgroundSheet != null) {
			toolTipText = getToolTipText(_backgroundSheet.deviceToUser(deviceMousePnt));
		}
		return toolTipText;
	}

	protected String getToolTipText(java.awt.geom.Point2D pnt) {
		java.lang.String toolTipText = null;
		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			StripChartPen pen = (StripChartPen)i.next();

			String value = pen.getToolTipText(pnt);
			if (value != null) {
				// Entries are joined as "label = value", giving for example "Temp = 21.5, Flow =
				// 3". The result is null when no pen answers.
				if (toolTipText != null) {
					toolTipText += ", ";
				}
				else {
					toolTipText = "";
				}
				toolTipText += pen.getLabel() + " = " + value;
			}
		}

		return toolTipText;
	}

	public int getUpdatePeriod() {
		return _updatePeriod;
	}

	private String getUpdatePeriodAsString() {
		return String.valueOf(_updatePeriod);
	}

	public StripChartValueScale getValueScale() {
		return _valueScale;
	}

	/**
	 * Returns the popup menu to select the pen whose scale is displayed in the value scale.
	 * @return PopupMenu
	 * 
	 * The user clicks in the chart to select one of the pens for which the value scale is to be displayed.
	 */
	private javax.swing.JPopupMenu getValueScalePopup() {
		if (_valueScalePopup == null) {
			_valueScalePopup = new javax.swing.JPopupMenu("SelectPen");
		}
		return _valueScalePopup;
	}

	/**
	 * Ignores errors and exceptions raised by the event connections.
	 * @param exception java.lang.Throwable The error or exception thrown.
	 */
	private void handleException(java.lang.Throwable exception) {	}

	/**
	 * Hide the value scale area.
	 */
	protected void hideValueScale() {
		getValueScale().setEnabled(false);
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
		try {
			this.setName("StripChart");
			this.setOpaque(false);
			this.setSize(300, 200);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Each part is bound both ways: the chart listens to the part and the part binds to the
		// chart.
		bindProperties(_grid);
		_grid.bindProperties(this);

		bindProperties(_valueScale);
		_valueScale.bindProperties(this);

		bindProperties(_sweepCursor);
		_sweepCursor.bindProperties(this);

		// Any non-null tool tip text registers the component with Swing's tool tip manager, so
		// getToolTipText(MouseEvent) is consulted.
		setToolTipText("on");
	}

	/**
	 * Determine whether the strip chart is currently running.
	 * If this method returns true, the chart is actively computing and displaying 
	 * new data in response to timer events.
	 * If this method returns false, chart operation is stopped, and new data will
	 * not be mapped to the chart.
	 * @return boolean
	 */
	public boolean isRunning() {
		return _timer.isRunning();
	}

	/**
	 * Gets properties from the specified Properties object.  
	 * Property names have the following format:
	 * <state component>.<property name>[.<property subname> ...]
	 * The state component identifies a named object in the state hierarchy.
	 * The property name identifies the property to be loaded.
	 * Property values embedded in property files are string values.
	 */
	public void loadProperties(java.util.Properties propFile) {
		// Keys are prefixed with the component name. With the name "StripChart" the period key is
		// "StripChart.StripChart.chartPeriod". Current values are the defaults, so missing keys
		// leave settings as they are.
		String pp = getName() + ".";

		setChartPeriod(propFile.getProperty(pp + PERIOD_PROP, getChartPeriodAsString()));

		setBackground (propFile.getProperty(pp + BACKGROUND_PROP, getBackgroundAsString()));

		setUpdatePeriod(propFile.getProperty(pp + UPDATE_PERIOD_PROP, getUpdatePeriodAsString()));

		_grid.loadProperties(propFile, getName());

		_sweepCursor.loadProperties(propFile, getName());

		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			((StripChartPen)i.next()).loadProperties(propFile, getName());
		}

		return;
	}

	/**
	 * Starting point for the application.
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame;
			frame = new javax.swing.JFrame();

			com.valsalor.trending.StripChart aPanel;
			aPanel = new com.valsalor.trending.StripChart();
			frame.setContentPane(aPanel);
			frame.setSize(aPanel.getPreferredSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			(aPanel).updateUI();
			frame.pack();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
			frame.show();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	private void onTimer() {
		// Compute the exent of the update.
		_updateStartTime = getEndTime();
		// The new update begins where the previous one ended, so consecutive updates cover
		// adjacent intervals with no gap or overlap.
		_updateEndTime = com.valsalor.trending.Clock.getStripChartTime(); // Sample the clock once, for update consistency.

		// First update the chart data sheets.
		updateSheets(_updateStartTime, _updateEndTime);

		// The sweep cursor follows the most recent update time.
		if (_sweepCursor != null) {
			_sweepCursor.setPosition(_updateEndTime);
		}

		// Redraw the chart. paintComponent will be called in response.
		repaint();

		return;
	}

	/**
	 * Paint() is called to update the entire paint of the component (not just the update that is needed 
	 * inside the device bounds).
	 */
	public void paint(java.awt.Graphics g) {
		// The timing wraps super.paint, so it covers everything Swing paints for this component,
		// not only draw().
		long paintBegin = System.currentTimeMillis();
		super.paint(g);
		long paintEnd = System.currentTimeMillis();
		double paintPeriod = getPaintPeriod();
		double paintRate = getPaintRate();

		long weight = 10l;

		// Compute the exponentially weighted sum of paint periods.  
		_paintPeriodSum -= _paintPeriodSum / weight;
		_paintPeriodSum += paintEnd - paintBegin;

		// Compute the exponentially-weighted sum of paint rates.  We want to 
		// weight paint periods equally over time, but rates cannot be averaged
		// directly because they are inversely proportional to periods.  So  
		// the sum-ofs(inverses) that we really want to use in computing paint
		// rates are unwieldy and subject to errors as the periods become small.  
		// Therefore we compute the following exponentially-weighted sum of the
		// rates:
		_paintRateSum -= _paintRateSum / weight;
		// The rate is paints per second, measured between successive paint starts, so idle time
		// counts. A 250 ms gap adds 1000/250 = 4.
		_paintRateSum += ((double)1000. / ((double)(paintBegin - _lastPaint)));

		// Remember when the most recent paint started.
		_lastPaint = paintBegin;

		return;
	}

	/**
	 * paintComponent calls draw() to draw everything.
	 */
	public void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		draw(g);
	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String prop = evt.getPropertyName();

		if (_pens.contains(source)) {
			// The current value property is heavily used, so it gets special
			// treatment.
			if (prop == "StripChartPen.currentValue" ||
			   prop == "StripChartPen.format") {
			   }
			else {
				repaint();
			}
			return;
		}
		if (_grid == source) {
			repaint();
			return;
		}
		if (_sweepCursor == source) {
			repaint();
			return;
		}
		if (_valueScale == source) {
			if (prop.equals("StripChartValueScale.width") ||
				prop.equals("StripChartValueScale.enabled")) {
				// Both the width and the enabled property re-read the scale width, so the graph
				// bounds and GRAPH_BOUNDS_PROP follow either change.
				setValueScaleWidth(((StripChartValueScale)evt.getSource()).getWidth());
			}
			repaint();
			return;
		}
	}

	public void removePen(StripChartPen penToRemove) {
		int oldPenCount = _pens.size();
		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			StripChartPen pen = (StripChartPen)i.next();
			// Pens are matched by identity, and only the first match is removed.
			if (pen == penToRemove) {
				i.remove();
				pen.unbindProperties(this);
				unbindProperties(pen);
				// When the removed pen held the value scale, the first remaining pen takes over.
				// With no pens left, the scale is unbound and no pen is selected.
				if (pen == _valueScalePen) {
					if (_pens.isEmpty()) {
						_valueScale.unbindProperties(_valueScalePen);
						_valueScalePen = null;
					}
					else {
						setValueScalePen((StripChartPen)_pens.get(0));
					}
				}
				repaint();
				firePropertyChange(PENS_PROP, oldPenCount, _pens.size());
				break;
			}
		}
	}

	/**
	 * Saves properties to the specified Properties object.  See loadProperties for details.
	 */
	public void saveProperties(java.util.Properties propFile) {
		String pp = getName() + ".";

		propFile.setProperty(pp + PERIOD_PROP, getChartPeriodAsString());

		propFile.setProperty(pp + BACKGROUND_PROP, getBackgroundAsString());

		propFile.setProperty(pp + UPDATE_PERIOD_PROP, getUpdatePeriodAsString());

		_grid.saveProperties(propFile, getName());

		_sweepCursor.saveProperties(propFile, getName());

		for (java.util.Iterator i = _pens.iterator(); i.hasNext();) {
			((StripChartPen)i.next()).saveProperties(propFile, getName());
		}

		return;
	}

	/**
	 * Sets the component's background color.
	 */
	public void setBackground(java.awt.Color bkg) {
		java.awt.Color oldBackground = getBackground();
		super.setBackground(bkg);
		firePropertyChange(BACKGROUND_PROP, oldBackground, getBackground());
	}

	/**
	 * Set the component's background color based on a string.  String
	 * values must be recognizable as valid SystemColors (as described
	 * in {@link java.awt.SystemColor}), or decimal numeric strings.
	 */
	private void setBackground(String bkgString) {
		String prefix = java.awt.SystemColor.class.getName() + ".";
		if (bkgString.startsWith(prefix)) {
			String fieldName = bkgString.substring(prefix.length());

			try {
				java.awt.SystemColor bkg = (java.awt.SystemColor)java.awt.SystemColor.class.getField(fieldName).get(java.awt.SystemColor.window);
				setBackground(bkg);
			} catch (NoSuchFieldException e) {
				setBackground(java.awt.SystemColor.window);
			} catch (IllegalAccessException e) {
				setBackground(java.awt.SystemColor.window);
			}

			return;
		}

		// new Color(int) keeps only RGB, so alpha is lost on reload. A non-numeric string throws
		// NumberFormatException.
		setBackground(new java.awt.Color(Integer.parseInt(bkgString)));
	}

	/**
	 * Sets the component bounds.
	 * @param x The x-coordinate of the new location (pixel units).
	 * @param y The y-coordinate of the new location (pixel units)
	 * @param width width in pixels
	 * @param height height in pixels
	 */
	public void setBounds(int x, int y, int width, int height) {
		// Both old values are captured before the bounds change so the events carry before and
		// after.
		java.awt.Rectangle oldBounds = getBounds();
		java.awt.Rectangle oldGraphBounds = getGraphDeviceBounds();

		super.setBounds(x, y, width, height);

		firePropertyChange(BOUNDS_PROP, oldBounds, getBounds());
		firePropertyChange(GRAPH_BOUNDS_PROP, oldGraphBounds, getGraphDeviceBounds());
	}

	/**
	 * Sets the chart period.  Implementation details require that chart period
	 * be set to a non-zero, positive value.  No check is done; user must make 
	 * sure value is valid.
	 */
	public void setChartPeriod(int newChartPeriod) {
		int oldPeriod = _chartPeriod;
		_chartPeriod = newChartPeriod;

		// PropertyChangeSupport fires no event when the old and new values are equal.
		firePropertyChange(PERIOD_PROP, oldPeriod, newChartPeriod);

		// Now invalidate the chart...
		if (oldPeriod != newChartPeriod) {
			// The sheets were built for the old period; nulling them forces a rebuild on the next
			// update.
			_backgroundSheet = null;
			_foregroundSheet = null;
			repaint();
		}
	}

	/**
	 * Sets the chart period.  Implementation details require that chart period
	 * be set to a non-zero, positive value.  No check is done; user must make 
	 * sure value is valid.
	 */
	private void setChartPeriod(String newChartPeriodString) {
		setChartPeriod(Integer.parseInt(newChartPeriodString));
	}

	public void setDoubleBuffered(boolean newDoubleBuffered) {
		super.setDoubleBuffered(newDoubleBuffered);
	}

	public void setFont(java.awt.Font font) {
		java.awt.Font oldFont = getFont();
		super.setFont(font);
		firePropertyChange(FONT_PROP, oldFont, getFont());
	}

	public void setPropertiesChangeRequestListener(PropertiesChangeRequestListener propertiesChangeRequestListener) {
		_propertiesChangeRequestListener = propertiesChangeRequestListener;
	}

	public void setSweepCursor(StripChartSweepCursor new_sweepCursor) {
		if (_sweepCursor != null) {
			unbindProperties(_sweepCursor);
			_sweepCursor.unbindProperties(this);
		}

		_sweepCursor = new_sweepCursor;
		bindProperties(_sweepCursor);
		if (_sweepCursor != null) {
			_sweepCursor.bindProperties(this);
		}


		repaint();
	}

	/** Sets the period, in milleseconds, with which the StripChart automatically
	 * updates itself.*/
	public void setUpdatePeriod(int newUpdatePeriod) {
		int oldUpdatePeriod = getUpdatePeriod();
		_updatePeriod = newUpdatePeriod;

		// Takes effect on the timer's next cycle, whether or not the chart is running.
		_timer.setDelay(_updatePeriod);

		firePropertyChange(UPDATE_PERIOD_PROP, oldUpdatePeriod, getUpdatePeriod());
	}

	/** Sets the period, in milleseconds, with which the StripChart automatically
	 * updates itself.*/
	private void setUpdatePeriod(String newUpdatePeriodString) {
		setUpdatePeriod(Integer.parseInt(newUpdatePeriodString));
	}

	/**
	 * Set the pen whose scale is being presented in the value scale presentation.
	 * Clients can use this method to programmatically select a different pen 
	 * whose scale is to be used in the scale presentation.
	 * @param pen com.valsalor.trending.StripChartPen
	 */
	public void setValueScalePen(StripChartPen pen) {
		// The old pen is unbound before the new one is bound, so the scale never listens to two
		// pens.
		_valueScale.unbindProperties(_valueScalePen);
		_valueScalePen = pen;
		_valueScale.bindProperties(_valueScalePen);
		repaint();

		for (java.util.Iterator iter = _valueScaleChangeRequestListeners.iterator(); iter.hasNext(); ) {
			((com.valsalor.trending.ValueScaleChangeRequestListener)iter.next()).valueScaleChangeRequested(_valueScalePen);
		}
	}

	/**
	 * Sets the width of the value scale area.
	 * @param valueScaleWidth double Width in pixels of the value scale area.
	 * 
	 * setValueScaleWidth() is private because the value scale width is maintained based on events from the
	 * value scale.
	 */
	private void setValueScaleWidth(double valueScaleWidth) {
		// The graph bounds depend on the scale width, so they are read before and after the
		// change.
		java.awt.Rectangle oldGraphBounds = getGraphDeviceBounds();
		_valueScaleWidth = valueScaleWidth;
		firePropertyChange(GRAPH_BOUNDS_PROP, oldGraphBounds, getGraphDeviceBounds());
	}

	protected void showPopup(java.awt.Point pnt) {
		javax.swing.JPopupMenu popup = createPopup();
		popup.show(this, pnt.x, pnt.y);
	}

	/**
	 * Request that the chart properties be presented for editing.
	 */
	protected void showProperties() {
		if (_propertiesChangeRequestListener == null) {
			return;
		}

		_propertiesChangeRequestListener.propertiesChangeRequested();

		return;
	}

	/**
	 * Show the value scale area.
	 */
	protected void showValueScale() {
		getValueScale().setEnabled(true);
	}

	/**
	 * Shows the popup menu to select the pen whose scale is displayed in the value scale.
	 * @param pnt java.awt.Point
	 * 
	 * The user clicks in the chart to select one of the pens for which the value scale is to be displayed.
	 */
	protected void showValueScalePopup(java.awt.Point pnt) {
		javax.swing.JPopupMenu popup = createValueScalePopup();
		popup.show(this, pnt.x, pnt.y);
	}

	public void start() {
		if (isRunning()) {
			return;
		}

		// Setting the end time to now makes the first timer update begin at the moment of start();
		// the start time set below is overwritten by onTimer before use.
		_updateEndTime = Clock.getStripChartTime();
		_updateStartTime = 0l;

		// Unconditionally invalidate charts in order to force full recompute when _timer fires.
		_backgroundSheet = null;
		_foregroundSheet = null;
		repaint();

		// A zero initial delay makes the first update run at once instead of one update period
		// after start().
		_timer.setInitialDelay(0);
		// The delay is reapplied in case it changed while stopped.
		_timer.setDelay(_updatePeriod);
		_timer.start();

		firePropertyChange(RUNNING_PROP, false, true);

		return;
	}

	public void stop() {
		if (!isRunning()) {
			return;
		}

		_timer.stop();

		firePropertyChange(RUNNING_PROP, true, false);

		return;
	}

	public void stripChart_MouseClicked(MouseEvent mouseEvent) {
		// Does this event signal a request to display a popup menu?
		if ((mouseEvent.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) {
			if (valueScaleHitTest(mouseEvent.getPoint())) {
				showValueScalePopup(mouseEvent.getPoint());
			}
			else {
				showPopup(mouseEvent.getPoint());
			}
		}
		else if (mouseEvent.getClickCount() >= 2) {
			if (valueScaleHitTest(mouseEvent.getPoint())) {
				hideValueScale();
			}
			else {
				showProperties();
			}
		}

		return;
	}

	protected void unbindProperties(StripChartGrid grid) {
		if (grid == null) {
			return;
		}
		grid.removePropertyChangeListener(this);
	}

	protected void unbindProperties(StripChartPen pen) {
		if (pen == null) {
			return;
		}
		pen.removePropertyChangeListener(this);
	}

	protected void unbindProperties(StripChartSheet sheet) {
	}

	protected void unbindProperties(StripChartSweepCursor sweepCursor) {
		if (sweepCursor == null) {
			return;
		}

		sweepCursor.removePropertyChangeListener(this);
	}

	protected void unbindProperties(StripChartValueScale valueScale) {
		if (valueScale == null) {
			return;
		}
		valueScale.removePropertyChangeListener("StripChartValueScale.width", this);
		valueScale.removePropertyChangeListener("StripChartValueScale.enabled", this);
	}

	private void updateSheets(long updateStartTime, long updateEndTime) {
		// If no sheets are defined, then this is the first update.  In that
		// case create and add a sheet. 
		if (_foregroundSheet == null) {
			// The foreground sheet will hold data which begins no sooner than the time
			// of the first update or the start of the most recent chart period.
			long sheetStartTime = Math.max(updateEndTime - _chartPeriod, updateStartTime);
			// On the first update the sheet starts at the later of one chart period ago and the
			// update start. With a period of 10000, start 1000 and end 1250, it starts at 1000,
			// not -8750.
			_foregroundSheet = new StripChartSheet(this, sheetStartTime, _chartPeriod);
			bindProperties(_foregroundSheet);
			_foregroundSheet.bindProperties(this);
		}

		// If updateEndTime is past the _foregroundSheet's end time then
		// make a new foreground sheet (using _foregroundSheet as its background).  
		if (updateEndTime > _foregroundSheet.getEndTime()) {
			// The background about to be replaced was bound both ways, so both bindings are
			// removed before it is dropped.
			if (_backgroundSheet != null) {
				unbindProperties(_backgroundSheet);
				_backgroundSheet.unbindProperties(this);
			}

			// Rollover: the filled foreground sheet becomes the background and a new foreground
			// starts. Only these two sheets are ever held, so the older background is dropped
			// here.
			_backgroundSheet = _foregroundSheet;

			// The foreground sheet will hold data which begins no earlier than one chart period 
			// in the past and no earlier than where the background sheet ends.
			long sheetStartTime = Math.max(updateEndTime - _chartPeriod, _backgroundSheet.getEndTime());

			// create a new foreground sheet, drawing with respect to the old foreground.
			_foregroundSheet = new StripChartSheet(sheetStartTime, _backgroundSheet);
			bindProperties(_foregroundSheet);
			_foregroundSheet.bindProperties(this);
		}
	}

	/**
	 * The request is applied exactly as a direct call to setValueScalePen, including notifying
	 * listeners.
	 */
	public void valueScaleChangeRequested(StripChartPen pen) {
		setValueScalePen(pen);
	}

	/**
	 * Returns true if the specified point is in the value scale area.
	 * @param pnt java.awt.Point
	 * @return boolean
	 */
	protected boolean valueScaleHitTest(java.awt.Point pnt) {
		java.awt.Rectangle bounds = getDeviceBounds();
		// The hit area is the left strip of the device bounds, exactly as wide as the value scale.
		bounds.setSize((int)_valueScaleWidth, bounds.height);
		return bounds.contains(pnt);
	}

	class IvjEventHandler implements MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
			// Only clicks on the chart itself are handled.
			if (e.getSource() == StripChart.this)
				connEtoC1(e);
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		public void mousePressed(java.awt.event.MouseEvent e) {}
		public void mouseReleased(java.awt.event.MouseEvent e) {}
	}
}
