/*
 * Keeps a text field and radio button in step with the "_ManualPosition" parameter and writes
 * values typed by the user back to it. Registering with the application singleton makes
 * parametersAvailable look the parameter up, subscribe to it and ask for a fresh value;
 * parametersUnavailable detaches it again. Change notifications are moved onto the Swing event
 * thread and refill the field only while the radio button is selected or the field is empty.
 * Enter, a radio click or focus loss commit through writeValue, which reformats the text and
 * writes it only in the selected state. Focus changes also send the parameter's write-constraint
 * text to registered listeners, and clear it again.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.gui.Constants;
import com.valsalor.gui.formatters.LocalFormat;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.FloatDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class ManualSetpointPanelController implements ParameterCommunicationStatusListener, ParameterValueChangedListener, ActionListener, FocusListener
{
	/**
	 * Null until parametersAvailable sets it, and again after parametersUnavailable.
	 */
	private Parameter _manualPosition;
	private final JTextField _textField;
	private final JRadioButton _radioButton;
	/**
	 * Raw list of ControllerWriteConstraintChangeListener entries; each gets the constraint text
	 * on focus gain and an empty string on focus loss.
	 */
	private final ArrayList _controllerWriteConstraintChangeListeners = new ArrayList();

	/**
	 *
	 * @param textField The text field to be controlled
     *
	 * @param radioButton The radio button to be controlled.
     *
     * @throws InterruptedException
	 */
	public ManualSetpointPanelController(JTextField textField, JRadioButton radioButton)
            throws InterruptedException
	{
		_textField = textField;
		// The handler drops every typed character that isNumeric rejects, before it reaches the
		// field.
		_textField.addKeyListener(keyHandler());
		_textField.addActionListener(this);
		_textField.addFocusListener(this);

		_radioButton = radioButton;
		_radioButton.addActionListener(this);

		com.valsalor.application.Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
	}

	/**
	 * Shared by the field's Enter action and radio button clicks: both commit the current text,
	 * then hand focus back to the field so editing can go on.
	 */
	public void actionPerformed(ActionEvent e)
	{
		writeValue();
		_textField.grabFocus();
	}

	public void bandwidthNeeded()
	{
		// Don't care
	}

	public void bandwidthNotNeeded()
	{
		// Don't care
	}

	public void focusGained(FocusEvent e)
	{
		// Selecting everything lets the next keystroke replace the old value instead of appending
		// to it.
		_textField.selectAll();

		Iterator iter = _controllerWriteConstraintChangeListeners.iterator();
		while (iter.hasNext())
			((com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener) iter.next()).onControllerWriteConstraintChange(_manualPosition.getWriteConstraintDisplayableString());
	}

	public void focusLost(FocusEvent e)
	{
		// Collapses the selection before committing; listeners then get "" so any constraint hint
		// they show is cleared.
		_textField.select(0, 0);
		writeValue();
		Iterator iter = _controllerWriteConstraintChangeListeners.iterator();
		while (iter.hasNext())
			((com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener) iter.next()).onControllerWriteConstraintChange("");
	}

	private static boolean isNumeric(int character)
	{
		// Both '.' and ',' pass so either decimal separator can be typed; '-' passes anywhere, so
		// "1-2" gets through here and is rejected later by the parse in writeValue.
		if ((character >= '0' && character <= '9') || character == '.' || character == ',' || character == '-')
			return true;
		return false;
	}

	/**
	 * a key listener that only allows numeric characters into the text field.
	 */
	private KeyListener keyHandler()
	{
		return new KeyAdapter()
		{
			public void keyTyped(KeyEvent event)
			{
				// Enter reselects the text; being non-numeric, the character is then consumed by
				// the next check as well.
				if (event.getKeyChar() == '\n')
				{
					_textField.selectAll();
				}
				if (!isNumeric(event.getKeyChar()))
				{
					event.consume();
				}
			}
		};
	}

	public boolean parameterChangedNotification()
	{
		// The field update is queued with invokeLater to run on the Swing event thread; this
		// method itself returns false at once.
		SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // With the radio off, a value the user has typed is kept, e.g. "12.5" stays; an
                // empty field is always refilled so it never stays blank.
                if(_radioButton.isSelected() || _textField.getText().equals(""))
                {
                    _textField.setText(Constants.ONE_DECIMAL_FORMAT.format(
                            ((FloatDataType)_manualPosition.value()).value()));
                }
                if(_textField.hasFocus())
                    _textField.selectAll();
            }
        });
		return false;
	}

	public void parametersAvailable(ParameterNamespace paramNamespace)
            throws InterruptedException
	{
		try
		{
			// A missing parameter ends in a RuntimeException that carries only the original
			// message.
			_manualPosition = paramNamespace.parameter("_ManualPosition");
			_manualPosition.addValueChangedListener(this);
            // The listener is added before the refresh, so the value that comes back reaches
            // parameterChangedNotification and fills the field.
            _manualPosition.updateValue();
		}
		catch (ParameterNotAvailableException pnae)
		{
			throw new RuntimeException(pnae.getMessage());
		}
	}

	public void parametersUnavailable()
	{
		if (_manualPosition != null)
		{
			_manualPosition.removeValueChangedListener(this);
			_manualPosition = null;
		}
	}

	public void setControllerWriteConstraintChangeListener(com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener)
	{
		_controllerWriteConstraintChangeListeners.add(listener);
	}

	private void writeValue()
	{
		try
		{
			// Empty text writes nothing; instead the field is refilled from the parameter, since
			// an empty field always qualifies for refilling.
			if (_textField.getText().equals(""))
			{
				parameterChangedNotification();
				return;
			}
			// Text is parsed with the local number format and shown again with one decimal; a
			// ParseException skips both this and the write, leaving the text as typed.
			_textField.setText(Constants.ONE_DECIMAL_FORMAT.format(LocalFormat.parse(_textField.getText())));
			if(_radioButton.isSelected())
			{
				// After the write, updateValue reads the value back, so the field then shows what
				// the parameter holds.
				_manualPosition.writeValue(_textField.getText(), LocalFormat.get());
				_manualPosition.updateValue();
			}
		}
		catch (InterruptedException ie)
		{
		}
		catch (ParseException e)
		{
		}
	}
}
