/*
 * Chooses which feedback panel a container shows, based on the pair of values held by the feedback
 * 1 and feedback 2 type parameters. The constructor stores the container, puts the caller's
 * default panel into the last slot and registers for parameter communication status. When
 * parameters become available, parametersAvailable looks up both type parameters and subscribes to
 * their value changes. Each change then calls parameterChangedNotification, which, once both types
 * are valued, searches a lookup table on the Swing thread and sets the matching panel.
 * parametersUnavailable unsubscribes and drops both parameters.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The feedback panel controller is responsible for setting the
 * proper panel on the feedback panel container, based on the
 * type of the feedback signal.
 */
public class FeedbackPanelController implements ParameterValueChangedListener, ParameterCommunicationStatusListener {
    
    /**
     * Both fields stay null until parametersAvailable runs, and parametersUnavailable sets them
     * back to null.
     */
    private Parameter _feedback1Type;
    private Parameter _feedback2Type;

    private final FeedbackVoltagePanelContainer _feedbackVoltagePanelContainer;

    /**
     * All seven panels are built as field initializers, before the constructor body runs.
     */
    private final Feedback1_4_20Panel _fb14to20Panel = new Feedback1_4_20Panel();
    private final Feedback1A_OnlyPanel _fb1AOnlyPanel = new Feedback1A_OnlyPanel();
    private final Feedback1AOnlyAnd2AOnlyPanel _fb1AOnlyAndfb2AOnlyPanel = new Feedback1AOnlyAnd2AOnlyPanel();
    private final Feedback1AOnlyAnd2DualPanel _fb11AOnlyAndfb2DualPanel = new Feedback1AOnlyAnd2DualPanel();
    private final Feedback1DualCoilPanel _fb1DualPanel = new Feedback1DualCoilPanel();
    private final Feedback1DualAnd2AOnlyPanel _fb1DualAndfb2AOnlyPanel = new Feedback1DualAnd2AOnlyPanel();
    private final Feedback1DualAnd2DualCoilPanel _fb1DualAndfb2DualPanel = new Feedback1DualAnd2DualCoilPanel();

    /**
     * Slot i holds the panel for row i of FEEDBACK_PANEL_TABLE, so both arrays must keep the same
     * length (14) and order. Several panels fill more than one slot: _fb11AOnlyAndfb2DualPanel
     * sits at 3 and 4, and _fb1DualAndfb2DualPanel sits at 7, 8, 11 and 12.
     */
    private final JPanel[] _feedBackVoltagePanels = {
            _fb14to20Panel,
            _fb1AOnlyPanel,
            _fb1AOnlyAndfb2AOnlyPanel,
            _fb11AOnlyAndfb2DualPanel,
            _fb11AOnlyAndfb2DualPanel,
            _fb1DualPanel,
            _fb1DualAndfb2AOnlyPanel,
            _fb1DualAndfb2DualPanel,
            _fb1DualAndfb2DualPanel,
            _fb1DualPanel,
            _fb1DualAndfb2AOnlyPanel,
            _fb1DualAndfb2DualPanel,
            _fb1DualAndfb2DualPanel,
            new JPanel()  // The last one is the default panel
    };

    /**
     * This is the index of the last slot, which also lines up with the NONE/NONE table row, so
     * that pair shows the default panel too.
     */
    private static final int DEFAULT_PANEL = 13;

