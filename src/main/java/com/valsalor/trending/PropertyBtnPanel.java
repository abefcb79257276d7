/*
 * Builds a Swing footer for property dialogs: a message label above a separator and a row of OK,
 * Cancel and Apply buttons. Each component is created on the first call to its getter and cached
 * in an ivj field, and initialize places them in a BorderLayout. Listeners added through
 * addActionListener get events from all three buttons and tell them apart by action command. A
 * non-empty message disables OK and Apply and shows the message icon, while the requested enabled
 * states are kept so that clearing the message restores them.
 */
package com.valsalor.trending;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class PropertyBtnPanel extends JPanel {
	private javax.swing.JButton ivjApplyBtn = null;
	private javax.swing.JPanel ivjButtonPanel = null;
	private javax.swing.JButton ivjCancelBtn = null;
	private javax.swing.JButton ivjOkayBtn = null;
	private JLabel ivjMessageLbl = null;
	private javax.swing.JSeparator ivjSeperator = null;

	/**
	 * Action commands of the three buttons; a shared listener compares getActionCommand against
	 * these.
	 */
	public final static String OKAY_CMD = "PropertyBtnPanel.OK";
	public final static String CANCEL_CMD = "PropertyBtnPanel.Cancel";
	public final static String APPLY_CMD = "PropertyBtnPanel.Apply";

	/**
	 * Requested enabled states, kept apart from the buttons' real state, which also depends on the
	 * message; they reach the buttons only through the setters and setMessageText.
	 */
	private boolean _enableOkayBtn = true;
	private boolean _enableAppyBtn = false;
	/**
	 * Current message; empty means OK and Apply may follow their requested states.
	 */
	private String _message = "";
	/**
	 * Icon shown beside the message only while the message is non-empty.
	 */
	private Icon _messageIcon;

	public PropertyBtnPanel() {
		super();
		initialize();
	}

	/**
	 * Creates the panel without initializing its components.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public PropertyBtnPanel(boolean isDoubleBuffered) {
		// The getters still create components when addActionListener or the setters call them, but
		// nothing is added to this panel.
		super(isDoubleBuffered);
	}

	public void addActionListener(ActionListener l) {
		// The same listener goes on all three buttons, and the getters create any button not yet
		// built.
		getOkayBtn().addActionListener(l);
		getCancelBtn().addActionListener(l);
		getApplyBtn().addActionListener(l);
	}

	/**
	 * Return the ApplyBtn property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getApplyBtn() {
		if (ivjApplyBtn == null) {
			try {
				ivjApplyBtn = new javax.swing.JButton();
				ivjApplyBtn.setName("ApplyBtn");
				ivjApplyBtn.setText("Apply");
				ivjApplyBtn.setMinimumSize(new java.awt.Dimension(90, 27));
				ivjApplyBtn.setActionCommand(APPLY_CMD);
			} catch (java.lang.Throwable ivjExc) {
				// handleException does nothing, so a failure during setup is swallowed and the
				// button may come back partly configured or null.
				handleException(ivjExc);
			}
		}
		return ivjApplyBtn;
	}

	/**
	 * Return the ButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				// The height is held at 30 by the preferred and maximum sizes; the BorderLayout
				// south slot stretches the width.
				ivjButtonPanel.setPreferredSize(new java.awt.Dimension(0, 30));
				ivjButtonPanel.setLayout(new java.awt.GridBagLayout());
				ivjButtonPanel.setMaximumSize(new java.awt.Dimension(0, 30));
				ivjButtonPanel.setMinimumSize(new java.awt.Dimension(250, 30));
				java.awt.GridBagConstraints constraintsOkayBtn = new java.awt.GridBagConstraints();
				// OK, Cancel and Apply sit in columns 0, 1 and 2 of a single row with 4-pixel
				// insets.
				constraintsOkayBtn.gridx = 0;
				constraintsOkayBtn.gridy = 0;
				constraintsOkayBtn.insets = new java.awt.Insets(4, 4, 4, 4);
				// ivjButtonPanel is already assigned, so this getButtonPanel call returns the
				// panel being built instead of recursing.
				getButtonPanel().add(getOkayBtn(), constraintsOkayBtn);

				java.awt.GridBagConstraints constraintsCancelBtn = new java.awt.GridBagConstraints();
				constraintsCancelBtn.gridx = 1;
				constraintsCancelBtn.gridy = 0;
				constraintsCancelBtn.insets = new java.awt.Insets(4, 4, 4, 4);
				getButtonPanel().add(getCancelBtn(), constraintsCancelBtn);

				java.awt.GridBagConstraints constraintsApplyBtn = new java.awt.GridBagConstraints();
				constraintsApplyBtn.gridx = 2;
				constraintsApplyBtn.gridy = 0;
				constraintsApplyBtn.insets = new java.awt.Insets(4, 4, 4, 4);
				getButtonPanel().add(getApplyBtn(), constraintsApplyBtn);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * Return the CancelBtn property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelBtn() {
		if (ivjCancelBtn == null) {
			try {
				ivjCancelBtn = new javax.swing.JButton();
				ivjCancelBtn.setName("CancelBtn");
				ivjCancelBtn.setText("Cancel");
				ivjCancelBtn.setMinimumSize(new java.awt.Dimension(90, 27));
				ivjCancelBtn.setActionCommand(CANCEL_CMD);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelBtn;
	}

	/**
	 * Return the MessageLbl property value.
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getMessageLbl() {
		if (ivjMessageLbl == null) {
			try {
				ivjMessageLbl = new JLabel();
				ivjMessageLbl.setName("MessageLbl");
				ivjMessageLbl.setPreferredSize(new java.awt.Dimension(250, 18));
				ivjMessageLbl.setText("");
				ivjMessageLbl.setMinimumSize(new java.awt.Dimension(100, 16));
				ivjMessageLbl.setMaximumSize(new java.awt.Dimension(0, 20));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageLbl;
	}

	/**
	 * Return the OkayBtn property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getOkayBtn() {
		if (ivjOkayBtn == null) {
			try {
				ivjOkayBtn = new javax.swing.JButton();
				ivjOkayBtn.setName("OkayBtn");
				ivjOkayBtn.setText("OK");
				ivjOkayBtn.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjOkayBtn.setMinimumSize(new java.awt.Dimension(90, 27));
				ivjOkayBtn.setActionCommand(OKAY_CMD);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkayBtn;
	}

	/**
	 * Return the Seperator property value.
	 * 
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getSeperator() {
		if (ivjSeperator == null) {
			try {
				ivjSeperator = new javax.swing.JSeparator();
				ivjSeperator.setName("Seperator");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeperator;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Lays out the separator, message label and button panel.
	 */
	private void initialize() {
		try {
			setName("PropertyBtnPanel");
			setPreferredSize(new java.awt.Dimension(300, 50));
			setLayout(new java.awt.BorderLayout());
			setSize(300, 50);
			setMinimumSize(new java.awt.Dimension(300, 50));
			// The label sits north, the separator in the centre and the buttons south, using
			// BorderLayout's string constraint names.
			add(getSeperator(), "Center");
			add(getMessageLbl(), "North");
			add(getButtonPanel(), "South");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Main entry point - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Demo harness that shows the panel alone in a frame, which exits the JVM when closed.
			JFrame frame = new javax.swing.JFrame();
			PropertyBtnPanel aPanel;
			aPanel = new PropertyBtnPanel();
			frame.setContentPane(aPanel);
			frame.setSize(aPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			frame.show();
			// Insets are read after show, once the frame has its decorations, and the frame grows
			// by them so the content area keeps the panel's 300 by 50 size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
					+ insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Mirrors addActionListener across all three buttons.
	 */
	public void removeActionListener(ActionListener l) {
		getOkayBtn().removeActionListener(l);
		getCancelBtn().removeActionListener(l);
		getApplyBtn().removeActionListener(l);
	}

	public void setApplyEnabled(boolean enabled) {
		_enableAppyBtn = enabled;
		// The real state is the requested one and an empty message together. For example,
		// setApplyEnabled(true) while the message reads 'Invalid' keeps Apply disabled until
		// setMessageText("") enables it.
		getApplyBtn().setEnabled(_enableAppyBtn && (_message.length() == 0));
	}

	public void setMessageIcon(String resourceName) {
		// Resolved with Class.getResource, so a relative name is looked up relative to this
		// class's package; a missing resource throws RuntimeException.
		URL url = getClass().getResource(resourceName);

		if (url == null) {
			throw new RuntimeException("Resource \"" + resourceName + "\" was not found.");
		} else {
			setMessageIcon(new ImageIcon(url));
		}
	}

	public void setMessageIcon(ImageIcon newMessageIcon) {
		// The new icon reaches the label only on the next setMessageText call.
		_messageIcon = newMessageIcon;
	}

	public void setMessageText(String text) {
		// text must be non-null, because its length is read below.
		_message = text;
		_message.trim();
		getMessageLbl().setText(_message);
		// Re-applies both stored requests so the buttons follow the new message.
		setOkayEnabled(_enableOkayBtn);
		setApplyEnabled(_enableAppyBtn);
		getMessageLbl().setIcon(_message.length() > 0 ? _messageIcon : null);
	}

	public void setOkayEnabled(boolean enabled) {
		_enableOkayBtn = enabled;
		// Same rule as Apply: OK is enabled only when requested and no message is shown.
		getOkayBtn().setEnabled(_enableOkayBtn && (_message.length() == 0));
	}
}
