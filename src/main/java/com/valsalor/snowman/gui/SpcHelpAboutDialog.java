package com.valsalor.snowman.gui;

import com.valsalor.application.Application;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class SpcHelpAboutDialog extends JDialog {
	/**
	 * Being an inner class, the dispose call acts on the enclosing dialog, which closes it and
	 * releases its window resources.
	 */
	class OkButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			dispose();
		}
	}

	private javax.swing.JPanel ivjContentPanel = null;
	private javax.swing.JTextPane ivjCopyrightTxtPane = null;
	private javax.swing.JButton ivjOkButton = null;
	private javax.swing.JPanel ivjWindowContentPane = null;
	private javax.swing.JLabel ivjLogoLbl = null;
	private javax.swing.JLabel ivjAppLbl = null;
	private javax.swing.JLabel ivjVersionLbl = null;
	/**
	 * Filled by initialize from the install file and read by getLogoLbl. It stays empty when the
	 * file is missing, so every lookup falls back to its default.
	 */
	private final Properties _installPropertiesFile = new Properties();
	
	/**
	 * A relative name, so FileInputStream resolves it against the process's working directory.
	 */
	public static final String INSTALL_PROPERTY_FILE_NAME = "Install.ini";
	/**
	 * Key whose value is a path to a logo image on disk.
	 */
	public static final String COMPANY_LOGO_KEY = "Logo";
	
	/**
	 * Bundled logo used when the Logo key is absent or names this file. It is loaded from the
	 * classpath under /img/, not from disk.
	 */
	public static final String WOODWARD_LOGO_RESOURCE_NAME = "WoodwardLogo.gif";
	private javax.swing.JLabel ivjExpirationLbl = null;

	/**
	 * Creates the About dialog without an owner.
	 */
	public SpcHelpAboutDialog() {
		super();
		initialize();
	}

	/**
	 * Creates the About dialog for the given owner.
	 * @param owner java.awt.Frame
	 */
	public SpcHelpAboutDialog(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * Return the AppLbl property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAppLbl() {
		// Lazy getter: the label is built once and cached in its field. A Throwable during setup
		// is printed by handleException, and whatever is in the field is returned.
		if (ivjAppLbl == null) {
			try {
				ivjAppLbl = new javax.swing.JLabel();
				ivjAppLbl.setName("AppLbl");
				ivjAppLbl.setText("Service Tool");
				// Absolute bounds are required because the parent panel uses a null layout.
				// initialize later replaces this text with the service tool name.
				ivjAppLbl.setBounds(15, 60, 300, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAppLbl;
	}

	/**
	 * Return the ContentPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getContentPanel() {
		if (ivjContentPanel == null) {
			try {
				ivjContentPanel = new javax.swing.JPanel();
				ivjContentPanel.setName("ContentPanel");
				ivjContentPanel.setOpaque(true);
				ivjContentPanel.setBorder(new javax.swing.border.EtchedBorder());
				// With a null layout, each child is placed only by its own setBounds, and the name
				// passed as a constraint in the add calls below has no effect on placement.
				ivjContentPanel.setLayout(null);
				ivjContentPanel.setBackground(java.awt.SystemColor.control);
				ivjContentPanel.setBounds(15, 11, 320, 180);
				ivjContentPanel.setRequestFocusEnabled(false);
				// The field is already assigned above, so this nested getContentPanel call returns
				// the same panel instead of building another one.
				getContentPanel().add(getAppLbl(), getAppLbl().getName());
				getContentPanel().add(getCopyrightTxtPane(), getCopyrightTxtPane().getName());
				getContentPanel().add(getLogoLbl(), getLogoLbl().getName());
				getContentPanel().add(getVersionLbl(), getVersionLbl().getName());
				getContentPanel().add(getExpirationLbl(), getExpirationLbl().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentPanel;
	}

	/**
	 * Return the CopyrightTxtPane property value.
	 * @return javax.swing.JTextPane
	 */
	private javax.swing.JTextPane getCopyrightTxtPane() {
		if (ivjCopyrightTxtPane == null) {
			try {
				ivjCopyrightTxtPane = new javax.swing.JTextPane();
				ivjCopyrightTxtPane.setName("CopyrightTxtPane");
				ivjCopyrightTxtPane.setOpaque(false);
				ivjCopyrightTxtPane.setText("Copyright 2003-2025 Example Corp.\n"
					 + "All rights reserved.");
				ivjCopyrightTxtPane.setBackground(java.awt.Color.lightGray);
				// Style 0 is Font.PLAIN.
				ivjCopyrightTxtPane.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjCopyrightTxtPane.setBounds(14, 125, 300, 39);
				ivjCopyrightTxtPane.setEditable(false);
				ivjCopyrightTxtPane.setMargin(new java.awt.Insets(0, 0, 0, 0));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCopyrightTxtPane;
	}

	
	private javax.swing.JLabel getExpirationLbl() {
		if (ivjExpirationLbl == null) {
			try {
				ivjExpirationLbl = new javax.swing.JLabel();
				ivjExpirationLbl.setName("ExpirationLbl");
				ivjExpirationLbl.setText("Expiration date:");
				// Sits below the app label at y=60 and the version label at y=80. initialize
				// appends the date and hides the label when there is no date.
				ivjExpirationLbl.setBounds(15, 100, 300, 16);
			}
			catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExpirationLbl;
	}

	/**
	 * Return the LogoLbl property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLogoLbl() {
		if (ivjLogoLbl == null) {
			try {
				ivjLogoLbl = new javax.swing.JLabel();
				ivjLogoLbl.setName("LogoLbl");
				ivjLogoLbl.setText("");
				ivjLogoLbl.setBounds(14, 14, 300, 39);

	
				// Wrapping the setting in a File lets getName drop any directory part. For
				// example, the value "logos/custom.gif" gives the name "custom.gif". With no Logo
				// key, the default resource name is used.
				File companyLogoFile = new File(_installPropertiesFile.getProperty(COMPANY_LOGO_KEY, WOODWARD_LOGO_RESOURCE_NAME));
	
				// The match is case-insensitive and uses only the bare file name. Any configured
				// path ending in the default name therefore uses the bundled image, whatever
				// directory it points to.
				if (companyLogoFile.getName().equalsIgnoreCase(WOODWARD_LOGO_RESOURCE_NAME)) {
					ivjLogoLbl.setIcon(new ImageIcon(getClass().getResource("/img/" + WOODWARD_LOGO_RESOURCE_NAME)));
				} else if (companyLogoFile.exists()) {
					// Loads a custom logo from disk by its absolute path.
					ivjLogoLbl.setIcon(new ImageIcon(companyLogoFile.getAbsolutePath()));
				} else {
					// A blank Logo value leaves the label with no icon and prints nothing. Any
					// other name that can't be resolved is reported on standard output.
					if (!companyLogoFile.getName().equals(""))
						System.out.println("Logo file \"" + companyLogoFile.getName() + "\" unknown or not available.");
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLogoLbl;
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
				ivjOkButton.setSelected(false);
				ivjOkButton.setMnemonic('o');
				ivjOkButton.setText("OK");
				// Placed under the content panel, whose bottom edge is at y=191. initialize also
				// makes this the root pane's default button, so Enter triggers it as well as
				// Alt+O.
				ivjOkButton.setBounds(150, 202, 59, 27);
				ivjOkButton.addActionListener(new OkButtonListener());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}

	/**
	 * Return the VersionLbl property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getVersionLbl() {
		if (ivjVersionLbl == null) {
			try {
				ivjVersionLbl = new javax.swing.JLabel();
				ivjVersionLbl.setName("VersionLbl");
				ivjVersionLbl.setText("Version:");
				// initialize appends the tool version after this prefix.
				ivjVersionLbl.setBounds(15, 80, 300, 16);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVersionLbl;
	}

	/**
	 * Return the WindowContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getWindowContentPane() {
		if (ivjWindowContentPane == null) {
			try {
				ivjWindowContentPane = new javax.swing.JPanel();
				ivjWindowContentPane.setName("WindowContentPane");
				ivjWindowContentPane.setLayout(null);
				ivjWindowContentPane.setAlignmentY((float) 0.0);
				ivjWindowContentPane.setVisible(true);
				ivjWindowContentPane.setMaximumSize(new java.awt.Dimension(0, 0));
				// This preferred size is not what show uses, because initialize sets the dialog's
				// own preferred size to 360x280.
				ivjWindowContentPane.setPreferredSize(new java.awt.Dimension(375, 280));
				ivjWindowContentPane.setAlignmentX((float) 0.0);
				ivjWindowContentPane.setMinimumSize(new java.awt.Dimension(0, 0));
				ivjWindowContentPane.setRequestFocusEnabled(false);
				// Same nested-getter pattern as in getContentPanel: the field is set first, so
				// these calls reuse this pane.
				getWindowContentPane().add(getContentPanel(), getContentPanel().getName());
				getWindowContentPane().add(getOkButton(), getOkButton().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWindowContentPane;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Only prints, and never rethrows, so construction goes on with whatever components were
		// built.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");

		exception.printStackTrace(System.out);
	}

	/**
	 * Loads the install properties and builds the dialog.
	 */
	private void initialize() {
		// Only a missing install file is handled here. Any other load error goes to the outer
		// catch, which skips all the window setup below, though the Application-driven label
		// updates after it still run.
		try {
			try {
				_installPropertiesFile.load(new FileInputStream(INSTALL_PROPERTY_FILE_NAME));
			}
			catch (java.io.FileNotFoundException e) {
				System.out.println(SpcHelpAboutDialog.INSTALL_PROPERTY_FILE_NAME + " file not found.");
			}

			setName("HelpAboutWindow");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setResizable(false);
			setVisible(false);
			setModal(true);
			// This size is temporary: show replaces it with the preferred size plus the window
			// insets.
			setSize(360, 250);
			setPreferredSize(new Dimension(360, 280));
			setTitle("About");
			setContentPane(getWindowContentPane());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		// Centers the dialog over its owner, or on screen when there is no owner or it isn't
		// showing.
		setLocationRelativeTo(getParent());
		// Produces a title such as "About " followed by the tool name.
		setTitle(getTitle() + " " + Application.getSingleton().getServiceToolName());
		
		getVersionLbl().setText(getVersionLbl().getText() + " " + Application.getSingleton().getServiceToolVersion());
		getAppLbl().setText(Application.getSingleton().getServiceToolName());
		// The label is hidden when the expiration date is an empty string. Its text is still
		// updated on the next line.
		getExpirationLbl().setVisible(!Application.getSingleton().getExpirationDate().equals(""));
		getExpirationLbl().setText(getExpirationLbl().getText() + " " + Application.getSingleton().getExpirationDate());

	
		// Pressing Enter anywhere in the dialog fires the OK button, which disposes the dialog.
		getRootPane().setDefaultButton(getOkButton());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher: closing the window ends the JVM through System.exit.
		try {
			SpcHelpAboutDialog aDialog = new SpcHelpAboutDialog();
			aDialog.setModal(true);
			aDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// Calls the show override below, so the dialog gets its sizing. Being modal, it blocks
			// until the dialog closes.
			aDialog.show();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Adds the frame's insets to the preferred size. For example, a preferred size of 360x280 with
	 * insets of top 30 and 8 on the other sides gives 376x318.
	 */
	public void show() {
		Insets insets = getInsets();
		Dimension size = getPreferredSize();
		
		setSize((int)size.getWidth() + insets.left + insets.right, (int)size.getHeight() + insets.top
			 + insets.bottom);
		super.show();
	}
}
