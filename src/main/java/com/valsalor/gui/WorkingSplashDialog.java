package com.valsalor.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog that appears with a message while configuration is loading.
 */
public class WorkingSplashDialog extends JDialog {
	private JPanel ivjJDialogContentPane = null;
	private JLabel ivjWorkingMessageLabel = null;

	/**
	 * Constructor
	 */
	public WorkingSplashDialog() {
		super();
		initialize();
	}
	/**
	 * Constructor
	 * @param title The title for the dialog.
	 * @param workingMessage The message to display.
	 */
	public WorkingSplashDialog(String title, String workingMessage) {
		super();
		initialize();
		// The title and message are applied after initialize(), which sets "Working..." and
		// "Please wait...". Setting them in the other order would overwrite the caller's text.
		setTitle(title);
		getWorkingMessageLabel().setText(workingMessage);
	}
	/**
	 * Constructor
	 * @param title The title for the dialog.
	 * @param workingMessage The message to display.
	 * @param owner The owner of this dialog.
	 */
	public WorkingSplashDialog(String title, String workingMessage, Dialog owner) {
		super(owner);
		initialize();
		setTitle(title);
		getWorkingMessageLabel().setText(workingMessage);
	}
	/**
	 * Constructor
	 * @param title The title for the dialog.
	 * @param workingMessage The message to display.
	 * @param owner The owner of this dialog.
	 */
	public WorkingSplashDialog(String title, String workingMessage, Frame owner) {
		super(owner);
		initialize();
		setTitle(title);
		getWorkingMessageLabel().setText(workingMessage);
	}
	/**
	 * Returns the value of a JPanel.
	 * @return The value of the object.
	 */
	private JPanel getJDialogContentPane() {
		if(ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new BorderLayout());
				// This nested getter call returns the field assigned just above, so it does not
				// recurse.
				getJDialogContentPane().add(getWorkingMessageLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	/**
	 * Returns the value of a JLabel.
	 * @return The value of the object.
	 */
	private JLabel getWorkingMessageLabel() {
		if(ivjWorkingMessageLabel == null) {
			try {
				ivjWorkingMessageLabel = new JLabel();
				ivjWorkingMessageLabel.setName("WorkingMessageLabel");
				ivjWorkingMessageLabel.setFont(new Font("dialog", 0, 12));
				ivjWorkingMessageLabel.setText("Please wait...");
				ivjWorkingMessageLabel.setHorizontalAlignment(SwingConstants.CENTER);
				ivjWorkingMessageLabel.setIconTextGap(20);
				ivjWorkingMessageLabel.setIcon(GuiResources.CONFIG_LOADING_ICON);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWorkingMessageLabel;
	}
	/**
	 * Ignores exceptions thrown during initialization.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {}
	/**
	 * Initialization for this dialog.
	 */
	private void initialize() {
		try {
			setName("ConfigLoadingSplashDialog");
			// Closing from the window decoration does nothing. The caller must hide or dispose the
			// dialog.
			setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			setResizable(false);
			// Because the dialog is non-modal, showing it does not block the caller while the
			// dialog is on screen.
			setModal(false);
			setSize(345, 83);
			setTitle("Working...");
			setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Used to start the application.
	 * @param args Command line arguments.
	 */
	public static void main(java.lang.String[] args) {
		try {
			WorkingSplashDialog aWorkingSplashDialog = new WorkingSplashDialog();
			// Modal only for this demo, so show() blocks here. windowClosing events are still
			// delivered under DO_NOTHING_ON_CLOSE, so the listener below can exit.
			aWorkingSplashDialog.setModal(true);

			aWorkingSplashDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			aWorkingSplashDialog.show();
			// Insets are valid only after show(). The size is grown so the content area keeps 345
			// x 83.
			Insets insets = aWorkingSplashDialog.getInsets();
			aWorkingSplashDialog.setSize(
				aWorkingSplashDialog.getWidth() + insets.left + insets.right,
				aWorkingSplashDialog.getHeight() + insets.top + insets.bottom);
			aWorkingSplashDialog.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
}
