/*
 * Builds a fixed 270 by 70 panel that shows one reading as a row of three labels: a caption, a
 * right-aligned value and an "mA" unit. The labels are bound to the "_FeedbackCurrent" parameter.
 * The constructor runs initialize, which takes each label from its lazy getter and places it at
 * absolute coordinates. It then hands all three labels to one LabelController with three-decimal
 * formatting and finally registers the panel for parameter communication status changes. main
 * shows the panel alone in a frame.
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

public class Feedback1_4_20Panel extends PanelWithControllers {
    /**
     * Each label field stays null until its getter first runs; after that the getter returns the
     * same instance.
     */
    private JLabel maLbl = null;
    private JLabel fourToTwentyMaIdLbl = null;
    private JLabel fourToTwentyMaLbl = null;

    public Feedback1_4_20Panel() {
        super();
        initialize();
    }

    /**
     * This method initializes fourToTwentyMaIdLbl
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getFourToTwentyMaIdLbl() {
        // The null check means initialize can call the getter twice per add, once for the
        // component and once for its name, and both calls yield the same label.
        if ( fourToTwentyMaIdLbl == null ) {
            try {
                fourToTwentyMaIdLbl = new JLabel();
                fourToTwentyMaIdLbl.setName( "FourToTwentyMaIdLbl" );
                fourToTwentyMaIdLbl.setText( "Feedback Signal:" );
                // The caption spans x 0 to 100, and the value label starts at 164, so the space
                // between them stays empty.
                fourToTwentyMaIdLbl.setBounds( 0, 0, 100, 16 );
                // All three labels of this panel are created disabled.
                fourToTwentyMaIdLbl.setEnabled( false );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return fourToTwentyMaIdLbl;
    }

    /**
     * This method initializes fourToTwentyMaLbl
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getFourToTwentyMaLbl() {
        if ( fourToTwentyMaLbl == null ) {
            try {
                fourToTwentyMaLbl = new JLabel();
                fourToTwentyMaLbl.setName( "FourToTwentyMaLbl" );
                // "?" is the text shown until something sets a reading.
                fourToTwentyMaLbl.setText( "?" );
                // The value ends at 164 + 55 = 219, and right alignment keeps its digits next to
                // the "mA" label placed 6 pixels later at x 225.
                fourToTwentyMaLbl.setBounds( 164, 0, 55, 16 );
                fourToTwentyMaLbl.setEnabled( false );
                fourToTwentyMaLbl.setHorizontalAlignment( SwingConstants.RIGHT );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return fourToTwentyMaLbl;
    }

    /**
     * This method initializes maLbl
     * 
     * @return javax.swing.JLabel
     */
    private JLabel getMaLbl() {
        if ( maLbl == null ) {
            try {
                maLbl = new JLabel();
                maLbl.setName( "MaLbl" );
                maLbl.setText( "mA" );
                maLbl.setBounds( 225, 0, 25, 16 );
                maLbl.setEnabled( false );
            } catch ( Throwable e ) {
                handleException( e );
            }
        }
        return maLbl;
    }

    /**
     * Exceptions raised while building the panel are ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException( Throwable exception ) {
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            setName( "FeedbackVoltagePanel" );
            // With a null layout, the bounds set in each getter decide placement, and no layout
            // manager moves or resizes the labels.
            setLayout( null );
            setSize( 270, 70 );
            // Each label is added with its own component name as the constraint.
            add( getFourToTwentyMaIdLbl(), getFourToTwentyMaIdLbl().getName() );
            add( getFourToTwentyMaLbl(), getFourToTwentyMaLbl().getName() );
            add( getMaLbl(), getMaLbl().getName() );
        } catch ( Throwable e ) {
            handleException( e );
        }
        // This runs after the add block even if that block threw, so the controller is still
        // created. The argument order is value label, caption label, unit label, then the number
        // format.
        addController( new LabelController( getFourToTwentyMaLbl(), getFourToTwentyMaIdLbl(), getMaLbl(),
                Constants.THREE_DECIMAL_FORMAT ), "_FeedbackCurrent", true );

        try {
            // Registration comes last, after the controller exists.
            Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
        } catch ( InterruptedException e ) {
            // If the thread is interrupted, the panel keeps its labels and controller but is not
            // registered for status changes.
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
            // The frame first takes the panel's 270 by 70 size, without window insets.
            frame.setSize( aFeedback1_4_20Panel.getSize() );
            frame.addWindowListener( new WindowAdapter() {
                public void windowClosing( WindowEvent e ) {
                    System.exit( 0 );
                }
            } );
            frame.show();
            // Insets are read after show, once the window decorations are known, and added so the
            // content area matches the panel. For example, with insets of 30 at the top and 4 on
            // the other sides, 270 by 70 becomes 278 by 104.
            Insets insets = frame.getInsets();
            frame.setSize( frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top
                    + insets.bottom );
            frame.setVisible( true );
        } catch ( Throwable exception ) {
            System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
            exception.printStackTrace( System.out );
        }
    }
    
}
