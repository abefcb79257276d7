/*
 * Builds a read-only 270 by 70 panel with two rows, 1A at y 0 and 2A at y 25. Each row holds an
 * identifying caption, a right-aligned value label that starts at 0 and a Vrms units label. Every
 * label is created by its getter on first use and cached. initialize lays the labels out with
 * absolute bounds and binds each value label through a LabelController to the _FeedbackVoltage[0]
 * or _FeedbackVoltage[2] key with three-decimal formatting. It then registers the panel with the
 * application singleton for parameter communication status changes. main opens a standalone test
 * frame.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Panel that displays the 1A and 2A feedback voltages.
 * 
 */
public class Feedback1AOnlyAnd2AOnlyPanel extends PanelWithControllers {
    /**
     * Each field is null until its getter first runs, and afterward holds the single label that is
     * both added to the panel and handed to a controller.
     */
    private JLabel lvdtRvdt1AIdLbl = null;
    private JLabel lvdtRvdt1ALbl = null;
    private JLabel lvdtRvdt2AIdLbl = null;
    private JLabel lvdtRvdt2ALbl = null;
    private JLabel volts1ALbl = null;
    private JLabel volts2ALbl = null;

    public Feedback1AOnlyAnd2AOnlyPanel() {
        super();
        initialize();
    }

    /**
     * Creates the 1A caption at the row origin. It is 100 pixels wide, leaving a gap before the
     * value column at x 164.
     */
    private JLabel getLvdtRvdt1AIdLbl() {
        if (lvdtRvdt1AIdLbl == null) {
            try {
                lvdtRvdt1AIdLbl = new JLabel();
                lvdtRvdt1AIdLbl.setName("LvdtRvdt1AIdLbl");
                lvdtRvdt1AIdLbl.setText("LVDT / RVDT 1A:");
                lvdtRvdt1AIdLbl.setBounds(0, 0, 100, 16);
                lvdtRvdt1AIdLbl.setEnabled(true);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return lvdtRvdt1AIdLbl;
    }

    /**
     * Creates the 1A value label. Its text starts as 0, and right alignment keeps the digits flush
     * against the units label. It spans x 164 to 219, which leaves 6 pixels before the units label
     * at 225.
     */
    private JLabel getLvdtRvdt1ALbl() {
        if (lvdtRvdt1ALbl == null) {
            try {
                lvdtRvdt1ALbl = new JLabel();
                lvdtRvdt1ALbl.setName("LvdtRvdt1ALbl");
                lvdtRvdt1ALbl.setText("0");
                lvdtRvdt1ALbl.setBounds(164, 0, 55, 16);
                lvdtRvdt1ALbl.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return lvdtRvdt1ALbl;
    }

    /**
     * Same as the 1A caption, moved down to y 25 for the second row.
     */
    private JLabel getLvdtRvdt2AIdLbl() {
        if (lvdtRvdt2AIdLbl == null) {
            try {
                lvdtRvdt2AIdLbl = new JLabel();
                lvdtRvdt2AIdLbl.setName("LvdtRvdt2AIdLbl");
                lvdtRvdt2AIdLbl.setText("LVDT / RVDT 2A:");
                lvdtRvdt2AIdLbl.setBounds(0, 25, 100, 16);
                lvdtRvdt2AIdLbl.setEnabled(true);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return lvdtRvdt2AIdLbl;
    }

    private JLabel getLvdtRvdt2ALbl() {
        if (lvdtRvdt2ALbl == null) {
            try {
                lvdtRvdt2ALbl = new JLabel();
                lvdtRvdt2ALbl.setName("LvdtRvdt2ALbl");
                lvdtRvdt2ALbl.setText("0");
                lvdtRvdt2ALbl.setBounds(164, 25, 55, 16);
                lvdtRvdt2ALbl.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return lvdtRvdt2ALbl;
    }

    /**
     * Places the units label at x 225 with width 40, so it ends at 265, inside the 270 pixel panel
     * width.
     */
    private JLabel getVolts1ALbl() {
        if (volts1ALbl == null) {
            try {
                volts1ALbl = new JLabel();
                volts1ALbl.setName("Volts1ALbl");
                volts1ALbl.setText("Vrms");
                volts1ALbl.setBounds(225, 0, 40, 16);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return volts1ALbl;
    }

    private JLabel getVolts2ALbl() {
        if (volts2ALbl == null) {
            try {
                volts2ALbl = new JLabel();
                volts2ALbl.setName("Volts2ALbl");
                volts2ALbl.setText("Vrms");
                volts2ALbl.setBounds(225, 25, 40, 16);
            } catch (Throwable throwable) {
                handleException(throwable);
            }
        }
        return volts2ALbl;
    }

    /**
     * Target for every exception caught during label creation and layout. Its body is empty, so
     * these exceptions are dropped and setup continues.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initialize the panel.
     */
    private void initialize() {
        try {
            setName("FeedbackVoltagePanel");
            // With a null layout, the bounds set in each getter decide placement. The 270 by 70
            // size covers the widest row (ending at x 265) and the second row's bottom edge at y
            // 41.
            setLayout(null);
            setSize(270, 70);

            {
                // The component's name is passed as the add constraint. The second getter call
                // returns the instance the first call created.
                this.add(getLvdtRvdt1AIdLbl(), getLvdtRvdt1AIdLbl().getName());
            }
            {
                this.add(getLvdtRvdt1ALbl(), getLvdtRvdt1ALbl().getName());
            }
            {
                this.add(getVolts1ALbl(), getVolts1ALbl().getName());
            }
            {
                this.add(getLvdtRvdt2AIdLbl(), getLvdtRvdt2AIdLbl().getName());
            }
            {
                this.add(getLvdtRvdt2ALbl(), getLvdtRvdt2ALbl().getName());
            }
            {
                this.add(getVolts2ALbl(), getVolts2ALbl().getName());
            }
        } catch (Throwable e) {
            handleException(e);
        }

        //  Add controllers.
        addController(
                new LabelController(getLvdtRvdt1ALbl(), getLvdtRvdt1AIdLbl(), getVolts1ALbl(),
                        Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[0]", true);

        // Binds the 2A row the same way, reading the _FeedbackVoltage[2] key.
        addController(
                new LabelController(getLvdtRvdt2ALbl(), getLvdtRvdt2AIdLbl(), getVolts2ALbl(),
                        Constants.THREE_DECIMAL_FORMAT), "_FeedbackVoltage[2]", true);

        //  Register for the communication status changed event.
        try {
            // Either the singleton lookup or the registration can throw InterruptedException. If
            // one does, the panel is never registered for status changes, while its labels and
            // controllers stay in place.
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        } catch (InterruptedException e) {
            //  Registration is skipped if interrupted.
        }
    }

    /**
     * The main entry point for the application.
     * 
     * @param args as passed in from the command line. Not used.
     */
    public static void main(String[] args) {
        // Standalone entry point that opens a frame sized to the hosted panel and ends the JVM
        // when the window closes.
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            Feedback1_4_20Panel aFeedback1_4_20Panel = new Feedback1_4_20Panel();
            frame.setContentPane(aFeedback1_4_20Panel);
            frame.setSize(aFeedback1_4_20Panel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // The frame is shown first so its border insets are known, then it is enlarged by them
            // so the panel's full area stays visible inside the borders.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable throwable) {
            System.err.println("Exception occurred in main() of " + "javax.swing.JPanel");
            throwable.printStackTrace(System.out);
        }
    }
}
