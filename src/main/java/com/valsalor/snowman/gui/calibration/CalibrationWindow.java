package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;
import com.valsalor.snowman.gui.Spc1StatusPanel;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.BevelBorder;

/**
 * Window that walks the user through the calibration steps.
 */
public class CalibrationWindow extends JFrame
{
	/**
	 * Stays null when the no-argument constructor is used, and is passed to the controller as it
	 * is.
	 */
	private Spc1 _controlApplication;
	private CalibrationWindowController _calibrationWindowController;
	private JPanel ivjCalibrationContentPane = null;
	private JButton ivjCancelButton = null;
	private JButton ivjNextButton = null;
	private JSeparator ivjSeparator = null;
	/**
	 * Starts as the introduction panel. switchCalibrationPanel replaces it and hands its bounds to
	 * the next panel.
	 */
	private JPanel _currentCalibrationPanel = null;
	private ArrayList _calibrationPanels = new ArrayList();
	private int _currentPanelIndex = 0;
	private GraphicPanel ivjGraphicPanel = null;
	private Spc1StatusPanel ivjStatusPanel = null;
	private IntroductionPanel ivjIntroductionPanel = null;

	/**
	 * Construct a new CalibrationWindow.
	 * 
	 * @exception java.lang.InterruptedException
	 *                If the thread has been interrupted
	 */
	public CalibrationWindow() throws InterruptedException
	{
		// The no-argument constructor is the one main uses.
		super();
		initialize();
	}

	/**
	 * Construct a new CalibrationWindow for the given control application.
	 * 
	 * @param controlApplication
	 *            The control application
	 * @exception java.lang.InterruptedException
	 *                If the thread has been interrupted
	 */
	public CalibrationWindow(Spc1 controlApplication) throws InterruptedException
	{
		super();
		_controlApplication = controlApplication;
		initialize();
	}

