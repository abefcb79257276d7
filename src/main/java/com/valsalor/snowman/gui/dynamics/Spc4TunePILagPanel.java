/*
 * Builds a fixed-layout Swing tuning panel with proportional gain, integral gain, lag time
 * constant and dither current fields above a wind-up threshold sub-panel. Each widget is made
 * lazily by its getter on first call and cached in its field, so later calls return the same
 * instance. The constructor runs initialize, which places every widget, binds four text fields to
 * servo and driver parameter paths through SavedTextFieldController, then creates a
 * TunePanelController and registers the panel with the application singleton.
 * setGainAdjustmentVisibility swaps the two gain rows for a notice label, and main shows the panel
 * alone in a frame.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Tune PI controller with lag filter panel for Spc4.
 */
public class Spc4TunePILagPanel extends PanelWithControllers implements TunePanel
{
	private JLabel ivjDitherCurrentLbl = null;
	private JTextField ivjDitherCurrentTxt = null;
	private JLabel ivjLagTimeConstantLbl = null;
	private JTextField ivjLagTimeConstantTxt = null;
	private JLabel ivjDitherCurrentMaLbl = null;
	private JLabel ivjLagTimeConstantMsecLbl = null;
	private JLabel ivjControllerIntegralGainLbl = null;
	private JTextField ivjControllerIntegralGainTxt = null;
	private JLabel ivjControllerPropGainLbl = null;
	private JTextField ivjControllerPropGainTxt = null;
	private JLabel ivjFieldbusGainAdjustmentLbl = null;
	/**
	 * Created and located here, but its own controllers are set up inside the sub-panel rather
	 * than by initialize.
	 */
	private WindUpThresholdPanel ivjWindUpThresholdPanel = null;
	/**
	 * Set near the end of initialize; it stays null if the TunePanelController constructor throws
	 * InterruptedException.
	 */
	private TunePanelController _tunePanelController;

	// Constructor
	public Spc4TunePILagPanel()
	{
		super();
		// Builds every widget now, so by the time the constructor returns each getter has already
		// filled its field.
		initialize();
	}

