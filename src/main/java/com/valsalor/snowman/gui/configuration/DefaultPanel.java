package com.valsalor.snowman.gui.configuration;

import javax.swing.JPanel;

/**
 * The empty panel shown until an option is chosen; it has no controllers.
 */
public class DefaultPanel extends JPanel
{
	public DefaultPanel()
	{
		super();
		// No layout manager; any child added later would need its own bounds.
		setLayout(null);
	}
}
