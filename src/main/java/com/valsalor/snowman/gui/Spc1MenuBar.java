/*
 * Extends the service tool's base menu bar with configuration-file items at the top of the File
 * menu and with an Action menu for calibration, manual stroke and run. Each item is built lazily
 * by its getter, given an action command string and registered with the ActionCommandDispatcher
 * singleton as its action listener. The three File items also register the Application singleton
 * with the dispatcher for their own item. initialize assembles the bar as File, Communication,
 * Action and Help in that order, then inserts the new items ahead of the File menu's existing
 * entries.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.Application;
import com.valsalor.gui.MainWindow;
import com.valsalor.gui.ServiceToolMenuBar;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu bar with the configuration file items and the action menu.
 */
public class Spc1MenuBar extends ServiceToolMenuBar
{
    /**
     * Each item and menu field stays null until its getter first runs.
     */
    private JMenuItem _newMenuItem;
    private JMenuItem _openFromControlMenuItem;
    private JMenuItem _openMenuItem;
    private JMenu _actionMenu;
    private JMenuItem _pidMenuItem;
    private JMenu _positionCalibrationMenu;
    private JMenuItem _manualStrokeMenuItem;
    private JMenuItem _calibrateMenuItem;
    private JMenuItem _runMenuItem;

/**
 * @param facade com.valsalor.gui.MainWindow
 */
public Spc1MenuBar(MainWindow facade)
{
  // Construction only passes the main window to the base class; the menus are added later by
  // initialize.
  super(facade);
}
/**
 * @return JMenu
 */
private JMenu getActionMenu() throws java.lang.InterruptedException
{
   // Built once; its items are added in the order Calibrate, Manual, Run.
   if ( _actionMenu == null )
   {
        _actionMenu = new JMenu();
        _actionMenu.setName( "ActionMenu" );
        _actionMenu.setMnemonic( 'A' );
        _actionMenu.setText( "Action" );
        _actionMenu.add(getCalibrateMenuItem());
        _actionMenu.add(getManualStrokeMenuItem());
        _actionMenu.add(getRunMenuItem());
  }
   return _actionMenu;
}
/**
 * @return JMenuItem
 */
public JMenuItem getCalibrateMenuItem() throws java.lang.InterruptedException
{
  if (_calibrateMenuItem == null)
  {
      _calibrateMenuItem = new JMenuItem();
      _calibrateMenuItem.setName("CalibrateMenuItem");
      // Mnemonic 'C' is also used by the Open Control Configuration item, but that item sits in
      // the File menu, so the two do not share a menu.
      _calibrateMenuItem.setMnemonic('C');
      _calibrateMenuItem.setText("Calibrate...");
      // The command string set here identifies this item's action to the dispatcher listener added
      // on the next line.
      _calibrateMenuItem.setActionCommand("createCalibrationWindow");
      _calibrateMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
  }
  return _calibrateMenuItem;
}
/**
 * @return JMenuItem
 */
public JMenuItem getManualStrokeMenuItem() throws java.lang.InterruptedException
{
  if (_manualStrokeMenuItem == null)
  {
      _manualStrokeMenuItem = new JMenuItem();
      _manualStrokeMenuItem.setName("ManualStrokeMenuItem");
      _manualStrokeMenuItem.setMnemonic('M');
      _manualStrokeMenuItem.setText("Manual...");
      _manualStrokeMenuItem.setActionCommand("createManualStrokeWindow");
      _manualStrokeMenuItem.addActionListener(
          ActionCommandDispatcher.getSingleton());
  }
  return _manualStrokeMenuItem;
}
/**
 * @return JMenuItem
 */
private JMenuItem getNewMenuItem() throws java.lang.InterruptedException
{
  if (_newMenuItem == null)
  {
      _newMenuItem = new JMenuItem();
      _newMenuItem.setName("NewMenuItem");
      _newMenuItem.setMnemonic('N');
      _newMenuItem.setText("New Configuration...");
      _newMenuItem.setActionCommand("createConfigWindow");
      // Unlike the Action menu items, each File item also registers the Application singleton with
      // the dispatcher for that item.
      _newMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
      // listen for menu items with specific action command strings
      ActionCommandDispatcher.getSingleton().addActionCommandListener(
        Application.getSingleton(), _newMenuItem);
  }
  return _newMenuItem;
}
/**
 * @return JMenuItem
 */
private JMenuItem getOpenFromControlMenuItem() throws java.lang.InterruptedException
{
  if (_openFromControlMenuItem == null)
  {
      _openFromControlMenuItem = new JMenuItem();
      _openFromControlMenuItem.setName("OpenFromControlMenuItem");
      _openFromControlMenuItem.setMnemonic('C');
      _openFromControlMenuItem.setText("Open Control Configuration...");
      _openFromControlMenuItem.setActionCommand("createConfigurationFromControl");
      _openFromControlMenuItem.addActionListener(
        ActionCommandDispatcher.getSingleton());
      // listen for menu items with specific action command strings
      ActionCommandDispatcher.getSingleton().addActionCommandListener(
        Application.getSingleton(),
        _openFromControlMenuItem);
  }
  return _openFromControlMenuItem;
}
/**
 * @return JMenuItem
 */
private JMenuItem getOpenMenuItem() throws java.lang.InterruptedException
{
  if (_openMenuItem == null)
  {
      _openMenuItem = new JMenuItem();
      _openMenuItem.setName("OpenMenuItem");
      _openMenuItem.setMnemonic('O');
      _openMenuItem.setText("Open Configuration File...");
      _openMenuItem.setActionCommand("createConfigWindowFromFile");
      _openMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
      // listen for menu items with specific action command strings
      ActionCommandDispatcher.getSingleton().addActionCommandListener(
        Application.getSingleton(), _openMenuItem);
  }
  return _openMenuItem;
}
/**
 * @return JMenuItem
 */
public JMenuItem getRunMenuItem() throws java.lang.InterruptedException
{
  if (_runMenuItem == null)
  {
      _runMenuItem = new JMenuItem();
      _runMenuItem.setName("RunMenuItem");
      _runMenuItem.setMnemonic('R');
      _runMenuItem.setText("Run");
      _runMenuItem.setActionCommand("tryToRun");
      _runMenuItem.addActionListener(
          ActionCommandDispatcher.getSingleton());
  }
  return _runMenuItem;
}
/**
 * Adds the menus and the configuration file items.
 */
@Override
public void initialize()
{
  try
  {
	// If any getter throws InterruptedException, the catch below swallows it and every later add
	// and insert is skipped, leaving the bar partly built.
	add(getFileMenu());
    add(getCommunicationMenu());
    add(getActionMenu());
    add(getHelpMenuItem());
    // Indices 0 to 2 place New, Open and Open Control Configuration before any items the File menu
    // already holds, and the separator at 3 divides them from those items.
    getFileMenu().insert(getNewMenuItem(), 0);
    getFileMenu().insert(getOpenMenuItem(), 1);
    getFileMenu().insert(getOpenFromControlMenuItem(), 2);
    getFileMenu().insertSeparator(3);
  }
  catch (java.lang.InterruptedException e)
  {
  }
}
}
