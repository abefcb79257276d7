/*
 * Builds a fixed-position Swing panel for actuator minimum, maximum and null currents in mA, a
 * proportional gain, a forward/reverse choice and a checkbox that hands gain setting to the
 * fieldbus. Each widget is made lazily by its getter and cached in a field, so the constructor's
 * initialize can call the getters freely while placing the widgets and binding each one to a
 * dotted parameter path through addController. After construction, initializeControllers must be
 * called with a Configuration. It ties the checkbox to enabling the gain field, builds the
 * relationships over the current parameters, then registers listeners and calls
 * parametersAvailable.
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
import java.awt.SystemColor;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PPanel extends PanelWithControllers {
	/**
	 * Set in initializeControllers from the minimum, null and maximum current parameters, in that
	 * order, with two-decimal formatting; null before that call.
	 */
	private MonotoniclyIncreasingRelationship _actuatorCurrentParametersMonotoniclyIncreasingRelationship;
	/**
	 * Built from the parameter namespace in initializeControllers; null before that call.
	 */
	private CurrentRangeRelationship _currentRangeRelationship;

	/**
	 * Swing fires ChangeEvents on a button for press, arm and rollover as well as selection, so
	 * this can run several times per click; setControllerPropGainEnable only reads isSelected, so
	 * each run gives the same result.
	 */
	class CheckboxListener implements ChangeListener {
		public void stateChanged( ChangeEvent e ) {
			setControllerPropGainEnable();
		}
	}

	/**
	 * Method addEnableRemoteGainChkboxChangeListener
	 *
	 * @param    listener            a  ChangeListener
	 *
	 */
	public void addEnableRemoteGainChkboxChangeListener( ChangeListener listener ) {
		// Registers on the same cached checkbox that initialize added to the panel, so callers get
		// the same events as CheckboxListener.
		getEnableGainSettingFromFieldbusChkbox().addChangeListener( listener );
	}

	/**
	 * This method initializes actuatorMaxCurrentLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorMaxCurrentLbl() {
		// Lazy creation: the first call builds the label and later calls return the cached one.
		// initialize relies on this because it calls every getter twice per add, once for the
		// component and once for its name.
		if ( actuatorMaxCurrentLbl == null ) {
			try {
				actuatorMaxCurrentLbl = new JLabel();
				actuatorMaxCurrentLbl.setName( "ActuatorMaxCurrentLbl" );
				actuatorMaxCurrentLbl.setText( "Actuator Maximum Current:" );
				// The panel uses a null layout, so these absolute bounds place the widget. Labels
				// sit at x=12, and rows step about 25 px: y=6, 31, 56, 81, 107 (checkbox), 131.
				actuatorMaxCurrentLbl.setBounds( 12, 56, 178, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorMaxCurrentLbl;
	}

	/**
	 * This method initializes actuatorMaxCurrentTxt
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getActuatorMaxCurrentTxt() {
		if ( actuatorMaxCurrentTxt == null ) {
			try {
				actuatorMaxCurrentTxt = new JTextField();
				actuatorMaxCurrentTxt.setName( "ActuatorMaxCurrentTxt" );
				// Fields sit at x=210 and y=53, 3 px above the 14-px label at y=56, so the 20-px
				// field is roughly centred on its label.
				actuatorMaxCurrentTxt.setBounds( 210, 53, 65, 20 );
				// Right alignment keeps decimal values lined up in the narrow 65-px field.
				actuatorMaxCurrentTxt.setHorizontalAlignment( JTextField.RIGHT );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorMaxCurrentTxt;
	}

	/**
	 * This method initializes actuatorMinCurrentLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorMinCurrentLbl() {
		if ( actuatorMinCurrentLbl == null ) {
			try {
				actuatorMinCurrentLbl = new JLabel();
				actuatorMinCurrentLbl.setName( "ActuatorMinCurrentLbl" );
				actuatorMinCurrentLbl.setText( "Actuator Minimum Current:" );
				actuatorMinCurrentLbl.setBounds( 12, 31, 178, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorMinCurrentLbl;
	}

	/**
	 * This method initializes actuatorMinCurrentTxt
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getActuatorMinCurrentTxt() {
		if ( actuatorMinCurrentTxt == null ) {
			try {
				actuatorMinCurrentTxt = new JTextField();
				actuatorMinCurrentTxt.setName( "ActuatorMinCurrentTxt" );
				actuatorMinCurrentTxt.setBounds( 210, 28, 65, 20 );
				actuatorMinCurrentTxt.setHorizontalAlignment( JTextField.RIGHT );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorMinCurrentTxt;
	}

	/**
	 * This method initializes actuatorNullCurrentLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorNullCurrentLbl() {
		if ( actuatorNullCurrentLbl == null ) {
			try {
				actuatorNullCurrentLbl = new JLabel();
				actuatorNullCurrentLbl.setName( "ActuatorNullCurrentLbl" );
				actuatorNullCurrentLbl.setText( "Actuator Null Current:" );
				actuatorNullCurrentLbl.setBounds( 12, 81, 134, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorNullCurrentLbl;
	}

	/**
	 * This method initializes actuatorNullCurrentTxt
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getActuatorNullCurrentTxt() {
		if ( actuatorNullCurrentTxt == null ) {
			try {
				actuatorNullCurrentTxt = new JTextField();
				actuatorNullCurrentTxt.setName( "ActuatorNullCurrentTxt" );
				actuatorNullCurrentTxt.setBounds( 210, 78, 65, 20 );
				actuatorNullCurrentTxt.setHorizontalAlignment( JTextField.RIGHT );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return actuatorNullCurrentTxt;
	}

	/**
	 * This method initializes controllerPropGainLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getControllerPropGainLbl() {
		if ( controllerPropGainLbl == null ) {
			try {
				controllerPropGainLbl = new JLabel();
				controllerPropGainLbl.setName( "ControllerPropGainLbl" );
				controllerPropGainLbl.setText( "Controller Proportional Gain:" );
				controllerPropGainLbl.setBounds( 12, 131, 164, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return controllerPropGainLbl;
	}

	/**
	 * This method initializes controllerPropGainTxt
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getControllerPropGainTxt() {
		if ( controllerPropGainTxt == null ) {
			try {
				controllerPropGainTxt = new JTextField();
				controllerPropGainTxt.setName( "ControllerPropGainTxt" );
				controllerPropGainTxt.setBounds( 210, 128, 65, 20 );
				controllerPropGainTxt.setHorizontalAlignment( JTextField.RIGHT );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return controllerPropGainTxt;
	}

	/**
	 * This method initializes enableGainSettingFromFieldbusChkbox
	 *
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getEnableGainSettingFromFieldbusChkbox() {
		if ( enableGainSettingFromFieldbusChkbox == null ) {
			try {
				enableGainSettingFromFieldbusChkbox = new JCheckBox();
				enableGainSettingFromFieldbusChkbox.setName( "EnableGainSettingFromFieldbusChkbox" );
				// The checkbox starts unselected and enabled, so the gain field starts editable.
				// Nothing greys it out until CheckboxListener is attached in
				// initializeControllers.
				enableGainSettingFromFieldbusChkbox.setSelected( false );
				enableGainSettingFromFieldbusChkbox.setText( "Gain adjustments are made from DeviceNet." );
				enableGainSettingFromFieldbusChkbox.setBounds( 12, 107, 277, 14 );
				enableGainSettingFromFieldbusChkbox.setEnabled( true );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return enableGainSettingFromFieldbusChkbox;
	}

	/**
	 * This method initializes forwardReverseActingRadioButtonGrp
	 *
	 * @return com.valsalor.gui.RadioButtonPanel
	 */
	private RadioButtonPanel getForwardReverseActingRadioButtonGrp() {
		if ( forwardReverseActingRadioButtonGrp == null ) {
			try {
				forwardReverseActingRadioButtonGrp = new RadioButtonPanel();
				forwardReverseActingRadioButtonGrp.setName( "ForwardReverseActingRadioButtonGrp" );
				// A new GridLayout() has one row and zero columns. Because a nonzero row count
				// takes precedence over the column count, the two buttons sit side by side, about
				// 90 px each in the 180-px panel.
				forwardReverseActingRadioButtonGrp.setLayout( getForwardReverseActingRadioButtonGrpGridLayout() );
				forwardReverseActingRadioButtonGrp.setBounds( 210, 0, 180, 22 );
				String[] radioButtonList = {"Forward", "Reverse"};
				forwardReverseActingRadioButtonGrp.setRadioButtonList( radioButtonList );
				// Index 1 is "Reverse". RadioButtonController in initialize pairs indexes with
				// values by position, so this default maps to "1".
				forwardReverseActingRadioButtonGrp.setSelectedIndex( 1 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return forwardReverseActingRadioButtonGrp;
	}

	/**
	 * This method creates the grid layout for forwardReverseActingRadioButtonGrp
	 *
	 * @return java.awt.GridLayout
	 */
	private GridLayout getForwardReverseActingRadioButtonGrpGridLayout() {
		// Makes a fresh layout on each call without caching it; only
		// getForwardReverseActingRadioButtonGrp calls it, once, when the panel is first created.
		GridLayout gridLayout = null;

		try {
			gridLayout = new GridLayout();
			gridLayout.setHgap( 0 );
			gridLayout.setColumns( 2 );
		} catch ( java.lang.Throwable e ) {
			handleException( e );
		}

		return gridLayout;
	}

	/**
	 * This method initializes fowardReverseActingLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getFowardReverseActingLbl() {
		if ( fowardReverseActingLbl == null ) {
			try {
				fowardReverseActingLbl = new JLabel();
				fowardReverseActingLbl.setName( "FowardReverseActingLbl" );
				fowardReverseActingLbl.setText( "Forward/Reverse Acting Control:" );
				fowardReverseActingLbl.setBounds( 12, 6, 196, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return fowardReverseActingLbl;
	}

	/**
	 * This method initializes mALbl1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getmALbl1() {
		if ( mALbl1 == null ) {
			try {
				mALbl1 = new JLabel();
				mALbl1.setName( "mALbl1" );
				mALbl1.setText( "mA" );
				// The unit labels sit at x=280, 5 px right of the text fields, which end at
				// 210+65=275.
				mALbl1.setBounds( 280, 31, 39, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return mALbl1;
	}

	/**
	 * This method initializes mALbl2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getmALbl2() {
		if ( mALbl2 == null ) {
			try {
				mALbl2 = new JLabel();
				mALbl2.setName( "mALbl2" );
				mALbl2.setText( "mA" );
				mALbl2.setBounds( 280, 56, 39, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return mALbl2;
	}

	/**
	 * This method initializes mALbl3
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getmALbl3() {
		if ( mALbl3 == null ) {
			try {
				mALbl3 = new JLabel();
				mALbl3.setName( "mALbl3" );
				mALbl3.setText( "mA" );
				mALbl3.setBounds( 280, 81, 39, 14 );
			} catch ( java.lang.Throwable e ) {
				handleException( e );
			}
		}
		return mALbl3;
	}
	
	private void handleException(Throwable exception) {
		//We should probably do something better with this exception ...
	}

	/**
	 * Constructor PPanel.
	 */
	public PPanel() {
		// Instance field initializers run after super() returns and before initialize(), so every
		// lazy getter starts from a null field.
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		try {
			setName( "PPanel" );
			// With no layout manager, the setBounds values in the getters are the only placement.
			// A height of 148 just fits the gain field's bottom edge at 128+20.
			setLayout( null );
			setSize( 400, 148 );
			// The component's name is passed as the add constraint. With the null layout it does
			// not affect placement.
			add( getFowardReverseActingLbl(), getFowardReverseActingLbl().getName() );
			add( getActuatorMinCurrentLbl(), getActuatorMinCurrentLbl().getName() );
			add( getForwardReverseActingRadioButtonGrp(), getForwardReverseActingRadioButtonGrp().getName() );
			add( getActuatorMinCurrentTxt(), getActuatorMinCurrentTxt().getName() );
			add( getmALbl1(), getmALbl1().getName() );
			add( getmALbl2(), getmALbl2().getName() );
			add( getActuatorMaxCurrentTxt(), getActuatorMaxCurrentTxt().getName() );
			add( getActuatorMaxCurrentLbl(), getActuatorMaxCurrentLbl().getName() );
			add( getActuatorNullCurrentLbl(), getActuatorNullCurrentLbl().getName() );
			add( getActuatorNullCurrentTxt(), getActuatorNullCurrentTxt().getName() );
			add( getmALbl3(), getmALbl3().getName() );
			add( getControllerPropGainLbl(), getControllerPropGainLbl().getName() );
			add( getControllerPropGainTxt(), getControllerPropGainTxt().getName() );
			add( getEnableGainSettingFromFieldbusChkbox(), getEnableGainSettingFromFieldbusChkbox().getName() );
		}
		catch (Throwable exc) {
			handleException(exc);
		}

		// Each controller binds a widget, and for text fields its label, to the named parameter.
		// Currents use two decimals and the gain uses three.
		addController( new TextFieldController( getActuatorMaxCurrentTxt(), getActuatorMaxCurrentLbl(), Constants.TWO_DECIMAL_FORMAT ), "_ServoParams._ActuatorMaximumCurrent", false );
		addController( new TextFieldController( getActuatorMinCurrentTxt(), getActuatorMinCurrentLbl(), Constants.TWO_DECIMAL_FORMAT ), "_ServoParams._ActuatorMinimumCurrent", false );
		addController( new TextFieldController( getActuatorNullCurrentTxt(), getActuatorNullCurrentLbl(), Constants.TWO_DECIMAL_FORMAT ), "_DriverParams._ActuatorNullCurrent", false );
		addController( new CheckBoxController( getEnableGainSettingFromFieldbusChkbox() ), "_ServiceParams._EnableGainSettingFromFieldbus", false );
		addController( new TextFieldController( getControllerPropGainTxt(), getControllerPropGainLbl(), Constants.THREE_DECIMAL_FORMAT ), "_ServoParams._ProportionalGain", false );
		// "0" and "1" line up by position with "Forward" and "Reverse" in the radio button list,
		// so Forward maps to "0".
		addController(new RadioButtonController(getForwardReverseActingRadioButtonGrp(), new String[] { "0", "1" }), "_ServoParams._ForwardReverse", false);
	}

	/**
	 * Must run after construction, because the controllers it activates are those added in
	 * initialize. A second call would attach a second CheckboxListener and replace both
	 * relationship fields.
	 */
	public void initializeControllers( Configuration configuration, ControllerWriteConstraintChangeListener listener ) throws InterruptedException {
		ParameterNamespace paramNamespace = configuration.getParameterNamespace();
		// Gain-field enabling reacts to the checkbox only from this point; before this, toggling
		// the box leaves the gain field as it is.
		getEnableGainSettingFromFieldbusChkbox().addChangeListener( new CheckboxListener() );
		_currentRangeRelationship = new CurrentRangeRelationship( paramNamespace );
		try {
			// The parameter array order is minimum, null, maximum. The relationship receives them
			// in that sequence, which matches the Min/Null/Max field order on screen.
			_actuatorCurrentParametersMonotoniclyIncreasingRelationship = new MonotoniclyIncreasingRelationship(
				new Parameter[] {
					paramNamespace.parameter( "_ServoParams._ActuatorMinimumCurrent" ),
					paramNamespace.parameter( "_DriverParams._ActuatorNullCurrent"  ),
					paramNamespace.parameter( "_ServoParams._ActuatorMaximumCurrent" ) },
				Constants.TWO_DECIMAL_FORMAT );
		} catch ( ParameterNotAvailableException e ) {
			// A missing parameter is rethrown unchecked with only its message, so the remaining
			// steps below never run and the panel's listeners stay unregistered.
			throw new RuntimeException( e.getMessage() );
		}

		// Value-change and write-constraint listeners are set before parametersAvailable, the last
		// step of initialization.
		addControllerValueChangeListener( configuration );
		setControllerWriteConstraintChangeListener( listener );
		parametersAvailable( paramNamespace );
	}

	/**
	 * True means gain is set from the fieldbus; setControllerPropGainEnable then disables the
	 * local gain field.
	 */
	public boolean isEnableRemoteGainSelected() {
		return getEnableGainSettingFromFieldbusChkbox().isSelected();
	}

	/**
	 * Main entrypoint - starts the part when it is run as an application
	 *
	 * @param args java.lang.String[]
	 */
	public static void main( java.lang.String[] args ) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PPanel aPPanel;
			aPPanel = new PPanel();
			frame.setContentPane( aPPanel );
			// The frame first takes the panel's size (400x148). The frame's insets are only known
			// once it is shown, so it is resized below.
			frame.setSize( aPPanel.getSize() );
			frame.addWindowListener(
				new java.awt.event.WindowAdapter() {
					public void windowClosing( java.awt.event.WindowEvent e ) {
						System.exit( 0 );
					};
				} );
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its decorations so the content area keeps the panel's full size.
			// For example, with insets of 30 top, 8 bottom and 4 on each side, the frame becomes
			// 408x186.
			frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom );
			frame.setVisible( true );
		} catch ( Throwable exception ) {
			System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
			exception.printStackTrace( System.out );
		}
	}

	public void setControllerPropGainEnable() {
		// Inverted on purpose: a selected checkbox, meaning gain comes from the fieldbus, disables
		// local gain editing.
		boolean enable = !isEnableRemoteGainSelected();
		getControllerPropGainLbl().setEnabled( enable );
		getControllerPropGainTxt().setEnabled( enable );
		// The background switches to the control colour so the disabled field looks read-only, and
		// back to the window colour when it is re-enabled.
		getControllerPropGainTxt().setBackground( enable ? SystemColor.window : SystemColor.control );
	}

	/**
	 * Widget fields are declared at the end but are populated only by their getters on first use.
	 */
	private JLabel  actuatorMaxCurrentLbl              = null;
	private JTextField actuatorMaxCurrentTxt              = null;
	private JLabel  actuatorMinCurrentLbl              = null;
	private JTextField actuatorMinCurrentTxt              = null;
	private JLabel  actuatorNullCurrentLbl             = null;
	private JTextField actuatorNullCurrentTxt             = null;
	private JLabel  controllerPropGainLbl              = null;
	private JTextField controllerPropGainTxt              = null;
	private JLabel  fowardReverseActingLbl             = null;
	private JLabel  mALbl1                             = null;
	private JLabel  mALbl2                             = null;
	private JLabel  mALbl3                             = null;
	private RadioButtonPanel forwardReverseActingRadioButtonGrp = null;
	private GridLayout forwardReverseActingRadioButtonGrpGridLayout = null;
	private JCheckBox enableGainSettingFromFieldbusChkbox     = null;
}
