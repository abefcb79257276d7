/*
 * Builds a bordered three-column readout for one feedback input measured on two coils: a caption
 * column, an Input A column and an Input B column, divided by separators. Widgets are created
 * lazily by getters, cached, and placed by initialize with absolute bounds. Controllers pair the A
 * value with _FeedbackVoltage[0] and the B value with _FeedbackVoltage[1], drive both units labels
 * from the feedback 1 type, and pass the B value and units labels to a
 * Spc4CoilBVisibilityController keyed to the same type. The panel and a JComponentController over
 * the two column headings are then registered with the Application singleton for communication
 * status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

public class Spc4FeedbackSingleInputDualCoilPanel extends PanelWithControllers {
	private JComponentController _feedbackColumnLblCntrlr;
	private javax.swing.JSeparator ivjJSeparator1 = null;
	private javax.swing.JSeparator ivjJSeparator2 = null;
	private javax.swing.JLabel ivjACoilLbl = null;
	private javax.swing.JLabel ivjBCoilLbl = null;
	private javax.swing.JSeparator ivjJSeparator3 = null;
	private JComponentController _componentController;
	private javax.swing.JLabel ivjFeedback1AFld = null;
	private javax.swing.JLabel ivjFeedback1AUnitsLbl = null;
	private javax.swing.JLabel ivjFeedback1BFld = null;
	private javax.swing.JLabel ivjFeedback1BUnitsLbl = null;
	private javax.swing.JLabel ivjFeedback1Lbl = null;

	public Spc4FeedbackSingleInputDualCoilPanel() {
		initialize();
	}

	/**
	 * The heading for column A is centered across x 90-180, between the two vertical separators.
	 * It starts disabled, and it is one of the two labels given to _componentController.
	 */
	private JLabel getACoilLbl() {
		if (ivjACoilLbl == null) {
			try {
				ivjACoilLbl = new javax.swing.JLabel();
				ivjACoilLbl.setName("ACoilLbl"); //$NON-NLS-1$
				ivjACoilLbl.setText("Input A"); //$NON-NLS-1$
				ivjACoilLbl.setBounds(90, 2, 90, 16);
				ivjACoilLbl.setEnabled(false);
				ivjACoilLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjACoilLbl;
	}

	/**
	 * Column B runs from x 180 to 270, which is the panel's full width.
	 */
	private JLabel getBCoilLbl() {
		if (ivjBCoilLbl == null) {
			try {
				ivjBCoilLbl = new javax.swing.JLabel();
				ivjBCoilLbl.setName("BCoilLbl"); //$NON-NLS-1$
				ivjBCoilLbl.setText("Input B"); //$NON-NLS-1$
				ivjBCoilLbl.setBounds(180, 2, 90, 16);
				ivjBCoilLbl.setEnabled(false);
				ivjBCoilLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBCoilLbl;
	}

	/**
	 * The A value sits at x 92-142, 2 pixels right of the separator at x=90, with 7 pixels before
	 * its units label at x=149. The units label ends at x=179, just inside the next separator.
	 */
	private JLabel getFeedback1AFld() {
		if (ivjFeedback1AFld == null) {
			try {
				ivjFeedback1AFld = new javax.swing.JLabel();
				ivjFeedback1AFld.setName("Feedback1AFld"); //$NON-NLS-1$
				ivjFeedback1AFld.setText("0"); //$NON-NLS-1$
				ivjFeedback1AFld.setBounds(92, 25, 50, 16);
				ivjFeedback1AFld.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1AFld;
	}

	private JLabel getFeedback1AUnitsLbl() {
		if (ivjFeedback1AUnitsLbl == null) {
			try {
				ivjFeedback1AUnitsLbl = new javax.swing.JLabel();
				ivjFeedback1AUnitsLbl.setName("Feedback1AUnitsLbl"); //$NON-NLS-1$
				ivjFeedback1AUnitsLbl.setText("Units"); //$NON-NLS-1$
				ivjFeedback1AUnitsLbl.setBounds(149, 25, 30, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1AUnitsLbl;
	}

	/**
	 * This mirrors the A value shifted 90 pixels right: 92+90=182 for the value, and 149+90=239
	 * for its units label.
	 */
	private JLabel getFeedback1BFld() {
		if (ivjFeedback1BFld == null) {
			try {
				ivjFeedback1BFld = new javax.swing.JLabel();
				ivjFeedback1BFld.setName("Feedback1BFld"); //$NON-NLS-1$
				ivjFeedback1BFld.setText("0"); //$NON-NLS-1$
				ivjFeedback1BFld.setBounds(182, 25, 50, 16);
				ivjFeedback1BFld.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1BFld;
	}

	private JLabel getFeedback1BUnitsLbl() {
		if (ivjFeedback1BUnitsLbl == null) {
			try {
				ivjFeedback1BUnitsLbl = new javax.swing.JLabel();
				ivjFeedback1BUnitsLbl.setName("Feedback1BUnitsLbl"); //$NON-NLS-1$
				ivjFeedback1BUnitsLbl.setText("Units"); //$NON-NLS-1$
				ivjFeedback1BUnitsLbl.setBounds(239, 25, 30, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1BUnitsLbl;
	}

	/**
	 * The caption column spans x 3-88, left of the first vertical separator at x=90.
	 */
	private JLabel getFeedback1Lbl() {
		if (ivjFeedback1Lbl == null) {
			try {
				ivjFeedback1Lbl = new javax.swing.JLabel();
				ivjFeedback1Lbl.setName("Feedback1Lbl"); //$NON-NLS-1$
				ivjFeedback1Lbl.setText("Feedback 1:"); //$NON-NLS-1$
				ivjFeedback1Lbl.setBounds(3, 25, 85, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFeedback1Lbl;
	}

	/**
	 * This horizontal rule at y=18 separates the heading row (y 2-18) from the data row at y=25.
	 * It spans x 2-268, inside the etched border.
	 */
	private JSeparator getJSeparator1() {
		if (ivjJSeparator1 == null) {
			try {
				ivjJSeparator1 = new javax.swing.JSeparator();
				ivjJSeparator1.setName("JSeparator1"); //$NON-NLS-1$
				ivjJSeparator1.setBounds(2, 18, 266, 2);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator1;
	}

	/**
	 * Vertical rules are 2 pixels wide and 66 tall (y 2-68), which fits within the 70-pixel panel
	 * height. setOrientation is required because JSeparator defaults to horizontal.
	 */
	private JSeparator getJSeparator2() {
		if (ivjJSeparator2 == null) {
			try {
				ivjJSeparator2 = new javax.swing.JSeparator();
				ivjJSeparator2.setName("JSeparator2"); //$NON-NLS-1$
				ivjJSeparator2.setBounds(90, 2, 2, 66);
				ivjJSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator2;
	}

	private JSeparator getJSeparator3() {
		if (ivjJSeparator3 == null) {
			try {
				ivjJSeparator3 = new javax.swing.JSeparator();
				ivjJSeparator3.setName("JSeparator3"); //$NON-NLS-1$
				ivjJSeparator3.setBounds(180, 2, 2, 66);
				ivjJSeparator3.setOrientation(javax.swing.SwingConstants.VERTICAL);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator3;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("FeedbackVoltagePanel"); //$NON-NLS-1$
			// This panel has an etched border, unlike the dual-input panel. Its null layout means
			// placement comes only from the getters' bounds.
			setBorder(new javax.swing.border.EtchedBorder());
			setLayout(null);
			setSize(270, 70);
			add(getACoilLbl(), getACoilLbl().getName());
			add(getBCoilLbl(), getBCoilLbl().getName());
			add(getFeedback1Lbl(), getFeedback1Lbl().getName());
			add(getFeedback1AFld(), getFeedback1AFld().getName());
			add(getFeedback1AUnitsLbl(), getFeedback1AUnitsLbl().getName());
			add(getFeedback1BFld(), getFeedback1BFld().getName());
			add(getFeedback1BUnitsLbl(), getFeedback1BUnitsLbl().getName());
			add(getJSeparator1(), getJSeparator1().getName());
			add(getJSeparator2(), getJSeparator2().getName());
			add(getJSeparator3(), getJSeparator3().getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// The getters return the cached heading labels already added above, so the controller
		// wraps the same instances that are on screen.
		_componentController = new JComponentController(new JComponent[] { getACoilLbl(), getBCoilLbl() });

		// Only the A readout's controller receives the caption label. The B readout's controller
		// gets the value label and format alone.
		addController(new LabelController(getFeedback1AFld(), getFeedback1Lbl(), Constants.THREE_DECIMAL_FORMAT),
				"_FeedbackVoltage[0]", true);
		// Both units labels and the B visibility controller follow _Feedback1Type, because this
		// panel has no feedback 2 readout. These three controllers are added with false as the
		// last argument, while the voltage controllers pass true.
		addController(new FeedbackUnitsController(getFeedback1AUnitsLbl()), "_FeedbackParams._Feedback1Type", false);
		addController(new LabelController(getFeedback1BFld(), Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[1]",
				true);
		addController(new FeedbackUnitsController(getFeedback1BUnitsLbl()), "_FeedbackParams._Feedback1Type", false);
		addController(new Spc4CoilBVisibilityController(new JLabel[] { getFeedback1BFld(), getFeedback1BUnitsLbl() }),
				"_FeedbackParams._Feedback1Type", false);

		// register me to listen for communication status bandwidth needed on
		// the Application class
		try {
			// Both registrations share one try block, so an interrupt on the first one skips the
			// second and leaves _componentController unregistered.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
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
		// As in the dual-input panel, the frame is grown by its insets after being shown, so the
		// content area matches the panel's 270x70.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Spc4FeedbackSingleInputDualCoilPanel aSpc4FeedbackSingleInputDualCoilPanel = new Spc4FeedbackSingleInputDualCoilPanel();
			frame.setContentPane(aSpc4FeedbackSingleInputDualCoilPanel);
			frame.setSize(aSpc4FeedbackSingleInputDualCoilPanel.getSize());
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
