package com.valsalor.snowman.gui.alarmsetup;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import java.awt.SystemColor;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * This controller sets the visibility of the feedback tab based upon the
 * configured feedback types.
 */
public class FeedbackTabController implements ParameterValueChangedListener,
    ParameterCommunicationStatusListener {

  private final JPanel _tabPanel;
  private final JTabbedPane _tabbedPane;
  private final FeedbackPanel _feedbackPanel;
  /**
   * Both stay null until parametersAvailable and are set back to null by parametersUnavailable.
   */
  private Parameter _feedback1Type;
  private Parameter _feedback2Type;

  /**
   * Constructor FeedbackTabController
   * 
   * @param tabPanel the panel that is to be removed/added
   * @param tabbedPane the tabbed pane to remove the panel from or add it to
   * @param feedbackPanel the feedback panel
   * 
   * @throws InterruptedException
   */
  public FeedbackTabController(JPanel tabPanel, JTabbedPane tabbedPane,
      FeedbackPanel feedbackPanel) throws InterruptedException {
    this._tabPanel = tabPanel;
    this._tabbedPane = tabbedPane;
    this._feedbackPanel = feedbackPanel;
    // Only communication status is subscribed here; the value listeners are added once parameters
    // become available.
    Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
  }

  /**
   * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNeeded()
   */
  public void bandwidthNeeded() {
  }

  /**
   * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#bandwidthNotNeeded()
   */
  public void bandwidthNotNeeded() {
  }

  /**
   * Determines whether to show the feedback tab. The tab is hidden when the
   * first feedback type is 4-20mA or none; the dual feedback fields are shown
   * only when a second feedback type is configured.
   * 
   * @see com.valsalor.servlink.parameter.ParameterValueChangedListener#parameterChangedNotification()
   */
  public boolean parameterChangedNotification() {
    // The UI update reads both values, so nothing happens until both are valued. A change to
    // either one re-evaluates the whole tab.
    if (_feedback1Type.isValued() && _feedback2Type.isValued()) {
      // Tab and field changes are deferred to the Swing event dispatch thread.
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {
          if (_feedback1Type.value().equals(Spc1.FEEDBACK_1_TYPE_4_20)
              || _feedback1Type.value().equals(Spc1.FEEDBACK_1_TYPE_NONE)) {
            // remove has no effect on the tabs if the panel is already gone, so repeated
            // notifications are harmless.
            _tabbedPane.remove(_tabPanel);
          } else {
            // Keeps the tab from being inserted a second time.
            if (_tabbedPane.indexOfTab("Feedback") == -1) {
              // Inserts the tab before "Position Error", which must be present: an index of -1
              // makes insertTab throw.
              _tabbedPane.insertTab("Feedback", null, _tabPanel, null, _tabbedPane
                  .indexOfTab("Position Error"));
              _tabbedPane.setBackgroundAt(_tabbedPane.indexOfTab("Feedback"),
                  SystemColor.control);
            }
            // Runs on every notification while the tab is shown, not only when the tab is first
            // inserted.
            _feedbackPanel.setDualVisibility(!_feedback2Type.value().equals(
                Spc1.FEEDBACK_2_TYPE_NONE));
          }
        }
      });
      return false;
    }
    return false;
  }

  /**
   * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersAvailable(com.valsalor.servlink.parameternamespace.ParameterNamespace)
   */
  public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException {
    try {
      _feedback1Type = paramNamespace.parameter("_FeedbackParams._Feedback1Type");
      _feedback2Type = paramNamespace.parameter("_FeedbackParams._Feedback2Type");
      // Listeners are added before updateValue so that the values it fetches reach
      // parameterChangedNotification.
      _feedback1Type.addValueChangedListener(this);
      _feedback2Type.addValueChangedListener(this);
      _feedback1Type.updateValue();
      _feedback2Type.updateValue();
    } catch (ParameterNotAvailableException e) {
      // A missing parameter ends the call with an unchecked exception carrying only the message.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * @see com.valsalor.parametercommunication.ParameterCommunicationStatusListener#parametersUnavailable()
   */
  public void parametersUnavailable() {
    // The null checks let this run before parametersAvailable or more than once.
    if (_feedback1Type != null) {
      _feedback1Type.removeValueChangedListener(this);
      _feedback1Type = null;
    }
    if (_feedback2Type != null) {
      _feedback2Type.removeValueChangedListener(this);
      _feedback2Type = null;
    }
  }
}
