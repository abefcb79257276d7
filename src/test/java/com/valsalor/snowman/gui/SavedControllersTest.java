/*
 * Checks the Dynamics proportional gain field and the fieldbus calibration check box, which both
 * save their values in the device. Each one writes its own parameter, then a save request for its
 * group into one shared parameter. The device then sets that request back to 0. A listener on the
 * tool's copy of the save request records every value it sees, in order. The shared helper checks
 * that the last two recorded values are the group's request followed by 0, then clears the record
 * for the next setting.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.snowman.application.ConnectedProgram;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * The live tuning and overview settings that are saved in the SPC (SavedTextFieldController,
 * SavedCheckBoxController), against the SPC stand-in.
 */
public class SavedControllersTest extends TestCase {

	public SavedControllersTest(String name) {
		super(name);
	}

	/**
	 * A tuning value and a check box write their parameter, then the save request of their group, which
	 * the SPC returns to no request.
	 */
	public void testSettingsWriteTheValueAndTheSaveRequest() throws Exception {
		ConnectedProgram program = new ConnectedProgram();
		try {
			final Parameter saveRequest = Application.getSingleton().getParameterNamespace().parameter("Snowman.c._ParameterSaveRequest");
			// The listener adds to this list and the test thread reads it, so both lock the list.
			final List seen = new ArrayList();
			saveRequest.addValueChangedListener(new ParameterValueChangedListener() {
				public boolean parameterChangedNotification() {
					synchronized (seen) {
						seen.add(saveRequest.value());
					}
					return false;
				}
			});

			final JTabbedPane tabs = (JTabbedPane) ConnectedProgram.find(Application.getSingleton().getMainWindow(), "TabbedPane");
			// Selecting the tab changes a Swing component, so it is done on the event dispatch
			// thread and the call waits until the change is done.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					tabs.setSelectedIndex(tabs.indexOfTab("Dynamics"));
				}
			});
			// The search is limited to the selected tab's component, so the tab must be selected
			// first.
			final JTextField gain = (JTextField) ConnectedProgram.find((Container) tabs.getSelectedComponent(), "ControllerPropGainTxt");
			// Typing is only sent once the field accepts input; the wait lasts at most 100 × 50
			// ms, which is 5 seconds.
			for (int i = 0; i < 100 && !gain.isEditable(); i++) {
				Thread.sleep(50);
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					gain.setText("2.5");
					// Posting the action event fires the field's action listeners, the same way
					// Enter would, so the value gets written.
					gain.postActionEvent();
				}
			});
			program.waitForDevice("_ServoParams._ProportionalGain", new FloatDataType(2.5f));
			// The gain belongs to save group 5.
			waitForSaveRequest(program, seen, new SignedShortDataType((short) 5));

			final JCheckBox fieldbusCalibration = (JCheckBox) ConnectedProgram.find(Application.getSingleton().getMainWindow(),
				"EnableCalFromFieldbusChkBox");
			// The box must start cleared, or the click would write 0 rather than 1.
			assertTrue(!fieldbusCalibration.isSelected());
			ConnectedProgram.click(fieldbusCalibration);
			program.waitForDevice("_ServiceParams._EnableFieldCalibrationFromFieldbus", new SignedShortDataType((short) 1));
			// The fieldbus calibration setting belongs to save group 6.
			waitForSaveRequest(program, seen, new SignedShortDataType((short) 6));
		} finally {
			program.close();
		}
	}

	/**
	 * Waits until the tool has written the save request and the SPC has returned it to no request.
	 */
	private static void waitForSaveRequest(ConnectedProgram program, List seen, SignedShortDataType request) throws Exception {
		SignedShortDataType noRequest = new SignedShortDataType((short) 0);
		// Polls for up to 5 seconds. For example, a record of [5, 0] ends the wait for request 5.
		// A record of [0, 5] does not, because the device has not yet cleared the request.
		for (int i = 0; i < 100; i++) {
			synchronized (seen) {
				if (seen.size() > 1 && seen.get(seen.size() - 2).equals(request) && seen.get(seen.size() - 1).equals(noRequest)) {
					break;
				}
			}
			Thread.sleep(50);
		}
		synchronized (seen) {
			assertTrue("save request " + request.displayableString() + " then 0 in " + seen, seen.size() > 1
				&& seen.get(seen.size() - 2).equals(request) && seen.get(seen.size() - 1).equals(noRequest));
			// Clearing the record means the next call cannot match values left over from an
			// earlier setting.
			seen.clear();
		}
		// Checks the device's own value as well, not only what the tool has seen.
		assertEquals(noRequest, program.device.value("Snowman.c._ParameterSaveRequest"));
	}
}
