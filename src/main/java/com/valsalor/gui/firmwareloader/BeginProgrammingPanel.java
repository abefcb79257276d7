/*
 * Shows a wait screen while the device is put into programming mode: an icon on the left, a fixed
 * message naming the device, and a status line beneath it that changes as each step proceeds. The
 * constructor runs initialize, which builds each label through its lazy getter and places it in a
 * grid. Because of this, every later setStatusText call reaches the same label that is on screen.
 * BeginProgrammingState creates this panel and reports each stage of connecting and verifying
 * through setStatusText.
 */
package com.valsalor.gui.firmwareloader;

import javax.swing.JLabel;
import javax.swing.JPanel;

class BeginProgrammingPanel extends FirmwareLoadWizardPanel {
	private JLabel ivjDisableWaitLbl = null;

	private JLabel ivjStatusLbl = null;

	private JLabel ivjIcon = null;

	public BeginProgrammingPanel(WizardDisplay wizardDisplay) {
		super(wizardDisplay);
		initialize();
	}

	/**
	 * Return the DisableWaitLbl property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getDisableWaitLbl() {
		// Built once; later calls return the same label, so the instance added in initialize is
		// the one displayed.
		if (ivjDisableWaitLbl == null) {
			try {
				ivjDisableWaitLbl = new javax.swing.JLabel();
				ivjDisableWaitLbl.setName("DisableWaitLbl");
				// Style 0 is Font.PLAIN.
				ivjDisableWaitLbl.setFont(new java.awt.Font("dialog", 0, 12));
				ivjDisableWaitLbl.setText(
					"The device is preparing to be programmed.");
				// 0 is SwingConstants.CENTER.
				ivjDisableWaitLbl.setHorizontalAlignment(0);
				// Overwrites the generic text above with one naming the device; if getDeviceTitle
				// throws, handleException drops the error and the generic wording stays.
				ivjDisableWaitLbl.setText(
					"The "
						+ getFirmwareLoader().getDeviceTitle()
						+ " is preparing to be programmed.");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDisableWaitLbl;
	}

	/**
	 * Return the Icon property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getIcon() {
		if (ivjIcon == null) {
			try {
				ivjIcon = new javax.swing.JLabel();
				ivjIcon.setName("Icon");
				ivjIcon.setText("");
				ivjIcon.setIcon(com.valsalor.gui.GuiResources.CONFIG_LOADING_ICON);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIcon;
	}

	/**
	 * Return the StatusLbl property value.
	 * 
	 * @return JLabel
	 */
	private javax.swing.JLabel getStatusLbl() {
		if (ivjStatusLbl == null) {
			try {
				ivjStatusLbl = new javax.swing.JLabel();
				ivjStatusLbl.setName("StatusLbl");
				// Placeholder until setStatusText is first called; BeginProgrammingState sets real
				// text as soon as it enters the state.
				ivjStatusLbl.setText("<status>");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLbl;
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
			setName("DisableWaitPanel");
			setLayout(new java.awt.GridBagLayout());
			// main copies this 366 by 220 size onto the preview dialog.
			setSize(366, 220);

			java.awt.GridBagConstraints constraintsIcon =
				new java.awt.GridBagConstraints();
			// The icon sits in column 1 and the message in column 2 of row 1, with the status line
			// under the message in row 2; no weights are set, so GridBagLayout keeps the cluster
			// centred and gives no extra space to any cell.
			constraintsIcon.gridx = 1;
			constraintsIcon.gridy = 1;
			constraintsIcon.fill = java.awt.GridBagConstraints.BOTH;
			// The larger right inset of 15 separates the icon from the message column.
			constraintsIcon.insets = new java.awt.Insets(5, 5, 5, 15);
			add(getIcon(), constraintsIcon);

			java.awt.GridBagConstraints constraintsDisableWaitLbl =
				new java.awt.GridBagConstraints();
			constraintsDisableWaitLbl.gridx = 2;
			constraintsDisableWaitLbl.gridy = 1;
			constraintsDisableWaitLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsDisableWaitLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsDisableWaitLbl.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getDisableWaitLbl(), constraintsDisableWaitLbl);

			java.awt.GridBagConstraints constraintsStatusLbl =
				new java.awt.GridBagConstraints();
			constraintsStatusLbl.gridx = 2;
			constraintsStatusLbl.gridy = 2;
			constraintsStatusLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsStatusLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsStatusLbl.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getStatusLbl(), constraintsStatusLbl);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * 
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the WizardDialog */
			WizardDialog wizardDialog = new WizardDialog();
			// Preview harness: shows the panel alone in a WizardDialog and exits the JVM when the
			// window closes.
			JPanel aPanel = new BeginProgrammingPanel(wizardDialog);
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
	 * Sets the text in the status area. 
	 */
	public void setStatusText(String text) {
		// Goes through the getter so the label exists even if called early; each call replaces the
		// previous status rather than appending to it.
		getStatusLbl().setText(text);	
	}
}
