package com.valsalor.snowman.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Dialog with a description label, a progress bar and a Cancel button laid out by absolute bounds.
 */
public class ProgressDialog extends JDialog 
{
private javax.swing.JButton cancelButton = null;
private javax.swing.JPanel contentPane = null;
private javax.swing.JProgressBar progressBar = null;
private javax.swing.JLabel progressBarDescriptionLabel = null;

	/**
	 * Cancel only disposes the dialog. No other object is told through this listener.
	 */
	class CancelAction implements ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {

			dispose();

		}

	}
/**
 * Null for the no-argument constructor. sizeAndLocate then centres on the screen instead of the
 * owner.
 */
private Frame _owner;
/**
 * ProgressDialog constructor.
 */
public ProgressDialog()
{
	super();
	initialize();
}

/**
 * ProgressDialog constructor.
 * @param owner java.awt.Frame
 */
public ProgressDialog(java.awt.Frame owner)
{
	super(owner);
	_owner = owner;
	initialize();
}

/**
 * ProgressDialog constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public ProgressDialog(java.awt.Frame owner, String title)
{
	super(owner, title);
	_owner = owner;
	initialize();
}

/**
 * ProgressDialog constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public ProgressDialog(java.awt.Frame owner, String title, boolean modal)
{
	super(owner, title, modal);
	_owner = owner;
	initialize();
}

/**
 * ProgressDialog constructor.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public ProgressDialog(java.awt.Frame owner, boolean modal)
{
	super(owner, modal);
	_owner = owner;
	initialize();
}

/**
 * Return the CancelButton JButton.
 * 
 * @return javax.swing.JButton
 */
private JButton getCancelButton()
{
	if (cancelButton == null)
	{
		try
		{
			cancelButton = new JButton();
			cancelButton.setName("CancelButton");
			cancelButton.setMnemonic('C');
			cancelButton.setText("Cancel");
			cancelButton.setBounds(193, 75, 85, 25);
			cancelButton.addActionListener(new CancelAction());
		} catch (java.lang.Throwable e)
		{
			handleException(e);
		}
	}
	return cancelButton;
}

/**
 * Return the JDialogContentPane JPanel.
 * 
 * @return javax.swing.JPanel
 */
private JPanel getJDialogContentPane()
{
	if (contentPane == null)
	{
		try
		{
			contentPane = new JPanel();
			contentPane.setName("JDialogContentPane");
			contentPane.setLayout(null);
			// contentPane is already assigned, so these nested getter calls return the same panel
			// instead of recursing.
			getJDialogContentPane().add(getProgressBarDescriptionLabel(), getProgressBarDescriptionLabel().getName());
			getJDialogContentPane().add(getProgressBar(), getProgressBar().getName());
			getJDialogContentPane().add(getCancelButton(), getCancelButton().getName());
		} catch (java.lang.Throwable e)
		{
			handleException(e);
		}
	}
	return contentPane;
}
/**
 * Getter...
 * Return the ProgressBar JProgressBar...
 * 
 * @return javax.swing.JProgressBar
 */
private JProgressBar getProgressBar()
{
	if (progressBar == null)
	{
		try
		{
			progressBar = new JProgressBar();
			progressBar.setName("ProgressBar");
			progressBar.setBounds(25, 41, 279, 14);
		} catch (java.lang.Throwable e)
		{
			handleException(e);
		}
	}
	return progressBar;
}

/**
 * Getter...
 * Return the ProgressBarDescriptionLabel JLabel...
 * 
 * @return javax.swing.JLabel
 */
private JLabel getProgressBarDescriptionLabel()
{
	if (progressBarDescriptionLabel == null)
	{
		try
		{
			progressBarDescriptionLabel = new JLabel();
			progressBarDescriptionLabel.setName("ProgressBarDescriptionLabel");
			progressBarDescriptionLabel.setText("Progress...");
			progressBarDescriptionLabel.setBounds(27, 21, 273, 14);
		} catch (java.lang.Throwable e)
		{
			handleException(e);
		}
	}
	return progressBarDescriptionLabel;
}

/**
 * Called whenever the part throws an exception; exceptions are ignored.
 * 
 * @param exception Throwable
 */
private void handleException(Throwable exception)
{
}

/**
 * Initialize the class.
 */
private void initialize()
{
	try
	{
		setName("ProgressDialog");
		// Closing from the title bar disposes the dialog just as Cancel does.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// sizeAndLocate later replaces this with 400x200. With absolute layout the children keep
		// their bounds either way.
		setSize(326, 144);
		setTitle("Progress...");
		setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable e)
	{
		handleException(e);
	}
}

/**
 * main entrypoint - starts the part when it is run as an application
 * 
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
{
	try
	{
		javax.swing.JDialog aProgressDialog;
		aProgressDialog = new ProgressDialog();
		// A modal dialog's show() returns only after it is hidden or disposed.
		aProgressDialog.setModal(true);
		aProgressDialog.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		aProgressDialog.show();
		java.awt.Insets insets = aProgressDialog.getInsets();
		aProgressDialog.setSize(aProgressDialog.getWidth() + insets.left + insets.right, aProgressDialog.getHeight() + insets.top + insets.bottom);
		aProgressDialog.setVisible(true);
	} catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of javax.swing.JDialog");
		exception.printStackTrace(System.out);
	}
}

/**
 * Setter for the no. of progress bar increments (ie. times the progress bar will be stepped).
 * 
 * @param increments int
 */
public void setProgressBarMaxIncrements(int increments)
{
	// The minimum stays at the JProgressBar default of 0. With 4 increments, each stepProgressBar
	// call advances the bar by 25%.
	getProgressBar().setMaximum(increments);
}

/**
 * Setter for the progress description.
 * @param description java.lang.String
 */
public void setProgressDescription(String description)
{
	getProgressBarDescriptionLabel().setText(description);
}

/**
 * Setter for the size and location of the dialog based on the screen resolution.
 */
public void sizeAndLocate()
{
	/* First get the screen dimension */
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();	
	
	//resize
	int height = 200;
	int width = 400;
	this.setSize(width, height);
	
	//relocate

	int x;
	int y;
	if(_owner == null)
	{
		// Centred on the screen. For a 1920x1080 screen and a 400x200 dialog, x = 760 and y = 440.
		x = (screenSize.width - this.getWidth()) / 2;
		y = (screenSize.height - this.getHeight()) / 2;	
	}
	else
	{
		// Centred on the owner, then clamped: max keeps the left and top edges at or above 0, and
		// min keeps the right and bottom edges on screen. An owner at x = -100 and 300 wide gives
		// -150, which becomes 0. Because min is applied last, a dialog wider than the screen gets
		// a negative x.
		x = Math.min(Math.max(_owner.getLocation().x + (_owner.getWidth() - this.getWidth()) / 2, 0), screenSize.width - this.getWidth());
		y = Math.min(Math.max(_owner.getLocation().y + (_owner.getHeight() - this.getHeight()) / 2, 0), screenSize.height - this.getHeight());	
	}
	
	this.setLocation(x, y);
	
}
/**
 * Call this method when a unit of work represented by a step in the progress bar has been completed.
 */
public void stepProgressBar()
{
	// The default model clamps to the maximum, so extra steps leave the bar full.
	getProgressBar().setValue(getProgressBar().getValue() + 1);
}
}
