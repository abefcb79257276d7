package com.valsalor.gui.firmwareloader;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.Application;

import javax.swing.JMenuItem;

/**
 * This class serves as the menu item to launch the
 * "Load Application" wizard dialog.
 */
public class FirmwareLoaderMenuItem extends JMenuItem
{
	/**
	 * The command string associated with the
	 * "Load Application" menu item.
	 */
	public final static String ACTION_COMMAND = "loadFirmware";

	/**
	 * Creates a FirmwareLoaderMenuItem object.
	 */
	public FirmwareLoaderMenuItem()
	{
		// The second argument is the menu mnemonic.
		super("Load Application...",108);
		setName("LoadAppMenuItem");
		setActionCommand(ACTION_COMMAND);
		// Clicks go to the shared dispatcher. That dispatcher routes ACTION_COMMAND to the
		// Application singleton, which is registered on the next line.
		addActionListener(ActionCommandDispatcher.getSingleton());
		ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(),this);
	}
}
