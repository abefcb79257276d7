/*
 * Extends the service-tool menu bar with four configuration commands. initialize places the File,
 * Communication and Help menus on the bar and then puts these items and two separators at the top
 * of the File menu. Each item is created lazily, gets a name, mnemonic, label and action command,
 * and sends its clicks to the ActionCommandDispatcher singleton. The Application singleton is
 * registered with the dispatcher as the command listener for that item.
 */
package com.valsalor.gui;

import com.valsalor.application.ActionCommandDispatcher;
import com.valsalor.application.Application;

import javax.swing.JMenuItem;

public class MenuBarWithConfigurationMenus extends ServiceToolMenuBar {

    private JMenuItem _newMenuItem;
    private JMenuItem _loadToControlMenuItem;
    private JMenuItem _openFromControlMenuItem;
    private JMenuItem _openMenuItem;

    public MenuBarWithConfigurationMenus(MainWindow mainWindow) {
        super(mainWindow);
    }

    /**
     * The null check makes creation and dispatcher registration happen once, so repeated calls
     * return the same item without adding duplicate listeners.
     */
    private JMenuItem getLoadToControlMenuItem() throws InterruptedException {
        if (_loadToControlMenuItem == null) {
            _loadToControlMenuItem = new JMenuItem();
            _loadToControlMenuItem.setName("LoadToControlMenuItem");
            _loadToControlMenuItem.setMnemonic('L');
            _loadToControlMenuItem.setText("Load Configuration File to Control...");
            _loadToControlMenuItem.setActionCommand("loadConfigurationFileToControl");
            _loadToControlMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
            ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _loadToControlMenuItem);
        }
        return _loadToControlMenuItem;
    }

    /**
     * Creates and registers the "createConfigWindow" item the same way, but its signature declares
     * no InterruptedException.
     */
    private JMenuItem getNewMenuItem() {
        if (_newMenuItem == null) {
            _newMenuItem = new JMenuItem();
            _newMenuItem.setName("NewMenuItem");
            _newMenuItem.setMnemonic('N');
            _newMenuItem.setText("New Configuration...");
            _newMenuItem.setActionCommand("createConfigWindow");
            _newMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
            ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _newMenuItem);
        }
        return _newMenuItem;
    }

    private JMenuItem getOpenFromControlMenuItem() throws InterruptedException {
        if (_openFromControlMenuItem == null) {
            _openFromControlMenuItem = new JMenuItem();
            _openFromControlMenuItem.setName("OpenFromControlMenuItem");
            _openFromControlMenuItem.setMnemonic('C');
            _openFromControlMenuItem.setText("Open Control Configuration...");
            _openFromControlMenuItem.setActionCommand("createConfigurationFromControl");
            _openFromControlMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
            ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _openFromControlMenuItem);
        }
        return _openFromControlMenuItem;
    }

    private JMenuItem getOpenMenuItem() throws InterruptedException {
        if (_openMenuItem == null) {
            _openMenuItem = new JMenuItem();
            _openMenuItem.setName("OpenMenuItem");
            _openMenuItem.setMnemonic('O');
            _openMenuItem.setText("Open Configuration File...");
            _openMenuItem.setActionCommand("createConfigWindowFromFile");
            _openMenuItem.addActionListener(ActionCommandDispatcher.getSingleton());
            ActionCommandDispatcher.getSingleton().addActionCommandListener(Application.getSingleton(), _openMenuItem);
        }
        return _openMenuItem;
    }

    /**
     * The inserts use fixed indices 0 to 5 in call order, giving New, Open, Open from Control, a
     * separator, Load to Control and a separator ahead of anything the File menu already holds. An
     * InterruptedException from any getter skips all remaining inserts.
     */
    public void initialize() {
        try {
            this.add(getFileMenu());
            this.add(getCommunicationMenu());
            this.add(getHelpMenuItem());
            // Each index relies on the earlier inserts having filled the positions before it, so
            // reordering these calls changes the menu layout.
            getFileMenu().insert(getNewMenuItem(), 0);
            getFileMenu().insert(getOpenMenuItem(), 1);
            getFileMenu().insert(getOpenFromControlMenuItem(), 2);
            getFileMenu().insertSeparator(3);
            getFileMenu().insert(getLoadToControlMenuItem(), 4);
            getFileMenu().insertSeparator(5);
        } catch (InterruptedException e) {

        }

    }
}
