/*
 * Draws a text label followed by a horizontal separator line in a left-aligned flow layout with no
 * gaps, and stretches the line so the pair reaches the parent's right edge. doLayout measures the
 * label text in the label's font, sets the label's preferred width to that measurement and gives
 * the remaining width to the separator before FlowLayout places both. As a parameter communication
 * status listener it enables both children when parameters become available and disables them when
 * they go away, always on the Swing event thread.
 */
package com.valsalor.gui;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

public class SeparatorLabel extends JPanel implements ParameterCommunicationStatusListener, PropertyChangeListener 
{

    private JLabel ivjLabel = null;
    private final int _interSpacing = 5;
    private FlowLayout ivjSeperatorLabelFlowLayout = null;
    private JSeparator ivjSeperator = null;

    public SeparatorLabel() 
    {
        super();
        initialize();
    }

    public SeparatorLabel(boolean isDoubleBuffered) 
    {
        super(isDoubleBuffered);
        initialize();
    }

    /**
     * No communication work is tied to this component, so bandwidth changes need no action.
     */
    public void bandwidthNeeded() {

    }

    public void bandwidthNotNeeded() {
    }

    /**
     * Routes the deprecated Component method through the overridden setEnabled so both children
     * change.
     */
    public void disable() {
        setEnabled(false);
    }

    public void doLayout()
    {
        // Without a graphics context, as before the panel is displayable, text cannot be measured,
        // so only the default layout runs.
        Graphics g = getGraphics();
        if (g != null)
        {

            JLabel label = getLabel();
            String text = label.getText();
            Dimension size = getSize();

            FontMetrics fm = g.getFontMetrics(label.getFont());

            int textWidth = (int)fm.getStringBounds(text, g).getWidth();
            // The spacing is added only for non-empty text, so an empty label takes no width and
            // the separator starts at the left edge.
            if (textWidth > 0)
                textWidth += _interSpacing;

            Dimension labelSize = label.getPreferredSize();
            JSeparator separator = getSeperator();
            Dimension separatorSize = separator.getPreferredSize();


            // The separator fills the width from this panel's location
            // to the right edge of the parent.
            int widthPanel = size.width;
            Component parent = getParent();
            if (parent != null)
            {
                Dimension parentSize = parent.getSize();
                Point location = getLocation();
                // Example: parent width 400 and location x 20 give widthPanel 380; with text
                // measuring 60, textWidth becomes 65 and the separator gets 315.
                widthPanel = parentSize.width - location.x;
            }
            
            setSize(new Dimension(widthPanel, size.height));
            // Preferred and minimum width cover only the text, so the panel asks its parent for no
            // more room than the label needs.
            setPreferredSize(new Dimension(textWidth, size.height));
            setMinimumSize(new Dimension(textWidth, size.height));

            label.setPreferredSize( new Dimension(textWidth, labelSize.height ));
            separator.setPreferredSize( new Dimension(widthPanel - textWidth, separatorSize.height) );
        }
        super.doLayout();
    }

    public void enable() {
        setEnabled(true);
    }

    /**
     * Created lazily so the constructor's add calls and doLayout always share one instance.
     */
    private JLabel getLabel() {

        if (ivjLabel == null) {
            try {
                ivjLabel = new JLabel();
                ivjLabel.setName("Label");
                // This placeholder size is replaced by the measured text width on each doLayout
                // that has a graphics context.
                ivjLabel.setPreferredSize(new java.awt.Dimension(50, 16));
                ivjLabel.setText("Label");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }  return ivjLabel;
    }

    private JSeparator getSeperator() {

        if (ivjSeperator == null) {
            try {
                ivjSeperator = new JSeparator();
                ivjSeperator.setName("Seperator");
                ivjSeperator.setPreferredSize(new java.awt.Dimension(110, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }  return ivjSeperator;
    }

    /**
     * Returns a new layout on each call; zero gaps keep the separator directly after the label's
     * spacing.
     */
    private FlowLayout getSeperatorLabelFlowLayout() {

        FlowLayout ivjSeperatorLabelFlowLayout = null;
        try {
            ivjSeperatorLabelFlowLayout = new java.awt.FlowLayout();
            ivjSeperatorLabelFlowLayout.setAlignment(FlowLayout.LEFT);
            ivjSeperatorLabelFlowLayout.setVgap(0);
            ivjSeperatorLabelFlowLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }  return ivjSeperatorLabelFlowLayout;
    }

    public String getText()
    {
        return getLabel().getText();
    }

    /**
     * Failures during child creation are printed to standard output and construction continues.
     */
    private void handleException(java.lang.Throwable exception) {

        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    private void initialize() {
        try {
            setName("SeperatorLabel");
            // Zero preferred and maximum widths are starting values; doLayout replaces the
            // preferred width with the measured text width.
            setPreferredSize(new java.awt.Dimension(0, 16));
            setLayout(getSeperatorLabelFlowLayout());
            setSize(160, 16);
            setMaximumSize(new java.awt.Dimension(0, 16));
            add(getLabel(), getLabel().getName());
            add(getSeperator(), getSeperator().getName());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        Component parent = getParent();
        if (parent != null)
        {
            parent.addPropertyChangeListener("preferredSize", this);
        }
            
    }

    /**
     * Stand-alone demo that shows the component in a frame and exits the process when the window
     * closes.
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new javax.swing.JFrame();
            JPanel aPanel = new SeparatorLabel();
            frame.setContentPane(aPanel);
            frame.setSize(aPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its insets so the content area keeps the panel's original size.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    public void parametersAvailable(ParameterNamespace namespace)
    {
		SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                enable();
            }
        });
    }

    public void parametersUnavailable()
    {
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				disable();
			}
		});
    }

    public void propertyChange(PropertyChangeEvent evt) 
    {
        // A change in the parent's preferred size invalidates this panel so the next validation
        // reruns doLayout against the new width.
        if ( evt.getPropertyName().equals("preferredSize") )
        {
            invalidate();
        }
    }

    /**
     * Only the children change; the panel's own enabled flag is not touched.
     */
    public void setEnabled(boolean enabled) {
        getLabel().setEnabled(enabled);
        getSeperator().setEnabled(enabled);
    }

    /**
     * Only the label's font changes, and doLayout measures text with that same font.
     */
    public void setFont(Font font) {
        getLabel().setFont(font);
    }

    public void setText(String newText) {
        getLabel().setText(newText);
        // New text can change the measured width, so the layout is invalidated for doLayout to
        // resize the separator.
        invalidate();
    }
}
