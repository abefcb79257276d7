package com.valsalor.gui.firmwareloader;

import com.valsalor.PseudoTerminal;
import com.valsalor.firmwareloader.FirmwareLoader;
import com.valsalor.snowman.application.ApplicationTest;

import java.util.Arrays;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import spcdevice.SpcDevice;

/**
 * Loads the example script sid/5418-1115 A.scp into the SPC stand-in through the wizard's
 * own states: prepare the device, check the product, load, reconnect, finished.
 */
public class FirmwareLoadWizardTest extends TestCase {

	private FirmwareLoadWizard _wizard;

	public FirmwareLoadWizardTest(String name) {
		super(name);
	}

	public void testLoadWritesTheScriptsBlocks() throws Exception {
		PseudoTerminal pty = new PseudoTerminal();
		SpcDevice device = new SpcDevice(pty.deviceEnd, "5418-1115 A", "5418 1115", "sid/5418-1115 A.sid");
		device.start();
		final FirmwareLoader loader = new FirmwareLoader(pty.toolEnd, new Properties());
		try {
			// Warning, then Select with the application picked, then Prepare Device onwards by itself.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					_wizard = new FirmwareLoadWizard(null, loader);
					_wizard.gotoNextScreen();
					_wizard.setFirmwareName("sid/5418-1115 A");
					_wizard.gotoNextScreen();
				}
			});

			JLabel applicationId = null;
			// Polls up to 30 s (300 × 100 ms), looking the label up afresh, since it only exists
			// once the finished panel shows.
			for (int i = 0; i < 300 && (applicationId == null || applicationId.getText().length() == 0); i++) {
				Thread.sleep(100);
				applicationId = (JLabel) ApplicationTest.find(_wizard.getContentPane(), "AppIdFld");
			}
			assertNotNull("finished panel shown", applicationId);
			assertEquals("5418-1115 A", applicationId.getText());

			assertEquals(Arrays.asList(new String[] {
				"begin 0x00000000 0x00000000",	// programming mode, before the product check
				"begin 0x00008000 0x000080FF",
				"write 0x00008000 8 bytes: 12 34 56 78 9A BC DE F0",
				"write 0x00008008 8 bytes: 0F 1E 2D 3C 4B 5A 69 78",
				"write 0x00008010 4 bytes: AA 55 00 FF",
				"end" }), device.programLog());
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					// _wizard is still null if building it failed.
					if (_wizard != null) {
						_wizard.dispose();
					}
				}
			});
			// The device stops before its pseudo-terminal goes away.
			device.stop();
			pty.close();
		}
	}
}
