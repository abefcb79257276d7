/*
 * Provides the frame in which one configuration is edited, with a File menu, a Help menu and a
 * toolbar. The New, Open, Open From Control, About and Help Contents commands go through the
 * shared action command dispatcher to the application, while Save, Save As, Load To Control,
 * Properties and Close call this window's own private actions. Both save paths check the
 * configuration, stopping on missing settings or asking to confirm optional gaps, then write to
 * its known file or to one chosen in a save dialog that adds a default extension and confirms
 * overwrites. The window listens to its configuration so the save controls follow its
 * file-modified flag. Closing asks about unsaved changes before it saves the window position,
 * unregisters dispatcher listeners and disposes.
 */
package com.valsalor.gui.configuration;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.configuration.ConfigurationFileFilter;
import com.valsalor.configuration.ConfigurationFileModifiedListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Implements the configuration listener callback so the save controls can be refreshed whenever
 * the configuration reports a change in its file-modified state.
 */
public class ConfigurationWindow extends JFrame implements ConfigurationFileModifiedListener
{
	/**
	 * Fixed title prefix; the configuration name is appended after " - ", e.g. "Configuration File
	 * Editor - site1" for a configuration named site1.
	 */
	private static final String WINDOW_NAME = "Configuration File Editor";
	/**
	 * Configuration edited by this window; it stays null when the no-argument constructor is used,
	 * which is why dispose and initialize test it before use.
	 */
	private Configuration _configuration;
	/**
	 * Closes through the same path as the window's close box; an interruption while confirming is
	 * rethrown unchecked, carrying only the original message.
	 */
	class CloseMenuItemListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionEvent) 
		{
			try
			{
				ConfigurationWindow.this.close();
			}
			catch (InterruptedException ie)
			{
				throw new RuntimeException(ie.getMessage());
			}
		}
	}
	/**
	 * Used by both the Save menu item and the Save toolbar button, so both run the identical save
	 * logic.
	 */
	class SaveFileActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionEvent) 
		{
			try
			{
				ConfigurationWindow.this.doSaveFileAction();
			}
			catch (InterruptedException ie)
			{
				// was interrupted while confirming if changes should be saved to the file
				// should keep this window open.  No message needs to be sent to the user.
				return;
			}
		}
	}
	/**
	 * Runs the validating Save As path, which asks for a file even when the configuration already
	 * has one.
	 */
	class SaveAsFileActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionEvent) 
		{
			try
			{
				ConfigurationWindow.this.doSaveAsFileAction();
			}
			catch (InterruptedException ie)
			{
				// was interrupted while confirming if changes should be saved to the file
				// should keep this window open.  No message needs to be sent to the user.
				return;
			}
		}
	}
	/**
	 * Shared by the Load To Control menu item and its toolbar button; each gets its own instance,
	 * but both reach the same doLoadAction.
	 */
	class LoadToControlActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionEvent) 
		{
			try
			{
				ConfigurationWindow.this.doLoadAction();
			}
			catch (InterruptedException ie)
			{
				// was interrupted while confirming that the user wants to load the
				// configuration parameters to the control.
				// should keep this window open.  No message needs to be sent to the user.
				return;
			}
		}
	}
	/**
	 * Opens the properties dialog; an interruption leaves the window as it is.
	 */
	class PropertiesActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent actionEvent) 
		{
			try
			{
				ConfigurationWindow.this.doPropertiesAction();
			}
			catch (InterruptedException ie)
			{
				// should keep this window open.  No message needs to be sent to the user.
				return;
			}
		}
	}
	/**
	 * Each component field starts null and is filled by its getter on the first call, so every
	 * later call, including the ones in close, works on the same instance.
	 */
	private JMenuItem ivjCloseMenuItem = null;
	private JMenuBar ivjConfigurationWindowJMenuBar = null;
	private JMenu ivjFileMenu = null;
	private JMenuItem ivjHelpAboutMenuItem = null;
	private JMenuItem ivjHelpContentsMenuItem = null;
	private JButton ivjHelpContentsToolBarButton = null;
	private JMenu ivjHelpMenu = null;
	private JMenuItem ivjNewMenuItem = null;
	private JButton ivjNewToolBarButton = null;
	private JMenuItem ivjOpenFromFileMenuItem = null;
	private JButton ivjOpenFromFileToolBarButton = null;
	private JMenuItem ivjSaveAsMenuItem = null;
	private JMenuItem ivjSaveMenuItem = null;
	private JButton ivjSaveToolBarButton = null;
	private JToolBar ivjToolBar = null;
	private JMenuItem ivjLoadToDriverMenuItem = null;
	private JMenuItem ivjOpenFromDriverMenuItem = null;
	private JButton ivjLoadToDriverToolBarButton = null;
	private JButton ivjOpenFromDriverToolBarButton = null;
	private JPanel ivjNorthPanel = null;
	private JSeparator ivjToolbarSeparator = null;
	private JPanel ivjConfigWindowContentPane = null;
	private JSeparator ivjFileMenuSeparator1 = null;
	private JSeparator ivjFileMenuSeparator2 = null;
	private JSeparator ivjHelpMenuSeparator = null;
	private JSeparator ivjJSeparator1 = null;
	private JMenuItem ivjPropertiesMenuItem = null;
