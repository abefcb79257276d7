package com.valsalor.gui.firmwareloader;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.text.DecimalFormat;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Wizard panel for loading the procedure that loads the file to the Application.
 */
class LoadPanel extends FirmwareLoadWizardPanel
{
	private javax.swing.JProgressBar ivjProgressBar = null;

	private javax.swing.JLabel ivjProgressLabel = null;

	private javax.swing.JLabel ivjStatusLabel = null;

	private javax.swing.JLabel ivjTitleField = null;

	private javax.swing.JLabel ivjTitleLabel = null;

	/**
	 * The format gives at least one integer digit and exactly one decimal, e.g. 42.36 gives "42.4"
	 * and 0 gives "0.0". The negative part only supplies the "-" prefix.
	 */
	private static final DecimalFormat _percentCompleteFormat =
		new DecimalFormat("#0.0;-#");

	/**LoadPanel constructor comment.
	 * @param wizardDisplay the parent wizard
	 */
	public LoadPanel(WizardDisplay wizardDisplay)
	{
		super(wizardDisplay);
		initialize();
	}

	/**
	 * Return the ProgressBar property value.
	 * @return javax.swing.JProgressBar
	 */
	private javax.swing.JProgressBar getProgressBar()
	{
		if (ivjProgressBar == null)
		{
			try
			{
				ivjProgressBar = new javax.swing.JProgressBar();
				ivjProgressBar.setName("ProgressBar");
				// This initial text matches what setPercentComplete(0) would show.
				ivjProgressBar.setString("0.0%");
				// A range of 200 gives half-percent steps, so the bar value is twice the
				// percentage.
				ivjProgressBar.setMaximum(200);
				// The painted string shows the formatted percentage in place of the bar's default
				// text.
				ivjProgressBar.setStringPainted(true);
				ivjProgressBar.setBackground(SystemColor.window);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjProgressBar;
	}

	/**
	 * Return the ProgressLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getProgressLabel()
	{
		if (ivjProgressLabel == null)
		{
			try
			{
				ivjProgressLabel = new javax.swing.JLabel();
				ivjProgressLabel.setName("ProgressLabel");
				ivjProgressLabel.setText("Status:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjProgressLabel;
	}

	/**
	 * Return the StatusLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getStatusLabel()
	{
		if (ivjStatusLabel == null)
		{
			try
			{
				ivjStatusLabel = new javax.swing.JLabel();
				ivjStatusLabel.setName("StatusLabel");
				// This placeholder is shown until setStatusText is called.
				ivjStatusLabel.setText("<status message>");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusLabel;
	}

	/**
	 * Return the TitleField property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTitleField()
	{
		if (ivjTitleField == null)
		{
			try
			{
				ivjTitleField = new javax.swing.JLabel();
				ivjTitleField.setName("TitleField");
				// This placeholder is shown until setAppNameText supplies the firmware name.
				ivjTitleField.setText("<filename>");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTitleField;
	}

	/**
	 * Return the TitleLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTitleLabel()
	{
		if (ivjTitleLabel == null)
		{
			try
			{
				ivjTitleLabel = new javax.swing.JLabel();
				ivjTitleLabel.setName("TitleLabel");
				ivjTitleLabel.setText("Application Firmware:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjTitleLabel;
	}

	/**
	 * Handle an exception in the GUI. Exceptions are ignored.
	 * @param exception the exception to handle.
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * Initialize the GUI.
	 */
	private void initialize()
	{
		try
		{
			setName("WarningPanel");
			setLayout(new GridBagLayout());
			setSize(404, 225);
			// Grid rows, in order: 1 holds the status text, 2 the firmware label and name, 3 the
			// "Status:" caption, and 4 the bar. Add order does not affect placement in
			// GridBagLayout.
			GridBagConstraints constraintsStatusLabel = new GridBagConstraints();
			constraintsStatusLabel.gridx = 1;
			constraintsStatusLabel.gridy = 1;
			constraintsStatusLabel.gridwidth = 2;
			constraintsStatusLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsStatusLabel.anchor = GridBagConstraints.WEST;
			constraintsStatusLabel.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getStatusLabel(), constraintsStatusLabel);
			GridBagConstraints constraintsProgressLabel = new GridBagConstraints();
			constraintsProgressLabel.gridx = 1;
			constraintsProgressLabel.gridy = 3;
			constraintsProgressLabel.gridwidth = 2;
			constraintsProgressLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsProgressLabel.anchor = GridBagConstraints.WEST;
			// Zero bottom inset here and 2 on top of the bar keep the caption close to the bar.
			constraintsProgressLabel.insets = new java.awt.Insets(5, 5, 0, 5);
			add(getProgressLabel(), constraintsProgressLabel);
			GridBagConstraints constraintsProgressBar = new GridBagConstraints();
			constraintsProgressBar.gridx = 1;
			constraintsProgressBar.gridy = 4;
			constraintsProgressBar.gridwidth = 2;
			constraintsProgressBar.fill = GridBagConstraints.HORIZONTAL;
			constraintsProgressBar.anchor = GridBagConstraints.WEST;
			// Only the bar carries horizontal weight, so it absorbs all extra width.
			constraintsProgressBar.weightx = 1.0;
			constraintsProgressBar.insets = new java.awt.Insets(2, 5, 5, 5);
			add(getProgressBar(), constraintsProgressBar);
			GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
			constraintsTitleLabel.gridx = 1;
			constraintsTitleLabel.gridy = 2;
			constraintsTitleLabel.fill = GridBagConstraints.HORIZONTAL;
			constraintsTitleLabel.anchor = GridBagConstraints.WEST;
			constraintsTitleLabel.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getTitleLabel(), constraintsTitleLabel);
			GridBagConstraints constraintsTitleField = new GridBagConstraints();
			constraintsTitleField.gridx = 2;
			constraintsTitleField.gridy = 2;
			constraintsTitleField.fill = GridBagConstraints.HORIZONTAL;
			constraintsTitleField.anchor = GridBagConstraints.WEST;
			constraintsTitleField.insets = new java.awt.Insets(5, 5, 5, 5);
			add(getTitleField(), constraintsTitleField);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			WizardDialog dialog = new WizardDialog();
			// This preview uses a plain WizardDialog, so firmware-loader lookups from this panel
			// would fail the cast.
			JPanel aPanel = new LoadPanel(dialog);
			dialog.setContentPane(aPanel);
			dialog.setSize(aPanel.getSize());
			dialog.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				}

			}
			);
			dialog.show();
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println(
				"Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Apply name to progress bar title.
	 * @param text the firmware name
	 */
	public void setAppNameText(String text)
	{
		// The name is shown as given, replacing the placeholder.
		getTitleField().setText(text);
	}

	/**
	 * Updates the progress bar with the percentage of the application file
	 * that has been downloaded. This method formats the text
	 * and displays the progress in the progress bar.
	 * @param percentComplete the percentage of the application that has
	 *            been downloaded.
	 */
	public void setPercentComplete(double percentComplete)
	{
		JProgressBar bar = getProgressBar();
		// The string is formatted from the exact percentage, while the bar value below is
		// truncated.
		bar.setString(_percentCompleteFormat.format(percentComplete) + "%");
		// The product is truncated to int before the integer division. Example: 37.8% gives
		// (int)(37.8 * 200) = 7560, and 7560 / 100 = 75 of 200. Values outside the range are
		// clamped by the bar's model.
		bar.setValue(
			((int) (percentComplete * (bar.getMaximum() - bar.getMinimum())))
				/ 100);
	}

	/**
	 * Set the status text on this panel.
	 * @param text the status text
	 */
	public void setStatusText(String text)
	{
		// This replaces the "<status message>" placeholder.
		getStatusLabel().setText(text);
	}
}
