/*
 * Enables or disables a fixed array of Swing components as parameter communication comes and goes.
 * Availability and loss are queued onto the Swing event thread with invokeLater, while enable and
 * disable act directly on whichever thread calls them. Bandwidth notifications are ignored.
 */
package com.valsalor.gui.controllers;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class JComponentController implements ParameterCommunicationStatusListener
{
	private JComponent[] _jComponents;

	public JComponentController(JComponent[] jComponents)
	{
		_jComponents = jComponents;
	}

	public void bandwidthNeeded()
	{
	}

	public void bandwidthNotNeeded()
	{
	}

	public void disable()
	{
		setJComponentsEnabled(false);
	}

	public void enable()
	{
		setJComponentsEnabled(true);
	}

	public void parametersAvailable(ParameterNamespace namespace)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				enable();
			}
		});
	}

	public void parametersUnavailable()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				disable();
			}
		});
	}

	/**
	 * Every element must be non-null; an empty array does nothing.
	 */
	private void setJComponentsEnabled(boolean isEnabled)
	{
		for (int i = 0; i < _jComponents.length; i++)
		{
			_jComponents[i].setEnabled(isEnabled);
		}
	}
}
