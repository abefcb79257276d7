/*
 * Builds a fixed-layout Swing panel that shows two feedback readings, one per row, each as a
 * caption, a right-aligned numeric value and a units label. Private getters create the widgets
 * lazily, initialize places them, and controllers registered through the inherited addController
 * bind them to named parameters. The value labels follow _FeedbackVoltage[0] and
 * _FeedbackVoltage[2] in three-decimal format, and the units labels follow the two feedback type
 * parameters. The panel then registers itself for parameter communication status changes; main
 * opens it alone in a frame.
 */
package com.valsalor.snowman.gui.feedbackvoltage;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Spc3FeedbackDualInputPanel extends PanelWithControllers
{
  /**
   * Each label stays null until its getter first runs, and from then on the getter returns that
   * same instance, so initialize and the controller setup share one widget per field.
   */
  private JLabel feedback1Fld = null;
  private JLabel feedback1Lbl = null;
  private JLabel feedback1UnitsLbl = null;
  private JLabel feedback2Fld = null;
  private JLabel feedback2Lbl = null;
  private JLabel feedback2UnitsLbl = null;

  public Spc3FeedbackDualInputPanel()
  {
    super();
    initialize();
  }

  private JLabel getFeedback1Fld()
  {
    if (feedback1Fld == null)
    {
      try
      {
        feedback1Fld = new JLabel();
        feedback1Fld.setName("Feedback1Fld");
        feedback1Fld.setText("0");
        // Row one spans y 0 to 16: caption at x 0 to 160, value at 164 to 219, units at 225 to
        // 265, all inside the 270-pixel width set in initialize.
        feedback1Fld.setBounds(164, 0, 55, 16);
        feedback1Fld.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc)
      {
        // handleException discards the Throwable, so after a failure the getter returns the field
        // as far as it was built, or null if the JLabel constructor itself threw.
        handleException(ivjExc);
      }
    }
    return feedback1Fld;
  }

  private JLabel getFeedback1Lbl()
  {
    if (feedback1Lbl == null)
    {
      try
      {
        feedback1Lbl = new JLabel();
        feedback1Lbl.setName("Feedback1Lbl");
        feedback1Lbl.setText("Feedback 1:");
        feedback1Lbl.setBounds(0, 0, 160, 16);
        feedback1Lbl.setEnabled(true);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1Lbl;
  }

  private JLabel getFeedback1UnitsLbl()
  {
    if (feedback1UnitsLbl == null)
    {
      try
      {
        feedback1UnitsLbl = new JLabel();
        feedback1UnitsLbl.setName("Feedback1UnitsLbl");
        feedback1UnitsLbl.setText("Vrms");
        feedback1UnitsLbl.setBounds(225, 0, 40, 16);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback1UnitsLbl;
  }

  private JLabel getFeedback2Fld()
  {
    if (feedback2Fld == null)
    {
      try
      {
        feedback2Fld = new JLabel();
        feedback2Fld.setName("Feedback2Fld");
        feedback2Fld.setText("0");
        // Row two uses row one's x positions 25 pixels lower, so both values stay right-aligned in
        // one column.
        feedback2Fld.setBounds(164, 25, 55, 16);
        feedback2Fld.setHorizontalAlignment(SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback2Fld;
  }

  private JLabel getFeedback2Lbl()
  {
    if (feedback2Lbl == null)
    {
      try
      {
        feedback2Lbl = new JLabel();
        feedback2Lbl.setName("Feedback2Lbl");
        feedback2Lbl.setText("Feedback 2:");
        feedback2Lbl.setBounds(0, 25, 160, 16);
        feedback2Lbl.setEnabled(true);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback2Lbl;
  }

  private JLabel getFeedback2UnitsLbl()
  {
    if (feedback2UnitsLbl == null)
    {
      try
      {
        feedback2UnitsLbl = new JLabel();
        feedback2UnitsLbl.setName("Feedback2UnitsLbl");
        feedback2UnitsLbl.setText("Vrms");
        feedback2UnitsLbl.setBounds(225, 25, 40, 16);
      }
      catch (java.lang.Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return feedback2UnitsLbl;
  }

  /**
   * Called whenever the part throws an exception; the exception is ignored.
   *
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {}

  /**
   * Initializes the components and connections.
   */

  private void initialize()
  {
    try
    {
      setName("FeedbackVoltagePanel");
      // With no layout manager, placement comes only from the setBounds calls in the getters, and
      // the names passed to add are not used for placement.
      setLayout(null);
      setSize(270, 70);
      add(getFeedback1Lbl(), getFeedback1Lbl().getName());
      add(getFeedback1Fld(), getFeedback1Fld().getName());
      add(getFeedback1UnitsLbl(), getFeedback1UnitsLbl().getName());
      add(getFeedback2Lbl(), getFeedback2Lbl().getName());
      add(getFeedback2Fld(), getFeedback2Fld().getName());
      add(getFeedback2UnitsLbl(), getFeedback2UnitsLbl().getName());
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
    // Controllers are added outside the try block, so they are registered even when widget setup
    // threw; row one's value label is paired with its caption label.
    addController(
      new LabelController(getFeedback1Fld(), getFeedback1Lbl(), Constants.THREE_DECIMAL_FORMAT),
      "_FeedbackVoltage[0]",
      true);
    addController(
      new FeedbackUnitsController(getFeedback1UnitsLbl()),
      "_FeedbackParams._Feedback1Type",
      true);
    // Row two reads index 2 of _FeedbackVoltage; index 1 is the value the single-input dual-coil
    // panel shows for input B.
    addController(
      new LabelController(getFeedback2Fld(), getFeedback2Lbl(), Constants.THREE_DECIMAL_FORMAT),
      "_FeedbackVoltage[2]",
      true);
    addController(
      new FeedbackUnitsController(getFeedback2UnitsLbl()),
      "_FeedbackParams._Feedback2Type",
      true);

    try
    {
      // If this call is interrupted, initialize returns and the panel is left without a status
      // listener registration while its controllers stay added.
      Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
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
      // Standalone preview: the frame first takes the panel's 270 by 70 size, and closing the
      // window exits the JVM.
      JFrame frame = new javax.swing.JFrame();
      Spc3FeedbackDualInputPanel aSpc3FeedbackDualInputPanel;
      aSpc3FeedbackDualInputPanel = new Spc3FeedbackDualInputPanel();
      frame.setContentPane(aSpc3FeedbackDualInputPanel);
      frame.setSize(aSpc3FeedbackDualInputPanel.getSize());
      frame.addWindowListener(new java.awt.event.WindowAdapter()
                              {
                                public void windowClosing(java.awt.event.WindowEvent e)
                                {
                                  System.exit(0);
                                };
                              });
      frame.show();
      // Insets are read after show because a frame reports its border sizes once it is
      // displayable; adding them makes the content area match the panel.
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
