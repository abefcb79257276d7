/*
 * Shows one feedback reading as a row of three labels at fixed pixel positions: a caption, a
 * right-aligned value and a units label. Each label is built once by a lazy getter and cached in
 * its field, so initialize, which the constructor runs, gets the same instance both for adding it
 * to the panel and for handing it to a controller. Two controllers registered through
 * PanelWithControllers bind the value to "_FeedbackVoltage[0]" and the units label to
 * "_FeedbackParams._Feedback1Type". The panel also subscribes itself to the application's
 * parameter communication status changes, and main shows it alone in a window.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Displays the single feedback voltage input.
 *
 */
public class Spc3FeedbackSingleInputPanel extends PanelWithControllers
{
    /**
     * Null until their getter first runs; the fields are read only inside the getters, so exactly
     * one instance of each label is made.
     */
    private JLabel feedbackFld                        = null;
    private JLabel feedbackLbl                        = null;
    private JLabel feedbackUnitsLbl                   = null;

    public Spc3FeedbackSingleInputPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes feedbackFld
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedbackFld(){
        // The null check caches the label, so initialize can call the getter twice in one add,
        // once for the component and once for its name, and still get the same object.
        if( feedbackFld == null ) {
            try {
                feedbackFld = new JLabel();
                feedbackFld.setName("FeedbackFld");
                feedbackFld.setText("0");
                // x 164 to 219 lies between the caption (0 to 156) and the units label (225 to
                // 265), inside the 270 pixel panel width.
                feedbackFld.setBounds(164, 0, 55, 16);
                feedbackFld.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch( Throwable exception ) {
                handleException(exception);
            }
        }
        return feedbackFld;
    }

    /**
     * This method initializes feedbackLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedbackLbl(){
        if( feedbackLbl == null ) {
            try {
                feedbackLbl = new JLabel();
                feedbackLbl.setName("FeedbackLbl");
                feedbackLbl.setText("Feedback:");
                feedbackLbl.setBounds(0, 0, 156, 16);
                feedbackLbl.setEnabled(true);
            } catch( Throwable exception ) {
                handleException(exception);
            }
        }
        return feedbackLbl;
    }

    /**
     * This method initializes feedbackUnitsLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedbackUnitsLbl(){
        if( feedbackUnitsLbl == null ) {
            try {
                feedbackUnitsLbl = new JLabel();
                feedbackUnitsLbl.setName("FeedbackUnitsLbl");
                feedbackUnitsLbl.setText("Units");
                feedbackUnitsLbl.setBounds(225, 0, 40, 16);
            } catch( Throwable exception ) {
                handleException(exception);
            }
        }
        return feedbackUnitsLbl;
    }

    /**
     * Handle the given exception.
     */
    private void handleException(Throwable exception)
    {
    }

    /**
     * initialize the content pane.
     */
    private void initialize()
    {
        try {
            setName("FeedbackVoltagePanel");
            // With no layout manager, the bounds set in the getters alone place each label.
            setLayout(null);
            setSize(270, 70);
            add(getFeedbackLbl(), getFeedbackLbl().getName());
            add(getFeedbackFld(), getFeedbackFld().getName());
            add(getFeedbackUnitsLbl(), getFeedbackUnitsLbl().getName());
        } catch( Throwable exception ) {
            handleException(exception);
        }
        // The controllers are registered after the try, so the bindings are made even if building
        // the layout threw. The caption label goes to the LabelController together with the value
        // label.
        addController(
                new LabelController(getFeedbackFld(),
                                    getFeedbackLbl(),
                                    Constants.THREE_DECIMAL_FORMAT),
                "_FeedbackVoltage[0]",
                true);

        addController(new FeedbackUnitsController(getFeedbackUnitsLbl()),
                      "_FeedbackParams._Feedback1Type",
                      true);
        try{
            // The registration can throw InterruptedException; catching it here keeps the
            // constructor free of checked exceptions.
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        } catch(InterruptedException e){
        }
    }

    public static void main(String[] args)
    {
        try {
            JFrame frame = new JFrame();
            Spc3FeedbackSingleInputPanel aSpc3FeedbackSingleInputPanel = new Spc3FeedbackSingleInputPanel();
            frame.setContentPane(aSpc3FeedbackSingleInputPanel);
            frame.setSize(aSpc3FeedbackSingleInputPanel.getSize());
            frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are read after show, once the frame has its decorations, and added so the
            // content area keeps the panel's 270 by 70. With insets of 8, 8, 30 and 8 the frame
            // becomes 286 by 108.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                          frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch( Throwable exception ) {
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
}
