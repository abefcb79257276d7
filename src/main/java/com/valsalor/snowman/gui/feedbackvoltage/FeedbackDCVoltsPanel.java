/*
 * Builds a fixed 270 by 70 panel with one row of three labels, all left enabled: a caption, a
 * right-aligned value and a "Vdc" unit. The row is bound to the "_FeedbackVoltage[0]" parameter
 * path. The constructor calls initialize, which gets each label from its lazy getter and positions
 * it absolutely. It then attaches a single LabelController that formats to three decimals and
 * registers the panel for parameter communication status changes.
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

public class FeedbackDCVoltsPanel extends PanelWithControllers {
        /**
         * These fields stay null until their getters first run, and the getters then keep
         * returning the same label.
         */
        private JLabel feedbackSignalLbl = null;
        private JLabel feedbackSignalUnitsLbl = null;
        private JLabel feedbackSignalFld = null;

    public FeedbackDCVoltsPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes feedbackSignalFld
     *
     * @return JLabel
     */
    private JLabel getFeedbackSignalFld() {
        // The null check lets initialize call this getter twice per add and get the same label
        // both times.
        if ( feedbackSignalFld == null ) {
            try {
                feedbackSignalFld = new JLabel();
                feedbackSignalFld.setName( "FeedbackSignalFld" );
                // "?" is shown until a reading replaces it.
                feedbackSignalFld.setText( "?" );
                // The value occupies x 164 to 219 and is right-aligned, so the number sits next to
                // the units label at x 225.
                feedbackSignalFld.setBounds( 164, 0, 55, 16 );
                feedbackSignalFld.setHorizontalAlignment( SwingConstants.RIGHT );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackSignalFld;
    }

    /**
     * This method initializes feedbackSignalLbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackSignalLbl() {
        if ( feedbackSignalLbl == null ) {
            try {
                feedbackSignalLbl = new JLabel();
                feedbackSignalLbl.setName( "FeedbackSignalLbl" );
                feedbackSignalLbl.setText( "Feedback Signal:" );
                // This caption is 130 pixels wide, so it still ends before the value column at x
                // 164.
                feedbackSignalLbl.setBounds( 0, 0, 130, 16 );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackSignalLbl;
    }

    /**
     * This method initializes feedbackSignalUnitsLbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackSignalUnitsLbl() {
        if ( feedbackSignalUnitsLbl == null ) {
            try {
                feedbackSignalUnitsLbl = new JLabel();
                feedbackSignalUnitsLbl.setName( "FeedbackSignalUnitsLbl" );
                feedbackSignalUnitsLbl.setText( "Vdc" );
                // The units label spans x 225 to 265, inside the panel's 270-pixel width.
                feedbackSignalUnitsLbl.setBounds( 225, 0, 40, 16 );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackSignalUnitsLbl;
    }

    /**
     * Exceptions raised while building the panel are ignored.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException( Throwable exception ) {
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            setName( "FeedbackDCVoltsPanel" );
            // With a null layout, only the bounds set in the getters position the labels.
            setLayout( null );
            setSize( 270, 70 );
            // The name passed with each label is the one its getter assigned.
            add( getFeedbackSignalLbl(), getFeedbackSignalLbl().getName() );
            add( getFeedbackSignalFld(), getFeedbackSignalFld().getName() );
            add( getFeedbackSignalUnitsLbl(), getFeedbackSignalUnitsLbl().getName() );
        } catch ( Throwable e ) {
            handleException( e );
        }
        // "_FeedbackVoltage[0]" selects element 0. The controller is added even if building or
        // adding the labels above failed, because handleException swallows the error.
        addController( new LabelController( getFeedbackSignalFld(), getFeedbackSignalLbl(),
                getFeedbackSignalUnitsLbl(), Constants.THREE_DECIMAL_FORMAT ), "_FeedbackVoltage[0]", true );

        try {
            // Status registration happens only after the controller has been added.
            Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
        } catch ( InterruptedException e ) {
            // If interrupted, the method returns with the labels and controller in place but
            // without the status registration.
            return;
        }

    }

    /**
     * Main entrypoint - starts the part when it is run as an application
     *
     * @param args java.lang.String[]
     */
    public static void main( String[] args ) {
        try {
            JFrame frame = new JFrame();
            Feedback1_4_20Panel aFeedback1_4_20Panel;
            aFeedback1_4_20Panel = new Feedback1_4_20Panel();
            frame.setContentPane( aFeedback1_4_20Panel );
            frame.setSize( aFeedback1_4_20Panel.getSize() );
            frame.addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent e ) {
                    System.exit( 0 );
                }
            } );
            frame.show();
            Insets insets = frame.getInsets();
            // The size is widened by the insets read after show, so the content area keeps the
            // panel's full size instead of losing space to the title bar and borders.
            frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom );
            frame.setVisible( true );
        } catch ( Throwable exception ) {
            System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
            exception.printStackTrace( System.out );
        }
    }
    
}
