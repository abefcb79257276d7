package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Two rows of position demand: fieldbus at y=0 and analog at y=25. Each row has a caption (x
 * 0..165), a right-aligned value (169..219), a "%" label (225..240) and an "Active" label
 * (248..283). This gives a width of 283 and a height of 25 + 16 = 41.
 */
public class Spc4DemandPanel extends PanelWithControllers {
	private JLabel ivjAnalogActiveLbl = null;
	private JLabel ivjAnalogPositionDemandIdLbl = null;
	private JLabel ivjAnalogPositionDemandLbl = null;
	private JLabel ivjAnaPercentLbl = null;

	private LabelController _fieldbusPosDmdCtrlr;
	private LabelController _analogPosDmdCtrlr;

	private JLabel ivjFieldbusPositionDemandIdLbl = null;
	private JLabel ivjFieldbusPositionDemandLbl = null;

	private JLabel ivjFieldbusPercentLbl = null;
	private JLabel ivjFieldbusActiveLbl = null;

	/**
	 * Return the AnalogActiveLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAnalogActiveLbl() {
		// Built on the first call and reused. A Throwable while building is passed to
		// handleException and ignored, so a failed constructor leaves the field null.
		if (ivjAnalogActiveLbl == null) {
			try {
				ivjAnalogActiveLbl = new javax.swing.JLabel();
				ivjAnalogActiveLbl.setName("AnalogActiveLbl");
				ivjAnalogActiveLbl.setText("Active");
				ivjAnalogActiveLbl.setBounds(248, 25, 35, 16);
				ivjAnalogActiveLbl.setEnabled(false);
				// Starts hidden. setFieldbusActive shows exactly one of the two Active labels, and
				// setFieldbusOnlyVisibility hides both.
				ivjAnalogActiveLbl.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnalogActiveLbl;
	}

	/**
	 * Return the AnalogPositionDemandIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAnalogPositionDemandIdLbl() {
		if (ivjAnalogPositionDemandIdLbl == null) {
			try {
				ivjAnalogPositionDemandIdLbl = new javax.swing.JLabel();
				ivjAnalogPositionDemandIdLbl.setName("AnalogPositionDemandIdLbl");
				ivjAnalogPositionDemandIdLbl.setText("Analog Position Demand:");
				ivjAnalogPositionDemandIdLbl.setBounds(0, 25, 165, 16);
				ivjAnalogPositionDemandIdLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnalogPositionDemandIdLbl;
	}

	/**
	 * Return the AnalogPositionDemandLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAnalogPositionDemandLbl() {
		if (ivjAnalogPositionDemandLbl == null) {
			try {
				ivjAnalogPositionDemandLbl = new javax.swing.JLabel();
				ivjAnalogPositionDemandLbl.setName("AnalogPositionDemandLbl");
				ivjAnalogPositionDemandLbl.setText("?");
				ivjAnalogPositionDemandLbl.setBounds(169, 25, 50, 16);
				ivjAnalogPositionDemandLbl.setEnabled(false);
				ivjAnalogPositionDemandLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnalogPositionDemandLbl;
	}

	/**
	 * Return the AnaPercentLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAnaPercentLbl() {
		if (ivjAnaPercentLbl == null) {
			try {
				ivjAnaPercentLbl = new javax.swing.JLabel();
				ivjAnaPercentLbl.setName("AnaPercentLbl");
				ivjAnaPercentLbl.setText("%");
				ivjAnaPercentLbl.setBounds(225, 25, 15, 16);
				ivjAnaPercentLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnaPercentLbl;
	}

	/**
	 * Return the FieldbusActiveLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFieldbusActiveLbl() {
		if (ivjFieldbusActiveLbl == null) {
			try {
				ivjFieldbusActiveLbl = new javax.swing.JLabel();
				ivjFieldbusActiveLbl.setName("FieldbusActiveLbl");
				ivjFieldbusActiveLbl.setText("Active");
				ivjFieldbusActiveLbl.setBounds(248, 0, 35, 16);
				ivjFieldbusActiveLbl.setEnabled(false);
				ivjFieldbusActiveLbl.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusActiveLbl;
	}

	/**
	 * Return the FieldbusPositionDemandIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFieldbusPositionDemandIdLbl() {
		if (ivjFieldbusPositionDemandIdLbl == null) {
			try {
				ivjFieldbusPositionDemandIdLbl = new javax.swing.JLabel();
				ivjFieldbusPositionDemandIdLbl.setName("FieldbusPositionDemandIdLbl");
				ivjFieldbusPositionDemandIdLbl.setText("CANopen Position Demand:");
				ivjFieldbusPositionDemandIdLbl.setBounds(0, 0, 165, 16);
				ivjFieldbusPositionDemandIdLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusPositionDemandIdLbl;
	}

	/**
	 * Return the FieldbusPositionDemandLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFieldbusPositionDemandLbl() {
		if (ivjFieldbusPositionDemandLbl == null) {
			try {
				ivjFieldbusPositionDemandLbl = new javax.swing.JLabel();
				ivjFieldbusPositionDemandLbl.setName("FieldbusPositionDemandLbl");
				ivjFieldbusPositionDemandLbl.setText("?");
				ivjFieldbusPositionDemandLbl.setBounds(169, 0, 50, 16);
				ivjFieldbusPositionDemandLbl.setEnabled(false);
				ivjFieldbusPositionDemandLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusPositionDemandLbl;
	}

	/**
	 * Return the FieldbusPercentLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFieldbusPercentLbl() {
		if (ivjFieldbusPercentLbl == null) {
			try {
				ivjFieldbusPercentLbl = new javax.swing.JLabel();
				ivjFieldbusPercentLbl.setName("FieldbusPercentLbl");
				ivjFieldbusPercentLbl.setText("%");
				ivjFieldbusPercentLbl.setBounds(225, 0, 15, 16);
				ivjFieldbusPercentLbl.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFieldbusPercentLbl;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {}

	/**
	 * Lays out the panel and attaches its controllers.
	 */
	private void initialize() {
		try {
			setName("DemandPanel");
			setOpaque(true);
			setLayout(null);
			// Spc4ContentPanel sets the same 283 x 41 through setBounds. This size matters when
			// the panel is shown on its own through main().
			setSize(283, 41);
			// With a null layout the add order only sets z-order. No two labels overlap, so the
			// order does not change what is drawn.
			add(getFieldbusPositionDemandIdLbl(), getFieldbusPositionDemandIdLbl().getName());
			add(getFieldbusActiveLbl(), getFieldbusActiveLbl().getName());
			add(getFieldbusPositionDemandLbl(), getFieldbusPositionDemandLbl().getName());
			add(getFieldbusPercentLbl(), getFieldbusPercentLbl().getName());
			add(getAnaPercentLbl(), getAnaPercentLbl().getName());
			add(getAnalogPositionDemandLbl(), getAnalogPositionDemandLbl().getName());
			add(getAnalogActiveLbl(), getAnalogActiveLbl().getName());
			add(getAnalogPositionDemandIdLbl(), getAnalogPositionDemandIdLbl().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Each controller gets its row's value, caption, percent and Active labels, formatted to
		// two decimals and registered for the named parameter.
		this.addController(new LabelController(getFieldbusPositionDemandLbl(),
				getFieldbusPositionDemandIdLbl(), getFieldbusPercentLbl(), getFieldbusActiveLbl(),
				Constants.TWO_DECIMAL_FORMAT), "_FieldbusPositionDemand", true);

		this.addController(new LabelController(getAnalogPositionDemandLbl(),
				getAnalogPositionDemandIdLbl(), getAnaPercentLbl(), getAnalogActiveLbl(),
				Constants.TWO_DECIMAL_FORMAT), "_AnalogPositionDemand", true);

		// If interrupted, the panel gets no communication status listener. The controllers above
		// stay attached either way.
		try {
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		} catch (InterruptedException e) {
			// the panel is left without a communication status listener
		}
	}

	/**
	 * Shows the panel in a frame.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			Spc4DemandPanel aDemandPanel;
			aDemandPanel = new Spc4DemandPanel();
			frame.setContentPane(aDemandPanel);
			frame.setSize(aDemandPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are read after show(), so the content area ends up 283 x 41. For example,
			// with 30 on top and 8 elsewhere the frame becomes 299 x 79.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Creates a new Spc4DemandPanel.
	 */
	public Spc4DemandPanel() {
		initialize();
	}

	/**
	 * Sets whether the fieldbus position demand is active, and turns the active label visible if
	 * needed
	 * 
	 * @param isFieldbusActive
	 *            true if fieldbus position demand is active; false if fieldbus position demand is
	 *            not active
	 */
	public void setFieldbusActive(boolean isFieldbusActive) {
		// After this call exactly one Active label is visible: the fieldbus one when true, the
		// analog one when false.
		this.getAnalogActiveLbl().setVisible(!isFieldbusActive);
		this.getFieldbusActiveLbl().setVisible(isFieldbusActive);
	}


	/**
	 * Sets the values that must be visible if the control only has a fieldbus position demand,
	 * and hides both active labels
	 * 
	 * @param isFieldbusOnly
	 *            set to true if the control has only a fieldbus position demand; otherwise, set to
	 *            false
	 */
	public void setFieldbusOnlyVisibility(boolean isFieldbusOnly) {
		// With false this shows the analog row alone and hides the fieldbus row;
		// showFieldbusAndAnalog shows both. Either way both Active labels end up hidden, so
		// setFieldbusActive is needed afterwards to mark the active source.
		this.getAnalogPositionDemandIdLbl().setVisible(!isFieldbusOnly);
		this.getAnalogPositionDemandLbl().setVisible(!isFieldbusOnly);
		this.getAnaPercentLbl().setVisible(!isFieldbusOnly);
		this.getFieldbusPositionDemandIdLbl().setVisible(isFieldbusOnly);
		this.getFieldbusPositionDemandLbl().setVisible(isFieldbusOnly);
		this.getFieldbusPercentLbl().setVisible(isFieldbusOnly);
		this.getAnalogActiveLbl().setVisible(false);
		this.getFieldbusActiveLbl().setVisible(false);
	}

	/**
	 * Method to setup the panel to show both fieldbus and analog position demands.
	 */
	public void showFieldbusAndAnalog() {
		// The Active labels are left unchanged, so the last setFieldbusActive or
		// setFieldbusOnlyVisibility call still decides them.
		this.getAnalogPositionDemandIdLbl().setVisible(true);
		this.getAnalogPositionDemandLbl().setVisible(true);
		this.getAnaPercentLbl().setVisible(true);
		this.getFieldbusPositionDemandIdLbl().setVisible(true);
		this.getFieldbusPositionDemandLbl().setVisible(true);
		this.getFieldbusPercentLbl().setVisible(true);
	}
}
