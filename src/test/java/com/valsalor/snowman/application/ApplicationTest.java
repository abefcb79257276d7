/*
 * Starts the program's own main on a background thread, with a pseudo-terminal set as the serial
 * port list, then finds Swing components by name or window class to check that the Connect dialog
 * lists that port and that Cancel leaves the main window up. ConnectedProgram reuses find and
 * waitForWindow.
 */
package com.valsalor.snowman.application;

import com.valsalor.PseudoTerminal;
import com.valsalor.gui.ConnectDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Tests the start of the SPC Service Tool.
 */
public class ApplicationTest extends TestCase {

	public ApplicationTest(String name) {
		super(name);
	}

	/**
	 * Depth-first: each child is checked before its own children, so the first match in that order
	 * wins; null if no component has the name.
	 */
	public static Component find(Container container, String name) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (name.equals(c.getName())) {
				return c;
			}
			Component inside = (c instanceof Container) ? find((Container) c, name) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	/**
	 * Polls up to 200 times, 100 ms apart (about 20 seconds), for a showing window of the class;
	 * on timeout fail throws, so callers never get the null.
	 */
	public static Window waitForWindow(Class windowClass) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int w = 0; w < windows.length; w++) {
				if (windowClass.isInstance(windows[w]) && windows[w].isShowing()) {
					return windows[w];
				}
			}
			Thread.sleep(100);
		}
		fail("No " + windowClass.getName() + " shown");
		return null;
	}

	/**
	 * The program's own start opens the main window and offers the serial ports.
	 */
	public void testStartListsPortsAndCancelKeepsMainWindow() throws Exception {
		PseudoTerminal pty = new PseudoTerminal();
		try {
			// Must be set before main starts so the program's port list includes the
			// pseudo-terminal's tool end.
			System.setProperty("javax.comm.ports", pty.toolEnd);
			Thread main = new Thread() {
				public void run() {
					Application.main(new String[0]);
				}
			};
			main.start();

			Window dialog = waitForWindow(ConnectDialog.class);
			JList ports = (JList) find(dialog, "PortsListBox");
			boolean listed = false;
			for (int i = 0; i < ports.getModel().getSize(); i++) {
				listed |= ports.getModel().getElementAt(i).equals(pty.toolEnd + " serial port");
			}
			assertTrue("pseudo-terminal listed", listed);

			final JButton cancel = (JButton) find(dialog, "CancelButton");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					cancel.doClick();
				}
			});
			// main returns once Cancel is handled; join waits at most 10 s, and the next assert
			// fails if it did not return.
			main.join(10000);
			assertTrue(!main.isAlive());

			JFrame mainWindow = com.valsalor.application.Application.getSingleton().getMainWindow();
			assertTrue(mainWindow.isShowing());
			assertEquals("SPC Service Tool", mainWindow.getTitle());
			Container pane = mainWindow.getContentPane();
			// The menu bar is read from the content pane's NORTH slot of its BorderLayout.
			JMenuBar menus = (JMenuBar) ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.NORTH);
			assertEquals("File", menus.getMenu(0).getText());
			assertEquals("Communication", menus.getMenu(1).getText());
			assertEquals("Help", menus.getMenu(2).getText());
			mainWindow.dispose();
		} finally {
			pty.close();
		}
	}
}
