/*
 * Builds a fixed-layout 340 by 330 calibration page that only shows a title bar and a read-only
 * note that the settings are kept only if Finish is clicked. The constructor calls initialize,
 * which gets each of the two components through a lazy getter. Each getter creates and configures
 * its component on the first call and reuses it afterwards. No controllers are added here, so a
 * write-constraint listener given to this page is accepted and dropped. The main method opens the
 * page on its own in a frame for viewing.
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

public class SaveSettingsPanel extends PanelWithControllers
{
	private JTextArea ivjDescriptionTextArea = null;
	private JLabel ivjTitleLbl = null;


	public SaveSettingsPanel()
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
		// Creation runs only once; the second getter call that initialize makes on the same line
		// returns this same instance.
		if (ivjDescriptionTextArea == null)
		{
			try
			{
				ivjDescriptionTextArea = new JTextArea();
				ivjDescriptionTextArea.setName("DescriptionTextArea");
				ivjDescriptionTextArea.setLineWrap(true);
				ivjDescriptionTextArea.setToolTipText("");
				ivjDescriptionTextArea.setOpaque(false);
				ivjDescriptionTextArea.setWrapStyleWord(true);
				// The trailing newline leaves one empty line after the message in the wrapped
				// text.
				ivjDescriptionTextArea.setText("Click Finish to save the calibration settings permanently. Otherwise, the calibration settings will be lost.\n");
				ivjDescriptionTextArea.setBackground(java.awt.Color.lightGray);
				ivjDescriptionTextArea.setFont(new java.awt.Font("dialog", 0, 12));
				// The area is 118 pixels high, from y 35 to 153, and the rest of the 330-pixel
				// page stays empty. Because the area is not opaque, the panel background shows
				// through and the light grey set above is not painted.
				ivjDescriptionTextArea.setBounds(0, 35, 340, 118);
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
				ivjTitleLbl.setText("Save Calibration Settings");
				ivjTitleLbl.setBackground(new java.awt.Color(170,170,170));
				ivjTitleLbl.setFont(new java.awt.Font("dialog", 0, 14));
				ivjTitleLbl.setBounds(0, 0, 340, 24);
				ivjTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
				// As on the verification page, the application title colour is set last and
				// overrides the grey set above.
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
	 * Called when building the panel throws; the exception is ignored.
	 * @param exception the exception that was thrown
	 */
	private void handleException(java.lang.Throwable exception) {}


	/** Initializes the panel and its components */
	private void initialize()
	{
		try
		{
			setName("SaveSettingsPanel");
			// Each child keeps the absolute bounds from its getter. The title is added after the
			// text, but the two do not overlap: the title ends at y 24 and the text starts at y
			// 35.
			setLayout(null);
			setSize(340, 330);
			add(getDescriptionTextArea(), getDescriptionTextArea().getName());
			add(getTitleLbl(), getTitleLbl().getName());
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
			SaveSettingsPanel aSaveSettingsPanel;
			aSaveSettingsPanel = new SaveSettingsPanel();
			frame.setContentPane(aSaveSettingsPanel);
			frame.setSize(aSaveSettingsPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Insets are added after show, once the frame knows its border sizes, so that the
			// content area ends up 340 by 330.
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
	 * This panel adds no controllers, so the listener is ignored.
	 * @param listener com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener
	 */
	public void setControllerWriteConstraintChangeListener(com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener listener)
	{
	}
}
