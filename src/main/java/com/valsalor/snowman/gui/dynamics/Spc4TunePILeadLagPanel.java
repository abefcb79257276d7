/*
 * Builds a fixed-layout Swing tuning form and binds each of its text fields to a named parameter.
 * The form has rows for proportional gain, integral gain, lag time constant, lead/lag ratio and
 * dither current, plus a nested wind-up threshold panel. Each widget is created lazily by its own
 * getter and cached in a field, so initialize can call a getter twice and still get one instance.
 * initialize places the widgets, registers one SavedTextFieldController per field under a
 * parameter path, then creates a TunePanelController and subscribes the panel to communication
 * status changes, while setGainAdjustmentVisibility swaps the two gain rows for a CANopen notice.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Spc4TunePILeadLagPanel extends PanelWithControllers implements TunePanel {

	private TunePanelController _tunePanelController;
	/**
	 * Every component field starts null, and its getter relies on that null test to build and
	 * configure it once; assigning one of these fields anywhere else would skip the getter's
	 * setup.
	 */
	private JLabel ditherCurrentLbl = null;
	private JTextField ditherCurrentTxt = null;
	private JLabel lagTimeConstantLbl = null;
	private JTextField lagTimeConstantTxt = null;
	private JLabel leadLagRatioLbl = null;
	private JTextField leadLagRatioTxt = null;
	private JLabel ditherCurrentMaLbl = null;
	private JLabel lagTimeConstantMsecLbl = null;
	private JLabel controllerPropGainLbl = null;
	private JTextField controllerPropGainTxt = null;
	private JLabel controllerIntegralGainLbl = null;
	private JTextField controllerIntegralGainTxt = null;
	private JLabel fieldbusGainAdjustmentLbl = null;
	private WindUpThresholdPanel windUpThresholdPanel = null;

	public Spc4TunePILeadLagPanel() {
		super();
		initialize();
	}

	/**
	 * Return the ControllerIntegralGainLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getControllerIntegralGainLbl() {
		// The first call builds and configures the label and later calls return the cached object.
		// Any exception inside the try goes to handleException, which discards it, so the label
		// keeps whatever setup ran before the failure.
		if (controllerIntegralGainLbl == null) {
			try {
				controllerIntegralGainLbl = new javax.swing.JLabel();
				controllerIntegralGainLbl.setName("ControllerIntegralGainLbl");
				controllerIntegralGainLbl.setText("Controller Integral Gain:");
				// Bounds are absolute because initialize sets a null layout. Labels sit at x 12
				// and each row is 25 pixels below the previous one: proportional gain at 32,
				// integral gain at 57, lag at 82, lead/lag at 107 and dither at 132.
				controllerIntegralGainLbl.setBounds(12, 57, 149, 14);
				controllerIntegralGainLbl.setEnabled(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return controllerIntegralGainLbl;
	}

	/**
	 * Return the ControllerIntegralGainTxt property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getControllerIntegralGainTxt() {
		if (controllerIntegralGainTxt == null) {
			try {
				controllerIntegralGainTxt = new javax.swing.JTextField();
				controllerIntegralGainTxt.setName("ControllerIntegralGainTxt");
				controllerIntegralGainTxt.setBackground(java.awt.SystemColor.control);
				// Each text field is a 65 by 20 box at x 222. Its y of 54 is 3 above the label's
				// 57, so both centres fall at 64 (54 + 10 and 57 + 7) and the label text lines up
				// with the field.
				controllerIntegralGainTxt.setBounds(222, 54, 65, 20);
				controllerIntegralGainTxt.setEnabled(true);
				controllerIntegralGainTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return controllerIntegralGainTxt;
	}

	/**
	 * Return the ControllerPropGainLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getControllerPropGainLbl() {
		if (controllerPropGainLbl == null) {
			try {
				controllerPropGainLbl = new javax.swing.JLabel();
				controllerPropGainLbl.setName("ControllerPropGainLbl");
				controllerPropGainLbl.setText("Controller Proportional Gain:");
				controllerPropGainLbl.setBounds(12, 32, 178, 14);
				controllerPropGainLbl.setEnabled(true);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return controllerPropGainLbl;
	}

	/**
	 * Return the ControllerPropGainTxt property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getControllerPropGainTxt() {
		if (controllerPropGainTxt == null) {
			try {
				controllerPropGainTxt = new javax.swing.JTextField();
				controllerPropGainTxt.setName("ControllerPropGainTxt");
				controllerPropGainTxt.setBackground(java.awt.SystemColor.control);
				controllerPropGainTxt.setBounds(222, 29, 65, 20);
				controllerPropGainTxt.setEnabled(true);
				controllerPropGainTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return controllerPropGainTxt;
	}

	/**
	 * Return the FieldbusGainAdjustmentLbl property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getFieldbusGainAdjustmentLbl() {
		if (fieldbusGainAdjustmentLbl == null) {
			try {
				fieldbusGainAdjustmentLbl = new javax.swing.JLabel();
				fieldbusGainAdjustmentLbl.setName("FieldbusGainAdjustmentLbl");
				fieldbusGainAdjustmentLbl.setText("Gain adjustments are made from CANopen.");
				// The notice shares the proportional gain label's y of 32, so it fills that row
				// when setGainAdjustmentVisibility hides the gain rows. It starts hidden because
				// Swing components are visible by default, which means the gain rows are showing.
				fieldbusGainAdjustmentLbl.setBounds(12, 32, 258, 16);
				fieldbusGainAdjustmentLbl.setVisible(false);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return fieldbusGainAdjustmentLbl;
	}

	private JLabel getDitherCurrentLbl() {
		if (ditherCurrentLbl == null) {
			try {
				ditherCurrentLbl = new javax.swing.JLabel();
				ditherCurrentLbl.setName("DitherCurrentLbl");
				ditherCurrentLbl.setText("Dither Current:");
				ditherCurrentLbl.setBounds(12, 132, 95, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return ditherCurrentLbl;
	}

	private JLabel getDitherCurrentMaLbl() {
		if (ditherCurrentMaLbl == null) {
			try {
				ditherCurrentMaLbl = new javax.swing.JLabel();
				ditherCurrentMaLbl.setName("DitherCurrentMaLbl");
				ditherCurrentMaLbl.setText("mA");
				// Unit labels start at x 292, which is the text field's right edge (222 + 65 =
				// 287) plus a 5 pixel gap.
				ditherCurrentMaLbl.setBounds(292, 132, 25, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return ditherCurrentMaLbl;
	}

	private JTextField getDitherCurrentTxt() {
		if (ditherCurrentTxt == null) {
			try {
				ditherCurrentTxt = new javax.swing.JTextField();
				ditherCurrentTxt.setName("DitherCurrentTxt");
				ditherCurrentTxt.setBackground(java.awt.SystemColor.control);
				ditherCurrentTxt.setBounds(222, 129, 65, 20);
				ditherCurrentTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return ditherCurrentTxt;
	}

	private JLabel getLagTimeConstantLbl() {
		if (lagTimeConstantLbl == null) {
			try {
				lagTimeConstantLbl = new javax.swing.JLabel();
				lagTimeConstantLbl.setName("LagTimeConstantLbl");
				lagTimeConstantLbl.setText("Lag Time Constant:");
				lagTimeConstantLbl.setBounds(12, 82, 123, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return lagTimeConstantLbl;
	}

	private JLabel getLagTimeConstantMsecLbl() {
		if (lagTimeConstantMsecLbl == null) {
			try {
				lagTimeConstantMsecLbl = new javax.swing.JLabel();
				lagTimeConstantMsecLbl.setName("LagTimeConstantMsecLbl");
				lagTimeConstantMsecLbl.setText("ms");
				lagTimeConstantMsecLbl.setBounds(292, 82, 34, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return lagTimeConstantMsecLbl;
	}

	private JTextField getLagTimeConstantTxt() {
		if (lagTimeConstantTxt == null) {
			try {
				lagTimeConstantTxt = new javax.swing.JTextField();
				lagTimeConstantTxt.setName("LagTimeConstantTxt");
				lagTimeConstantTxt.setBackground(java.awt.SystemColor.control);
				lagTimeConstantTxt.setBounds(222, 79, 65, 20);
				lagTimeConstantTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return lagTimeConstantTxt;
	}

	private JLabel getLeadLagRatioLbl() {
		if (leadLagRatioLbl == null) {
			try {
				leadLagRatioLbl = new javax.swing.JLabel();
				leadLagRatioLbl.setName("LeadLagRatioLbl");
				leadLagRatioLbl.setText("Lead/Lag Ratio:");
				leadLagRatioLbl.setBounds(12, 107, 99, 14);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return leadLagRatioLbl;
	}

	private JTextField getLeadLagRatioTxt() {
		if (leadLagRatioTxt == null) {
			try {
				leadLagRatioTxt = new javax.swing.JTextField();
				leadLagRatioTxt.setName("LeadLagRatioTxt");
				leadLagRatioTxt.setBackground(java.awt.SystemColor.control);
				leadLagRatioTxt.setBounds(222, 104, 65, 20);
				leadLagRatioTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return leadLagRatioTxt;
	}

	/**
	 * addSubPanel runs inside the null test, so the sub-panel is registered with the parent class
	 * only on the first call, even though initialize calls this getter twice.
	 */
	private WindUpThresholdPanel getWindUpThresholdPanel() {
		if (windUpThresholdPanel == null) {
			try {
				windUpThresholdPanel = new WindUpThresholdPanel();
				windUpThresholdPanel.setName("WindUpThresholdPanel");
				// A y of 155 puts the sub-panel below the dither row, whose text field spans 129
				// to 149.
				windUpThresholdPanel.setLocation(12, 155);
				addSubPanel(windUpThresholdPanel);
			} catch (Throwable exception) {
				handleException(exception);
			}
		};
		return windUpThresholdPanel;
	}

	/**
	 * Exceptions raised while building the components are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Widgets are built and added inside one try, and the controllers are registered outside it. A
	 * failure while adding therefore still leaves every controller registered, because each getter
	 * builds its widget on demand.
	 */
	private void initialize() {
		try {
			setName("TunePILeadLagPanel");
			// With no layout manager, setBounds is the only placement and the name passed as the
			// add constraint has no effect on position. The 332 by 250 size is what main copies to
			// its frame.
			setLayout(null);
			setSize(332, 250);
			// Each getter is called twice on this line; the second call returns the instance
			// cached by the first.
			add(getControllerPropGainTxt(), getControllerPropGainTxt().getName());
			add(getControllerPropGainLbl(), getControllerPropGainLbl().getName());
			add(getControllerIntegralGainTxt(), getControllerIntegralGainTxt().getName());
			add(getControllerIntegralGainLbl(), getControllerIntegralGainLbl().getName());
			add(getLagTimeConstantTxt(), getLagTimeConstantTxt().getName());
			add(getLagTimeConstantLbl(), getLagTimeConstantLbl().getName());
			add(getLagTimeConstantMsecLbl(), getLagTimeConstantMsecLbl().getName());
			add(getLeadLagRatioTxt(), getLeadLagRatioTxt().getName());
			add(getLeadLagRatioLbl(), getLeadLagRatioLbl().getName());
			add(getDitherCurrentTxt(), getDitherCurrentTxt().getName());
			add(getDitherCurrentLbl(), getDitherCurrentLbl().getName());
			add(getDitherCurrentMaLbl(), getDitherCurrentMaLbl().getName());
			add(getFieldbusGainAdjustmentLbl(), getFieldbusGainAdjustmentLbl().getName());
			add(getWindUpThresholdPanel(), getWindUpThresholdPanel().getName());
		} catch (Throwable exception) {
			handleException(exception);
		}

		// Each controller binds a text field and its label to a dotted parameter path, and dither
		// current and lag time also pass their unit label. The gains and the lag and lead/lag
		// values use THREE_DECIMAL_FORMAT with 5, while dither current uses TWO_DECIMAL_FORMAT
		// with 2. Integral gain is registered before proportional gain, which is the reverse of
		// their on-screen order.
		addController(new SavedTextFieldController(getControllerIntegralGainTxt(), getControllerIntegralGainLbl(), Constants.THREE_DECIMAL_FORMAT, 
				 5), "_ServoParams._IntegralGain", true);
		
		addController(new SavedTextFieldController(getControllerPropGainTxt(), getControllerPropGainLbl(), Constants.THREE_DECIMAL_FORMAT, 
				5), "_ServoParams._ProportionalGain", true);
		
		addController(new SavedTextFieldController(getDitherCurrentTxt(), getDitherCurrentLbl(), getDitherCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DitherCurrent", true);

		addController(new SavedTextFieldController(getLagTimeConstantTxt(), getLagTimeConstantLbl(), getLagTimeConstantMsecLbl(), Constants.THREE_DECIMAL_FORMAT, 
				 5), "_ServoParams._LagTimeConstant", true);
		
		addController(new SavedTextFieldController(getLeadLagRatioTxt(), getLeadLagRatioLbl(), Constants.THREE_DECIMAL_FORMAT, 
				 5), "_ServoParams._LeadLagRatio", true);
		
		// This runs after all controllers are registered. If the TunePanelController constructor
		// throws InterruptedException, the exception is swallowed, the field stays null and the
		// panel is never added as a status listener.
		try {
			_tunePanelController = new TunePanelController(this);
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Main method for testing.
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		// Stand-alone harness that shows the panel in its own frame and exits the JVM when the
		// window is closed.
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			Spc4TunePILeadLagPanel aSpc4TunePILeadLagPanel;
			aSpc4TunePILeadLagPanel = new Spc4TunePILeadLagPanel();
			frame.setContentPane(aSpc4TunePILeadLagPanel);
			frame.setSize(aSpc4TunePILeadLagPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The frame is shown first so that getInsets returns real border sizes. The frame is
			// then grown by those insets so its content area keeps the panel's 332 by 250: for
			// example, insets of 30 top and 8 on the other sides give 348 by 288.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Passing true shows both gain labels and fields and hides the CANopen notice. Passing false
	 * hides them and shows the notice at y 32 in their place. Dither, lag, lead/lag, the wind-up
	 * panel and the controllers are left unchanged.
	 */
	public void setGainAdjustmentVisibility(boolean isVisible) {
		getControllerIntegralGainLbl().setVisible(isVisible);
		getControllerIntegralGainTxt().setVisible(isVisible);
		getControllerPropGainLbl().setVisible(isVisible);
		getControllerPropGainTxt().setVisible(isVisible);
		getFieldbusGainAdjustmentLbl().setVisible(!isVisible);
	}
}
