/*
 * Lays out a 340 by 193 verification form: two manual setpoint panels under a "Demand (%)"
 * heading, a position display, and a read-only actuator current row at the bottom. As on the pages
 * that contain it, each child is built once by a lazy getter and added under its name with
 * absolute bounds. After layout, initialize joins the two setpoint radio buttons in one
 * ButtonGroup and registers a LabelController for the current labels under the key
 * "_ActuatorCurrent". It also builds a PositionPanelController around the position display and
 * registers the panel for parameter communication status changes. A write-constraint listener
 * given to this panel goes to the superclass and to both setpoint panels.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class VerificationPanel extends PanelWithControllers
{
	private PositionPanel ivjPositionPanel = null;
	private JLabel ivjActCurrentIdLbl = null;
	private JLabel ivjActCurrentLbl = null;
	private JLabel ivjActCurrentMaLbl = null;
	private JLabel ivjDemandLbl = null;
	private JSeparator ivjSeparator1 = null;
	private JSeparator ivjSeparator2 = null;
	/**
	 * The two setpoint panels are built separately but share _buttonGroup, so selecting one radio
	 * button clears the other.
	 */
	private ManualSetpointPanel ivjManualSetpoint1Panel = null;
	private ManualSetpointPanel ivjManualSetpoint2Panel = null;
	/**
	 * Created in initialize around the position panel; it stays null if that setup is interrupted.
	 */
	private PositionPanelController _positionPanelController;
	private javax.swing.ButtonGroup _buttonGroup;
	private com.valsalor.gui.controllers.LabelController _actCurrentCtrlr;


	public VerificationPanel()
	{
		super();
		initialize();
	}


	/**
	 * Return the ActCurrentIdLbl property value.
	 * @return JLabel
	 */
	private JLabel getActCurrentIdLbl()
	{
		// Lazily created on the first call. initialize calls this getter several times, and the
		// LabelController is given this same instance.
		if (ivjActCurrentIdLbl == null)
		{
			try
			{
				ivjActCurrentIdLbl = new JLabel();
				ivjActCurrentIdLbl.setName("ActCurrentIdLbl");
				ivjActCurrentIdLbl.setText("Actuator Current:");
				// The label starts at x 50, level with the position panel's left edge. The row's y
				// of 177 plus its height of 16 ends at 193, the bottom edge of this panel.
				ivjActCurrentIdLbl.setBounds(50, 177, 100, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjActCurrentIdLbl;
	}


	/**
	 * Return the ActCurrentLbl property value.
	 * @return JLabel
	 */
	private JLabel getActCurrentLbl()
	{
		if (ivjActCurrentLbl == null)
		{
			try
			{
				ivjActCurrentLbl = new JLabel();
				ivjActCurrentLbl.setName("ActCurrentLbl");
				ivjActCurrentLbl.setText("0");
				ivjActCurrentLbl.setBounds(214, 177, 55, 16);
				// The label spans x 214 to 269 and starts as "0". Right alignment keeps the number
				// close to the "mA" unit label at x 275.
				ivjActCurrentLbl.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjActCurrentLbl;
	}


	/**
	 * Return the ActCurrentMaLbl property value.
	 * @return JLabel
	 */
	private JLabel getActCurrentMaLbl()
	{
		if (ivjActCurrentMaLbl == null)
		{
			try
			{
				ivjActCurrentMaLbl = new JLabel();
				ivjActCurrentMaLbl.setName("ActCurrentMaLbl");
				ivjActCurrentMaLbl.setText("mA");
				ivjActCurrentMaLbl.setBounds(275, 177, 21, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjActCurrentMaLbl;
	}


	/**
	 * Return the DemandLbl property value.
	 * @return JLabel
	 */
	private JLabel getDemandLbl()
	{
		if (ivjDemandLbl == null)
		{
			try
			{
				ivjDemandLbl = new JLabel();
				ivjDemandLbl.setName("DemandLbl");
				ivjDemandLbl.setText("Demand (%)");
				// The heading is 73 pixels wide, and Separator1 begins at x 76 on the same line,
				// drawing a rule out to the right edge.
				ivjDemandLbl.setBounds(0, 0, 73, 16);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjDemandLbl;
	}


	/**
	 * Return the ManualSetpoint1Panel property value.
	 * @return ManualSetpointPanel
	 */
	private ManualSetpointPanel getManualSetpoint1Panel()
	{
		if (ivjManualSetpoint1Panel == null)
		{
			try
			{
				ivjManualSetpoint1Panel = new ManualSetpointPanel();
				ivjManualSetpoint1Panel.setName("ManualSetpoint1Panel");
				// The setpoint panels sit side by side at x 33 and x 186, both at y 25. Only the
				// location is set, so each panel's size comes from ManualSetpointPanel itself.
				ivjManualSetpoint1Panel.setLocation(33, 25);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjManualSetpoint1Panel;
	}


	/**
	 * Return the ManualSetpoint2Panel property value.
	 * @return ManualSetpointPanel
	 */
	private ManualSetpointPanel getManualSetpoint2Panel()
	{
		if (ivjManualSetpoint2Panel == null)
		{
			try
			{
				ivjManualSetpoint2Panel = new ManualSetpointPanel();
				ivjManualSetpoint2Panel.setName("ManualSetpoint2Panel");
				ivjManualSetpoint2Panel.setLocation(186, 25);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjManualSetpoint2Panel;
	}


	/**
	 * Return the PositionPanel property value.
	 * @return PositionPanel
	 */
	private PositionPanel getPositionPanel()
	{
		if (ivjPositionPanel == null)
		{
			try
			{
				ivjPositionPanel = new PositionPanel();
				ivjPositionPanel.setName("PositionPanel");
				ivjPositionPanel.setLocation(50, 102);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjPositionPanel;
	}


	/**
	 * Return the Separator1 property value.
	 * @return JSeparator
	 */
	private JSeparator getSeparator1()
	{
		if (ivjSeparator1 == null)
		{
			try
			{
				ivjSeparator1 = new JSeparator();
				ivjSeparator1.setName("Separator1");
				ivjSeparator1.setBounds(76, 7, 264, 2);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjSeparator1;
	}


	/**
	 * Return the Separator2 property value.
	 * @return JSeparator
	 */
	private JSeparator getSeparator2()
	{
		if (ivjSeparator2 == null)
		{
			try
			{
				ivjSeparator2 = new JSeparator();
				ivjSeparator2.setName("Separator2");
				// This full-width rule at y 93 separates the setpoint row from the position and
				// current area below, which starts at y 102.
				ivjSeparator2.setBounds(0, 93, 340, 2);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjSeparator2;
	}


	/**
	 * Called when building the panel throws; the exception is ignored.
	 * @param exception the exception that was thrown
	 */
	private void handleException(java.lang.Throwable exception) {}


	/** Initializes the panel, its components and controllers */
	private void initialize()
	{
		try
		{
			setName("VerificationPanel");
			setLayout(null);
			// The height of 193 is the bottom of the actuator current row. PropVerificationPanel
			// places this panel at y 100 of its 330-pixel page.
			setSize(340, 193);
			add(getDemandLbl(), getDemandLbl().getName());
			add(getSeparator1(), getSeparator1().getName());
			add(getSeparator2(), getSeparator2().getName());
			add(getActCurrentIdLbl(), getActCurrentIdLbl().getName());
			add(getActCurrentLbl(), getActCurrentLbl().getName());
			add(getActCurrentMaLbl(), getActCurrentMaLbl().getName());
			add(getPositionPanel(), getPositionPanel().getName());
			add(getManualSetpoint1Panel(), getManualSetpoint1Panel().getName());
			add(getManualSetpoint2Panel(), getManualSetpoint2Panel().getName());
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
		}
		// This runs after the layout block, outside its try. ButtonGroup makes the two setpoint
		// radio buttons mutually exclusive.
		_buttonGroup = new ButtonGroup();
		_buttonGroup.add(getManualSetpoint1Panel().getRadioButton());
		_buttonGroup.add(getManualSetpoint2Panel().getRadioButton());
	
		// add a controller for the actuator current label
		addController(new LabelController(getActCurrentLbl(),
			getActCurrentIdLbl(), getActCurrentMaLbl(), Constants.TWO_DECIMAL_FORMAT),
			"_ActuatorCurrent", true);
	
		// The controller is created before the listener registration. If creating it is
		// interrupted, the registration is skipped as well and _positionPanelController stays
		// null. The panel passes itself as the listener, so its inherited type serves as a
		// parameter communication status listener.
		try
		{
			// wire up the PositionPanel controller
			_positionPanelController = new PositionPanelController(getPositionPanel());
			// add self as listener for parameter communication
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		}
		catch (InterruptedException e)
		{
			// interrupted while setting up; the panel is left without these listeners
		}
	}


	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			/* Create the panel. */
			JFrame frame = new JFrame();
			VerificationPanel aVerificationPanel;
			aVerificationPanel = new VerificationPanel();
			frame.setContentPane(aVerificationPanel);
			// The frame first takes the panel size, with no room yet for its borders.
			frame.setSize(aVerificationPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are known only after show, so the frame grows by them to keep a 340 by 193
			// content area. With insets of 4, 4, 30 and 4 the frame becomes 348 by 227.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}


	/**
	 * Sets the controller write constraint change listener for this panel
	 * and passes it on to both manual setpoint panels.
	 * @param listener com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener
	 */
	public void setControllerWriteConstraintChangeListener(com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener)
	{
		// The superclass handles the listener for this panel, and then each setpoint panel gets
		// the same instance. The position panel and its PositionPanelController are not given it
		// here.
		super.setControllerWriteConstraintChangeListener(listener);
		getManualSetpoint1Panel().setControllerWriteConstraintChangeListener(listener);
		getManualSetpoint2Panel().setControllerWriteConstraintChangeListener(listener);
	}
}
