package com.valsalor.snowman.application;

import com.valsalor.PseudoTerminal;
import com.valsalor.gui.ConnectDialog;
import com.valsalor.servlink.datatype.DataType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import junit.framework.Assert;
import spcdevice.SpcDevice;

/**
 * The program's own start, connected through its Connect dialog to the SPC stand-in (application id
 * "5418-1115 A", an SPC-2) over a pseudo-terminal, and the few steps tests take in its windows.
 */
public class ConnectedProgram {
	public final PseudoTerminal pty;
	public final SpcDevice device;
	public final Spc1 control;

	public ConnectedProgram() throws Exception {
		File sid = new File("sid").getAbsoluteFile();
		pty = new PseudoTerminal();
		device = new SpcDevice(pty.deviceEnd, "5418-1115 A", "5418-1115", sid + "/5418-1115 A.sid");
		// Started before the program connects, so its first reads get answers.
		device.start();
		System.setProperty("javax.comm.ports", pty.toolEnd);
		// The program opens <application id>.sid in the folder it was started in.
		System.setProperty("user.dir", sid.getPath());
		Thread main = new Thread() {
			public void run() {
				Application.main(new String[0]);
			}
		};
		main.start();
		// The port is chosen before the join, since main does not return while the Connect dialog
		// is open.
		choosePort();
		main.join(10000);

		// Ready once the status bar tells the control's state.
		JLabel status = null;
		// Polls up to 100 times at 100 ms, about 10 s; the label is looked up again each time
		// until it exists, and its text starts with a space.
		for (int i = 0; i < 100 && (status == null || !status.getText().equals(" Running")); i++) {
			Thread.sleep(100);
			status = (JLabel) find(com.valsalor.application.Application.getSingleton().getMainWindow(), "ControlStatusLbl");
		}
		Assert.assertEquals(" Running", status.getText());
		control = (Spc1) com.valsalor.application.Application.getControlApp();
		// A few more reads of the live values, so the control application has taken its state from them.
		Thread.sleep(500);
	}

	/**
	 * Communication > Connect..., the stand-in's port chosen.
	 */
	public void connect() throws Exception {
		click(menuItem("ConnectMenuItem"));
		choosePort();
	}

	/**
	 * Chooses the stand-in's port in the Connect dialog.
	 */
	private void choosePort() throws Exception {
		Window dialog = ApplicationTest.waitForWindow(ConnectDialog.class);
		final JList ports = (JList) ApplicationTest.find(dialog, "PortsListBox");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int i = 0; i < ports.getModel().getSize(); i++) {
					// If the tool end is not listed nothing is selected.
					if (ports.getModel().getElementAt(i).equals(pty.toolEnd + " serial port")) {
						ports.setSelectedIndex(i);
					}
				}
			}
		});
		click((JButton) ApplicationTest.find(dialog, "OkButton"));
	}

	/**
	 * Stops the stand-in and the pseudo-terminal.
	 */
	public void close() throws InterruptedException {
		device.stop();
		pty.close();
	}

	public static Component find(Container container, String name) {
		return ApplicationTest.find(container, name);
	}

	public static Window waitForWindow(Class windowClass) throws InterruptedException {
		return ApplicationTest.waitForWindow(windowClass);
	}

	/**
	 * Clicks a button or menu item as the user does, without waiting for the dialogs it may open.
	 */
	public static void click(final AbstractButton button) {
		// invokeLater returns at once; a click that opens a modal dialog blocks in doClick until
		// the dialog closes, so waiting for it would stall the test thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/**
	 * @return the item of the main window's menus with the given name
	 */
	public static AbstractButton menuItem(String name) {
		Container pane = com.valsalor.application.Application.getSingleton().getMainWindow().getContentPane();
		JMenuBar menus = (JMenuBar) ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.NORTH);
		// A missing menu bar or item ends in a failed test.
		for (int m = 0; menus != null && m < menus.getMenuCount(); m++) {
			JMenu menu = menus.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && name.equals(menu.getItem(i).getName())) {
					return menu.getItem(i);
				}
			}
		}
		Assert.fail("No menu item " + name);
		return null;
	}

	/**
	 * Waits for a message or question dialog, answers it with the given button and returns its message.
	 */
	public static String answer(String buttonText) throws InterruptedException {
		JDialog dialog = (JDialog) waitForWindow(JDialog.class);
		// Expects a JOptionPane as the first component of the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		String message = pane.getMessage().toString();
		click(button(pane, buttonText));
		// Waits up to 5 s for the dialog to close, so the next wait for a JDialog does not find it
		// again.
		for (int i = 0; i < 50 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		return message;
	}

	/**
	 * Depth-first by button text; returns the first match, or null.
	 */
	static AbstractButton button(Container container, String text) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			AbstractButton inside = (c instanceof Container) ? button((Container) c, text) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	/**
	 * Waits until the stand-in's memory holds the value at the given name.
	 */
	public void waitForDevice(String name, DataType value) throws Exception {
		for (int i = 0; i < 100 && !device.value(name).equals(value); i++) {
			Thread.sleep(50);
		}
		Assert.assertEquals(name, value, device.value(name));
	}

	/**
	 * Waits until the label shows the text.
	 */
	public static void waitForText(JLabel label, String text) throws InterruptedException {
		for (int i = 0; i < 100 && !text.equals(label.getText()); i++) {
			Thread.sleep(50);
		}
		Assert.assertEquals(text, label.getText());
	}
}