/**
 * Builds the window with no configuration, as main does; no configuration listener is registered
 * and no title suffix is set.
 */
public ConfigurationWindow() 
{
	super();
	initialize();
}
/**
 * Expects a non-null configuration, since the listener registration below dereferences it at once.
 */
public ConfigurationWindow(Configuration aConfiguration)
{
	super();
    _configuration = aConfiguration;
    // Registered before initialize so the window hears modification events from the start; dispose
    // removes this registration.
    _configuration.addConfigurationFileModifiedListener(this);
	initialize();
}
/**
 * With unsaved changes it asks Yes/No/Cancel: Yes saves and closes only if the save cleared the
 * changed flag, No discards the edits and closes, and Cancel or dismissing the dialog keeps the
 * window open.
 */
private void close() throws InterruptedException
{
	if (_configuration.hasChanged() == true)
	{
		/* the configuration has been modified.
		 * ask the user if they want to save the changes */
		int result = JOptionPane.
			showConfirmDialog(
				this,
				"Do you want to save changes to the configuration settings?",
				Application.getSingleton().getServiceToolName(),
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
		if (result == JOptionPane.YES_OPTION)
		{
            try
            {
                doSaveFileAction();
                // A save the user cancelled, or one that stopped on a validation or I/O error,
                // leaves the configuration changed, so the window stays open instead of losing the
                // edits.
                if (_configuration.hasChanged() == true)
                {
                    Application.getSingleton().keepApplicationAlive();
                    return;
                }
            }
            catch (Exception e)    // operation not completed - user can decide to continue
            {
                // Only a non-empty message is shown, so an exception whose message is null or ""
                // keeps the window open without a dialog.
                if ((e.getMessage() != null) && (!e.getMessage().equals("")))
                {
                    Application.getSingleton().showInformationDialog(this,e.getMessage());
                }
                Application.getSingleton().keepApplicationAlive();
                return;                
            }
		}
		else if ((result == JOptionPane.CANCEL_OPTION)
            || (result == JOptionPane.CLOSED_OPTION))
        {
            Application.getSingleton().keepApplicationAlive();
			return;
        }
	}
	
	/* Close this configuration window */
	
	/* remove this object from the application message listener list.
	 * this prevents the application from sending this window messages after
	 * it has been disposed */
	Application.getSingleton().saveWindowPosition(this);
	
	// Unregisters the application from the dispatcher for seven of the dispatcher-routed
	// components, using the cached instances so the dispatcher is given the same objects it was
	// registered with.
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getHelpAboutMenuItem());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getNewMenuItem());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getNewToolBarButton());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getOpenFromDriverMenuItem());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getOpenFromDriverToolBarButton());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getOpenFromFileMenuItem());
	ActionCommandDispatcher.getSingleton().removeActionCommandListener(
		Application.getSingleton(),
		getOpenFromFileToolBarButton());
		
	// Disposing last means the overriding dispose below also detaches the configuration listener.
	dispose();
}
/**
 * Extends the frame's dispose so the configuration stops calling back into a disposed window; the
 * null test covers windows built without a configuration.
 */
public void dispose()
{
	super.dispose();
    if (_configuration != null)
    {
        _configuration.removeConfigurationFileModifiedListener(this);
    }
}
/**
 * Hands this window, as the dialog parent, and the configuration to the application, which
 * performs the load; any interruption propagates to the listener.
 */
private void doLoadAction()  throws InterruptedException
{
	Application.getSingleton().loadConfigurationToControl(this,_configuration);
}
private void doPropertiesAction()  throws InterruptedException
{
	// A new dialog is built on each call, owned by this window and bound to the same configuration
	// object.
	ConfigurationPropertiesDialog configPropertiesDialog = new ConfigurationPropertiesDialog(this, _configuration);
	configPropertiesDialog.show();
}
/**
 * Validation mirrors doSaveFileAction, but there is no early return for an unchanged
 * configuration, so Save As always reaches the file dialog once the checks pass.
 */
