/*
 * Shows a configuration's properties as editable text and writes the edited text back when the
 * user confirms. The constructor stores the owner and configuration, then initialize() builds the
 * window and fills the text area. Each ivj field is created the first time its getter is called,
 * and getJDialogContentPane() pulls in every other component that way. Ok stores the text,
 * notifies the configuration and then disposes the dialog. Cancel and the window's close box only
 * dispose it, so edits are dropped.
 */
package com.valsalor.gui.configuration;

import com.valsalor.configuration.Configuration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog for viewing and editing the configuration properties as text.
 */
public class ConfigurationPropertiesDialog extends javax.swing.JDialog {
	/**
	 * Used only to place the dialog; it stays null with the no-argument constructor, and
	 * setLocationRelativeTo(null) then centres the dialog on the screen.
	 */
	private java.awt.Frame _owner;

	/**
	 * Both source and destination of the edited text; when null, initialize() leaves the text area
	 * empty.
	 */
	private Configuration _configuration;

	/**
	 * Routes Ok to doOnSave(); an InterruptedException thrown there skips the dispose() call, so
	 * the dialog stays open.
	 */
	class OkButtonListener implements ActionListener {
		/**
		 * Invoked when an action occurs.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				doOnSave();
			} catch (InterruptedException e1) {
			}
		}
	}

	/**
	 * Routes Cancel to doOnCancel(), which only disposes the dialog and never touches the
	 * configuration.
	 */
	class CancelButtonListener implements ActionListener {
		/**
		 * Invoked when an action occurs.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				doOnCancel();
			} catch (InterruptedException e1) {
			}
		}
	}
	/**
	 * Each component field stays null until its getter first builds it; the null test makes every
	 * getter build its component once and then return that same instance.
	 */
	private javax.swing.JButton ivjCancelButton = null;
	private javax.swing.JPanel ivjEastPanel = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JPanel ivjNorthPanel = null;
	private javax.swing.JButton ivjOkButton = null;
	private javax.swing.JTextArea ivjPropertiesTextArea = null;
	private javax.swing.JPanel ivjSouthPanel = null;
	private javax.swing.JPanel ivjWestPanel = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;

/**
 * Leaves _owner and _configuration null, so the dialog opens empty and centred; main() uses this
 * form.
 */
public ConfigurationPropertiesDialog() {
	super();
	initialize();
}

/**
 * The fields must be assigned before initialize(), because initialize() reads _owner for placement
 * and _configuration for the initial text.
 */
public ConfigurationPropertiesDialog(final java.awt.Frame owner, final Configuration configuration) {
	super(owner);

	_owner = owner;
	_configuration = configuration;

	initialize();
}

private void doOnCancel() throws InterruptedException {
	dispose();
}

/**
 * The text is stored before onUserChangeValue() so the notification follows the new value, and
 * dispose() comes last so the dialog closes only after both calls return.
 */
private void doOnSave() throws InterruptedException  {

	_configuration.setConfigProperties (getPropertiesTextArea().getText());
	_configuration.onUserChangeValue();

	dispose();
}
/**
 * Return the CancelButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getCancelButton() {
	// Because the button is built only once, its listener is attached exactly once however often
	// the getter is called.
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			// Same 83x27 preferred size as the Ok button, so the two buttons match in the bottom
			// row.
			ivjCancelButton.setPreferredSize(new java.awt.Dimension(83, 27));
			ivjCancelButton.setMnemonic('C');
			ivjCancelButton.setText("Cancel");
			ivjCancelButton.addActionListener (new CancelButtonListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Return the EastPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getEastPanel() {
	if (ivjEastPanel == null) {
		try {
			ivjEastPanel = new javax.swing.JPanel();
			ivjEastPanel.setName("EastPanel");
			// An empty panel that is 10 px wide and has no layout, used only as a margin on the
			// east side of the BorderLayout.
			ivjEastPanel.setPreferredSize(new java.awt.Dimension(10, 0));
			ivjEastPanel.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEastPanel;
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			// The nested getJDialogContentPane() calls return the panel being built, because the
			// field was assigned above; without that assignment they would recurse. The four
			// spacer panels frame the Center scroll pane, which takes all remaining space.
			ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
			getJDialogContentPane().add(getEastPanel(), "East");
			getJDialogContentPane().add(getWestPanel(), "West");
			getJDialogContentPane().add(getNorthPanel(), "North");
			getJDialogContentPane().add(getSouthPanel(), "South");
			getJDialogContentPane().add(getJScrollPane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			// Horizontal scrolling is turned off because the text area wraps long lines instead.
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// The same re-entry pattern as the content pane: the field is already set, so this
			// call returns the scroll pane under construction.
			getJScrollPane1().setViewportView(getPropertiesTextArea());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the NorthPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getNorthPanel() {
	if (ivjNorthPanel == null) {
		try {
			ivjNorthPanel = new javax.swing.JPanel();
			ivjNorthPanel.setName("NorthPanel");
			// A 10 px high top margin; its width comes from the BorderLayout.
			ivjNorthPanel.setPreferredSize(new java.awt.Dimension(0, 10));
			ivjNorthPanel.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthPanel;
}
/**
 * Return the OkButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setPreferredSize(new java.awt.Dimension(83, 27));
			// The mnemonic makes Alt+O press Ok, just as 'C' does for Cancel.
			ivjOkButton.setMnemonic('O');
			ivjOkButton.setText("Ok");
			ivjOkButton.addActionListener (new OkButtonListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Return the PropertiesTextArea property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getPropertiesTextArea() {
	if (ivjPropertiesTextArea == null) {
		try {
			ivjPropertiesTextArea = new javax.swing.JTextArea();
			ivjPropertiesTextArea.setName("PropertiesTextArea");
			// Together with setWrapStyleWord(true), long property lines break at word boundaries
			// rather than mid-word.
			ivjPropertiesTextArea.setLineWrap(true);
			// Style 0 is Font.PLAIN, at 12 points.
			ivjPropertiesTextArea.setFont(new java.awt.Font("dialog", 0, 12));
			ivjPropertiesTextArea.setWrapStyleWord(true);
			ivjPropertiesTextArea.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED));
			ivjPropertiesTextArea.setBounds(0, 0, 406, 190);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPropertiesTextArea;
}
/**
 * Return the SouthPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSouthPanel() {
	if (ivjSouthPanel == null) {
		try {
			ivjSouthPanel = new javax.swing.JPanel();
			ivjSouthPanel.setName("SouthPanel");
			// A 40 px high strip; GridBagLayout centres the two buttons in it.
			ivjSouthPanel.setPreferredSize(new java.awt.Dimension(0, 40));
			ivjSouthPanel.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsOkButton = new java.awt.GridBagConstraints();
			// Ok goes in column 0 and Cancel in column 1 of a single row, each with a 4 px gap on
			// every side.
			constraintsOkButton.gridx = 0; constraintsOkButton.gridy = 0;
			constraintsOkButton.insets = new java.awt.Insets(4, 4, 4, 4);
			getSouthPanel().add(getOkButton(), constraintsOkButton);

			java.awt.GridBagConstraints constraintsCancelButton = new java.awt.GridBagConstraints();
			constraintsCancelButton.gridx = 1; constraintsCancelButton.gridy = 0;
			constraintsCancelButton.insets = new java.awt.Insets(4, 4, 4, 4);
			getSouthPanel().add(getCancelButton(), constraintsCancelButton);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthPanel;
}
/**
 * Return the WestPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getWestPanel() {
	if (ivjWestPanel == null) {
		try {
			ivjWestPanel = new javax.swing.JPanel();
			ivjWestPanel.setName("WestPanel");
			ivjWestPanel.setPreferredSize(new java.awt.Dimension(10, 0));
			ivjWestPanel.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWestPanel;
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
		setName("ConfigurationPropertiesDialog");
		// Closing the window disposes it without saving, which is the same effect as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(426, 240);
		setTitle("Properties");
		setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	// Runs after setSize(), so centring uses the 426x240 size; it sits outside the try block, so
	// it still runs if the setup above threw.
	setLocationRelativeTo (_owner);

	//
	// Load The TextArea With The Configuration Properties Listed Out:
	//
	if (_configuration != null) {
		// Preloads the current properties text, so Ok with no edits writes back the same string.
		getPropertiesTextArea().setText (_configuration.getConfigProperties());
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the dialog on its own as a modal window with no configuration; closing it through the
	// window frame ends the whole process with System.exit(0).
	try {
		ConfigurationPropertiesDialog aConfigurationPropertiesDialog;
		aConfigurationPropertiesDialog = new ConfigurationPropertiesDialog();
		aConfigurationPropertiesDialog.setModal(true);
		aConfigurationPropertiesDialog.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aConfigurationPropertiesDialog.show();
		java.awt.Insets insets = aConfigurationPropertiesDialog.getInsets();
		aConfigurationPropertiesDialog.setSize(aConfigurationPropertiesDialog.getWidth() + insets.left + insets.right, aConfigurationPropertiesDialog.getHeight() + insets.top + insets.bottom);
		aConfigurationPropertiesDialog.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JDialog");
		exception.printStackTrace(System.out);
	}
}
}
