/*
 * Builds a fixed-layout Swing panel with two areas split by a vertical separator. The left area
 * holds one swappable tuning panel, which starts as a placeholder reading "Unknown Configuration".
 * The right area holds a demand panel and three read-only rows for position, actuator current and
 * current demand, each bound to a named parameter through a LabelController. Each widget is
 * created lazily by its getter and configured once, then added in initialize. A
 * DynamicsPanelController is given this panel and the candidate tuning panels, and switchTunePanel
 * swaps which panel fills the left area.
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
import javax.swing.SwingConstants;

public class Spc3DynamicsPanel extends PanelWithControllers implements TunePanelSwitcher
{
	/**
	 * Created in initialize to drive the demand panel; it is not read again in this class.
	 */
	private DemandPanelController	_demandPanelController;
	/**
	 * Created in initialize; setControllerWriteConstraintChangeListener forwards to it, so that
	 * method relies on the constructor having reached this assignment.
	 */
	private DynamicsPanelController	_dynamicsPanelController;
	/**
	 * The panel now shown in the left area; switchTunePanel reads its bounds so each replacement
	 * lands in the same place.
	 */
	private JPanel					_currentPanel;

	/**
	 * Lazily built widgets; each is null until its getter first runs and is reused on every later
	 * call.
	 */
	private JPanel					defaultTunePanel		= null;
	private JSeparator				jSeparator2				= null;
	private DemandPanel				demandPanel				= null;
	private JLabel					positionIdLbl			= null;
	private JLabel					actuatorCurrentDmdIdLbl	= null;
	private JLabel					actuatorCurrentDmdLbl	= null;
	private JLabel					actuatorCurrentDmdMaLbl	= null;
	private JLabel					actuatorCurrentIdLbl	= null;
	private JLabel					actuatorCurrentLbl		= null;
	private JLabel					actuatorCurrentMaLbl	= null;
	private JLabel					positionLbl				= null;
	private JLabel					positionPercentLbl		= null;
	private JLabel					waitingLbl				= null;

	public Spc3DynamicsPanel() throws InterruptedException
	{
		super();
		initialize();
	}

	/**
	 * This method initializes actuatorCurrentDmdIdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentDmdIdLbl()
	{
		// The null check makes the setup run once, so the repeated getter calls in initialize all
		// return the same label.
		if (actuatorCurrentDmdIdLbl == null)
		{
			try
			{
				actuatorCurrentDmdIdLbl = new JLabel();
				actuatorCurrentDmdIdLbl.setName("ActuatorCurrentDmdIdLbl");
				actuatorCurrentDmdIdLbl.setText("Actuator Current Demand:");
				// Label column at x=362; rows step down by 25 pixels: position at y=94, current at
				// 119, demand at 144.
				actuatorCurrentDmdIdLbl.setBounds(362, 144, 145, 16);
				actuatorCurrentDmdIdLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				// handleException has an empty body, so a failure here is dropped and the getter
				// returns whatever the field holds.
				handleException(exception);
			}
		}
		return actuatorCurrentDmdIdLbl;
	}

	/**
	 * This method initializes actuatorCurrentDmdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentDmdLbl()
	{
		if (actuatorCurrentDmdLbl == null)
		{
			try
			{
				actuatorCurrentDmdLbl = new JLabel();
				actuatorCurrentDmdLbl.setName("ActuatorCurrentDmdLbl");
				// "?" is shown until the bound controller writes a value.
				actuatorCurrentDmdLbl.setText("?");
				// Value column at x=526, 55 wide and right-aligned, so numbers line up against the
				// unit column at x=587.
				actuatorCurrentDmdLbl.setBounds(526, 144, 55, 16);
				actuatorCurrentDmdLbl.setEnabled(false);
				actuatorCurrentDmdLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorCurrentDmdLbl;
	}

	/**
	 * This method initializes actuatorCurrentDmdMaLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentDmdMaLbl()
	{
		if (actuatorCurrentDmdMaLbl == null)
		{
			try
			{
				actuatorCurrentDmdMaLbl = new JLabel();
				actuatorCurrentDmdMaLbl.setName("ActuatorCurrentDmdMaLbl");
				actuatorCurrentDmdMaLbl.setText("mA");
				// Unit text sits at x=587, just right of the value column, which ends at
				// 526+55=581.
				actuatorCurrentDmdMaLbl.setBounds(587, 144, 25, 16);
				actuatorCurrentDmdMaLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorCurrentDmdMaLbl;
	}

	/**
	 * This method initializes actuatorCurrentIdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentIdLbl()
	{
		if (actuatorCurrentIdLbl == null)
		{
			try
			{
				actuatorCurrentIdLbl = new JLabel();
				actuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
				actuatorCurrentIdLbl.setText("Actuator Current:");
				actuatorCurrentIdLbl.setBounds(362, 119, 145, 16);
				actuatorCurrentIdLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorCurrentIdLbl;
	}

	/**
	 * This method initializes actuatorCurrentLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentLbl()
	{
		if (actuatorCurrentLbl == null)
		{
			try
			{
				actuatorCurrentLbl = new JLabel();
				actuatorCurrentLbl.setName("ActuatorCurrentLbl");
				actuatorCurrentLbl.setText("?");
				// Same row layout as the demand value but one row higher, at y=119.
				actuatorCurrentLbl.setBounds(526, 119, 55, 16);
				actuatorCurrentLbl.setEnabled(false);
				actuatorCurrentLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorCurrentLbl;
	}

	/**
	 * This method initializes actuatorCurrentMaLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getActuatorCurrentMaLbl()
	{
		if (actuatorCurrentMaLbl == null)
		{
			try
			{
				actuatorCurrentMaLbl = new JLabel();
				actuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
				actuatorCurrentMaLbl.setText("mA");
				actuatorCurrentMaLbl.setBounds(587, 119, 25, 16);
				actuatorCurrentMaLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return actuatorCurrentMaLbl;
	}

	/**
	 * This method initializes defaultTunePanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getDefaultTunePanel()
	{
		if (defaultTunePanel == null)
		{
			try
			{
				defaultTunePanel = new JPanel();
				defaultTunePanel.setName("DefaultTunePanel");
				// A null layout means children are placed only by setBounds, as the waiting label
				// is.
				defaultTunePanel.setLayout(null);
				// These bounds are taken over by each tuning panel put in by switchTunePanel.
				defaultTunePanel.setBounds(12, 12, 312, 294);
				// The call back into this getter returns at once, since the field was set above,
				// so there is no recursion.
				getDefaultTunePanel().add(getWaitingLbl(), getWaitingLbl().getName());
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return defaultTunePanel;
	}

	/**
	 * This method initializes demandPanel
	 *
	 * @return com.valsalor.snowman.gui.DemandPanel
	 */
	private DemandPanel getDemandPanel()
	{
		if (demandPanel == null)
		{
			try
			{
				demandPanel = new DemandPanel();
				demandPanel.setName("DemandPanel");
				// Sits above the three value rows, spanning y=44 to 85.
				demandPanel.setBounds(362, 44, 284, 41);
				// Unlike the labels, the demand panel starts enabled.
				demandPanel.setEnabled(true);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return demandPanel;
	}

	/**
	 * This method initializes jSeparator2
	 *
	 * @return javax.swing.JSeparator
	 */
	private JSeparator getJSeparator2()
	{
		if (jSeparator2 == null)
		{
			try
			{
				jSeparator2 = new JSeparator();
				jSeparator2.setName("JSeparator2");
				// A 2-pixel vertical line at x=336 divides the left area (ending at 12+312=324)
				// from the right column (starting at 362).
				jSeparator2.setBounds(336, 5, 2, 310);
				jSeparator2.setOrientation(SwingConstants.VERTICAL);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return jSeparator2;
	}

	/**
	 * This method initializes positionIdLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getPositionIdLbl()
	{
		if (positionIdLbl == null)
		{
			try
			{
				positionIdLbl = new JLabel();
				positionIdLbl.setName("PositionIdLbl");
				positionIdLbl.setText("Position:");
				positionIdLbl.setBounds(362, 94, 56, 16);
				// Labels start disabled; their LabelController is given each row's label, value
				// and unit together.
				positionIdLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return positionIdLbl;
	}

	/**
	 * This method initializes positionLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getPositionLbl()
	{
		if (positionLbl == null)
		{
			try
			{
				positionLbl = new JLabel();
				positionLbl.setName("PositionLbl");
				positionLbl.setText("?");
				positionLbl.setBounds(526, 94, 55, 16);
				positionLbl.setEnabled(false);
				positionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return positionLbl;
	}

	/**
	 * This method initializes positionPercentLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getPositionPercentLbl()
	{
		if (positionPercentLbl == null)
		{
			try
			{
				positionPercentLbl = new JLabel();
				positionPercentLbl.setName("PositionPercentLbl");
				positionPercentLbl.setText("%");
				positionPercentLbl.setBounds(587, 94, 19, 16);
				positionPercentLbl.setEnabled(false);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return positionPercentLbl;
	}

	/**
	 * This method initializes waitingLbl
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getWaitingLbl()
	{
		if (waitingLbl == null)
		{
			try
			{
				waitingLbl = new JLabel();
				waitingLbl.setName("WaitingLbl");
				waitingLbl.setText("Unknown Configuration");
				// Placed roughly in the middle of the 312×294 default panel.
				waitingLbl.setBounds(89, 139, 133, 16);
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}
		return waitingLbl;
	}

	/**
	 * This method handles exceptions from GUI methods
	 *
	 * @param exception
	 *            The exception thrown
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * This method initializes this
	 */
	private void initialize() throws InterruptedException
	{
		try
		{
			// Widgets are added before the controllers are created, so the labels already exist
			// when controllers bind to them.
			setName("DynamicsPanel");
			setLayout(null);
			setSize(674, 320);
			// The name string is passed as the add constraint; the layout is null, so the name
			// plays no part in positioning.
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
		catch (Throwable exception)
		{
			handleException(exception);
		}

		// The default panel is the first one shown; switchTunePanel later copies its bounds onto
		// the panel it puts in.
		_currentPanel = getDefaultTunePanel();

		// Binds the demand row to the "_FinalCurrentDemand" parameter, formatted with two
		// decimals, and registers it with this panel.
		addController(new LabelController(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdIdLbl(),
				getActuatorCurrentDmdMaLbl(), Constants.TWO_DECIMAL_FORMAT), "_FinalCurrentDemand", true);
		addController(new LabelController(getActuatorCurrentLbl(), getActuatorCurrentIdLbl(), getActuatorCurrentMaLbl(),
				Constants.TWO_DECIMAL_FORMAT), "_ActuatorCurrent", true);
		addController(new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(),
				Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);

		try
		{
			// If construction is interrupted, the catch below skips the statements that remain, so
			// the later controller and the listener are not set up.
			_demandPanelController = new DemandPanelController(getDemandPanel());
			// The default panel comes first in the array, followed by the specific tuning panels
			// created here.
			_dynamicsPanelController = new DynamicsPanelController(this, new JPanel[] { getDefaultTunePanel(),
					new Spc3TuneProportionalPanel(), new TunePPanel(), new Spc3TunePIPanel(), new Spc3TunePILagPanel(),
					new Spc3TunePILeadLagPanel() });
			// Registers this panel with the application singleton for parameter communication
			// status changes.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{
		}

	}

	@Override
	public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener)
	{
		super.setControllerWriteConstraintChangeListener(listener);
		// Passes the same listener to the dynamics controller, so write constraints reach the
		// tuning panels as well as this panel's controllers.
		_dynamicsPanelController.setControllerWriteConstraintChangeListener(listener);
	}

	@Override
	public void switchTunePanel(JPanel tunePanel)
	{
		// Read before removal so the new panel fills exactly the area the old one held.
		Rectangle rectangle = _currentPanel.getBounds();
		remove(_currentPanel);
		_currentPanel = tunePanel;
		_currentPanel.setBounds(rectangle);
		add(_currentPanel);
		// After children are removed and added, revalidate and repaint make the visible panel
		// update to show the new one.
		revalidate();
		repaint();
	}

}
