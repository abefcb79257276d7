/*
 * Builds a fixed-layout Swing panel of alarm-setup settings. It has six right-aligned text fields,
 * and each sits in a row with a caption label on its left and a unit label on its right. Each
 * component is created lazily by its getter on the first call and cached in its field, so that
 * initialize, the controllers and setDualVisibility all work on the same instances. initialize
 * places all eighteen components at absolute coordinates, then binds each text field and its two
 * labels to a SavedTextFieldController registered under a dotted parameter path. Every component
 * is built disabled, and setDualVisibility shows or hides the twelve tracking-fault components as
 * a group.
 */
package com.valsalor.snowman.gui.alarmsetup;

import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.snowman.gui.SavedTextFieldController;

import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This is an extension of a JPanel that holds all of the feedback fields that
 * are present in alarm setup.
 */
public class FeedbackPanel extends PanelWithControllers {

  /**
   * Each of these eighteen fields starts null and is filled only by its own getter below; code
   * elsewhere should call the getter rather than read the field, or it may see null before
   * initialize has run.
   */
  private JLabel feedbackRangeThresholdLbl = null;
  private JTextField feedbackRangeThresholdTxt = null;
  private JLabel feedbackRngThresVoltsLbl = null;
  private JLabel trackingFault1DelayLbl = null;
  private JLabel trackingFault1DelaySecLbl = null;
  private JTextField trackingFault1DelayTxt = null;
  private JLabel trackingFault1ThresholdLbl = null;
  private JTextField trackingFault1ThresholdTxt = null;
  private JLabel trackingFault1ThresPercentLbl = null;
  private JLabel trackingFault2DelayLbl = null;
  private JLabel trackingFault2DelaySecLbl = null;
  private JTextField trackingFault2DelayTxt = null;
  private JLabel trackingFault2ThresholdLbl = null;
  private JTextField trackingFault2ThresholdTxt = null;
  private JLabel trackingFault2ThresPercentLbl = null;
  private JLabel positionRangeThresholdLbl = null;
  private JTextField positionRangeThresholdTxt = null;
  private JLabel positionRngThresPercentLbl = null;

  /**
   * Runs the whole build inside the constructor, so the returned panel already holds every
   * component and has every controller registered.
   */
  public FeedbackPanel() {
    super();
    initialize();
  }

