/*
 * Swing harness that places a StripChart over a StripChartTimePanel in the center and stacks three
 * StripChartKeyPanel instances above Properties and Start/Stop buttons on the east side. A
 * background thread writes three sine waves, a third of a cycle apart, into three pens that the
 * chart plots, and the first pen drives the value scale. Settings are loaded from
 * Trending.properties in the working directory when the panel is built and written back in
 * dispose. Components are created lazily by their getters. Only the no-argument constructor runs
 * initialize, so the other constructors yield an empty panel.
 */
package com.valsalor.trending;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * A test harness for the StripChart components
 */
class TestPanel
	extends javax.swing.JPanel
	implements
		java.awt.event.ActionListener,
		java.lang.Runnable,
		PropertiesChangeRequestListener {
	/**
	 * Thread that runs run(). It is created on the first start call and never reassigned.
	 */
	private Thread _thread;
	
	private final StripChartPen _pen1 = new StripChartPen("Pen 1", "rpm", Color.red, 1, 100.0, 0.0);
	private final StripChartPen _pen2 = new StripChartPen("Pen 2", Color.blue, 1, 100.0, 0.0);
	private final StripChartPen _pen3 = new StripChartPen("Pen 3", Color.green, 1, 100.0, 0.0);

	/**
	 * Each component is created on first use by its matching getter, which is why other code
	 * reaches them through the getters instead of the fields.
	 */
	private javax.swing.JPanel ivjEastPanel = null;
	private javax.swing.JPanel ivjCenterPanel = null;
	private javax.swing.JButton ivjPropertiesBtn = null;
	private javax.swing.JButton ivjStartStopBtn = null;
	private StripChartKeyPanel ivjKeyPanel1 = null;
	private StripChartKeyPanel ivjKeyPanel2 = null;
	private StripChartKeyPanel ivjKeyPanel3 = null;
	private StripChartTimePanel ivjTimePanel = null;
	private StripChart ivjStripChart = null;

	/**
	 * Holds the settings loaded in initialize; dispose has the chart write into it before storing
	 * it.
	 */
	private final Properties _propertiesFile = new Properties();

	private static final String PROPERTY_FILE_NAME =
		"Trending.properties";

	public TestPanel() {
		super();
		initialize();
	}

	/**
	 * @param layout java.awt.LayoutManager
	 */
	public TestPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public TestPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * @param isDoubleBuffered boolean
	 */
	public TestPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		// Only these two buttons register this panel as their action listener.
		if (evt.getSource() == ivjPropertiesBtn)
			showProperties();
		if (evt.getSource() == ivjStartStopBtn)
			onStartStop();
	}

	/**
	 * Disposes the chart and the panels tied to it, then has the chart write its settings into the
	 * properties and stores them to the file. A write failure is only reported on standard error.
	 */
	public void dispose() {
		getStripChart().dispose();
		getTimePanel().dispose();
		getKeyPanel1().dispose();
		getKeyPanel2().dispose();
		getKeyPanel3().dispose();
		
		getStripChart().saveProperties(_propertiesFile);
		try {
			FileOutputStream propertyFileOutputStream =
				new FileOutputStream(new File(PROPERTY_FILE_NAME));
			_propertiesFile.store(
				propertyFileOutputStream,
				"Trending Test Panel Settings");
			propertyFileOutputStream.close();
		} catch (Exception e) {
			System.err.println(
				"Exception occured while exiting application: "
					+ e.getMessage());
		}
	}

	/**
	 * Return the CenterPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCenterPanel() {
		if (ivjCenterPanel == null) {
			try {
				ivjCenterPanel = new javax.swing.JPanel();
				ivjCenterPanel.setName("CenterPanel");
				ivjCenterPanel.setLayout(new java.awt.BorderLayout());
				ivjCenterPanel.setBackground(java.awt.SystemColor.activeCaptionText);
				// Here getCenterPanel returns the field just assigned, so the nested calls do not
				// recurse.
				getCenterPanel().add(getTimePanel(), "South");
				getCenterPanel().add(getStripChart(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
	}

	/**
	 * Return the EastPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getEastPanel() {
		if (ivjEastPanel == null) {
			try {
				ivjEastPanel = new javax.swing.JPanel();
				ivjEastPanel.setName("EastPanel");
				// With a null layout, each child is placed by the bounds its getter sets: key
				// panels 40 pixels apart, buttons below them, all within the 200-pixel preferred
				// width.
				ivjEastPanel.setPreferredSize(new java.awt.Dimension(200, 0));
				ivjEastPanel.setLayout(null);
				getEastPanel().add(getKeyPanel1(), getKeyPanel1().getName());
				getEastPanel().add(getKeyPanel2(), getKeyPanel2().getName());
				getEastPanel().add(getKeyPanel3(), getKeyPanel3().getName());
				getEastPanel().add(getPropertiesBtn(), getPropertiesBtn().getName());
				getEastPanel().add(getStartStopBtn(), getStartStopBtn().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastPanel;
	}
	/**
	 * Return the KeyPanel1 property value.
	 * @return StripChartKeyPanel
	 */
	private StripChartKeyPanel getKeyPanel1() {
		if (ivjKeyPanel1 == null) {
			try {
				ivjKeyPanel1 = new StripChartKeyPanel();
				ivjKeyPanel1.setName("KeyPanel1");
				ivjKeyPanel1.setBounds(0, 0, 200, 40);
				// Ties this key panel to the first pen; the second and third key panels do the
				// same with pens 2 and 3.
				ivjKeyPanel1.bindProperties(_pen1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeyPanel1;
	}
	/**
	 * Return the KeyPanel2 property value.
	 * @return StripChartKeyPanel
	 */
	private StripChartKeyPanel getKeyPanel2() {
		if (ivjKeyPanel2 == null) {
			try {
				ivjKeyPanel2 = new StripChartKeyPanel();
				ivjKeyPanel2.setName("KeyPanel2");
				ivjKeyPanel2.setBounds(0, 40, 200, 40);
				ivjKeyPanel2.bindProperties(_pen2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeyPanel2;
	}
	/**
	 * Return the KeyPanel3 property value.
	 * @return StripChartKeyPanel
	 */
	private StripChartKeyPanel getKeyPanel3() {
		if (ivjKeyPanel3 == null) {
			try {
				ivjKeyPanel3 = new StripChartKeyPanel();
				ivjKeyPanel3.setName("KeyPanel3");
				ivjKeyPanel3.setBounds(0, 80, 200, 40);
				ivjKeyPanel3.bindProperties(_pen3);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjKeyPanel3;
	}
	/**
	 * Return the PropertiesBtn property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getPropertiesBtn() {
		if (ivjPropertiesBtn == null) {
			try {
				ivjPropertiesBtn = new javax.swing.JButton();
				ivjPropertiesBtn.setName("PropertiesBtn");
				ivjPropertiesBtn.setText("Properties...");
				ivjPropertiesBtn.setBounds(32, 133, 137, 27);
				ivjPropertiesBtn.addActionListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPropertiesBtn;
	}
	/**
	 * Return the StartStopBtn property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getStartStopBtn() {
		if (ivjStartStopBtn == null) {
			try {
				ivjStartStopBtn = new javax.swing.JButton();
				ivjStartStopBtn.setName("StartStopBtn");
				ivjStartStopBtn.setText("Stop");
				ivjStartStopBtn.setBounds(32, 179, 137, 27);
				ivjStartStopBtn.addActionListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStartStopBtn;
	}
	/**
	 * Return the StripChart property value.
	 * @return StripChart
	 */
	private StripChart getStripChart() {
		if (ivjStripChart == null) {
			try {
				ivjStripChart = new StripChart();
				ivjStripChart.setName("StripChart");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStripChart;
	}
	/**
	 * Return the TimePanel property value.
	 * @return StripChartTimePanel
	 */
	private StripChartTimePanel getTimePanel() {
		if (ivjTimePanel == null) {
			try {
				ivjTimePanel = new StripChartTimePanel();
				ivjTimePanel.setName("TimePanel");
				// Binding to the chart builds the chart first if it does not exist yet.
				ivjTimePanel.bindProperties(getStripChart());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimePanel;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}

	/**
	 * Builds the panel, sets up the pens and starts the data thread and chart.
	 */
	private void initialize() {
		try {
			// Sets the platform look and feel before the east and center panels are built, so the
			// lazily created components use it.
			javax.swing.UIManager.setLookAndFeel(
				javax.swing.UIManager.getSystemLookAndFeelClassName());
			setName("TestPanel");
			setLayout(new java.awt.BorderLayout());
			setDoubleBuffered(false);
			setSize(589, 284);
			add(getEastPanel(), "East");
			add(getCenterPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Load properties file
		try {
			// A missing or unreadable file leaves the properties empty when loadProperties reads
			// them later.
			_propertiesFile.load(new FileInputStream(PROPERTY_FILE_NAME));
		} catch (FileNotFoundException e) {
			// no big deal
		} catch (IOException e) {
			// no big deal
		}

		// Range 120 and offset -40 make the value scale run from 40 at the bottom to 160 at the
		// top, which contains the generated samples of 50 to 150. The #0.0 pattern prints values
		// such as 160.0.
		_pen1.setRange(120.0);
		_pen1.setOffset(-40.0);
		_pen1.setFormat(new DecimalFormat("#0.0"));

		_pen2.setRange(120.0);
		_pen2.setOffset(-40.0);
		_pen2.setFormat(new DecimalFormat("#0.0"));

		_pen3.setRange(120.0);
		_pen3.setOffset(-40.0);
		_pen3.setFormat(new DecimalFormat("#0.0"));
		
		// > Add pens
		getStripChart().addPen(_pen1);
		getStripChart().addPen(_pen2);
		getStripChart().addPen(_pen3);
		
		// > Select value scale
		getStripChart().setValueScalePen(_pen1);

		// register for properties change requests from our key panels and
		// strip chart top level.

		getStripChart().setPropertiesChangeRequestListener(this);
		// The chart and all three key panels send their properties requests to this panel. Pen
		// requests open the pen dialog, and chart requests open the chart dialog.
		getKeyPanel1().setPropertiesChangeRequestListener(this);
		getKeyPanel2().setPropertiesChangeRequestListener(this);
		getKeyPanel3().setPropertiesChangeRequestListener(this);

		// bind properties using previously persisted values

		getStripChart().loadProperties(_propertiesFile);
		
		// The data thread and the chart are started separately, and Start/Stop later toggles only
		// the chart.
		start();
		getStripChart().start();

		// debug window
		StripChartDebugWindow wnd = new StripChartDebugWindow();
		wnd.show(getStripChart());
	}

	/**
	 * Shows the test panel in a frame.
	 */
	public static void main(String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			TestPanel aTestPanel;
			aTestPanel = new TestPanel();
			frame.setContentPane(aTestPanel);
			// Starts from the 589 x 284 size set in initialize; pack then recomputes the size from
			// preferred sizes.
			frame.setSize(aTestPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Saves settings through dispose before the JVM exits.
					aTestPanel.dispose();
					System.exit(0);
				};
			});
			frame.pack();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
			frame.show();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Toggles only the chart, so the data thread keeps writing samples to the pens. The button
	 * text names the next action.
	 */
	protected void onStartStop() {
		StripChart stripChart = getStripChart();
		if (stripChart.isRunning()) {
			stripChart.stop();
			getStartStopBtn().setText("Start");
		} else {
			stripChart.start();
			getStartStopBtn().setText("Stop");
		}
	}

	public void propertiesChangeRequested() {
		showProperties();
	}

	public void propertiesChangeRequested(StripChartPen pen) {
		showPenProperties(pen);
	}

	/**
	 * Writes one sample per pen about every 50 ms until the thread is interrupted. Each pen gets
	 * 50 * sin(phase) + 100, so values span 50 to 150, and all three share one timestamp per pass.
	 */
	public void run() {
		// generating sine wave samples for the three pens

		// waveform period in milliseconds
		long period = 7000;
		// sample period in milliseconds
		long samplePeriod = 50;
		// last sample timestamp
		long lastTimeStamp = System.currentTimeMillis();
		// phase of each pen's waveform
		double phase1 = 0.0;
		// Each pen's phase starts a third of a cycle, 120 degrees, after the previous one.
		double phase2 = 2 * Math.PI / 3;
		double phase3 = 4 * Math.PI / 3;

		try {
			// The sleep covers only what is left of the 50 ms. If 12 ms went by since the last
			// sample it sleeps 38 ms, and if the work overran it sleeps 0.
			while (true) {

				// wait at least 50 ms until next sample
				java.lang.Thread.sleep(
					Math.max(
						0,
						samplePeriod - (System.currentTimeMillis() - lastTimeStamp)));

				// measure sample timestamp
				long timeStamp = System.currentTimeMillis();

				_pen1.add(
					50 * Math.sin(phase1) + 100,
					timeStamp);
				_pen2.add(
					50 * Math.sin(phase2) + 100,
					timeStamp);
				_pen3.add(
					50 * Math.sin(phase3) + 100,
					timeStamp);

				// The phase advances by the time actually elapsed, so late wakeups do not slow the
				// wave. 50 ms gives 50 * 2π / 7000 ≈ 0.045 radians, about 140 samples per 7-second
				// cycle.
				double phaseIncrement =
					(double) (timeStamp - lastTimeStamp)
						* 2
						* Math.PI
						/ period;
				// Wrapping into [0, 2π) keeps the phase small without changing its sine.
				phase1 = (phase1 + phaseIncrement) % (2 * Math.PI);
				phase2 = (phase2 + phaseIncrement) % (2 * Math.PI);
				phase3 = (phase3 + phaseIncrement) % (2 * Math.PI);

				lastTimeStamp = timeStamp;
			}
		} catch (InterruptedException e) {
			// thread shutdown is requested.
			return;
		}
	}

	/**
	 * @param pen Pen
	 */
	protected void showPenProperties(StripChartPen pen) {
		// A null pen opens nothing. The dialog gets no parent window, and it receives the chart's
		// grid along with the pen.
		if (pen == null)
			return;
		StripChartPenPropertiesDlg.createAndShow(null, getStripChart().getGrid(), pen);
	}

	protected void showProperties() {
		StripChartPropertiesDlg.createAndShow(null, getStripChart());
	}

	/**
	 * Creates the thread on the first call. When a thread exists that has already finished,
	 * nothing is started.
	 */
	protected void start() {
		if (_thread == null) {
			_thread = new Thread(this, "TestPanel Data Thread");
		} else if (!_thread.isAlive()) {
			return;
		}
		_thread.start();
	}

}
