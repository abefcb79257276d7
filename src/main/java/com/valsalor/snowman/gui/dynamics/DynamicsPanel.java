/*
 * Builds a fixed-layout dynamics page with two areas. The left area holds one tune panel at a
 * time, and the right area shows a demand panel plus position, actuator current and current demand
 * readouts. Each readout row is a caption, value and unit label, bound through a LabelController
 * to a named parameter. A DynamicsPanelController decides which tune panel fills the left area and
 * calls back into switchTunePanel. That panel starts as a default panel showing only an "Unknown
 * Configuration" label. Every child widget is created lazily by its own getter and cached in an
 * ivj field, so repeated getter calls return the same instance.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.gui.DemandPanel;
import com.valsalor.snowman.gui.DemandPanelController;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class DynamicsPanel extends PanelWithControllers implements TunePanelSwitcher {
	/**
	 * Held so the demand panel's controller stays reachable for the life of the page.
	 */
	private DemandPanelController _demandPanelController;

    /**
     * Created in initialize; setControllerWriteConstraintChangeListener forwards to it.
     */
    private DynamicsPanelController _dynamicsPanelController;

	/**
	 * The tune panel now in the left area, whose bounds switchTunePanel reuses for each
	 * replacement.
	 */
	private JPanel _currentPanel;

	private JPanel ivjDefaultTunePanel = null;

	private JSeparator ivjJSeparator2 = null;

	private DemandPanel ivjDemandPanel = null;

	private JLabel ivjPositionIdLbl = null;

	private JLabel ivjActuatorCurrentDmdIdLbl = null;

	private JLabel ivjActuatorCurrentDmdLbl = null;

	private JLabel ivjActuatorCurrentDmdMaLbl = null;

	private JLabel ivjActuatorCurrentIdLbl = null;

	private JLabel ivjActuatorCurrentLbl = null;

	private JLabel ivjActuatorCurrentMaLbl = null;

	private JLabel ivjPositionLbl = null;

	private JLabel ivjPositionPercentLbl = null;

    private JLabel ivjWaitingLbl = null;

	public DynamicsPanel() throws InterruptedException {
		super();
		initialize();
	}

	private JLabel getActuatorCurrentDmdIdLbl() {
        if (ivjActuatorCurrentDmdIdLbl == null) {
            try {
                ivjActuatorCurrentDmdIdLbl = new JLabel();
                ivjActuatorCurrentDmdIdLbl.setName("ActuatorCurrentDmdIdLbl");
                ivjActuatorCurrentDmdIdLbl.setText("Actuator Current Demand:");
                // The layout is null, so these bounds place the label directly: the current demand
                // row is at y 144, below the actuator current row at 119 and the position row at
                // 94.
                ivjActuatorCurrentDmdIdLbl.setBounds(362, 144, 145, 16);
                ivjActuatorCurrentDmdIdLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentDmdIdLbl;
    }

	private JLabel getActuatorCurrentDmdLbl() {
        if (ivjActuatorCurrentDmdLbl == null) {
            try {
                ivjActuatorCurrentDmdLbl = new JLabel();
                ivjActuatorCurrentDmdLbl.setName("ActuatorCurrentDmdLbl");
                ivjActuatorCurrentDmdLbl.setText("?");
                // Values sit at x 526 and are right-aligned in a 55 pixel box, so numbers line up
                // against the unit labels at x 587.
                ivjActuatorCurrentDmdLbl.setBounds(526, 144, 55, 16);
                ivjActuatorCurrentDmdLbl.setEnabled(false);
                ivjActuatorCurrentDmdLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentDmdLbl;
    }

	private JLabel getActuatorCurrentDmdMaLbl() {
        if (ivjActuatorCurrentDmdMaLbl == null) {
            try {
                ivjActuatorCurrentDmdMaLbl = new JLabel();
                ivjActuatorCurrentDmdMaLbl.setName("ActuatorCurrentDmdMaLbl");
                ivjActuatorCurrentDmdMaLbl.setText("mA");
                ivjActuatorCurrentDmdMaLbl.setBounds(587, 144, 25, 16);
                ivjActuatorCurrentDmdMaLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentDmdMaLbl;
    }

	private JLabel getActuatorCurrentIdLbl() {
        if (ivjActuatorCurrentIdLbl == null) {
            try {
                ivjActuatorCurrentIdLbl = new JLabel();
                ivjActuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
                ivjActuatorCurrentIdLbl.setText("Actuator Current:");
                ivjActuatorCurrentIdLbl.setBounds(362, 119, 145, 16);
                ivjActuatorCurrentIdLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentIdLbl;
    }

	private JLabel getActuatorCurrentLbl() {
        if (ivjActuatorCurrentLbl == null) {
            try {
                ivjActuatorCurrentLbl = new JLabel();
                ivjActuatorCurrentLbl.setName("ActuatorCurrentLbl");
                ivjActuatorCurrentLbl.setText("?");
                ivjActuatorCurrentLbl.setBounds(526, 119, 55, 16);
                ivjActuatorCurrentLbl.setEnabled(false);
                ivjActuatorCurrentLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentLbl;
    }

	private JLabel getActuatorCurrentMaLbl() {
        if (ivjActuatorCurrentMaLbl == null) {
            try {
                ivjActuatorCurrentMaLbl = new JLabel();
                ivjActuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
                ivjActuatorCurrentMaLbl.setText("mA");
                ivjActuatorCurrentMaLbl.setBounds(587, 119, 25, 16);
                ivjActuatorCurrentMaLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActuatorCurrentMaLbl;
    }

	private JPanel getDefaultTunePanel() {
        if (ivjDefaultTunePanel == null) {
            try {
                ivjDefaultTunePanel = new JPanel();
                ivjDefaultTunePanel.setName("DefaultTunePanel");
                // The null layout places the waiting label by absolute bounds relative to this
                // panel.
                ivjDefaultTunePanel.setLayout(null);
                // These bounds define the left-area slot, 312 by 294 at 12,12, that every later
                // tune panel inherits through switchTunePanel.
                ivjDefaultTunePanel.setBounds(12, 12, 312, 294);
                // The field is already assigned above, so this inner getDefaultTunePanel call
                // returns the same panel and does not recurse.
                getDefaultTunePanel().add(getWaitingLbl(), getWaitingLbl().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDefaultTunePanel;
    }

	private DemandPanel getDemandPanel() {
        if (ivjDemandPanel == null) {
            try {
                ivjDemandPanel = new DemandPanel();
                ivjDemandPanel.setName("DemandPanel");
                // The demand panel sits above the readout rows in the right column, starting at
                // the same x of 362.
                ivjDemandPanel.setBounds(362, 44, 284, 41);
                ivjDemandPanel.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDemandPanel;
    }

	private JSeparator getJSeparator2() {
        if (ivjJSeparator2 == null) {
            try {
                ivjJSeparator2 = new JSeparator();
                ivjJSeparator2.setName("JSeparator2");
                // The vertical separator at x 336 divides the 324 pixel wide tune area on the left
                // from the readouts on the right.
                ivjJSeparator2.setBounds(336, 5, 2, 310);
                ivjJSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJSeparator2;
    }

	private JLabel getPositionIdLbl() {
        if (ivjPositionIdLbl == null) {
            try {
                ivjPositionIdLbl = new JLabel();
                ivjPositionIdLbl.setName("PositionIdLbl");
                ivjPositionIdLbl.setText("Position:");
                ivjPositionIdLbl.setBounds(362, 94, 56, 16);
                ivjPositionIdLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionIdLbl;
    }

	private JLabel getPositionLbl() {
        if (ivjPositionLbl == null) {
            try {
                ivjPositionLbl = new JLabel();
                ivjPositionLbl.setName("PositionLbl");
                ivjPositionLbl.setText("?");
                ivjPositionLbl.setBounds(526, 94, 55, 16);
                ivjPositionLbl.setEnabled(false);
                ivjPositionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionLbl;
    }

	private JLabel getPositionPercentLbl() {
        if (ivjPositionPercentLbl == null) {
            try {
                ivjPositionPercentLbl = new JLabel();
                ivjPositionPercentLbl.setName("PositionPercentLbl");
                ivjPositionPercentLbl.setText("%");
                ivjPositionPercentLbl.setBounds(587, 94, 19, 16);
                ivjPositionPercentLbl.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPositionPercentLbl;
    }

	private JLabel getWaitingLbl() {
        if (ivjWaitingLbl == null) {
            try {
                ivjWaitingLbl = new JLabel();
                ivjWaitingLbl.setName("WaitingLbl");
                // Shown inside the default tune panel until the controller type selects another
                // panel.
                ivjWaitingLbl.setText("Unknown Configuration");
                ivjWaitingLbl.setBounds(89, 139, 133, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWaitingLbl;
    }

	/**
	 * Receives every throwable caught by the getters and by initialize; its body is empty, so
	 * construction carries on after any such throwable.
	 */
	private void handleException(Throwable exception) {
    }

	private void initialize() throws InterruptedException {
		try {
			setName("DynamicsPanel");
			setLayout(null);
			// The panel is 674 by 320, with children placed by absolute bounds because the layout
			// is null.
			setSize(674, 320);
			add(getJSeparator2(), getJSeparator2().getName());
			add(getDemandPanel(), getDemandPanel().getName());
			add(getActuatorCurrentIdLbl(), getActuatorCurrentIdLbl().getName());
			add(getActuatorCurrentLbl(), getActuatorCurrentLbl().getName());
			add(getActuatorCurrentMaLbl(), getActuatorCurrentMaLbl().getName());
			add(getActuatorCurrentDmdMaLbl(), getActuatorCurrentDmdMaLbl().getName());
			add(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdLbl().getName());
			add(getActuatorCurrentDmdIdLbl(), getActuatorCurrentDmdIdLbl().getName());
			add(getPositionIdLbl(), getPositionIdLbl().getName());
			add(getPositionLbl(), getPositionLbl().getName());
			add(getPositionPercentLbl(), getPositionPercentLbl().getName());
			add(getDefaultTunePanel(), getDefaultTunePanel().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Set after the default panel has been added, so the first switchTunePanel call removes
		// that panel and takes its bounds.
		_currentPanel = getDefaultTunePanel();
		// Each controller ties a value, caption and unit label to one named parameter and formats
		// the value with two decimals.
		addController(new LabelController(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdIdLbl(),
		                                  getActuatorCurrentDmdMaLbl(), Constants.TWO_DECIMAL_FORMAT),
		              "_FinalCurrentDemand", true);
		addController(new LabelController(getActuatorCurrentLbl(), getActuatorCurrentIdLbl(),
		                                  getActuatorCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT),
		              "_ActuatorCurrent", true);
		addController(new LabelController(getPositionLbl(), getPositionIdLbl(),
		                                  getPositionPercentLbl(), Constants.TWO_DECIMAL_FORMAT),
		              "_PositionFeedback", true);
		try {
			_demandPanelController = new DemandPanelController(getDemandPanel());
			// The array order matters: DynamicsPanelController indexes it by the controller type
			// value, so 0 shows the default panel, 1 the proportional panel and 5 the PI lead-lag
			// panel.
			_dynamicsPanelController = new DynamicsPanelController(this,
			                                                       new JPanel[] {
			                                                                     getDefaultTunePanel(),
			                                                                     new TuneProportionalPanel(),
			                                                                     new TunePPanel(), new TunePIPanel(),
			                                                                     new TunePILagPanel(),
			                                                                     new TunePILeadLagPanel()
			                                                       });
			final Application application = Application.getSingleton();
			application.addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e) {
			// An interruption in any of these constructors ends initialization here, before this
			// panel registers for communication status.
			return;
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DynamicsPanel aDynamicsPanel = new com.valsalor.snowman.gui.dynamics.DynamicsPanel();
            frame.setContentPane(aDynamicsPanel);
            // The frame first gets the panel's own size; the next lines then grow it so the insets
            // do not eat into the content area.
            frame.setSize(aDynamicsPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            // Insets are read after the frame is shown, once it is displayable. For example,
            // insets of 30 at the top and 8 on the other sides turn 674 by 320 into 690 by 358.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            // The stack trace goes to standard output, while the message above goes to standard
            // error.
            exception.printStackTrace(System.out);
        }
    }

    public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener) {
        super.setControllerWriteConstraintChangeListener(listener);
        // The tune panels get the same listener through the controller, so their write constraint
        // changes reach it too.
        _dynamicsPanelController.setControllerWriteConstraintChangeListener(listener);
    }

	public void switchTunePanel(JPanel tunePanel) {
		// The outgoing panel's bounds are taken before it is removed, so every tune panel fills
		// exactly the same slot.
		final Rectangle rectangle = _currentPanel.getBounds();
		remove(_currentPanel);
		_currentPanel = tunePanel;
		tunePanel.setBounds(rectangle);
		add(_currentPanel);
		// revalidate and repaint are needed because children are swapped after the panel may
		// already be on screen.
		revalidate();
		repaint();
	}
}
