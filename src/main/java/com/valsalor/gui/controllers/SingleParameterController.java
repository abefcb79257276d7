/*
 * Base class for controllers that bind one Swing view to one parameter. setParameter stores the
 * parameter, registers as its value listener and queues enable. Each change notification queues
 * refreshValue onto the Swing event thread, which pushes the value into setComponentValue. User
 * edits flow the other way through setParamValue, which writes the text from getValueFromComponent
 * and then notifies controller listeners. clearParameter and dispose detach the controller again.
 */
package com.valsalor.gui.controllers;

import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.ParameterWriteConstraint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public abstract class SingleParameterController implements ParameterValueChangedListener
{
	protected Parameter _param;
	/**
	 * Null listeners are ignored and duplicates are kept, so a listener added twice is notified
	 * twice per write.
	 */
	private final ArrayList _valueChangeListeners = new ArrayList();

	// Shared "false" values used by the controllers.
	public static final UnsignedShortDataType UNSIGNED_FALSE = new UnsignedShortDataType(0);
	public static final SignedShortDataType SIGNED_FALSE = new SignedShortDataType((short) 0);
	public static final CharacterDataType CHARACTER_FALSE = new CharacterDataType((short) 0);

	/**
	 * Neither subpattern has a grouping separator, so 1234567 formats as 1234567 with no thousands
	 * separators.
	 */
	public static final DecimalFormat NO_COMMA_FORMAT = new DecimalFormat("##########0;-######0");

	public void addControllerValueChangedListener(ControllerValueChangeListener listener)
	{
		if (listener != null)
			_valueChangeListeners.add(listener);
	}

	public void clearParameter()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				disable();
				clearValue();
			}
		});
		// dispose runs at once on the calling thread, while disable and clearValue run later on
		// the event thread, after the parameter is already detached.
		dispose();
	}

	public abstract void clearValue();

	public abstract void disable();

	public void dispose()
	{
		if (_param != null)
		{
			_param.removeValueChangedListener(this);
			_param = null;
		}
	}

	public abstract void enable();

	public long getParameterTimestamp()
	{
		return _param.timeStamp();
	}

	protected DataType getParameterValue()
	{
		return _param.value();
	}

	public ParameterWriteConstraint getParameterWriteConstraint()
	{
		return _param.getWriteConstraint();
	}

	public String getParameterWriteConstraintDisplayableString()
	{
		if (_param != null)
			return _param.getWriteConstraintDisplayableString();
		return "";
	}

	public String getParameterWriteConstraintDisplayableString(DecimalFormat numberFormat)
	{
		if (_param != null)
			return _param.getWriteConstraintDisplayableString(numberFormat);
		return "";
	}

	/**
	 * Controllers that write values must override this before setParamValue is used, because the
	 * default always throws.
	 */
	public String getValueFromComponent()
	{
		throw new RuntimeException("OnlineController: Attempt to set a component value failed");
	}

	protected boolean isParameterAvailable()
	{
		if (_param != null)
			return true;
		return false;
	}

	public boolean parameterChangedNotification()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				refreshValue();
			}
		});
		return false;
	}

	/**
	 * A parameter with no value yet is skipped, so the component keeps whatever it showed before.
	 */
	public void refreshValue()
	{
		if (_param != null && _param.isValued())
		{
			setComponentValue(_param.value());
		}
	}

	public abstract void setComponentValue(DataType value);

	public void setParameter(Parameter param) throws InterruptedException
	{
		_param = param;

		_param.addValueChangedListener(this);

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				enable();
			}
		});
	}

	public void setParamValue()
	{
		try
		{
			_param.writeValue(getValueFromComponent(), LocalFormat.get());
			Iterator iter = _valueChangeListeners.iterator();
			while (iter.hasNext())
			{
				((ControllerValueChangeListener) iter.next()).onUserChangeValue();
			}
		}
		catch (InterruptedException ie)
		{
			// Do nothing...
		}
		catch (ParseException e)
		{
			// A rejected write re-displays the parameter's current value, so the component does
			// not keep showing text that was not written.
			System.out.println(e.getMessage());
			refreshValue();
		}
	}

	public void stopListeningToUpdates()
	{
		if (_param != null)
		{
			_param.removeValueChangedListener(this);
		}
		// Unlike clearParameter, this keeps _param and clears the value on the calling thread
		// rather than the event thread.
		clearValue();
	}
}
