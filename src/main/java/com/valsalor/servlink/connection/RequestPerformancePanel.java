/*
 * Shows live request rate, request period and latency in a three-by-three grid of labels that
 * refreshes itself every 200 ms. A Swing Timer created with the panel calls actionPerformed, which
 * forwards to onTimer. onTimer reads three static figures from ServlinkConnection and writes them
 * with one decimal place. Only the no-argument constructor builds the labels and starts the timer,
 * and the timer keeps running until dispose is called. The main method opens the panel alone in a
 * window for viewing.
 */
package com.valsalor.servlink.connection;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class RequestPerformancePanel extends JPanel implements ActionListener
{
    /**
     * Each label field starts null and is created on first use by its getter, so code should reach
     * the labels through the getters rather than the fields.
     */
    private JLabel ivjLatencyPeriodFld = null;
    private JLabel ivjLatencyPeriodLbl = null;
    private JLabel ivjLatencyPeriodUnitsLbl = null;
    private JLabel ivjRequestPeriodFld = null;
    private JLabel ivjRequestPeriodLbl = null;
    private JLabel ivjRequestRateFld = null;
    private JLabel ivjRequestRateLbl = null;
    private JLabel ivjRequestRateUnitsLbl = null;
    private JLabel ivjRequestUnitsLbl = null;
    /**
     * Refresh interval in milliseconds; it is read when the timer is created and again in
     * initialize, so changing it affects only panels built afterwards.
     */
    private static int UPDATE_PERIOD = 200; // mS
    /**
     * Built during field initialisation with this panel as its listener, before any constructor
     * body runs; it does not start until initialize starts it.
     */
    private final Timer _timer = new Timer(UPDATE_PERIOD, this);

    /**
     * The only constructor that lays out the labels and starts the timer.
     */
    public RequestPerformancePanel( )
    {
        initialize();
    }

    /**
     * These pass-through constructors add no labels and never start the timer, so panels built
     * with them stay empty and never refresh.
     */
    public RequestPerformancePanel(LayoutManager layout)
    {
        super(layout);
    }

    public RequestPerformancePanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }

    public RequestPerformancePanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }

    /**
     * Events from any other source are ignored, so only the panel's own timer triggers a refresh.
     */
    public void actionPerformed(final ActionEvent e)
    {
        if (e.getSource() == _timer)
        {
            onTimer();
        }
    }

    /**
     * Stops the refresh; without this call the running timer keeps calling onTimer and keeps the
     * panel reachable.
     */
    public void dispose()
    {
        _timer.stop();
    }

    /**
     * Value label for latency; its placeholder text stays until the first timer tick. Alignment 4
     * is SwingConstants.RIGHT, so the digits line up on the right, and the 45 by 16 minimum keeps
     * the column from collapsing.
     */
    private JLabel getLatencyPeriodFld()
    {
        if (ivjLatencyPeriodFld == null)
        {
            try
            {
                ivjLatencyPeriodFld = new JLabel();
                ivjLatencyPeriodFld.setName("LatencyPeriodFld");
                ivjLatencyPeriodFld.setText("888.8");
                ivjLatencyPeriodFld.setMinimumSize(new Dimension(45, 16));
                ivjLatencyPeriodFld.setHorizontalAlignment(4);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjLatencyPeriodFld;
    }

    /**
     * Caption in the first column of the third row.
     */
    private JLabel getLatencyPeriodLbl()
    {
        if (ivjLatencyPeriodLbl == null)
        {
            try
            {
                ivjLatencyPeriodLbl = new JLabel();
                ivjLatencyPeriodLbl.setName("LatencyPeriodLbl");
                ivjLatencyPeriodLbl.setText("Latency Period:");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjLatencyPeriodLbl;
    }

    /**
     * Unit caption in the last column of the third row.
     */
    private JLabel getLatencyPeriodUnitsLbl()
    {
        if (ivjLatencyPeriodUnitsLbl == null)
        {
            try
            {
                ivjLatencyPeriodUnitsLbl = new JLabel();
                ivjLatencyPeriodUnitsLbl.setName("LatencyPeriodUnitsLbl");
                ivjLatencyPeriodUnitsLbl.setText("mS");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjLatencyPeriodUnitsLbl;
    }

    /**
     * Value label for the request period; it has a wider placeholder but the same right alignment
     * and 45 by 16 minimum size.
     */
    private JLabel getRequestPeriodFld()
    {
        if (ivjRequestPeriodFld == null)
        {
            try
            {
                ivjRequestPeriodFld = new JLabel();
                ivjRequestPeriodFld.setName("RequestPeriodFld");
                ivjRequestPeriodFld.setText("8888.8");
                ivjRequestPeriodFld.setMinimumSize(new Dimension(45, 16));
                ivjRequestPeriodFld.setHorizontalAlignment(4);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestPeriodFld;
    }

    /**
     * Caption in the first column of the second row.
     */
    private JLabel getRequestPeriodLbl()
    {
        if (ivjRequestPeriodLbl == null)
        {
            try
            {
                ivjRequestPeriodLbl = new JLabel();
                ivjRequestPeriodLbl.setName("RequestPeriodLbl");
                ivjRequestPeriodLbl.setText("Request Period:");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestPeriodLbl;
    }

    /**
     * Value label for the request rate in the first row, right-aligned and sized like the other
     * value labels.
     */
    private JLabel getRequestRateFld()
    {
        if (ivjRequestRateFld == null)
        {
            try
            {
                ivjRequestRateFld = new JLabel();
                ivjRequestRateFld.setName("RequestRateFld");
                ivjRequestRateFld.setText("888.8");
                ivjRequestRateFld.setMinimumSize(new Dimension(45, 16));
                ivjRequestRateFld.setHorizontalAlignment(4);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestRateFld;
    }

    /**
     * Caption in the first column of the first row.
     */
    private JLabel getRequestRateLbl()
    {
        if (ivjRequestRateLbl == null)
        {
            try
            {
                ivjRequestRateLbl = new JLabel();
                ivjRequestRateLbl.setName("RequestRateLbl");
                ivjRequestRateLbl.setText("Request Rate:");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestRateLbl;
    }

    /**
     * Unit caption in the last column of the first row.
     */
    private JLabel getRequestRateUnitsLbl()
    {
        if (ivjRequestRateUnitsLbl == null)
        {
            try
            {
                ivjRequestRateUnitsLbl = new JLabel();
                ivjRequestRateUnitsLbl.setName("RequestRateUnitsLbl");
                ivjRequestRateUnitsLbl.setText("/ Sec.");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestRateUnitsLbl;
    }

    /**
     * Unit caption in the last column of the second row.
     */
    private JLabel getRequestUnitsLbl()
    {
        if (ivjRequestUnitsLbl == null)
        {
            try
            {
                ivjRequestUnitsLbl = new JLabel();
                ivjRequestUnitsLbl.setName("RequestUnitsLbl");
                ivjRequestUnitsLbl.setText("mS");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjRequestUnitsLbl;
    }

    /**
     * Discards whatever is passed in, so a failure while building a label or the layout does not
     * stop construction; a getter whose setup failed returns the label only as far as it got,
     * possibly null.
     */
    private void handleException(final Throwable exception)
    {
    }

    /**
     * Lays out rows 0, 1 and 2 for rate, period and latency, each holding a caption, a value and a
     * unit in columns 0, 1 and 2. Only the caption column has weightx 1.0, so any extra width goes
     * to the captions while values and units keep their preferred width. Every cell uses 4-pixel
     * insets.
     */
    private void initialize()
    {
        try
        {
            setName("RequestPerformancePanel");
            setLayout(new java.awt.GridBagLayout());
            // This 300 by 120 size is what main copies to the frame.
            setSize(300, 120);

            java.awt.GridBagConstraints constraintsRequestRateLbl = new java.awt.GridBagConstraints();
            constraintsRequestRateLbl.gridx = 0; constraintsRequestRateLbl.gridy = 0;
            constraintsRequestRateLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestRateLbl.weightx = 1.0;
            constraintsRequestRateLbl.insets = new Insets(4, 4, 4, 4);
            add(getRequestRateLbl(), constraintsRequestRateLbl);

            java.awt.GridBagConstraints constraintsRequestRateFld = new java.awt.GridBagConstraints();
            constraintsRequestRateFld.gridx = 1; constraintsRequestRateFld.gridy = 0;
            constraintsRequestRateFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestRateFld.insets = new Insets(4, 4, 4, 4);
            add(getRequestRateFld(), constraintsRequestRateFld);

            java.awt.GridBagConstraints constraintsRequestRateUnitsLbl = new java.awt.GridBagConstraints();
            constraintsRequestRateUnitsLbl.gridx = 2; constraintsRequestRateUnitsLbl.gridy = 0;
            constraintsRequestRateUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestRateUnitsLbl.insets = new Insets(4, 4, 4, 4);
            add(getRequestRateUnitsLbl(), constraintsRequestRateUnitsLbl);

            java.awt.GridBagConstraints constraintsRequestPeriodLbl = new java.awt.GridBagConstraints();
            constraintsRequestPeriodLbl.gridx = 0; constraintsRequestPeriodLbl.gridy = 1;
            constraintsRequestPeriodLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestPeriodLbl.weightx = 1.0;
            constraintsRequestPeriodLbl.insets = new Insets(4, 4, 4, 4);
            add(getRequestPeriodLbl(), constraintsRequestPeriodLbl);

            java.awt.GridBagConstraints constraintsRequestPeriodFld = new java.awt.GridBagConstraints();
            constraintsRequestPeriodFld.gridx = 1; constraintsRequestPeriodFld.gridy = 1;
            constraintsRequestPeriodFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestPeriodFld.insets = new Insets(4, 4, 4, 4);
            add(getRequestPeriodFld(), constraintsRequestPeriodFld);

            java.awt.GridBagConstraints constraintsRequestUnitsLbl = new java.awt.GridBagConstraints();
            constraintsRequestUnitsLbl.gridx = 2; constraintsRequestUnitsLbl.gridy = 1;
            constraintsRequestUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRequestUnitsLbl.insets = new Insets(4, 4, 4, 4);
            add(getRequestUnitsLbl(), constraintsRequestUnitsLbl);

            java.awt.GridBagConstraints constraintsLatencyPeriodLbl = new java.awt.GridBagConstraints();
            constraintsLatencyPeriodLbl.gridx = 0; constraintsLatencyPeriodLbl.gridy = 2;
            constraintsLatencyPeriodLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsLatencyPeriodLbl.weightx = 1.0;
            constraintsLatencyPeriodLbl.insets = new Insets(4, 4, 4, 4);
            add(getLatencyPeriodLbl(), constraintsLatencyPeriodLbl);

            java.awt.GridBagConstraints constraintsLatencyPeriodFld = new java.awt.GridBagConstraints();
            constraintsLatencyPeriodFld.gridx = 1; constraintsLatencyPeriodFld.gridy = 2;
            constraintsLatencyPeriodFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsLatencyPeriodFld.insets = new Insets(4, 4, 4, 4);
            add(getLatencyPeriodFld(), constraintsLatencyPeriodFld);

            java.awt.GridBagConstraints constraintsLatencyPeriodUnitsLbl = new java.awt.GridBagConstraints();
            constraintsLatencyPeriodUnitsLbl.gridx = 2; constraintsLatencyPeriodUnitsLbl.gridy = 2;
            constraintsLatencyPeriodUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsLatencyPeriodUnitsLbl.insets = new Insets(4, 4, 4, 4);
            add(getLatencyPeriodUnitsLbl(), constraintsLatencyPeriodUnitsLbl);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }

        // An initial delay of 0 makes the first refresh happen at once instead of after 200 ms;
        // the timer then repeats every UPDATE_PERIOD milliseconds.
        _timer.setInitialDelay(0);
        _timer.setDelay(UPDATE_PERIOD);
        _timer.start();
    }

    /**
     * Standalone viewer that puts one panel into a frame and exits the JVM when the window is
     * closed.
     */
    public static void main(final java.lang.String[] args)
    {
        try
        {
            final JFrame frame = new JFrame();
            final RequestPerformancePanel aRequestPerformancePanel = new RequestPerformancePanel();

            frame.setContentPane(aRequestPerformancePanel);
            // The frame first takes the panel's 300 by 120 size, which leaves no room for the
            // window borders.
            frame.setSize(aRequestPerformancePanel.getSize());
            /* Exit the application when the window is closed */
            frame.addWindowListener(new java.awt.event.WindowAdapter()
                                    {
                public void windowClosing(java.awt.event.WindowEvent e)
                                        {
                    System.exit(0);
                                        }
            });

            frame.show();

            // The insets are known only once the frame has been shown, so the frame is then grown
            // by them to give the panel its full 300 by 120 area.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (java.lang.Throwable exception)
        {
            // Any failure while building the window is printed rather than rethrown.
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Runs on the Swing event thread, because javax.swing.Timer delivers its events there, so the
     * labels can be set directly. The pattern "#0.0" always shows one decimal place and at least
     * one integer digit; for example, 12.34 gives "12.3" and 0.5 gives "0.5".
     */
    private void onTimer()
    {
        final NumberFormat format = new DecimalFormat("#0.0");
        getRequestRateFld().setText(format.format(ServlinkConnection.getRequestRate()));
        getRequestPeriodFld().setText(format.format(ServlinkConnection.getRequestPeriod()));
        getLatencyPeriodFld().setText(format.format(ServlinkConnection.getLatencyPeriod()));
    }
}
