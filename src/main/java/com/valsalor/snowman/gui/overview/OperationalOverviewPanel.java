/*
 * Builds a fixed-layout Swing panel that shows actuator current demand, actuator current, actuator
 * resistance and driver current range, along with a position panel, a feedback voltage area and a
 * calibration checkbox. Each child component is built lazily by its own getter on first call and
 * cached in an ivj field, so the repeated getter calls in initialize all return one instance.
 * initialize places every component with absolute bounds, then binds the value labels and the
 * checkbox to parameter paths through addController and registers listeners with the application
 * singleton. The feedback area starts as an empty default panel. One of two feedback controllers,
 * picked by Spc3.isControlType(), receives this panel as its container, and
 * setFeedbackVoltagePanel swaps the shown panel while keeping the same bounds.
 */
package com.valsalor.snowman.gui.overview;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.application.Spc3;
import com.valsalor.snowman.gui.CurrentRangeLabelController;
import com.valsalor.snowman.gui.OnlineHeaderPanel;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;
import com.valsalor.snowman.gui.SavedCheckBoxController;
import com.valsalor.snowman.gui.feedbackvoltage.FeedbackPanelController;
import com.valsalor.snowman.gui.feedbackvoltage.FeedbackVoltagePanelContainer;
import com.valsalor.snowman.gui.feedbackvoltage.Spc3FeedbackPanelController;

import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Implements FeedbackVoltagePanelContainer so the feedback panel controllers built in initialize
 * can be handed this panel as their container.
 */
public class OperationalOverviewPanel extends PanelWithControllers implements FeedbackVoltagePanelContainer
{
  /**
   * The ivj fields stay null until their getter first runs, and each getter tests for null, so
   * every component is built once and then reused.
   */
  private PositionPanel ivjPositionPanel = null;
  private JLabel ivjActuatorCurrentDmdIdLbl = null;
  private JLabel ivjActuatorCurrentDmdLbl = null;
  private JLabel ivjActuatorCurrentDmdMaLbl = null;
  private JLabel ivjActuatorCurrentIdLbl = null;
  private JLabel ivjActuatorCurrentLbl = null;
  private JLabel ivjActuatorCurrentMaLbl = null;
  private JLabel ivjActuatorResistanceIdLbl = null;
  private JLabel ivjActuatorResistanceLbl = null;
  private JLabel ivjActuatorResistanceOhmsLbl = null;
  private JPanel ivjActuatorPanel = null;
  private JPanel ivjDefaultFeedbackVoltagePanel = null;
  private JSeparator ivjJSeparator2 = null;
  private JSeparator ivjJSeparator3 = null;
  private JSeparator ivjJSeparator31 = null;
  private JSeparator ivjJSeparator32 = null;
  private JLabel ivjActuatorLbl = null;
  private JLabel ivjDemandLbl = null;
  private JLabel ivjFeedbackLbl = null;
  private JLabel ivjDriverCurrentRngIdLbl = null;
  private JLabel ivjDriverCurrentRngLbl = null;
  private JLabel ivjDriverCurrentRngMaLbl = null;
  private LabelController _actCurrDmdCtrlr;
  private LabelController _actCurrentCtrlr;
  private LabelController _actResistanceCtrlr;
  private CurrentRangeLabelController _currRangeLblCtrlr;
  private SavedCheckBoxController _enableRemoteCalChkBoxCtrlr;
  private JCheckBox ivjEnableCalFromFieldbusChkBox = null;
  private OnlineHeaderPanel ivjOnlineHeaderPanel = null;

  /**
   * Built in initialize over the three section heading labels and registered as a communication
   * status listener directly, not through addController.
   */
  private JComponentController _componentController;
  /**
   * Set once in initialize from the position panel built by getPositionPanel.
   */
  private PositionPanelController _positionPanelController;
  /**
   * Declared as Object because it holds either a Spc3FeedbackPanelController or a
   * FeedbackPanelController, chosen in initialize.
   */
  private Object _feedbackPanelController;

  /**
   * Always the panel currently added in the feedback slot, because setFeedbackVoltagePanel reads
   * its bounds and removes it before adding the replacement.
   */
  private JPanel _currentFeedbackVoltagePanel;

