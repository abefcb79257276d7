/*
 * Hosts a wizard in a modal dialog: a GraphicPanel of step labels on the left, the current state's
 * panel in the centre, and Back, Next, Cancel and Finish buttons below a separator. Button presses
 * go to private actions that forward to a WizardStateMachine, which calls back through
 * WizardDisplay to move screens, toggle buttons or report errors. A screen move first asks the
 * machine for permission, then shifts the step highlight, swaps in the machine's panel and enters
 * the state. setStateMachine must run before any button is pressed, since every action calls
 * through _stateMachine.
 */
package com.valsalor.gui.firmwareloader;

import com.valsalor.application.Application;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

class WizardDialog extends JDialog implements WizardDisplay
{
	/**
	 * Index of the highlighted step label, starting at 0. It rises by one on each accepted Next
	 * and falls by one on each accepted Back.
	 */
	private int _highlight = 0;
	private Frame _owner;
	/**
	 * Panel shown in the centre of the display panel. switchPanel removes it before adding its
	 * replacement.
	 */
	private JPanel _currentWizardPanel = null;
	/**
	 * Supplies the states, panels and step labels. It is null until setStateMachine is called.
	 */
	private WizardStateMachine _stateMachine;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JButton ivjCancelButton = null;
	private javax.swing.JButton ivjNextButton = null;
	private javax.swing.JButton ivjBackButton = null;
	private javax.swing.JButton ivjFinishButton = null;
	private javax.swing.JPanel ivjButtonBar = null;
	private javax.swing.JPanel ivjButtonPanel = null;
	private javax.swing.JSeparator ivjSeparator = null;
	private com.valsalor.gui.firmwareloader.GraphicPanel ivjGraphicPanel = null;
	private javax.swing.JPanel ivjDisplayPanel = null;
	private BorderLayout ivjDisplayPanelBorderLayout = null;

	/**
	 * Each listener forwards its button's press to the matching action and discards an
	 * InterruptedException.
	 */
	private class BackButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				doBackAction();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	private class NextButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				doNextAction();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	private class CancelButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				doCancelAction();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	private class FinishButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			try
			{
				doFinishAction();
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public WizardDialog()
	{
		super();
		initialize();
	}

	/**
	 * The owner is kept so initialize can place the dialog relative to it. The no-argument
	 * constructor leaves it null, which centres the dialog on the screen.
	 */
	public WizardDialog(Frame owner)
	{
		super(owner);
		_owner = owner;
		initialize();
	}

	private void doBackAction() throws InterruptedException
	{
		gotoPrevScreen();
	}

