/*
 * Builds a modal About window whose controls are placed by absolute coordinates inside a
 * null-layout content pane. Each private getter creates its component on the first call, caches it
 * in a field and returns the same instance afterwards, so the getters can be called in any order
 * and repeatedly. The initialize method sets up the window, installs the content pane (which pulls
 * in every other component through the getters), then fills the title and labels from the
 * application singleton. The OK button, Enter key or window close disposes the dialog.
 */
package com.valsalor.gui;

import com.valsalor.application.Application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

@SuppressWarnings("unused")
public class HelpAboutDialog extends JDialog {
    /**
     * Disposes the dialog when OK is pressed; being an inner class, dispose() runs on the
     * enclosing dialog instance.
     */
    class OkButtonListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            dispose();
        }
    }

    /**
     * Each field stays null until its getter first runs; code must use the getters rather than the
     * fields so the component exists.
     */
    private JPanel ivjContentPanel = null;
    private JTextPane ivjCopyrightTxtPane = null;
    private JButton ivjOkButton = null;
    private JPanel ivjWindowContentPane = null;
    private JLabel ivjLogoLbl = null;
    private JLabel ivjAppLbl = null;
    private JLabel ivjVersionLbl = null;
    private JLabel ivjExpirationLbl = null;

    public HelpAboutDialog() {
        super();
        initialize();
    }

    public HelpAboutDialog(java.awt.Frame owner) {
        super(owner);
        initialize();
    }

    /**
     * Return the AppLbl property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getAppLbl() {
        // The whole setup sits in one try block, so a failure skips the remaining steps and
        // handleException ignores it, leaving the cached label partly configured.
        if (ivjAppLbl == null) {
            try {
                ivjAppLbl = new javax.swing.JLabel();
                ivjAppLbl.setName("AppLbl");
                ivjAppLbl.setText("Service Tool");
                ivjAppLbl.setBounds(15, 60, 300, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAppLbl;
    }

    /**
     * Return the ContentPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getContentPanel() {
        // Built once; the calls to getContentPanel() inside this block return the field just
        // assigned rather than recursing, because the null check no longer passes.
        if (ivjContentPanel == null) {
            try {
                ivjContentPanel = new javax.swing.JPanel();
                ivjContentPanel.setName("ContentPanel");
                ivjContentPanel.setOpaque(true);
                ivjContentPanel.setBorder(new javax.swing.border.EtchedBorder());
                ivjContentPanel.setLayout(null);
                ivjContentPanel.setBackground(java.awt.SystemColor.control);
                ivjContentPanel.setBounds(15, 11, 330, 180);
                ivjContentPanel.setRequestFocusEnabled(false);
                // Each child is added with its component name as the layout constraint; the null
                // layout ignores the constraint and uses the bounds set in each getter.
                getContentPanel().add(getAppLbl(), getAppLbl().getName());
                getContentPanel().add(getCopyrightTxtPane(), getCopyrightTxtPane().getName());
                getContentPanel().add(getLogoLbl(), getLogoLbl().getName());
                getContentPanel().add(getVersionLbl(), getVersionLbl().getName());
                getContentPanel().add(getExpirationLbl(), getExpirationLbl().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjContentPanel;
    }

    /**
     * Return the CopyrightTxtPane property value.
     * 
     * @return javax.swing.JTextPane
     */
    private JTextPane getCopyrightTxtPane() {
        if (ivjCopyrightTxtPane == null) {
            try {
                ivjCopyrightTxtPane = new javax.swing.JTextPane();
                ivjCopyrightTxtPane.setName("CopyrightTxtPane");
                ivjCopyrightTxtPane.setOpaque(false);
                // The text pane is non-editable and non-opaque so it reads as a label that can
                // wrap its two-line text within its 39-pixel height.
                ivjCopyrightTxtPane.setText("Copyright 2003-2023 Example Controls Co.  All rights reserved.");
                ivjCopyrightTxtPane.setBackground(java.awt.Color.lightGray);
                ivjCopyrightTxtPane.setFont(new java.awt.Font("sansserif", 0, 12));
                ivjCopyrightTxtPane.setBounds(15, 125, 300, 39);
                ivjCopyrightTxtPane.setEditable(false);
                ivjCopyrightTxtPane.setMargin(new java.awt.Insets(0, 0, 0, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCopyrightTxtPane;
    }

    /**
     * Return the ExpirationLbl property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getExpirationLbl() {
        if (ivjExpirationLbl == null) {
            try {
                ivjExpirationLbl = new javax.swing.JLabel();
                ivjExpirationLbl.setName("ExpirationLbl");
                ivjExpirationLbl.setText("Expiration date:");
                ivjExpirationLbl.setBounds(15, 100, 300, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExpirationLbl;
    }

    /**
     * Return the LogoLbl property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getLogoLbl() {
        if (ivjLogoLbl == null) {
            try {
                ivjLogoLbl = new javax.swing.JLabel();
                ivjLogoLbl.setName("LogoLbl");
                // The logo is loaded from the classpath; if loading throws, the catch block skips
                // setText and setBounds too.
                ivjLogoLbl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/WoodwardLogo.gif")));
                ivjLogoLbl.setText("");
                ivjLogoLbl.setBounds(15, 14, 300, 39);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLogoLbl;
    }

    /**
     * Return the OkButton property value.
     * 
     * @return javax.swing.JButton
     */
    private JButton getOkButton() {
        if (ivjOkButton == null) {
            try {
                ivjOkButton = new javax.swing.JButton();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setSelected(false);
                ivjOkButton.setMnemonic('o');
                ivjOkButton.setText("OK");
                ivjOkButton.setBounds(150, 202, 59, 27);
                // Because the button is created only once, exactly one listener is attached
                // however often the getter is called.
                ivjOkButton.addActionListener(new OkButtonListener());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOkButton;
    }

    /**
     * Return the VersionLbl property value.
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getVersionLbl() {
        if (ivjVersionLbl == null) {
            try {
                ivjVersionLbl = new javax.swing.JLabel();
                ivjVersionLbl.setName("VersionLbl");
                ivjVersionLbl.setText("Version:");
                ivjVersionLbl.setBounds(15, 80, 300, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVersionLbl;
    }

    /**
     * Return the WindowContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getWindowContentPane() {
        if (ivjWindowContentPane == null) {
            try {
                ivjWindowContentPane = new javax.swing.JPanel();
                ivjWindowContentPane.setName("WindowContentPane");
                // With no layout manager, the preferred, minimum and maximum sizes set below do
                // not position the children; only their bounds do.
                ivjWindowContentPane.setLayout(null);
                ivjWindowContentPane.setAlignmentY(JPanel.TOP_ALIGNMENT);
                ivjWindowContentPane.setVisible(true);
                ivjWindowContentPane.setMaximumSize(new java.awt.Dimension(0, 0));
                ivjWindowContentPane.setPreferredSize(new java.awt.Dimension(375, 280));
                ivjWindowContentPane.setAlignmentX(JPanel.LEFT_ALIGNMENT);
                ivjWindowContentPane.setMinimumSize(new java.awt.Dimension(0, 0));
                ivjWindowContentPane.setRequestFocusEnabled(false);
                // Adding the content panel here is what triggers creation of all the labels and
                // the text pane through the nested getters.
                getWindowContentPane().add(getContentPanel(), getContentPanel().getName());
                getWindowContentPane().add(getOkButton(), getOkButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWindowContentPane;
    }

    /**
     * Ignores exceptions raised while building the dialog.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Builds the dialog and fills in the application details.
     */
    private void initialize() {
        // Window setup errors are ignored so that the text filling below still runs.
        try {
            setName("HelpAboutWindow");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setResizable(false);
            setVisible(false);
            setModal(true);
            setSize(360, 240);
            setTitle("About");
            setContentPane(getWindowContentPane());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Appends the tool name to the fixed title, giving "About" followed by a space and the
        // name; running this again would append it a second time.
        setTitle(getTitle() + " " + Application.getSingleton().getServiceToolName());
        // The label starts as "Version:" from its getter, so the value is appended after a space
        // instead of replacing the prefix.
        getVersionLbl().setText(getVersionLbl().getText() + " " + Application.getSingleton().getServiceToolVersion());
        getAppLbl().setText(Application.getSingleton().getServiceToolName());
        // The expiration line is shown only when the application reports a non-empty expiration
        // date; otherwise it is hidden though its text is still set.
        getExpirationLbl().setVisible(!Application.getSingleton().getExpirationDate().equals(""));
        getExpirationLbl().setText(
                getExpirationLbl().getText() + " " + Application.getSingleton().getExpirationDate());

        // Makes Enter activate OK, which disposes the dialog through OkButtonListener.
        this.getRootPane().setDefaultButton(getOkButton());
    }

    /**
     * Starts the application.
     * 
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Standalone launcher; any exception while building or showing is printed instead of
        // propagated.
        try {
            HelpAboutDialog aHelpAboutDialog;
            aHelpAboutDialog = new HelpAboutDialog();
            aHelpAboutDialog.setModal(true);
            aHelpAboutDialog.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    // Closing through the window frame ends the whole JVM, while OK only disposes
                    // the dialog and does not fire windowClosing.
                    System.exit(0);
                }
            });
            // For a modal dialog, show() blocks until the dialog is hidden or disposed, so the
            // resizing below runs after the first close.
            aHelpAboutDialog.show();
            // Grows the outer size by the frame insets so the original size becomes the inner
            // area; for example 360 by 240 with insets of 30 top, 4 left, 4 right and 4 bottom
            // becomes 368 by 274.
            java.awt.Insets insets = aHelpAboutDialog.getInsets();
            aHelpAboutDialog.setSize(aHelpAboutDialog.getWidth() + insets.left + insets.right,
                    aHelpAboutDialog.getHeight() + insets.top + insets.bottom);
            // Shows the resized dialog again; being modal, this call also blocks until it is
            // closed.
            aHelpAboutDialog.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }
}
