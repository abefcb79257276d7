/*
 * Runs a session against the SpcDevice simulator over a PseudoTerminal pair. The test object is
 * both the session's connection listener and the identifier listener. On connect it asks for the
 * application identifier, and the reply stores it and wakes the test thread through the test
 * object's monitor. With the identifier it builds the namespace from the matching SID file, reads
 * one parameter from the device, and writes another, polling until the device holds the new value.
 */
package com.valsalor.servlink.session;

import com.valsalor.PseudoTerminal;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.ReadValue;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.parameternamespace.ApplicationIdListener;
import com.valsalor.servlink.parameternamespace.ApplicationIdentifier;
import com.valsalor.servlink.parameternamespace.GetApplicationIdentifier;
import com.valsalor.servlink.parameternamespace.ServlinkParameterNamespace;
import com.valsalor.sidfile.SidFileParser;

import java.io.File;
import java.util.Properties;

import junit.framework.TestCase;
import spcdevice.SpcDevice;

/**
 * Connects to the SPC stand-in over a pseudo-terminal as the tool does: a session, the
 * application identifier, then the parameter namespace of its SID file.
 */
public class ServlinkSessionTest extends TestCase implements SessionConnectionChangedListener, ApplicationIdListener {

	private ServlinkSession _session;
	private ApplicationIdentifier _applicationId;

	public ServlinkSessionTest(String name) {
		super(name);
	}

	public void onSessionConnected() throws InterruptedException {
		// Called once the session connects; the answer comes back to
		// onApplicationIdentifierReceived.
		_session.getConnection().send(new GetApplicationIdentifier(this));
	}

	public void onSessionDisconnected() {
	}

	public void onSessionDisposed() {
	}

	/**
	 * Synchronized on the test object to match the wait in the test, so notifyAll releases it.
	 */
	public synchronized void onApplicationIdentifierReceived(ApplicationIdentifier id) {
		_applicationId = id;
		notifyAll();
	}

	/**
	 * Waits at most 100 × 50 ms and returns without failing; the assertion after it decides.
	 */
	private static void waitFor(Parameter parameter) throws InterruptedException {
		for (int i = 0; i < 100 && parameter.value() == null; i++) {
			Thread.sleep(50);
		}
	}

	public void testConnectReadsAndWritesTheControl() throws Exception {
		File sid = new File("sid").getAbsoluteFile();
		PseudoTerminal pty = new PseudoTerminal();
		SpcDevice device = new SpcDevice(pty.deviceEnd, "5418-1115 A", "5418-1115", sid + "/5418-1115 A.sid");
		device.start();
		try {
			// The session is made while holding the monitor. The synchronized callback cannot run
			// until wait releases it, so the notify cannot come before the wait. wait returns
			// anyway after 10 s, and the assertions catch a missing connection.
			synchronized (this) {
				_session = new ServlinkSession(pty.toolEnd, new Properties(), this);
				wait(10000);
			}
			assertTrue(_session.isConnected());
			assertEquals("5418-1115 A", _applicationId.toString());

			// The SID file is named after the identifier the device reported.
			File sidFile = new File(sid, _applicationId + ".sid");
			ServlinkParameterNamespace namespace = new ServlinkParameterNamespace(sidFile,
				new SidFileParser(sidFile).getSidSpecFileName(), _applicationId, _session);

			ServlinkParameter type = (ServlinkParameter) namespace.parameter("_ServoParams._Type");
			type.addValueChangedListener(ParameterValueChangedListener.NULL_LISTENER);
			_session.getConnection().send(new ReadValue(type, type.builder()));
			waitFor(type);
			// The device answers with 3 for this parameter.
			assertEquals(new UnsignedShortDataType(3), type.value());

			Parameter gain = namespace.parameter("_ServoParams._ProportionalGain");
			gain.writeValue(new FloatDataType(2.75f));
			// Polls the device side for up to 5 s until the written float arrives.
			for (int i = 0; i < 100 && !device.value("_ServoParams._ProportionalGain").equals(new FloatDataType(2.75f)); i++) {
				Thread.sleep(50);
			}
			assertEquals(new FloatDataType(2.75f), device.value("_ServoParams._ProportionalGain"));
			// The session is disposed only on success; the device and pseudo-terminals are
			// released in finally either way.
			_session.dispose();
		} finally {
			device.stop();
			pty.close();
		}
	}
}
