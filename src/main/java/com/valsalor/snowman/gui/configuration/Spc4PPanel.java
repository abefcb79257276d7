/*
 * Builds a fixed-layout Swing panel for editing actuator minimum, maximum and null currents, the
 * proportional gain, the forward/reverse acting choice and whether gain is set over the fieldbus,
 * and binds each widget to a named parameter. The constructor runs initialize(), which creates
 * every component through a lazy getter, places it by absolute bounds and registers one controller
 * per parameter path. Once a Configuration exists, initializeControllers() hooks the checkbox to
 * setControllerPropGainEnable(), builds the relationships over the three current parameters, wires
 * the listeners and then hands the namespace to parametersAvailable(). While the checkbox is
 * ticked, the gain field is disabled and greyed.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.relationships.MonotoniclyIncreasingRelationship;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Spc4PPanel extends PanelWithControllers
{
	/**
	 * Ties minimum, null and maximum current together in that order; it is built in
	 * initializeControllers(), so it stays null until that call.
	 */
	private MonotoniclyIncreasingRelationship _actuatorCurrentParametersMonotoniclyIncreasingRelationship;

	/**
	 * Built from the parameter namespace in initializeControllers(); null before then.
	 */
	private CurrentRangeRelationship _currentRangeRelationship;

	/**
	 * Keeps the gain field's enabled state in step with the fieldbus checkbox; registered in
	 * initializeControllers(), so ticking the box before that call does not change the gain field.
	 */
	class CheckboxListener implements ChangeListener
	{
		@Override
		public void stateChanged(final ChangeEvent e) {
			setControllerPropGainEnable();
		}
	}

	/**
	 * Each component field starts null and is filled on first use by its getter, so initialize()
	 * and the controller setup share one instance per widget.
	 */
	private JLabel actuatorMaxCurrentLbl = null;
	private JTextField actuatorMaxCurrentTxt = null;
	private JLabel actuatorMinCurrentLbl = null;
	private JTextField actuatorMinCurrentTxt = null;
	private JLabel actuatorNullCurrentLbl = null;
	private JTextField actuatorNullCurrentTxt = null;
	private JLabel controllerPropGainLbl = null;
	private JTextField controllerPropGainTxt = null;
	private JLabel fowardReverseActingLbl = null;
	private JLabel mALbl1 = null;
	private JLabel mALbl2 = null;
	private JLabel mALbl3 = null;
	private RadioButtonPanel forwardReverseActingRadioButtonGrp = null;
	private GridLayout forwardReverseActingRadioButtonGrpGridLayout = null;
	private JCheckBox enableGainSettingFromFieldbusChkbox = null;

	public Spc4PPanel()
	{
		super();
		initialize();
	}

	/**
	 * Lets outside code follow the fieldbus-gain checkbox; calling the getter here creates the
	 * checkbox if the panel has not yet built it.
	 */
	public void addEnableRemoteGainChkboxChangeListener(final ChangeListener listener)
	{
		getEnableGainSettingFromFieldbusChkbox().addChangeListener(listener);
	}

	private JLabel getActuatorMaxCurrentLbl()
	{
		// Built once and then reused; the label rows sit about 25 px apart (y 6, 31, 56, 81, then
		// 107 and 131), so this one is the third row.
		if (actuatorMaxCurrentLbl == null)
		{
			try
			{
				actuatorMaxCurrentLbl = new JLabel();
				actuatorMaxCurrentLbl.setName("ActuatorMaxCurrentLbl");
				actuatorMaxCurrentLbl.setText("Actuator Maximum Current:");
				actuatorMaxCurrentLbl.setBounds(12, 56, 178, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorMaxCurrentLbl;
	}

	private JTextField getActuatorMaxCurrentTxt()
	{
		if (actuatorMaxCurrentTxt == null)
		{
			try
			{
				actuatorMaxCurrentTxt = new JTextField();
				actuatorMaxCurrentTxt.setName("ActuatorMaxCurrentTxt");
				// Each field is 20 px tall while its label is 14 px, so the field starts 3 px
				// higher (53 against 56) to centre the label on it: (20 - 14) / 2 = 3.
				actuatorMaxCurrentTxt.setBounds(210, 53, 65, 20);
				// Right alignment lines the decimal values up with the "mA" unit label that
				// follows each current field.
				actuatorMaxCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorMaxCurrentTxt;
	}

	private JLabel getActuatorMinCurrentLbl()
	{
		if (actuatorMinCurrentLbl == null)
		{
			try
			{
				actuatorMinCurrentLbl = new JLabel();
				actuatorMinCurrentLbl.setName("ActuatorMinCurrentLbl");
				actuatorMinCurrentLbl.setText("Actuator Minimum Current:");
				actuatorMinCurrentLbl.setBounds(12, 31, 178, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorMinCurrentLbl;
	}

	private JTextField getActuatorMinCurrentTxt()
	{
		if (actuatorMinCurrentTxt == null)
		{
			try
			{
				actuatorMinCurrentTxt = new JTextField();
				actuatorMinCurrentTxt.setName("ActuatorMinCurrentTxt");
				actuatorMinCurrentTxt.setBounds(210, 28, 65, 20);
				actuatorMinCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorMinCurrentTxt;
	}

	private JLabel getActuatorNullCurrentLbl()
	{
		if (actuatorNullCurrentLbl == null)
		{
			try
			{
				actuatorNullCurrentLbl = new JLabel();
				actuatorNullCurrentLbl.setName("ActuatorNullCurrentLbl");
				actuatorNullCurrentLbl.setText("Actuator Null Current:");
				actuatorNullCurrentLbl.setBounds(12, 81, 134, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorNullCurrentLbl;
	}

	private JTextField getActuatorNullCurrentTxt()
	{
		if (actuatorNullCurrentTxt == null)
		{
			try
			{
				actuatorNullCurrentTxt = new JTextField();
				actuatorNullCurrentTxt.setName("ActuatorNullCurrentTxt");
				actuatorNullCurrentTxt.setBounds(210, 78, 65, 20);
				actuatorNullCurrentTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorNullCurrentTxt;
	}

	private JLabel getControllerPropGainLbl()
	{
		if (controllerPropGainLbl == null)
		{
			try
			{
				controllerPropGainLbl = new JLabel();
				controllerPropGainLbl.setName("ControllerPropGainLbl");
				controllerPropGainLbl.setText("Controller Proportional Gain:");
				controllerPropGainLbl.setBounds(12, 131, 164, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return controllerPropGainLbl;
	}

	private JTextField getControllerPropGainTxt()
	{
		if (controllerPropGainTxt == null)
		{
			try
			{
				controllerPropGainTxt = new JTextField();
				controllerPropGainTxt.setName("ControllerPropGainTxt");
				controllerPropGainTxt.setBounds(210, 128, 65, 20);
				controllerPropGainTxt.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return controllerPropGainTxt;
	}

	private JCheckBox getEnableGainSettingFromFieldbusChkbox()
	{
		if (enableGainSettingFromFieldbusChkbox == null)
		{
			try
			{
				enableGainSettingFromFieldbusChkbox = new JCheckBox();
				enableGainSettingFromFieldbusChkbox.setName("EnableGainSettingFromFieldbusChkbox");
				// Starts unticked, so the gain field starts editable;
				// setControllerPropGainEnable() turns it off when this box is ticked.
				enableGainSettingFromFieldbusChkbox.setSelected(false);
				enableGainSettingFromFieldbusChkbox.setText("Gain adjustments are made from CANopen.");
				enableGainSettingFromFieldbusChkbox.setBounds(12, 107, 277, 14);
				enableGainSettingFromFieldbusChkbox.setEnabled(true);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return enableGainSettingFromFieldbusChkbox;
	}

	private RadioButtonPanel getForwardReverseActingRadioButtonGrp()
	{
		if (forwardReverseActingRadioButtonGrp == null)
		{
			try
			{
				forwardReverseActingRadioButtonGrp = new RadioButtonPanel();
				forwardReverseActingRadioButtonGrp.setName("ForwardReverseActingRadioButtonGrp");
				forwardReverseActingRadioButtonGrp.setLayout(getForwardReverseActingRadioButtonGrpGridLayout());
				forwardReverseActingRadioButtonGrp.setBounds(210, 0, 180, 22);

				// The list position is what RadioButtonController later maps to a parameter value:
				// index 0 to "0" and index 1 to "1".
				final String[] forwardReverseRadioButtonList = new String[] { "Forward", "Reverse" };
				forwardReverseActingRadioButtonGrp.setRadioButtonList(forwardReverseRadioButtonList);

				// Index 1 selects "Reverse" until the controller loads the stored parameter value.
				forwardReverseActingRadioButtonGrp.setSelectedIndex(1);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return forwardReverseActingRadioButtonGrp;
	}

	/**
	 * Returns a new layout on every call rather than caching one; columns are set to 2 for the two
	 * acting choices in the 180-px group.
	 */
	private GridLayout getForwardReverseActingRadioButtonGrpGridLayout()
	{
		GridLayout gridLayout = null;
		try
		{
			gridLayout = new GridLayout();
			gridLayout.setHgap(0);
			gridLayout.setColumns(2);
		}
		catch (final Throwable exception)
		{
			handleException(exception);
		}
		return gridLayout;
	}

	private JLabel getFowardReverseActingLbl()
	{
		if (fowardReverseActingLbl == null)
		{
			try
			{
				fowardReverseActingLbl = new JLabel();
				fowardReverseActingLbl.setName("FowardReverseActingLbl");
				fowardReverseActingLbl.setText("Forward/Reverse Acting Control:");
				fowardReverseActingLbl.setBounds(12, 6, 196, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return fowardReverseActingLbl;
	}

	private JLabel getmALbl1()
	{
		if (mALbl1 == null)
		{
			try
			{
				mALbl1 = new JLabel();
				mALbl1.setName("mALbl1");
				mALbl1.setText("mA");
				// The x position 280 is the text field's x of 210 plus its width of 65 plus a 5-px
				// gap; the y matches the row of the minimum-current label.
				mALbl1.setBounds(280, 31, 39, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return mALbl1;
	}

	private JLabel getmALbl2()
	{
		if (mALbl2 == null)
		{
			try
			{
				mALbl2 = new JLabel();
				mALbl2.setName("mALbl2");
				mALbl2.setText("mA");
				mALbl2.setBounds(280, 56, 39, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return mALbl2;
	}

	private JLabel getmALbl3()
	{
		if (mALbl3 == null)
		{
			try
			{
				mALbl3 = new JLabel();
				mALbl3.setName("mALbl3");
				mALbl3.setText("mA");
				mALbl3.setBounds(280, 81, 39, 14);
			}
			catch (final Throwable exception)
			{
				handleException(exception);
			}
		}
		return mALbl3;
	}

	/**
	 * Every component getter and initialize() route a construction Throwable here instead of
	 * letting it leave the method.
	 */
	private void handleException(final Throwable exception)
	{

	}

	private void initialize()
	{
		try
		{
			setName("PPanel");
			// With no layout manager, each child keeps the bounds its getter set, and the 400 x
			// 148 size fits the lowest row, the gain row at y 128 with a height of 20.
			setLayout(null);
			setSize(400, 148);

			// The name string is passed as the add() constraint; with a null layout it only has to
			// be a non-null object and does not affect placement.
			add(getFowardReverseActingLbl(), getFowardReverseActingLbl().getName());
			add(getActuatorMinCurrentLbl(), getActuatorMinCurrentLbl().getName());
			add(getForwardReverseActingRadioButtonGrp(), getForwardReverseActingRadioButtonGrp().getName());
			add(getActuatorMinCurrentTxt(), getActuatorMinCurrentTxt().getName());
			add(getmALbl1(), getmALbl1().getName());
			add(getmALbl2(), getmALbl2().getName());
			add(getActuatorMaxCurrentTxt(), getActuatorMaxCurrentTxt().getName());
			add(getActuatorMaxCurrentLbl(), getActuatorMaxCurrentLbl().getName());
			add(getActuatorNullCurrentLbl(), getActuatorNullCurrentLbl().getName());
			add(getActuatorNullCurrentTxt(), getActuatorNullCurrentTxt().getName());
			add(getmALbl3(), getmALbl3().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getEnableGainSettingFromFieldbusChkbox(), getEnableGainSettingFromFieldbusChkbox().getName());
		}
		catch (final Throwable exception)
		{
			handleException(exception);
		}
		// These controllers come after the try block, so they are still registered if adding a
		// component failed; each pairs a widget with one dotted parameter path.
		addController(new TextFieldController(getActuatorMaxCurrentTxt(), getActuatorMaxCurrentLbl(), Constants.TWO_DECIMAL_FORMAT),
				"_ServoParams._ActuatorMaximumCurrent",
				false);
		addController(new TextFieldController(getActuatorMinCurrentTxt(), getActuatorMinCurrentLbl(), Constants.TWO_DECIMAL_FORMAT),
				"_ServoParams._ActuatorMinimumCurrent",
				false);
		addController(new TextFieldController(getActuatorNullCurrentTxt(), getActuatorNullCurrentLbl(), Constants.TWO_DECIMAL_FORMAT),
				"_DriverParams._ActuatorNullCurrent",
				false);
		// The checkbox maps straight to a boolean parameter, so a loaded value can tick it and
		// disable the gain field through CheckboxListener.
		addController(new CheckBoxController(getEnableGainSettingFromFieldbusChkbox()),
				"_ServiceParams._EnableGainSettingFromFieldbus",
				false);		
		// Gain shows three decimals, while the currents use two.
		addController(new TextFieldController(getControllerPropGainTxt(), getControllerPropGainLbl(), Constants.THREE_DECIMAL_FORMAT),
				"_ServoParams._ProportionalGain",
				false);
		// The string array maps button index to the written value: picking "Forward" writes "0"
		// and picking "Reverse" writes "1".
		addController(new RadioButtonController(getForwardReverseActingRadioButtonGrp(), new String[] { "0", "1" }),
				"_ServoParams._ForwardReverse",
				false);		
	}

	/**
	 * Call once, after construction, with a loaded Configuration; each call adds another
	 * CheckboxListener and replaces both relationship objects.
	 */
	public void initializeControllers(final Configuration configuration, final ControllerWriteConstraintChangeListener listener)
			throws InterruptedException
	{
		final ParameterNamespace paramNamespace = configuration.getParameterNamespace();
		
		// Registered before parametersAvailable() loads values, so a stored ticked value turns the
		// gain field off straight away.
		getEnableGainSettingFromFieldbusChkbox().addChangeListener(new CheckboxListener());
		_currentRangeRelationship = new CurrentRangeRelationship(paramNamespace);

		try
		{
			// The array order is minimum, null, maximum, which is the increasing order the
			// relationship checks; for example 4.00, 12.00 and 20.00 fit that order, but a null
			// current of 25.00 would not.
			_actuatorCurrentParametersMonotoniclyIncreasingRelationship = new MonotoniclyIncreasingRelationship(new Parameter[] {
					paramNamespace.parameter("_ServoParams._ActuatorMinimumCurrent"),
					paramNamespace.parameter("_DriverParams._ActuatorNullCurrent"),
					paramNamespace.parameter("_ServoParams._ActuatorMaximumCurrent") }, Constants.TWO_DECIMAL_FORMAT);
		}
		catch (final ParameterNotAvailableException e)
		{
			// A missing parameter name ends setup with an unchecked exception carrying the
			// original message, so callers only need to handle InterruptedException.
			throw new RuntimeException(e.getMessage());
		}
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(listener);
		

		// Comes last so that the listeners and relationships are in place before parameter values
		// reach the controllers.
		parametersAvailable(paramNamespace);
	}

	/**
	 * True means gain is set over the fieldbus, not in this panel's text field.
	 */
	public boolean isEnableRemoteGainSelected()
	{
		return getEnableGainSettingFromFieldbusChkbox().isSelected();
	}

	/**
	 * Standalone viewer that shows the bare panel without a Configuration, so no controllers are
	 * initialized and fields stay empty.
	 */
	public static void main(final String[] args)
	{
		try
		{
			final JFrame frame = new JFrame();
			final Spc4PPanel aPPanel = new Spc4PPanel();
			frame.setContentPane(aPPanel);
			frame.setSize(aPPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(final WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			// Insets are only known once the frame is showing, so the frame grows by them
			// afterwards; this leaves the full 400 x 148 for the panel inside the borders.
			final Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (final Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Ticked checkbox gives enable = false: the label and field are disabled and the field takes
	 * the control colour; unticked restores the window background used by editable fields.
	 */
	public void setControllerPropGainEnable()
	{
		final boolean enable = !isEnableRemoteGainSelected();
		getControllerPropGainLbl().setEnabled(enable);
		getControllerPropGainTxt().setEnabled(enable);
		getControllerPropGainTxt().setBackground(enable ? SystemColor.window : SystemColor.control);
	}
}
