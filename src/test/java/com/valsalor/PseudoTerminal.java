package com.valsalor;

import java.io.File;
import java.io.IOException;

/**
 * A pair of linked pseudo-terminals made by socat, one end for the tool and one for the device.
 */
public class PseudoTerminal {
	private final Process _socat;
	public final String toolEnd;
	public final String deviceEnd;

	public PseudoTerminal() throws IOException, InterruptedException {
		File dir = File.createTempFile("spc", "");
		// Swaps the unique temporary file for a directory of the same name, giving each pair its
		// own folder.
		dir.delete();
		dir.mkdir();
		toolEnd = dir + "/tool";
		deviceEnd = dir + "/device";
		_socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + toolEnd, "pty,raw,echo=0,link=" + deviceEnd)
			.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// A test that keeps its pair to the end of its JVM must not leave socat behind.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				_socat.destroy();
			}
		});
		// Waits up to 5 s (50 × 100 ms) for socat's two links, and goes on even if they never
		// appear.
		for (int i = 0; i < 50 && !(new File(toolEnd).exists() && new File(deviceEnd).exists()); i++) {
			Thread.sleep(100);
		}
	}

	public void close() {
		_socat.destroy();
	}
}
