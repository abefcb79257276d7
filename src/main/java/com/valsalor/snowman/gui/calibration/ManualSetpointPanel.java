package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Small 120x54 panel with a radio button and a text field for a manual setpoint. Their behaviour
 * and write constraints are handled by ManualSetpointPanelController.
 */
public class ManualSetpointPanel extends PanelWithControllers {
	private ManualSetpointPanelController _manualSetpointPanelController;
	private JRadioButton ivjSetpointRadio = null;
	private JTextField ivjSetpointTxt = null;

	/**
	 *  Constructor for the ManualSetpointPanel object
	 */
	public ManualSetpointPanel() {
		super();
		initialize();
	}


	/**
	 *  Gets the RadioButton property (javax.swing.JRadioButton) value.
	 *
	 *@return    The RadioButton value
	 */
	public JRadioButton getRadioButton() {
		// Public access to the same cached radio button that this panel holds.
		return getSetpointRadio();
	}


	/**
	 *  Gets the SetpointRadio property (javax.swing.JRadioButton) value.
	 *
	 *@return    The SetpointRadio value
	 */
	private JRadioButton getSetpointRadio() {
		if (ivjSetpointRadio == null) {
			try {
				ivjSetpointRadio = new javax.swing.JRadioButton();
				ivjSetpointRadio.setName("SetpointRadio");
				// The radio button starts selected.
				ivjSetpointRadio.setSelected(true);
				ivjSetpointRadio.setOpaque(false);
				ivjSetpointRadio.setText("Use this setpoint");
				ivjSetpointRadio.setBounds(4, 1, 114, 24);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetpointRadio;
	}


	/**
	 *  Gets the SetpointTxt property (javax.swing.JTextField) value.
	 *
	 *@return    The SetpointTxt value
	 */
	private JTextField getSetpointTxt() {
		if (ivjSetpointTxt == null) {
			try {
				ivjSetpointTxt = new javax.swing.JTextField();
				ivjSetpointTxt.setName("SetpointTxt");
				ivjSetpointTxt.setText("");
				ivjSetpointTxt.setBounds(35, 28, 50, 20);
				ivjSetpointTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetpointTxt;
	}


	/**
	 *  Called whenever building a part throws an exception; the exception is ignored.
	 *
	 *@param  exception  the exception
	 */
	private void handleException(Throwable exception) {
	}


	/**
	 *  Builds the panel and its setpoint controller.
	 */
	private void initialize() {
		try {
			setName("ManualSetpointPanel");
			setLayout(null);
			setBackground(new java.awt.Color(175, 175, 175));
			setSize(120, 54);
			add(getSetpointRadio(), getSetpointRadio().getName());
			add(getSetpointTxt(), getSetpointTxt().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This sits outside the try, so it always runs and replaces the grey set earlier with the
		// application's title colour.
		setBackground(Application.getTitleColor());
		try {
			// The controller needs both parts to exist already. If construction is interrupted,
			// the exception is swallowed and the field stays null.
			_manualSetpointPanelController =
			new ManualSetpointPanelController(getSetpointTxt(), getSetpointRadio());
		}
		catch (InterruptedException e) {
		}
	}


	/**
	 *  The main entry point for the application.
	 *
	 *@param  args  The command line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();

			ManualSetpointPanel aManualSetpointPanel;
			aManualSetpointPanel = new ManualSetpointPanel();
			frame.setContentPane(aManualSetpointPanel);
			frame.setSize(aManualSetpointPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}


	/**
	 *  Passes the listener on to the setpoint controller.
	 *
	 *@param  listener  The new controllerWriteConstraintChangeListener value
	 */
	@Override
	public void setControllerWriteConstraintChangeListener(
			ControllerWriteConstraintChangeListener listener) {
		// Needs the controller created in initialize(). If that field is null, this call throws
		// NullPointerException.
		_manualSetpointPanelController.setControllerWriteConstraintChangeListener(listener);
	}
}
