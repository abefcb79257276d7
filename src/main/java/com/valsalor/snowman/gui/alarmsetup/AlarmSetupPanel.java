/*
 * Builds a fixed-size Swing panel with four tabs placed along the bottom, for viewing live drive
 * readings and editing alarm and fault parameters, and binds each widget to a named parameter path
 * through controllers. Each widget comes from its own private getter, which builds it once, stores
 * it in its field and returns that same instance on every later call. The page getters pull in
 * their children by calling those getters, so one call to getTabbedPane builds the whole widget
 * tree. The constructor runs initialize, which lays out that tree with absolute bounds, registers
 * label and text-field controllers, creates the per-tab controllers and then registers the panel
 * as a communication-status listener with the application singleton.
 */
package com.valsalor.snowman.gui.alarmsetup;

import com.valsalor.application.Application;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.LabelController;
import com.valsalor.snowman.gui.DemandPanel;
import com.valsalor.snowman.gui.DemandPanelController;
import com.valsalor.snowman.gui.PositionPanel;
import com.valsalor.snowman.gui.PositionPanelController;
import com.valsalor.snowman.gui.SavedTextFieldController;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Every container in this class uses a null layout, so each child's setBounds call alone decides
 * where it is drawn, in pixels relative to its parent, and resizing the panel moves nothing.
 * Widgets are positioned relative to their tab page, and the tabbed pane and FakePanel are
 * positioned relative to this panel.
 */
public class AlarmSetupPanel extends PanelWithControllers {
  /**
   * Tab titles as public constants. The literal titles passed to insertTab in getTabbedPane carry
   * the same text, so a title changed in only one of the two places leaves the constant no longer
   * matching the tab as shown.
   */
  public static final String POSITION_ERROR_TAB_TITLE = "Position Error";
  public static final String FEEDBACK_TAB_TITLE = "Feedback";
  public static final String POSITION_DEMAND_TAB_TITLE = "Position Demand";        
  public static final String DRIVER_TAB_TITLE = "Driver";

  //Controllers:
  private FeedbackTabController _feedbackTabController;
  /**
   * The per-tab controllers are created at the end of initialize from the pages and tabbed pane
   * they work on, and are kept in fields of this panel so they live as long as the panel does. If
   * an InterruptedException ends that setup early, the fields not yet reached stay null.
   */
  private PositionDemandTabController _positionDemandTabController;
  
  /**
   * Controller for the PositionPanel that sits in the right column of the Feedback tab.
   */
  private PositionPanelController _positionPanelController;
  
  /**
   * There are two DemandPanelController instances, one for each DemandPanel. The Position Demand
   * and Position Error tabs each hold their own DemandPanel at the same bounds, because a Swing
   * component can belong to only one container at a time.
   */
  private DemandPanelController _posDmdTabDemandPanelController;
  private DemandPanelController _posErrorTabDemandPanelController;

  //Widgets:
  private JLabel ivjActuatorCurrentDmdIdLbl = null;
  /**
   * Widget fields start null and are filled by their getter on the first call. A null field is the
   * only test a getter uses before building, so an object stored here before the getter runs would
   * be returned and added to its page without any of the getter's configuration.
   */
  private JLabel ivjActuatorCurrentDmdLbl = null;
  private JLabel ivjActuatorCurrentDmdMaLbl = null;
  /**
   * Each readout uses three labels: an Id label holding the caption, a value label that starts as
   * "?", and a unit label. initialize hands all three to one LabelController.
   */
  private JLabel ivjActuatorCurrentIdLbl = null;
  private JLabel ivjActuatorCurrentLbl = null;
  private JLabel ivjActuatorCurrentMaLbl = null;
  private JLabel ivjActuatorResistanceIdLbl = null;
  private JLabel ivjActuatorResistanceLbl = null;
  private JLabel ivjActuatorResistanceOhmsLbl = null;
  private JLabel ivjDriverFaultDelayLbl = null;
  private JLabel ivjDriverFaultDelaySecLbl = null;
  /**
   * Editable values use the same triple: a caption label, a JTextField and a unit label, passed
   * together to one SavedTextFieldController in initialize.
   */
  private JTextField ivjDriverFaultDelayTxt = null;
  private JPanel ivjDriverPanel = null;
  private JPanel ivjFeedbackPanel = null;
  /**
   * There are four separators with identical bounds, one on each tab page: 111 on Feedback, 1112
   * on Driver, 11122 on Position Demand and 11123 on Position Error. Each page needs its own
   * instance, since one component cannot appear in two containers.
   */
  private JSeparator ivjJSeparator111 = null;
  private JSeparator ivjJSeparator1112 = null;
  private JSeparator ivjJSeparator11122 = null;
  private JSeparator ivjJSeparator11123 = null;
  /**
   * The Position Demand tab and the Position Error tab each hold one of these panels in the same
   * top-right spot.
   */
  private DemandPanel ivjPosDmdTabDemandPanel = null;
  private DemandPanel ivjPosErrorTabDemandPanel = null;
  private JPanel ivjPositionDemandPanel = null;
  private JPanel ivjPositionErrorPanel = null;
  private JLabel ivjPositionIdLbl = null;
  private JLabel ivjPositionLbl = null;
  private PositionPanel ivjPositionPanel = null;
  private JLabel ivjPositionPercentLbl = null;
  private JLabel ivjTrackingErrorDelayLbl = null;
  private JLabel ivjTrackingErrorDelaySecLbl = null;
  private JTextField ivjTrackingErrorDelayTxt = null;
  private JLabel ivjTrackingErrorThresholdLbl = null;
  private JTextField ivjTrackingErrorThresholdTxt = null;
  private JLabel ivjTrackingErrorThresPercentLbl = null;
  private FeedbackPanel ivjTunableFeedbackPanel = null;
  /**
   * Holds the four tab pages; getTabbedPane is the entry point that builds every page and widget
   * below it.
   */
  private JTabbedPane ivjTabbedPane = null;
  /**
   * A panel with no children, added after the tabbed pane. See initialize for how the two are
   * stacked.
   */
  private JPanel ivjFakePanel = null;
  
  

  /**
   * By the parameter paths given in initialize, the Fault1 widgets bind to the position-error
   * alarm delay and threshold, and the Fault2 widgets bind to the position-error shutdown delay
   * and threshold.
   */
  private JLabel ivjFault1DelayLbl = null;
  private JLabel ivjFault1DelaySecLbl = null;
  private JTextField ivjFault1DelayTxt = null;
  private JLabel ivjFault1ThresholdLbl = null;
  private JLabel ivjFault1ThresholdPercentLbl = null;
  private JTextField ivjFault1ThresholdTxt = null;
  private JLabel ivjFault2DelayLbl = null;
  private JLabel ivjFault2DelaySecLbl = null;
  private JTextField ivjFault2DelayTxt = null;
  private JLabel ivjFault2ThresholdLbl = null;
  private JLabel ivjFault2ThresholdPercentLbl = null;
  private JTextField ivjFault2ThresholdTxt = null;

  /**
   * Constructor.
   */
  public AlarmSetupPanel() throws InterruptedException {
    // super() runs before initialize, so the PanelWithControllers base is set up before initialize
    // calls addController and addSubPanel on it.
    super();
    // The constructor declares InterruptedException because initialize does. Any such exception
    // that initialize lets out reaches the caller, and the panel is then left partly set up.
    initialize();
  }
  
