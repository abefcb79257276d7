package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

/**
 * The configuration panel of the "P" controller type.
 */
class ControllerServoPPanel extends PanelWithControllers implements ConfigurationPanel
{
	private PPanel ivjPPanel = null;

	public ControllerServoPPanel()
	{
		super();
		initialize();
	}

	/**
	 * Return the PPanel property value.
	 * 
	 * @return com.valsalor.snowman.gui.configuration.PPanel
	 */
	private PPanel getPPanel()
	{
		if (ivjPPanel == null)
		{
			try
			{
				ivjPPanel = new PPanel();
				ivjPPanel.setName("PPanel");
				ivjPPanel.setBounds(12, 54, 400, 151);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPPanel;
	}

	/**
	 * Handle the exception
	 */
	private void handleException(java.lang.Throwable e)
	{
		// Do nothing
	}

	/**
	 * Lays out the components.
	 */
	private void initialize()
	{
		try
		{
			setName("ConfigControllerServoPanel");
			setLayout(null);
			setSize(424, 450);
			add(getPPanel(), getPPanel().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	@Override
	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
			throws InterruptedException
	{
		getPPanel().initializeControllers(configuration, controllerWriteConstraintChangeListener);
	}
}
