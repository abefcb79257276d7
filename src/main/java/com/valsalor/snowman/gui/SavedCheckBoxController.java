/*
 * Extends a checkbox controller so that each write of the checkbox's parameter is followed by a
 * save request, and the checkbox is disabled while a request is pending. setParameter, after the
 * base binding, looks up "Snowman.c._ParameterSaveRequest", listens to it and adds it to the live
 * parameter group. setParamValue writes the configured request code to it, and dispose detaches
 * the listener.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

/**
 * Controller for checkboxes that hold persistant parameter values.
 */ 
public class SavedCheckBoxController extends CheckBoxController {
	
	private Parameter _parameterSaveRequest;
	private SavedParamChangeListener _saveRequestListener;
	private final DataType _saveRequestValue;
	private final JCheckBox _checkBox;
	/**
	 * Zero means no request pending; any other value of the save-request parameter disables the
	 * checkbox.
	 */
	private static final SignedShortDataType NO_REQUEST = new SignedShortDataType((short) 0);
	

	class SavedParamChangeListener implements ParameterValueChangedListener
	{

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.valsalor.servlink.parameter.ParameterValueChangedListener#parameterChangedNotification()
		 */
		public boolean parameterChangedNotification()
		{

			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// E.g. with a request code of 3, writing 3 disables the checkbox until the
					// parameter reads back 0.
					_checkBox.setEnabled(_parameterSaveRequest.value().equals(NO_REQUEST));
				}

			});
			return false;
		}

	}
	
	/**
	 * SavedCheckBoxController constructor.
	 * 
	 * @param checkbox The checkbox to be controlled.
	 * @param saveRequestValue The value to be set on the parameter save request parameter to request a save.
	 */
	public SavedCheckBoxController(JCheckBox checkbox, int saveRequestValue)
	{
		super(checkbox);
		_checkBox = checkbox;
		// The int is narrowed to short, so values outside -32768 to 32767 wrap, e.g. 65539 becomes
		// 3.
		_saveRequestValue = new SignedShortDataType((short) saveRequestValue);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valsalor.gui.controllers.CheckBoxController#dispose()
	 */
	public void dispose()
	{
		super.dispose();

		if (_parameterSaveRequest != null)
		{
			_parameterSaveRequest.removeValueChangedListener(_saveRequestListener);
			_parameterSaveRequest = null;
		}
	}
	/* (non-Javadoc)
	 * @see com.valsalor.gui.controllers.ParameterController#setParameter(com.valsalor.servlink.parameter.Parameter)
	 */
	public void setParameter(Parameter param)throws InterruptedException
	{
		super.setParameter(param);
		
		try
		{
			_parameterSaveRequest = Application.getSingleton().getParameterNamespace().parameter("Snowman.c._ParameterSaveRequest");
			_saveRequestListener = new SavedParamChangeListener();
			_parameterSaveRequest.addValueChangedListener(_saveRequestListener);
			Application.getSingleton().getLiveParamGroupMgr().addToGroup(_parameterSaveRequest, 250);
		}
		catch(ParameterNotAvailableException pnae)
		{
			throw new RuntimeException(pnae.getMessage());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.gui.controllers.ParameterController#setParamValue()
	 */
	public void setParamValue()
	{
		super.setParamValue();
		
		try
		{
			// Requires setParameter to have run first, since the save-request parameter is looked
			// up there; an interrupt during this write is swallowed after the base value has
			// already been written.
			_parameterSaveRequest.writeValue(_saveRequestValue);	
		}
		catch(InterruptedException ie)
		{
		}
	}
}
