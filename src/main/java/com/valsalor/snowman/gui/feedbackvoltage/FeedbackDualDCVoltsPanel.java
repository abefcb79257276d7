/*
 * Builds a fixed 270 by 70 panel with two rows of labels, one per feedback input. Each row holds a
 * caption, a right-aligned value and a "Vdc" unit. Both rows use the same column positions and
 * differ only in y: 0 for the first row and 25 for the second. initialize adds all six labels
 * through their lazy getters and binds each row to its own three-decimal LabelController, the
 * first to "_FeedbackVoltage[0]" and the second to "_FeedbackVoltage[2]". It then registers the
 * panel for parameter communication status changes.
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

public class FeedbackDualDCVoltsPanel extends PanelWithControllers {
    /**
     * Each field stays null until its getter first runs, and the getter then returns that same
     * label on every later call.
     */
    private JLabel feedbackInput1Fld = null;
        private JLabel feedbackInput1Lbl = null;
        private JLabel feedbackInput1UnitsLbl = null;
        private JLabel feedbackInput2Fld = null;
        private JLabel feedbackInput2Lbl = null;
        private JLabel feedbackInput2UnitsLbl = null;

    public FeedbackDualDCVoltsPanel() {
        super();
        initialize();
    }

    /**
     * This method initializes feedbackInput1Fld
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput1Fld() {
        // The null check keeps the double call in initialize, once for the component and once for
        // its name, on a single label.
        if ( feedbackInput1Fld == null ) {
            try {
                feedbackInput1Fld = new JLabel();
                feedbackInput1Fld.setName( "FeedbackInput1Fld" );
                // The value fields start at "0", not the "?" that the single-reading panels use.
                feedbackInput1Fld.setText( "0" );
                // The row 1 value spans x 164 to 219 and is right-aligned against the unit at x
                // 225.
                feedbackInput1Fld.setBounds( 164, 0, 55, 16 );
                feedbackInput1Fld.setHorizontalAlignment( SwingConstants.RIGHT );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput1Fld;
    }

    /**
     * This method initializes feedbackInput1Lbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput1Lbl() {
        if ( feedbackInput1Lbl == null ) {
            try {
                feedbackInput1Lbl = new JLabel();
                feedbackInput1Lbl.setName( "FeedbackInput1Lbl" );
                feedbackInput1Lbl.setText( "Feedback 1A Input:" );
                // Captions are 150 pixels wide, ending 14 pixels before the value column at 164.
                feedbackInput1Lbl.setBounds( 0, 0, 150, 16 );
                // A new JLabel is already enabled, so this call keeps the default state.
                feedbackInput1Lbl.setEnabled( true );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput1Lbl;
    }

    /**
     * This method initializes feedbackInput1UnitsLbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput1UnitsLbl() {
        if ( feedbackInput1UnitsLbl == null ) {
            try {
                feedbackInput1UnitsLbl = new JLabel();
                feedbackInput1UnitsLbl.setName( "FeedbackInput1UnitsLbl" );
                feedbackInput1UnitsLbl.setText( "Vdc" );
                // The units label spans x 225 to 265, inside the 270-pixel panel width.
                feedbackInput1UnitsLbl.setBounds( 225, 0, 40, 16 );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput1UnitsLbl;
    }

    /**
     * This method initializes feedbackInput2Fld
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput2Fld() {
        if ( feedbackInput2Fld == null ) {
            try {
                feedbackInput2Fld = new JLabel();
                feedbackInput2Fld.setName( "FeedbackInput2Fld" );
                feedbackInput2Fld.setText( "0" );
                // The second row is offset by 25: a 16-pixel label at y 25 ends at 41, which
                // leaves 9 pixels between the rows and stays inside the 70-pixel height.
                feedbackInput2Fld.setBounds( 164, 25, 55, 16 );
                feedbackInput2Fld.setHorizontalAlignment( SwingConstants.RIGHT );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput2Fld;
    }

    /**
     * This method initializes feedbackInput2Lbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput2Lbl() {
        if ( feedbackInput2Lbl == null ) {
            try {
                feedbackInput2Lbl = new JLabel();
                feedbackInput2Lbl.setName( "FeedbackInput2Lbl" );
                // Only the text and y position differ from the row 1 caption.
                feedbackInput2Lbl.setText( "Feedback 2A Input:" );
                feedbackInput2Lbl.setBounds( 0, 25, 150, 16 );
                feedbackInput2Lbl.setEnabled( true );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput2Lbl;
    }

    /**
     * This method initializes feedbackInput2UnitsLbl
     *
     * @return JLabel
     */
    private JLabel getFeedbackInput2UnitsLbl() {
        if ( feedbackInput2UnitsLbl == null ) {
            try {
                feedbackInput2UnitsLbl = new JLabel();
                feedbackInput2UnitsLbl.setName( "FeedbackInput2UnitsLbl" );
                feedbackInput2UnitsLbl.setText( "Vdc" );
                // The second units label sits directly below the first, at the same x of 225.
                feedbackInput2UnitsLbl.setBounds( 225, 25, 40, 16 );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return feedbackInput2UnitsLbl;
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
            // This component name is the same one Feedback1_4_20Panel sets, not this class's own
            // name.
            setName( "FeedbackVoltagePanel" );
            // Absolute positioning means the bounds from the getters alone decide where each of
            // the six labels appears.
            setLayout( null );
            setSize( 270, 70 );
            // Labels are added row by row; because bounds are absolute and no labels overlap, the
            // order does not change the layout.
            add( getFeedbackInput1Lbl(), getFeedbackInput1Lbl().getName() );
            add( getFeedbackInput1Fld(), getFeedbackInput1Fld().getName() );
            add( getFeedbackInput1UnitsLbl(), getFeedbackInput1UnitsLbl().getName() );
            add( getFeedbackInput2Lbl(), getFeedbackInput2Lbl().getName() );
            add( getFeedbackInput2Fld(), getFeedbackInput2Fld().getName() );
            add( getFeedbackInput2UnitsLbl(), getFeedbackInput2UnitsLbl().getName() );
        } catch ( Throwable e ) {
            handleException( e );
        }
        // Each row gets its own controller, so the two readings are bound separately, to element
        // indices 0 and 2 of "_FeedbackVoltage".
        addController( new LabelController( getFeedbackInput1Fld(), getFeedbackInput1Lbl(),
                getFeedbackInput1UnitsLbl(), Constants.THREE_DECIMAL_FORMAT ), "_FeedbackVoltage[0]", true );
        addController( new LabelController( getFeedbackInput2Fld(), getFeedbackInput2Lbl(),
                getFeedbackInput2UnitsLbl(), Constants.THREE_DECIMAL_FORMAT ), "_FeedbackVoltage[2]", true );

        try {
            // Status registration follows both controllers, so it happens only after every binding
            // is in place.
            Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
        } catch ( InterruptedException e ) {
            // If interrupted, the method returns early, leaving both rows bound but the panel
            // unregistered for status changes.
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
            // The insets are added after show so the area inside the frame border matches the
            // panel's size.
            frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom );
            frame.setVisible( true );
        } catch ( Throwable exception ) {
            System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
            exception.printStackTrace( System.out );
        }
    }
    
}
