/*
 * Builds the calibration page where the user adjusts the current at the minimum position until the
 * actuator reaches 0%. With a null layout, it places a title bar, instructions, a labelled mA text
 * field and a PositionPanel at fixed pixel positions. Each component comes from a lazy getter that
 * builds it once and caches it. initialize adds them, binds the field to
 * "_DriverParams._MaAtMinimumPosition" through a TextFieldController with two-decimal formatting,
 * attaches a PositionPanelController and registers the panel for communication status. main shows
 * the panel in a frame of its own.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.TextFieldController;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PropMinPositionPanel extends PanelWithControllers
{
	/**
	 * Each component field stays null until its getter first runs.
	 */
	private PositionPanel positionPanel = null;
	private JLabel minPositionCurrentLbl = null;
	private JTextField minPositionCurrentTxt = null;
	private JTextArea descriptionTextArea = null;
	private JLabel minPositionCurrentMaLbl = null;
	private JLabel titleLbl = null;
    /**
     * Created in initialize to drive the PositionPanel.
     */
    private PositionPanelController _positionPanelController;

    public PropMinPositionPanel()
	{
		super();
		initialize();
	}

	/**
	 * Lazy getter: the first call builds and configures the area, later calls return the cached
	 * one. A Throwable during setup goes to handleException and whatever has been assigned is
	 * returned.
	 */
	private JTextArea getDescriptionTextArea()
	{
		if (descriptionTextArea == null)
		{
			try
			{
				descriptionTextArea = new JTextArea();
				descriptionTextArea.setName("DescriptionTextArea");
				descriptionTextArea.setLineWrap(true);
				descriptionTextArea.setOpaque(false);
				descriptionTextArea.setWrapStyleWord(true);
				descriptionTextArea.setText("Use the Minimum Position Current adjustment below to stroke the actuator to the 0% position.\n" +
						"\n" + "Once the actuator has reached the 0% position, click Next to continue.");
				descriptionTextArea.setBackground(java.awt.Color.lightGray);
				descriptionTextArea.setFont(new java.awt.Font("dialog", Font.PLAIN, 12));
			// Absolute pixels, since the panel has no layout manager; the 340 width matches the
			// panel and the title bar.
			descriptionTextArea.setBounds(0, 35, 340, 86);
			descriptionTextArea.setEditable(false);
			descriptionTextArea.setSelectedTextColor(Color.black);
			descriptionTextArea.setSelectionColor(new Color(190, 190, 190));
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return descriptionTextArea;
	}

	private JLabel getMinPositionCurrentLbl()
	{
		if (minPositionCurrentLbl == null)
		{
			try
			{
				minPositionCurrentLbl = new JLabel();
				minPositionCurrentLbl.setName("MinPositionCurrentLbl");
				minPositionCurrentLbl.setText("Minimum Position Current:");
                // Label, field and unit share one row: label x 42 to 202, field x 206 to 261, "mA"
                // x 267 to 291.
                minPositionCurrentLbl.setBounds(42, 182, 160, 16);
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return minPositionCurrentLbl;
	}

	private JLabel getMinPositionCurrentMaLbl()
	{
		if (minPositionCurrentMaLbl == null)
		{
			try
			{
				minPositionCurrentMaLbl = new JLabel();
				minPositionCurrentMaLbl.setName("MinPositionCurrentMaLbl");
				minPositionCurrentMaLbl.setText("mA");
				minPositionCurrentMaLbl.setBounds(267, 182, 24, 16);
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return minPositionCurrentMaLbl;
	}

	private JTextField getMinPositionCurrentTxt()
	{
		if (minPositionCurrentTxt == null)
		{
			try
			{
				minPositionCurrentTxt = new JTextField();
				minPositionCurrentTxt.setName("MinPositionCurrentTxt");
				// Unlike the maximum page, this field starts with "0" rather than empty.
				minPositionCurrentTxt.setText("0");
                minPositionCurrentTxt.setBounds(206, 180, 55, 20);
                minPositionCurrentTxt.setHorizontalAlignment(JTextField.RIGHT);
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return minPositionCurrentTxt;
	}

	private PositionPanel getPositionPanel()
	{
		if (positionPanel == null)
		{
			try
			{
				positionPanel = new PositionPanel();
				positionPanel.setName("PositionPanel");
                // Only the location is set; the panel's size is left as PositionPanel sets it.
                positionPanel.setLocation(42, 207);
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return positionPanel;
	}

	private JLabel getTitleLbl()
	{
		if (titleLbl == null)
		{
			try
			{
				titleLbl = new JLabel();
				titleLbl.setName("TitleLbl");
				titleLbl.setOpaque(true);
				titleLbl.setText("Minimum Position Adjustment");
				titleLbl.setBackground(new java.awt.Color(170,170,170));
				titleLbl.setFont(new java.awt.Font("dialog", Font.PLAIN, 14));
				titleLbl.setBounds(0, 0, 340, 24);
				titleLbl.setHorizontalAlignment(SwingConstants.CENTER);
				// This title colour from the application replaces the grey background set above.
				titleLbl.setBackground(com.valsalor.application.Application.getTitleColor());
			}
			catch (java.lang.Throwable exc)
			{
				handleException(exc);
			}
		}
		return titleLbl;
	}

	private void handleException(java.lang.Throwable exception)
	{
	}

	private void initialize()
	{
		try
		{
			setName("MinimumPositionPanel");
			// Without a layout manager the setBounds values are used exactly as given.
			setLayout(null);
			setSize(340, 330);
			// The component's name serves as its add constraint; calling the getter twice returns
			// the same cached object.
			add(getDescriptionTextArea(), getDescriptionTextArea().getName());
			add(getMinPositionCurrentLbl(), getMinPositionCurrentLbl().getName());
			add(getMinPositionCurrentTxt(), getMinPositionCurrentTxt().getName());
			add(getTitleLbl(), getTitleLbl().getName());
			add(getMinPositionCurrentMaLbl(), getMinPositionCurrentMaLbl().getName());
			add(getPositionPanel(), getPositionPanel().getName());
		}
		catch (java.lang.Throwable exc)
		{
			handleException(exc);
		}

		// Field, label and unit label are handed over as one group so the controller manages them
		// together for this parameter.
		addController(new TextFieldController(getMinPositionCurrentTxt(),
				getMinPositionCurrentLbl(), getMinPositionCurrentMaLbl(),
                com.valsalor.gui.Constants.TWO_DECIMAL_FORMAT),
                "_DriverParams._MaAtMinimumPosition", true);

        try
        {
            // If this constructor throws InterruptedException, the panel is not registered as a
            // status listener either.
            _positionPanelController = new PositionPanelController(
                    getPositionPanel());
            com.valsalor.application.Application.getSingleton().
                    addParameterCommunicationStatusChangedListener(this);
        }
        catch (InterruptedException e)
        {
        }
	}

	public static void main(java.lang.String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			PropMinPositionPanel aPropMinPositionPanel = new PropMinPositionPanel();
			frame.setContentPane(aPropMinPositionPanel);
			frame.setSize(aPropMinPositionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{    public void windowClosing(java.awt.event.WindowEvent e)
			{    System.exit(0);};});
			// The frame first gets the panel's size; once it is shown its insets are known and
			// added, e.g. insets of 30 top and 4 elsewhere turn 340x330 into 348x364, so the
			// content area keeps the full panel size.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			// The message names JPanel rather than this class.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
