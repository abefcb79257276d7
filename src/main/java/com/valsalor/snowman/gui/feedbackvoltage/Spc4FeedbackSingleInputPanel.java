/*
 * Builds a fixed-layout panel that shows one feedback reading as a caption, a right-aligned value
 * and a units label. Each label is created lazily by its getter. initialize places the labels by
 * absolute bounds and adds a LabelController that fills the value from "_FeedbackVoltage[0]" with
 * three decimals. It also adds a FeedbackUnitsController that sets the units text from
 * "_FeedbackParams._Feedback1Type". Last, it registers the panel itself with the application for
 * parameter communication status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Spc4FeedbackSingleInputPanel extends PanelWithControllers
{
    
    /**
     * All three labels start null and are built once by their getters, so every later call returns
     * the same instance that initialize added to the panel.
     */
    private JLabel feedbackFld = null;
    private JLabel feedbackLbl = null;
    private JLabel feedbackUnitsLbl = null;

public Spc4FeedbackSingleInputPanel()
{
    super();
    initialize();
}
    
/**
 * Return the FeedbackFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackFld()
{
    // If construction throws, handleException discards the error and the field keeps whatever was
    // assigned before the failure.
    if (feedbackFld == null) {
        try {
            feedbackFld = new JLabel();
            feedbackFld.setName("FeedbackFld");
            feedbackFld.setText("0");
            // The value spans x 164 to 219, leaving a 6-pixel gap before the units label at 225,
            // which ends at 265 inside the 270-wide panel.
            feedbackFld.setBounds( 164, 0, 55, 16 );
            feedbackFld.setHorizontalAlignment( SwingConstants.RIGHT );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return feedbackFld;
}
    
/**
 * Return the FeedbackLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackLbl()
{
    if (feedbackLbl == null) {
        try {
            feedbackLbl = new JLabel();
            feedbackLbl.setName("FeedbackLbl");
            feedbackLbl.setText("Feedback:");
            // The caption covers x 0 to 156, and the value field starts 8 pixels later at 164.
            feedbackLbl.setBounds( 0, 0, 156, 16 );
            feedbackLbl.setEnabled( true );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return feedbackLbl;
}
    
/**
 * Return the FeedbackUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getFeedbackUnitsLbl()
{
    if (feedbackUnitsLbl == null) {
        try {
            feedbackUnitsLbl = new JLabel();
            feedbackUnitsLbl.setName("FeedbackUnitsLbl");
            feedbackUnitsLbl.setText("Units");
            feedbackUnitsLbl.setBounds( 225, 0, 40, 16 );
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return feedbackUnitsLbl;
}
/**
 * The body is empty, so every exception caught in the getters or in initialize is dropped
 * silently.
 */
private void handleException(Throwable exception)
{
}

/**
 * Initializes the panel and its controllers.
 */
private void initialize()
{
    try {
        setName( "FeedbackVoltagePanel" );
        // With a null layout only the setBounds values in the getters decide placement, and the
        // add constraints below have no layout effect.
        setLayout( null );
        setSize( 270, 70 );
        add( getFeedbackLbl(), getFeedbackLbl().getName() );
        add( getFeedbackFld(), getFeedbackFld().getName() );
        add( getFeedbackUnitsLbl(), getFeedbackUnitsLbl().getName() );
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }

    // The caption is passed along with the value field, and the value is taken from the first
    // element of the feedback voltage parameter.
    addController
        (
            new LabelController(getFeedbackFld(), getFeedbackLbl(), Constants.THREE_DECIMAL_FORMAT),
            "_FeedbackVoltage[0]",
            true
        );

    addController(new FeedbackUnitsController(getFeedbackUnitsLbl()), "_FeedbackParams._Feedback1Type", true);
    
    // If registration is interrupted, the exception is ignored and the panel is left without its
    // status listener.
    try {
        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
    } catch (InterruptedException ie) {
    }
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
    // Shows the panel alone in a frame for preview, and exits the JVM when the frame closes.
    try
    {
        javax.swing.JFrame frame = new javax.swing.JFrame() ;
        Spc4FeedbackSingleInputPanel aSpc4FeedbackSingleInputPanel;
        aSpc4FeedbackSingleInputPanel = new Spc4FeedbackSingleInputPanel();
        frame.setContentPane(aSpc4FeedbackSingleInputPanel);
        frame.setSize(aSpc4FeedbackSingleInputPanel.getSize());
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            }
        });
        frame.show();
        // Insets are read after show, once the frame has native decorations, and are added so the
        // content area keeps the panel's full 270 by 70 size.
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    } 
    catch (Throwable exception)
    {
        System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
        exception.printStackTrace(System.out);
    }
}
}
