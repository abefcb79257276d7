/*
 * Builds a fixed-layout panel of four caption and value label pairs for software part number,
 * product part number, serial number and revision, and binds the value labels to device data. Each
 * label is created lazily by its own getter, and the constructor's call to initialize drives those
 * getters. initialize places the labels, registers the panel for communication status, and then
 * attaches one controller per pair, three of them through addController with a parameter path.
 * Labels start disabled with "?" as their text until their controllers fill them in.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.controllers.LabelController;

public class Spc4IdentificationPanel extends com.valsalor.gui.PanelWithControllers
{
	/**
	 * Each field stays null until its getter first runs; the getter then keeps and returns that
	 * single instance.
	 */
	private javax.swing.JLabel ivjProductSerialNrIdLbl = null;
	private javax.swing.JLabel ivjProductSerialNrLbl = null;
	private javax.swing.JLabel ivjProductPartNumberIdLbl = null;
	private javax.swing.JLabel ivjProductPartNumberLbl = null;
	private javax.swing.JLabel ivjProductRevIdLbl = null;
	private javax.swing.JLabel ivjProductRevLbl = null;
	private javax.swing.JLabel ivjSoftwarePartNumberIdLbl = null;
	private javax.swing.JLabel ivjSoftwarePartNumberLbl = null;

public Spc4IdentificationPanel() {
	super();
	initialize();
}

/**
 * Both bandwidth callbacks are empty, so the panel takes no action on bandwidth requests.
 */
public void bandwidthNeeded() {}
public void bandwidthNotNeeded() {}

