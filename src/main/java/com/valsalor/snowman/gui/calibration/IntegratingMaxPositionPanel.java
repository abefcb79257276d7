/*
 * Builds the calibration page that asks the user to drive the actuator to its 100% position. It
 * holds a title bar, a read-only instruction text and an embedded IntegratingMinMaxPanel carrying
 * the live adjustment fields. Private getters create the components lazily, and initialize places
 * them at fixed coordinates in a 340 by 330 panel. The only public hook passes a write-constraint
 * listener straight through to the embedded panel.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class IntegratingMaxPositionPanel extends PanelWithControllers
{
    /**
     * Holds the adjustment widgets and their controllers; this page only adds a title and text
     * around it.
     */
    private IntegratingMinMaxPanel ivjIntegratingMinMaxPanel = null;
    private JTextArea ivjDescriptionTextArea = null;
    private JLabel ivjTitleLbl = null;

    public IntegratingMaxPositionPanel()
    {
        super();
        initialize();
    }

    private JTextArea getDescriptionTextArea()
    {
        if(ivjDescriptionTextArea == null)
        {
            try
            {
                ivjDescriptionTextArea = new JTextArea();
                ivjDescriptionTextArea.setName("DescriptionTextArea");
                ivjDescriptionTextArea.setLineWrap(true);
                // Not opaque, so the light gray background set below is not painted and the parent
                // shows through. Together with setEditable(false), the area reads as static text.
                ivjDescriptionTextArea.setOpaque(false);
                ivjDescriptionTextArea.setWrapStyleWord(true);
                ivjDescriptionTextArea.setText("Use the Null Current Offset adjustment below to stroke the actuator to the 100% position.\n" +
                                               "\n" +
                                               "Once the actuator has reached the 100% position, click Next to continue.");
                ivjDescriptionTextArea.setBackground(Color.lightGray);
                ivjDescriptionTextArea.setFont(new Font("dialog", Font.PLAIN, 12));
                ivjDescriptionTextArea.setBounds(0, 35, 340, 86);
                ivjDescriptionTextArea.setEditable(false);
                // The text can still be selected although it cannot be edited, so selection colors
                // are set explicitly.
                ivjDescriptionTextArea.setSelectedTextColor(Color.black);
                ivjDescriptionTextArea.setSelectionColor(new Color(190, 190, 190));
            }
            catch(java.lang.Throwable ivjExc)
            {
                // handleException is empty, so a failure is dropped. The getter may then return
                // null or a partly set up component, which initialize would still try to add.
                handleException(ivjExc);
            }
        }
        return ivjDescriptionTextArea;
    }

    private IntegratingMinMaxPanel getIntegratingMinMaxPanel()
    {
        if(ivjIntegratingMinMaxPanel == null)
        {
            try
            {
                ivjIntegratingMinMaxPanel = new IntegratingMinMaxPanel();
                ivjIntegratingMinMaxPanel.setName("IntegratingMinMaxPanel");
                // Only a location is set; the size comes from the embedded panel's own initialize,
                // 250 by 143, so it spans x 42 to 292 and y 157 to 300 here.
                ivjIntegratingMinMaxPanel.setLocation(42, 157);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjIntegratingMinMaxPanel;
    }

    private JLabel getTitleLbl()
    {
        if(ivjTitleLbl == null)
        {
            try
            {
                ivjTitleLbl = new javax.swing.JLabel();
                ivjTitleLbl.setName("TitleLbl");
                ivjTitleLbl.setOpaque(true);
                ivjTitleLbl.setText("Maximum Position Adjustment");
                // This gray is overwritten a few lines later by Application.getTitleColor, so the
                // title ends up in the application's title color.
                ivjTitleLbl.setBackground(new Color(170, 170, 170));
                ivjTitleLbl.setFont(new Font("dialog", java.awt.Font.PLAIN, 14));
                ivjTitleLbl.setBounds(0, 0, 340, 24);
                ivjTitleLbl.setHorizontalAlignment(SwingConstants.CENTER);
                ivjTitleLbl.setBackground(Application.getTitleColor());
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjTitleLbl;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception)
    {
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        try
        {
            setName("MaximumPositionPanel");
            // With a null layout, the getters' bounds and locations decide placement: title at y
            // 0, text at y 35, adjustment panel at y 157.
            setLayout(null);
            setSize(340, 330);
            add(getIntegratingMinMaxPanel(), getIntegratingMinMaxPanel().getName());
            add(getDescriptionTextArea(), getDescriptionTextArea().getName());
            add(getTitleLbl(), getTitleLbl().getName());
        }
        catch(java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            // Preview launcher: the frame exits the JVM when closed and is enlarged by its insets
            // after show, so the content area matches the panel size.
            javax.swing.JFrame frame = new javax.swing.JFrame();
            IntegratingMaxPositionPanel aIntegratingMaxPositionPanel;
            aIntegratingMaxPositionPanel = new IntegratingMaxPositionPanel();
            frame.setContentPane(aIntegratingMaxPositionPanel);
            frame.setSize(aIntegratingMaxPositionPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch(Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * The getter returns the instance that initialize already added, so this call reaches the
     * panel on screen and creates no second one.
     */
    public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
    {
        getIntegratingMinMaxPanel().setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
    }
}
