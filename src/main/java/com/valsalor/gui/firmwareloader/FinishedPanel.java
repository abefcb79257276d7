/*
 * Builds the last page of the firmware load wizard: a success message above an etched box that
 * pairs an "Application Identifier:" caption with a value label, which setApplicationId fills in.
 * Each component is created lazily by its getter on first call. initialize, run from the
 * constructor, places the message in row 0 and the identifier box in row 1 of a GridBagLayout.
 * Throwables raised while building components go to handleException, which does nothing with them.
 * main shows the panel alone in a WizardDialog and exits the JVM when that window closes.
 */
package com.valsalor.gui.firmwareloader;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Last panel displayed in the firmware load wizard.
 */
class FinishedPanel extends FirmwareLoadWizardPanel {
	/**
	 * Message area; its background is set to the system control colour so it blends with the
	 * panel.
	 */
	private JTextArea ivjLabel = null;
	/**
	 * Value label; it stays empty until setApplicationId is called.
	 */
	private JLabel ivjAppIdFld = null;

	private JLabel ivjAppIdLbl = null;

	private JPanel ivjAppIdPanel = null;

	/**
	 * Creates a FinishedPanel object.
	 * @param wizardDisplay the parent wizard
	 */
	public FinishedPanel(WizardDisplay wizardDisplay) {
		super(wizardDisplay);
		initialize();
	}

	/**
	 * Return the AppIdFld property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getAppIdFld() {
		// Lazy creation: the first call builds the label and every later call returns the same
		// instance.
		if (ivjAppIdFld == null) {
			try {
				ivjAppIdFld = new JLabel();
				ivjAppIdFld.setName("AppIdFld");
				ivjAppIdFld.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAppIdFld;
	}

	/**
	 * Return the AppIdLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getAppIdLbl() {
		if (ivjAppIdLbl == null) {
			try {
				ivjAppIdLbl = new JLabel();
				ivjAppIdLbl.setName("AppIdLbl");
				ivjAppIdLbl.setText("Application Identifier:");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAppIdLbl;
	}

	/**
	 * Return the AppIdPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getAppIdPanel() {
		if (ivjAppIdPanel == null) {
			try {
				ivjAppIdPanel = new JPanel();
				ivjAppIdPanel.setName("AppIdPanel");
				ivjAppIdPanel.setBorder(new javax.swing.border.EtchedBorder(
						javax.swing.border.EtchedBorder.LOWERED));
				ivjAppIdPanel.setLayout(new java.awt.GridBagLayout());

				GridBagConstraints constraintsAppIdLbl = new GridBagConstraints();
				constraintsAppIdLbl.gridx = 1;
				constraintsAppIdLbl.gridy = 1;
				constraintsAppIdLbl.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAppIdLbl.insets = new Insets(5, 5, 5, 3);
				// Calling getAppIdPanel() here does not recurse, because ivjAppIdPanel was already
				// assigned above, so the getter returns the panel being built.
				getAppIdPanel().add(getAppIdLbl(), constraintsAppIdLbl);

				GridBagConstraints constraintsAppIdFld = new GridBagConstraints();
				constraintsAppIdFld.gridx = 2;
				constraintsAppIdFld.gridy = 1;
				constraintsAppIdFld.fill = GridBagConstraints.HORIZONTAL;
				constraintsAppIdFld.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAppIdFld.insets = new Insets(5, 3, 5, 5);
				getAppIdPanel().add(getAppIdFld(), constraintsAppIdFld);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAppIdPanel;
	}

	/**
	 * Return the Label property value.
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getLabel() {
		if (ivjLabel == null) {
			try {
				ivjLabel = new JTextArea();
				ivjLabel.setName("Label");
				// Style 0 is Font.PLAIN.
				ivjLabel.setFont(new Font("dialog", 0, 12));
				ivjLabel
						.setText("The application was loaded successfully.\n\nClick Finish to reconnect the service tool.");
				ivjLabel.setBackground(SystemColor.control);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel;
	}

	/**
	 * Handle an exception in the GUI. Exceptions are ignored.
	 * @param exception the exception to handle.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initialize the GUI.
	 */
	private void initialize() {
		try {
			setName("AutoStrokePanel");
			setLayout(new GridBagLayout());
			// main reads this size back through getSize() to size its dialog.
			setSize(295, 220);

			GridBagConstraints constraintsLabel = new GridBagConstraints();
			constraintsLabel.gridx = 0;
			constraintsLabel.gridy = 0;
			constraintsLabel.fill = GridBagConstraints.BOTH;
			// Only the message cell has horizontal weight, so the column takes all extra width,
			// and the fill BOTH identifier box below stretches with it.
			constraintsLabel.weightx = 1.0;
			constraintsLabel.insets = new Insets(5, 5, 5, 5);
			add(getLabel(), constraintsLabel);

			GridBagConstraints constraintsAppIdPanel = new GridBagConstraints();
			constraintsAppIdPanel.gridx = 0;
			constraintsAppIdPanel.gridy = 1;
			constraintsAppIdPanel.fill = GridBagConstraints.BOTH;
			// The 25-pixel top inset separates the identifier box from the message above.
			constraintsAppIdPanel.insets = new Insets(25, 4, 4, 4);
			add(getAppIdPanel(), constraintsAppIdPanel);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			WizardDialog dialog = new WizardDialog();
			JPanel aPanel = new FinishedPanel(dialog);
			dialog.setContentPane(aPanel);
			// The panel's size is the 295 by 220 value set in initialize.
			dialog.setSize(aPanel.getSize());
			dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			dialog.show();
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	void setApplicationId(String id) {
		// FinishedState calls this when the device reports its application identifier, passing the
		// identifier as a string.
		getAppIdFld().setText(id);
	}

}