private void doSaveAsFileAction() throws InterruptedException
{
	// A configuration that fails the mandatory check is not written; the error text comes from the
	// configuration itself.
	if (_configuration.isComplete() == false)
	{
		Application.getSingleton().showErrorDialog(this, _configuration.getIncompleteErrorString());
		return;
	}
	else if (_configuration.isOptionallyComplete() == false)
	{
		/* check if there is a warning message to display */
		String msg = _configuration.getIncompleteWarningString();
		// A null warning means there is nothing to confirm, and the save goes on.
		if (msg != null)
		{
			int option = JOptionPane.showConfirmDialog(
				this, msg,
				Application.getSingleton().getServiceToolName (), 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
			// Only an explicit No cancels; Yes and closing the dialog, which returns
			// CLOSED_OPTION, both fall to default and carry on with the save.
			switch (option)
			{
			case JOptionPane.NO_OPTION:
				return;
			default:
				// do nothing
			}
		}
	}
	
	this.doSaveAs();
}
/**
 * Writes the configuration to a file the user chooses; when the chooser yields null nothing is
 * done, so the configuration and title are left as they were.
 */
private void doSaveAs() throws InterruptedException
{
	File configFile = getFileFromUser();
	if (configFile != null)
	{
		try
		{
			// The wait cursor is set before the write, and the finally block restores the default
			// whether saveTo succeeds or throws.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// The title is rebuilt from getName only after saveTo returns, so a failed write
			// leaves the old title in place.
			_configuration.saveTo(configFile);

			/* set the title for the filename */
			this.setTitle(WINDOW_NAME + " - " + _configuration.getName());
		}
		catch (IOException e)
		{	
			// The exception message is shown verbatim in an error dialog and the method returns
			// normally, so callers see no exception.
			Application.getSingleton().showErrorDialog(
				this,
				e.getMessage());
		}
		finally
		{
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
private void doSaveFileAction() throws InterruptedException
{
    // An unchanged configuration that already has a file needs no write, so this returns at once;
    // an unchanged one without a file goes on, so a brand-new configuration can still be saved.
    if (_configuration.hasChanged() == false)
    {
        if (_configuration.hasFile() == true)
        {
			return;
        }
    }
	// Same checks as Save As: a mandatory failure stops with an error, and an optional gap with a
	// warning asks for confirmation.
	if (_configuration.isComplete() == false)
	{
		Application.getSingleton().showErrorDialog(this, _configuration.getIncompleteErrorString());
		return;
	}
	else if (_configuration.isOptionallyComplete() == false)
	{
		/* check if there is a warning message to display */
		String msg = _configuration.getIncompleteWarningString();
		if (msg != null)
		{
			int option = JOptionPane.showConfirmDialog(
				this, msg,
				Application.getSingleton().getServiceToolName(), 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
			// Only No cancels; Yes or dismissing the dialog continues to the write.
			switch (option)
			{
			case JOptionPane.NO_OPTION:
				return;
			default:
				// do nothing
			}
		}
	}
	try
	{
        // With a known file the write happens in place; otherwise doSaveAs prompts for one, and a
        // cancelled prompt writes nothing, so hasChanged stays as it was, which close relies on.
        if (_configuration.hasFile() == true)
        {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_configuration.save();
        }
        else
        {
			doSaveAs();
        }
	}
	catch (FileNotFoundException e)
	{
		// FileNotFoundException must be caught before IOException because it is a subclass; it
		// gets a fixed message instead of the exception text.
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		Application.getSingleton().showErrorDialog(this, "The configuration could not be saved.");
	}
	catch (IOException ioe)
	{
        // Other I/O failures show their own message; the finally block below resets the cursor in
        // every case, including when doSaveAs ran.
        Application.getSingleton().showErrorDialog(this, ioe.getMessage());
	}
	finally
	{
		// reset cursor to default
    	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
/**
 * Return the CloseMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getCloseMenuItem() 
{
	// Built once; its listener runs close, the same path as the window's close box.
	if (ivjCloseMenuItem == null) 
	{
		try 
		{
			ivjCloseMenuItem = new javax.swing.JMenuItem();
			ivjCloseMenuItem.setName("CloseMenuItem");
			ivjCloseMenuItem.setMnemonic('c');
			ivjCloseMenuItem.setText("Close");
			ivjCloseMenuItem.addActionListener(new CloseMenuItemListener());
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjCloseMenuItem;
}
/**
 * Return the ConfigurationWindowJMenuBar property value.
 * 
 * @return javax.swing.JMenuBar
 */
private javax.swing.JMenuBar getConfigurationWindowJMenuBar() {
	// File is added before Help, which sets the left-to-right menu order.
	if (ivjConfigurationWindowJMenuBar == null) 
	{
		try 
		{
			ivjConfigurationWindowJMenuBar = new javax.swing.JMenuBar();
			ivjConfigurationWindowJMenuBar.setName("ConfigurationWindowJMenuBar");
			ivjConfigurationWindowJMenuBar.add(getFileMenu());
			ivjConfigurationWindowJMenuBar.add(getHelpMenu());
		} catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjConfigurationWindowJMenuBar;
}
private javax.swing.JPanel getConfigWindowContentPane() {
	// The content pane uses BorderLayout with the toolbar panel in North, leaving Center for the
	// panel given to setContentPanel.
	if (ivjConfigWindowContentPane == null) {
		try {
			ivjConfigWindowContentPane = new javax.swing.JPanel();
			ivjConfigWindowContentPane.setName("ConfigWindowContentPane");
			ivjConfigWindowContentPane.setLayout(new java.awt.BorderLayout());
			// Calling the getter from inside itself does not recurse further, because the field
			// was assigned above and the call simply returns the same panel.
			getConfigWindowContentPane().add(getNorthPanel(), "North");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjConfigWindowContentPane;
}
/*
 * Gets a file from the user.  This method is invoked when the configuration is saved to a new file. 
 * The user is prompted for a filename and whether he wants to overwrite an existing file.
 */
private File getFileFromUser() throws InterruptedException
{
	// The starting directory comes from the application's stored config file property, unless the
	// configuration already has a file, whose path then takes its place.
	String filePath = Application.getSingleton().getConfigFileProperty();

	/* configFile is set to the configuration's own file if it has one,
	 * otherwise to a default filename in the last used directory. */
	File configFile;
	if (_configuration.hasFile() == true)
	{
		filePath = _configuration.getFilePath();
		configFile = _configuration.getFile();
	}
	else
	{
		// The stored path string and the configuration name are joined directly, with no separator
		// inserted, to form the suggested file.
		configFile = new File(filePath + _configuration.getName());
	}

	File selectedFile;

	/* Keep asking the user for a filename until:
	 * a) the user cancels, or
	 * b) the selected file does not exist or the user agrees to replace it. */
	while (true)
	{
		// A fresh chooser is built on each pass, so after the user declines to replace a file the
		// dialog reopens at the starting directory with the original suggestion selected.
		JFileChooser fileChooser = new JFileChooser(new File(filePath));

		fileChooser.setFileFilter(new ConfigurationFileFilter());
		fileChooser.setSelectedFile(configFile);

		int result = fileChooser.showSaveDialog(this);

		// Cancel, closing the chooser or a chooser error all return null, which doSaveAs treats as
		// no file chosen.
		if (result != JFileChooser.APPROVE_OPTION)
		{
			return null;
		}
		else
		{
			// The extension is added before the existence test, so the overwrite question is about
			// the file that will really be written, e.g. picking "settings" checks "settings.cfg".
			selectedFile = validateExtension(fileChooser.getSelectedFile ());
			if (selectedFile.exists ())
			{
				String[] options = {
					"Yes",
					"No"
				};
				// "No" is passed as the initial value, making it the default button, so pressing
				// Enter does not overwrite.
				int option =
					JOptionPane.showOptionDialog(
						this,
						selectedFile.getName() + " already exists.  Do you want to replace it?",
						Application.getSingleton().getServiceToolName(),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE,
						null,
						options,
						options[1]);
				// Only Yes accepts the file; No or closing this dialog falls to default, and
				// continue restarts the loop with a new chooser.
				switch (option)
				{
					case JOptionPane.YES_OPTION:
						break;
					default:
						continue;
				}		
			}

			// Reached when the file does not exist yet or the user agreed to replace it.
			break;
		}
	}
	// Only an accepted file is stored as the application's config file property, which the next
	// call reads back as its starting directory.
	Application.getSingleton().setConfigFileProperty(selectedFile);
	return selectedFile;
}
/**
 * Return the FileMenu property value.
 * 
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getFileMenu() {
	// The order of adds is the on-screen order: New, Open, Save, Save As, separator, Open From
	// Control, Load To Control, separator, Properties, separator, Close.
	if (ivjFileMenu == null) {
		try {
			ivjFileMenu = new javax.swing.JMenu();
			ivjFileMenu.setName("FileMenu");
			ivjFileMenu.setMnemonic('f');
			ivjFileMenu.setText("File");
			ivjFileMenu.add(getNewMenuItem());
			ivjFileMenu.add(getOpenFromFileMenuItem());
			ivjFileMenu.add(getSaveMenuItem());
			ivjFileMenu.add(getSaveAsMenuItem());
			ivjFileMenu.add(getFileMenuSeparator1());
            ivjFileMenu.add(getOpenFromDriverMenuItem());
			ivjFileMenu.add(getLoadToDriverMenuItem());
			ivjFileMenu.add(getFileMenuSeparator2());
			ivjFileMenu.add(getPropertiesMenuItem());
			ivjFileMenu.add(getJSeparator1());
			ivjFileMenu.add(getCloseMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileMenu;
}
/**
 * Return the FileMenuSeparator1 property value.
 * 
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getFileMenuSeparator1() {
	// Separator between the file commands and the control commands, created once.
	if (ivjFileMenuSeparator1 == null) {
		try {
			ivjFileMenuSeparator1 = new javax.swing.JSeparator();
			ivjFileMenuSeparator1.setName("FileMenuSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileMenuSeparator1;
}
/**
 * Return the FileMenuSeparator2 property value.
 * 
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getFileMenuSeparator2() {
	if (ivjFileMenuSeparator2 == null) {
		try {
			ivjFileMenuSeparator2 = new javax.swing.JSeparator();
			ivjFileMenuSeparator2.setName("FileMenuSeparator2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileMenuSeparator2;
}
/**
 * Return the HelpAboutMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getHelpAboutMenuItem() {
	// Routed through the dispatcher: the item sends its action command to the dispatcher, and the
	// application is registered with the dispatcher for this item so the command reaches it; close
	// removes this registration.
	if (ivjHelpAboutMenuItem == null) {
		try {
			ivjHelpAboutMenuItem = new javax.swing.JMenuItem();
			ivjHelpAboutMenuItem.setName("HelpAboutMenuItem");
			ivjHelpAboutMenuItem.setMnemonic('a');
			ivjHelpAboutMenuItem.setText("About");
			ivjHelpAboutMenuItem.setActionCommand("createHelpAboutDialog");
			ivjHelpAboutMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjHelpAboutMenuItem);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpAboutMenuItem;
}
/**
 * Return the HelpContentsMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getHelpContentsMenuItem() {
	// Routed like the About item, using the same showHelp command as the Help toolbar button, so
	// both raise the same request.
	if (ivjHelpContentsMenuItem == null) {
		try {
			ivjHelpContentsMenuItem = new javax.swing.JMenuItem();
			ivjHelpContentsMenuItem.setName("HelpContentsMenuItem");
			ivjHelpContentsMenuItem.setMnemonic('c');
			ivjHelpContentsMenuItem.setText("Contents");
			ivjHelpContentsMenuItem.setActionCommand("showHelp");
			ivjHelpContentsMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjHelpContentsMenuItem);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpContentsMenuItem;
}
/**
 * Return the HelpContentsToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getHelpContentsToolBarButton() {
	if (ivjHelpContentsToolBarButton == null) {
		try {
			ivjHelpContentsToolBarButton = new javax.swing.JButton();
			ivjHelpContentsToolBarButton.setName("HelpContentsToolBarButton");
			ivjHelpContentsToolBarButton.setToolTipText("Help Contents");
			ivjHelpContentsToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjHelpContentsToolBarButton.setActionCommand("showHelp");
			// Zero margin plus minimum, preferred and maximum sizes all at 22 by 22 pin this
			// icon-only button to one size in the toolbar.
			ivjHelpContentsToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjHelpContentsToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjHelpContentsToolBarButton.setOpaque(true);
			ivjHelpContentsToolBarButton.setText("");
			ivjHelpContentsToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjHelpContentsToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjHelpContentsToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/HelpButton.gif")));
			ivjHelpContentsToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			// Rollover is turned off for this button, while the New button turns it on.
			ivjHelpContentsToolBarButton.setRolloverEnabled(false);
			ivjHelpContentsToolBarButton.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjHelpContentsToolBarButton);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpContentsToolBarButton;
}
/**
 * Return the HelpMenu property value.
 * 
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getHelpMenu() {
	// Contents, a separator, then About.
	if (ivjHelpMenu == null) {
		try {
			ivjHelpMenu = new javax.swing.JMenu();
			ivjHelpMenu.setName("HelpMenu");
			ivjHelpMenu.setMnemonic('h');
			ivjHelpMenu.setText("Help");
			ivjHelpMenu.add(getHelpContentsMenuItem());
			ivjHelpMenu.add(getHelpMenuSeparator());
			ivjHelpMenu.add(getHelpAboutMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpMenu;
}
/**
 * Return the HelpMenuSeparator property value.
 * 
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getHelpMenuSeparator() {
	if (ivjHelpMenuSeparator == null) {
		try {
			ivjHelpMenuSeparator = new javax.swing.JSeparator();
			ivjHelpMenuSeparator.setName("HelpMenuSeparator");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjHelpMenuSeparator;
}
/**
 * Return the JSeparator1 property value.
 * 
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator1() {
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new javax.swing.JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJSeparator1;
}
/**
 * Return the LoadToDriverMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getLoadToDriverMenuItem() {
	// Ctrl+L is the keyboard shortcut; like the toolbar button, this item calls the window's load
	// action directly rather than going through the dispatcher.
	if (ivjLoadToDriverMenuItem == null) {
		try {
			ivjLoadToDriverMenuItem = new javax.swing.JMenuItem();
			ivjLoadToDriverMenuItem.setName("LoadToDriverMenuItem");
			ivjLoadToDriverMenuItem.setMnemonic('l');
			ivjLoadToDriverMenuItem.setText("Load To Control");
			ivjLoadToDriverMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK) );
			ivjLoadToDriverMenuItem.addActionListener(new LoadToControlActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLoadToDriverMenuItem;
}
/**
 * Return the LoadToDriverToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getLoadToDriverToolBarButton() {
	// Uses its own LoadToControlActionListener instance, so it runs the same doLoadAction as the
	// menu item.
	if (ivjLoadToDriverToolBarButton == null) {
		try {
			ivjLoadToDriverToolBarButton = new javax.swing.JButton();
			ivjLoadToDriverToolBarButton.setName("LoadToDriverToolBarButton");
			ivjLoadToDriverToolBarButton.setToolTipText("Load To Control");
			ivjLoadToDriverToolBarButton.setOpaque(true);
			ivjLoadToDriverToolBarButton.setText("");
			ivjLoadToDriverToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjLoadToDriverToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjLoadToDriverToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjLoadToDriverToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/LoadToControl.gif")));
			ivjLoadToDriverToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			ivjLoadToDriverToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjLoadToDriverToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjLoadToDriverToolBarButton.addActionListener(new LoadToControlActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLoadToDriverToolBarButton;
}
/**
 * Return the NewMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getNewMenuItem() {
	// The createConfigWindow command goes through the dispatcher, so creating the new window is
	// handled by the application, not here.
	if (ivjNewMenuItem == null) {
		try {
			ivjNewMenuItem = new javax.swing.JMenuItem();
			ivjNewMenuItem.setName("NewMenuItem");
			ivjNewMenuItem.setMnemonic('n');
			ivjNewMenuItem.setText("New");
			ivjNewMenuItem.setActionCommand("createConfigWindow");
			ivjNewMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjNewMenuItem);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNewMenuItem;
}
/**
 * Return the NewToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getNewToolBarButton() {
	// Sends the same command as the New menu item, so both raise one request; the 22 by 22 sizes
	// match the other toolbar buttons.
	if (ivjNewToolBarButton == null) {
		try {
			ivjNewToolBarButton = new javax.swing.JButton();
			ivjNewToolBarButton.setName("NewToolBarButton");
			ivjNewToolBarButton.setToolTipText("New Configuration");
			ivjNewToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjNewToolBarButton.setActionCommand("createConfigWindow");
			ivjNewToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjNewToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjNewToolBarButton.setOpaque(true);
			ivjNewToolBarButton.setText("");
			ivjNewToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjNewToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjNewToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/NewButton.gif")));
			ivjNewToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			ivjNewToolBarButton.setRolloverEnabled(true);
			ivjNewToolBarButton.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjNewToolBarButton);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNewToolBarButton;
}
/**
 * Return the NorthPanel property value.
 * 
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getNorthPanel() {
	// The fixed preferred height of 32 holds the toolbar and the line under it; setContentPanel
	// adds this height when sizing the frame.
	if (ivjNorthPanel == null) {
		try {
			ivjNorthPanel = new javax.swing.JPanel();
			ivjNorthPanel.setName("NorthPanel");
			ivjNorthPanel.setPreferredSize(new java.awt.Dimension(500, 32));
			ivjNorthPanel.setLayout(new java.awt.BorderLayout());
			// Toolbar in North and the separator in Center, so the line sits directly below the
			// buttons.
			getNorthPanel().add(getToolBar(), "North");
			getNorthPanel().add(getToolbarSeparator(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthPanel;
}
/**
 * Return the OpenFromDriverMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getOpenFromDriverMenuItem() {
	// Mnemonic p, distinct from the o used by Open; the command goes through the dispatcher to the
	// application.
	if (ivjOpenFromDriverMenuItem == null) {
		try {
			ivjOpenFromDriverMenuItem = new javax.swing.JMenuItem();
			ivjOpenFromDriverMenuItem.setName("OpenFromDriverMenuItem");
			ivjOpenFromDriverMenuItem.setMnemonic('p');
			ivjOpenFromDriverMenuItem.setText("Open From Control");
			ivjOpenFromDriverMenuItem.setActionCommand("createConfigurationFromControl");
			ivjOpenFromDriverMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjOpenFromDriverMenuItem);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOpenFromDriverMenuItem;
}
/**
 * Return the OpenFromDriverToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOpenFromDriverToolBarButton() {
	// Sends the same command as the Open From Control menu item through the dispatcher.
	if (ivjOpenFromDriverToolBarButton == null) {
		try {
			ivjOpenFromDriverToolBarButton = new javax.swing.JButton();
			ivjOpenFromDriverToolBarButton.setName("OpenFromDriverToolBarButton");
			ivjOpenFromDriverToolBarButton.setToolTipText("Open From Control");
			ivjOpenFromDriverToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjOpenFromDriverToolBarButton.setActionCommand("createConfigurationFromControl");
			ivjOpenFromDriverToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjOpenFromDriverToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjOpenFromDriverToolBarButton.setOpaque(true);
			ivjOpenFromDriverToolBarButton.setText("");
			ivjOpenFromDriverToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjOpenFromDriverToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjOpenFromDriverToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/OpenFromControl.gif")));
			ivjOpenFromDriverToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			ivjOpenFromDriverToolBarButton.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjOpenFromDriverToolBarButton);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOpenFromDriverToolBarButton;
}
/**
 * Return the OpenFromFileMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getOpenFromFileMenuItem() {
	// Sends createConfigWindowFromFile through the dispatcher; the handling happens in the
	// application.
	if (ivjOpenFromFileMenuItem == null) {
		try {
			ivjOpenFromFileMenuItem = new javax.swing.JMenuItem();
			ivjOpenFromFileMenuItem.setName("OpenFromFileMenuItem");
			ivjOpenFromFileMenuItem.setMnemonic('o');
			ivjOpenFromFileMenuItem.setText("Open...");
			ivjOpenFromFileMenuItem.setActionCommand("createConfigWindowFromFile");
			ivjOpenFromFileMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjOpenFromFileMenuItem);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOpenFromFileMenuItem;
}
/**
 * Return the OpenFromFileToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOpenFromFileToolBarButton() {
	// Same command as the Open menu item, so both reach one handler.
	if (ivjOpenFromFileToolBarButton == null) {
		try {
			ivjOpenFromFileToolBarButton = new javax.swing.JButton();
			ivjOpenFromFileToolBarButton.setName("OpenFromFileToolBarButton");
			ivjOpenFromFileToolBarButton.setToolTipText("Open From File");
			ivjOpenFromFileToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjOpenFromFileToolBarButton.setActionCommand("createConfigWindowFromFile");
			ivjOpenFromFileToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjOpenFromFileToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjOpenFromFileToolBarButton.setOpaque(true);
			ivjOpenFromFileToolBarButton.setText("");
			ivjOpenFromFileToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjOpenFromFileToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjOpenFromFileToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/OpenFileButton.gif")));
			ivjOpenFromFileToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			ivjOpenFromFileToolBarButton.addActionListener(ActionCommandDispatcher.getSingleton());
			ActionCommandDispatcher.getSingleton().addActionCommandListener(
				Application.getSingleton(),
				ivjOpenFromFileToolBarButton);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOpenFromFileToolBarButton;
}
/**
 * Return the PropertiesMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getPropertiesMenuItem() {
	// Calls this window's properties action directly, not through the dispatcher.
	if (ivjPropertiesMenuItem == null) {
		try {
			ivjPropertiesMenuItem = new javax.swing.JMenuItem();
			ivjPropertiesMenuItem.setName("PropertiesMenuItem");
			ivjPropertiesMenuItem.setMnemonic('P');
			ivjPropertiesMenuItem.setText("Properties...");
			ivjPropertiesMenuItem.addActionListener(new PropertiesActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPropertiesMenuItem;
}
/**
 * Return the SaveAsMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getSaveAsMenuItem() {
	// Disabled together with Save by setSaveEnabled, so Save As is unavailable while the
	// configuration reports no file modification.
	if (ivjSaveAsMenuItem == null) {
		try {
			ivjSaveAsMenuItem = new javax.swing.JMenuItem();
			ivjSaveAsMenuItem.setName("SaveAsMenuItem");
			ivjSaveAsMenuItem.setMnemonic('A');
			ivjSaveAsMenuItem.setText("Save As");
			ivjSaveAsMenuItem.addActionListener(new SaveAsFileActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveAsMenuItem;
}
/**
 * Return the SaveMenuItem property value.
 * 
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getSaveMenuItem() {
	// Shares the save behaviour of the Save toolbar button through its own SaveFileActionListener.
	if (ivjSaveMenuItem == null) {
		try {
			ivjSaveMenuItem = new javax.swing.JMenuItem();
			ivjSaveMenuItem.setName("SaveMenuItem");
			ivjSaveMenuItem.setMnemonic('s');
			ivjSaveMenuItem.setText("Save");
			ivjSaveMenuItem.addActionListener(new SaveFileActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveMenuItem;
}
/**
 * Return the SaveToolBarButton property value.
 * 
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSaveToolBarButton() {
	// A separate disabled icon is supplied, since setSaveEnabled turns this button off whenever
	// the configuration reports no file modification.
	if (ivjSaveToolBarButton == null) {
		try {
			ivjSaveToolBarButton = new javax.swing.JButton();
			ivjSaveToolBarButton.setName("SaveToolBarButton");
			ivjSaveToolBarButton.setToolTipText("Save To File");
			ivjSaveToolBarButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			ivjSaveToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjSaveToolBarButton.setMinimumSize(new java.awt.Dimension(22, 22));
			ivjSaveToolBarButton.setOpaque(true);
			ivjSaveToolBarButton.setText("");
			ivjSaveToolBarButton.setMaximumSize(new java.awt.Dimension(22, 22));
			ivjSaveToolBarButton.setDisabledIcon(new javax.swing.ImageIcon(getClass().getResource("/img/DisabledSaveButton.gif")));
			ivjSaveToolBarButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
			ivjSaveToolBarButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/SaveButton.gif")));
			ivjSaveToolBarButton.setPreferredSize(new java.awt.Dimension(22, 22));
			ivjSaveToolBarButton.addActionListener(new SaveFileActionListener());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveToolBarButton;
}
/**
 * Return the ToolBar property value.
 * 
 * @return javax.swing.JToolBar
 */
private javax.swing.JToolBar getToolBar() {
	// Not floatable and unbordered, so it stays fixed at the top of the north panel; the
	// separators group the file, control and help buttons.
	if (ivjToolBar == null) {
		try {
			ivjToolBar = new javax.swing.JToolBar();
			ivjToolBar.setName("ToolBar");
			ivjToolBar.setBorderPainted(false);
			ivjToolBar.setFloatable(false);
			ivjToolBar.setMargin(new java.awt.Insets(2, 0, 2, 0));
			ivjToolBar.addSeparator();
			ivjToolBar.add(getNewToolBarButton());
			getToolBar().add(getOpenFromFileToolBarButton(),getOpenFromFileToolBarButton().getName());
			getToolBar().add(getSaveToolBarButton(),getSaveToolBarButton().getName());
			ivjToolBar.addSeparator();
			getToolBar().add(getLoadToDriverToolBarButton(),getLoadToDriverToolBarButton().getName());
			getToolBar().add(getOpenFromDriverToolBarButton(),getOpenFromDriverToolBarButton().getName());
			ivjToolBar.addSeparator();
			getToolBar().add(getHelpContentsToolBarButton(),getHelpContentsToolBarButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjToolBar;
}
/**
 * Return the ToolbarSeparator property value.
 * 
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getToolbarSeparator() {
	// The line drawn under the toolbar in the north panel.
	if (ivjToolbarSeparator == null) {
		try {
			ivjToolbarSeparator = new javax.swing.JSeparator();
			ivjToolbarSeparator.setName("ToolbarSeparator");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjToolbarSeparator;
}
/**
 * Routes the close box to close; with DO_NOTHING_ON_CLOSE set in initialize, the window stays open
 * unless close reaches dispose.
 */
private WindowListener getWindowListener()
{
	return new WindowAdapter()
	{ 
		public void windowClosing(WindowEvent event)
		{
			try
			{
				ConfigurationWindow.this.close();
			}
			catch (InterruptedException e)
			{
				// An interruption is rethrown unchecked with only its message.
				throw new RuntimeException (e.getMessage ());
			}
		} 
	};
}
private void handleException(java.lang.Throwable exception)
{
}
/**
 * Initializes the window.
 */
private void initialize() {
	// Order matters: the menu bar and content pane getters build and cache every component before
	// the title, icon, close listener and save state are applied.
	try {
		/* Set the name for debugging purposes */
		setName("ConfigurationWindow");
		// Closing is left to the window listener added below, so the unsaved-changes prompt can
		// stop it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		// 700 by 550 is only the starting size; setContentPanel resizes the frame to fit its
		// panel.
		setSize(700, 550);
		setJMenuBar(getConfigurationWindowJMenuBar());
		setContentPane(getConfigWindowContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// The title gets the configuration name only when there is a configuration; otherwise it stays
	// unset.
	if (_configuration != null)
	{
		this.setTitle(WINDOW_NAME + " - " + _configuration.getName());
	}
    Image image = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/img/ServiceTool.gif"));
    super.setIconImage(image);
	addWindowListener(getWindowListener());
    if (_configuration != null)
    {
        // The save controls start in step with the configuration's file-modified flag; afterwards
        // onConfigurationFileModified keeps them updated.
        setSaveEnabled(_configuration.isFileModified());
    }
}

/**
	Starts the application.
	@param args an array of command-line arguments
*/

public static void main(java.lang.String[] args) {
	// Launches the window on its own with no configuration; the listener added here exits the
	// virtual machine when the window is closing.
	try {
		ConfigurationWindow aConfigurationWindow;
		aConfigurationWindow = new ConfigurationWindow();
		aConfigurationWindow.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

		aConfigurationWindow.show();
		// After show the insets are known, so the frame grows by them; e.g. 700 by 550 with insets
		// of 30 at the top and 4 elsewhere becomes 708 by 584.
		java.awt.Insets insets = aConfigurationWindow.getInsets();
		aConfigurationWindow.setSize(aConfigurationWindow.getWidth() + insets.left + insets.right, aConfigurationWindow.getHeight() + insets.top + insets.bottom);
		aConfigurationWindow.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
public void onConfigurationFileModified()
{
    // Re-reads the flag from the configuration, so the controls reflect its current state.
    this.setSaveEnabled(_configuration.isFileModified());
}
public void setContentPanel(JPanel contentPanel)
{
	// pack makes the frame displayable, so getInsets below reports the real border sizes.
	this.pack();
	Insets insets = this.getInsets();
	Dimension sizeContentPanel = contentPanel.getPreferredSize ();
	Dimension sizeNorthPanel = this.getNorthPanel().getPreferredSize();
	// Size is the panel's preferred size plus the insets plus the north panel height, e.g. a 600
	// by 400 panel with insets of 30 at the top and 4 elsewhere and the 32-pixel north panel gives
	// 608 by 466.
	this.setSize(
		sizeContentPanel.width + insets.left + insets.right,
		sizeContentPanel.height + insets.top + insets.bottom + sizeNorthPanel.height);
	// The panel goes into the Center slot of the BorderLayout content pane, below the north panel.
	this.getConfigWindowContentPane().add(contentPanel, "Center");
}
/**
 * Enables or disables the three save controls together: the Save toolbar button, the Save menu
 * item and the Save As menu item.
 */
protected void setSaveEnabled(boolean enabled)
{
    this.getSaveToolBarButton().setEnabled(enabled);
    this.getSaveMenuItem().setEnabled(enabled);
    this.getSaveAsMenuItem().setEnabled(enabled);
}

private File validateExtension(File file) 
{
	String fileName = file.getName();
	// Only the file name is searched for a period, so dots in directory names do not count;
	// "settings" gets the extension, while "settings.bak" or "settings." is returned unchanged.
	int periodIndex = fileName.lastIndexOf('.');

	if (periodIndex != -1) 
	{
		// file already has a file extension
		return file;		
	}
	
	// The extension is appended to the full path, which keeps the chosen directory.
	return new File(file.getPath() + ".cfg");
}
}
