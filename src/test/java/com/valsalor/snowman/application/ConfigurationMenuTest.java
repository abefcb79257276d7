package com.valsalor.snowman.application;

import com.valsalor.gui.ConnectDialog;
import com.valsalor.gui.ServiceInterfaceSelectionDialog;
import com.valsalor.gui.configuration.ConfigurationPropertiesDialog;
import com.valsalor.gui.configuration.ConfigurationWindow;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Properties;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The configuration items of the File menu and of the configuration window, with the program started
 * from its own main and not connected (the Connect dialog cancelled).
 */
public class ConfigurationMenuTest extends TestCase {

	/**
	 * Static, so the program is started only once for all test methods; the SID copies and
	 * temporary folder are still made for each test.
	 */
	private static boolean _started = false;
	private final File _sid = new File("sid").getAbsoluteFile();
	/** The SID files copied to where the program looks for them when a SID is chosen (its working folder). */
	private final File[] _sidCopies = { new File("5418-1115 A.sid"), new File("5418-7615 A.sid") };
	private File _folder;

	public ConfigurationMenuTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		for (int i = 0; i < _sidCopies.length; i++) {
			copy(new File(_sid, _sidCopies[i].getName()), _sidCopies[i]);
		}
		// createTempFile only supplies a unique name: the file is deleted and a folder is made
		// under that name.
		_folder = File.createTempFile("cfg", "");
		_folder.delete();
		_folder.mkdir();
		if (_started) {
			return;
		}
		_started = true;
		// The program reads the spec files from the folder it was started in.
		System.setProperty("user.dir", _sid.getPath());
		Thread main = new Thread() {
			public void run() {
				Application.main(new String[0]);
			}
		};
		main.start();
		// Cancel lets main return; the program then runs not connected.
		Window dialog = ConnectedProgram.waitForWindow(ConnectDialog.class);
		ConnectedProgram.click((JButton) ConnectedProgram.find(dialog, "CancelButton"));
		main.join(10000);
	}

	protected void tearDown() throws Exception {
		for (int i = 0; i < _sidCopies.length; i++) {
			_sidCopies[i].delete();
		}
		// Only files are made in the folder, so deleting them empties it for its own delete.
		File[] files = _folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		_folder.delete();
		// Open configuration windows are disposed so the next test's wait for a
		// ConfigurationWindow cannot find an old one.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof ConfigurationWindow) {
				windows[i].dispose();
			}
		}
	}

	private static void copy(File from, File to) throws Exception {
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * File > New Configuration..., the SID chosen in the selection dialog.
	 * @return the configuration window opened
	 */
	private static ConfigurationWindow newConfiguration(final String sidName) throws Exception {
		ConnectedProgram.click(ConnectedProgram.menuItem("NewMenuItem"));
		Window dialog = ConnectedProgram.waitForWindow(ServiceInterfaceSelectionDialog.class);
		final JList list = (JList) ConnectedProgram.find(dialog, "ServiceInterfacesListBox");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Matches by equals against the list items, which are SID names without .sid.
				list.setSelectedValue(sidName, true);
			}
		});
		ConnectedProgram.click((JButton) ConnectedProgram.find(dialog, "OkButton"));
		return (ConfigurationWindow) ConnectedProgram.waitForWindow(ConfigurationWindow.class);
	}

	/**
	 * Answers the file chooser the program shows with the given file.
	 */
	static void chooseFile(final File file) throws Exception {
		// Takes the first showing JDialog and looks for the chooser inside it.
		Window dialog = ConnectedProgram.waitForWindow(JDialog.class);
		final JFileChooser chooser = (JFileChooser) findClass(dialog, JFileChooser.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(file);
				// Approves as the user's Open or Save button would, on the event thread.
				chooser.approveSelection();
			}
		});
	}

	static Component findClass(Container container, Class componentClass) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			if (componentClass.isInstance(c)) {
				return c;
			}
			Component inside = (c instanceof Container) ? findClass((Container) c, componentClass) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	/**
	 * Types a value into a text field of a configuration window and presses Enter.
	 */
	static void type(final JTextField field, final String text) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText(text);
				// Fires the field's action listeners as Enter would, so the window takes the typed
				// value.
				field.postActionEvent();
			}
		});
	}

	/**
	 * @return the item of a configuration window's menus with the given name
	 */
	static AbstractButton menuItem(JFrame window, String name) {
		// A configuration window uses the frame's own menu bar, unlike the main window.
		JMenuBar menus = window.getJMenuBar();
		for (int m = 0; m < menus.getMenuCount(); m++) {
			JMenu menu = menus.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				// getItem gives null for a separator.
				if (menu.getItem(i) != null && name.equals(menu.getItem(i).getName())) {
					return menu.getItem(i);
				}
			}
		}
		fail("No menu item " + name);
		return null;
	}

	/**
	 * Waits until the text field shows the text.
	 */
	static void waitForText(JTextField field, String text) throws InterruptedException {
		// At most 100 polls of 50 ms, so 5 s.
		for (int i = 0; i < 100 && !text.equals(field.getText()); i++) {
			Thread.sleep(50);
		}
		assertEquals(text, field.getText());
	}

	private static boolean configurationWindowShowing() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof ConfigurationWindow && windows[i].isShowing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The selection dialog offers the ten SIDs; Cancel opens nothing; a chosen SID opens the window of its
	 * spec (SPC-6, CANopen) with the spec's initial values.
	 */
	public void testNewConfigurationOpensTheChosenSidsSpec() throws Exception {
		ConnectedProgram.click(ConnectedProgram.menuItem("NewMenuItem"));
		Window dialog = ConnectedProgram.waitForWindow(ServiceInterfaceSelectionDialog.class);
		JList list = (JList) ConnectedProgram.find(dialog, "ServiceInterfacesListBox");
		String[] sids = com.valsalor.application.Application.getSingleton().getSidNames();
		assertEquals(10, list.getModel().getSize());
		for (int i = 0; i < sids.length; i++) {
			assertEquals(sids[i], list.getModel().getElementAt(i));
		}
		ConnectedProgram.click((JButton) ConnectedProgram.find(dialog, "CancelButton"));
		// Gives a wrongly opened window a second to appear before asserting there is none.
		Thread.sleep(1000);
		assertTrue("Cancel opens no window", !configurationWindowShowing());

		ConfigurationWindow window = newConfiguration("5418-7615 A");
		assertTrue(window.getTitle().startsWith("Configuration File Editor - Configuration"));
		JTabbedPane tabs = (JTabbedPane) findClass(window.getContentPane(), JTabbedPane.class);
		assertEquals("CANopen", tabs.getTitleAt(tabs.getTabCount() - 1));
		// The spec's initial values are filled in after the window shows, so the test waits for
		// them.
		waitForText((JTextField) ConnectedProgram.find(window, "FieldbusNodeIdTxt"), "1");
		waitForText((JTextField) ConnectedProgram.find(window, "FieldbusTimeoutTxt"), "1000");
	}

	/**
	 * Save writes a .cfg file (Configuration.cfg in a zip) holding every configuration parameter of the
	 * spec, at its initial value unless changed; Open Configuration File... opens it with the same values.
	 */
	public void testSavedConfigurationOpensWithTheSameValues() throws Exception {
		ConfigurationWindow window = newConfiguration("5418-1115 A");
		JTextField mac = (JTextField) ConnectedProgram.find(window, "FieldbusMacAddressTxt");
		waitForText(mac, "63");
		type(mac, "12");
		ConnectedProgram.click(menuItem(window, "SaveMenuItem"));
		File file = new File(_folder, "valve.cfg");
		chooseFile(file);
		// The file can exist before it is fully written; waits up to 5 s for it, then 500 ms more.
		for (int i = 0; i < 50 && !file.exists(); i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);

		ZipFile zip = new ZipFile(file);
		Properties saved = new Properties();
		// The saved keys are the parameter names in lower case.
		saved.load(zip.getInputStream(zip.getEntry("Configuration.cfg")));
		zip.close();
		assertEquals("Spc2.sid_spec", saved.getProperty("SID Spec File Name"));
		assertEquals(com.valsalor.application.Application.getSingleton().getServiceToolVersion(), saved.getProperty("Service Tool Revision"));
		// The Spc2 is made only for its configuration parameter names.
		Spc2 spc2 = new Spc2();
		String[] names = spc2.getConfigurationParameterNames();
		spc2.dispose();
		Iterator items = new SidSpecificationFileParser(new File(_sid, "Spc2.sid_spec")).parse().values().iterator();
		int checked = 0;
		while (items.hasNext()) {
			SidSpecificationDataParameter item = (SidSpecificationDataParameter) items.next();
			String name = item.getProgramDefinedName();
			// Spec items that are not configuration parameters are skipped; the configuration id
			// string is checked on its own below.
			if (!java.util.Arrays.asList(names).contains(name) || name.equals(Spc1.CONFIGURATION_ID_STRING)) {
				continue;
			}
			// Only the MAC id was changed, to 12.
			String expected = name.equals(Spc1.DEVICE_NET_MAC_ID) ? "12" : item.getInitialValue();
			assertEquals(name, expected, saved.getProperty(name.toLowerCase()));
			checked++;
		}
		// Every configuration parameter name but the id string must have been checked once: with
		// 20 names, 19.
		assertEquals(names.length - 1, checked);
		// The id string starts with the file's name and a space.
		assertTrue(saved.getProperty("_configurationidparam._configidstr").startsWith("valve.cfg "));

		window.dispose();
		ConnectedProgram.click(ConnectedProgram.menuItem("OpenMenuItem"));
		chooseFile(file);
		window = (ConfigurationWindow) ConnectedProgram.waitForWindow(ConfigurationWindow.class);
		assertEquals("Configuration File Editor - valve.cfg", window.getTitle());
		waitForText((JTextField) ConnectedProgram.find(window, "FieldbusMacAddressTxt"), "12");
	}

	/**
	 * Closing a changed configuration, Yes to saving it and then Cancel in the Save As chooser keeps
	 * the window and its change.
	 */
	public void testCancelledSaveOnCloseKeepsTheWindow() throws Exception {
		ConfigurationWindow window = newConfiguration("5418-1115 A");
		JTextField mac = (JTextField) ConnectedProgram.find(window, "FieldbusMacAddressTxt");
		waitForText(mac, "63");
		type(mac, "12");
		ConnectedProgram.click(menuItem(window, "CloseMenuItem"));
		assertEquals("Do you want to save changes to the configuration settings?", ConnectedProgram.answer("Yes"));
		Window dialog = ConnectedProgram.waitForWindow(JDialog.class);
		final JFileChooser chooser = (JFileChooser) findClass(dialog, JFileChooser.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chooser.cancelSelection();
			}
		});
		// Gives a wrong close a second to happen before asserting the window is still showing.
		Thread.sleep(1000);
		assertTrue("the window closed", window.isShowing());
		assertEquals("12", mac.getText());
	}

	/**
	 * File > Properties... of the configuration window edits the text kept with the configuration.
	 */
	public void testPropertiesDialogEditsTheConfigurationsText() throws Exception {
		ConfigurationWindow window = newConfiguration("5418-1115 A");
		ConnectedProgram.click(menuItem(window, "PropertiesMenuItem"));
		Window dialog = ConnectedProgram.waitForWindow(ConfigurationPropertiesDialog.class);
		final JTextArea text = (JTextArea) ConnectedProgram.find(dialog, "PropertiesTextArea");
		assertEquals("No properties defined", text.getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				text.setText("Valve 7, test rig");
			}
		});
		ConnectedProgram.click((JButton) ConnectedProgram.find(dialog, "OkButton"));
		// Waits up to 5 s for the dialog to close, so the next wait for the properties dialog
		// finds a new one.
		for (int i = 0; i < 50 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}

		ConnectedProgram.click(menuItem(window, "PropertiesMenuItem"));
		dialog = ConnectedProgram.waitForWindow(ConfigurationPropertiesDialog.class);
		assertEquals("Valve 7, test rig", ((JTextArea) ConnectedProgram.find(dialog, "PropertiesTextArea")).getText());
		ConnectedProgram.click((JButton) ConnectedProgram.find(dialog, "CancelButton"));
		// The edited properties mark the configuration as changed.
		assertTrue("the changed configuration can be saved", menuItem(window, "SaveMenuItem").isEnabled());
	}

	/**
	 * A file that is not a configuration gives the tool's own message and opens nothing.
	 */
	public void testOpeningAFileThatIsNotAConfigurationIsRefused() throws Exception {
		File file = new File(_folder, "notes.cfg");
		FileWriter writer = new FileWriter(file);
		writer.write("valve 7 notes\n");
		writer.close();
		ConnectedProgram.click(ConnectedProgram.menuItem("OpenMenuItem"));
		chooseFile(file);
		// The message is compared exactly, trailing spaces included.
		assertEquals("The file notes.cfg is not compatible with this version of the SPC service tool.    \n"
			+ "To make the configuration available in this version of the service tool, create a new "
			+ "configuration and re-enter the configuration values.    ", ConnectedProgram.answer("OK"));
		assertTrue(!configurationWindowShowing());
	}

	/**
	 * Without a connection Open Control Configuration... only tells to connect.
	 */
	public void testOpenControlConfigurationNeedsAConnection() throws Exception {
		ConnectedProgram.click(ConnectedProgram.menuItem("OpenFromControlMenuItem"));
		assertEquals("You must connect to the SPC Service Tool before you can read its configuration.",
			ConnectedProgram.answer("OK"));
		assertTrue(!configurationWindowShowing());
	}

	/**
	 * File > Load Configuration File to Control..., on the menu bar of the program not connected, only
	 * tells to connect.
	 */
	public void testLoadConfigurationFileToControlNeedsAConnection() throws Exception {
		ConnectedProgram.click(ConnectedProgram.menuItem("LoadToControlMenuItem"));
		assertEquals("You must connect to the SPC before you can load the configuration.", ConnectedProgram.answer("OK"));
	}

	/**
	 * Load To Control of a configuration window, not connected, only tells to connect.
	 */
	public void testLoadToControlFromTheConfigurationWindowNeedsAConnection() throws Exception {
		final Throwable[] thrown = new Throwable[1];
		// Exceptions thrown on the event thread by the click reach this handler, so an error
		// behind the message fails the test.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable exception) {
				thrown[0] = exception;
			}
		});
		try {
			ConfigurationWindow window = newConfiguration("5418-1115 A");
			ConnectedProgram.click(menuItem(window, "LoadToDriverMenuItem"));
			assertEquals("You must connect to the SPC before you can load the configuration.", ConnectedProgram.answer("OK"));
			assertNull(thrown[0]);
		} finally {
			// Restored so threads of later tests are not affected.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