  /**
   * This method initializes feedbackRangeThresholdLbl
   * 
   * @return JLabel
   */
  private JLabel getFeedbackRangeThresholdLbl() {
    // The null check makes the getter create the label once and return the cached instance
    // afterwards. initialize calls each getter several times (for the component, for its name and
    // again for its controller), and without this check each call would build a fresh, unattached
    // label.
    if (feedbackRangeThresholdLbl == null) {
      try {
        feedbackRangeThresholdLbl = new JLabel();
        // The name is read back in initialize and passed as the add constraint, so it must be set
        // before the component is added.
        feedbackRangeThresholdLbl.setName("FeedbackRangeThresholdLbl");
        feedbackRangeThresholdLbl.setText("Feedback Range Threshold:");
        // The panel uses no layout manager, so these bounds are final. A 16-px label at y=2 is
        // vertically centred on the 20-px text field at y=0 (2+8 = 0+10).
        feedbackRangeThresholdLbl.setBounds(0, 2, 158, 16);
        feedbackRangeThresholdLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return feedbackRangeThresholdLbl;
  }

  /**
   * This method initializes feedbackRangeThresholdTxt
   * 
   * @return JTextField
   */
  private JTextField getFeedbackRangeThresholdTxt() {
    if (feedbackRangeThresholdTxt == null) {
      try {
        feedbackRangeThresholdTxt = new JTextField();
        feedbackRangeThresholdTxt.setName("FeedbackRangeThresholdTxt");
        // Uses the desktop's control colour as the field background rather than the default
        // text-field background.
        feedbackRangeThresholdTxt.setBackground(SystemColor.control);
        // All text fields share the column x=178, width 65, so they end at x=243; unit labels
        // start at x=248, leaving a 5-px gap.
        feedbackRangeThresholdTxt.setBounds(178, 0, 65, 20);
        feedbackRangeThresholdTxt.setEnabled(false);
        // Right alignment lines up the numeric values shown in these fields along their right
        // edge.
        feedbackRangeThresholdTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return feedbackRangeThresholdTxt;
  }

  /**
   * This method initializes feedbackRngThresVoltsLbl
   * 
   * @return JLabel
   */
  private JLabel getFeedbackRngThresVoltsLbl() {
    if (feedbackRngThresVoltsLbl == null) {
      try {
        feedbackRngThresVoltsLbl = new JLabel();
        feedbackRngThresVoltsLbl.setName("FeedbackRngThresVoltsLbl");
        feedbackRngThresVoltsLbl.setText("V");
        // The volts unit sits in the shared unit column at x=248 on the first row.
        feedbackRngThresVoltsLbl.setBounds(248, 2, 35, 16);
        feedbackRngThresVoltsLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return feedbackRngThresVoltsLbl;
  }

  /**
   * This method initializes positionRangeThresholdLbl
   * 
   * @return JLabel
   */
  private JLabel getPositionRangeThresholdLbl() {
    if (positionRangeThresholdLbl == null) {
      try {
        positionRangeThresholdLbl = new JLabel();
        positionRangeThresholdLbl.setName("PositionRangeThresholdLbl");
        positionRangeThresholdLbl.setText("Position Range Threshold:");
        // The second row starts 25 px below the first, and every later row keeps the same 25-px
        // step (y = 2, 27, 52, 77, 102, 127 for captions).
        positionRangeThresholdLbl.setBounds(0, 27, 158, 16);
        positionRangeThresholdLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return positionRangeThresholdLbl;
  }

  /**
   * This method initializes positionRangeThresholdTxt
   * 
   * @return JTextField
   */
  private JTextField getPositionRangeThresholdTxt() {
    if (positionRangeThresholdTxt == null) {
      try {
        positionRangeThresholdTxt = new JTextField();
        positionRangeThresholdTxt.setName("PositionRangeThresholdTxt");
        positionRangeThresholdTxt.setBackground(SystemColor.control);
        // This field is offset 2 px above its caption (25 vs 27), the same as in the first row.
        positionRangeThresholdTxt.setBounds(178, 25, 65, 20);
        positionRangeThresholdTxt.setEnabled(false);
        positionRangeThresholdTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return positionRangeThresholdTxt;
  }

  /**
   * This method initializes positionRngThresPercentLbl
   * 
   * @return JLabel
   */
  private JLabel getPositionRngThresPercentLbl() {
    if (positionRngThresPercentLbl == null) {
      try {
        positionRngThresPercentLbl = new JLabel();
        positionRngThresPercentLbl.setName("PositionRngThresPercentLbl");
        positionRngThresPercentLbl.setText("%");
        // The position range threshold is shown in percent, unlike the feedback range threshold
        // above it, which is in volts.
        positionRngThresPercentLbl.setBounds(248, 27, 20, 16);
        positionRngThresPercentLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return positionRngThresPercentLbl;
  }

  /**
   * This method initializes trackingFault1DelayLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault1DelayLbl() {
    if (trackingFault1DelayLbl == null) {
      try {
        trackingFault1DelayLbl = new JLabel();
        trackingFault1DelayLbl.setName("TrackingFault1DelayLbl");
        trackingFault1DelayLbl.setText("Tracking Fault 1 Delay:");
        // This row is placed at y=77, below the tracking fault 1 threshold row at y=52, so on
        // screen each fault's threshold appears above its delay, whatever order the getters are
        // declared in.
        trackingFault1DelayLbl.setBounds(0, 77, 137, 14);
        trackingFault1DelayLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1DelayLbl;
  }

  /**
   * This method initializes trackingFault1DelaySecLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault1DelaySecLbl() {
    if (trackingFault1DelaySecLbl == null) {
      try {
        trackingFault1DelaySecLbl = new JLabel();
        trackingFault1DelaySecLbl.setName("TrackingFault1DelaySecLbl");
        trackingFault1DelaySecLbl.setText("s");
        // The seconds unit label is 50 px wide, reaching x=298, which is why the panel width in
        // initialize is 300.
        trackingFault1DelaySecLbl.setBounds(248, 76, 50, 16);
        trackingFault1DelaySecLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1DelaySecLbl;
  }

  /**
   * This method initializes trackingFault1DelayTxt
   * 
   * @return JTextField
   */
  private JTextField getTrackingFault1DelayTxt() {
    if (trackingFault1DelayTxt == null) {
      try {
        trackingFault1DelayTxt = new JTextField();
        trackingFault1DelayTxt.setName("TrackingFault1DelayTxt");
        trackingFault1DelayTxt.setBackground(SystemColor.control);
        // Field at y=74 pairs with the caption at y=77; the same 2- or 3-px offset between field
        // and label applies on every row.
        trackingFault1DelayTxt.setBounds(178, 74, 65, 20);
        trackingFault1DelayTxt.setEnabled(false);
        trackingFault1DelayTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1DelayTxt;
  }

  /**
   * This method initializes trackingFault1ThresholdLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault1ThresholdLbl() {
    if (trackingFault1ThresholdLbl == null) {
      try {
        trackingFault1ThresholdLbl = new JLabel();
        trackingFault1ThresholdLbl.setName("TrackingFault1ThresholdLbl");
        trackingFault1ThresholdLbl.setText("Tracking Fault 1 Threshold:");
        // Third row, directly under the position range row.
        trackingFault1ThresholdLbl.setBounds(0, 52, 179, 14);
        trackingFault1ThresholdLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1ThresholdLbl;
  }

  /**
   * This method initializes trackingFault1ThresholdTxt
   * 
   * @return JTextField
   */
  private JTextField getTrackingFault1ThresholdTxt() {
    if (trackingFault1ThresholdTxt == null) {
      try {
        trackingFault1ThresholdTxt = new JTextField();
        trackingFault1ThresholdTxt.setName("TrackingFault1ThresholdTxt");
        trackingFault1ThresholdTxt.setBackground(SystemColor.control);
        trackingFault1ThresholdTxt.setBounds(178, 49, 65, 20);
        trackingFault1ThresholdTxt.setEnabled(false);
        trackingFault1ThresholdTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1ThresholdTxt;
  }

  /**
   * This method initializes trackingFault1ThresPercentLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault1ThresPercentLbl() {
    if (trackingFault1ThresPercentLbl == null) {
      try {
        trackingFault1ThresPercentLbl = new JLabel();
        trackingFault1ThresPercentLbl.setName("TrackingFault1ThresPercentLbl");
        trackingFault1ThresPercentLbl.setText("%");
        trackingFault1ThresPercentLbl.setBounds(248, 51, 21, 16);
        trackingFault1ThresPercentLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault1ThresPercentLbl;
  }

  /**
   * This method initializes trackingFault2DelayLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault2DelayLbl() {
    if (trackingFault2DelayLbl == null) {
      try {
        trackingFault2DelayLbl = new JLabel();
        trackingFault2DelayLbl.setName("TrackingFault2DelayLbl");
        trackingFault2DelayLbl.setText("Tracking Fault 2 Delay:");
        // Sixth and last row; its text field spans y=124 to 144.
        trackingFault2DelayLbl.setBounds(0, 127, 158, 14);
        trackingFault2DelayLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2DelayLbl;
  }

  /**
   * This method initializes trackingFault2DelaySecLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault2DelaySecLbl() {
    if (trackingFault2DelaySecLbl == null) {
      try {
        trackingFault2DelaySecLbl = new JLabel();
        trackingFault2DelaySecLbl.setName("TrackingFault2DelaySecLbl");
        trackingFault2DelaySecLbl.setText("s");
        trackingFault2DelaySecLbl.setBounds(248, 126, 50, 16);
        trackingFault2DelaySecLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2DelaySecLbl;
  }

  /**
   * This method initializes trackingFault2DelayTxt
   * 
   * @return JTextField
   */
  private JTextField getTrackingFault2DelayTxt() {
    if (trackingFault2DelayTxt == null) {
      try {
        trackingFault2DelayTxt = new JTextField();
        trackingFault2DelayTxt.setName("TrackingFault2DelayTxt");
        trackingFault2DelayTxt.setBackground(SystemColor.control);
        // The bottom edge 124+20 = 144 equals the panel height set in initialize, so nothing
        // extends past the panel.
        trackingFault2DelayTxt.setBounds(178, 124, 65, 20);
        trackingFault2DelayTxt.setEnabled(false);
        trackingFault2DelayTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2DelayTxt;
  }

  /**
   * This method initializes trackingFault2ThresholdLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault2ThresholdLbl() {
    if (trackingFault2ThresholdLbl == null) {
      try {
        trackingFault2ThresholdLbl = new JLabel();
        trackingFault2ThresholdLbl.setName("TrackingFault2ThresholdLbl");
        trackingFault2ThresholdLbl.setText("Tracking Fault 2 Threshold:");
        // Fifth row, at y=102, above the tracking fault 2 delay row.
        trackingFault2ThresholdLbl.setBounds(0, 102, 163, 14);
        trackingFault2ThresholdLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2ThresholdLbl;
  }

  /**
   * This method initializes trackingFault2ThresholdTxt
   * 
   * @return JTextField
   */
  private JTextField getTrackingFault2ThresholdTxt() {
    if (trackingFault2ThresholdTxt == null) {
      try {
        trackingFault2ThresholdTxt = new JTextField();
        trackingFault2ThresholdTxt.setName("TrackingFault2ThresholdTxt");
        trackingFault2ThresholdTxt.setBackground(SystemColor.control);
        trackingFault2ThresholdTxt.setBounds(178, 99, 65, 20);
        trackingFault2ThresholdTxt.setEnabled(false);
        trackingFault2ThresholdTxt.setHorizontalAlignment(JTextField.RIGHT);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2ThresholdTxt;
  }

  /**
   * This method initializes trackingFault2ThresPercentLbl
   * 
   * @return JLabel
   */
  private JLabel getTrackingFault2ThresPercentLbl() {
    if (trackingFault2ThresPercentLbl == null) {
      try {
        trackingFault2ThresPercentLbl = new JLabel();
        trackingFault2ThresPercentLbl.setName("TrackingFault2ThresPercentLbl");
        trackingFault2ThresPercentLbl.setText("%");
        trackingFault2ThresPercentLbl.setBounds(248, 101, 23, 16);
        trackingFault2ThresPercentLbl.setEnabled(false);
      } catch (Throwable exception) {
        handleException(exception);
      }
    }
    return trackingFault2ThresPercentLbl;
  }

  /**
   * Exceptions raised while building the components are ignored.
   * 
   * @param exception the exception that occurred
   */
  private void handleException(Throwable exception) {
  }

  /**
   * Lays out the components and registers a controller for each saved field.
   */
  private void initialize() {
    try {
      setName("DualFeedbackPanel");
      // With a null layout, the bounds set in each getter are used as is. A layout manager would
      // override them and re-position every component.
      setLayout(null);
      // The size is derived from the children: width 300 covers the widest unit label (248+50 =
      // 298), and height 144 is the bottom of the lowest text field.
      setSize(300, 144);
      // The name passed as the second argument is a constraint object, which a null layout
      // ignores. Calling the getter twice on this line is safe only because it returns the cached
      // instance.
      this.add(getTrackingFault1ThresPercentLbl(), getTrackingFault1ThresPercentLbl().getName());
      this.add(getTrackingFault2ThresPercentLbl(), getTrackingFault2ThresPercentLbl().getName());
      this.add(getTrackingFault1DelaySecLbl(), getTrackingFault1DelaySecLbl().getName());
      this.add(getTrackingFault2DelaySecLbl(), getTrackingFault2DelaySecLbl().getName());
      this.add(getFeedbackRangeThresholdLbl(), getFeedbackRangeThresholdLbl().getName());
      this.add(getFeedbackRangeThresholdTxt(), getFeedbackRangeThresholdTxt().getName());
      this.add(getFeedbackRngThresVoltsLbl(), getFeedbackRngThresVoltsLbl().getName());
      this.add(getTrackingFault1DelayLbl(), getTrackingFault1DelayLbl().getName());
      this.add(getTrackingFault2ThresholdLbl(), getTrackingFault2ThresholdLbl().getName());
      this.add(getTrackingFault2DelayLbl(), getTrackingFault2DelayLbl().getName());
      this.add(getTrackingFault1ThresholdLbl(), getTrackingFault1ThresholdLbl().getName());
      this.add(getTrackingFault1DelayTxt(), getTrackingFault1DelayTxt().getName());
      this.add(getTrackingFault2ThresholdTxt(), getTrackingFault2ThresholdTxt().getName());
      this.add(getTrackingFault2DelayTxt(), getTrackingFault2DelayTxt().getName());
      this.add(getTrackingFault1ThresholdTxt(), getTrackingFault1ThresholdTxt().getName());
      this.add(getPositionRangeThresholdLbl(), getPositionRangeThresholdLbl().getName());
      this.add(getPositionRangeThresholdTxt(), getPositionRangeThresholdTxt().getName());
      this.add(getPositionRngThresPercentLbl(), getPositionRngThresPercentLbl().getName());
    } catch (Throwable exception) {
      handleException(exception);
    }
    // Binds the feedback range text field, its caption and its volts label to the parameter under
    // _FeedbackParams. The other five controllers below bind to parameters under _PositionParams,
    // and this one passes 3 where they pass 4.
    addController(new SavedTextFieldController(getFeedbackRangeThresholdTxt(),
        getFeedbackRangeThresholdLbl(), getFeedbackRngThresVoltsLbl(),
        Constants.TWO_DECIMAL_FORMAT, 3), "_FeedbackParams._FeedbackRangeThreshold", false);
    addController(new SavedTextFieldController(getPositionRangeThresholdTxt(),
        getPositionRangeThresholdLbl(), getPositionRngThresPercentLbl(),
        Constants.TWO_DECIMAL_FORMAT, 4), "_PositionParams._PositionRangeThreshold", false);
    // Tracking fault 1 maps to the feedback-difference alarm delay and, on the next call, to the
    // alarm threshold.
    addController(new SavedTextFieldController(getTrackingFault1DelayTxt(),
        getTrackingFault1DelayLbl(), getTrackingFault1DelaySecLbl(), Constants.TWO_DECIMAL_FORMAT,
        4), "_PositionParams._FeedbackDifferenceAlarmDelay", false);
    addController(new SavedTextFieldController(getTrackingFault1ThresholdTxt(),
        getTrackingFault1ThresholdLbl(), getTrackingFault1ThresPercentLbl(),
        Constants.TWO_DECIMAL_FORMAT, 4), "_PositionParams._FeedbackDifferenceAlarmThreshold",
        false);
    // Tracking fault 2 maps to the feedback-difference shutdown delay and, on the next call, to
    // the shutdown threshold.
    addController(new SavedTextFieldController(getTrackingFault2DelayTxt(),
        getTrackingFault2DelayLbl(), getTrackingFault2DelaySecLbl(), Constants.TWO_DECIMAL_FORMAT,
        4), "_PositionParams._FeedbackDifferenceShutdownDelay", false);
    addController(new SavedTextFieldController(getTrackingFault2ThresholdTxt(),
        getTrackingFault2ThresholdLbl(), getTrackingFault2ThresPercentLbl(),
        Constants.TWO_DECIMAL_FORMAT, 4), "_PositionParams._FeedbackDifferenceShutdownThreshold",
        false);
  }

  public static void main(String[] args) {
    try {
      // main shows the panel alone in a frame, and closing that frame ends the JVM through
      // System.exit.
      JFrame frame = new JFrame();
      FeedbackPanel aFeedbackPanel = new FeedbackPanel();
      frame.setContentPane(aFeedbackPanel);
      // Starts by sizing the frame to the panel's 300x144, then widens it further down, once the
      // border insets are known.
      frame.setSize(aFeedbackPanel.getSize());
      frame.addWindowListener(new WindowAdapter() {

        public void windowClosing(WindowEvent e) {
          System.exit(0);
        }
      });
      frame.show();
      // Insets are read after show because a frame's insets are only filled in once it is
      // displayable. For example, with insets of 4 left, 4 right, 26 top and 4 bottom, the frame
      // becomes 308x174 and the content area stays 300x144.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right,
          frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Shows or hides both tracking-fault rows as one group of twelve components, while the feedback
   * range and position range rows stay as they are. FeedbackTabController calls this with true
   * only when the second feedback type is not the none value. Enabled state and controllers are
   * left untouched, and because there is no layout manager, hidden rows keep their bounds and
   * leave blank space.
   */
  public void setDualVisibility(boolean visible) {
    getTrackingFault1DelayTxt().setVisible(visible);
    getTrackingFault1DelayLbl().setVisible(visible);
    getTrackingFault1DelaySecLbl().setVisible(visible);
    getTrackingFault1ThresholdTxt().setVisible(visible);
    getTrackingFault1ThresholdLbl().setVisible(visible);
    getTrackingFault1ThresPercentLbl().setVisible(visible);
    getTrackingFault2DelayTxt().setVisible(visible);
    getTrackingFault2DelayLbl().setVisible(visible);
    getTrackingFault2DelaySecLbl().setVisible(visible);
    getTrackingFault2ThresholdTxt().setVisible(visible);
    getTrackingFault2ThresholdLbl().setVisible(visible);
    getTrackingFault2ThresPercentLbl().setVisible(visible);
  }
}
