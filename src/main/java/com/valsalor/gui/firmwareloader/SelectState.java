package com.valsalor.gui.firmwareloader;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wizard state in which the user selects the application to load.
 */
class SelectState extends FirmwareLoadWizardState implements ListSelectionListener
{
	/**
	 * <code>MouseListener</code> -- Determines if double-clicked on the firmware
	 * list box.
	 */
	private final MouseListener _mouseListener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			if ((e.getSource() == getSelectPanel().getFirmwareList()) && (e.getClickCount() == 2))
			{
				applicationListMouseDoubleClicked();
			}
		}
	};

	/*
	 * Creates a new instance of a <code>SelectState</code> object.
	 */
	public SelectState(WizardDisplay wizardDisplay)
	{
		super(wizardDisplay,new SelectPanel(wizardDisplay));

		wizardDisplay.setFinishVisible(false);
		wizardDisplay.setBackVisible(true);
		wizardDisplay.setBackEnabled(true);
		wizardDisplay.setCancelVisible(true);
		wizardDisplay.setNextVisible(true);
		wizardDisplay.setCancelEnabled(true);
		wizardDisplay.setNextEnabled(false);
	}

	/**
	 * Activated when the user double clicks the firmware selection list.
	 */
	public void applicationListMouseDoubleClicked()
	{
		if (getSelectPanel().getFirmwareList().getSelectedIndex() != -1)
		{
			nextRequested();
		}
	}

	/**
	 * @see WizardState#backState
	 */
	public WizardState backState()
	{
		return new DisableWarningState(getWizardDisplay());
	}

	/* 
	 * Disposes of the current state.
	 */
	public void dispose()
	{
		JList applicationList = getSelectPanel().getFirmwareList();

		applicationList.removeMouseListener(_mouseListener);
		applicationList.removeListSelectionListener(this);

		super.dispose();
	}

	/**
	 * Returns the currently active panel object.
	 */
	private SelectPanel getSelectPanel()
	{
		return (SelectPanel)super.getPanel();
	}

	/**
	 * @see WizardState#nextRequested
	 */
	public void nextRequested()
	{
		FirmwareLoadWizard wizardDisplay = getFirmwareLoadWizard();

		wizardDisplay.setFirmwareName((String)getSelectPanel().getFirmwareList().getSelectedValue());
		wizardDisplay.gotoNextScreen();
	}

	/**
	 * @see WizardState#nextState
	 */
	public WizardState nextState()
	{
		return new BeginProgrammingState(getWizardDisplay());
	}

	/**
	 * Method called when the wizard enters this state, the firmware list box mouse
	 * and list selection listeners are added. A listener is created for the firmware
	 * list to detect when a user selects a firmware package. Also, the current
	 * firmware name is selected in the firmware list.
	 */
	public void onEnterState()
	{
		JList firmwareList = getSelectPanel().getFirmwareList();

		firmwareList.addMouseListener(_mouseListener);
		firmwareList.addListSelectionListener(this);

		String firmwareName = getFirmwareLoadWizard().getFirmwareName();
		firmwareList.setSelectedValue(firmwareName,true);
	}
    
	 /**
	  * This method will be called when the value of the list selection changes. 
	  * When a user selects a firmware application package, the next button is
	  * enabled.
	  */
	 public void valueChanged(ListSelectionEvent e)
	 {
		WizardDisplay wizardDisplay = getWizardDisplay();
		
		boolean enabled = (getSelectPanel().getFirmwareList().getSelectedIndex() != -1);
		wizardDisplay.setNextEnabled(enabled);
	 }
}
