/*
 * Builds a Swing configuration tab for position error settings: two threshold and delay pairs, a
 * two-way response choice and a latching check box, all placed at fixed pixel positions inside one
 * inner panel. Each widget is built lazily by its getter on first call and kept in a field, and
 * getPositionErrorPanel pulls every widget in through those getters. The constructor runs
 * initialize, which adds that panel and binds each editable widget to a configuration parameter
 * path through a controller. Values only flow once initializeControllers is called with a
 * Configuration.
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

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Package-private, so only classes in this package can create the tab; registration helpers such
 * as addController and parametersAvailable come from PanelWithControllers.
 */
class PositionErrorTabPanel extends PanelWithControllers
{
   /**
    * Each widget field stays null until its getter runs; the getter tests for null first, so later
    * calls return the same instance instead of building a second one.
    */
   private JPanel ivjPositionErrorPanel = null;
   private JCheckBox ivjPosErrorFaultLatchingChkBox = null;
   private RadioButtonPanel ivjPositionErrorRadioButtonGrp = null;
   private GridLayout ivjPositionErrorRadioButtonGrpGridLayout = null;
   private JLabel ivjPercentLbl1 = null;
   private JLabel ivjPercentLbl2 = null;
   private JLabel ivjPositionErrorLbl = null;
   private JLabel ivjSecondsLbl1 = null;
   private JLabel ivjSecondsLbl2 = null;
   private JLabel ivjFault1DelayLbl = null;
   private JTextField ivjFault1DelayTxt = null;
   private JLabel ivjFault1ThresholdLbl = null;
   private JTextField ivjFault1ThresholdTxt = null;
   private JLabel ivjFault2DelayLbl = null;
   private JTextField ivjFault2DelayTxt = null;
   private JLabel ivjFault2ThresholdLbl = null;
   private JTextField ivjFault2ThresholdTxt = null;

   public PositionErrorTabPanel()
   {
      initialize();
   }

