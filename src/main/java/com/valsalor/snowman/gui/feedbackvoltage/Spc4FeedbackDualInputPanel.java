/*
 * Builds a fixed-layout readout of two feedback voltages. Each row has a caption, a right-aligned
 * value and a units label. Every widget is created lazily by its getter and cached in a field, so
 * initialize can call a getter twice (once for the component, once for its name) and get the same
 * instance. After placing the widgets, the panel adds a LabelController with a three-decimal
 * format for each value label, keyed to a _FeedbackVoltage element. It adds a
 * FeedbackUnitsController for each units label, keyed to that row's feedback type parameter. Last,
 * the panel registers itself with the Application singleton for communication status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JLabel;

public class Spc4FeedbackDualInputPanel extends PanelWithControllers {
	/**
	 * Each widget field stays null until its getter first runs; from then on the getter returns
	 * the cached instance.
	 */
	private JLabel ivjFeedback1Fld = null;
	private JLabel ivjFeedback1Lbl = null;
	private JLabel ivjFeedback1UnitsLbl = null;
	private JLabel ivjFeedback2Fld = null;
	private JLabel ivjFeedback2Lbl = null;
	private JLabel ivjFeedback2UnitsLbl = null;

	public Spc4FeedbackDualInputPanel() {
		initialize();
	}

	/**
	 * Value label for the first row. It starts as "0" and is right-aligned across x 164-219, which
	 * leaves a 6-pixel gap before the units column at x=225.
	 */
	private JLabel getFeedback1Fld() {
		if (ivjFeedback1Fld == null) {
			try {
				ivjFeedback1Fld = new JLabel();
				ivjFeedback1Fld.setName("Feedback1Fld"); //$NON-NLS-1$
				ivjFeedback1Fld.setText("0"); //$NON-NLS-1$
				ivjFeedback1Fld.setBounds(164, 0, 55, 16);
				ivjFeedback1Fld.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1Fld;
	}

	/**
	 * The caption spans x 0-160, so the value column starts 4 pixels after it.
	 */
	private JLabel getFeedback1Lbl() {
		if (ivjFeedback1Lbl == null) {
			try {
				ivjFeedback1Lbl = new JLabel();
				ivjFeedback1Lbl.setName("Feedback1Lbl"); //$NON-NLS-1$
				ivjFeedback1Lbl.setText("Feedback 1:"); //$NON-NLS-1$
				ivjFeedback1Lbl.setBounds(0, 0, 160, 16);
				ivjFeedback1Lbl.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1Lbl;
	}

	private JLabel getFeedback1UnitsLbl() {
		if (ivjFeedback1UnitsLbl == null) {
			try {
				ivjFeedback1UnitsLbl = new JLabel();
				ivjFeedback1UnitsLbl.setName("Feedback1UnitsLbl"); //$NON-NLS-1$
				ivjFeedback1UnitsLbl.setText("Vrms"); //$NON-NLS-1$
				ivjFeedback1UnitsLbl.setBounds(225, 0, 40, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1UnitsLbl;
	}

	private JLabel getFeedback2Fld() {
		if (ivjFeedback2Fld == null) {
			try {
				ivjFeedback2Fld = new JLabel();
				ivjFeedback2Fld.setName("Feedback2Fld"); //$NON-NLS-1$
				ivjFeedback2Fld.setText("0"); //$NON-NLS-1$
				// The second row sits 25 pixels below the first; all three of its widgets reuse
				// the first row's x positions and widths.
				ivjFeedback2Fld.setBounds(164, 25, 55, 16);
				ivjFeedback2Fld.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback2Fld;
	}

	private JLabel getFeedback2Lbl() {
		if (ivjFeedback2Lbl == null) {
			try {
				ivjFeedback2Lbl = new JLabel();
				ivjFeedback2Lbl.setName("Feedback2Lbl"); //$NON-NLS-1$
				ivjFeedback2Lbl.setText("Feedback 2:"); //$NON-NLS-1$
				ivjFeedback2Lbl.setBounds(0, 25, 160, 16);
				ivjFeedback2Lbl.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback2Lbl;
	}

	private JLabel getFeedback2UnitsLbl() {
		if (ivjFeedback2UnitsLbl == null) {
			try {
				ivjFeedback2UnitsLbl = new JLabel();
				ivjFeedback2UnitsLbl.setName("Feedback2UnitsLbl"); //$NON-NLS-1$
				ivjFeedback2UnitsLbl.setText("Vrms"); //$NON-NLS-1$
				ivjFeedback2UnitsLbl.setBounds(225, 25, 40, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback2UnitsLbl;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			// With a null layout, every child is placed only by the bounds set in its getter. The
			// 270x70 size holds both rows, and the second row ends at y=41.
			setName("FeedbackVoltagePanel"); //$NON-NLS-1$
			setLayout(null);
			setSize(270, 70);
			// Both getter calls on each line return the same cached label, so each component is
			// added under its own name.
			add(getFeedback1Lbl(), getFeedback1Lbl().getName());
			add(getFeedback1Fld(), getFeedback1Fld().getName());
			add(getFeedback1UnitsLbl(), getFeedback1UnitsLbl().getName());
			add(getFeedback2Lbl(), getFeedback2Lbl().getName());
			add(getFeedback2Fld(), getFeedback2Fld().getName());
			add(getFeedback2UnitsLbl(), getFeedback2UnitsLbl().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The readouts use elements 0 and 2 of _FeedbackVoltage. Element 1 is the one the
		// single-input dual-coil panel reads for input B.
		addController(new LabelController(getFeedback1Fld(), getFeedback1Lbl(), Constants.THREE_DECIMAL_FORMAT),
				"_FeedbackVoltage[0]", true); //$NON-NLS-1$
		addController(new FeedbackUnitsController(getFeedback1UnitsLbl()), "_FeedbackParams._Feedback1Type", true); //$NON-NLS-1$
		addController(new LabelController(getFeedback2Fld(), getFeedback2Lbl(), Constants.THREE_DECIMAL_FORMAT),
				"_FeedbackVoltage[2]", true); //$NON-NLS-1$
		addController(new FeedbackUnitsController(getFeedback2UnitsLbl()), "_FeedbackParams._Feedback2Type", true); //$NON-NLS-1$

		// register me to listen for communication status bandwidth needed on
		// the Application class
		try {
			// Registration is the final step, so an InterruptedException here leaves the widgets
			// and controllers in place and only skips the registration.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		} catch (java.lang.InterruptedException ex) {
			return;
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// The frame is first sized to the panel and shown, then enlarged by its insets, which are
		// known only once the frame is displayable. This keeps the content area at the panel's
		// 270x70.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Spc4FeedbackDualInputPanel aSpc4FeedbackDualInputPanel = new Spc4FeedbackDualInputPanel();
			frame.setContentPane(aSpc4FeedbackDualInputPanel);
			frame.setSize(aSpc4FeedbackDualInputPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers"); //$NON-NLS-1$
			exception.printStackTrace(System.out);
		}
	}
}
