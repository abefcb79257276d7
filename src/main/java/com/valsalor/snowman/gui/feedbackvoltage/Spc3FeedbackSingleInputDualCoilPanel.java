/*
 * Shows feedback input 1 as two coil readings side by side in a bordered 270 by 70 panel. A header
 * row names the Input A and Input B columns above a horizontal rule, and vertical rules at x 90
 * and 180 split the caption column from the two value columns. Lazy getters create the widgets,
 * initialize places them and then binds them through controllers: column A to _FeedbackVoltage[0],
 * column B to _FeedbackVoltage[1], and both units labels plus a coil B controller to
 * _Feedback1Type. The panel and a controller over the header labels register for communication
 * status changes.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.JComponentController;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

public class Spc3FeedbackSingleInputDualCoilPanel extends PanelWithControllers
{
  private JComponentController _feedbackColumnLblCntrlr;
  private JSeparator jSeparator1 = null;
  private JSeparator jSeparator2 = null;
  private JLabel aCoilLbl = null;
  private JLabel bCoilLbl = null;
  private JSeparator jSeparator3 = null;
  private JComponentController _componentController;
  private JLabel feedback1AFld = null;
  private JLabel feedback1AUnitsLbl = null;
  private JLabel feedback1BFld = null;
  private JLabel feedback1BUnitsLbl = null;
  private JLabel feedback1Lbl = null;

  public Spc3FeedbackSingleInputDualCoilPanel()
  {
    super();
    initialize();
  }

  /**
   * Header labels fill the 90-pixel column slots, 90 to 180 and 180 to 270, and start disabled;
   * initialize hands both to _componentController.
   */
  private JLabel getACoilLbl()
  {
    if (aCoilLbl == null)
    {
      try
      {
        aCoilLbl = new JLabel();
        aCoilLbl.setName("ACoilLbl");
        aCoilLbl.setText("Input A");
        aCoilLbl.setBounds(90, 2, 90, 16);
        aCoilLbl.setEnabled(false);
        aCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return aCoilLbl;
  }

  private JLabel getBCoilLbl()
  {
    if (bCoilLbl == null)
    {
      try
      {
        bCoilLbl = new JLabel();
        bCoilLbl.setName("BCoilLbl");
        bCoilLbl.setText("Input B");
        bCoilLbl.setBounds(180, 2, 90, 16);
        bCoilLbl.setEnabled(false);
        bCoilLbl.setHorizontalAlignment(SwingConstants.CENTER);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return bCoilLbl;
  }

  /**
   * Column A's value spans x 92 to 142 and its units 149 to 179, just inside the rules at 90 and
   * 180; column B repeats these positions 90 pixels further right.
   */
  private JLabel getFeedback1AFld()
  {
    if (feedback1AFld == null)
    {
      try
      {
        feedback1AFld = new JLabel();
        feedback1AFld.setName("Feedback1AFld");
        feedback1AFld.setText("0");
        feedback1AFld.setBounds(92, 25, 50, 16);
        feedback1AFld.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1AFld;
  }

  private JLabel getFeedback1AUnitsLbl()
  {
    if (feedback1AUnitsLbl == null)
    {
      try
      {
        feedback1AUnitsLbl = new JLabel();
        feedback1AUnitsLbl.setName("Feedback1AUnitsLbl");
        feedback1AUnitsLbl.setText("Units");
        feedback1AUnitsLbl.setBounds(149, 25, 30, 16);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1AUnitsLbl;
  }

  private JLabel getFeedback1BFld()
  {
    if (feedback1BFld == null)
    {
      try
      {
        feedback1BFld = new JLabel();
        feedback1BFld.setName("Feedback1BFld");
        feedback1BFld.setText("0");
        feedback1BFld.setBounds(182, 25, 50, 16);
        feedback1BFld.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1BFld;
  }

  private JLabel getFeedback1BUnitsLbl()
  {
    if (feedback1BUnitsLbl == null)
    {
      try
      {
        feedback1BUnitsLbl = new JLabel();
        feedback1BUnitsLbl.setName("Feedback1BUnitsLbl");
        feedback1BUnitsLbl.setText("Units");
        feedback1BUnitsLbl.setBounds(239, 25, 30, 16);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1BUnitsLbl;
  }

  /**
   * The caption fits the 85-pixel first column left of the rule at x 90, on the y 25 row shared
   * with both values.
   */
  private JLabel getFeedback1Lbl()
  {
    if (feedback1Lbl == null)
    {
      try
      {
        feedback1Lbl = new JLabel();
        feedback1Lbl.setName("Feedback1Lbl");
        feedback1Lbl.setText("Feedback 1:");
        feedback1Lbl.setBounds(3, 25, 85, 16);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1Lbl;
  }

  private JSeparator getJSeparator1()
  {
    if (jSeparator1 == null)
    {
      try
      {
        jSeparator1 = new JSeparator();
        jSeparator1.setName("JSeparator1");
        // The header text ends at y 18 and the value row starts at 25, so this rule sits between
        // them.
        jSeparator1.setBounds(2, 18, 266, 2);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return jSeparator1;
  }

  private JSeparator getJSeparator2()
  {
    if (jSeparator2 == null)
    {
      try
      {
        jSeparator2 = new JSeparator();
        jSeparator2.setName("JSeparator2");
        // Both vertical rules run from y 2 to 68, the panel's inner height, on the column
        // boundaries.
        jSeparator2.setBounds(90, 2, 2, 66);
        jSeparator2.setOrientation(SwingConstants.VERTICAL);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return jSeparator2;
  }

  private JSeparator getJSeparator3()
  {
    if (jSeparator3 == null)
    {
      try
      {
        jSeparator3 = new JSeparator();
        jSeparator3.setName("JSeparator3");
        jSeparator3.setBounds(180, 2, 2, 66);
        jSeparator3.setOrientation(SwingConstants.VERTICAL);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return jSeparator3;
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
   * Initializes the components and connections.
   */

  private void initialize()
  {
    try
    {
      setName("FeedbackVoltagePanel");
      // Unlike the dual-input panel, this one draws an etched border around its fixed area;
      // placement again relies only on the getters' bounds.
      setBorder(new EtchedBorder());
      setLayout(null);
      setSize(270, 70);
      add(getACoilLbl(), getACoilLbl().getName());
      add(getBCoilLbl(), getBCoilLbl().getName());
      add(getFeedback1Lbl(), getFeedback1Lbl().getName());
      add(getFeedback1AFld(), getFeedback1AFld().getName());
      add(getFeedback1AUnitsLbl(), getFeedback1AUnitsLbl().getName());
      add(getFeedback1BFld(), getFeedback1BFld().getName());
      add(getFeedback1BUnitsLbl(), getFeedback1BUnitsLbl().getName());
      add(getJSeparator1(), getJSeparator1().getName());
      add(getJSeparator2(), getJSeparator2().getName());
      add(getJSeparator3(), getJSeparator3().getName());
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
    // This controller covers only the two header labels and receives status changes through its
    // own registration below.
    _componentController =
      new JComponentController(
        new javax.swing.JComponent[]
        { getACoilLbl(), getBCoilLbl()});
    // Only column A's value is paired with the caption label; column B's value gets the formatter
    // alone.
    addController(
      new LabelController(getFeedback1AFld(), getFeedback1Lbl(), Constants.THREE_DECIMAL_FORMAT),
      "_FeedbackVoltage[0]",
      true);
    // Both units labels follow _Feedback1Type, not _Feedback2Type, because the two coils belong to
    // feedback input 1; these bindings pass false where the value bindings pass true.
    addController(
      new FeedbackUnitsController(
        getFeedback1AUnitsLbl()
        ),
      "_FeedbackParams._Feedback1Type", false);
    addController(
      new LabelController(getFeedback1BFld(), Constants.THREE_DECIMAL_FORMAT),
      "_FeedbackVoltage[1]",
      true);
    addController(
      new FeedbackUnitsController(
        getFeedback1BUnitsLbl()
        ),
      "_FeedbackParams._Feedback1Type", false);
    // B's value and units labels also go to Spc3CoilBVisibilityController on the same type
    // parameter, so three controllers watch _Feedback1Type.
    addController(
      new Spc3CoilBVisibilityController(
        new javax.swing.JLabel[] { getFeedback1BFld(), getFeedback1BUnitsLbl() }),
      "_FeedbackParams._Feedback1Type", false);
    try
    {
      // If the first call is interrupted, neither listener is added; if the second is, the panel
      // is registered but _componentController is not.
      Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
      Application.getSingleton().addParameterCommunicationStatusChangedListener(
        _componentController);
    }
    catch (InterruptedException e)
    {
      return;
    }
  }

  /**
   * Starts the application.
   *
   * @param args The command line arguments.
   */
  public static void main(java.lang.String[] args)
  {
    try
    {
      // Standalone preview as in the dual-input panel: the frame takes the panel size, then grows
      // by its insets after show so the content area stays 270 by 70.
      JFrame frame = new javax.swing.JFrame();
      Spc3FeedbackSingleInputDualCoilPanel aSpc3FeedbackSingleInputDualCoilPanel;
      aSpc3FeedbackSingleInputDualCoilPanel = new Spc3FeedbackSingleInputDualCoilPanel();
      frame.setContentPane(aSpc3FeedbackSingleInputDualCoilPanel);
      frame.setSize(aSpc3FeedbackSingleInputDualCoilPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter()
                              {
                                public void windowClosing(java.awt.event.WindowEvent e)
                                {
                                  System.exit(0);
                                };
                              });
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      frame.setSize(
        frame.getWidth() + insets.left + insets.right,
        frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception)
    {
      System.err.println(
        "Exception occurred in main() of com.valsalor.gui.PanelWithControllers");
      exception.printStackTrace(System.out);
    }
  }
}
