/*
 * Builds a configuration tab with two radio groups on the left, which pick the types of feedback 1
 * and feedback 2, and a content area on the right that shows a settings panel chosen by the
 * feedback 1 choice. Each radio group is bound through a RadioButtonController to a parameter
 * path, so a selection is written as a code string. A change to feedback 1 first sets whether
 * feedback 2 can be chosen and then swaps the content panel. A change to feedback 2 only shows or
 * hides the second section of the dual feedback panel. The constructor builds the components, and
 * initializeControllers then connects the content panels and this panel's controllers to a
 * configuration.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Spc3FeedbackTabPanel extends PanelWithControllers {
   /**
    * A single dual panel instance fills slots 2 to 5 of _panels, so the four choices that map to
    * it share one panel and its state.
    */
   private final JPanel _feedbackDualPanel = new FeedbackDualPanel();
   /**
    * Built from the configuration's parameter namespace in initializeControllers; it stays null
    * until then.
    */
   private Feedback1TypeRelationship _feedback1TypeRelationship;
   /**
    * Indexed directly by the feedback 1 selected index: slot 0 holds the default panel, slot 1 the
    * 4-20 panel and slots 2 to 5 the shared dual panel.
    */
   private JPanel _panels[];
   /**
    * The content panel currently added to this tab; switchPanel removes it before adding its
    * replacement, so only one sits in the content area at a time.
    */
   private JPanel _currentContentPanel;
   private JSeparator ivjPanelSeparator = null;
   private DefaultPanel ivjDefaultPanel = null;
   private JLabel ivjFeedback1TypeLbl = null;
   private JPanel ivjFeedback1TypePanel = null;
   private JLabel ivjFeedback2TypeLbl = null;
   private JPanel ivjFeedback2TypePanel = null;
   private RadioButtonPanel ivjFeedback1RadioButtonPanel = null;
   private GridLayout ivjFeedback1RadioButtonPanelGridLayout = null;
   private RadioButtonPanel ivjFeedback2RadioButtonPanel = null;
   private GridLayout ivjFeedback2RadioButtonPanelGridLayout = null;

   public Spc3FeedbackTabPanel() {
      super();
      initialize();
   }

   /**
    * Lazily creates the panel shown first in the content area; its bounds (x 218, width 424) fill
    * the space right of the separator, and switchPanel hands them on to every later panel.
    */
   private DefaultPanel getDefaultPanel() {
      if (ivjDefaultPanel == null) {
         try {
            ivjDefaultPanel = new DefaultPanel();
            ivjDefaultPanel.setName("DefaultPanel");
            ivjDefaultPanel.setBounds(218, 0, 424, 460);
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjDefaultPanel;
   }

   /**
    * Lazily builds the feedback 1 group of five choices, enabled from the start; the controller
    * added in initialize pairs them in order with the codes 1 to 5.
    */
   private RadioButtonPanel getFeedback1RadioButtonPanel() {
      if (ivjFeedback1RadioButtonPanel == null) {
         try {
            ivjFeedback1RadioButtonPanel = new com.valsalor.gui.RadioButtonPanel();
            ivjFeedback1RadioButtonPanel.setName("Feedback1RadioButtonPanel");
            ivjFeedback1RadioButtonPanel.setLayout(getFeedback1RadioButtonPanelGridLayout());
            ivjFeedback1RadioButtonPanel.setBounds(24, 51, 152, 163);
            // The order of these labels must match both the code array given to its
            // RadioButtonController and the _panels slots that switchPanel picks by index.
            String radioButtonList[] = {"4-20mA", "A Only", "A - B", "(A - B) / (A + B)", "DC Voltage"};
            ivjFeedback1RadioButtonPanel.setRadioButtonList(radioButtonList);
            ivjFeedback1RadioButtonPanel.setEnabled(true);
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback1RadioButtonPanel;
   }

   /**
    * Returns a new 5-row, 1-column grid on each call, one row per radio button; the getter above
    * calls it once, because that getter's body runs only while its field is null.
    */
   private GridLayout getFeedback1RadioButtonPanelGridLayout() {
      GridLayout ivjFeedback1RadioButtonPanelGridLayout = null;
      try {
         ivjFeedback1RadioButtonPanelGridLayout = new GridLayout(5, 1);
      } catch (Throwable ivjExc) {
         handleException(ivjExc);
      }
      return ivjFeedback1RadioButtonPanelGridLayout;
   }

   private JLabel getFeedback1TypeLbl() {
      if (ivjFeedback1TypeLbl == null) {
         try {
            ivjFeedback1TypeLbl = new JLabel();
            ivjFeedback1TypeLbl.setName("Feedback1TypeLbl");
            ivjFeedback1TypeLbl.setOpaque(true);
            ivjFeedback1TypeLbl.setAlignmentY(0.5F);
            ivjFeedback1TypeLbl.setText("Feedback 1");
            ivjFeedback1TypeLbl.setBackground(new java.awt.Color(170, 170, 170));
            ivjFeedback1TypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
            ivjFeedback1TypeLbl.setFont(new java.awt.Font("dialog", Font.PLAIN, 14));
            ivjFeedback1TypeLbl.setAlignmentX(0.5F);
            ivjFeedback1TypeLbl.setBounds(10, 15, 195, 26);
            ivjFeedback1TypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
            // Overrides the grey set a few lines earlier, so the application's title colour is the
            // one that shows.
            ivjFeedback1TypeLbl.setBackground(Application.getTitleColor());
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback1TypeLbl;
   }

   /**
    * Groups the feedback 1 title and radio group in the top-left block, 211 wide and 225 high,
    * placed by absolute bounds because its layout is null.
    */
   private JPanel getFeedback1TypePanel() {
      if (ivjFeedback1TypePanel == null) {
         try {
            ivjFeedback1TypePanel = new JPanel();
            ivjFeedback1TypePanel.setName("Feedback1TypePanel");
            ivjFeedback1TypePanel.setPreferredSize(new java.awt.Dimension(0, 0));
            ivjFeedback1TypePanel.setLayout(null);
            ivjFeedback1TypePanel.setBounds(0, 0, 211, 225);
            // The nested getFeedback1TypePanel call returns the field assigned above, so this adds
            // to the new panel; moving these adds above that assignment would make the getter
            // recurse without end.
            getFeedback1TypePanel().add(getFeedback1TypeLbl(), getFeedback1TypeLbl().getName());
            getFeedback1TypePanel().add(getFeedback1RadioButtonPanel(), getFeedback1RadioButtonPanel().getName());
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback1TypePanel;
   }

   /**
    * Lazily builds the feedback 2 group disabled and with no selection (-1);
    * setFeedback2RadioProperties later enables it or pins it to index 1.
    */
   private RadioButtonPanel getFeedback2RadioButtonPanel() {
      if (ivjFeedback2RadioButtonPanel == null) {
         try {
            ivjFeedback2RadioButtonPanel = new com.valsalor.gui.RadioButtonPanel();
            ivjFeedback2RadioButtonPanel.setName("Feedback2RadioButtonPanel");
            ivjFeedback2RadioButtonPanel.setLayout(getFeedback2RadioButtonPanelGridLayout());
            ivjFeedback2RadioButtonPanel.setBounds(24, 42, 152, 163);
            String radioButtonList[] = {"Not Used", "A Only", "A - B", "(A - B) / (A + B)", "DC Voltage"};
            ivjFeedback2RadioButtonPanel.setRadioButtonList(radioButtonList);
            ivjFeedback2RadioButtonPanel.setEnabled(false);
            ivjFeedback2RadioButtonPanel.setSelectedIndex(-1);
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback2RadioButtonPanel;
   }

   private GridLayout getFeedback2RadioButtonPanelGridLayout() {
      GridLayout ivjFeedback2RadioButtonPanelGridLayout = null;
      try {
         ivjFeedback2RadioButtonPanelGridLayout = new GridLayout(5, 1);
      } catch (Throwable ivjExc) {
         handleException(ivjExc);
      }
      return ivjFeedback2RadioButtonPanelGridLayout;
   }

   private JLabel getFeedback2TypeLbl() {
      if (ivjFeedback2TypeLbl == null) {
         try {
            ivjFeedback2TypeLbl = new JLabel();
            ivjFeedback2TypeLbl.setName("Feedback2TypeLbl");
            ivjFeedback2TypeLbl.setOpaque(true);
            ivjFeedback2TypeLbl.setAlignmentY(0.5F);
            ivjFeedback2TypeLbl.setText("Feedback 2");
            ivjFeedback2TypeLbl.setBackground(new java.awt.Color(170, 170, 170));
            ivjFeedback2TypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
            ivjFeedback2TypeLbl.setFont(new java.awt.Font("dialog", Font.PLAIN, 14));
            ivjFeedback2TypeLbl.setAlignmentX(0.5F);
            ivjFeedback2TypeLbl.setBounds(10, 6, 195, 26);
            ivjFeedback2TypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
            ivjFeedback2TypeLbl.setBackground(Application.getTitleColor());
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback2TypeLbl;
   }

   /**
    * The lower-left block starts at y 225, directly below the feedback 1 block, and its 235 height
    * brings the column to the full 460.
    */
   private JPanel getFeedback2TypePanel() {
      if (ivjFeedback2TypePanel == null) {
         try {
            ivjFeedback2TypePanel = new JPanel();
            ivjFeedback2TypePanel.setName("Feedback2TypePanel");
            ivjFeedback2TypePanel.setLayout(null);
            ivjFeedback2TypePanel.setBounds(0, 225, 211, 235);
            getFeedback2TypePanel().add(getFeedback2TypeLbl(), getFeedback2TypeLbl().getName());
            getFeedback2TypePanel().add(getFeedback2RadioButtonPanel(), getFeedback2RadioButtonPanel().getName());
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjFeedback2TypePanel;
   }

   /**
    * A vertical line from x 213 to 218 divides the two radio groups on the left from the content
    * area starting at x 218.
    */
   private JSeparator getPanelSeparator() {
      if (ivjPanelSeparator == null) {
         try {
            ivjPanelSeparator = new javax.swing.JSeparator();
            ivjPanelSeparator.setName("PanelSeparator");
            ivjPanelSeparator.setBounds(213, 15, 5, 430);
            ivjPanelSeparator.setOrientation(SwingConstants.VERTICAL);
         } catch (Throwable ivjExc) {
            handleException(ivjExc);
         }
      }
      return ivjPanelSeparator;
   }

   /**
    * The body is empty, so every getter and initialize carry on after a failure without reporting
    * it, and a getter then returns its field as it stands.
    */
   private void handleException(Throwable exception) {
   }

   /**
    * _panels and _currentContentPanel are set before any listener can run, because switchPanel
    * reads both. The listeners and controllers are attached after the try block, so they are added
    * even if building the layout fails.
    */
   private void initialize() {
      try {
         _panels = new JPanel[]{getDefaultPanel(),
                                new Feedback4_20Panel(), _feedbackDualPanel, _feedbackDualPanel,
                                _feedbackDualPanel, _feedbackDualPanel};
         // The default panel starts as the current content, matching the panel added below, so the
         // first switchPanel call removes it.
         _currentContentPanel = _panels[0];

         setName("FeedbackTypeTabPanel");
         setPreferredSize(new java.awt.Dimension(0, 0));
         setLayout(null);
         // A width of 643 by 460 holds the 211-wide left column, the separator and the 424-wide
         // content area placed at x 218.
         setSize(643, 460);
         add(getFeedback1TypePanel(), getFeedback1TypePanel().getName());
         add(getPanelSeparator(), getPanelSeparator().getName());
         add(getFeedback2TypePanel(), getFeedback2TypePanel().getName());
         add(getDefaultPanel(), getDefaultPanel().getName());
      } catch (java.lang.Throwable ivjExc) {
         handleException(ivjExc);
      }
      getFeedback1RadioButtonPanel().addChangeListener(new Feedback1RadioButtonPanelListener());
      // The controller pairs each radio button with the code at the same position and binds it to
      // the feedback 1 type parameter; the third choice, "A - B", pairs with code "3".
      addController(new RadioButtonController(getFeedback1RadioButtonPanel(), new String[]{"1", "2", "3", "4", "5"}),
                    "_FeedbackParams._Feedback1Type", false);
      getFeedback2RadioButtonPanel().addChangeListener(new Feedback2RadioButtonPanelListener());
      // Feedback 2 writes 0 for its first choice where feedback 1 writes 1; the four shared types
      // keep codes 2 to 5.
      addController(new RadioButtonController(getFeedback2RadioButtonPanel(), new String[]{"0", "2", "3", "4", "5"}),
                    "_FeedbackParams._Feedback2Type", false);
   }


   /**
    * The shared dual panel occupies four slots, so it receives this call four times. Afterwards
    * this panel's own controllers are hooked to the configuration and the listener and are given
    * the parameter namespace.
    */
   public void initializeControllers(Configuration configuration,
                                     ControllerWriteConstraintChangeListener listener)
         throws InterruptedException {
      // the default panel at index 0 is skipped
      for (int i = 1; i < _panels.length; i++) {
         ((ConfigurationPanel) _panels[i]).initializeControllers(configuration, listener);
      }

      // Built here instead of in initialize because it needs the configuration's parameter
      // namespace.
      _feedback1TypeRelationship = new Feedback1TypeRelationship(configuration.getParameterNamespace());
      addControllerValueChangeListener(configuration);
      setControllerWriteConstraintChangeListener(listener);
      parametersAvailable(configuration.getParameterNamespace());
   } // initializeControllers(Configuration, ControllerWriteConstraintChangeListener)

   /**
    * If the selected fdbk1 type selected is either 4-20 or no feedback used, then there
    * is no second feedback.  We can set and gray out the second feedback button to the
    * 4-20/not used radio button position.  Otherwise, the second feedback radio button
    * panel is enabled.
    */
   private void setFeedback2RadioProperties() {
      // Index -1 means no feedback 1 selection. Index 1 is the position this method treats as the
      // 4-20 choice, and it is also the index at which switchPanel picks the 4-20 panel.
      boolean is4_20OrNone = getFeedback1RadioButtonPanel().getSelectedIndex() == 1
                             || getFeedback1RadioButtonPanel().getSelectedIndex() == -1;

      if (is4_20OrNone) {
         // Pinning feedback 2 to index 1 before disabling it holds its value at the position that
         // showDualFeedbackPanel treats as no second feedback.
         getFeedback2RadioButtonPanel().setSelectedIndex(1);
      }

      getFeedback2RadioButtonPanel().setEnabled(!is4_20OrNone);
   } // setFeedback2RadioProperties()


   /**
    * Feedback 2 is enabled or pinned before the content panel is swapped, so both reflect the new
    * feedback 1 choice by the time the panel is shown.
    */
   class Feedback1RadioButtonPanelListener implements ChangeListener {
      public void stateChanged(ChangeEvent event) {
         setFeedback2RadioProperties();
         switchPanel();
      }
   }

   /**
    * Only the dual panel reacts to a feedback 2 change; other content panels are left as they are.
    */
   class Feedback2RadioButtonPanelListener implements ChangeListener {
      public void stateChanged(ChangeEvent event) {
         showDualFeedbackPanel();
      }
   }

   private void showDualFeedbackPanel() {
      // The exact class test matches only the dual panel itself, not a subclass. The null test
      // covers a failure in initialize before _currentContentPanel was set.
      if (_currentContentPanel != null && _currentContentPanel.getClass() == FeedbackDualPanel.class) {
         // With feedback 2 at index 1 the second section is hidden; any other index, including -1
         // for no selection, shows it.
         boolean visible = getFeedback2RadioButtonPanel().getSelectedIndex() != 1;
         ((FeedbackDualPanel) _currentContentPanel).setDualFeedbackPanelVisibility(visible);
      }
   }

   /**
    * Replaces the content area with the _panels entry at the feedback 1 index; for example, index
    * 1 swaps in the 4-20 panel and index 3 the dual panel.
    */
   private void switchPanel() {
      int selectedIndex = getFeedback1RadioButtonPanel().getSelectedIndex();
      // With no selection (-1) the current panel stays, which also keeps _panels from being read
      // at -1.
      if (selectedIndex != -1) {

         // The new panel takes over the outgoing panel's bounds, which trace back to the default
         // panel's 218, 0, 424, 460, because the null layout places nothing on its own.
         Rectangle rectangle = _currentContentPanel.getBounds();
         remove(_currentContentPanel);
         // For indices 2 to 5 this is the same dual panel instance, so the same panel is removed
         // and added back.
         _currentContentPanel = _panels[selectedIndex];
         _currentContentPanel.setBounds(rectangle);
         add(_currentContentPanel);
         // The children changed after the tab may already be on screen; without these calls the
         // swapped-in panel may not be laid out or drawn.
         _currentContentPanel.revalidate();
         _currentContentPanel.repaint();
      }
   }
}
