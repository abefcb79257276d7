/*
 * Shows two feedback rows, each with an Input A and an Input B value and their units, in a 270 by
 * 70 grid drawn by one horizontal and two vertical separators at fixed pixel positions. Lazy
 * getters create and cache every component, and initialize, run by the constructor, adds them and
 * then binds them to parameters through PanelWithControllers. The four values map to
 * "_FeedbackVoltage[0]" through "[3]". Units and B-column visibility follow
 * "_FeedbackParams._Feedback1Type" for row 1 and "_Feedback2Type" for row 2, so each row switches
 * its B column on its own. A JComponentController wrapping the two column headers is registered
 * for communication status changes along with the panel.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * Displays the dual input panel for the Spc4 processor.  It displays 2 Feedbacks
 * with A and B inputs.
 *
 */
public class Spc4FeedbackDualInputDualCoilPanel extends PanelWithControllers
{
    private JComponentController _feedbackColumnLblCntrlr;

    /** Separates the column headers from the feedback rows */
    private JSeparator jSeparator1 = null;
    /** Separates the feedback labels from the A column */
    private JSeparator jSeparator2 = null;
    /**
     * Column headers above the A and B values; both are created disabled.
     */
    private JLabel aCoilLbl = null;
    private JLabel bCoilLbl = null;
    /** Separates the A column from the B column */
    private JSeparator jSeparator3 = null;
    /**
     * Wraps aCoilLbl and bCoilLbl. It is registered only as a communication status listener, not
     * through addController, so no parameter is bound to it.
     */
    private JComponentController _componentController;
    /**
     * Row 1 uses y 25 and row 2 uses y 50. Each row has a caption, an A value with units and a B
     * value with units; each row's B value and units are also the labels
     * Spc4CoilBVisibilityController shows or hides.
     */
    private JLabel feedback1AFld = null;
    private JLabel feedback1AUnitsLbl = null;
    private JLabel feedback1BFld = null;
    private JLabel feedback1BUnitsLbl = null;
    private JLabel feedback1Lbl = null;
    private JLabel feedback2AFld = null;
    private JLabel feedback2AUnitsLbl = null;
    private JLabel feedback2BFld = null;
    private JLabel feedback2BUnitsLbl = null;
    private JLabel feedback2Lbl = null;
    /**
     * Constructor for the panel.
     */
    public Spc4FeedbackDualInputDualCoilPanel()
    {
        super();
        initialize();
    }

