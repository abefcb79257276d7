package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Controller for text fields that hold persistant parameter values.
 */ 
public class SavedTextFieldController extends TextFieldController{
	
	/**
	 * Null until setParameter runs and again after dispose.
	 */
	private Parameter _parameterSaveRequest;
	private SavedParamChangeListener _saveRequestListener;
	private final DataType _saveRequestValue;
	private final JTextField _textField;
	/**
	 * 0 means no save is pending. Any other value makes the field read-only.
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
					// The field is made read-only rather than disabled, so its text stays readable
					// while a save is pending.
					_textField.setEditable(_parameterSaveRequest.value().equals(NO_REQUEST));
				}

			});
			return false;
		}

	}
	
	/**
	 * SavedTextFieldController constructor.
	 * 
	 * @param textField The text field controlled.
	 * @param identifierLbl The ID label. Can be null.
	 * @param saveRequestValue The value to be set on the parameter save request parameter to request a save.
	 */
	public SavedTextFieldController(JTextField textField, JLabel identifierLbl, int saveRequestValue)
	{
		// No unit label and no number format, so both are passed on as null.
		this(textField, identifierLbl, null, null, saveRequestValue);
	}
	
	/**
	 * SavedTextFieldController constructor.
	 * 
	 * @param textField The text field controlled.
	 * @param identifierLbl The ID label. Can be null.
	 * @param numberFormat The number format to be used.
	 * @param saveRequestValue The value to be set on the parameter save request parameter to request a save.
	 */
	public SavedTextFieldController(JTextField textField, JLabel identifierLbl, DecimalFormat numberFormat, int saveRequestValue)
	{
		// Same as the full constructor, but without an engineering unit label.
		this(textField, identifierLbl, null, numberFormat, saveRequestValue);
	}

	/**
	 * SavedTextFieldController constructor.
	 * 
	 * @param textField The text field controlled.
	 * @param identifierLbl The ID label. Can be null.
	 * @param engineeringUnitLbl The eng. unit label. Can be null.
	 * @param numberFormat The number format to be used.
	 * @param saveRequestValue The value to be set on the parameter save request parameter to request a save.
	 */
	public SavedTextFieldController(JTextField textField, JLabel identifierLbl, JLabel engineeringUnitLbl, DecimalFormat numberFormat, int saveRequestValue)
	{
		super(textField, identifierLbl, engineeringUnitLbl, numberFormat);
		_textField = textField;
		// The cast keeps the low 16 bits, so 65537 becomes 1.
		_saveRequestValue = new SignedShortDataType((short) saveRequestValue);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.valsalor.gui.controllers.TextFieldController#dispose()
	 */
	public void dispose()
	{
		super.dispose();

		// Makes dispose a no-op for the save listener when setParameter never ran or dispose was
		// already called.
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
			// The save-request parameter is shared by name with the checkbox controller. A missing
			// parameter becomes an unchecked exception that keeps only the message.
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
			// Needs setParameter to have run first. super writes the field's value before the save
			// is requested, so the save follows it. An interrupt drops the request silently.
			_parameterSaveRequest.writeValue(_saveRequestValue);	
		}
		catch(InterruptedException ie)
		{
		}
	}
}