	private void doCancelAction() throws InterruptedException
	{
		// The wait cursor is set before the state machine decides. The dialog closes only when
		// cancelRequested returns true.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (_stateMachine.cancelRequested())
		{
			dispose();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Method called when Finish button is depressed.  Notifies the state machine
	 * that Finish was selected and closes the dialog.
	 * @throws InterruptedException
	 */
	private void doFinishAction() throws InterruptedException
	{
		// The state machine is told before the dialog is disposed.
		_stateMachine.finishedSelected();
		dispose();
	}

	private void doNextAction() throws InterruptedException
	{
		// Next goes to the state machine, not straight to gotoNextScreen, so the state decides
		// what happens. For example, SelectState stores the chosen name and then calls
		// gotoNextScreen.
		_stateMachine.nextRequested();
	}

	/** 
	 * Return the BackButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBackButton()
	{
		if (ivjBackButton == null)
		{
			try
			{
				ivjBackButton = new javax.swing.JButton();
				ivjBackButton.setName("BackButton");
				ivjBackButton.setPreferredSize(new java.awt.Dimension(75, 27));
				ivjBackButton.setMnemonic('B');
				ivjBackButton.setText("< Back");
				ivjBackButton.setEnabled(true);
				ivjBackButton.addActionListener(new BackButtonListener());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjBackButton;
	}

	private javax.swing.JPanel getButtonBar()
	{
		if (ivjButtonBar == null)
		{
			try
			{
				ivjButtonBar = new javax.swing.JPanel();
				ivjButtonBar.setName("ButtonBar");
				ivjButtonBar.setLayout(new java.awt.BorderLayout());
				// These calls go back through the getter, which returns the field already assigned
				// above.
				getButtonBar().add(getSeparator(), "North");
				getButtonBar().add(getButtonPanel(), "East");
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjButtonBar;
	}

	/** 
	 * Return the ButtonPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getButtonPanel()
	{
		if (ivjButtonPanel == null)
		{
			try
			{
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new GridBagLayout());

				GridBagConstraints constraintsBackButton = new GridBagConstraints();
				constraintsBackButton.gridx = 1;
				constraintsBackButton.gridy = 1;
				constraintsBackButton.anchor = GridBagConstraints.EAST;
				constraintsBackButton.insets = new Insets(8, 4, 4, 4);
				getButtonPanel().add(getBackButton(), constraintsBackButton);

				GridBagConstraints constraintsNextButton = new GridBagConstraints();
				constraintsNextButton.gridx = 2;
				constraintsNextButton.gridy = 1;
				constraintsNextButton.anchor = GridBagConstraints.WEST;
				constraintsNextButton.insets = new Insets(8, 4, 4, 4);
				getButtonPanel().add(getNextButton(), constraintsNextButton);

				GridBagConstraints constraintsCancelButton = new GridBagConstraints();
				constraintsCancelButton.gridx = 3;
				constraintsCancelButton.gridy = 1;
				constraintsCancelButton.anchor = GridBagConstraints.EAST;
				constraintsCancelButton.insets = new Insets(8, 4, 4, 4);
				getButtonPanel().add(getCancelButton(), constraintsCancelButton);

				// Finish shares grid cell 2,1 with Next. setFinishVisible shows exactly one of the
				// two in that cell.
				GridBagConstraints constraintsFinishButton = new GridBagConstraints();
				constraintsFinishButton.gridx = 2;
				constraintsFinishButton.gridy = 1;
				constraintsFinishButton.insets = new Insets(8, 4, 4, 4);
				getButtonPanel().add(getFinishButton(), constraintsFinishButton);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjButtonPanel;
	}

	private javax.swing.JButton getCancelButton()
	{
		if (ivjCancelButton == null)
		{
			try
			{
				ivjCancelButton = new javax.swing.JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setPreferredSize(new java.awt.Dimension(75, 27));
				ivjCancelButton.setMnemonic('c');
				ivjCancelButton.setText("Cancel");
				ivjCancelButton.addActionListener(new CancelButtonListener());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjCancelButton;
	}

	private javax.swing.JPanel getDisplayPanel()
	{
		if (ivjDisplayPanel == null)
		{
			try
			{
				ivjDisplayPanel = new javax.swing.JPanel();
				ivjDisplayPanel.setName("DisplayPanel");
				ivjDisplayPanel.setLayout(getDisplayPanelBorderLayout());
				getDisplayPanel().add(getGraphicPanel(), "West");

			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjDisplayPanel;
	}

	private java.awt.BorderLayout getDisplayPanelBorderLayout()
	{
		// A new layout with a 10-pixel horizontal gap is built on each call. Only getDisplayPanel
		// uses it.
		java.awt.BorderLayout ivjDisplayPanelBorderLayout = null;
		try
		{
			ivjDisplayPanelBorderLayout = new java.awt.BorderLayout();
			ivjDisplayPanelBorderLayout.setHgap(10);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		return ivjDisplayPanelBorderLayout;
	}

	/** 
	 * Return the FinishButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getFinishButton()
	{
		if (ivjFinishButton == null)
		{
			try
			{
				ivjFinishButton = new javax.swing.JButton();
				ivjFinishButton.setName("FinishButton");
				ivjFinishButton.setPreferredSize(new java.awt.Dimension(75, 27));
				ivjFinishButton.setMnemonic('F');
				ivjFinishButton.setText("Finish");
				// Hidden until a state calls setFinishVisible(true).
				ivjFinishButton.setVisible(false);
				ivjFinishButton.addActionListener(new FinishButtonListener());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjFinishButton;
	}

	/** 
	 * Return the GraphicPanel property value.
	 * @return com.valsalor.gui.firmwareloader.GraphicPanel
	 */
	private com.valsalor.gui.firmwareloader.GraphicPanel getGraphicPanel()
	{
		if (ivjGraphicPanel == null)
		{
			try
			{
				ivjGraphicPanel = new com.valsalor.gui.firmwareloader.GraphicPanel();
				ivjGraphicPanel.setName("GraphicPanel");
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjGraphicPanel;
	}

	/** 
	 * Return the JFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJFrameContentPane()
	{
		if (ivjJFrameContentPane == null)
		{
			try
			{
				ivjJFrameContentPane = new javax.swing.JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new GridBagLayout());

				// Row 2 holds the button bar, which stretches only horizontally. Row 1 holds the
				// display panel, which takes all spare space through its weights.
				GridBagConstraints constraintsButtonBar = new GridBagConstraints();
				constraintsButtonBar.gridx = 1;
				constraintsButtonBar.gridy = 2;
				constraintsButtonBar.fill = GridBagConstraints.HORIZONTAL;
				constraintsButtonBar.anchor = GridBagConstraints.WEST;
				getJFrameContentPane().add(getButtonBar(), constraintsButtonBar);

				GridBagConstraints constraintsDisplayPanel = new GridBagConstraints();
				constraintsDisplayPanel.gridx = 1;
				constraintsDisplayPanel.gridy = 1;
				constraintsDisplayPanel.fill = GridBagConstraints.BOTH;
				constraintsDisplayPanel.weightx = 1.0;
				constraintsDisplayPanel.weighty = 1.0;
				constraintsDisplayPanel.insets = new Insets(10, 10, 10, 10);
				getJFrameContentPane().add(getDisplayPanel(), constraintsDisplayPanel);
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjJFrameContentPane;
	}

	/** 
	 * Return the NextButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getNextButton()
	{
		if (ivjNextButton == null)
		{
			try
			{
				ivjNextButton = new javax.swing.JButton();
				ivjNextButton.setName("NextButton");
				ivjNextButton.setPreferredSize(new java.awt.Dimension(75, 27));
				ivjNextButton.setMnemonic('n');
				ivjNextButton.setText("Next >");
				ivjNextButton.setEnabled(true);
				ivjNextButton.addActionListener(new NextButtonListener());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjNextButton;
	}

	/** 
	 * Return the Separator property value.
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getSeparator()
	{
		if (ivjSeparator == null)
		{
			try
			{
				ivjSeparator = new javax.swing.JSeparator();
				ivjSeparator.setName("Separator");
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjSeparator;
	}

	/**
	 * @see WizardDisplay#gotoNextScreen
	 */
	public void gotoNextScreen()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// nextSelected decides whether the move happens. When it returns false, the screen,
		// highlight and state stay as they were.
		if (_stateMachine.nextSelected())
		{
			getGraphicPanel().highlightItem(++_highlight);
			switchPanel(_stateMachine.getStatePanel());
			// enterState runs after the new panel is installed, so a state such as SelectState
			// attaches its listeners and selection to the panel being shown.
			_stateMachine.enterState();
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * @see WizardDisplay#gotoPrevScreen
	 */
	public void gotoPrevScreen()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Mirrors gotoNextScreen: an accepted Back lowers the highlight by one, for example from
		// step 2 to step 1.
		if (_stateMachine.backSelected())
		{
			getGraphicPanel().highlightItem(--_highlight);
			switchPanel(_stateMachine.getStatePanel());
			_stateMachine.enterState();
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Prints uncaught exceptions to standard output.
	 */
	private void handleException(Throwable exception)
	{
		// Exceptions from building components are printed here. The failing getter then returns
		// whatever its field holds, which may be null.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes the dialog.
	 */
	private void initialize()
	{
		try
		{
			setName("WizardWindow");
			// The window close box does nothing by itself. Closing goes through Cancel or Finish,
			// or through a listener added by the caller, as SelectPanel.main does.
			setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
			setSize(458, 177);
			setModal(true);
			setResizable(false);
			setContentPane(getJFrameContentPane());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// These run outside the try, so the dialog is still positioned and Enter still triggers
		// Next even if building the content pane failed.
		setLocationRelativeTo(_owner);
		getRootPane().setDefaultButton(getNextButton());
	}

	public static void main(String[] args)
	{
		try
		{
			// Shows an empty dialog with no state machine. Because the dialog is modal, show
			// blocks, and the process exits when the dialog closes.
			WizardDialog aWizardDialog = new WizardDialog();
			aWizardDialog.setModal(true);
			aWizardDialog.show();
			System.exit(0);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * @see WizardDisplay#onWizardError
	 */
	public void onWizardError(java.lang.String errorMessage)
	{
		// The error is shown with this dialog as its parent before the wizard is disposed.
		Application.showErrorDialog(this,errorMessage);
		dispose();
	}

	public void parametersUnavailable()
	{

	}

	/**
	 * @see WizardDisplay#setBackEnabled
	 */
	public void setBackEnabled(boolean isEnabled)
	{
		getBackButton().setEnabled(isEnabled);
	}

	/**
	 * @see WizardDisplay#setBackVisible
	 */
	public void setBackVisible(boolean isVisible)
	{
		getBackButton().setVisible(isVisible);
	}

	/**
	 * @see WizardDisplay#setCancelEnabled
	 */
	public void setCancelEnabled(boolean isEnabled)
	{
		getCancelButton().setEnabled(isEnabled);
	}

	/**
	 * @see WizardDisplay#setCancelVisible
	 */
	public void setCancelVisible(boolean isVisible)
	{
		getCancelButton().setVisible(isVisible);
	}

	/**
	 * @see WizardDisplay#setCursor
	 */
	public void setCursor(Cursor cursor)
	{
		super.setCursor(cursor);
	}

	/**
	 * @see WizardDisplay#setFinishVisible
	 */
	public void setFinishVisible(boolean isVisible)
	{
		// Next and Finish get opposite visibility: true hides Next and shows Finish, and false
		// does the reverse.
		getNextButton().setVisible(!isVisible);
		getFinishButton().setVisible(isVisible);
	}

	/**
	 * @see WizardDisplay#setNextEnabled
	 */
	public void setNextEnabled(boolean isEnabled)
	{
		getNextButton().setEnabled(isEnabled);
	}

	/**
	 * @see WizardDisplay#setNextVisible
	 */
	public void setNextVisible(boolean isVisible)
	{
		getNextButton().setVisible(isVisible);
	}

	/**
	 * Method called to indicate what state machine to manage the wizard selection
	 * logic.
	 */
	public void setStateMachine(WizardStateMachine stateMachine)
	{
		_stateMachine = stateMachine;
		// The machine is initialized with this display before its step labels and first panel are
		// read. enterState runs last, once that panel is shown.
		_stateMachine.initialize(this);

		getGraphicPanel().setLabels(_stateMachine.getWizardStepStrings());
		switchPanel(_stateMachine.getStatePanel());
		_stateMachine.enterState();
	}

	/**
	 * Sizes the dialog to fit its content before showing it.
	 */
	public void show()
	{
		// pack sizes the content pane first. The dialog is then resized to that size plus the
		// frame insets. For example, a 440 by 300 content pane with a 30-pixel top inset and 8
		// pixels on each other side gives 456 by 338.
		pack();

		Insets insets = getInsets();
		Dimension size = getContentPane().getSize();
		setSize(size.width + insets.left + insets.right,size.height + insets.top + insets.bottom);

		super.show();
	}

	/**
	 * @see WizardDisplay#switchPanel
	 */
	public void switchPanel(JPanel newPanel)
	{
		// A replacement happens when no panel is showing yet, or when newPanel is non-null. A null
		// newPanel passed while a panel is showing is ignored, and the current panel stays.
		if (_currentWizardPanel == null || newPanel != null)
		{
			Container displayPanel = getDisplayPanel();

			if (_currentWizardPanel != null)
			{
				displayPanel.remove(_currentWizardPanel);
			}

			_currentWizardPanel = newPanel;
			displayPanel.add(_currentWizardPanel,"Center");
			// revalidate lays out the added panel, and repaint redraws the area the removed panel
			// left behind.
			_currentWizardPanel.revalidate();
			displayPanel.repaint();
		}
	}
}