    /**
     * This method initializes aCoilLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getACoilLbl()
    {
        if( aCoilLbl == null )
        {
            try
            {
                aCoilLbl = new JLabel();
                aCoilLbl.setName("ACoilLbl");
                aCoilLbl.setText("Input A");
                // Spans x 90 to 180, the column between the vertical separators at 90 and 180.
                aCoilLbl.setBounds(90, 2, 90, 16);
                aCoilLbl.setEnabled(false);
                aCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return aCoilLbl;
    }

    /**
     * This method initializes bCoilLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getBCoilLbl()
    {
        if( bCoilLbl == null )
        {
            try
            {
                bCoilLbl = new JLabel();
                bCoilLbl.setName("BCoilLbl");
                bCoilLbl.setText("Input B");
                // Spans x 180 to 270, out to the panel's right edge.
                bCoilLbl.setBounds(180, 2, 90, 16);
                bCoilLbl.setEnabled(false);
                bCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return bCoilLbl;
    }

    /**
     * This method initializes feedback1AFld
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback1AFld()
    {
        if( feedback1AFld == null )
        {
            try
            {
                feedback1AFld = new JLabel();
                feedback1AFld.setName("Feedback1AFld");
                feedback1AFld.setText("0");
                // Just right of the separator at x 90; the units at 149 to 179 end before the
                // separator at 180.
                feedback1AFld.setBounds(92, 25, 50, 16);
                feedback1AFld.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback1AFld;
    }

    /**
     * This method initializes feedback1AUnitsLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback1AUnitsLbl()
    {
        if( feedback1AUnitsLbl == null )
        {
            try
            {
                feedback1AUnitsLbl = new JLabel();
                feedback1AUnitsLbl.setName("Feedback1AUnitsLbl");
                feedback1AUnitsLbl.setText("Units");
                feedback1AUnitsLbl.setBounds(149, 25, 30, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback1AUnitsLbl;
    }

    /**
     * This method initializes feedback1BFld
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback1BFld()
    {
        if( feedback1BFld == null )
        {
            try
            {
                feedback1BFld = new JLabel();
                feedback1BFld.setName("Feedback1BFld");
                feedback1BFld.setText("0");
                // Column B repeats column A's offsets moved 90 pixels right: value at 182, units
                // at 239.
                feedback1BFld.setBounds(182, 25, 50, 16);
                feedback1BFld.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback1BFld;
    }

    /**
     * This method initializes feedback1BUnitsLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback1BUnitsLbl()
    {
        if( feedback1BUnitsLbl == null )
        {
            try
            {
                feedback1BUnitsLbl = new JLabel();
                feedback1BUnitsLbl.setName("Feedback1BUnitsLbl");
                feedback1BUnitsLbl.setText("Units");
                feedback1BUnitsLbl.setBounds(239, 25, 30, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback1BUnitsLbl;
    }

    /**
     * This method initializes feedback1Lbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback1Lbl()
    {
        if( feedback1Lbl == null )
        {
            try
            {
                feedback1Lbl = new JLabel();
                feedback1Lbl.setName("Feedback1Lbl");
                feedback1Lbl.setText("Feedback 1:");
                // The caption fits in x 3 to 88, left of the first vertical separator at 90.
                feedback1Lbl.setBounds(3, 25, 85, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback1Lbl;
    }

    /**
     * This method initializes feedback2AFld
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback2AFld()
    {
        if( feedback2AFld == null )
        {
            try
            {
                feedback2AFld = new JLabel();
                feedback2AFld.setName("Feedback2AFld");
                feedback2AFld.setText("0");
                // Row 2 repeats row 1's x positions 25 pixels lower.
                feedback2AFld.setBounds(92, 50, 50, 16);
                feedback2AFld.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback2AFld;
    }

    /**
     * This method initializes feedback2AUnitsLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback2AUnitsLbl()
    {
        if( feedback2AUnitsLbl == null )
        {
            try
            {
                feedback2AUnitsLbl = new JLabel();
                feedback2AUnitsLbl.setName("Feedback2AUnitsLbl");
                feedback2AUnitsLbl.setText("Units");
                feedback2AUnitsLbl.setBounds(149, 50, 30, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback2AUnitsLbl;
    }

    /**
     * This method initializes feedback2BFld
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback2BFld()
    {
        if( feedback2BFld == null )
        {
            try
            {
                feedback2BFld = new JLabel();
                feedback2BFld.setName("Feedback2BFld");
                feedback2BFld.setText("0");
                feedback2BFld.setBounds(182, 50, 50, 16);
                feedback2BFld.setHorizontalAlignment(SwingConstants.RIGHT);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback2BFld;
    }

    /**
     * This method initializes feedback2BUnitsLbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback2BUnitsLbl()
    {
        if( feedback2BUnitsLbl == null )
        {
            try
            {
                feedback2BUnitsLbl = new JLabel();
                feedback2BUnitsLbl.setName("Feedback2BUnitsLbl");
                feedback2BUnitsLbl.setText("Units");
                feedback2BUnitsLbl.setBounds(239, 50, 30, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback2BUnitsLbl;
    }

    /**
     * This method initializes feedback2Lbl
     *
     * @return javax.swing.JLabel
     */
    private JLabel getFeedback2Lbl()
    {
        if( feedback2Lbl == null )
        {
            try
            {
                feedback2Lbl = new JLabel();
                feedback2Lbl.setName("Feedback2Lbl");
                feedback2Lbl.setText("Feedback 2:");
                feedback2Lbl.setBounds(3, 50, 85, 16);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return feedback2Lbl;
    }

    /**
     * This method initializes jSeparator1
     *
     * @return javax.swing.JSeparator
     */
    private JSeparator getJSeparator1()
    {
        if( jSeparator1 == null )
        {
            try
            {
                jSeparator1 = new JSeparator();
                jSeparator1.setName("JSeparator1");
                // A horizontal rule at y 18, below the headers (y 2 to 18) and above row 1 at y
                // 25, spanning x 2 to 268.
                jSeparator1.setBounds(2, 18, 266, 2);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return jSeparator1;
    }

    /**
     * This method initializes jSeparator2
     *
     * @return javax.swing.JSeparator
     */
    private JSeparator getJSeparator2()
    {
        if( jSeparator2 == null )
        {
            try
            {
                jSeparator2 = new JSeparator();
                jSeparator2.setName("JSeparator2");
                // Runs from y 2 to 68, crossing both rows within the 70 pixel height. The
                // orientation must be set because a JSeparator is horizontal by default.
                jSeparator2.setBounds(90, 2, 2, 66);
                jSeparator2.setOrientation(JSeparator.VERTICAL);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return jSeparator2;
    }

    /**
     * This method initializes jSeparator3
     *
     * @return javax.swing.JSeparator
     */
    private JSeparator getJSeparator3()
    {
        if( jSeparator3 == null )
        {
            try
            {
                jSeparator3 = new JSeparator();
                jSeparator3.setName("JSeparator3");
                jSeparator3.setBounds(180, 2, 2, 66);
                jSeparator3.setOrientation(JSeparator.VERTICAL);
            }
            catch( Throwable exception )
            {
                handleException(exception);
            }
        }
        return jSeparator3;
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
        try
        {
            setName("FeedbackVoltagePanel");
            setBorder(new EtchedBorder());
            // With a null layout the bounds from the getters place every component, so any
            // position change has to keep the column edges at 90 and 180 consistent.
            setLayout(null);
            setSize(270, 70);
            // The labels are added before the separators. In Swing a component added earlier is
            // painted above later ones, so where the headers overlap the vertical separators the
            // headers stay on top.
            add(getACoilLbl(), getACoilLbl().getName());
            add(getBCoilLbl(), getBCoilLbl().getName());
            add(getFeedback1Lbl(), getFeedback1Lbl().getName());
            add(getFeedback2Lbl(), getFeedback2Lbl().getName());
            add(getFeedback1AFld(), getFeedback1AFld().getName());
            add(getFeedback2AFld(), getFeedback2AFld().getName());
            add(getFeedback1AUnitsLbl(), getFeedback1AUnitsLbl().getName());
            add(getFeedback2AUnitsLbl(), getFeedback2AUnitsLbl().getName());
            add(getFeedback1BFld(), getFeedback1BFld().getName());
            add(getFeedback2BFld(), getFeedback2BFld().getName());
            add(getFeedback1BUnitsLbl(), getFeedback1BUnitsLbl().getName());
            add(getFeedback2BUnitsLbl(), getFeedback2BUnitsLbl().getName());

            add(getJSeparator1(), getJSeparator1().getName());
            add(getJSeparator2(), getJSeparator2().getName());
            add(getJSeparator3(), getJSeparator3().getName());
        }
        catch( Throwable exception )
        {
            handleException(exception);
        }
        {
            // The bare block only scopes this assignment and always runs after the try.
            _componentController =
                    new JComponentController(new JComponent[]{getACoilLbl(),
                                                             getBCoilLbl()});

        }

        // The voltage indices go row by row: [0] row 1 A, [1] row 1 B, [2] row 2 A, [3] row 2 B.
        // Only the A value's LabelController receives the row caption; the B value's controller
        // gets the value label alone.
        addController(
                new LabelController(getFeedback1AFld(),
                        getFeedback1Lbl(),
                        Constants.THREE_DECIMAL_FORMAT) ,
                "_FeedbackVoltage[0]",
                true);
        // Here the units and visibility controllers pass false as the last argument and the value
        // controllers pass true, while the single-input panels pass true for their units
        // controller.
        addController(new FeedbackUnitsController(getFeedback1AUnitsLbl()),
                "_FeedbackParams._Feedback1Type",
                false);
        addController(
                new LabelController(getFeedback1BFld(),
                        Constants.THREE_DECIMAL_FORMAT) ,
                "_FeedbackVoltage[1]",
                true);
        // Both units labels of row 1 are driven from the same feedback type parameter as the A
        // units.
        addController(new FeedbackUnitsController(getFeedback1BUnitsLbl()),
                "_FeedbackParams._Feedback1Type",
                false);
        // A third binding on "_FeedbackParams._Feedback1Type" shows row 1's B value and units only
        // for type 3 or 4; it does not touch the caption or column A.
        addController(
                new Spc4CoilBVisibilityController(
                        new JLabel[]{getFeedback1BFld(),
                                     getFeedback1BUnitsLbl()}),
                "_FeedbackParams._Feedback1Type",
                false);

        addController(
                new LabelController(getFeedback2AFld(),
                        getFeedback2Lbl(),
                        Constants.THREE_DECIMAL_FORMAT) ,
                "_FeedbackVoltage[2]",
                true);
        addController(new FeedbackUnitsController(getFeedback2AUnitsLbl()),
                "_FeedbackParams._Feedback2Type",
                false);
        addController(
                new LabelController(getFeedback2BFld(),
                        Constants.THREE_DECIMAL_FORMAT) ,
                "_FeedbackVoltage[3]",
                true);
        addController(new FeedbackUnitsController(getFeedback2BUnitsLbl()),
                "_FeedbackParams._Feedback2Type",
                false);
        // Row 2's B column follows "_Feedback2Type" on its own. For example, type 3 for feedback 1
        // and type 1 for feedback 2 shows the B column in row 1 and hides it in row 2.
        addController(
                new Spc4CoilBVisibilityController(
                        new JLabel[]{getFeedback2BFld(),
                                     getFeedback2BUnitsLbl()}),
                "_FeedbackParams._Feedback2Type",
                false);

        try
        {
            // If the first registration throws InterruptedException, the second one is skipped,
            // because both share this try.
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
            Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
        }
        catch(InterruptedException e)
        {
        }
    }

    public static void main(String[] args)
    {
        try
        {
            JFrame frame = new JFrame();
            Spc4FeedbackDualInputDualCoilPanel aSpc4FeedbackDualInputDualCoilPanel = new Spc4FeedbackDualInputDualCoilPanel();
            frame.setContentPane(aSpc4FeedbackDualInputDualCoilPanel);
            frame.setSize(aSpc4FeedbackDualInputDualCoilPanel.getSize());
            frame.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are read once the frame is shown and added to its size, so the content area
            // stays the panel's 270 by 70. For example, insets of 8, 8, 30 and 8 give a 286 by 108
            // frame.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch( Throwable exception )
        {
            System.err.println("Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
            exception.printStackTrace(System.out);
        }
    }
}
