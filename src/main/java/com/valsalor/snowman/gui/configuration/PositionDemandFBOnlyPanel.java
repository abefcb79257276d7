/*
 * Builds a fixed-layout Swing configuration page holding one group panel with a single
 * fault-latching check box, and binds that box through a controller to a named configuration
 * parameter. The constructor runs initialize, which builds the components through lazy getters and
 * then registers the controller. A caller must then call initializeControllers with a
 * Configuration to attach the controller and pass it the parameter namespace; main shows the panel
 * alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

class PositionDemandFBOnlyPanel extends PanelWithControllers implements ConfigurationPanel
{
	private javax.swing.JPanel ivjFieldbusPanel = null;
	private javax.swing.JCheckBox ivjPosDemandFaultLatchingChkBox = null;

	public PositionDemandFBOnlyPanel()
	{
		initialize();
	}

	private javax.swing.JPanel getFieldbusPanel()
	{
		if (ivjFieldbusPanel == null)
		{
			try
			{
				ivjFieldbusPanel = new javax.swing.JPanel();
				ivjFieldbusPanel.setName("FieldbusPanel");
				ivjFieldbusPanel.setLayout(null);
				// With a null layout the group occupies 400x140 at (12,28) of the outer panel, and
				// its check box is placed at (12,32) inside the group.
				ivjFieldbusPanel.setBounds(12, 28, 400, 140);
				getFieldbusPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjFieldbusPanel;
	}

	private javax.swing.JCheckBox getPosDemandFaultLatchingChkBox()
	{
		if (ivjPosDemandFaultLatchingChkBox == null)
		{
			try
			{
				ivjPosDemandFaultLatchingChkBox = new javax.swing.JCheckBox();
				ivjPosDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
				// The box starts checked.
				ivjPosDemandFaultLatchingChkBox.setSelected(true);
				ivjPosDemandFaultLatchingChkBox.setText("Latch position demand faults");
				ivjPosDemandFaultLatchingChkBox.setBounds(12, 32, 217, 14);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPosDemandFaultLatchingChkBox;
	}

	private void handleException(java.lang.Throwable exception)
	{
	}

	private void initialize()
	{
		try
		{
			setName("ConfigPositionDemandPanel");
			setLayout(null);
			setSize(424, 450);
			add(getFieldbusPanel(), getFieldbusPanel().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// Registered after the layout try block; the getter returns the cached box, so the
		// controller binds to the instance already placed in the group.
		addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
				"_AlarmShutdownParams._PositionDemandFaultPersistence", false);
	}

	public void initializeControllers(Configuration configuration,
			ControllerWriteConstraintChangeListener listener) throws java.lang.InterruptedException
	{
		// The configuration serves both as the receiver of controller value changes and as the
		// source of the parameter namespace handed to the controller.
		addControllerValueChangeListener(configuration);
		setControllerWriteConstraintChangeListener(listener);
		parametersAvailable(configuration.getParameterNamespace());
	}

	public static void main(java.lang.String[] args)
	{
		try
		{
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PositionDemandFBOnlyPanel aPositionDemandFBOnlyPanel;
			aPositionDemandFBOnlyPanel = new PositionDemandFBOnlyPanel();
			frame.setContentPane(aPositionDemandFBOnlyPanel);
			frame.setSize(aPositionDemandFBOnlyPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are read only after the frame is shown, since a frame not yet displayable
			// reports zero insets, so the frame grows by the border size once it is on screen.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
