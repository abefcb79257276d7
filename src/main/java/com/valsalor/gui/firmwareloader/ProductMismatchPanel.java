/*
 * Builds the warning panel for a product mismatch. Each component is created by its getter on
 * first use, and initialize places them on a grid. The warning icon sits in column 0 across all
 * three rows. The message fills row 0 over columns 1 and 2, and rows 1 and 2 each hold a caption
 * in column 1 and a value in column 2. The two public setters later fill in the value labels.
 */
package com.valsalor.gui.firmwareloader;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Panel shown when the product identifier in the script file does not match the
 * product identifier of the device.  The user may load the application anyway (Next),
 * select another application (Back) or end programming (Cancel).
 */
class ProductMismatchPanel extends FirmwareLoadWizardPanel {
	/**
	 * Each of these components stays null until its getter first builds it, and the getters are
	 * the only code that assigns them.
	 */
	private JLabel ivjWarningIcon = null;

	private JTextArea ivjMessageTextArea = null;

	private JLabel ivjScriptProductIdLbl = null;

	private JLabel ivjScriptProductIdFld = null;

	private JLabel ivjDeviceProductIdLbl = null;

	private JLabel ivjDeviceProductIdFld = null;

	public ProductMismatchPanel(WizardDisplay wizardDisplay) {
		super(wizardDisplay);
		// This runs after super(wizardDisplay) has returned, so the superclass is fully
		// constructed before any getter calls getFirmwareLoader.
		initialize();
	}