	/**
	 * Return the JPanel object that contains the content pane of this window.
	 * When this panel is rendered, it will include the introduction panel, the
	 * left side panel that shows the sequence, the status panel and the Next
	 * and Cancel buttons.
	 *
	 * @return JPanel object that contains the content pane of this window
	 */
	private javax.swing.JPanel getCalibrationContentPane()
	{
		// Each getter creates its component on the first call and returns the same instance
		// afterwards.
		if (ivjCalibrationContentPane == null)
		{
			try
			{
				ivjCalibrationContentPane = new javax.swing.JPanel();
				ivjCalibrationContentPane.setName("CalibrationContentPane");
				// With the null layout, every child is placed only by its own setBounds or
				// setLocation.
				ivjCalibrationContentPane.setLayout(null);
				// The field is already assigned, so these nested calls return it instead of
				// recursing.
				getCalibrationContentPane().add(getSeparator(), getSeparator().getName());
				getCalibrationContentPane().add(getNextButton(), getNextButton().getName());
				getCalibrationContentPane().add(getCancelButton(), getCancelButton().getName());
				getCalibrationContentPane().add(getGraphicPanel(), getGraphicPanel().getName());
				getCalibrationContentPane().add(getStatusPanel(), getStatusPanel().getName());
				getCalibrationContentPane().add(getIntroductionPanel(), getIntroductionPanel().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				// handleException ignores the throwable, so a failed child leaves a partly built
				// pane.
				handleException(ivjExc);
			}
		}
		return ivjCalibrationContentPane;
	}

	/**
	 * Return the CancelButton property value.
	 *
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton()
	{
		if (ivjCancelButton == null)
		{
			try
			{
				ivjCancelButton = new javax.swing.JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setMnemonic('c');
				ivjCancelButton.setText("Cancel");
				// Cancel spans x 408 to 491, right of Next (307 to 390), with an 18 pixel gap.
				ivjCancelButton.setBounds(408, 362, 83, 27);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	/**
	 * Return the GraphicPanel property value.
	 *
	 * @return com.valsalor.snowman.gui.calibration.GraphicPanel
	 */
	private GraphicPanel getGraphicPanel()
	{
		if (ivjGraphicPanel == null)
		{
			try
			{
				ivjGraphicPanel = new GraphicPanel();
				ivjGraphicPanel.setName("GraphicPanel");
				ivjGraphicPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
				// Spans x 10 to 140 and y 10 to 340, leaving 10 pixels before the introduction
				// panel at x 150.
				ivjGraphicPanel.setBounds(10, 10, 130, 330);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjGraphicPanel;
	}

	/**
	 * Return the IntroductionPanel property value.
	 *
	 * @return com.valsalor.snowman.gui.calibration.IntroductionPanel
	 */
	private IntroductionPanel getIntroductionPanel()
	{
		if (ivjIntroductionPanel == null)
		{
			try
			{
				ivjIntroductionPanel = new IntroductionPanel();
				ivjIntroductionPanel.setName("IntroductionPanel");
				// Only the location is set. Under the null layout, its size must come from
				// IntroductionPanel itself, or it has zero size.
				ivjIntroductionPanel.setLocation(150, 10);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjIntroductionPanel;
	}

	/**
	 * Return the button used to activate the "Next" item in the sequence of
	 * calibration steps.
	 *
	 * @return The Next button
	 */
	private javax.swing.JButton getNextButton()
	{
		if (ivjNextButton == null)
		{
			try
			{
				ivjNextButton = new javax.swing.JButton();
				ivjNextButton.setName("NextButton");
				ivjNextButton.setMnemonic('n');
				ivjNextButton.setText("Next >");
				ivjNextButton.setBounds(307, 362, 83, 27);
				// Clicking Next with the mouse leaves focus on the current step panel's fields.
				ivjNextButton.setRequestFocusEnabled(false);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjNextButton;
	}

	/**
	 * Return the Separator property value.
	 *
	 * @return The separator
	 */
	private javax.swing.JSeparator getSeparator()
	{
		if (ivjSeparator == null)
		{
			try
			{
				ivjSeparator = new javax.swing.JSeparator();
				ivjSeparator.setName("Separator");
				// At y 350, between the graphic panel (bottom at 340) and the buttons (top at
				// 362).
				ivjSeparator.setBounds(10, 350, 480, 2);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSeparator;
	}

	/**
	 * Return the StatusPanel property value.
	 *
	 * @return the Spc1StatusPanel
	 */
	private Spc1StatusPanel getStatusPanel()
	{
		if (ivjStatusPanel == null)
		{
			try
			{
				ivjStatusPanel = new Spc1StatusPanel();
				ivjStatusPanel.setName("StatusPanel");
				// Spans y 397 to 419, the bottom of the 420 pixel high frame.
				ivjStatusPanel.setBounds(1, 397, 498, 22);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjStatusPanel;
	}

	/**
	 * Handle a throwable exception that was not caught by a calling method.
	 * The exception is ignored.
	 * 
	 * @param exception
	 *            The throwable exception object
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * Initialize the frame.
	 * 
	 * @exception java.lang.InterruptedException
	 *                If the thread has been interrupted
	 */
	private void initialize() throws InterruptedException
	{
		try
		{
			setName("CalibrationMainWindow");
			// Closing is handled by the controller's window listener, which may ask for
			// confirmation first.
			setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
			setResizable(false);
			setSize(500, 420);
			setTitle("Calibrate SPC");
			setContentPane(getCalibrationContentPane());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/ServiceTool.gif")));
		// The introduction panel is the first current panel; its bounds are reused by every later
		// step panel.
		_currentCalibrationPanel = getIntroductionPanel();
		try
		{
			_calibrationWindowController = new CalibrationWindowController
				( _controlApplication
				, this
				, getNextButton()
				, getCancelButton()
				, getIntroductionPanel()
				);
			// The status panel receives write constraint messages from every step panel except the
			// introduction.
			_calibrationWindowController.addControllerWriteConstraintChangeListener(getStatusPanel());
		}
		catch (ParameterNotAvailableException e)
		{
			Application.getSingleton();
			// On this path _calibrationWindowController stays null.
			Application.showErrorDialog(this, "Calibration Initialization Error");
		}
	}

	/**
	 * Main entry point
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			CalibrationWindow aCalibrationMainWindow = new CalibrationWindow();
			aCalibrationMainWindow.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// When run standalone, closing the window ends the JVM.
					System.exit(0);
				}
			});

			// Insets are known once the frame is shown. Adding them makes the client area match
			// the size set before. Insets of 30 top and 4 elsewhere turn 500x420 into 508x454.
			aCalibrationMainWindow.show();
			Insets insets = aCalibrationMainWindow.getInsets();
			aCalibrationMainWindow.setSize(aCalibrationMainWindow.getWidth() + insets.left + insets.right,
					aCalibrationMainWindow.getHeight() + insets.top + insets.bottom);
			aCalibrationMainWindow.setVisible(true);
		}
		catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Select the calibration step to highlight.
	 * 
	 * @param index
	 *            the step to highlight
	 */
	public void selectCalibrationStep(int index)
	{
		// The index follows the controller's _calibrationStep; 0 is the introduction.
		getGraphicPanel().highlightItem(index);
	}

	/**
	 * Set the text shown on the Next button.
	 * 
	 * @param buttonText
	 *            the text to set on the button
	 */
	public void setButtonText(String buttonText)
	{
		// Set the text on the Next button
		getNextButton().setText(buttonText);
	}

	/**
	 * Switch the current user input panel. The current panel is exchanged with
	 * the requested panel. Call this method when switching calibration steps.
	 * 
	 * @param calibrationPanel
	 *            The calibration panel to use for user input
	 */
	public void switchCalibrationPanel(JPanel calibrationPanel)
	{
		// Save the bounds from the current panel
		Rectangle rectangle = _currentCalibrationPanel.getBounds();

		// Remove the current panel
		remove(_currentCalibrationPanel);

		// Set the reference to the new panel
		_currentCalibrationPanel = calibrationPanel;

		// Set requested panel bounds
		_currentCalibrationPanel.setBounds(rectangle);

		// Add the requested panel
		getCalibrationContentPane().add(_currentCalibrationPanel);

		// Refresh the panel to show the changes
		_currentCalibrationPanel.revalidate();
		_currentCalibrationPanel.repaint();

		// Make sure the panel gets focus
		_currentCalibrationPanel.transferFocus();
	}
}
