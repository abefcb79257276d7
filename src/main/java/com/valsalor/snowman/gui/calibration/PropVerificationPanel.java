/*
 * Builds a fixed-layout calibration page of 340 by 330 pixels with a title bar, a read-only
 * instruction text and a nested VerificationPanel below them. The constructor runs initialize,
 * which gets each child through a lazy getter and adds it under its own name. Each getter creates
 * and configures its component on the first call and returns the cached instance after that. A
 * write-constraint listener handed to this page goes only to the nested VerificationPanel, which
 * holds the controls. The main method opens the page on its own in a frame for viewing.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.PanelWithControllers;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class PropVerificationPanel extends PanelWithControllers
{
	private VerificationPanel ivjVerificationPanel = null;
	private JTextArea ivjDescriptionTextArea = null;
	private JLabel ivjTitleLbl = null;


	public PropVerificationPanel()
	{
		super();
		initialize();
	}


	/**
	 * Return the DescriptionTextArea property value.
	 * @return JTextArea
	 */
	private JTextArea getDescriptionTextArea()
	{
		// The null check makes creation happen once, so the two getter calls in each add in
		// initialize yield one component. If the JTextArea constructor itself throws, the field
		// stays null and the add that uses it fails in turn.
		if (ivjDescriptionTextArea == null)
		{
			try
			{
				ivjDescriptionTextArea = new JTextArea();
				ivjDescriptionTextArea.setName("DescriptionTextArea");
				ivjDescriptionTextArea.setLineWrap(true);
				ivjDescriptionTextArea.setOpaque(false);
				ivjDescriptionTextArea.setWrapStyleWord(true);
				ivjDescriptionTextArea.setText("Use the Position Demand Setpoints below to set the desired position.");
				ivjDescriptionTextArea.setBackground(java.awt.Color.lightGray);
				ivjDescriptionTextArea.setFont(new java.awt.Font("dialog", 0, 12));
				// With a null layout these bounds are absolute: the text fills y 35 to 94, between
				// the 24-pixel title and the verification panel that starts at y 100.
				ivjDescriptionTextArea.setBounds(0, 35, 340, 59);
				ivjDescriptionTextArea.setEditable(false);
				ivjDescriptionTextArea.setSelectedTextColor(java.awt.Color.black);
				ivjDescriptionTextArea.setSelectionColor(new java.awt.Color(190,190,190));
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjDescriptionTextArea;
	}


	/**
	 * Return the TitleLbl property value.
	 * @return JLabel
	 */
	private JLabel getTitleLbl()
	{
		if (ivjTitleLbl == null)
		{
			try
			{
				ivjTitleLbl = new JLabel();
				ivjTitleLbl.setName("TitleLbl");
				ivjTitleLbl.setOpaque(true);
				ivjTitleLbl.setText("Calibration Verification");
				ivjTitleLbl.setBackground(new java.awt.Color(170,170,170));
				ivjTitleLbl.setFont(new java.awt.Font("dialog", 0, 14));
				ivjTitleLbl.setBounds(0, 0, 340, 24);
				ivjTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
				// The title colour from Application is set last, so it replaces the grey given a
				// few lines above.
				ivjTitleLbl.setBackground(Application.getTitleColor());
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjTitleLbl;
	}


	/**
	 * Return the VerificationPanel property value.
	 * @return VerificationPanel
	 */
	private VerificationPanel getVerificationPanel()
	{
		if (ivjVerificationPanel == null)
		{
			try
			{
				ivjVerificationPanel = new VerificationPanel();
				ivjVerificationPanel.setName("VerificationPanel");
				// Only the location is set here, and the size comes from VerificationPanel itself.
				// That panel sizes itself to 340 by 193, so it spans y 100 to 293 of this
				// 330-pixel page.
				ivjVerificationPanel.setLocation(0, 100);
			}
			catch (java.lang.Throwable e)
			{
				handleException(e);
			}
		}
		return ivjVerificationPanel;
	}


	/**
	 * Called when building the panel throws; the exception is ignored.
	 * @param exception the exception that was thrown
	 */
	private void handleException(java.lang.Throwable exception) {}


	/** Initializes the panel and its components */
	private void initialize()
	{
		try
		{
			setName("PropVerificationPanel");
			// Under a null layout every child keeps the bounds its getter gave it, and nothing is
			// resized when the page is. If one add throws, the adds after it are skipped and
			// handleException drops the exception.
			setLayout(null);
			setSize(340, 330);
			add(getDescriptionTextArea(), getDescriptionTextArea().getName());
			add(getTitleLbl(), getTitleLbl().getName());
			add(getVerificationPanel(), getVerificationPanel().getName());
		}
		catch (java.lang.Throwable e)
		{
			handleException(e);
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
			PropVerificationPanel aPropVerificationPanel;
			aPropVerificationPanel = new PropVerificationPanel();
			frame.setContentPane(aPropVerificationPanel);
			// At this point the frame only takes the panel size, with no room yet for its borders.
			frame.setSize(aPropVerificationPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are read after show because the frame knows its border sizes only once it is
			// displayable. Adding them makes the content area match the panel: insets of 4, 4, 30
			// and 4 turn 340 by 330 into 348 by 364.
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
	 * Passes the controller write constraint change listener on to the verification panel.
	 * @param listener com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener
	 */
	public void setControllerWriteConstraintChangeListener(com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener)
	{
		// The superclass method is not called, so only the nested verification panel, and through
		// it its setpoint panels, receives the listener. The same instance is passed on unchanged.
		getVerificationPanel().setControllerWriteConstraintChangeListener(listener);
	}
}
