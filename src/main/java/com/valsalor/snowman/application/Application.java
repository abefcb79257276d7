/*
 * Specializes the base application for the SPC device. It supplies fixed identity strings, SID
 * names and SID spec names, and it routes configuration loading through the active control app
 * when one is set. main builds the application, starts it, and then puts a menu bar with
 * configuration menus on the main window. The state classes and Spc0 reach this instance through
 * Application.getSingleton.
 */
package com.valsalor.snowman.application;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.MenuBarWithConfigurationMenus;
import com.valsalor.snowman.gui.SpcHelpAboutDialog;

import java.awt.Component;

public class Application extends com.valsalor.application.Application
{
  public String getDeviceName()
  {
    return "SPC";
  }

  public String getServiceToolName()
  {
    return "SPC Service Tool";
  }

  public String getServiceToolVersion()
  {
    return "9927-1029T (17.05.10)";
  }

  public String[] getSidNames()
  {
    return new String [] {
     "5418-1016 C"
    ,"5418-1115 New"
    ,"5418-1115 A"
    ,"5418-1115 B"
    ,"5418-1718 New"
    ,"5418-2322 New"
    ,"5418-2322 A"
    ,"5418-2322 B"
    ,"5418-7615 -"
    ,"5418-7615 A"
    };
  }

  public String[] getSidSpecNames()
  {
    return new String[] {"Spc0"
                ,"Spc1"
                ,"Spc2"
                ,"Spc3"
                ,"Spc4"
                ,"Spc5"
                ,"Spc6"};
  }

  public boolean isBeta()
  {
    return false;
  }

  /**
   * Matches the exact runtime class, so a subclass of controlType does not count. It is
   * package-private so that Spc0.isControlType can reach it after casting the singleton.
   */
  boolean isControlType(Class controlType)
  {
    return getControlApp().getClass().equals(controlType);
  }

  public void loadConfigurationToControl(Component configurationWindow, Configuration configuration) throws InterruptedException
  {
    // Without a control app the base loader runs directly; otherwise the load goes to the control
    // app, which must be an Spc1 or the cast fails.
    if (getControlApp() == null)
      super.loadConfigurationToControl(configurationWindow, configuration);
    else
      ((Spc1)getControlApp()).loadConfigurationToControl(configurationWindow, configuration);
  }

  public static void main(String[] args)
  {
    Application app = new Application();
    app.start();
    app.getMainWindow().setMenuBar(new MenuBarWithConfigurationMenus(app.getMainWindow()));
  }

  public void startConfigurationLoadToControl(Component configurationWindow, Configuration configuration) throws InterruptedException
  {
    // Always uses the base loader, skipping the control-app routing that
    // loadConfigurationToControl applies.
    super.loadConfigurationToControl(configurationWindow, configuration);
  }

  public String getExpirationDate()
  {
    return "";
  }

  public void createHelpAboutDialog()
  {
    SpcHelpAboutDialog helpAboutDialog = new SpcHelpAboutDialog(getMainWindow());
    helpAboutDialog.show();
  }

}
