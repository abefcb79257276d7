/*
 * Chooses which feedback readout panel a FeedbackVoltagePanelContainer shows, based on the two
 * feedback type parameters. The constructor registers with the Application singleton for
 * communication status. parametersAvailable looks up both type parameters, subscribes to their
 * value changes and requests their values; parametersUnavailable unsubscribes and clears them.
 * Each value change reruns the selection in parameterChangedNotification, which passes the chosen
 * panel to setPanel. The five specific panels are built once, when the controller is constructed,
 * and reused on every switch; the default panel comes from the caller.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc4;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Spc4FeedbackPanelController implements ParameterValueChangedListener,
        ParameterCommunicationStatusListener {
    private final FeedbackVoltagePanelContainer _feedbackVoltagePanelContainer;

    private final JPanel _currentInputPanel = new Spc4FeedbackCurrentInputPanel();
    private final JPanel _singleInputPanel = new Spc4FeedbackSingleInputPanel();
    private final JPanel _dualInputPanel = new Spc4FeedbackDualInputPanel();
    private final JPanel _singleInputDualCoilPanel = new Spc4FeedbackSingleInputDualCoilPanel();
    private final JPanel _dualInputDualCoilPanel = new Spc4FeedbackDualInputDualCoilPanel();

    private final JPanel _defaultPanel;
    /**
     * These are null outside the span between parametersAvailable and parametersUnavailable.
     * parameterChangedNotification dereferences both, so it relies on being called only while they
     * are set.
     */
    private Parameter _feedback1Type;
    private Parameter _feedback2Type;

    public Spc4FeedbackPanelController(JPanel defaultPanel,
            FeedbackVoltagePanelContainer feedbackVoltagePanelContainer) throws InterruptedException {
        _feedbackVoltagePanelContainer = feedbackVoltagePanelContainer;
        _defaultPanel = defaultPanel;

        Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
    }

    public void bandwidthNeeded() {
        // Do nothing - initialization is done in parametersAvailable.
    }

    public void bandwidthNotNeeded() {
        // Do nothing - cleanup is done in parametersUnavailable.
    }

    /**
     * The first matching branch wins. A feedback 1 value of NONE or 4-20 decides alone, whatever
     * feedback 2 holds. Feedback 1 A_MINUS_B with feedback 2 NONE gives the single-input dual-coil
     * panel; the same feedback 1 with any other feedback 2 falls through to the dual-input
     * dual-coil panel. Feedback 1 A_ONLY with feedback 2 A_MINUS_B also lands there. Feedback 1
     * DC_VOLTS with a feedback 2 that is neither NONE nor a dual-coil type gets the plain
     * dual-input panel.
     */
    public boolean parameterChangedNotification() {
        // Nothing switches until both parameters hold values, so the current panel stays while
        // only one of them is known.
        if (_feedback1Type.isValued() && _feedback2Type.isValued()) {
            if (_feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_NONE)) {
                setPanel(_defaultPanel);
            } else if (_feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_4_20)) {
                setPanel(_currentInputPanel);
            } else if ((_feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_A_ONLY) || _feedback1Type
                    .value().equals(Spc4.FEEDBACK_1_TYPE_DC_VOLTS))
                    && _feedback2Type.value().equals(Spc4.FEEDBACK_2_TYPE_NONE)) {
                setPanel(_singleInputPanel);
            } else if ((_feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_A_MINUS_B) || _feedback1Type
                    .value().equals(Spc4.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B))
                    && _feedback2Type.value().equals(Spc4.FEEDBACK_2_TYPE_NONE)) {
                setPanel(_singleInputDualCoilPanel);
            } else if (_feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_A_MINUS_B)
                    || _feedback1Type.value().equals(Spc4.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B)
                    || _feedback2Type.value().equals(Spc4.FEEDBACK_2_TYPE_A_MINUS_B)
                    || _feedback2Type.value().equals(Spc4.FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B)) {
                setPanel(_dualInputDualCoilPanel);
            } else {
                setPanel(_dualInputPanel);
            }
        }

        // False is returned on every path.
        return false;
    }

    public void parametersAvailable(final ParameterNamespace paramNamespace)
            throws InterruptedException {
        try {
            // Both lookups run before any listener is added. A ParameterNotAvailableException from
            // either is rethrown unchecked, carrying only its message.
            _feedback1Type = paramNamespace.parameter("_FeedbackParams._Feedback1Type");
            _feedback2Type = paramNamespace.parameter("_FeedbackParams._Feedback2Type");

            _feedback1Type.addValueChangedListener(this);
            _feedback2Type.addValueChangedListener(this);

            // Listeners are attached before the values are requested, so a change produced by
            // these requests can reach parameterChangedNotification.
            _feedback1Type.updateValue();
            _feedback2Type.updateValue();
        }

        catch (ParameterNotAvailableException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void parametersUnavailable() {
        // The null checks let this run even when parametersAvailable never ran or stopped partway
        // through.
        if (_feedback1Type != null) {
            _feedback1Type.removeValueChangedListener(this);
            _feedback1Type = null;
        }
        if (_feedback2Type != null) {
            _feedback2Type.removeValueChangedListener(this);
            _feedback2Type = null;
        }
    }

    protected void setPanel(final JPanel panel) {
        // The container update is queued on the Swing event thread instead of running on the
        // caller's thread. The panel parameter is final so the Runnable can capture it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _feedbackVoltagePanelContainer.setFeedbackVoltagePanel(panel);
            }
        });
    }
}