	/**
	 * Return the DeviceProductIdFld property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getDeviceProductIdFld() {
		// The label is built only on the first call, and later calls return the same instance. As
		// a result, setDeviceProductId updates the very label that initialize added to the panel.
		if (ivjDeviceProductIdFld == null) {
			try {
				ivjDeviceProductIdFld = new javax.swing.JLabel();
				ivjDeviceProductIdFld.setName("DeviceProductIdFld");
				ivjDeviceProductIdFld.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDeviceProductIdFld;
	}

	/**
	 * Return the DeviceProductIdLbl property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getDeviceProductIdLbl() {
		if (ivjDeviceProductIdLbl == null) {
			try {
				ivjDeviceProductIdLbl = new javax.swing.JLabel();
				ivjDeviceProductIdLbl.setName("DeviceProductIdLbl");
				ivjDeviceProductIdLbl.setText("Device product:");
				// This replaces the fixed caption set just above with one built from the loader's
				// capitalized device title.
				ivjDeviceProductIdLbl.setText(
					getFirmwareLoader().getCapitalizedDeviceTitle() + " product:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDeviceProductIdLbl;
	}

	/**
	 * Return the MessageTextArea property value.
	 * 
	 * @return JTextArea
	 */
	private javax.swing.JTextArea getMessageTextArea() {
		// The message names the device through getFirmwareLoader, so the text is fixed when the
		// area is first built and is not refreshed afterwards.
		if (ivjMessageTextArea == null) {
			try {
				ivjMessageTextArea = new javax.swing.JTextArea();
				ivjMessageTextArea.setName("MessageTextArea");
				ivjMessageTextArea.setLineWrap(true);
				ivjMessageTextArea.setWrapStyleWord(true);
				// The control system colour makes the read-only text area blend into the panel, so
				// it reads as a label that can wrap.
				ivjMessageTextArea.setBackground(java.awt.SystemColor.control);
				// A style of 0 is Font.PLAIN.
				ivjMessageTextArea.setFont(new java.awt.Font("dialog", 0, 12));
				ivjMessageTextArea.setEditable(false);
				ivjMessageTextArea.setText(
					"The selected application was made for a different product than the "
						+ getFirmwareLoader().getDeviceTitle()
						+ ".\n\nClick Next to load it anyway, Back to select another application or Cancel to end programming.");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageTextArea;
	}

	/**
	 * Return the ScriptProductIdFld property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getScriptProductIdFld() {
		// The value starts empty and stays empty until setScriptProductId is called.
		if (ivjScriptProductIdFld == null) {
			try {
				ivjScriptProductIdFld = new javax.swing.JLabel();
				ivjScriptProductIdFld.setName("ScriptProductIdFld");
				ivjScriptProductIdFld.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScriptProductIdFld;
	}

	/**
	 * Return the ScriptProductIdLbl property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getScriptProductIdLbl() {
		if (ivjScriptProductIdLbl == null) {
			try {
				ivjScriptProductIdLbl = new javax.swing.JLabel();
				ivjScriptProductIdLbl.setName("ScriptProductIdLbl");
				ivjScriptProductIdLbl.setText("Application product:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjScriptProductIdLbl;
	}

	/**
	 * Return the WarningIcon property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getWarningIcon() {
		// The icon is aligned to the top, together with the NORTH anchor in initialize, so it
		// stays level with the first line of the message when the text wraps.
		if (ivjWarningIcon == null) {
			try {
				ivjWarningIcon = new javax.swing.JLabel();
				ivjWarningIcon.setName("WarningIcon");
				ivjWarningIcon.setText("");
				ivjWarningIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				ivjWarningIcon.setIcon(com.valsalor.gui.GuiResources.LARGE_WARNING_ICON);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWarningIcon;
	}

	/**
	 * Called whenever the part throws an exception. Exceptions are ignored.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Lays out the components of the panel.
	 */
	private void initialize() {
		try {
			setName("ProductMismatchPanel");
			setLayout(new java.awt.GridBagLayout());
			// This is only the initial size; the container the panel is placed in may resize it.
			setSize(366, 220);

			java.awt.GridBagConstraints constraintsWarningIcon =
				new java.awt.GridBagConstraints();
			constraintsWarningIcon.gridx = 0;
			constraintsWarningIcon.gridy = 0;
			// Spanning three rows keeps the icon beside the message and both caption/value rows.
			constraintsWarningIcon.gridheight = 3;
			constraintsWarningIcon.fill = java.awt.GridBagConstraints.BOTH;
			constraintsWarningIcon.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsWarningIcon.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getWarningIcon(), constraintsWarningIcon);

			java.awt.GridBagConstraints constraintsMessageTextArea =
				new java.awt.GridBagConstraints();
			constraintsMessageTextArea.gridx = 1;
			constraintsMessageTextArea.gridy = 0;
			// Spanning two columns lets the message run over both the caption column and the value
			// column below it.
			constraintsMessageTextArea.gridwidth = 2;
			constraintsMessageTextArea.fill = java.awt.GridBagConstraints.BOTH;
			// Only the message area has nonzero weights, so all extra width and height goes to it
			// while the captions and values keep their preferred sizes.
			constraintsMessageTextArea.weightx = 1.0;
			constraintsMessageTextArea.weighty = 1.0;
			constraintsMessageTextArea.insets = new java.awt.Insets(5, 3, 5, 5);
			add(getMessageTextArea(), constraintsMessageTextArea);

			java.awt.GridBagConstraints constraintsScriptProductIdLbl =
				new java.awt.GridBagConstraints();
			constraintsScriptProductIdLbl.gridx = 1;
			constraintsScriptProductIdLbl.gridy = 1;
			constraintsScriptProductIdLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsScriptProductIdLbl.insets = new java.awt.Insets(5, 3, 5, 3);
			add(getScriptProductIdLbl(), constraintsScriptProductIdLbl);

			java.awt.GridBagConstraints constraintsScriptProductIdFld =
				new java.awt.GridBagConstraints();
			constraintsScriptProductIdFld.gridx = 2;
			constraintsScriptProductIdFld.gridy = 1;
			// The horizontal fill stretches the value label across its column so long product
			// identifiers are not clipped before the column edge.
			constraintsScriptProductIdFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsScriptProductIdFld.anchor = java.awt.GridBagConstraints.WEST;
			constraintsScriptProductIdFld.insets = new java.awt.Insets(5, 3, 5, 5);
			add(getScriptProductIdFld(), constraintsScriptProductIdFld);

			java.awt.GridBagConstraints constraintsDeviceProductIdLbl =
				new java.awt.GridBagConstraints();
			constraintsDeviceProductIdLbl.gridx = 1;
			constraintsDeviceProductIdLbl.gridy = 2;
			constraintsDeviceProductIdLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDeviceProductIdLbl.insets = new java.awt.Insets(5, 3, 5, 3);
			add(getDeviceProductIdLbl(), constraintsDeviceProductIdLbl);

			java.awt.GridBagConstraints constraintsDeviceProductIdFld =
				new java.awt.GridBagConstraints();
			constraintsDeviceProductIdFld.gridx = 2;
			constraintsDeviceProductIdFld.gridy = 2;
			constraintsDeviceProductIdFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsDeviceProductIdFld.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDeviceProductIdFld.insets = new java.awt.Insets(5, 3, 5, 5);
			add(getDeviceProductIdFld(), constraintsDeviceProductIdFld);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Shows the product identifier reported by the device. 
	 */
	public void setDeviceProductId(String productId) {
		// This goes through the getter, so it works whether or not the label already exists and
		// always updates the instance on the panel.
		getDeviceProductIdFld().setText(productId);
	}

	/**
	 * Shows the product identifier found in the script file. 
	 */
	public void setScriptProductId(String productId) {
		getScriptProductIdFld().setText(productId);
	}
}