/**
 * Return the ProductSerialNrIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductSerialNrIdLbl() {
	// The null check returns the same label on every call, which initialize relies on when it
	// calls each getter twice within one add call.
	if (ivjProductSerialNrIdLbl == null) {
		try {
			ivjProductSerialNrIdLbl = new javax.swing.JLabel();
			ivjProductSerialNrIdLbl.setName("SerialNumberIdLbl");
			ivjProductSerialNrIdLbl.setText("Product Serial Number:");
			// Caption labels sit at x 12 and value labels at x 161. Rows step by 25 pixels, from y
			// 32 (software part number) down to y 107 (revision).
			ivjProductSerialNrIdLbl.setBounds(12, 82, 123, 16);
			ivjProductSerialNrIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductSerialNrIdLbl;
}

/**
 * Return the ProductSerialNrLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductSerialNrLbl() {
	if (ivjProductSerialNrLbl == null) {
		try {
			ivjProductSerialNrLbl = new javax.swing.JLabel();
			ivjProductSerialNrLbl.setName("ProductSerialNr");
			// The "?" placeholder stays until a controller replaces it with the parameter value.
			ivjProductSerialNrLbl.setText("?");
			ivjProductSerialNrLbl.setBounds(161, 82, 255, 16);
			ivjProductSerialNrLbl.setEnabled(false);
			ivjProductSerialNrLbl.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductSerialNrLbl;
}

/**
 * Return the ProductPartNumberIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductPartNumberIdLbl() {
	if (ivjProductPartNumberIdLbl == null) {
		try {
			ivjProductPartNumberIdLbl = new javax.swing.JLabel();
			ivjProductPartNumberIdLbl.setName("ProductPartNumberIdLbl");
			ivjProductPartNumberIdLbl.setText("Product Part Number:");
			ivjProductPartNumberIdLbl.setBounds(12, 57, 133, 16);
			ivjProductPartNumberIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductPartNumberIdLbl;
}

/**
 * Return the ProductPartNumberLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductPartNumberLbl() {
	if (ivjProductPartNumberLbl == null) {
		try {
			ivjProductPartNumberLbl = new javax.swing.JLabel();
			ivjProductPartNumberLbl.setName("ProductPartNumber");
			ivjProductPartNumberLbl.setText("?");
			ivjProductPartNumberLbl.setBounds(161, 57, 255, 16);
			ivjProductPartNumberLbl.setEnabled(false);
			ivjProductPartNumberLbl.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductPartNumberLbl;
}

/**
 * Return the SoftwarePartNumberIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSoftwarePartNumberIdLbl() {
	if (ivjSoftwarePartNumberIdLbl == null) {
		try {
			ivjSoftwarePartNumberIdLbl = new javax.swing.JLabel();
			ivjSoftwarePartNumberIdLbl.setName("SoftwarePartNumberIdLbl");
			ivjSoftwarePartNumberIdLbl.setText("Software Part Number:");
			ivjSoftwarePartNumberIdLbl.setBounds(12, 32, 133, 16);
			ivjSoftwarePartNumberIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSoftwarePartNumberIdLbl;
}

/**
 * Return the SoftwarePartNumberLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSoftwarePartNumberLbl() {
	if (ivjSoftwarePartNumberLbl == null) {
		try {
			ivjSoftwarePartNumberLbl = new javax.swing.JLabel();
			ivjSoftwarePartNumberLbl.setName("SoftwarePartNumber");
			ivjSoftwarePartNumberLbl.setText("?");
			ivjSoftwarePartNumberLbl.setBounds(161, 32, 255, 16);
			ivjSoftwarePartNumberLbl.setEnabled(false);
			ivjSoftwarePartNumberLbl.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSoftwarePartNumberLbl;
}

/**
 * Return the ProductRevIdLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductRevIdLbl() {
	if (ivjProductRevIdLbl == null) {
		try {
			ivjProductRevIdLbl = new javax.swing.JLabel();
			ivjProductRevIdLbl.setName("ProductRevIdLbl");
			ivjProductRevIdLbl.setText("Product Revision:");
			ivjProductRevIdLbl.setBounds(12, 107, 116, 16);
			ivjProductRevIdLbl.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductRevIdLbl;
}

/**
 * Return the ProductRevLbl property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProductRevLbl() {
	if (ivjProductRevLbl == null) {
		try {
			ivjProductRevLbl = new javax.swing.JLabel();
			ivjProductRevLbl.setName("ProductRevLbl");
			ivjProductRevLbl.setText("?");
			ivjProductRevLbl.setBounds(161, 107, 255, 16);
			ivjProductRevLbl.setEnabled(false);
			ivjProductRevLbl.setVisible(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProductRevLbl;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("IdentificationPanel");
		// With a null layout, the bounds set in each getter are the final positions; the name
		// passed to add is only a constraint and does not place anything.
		setLayout(null);
		// At 466 by 302 the panel is larger than the label block, whose last row ends at y 123.
		setSize(466, 302);
		add(getProductPartNumberIdLbl(), getProductPartNumberIdLbl().getName());
		add(getProductPartNumberLbl(), getProductPartNumberLbl().getName());
		add(getSoftwarePartNumberIdLbl(), getSoftwarePartNumberIdLbl().getName());
		add(getSoftwarePartNumberLbl(), getSoftwarePartNumberLbl().getName());
		add(getProductSerialNrIdLbl(), getProductSerialNrIdLbl().getName());
		add(getProductSerialNrLbl(), getProductSerialNrLbl().getName());
		add(getProductRevIdLbl(), getProductRevIdLbl().getName());
		add(getProductRevLbl(), getProductRevLbl().getName());
	} catch (java.lang.Throwable ivjExc) {
		// Any failure while building or adding labels goes to handleException, whose body is
		// empty, so construction continues to the controller setup.
		handleException(ivjExc);
	}

    try
    {
        // Registration comes before the controllers. If it is interrupted the method returns, none
        // of the four label controllers is created, and every value label keeps "?".
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        // This controller is constructed but not kept or passed to addController, unlike the three
        // controllers below.
        new ApplicationIdLabelController(getSoftwarePartNumberLbl(), getSoftwarePartNumberIdLbl());
    }
    catch (InterruptedException ie)
    {
        // We've been interrupted
        return;
    }
    
    // Each call binds a value and caption label pair to the parameter at the given path. The
    // revision uses ProductRevLabelController, and the part and serial numbers use LabelController
    // with ZERO_DECIMAL_FORMAT.
    addController(new ProductRevLabelController(getProductRevLbl(), getProductRevIdLbl()), "_ProductIdentification._ProductRev", true);
    addController(new LabelController(getProductPartNumberLbl(), getProductPartNumberIdLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ProductIdentification._ProductPartNumber", true);
    addController(new LabelController(getProductSerialNrLbl(), getProductSerialNrIdLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ProductIdentification._ProductSerialNr", true);
}
}