  /**
   * The declared InterruptedException comes from the signature of initialize, which builds the
   * whole layout and its controllers.
   */
  public OperationalOverviewPanel() throws InterruptedException
  {
    initialize();
  }
  /**
   * Caption for the demand row, built disabled at y=25 inside the actuator panel; its value and
   * unit labels share that row at x=164 and x=225.
   */
  private JLabel getActuatorCurrentDmdIdLbl()
  {
    if (ivjActuatorCurrentDmdIdLbl == null)
    {
      try
      {
        ivjActuatorCurrentDmdIdLbl = new JLabel();
        ivjActuatorCurrentDmdIdLbl.setName("ActuatorCurrentDmdIdLbl");
        ivjActuatorCurrentDmdIdLbl.setText("Actuator Current Demand:");
        ivjActuatorCurrentDmdIdLbl.setBounds(0, 25, 145, 16);
        ivjActuatorCurrentDmdIdLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentDmdIdLbl;
  }
  /**
   * Starts as "?" and is passed as the value label to the LabelController bound to
   * _FinalCurrentDemand. Right alignment lines the number up against the unit label that begins at
   * x=225, 6 pixels past its own right edge at 164+55=219.
   */
  private JLabel getActuatorCurrentDmdLbl()
  {
    if (ivjActuatorCurrentDmdLbl == null)
    {
      try
      {
        ivjActuatorCurrentDmdLbl = new JLabel();
        ivjActuatorCurrentDmdLbl.setName("ActuatorCurrentDmdLbl");
        ivjActuatorCurrentDmdLbl.setText("?");
        ivjActuatorCurrentDmdLbl.setBounds(164, 25, 55, 16);
        ivjActuatorCurrentDmdLbl.setEnabled(false);
        ivjActuatorCurrentDmdLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentDmdLbl;
  }
  /**
   * Unit for the demand row, placed after the value label's right edge.
   */
  private JLabel getActuatorCurrentDmdMaLbl()
  {
    if (ivjActuatorCurrentDmdMaLbl == null)
    {
      try
      {
        ivjActuatorCurrentDmdMaLbl = new JLabel();
        ivjActuatorCurrentDmdMaLbl.setName("ActuatorCurrentDmdMaLbl");
        ivjActuatorCurrentDmdMaLbl.setText("mA");
        ivjActuatorCurrentDmdMaLbl.setBounds(225, 25, 25, 16);
        ivjActuatorCurrentDmdMaLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentDmdMaLbl;
  }
  /**
   * Caption for the first row of the actuator panel, at y=0.
   */
  private JLabel getActuatorCurrentIdLbl()
  {
    if (ivjActuatorCurrentIdLbl == null)
    {
      try
      {
        ivjActuatorCurrentIdLbl = new JLabel();
        ivjActuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
        ivjActuatorCurrentIdLbl.setText("Actuator Current:");
        ivjActuatorCurrentIdLbl.setBounds(0, 0, 145, 16);
        ivjActuatorCurrentIdLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentIdLbl;
  }
  /**
   * Value label for the _ActuatorCurrent controller, right-aligned in the same 164 to 219 column
   * as the other value labels.
   */
  private JLabel getActuatorCurrentLbl()
  {
    if (ivjActuatorCurrentLbl == null)
    {
      try
      {
        ivjActuatorCurrentLbl = new JLabel();
        ivjActuatorCurrentLbl.setName("ActuatorCurrentLbl");
        ivjActuatorCurrentLbl.setText("?");
        ivjActuatorCurrentLbl.setBounds(164, 0, 55, 16);
        ivjActuatorCurrentLbl.setEnabled(false);
        ivjActuatorCurrentLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentLbl;
  }
  /**
   * Unit for the actuator current row at y=0.
   */
  private JLabel getActuatorCurrentMaLbl()
  {
    if (ivjActuatorCurrentMaLbl == null)
    {
      try
      {
        ivjActuatorCurrentMaLbl = new JLabel();
        ivjActuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
        ivjActuatorCurrentMaLbl.setText("mA");
        ivjActuatorCurrentMaLbl.setBounds(225, 0, 25, 16);
        ivjActuatorCurrentMaLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorCurrentMaLbl;
  }


  /**
   * Heading for the right column at x=350 and the same y=125 as the Feedback heading. It is one of
   * the three labels handed to _componentController.
   */
  private JLabel getActuatorLbl()
  {
    if (ivjActuatorLbl == null)
    {
      try
      {
        ivjActuatorLbl = new JLabel();
        ivjActuatorLbl.setName("ActuatorLbl");
        ivjActuatorLbl.setText("Actuator");
        ivjActuatorLbl.setBounds(350, 125, 47, 16);
        ivjActuatorLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorLbl;
  }


  /**
   * Uses a null layout, so the twelve labels rely only on their own bounds. Rows sit at y=0, 25,
   * 50 and 73, each with a caption at x=0, a value at x=164 and a unit at x=225. The height of 89
   * fits the last row exactly: 73+16=89.
   */
  private JPanel getActuatorPanel()
  {
    if (ivjActuatorPanel == null)
    {
      try
      {
        ivjActuatorPanel = new JPanel();
        ivjActuatorPanel.setName("ActuatorPanel");
        ivjActuatorPanel.setLayout(null);
        ivjActuatorPanel.setBounds(362, 153, 260, 89);
        // The field was already assigned above, so calling getActuatorPanel inside its own
        // construction returns the same instance and does not recurse into a second build.
        getActuatorPanel().add(getActuatorCurrentIdLbl(), getActuatorCurrentIdLbl().getName());
        getActuatorPanel().add(getActuatorCurrentDmdIdLbl(), getActuatorCurrentDmdIdLbl().getName());
        getActuatorPanel().add(getActuatorResistanceIdLbl(), getActuatorResistanceIdLbl().getName());
        getActuatorPanel().add(getActuatorCurrentLbl(), getActuatorCurrentLbl().getName());
        getActuatorPanel().add(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdLbl().getName());
        getActuatorPanel().add(getActuatorResistanceLbl(), getActuatorResistanceLbl().getName());
        getActuatorPanel().add(getActuatorResistanceOhmsLbl(), getActuatorResistanceOhmsLbl().getName());
        getActuatorPanel().add(getActuatorCurrentDmdMaLbl(), getActuatorCurrentDmdMaLbl().getName());
        getActuatorPanel().add(getActuatorCurrentMaLbl(), getActuatorCurrentMaLbl().getName());
        getActuatorPanel().add(getDriverCurrentRngIdLbl(), getDriverCurrentRngIdLbl().getName());
        getActuatorPanel().add(getDriverCurrentRngLbl(), getDriverCurrentRngLbl().getName());
        getActuatorPanel().add(getDriverCurrentRngMaLbl(), getDriverCurrentRngMaLbl().getName());
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorPanel;
  }


  /**
   * Caption for the resistance row at y=50. It is narrower (129) than the other captions, yet
   * still ends before x=164.
   */
  private JLabel getActuatorResistanceIdLbl()
  {
    if (ivjActuatorResistanceIdLbl == null)
    {
      try
      {
        ivjActuatorResistanceIdLbl = new JLabel();
        ivjActuatorResistanceIdLbl.setName("ActuatorResistanceIdLbl");
        ivjActuatorResistanceIdLbl.setText("Actuator Resistance:");
        ivjActuatorResistanceIdLbl.setBounds(0, 50, 129, 16);
        ivjActuatorResistanceIdLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorResistanceIdLbl;
  }

  /**
   * Value label for the _ActuatorOhms controller, which is built without a number format.
   */
  private JLabel getActuatorResistanceLbl()
  {
    if (ivjActuatorResistanceLbl == null)
    {
      try
      {
        ivjActuatorResistanceLbl = new JLabel();
        ivjActuatorResistanceLbl.setName("ActuatorResistanceLbl");
        ivjActuatorResistanceLbl.setText("?");
        ivjActuatorResistanceLbl.setBounds(164, 50, 55, 16);
        ivjActuatorResistanceLbl.setEnabled(false);
        ivjActuatorResistanceLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorResistanceLbl;
  }

  /**
   * Unit for the resistance row. It is 33 wide, where the mA labels are 25, to fit the longer
   * text.
   */
  private JLabel getActuatorResistanceOhmsLbl()
  {
    if (ivjActuatorResistanceOhmsLbl == null)
    {
      try
      {
        ivjActuatorResistanceOhmsLbl = new JLabel();
        ivjActuatorResistanceOhmsLbl.setName("ActuatorResistanceOhmsLbl");
        ivjActuatorResistanceOhmsLbl.setText("Ohm");
        ivjActuatorResistanceOhmsLbl.setBounds(225, 50, 33, 16);
        ivjActuatorResistanceOhmsLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjActuatorResistanceOhmsLbl;
  }


  /**
   * Empty placeholder with a null layout. Its bounds (24, 235, 270, 70) become the slot that any
   * panel passed to setFeedbackVoltagePanel inherits.
   */
  private JPanel getDefaultFeedbackVoltagePanel()
  {
    if (ivjDefaultFeedbackVoltagePanel == null)
    {
      try
      {
        ivjDefaultFeedbackVoltagePanel = new JPanel();
        ivjDefaultFeedbackVoltagePanel.setName("DefaultFeedbackVoltagePanel");
        ivjDefaultFeedbackVoltagePanel.setLayout(null);
        ivjDefaultFeedbackVoltagePanel.setBounds(24, 235, 270, 70);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjDefaultFeedbackVoltagePanel;
  }

  /**
   * Top-left heading at y=12. The horizontal rule from getJSeparator3 starts at x=140, just past
   * this label's right edge at 12+126=138.
   */
  private JLabel getDemandLbl()
  {
    if (ivjDemandLbl == null)
    {
      try
      {
        ivjDemandLbl = new JLabel();
        ivjDemandLbl.setName("DemandLbl");
        ivjDemandLbl.setText("Current Configuration");
        ivjDemandLbl.setBounds(12, 12, 126, 16);
        ivjDemandLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjDemandLbl;
  }


  /**
   * Caption for the last actuator panel row at y=73.
   */
  private JLabel getDriverCurrentRngIdLbl()
  {
    if (ivjDriverCurrentRngIdLbl == null)
    {
      try
      {
        ivjDriverCurrentRngIdLbl = new JLabel();
        ivjDriverCurrentRngIdLbl.setName("DriverCurrentRngIdLbl");
        ivjDriverCurrentRngIdLbl.setText("Driver Current Range:");
        ivjDriverCurrentRngIdLbl.setBounds(0, 73, 145, 16);
        ivjDriverCurrentRngIdLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjDriverCurrentRngIdLbl;
  }


  /**
   * Value label for the CurrentRangeLabelController bound to _DriverParams._CurrentRange.
   */
  private JLabel getDriverCurrentRngLbl()
  {
    if (ivjDriverCurrentRngLbl == null)
    {
      try
      {
        ivjDriverCurrentRngLbl = new JLabel();
        ivjDriverCurrentRngLbl.setName("DriverCurrentRngLbl");
        ivjDriverCurrentRngLbl.setText("?");
        ivjDriverCurrentRngLbl.setBounds(164, 73, 55, 16);
        ivjDriverCurrentRngLbl.setEnabled(false);
        ivjDriverCurrentRngLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjDriverCurrentRngLbl;
  }


  /**
   * Unit for the driver current range row.
   */
  private JLabel getDriverCurrentRngMaLbl()
  {
    if (ivjDriverCurrentRngMaLbl == null)
    {
      try
      {
        ivjDriverCurrentRngMaLbl = new JLabel();
        ivjDriverCurrentRngMaLbl.setName("DriverCurrentRngMaLbl");
        ivjDriverCurrentRngMaLbl.setText("mA");
        ivjDriverCurrentRngMaLbl.setBounds(225, 73, 25, 16);
        ivjDriverCurrentRngMaLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjDriverCurrentRngMaLbl;
  }

  /**
   * Created disabled and placed below the actuator panel at y=275. Its state is bound through
   * SavedCheckBoxController to _ServiceParams._EnableFieldCalibrationFromFieldbus.
   */
  private JCheckBox getEnableCalFromFieldbusChkBox()
  {
    if (ivjEnableCalFromFieldbusChkBox == null)
    {
      try
      {
        ivjEnableCalFromFieldbusChkBox = new JCheckBox();
        ivjEnableCalFromFieldbusChkBox.setName("EnableCalFromFieldbusChkBox");
        ivjEnableCalFromFieldbusChkBox.setText("Calibration will be performed through DeviceNet.");
        ivjEnableCalFromFieldbusChkBox.setBounds(362, 275, 287, 20);
        ivjEnableCalFromFieldbusChkBox.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjEnableCalFromFieldbusChkBox;
  }


  /**
   * Heading for the left column. It is one of the three labels handed to _componentController.
   */
  private JLabel getFeedbackLbl()
  {
    if (ivjFeedbackLbl == null)
    {
      try
      {
        ivjFeedbackLbl = new JLabel();
        ivjFeedbackLbl.setName("FeedbackLbl");
        ivjFeedbackLbl.setText("Feedback");
        ivjFeedbackLbl.setBounds(12, 125, 57, 16);
        ivjFeedbackLbl.setEnabled(false);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjFeedbackLbl;
  }


  /**
   * Vertical divider at x=336 that splits the position and feedback column on the left from the
   * actuator column on the right. It spans y=149 to 149+161=310.
   */
  private JSeparator getJSeparator2()
  {
    if (ivjJSeparator2 == null)
    {
      try
      {
        ivjJSeparator2 = new JSeparator();
        ivjJSeparator2.setName("JSeparator2");
        ivjJSeparator2.setBounds(336, 149, 2, 161);
        ivjJSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJSeparator2;
  }

  /**
   * Horizontal rule running from the end of the top heading to x=140+522=662, which is 12 pixels
   * short of the 674 panel width.
   */
  private JSeparator getJSeparator3()
  {
    if (ivjJSeparator3 == null)
    {
      try
      {
        ivjJSeparator3 = new JSeparator();
        ivjJSeparator3.setName("JSeparator3");
        ivjJSeparator3.setBounds(140, 19, 522, 2);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJSeparator3;
  }

  /**
   * Rule after the Feedback heading. y=132 is the vertical middle of the 16-pixel headings that
   * start at y=125 (125+7). It ends at x=76+247=323, before the divider at 336.
   */
  private JSeparator getJSeparator31()
  {
    if (ivjJSeparator31 == null)
    {
      try
      {
        ivjJSeparator31 = new JSeparator();
        ivjJSeparator31.setName("JSeparator31");
        ivjJSeparator31.setBounds(76, 132, 247, 2);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJSeparator31;
  }

  /**
   * Rule after the Actuator heading at the same y=132. It starts at x=403, past the heading's
   * right edge at 350+47=397.
   */
  private JSeparator getJSeparator32()
  {
    if (ivjJSeparator32 == null)
    {
      try
      {
        ivjJSeparator32 = new JSeparator();
        ivjJSeparator32.setName("JSeparator32");
        ivjJSeparator32.setBounds(403, 132, 259, 2);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJSeparator32;
  }

  /**
   * Only the location is set here, at (24, 40). No size is given in this method.
   */
  private OnlineHeaderPanel getOnlineHeaderPanel()
  {
    if (ivjOnlineHeaderPanel == null)
    {
      try
      {
        ivjOnlineHeaderPanel = new OnlineHeaderPanel();
        ivjOnlineHeaderPanel.setName("OnlineHeaderPanel");
        ivjOnlineHeaderPanel.setLocation(24, 40);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjOnlineHeaderPanel;
  }


  /**
   * Sits in the left column at y=153, the same top as the actuator panel, above the feedback slot
   * at y=235.
   */
  private PositionPanel getPositionPanel()
  {
    if (ivjPositionPanel == null)
    {
      try
      {
        ivjPositionPanel = new PositionPanel();
        ivjPositionPanel.setName("PositionPanel");
        ivjPositionPanel.setBounds(24, 153, 250, 66);
      } catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjPositionPanel;
  }


  /**
   * Every getter and initialize send caught Throwables here. With an empty body, a failure while
   * building a component is dropped and the getter returns whatever its field holds at that point.
   */
  private void handleException(Throwable exception)
  {
  }


  /**
   * Adds all components first and then attaches controllers and listeners, so every getter used by
   * a controller returns the instance already placed in the layout.
   */
  private void initialize() throws InterruptedException
  {
    try
    {

      setName("OperationalOverviewWindow");
      setLayout(null);
      // main reads this size back through getSize to size its preview frame.
      setSize(674, 320);
      add(getDefaultFeedbackVoltagePanel(), getDefaultFeedbackVoltagePanel().getName());
      add(getPositionPanel(), getPositionPanel().getName());
      add(getActuatorPanel(), getActuatorPanel().getName());
      add(getJSeparator2(), getJSeparator2().getName());
      add(getJSeparator3(), getJSeparator3().getName());
      add(getDemandLbl(), getDemandLbl().getName());
      add(getJSeparator31(), getJSeparator31().getName());
      add(getFeedbackLbl(), getFeedbackLbl().getName());
      add(getJSeparator32(), getJSeparator32().getName());
      add(getActuatorLbl(), getActuatorLbl().getName());
      add(getEnableCalFromFieldbusChkBox(), getEnableCalFromFieldbusChkBox().getName());
      add(getOnlineHeaderPanel(), getOnlineHeaderPanel().getName());
    } catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
    // Set after the try so it refers to the default panel that was just added, which
    // setFeedbackVoltagePanel later removes and whose bounds it reuses.
    _currentFeedbackVoltagePanel = getDefaultFeedbackVoltagePanel();

    // Each LabelController receives the value, caption and unit labels in that order, plus a
    // format, together with the parameter path it tracks.
    addController(new LabelController(getActuatorCurrentDmdLbl(),
                                      getActuatorCurrentDmdIdLbl(),
                                      getActuatorCurrentDmdMaLbl(),
                                      Constants.TWO_DECIMAL_FORMAT),
                  "_FinalCurrentDemand", true);

    addController(new LabelController(getActuatorCurrentLbl(),
                                      getActuatorCurrentIdLbl(),
                                      getActuatorCurrentMaLbl(),
                                      Constants.TWO_DECIMAL_FORMAT),
                  "_ActuatorCurrent", true);

    // No format argument here, unlike the two current rows above, which use
    // Constants.TWO_DECIMAL_FORMAT.
    addController(new LabelController(getActuatorResistanceLbl(),
                                      getActuatorResistanceIdLbl(),
                                      getActuatorResistanceOhmsLbl()),
                  "_ActuatorOhms", true);

    // The parameter path is nested with a dot, and this row uses CurrentRangeLabelController in
    // place of LabelController.
    addController(new CurrentRangeLabelController(getDriverCurrentRngLbl(),
                                                  getDriverCurrentRngIdLbl(),
                                                  getDriverCurrentRngMaLbl()),
                  "_DriverParams._CurrentRange", true);

    // Groups the three section headings so that one listener, registered below, can act on all of
    // them together.
    _componentController = new JComponentController(new JComponent[]{getDemandLbl(),
                                                                     getActuatorLbl(),
                                                                     getFeedbackLbl()});

    addController(new SavedCheckBoxController(getEnableCalFromFieldbusChkBox(), 6),
                  "_ServiceParams._EnableFieldCalibrationFromFieldbus", true);

    _positionPanelController = new PositionPanelController(getPositionPanel());

    // The choice is made once at construction. Both controllers get the default feedback panel and
    // this container, so either one can call setFeedbackVoltagePanel.
    if (Spc3.isControlType())
    {
      _feedbackPanelController = new Spc3FeedbackPanelController(getDefaultFeedbackVoltagePanel(), this);
    } else
    {
      _feedbackPanelController = new FeedbackPanelController(getDefaultFeedbackVoltagePanel(), this);
    }

    // An interruption is swallowed and construction still completes. If the first registration is
    // interrupted, the second one is skipped as well.
    try
    {
      Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
      Application.getSingleton().addParameterCommunicationStatusChangedListener(_componentController);
    } catch (InterruptedException ignored)
    {
    }

  }
  /**
   * Standalone preview that shows the panel in a frame and exits the JVM when the window closes.
   */
  public static void main(String[] args)
  {
    try
    {
      JFrame frame = new javax.swing.JFrame();
      OperationalOverviewPanel aOperationalOverviewPanel;
      aOperationalOverviewPanel = new OperationalOverviewPanel();
      frame.setContentPane(aOperationalOverviewPanel);
      frame.setSize(aOperationalOverviewPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter()
      {
        public void windowClosing(java.awt.event.WindowEvent e)
        {
          System.exit(0);
        }
      });
      frame.show();
      // Insets are known only after the frame is shown. Widening the frame by them gives the
      // content area the full 674x320; for example, insets of 8 left and 8 right make the frame
      // 690 wide.
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (java.lang.Throwable exception)
    {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }
  /**
   * The argument must be non-null, because its bounds are set directly. The old panel's bounds are
   * read before it is removed, so with the default panel the new one takes (24, 235, 270, 70).
   */
  public void setFeedbackVoltagePanel(JPanel feedbackVoltagePanel)
  {
    Rectangle rectangle = _currentFeedbackVoltagePanel.getBounds();
    remove(_currentFeedbackVoltagePanel);
    _currentFeedbackVoltagePanel = feedbackVoltagePanel;
    feedbackVoltagePanel.setBounds(rectangle);
    add(_currentFeedbackVoltagePanel);

    // With a null layout, the swapped child is redrawn only once the container is revalidated and
    // repainted.
    this.revalidate();
    this.repaint();
  }
}
