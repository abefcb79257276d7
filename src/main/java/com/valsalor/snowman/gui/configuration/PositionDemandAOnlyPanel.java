/*
 * Builds a Swing configuration panel with two text fields and a check box for position demand
 * settings. Each input is bound through a controller to a named configuration parameter. The
 * constructor lays out the components with absolute bounds, using getters that create each
 * component lazily, and then registers one controller per input. initializeControllers must be
 * called afterwards with a Configuration to hook the controllers to it and pass on its parameter
 * namespace. A main method shows the panel alone in a frame.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.controllers.CheckBoxController;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.TextFieldController;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

class PositionDemandAOnlyPanel extends PanelWithControllers
      implements ConfigurationPanel
{
   /**
    * Each component is created on the first call to its getter and then kept, so every later call
    * returns the same instance; null only means it has not been built yet.
    */
   private JPanel analogPanel = null;
   private JLabel mALbl1 = null;
   private JLabel mALbl2 = null;
   private JLabel positionDemand0Lbl = null;
   private JTextField positionDemand0Txt = null;
   private JLabel positionDemand100Lbl = null;
   private JTextField positionDemand100Txt = null;
   private JCheckBox posDemandFaultLatchingChkBox = null;

   public PositionDemandAOnlyPanel()
   {
      super();
      initialize();
   }

   /**
    * Builds the inner panel once and fills it with every label, field and check box.
    */
   private JPanel getAnalogPanel()
   {
      if (analogPanel == null)
      {
         try
         {
            analogPanel = new JPanel();
            // The nested this.getAnalogPanel() calls below do not recurse further, because
            // analogPanel is already assigned above them, so each returns this new panel.
            analogPanel.setName("AnalogPanel");
            // With a null layout every child has to set its own bounds, as each getter below does;
            // a child without bounds would stay at zero size.
            analogPanel.setLayout(null);
            analogPanel.setBounds(12, 28, 400, 220);
            this.getAnalogPanel().add(getPositionDemand0Lbl(), getPositionDemand0Lbl().getName());
            this.getAnalogPanel().add(getPositionDemand100Lbl(), getPositionDemand100Lbl().getName());
            this.getAnalogPanel().add(getmALbl1(), getmALbl1().getName());
            this.getAnalogPanel().add(getPositionDemand0Txt(), getPositionDemand0Txt().getName());
            this.getAnalogPanel().add(getmALbl2(), getmALbl2().getName());
            this.getAnalogPanel().add(getPositionDemand100Txt(), getPositionDemand100Txt().getName());
            this.getAnalogPanel().add(getPosDemandFaultLatchingChkBox(), getPosDemandFaultLatchingChkBox().getName());
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return analogPanel;
   }

   private JLabel getmALbl1()
   {
      if (mALbl1 == null)
      {
         try
         {
            mALbl1 = new JLabel();
            mALbl1.setName("mALbl1");
            mALbl1.setText("mA");
            // Sits on the same row as the 0% field, just right of it: the field spans x 210 to
            // 275.
            mALbl1.setBounds(280, 32, 24, 14);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return mALbl1;
   }

   private JLabel getmALbl2()
   {
      if (mALbl2 == null)
      {
         try
         {
            mALbl2 = new JLabel();
            mALbl2.setName("mALbl2");
            mALbl2.setText("mA");
            // Second row at y 57, beside the 100% field, matching the 25-pixel row spacing from y
            // 32.
            mALbl2.setBounds(280, 57, 24, 14);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return mALbl2;
   }

   private JCheckBox getPosDemandFaultLatchingChkBox()
   {
      if (posDemandFaultLatchingChkBox == null)
      {
         try
         {
            posDemandFaultLatchingChkBox = new JCheckBox();
            posDemandFaultLatchingChkBox.setName("PosDemandFaultLatchingChkBox");
            // Starts checked; initialize later builds its controller with true as well.
            posDemandFaultLatchingChkBox.setSelected(true);
            posDemandFaultLatchingChkBox.setText("Latch position demand faults");
            // Third row at y 82, below the two demand rows, spanning from the left edge.
            posDemandFaultLatchingChkBox.setBounds(8, 82, 205, 14);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return posDemandFaultLatchingChkBox;
   }

   private JLabel getPositionDemand0Lbl()
   {
      if (positionDemand0Lbl == null)
      {
         try
         {
            positionDemand0Lbl = new JLabel();
            positionDemand0Lbl.setName("PositionDemand0Lbl");
            positionDemand0Lbl.setText("0% Position Demand:");
            positionDemand0Lbl.setBounds(8, 32, 129, 14);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return positionDemand0Lbl;
   }

   private JTextField getPositionDemand0Txt()
   {
      if (positionDemand0Txt == null)
      {
         try
         {
            positionDemand0Txt = new JTextField();
            positionDemand0Txt.setName("PositionDemand0Txt");
            // A field 20 high at y 29 is centred on the 14-high label at y 32: both centres are at
            // 39 (29 + 10 and 32 + 7).
            positionDemand0Txt.setBounds(210, 29, 65, 20);
            // Right alignment keeps the numbers flush against the unit label on the right.
            positionDemand0Txt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return positionDemand0Txt;
   }

   private JLabel getPositionDemand100Lbl()
   {
      if (positionDemand100Lbl == null)
      {
         try
         {
            positionDemand100Lbl = new JLabel();
            positionDemand100Lbl.setName("PositionDemand100Lbl");
            positionDemand100Lbl.setText("100% Position Demand:");
            positionDemand100Lbl.setBounds(8, 57, 142, 14);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return positionDemand100Lbl;
   }

   private JTextField getPositionDemand100Txt()
   {
      if (positionDemand100Txt == null)
      {
         try
         {
            positionDemand100Txt = new JTextField();
            positionDemand100Txt.setName("PositionDemand100Txt");
            // Same centring as the 0% field, one row lower: 54 + 10 = 57 + 7 = 64.
            positionDemand100Txt.setBounds(210, 54, 65, 20);
            positionDemand100Txt.setHorizontalAlignment(SwingConstants.RIGHT);
         }
         catch (Throwable exc)
         {
            handleException(exc);
         }
      }
      return positionDemand100Txt;
   }

   private void handleException(Throwable exception)
   {
   }

   /**
    * Fixes the outer size at 424 by 450, which is larger than the 400 by 220 inner panel placed at
    * (12, 28), and then attaches the controllers. Because the getters cache, each controller
    * receives the same component instance that is already on screen.
    */
   private void initialize()
   {
      try
      {
         setName("ConfigPositionDemandPanel");
         setLayout(null);
         setSize(424, 450);
         this.add(this.getAnalogPanel(), this.getAnalogPanel().getName());
       }
      catch (Throwable exc)
      {
         handleException(exc);
      }

        // Each controller is registered with a dotted parameter path; the two text fields share
        // Constants.TWO_DECIMAL_FORMAT, and each also receives its caption label and its unit
        // label.
        this.addController(new CheckBoxController(getPosDemandFaultLatchingChkBox(), true),
                           "_AlarmShutdownParams._PositionDemandFaultPersistence", false);
        this.addController(new TextFieldController(getPositionDemand0Txt(), getPositionDemand0Lbl(), getmALbl1(), Constants.TWO_DECIMAL_FORMAT),
                           "_ReadDemandParams._MaAt0PercentPositionDemand", false);
        this.addController(new TextFieldController(getPositionDemand100Txt(), getPositionDemand100Lbl(), getmALbl2(), Constants.TWO_DECIMAL_FORMAT),
                           "_ReadDemandParams._MaAt100PercentPositionDemand", false);
   }

   /**
    * Has to run after construction, because it acts on the controllers added in initialize. The
    * configuration is registered as a value change listener and the write constraint listener is
    * set before parametersAvailable receives the configuration's parameter namespace.
    */
   public void initializeControllers(Configuration config, ControllerWriteConstraintChangeListener writeConstraintChangeListener) throws InterruptedException
   {
      this.addControllerValueChangeListener(config);
      this.setControllerWriteConstraintChangeListener(writeConstraintChangeListener);
      this.parametersAvailable(config.getParameterNamespace());
   }

    public static void main(String[] args)
   {
      try
      {
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         JFrame frame = new javax.swing.JFrame();
         PositionDemandAOnlyPanel aPositionDemandAOnlyPanel = new PositionDemandAOnlyPanel();

         frame.setContentPane(aPositionDemandAOnlyPanel);
         // Starts the frame at the panel's own size, 424 by 450, before the window decorations are
         // known.
         frame.setSize(aPositionDemandAOnlyPanel.getSize());
         frame.addWindowListener(new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               // Closing the test window ends the whole program.
               System.exit(0);
            }
         });
         frame.show();
         // The insets are read after show and added to the frame size so the content area keeps
         // the panel's size; with 8-pixel side borders, for example, the width becomes 424 + 8 + 8
         // = 440.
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
