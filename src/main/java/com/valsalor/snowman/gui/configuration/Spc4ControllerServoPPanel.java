package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

/**
 * The configuration panel of the "P" controller type.
 */
class Spc4ControllerServoPPanel extends PanelWithControllers implements ConfigurationPanel
{
    private Spc4PPanel                  pPanel                      = null;

    public Spc4ControllerServoPPanel()
    {
        super();
        initialize();
    }

    private Spc4PPanel getPPanel()
    {
        if (pPanel == null)
        {
            try
            {
                pPanel = new Spc4PPanel();
                pPanel.setName("PPanel");
                pPanel.setBounds(12, 54, 400, 151);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return pPanel;
    }

    private void handleException(Throwable exception)
    {
    }

    private void initialize()
    {
        try
        {
            setName("ConfigControllerServoPanel");
            setLayout(null);
            setSize(424, 450);
            add(getPPanel(), getPPanel().getName());
        }
        catch (Throwable exception)
        {
            handleException(exception);
        }
    }

    public void initializeControllers(Configuration configuration,
            ControllerWriteConstraintChangeListener writeObserver) throws InterruptedException
    {
        getPPanel().initializeControllers(configuration, writeObserver);
    }
}
