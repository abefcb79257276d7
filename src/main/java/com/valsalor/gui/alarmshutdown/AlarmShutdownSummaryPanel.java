/*
 * Shows two icon labels, alarms on the left and shutdown on the right, in a small lowered-bevel
 * strip with a preferred size of 140 by 22 pixels. The two-argument constructor binds each label
 * to a named parameter through an LedController that has an active and a disabled icon. It then
 * starts the communication-status listener inherited from PanelWithControllers. The no-argument
 * constructor builds the same layout with no controllers, so both labels stay disabled and show
 * their disabled icons.
 */
package com.valsalor.gui.alarmshutdown;

import com.valsalor.gui.GuiResources;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LedController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

public class AlarmShutdownSummaryPanel extends PanelWithControllers {
    private JLabel ivjAlarmLbl = null;
    private JLabel ivjShutdownLbl = null;

    public AlarmShutdownSummaryPanel() {
        super();
        initialize();
    }
    /**
     * Both parameter names are handed to addController with the flag set to true.
     */
    public AlarmShutdownSummaryPanel(String alarmParamName, String shutdownParamName) {
        super();
        initialize();
        
        // Set up controllers
        addController(new LedController(getAlarmLbl(), GuiResources.ALARM_ICON, GuiResources.ALARM_DISABLED_ICON), alarmParamName, true);
        addController(new LedController(getShutdownLbl(), GuiResources.SHUTDOWN_ICON, GuiResources.SHUTDOWN_DISABLED_ICON), shutdownParamName, true);
        // The listener is started only after both controllers are registered, the same order
        // AlarmShutdownPanel uses for its reset button.
        initializeParameterCommunicationStatusChangeListener();
    }
    /**
     * Return the AlarmLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getAlarmLbl() {
        if (ivjAlarmLbl == null) {
            try {
                ivjAlarmLbl = new javax.swing.JLabel();
                ivjAlarmLbl.setName("AlarmLbl");
                ivjAlarmLbl.setText("Alarms");
                // The label starts disabled and, like the shutdown label, shows the disabled icon
                // in both its enabled and disabled states until something else changes the icons.
                ivjAlarmLbl.setEnabled(false);
                ivjAlarmLbl.setDisabledIcon(null);
                // The normal icon is also set to the disabled icon, so enabling the label alone
                // does not switch it to the active alarm icon.
                ivjAlarmLbl.setIcon(GuiResources.ALARM_DISABLED_ICON);
                ivjAlarmLbl.setDisabledIcon(GuiResources.ALARM_DISABLED_ICON);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAlarmLbl;
    }

    /**
     * Return the ShutdownLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getShutdownLbl() {
        if (ivjShutdownLbl == null) {
            try {
                ivjShutdownLbl = new javax.swing.JLabel();
                ivjShutdownLbl.setName("ShutdownLbl");
                ivjShutdownLbl.setText("Shutdown");
                ivjShutdownLbl.setEnabled(false);
                ivjShutdownLbl.setDisabledIcon(null);
                ivjShutdownLbl.setIcon(GuiResources.SHUTDOWN_DISABLED_ICON);
                ivjShutdownLbl.setDisabledIcon(GuiResources.SHUTDOWN_DISABLED_ICON);
            }
            catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjShutdownLbl;
    }

    private void handleException(java.lang.Throwable exception) {
    }

    private void initialize() {
        try {
            setName("AlarmShutdownPanel");
            setOpaque(true);
            setBorder( new BevelBorder( javax.swing.border.BevelBorder.LOWERED ) );
            // Centered vertically and right-aligned horizontally when a BoxLayout parent places
            // it.
            setAlignmentY( ( float ) 0.5 );
            setLayout(new GridBagLayout());
            setMaximumSize(new java.awt.Dimension(0, 0));
            setPreferredSize(new java.awt.Dimension(140, 22));
            setAlignmentX( ( float ) 1.0 );
            // This 160 by 22 size differs from the 140 by 22 preferred size and only holds until a
            // parent layout resizes the panel.
            setSize( 160, 22 );
            setMinimumSize(new java.awt.Dimension(140, 22));

            GridBagConstraints constraintsShutdownLbl = new java.awt.GridBagConstraints();
            constraintsShutdownLbl.gridx = 1; constraintsShutdownLbl.gridy = 1;
            constraintsShutdownLbl.fill = java.awt.GridBagConstraints.BOTH;
            // The shutdown label sits in column 1 and fills its cell both ways, so the EAST anchor
            // has no visible effect here.
            constraintsShutdownLbl.anchor = java.awt.GridBagConstraints.EAST;
            constraintsShutdownLbl.weightx = 1.0;

            add( getShutdownLbl(), constraintsShutdownLbl );

            GridBagConstraints constraintsAlarmLbl = new java.awt.GridBagConstraints();
            constraintsAlarmLbl.gridx = 0; constraintsAlarmLbl.gridy = 1;
            constraintsAlarmLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsAlarmLbl.anchor = java.awt.GridBagConstraints.WEST;
            // Both columns have weightx 1.0, so extra width is split evenly; if the panel is 40
            // pixels wider than the labels need, each column gets 20 pixels more.
            constraintsAlarmLbl.weightx = 1.0;
            // The 4-pixel left inset keeps the alarm label clear of the bevel border.
            constraintsAlarmLbl.insets = new java.awt.Insets(0, 4, 0, 0);

            add( getAlarmLbl(), constraintsAlarmLbl );
        }
        catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
}
