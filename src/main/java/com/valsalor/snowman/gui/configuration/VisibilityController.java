package com.valsalor.snowman.gui.configuration;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.servlink.parameter.Parameter;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A visibility controller.
 */
public abstract class VisibilityController
	extends	SingleParameterController
{
	/**
	 * the controlled components
	 */
	protected final JComponent[]	_components;

	public VisibilityController(final JComponent[] components)
	{
		// Must be set before disable(), which iterates this array. A null array throws here.
		this._components = components;

		// Components start hidden until a subclass calls setVisible(true). enable() never shows
		// them.
		this.disable();
	}

	/**
	 * redefined to clear this controller (remove value when new Parameter arrives).
	 */
	public void clearValue()
	{
		//	no-op
	}

	/**
	 * redefined to disable this controller.
	 */
	public void disable()
	{
		this.setVisible(false);
	}

	/**
	 * redefined to enable this controller.
	 */
	public void enable()
	{
		//	no-op
	}

	/**
	 * Sets the parameter of this controller.
	 *
	 */
	public void setParameter(final Parameter param) throws InterruptedException
	{
		super.setParameter(param);
	}

	/**
	 * Set visible all components the visibility controller controls.  These
	 * components are passed in during construction.
	 *
	 * @param visible
	 */
	protected void setVisible(final boolean visible)
	{
		for (int i=0; i<this._components.length; i++)
		{
			this._components[i].setVisible(visible);
		}
	}

	/**
	 * Set enabled all components the enable controller controls.  These
	 * components are passed in during construction; disabled ones are
	 * also deselected.
	 *
	 * @param visible
	 */
	protected void setEnabled(final boolean visible)
	{
		for (int i=0; i<this._components.length; i++)
		{
			this._components[i].setEnabled(visible);

			// Disabling casts every component to JCheckBox, so each must be a check box or this
			// throws ClassCastException.
			if ( !visible )
			{
				((JCheckBox)this._components[i]).setSelected( visible );
			}
		}
	}
}
