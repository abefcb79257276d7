/*
 * Chooses which feedback display panel a container shows, from the current values of the two
 * feedback type parameters. parametersAvailable looks up both parameters, listens to them and
 * requests their values, and each change reruns the choice in parameterChangedNotification.
 * parametersUnavailable detaches and clears the two parameter fields, the only mutable state. The
 * chosen panel reaches the container on the Swing event thread.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc3;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Spc3FeedbackPanelController implements ParameterValueChangedListener, ParameterCommunicationStatusListener
{
  private Parameter _feedback1Type;
  private Parameter _feedback2Type;
  private final FeedbackVoltagePanelContainer _feedbackVoltagePanelContainer;
  /**
   * All five type-specific panels are built once with the controller and reused; a change only
   * swaps which instance the container holds.
   */
  private final JPanel _currentInputPanel = new Spc3FeedbackCurrentInputPanel();
  private final JPanel _singleInputPanel = new Spc3FeedbackSingleInputPanel();
  private final JPanel _dualInputPanel = new Spc3FeedbackDualInputPanel();
  private final JPanel _singleInputDualCoilPanel = new Spc3FeedbackSingleInputDualCoilPanel();
  private final JPanel _dualInputDualCoilPanel = new Spc3FeedbackDualInputDualCoilPanel();
  private final JPanel _defaultPanel;

  public Spc3FeedbackPanelController(
    JPanel defaultPanel,
    FeedbackVoltagePanelContainer feedbackVoltagePanelContainer)
    throws InterruptedException
  {
    _feedbackVoltagePanelContainer = feedbackVoltagePanelContainer;
    _defaultPanel = defaultPanel;

    Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
  }

  /**
   * The status-listener bandwidth callbacks are no-ops here.
   */
  public void bandwidthNeeded()
  {
  }

  public void bandwidthNotNeeded()
  {
  }

  /**
   * Nothing happens until both parameters hold values, and the first matching test wins. For
   * example, type 1 A_MINUS_B with type 2 NONE gives the single-input dual-coil panel, A_MINUS_B
   * with any other type 2 fails every test and gives the dual-input dual-coil panel, and A_ONLY
   * with type 2 A_MINUS_B lands there too. Both fields are dereferenced, so this expects to run
   * between parametersAvailable and parametersUnavailable.
   */
  public boolean parameterChangedNotification()
  {
    if (_feedback1Type.isValued() && _feedback2Type.isValued())
    {
      if (_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_NONE))
      {
        setPanel(_defaultPanel);
      }
      else if (_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_4_20))
      {
        setPanel(_currentInputPanel);
      }
      else if ((_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_A_ONLY) ||
                _feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_DC_VOLTS)) &&
               _feedback2Type.value().equals(Spc3.FEEDBACK_2_TYPE_NONE))
      {
        setPanel(_singleInputPanel);
      }
      else if ((_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_A_MINUS_B) ||
                _feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B)) &&
               _feedback2Type.value().equals(Spc3.FEEDBACK_2_TYPE_NONE))
        {
          setPanel(_singleInputDualCoilPanel);
        }
      else if (!_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_A_MINUS_B) &&
               !_feedback1Type.value().equals(Spc3.FEEDBACK_1_TYPE_A_MINUS_B_DIV_A_PLUS_B) &&
               !_feedback2Type.value().equals(Spc3.FEEDBACK_2_TYPE_A_MINUS_B) &&
               !_feedback2Type.value().equals(Spc3.FEEDBACK_2_TYPE_A_MINUS_B_DIV_A_PLUS_B))
      {
        setPanel(_dualInputPanel);
      }
      else
      {
        setPanel(_dualInputDualCoilPanel);
      }
    }

    return false;
  }

  public void parametersAvailable(ParameterNamespace paramNamespace)
    throws InterruptedException
  {
    try
    {
      _feedback1Type = paramNamespace.parameter("_FeedbackParams._Feedback1Type");
      _feedback2Type = paramNamespace.parameter("_FeedbackParams._Feedback2Type");

      // Listeners are attached before the update requests, so a value change caused by those
      // requests is not missed.
      _feedback1Type.addValueChangedListener(this);
      _feedback2Type.addValueChangedListener(this);

      _feedback1Type.updateValue();
      _feedback2Type.updateValue();
    }
    catch (ParameterNotAvailableException e)
    {
      // The checked exception is rethrown unchecked, carrying only its message.
      throw new RuntimeException(e.getMessage());
    }
  }

  public void parametersUnavailable()
  {
    if (_feedback1Type != null)
    {
      _feedback1Type.removeValueChangedListener(this);
      _feedback1Type = null;
    }
    if (_feedback2Type != null)
    {
      _feedback2Type.removeValueChangedListener(this);
      _feedback2Type = null;
    }
  }

  protected void setPanel(final JPanel panel)
  {
    // Swing components must be changed on the event dispatch thread, so the swap is queued there,
    // in call order.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        _feedbackVoltagePanelContainer.setFeedbackVoltagePanel(panel);
      }
    });
  }
}