  /**
   * Return the ActuatorCurrentDmdIdLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentDmdIdLbl() {
          // Lazy build: the first call creates and configures the label, and later calls return
          // the same object. The Driver page getter and initialize, which passes the label to a
          // LabelController, therefore share one instance. If a setter throws, handleException
          // receives the Throwable and the field keeps the partly configured label.
          if (ivjActuatorCurrentDmdIdLbl == null) {
                  try {
                          ivjActuatorCurrentDmdIdLbl = new JLabel();
                          ivjActuatorCurrentDmdIdLbl.setName("ActuatorCurrentDmdIdLbl");
                          ivjActuatorCurrentDmdIdLbl.setText("Actuator Current Demand:");
                          // The minimum and maximum of 142x16 do not affect placement under the
                          // Driver page's null layout. The drawn size comes from setBounds below,
                          // which gives 145x16.
                          ivjActuatorCurrentDmdIdLbl.setMaximumSize(new java.awt.Dimension(142, 16));
                          // Starts disabled. Every JLabel and JTextField built in this class is
                          // created with setEnabled(false), and no line in this class sets any of
                          // them back to true.
                          ivjActuatorCurrentDmdIdLbl.setEnabled(false);
                          ivjActuatorCurrentDmdIdLbl.setMinimumSize(new java.awt.Dimension(142, 16));
                          // Second row of the right column. x 349 lies just right of the separator
                          // at x 323, and y 57 is 25 pixels below the Actuator Current row at y
                          // 32.
                          ivjActuatorCurrentDmdIdLbl.setBounds(349, 57, 145, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentDmdIdLbl;
  }
  /**
   * Return the ActuatorCurrentDmdLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentDmdLbl() {
          if (ivjActuatorCurrentDmdLbl == null) {
                  try {
                          ivjActuatorCurrentDmdLbl = new JLabel();
                          ivjActuatorCurrentDmdLbl.setName("ActuatorCurrentDmdLbl");
                          // "?" is the text shown until something writes a value. initialize binds
                          // this label as the value label of the "_FinalCurrentDemand"
                          // LabelController.
                          ivjActuatorCurrentDmdLbl.setText("?");
                          ivjActuatorCurrentDmdLbl.setMaximumSize(new java.awt.Dimension(7, 16));
                          ivjActuatorCurrentDmdLbl.setEnabled(false);
                          ivjActuatorCurrentDmdLbl.setMinimumSize(new java.awt.Dimension(7, 16));
                          // Right alignment inside the 55-pixel width, from x 513 to x 568, keeps
                          // every number flush against the unit label at x 574 whatever its digit
                          // count. The 7x16 minimum and maximum sizes only suit the single "?" and
                          // are ignored by the null layout.
                          ivjActuatorCurrentDmdLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                          ivjActuatorCurrentDmdLbl.setBounds(513, 57, 55, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentDmdLbl;
  }
  /**
   * Return the ActuatorCurrentDmdMaLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentDmdMaLbl() {
          if (ivjActuatorCurrentDmdMaLbl == null) {
                  try {
                          ivjActuatorCurrentDmdMaLbl = new JLabel();
                          ivjActuatorCurrentDmdMaLbl.setName("ActuatorCurrentDmdMaLbl");
                          ivjActuatorCurrentDmdMaLbl.setText("mA");
                          ivjActuatorCurrentDmdMaLbl.setMaximumSize(new java.awt.Dimension(18, 16));
                          ivjActuatorCurrentDmdMaLbl.setEnabled(false);
                          ivjActuatorCurrentDmdMaLbl.setMinimumSize(new java.awt.Dimension(18, 16));
                          // The unit column starts at x 574, on the same y as the value label, so
                          // caption, value and unit read as one line: 349, 513, 574.
                          ivjActuatorCurrentDmdMaLbl.setBounds(574, 57, 25, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentDmdMaLbl;
  }
  /**
   * Return the ActuatorCurrentIdLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentIdLbl() {
          if (ivjActuatorCurrentIdLbl == null) {
                  try {
                          ivjActuatorCurrentIdLbl = new JLabel();
                          ivjActuatorCurrentIdLbl.setName("ActuatorCurrentIdLbl");
                          // Caption of the first row in the Driver tab's right column; the demand
                          // row sits below it at y 57.
                          ivjActuatorCurrentIdLbl.setText("Actuator Current:");
                          ivjActuatorCurrentIdLbl.setMaximumSize(new java.awt.Dimension(91, 16));
                          ivjActuatorCurrentIdLbl.setEnabled(false);
                          ivjActuatorCurrentIdLbl.setMinimumSize(new java.awt.Dimension(91, 16));
                          ivjActuatorCurrentIdLbl.setBounds(349, 32, 145, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentIdLbl;
  }
  /**
   * Return the ActuatorCurrentLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentLbl() {
          if (ivjActuatorCurrentLbl == null) {
                  try {
                          ivjActuatorCurrentLbl = new JLabel();
                          ivjActuatorCurrentLbl.setName("ActuatorCurrentLbl");
                          ivjActuatorCurrentLbl.setText("?");
                          ivjActuatorCurrentLbl.setMaximumSize(new java.awt.Dimension(7, 16));
                          ivjActuatorCurrentLbl.setEnabled(false);
                          ivjActuatorCurrentLbl.setMinimumSize(new java.awt.Dimension(7, 16));
                          ivjActuatorCurrentLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                          // Value label of the top readout row. The same 513, 32, 55, 16 box is
                          // used later by nothing else on the Driver page, so it does not overlap
                          // the other readouts.
                          ivjActuatorCurrentLbl.setBounds(513, 32, 55, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentLbl;
  }
  /**
   * Return the ActuatorCurrentMaLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorCurrentMaLbl() {
          if (ivjActuatorCurrentMaLbl == null) {
                  try {
                          ivjActuatorCurrentMaLbl = new JLabel();
                          ivjActuatorCurrentMaLbl.setName("ActuatorCurrentMaLbl");
                          ivjActuatorCurrentMaLbl.setText("mA");
                          ivjActuatorCurrentMaLbl.setMaximumSize(new java.awt.Dimension(18, 16));
                          ivjActuatorCurrentMaLbl.setEnabled(false);
                          ivjActuatorCurrentMaLbl.setMinimumSize(new java.awt.Dimension(18, 16));
                          // Unit label at x 574, 25 pixels wide, so it ends at x 599, inside the
                          // page width.
                          ivjActuatorCurrentMaLbl.setBounds(574, 32, 25, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorCurrentMaLbl;
  }
  /**
   * Return the ActuatorResistanceIdLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorResistanceIdLbl() {
          if (ivjActuatorResistanceIdLbl == null) {
                  try {
                          ivjActuatorResistanceIdLbl = new JLabel();
                          ivjActuatorResistanceIdLbl.setName("ActuatorResistanceIdLbl");
                          ivjActuatorResistanceIdLbl.setText("Actuator Resistance:");
                          ivjActuatorResistanceIdLbl.setMaximumSize(new java.awt.Dimension(113, 16));
                          ivjActuatorResistanceIdLbl.setEnabled(false);
                          ivjActuatorResistanceIdLbl.setMinimumSize(new java.awt.Dimension(113, 16));
                          // Third readout row at y 82. The width of 129 is narrower than the 145
                          // used by the rows above, but both end before the value column at x 513.
                          ivjActuatorResistanceIdLbl.setBounds(349, 82, 129, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorResistanceIdLbl;
  }
  /**
   * Return the ActuatorResistanceLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorResistanceLbl() {
          if (ivjActuatorResistanceLbl == null) {
                  try {
                          ivjActuatorResistanceLbl = new JLabel();
                          ivjActuatorResistanceLbl.setName("ActuatorResistanceLbl");
                          ivjActuatorResistanceLbl.setText("?");
                          ivjActuatorResistanceLbl.setMaximumSize(new java.awt.Dimension(7, 16));
                          ivjActuatorResistanceLbl.setEnabled(false);
                          ivjActuatorResistanceLbl.setMinimumSize(new java.awt.Dimension(7, 16));
                          ivjActuatorResistanceLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                          // The value for "_ActuatorOhms" shows here, right-aligned in the same
                          // 513 to 568 column as the current readouts above.
                          ivjActuatorResistanceLbl.setBounds(513, 82, 55, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorResistanceLbl;
  }
  /**
   * Return the ActuatorResistanceOhmsLbl property value.
   * @return JLabel
   */
  private JLabel getActuatorResistanceOhmsLbl() {
          if (ivjActuatorResistanceOhmsLbl == null) {
                  try {
                          ivjActuatorResistanceOhmsLbl = new JLabel();
                          ivjActuatorResistanceOhmsLbl.setName("ActuatorResistanceOhmsLbl");
                          ivjActuatorResistanceOhmsLbl.setText("Ohm");
                          ivjActuatorResistanceOhmsLbl.setMaximumSize(new java.awt.Dimension(32, 16));
                          ivjActuatorResistanceOhmsLbl.setEnabled(false);
                          ivjActuatorResistanceOhmsLbl.setMinimumSize(new java.awt.Dimension(32, 16));
                          // The unit text "Ohm" is wider than "mA", so this label gets 33 pixels
                          // instead of 25, ending at x 607.
                          ivjActuatorResistanceOhmsLbl.setBounds(574, 82, 33, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjActuatorResistanceOhmsLbl;
  }
  /**
   * Return the DriverFaultDelayLbl property value.
   * @return JLabel
   */
  private JLabel getDriverFaultDelayLbl() {
          if (ivjDriverFaultDelayLbl == null) {
                  try {
                          ivjDriverFaultDelayLbl = new JLabel();
                          ivjDriverFaultDelayLbl.setName("DriverFaultDelayLbl");
                          ivjDriverFaultDelayLbl.setText("Driver Fault Delay:");
                          ivjDriverFaultDelayLbl.setMaximumSize(new java.awt.Dimension(99, 16));
                          ivjDriverFaultDelayLbl.setEnabled(false);
                          ivjDriverFaultDelayLbl.setMinimumSize(new java.awt.Dimension(99, 16));
                          // Left-column caption at y 35 with a height of 14. The matching text
                          // field spans y 32 to 52, so both are centered on y 42 (35 + 7 and 32 +
                          // 10).
                          ivjDriverFaultDelayLbl.setBounds(12, 35, 147, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjDriverFaultDelayLbl;
  }
  /**
   * Return the DriverFaultDelaySecLbl property value.
   * @return JLabel
   */
  private JLabel getDriverFaultDelaySecLbl() {
          if (ivjDriverFaultDelaySecLbl == null) {
                  try {
                          ivjDriverFaultDelaySecLbl = new JLabel();
                          ivjDriverFaultDelaySecLbl.setName("DriverFaultDelaySecLbl");
                          ivjDriverFaultDelaySecLbl.setText("s");
                          ivjDriverFaultDelaySecLbl.setMaximumSize(new java.awt.Dimension(49, 16));
                          ivjDriverFaultDelaySecLbl.setEnabled(false);
                          ivjDriverFaultDelaySecLbl.setMinimumSize(new java.awt.Dimension(49, 16));
                          // The unit label starts at x 258, 5 pixels past the end of the text
                          // field (188 + 65 = 253).
                          ivjDriverFaultDelaySecLbl.setBounds(258, 35, 54, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjDriverFaultDelaySecLbl;
  }
  /**
   * Return the DriverFaultDelayTxt property value.
   * @return JTextField
   */
  private JTextField getDriverFaultDelayTxt() {
          if (ivjDriverFaultDelayTxt == null) {
                  try {
                          ivjDriverFaultDelayTxt = new JTextField();
                          ivjDriverFaultDelayTxt.setName("DriverFaultDelayTxt");
                          // Gives the field a basic look-and-feel highlighter, so selected text is
                          // painted with a highlight.
                          ivjDriverFaultDelayTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                          // Uses the system control color instead of a text field's usual
                          // background, so the disabled field blends with the surrounding page.
                          ivjDriverFaultDelayTxt.setBackground(java.awt.SystemColor.control);
                          ivjDriverFaultDelayTxt.setEnabled(false);
                          // Input column at x 188, 65 wide and 20 high. The Fault and Tracking
                          // fields on the other tabs sit two pixels further right, at x 190.
                          ivjDriverFaultDelayTxt.setBounds(188, 32, 65, 20);
                          // Right alignment keeps entered numbers against the unit label that
                          // follows.
                          ivjDriverFaultDelayTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjDriverFaultDelayTxt;
  }
  /**
   * Return the DriverPanel property value.
   * @return JPanel
   */
  private JPanel getDriverPanel() {
          if (ivjDriverPanel == null) {
                  try {
                          // The page is stored in the field before any child is added, so the
                          // getDriverPanel() calls below find a non-null field and return this
                          // same panel instead of building another.
                          ivjDriverPanel = new JPanel();
                          ivjDriverPanel.setName("DriverPanel");
                          ivjDriverPanel.setLayout(null);
                          // Hidden at creation. JTabbedPane manages the visibility of its pages as
                          // the selection changes and shows the one that is selected.
                          ivjDriverPanel.setVisible(false);
                          // A 0x0 minimum means the page never asks the tabbed pane for extra
                          // room; its children are placed only by their own bounds.
                          ivjDriverPanel.setMinimumSize(new java.awt.Dimension(0,0));
                          // Each add passes the child's name as the constraint. Under the null
                          // layout set above, no layout manager reads that constraint, so only the
                          // child's bounds matter.
                          getDriverPanel().add(getDriverFaultDelayLbl(), getDriverFaultDelayLbl().getName());
                          getDriverPanel().add(getDriverFaultDelayTxt(), getDriverFaultDelayTxt().getName());
                          getDriverPanel().add(getDriverFaultDelaySecLbl(), getDriverFaultDelaySecLbl().getName());
                          // The right column follows: resistance, then current and current demand,
                          // each with value and unit labels.
                          getDriverPanel().add(getActuatorResistanceIdLbl(), getActuatorResistanceIdLbl().getName());
                          getDriverPanel().add(getActuatorResistanceLbl(), getActuatorResistanceLbl().getName());
                          getDriverPanel().add(getActuatorResistanceOhmsLbl(), getActuatorResistanceOhmsLbl().getName());
                          getDriverPanel().add(getActuatorCurrentIdLbl(), getActuatorCurrentIdLbl().getName());
                          getDriverPanel().add(getActuatorCurrentDmdIdLbl(), getActuatorCurrentDmdIdLbl().getName());
                          getDriverPanel().add(getActuatorCurrentLbl(), getActuatorCurrentLbl().getName());
                          getDriverPanel().add(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdLbl().getName());
                          getDriverPanel().add(getActuatorCurrentMaLbl(), getActuatorCurrentMaLbl().getName());
                          getDriverPanel().add(getActuatorCurrentDmdMaLbl(), getActuatorCurrentDmdMaLbl().getName());
                          // The vertical separator between the left input column and the right
                          // readout column.
                          getDriverPanel().add(getJSeparator1112(), getJSeparator1112().getName());
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjDriverPanel;
  }
  /**
   * Return the FakePanel property value.
   * @return JPanel
   */
  private JPanel getFakePanel() {
    if (ivjFakePanel == null) {
      try {
        ivjFakePanel = new JPanel();
        ivjFakePanel.setName("FakePanel");
        // Nothing is ever added to this panel. Its box, 635x268 at 13,12, lies almost entirely
        // within the tabbed pane's 638x290 area at 13,13.
        ivjFakePanel.setLayout(null);
        ivjFakePanel.setBounds(13, 12, 635, 268);
        ivjFakePanel.setMinimumSize(new java.awt.Dimension(635,268));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFakePanel;
  }
  /**
   * Return the Fault1DelayLbl property value.
   * @return JLabel
   */
  private JLabel getFault1DelayLbl() {
    if (ivjFault1DelayLbl == null) {
      try {
        ivjFault1DelayLbl = new JLabel();
        ivjFault1DelayLbl.setName("Fault1DelayLbl");
        // Caption of the second row on the Position Error tab; Fault1 Threshold takes the first
        // row.
        ivjFault1DelayLbl.setText("Fault1 Delay:");
        ivjFault1DelayLbl.setMaximumSize(new java.awt.Dimension(71, 16));
        ivjFault1DelayLbl.setEnabled(false);
        ivjFault1DelayLbl.setMinimumSize(new java.awt.Dimension(71, 16));
        // Row two at y 60. It pairs with the text field at y 57, centered on y 67.
        ivjFault1DelayLbl.setBounds(12, 60, 87, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1DelayLbl;
  }
  /**
   * Return the Fault1DelaySecLbl property value.
   * @return JLabel
   */
  private JLabel getFault1DelaySecLbl() {
    if (ivjFault1DelaySecLbl == null) {
      try {
        ivjFault1DelaySecLbl = new JLabel();
        ivjFault1DelaySecLbl.setName("Fault1DelaySecLbl");
        ivjFault1DelaySecLbl.setText("s");
        ivjFault1DelaySecLbl.setMaximumSize(new java.awt.Dimension(49, 16));
        ivjFault1DelaySecLbl.setEnabled(false);
        ivjFault1DelaySecLbl.setMinimumSize(new java.awt.Dimension(49, 16));
        // The unit label begins at x 260, 5 pixels past the field's end at 190 + 65 = 255, and
        // ends at x 315, before the separator at 323.
        ivjFault1DelaySecLbl.setBounds(260, 60, 55, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1DelaySecLbl;
  }
  /**
   * Return the Fault1DelayTxt property value.
   * @return JTextField
   */
  private JTextField getFault1DelayTxt() {
    if (ivjFault1DelayTxt == null) {
      try {
        ivjFault1DelayTxt = new JTextField();
        ivjFault1DelayTxt.setName("Fault1DelayTxt");
        ivjFault1DelayTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
        ivjFault1DelayTxt.setBackground(java.awt.SystemColor.control);
        ivjFault1DelayTxt.setEnabled(false);
        // The delay field is at y 57, directly under the Fault1 threshold field at y 32, a
        // 25-pixel row step.
        ivjFault1DelayTxt.setBounds(190, 57, 65, 20);
        ivjFault1DelayTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1DelayTxt;
  }
  /**
   * Return the Fault1ThresholdLbl property value.
   * @return JLabel
   */
  private JLabel getFault1ThresholdLbl() {
    if (ivjFault1ThresholdLbl == null) {
      try {
        ivjFault1ThresholdLbl = new JLabel();
        ivjFault1ThresholdLbl.setName("Fault1ThresholdLbl");
        // First-row caption on the Position Error tab, bound with its field and "%" label to
        // "_ServoParams._PositionErrorAlarmThreshold".
        ivjFault1ThresholdLbl.setText("Fault1 Threshold:");
        ivjFault1ThresholdLbl.setMaximumSize(new java.awt.Dimension(96, 16));
        ivjFault1ThresholdLbl.setEnabled(false);
        ivjFault1ThresholdLbl.setMinimumSize(new java.awt.Dimension(96, 16));
        // y 35 with a height of 14 centers the caption on y 42, the middle of the field at y 32
        // with a height of 20.
        ivjFault1ThresholdLbl.setBounds(12, 35, 116, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1ThresholdLbl;
  }
  /**
   * Return the Fault1ThresholdPercentLbl property value.
   * @return JLabel
   */
  private JLabel getFault1ThresholdPercentLbl() {
    if (ivjFault1ThresholdPercentLbl == null) {
      try {
        ivjFault1ThresholdPercentLbl = new JLabel();
        ivjFault1ThresholdPercentLbl.setName("Fault1ThresholdPercentLbl");
        ivjFault1ThresholdPercentLbl.setText("%");
        ivjFault1ThresholdPercentLbl.setMaximumSize(new java.awt.Dimension(11, 16));
        ivjFault1ThresholdPercentLbl.setEnabled(false);
        ivjFault1ThresholdPercentLbl.setMinimumSize(new java.awt.Dimension(11, 16));
        // The "%" unit follows the field at x 260, on the caption's y of 35.
        ivjFault1ThresholdPercentLbl.setBounds(260, 35, 20, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1ThresholdPercentLbl;
  }
  /**
   * Return the Fault1ThresholdTxt property value.
   * @return JTextField
   */
  private JTextField getFault1ThresholdTxt() {
    if (ivjFault1ThresholdTxt == null) {
      try {
        ivjFault1ThresholdTxt = new JTextField();
        ivjFault1ThresholdTxt.setName("Fault1ThresholdTxt");
        ivjFault1ThresholdTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
        ivjFault1ThresholdTxt.setBackground(java.awt.SystemColor.control);
        ivjFault1ThresholdTxt.setEnabled(false);
        // The top input box of the Position Error page. The page has four input rows in all, at y
        // 32, 57, 82 and 107.
        ivjFault1ThresholdTxt.setBounds(190, 32, 65, 20);
        ivjFault1ThresholdTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault1ThresholdTxt;
  }
  /**
   * Return the Fault2DelayLbl property value.
   * @return JLabel
   */
  private JLabel getFault2DelayLbl() {
    if (ivjFault2DelayLbl == null) {
      try {
        ivjFault2DelayLbl = new JLabel();
        ivjFault2DelayLbl.setName("Fault2DelayLbl");
        ivjFault2DelayLbl.setText("Fault2 Delay:");
        ivjFault2DelayLbl.setMaximumSize(new java.awt.Dimension(71, 16));
        ivjFault2DelayLbl.setEnabled(false);
        ivjFault2DelayLbl.setMinimumSize(new java.awt.Dimension(71, 16));
        // Fourth and last row at y 110, below Fault2 Threshold at y 85.
        ivjFault2DelayLbl.setBounds(12, 110, 109, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2DelayLbl;
  }
  /**
   * Return the Fault2DelaySecLbl property value.
   * @return JLabel
   */
  private JLabel getFault2DelaySecLbl() {
    if (ivjFault2DelaySecLbl == null) {
      try {
        ivjFault2DelaySecLbl = new JLabel();
        ivjFault2DelaySecLbl.setName("Fault2DelaySecLbl");
        ivjFault2DelaySecLbl.setText("s");
        ivjFault2DelaySecLbl.setMaximumSize(new java.awt.Dimension(49, 16));
        ivjFault2DelaySecLbl.setEnabled(false);
        ivjFault2DelaySecLbl.setMinimumSize(new java.awt.Dimension(49, 16));
        // Seconds unit for the fourth row, using the same x 260 as every unit label on this page.
        ivjFault2DelaySecLbl.setBounds(260, 110, 52, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2DelaySecLbl;
  }
  /**
   * Return the Fault2DelayTxt property value.
   * @return JTextField
   */
  private JTextField getFault2DelayTxt() {
    if (ivjFault2DelayTxt == null) {
      try {
        ivjFault2DelayTxt = new JTextField();
        ivjFault2DelayTxt.setName("Fault2DelayTxt");
        ivjFault2DelayTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
        ivjFault2DelayTxt.setBackground(java.awt.SystemColor.control);
        ivjFault2DelayTxt.setEnabled(false);
        // The field at y 107 extends to y 127, well above the separator's lower end at y 250.
        ivjFault2DelayTxt.setBounds(190, 107, 65, 20);
        ivjFault2DelayTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2DelayTxt;
  }
  /**
   * Return the Fault2ThresholdLbl property value.
   * @return JLabel
   */
  private JLabel getFault2ThresholdLbl() {
    if (ivjFault2ThresholdLbl == null) {
      try {
        ivjFault2ThresholdLbl = new JLabel();
        ivjFault2ThresholdLbl.setName("Fault2ThresholdLbl");
        // Third-row caption, bound with its field and "%" label to
        // "_ServoParams._PositionErrorShutdownThreshold".
        ivjFault2ThresholdLbl.setText("Fault2 Threshold:");
        ivjFault2ThresholdLbl.setMaximumSize(new java.awt.Dimension(96, 16));
        ivjFault2ThresholdLbl.setEnabled(false);
        ivjFault2ThresholdLbl.setMinimumSize(new java.awt.Dimension(96, 16));
        // Row three at y 85. Its width of 133 ends at x 145, clear of the input column at x 190.
        ivjFault2ThresholdLbl.setBounds(12, 85, 133, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2ThresholdLbl;
  }
  /**
   * Return the Fault2ThresholdPercentLbl property value.
   * @return JLabel
   */
  private JLabel getFault2ThresholdPercentLbl() {
    if (ivjFault2ThresholdPercentLbl == null) {
      try {
        ivjFault2ThresholdPercentLbl = new JLabel();
        ivjFault2ThresholdPercentLbl.setName("Fault2ThresholdPercentLbl");
        ivjFault2ThresholdPercentLbl.setText("%");
        ivjFault2ThresholdPercentLbl.setMaximumSize(new java.awt.Dimension(11, 16));
        ivjFault2ThresholdPercentLbl.setEnabled(false);
        ivjFault2ThresholdPercentLbl.setMinimumSize(new java.awt.Dimension(11, 16));
        // "%" label for the third row, 22 pixels wide from x 260.
        ivjFault2ThresholdPercentLbl.setBounds(260, 85, 22, 14);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2ThresholdPercentLbl;
  }
  /**
   * Return the Fault2ThresholdTxt property value.
   * @return JTextField
   */
  private JTextField getFault2ThresholdTxt() {
    if (ivjFault2ThresholdTxt == null) {
      try {
        ivjFault2ThresholdTxt = new JTextField();
        ivjFault2ThresholdTxt.setName("Fault2ThresholdTxt");
        ivjFault2ThresholdTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
        ivjFault2ThresholdTxt.setBackground(java.awt.SystemColor.control);
        ivjFault2ThresholdTxt.setEnabled(false);
        // Third input box, at y 82, between the Fault1 Delay field at y 57 and the Fault2 Delay
        // field at y 107.
        ivjFault2ThresholdTxt.setBounds(190, 82, 65, 20);
        ivjFault2ThresholdTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFault2ThresholdTxt;
  }
  /**
   * Return the FeedbackPanel property value.
   * @return JPanel
   */
  private JPanel getFeedbackPanel() {
          if (ivjFeedbackPanel == null) {
                  try {
                          // As with the other pages, the field is set before the self-calls below,
                          // so getFeedbackPanel() returns this panel rather than recursing into a
                          // new one.
                          ivjFeedbackPanel = new JPanel();
                          ivjFeedbackPanel.setName("FeedbackPanel");
                          ivjFeedbackPanel.setLayout(null);
                          // Hidden at creation; the tabbed pane shows the page when its tab is
                          // selected.
                          ivjFeedbackPanel.setVisible(false);
                          ivjFeedbackPanel.setMinimumSize(new java.awt.Dimension(0,0));
                          getFeedbackPanel().add(getJSeparator111(), getJSeparator111().getName());
                          // The PositionPanel fills the right column at 349,32 and covers y 32 to
                          // 98.
                          getFeedbackPanel().add(getPositionPanel(), getPositionPanel().getName());
                          getFeedbackPanel().add(getTunableFeedbackPanel(), getTunableFeedbackPanel().getName());
                          // Registers the FeedbackPanel as a sub-panel with the
                          // PanelWithControllers base. This runs while getTabbedPane is still
                          // building the tree, so it happens before initialize registers any
                          // controller of its own. If an earlier add in this block throws, this
                          // call is skipped.
                          addSubPanel(getTunableFeedbackPanel());
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjFeedbackPanel;
  }
  /**
   * Return the JSeparator111 property value.
   * @return JSeparator
   */
  private JSeparator getJSeparator111() {
    if (ivjJSeparator111 == null) {
      try {
        ivjJSeparator111 = new JSeparator();
        ivjJSeparator111.setName("JSeparator111");
        // Style 0 is a plain 12-point dialog font.
        ivjJSeparator111.setFont(new java.awt.Font("dialog", 0, 12));
        // x 323 sits between the left column, whose widgets end by x 315, and the right column
        // starting at x 349. The height of 240 from y 10 reaches y 250.
        ivjJSeparator111.setBounds(323, 10, 2, 240);
        ivjJSeparator111.setMinimumSize(new java.awt.Dimension(2, 240));
        // Vertical orientation draws a line down the 2-pixel-wide box instead of across it.
        ivjJSeparator111.setOrientation(javax.swing.SwingConstants.VERTICAL);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJSeparator111;
  }
  /**
   * Return the JSeparator1112 property value.
   * @return JSeparator
   */
  private JSeparator getJSeparator1112() {
          if (ivjJSeparator1112 == null) {
                  try {
                          ivjJSeparator1112 = new JSeparator();
                          ivjJSeparator1112.setName("JSeparator1112");
                          ivjJSeparator1112.setFont(new java.awt.Font("dialog", 0, 12));
                          // Same bounds as the Feedback tab separator, so the split between
                          // columns sits at x 323 on every tab.
                          ivjJSeparator1112.setBounds(323, 10, 2, 240);
                          ivjJSeparator1112.setMinimumSize(new java.awt.Dimension(2, 240));
                          ivjJSeparator1112.setOrientation(javax.swing.SwingConstants.VERTICAL);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjJSeparator1112;
  }
  /**
   * Return the JSeparator11122 property value.
   * @return JSeparator
   */
  private JSeparator getJSeparator11122() {
          if (ivjJSeparator11122 == null) {
                  try {
                          ivjJSeparator11122 = new JSeparator();
                          ivjJSeparator11122.setName("JSeparator11122");
                          ivjJSeparator11122.setFont(new java.awt.Font("dialog", 0, 12));
                          // Placed on the Position Demand page, between the tracking-error inputs
                          // and the DemandPanel.
                          ivjJSeparator11122.setBounds(323, 10, 2, 240);
                          ivjJSeparator11122.setMinimumSize(new java.awt.Dimension(2, 240));
                          ivjJSeparator11122.setOrientation(javax.swing.SwingConstants.VERTICAL);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjJSeparator11122;
  }
  /**
   * Return the JSeparator11123 property value.
   * @return JSeparator
   */
  private JSeparator getJSeparator11123() {
          if (ivjJSeparator11123 == null) {
                  try {
                          ivjJSeparator11123 = new JSeparator();
                          ivjJSeparator11123.setName("JSeparator11123");
                          ivjJSeparator11123.setFont(new java.awt.Font("dialog", 0, 12));
                          // Placed on the Position Error page, between the Fault inputs and the
                          // demand and position readouts.
                          ivjJSeparator11123.setBounds(323, 10, 2, 240);
                          ivjJSeparator11123.setMinimumSize(new java.awt.Dimension(2, 240));
                          ivjJSeparator11123.setOrientation(javax.swing.SwingConstants.VERTICAL);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjJSeparator11123;
  }
  /**
   * Return the PosDmdTabDemandPanel property value.
   * @return DemandPanel
   */
  private DemandPanel getPosDmdTabDemandPanel() {
          if (ivjPosDmdTabDemandPanel == null) {
                  try {
                          ivjPosDmdTabDemandPanel = new DemandPanel();
                          ivjPosDmdTabDemandPanel.setName("PosDmdTabDemandPanel");
                          // Top-right box from x 349 to 632 and from y 32 to 73. It lies inside
                          // the 638-wide tabbed pane.
                          ivjPosDmdTabDemandPanel.setBounds(349, 32, 283, 41);
                          ivjPosDmdTabDemandPanel.setMinimumSize(new java.awt.Dimension(283, 41));
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPosDmdTabDemandPanel;
  }
  /**
   * Return the PosErrorTabDemandPanel property value.
   * @return DemandPanel
   */
  private DemandPanel getPosErrorTabDemandPanel() {
          if (ivjPosErrorTabDemandPanel == null) {
                  try {
                          ivjPosErrorTabDemandPanel = new DemandPanel();
                          ivjPosErrorTabDemandPanel.setName("PosErrorTabDemandPanel");
                          // Same box as the Position Demand tab's DemandPanel. On this tab it
                          // leaves room for the Position row that starts at y 82.
                          ivjPosErrorTabDemandPanel.setBounds(349, 32, 283, 41);
                          ivjPosErrorTabDemandPanel.setMinimumSize(new java.awt.Dimension(283, 41));
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPosErrorTabDemandPanel;
  }
  /**
   * Return the PositionDemandPanel property value.
   * @return JPanel
   */
  private JPanel getPositionDemandPanel() {
          if (ivjPositionDemandPanel == null) {
                  try {
                          // The field is stored before the self-calls that follow, so
                          // getPositionDemandPanel() returns this panel on those calls.
                          ivjPositionDemandPanel = new JPanel();
                          ivjPositionDemandPanel.setName("PositionDemandPanel");
                          ivjPositionDemandPanel.setLayout(null);
                          ivjPositionDemandPanel.setVisible(false);
                          ivjPositionDemandPanel.setMinimumSize(new java.awt.Dimension(0,0));
                          // The left column holds two rows, Tracking Error Threshold at y 32/35
                          // and Tracking Error Delay at y 57/60. The right column holds only the
                          // DemandPanel.
                          getPositionDemandPanel().add(getTrackingErrorThresholdLbl(), getTrackingErrorThresholdLbl().getName());
                          getPositionDemandPanel().add(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdTxt().getName());
                          getPositionDemandPanel().add(getTrackingErrorThresPercentLbl(), getTrackingErrorThresPercentLbl().getName());
                          getPositionDemandPanel().add(getTrackingErrorDelaySecLbl(), getTrackingErrorDelaySecLbl().getName());
                          getPositionDemandPanel().add(getTrackingErrorDelayTxt(), getTrackingErrorDelayTxt().getName());
                          getPositionDemandPanel().add(getTrackingErrorDelayLbl(), getTrackingErrorDelayLbl().getName());
                          getPositionDemandPanel().add(getJSeparator11122(), getJSeparator11122().getName());
                          getPositionDemandPanel().add(getPosDmdTabDemandPanel(), getPosDmdTabDemandPanel().getName());
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPositionDemandPanel;
  }
  /**
   * Return the PositionErrorPanel property value.
   * @return JPanel
   */
  private JPanel getPositionErrorPanel() {
          if (ivjPositionErrorPanel == null) {
                  try {
                          // The field is stored first so the getPositionErrorPanel() calls below
                          // return this panel on those calls.
                          ivjPositionErrorPanel = new JPanel();
                          ivjPositionErrorPanel.setName("PositionErrorPanel");
                          ivjPositionErrorPanel.setLayout(null);
                          ivjPositionErrorPanel.setVisible(false);
                          ivjPositionErrorPanel.setMinimumSize(new java.awt.Dimension(0,0));
                          // The page holds the four Fault rows on the left and, on the right, the
                          // DemandPanel above the Position readout row.
                          getPositionErrorPanel().add(getJSeparator11123(), getJSeparator11123().getName());
                          getPositionErrorPanel().add(getFault1ThresholdTxt(), getFault1ThresholdTxt().getName());
                          getPositionErrorPanel().add(getFault1ThresholdLbl(), getFault1ThresholdLbl().getName());
                          getPositionErrorPanel().add(getFault1ThresholdPercentLbl(), getFault1ThresholdPercentLbl().getName());
                          getPositionErrorPanel().add(getPosErrorTabDemandPanel(), getPosErrorTabDemandPanel().getName());
                          getPositionErrorPanel().add(getFault1DelayTxt(), getFault1DelayTxt().getName());
                          getPositionErrorPanel().add(getFault1DelayLbl(), getFault1DelayLbl().getName());
                          getPositionErrorPanel().add(getFault1DelaySecLbl(), getFault1DelaySecLbl().getName());
                          getPositionErrorPanel().add(getFault2ThresholdTxt(), getFault2ThresholdTxt().getName());
                          getPositionErrorPanel().add(getFault2ThresholdLbl(), getFault2ThresholdLbl().getName());
                          getPositionErrorPanel().add(getFault2ThresholdPercentLbl(), getFault2ThresholdPercentLbl().getName());
                          getPositionErrorPanel().add(getPositionIdLbl(), getPositionIdLbl().getName());
                          getPositionErrorPanel().add(getPositionLbl(), getPositionLbl().getName());
                          getPositionErrorPanel().add(getPositionPercentLbl(), getPositionPercentLbl().getName());
                          getPositionErrorPanel().add(getFault2DelayTxt(), getFault2DelayTxt().getName());
                          getPositionErrorPanel().add(getFault2DelayLbl(), getFault2DelayLbl().getName());
                          getPositionErrorPanel().add(getFault2DelaySecLbl(), getFault2DelaySecLbl().getName());
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPositionErrorPanel;
  }
  /**
   * Return the PositionIdLbl property value.
   * @return JLabel
   */
  private JLabel getPositionIdLbl() {
          if (ivjPositionIdLbl == null) {
                  try {
                          ivjPositionIdLbl = new JLabel();
                          ivjPositionIdLbl.setName("PositionIdLbl");
                          // Caption of the Position readout, which a LabelController bound to
                          // "_PositionFeedback" drives through the value label beside it.
                          ivjPositionIdLbl.setText("Position:");
                          ivjPositionIdLbl.setMaximumSize(new java.awt.Dimension(48, 16));
                          ivjPositionIdLbl.setEnabled(false);
                          ivjPositionIdLbl.setMinimumSize(new java.awt.Dimension(48, 16));
                          // y 82 starts 9 pixels below the DemandPanel's lower edge at 32 + 41 =
                          // 73.
                          ivjPositionIdLbl.setBounds(349, 82, 56, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPositionIdLbl;
  }
  /**
   * Return the PositionLbl property value.
   * @return JLabel
   */
  private JLabel getPositionLbl() {
          if (ivjPositionLbl == null) {
                  try {
                          ivjPositionLbl = new JLabel();
                          ivjPositionLbl.setName("PositionLbl");
                          ivjPositionLbl.setText("?");
                          ivjPositionLbl.setMaximumSize(new java.awt.Dimension(7, 16));
                          ivjPositionLbl.setEnabled(false);
                          ivjPositionLbl.setMinimumSize(new java.awt.Dimension(7, 16));
                          ivjPositionLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                          // Same value column as on the Driver tab, 513 to 568, right-aligned
                          // against the "%" label at x 574.
                          ivjPositionLbl.setBounds(513, 82, 55, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPositionLbl;
  }
  /**
   * Return the PositionPanel property value.
   * @return PositionPanel
   */
  private PositionPanel getPositionPanel() {
  	if (ivjPositionPanel == null) {
  		try {
  			ivjPositionPanel = new PositionPanel();
  			ivjPositionPanel.setName("PositionPanel");
  			// 240x66 at 349,32 covers x 349 to 589 and y 32 to 98 of the Feedback page.
  			ivjPositionPanel.setBounds(349, 32, 240, 66);
  			ivjPositionPanel.setMinimumSize(new java.awt.Dimension(240, 66));
  		} catch (java.lang.Throwable ivjExc) {
  			handleException(ivjExc);
  		}
  	}
  	return ivjPositionPanel;
  }
  /**
   * Return the PositionPercentLbl property value.
   * @return JLabel
   */
  private JLabel getPositionPercentLbl() {
          if (ivjPositionPercentLbl == null) {
                  try {
                          ivjPositionPercentLbl = new JLabel();
                          ivjPositionPercentLbl.setName("PositionPercentLbl");
                          ivjPositionPercentLbl.setText("%");
                          ivjPositionPercentLbl.setMaximumSize(new java.awt.Dimension(11, 16));
                          ivjPositionPercentLbl.setEnabled(false);
                          ivjPositionPercentLbl.setMinimumSize(new java.awt.Dimension(11, 16));
                          // "%" unit for the position value, 19 pixels wide from x 574.
                          ivjPositionPercentLbl.setBounds(574, 82, 19, 16);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjPositionPercentLbl;
  }
  /**
   * Return the TabbedPane property value.
   * @return JTabbedPane
   */
  private JTabbedPane getTabbedPane() {
          if (ivjTabbedPane == null) {
                  try {
                          ivjTabbedPane = new JTabbedPane();
                          ivjTabbedPane.setName("TabbedPane");
                          // With opaque set to false the pane does not fill its own background, so
                          // the gray given next is not painted as a full rectangle behind the
                          // pages. Tab colors come from the setBackgroundAt calls below.
                          ivjTabbedPane.setOpaque(false);
                          ivjTabbedPane.setBackground(new java.awt.Color(180,180,180));
                          // Tab labels are drawn along the bottom edge of the pane.
                          ivjTabbedPane.setTabPlacement(javax.swing.SwingConstants.BOTTOM);
                          // Placed at 13,13 with a size of 638x290 inside the 664x320 panel. That
                          // leaves 13 pixels on the right (13 + 638 = 651) and 17 pixels below (13
                          // + 290 = 303).
                          ivjTabbedPane.setBounds(13, 13, 638, 290);
                          ivjTabbedPane.setMinimumSize(new java.awt.Dimension(5, 78));
                          // Tabs are inserted at explicit indices 0 to 3, in this order. The
                          // setBackgroundAt and setEnabledAt calls after each one address the tab
                          // by that same index, so reordering tabs means changing all three calls
                          // together.
                          ivjTabbedPane.insertTab("Position Demand", null, getPositionDemandPanel(), "", 0);
                          ivjTabbedPane.setBackgroundAt(0,java.awt.SystemColor.control);
                          ivjTabbedPane.setEnabledAt(0,true);
                          // Building the Feedback page here is also what runs addSubPanel for the
                          // FeedbackPanel.
                          ivjTabbedPane.insertTab("Feedback", null, getFeedbackPanel(), "", 1);
                          ivjTabbedPane.setBackgroundAt(1,java.awt.SystemColor.control);
                          ivjTabbedPane.setEnabledAt(1,true);
                          ivjTabbedPane.insertTab("Position Error", null, getPositionErrorPanel(), "", 2);
                          ivjTabbedPane.setBackgroundAt(2,java.awt.SystemColor.control);
                          ivjTabbedPane.setEnabledAt(2,true);
                          // The Driver page is inserted last, at index 3, so it is the rightmost
                          // tab.
                          ivjTabbedPane.insertTab("Driver", null, getDriverPanel(), "", 3);
                          ivjTabbedPane.setBackgroundAt(3,java.awt.SystemColor.control);
                          ivjTabbedPane.setEnabledAt(3,true);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTabbedPane;
  }
  /**
   * Return the TrackingErrorDelayLbl property value.
   * @return JLabel
   */
  private JLabel getTrackingErrorDelayLbl() {
          if (ivjTrackingErrorDelayLbl == null) {
                  try {
                          ivjTrackingErrorDelayLbl = new JLabel();
                          ivjTrackingErrorDelayLbl.setName("TrackingErrorDelayLbl");
                          // First caption on the Position Demand tab after the threshold row. It
                          // is bound, with its field and "s" label, to
                          // "_DemandParams._PositionDemandTrackingErrorDelay".
                          ivjTrackingErrorDelayLbl.setText("Tracking Error Delay:");
                          ivjTrackingErrorDelayLbl.setMaximumSize(new java.awt.Dimension(114, 16));
                          ivjTrackingErrorDelayLbl.setEnabled(false);
                          ivjTrackingErrorDelayLbl.setMinimumSize(new java.awt.Dimension(114, 16));
                          // Row two at y 60, centered with its field at y 57 on y 67.
                          ivjTrackingErrorDelayLbl.setBounds(12, 60, 124, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorDelayLbl;
  }
  /**
   * Return the TrackingErrorDelaySecLbl property value.
   * @return JLabel
   */
  private JLabel getTrackingErrorDelaySecLbl() {
          if (ivjTrackingErrorDelaySecLbl == null) {
                  try {
                          ivjTrackingErrorDelaySecLbl = new JLabel();
                          ivjTrackingErrorDelaySecLbl.setName("TrackingErrorDelaySecLbl");
                          ivjTrackingErrorDelaySecLbl.setText("s");
                          ivjTrackingErrorDelaySecLbl.setMaximumSize(new java.awt.Dimension(49, 16));
                          ivjTrackingErrorDelaySecLbl.setEnabled(false);
                          ivjTrackingErrorDelaySecLbl.setMinimumSize(new java.awt.Dimension(49, 16));
                          // Seconds unit at x 260, 5 pixels past the field's end at 255.
                          ivjTrackingErrorDelaySecLbl.setBounds(260, 60, 55, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorDelaySecLbl;
  }
  /**
   * Return the TrackingErrorDelayTxt property value.
   * @return JTextField
   */
  private JTextField getTrackingErrorDelayTxt() {
          if (ivjTrackingErrorDelayTxt == null) {
                  try {
                          ivjTrackingErrorDelayTxt = new JTextField();
                          ivjTrackingErrorDelayTxt.setName("TrackingErrorDelayTxt");
                          ivjTrackingErrorDelayTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                          ivjTrackingErrorDelayTxt.setBackground(java.awt.SystemColor.control);
                          ivjTrackingErrorDelayTxt.setEnabled(false);
                          // Second input box on the Position Demand page, directly below the
                          // threshold field.
                          ivjTrackingErrorDelayTxt.setBounds(190, 57, 65, 20);
                          ivjTrackingErrorDelayTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorDelayTxt;
  }
  /**
   * Return the TrackingErrorThresholdLbl property value.
   * @return JLabel
   */
  private JLabel getTrackingErrorThresholdLbl() {
          if (ivjTrackingErrorThresholdLbl == null) {
                  try {
                          ivjTrackingErrorThresholdLbl = new JLabel();
                          ivjTrackingErrorThresholdLbl.setName("TrackingErrorThresholdLbl");
                          // The longest left-column caption. Its bounds give it 151 pixels, ending
                          // at x 163, before the input column at x 190.
                          ivjTrackingErrorThresholdLbl.setText("Tracking Error Threshold:");
                          ivjTrackingErrorThresholdLbl.setMaximumSize(new java.awt.Dimension(139, 16));
                          ivjTrackingErrorThresholdLbl.setEnabled(false);
                          ivjTrackingErrorThresholdLbl.setMinimumSize(new java.awt.Dimension(139, 16));
                          ivjTrackingErrorThresholdLbl.setBounds(12, 35, 151, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorThresholdLbl;
  }
  /**
   * Return the TrackingErrorThresholdTxt property value.
   * @return JTextField
   */
  private JTextField getTrackingErrorThresholdTxt() {
          if (ivjTrackingErrorThresholdTxt == null) {
                  try {
                          ivjTrackingErrorThresholdTxt = new JTextField();
                          ivjTrackingErrorThresholdTxt.setName("TrackingErrorThresholdTxt");
                          ivjTrackingErrorThresholdTxt.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                          ivjTrackingErrorThresholdTxt.setBackground(java.awt.SystemColor.control);
                          ivjTrackingErrorThresholdTxt.setEnabled(false);
                          // Top input box on the Position Demand page, bound to
                          // "_DemandParams._PositionDemandTrackingErrorThreshold".
                          ivjTrackingErrorThresholdTxt.setBounds(190, 32, 65, 20);
                          ivjTrackingErrorThresholdTxt.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorThresholdTxt;
  }
  /**
   * Return the TrackingErrorThresPercentLbl property value.
   * @return JLabel
   */
  private JLabel getTrackingErrorThresPercentLbl() {
          if (ivjTrackingErrorThresPercentLbl == null) {
                  try {
                          ivjTrackingErrorThresPercentLbl = new JLabel();
                          ivjTrackingErrorThresPercentLbl.setName("TrackingErrorThresPercentLbl");
                          ivjTrackingErrorThresPercentLbl.setText("%");
                          ivjTrackingErrorThresPercentLbl.setMaximumSize(new java.awt.Dimension(11, 16));
                          ivjTrackingErrorThresPercentLbl.setEnabled(false);
                          ivjTrackingErrorThresPercentLbl.setMinimumSize(new java.awt.Dimension(11, 16));
                          // "%" unit for the threshold row, 21 pixels wide from x 260.
                          ivjTrackingErrorThresPercentLbl.setBounds(260, 35, 21, 14);
                  } catch (java.lang.Throwable ivjExc) {
                          handleException(ivjExc);
                  }
          }
          return ivjTrackingErrorThresPercentLbl;
  }
  /**
   * Return the TunableFeedbackPanel property value.
   * @return FeedbackPanel
   */
  private FeedbackPanel getTunableFeedbackPanel() {
    if (ivjTunableFeedbackPanel == null) {
      try {
        ivjTunableFeedbackPanel = new FeedbackPanel();
        ivjTunableFeedbackPanel.setName("TunableFeedbackPanel");
        // Fills the Feedback tab's left column: 301x144 at 12,32 covers x 12 to 313 and y 32 to
        // 176, left of the separator at x 323.
        ivjTunableFeedbackPanel.setBounds(12, 32, 301, 144);
        ivjTunableFeedbackPanel.setMinimumSize(new java.awt.Dimension(301, 144));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTunableFeedbackPanel;
  }
  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  private void handleException(java.lang.Throwable exception) {
    
  }
  /**
   * Initializes the panel, its widgets and controllers.
   */
  private void initialize() throws InterruptedException {
    // The first try configures the panel and builds the whole widget tree through getTabbedPane. A
    // Throwable here skips the rest of this block and goes to handleException, and initialize then
    // carries on with the controller setup.
    try {
      setName("AlarmSetupPanel");
      // This raised bevel and the control-color background two lines below are replaced after the
      // try by the title color and a lowered bevel, so those later calls decide the final look.
      setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
      setLayout(null);
      setBackground(java.awt.SystemColor.control);
      // setBounds already sets the size to 664x320. setSize repeats it, and the minimum size
      // matches it.
      setBounds(new java.awt.Rectangle(0, 0, 664, 320));
      setSize(664, 320);
      setMinimumSize(new java.awt.Dimension(664, 320));
      // The tabbed pane is added first, which gives it z-order index 0. Swing paints lower indices
      // on top, so the tabbed pane is drawn over the FakePanel added next wherever their bounds
      // overlap.
      add(getTabbedPane(), getTabbedPane().getName());
      add(getFakePanel(), getFakePanel().getName());
    } catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    // Overrides the control color set inside the try with the color returned by
    // Application.getTitleColor.
    setBackground(Application.getTitleColor());
    setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

    // Each LabelController takes the value, caption and unit labels of one readout plus a number
    // format, and is registered under a parameter path. All four readouts pass true as the last
    // argument to addController, while all seven editable fields below pass false.
    addController(new LabelController(getActuatorCurrentDmdLbl(), getActuatorCurrentDmdIdLbl(), getActuatorCurrentDmdMaLbl(), 
        Constants.TWO_DECIMAL_FORMAT), "_FinalCurrentDemand", true);

    addController(new LabelController(getActuatorCurrentLbl(), getActuatorCurrentIdLbl(), getActuatorCurrentMaLbl(), 
      Constants.TWO_DECIMAL_FORMAT), "_ActuatorCurrent", true);

    // The resistance readout is the only one built without a format argument, so it uses the
    // LabelController constructor that takes just the three labels.
    addController(new LabelController(getActuatorResistanceLbl(), getActuatorResistanceIdLbl(), getActuatorResistanceOhmsLbl()), 
      "_ActuatorOhms", true);

    // The Position readout sits on the Position Error tab, below that tab's DemandPanel.
    addController(new LabelController(getPositionLbl(), getPositionIdLbl(), getPositionPercentLbl(), 
      Constants.TWO_DECIMAL_FORMAT), "_PositionFeedback", true);

    // SavedTextFieldController pairs an input field with its caption and unit label and a
    // two-decimal format. The trailing integer is 5 for every _ServoParams path, 2 for the
    // _DriverParams path and 1 for both _DemandParams paths.
    addController(new SavedTextFieldController(getFault1DelayTxt(), getFault1DelayLbl(), getFault1DelaySecLbl(), 
        Constants.TWO_DECIMAL_FORMAT, 5), "_ServoParams._PositionErrorAlarmDelay", false);

    addController(new SavedTextFieldController(getFault1ThresholdTxt(), getFault1ThresholdLbl(), getFault1ThresholdPercentLbl(), 
        Constants.TWO_DECIMAL_FORMAT, 5), "_ServoParams._PositionErrorAlarmThreshold", false);

    // The only editable value on the Driver tab; every other widget there is a readout.
    addController(new SavedTextFieldController(getDriverFaultDelayTxt(), getDriverFaultDelayLbl(), getDriverFaultDelaySecLbl(), 
        Constants.TWO_DECIMAL_FORMAT, 2), "_DriverParams._DriverFaultDelay", false);

    // The Fault2 widgets map to the shutdown delay and threshold, where the Fault1 widgets above
    // map to the alarm delay and threshold of the same _ServoParams group.
    addController(new SavedTextFieldController(getFault2DelayTxt(), getFault2DelayLbl(), getFault2DelaySecLbl(), 
      Constants.TWO_DECIMAL_FORMAT, 5), "_ServoParams._PositionErrorShutdownDelay", false);

    addController(new SavedTextFieldController(getFault2ThresholdTxt(), getFault2ThresholdLbl(), getFault2ThresholdPercentLbl(), 
      Constants.TWO_DECIMAL_FORMAT, 5), "_ServoParams._PositionErrorShutdownThreshold", false);

    // Both Position Demand tab fields belong to the _DemandParams group and share the trailing
    // value 1.
    addController(new SavedTextFieldController(getTrackingErrorDelayTxt(), getTrackingErrorDelayLbl(), getTrackingErrorDelaySecLbl(), 
      Constants.TWO_DECIMAL_FORMAT, 1), "_DemandParams._PositionDemandTrackingErrorDelay", false);

    addController(new SavedTextFieldController(getTrackingErrorThresholdTxt(), getTrackingErrorThresholdLbl(), getTrackingErrorThresPercentLbl(), 
      Constants.TWO_DECIMAL_FORMAT, 1), "_DemandParams._PositionDemandTrackingErrorThreshold", false);

    // Controller creation is wrapped to catch InterruptedException. If one is thrown, the
    // remaining constructors and the listener registration are skipped and initialize returns
    // normally, with the later controller fields left null.
    try {
      // Receives the Feedback page, the tabbed pane and the FeedbackPanel inside that page. The
      // getters return the instances already placed by the first try, not new ones.
      _feedbackTabController = new FeedbackTabController(getFeedbackPanel(), getTabbedPane(), getTunableFeedbackPanel());
      _positionPanelController = new PositionPanelController(getPositionPanel());
      _posErrorTabDemandPanelController = new DemandPanelController(getPosErrorTabDemandPanel());
      _posDmdTabDemandPanelController = new DemandPanelController(getPosDmdTabDemandPanel());
      // Like the feedback controller, this one also receives the tabbed pane along with its own
      // page.
      _positionDemandTabController = new PositionDemandTabController(getPositionDemandPanel(), getTabbedPane());
      // Runs only after every controller field has been set, and passes this panel as the listener
      // for parameter communication status changes from the application singleton.
      Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
    }
    catch (InterruptedException ex) {
      // Nothing to do.
    }
  }

  /**
   * Starts the application.
   * @param args An array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
    // Standalone launcher that shows just this panel in a frame. Any Throwable, including an
    // InterruptedException from the constructor, is reported with a fixed message on standard
    // error and a stack trace on standard output.
    try {
      JFrame frame = new JFrame();
      AlarmSetupPanel aAlarmSetupPanel;
      // Building the panel runs all of initialize, including the Application calls for the title
      // color and the listener registration.
      aAlarmSetupPanel = new AlarmSetupPanel();
      frame.setContentPane(aAlarmSetupPanel);
      // The frame first takes the panel's size of 664x320. At this point that size includes the
      // window decorations, so the content area is smaller than the panel.
      frame.setSize(aAlarmSetupPanel.getSize());
      // Closing the window ends the JVM with status 0.
      frame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        };
      });
      // show makes the frame displayable, so the getInsets call on the next line returns the
      // actual decoration sizes.
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      // Grows the frame by its insets so the content area matches the panel. With insets of 4
      // left, 4 right, 30 top and 4 bottom, 664x320 becomes 672x354.
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JPanel");
      // The stack trace goes to standard output, while the message line above goes to standard
      // error.
      exception.printStackTrace(System.out);
    }
  }
}
