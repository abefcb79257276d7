/*
 * Draws a fixed column of five calibration step names, each with an icon that marks where the user
 * stands. Private getters build the labels lazily: first from the _labels field initializer, then
 * again through initialize, which places them at absolute positions in a 130 by 330 panel. Callers
 * move the marker with highlightItem, which makes one step current and marks the step before it as
 * finished.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.snowman.gui.GuiResources;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JLabel;

public class GraphicPanel extends javax.swing.JPanel
{
    private javax.swing.JLabel ivjIntroductionLbl = null;
    private javax.swing.JLabel ivjMaximumLbl = null;
    private javax.swing.JLabel ivjMinimumLbl = null;
    private javax.swing.JLabel ivjSaveLbl = null;
    private javax.swing.JLabel ivjVerificationLbl = null;
    /**
     * The array order is the step order used by highlightItem: 0 Introduction, 1 Minimum, 2
     * Maximum, 3 Verification, 4 Save. This initializer must stay below the five null
     * initializers, because field initializers run in source order. Placed above them, the = null
     * assignments would wipe the labels the getters had just built, and initialize would add new
     * copies that the array does not hold.
     */
    private final JLabel[] _labels = {getIntroductionLbl(), getMinimumLbl(), getMaximumLbl(), getVerificationLbl(), getSaveLbl()};

    /**
     * Only this constructor calls initialize, so the other three keep the labels built by the
     * field initializer but never add them to the panel.
     */
    public GraphicPanel()
    {
        super();

        initialize();
    }

    public GraphicPanel(LayoutManager layout)
    {
        super(layout);
    }

    public GraphicPanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }

    public GraphicPanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }

    /**
     * Return the IntroductionLbl property value.
     * @return JLabel
     */
    private JLabel getIntroductionLbl()
    {
        // The Introduction step starts as the current one, in bold Arial with the right arrow;
        // that icon is set last, so it replaces the earlier null icon.
        if(ivjIntroductionLbl == null)
        {
            try
            {
                ivjIntroductionLbl = new JLabel();
                ivjIntroductionLbl.setName("IntroductionLbl");
                ivjIntroductionLbl.setIconTextGap(6);
                ivjIntroductionLbl.setText("Introduction");
                ivjIntroductionLbl.setForeground(Color.black);
                ivjIntroductionLbl.setIcon(null);
                ivjIntroductionLbl.setFont(new Font("Arial", Font.BOLD, 12));
                // The rows are 57 pixels apart, at y 41, 98, 155, 212 and 269, and all sit at x 9
                // with a size of 116 by 16.
                ivjIntroductionLbl.setBounds(9, 41, 116, 16);
                ivjIntroductionLbl.setEnabled(true);
                ivjIntroductionLbl.setIcon(GuiResources.RIGHT_ARROW_ICON);
            }
            catch(java.lang.Throwable ivjExc)
            {
                // handleException has an empty body, so a failure here is dropped. The field may
                // then hold a partly set up label, or stay null if the JLabel constructor itself
                // failed.
                handleException(ivjExc);
            }
        }
        return ivjIntroductionLbl;
    }

    /**
     * Return the MaximumLbl property value.
     * @return JLabel
     */
    private JLabel getMaximumLbl()
    {
        if(ivjMaximumLbl == null)
        {
            try
            {
                ivjMaximumLbl = new JLabel();
                ivjMaximumLbl.setName("MaximumLbl");
                ivjMaximumLbl.setIcon(null);
                ivjMaximumLbl.setIconTextGap(6);
                ivjMaximumLbl.setText("Maximum");
                ivjMaximumLbl.setBounds(9, 155, 116, 16);
                ivjMaximumLbl.setIcon(GuiResources.BULLET_ICON);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMaximumLbl;
    }

    /**
     * Return the MinimumLbl property value.
     * @return JLabel
     */
    private JLabel getMinimumLbl()
    {
        if(ivjMinimumLbl == null)
        {
            try
            {
                ivjMinimumLbl = new JLabel();
                ivjMinimumLbl.setName("MinimumLbl");
                ivjMinimumLbl.setIcon(null);
                // Only Minimum gets an explicit plain font here; Maximum, Verification and Save
                // keep the default font until highlightItem sets one.
                ivjMinimumLbl.setFont(new java.awt.Font("dialog", Font.PLAIN, 12));
                ivjMinimumLbl.setIconTextGap(6);
                ivjMinimumLbl.setText("Minimum");
                ivjMinimumLbl.setBounds(9, 98, 116, 16);
                ivjMinimumLbl.setIcon(GuiResources.BULLET_ICON);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMinimumLbl;
    }

    /**
     * Return the SaveLbl property value.
     * @return JLabel
     */
    private JLabel getSaveLbl()
    {
        if(ivjSaveLbl == null)
        {
            try
            {
                ivjSaveLbl = new JLabel();
                ivjSaveLbl.setName("SaveLbl");
                ivjSaveLbl.setIcon(null);
                ivjSaveLbl.setIconTextGap(6);
                ivjSaveLbl.setText("Save Settings");
                ivjSaveLbl.setBounds(9, 269, 116, 16);
                ivjSaveLbl.setIcon(GuiResources.BULLET_ICON);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjSaveLbl;
    }

    /**
     * Return the VerificationLbl property value.
     * @return JLabel
     */
    private JLabel getVerificationLbl()
    {
        if(ivjVerificationLbl == null)
        {
            try
            {
                ivjVerificationLbl = new JLabel();
                ivjVerificationLbl.setName("VerificationLbl");
                ivjVerificationLbl.setIcon(null);
                ivjVerificationLbl.setIconTextGap(6);
                ivjVerificationLbl.setText("Verification");
                ivjVerificationLbl.setBounds(9, 212, 116, 16);
                ivjVerificationLbl.setIcon(GuiResources.BULLET_ICON);
            }
            catch(java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjVerificationLbl;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception)
    {
    }

    /**
     * Marks step index as current with the arrow and bold Dialog font, and marks index - 1 as done
     * with a check mark and plain font. For example, highlightItem(2) gives Maximum the arrow and
     * Minimum the check, and Introduction keeps what it had. Index 0 touches no earlier step, and
     * 5 or more does nothing. Jumping from 1 to 3 leaves Maximum with its bullet.
     */
    public void highlightItem(int index)
    {
        if(index < _labels.length)
        {
            _labels[index].setIcon(GuiResources.RIGHT_ARROW_ICON);
            _labels[index].setFont(new Font("Dialog", Font.BOLD, 12));

            if(index > 0)
            {
                _labels[index - 1].setIcon(GuiResources.CHECK_MARK_ICON);
                _labels[index - 1].setFont(new Font("Dialog", Font.PLAIN, 12));
            }
        }
    }

    /**
     * Initialize the class.
     */
    private void initialize()
    {
        try
        {
            setName("GraphicPanel");
            // With a null layout, the bounds set in each getter are the only placement.
            setLayout(null);
            setSize(130, 330);
            // Each getter returns the label already built for _labels, so the panel and the array
            // share the same objects.
            add(getIntroductionLbl(), getIntroductionLbl().getName());
            add(getMinimumLbl(), getMinimumLbl().getName());
            add(getMaximumLbl(), getMaximumLbl().getName());
            add(getVerificationLbl(), getVerificationLbl().getName());
            add(getSaveLbl(), getSaveLbl().getName());
        }
        catch(java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }

    /**
     * Starts the application.
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            GraphicPanel aGraphicPanel;
            aGraphicPanel = new GraphicPanel();
            frame.setContentPane(aGraphicPanel);
            frame.setSize(aGraphicPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                }
            });
            frame.show();
            // After show the frame has real insets; growing it by them makes the content area
            // match the panel's 130 by 330.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch(Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
