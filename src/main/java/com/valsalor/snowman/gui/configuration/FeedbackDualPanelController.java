/*
 * Watches the two feedback type parameters and swaps the panel shown inside a FeedbackDualPanel
 * according to their values. The constructor looks both parameters up, refreshes them and
 * registers itself as their change listener. Each later change notification, once both parameters
 * are valued, schedules a panel switch on the Swing event thread. The disabled panel is shown when
 * either type equals 5, otherwise the selectable panel.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Switches the dual feedback panel depending on the configured feedback types. */
public class FeedbackDualPanelController implements ParameterValueChangedListener
  {
  private Parameter _feedback1ModeParam;
  private Parameter _feedback2ModeParam;

  private final FeedbackDualPanel _feedbackDualPanel;
  private final JPanel _defaultPanel;
  private final EnableFeedbackSelectablePanel _enableFeedbackSelectablePanel;
  private final EnableFeedbackDisabledPanel _enableFeedbackDisabledPanel;

  /**
   * Type value compared against both parameters; a match on either one selects the disabled panel.
   */
  private static final UnsignedShortDataType DISABLED_FEEDBACK_PANEL = new UnsignedShortDataType(5);

  public FeedbackDualPanelController(ParameterNamespace paramNamespace, FeedbackDualPanel feedbackDualPanel, EnableFeedbackSelectablePanel enableFeedbackSelectablePanel, EnableFeedbackDisabledPanel enableFeedbackDisabledPanel, JPanel defaultPanel)
      throws InterruptedException
    {
    super();
    this._feedbackDualPanel = feedbackDualPanel;
    this._enableFeedbackSelectablePanel = enableFeedbackSelectablePanel;
    this._enableFeedbackDisabledPanel = enableFeedbackDisabledPanel;
    this._defaultPanel = defaultPanel;

    try
      {
      this._feedback1ModeParam = paramNamespace.parameter("_FeedbackParams._Feedback1Type");
      // Each parameter's value is refreshed right after lookup, before this object registers as a
      // listener below.
      _feedback1ModeParam.updateValue();

      this._feedback2ModeParam = paramNamespace.parameter("_FeedbackParams._Feedback2Type");
      _feedback2ModeParam.updateValue();

      // This listener is used to track the visibility of the Feedback
      // Disabled panel.
      _feedback1ModeParam.addValueChangedListener(this);
      _feedback2ModeParam.addValueChangedListener(this);

      }
    catch (ParameterNotAvailableException exception)
      {
      // A parameter missing from the namespace aborts construction as an unchecked exception that
      // keeps only the message text.
      throw new RuntimeException(exception.getMessage());
      }
    }

  /** Schedules a panel switch once both feedback type parameters are valued.
   *
   *  @return boolean, always false.
   */
  public boolean parameterChangedNotification() throws InterruptedException
    {
    // Check if all the necessary Parameters are valued.
    if (_feedback2ModeParam.isValued() && _feedback1ModeParam.isValued())
      {
      // switchPanel changes Swing components, so the switch is queued onto the event dispatch
      // thread; the parameter values are read when the task runs, not when the notification
      // arrives.
      SwingUtilities.invokeLater(new Runnable()
      {

        public void run()
        {
          setVisiblity();
        }
      });
      return false;
    }
    else
      {
      // Until both parameters are valued nothing is scheduled; a later notification after both
      // have values triggers the switch.
      return false;
      }
  }

  /** Shows the disabled panel when either feedback is disabled, otherwise
     * the selectable panel.
     */
  private void setVisiblity()
    {
    // Example: with type 1 equal to 2 and type 2 equal to 5, this test fails, the next one matches
    // and the disabled panel is shown; with 2 and 3 the selectable panel is shown.
    if (this._feedback1ModeParam.value().equals(DISABLED_FEEDBACK_PANEL))
      {
      this._feedbackDualPanel.switchPanel(_enableFeedbackDisabledPanel);
      }
    else if (this._feedback2ModeParam.value().equals(DISABLED_FEEDBACK_PANEL))
      {
      this._feedbackDualPanel.switchPanel(_enableFeedbackDisabledPanel);
      }
    else
      {
      this._feedbackDualPanel.switchPanel(_enableFeedbackSelectablePanel);
      }
    }

  }