    /**
     * Each row pairs a feedback 1 type with a feedback 2 type, and the first row whose two entries
     * equal the current values wins. For example, A_MINUS_B with A_ONLY matches row 6, which
     * selects _fb1DualAndfb2AOnlyPanel.
     */
    private static final UnsignedShortDataType[][] FEEDBACK_PANEL_TABLE = {
            { Spc1.FEEDBACK_1_TYPE_4_20 , Spc1.FEEDBACK_2_TYPE_NONE   },
            { Spc1.FEEDBACK_1_TYPE_A_ONLY , Spc1.FEEDBACK_2_TYPE_NONE   },
            { Spc1.FEEDBACK_1_TYPE_A_ONLY , Spc1.FEEDBACK_2_TYPE_A_ONLY   },
            { Spc1.FEEDBACK_1_TYPE_A_ONLY , Spc1.FEEDBACK_2_TYPE_A_MINUS_B   },
            { Spc1.FEEDBACK_1_TYPE_A_ONLY , Spc1.FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B   },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B, Spc1.FEEDBACK_2_TYPE_NONE   },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B, Spc1.FEEDBACK_2_TYPE_A_ONLY   },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B, Spc1.FEEDBACK_2_TYPE_A_MINUS_B   },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B, Spc1.FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B   },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B , Spc1.FEEDBACK_2_TYPE_NONE  },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B , Spc1.FEEDBACK_2_TYPE_A_ONLY  },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B , Spc1.FEEDBACK_2_TYPE_A_MINUS_B  },
            { Spc1.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B , Spc1.FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B  },
            { Spc1.FEEDBACK_1_TYPE_NONE , Spc1.FEEDBACK_2_TYPE_NONE  }
    };

    public FeedbackPanelController( final JPanel defaultPanel, final FeedbackVoltagePanelContainer feedbackVoltagePanelContainer )
            throws InterruptedException {
        _feedbackVoltagePanelContainer = feedbackVoltagePanelContainer;
        // The array is final but its elements are not, so the caller's panel replaces the
        // placeholder JPanel at slot 13.
        _feedBackVoltagePanels[ DEFAULT_PANEL ] = defaultPanel;
        // The status listener is added only after the container and default panel are stored.
        Application.getSingleton().addParameterCommunicationStatusChangedListener( this );
    }

    /**
     * Both bandwidth callbacks are empty; this controller takes no action on them.
     */
    public void bandwidthNeeded() {}

    public void bandwidthNotNeeded() {}

    /**
     * Called when a parameter value changes. Once both feedback types are valued,
     * the panel matching them is set on the Swing thread.
     * @return always false
     */
    public boolean parameterChangedNotification() {
        // Until both types are valued, a notification changes nothing, so one value arriving alone
        // does not select a panel.
        if ( _feedback1Type.isValued() && _feedback2Type.isValued() ) {
            // The search and the container update run later on the event dispatch thread, reading
            // the parameter values as they are at that time.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // This is a linear search over the 14 rows, and return stops at the first
                    // match, so only unmatched pairs fall through to the default panel.
                    for ( int i = 0; i < FEEDBACK_PANEL_TABLE.length; i ++ ) {
                        if ( _feedback1Type.value().equals( FEEDBACK_PANEL_TABLE[i][0]) &&
                            _feedback2Type.value().equals( FEEDBACK_PANEL_TABLE[i][1]) ) {
                            _feedbackVoltagePanelContainer.setFeedbackVoltagePanel( _feedBackVoltagePanels[i] );
                            return;
                        }
                    }
                    
                    // If we get here, then the values of the parameters were not found in
                    // the look-up table, so we set the default panel.
                    _feedbackVoltagePanelContainer.setFeedbackVoltagePanel( _feedBackVoltagePanels[DEFAULT_PANEL] );
                }
            });
        }

        return false;
    }

    /**
     * Called when parameters that this listener has subscribed to become available.
     * @param paramNamespace
     * @throws InterruptedException
     */
    public void parametersAvailable( final ParameterNamespace paramNamespace ) throws InterruptedException {
        try {
            // The two type parameters are looked up by their full names in the namespace passed
            // in.
            _feedback1Type = paramNamespace.parameter( "_FeedbackParams._Feedback1Type" );
            _feedback2Type = paramNamespace.parameter( "_FeedbackParams._Feedback2Type" );
            // Listeners are added before updateValue, so a change caused by the update reaches
            // this controller.
            _feedback1Type.addValueChangedListener( this );
            _feedback2Type.addValueChangedListener( this );
            _feedback1Type.updateValue();
            _feedback2Type.updateValue();
        } catch ( ParameterNotAvailableException e ) {
            // Only the message is carried into the unchecked exception.
            throw new RuntimeException( e.getMessage() );
        }
    }

    /**
     * Called when parameters that this listener has subscribed to become unavailable.
     */
    public void parametersUnavailable() {
        // The null checks let this run when the parameters were never made available or were
        // already removed.
        if ( _feedback1Type != null ) {
            _feedback1Type.removeValueChangedListener( this );
            _feedback1Type = null;
        }
        if ( _feedback2Type != null ) {
            _feedback2Type.removeValueChangedListener( this );
            _feedback2Type = null;
        }
    }
}
