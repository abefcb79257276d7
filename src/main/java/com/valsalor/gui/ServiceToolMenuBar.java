/*
 * Builds the application's menu bar with File, Communication and Help menus, and keeps the Connect
 * and Disconnect items in step with the communication status it is told about. Connect,
 * Disconnect, Contents and About send their clicks to the ActionCommandDispatcher singleton, with
 * the Application singleton registered for each item, and dispose undoes those four registrations.
 * Exit instead hands a window-closing event straight to Application. The File menu can later gain
 * a firmware loader item, which is found again by scanning for its action command.
 */
package com.valsalor.gui;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.Application;
import com.valsalor.application.CommunicationStatusChangedListener;
import com.valsalor.gui.firmwareloader.FirmwareLoaderMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class ServiceToolMenuBar extends JMenuBar implements CommunicationStatusChangedListener
{
	//Reference to the Main Window
	private final MainWindow _mainWindow;

   /**
    * Builds a WINDOW_CLOSING event for the main window and passes it to Application.windowClosing
    * directly; nothing is posted to the window itself.
    */
   class ExitMenuItemListener implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Application.getSingleton().windowClosing(new WindowEvent(_mainWindow, WindowEvent.WINDOW_CLOSING));
      }
   }; //class ExitMenuItemListener

   /**
    * Each item is created on the first call to its getter. Dispatcher wiring happens only at
    * creation, so each item is registered once.
    */
   private JMenuItem _aboutMenuItem = null;
   private JMenuItem _contentsMenuItem = null;
   private JMenu _helpMenu = null;
   private JMenuItem _exitMenuItem = null;
   private JMenuItem _connectMenuItem = null;
   private JMenuItem _disconnectMenuItem = null;
   private JMenu _communicationMenu = null;
   private JSeparator _helpMenuSeparator = null;
   private JMenu _fileMenu = null;
   private JMenu _actionsMenu = null;

   public ServiceToolMenuBar(MainWindow mainWindow)
   {
      super();
		_mainWindow = mainWindow;

      initialize();
   }

   /**
    * Reverses the wiring done in the four dispatcher getters by removing the dispatcher as action
    * listener and the Application's registration for each item. Exit is not included because its
    * listener is a private inner class, not the dispatcher.
    */
   public void dispose()
   {
      ActionCommandDispatcher dispatcher = ActionCommandDispatcher.getSingleton();
      Application app = Application.getSingleton();

      getConnectMenuItem().removeActionListener(dispatcher);
      dispatcher.removeActionCommandListener(app, getConnectMenuItem());

      getDisconnectMenuItem().removeActionListener(dispatcher);
      dispatcher.removeActionCommandListener(app, getDisconnectMenuItem());

      getContentsMenuItem().removeActionListener(dispatcher);
      dispatcher.removeActionCommandListener(app, getContentsMenuItem());

      getAboutMenuItem().removeActionListener(dispatcher);
      dispatcher.removeActionCommandListener(app, getAboutMenuItem());
   }

   private JMenuItem getAboutMenuItem()
   {
      if(_aboutMenuItem == null)
      {
         _aboutMenuItem = new JMenuItem();
         _aboutMenuItem.setName("AboutMenuItem");
         _aboutMenuItem.setMnemonic('a');
         _aboutMenuItem.setText("About");
         _aboutMenuItem.setActionCommand("createHelpAboutDialog");

         // The dispatcher receives the click, and the Application is registered with it for this
         // item, so dispose has to remove both.
         _aboutMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
         ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _aboutMenuItem);
      }
      return _aboutMenuItem;
   } //getAboutMenuItem

   /**
    * Holds Connect above Disconnect; the status callbacks below set which of the two is enabled.
    */
   public JMenu getCommunicationMenu() throws InterruptedException
   {

      if(_communicationMenu == null)
      {
         _communicationMenu = new JMenu();
         _communicationMenu.setName("CommunicationMenu");
         _communicationMenu.setMnemonic('c');
         _communicationMenu.setText("Communication");
         _communicationMenu.add(getConnectMenuItem());
         _communicationMenu.add(getDisconnectMenuItem());

      }
      return _communicationMenu;
   }

   private JMenuItem getConnectMenuItem()
   {
      if(_connectMenuItem == null)
      {
         _connectMenuItem = new JMenuItem();
         _connectMenuItem.setName("ConnectMenuItem");
         _connectMenuItem.setMnemonic('o');
         _connectMenuItem.setText("Connect...");
         _connectMenuItem.setActionCommand("connect");

         _connectMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
         ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _connectMenuItem);
      }
      return _connectMenuItem;
   } //getConnectMenuItem

   private JMenuItem getContentsMenuItem()
   {
      if(_contentsMenuItem == null)
      {
         _contentsMenuItem = new JMenuItem();
         _contentsMenuItem.setName("ContentsMenuItem");
         _contentsMenuItem.setMnemonic('c');
         _contentsMenuItem.setText("Contents");
         _contentsMenuItem.setActionCommand("showHelp");

         _contentsMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
         ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _contentsMenuItem);
      }
      return _contentsMenuItem;
   } //getContentsMenuItem

   private JMenuItem getDisconnectMenuItem()
   {
      if(_disconnectMenuItem == null)
      {
         _disconnectMenuItem = new JMenuItem();
         _disconnectMenuItem.setName("DisconnectMenuItem");
         _disconnectMenuItem.setMnemonic('d');
         _disconnectMenuItem.setText("Disconnect");
         // Starts disabled, matching the state that onDisconnected sets, while Connect starts
         // enabled.
         _disconnectMenuItem.setEnabled(false);
         _disconnectMenuItem.setActionCommand("disconnect");

         _disconnectMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
         ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _disconnectMenuItem);
      }
      return _disconnectMenuItem;
   } //getDisconnectMenuItem

   private JMenuItem getExitMenuItem()
   {
      if(_exitMenuItem == null)
      {
         _exitMenuItem = new JMenuItem();
         _exitMenuItem.setName("ExitMenuItem");
         _exitMenuItem.setMnemonic('x');
         _exitMenuItem.setText("Exit");
         _exitMenuItem.addActionListener(new ExitMenuItemListener());
      }
      return _exitMenuItem;
   } //getExitMenuItem

   public JMenu getFileMenu()
   {
      if(_fileMenu == null)
      {
         _fileMenu = new JMenu();
         _fileMenu.setName("FileMenu");
         _fileMenu.setMnemonic('F');
         _fileMenu.setText("File");
         _fileMenu.add(getExitMenuItem());
      }
      return _fileMenu;
   } //getFileMenu

   /**
    * Scans the File menu in order and returns the first item whose action command is
    * "loadFirmware", or null if there is none. JMenu.getItem returns null for a separator, hence
    * the null check.
    */
   public JMenuItem getFirmwareLoadingMenuItem()
   {
      JMenu fileMenu = getFileMenu();

      JMenuItem firmwareLoadingMenuItem = null;

      int count = fileMenu.getItemCount();

      for(int i = 0; i < count; i++)
      {
         firmwareLoadingMenuItem = fileMenu.getItem(i);

         if(firmwareLoadingMenuItem != null)
         {
            String actionCommand = firmwareLoadingMenuItem.getActionCommand();
            if(actionCommand != null)
            {
               if(actionCommand.equals("loadFirmware"))
               {
                  break;
               }
            }
         }
         // Reached only when this entry did not match. Clearing it makes a scan that ends without
         // break return null rather than the last item examined.
         firmwareLoadingMenuItem = null;
      }

      return firmwareLoadingMenuItem;
   }

   public JMenu getHelpMenuItem() throws InterruptedException
   {
      if(_helpMenu == null)
      {
         _helpMenu = new JMenu();
         _helpMenu.setName("HelpMenu");
         _helpMenu.setMnemonic('h');
         _helpMenu.setText("Help");
         _helpMenu.add(getContentsMenuItem());
         _helpMenu.add(getHelpMenuSeparator());
         _helpMenu.add(getAboutMenuItem());
      }
      return _helpMenu;
   } //getHelpMenuItem

   private JSeparator getHelpMenuSeparator()
   {
      if(_helpMenuSeparator == null)
      {
         _helpMenuSeparator = new JSeparator();
         _helpMenuSeparator.setName("HelpMenuSeparator");
      }
      return _helpMenuSeparator;
   } //getHelpMenuSeparator

   /**
    * Menus appear left to right in the order added: File, Communication, Help.
    */
   public void initialize()
   {
      try
      {
         add(getFileMenu());
         add(getCommunicationMenu());
         add(getHelpMenuItem());
      }
      catch(InterruptedException e)
      {
      }
   } //initialize

   public boolean isFirmwareLoadingMenuItemShowing()
   {
      if(getFirmwareLoadingMenuItem() != null)
      {
         return true;
      }

      return false;
   }

   public void onConnected()
   {
      getConnectMenuItem().setEnabled(false);
      getDisconnectMenuItem().setEnabled(true);
   }

   /**
    * Connecting is treated like connected: Connect is disabled and Disconnect enabled while the
    * attempt is in progress.
    */
   public void onConnecting()
   {
      getConnectMenuItem().setEnabled(false);
      getDisconnectMenuItem().setEnabled(true);
   }

   /**
    * Reverses the two connected states so a new connection can be started.
    */
   public void onDisconnected()
   {
      getConnectMenuItem().setEnabled(true);
      getDisconnectMenuItem().setEnabled(false);
   }

   /**
    * Returns early if a "loadFirmware" item is already present, so repeated calls add at most one.
    * Otherwise it inserts above the last item. With only Exit (count 1), the separator goes to
    * index 0, giving separator then Exit, and the loader item then goes to index 0, giving loader,
    * separator, Exit.
    */
   public void showFirmwareLoadingMenuItem()
   {
      if(isFirmwareLoadingMenuItemShowing())
      {
         return;
      }

      JMenu fileMenu = getFileMenu();
      int menuItemCount = fileMenu.getItemCount();

      // The separator must be inserted first. The item inserted at the same index then pushes it
      // down, so the separator ends up between the loader item and Exit.
      fileMenu.insertSeparator(menuItemCount - 1);
      fileMenu.insert(new FirmwareLoaderMenuItem(), menuItemCount - 1);
   }
}
