/*
 * Shows a one-row status strip holding a single sunken label for the current write constraint. The
 * label is built on first use by getRangeLbl() and placed during construction.
 * setWriteConstraintString() replaces its text.
 */
package com.valsalor.gui.configuration;

import javax.swing.JLabel;

/**
 * Status panel showing the current write constraint.
 */
public class WriteConstraintStatusPanel extends javax.swing.JPanel {

	/**
	 * Null until getRangeLbl() first builds it, after which the same label is reused.
	 */
	private JLabel ivjRangeLbl = null;

/**
 * Create a new WriteConstraintStatusPanel.
 */
public WriteConstraintStatusPanel() throws InterruptedException {
	super();
	initialize();
}
/**
 * Access the RangeLbl.
 * 
 * @return JLabel
 */
private javax.swing.JLabel getRangeLbl() {
	// The label is 22 px tall to match the panel height, and it may be 100 to 200 px wide.
	if (ivjRangeLbl == null) {
		try {
			ivjRangeLbl = new javax.swing.JLabel();
			ivjRangeLbl.setName("RangeLbl");
			ivjRangeLbl.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
			ivjRangeLbl.setText("");
			ivjRangeLbl.setMaximumSize(new java.awt.Dimension(200, 22));
			ivjRangeLbl.setPreferredSize(new java.awt.Dimension(200, 22));
			ivjRangeLbl.setEnabled(true);
			ivjRangeLbl.setMinimumSize(new java.awt.Dimension(100, 22));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRangeLbl;
}

private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 */
private void initialize() throws InterruptedException {
	try {
		setName("StatusPanel");
		setLayout(new java.awt.GridBagLayout());
		setSize(630, 22);
		setMinimumSize(new java.awt.Dimension(300, 22));

		java.awt.GridBagConstraints constraintsRangeLbl = new java.awt.GridBagConstraints();
		constraintsRangeLbl.gridx = 0;
		constraintsRangeLbl.gridy = 0;
		// Horizontal fill with weightx 0.5 lets the label stretch as the panel widens, while the
		// west anchor keeps it at the left edge.
		constraintsRangeLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsRangeLbl.anchor = java.awt.GridBagConstraints.WEST;
		constraintsRangeLbl.weightx = 0.50;
		constraintsRangeLbl.ipadx = 2;
		add(getRangeLbl(), constraintsRangeLbl);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

}

/**
 * Set the write constraint information.
 * @param writeConstraint String
 */
public void setWriteConstraintString(String writeConstraint) {
	// The leading space keeps the text off the bevel: "0..100" is shown as " 0..100", and a null
	// argument shows as " null".
	getRangeLbl().setText (" " + writeConstraint);
}
}
