/*
 * Builds a Swing panel for configuring how position demand faults are handled, with
 * fixed-coordinate layout, and binds its three inputs to named configuration parameters through
 * controllers from the base class. Each child component is created lazily by its getter and cached
 * in a field, and the constructor's call to initialize builds them all and registers the
 * controllers. initializeControllers must then be given a Configuration to attach listeners and
 * announce the available parameters. A listener on the fault response buttons disables the fault
 * value row while "Shutdown" is selected.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class Spc6PositionDemandFBOnlyPanel extends PanelWithControllers implements ConfigurationPanel {
	

	/**
	 * Holds every control. Placed at (12, 28) inside the 424x450 outer panel, so child bounds are
	 * relative to this panel.
	 */
	private JPanel fieldbusPanel = null;

	private JCheckBox posDemandFaultLatchingChkBox = null;

	private JLabel positionDemandFaultResponseLabel = null;

	private RadioButtonPanel positionDemandFaultResponseRadioButtonPanel = null;

	private JLabel positionDemandFaultValueLbl = null;


	private RadioButtonPanel positionDemandFaultValueRadioButtonGrp = null;

	private GridLayout positionDemandFaultValueRadioButtonGrpGridLayout = null;

	public Spc6PositionDemandFBOnlyPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes fieldbusPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFieldbusPanel() {
		// Getters build their component on the first call only and return the cached instance
		// after that, so repeated calls from add and from initialize share one component.
		if (fieldbusPanel == null) {
			try {

				fieldbusPanel = new JPanel();
				fieldbusPanel.setName("FieldbusPanel");
				// A null layout makes each child's setBounds call its final position. Labels sit
				// at x=12 and button groups at x=214, in rows at y=32 and y=57, with the checkbox
				// below at y=82.
				fieldbusPanel.setLayout(null);
				fieldbusPanel.setBounds(12, 28, 400, 140);
				// Each child is added under its own name as the constraint, which is ignored under
				// the null layout.
				fieldbusPanel.add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
				fieldbusPanel.add(getPositionDemandFaultResponseLabel(), getPositionDemandFaultResponseLabel().getName());
				fieldbusPanel.add(getPositionDemandFaultResponseRadioButtonPanel(), getPositionDemandFaultResponseRadioButtonPanel().getName());
				fieldbusPanel.add(getPositionDemandFaultValueRadioButtonGrp(), getPositionDemandFaultValueRadioButtonGrp().getName());
				fieldbusPanel.add(getPositionDemandFaultValueLbl(), getPositionDemandFaultValueLbl().getName());
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return fieldbusPanel;
	}

	/**
	 * This method initializes posDemandFaultLatchingChkBox	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getPosDemandFaultLatchingChkBox() {
		if (posDemandFaultLatchingChkBox == null) {
			try {

				posDemandFaultLatchingChkBox = new JCheckBox();
				posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
				// Starts checked. The value shown once parameters are loaded comes from the
				// controller bound in initialize.
				posDemandFaultLatchingChkBox.setSelected(true);
				posDemandFaultLatchingChkBox.setText("Latch position demand faults");
				posDemandFaultLatchingChkBox.setBounds(12, 82, 211, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return posDemandFaultLatchingChkBox;
	}

	/**
	 * This method initializes positionDemandFaultResponseLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPositionDemandFaultResponseLabel() {
		if (positionDemandFaultResponseLabel == null) {
			try {

				positionDemandFaultResponseLabel = new JLabel();
				positionDemandFaultResponseLabel.setName("PositionDemandFaultResponseLabel");
				positionDemandFaultResponseLabel.setText("Position Demand Fault Response:");
				positionDemandFaultResponseLabel.setBounds(12, 32, 190, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return positionDemandFaultResponseLabel;
	}

	/**
	 * This method initializes positionDemandFaultResponseRadioButtonPanel	
	 * 	
	 * @return com.valsalor.gui.RadioButtonPanel	
	 */
	private RadioButtonPanel getPositionDemandFaultResponseRadioButtonPanel() {
		if (positionDemandFaultResponseRadioButtonPanel == null) {
			try {

				positionDemandFaultResponseRadioButtonPanel = new RadioButtonPanel();
				positionDemandFaultResponseRadioButtonPanel.setName("PositionDemandFaultResponseRadioButtonPanel");
				positionDemandFaultResponseRadioButtonPanel.setLayout(new GridLayout());
				positionDemandFaultResponseRadioButtonPanel.setBounds(214, 32, 160, 20);
				// Option order matters: PositionDemandFaultResponseShutdownSelected reads
				// component 0 as the "Shutdown" button.
				String[] radioButtonList = {"Shutdown","Alarm"};
				positionDemandFaultResponseRadioButtonPanel.setRadioButtonList(radioButtonList);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return positionDemandFaultResponseRadioButtonPanel;
	}


	/**
	 * This method initializes positionDemandFaultValueLbl	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getPositionDemandFaultValueLbl() {
		if (positionDemandFaultValueLbl == null) {
			try {

				positionDemandFaultValueLbl = new JLabel();
				positionDemandFaultValueLbl.setName("PositionDemandFaultValueLbl");
				positionDemandFaultValueLbl.setText("Position Demand Fault Value:");
				positionDemandFaultValueLbl.setBounds(12, 57, 190, 20);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return positionDemandFaultValueLbl;
	}

	/**
	 * This method initializes positionDemandFaultValueRadioButtonGrp	
	 * 	
	 * @return com.valsalor.gui.RadioButtonPanel	
	 */
	private RadioButtonPanel getPositionDemandFaultValueRadioButtonGrp() {
		if (positionDemandFaultValueRadioButtonGrp == null) {
			try {

				positionDemandFaultValueRadioButtonGrp = new RadioButtonPanel();
				positionDemandFaultValueRadioButtonGrp.setName("PositionDemandFaultValueRadioButtonGrp");
				positionDemandFaultValueRadioButtonGrp.setLayout(getPositionDemandFaultValueRadioButtonGrpGridLayout());
				positionDemandFaultValueRadioButtonGrp.setBounds(214, 57, 160, 22);
				// The two options are listed in the same order as the values "0" and "1" given to
				// this group's controller in initialize.
				String[] radioButtonList = {"0%","100%"};
				positionDemandFaultValueRadioButtonGrp.setRadioButtonList(radioButtonList);
			} catch (Throwable exception) {
				handleException(exception);
			}
		}
		return positionDemandFaultValueRadioButtonGrp;
	}
	/**
	 * This method initializes positionDemandFaultValueRadioButtonGrpGridLayout	
	 * 	
	 * @return java.awt.GridLayout	
	 */
	private GridLayout getPositionDemandFaultValueRadioButtonGrpGridLayout() {
		// This local shadows the field of the same name, so each call builds a fresh two-column
		// grid. That places "0%" and "100%" side by side.
		GridLayout positionDemandFaultValueRadioButtonGrpGridLayout = null;
		try {

			positionDemandFaultValueRadioButtonGrpGridLayout = new GridLayout();
			positionDemandFaultValueRadioButtonGrpGridLayout.setColumns(2);
		} catch (Throwable exception) {
			handleException(exception);
		}
		return positionDemandFaultValueRadioButtonGrpGridLayout;
	}

	/**
	 * Has an empty body, so any Throwable caught by the builders is discarded. A getter whose
	 * build failed returns whatever its field held when the failure happened.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Lays out the panel and binds its controls to the configuration parameters.
	 */

	private void initialize() {
		try {

			setName("ConfigPositionDemandPanel");
			// The outer panel also uses absolute positioning. It holds only the fieldbus panel.
			setLayout(null);
			setSize(424, 450);
			add(getFieldbusPanel(), getFieldbusPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}
		// Binds the checkbox to the fault persistence parameter. The controllers are registered
		// after the try block, so they are still added if the layout steps throw.
		addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true), "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
		// The values "1.0" and "0.0" are listed in the same order as the buttons "Shutdown" and
		// "Alarm". The chosen response is stored in the position demand rate parameter.
		addController(new RadioButtonController(getPositionDemandFaultResponseRadioButtonPanel(), new String[]{"1.0","0.0"}), "_DemandParams._PositionDemandRate", false);
		// Binds the "0%" and "100%" buttons to the fault value parameter, using the values "0" and
		// "1".
		addController(new RadioButtonController(getPositionDemandFaultValueRadioButtonGrp(), new String[]{"0","1"}), "_DemandAdditionalParams._PositionDemandFaultValue", false);

	}

	@Override
	public void initializeControllers(Configuration config, ControllerWriteConstraintChangeListener changeListener) throws InterruptedException {



		// The listener is attached before parametersAvailable is called. Any later change to the
		// response selection, including one made while loading, updates the enabled state of the
		// fault value row. Each call to this method adds one more listener.
		getPositionDemandFaultResponseRadioButtonPanel().addChangeListener(new RadioButtonListener());
		addControllerValueChangeListener(config);
		setControllerWriteConstraintChangeListener(changeListener);
		// Runs last, after the value-change and write-constraint listeners are in place.
		parametersAvailable(config.getParameterNamespace());
	}
	public boolean PositionDemandFaultResponseShutdownSelected() {

		// Reads the field directly. The constructor has already built it, and the first child is
		// cast to JRadioButton. The result is true only while "Shutdown" is the selected response.
		JRadioButton shutdownRadioButton =(JRadioButton)this.positionDemandFaultResponseRadioButtonPanel.getComponent(0);
		return shutdownRadioButton.isSelected();

	}


	/**
	 * Reacts to any state change on the response buttons by recomputing whether the fault value
	 * row is enabled.
	 */
	class RadioButtonListener implements javax.swing.event.ChangeListener {
		@Override
		public void stateChanged(javax.swing.event.ChangeEvent e) {
			setControllerPositionDemandFaultValueEnable();
		}
	}

	public void setControllerPositionDemandFaultValueEnable() {
		// Selecting "Shutdown" gives enable=false, which greys out the fault value label and its
		// buttons. Selecting "Alarm" enables them again.
		boolean enable = !PositionDemandFaultResponseShutdownSelected();
		getPositionDemandFaultValueLbl().setEnabled(enable);
		getPositionDemandFaultValueRadioButtonGrp().setEnabled(enable);	

	}



	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows a panel in a frame for standalone viewing. Any Throwable is printed rather than
		// rethrown.
		try {
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			javax.swing.JFrame frame = new javax.swing.JFrame();
			com.valsalor.snowman.gui.configuration.PositionDemandFBOnlyPanel aPositionDemandFBOnlyPanel;
			aPositionDemandFBOnlyPanel = new com.valsalor.snowman.gui.configuration.PositionDemandFBOnlyPanel();
			frame.setContentPane(aPositionDemandFBOnlyPanel);
			frame.setSize(aPositionDemandFBOnlyPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame was first sized to the panel alone. Once it is showing, its insets are
			// known, and the border widths are added so the panel's full 424x450 area stays
			// visible.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

}
