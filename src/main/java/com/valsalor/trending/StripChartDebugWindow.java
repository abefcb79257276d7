package com.valsalor.trending;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A JFrame class that displays a StripChartDebugPanel component. This window is used to modify
 * an instance of the StripChartPen class.
 *
 */

public class StripChartDebugWindow extends JFrame 
{
	private JPanel ivjJFrameContentPane = null;
	private StripChartDebugPanel ivjDebugPanel = null;
/**
 * StripChartDebugWindow constructor comment.
 */
public StripChartDebugWindow() 
{
	super();
	initialize();
}
/**
 * StripChartDebugWindow constructor comment.
 * @param title java.lang.String
 */
public StripChartDebugWindow(String title) {
	super(title);
	initialize();
	// initialize() sets the title to "Debug Window", so the caller's title is set again afterwards
	// or it would be replaced.
	setTitle(title);
}
/**
 * Disposes of the debug panel and then of the debug window itself.
 */
public void dispose() {
	// The panel is disposed before the frame. If the panel was never built, it is created here
	// first.
	getDebugPanel().dispose();
	super.dispose();
	return;
}
/**
 * Return the DebugPanel property value.
 * @return the StripChartDebugPanel that displays the pen properties.
 */
private StripChartDebugPanel getDebugPanel() {
	if (ivjDebugPanel == null) {
		try {
			// Built once on first use. If construction throws, the field stays null and every
			// later call returns null.
			ivjDebugPanel = new com.valsalor.trending.StripChartDebugPanel();
			ivjDebugPanel.setName("DebugPanel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDebugPanel;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			// The field is already assigned at this point, so this call returns the new panel
			// instead of recursing.
			getJFrameContentPane().add(getDebugPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Retrieve the StripChartPen instance associated with the Debug panel.
 */
public StripChartPen getPen() {
	return getDebugPanel().getPen();
}
/**
 * Invoke when an unexpected exception occurs; exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * This method initializes this JFrame component.
 */
private void initialize() 
{
	try {
		this.setName("StripChartDebugWindow");
		// dispose() is overridden, so closing the window also disposes the debug panel.
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		this.setSize(258, 149);
		this.setTitle("Debug Window");
		this.setContentPane(getJFrameContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		/* Create the frame */
		StripChartDebugWindow aStripChartDebugWindow;
		aStripChartDebugWindow = new StripChartDebugWindow();
		aStripChartDebugWindow.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// When the window runs standalone, closing it ends the process instead of only
				// disposing the frame.
				System.exit(0);
			};
		});
		/* Show the frame */
		aStripChartDebugWindow.show();
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * Assign the passed StripChartPen to the Debug panel.
 * @param pen com.valsalor.trending.StripChartPen to assign to the Debug Panel
 */
public void setPen(StripChartPen pen) {
	getDebugPanel().setPen(pen);
	return;
}
/**
 * Show the Debug window after binding the Debug panel to the passed StripChart.
 */
public void show(StripChart stripChart) {
	// Bind the Debug panel to the StripChart
	getDebugPanel().bindProperties(stripChart);
	show();
	return;
}
/**
 * Show the Debug window.
 */
public void show() 
{
	// Pack the GUI into the Debug Window
	pack();
	// Grow the Debug Window by its insets plus a small margin
	java.awt.Insets windowInsets = getInsets();

	// pack() first sizes the frame to its preferred size. The size then grows by the insets plus
	// 10 on each axis, so a packed width of 200 with side insets of 4 and 4 becomes 218.
	setSize(getWidth() + windowInsets.left + windowInsets.right + 10, getHeight() + windowInsets.top + windowInsets.bottom + 10);
	// Invoke the base class's version of the method
	super.show();
	return;
}
}
