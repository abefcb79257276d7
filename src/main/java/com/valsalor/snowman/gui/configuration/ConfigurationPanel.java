/*
 * Contract for configuration panels whose controllers get linked to a Configuration and a
 * write-constraint listener after construction.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

public interface ConfigurationPanel
{
	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
			throws InterruptedException;
}
