/*
 * Builds a Swing panel with a position range threshold field and percent label, a two-choice
 * feedback fault response group and a fault latching checkbox, all placed at fixed pixel positions
 * inside one inner panel. The constructor lays out the components and binds each editable one to a
 * dotted parameter name through a controller. Getter methods create components lazily and cache
 * them in fields, so each call for the same component returns one shared instance. Callers then
 * pass a Configuration to initializeControllers to connect those controllers to live parameter
 * values.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Configuration panel for the 4-20 mA feedback settings.
 */
class Feedback4_20Panel extends PanelWithControllers implements ConfigurationPanel
  {
  /**
   * Inner panel that groups every control; it is the only child added directly to this panel.
   */
  private JPanel ivjFeedbackPanel = null;
  private JCheckBox ivjFeedbackFaultLatchingChkBox = null;
  private JLabel ivjFeedbackFaultLbl = null;
  private RadioButtonPanel ivjFeedbackFaultRadioButtonGrp = null;
  private GridLayout ivjFeedbackFaultRadioButtonGrpGridLayout = null;
  private JLabel ivjPercentLbl = null;
  private JLabel ivjPositionRangeThresholdLbl = null;
  private JTextField ivjPositionRangeThresholdTxt = null;

  public Feedback4_20Panel()
    {
    super();
    // initialize both builds the component tree and registers the three controllers, so all of
    // them exist once construction returns.
    initialize();
    }



  /**
   * Return the FeedbackFaultLatchingChkBox property value.
   *
   * @return JCheckBox
   */
  private JCheckBox getFeedbackFaultLatchingChkBox()
    {
    if (ivjFeedbackFaultLatchingChkBox == null)
      {
      try
        {
        ivjFeedbackFaultLatchingChkBox = new javax.swing.JCheckBox();
        ivjFeedbackFaultLatchingChkBox.setName("FeedbackFaultLatchingChkBox");
        ivjFeedbackFaultLatchingChkBox.setSelected(true);
        ivjFeedbackFaultLatchingChkBox.setText("Latch feedback faults");
        // Lowest row of the inner panel, 25 pixels below the fault response row at y 57; it is
        // placed only by these bounds because the inner panel has a null layout.
        ivjFeedbackFaultLatchingChkBox.setBounds(12, 82, 135, 14);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjFeedbackFaultLatchingChkBox;
    }



  /**
   * Return the FeedbackFaultLbl property value.
   *
   * @return JLabel
   */
  private JLabel getFeedbackFaultLbl()
    {
    if (ivjFeedbackFaultLbl == null)
      {
      try
        {
        ivjFeedbackFaultLbl = new javax.swing.JLabel();
        ivjFeedbackFaultLbl.setName("FeedbackFaultLbl");
        ivjFeedbackFaultLbl.setText("Feedback Fault Response:");
        ivjFeedbackFaultLbl.setBounds(12, 57, 153, 14);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjFeedbackFaultLbl;
    }



  /**
   * Return the FeedbackFaultRadioButtonGrp property value.
   *
   * @return RadioButtonPanel
   */
  private RadioButtonPanel getFeedbackFaultRadioButtonGrp()
    {
    if (ivjFeedbackFaultRadioButtonGrp == null)
      {
      try
        {
        ivjFeedbackFaultRadioButtonGrp = new com.valsalor.gui.RadioButtonPanel();
        ivjFeedbackFaultRadioButtonGrp.setName("FeedbackFaultRadioButtonGrp");
        // The layout comes from a getter that builds a new instance on each call, but this block
        // runs once because the group itself is cached.
        ivjFeedbackFaultRadioButtonGrp.setLayout(getFeedbackFaultRadioButtonGrpGridLayout());
        ivjFeedbackFaultRadioButtonGrp.setBounds(210, 53, 188, 22);
        String[] radioButtonList =
          {"Shutdown", "Alarm"};
        // Index 0 is Shutdown and index 1 is Alarm, so the default selection below is Alarm.
        ivjFeedbackFaultRadioButtonGrp.setRadioButtonList(radioButtonList);
        ivjFeedbackFaultRadioButtonGrp.setSelectedIndex(1);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjFeedbackFaultRadioButtonGrp;
    }



  /**
   * Return a new two-column layout for the feedback fault radio buttons.
   *
   * @return GridLayout
   */
  private GridLayout getFeedbackFaultRadioButtonGrpGridLayout()
    {
    // The local variable is created fresh on every call and is not stored, unlike the cached
    // components.
    GridLayout ivjFeedbackFaultRadioButtonGrpGridLayout = null;
    try
      {
      ivjFeedbackFaultRadioButtonGrpGridLayout = new java.awt.GridLayout();
      // GridLayout starts with one row, and with a non-zero row count the row count governs, so
      // the two buttons sit side by side in the 188-pixel strip.
      ivjFeedbackFaultRadioButtonGrpGridLayout.setColumns(2);
      }
    catch (java.lang.Throwable ivjExc)
      {
      handleException(ivjExc);
      }
    return ivjFeedbackFaultRadioButtonGrpGridLayout;
    }



  /**
   * Return the FeedbackPanel property value.
   *
   * @return JPanel
   */
  private JPanel getFeedbackPanel()
    {
    if (ivjFeedbackPanel == null)
      {
      try
        {
        // The field is assigned before any child is added, so the getFeedbackPanel() calls below
        // find it non-null and return this same panel instead of re-entering the creation block.
        ivjFeedbackPanel = new JPanel();
        ivjFeedbackPanel.setName("FeedbackPanel");
        ivjFeedbackPanel.setOpaque(true);
        // With a null layout each child is placed only by its setBounds rectangle, so children
        // must lie within the 400 by 123 area set below to be seen.
        ivjFeedbackPanel.setLayout(null);
        ivjFeedbackPanel.setBounds(12, 12, 400, 123);

        // Each child is added with its component name as the constraint, and each child getter
        // creates its component on first use here.
        getFeedbackPanel().add(getFeedbackFaultLbl(), getFeedbackFaultLbl().getName());
        getFeedbackPanel().add(getFeedbackFaultRadioButtonGrp(), getFeedbackFaultRadioButtonGrp().getName());
        getFeedbackPanel().add(getFeedbackFaultLatchingChkBox(), getFeedbackFaultLatchingChkBox().getName());
        getFeedbackPanel().add(getPositionRangeThresholdLbl(), getPositionRangeThresholdLbl().getName());
        getFeedbackPanel().add(getPositionRangeThresholdTxt(), getPositionRangeThresholdTxt().getName());
        getFeedbackPanel().add(getPercentLbl(), getPercentLbl().getName());
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjFeedbackPanel;
    }



  /**
   * Return the PercentLbl property value.
   *
   * @return JLabel
   */
  private JLabel getPercentLbl()
    {
    if (ivjPercentLbl == null)
      {
      try
        {
        ivjPercentLbl = new javax.swing.JLabel();
        ivjPercentLbl.setName("PercentLbl");
        ivjPercentLbl.setText("%");
        // Placed at x 280, five pixels right of the threshold field, which spans x 210 to 275.
        ivjPercentLbl.setBounds(280, 32, 19, 14);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjPercentLbl;
    }



  /**
   * Return the PositionRangeThresholdLbl property value.
   *
   * @return JLabel
   */
  private JLabel getPositionRangeThresholdLbl()
    {
    if (ivjPositionRangeThresholdLbl == null)
      {
      try
        {
        ivjPositionRangeThresholdLbl = new javax.swing.JLabel();
        ivjPositionRangeThresholdLbl.setName("PositionRangeThresholdLbl");
        ivjPositionRangeThresholdLbl.setText("Position Range Threshold:");
        // The 14-pixel label at y 32 and the 20-pixel field at y 29 share a vertical centre at y
        // 39, so the top row lines up.
        ivjPositionRangeThresholdLbl.setBounds(12, 32, 164, 14);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjPositionRangeThresholdLbl;
    }



  /**
   * Return the PositionRangeThresholdTxt property value.
   *
   * @return JTextField
   */
  private JTextField getPositionRangeThresholdTxt()
    {
    if (ivjPositionRangeThresholdTxt == null)
      {
      try
        {
        ivjPositionRangeThresholdTxt = new javax.swing.JTextField();
        ivjPositionRangeThresholdTxt.setName("PositionRangeThresholdTxt");
        ivjPositionRangeThresholdTxt.setBounds(210, 29, 65, 20);
        // Right alignment keeps the number next to the percent label that follows the field.
        ivjPositionRangeThresholdTxt.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        }
      catch (java.lang.Throwable ivjExc)
        {
        handleException(ivjExc);
        }
      }
    return ivjPositionRangeThresholdTxt;
    }



  /**
   * Called whenever the part throws an exception; the exception is ignored.
   *
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception)
    {
    }



  /**
   * Lays out the panel and registers its parameter controllers.
   */
  private void initialize()
    {
    try
      {
      // The inner panel at x 12 with width 400 ends at 412, leaving a 12-pixel margin inside the
      // 424-pixel width on both sides.
      setName("ConfigFeedbackPanel");
      setLayout(null);
      setSize(424, 450);
      add(getFeedbackPanel(), getFeedbackPanel().getName());
      }
    catch (java.lang.Throwable ivjExc)
      {
      handleException(ivjExc);
      }
    // The text field is bound to the position range threshold parameter with the two-decimal
    // format, and its name and percent labels are passed with it.
    addController(new TextFieldController(getPositionRangeThresholdTxt(), getPositionRangeThresholdLbl(), getPercentLbl(), Constants.TWO_DECIMAL_FORMAT), "_PositionParams._PositionRangeThreshold", false);
    addController(new CheckBoxController(getFeedbackFaultLatchingChkBox(), true), "_AlarmShutdownParams._FeedbackFaultPersistence", false);
    // Values are listed in button order, so Shutdown is paired with "1" and Alarm with "0" for the
    // shutdown parameter.
    addController(new RadioButtonController(getFeedbackFaultRadioButtonGrp(), new String[]
      {"1", "0"}), "_AlarmShutdownParams._FeedbackFaultCausesShutdown", false);
    }

  public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException
    {
    // The configuration listener and the write-constraint listener are set before
    // parametersAvailable hands over the namespace, so both are in place when the controllers
    // receive their parameters.
    addControllerValueChangeListener(configuration);
    setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
    parametersAvailable(configuration.getParameterNamespace());
    }

  /**
   * Standalone preview that shows the panel in its own frame, using the system look and feel, and
   * exits the JVM when the window closes.
   */
  public static void main(String[] args)
    {
    try
      {
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
      JFrame frame = new JFrame();
      Feedback4_20Panel aFeedback4_20Panel;
      aFeedback4_20Panel = new Feedback4_20Panel();
      frame.setContentPane(aFeedback4_20Panel);
      frame.setSize(aFeedback4_20Panel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter()
        {
          public void windowClosing(java.awt.event.WindowEvent e)
            {
            System.exit(0);
            }
        });
      // Insets are read after the frame is shown, then the frame grows by them so the content area
      // matches the panel; for example, insets of 31 top and 8 on other sides turn 424 by 450 into
      // 440 by 489.
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
      }
    catch (Throwable exception)
      {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
      }
    }
  }