	/**
	 * Shared getter pattern: create only when the field is null, then return the cached field. If
	 * a setter throws, handleException ignores it and the field keeps a partly configured label.
	 */
	private JLabel getControllerIntegralGainLbl() {
		if (ivjControllerIntegralGainLbl == null) {
			try {
				ivjControllerIntegralGainLbl = new JLabel();
				ivjControllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				ivjControllerIntegralGainLbl.setText("Controller Integral Gain:");
				// Labels sit at x 12 and their text fields at x 222, so the label text must fit
				// within the gap, here 149 px wide.
				ivjControllerIntegralGainLbl.setBounds(12, 55, 149, 14);
				ivjControllerIntegralGainLbl.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerIntegralGainLbl;
	}

	private JTextField getControllerIntegralGainTxt() {
		if (ivjControllerIntegralGainTxt == null) {
			try {
				ivjControllerIntegralGainTxt = new javax.swing.JTextField();
				ivjControllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				// The field starts disabled with the control background, so it blends into the
				// panel until something enables it.
				ivjControllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
				// Each text field is 20 px high and its label 14 px, so the label is placed about
				// 3 px lower to line up: field y 52 gives label y 55.
				ivjControllerIntegralGainTxt.setBounds(222, 52, 65, 20);
				ivjControllerIntegralGainTxt.setEnabled(false);
				ivjControllerIntegralGainTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerIntegralGainTxt;
	}

	private JLabel getControllerPropGainLbl() {
		if (ivjControllerPropGainLbl == null) {
			try {
				ivjControllerPropGainLbl = new JLabel();
				ivjControllerPropGainLbl.setName("ControllerPropGainLbl");
				ivjControllerPropGainLbl.setText("Controller Proportional Gain:");
				ivjControllerPropGainLbl.setBounds(12, 32, 178, 14);
				ivjControllerPropGainLbl.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerPropGainLbl;
	}

	private JTextField getControllerPropGainTxt() {
		if (ivjControllerPropGainTxt == null) {
			try {
				ivjControllerPropGainTxt = new javax.swing.JTextField();
				ivjControllerPropGainTxt.setName("ControllerPropGainTxt");
				ivjControllerPropGainTxt.setBackground(java.awt.SystemColor.control);
				ivjControllerPropGainTxt.setBounds(222, 27, 65, 20);
				ivjControllerPropGainTxt.setEnabled(false);
				ivjControllerPropGainTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjControllerPropGainTxt;
	}

	private JLabel getFieldbusGainAdjustmentLbl() {
		if (ivjFieldbusGainAdjustmentLbl == null) {
			try {
				ivjFieldbusGainAdjustmentLbl = new JLabel();
				ivjFieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
				ivjFieldbusGainAdjustmentLbl.setText("Gain adjustments are made from CANopen.");
				// Shares y 32 with the proportional gain label and starts hidden; it becomes
				// visible only when setGainAdjustmentVisibility is called with false.
				ivjFieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
				ivjFieldbusGainAdjustmentLbl.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusGainAdjustmentLbl;
	}

	private JLabel getDitherCurrentLbl() {
		if (ivjDitherCurrentLbl == null) {
			try {
				ivjDitherCurrentLbl = new JLabel();
				ivjDitherCurrentLbl.setName("DitherCurrentLbl");
				ivjDitherCurrentLbl.setText("Dither Current:");
				ivjDitherCurrentLbl.setBounds(12, 107, 95, 14);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentLbl;
	}

	private JLabel getDitherCurrentMaLbl() {
		if (ivjDitherCurrentMaLbl == null) {
			try {
				ivjDitherCurrentMaLbl = new JLabel();
				ivjDitherCurrentMaLbl.setName("DitherCurrentMaLbl");
				ivjDitherCurrentMaLbl.setText("mA");
				// Unit labels start at x 292, which is the text field's x 222 plus its 65 px width
				// plus a 5 px gap.
				ivjDitherCurrentMaLbl.setBounds(292, 107, 25, 14);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentMaLbl;
	}

	private JTextField getDitherCurrentTxt() {
		if (ivjDitherCurrentTxt == null) {
			try {
				ivjDitherCurrentTxt = new javax.swing.JTextField();
				ivjDitherCurrentTxt.setName("DitherCurrentTxt");
				ivjDitherCurrentTxt.setBackground(java.awt.SystemColor.control);
				ivjDitherCurrentTxt.setBounds(222, 104, 65, 20);
				ivjDitherCurrentTxt.setEnabled(false);
				ivjDitherCurrentTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDitherCurrentTxt;
	}

	private JLabel getLagTimeConstantLbl() {
		if (ivjLagTimeConstantLbl == null) {
			try {
				ivjLagTimeConstantLbl = new JLabel();
				ivjLagTimeConstantLbl.setName("LagTimeConstantLbl");
				ivjLagTimeConstantLbl.setText("Lag Time Constant:");
				ivjLagTimeConstantLbl.setBounds(12, 82, 123, 14);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLagTimeConstantLbl;
	}

	private JLabel getLagTimeConstantMsecLbl() {
		if (ivjLagTimeConstantMsecLbl == null) {
			try {
				ivjLagTimeConstantMsecLbl = new JLabel();
				ivjLagTimeConstantMsecLbl.setName("LagTimeConstantMsecLbl");
				ivjLagTimeConstantMsecLbl.setText("ms");
				ivjLagTimeConstantMsecLbl.setBounds(292, 82, 34, 14);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLagTimeConstantMsecLbl;
	}

	private JTextField getLagTimeConstantTxt() {
		if (ivjLagTimeConstantTxt == null) {
			try {
				ivjLagTimeConstantTxt = new javax.swing.JTextField();
				ivjLagTimeConstantTxt.setName("LagTimeConstantTxt");
				ivjLagTimeConstantTxt.setBackground(java.awt.SystemColor.control);
				ivjLagTimeConstantTxt.setBounds(222, 79, 65, 20);
				ivjLagTimeConstantTxt.setEnabled(false);
				ivjLagTimeConstantTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLagTimeConstantTxt;
	}

	private WindUpThresholdPanel getWindUpThresholdPanel() {
		if (ivjWindUpThresholdPanel == null) {
			try {
				ivjWindUpThresholdPanel = new WindUpThresholdPanel();
				ivjWindUpThresholdPanel.setName("WindUpThresholdPanel");
				// y 130 puts the sub-panel just below the dither row, whose field ends at 104 + 20
				// = 124.
				ivjWindUpThresholdPanel.setLocation(12, 130);
				addSubPanel(ivjWindUpThresholdPanel);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWindUpThresholdPanel;
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Lays out the components and sets up the controllers.
	 */
	private void initialize() {
		try {
			setName("TunePILagPanel");
			// With no layout manager, each component's setBounds alone decides its place; the 332
			// px width covers the widest unit label, ending at 292 + 34 = 326.
			setLayout(null);
			setSize(332, 250);
			// Each getter is called twice here; the second call returns the cached instance, so
			// the name passed as the constraint belongs to the same component being added.
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
			add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
			add(getLagTimeConstantMsecLbl(), getLagTimeConstantMsecLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// set up controllers

		// the controller for the windUp threshold is IN its sub panel

		addController(new SavedTextFieldController(getControllerIntegralGainTxt(),
											 getControllerIntegralGainLbl(),
											 Constants.THREE_DECIMAL_FORMAT,5),
									   "_ServoParams._IntegralGain", true);
		// The gain and lag controllers use the three-decimal format with 5, while dither uses the
		// two-decimal format with 2; only dither and lag also receive their unit label. Each binds
		// its field to the parameter path given as the second argument.
		addController(new SavedTextFieldController(getControllerPropGainTxt(),
											 getControllerPropGainLbl(),
											 Constants.THREE_DECIMAL_FORMAT,5),
									   "_ServoParams._ProportionalGain", true);
		addController(new SavedTextFieldController(getDitherCurrentTxt(),
													getDitherCurrentLbl(),
													getDitherCurrentMaLbl(), 
													Constants.TWO_DECIMAL_FORMAT,2),
											 "_DriverParams._DitherCurrent", true);
		addController(new SavedTextFieldController( getLagTimeConstantTxt(),
													getLagTimeConstantLbl(), 
													getLagTimeConstantMsecLbl(), 
													Constants.THREE_DECIMAL_FORMAT,5),
											 	"_ServoParams._LagTimeConstant", true);
		// InterruptedException from either call is caught and ignored, so the panel may end up
		// without a TunePanelController or without the listener registration.
		try
		{
			_tunePanelController = new TunePanelController(this);
			// Registers this panel with the application singleton so it is notified when parameter
			// communication status changes.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{
			// TOdo - needs error handling

		}
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {

			// Test harness that shows the panel on its own in a frame.
			javax.swing.JFrame frame = new javax.swing.JFrame();

			com.valsalor.snowman.gui.dynamics.Spc4TunePILagPanel aSpc4TunePILagPanel;

			aSpc4TunePILagPanel = new com.valsalor.snowman.gui.dynamics.Spc4TunePILagPanel();

			frame.setContentPane(aSpc4TunePILagPanel);

			// Starts the frame at the panel's 332 by 250 size; the insets are not known until the
			// frame is shown.
			frame.setSize(aSpc4TunePILagPanel.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole JVM, not just this frame.
					System.exit(0);
				}
			});

			frame.show();

			java.awt.Insets insets = frame.getInsets();

			// Grows the frame by its border insets so the content area matches the panel; for
			// example, insets of 30 top and 4 on the other sides give 340 by 284.
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		} catch (Throwable exception) {

			System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");

			// The stack trace goes to standard output while the message above goes to standard
			// error.
			exception.printStackTrace(System.out);

		}
	}
	
 	/**
 	 * Passing true shows both gain labels and fields and hides the notice; passing false hides
 	 * them and shows the notice in the proportional gain row. The lag, dither and wind-up controls
 	 * are not affected either way.
 	 */
 	public void setGainAdjustmentVisibility(boolean isVisible)
 	{
	 	getControllerIntegralGainLbl().setVisible(isVisible);
	 	getControllerIntegralGainTxt().setVisible(isVisible);
	 	getControllerPropGainLbl().setVisible(isVisible);
	 	getControllerPropGainTxt().setVisible(isVisible);
	 	getFieldbusGainAdjustmentLbl().setVisible(!isVisible);
 	}

}
