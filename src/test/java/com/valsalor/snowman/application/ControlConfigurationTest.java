package com.valsalor.snowman.application;

import com.valsalor.gui.configuration.ConfigurationWindow;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.snowman.configuration.Spc1Configuration;

import java.awt.Window;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import junit.framework.TestCase;

/**
 * Reading the configuration of the connected control and loading a configuration to it, against the SPC
 * stand-in (an SPC-2, DeviceNet). The program is started once for the tests of this class.
 */
public class ControlConfigurationTest extends TestCase {

	/**
	 * Static so one program serves every test of this class. setUp creates it only on the first
	 * test, and the shutdown hook closes it when the JVM exits, as TestCase has no hook after the
	 * last test.
	 */
	private static ConnectedProgram _program;
	private File _folder;

	public ControlConfigurationTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		if (_program == null) {
			_program = new ConnectedProgram();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					try {
						_program.close();
					} catch (InterruptedException e) {
					}
				}
			});
		}
		// createTempFile gives a unique name. Deleting that file and making a directory of the
		// same name gives each test its own empty folder.
		_folder = File.createTempFile("cfg", "");
		_folder.delete();
		_folder.mkdir();
	}

	protected void tearDown() throws Exception {
		// The program is shared, so configuration windows a test opened would otherwise still be
		// open when the next test runs.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof ConfigurationWindow) {
				windows[i].dispose();
			}
		}
		// The folder holds only the flat files configurationFile wrote. They must go first,
		// because File.delete fails on a directory that is not empty.
		File[] files = _folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		_folder.delete();
	}

	/**
	 * Writes a configuration file of the connected control's spec, with the spec's initial values and the
	 * given changes (name, value).
	 */
	private File configurationFile(String name, String[][] changes) throws Exception {
		// Starts from the spec's initial values for the parameter names the connected control
		// reports.
		Spc1Configuration configuration = new Spc1Configuration(name, Spc2.SPEC_FILE_NAME,
			_program.control.getConfigurationParameterNames());
		for (int i = 0; i < changes.length; i++) {
			// A US number format, so "2.5" is read as 2.5 whatever the default locale.
			configuration.getParameterNamespace().parameter(changes[i][0]).writeValue(changes[i][1],
				NumberFormat.getInstance(Locale.US));
		}
		File file = new File(_folder, name);
		configuration.saveTo(file);
		return file;
	}

	/**
	 * The MAC ID 21 is what the load and offline tests later look for in the device and in the
	 * window.
	 */
	private static final String[][] CHANGES = {
		{ Spc1.DEVICE_NET_MAC_ID, "21" },
		{ Spc1.DEVICE_NET_BAUD_RATE, "2" },
		{ Spc1.SERVO_TYPE, "4" },
		{ Spc1.PROPORTIONAL_GAIN, "2.5" },
	};

	/**
	 * File > Open Configuration File..., the file chosen.
	 */
	private static ConfigurationWindow open(File file) throws Exception {
		ConnectedProgram.click(ConnectedProgram.menuItem("OpenMenuItem"));
		ConfigurationMenuTest.chooseFile(file);
		return (ConfigurationWindow) ConnectedProgram.waitForWindow(ConfigurationWindow.class);
	}

	/**
	 * Answers Yes to the questions a load asks (field calibration cleared, shutdown) and OK to the message
	 * it ends with.
	 * @return the message, or null if the load ends without one
	 */
	private static String answerLoad() throws Exception {
		// A load may ask several questions in a row. Each Yes is followed by another scan, until a
		// message that is not a question comes or no dialog appears.
		while (true) {
			JOptionPane pane = null;
			// Waits up to 30 x 100 ms = 3 s for a dialog. None in that time is taken as a load
			// that ended without a message.
			for (int i = 0; i < 30 && pane == null; i++) {
				Thread.sleep(100);
				Window[] windows = Window.getWindows();
				for (int w = 0; w < windows.length; w++) {
					if (windows[w] instanceof JDialog && windows[w].isShowing()
						&& ((JDialog) windows[w]).getContentPane().getComponent(0) instanceof JOptionPane) {
						pane = (JOptionPane) ((JDialog) windows[w]).getContentPane().getComponent(0);
					}
				}
			}
			if (pane == null) {
				return null;
			}
			String message = pane.getMessage().toString();
			// Questions are told from the final message only by their opening words. Any other
			// text is answered OK and returned.
			boolean question = message.startsWith("Warning: Writing this configuration to the control will clear")
				|| message.startsWith("Continuing will cause the SPC to shutdown.");
			ConnectedProgram.click((JButton) ConnectedProgram.button(pane, question ? "Yes" : "OK"));
			// Gives the answered dialog time to close, so the next scan does not find it again.
			Thread.sleep(500);
			if (!question) {
				return message;
			}
		}
	}

	/**
	 * File > Open Control Configuration... opens a window with the values read from the control.
	 */
	public void testOpenControlConfigurationReadsTheControl() throws Exception {
		// Set on the device first, so a 21 in the window can only come from reading the control.
		_program.device.setValue(Spc1.DEVICE_NET_MAC_ID, new UnsignedShortDataType(21));
		ConnectedProgram.click(ConnectedProgram.menuItem("OpenFromControlMenuItem"));
		ConfigurationWindow window = (ConfigurationWindow) ConnectedProgram.waitForWindow(ConfigurationWindow.class);
		assertTrue(window.getTitle().startsWith("Configuration File Editor - Configuration"));
		ConfigurationMenuTest.waitForText((JTextField) ConnectedProgram.find(window, "FieldbusMacAddressTxt"), "21");
	}

	/**
	 * The Load To Control button of a configuration window changes the control to configure mode, writes
	 * every configuration parameter and saves them with the save parameter, which returns to 0.
	 */
	public void testLoadToControlWritesEveryParameterAndSaves() throws Exception {
		File file = configurationFile("load.cfg", CHANGES);
		// The device starts at 5, so finding 21 afterwards proves the load wrote the file's value.
		_program.device.setValue(Spc1.DEVICE_NET_MAC_ID, new UnsignedShortDataType(5));
		final Parameter save = com.valsalor.application.Application.getSingleton().getParameterNamespace()
			.parameter(Spc1.EE_SAVE_PARAMETER_NAME);
		// Every value the save parameter takes, in order. Both the listener and the checks below
		// use it under its own lock.
		final List saved = new ArrayList();
		ParameterValueChangedListener listener = new ParameterValueChangedListener() {
			public boolean parameterChangedNotification() {
				synchronized (saved) {
					saved.add(save.value());
				}
				return false;
			}
		};
		save.addValueChangedListener(listener);
		try {
			ConfigurationWindow window = open(file);
			ConnectedProgram.click((AbstractButton) ConnectedProgram.find(window, "LoadToDriverToolBarButton"));
			// A successful load ends without a final message.
			assertNull(answerLoad());
			// Waits up to 100 x 100 ms = 10 s for the main window to be enabled again before
			// checking the configuration window.
			for (int i = 0; i < 100 && !com.valsalor.application.Application.getSingleton().getMainWindow().isEnabled(); i++) {
				Thread.sleep(100);
			}
			assertTrue("loading done", window.isEnabled());
		} finally {
			// Removed in finally, so a failed load leaves no listener on the shared program for
			// later tests.
			save.removeValueChangedListener(listener);
		}

		assertEquals(OperationalMode.CONFIGURE, _program.device.value("_OperatingModeRequest"));
		assertEquals(OperationalMode.CONFIGURE, _program.device.value("_OperationalStatus"));
		Spc1Configuration configuration = (Spc1Configuration) _program.control.createConfiguration(file);
		String[] names = _program.control.getConfigurationParameterNames();
		for (int i = 0; i < names.length; i++) {
			DataType value = _program.device.value(names[i]);
			// The configuration ID is written as the file name followed by more text, so only its
			// start is compared.
			if (names[i].equals(Spc1.CONFIGURATION_ID_STRING)) {
				assertTrue(((StringDataType) value).toString().startsWith("load.cfg "));
			} else {
				assertEquals(names[i], configuration.getParameterNamespace().parameter(names[i]).value(), value);
			}
		}
		assertEquals(new UnsignedShortDataType(21), _program.device.value(Spc1.DEVICE_NET_MAC_ID));
		synchronized (saved) {
			// 1 must have been written at some point, and 0 must be the last value seen.
			assertTrue("save group 1 written: " + saved, saved.contains(new UnsignedShortDataType(1)));
			assertEquals(new UnsignedShortDataType(0), saved.get(saved.size() - 1));
		}
		assertEquals(new UnsignedShortDataType(0), _program.device.value(Spc1.EE_SAVE_PARAMETER_NAME));
	}

	/**
	 * An incomplete configuration (no feedback 1 type) gives the tool's message and writes none of its values.
	 */
	public void testIncompleteConfigurationIsNotLoaded() throws Exception {
		// Feedback 1 type 0 makes the configuration incomplete. The MAC ID 44 would show up on the
		// device if anything were written.
		File file = configurationFile("incomplete.cfg", new String[][] {
			{ Spc1.FEEDBACK_1_TYPE, "0" }, { Spc1.DEVICE_NET_MAC_ID, "44" } });
		String[] names = _program.control.getConfigurationParameterNames();
		// Device values before the attempt, so the check below can prove that nothing changed.
		DataType[] before = new DataType[names.length];
		for (int i = 0; i < names.length; i++) {
			before[i] = _program.device.value(names[i]);
		}
		ConfigurationWindow window = open(file);
		ConnectedProgram.click(ConfigurationMenuTest.menuItem(window, "LoadToDriverMenuItem"));
		assertEquals("This configuration cannot be loaded because it is incomplete: \n\n"
			+ "Feedback 1 Type has not been selected \n", answerLoad());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], before[i], _program.device.value(names[i]));
		}
	}

	/**
	 * A control whose save parameter is in no valid state fails the load with the tool's message.
	 */
	public void testLoadFailsWhenTheControlCannotSave() throws Exception {
		File file = configurationFile("fail.cfg", CHANGES);
		// 3 is a save value the tool rejects. It is put back to 0 in finally, because later tests
		// share this device and must be able to save.
		_program.device.setValue(Spc1.EE_SAVE_PARAMETER_NAME, new UnsignedShortDataType(3));
		try {
			ConfigurationWindow window = open(file);
			ConnectedProgram.click((AbstractButton) ConnectedProgram.find(window, "LoadToDriverToolBarButton"));
			assertEquals("Unable to load the configuration: Save parameter is not in a valid state.", answerLoad());
			// A failed load must leave the main window enabled again.
			assertTrue(com.valsalor.application.Application.getSingleton().getMainWindow().isEnabled());
		} finally {
			_program.device.setValue(Spc1.EE_SAVE_PARAMETER_NAME, new UnsignedShortDataType(0));
		}
	}

	/**
	 * After Communication > Disconnect a configuration file opens as it does before any connection;
	 * connecting again shows the control's live values.
	 */
	public void testConfigurationOpensAfterDisconnectAndReconnectShowsLiveValues() throws Exception {
		File file = configurationFile("offline.cfg", CHANGES);
		ConnectedProgram.click(ConnectedProgram.menuItem("DisconnectMenuItem"));
		// Waits up to 50 x 100 ms = 5 s for the disconnect, so the file is opened while not
		// connected.
		for (int i = 0; i < 50 && com.valsalor.application.Application.getSingleton().isConnected(); i++) {
			Thread.sleep(100);
		}
		ConfigurationWindow window = open(file);
		ConfigurationMenuTest.waitForText((JTextField) ConnectedProgram.find(window, "FieldbusMacAddressTxt"), "21");

		// Set before reconnecting, so the label can show 12.50 only from a value read after the
		// new connection.
		_program.device.setValue("_ActuatorCurrent", new FloatDataType(12.5f));
		_program.connect();
		ConnectedProgram.waitForText((JLabel) ConnectedProgram.find(
			com.valsalor.application.Application.getSingleton().getMainWindow(), "ActuatorCurrentLbl"), "12.50");
	}
}
