/*
 * Builds the wizard page for choosing an application: a read-only instruction text above a
 * single-selection list inside a bevelled scroll pane. On construction it scans the application
 * directory and lists each base name that appears both among the files ScriptFileFilter accepts
 * and among those SidFileFilter accepts. Components are created lazily by getters that cache them
 * in fields, so later calls return the same instance. A wizard state reads the chosen name through
 * getFirmwareList.
 */
package com.valsalor.gui.firmwareloader;

import com.valsalor.application.Application;
import com.valsalor.firmwareloader.scpfile.ScriptFileFilter;
import com.valsalor.sidfile.SidFileFilter;

import java.awt.GridBagConstraints;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Wizard panel that lists the applications available for loading.
 */
class SelectPanel extends FirmwareLoadWizardPanel
{
	/**
	 * These cached components stay null until their getter first builds them.
	 */
	private JTextArea ivjInstructionLabel = null;
	private JScrollPane ivjListScrollPane = null;
	private JList ivjFirmwareList = null;

	/**
	 * The superclass keeps the display first. Then initialize lays out the components and fills
	 * the list, so the list is already populated when the constructor returns.
	 */
	public SelectPanel(WizardDisplay wizardDisplay)
	{
		super(wizardDisplay);
		initialize();
	}

	/**
	 * Returns the file name without its leading directory and its extension.
	 * @return java.lang.String
	 */
	protected String extractBaseName(String filename)
	{
		// Only a backslash counts as a directory separator. For example, "dir\app.scp" gives "app"
		// and "app.scp" gives "app". "dir\noext" gives "noext": its period index of -1 fails the
		// first test, so the second branch drops only the directory. In "a.b\c" the period comes
		// before the slash, so the result is "c".
		int idxSlash = filename.lastIndexOf('\\');
		int idxPeriod = filename.lastIndexOf('.');

		if (idxSlash >= 0 && idxSlash < filename.length() &&
		    idxPeriod >= idxSlash && idxPeriod < filename.length())
			return filename.substring(idxSlash + 1, idxPeriod);
		else if (idxSlash >= 0 && idxSlash < filename.length())
			return filename.substring(idxSlash + 1);
		else if (idxPeriod >= 0 && idxPeriod < filename.length())
			return filename.substring(0, idxPeriod);
		else
			return filename;
	}

	/** 
	 * @return javax.swing.JList
	 */
	public JList getFirmwareList()
	{
		if (ivjFirmwareList == null)
		{
			try
			{
				ivjFirmwareList = new JList<>();
				ivjFirmwareList.setName("FirmwareList");
				ivjFirmwareList.setBounds(0, 0, 418, 96);
				ivjFirmwareList.setMinimumSize(new java.awt.Dimension(100, 32));
				// With single selection, getSelectedValue yields at most one application name.
				ivjFirmwareList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjFirmwareList;
	}

	/** 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getInstructionLabel()
	{
		if (ivjInstructionLabel == null)
		{
			try
			{
				ivjInstructionLabel = new javax.swing.JTextArea();
				ivjInstructionLabel.setName("InstructionLabel");
				ivjInstructionLabel.setLineWrap(true);
				ivjInstructionLabel.setWrapStyleWord(true);
				// If getFirmwareLoader throws at the later setText, the catch leaves this generic
				// text in place. Otherwise it is replaced by text that names the device title.
				ivjInstructionLabel.setText("To load a new application in the device, select the desired application from the list below and click Next.\n\nNote:If the application you are looking for is not listed, one or more required files may be missing.");
				ivjInstructionLabel.setBackground(java.awt.SystemColor.control);
				ivjInstructionLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjInstructionLabel.setEditable(false);
				ivjInstructionLabel.setText("To load a new application in the " + getFirmwareLoader().getDeviceTitle() + ", select the desired application from the list below and click Next.\n\nNote:If the application you are looking for is not listed, one or more required files may be missing.");
			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjInstructionLabel;
	}

	private JScrollPane getListScrollPane()
	{
		if (ivjListScrollPane == null)
		{
			try
			{
				ivjListScrollPane = new JScrollPane();
				ivjListScrollPane.setName("ListScrollPane");
				ivjListScrollPane.setBorder(new javax.swing.border.BevelBorder(
				    javax.swing.border.BevelBorder.LOWERED));
				// The getter call returns the field assigned just above, so it does not recurse
				// further. It makes the list the viewport view.
				getListScrollPane().setViewportView(getFirmwareList());

			} catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjListScrollPane;
	}

	/**
	 * Ignores exceptions raised while building the components.
	 */
	private void handleException(Throwable exception)
	{
	}

	/**
	 * Initializes the panel and fills the application list.
	 */
	private void initialize()
	{
		try
		{
			setName("WarningPanel");
			GridBagConstraints constraintsInstructionLabel;

			setLayout(new java.awt.GridBagLayout());
			setSize(340, 291);
			constraintsInstructionLabel = new java.awt.GridBagConstraints();
			constraintsInstructionLabel.gridx = 0;
			constraintsInstructionLabel.gridy = 0;
			constraintsInstructionLabel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsInstructionLabel.weightx = 1.0;
			constraintsInstructionLabel.insets = new java.awt.Insets(10, 10, 5, 10);
			add(getInstructionLabel(), constraintsInstructionLabel);

			java.awt.GridBagConstraints constraintsListScrollPane = new java.awt.GridBagConstraints();
			constraintsListScrollPane.gridx = 0;
			constraintsListScrollPane.gridy = 1;
			constraintsListScrollPane.fill = java.awt.GridBagConstraints.BOTH;
			constraintsListScrollPane.weightx = 1.0;
			// Only the list's row has weighty, so it takes all extra height. The instruction row
			// stretches only horizontally.
			constraintsListScrollPane.weighty = 1.0;
			constraintsListScrollPane.insets = new java.awt.Insets(5, 10, 10, 10);
			add(getListScrollPane(), constraintsListScrollPane);

		} catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}

		// Layout errors are discarded by handleException, so this directory scan still runs.
		File folder = new File(Application.getSingleton().getApplicationDirectory());

		// Filter the file contents of the folder to include only
		// file names we might be interested in.
		String[] scpFiles = folder.list(new ScriptFileFilter());
		String[] sidFiles = folder.list(new SidFileFilter());

		// For each filter result (file name) that is an allowable filter
		// result (file name), format the file name so it retains all of
		// the information *except* the extension and then add that file
		// name to the list box.
		String file;
		ArrayList applications = new ArrayList();
		// Each script base name is compared with every sid base name. A name is added once for
		// each sid file whose base name equals it. Script files with no matching sid file are left
		// out.
		for (int scp = 0; scp < scpFiles.length; ++scp)
		{
			file = extractBaseName(scpFiles[scp]);

			for (int sid = 0; sid < sidFiles.length; ++sid)
			{
				if (file.equals(extractBaseName(sidFiles[sid])))
				{
					applications.add(file);
				}
			}
		}

		// setListData replaces any earlier contents. With no matches the list is empty and nothing
		// can be selected, so Next stays disabled.
		getFirmwareList().setListData(applications.toArray());
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args)
	{
		// Shows the panel alone inside a WizardDialog sized to the panel's 340 by 291 size. The
		// process exits when the window is closing.
		try
		{
			WizardDialog dialog = new WizardDialog();
			JPanel aPanel = new SelectPanel(dialog);
			dialog.setContentPane(aPanel);
			dialog.setSize(aPanel.getSize());
			dialog.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			dialog.show();
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
}
