/*
 * Shows the safety warning that must be acknowledged before new firmware is loaded: a warning
 * icon, an intro line naming the device, a wrapped warning text and a check box. The constructor
 * runs initialize, which builds each component through a lazy getter and adds it to a grid, so the
 * setters later reach the on-screen instances. DisableWarningState fills the warning and check box
 * text from the firmware loader. It also listens to the check box to enable Next, and clears the
 * box each time it returns the panel.
 */
package com.valsalor.gui.firmwareloader;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class DisableWarningPanel extends FirmwareLoadWizardPanel {
	/**
	 * Exposed through the public getter so the owning state can attach its action listener and
	 * reset the selection.
	 */
	private JCheckBox ivjAcknowledgeCheckBox = null;
	private JTextArea ivjWarningTextArea = null;
	private String _warningMessage;
	private javax.swing.JLabel ivjWarningIcon = null;
	private javax.swing.JTextArea ivjIntroLbl = null;

public DisableWarningPanel(WizardDisplay wizardDisplay) {
	super(wizardDisplay);
	initialize();
}
/**
 * Return the AcknowledgeCheckBox property value.
 * @return JCheckBox
 */
public JCheckBox getAcknowledgeCheckBox() {
	if (ivjAcknowledgeCheckBox == null) {
		try {
			ivjAcknowledgeCheckBox = new JCheckBox();
			ivjAcknowledgeCheckBox.setName("AcknowledgeCheckBox");
			// Default text; DisableWarningState replaces it through setAcknowledgeMessage.
			ivjAcknowledgeCheckBox.setText("The device is ready to be disabled");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAcknowledgeCheckBox;
}
/**
 * Return the IntroLbl property value.
 * @return JTextArea
 */
private javax.swing.JTextArea getIntroLbl() {
	if (ivjIntroLbl == null) {
		try {
			ivjIntroLbl = new javax.swing.JTextArea();
			ivjIntroLbl.setName("IntroLbl");
			// Used as a multi-line label: wraps by word, is not editable, and uses the system
			// control colour so it blends with the panel.
			ivjIntroLbl.setLineWrap(true);
			ivjIntroLbl.setWrapStyleWord(true);
			ivjIntroLbl.setText("A new application will be loaded to the device.");
			ivjIntroLbl.setBackground(java.awt.SystemColor.control);
			// Style 1 is Font.BOLD.
			ivjIntroLbl.setFont(new java.awt.Font("Arial", 1, 12));
			ivjIntroLbl.setEditable(false);
			// Overwrites the line above with the device title; if getDeviceTitle throws,
			// handleException drops the error and the generic sentence stays.
			ivjIntroLbl.setText( "A new application will be loaded to the " + getFirmwareLoader().getDeviceTitle() + ".");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIntroLbl;
}
/**
 * Return the WarningIcon property value.
 * @return JLabel
 */
private javax.swing.JLabel getWarningIcon() {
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
 * Return the WarningTextArea property value.
 * @return JTextArea
 */
private JTextArea getWarningTextArea() {
	if (ivjWarningTextArea == null) {
		try {
			ivjWarningTextArea = new JTextArea();
			ivjWarningTextArea.setName("WarningTextArea");
			ivjWarningTextArea.setLineWrap(true);
			ivjWarningTextArea.setToolTipText("");
			ivjWarningTextArea.setWrapStyleWord(true);
			// Default warning, replaced by setWarningMessage when DisableWarningState is
			// constructed.
			ivjWarningTextArea.setText("The device will be disabled while a new application is loaded.  All outputs should be disconnected before proceeding.\n\nFailure to perform this step could result in personal injury or damage to equipment.\n");
			ivjWarningTextArea.setBackground(java.awt.SystemColor.control);
			ivjWarningTextArea.setFont(new java.awt.Font("Arial", 1, 12));
			ivjWarningTextArea.setEnabled(true);
			ivjWarningTextArea.setEditable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWarningTextArea;
}
/**
 * Called whenever the part throws an exception. Exceptions are ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Lays out the components of the panel.
 */
private void initialize() {
	try {
		setName("WarningPanel");
		setLayout(new java.awt.GridBagLayout());
		setSize(295, 220);

		// Grid: icon in column 0 spanning rows 0 and 1, intro at column 1 row 0, warning at column
		// 1 row 1, check box across both columns in row 2.
		java.awt.GridBagConstraints constraintsWarningTextArea = new java.awt.GridBagConstraints();
		constraintsWarningTextArea.gridx = 1; constraintsWarningTextArea.gridy = 1;
		constraintsWarningTextArea.fill = java.awt.GridBagConstraints.BOTH;
		// The only cell with weights, so the warning area takes all extra width and height when
		// the dialog grows.
		constraintsWarningTextArea.weightx = 1.0;
		constraintsWarningTextArea.weighty = 1.0;
		constraintsWarningTextArea.insets = new java.awt.Insets(5, 3, 5, 5);
		add(getWarningTextArea(), constraintsWarningTextArea);

		java.awt.GridBagConstraints constraintsWarningIcon = new java.awt.GridBagConstraints();
		constraintsWarningIcon.gridx = 0; constraintsWarningIcon.gridy = 0;
		// Spanning two rows keeps the icon beside both the intro and the warning; the NORTH anchor
		// together with the label's TOP alignment pins the image to the top.
		constraintsWarningIcon.gridheight = 2;
		constraintsWarningIcon.fill = java.awt.GridBagConstraints.BOTH;
		constraintsWarningIcon.anchor = java.awt.GridBagConstraints.NORTH;
		constraintsWarningIcon.insets = new java.awt.Insets(5, 5, 5, 5);
		add(getWarningIcon(), constraintsWarningIcon);

		java.awt.GridBagConstraints constraintsAcknowledgeCheckBox = new java.awt.GridBagConstraints();
		constraintsAcknowledgeCheckBox.gridx = 0; constraintsAcknowledgeCheckBox.gridy = 2;
		// With no fill the check box keeps its preferred width and is centred under both columns.
		constraintsAcknowledgeCheckBox.gridwidth = 2;
		constraintsAcknowledgeCheckBox.insets = new java.awt.Insets(3, 3, 3, 3);
		add(getAcknowledgeCheckBox(), constraintsAcknowledgeCheckBox);

		java.awt.GridBagConstraints constraintsIntroLbl = new java.awt.GridBagConstraints();
		constraintsIntroLbl.gridx = 1; constraintsIntroLbl.gridy = 0;
		constraintsIntroLbl.fill = java.awt.GridBagConstraints.BOTH;
		constraintsIntroLbl.insets = new java.awt.Insets(4, 4, 6, 4);
		add(getIntroLbl(), constraintsIntroLbl);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		/* Create the WizardDialog */
		WizardDialog wizardDialog = new WizardDialog();
		// Preview harness: shows the panel alone in a WizardDialog and exits the JVM when the
		// window closes.
		JPanel aPanel = new DisableWarningPanel(wizardDialog);
		wizardDialog.setContentPane(aPanel);
		wizardDialog.setSize(aPanel.getSize());
		wizardDialog.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		}); /* Window Listener for wizardDialog */
		wizardDialog.show();
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Sets the text for the acknowledge check box. 
 */
public void setAcknowledgeMessage(String message) {
	// Changes only the caption; the selection and any attached listeners stay as they are.
	getAcknowledgeCheckBox().setText(message);	
}

/**
 * Sets the message on the panel in the warning area. 
 */
public void setWarningMessage(String message) {
	// Replaces the whole warning text, which the area then wraps by word to the column width.
	getWarningTextArea().setText(message);		
}
}