   /**
    * Caption for the Fault 1 delay row; its bounds are absolute pixels because the parent panel
    * uses no layout manager.
    */
   private JLabel getFault1DelayLbl()
   {
      if (ivjFault1DelayLbl == null)
      {
         try
         {
            ivjFault1DelayLbl = new JLabel();
            ivjFault1DelayLbl.setName("Fault1DelayLbl");
            ivjFault1DelayLbl.setText("Fault 1 Delay:");
            ivjFault1DelayLbl.setBounds(12, 57, 87, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault1DelayLbl;
   }

   private JTextField getFault1DelayTxt()
   {
      if (ivjFault1DelayTxt == null)
      {
         try
         {
            ivjFault1DelayTxt = new JTextField();
            ivjFault1DelayTxt.setName("Fault1DelayTxt");
            // Text fields start at x=210 and are 65 wide, ending at x=275, which leaves a 5-pixel
            // gap before the unit labels at x=280.
            ivjFault1DelayTxt.setBounds(210, 54, 65, 20);
            // Right alignment keeps numbers lined up at the unit label side of the field.
            ivjFault1DelayTxt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault1DelayTxt;
   }

   private JLabel getFault1ThresholdLbl()
   {
      if (ivjFault1ThresholdLbl == null)
      {
         try
         {
            ivjFault1ThresholdLbl = new JLabel();
            ivjFault1ThresholdLbl.setName("Fault1ThresholdLbl");
            ivjFault1ThresholdLbl.setText("Fault 1 Threshold:");
            // Rows sit 25 pixels apart (y=32, 57, 82, 107, 132, 157); a 14-high label at y=32 and
            // a 20-high field at y=29 share a centre line, since 32+7 = 29+10 = 39.
            ivjFault1ThresholdLbl.setBounds(12, 32, 116, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault1ThresholdLbl;
   }

   private JTextField getFault1ThresholdTxt()
   {
      if (ivjFault1ThresholdTxt == null)
      {
         try
         {
            ivjFault1ThresholdTxt = new JTextField();
            ivjFault1ThresholdTxt.setName("Fault1ThresholdTxt");
            // Fault 1 threshold field, on the same row as its caption and the first percent label.
            ivjFault1ThresholdTxt.setBounds(210, 29, 65, 20);
            ivjFault1ThresholdTxt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault1ThresholdTxt;
   }

   private JLabel getFault2DelayLbl()
   {
      if (ivjFault2DelayLbl == null)
      {
         try
         {
            ivjFault2DelayLbl = new JLabel();
            ivjFault2DelayLbl.setName("Fault2DelayLbl");
            ivjFault2DelayLbl.setText("Fault 2 Delay:");
            ivjFault2DelayLbl.setBounds(12, 107, 109, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault2DelayLbl;
   }

   private JTextField getFault2DelayTxt()
   {
      if (ivjFault2DelayTxt == null)
      {
         try
         {
            ivjFault2DelayTxt = new JTextField();
            ivjFault2DelayTxt.setName("Fault2DelayTxt");
            // Fault 2 rows repeat the Fault 1 geometry shifted down by 50 pixels (54 to 104, 29 to
            // 79).
            ivjFault2DelayTxt.setBounds(210, 104, 65, 20);
            ivjFault2DelayTxt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault2DelayTxt;
   }

   private JLabel getFault2ThresholdLbl()
   {
      if (ivjFault2ThresholdLbl == null)
      {
         try
         {
            ivjFault2ThresholdLbl = new JLabel();
            ivjFault2ThresholdLbl.setName("Fault2ThresholdLbl");
            ivjFault2ThresholdLbl.setText("Fault 2 Threshold:");
            ivjFault2ThresholdLbl.setBounds(12, 82, 133, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault2ThresholdLbl;
   }

   private JTextField getFault2ThresholdTxt()
   {
      if (ivjFault2ThresholdTxt == null)
      {
         try
         {
            ivjFault2ThresholdTxt = new JTextField();
            ivjFault2ThresholdTxt.setName("Fault2ThresholdTxt");
            ivjFault2ThresholdTxt.setBounds(210, 79, 65, 20);
            ivjFault2ThresholdTxt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjFault2ThresholdTxt;
   }

   private JLabel getPercentLbl1()
   {
      if (ivjPercentLbl1 == null)
      {
         try
         {
            ivjPercentLbl1 = new JLabel();
            ivjPercentLbl1.setName("PercentLbl1");
            ivjPercentLbl1.setText("%");
            // Unit label shown right after the Fault 1 threshold field; initialize passes it to
            // that field's controller together with the caption.
            ivjPercentLbl1.setBounds(280, 32, 24, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPercentLbl1;
   }

   private JLabel getPercentLbl2()
   {
      if (ivjPercentLbl2 == null)
      {
         try
         {
            ivjPercentLbl2 = new JLabel();
            ivjPercentLbl2.setName("PercentLbl2");
            ivjPercentLbl2.setText("%");
            ivjPercentLbl2.setBounds(280, 82, 26, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPercentLbl2;
   }

   private JCheckBox getPosErrorFaultLatchingChkBox()
   {
      if (ivjPosErrorFaultLatchingChkBox == null)
      {
         try
         {
            ivjPosErrorFaultLatchingChkBox = new JCheckBox();
            ivjPosErrorFaultLatchingChkBox.setName("PosErrorFaultLatchingChkBox");
            // Starts checked; the controller built for it in initialize is also given true.
            ivjPosErrorFaultLatchingChkBox.setSelected(true);
            ivjPosErrorFaultLatchingChkBox.setText("Latch position error faults");
            ivjPosErrorFaultLatchingChkBox.setBounds(12, 157, 180, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPosErrorFaultLatchingChkBox;
   }

   private JLabel getPositionErrorLbl()
   {
      if (ivjPositionErrorLbl == null)
      {
         try
         {
            ivjPositionErrorLbl = new JLabel();
            ivjPositionErrorLbl.setName("PositionErrorLbl");
            // The label text describes the response row, whose radio group sits at y=128 with
            // height 22, so both centres fall at y=139.
            ivjPositionErrorLbl.setText("Fault 2 Response:");
            ivjPositionErrorLbl.setBounds(12, 132, 147, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPositionErrorLbl;
   }

   /**
    * Builds the inner panel once and adds every widget to it, so calling this getter is what
    * creates all the other widgets.
    */
   private JPanel getPositionErrorPanel()
   {
      if (ivjPositionErrorPanel == null)
      {
         try
         {
            ivjPositionErrorPanel = new JPanel();
            ivjPositionErrorPanel.setName("PositionErrorPanel");
            // With a null layout each child must carry its own bounds, and the name passed as
            // constraint to add is not used for placement.
            ivjPositionErrorPanel.setLayout(null);
            // A 619-wide panel at x=12 inside the 643-wide tab leaves a 12-pixel margin on both
            // sides (12+619 = 631, 643-631 = 12).
            ivjPositionErrorPanel.setBounds(12, 30, 619, 194);
            // The field was assigned above, so this nested call returns the cached panel instead
            // of recursing; moving the assignment below these lines would make the getter call
            // itself without end.
            getPositionErrorPanel().add(getPositionErrorLbl(), getPositionErrorLbl().getName());
            getPositionErrorPanel().add(getFault1ThresholdLbl(), getFault1ThresholdLbl().getName());
            getPositionErrorPanel().add(getFault1DelayLbl(), getFault1DelayLbl().getName());
            getPositionErrorPanel().add(getFault1ThresholdTxt(), getFault1ThresholdTxt().getName());
            getPositionErrorPanel().add(getPercentLbl1(), getPercentLbl1().getName());
            getPositionErrorPanel().add(getFault1DelayTxt(), getFault1DelayTxt().getName());
            getPositionErrorPanel().add(getSecondsLbl1(), getSecondsLbl1().getName());
            getPositionErrorPanel().add(getFault2ThresholdLbl(), getFault2ThresholdLbl().getName());
            getPositionErrorPanel().add(getFault2ThresholdTxt(), getFault2ThresholdTxt().getName());
            getPositionErrorPanel().add(getPercentLbl2(), getPercentLbl2().getName());
            getPositionErrorPanel().add(getFault2DelayLbl(), getFault2DelayLbl().getName());
            getPositionErrorPanel().add(getFault2DelayTxt(), getFault2DelayTxt().getName());
            getPositionErrorPanel().add(getSecondsLbl2(), getSecondsLbl2().getName());
            getPositionErrorPanel().add(getPositionErrorRadioButtonGrp(), getPositionErrorRadioButtonGrp().getName());
            getPositionErrorPanel()
                  .add(getPosErrorFaultLatchingChkBox(), getPosErrorFaultLatchingChkBox().getName());
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPositionErrorPanel;
   }

   /**
    * Radio group for the response row; its bounds start at the same x=210 column as the text
    * fields.
    */
   private RadioButtonPanel getPositionErrorRadioButtonGrp()
   {
      if (ivjPositionErrorRadioButtonGrp == null)
      {
         try
         {
            ivjPositionErrorRadioButtonGrp = new RadioButtonPanel();
            ivjPositionErrorRadioButtonGrp.setName("PositionErrorRadioButtonGrp");
            ivjPositionErrorRadioButtonGrp.setLayout(getPositionErrorRadioButtonGrpGridLayout());
            ivjPositionErrorRadioButtonGrp.setBounds(210, 128, 180, 22);
            // Index 0 is Shutdown and index 1 is Alarm, so the next line preselects Alarm.
            String[] radioButtonList = { "Shutdown", "Alarm" };
            ivjPositionErrorRadioButtonGrp.setRadioButtonList(radioButtonList);
            ivjPositionErrorRadioButtonGrp.setSelectedIndex(1);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjPositionErrorRadioButtonGrp;
   }

   /**
    * Builds a new GridLayout on every call rather than caching one. The default constructor gives
    * one row; since rows is nonzero, GridLayout takes the column count from the number of
    * children, so the two buttons split the 180-pixel group into 90 pixels each.
    */
   private GridLayout getPositionErrorRadioButtonGrpGridLayout()
   {
      GridLayout ivjPositionErrorRadioButtonGrpGridLayout = null;
      try
      {
         ivjPositionErrorRadioButtonGrpGridLayout = new GridLayout();
         ivjPositionErrorRadioButtonGrpGridLayout.setColumns(2);
      }
      catch (Throwable ivjExc)
      {
         handleException(ivjExc);
      }
      return ivjPositionErrorRadioButtonGrpGridLayout;
   }

   private JLabel getSecondsLbl1()
   {
      if (ivjSecondsLbl1 == null)
      {
         try
         {
            ivjSecondsLbl1 = new JLabel();
            ivjSecondsLbl1.setName("SecondsLbl1");
            ivjSecondsLbl1.setText("s");
            ivjSecondsLbl1.setBounds(280, 57, 59, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjSecondsLbl1;
   }

   private JLabel getSecondsLbl2()
   {
      if (ivjSecondsLbl2 == null)
      {
         try
         {
            ivjSecondsLbl2 = new JLabel();
            ivjSecondsLbl2.setName("SecondsLbl2");
            ivjSecondsLbl2.setText("s");
            ivjSecondsLbl2.setBounds(280, 107, 56, 14);
         }
         catch (Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjSecondsLbl2;
   }

   /**
    * The body is empty, so a Throwable caught in any getter or in initialize is discarded and
    * execution continues with whatever the fields hold at that point.
    */
   private void handleException(Throwable exception)
   {
   }

   /**
    * Runs once from the constructor: first the visual tree is built, then the controllers are
    * attached to widgets that now exist.
    */
   private void initialize()
   {
      try
      {
         setName("PositionErrorTabPanel");
         setPreferredSize(new Dimension(0, 0));
         setLayout(null);
         // Fixed tab size, which main also reads to size its preview window.
         setSize(643, 460);
         add(getPositionErrorPanel(), getPositionErrorPanel().getName());
      }
      catch (java.lang.Throwable ivjExc)
      {
         handleException(ivjExc);
      }

      // Each text controller joins a field with its caption, its unit label and a two-decimal
      // format. The path string is the only link to the parameter: Fault 1 widgets map to the
      // alarm delay and threshold, Fault 2 widgets to the shutdown ones.
      addController(new TextFieldController(getFault1DelayTxt(), getFault1DelayLbl(), getSecondsLbl1(), Constants.TWO_DECIMAL_FORMAT),
                    "_ServoParams._PositionErrorAlarmDelay", false);

      addController(new TextFieldController(getFault1ThresholdTxt(), getFault1ThresholdLbl(), getPercentLbl1(), Constants.TWO_DECIMAL_FORMAT),
                    "_ServoParams._PositionErrorAlarmThreshold", false);

      // The parameter name is spelled as the configuration expects here; matching is by this exact
      // string.
      addController(new CheckBoxController(getPosErrorFaultLatchingChkBox(), true),
                    "_AlarmShutdownParams._PositioErrorPersistence", false);

      // The value array is listed in the same order as the button labels, so by position Shutdown
      // lines up with "1" and Alarm with "0"; keep both arrays in step if the options change.
      addController(new RadioButtonController(getPositionErrorRadioButtonGrp(), new String[] { "1", "0" }),
                    "_AlarmShutdownParams._PositionErrorCausesShutdown", false);

      addController(new TextFieldController(getFault2DelayTxt(), getFault2DelayLbl(), getSecondsLbl2(), Constants.TWO_DECIMAL_FORMAT),
                    "_ServoParams._PositionErrorShutdownDelay", false);

      addController(new TextFieldController(getFault2ThresholdTxt(), getFault2ThresholdLbl(), getPercentLbl2(), Constants.TWO_DECIMAL_FORMAT),
                    "_ServoParams._PositionErrorShutdownThreshold", false);
   }

   /**
    * Initialize controllers.
    *
    * @param configuration           The configuration to initialize the controllers from.
    * @param constraintChangeChecker Used to verify the write constraints of individual controllers.
    * @throws java.lang.InterruptedException If interrupted while making the parameters available.
    */
   public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener constraintChangeChecker) throws InterruptedException
   {
      // The configuration listener and the write-constraint listener are attached first, so both
      // are already set when parametersAvailable passes the namespace on to the controllers.
      addControllerValueChangeListener(configuration);
      setControllerWriteConstraintChangeListener(constraintChangeChecker);
      parametersAvailable(configuration.getParameterNamespace());
   }

   /**
    * Starts the application.
    *
    * @param args An array of command-line arguments
    */
   public static void main(java.lang.String[] args)
   {
      // Standalone preview that shows the tab in its own frame, without any configuration
      // attached.
      try
      {
         javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
         javax.swing.JFrame frame = new javax.swing.JFrame();
         PositionErrorTabPanel aPositionErrorTabPanel;
         aPositionErrorTabPanel = new PositionErrorTabPanel();
         frame.setContentPane(aPositionErrorTabPanel);
         // Starts the frame at the tab's 643x460 size; the frame borders are added after the
         // window is shown.
         frame.setSize(aPositionErrorTabPanel.getSize());
         frame.addWindowListener(new java.awt.event.WindowAdapter()
         {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               // Closing the preview window ends the whole JVM.
               System.exit(0);
            }
         });
         // The frame is shown before insets are read, because a frame's insets are zero until it
         // has been made displayable.
         frame.show();
         java.awt.Insets insets = frame.getInsets();
         // Enlarges the frame by its borders so the content area keeps the full tab size; for
         // example insets of 30 at the top and 8 on the other sides give 643+16 by 460+38, that is
         // 659x498.
         frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
         frame.setVisible(true);
      }
      catch (Throwable exception)
      {
         // The message goes to the error stream while the stack trace goes to standard output.
         System.err.println("Exception occurred in main() of javax.swing.JPanel");
         exception.printStackTrace(System.out);
      }
   }
}
