/*
 * Swing property panel that edits a strip chart's period, redraw rate, background colour, sweep
 * cursor and grid, keeping each setting in a private field that sits between the controls and the
 * chart. loadProperties copies values from a StripChart into those fields and then calls
 * updateData(false), which pushes them into the controls while action handling is suppressed. User
 * edits reach the fields through actionPerformed and focusLost, which call updateData(true). That
 * save reads, clamps and stores each control value, fires a bound property change per setting, and
 * then redisplays the normalised values. onApply saves once more and writes the fields back to the
 * chart, so the chart itself changes only when onApply runs; all controls sit at fixed pixel
 * positions on a null layout.
 */
package com.valsalor.trending;

import com.valsalor.gui.ColorComboBox;
import com.valsalor.gui.SeparatorLabel;
import com.valsalor.gui.formatters.LocalFormat;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The StripChart property panel.
 */
public class StripChartPropPanel extends JPanel implements ActionListener, FocusListener
{
    /**
     * Control fields start null and are each built on the first call of their getter, so code must
     * reach them through the getter rather than the field.
     */
    private JTextField ivjChartPeriodFld = null;
    private JLabel ivjChartPeriodLbl = null;
    private JLabel ivjChartPeriodUnitsLbl = null;
    private JCheckBox ivjEnableSweepCursorBtn = null;
    private JLabel ivjSweepCursorColorLbl = null;
    private JLabel ivjUpdateRateLbl = null;
    private JLabel ivjUpdateRateUnitsLbl = null;
    /**
     * Working copies of the chart settings; these defaults hold until loadProperties finds a
     * chart, sweep cursor or grid to copy from.
     */
    private boolean _sweepCursorEnabled = true;
    private Color _sweepCursorColor = Color.red;
    /**
     * Division counts default to one; a save clamps them to 1 through 100, but counts loaded from
     * a chart are taken as given.
     */
    private int _gridXDivisions = 1;
    private int _gridYDivisions = 1;
    /**
     * Both periods are in milliseconds: the default update period of 1000 shows as one update per
     * second, and the chart period of 10000 shows as 10 in the seconds field.
     */
    private int _chartUpdatePeriod = 1000;
    private int _chartPeriod = 10000;
    private JLabel ivjGridColorLbl = null;
    private JCheckBox ivjEnableGridBtn = null;
    private JLabel ivjPeriodScaleLbl1 = null;
    private JLabel ivjNumXDivisionsLbl = null;
    private JLabel ivjNumYDivisionsLbl = null;
    private JTextField ivjNumXDivisionsFld = null;
    private JTextField ivjNumYDivisionsFld = null;
    private JLabel ivjPeriodScaleLbl2 = null;
    private JComboBox ivjUpdateRateCb = null;
    /**
     * Update-rate choices; updateData compares the selected item to these constants by reference,
     * so the combo box must hold these exact string objects.
     */
    private final static String UPDATE_1_PER_SEC = "1";
    private final static String UPDATE_2_PER_SEC = "2";
    private final static String UPDATE_4_PER_SEC = "4";
    private ColorComboBox ivjSweepCursorColorCb = null;
    private boolean _gridEnabled = true;
    private ColorComboBox ivjGridColorCb = null;
    private Color _gridColor = Color.lightGray;
    /**
     * Bound property names fired by updateData; each is this prefix plus the setting name, for
     * example StripChartPropPanel.gridXDivisions.
     */
    public final static String PROP_PREFIX = "StripChartPropPanel.";
    public final static String CHART_PERIOD_PROP = PROP_PREFIX + "chartPeriod";
    public final static String CHART_UPDATE_RATE_PROP = PROP_PREFIX + "chartUpdateRate";
    public final static String CHART_BACKGROUND_COLOR_PROP = PROP_PREFIX + "chartBackgroundColor";
    public final static String SWEEP_CURSOR_ENABLED_PROP = PROP_PREFIX + "sweepCursorEnabled";
    public final static String SWEEP_CURSOR_COLOR_PROP = PROP_PREFIX + "sweepCursorColor";
    public final static String GRID_ENABLED_PROP = PROP_PREFIX + "gridEnabled";
    public final static String GRID_X_DIVS_PROP = PROP_PREFIX + "gridXDivisions";
    public final static String GRID_Y_DIVS_PROP = PROP_PREFIX + "gridYDivisions";
    public final static String GRID_COLOR_PROP = PROP_PREFIX + "gridColor";
    public final static String VALIDATE_MSG_PROP = PROP_PREFIX + "validateMessage";
    /**
     * Chart being edited; it may be null, in which case loading keeps the current fields and
     * onApply stores nothing outside the panel.
     */
    private StripChart _stripChart;
    /**
     * Set while updateData(false) writes into the controls, because programmatic combo-box
     * selection fires ActionEvents that would otherwise start a save in the middle of the refresh.
     */
    private boolean _ignoreActions = false;
    private String _validateMessage = "";
    private SeparatorLabel ivjGridSeperator = null;
    private SeparatorLabel ivjChartSeparator = null;
    private SeparatorLabel ivjSweepCursorSeparator = null;
    /**
     * The default background matches the first entry, Window, that getChartBkgColorCb inserts.
     */
    private Color _chartBkgColor = SystemColor.window;
    private ColorComboBox ivjChartBkgColorCb = null;
    private JLabel ivjChartBkgColorLbl = null;

    /**
     * Builds the controls with default settings and no chart; loadProperties(StripChart) can
     * attach one later.
     */
    public StripChartPropPanel()
    {
        super();
        initialize();
    }

    /**
     * Stores the chart before initialize runs, since initialize calls loadProperties, which reads
     * from _stripChart.
     */
    public StripChartPropPanel(StripChart stripChart)
    {
        super();
        _stripChart = stripChart;
        initialize();
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     */
    public StripChartPropPanel(LayoutManager layout)
    {
        super(layout);
    }

    /**
     * @param layout
     *            java.awt.LayoutManager
     * @param isDoubleBuffered
     *            boolean
     */
    public StripChartPropPanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }

    /**
     * @param isDoubleBuffered
     *            boolean
     */
    public StripChartPropPanel(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
    }

    /**
     * Saves and validates the data unless actions are being ignored.
     *
     * @param event
     *            java.awt.event.ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        // Every listened control routes here; the flag drops events caused by the panel's own
        // refresh, so a save cannot recurse into updateData.
        if (!isIgnoreActions())
            updateData(true);
    }

    /**
     * Selects the whole text of a numeric field on entry, so typing replaces the value instead of
     * appending to it.
     */
    public void focusGained(FocusEvent event)
    {
        if (event.getComponent().equals(getChartPeriodFld()))
            getChartPeriodFld().selectAll();
        else if (event.getComponent().equals(getNumXDivisionsFld()))
            getNumXDivisionsFld().selectAll();
        else if (event.getComponent().equals(getNumYDivisionsFld()))
            getNumYDivisionsFld().selectAll();
    }

    /**
     * Saves on every focus loss from the period or division fields, without checking the ignore
     * flag, so a value typed without pressing Enter still gets stored and clamped.
     */
    public void focusLost(FocusEvent event)
    {
        updateData(true);
    }

    /**
     * Picks precision by magnitude: 10 or more shows no decimals, 1 up to 10 shows one, and other
     * nonzero values show two; for example 25.0 gives 25, 2.5 gives 2.5 and 0.25 gives 0.25.
     */
    protected String formatDecimal(double number)
    {
        String text;
        if (number >= 10.0 || number <= -10.0)
            text = new DecimalFormat("#0").format(number);
        else if (number >= 1.0 || number <= -1.0)
            text = new DecimalFormat("0.0").format(number);
        else if (number == 0.0)
            text = "0";
        else
            text = new DecimalFormat("0.00").format(number);
        return text;
    }

    /**
     * Unlike the other colour boxes, this one gets three system colours inserted at fixed indices;
     * updateData casts its selected item to Color, so every item must be a Color.
     */
    private ColorComboBox getChartBkgColorCb()
    {
        if (ivjChartBkgColorCb == null)
            try
            {
                ivjChartBkgColorCb = new com.valsalor.gui.ColorComboBox();
                ivjChartBkgColorCb.setName("ChartBkgColorCb");
                ivjChartBkgColorCb.setBounds(141, 100, 110, 20);
                ivjChartBkgColorCb.insertColor(0, SystemColor.window, "Window");
                ivjChartBkgColorCb.insertColor(1, SystemColor.desktop, "Desktop");
                ivjChartBkgColorCb.insertColor(2, SystemColor.control, "Control");
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjChartBkgColorCb;
    }

    private JLabel getChartBkgColorLbl()
    {
        if (ivjChartBkgColorLbl == null)
            try
            {
                ivjChartBkgColorLbl = new javax.swing.JLabel();
                ivjChartBkgColorLbl.setName("ChartBkgColorLbl");
                ivjChartBkgColorLbl.setText("Background Color:");
                // Like the other right-aligned labels, its right edge sits at x 135 (5 plus 130),
                // six pixels left of the controls that start at x 141.
                ivjChartBkgColorLbl.setBounds(5, 102, 130, 16);
                ivjChartBkgColorLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjChartBkgColorLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjChartBkgColorLbl;
    }

    protected int getChartPeriod()
    {
        return _chartPeriod;
    }

    /**
     * Built lazily like the other getters; the key listener filters typed characters down to
     * digits, grouping separators and backspace.
     */
    private JTextField getChartPeriodFld()
    {
        if (ivjChartPeriodFld == null)
        {
            try
            {
                ivjChartPeriodFld = new javax.swing.JTextField();
                ivjChartPeriodFld.setName("ChartPeriodFld");
                ivjChartPeriodFld.setBounds(141, 25, 50, 20);
                // keyHandler returns a new listener on each call, so each numeric field gets its
                // own instance.
                ivjChartPeriodFld.addKeyListener(keyHandler());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjChartPeriodFld;
    }

    private JLabel getChartPeriodLbl()
    {
        if (ivjChartPeriodLbl == null)
            try
            {
                ivjChartPeriodLbl = new javax.swing.JLabel();
                ivjChartPeriodLbl.setName("ChartPeriodLbl");
                ivjChartPeriodLbl.setText("Chart Period:");
                // The offset 45 plus width 90 again ends the label at x 135, next to the field.
                ivjChartPeriodLbl.setBounds(45, 27, 90, 16);
                ivjChartPeriodLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjChartPeriodLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjChartPeriodLbl;
    }

    private JLabel getChartPeriodUnitsLbl()
    {
        if (ivjChartPeriodUnitsLbl == null)
            try
            {
                ivjChartPeriodUnitsLbl = new javax.swing.JLabel();
                ivjChartPeriodUnitsLbl.setName("ChartPeriodUnitsLbl");
                ivjChartPeriodUnitsLbl.setText("Seconds");
                ivjChartPeriodUnitsLbl.setBounds(193, 27, 130, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjChartPeriodUnitsLbl;
    }

    private SeparatorLabel getChartSeparator()
    {
        if (ivjChartSeparator == null)
            try
            {
                ivjChartSeparator = new com.valsalor.gui.SeparatorLabel();
                ivjChartSeparator.setName("ChartSeparator");
                ivjChartSeparator.setText("Strip Chart");
                ivjChartSeparator.setLocation(5, 5);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjChartSeparator;
    }

    protected int getChartUpdatePeriod()
    {
        return _chartUpdatePeriod;
    }

    /**
     * Grid toggle; its state is read into _gridEnabled on save, and updateGridState then enables
     * or greys the grid controls to match.
     */
    private JCheckBox getEnableGridBtn()
    {
        if (ivjEnableGridBtn == null)
            try
            {
                ivjEnableGridBtn = new javax.swing.JCheckBox();
                ivjEnableGridBtn.setName("EnableGridBtn");
                ivjEnableGridBtn.setText("Show grid");
                ivjEnableGridBtn.setBounds(141, 225, 168, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjEnableGridBtn;
    }

    /**
     * Sweep cursor toggle; on save its state goes into _sweepCursorEnabled, which
     * updateSweepCursorState uses to enable the colour controls.
     */
    private JCheckBox getEnableSweepCursorBtn()
    {
        if (ivjEnableSweepCursorBtn == null)
            try
            {
                ivjEnableSweepCursorBtn = new javax.swing.JCheckBox();
                ivjEnableSweepCursorBtn.setName("EnableSweepCursorBtn");
                ivjEnableSweepCursorBtn.setText("Show sweep cursor");
                ivjEnableSweepCursorBtn.setBounds(141, 150, 168, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjEnableSweepCursorBtn;
    }

    protected Color getGridColor()
    {
        return _gridColor;
    }

    /**
     * Colour chooser for the grid; no colours are inserted here, unlike the background box.
     */
    private ColorComboBox getGridColorCb()
    {
        if (ivjGridColorCb == null)
            try
            {
                ivjGridColorCb = new com.valsalor.gui.ColorComboBox();
                ivjGridColorCb.setName("GridColorCb");
                ivjGridColorCb.setBounds(141, 250, 110, 20);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjGridColorCb;
    }

    private JLabel getGridColorLbl()
    {
        if (ivjGridColorLbl == null)
            try
            {
                ivjGridColorLbl = new javax.swing.JLabel();
                ivjGridColorLbl.setName("GridColorLbl");
                ivjGridColorLbl.setText("Grid Color:");
                ivjGridColorLbl.setBounds(5, 252, 130, 16);
                ivjGridColorLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjGridColorLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjGridColorLbl;
    }

    private SeparatorLabel getGridSeperator()
    {
        if (ivjGridSeperator == null)
            try
            {
                ivjGridSeperator = new com.valsalor.gui.SeparatorLabel();
                ivjGridSeperator.setName("GridSeperator");
                ivjGridSeperator.setText("Grid");
                ivjGridSeperator.setLocation(5, 205);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjGridSeperator;
    }

    protected int getGridXDivisions()
    {
        return _gridXDivisions;
    }

    protected int getGridYDivisions()
    {
        return _gridYDivisions;
    }

    private JTextField getNumXDivisionsFld()
    {
        if (ivjNumXDivisionsFld == null)
        {
            try
            {
                ivjNumXDivisionsFld = new javax.swing.JTextField();
                ivjNumXDivisionsFld.setName("NumXDivisionsFld");
                ivjNumXDivisionsFld.setBounds(141, 275, 50, 20);
                ivjNumXDivisionsFld.addKeyListener(keyHandler());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNumXDivisionsFld;
    }

    private JLabel getNumXDivisionsLbl()
    {
        if (ivjNumXDivisionsLbl == null)
            try
            {
                ivjNumXDivisionsLbl = new javax.swing.JLabel();
                ivjNumXDivisionsLbl.setName("NumXDivisionsLbl");
                ivjNumXDivisionsLbl.setText("Number of X Divisions:");
                ivjNumXDivisionsLbl.setBounds(5, 277, 130, 16);
                ivjNumXDivisionsLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjNumXDivisionsLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjNumXDivisionsLbl;
    }

    private JTextField getNumYDivisionsFld()
    {
        if (ivjNumYDivisionsFld == null)
        {
            try
            {
                ivjNumYDivisionsFld = new javax.swing.JTextField();
                ivjNumYDivisionsFld.setName("NumYDivisionsFld");
                ivjNumYDivisionsFld.setBounds(141, 300, 50, 20);
                ivjNumYDivisionsFld.addKeyListener(keyHandler());
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjNumYDivisionsFld;
    }

    private JLabel getNumYDivisionsLbl()
    {
        if (ivjNumYDivisionsLbl == null)
            try
            {
                ivjNumYDivisionsLbl = new javax.swing.JLabel();
                ivjNumYDivisionsLbl.setName("NumYDivisionsLbl");
                ivjNumYDivisionsLbl.setText("Number of Y Divisions:");
                ivjNumYDivisionsLbl.setBounds(5, 302, 130, 16);
                ivjNumYDivisionsLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjNumYDivisionsLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjNumYDivisionsLbl;
    }

    /**
     * Shows seconds or milliseconds per X division; updateScaleState replaces this initial text
     * during the first load.
     */
    private JLabel getPeriodScaleLbl1()
    {
        if (ivjPeriodScaleLbl1 == null)
            try
            {
                ivjPeriodScaleLbl1 = new javax.swing.JLabel();
                ivjPeriodScaleLbl1.setName("PeriodScaleLbl1");
                ivjPeriodScaleLbl1.setText("1 Sec./div.");
                ivjPeriodScaleLbl1.setBounds(142, 50, 125, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjPeriodScaleLbl1;
    }

    /**
     * Second copy of the scale text, placed beside the X divisions field so the effect of changing
     * the division count shows next to it.
     */
    private JLabel getPeriodScaleLbl2()
    {
        if (ivjPeriodScaleLbl2 == null)
            try
            {
                ivjPeriodScaleLbl2 = new javax.swing.JLabel();
                ivjPeriodScaleLbl2.setName("PeriodScaleLbl2");
                ivjPeriodScaleLbl2.setText("1 Sec./div.");
                ivjPeriodScaleLbl2.setBounds(195, 277, 125, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjPeriodScaleLbl2;
    }

    protected Color getSweepCursorColor()
    {
        return _sweepCursorColor;
    }

    private ColorComboBox getSweepCursorColorCb()
    {
        if (ivjSweepCursorColorCb == null)
            try
            {
                ivjSweepCursorColorCb = new com.valsalor.gui.ColorComboBox();
                ivjSweepCursorColorCb.setName("SweepCursorColorCb");
                ivjSweepCursorColorCb.setBounds(141, 175, 110, 20);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjSweepCursorColorCb;
    }

    private JLabel getSweepCursorColorLbl()
    {
        if (ivjSweepCursorColorLbl == null)
            try
            {
                ivjSweepCursorColorLbl = new javax.swing.JLabel();
                ivjSweepCursorColorLbl.setName("SweepCursorColorLbl");
                ivjSweepCursorColorLbl.setText("Sweep Cursor Color:");
                ivjSweepCursorColorLbl.setBounds(5, 177, 130, 16);
                ivjSweepCursorColorLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjSweepCursorColorLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjSweepCursorColorLbl;
    }

    private SeparatorLabel getSweepCursorSeparator()
    {
        if (ivjSweepCursorSeparator == null)
            try
            {
                ivjSweepCursorSeparator = new com.valsalor.gui.SeparatorLabel();
                ivjSweepCursorSeparator.setName("SweepCursorSeparator");
                ivjSweepCursorSeparator.setText("Sweep Cursor");
                ivjSweepCursorSeparator.setLocation(5, 130);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjSweepCursorSeparator;
    }

    /**
     * Items are added as the UPDATE_* constants themselves, which the reference comparisons in
     * updateData rely on.
     */
    private JComboBox getUpdateRateCb()
    {
        if (ivjUpdateRateCb == null)
            try
            {
                ivjUpdateRateCb = new JComboBox<>();
                ivjUpdateRateCb.setName("UpdateRateCb");
                ivjUpdateRateCb.setBounds(141, 75, 50, 20);
                ivjUpdateRateCb.addItem(UPDATE_1_PER_SEC);
                ivjUpdateRateCb.addItem(UPDATE_2_PER_SEC);
                ivjUpdateRateCb.addItem(UPDATE_4_PER_SEC);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjUpdateRateCb;
    }

    private JLabel getUpdateRateLbl()
    {
        if (ivjUpdateRateLbl == null)
            try
            {
                ivjUpdateRateLbl = new javax.swing.JLabel();
                ivjUpdateRateLbl.setName("UpdateRateLbl");
                ivjUpdateRateLbl.setText("Draw Update Rate:");
                // The left offset 24 plus width 111 ends this label at x 135 like the others.
                ivjUpdateRateLbl.setBounds(24, 77, 111, 16);
                ivjUpdateRateLbl.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjUpdateRateLbl.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjUpdateRateLbl;
    }

    private JLabel getUpdateRateUnitsLbl()
    {
        if (ivjUpdateRateUnitsLbl == null)
            try
            {
                ivjUpdateRateUnitsLbl = new javax.swing.JLabel();
                ivjUpdateRateUnitsLbl.setName("UpdateRateUnitsLbl");
                ivjUpdateRateUnitsLbl.setText("Updates per second");
                ivjUpdateRateUnitsLbl.setBounds(193, 77, 130, 16);
            }
            catch (java.lang.Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        return ivjUpdateRateUnitsLbl;
    }

    /**
     * Empty after each save, since updateData(true) clears it first and nothing in this class sets
     * any other text.
     */
    protected String getValidateMessage()
    {
        return _validateMessage;
    }

    /**
     * Called whenever the part throws an exception.
     *
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(Throwable exception)
    {
    }

    /**
     * Builds the layout and connects the listeners.
     */
    private void initialize()
    {
        try
        {
            // Sets a fixed 330 by 330 size with a null layout, so every child relies on the bounds
            // or location set in its getter.
            setName("StripChartPropPanel");
            setPreferredSize(new java.awt.Dimension(330, 330));
            setLayout(null);
            setSize(330, 330);

            // Each getter builds its control on first use; the component name doubles as the add
            // constraint.
            add(getChartPeriodLbl(), getChartPeriodLbl().getName());
            add(getChartPeriodFld(), getChartPeriodFld().getName());
            add(getNumXDivisionsLbl(), getNumXDivisionsLbl().getName());
            add(getNumXDivisionsFld(), getNumXDivisionsFld().getName());
            add(getNumYDivisionsLbl(), getNumYDivisionsLbl().getName());
            add(getNumYDivisionsFld(), getNumYDivisionsFld().getName());
            add(getChartPeriodUnitsLbl(), getChartPeriodUnitsLbl().getName());
            add(getEnableSweepCursorBtn(), getEnableSweepCursorBtn().getName());
            add(getSweepCursorColorCb(), getSweepCursorColorCb().getName());
            add(getSweepCursorColorLbl(), getSweepCursorColorLbl().getName());
            add(getUpdateRateLbl(), getUpdateRateLbl().getName());
            add(getUpdateRateCb(), getUpdateRateCb().getName());
            add(getUpdateRateUnitsLbl(), getUpdateRateUnitsLbl().getName());
            add(getGridColorLbl(), getGridColorLbl().getName());
            add(getGridColorCb(), getGridColorCb().getName());
            add(getEnableGridBtn(), getEnableGridBtn().getName());
            add(getPeriodScaleLbl1(), getPeriodScaleLbl1().getName());
            add(getPeriodScaleLbl2(), getPeriodScaleLbl2().getName());
            add(getGridSeperator(), getGridSeperator().getName());
            add(getSweepCursorSeparator(), getSweepCursorSeparator().getName());
            add(getChartSeparator(), getChartSeparator().getName());
            add(getChartBkgColorLbl(), getChartBkgColorLbl().getName());
            add(getChartBkgColorCb(), getChartBkgColorCb().getName());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
        // Loads before any listener is attached, so the first fill of the controls cannot trigger
        // a save even apart from the ignore flag.
        loadProperties();
        // The three text fields listen for both Enter and focus loss; the combo boxes and check
        // boxes save on every action.
        getChartPeriodFld().addActionListener(this);
        getChartPeriodFld().addFocusListener(this);
        getUpdateRateCb().addActionListener(this);
        getChartBkgColorCb().addActionListener(this);
        getEnableSweepCursorBtn().addActionListener(this);
        getSweepCursorColorCb().addActionListener(this);
        getEnableGridBtn().addActionListener(this);
        getGridColorCb().addActionListener(this);
        getNumXDivisionsFld().addActionListener(this);
        getNumXDivisionsFld().addFocusListener(this);
        getNumYDivisionsFld().addActionListener(this);
        getNumYDivisionsFld().addFocusListener(this);
    }

    protected boolean isGridEnabled()
    {
        return _gridEnabled;
    }

    protected boolean isIgnoreActions()
    {
        return _ignoreActions;
    }

    protected boolean isSweepCursorEnabled()
    {
        return _sweepCursorEnabled;
    }

    /**
     * Accepts digits, the locale's grouping separator and backspace.
     */
    private static boolean isValidChar(int character)
    {
        // Symbols are read on each call, so the grouping separator follows the current default
        // locale; the decimal separator and minus sign are not accepted, so typed values stay
        // whole and non-negative.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // Character 8 is backspace; a rejected character is consumed and never reaches the field.
        if (character >= '0' && character <= '9' || character == symbols.getGroupingSeparator() || character == 8)
            return true;
        return false;
    }

    /**
     * Returns a fresh key listener that filters each typed character through isValidChar.
     */
    private KeyListener keyHandler()
    {
        return new java.awt.event.KeyAdapter()
        {
            public void keyTyped(java.awt.event.KeyEvent event)
            {
                if (!isValidChar(event.getKeyChar()))
                    event.consume();
                // Fires CHART_PERIOD_PROP with the fixed values 1 and 0 on every keystroke in any
                // of the three fields, so listeners hear of each edit even though no stored value
                // changes here.
                firePropertyChange(CHART_PERIOD_PROP, 1, 0);
            }
        };
    }

    protected void loadProperties()
    {

        // Without a chart, the current fields stay as they are and are only redisplayed.
        if (_stripChart != null)
        {
            _chartPeriod = _stripChart.getChartPeriod();
            _chartUpdatePeriod = _stripChart.getUpdatePeriod();
            _chartBkgColor = _stripChart.getBackground();
            // A null sweep cursor or grid leaves the matching fields at their previous values
            // instead of resetting them.
            StripChartSweepCursor sweepCursor = _stripChart.getSweepCursor();
            if (sweepCursor != null)
            {
                _sweepCursorEnabled = sweepCursor.isEnabled();
                _sweepCursorColor = sweepCursor.getColor();
            }
            StripChartGrid grid = _stripChart.getGrid();
            if (grid != null)
            {
                _gridEnabled = grid.isEnabled();
                _gridColor = grid.getColor();
                _gridXDivisions = grid.getXDivisions();
                _gridYDivisions = grid.getYDivisions();
            }
        }
        // Pushes the loaded values into the controls and refreshes enabled states and scale
        // labels.
        updateData(false);
    }

    /**
     * Replaces the edited chart and reloads from it; later onApply calls write to this chart.
     */
    public void loadProperties(StripChart stripChart)
    {
        _stripChart = stripChart;
        loadProperties();
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        // Shows the panel alone in a frame with no chart attached, so it runs on the default
        // settings.
        try
        {
            JFrame frame = new JFrame();
            StripChartPropPanel aStripChartPropPanel;
            aStripChartPropPanel = new StripChartPropPanel();
            frame.setContentPane(aStripChartPropPanel);
            frame.setSize(aStripChartPropPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e)
                {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its insets only after it is shown, since AWT reports real insets
            // once the frame is displayable, so the content area ends up at the panel's 330 by
            // 330.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Saves the controls first, so edits not yet committed by Enter or focus loss are included,
     * then writes every field to the chart.
     */
    public void onApply()
    {
        updateData(true);
        if (_stripChart == null)
            return;
        _stripChart.setChartPeriod(_chartPeriod);
        _stripChart.setUpdatePeriod(_chartUpdatePeriod);
        _stripChart.setBackground(_chartBkgColor);
        // The sweep cursor and grid are updated only when the chart supplies them; a null one is
        // skipped.
        StripChartSweepCursor sweepCursor = _stripChart.getSweepCursor();
        if (sweepCursor != null)
        {
            sweepCursor.setEnabled(_sweepCursorEnabled);
            sweepCursor.setColor(_sweepCursorColor);
        }
        StripChartGrid grid = _stripChart.getGrid();
        if (grid != null)
        {
            grid.setEnabled(_gridEnabled);
            grid.setColor(_gridColor);
            grid.setXDivisions(_gridXDivisions);
            grid.setYDivisions(_gridYDivisions);
        }
    }

    private void setChartPeriod(int new_chartPeriod)
    {
        _chartPeriod = new_chartPeriod;
    }

    private void setChartUpdatePeriod(int new_chartUpdatePeriod)
    {
        _chartUpdatePeriod = new_chartUpdatePeriod;
    }

    private void setGridColor(Color new_gridColor)
    {
        _gridColor = new_gridColor;
    }

    private void setGridEnabled(boolean new_gridEnabled)
    {
        _gridEnabled = new_gridEnabled;
    }

    private void setGridXDivisions(int new_gridXDivisions)
    {
        _gridXDivisions = new_gridXDivisions;
    }

    private void setGridYDivisions(int new_gridYDivisions)
    {
        _gridYDivisions = new_gridYDivisions;
    }

    /**
     * Raised and cleared by updateData(false); while set, actionPerformed ignores every control
     * event.
     */
    protected void setIgnoreActions(boolean new_ignoreActions)
    {
        _ignoreActions = new_ignoreActions;
    }

    private void setSweepCursorColor(Color new_sweepCursorColor)
    {
        _sweepCursorColor = new_sweepCursorColor;
    }

    private void setSweepCursorEnabled(boolean new_sweepCursorEnabled)
    {
        _sweepCursorEnabled = new_sweepCursorEnabled;
    }

    /**
     * Fires only when the message text changes, since firePropertyChange skips equal old and new
     * values.
     */
    private void setValidateMessage(String newValidateMessage)
    {
        String oldValidateMessage = _validateMessage;
        _validateMessage = newValidateMessage;
        firePropertyChange(VALIDATE_MSG_PROP, oldValidateMessage, newValidateMessage);
    }

    /**
     * Loads or saves the data
     */
    protected void updateData(boolean saveAndValidate)
    {
        Color selectedChartBkgColor;

        // Load branch: writes the fields into the controls. The ignore flag is raised first
        // because combo-box setSelectedItem fires ActionEvents that would call updateData(true)
        // and overwrite fields in the middle of the refresh.
        if (!saveAndValidate)
        {
            setIgnoreActions(true);
            // Enabled states and scale labels are computed from the fields alone, so it does not
            // matter that the controls are filled afterwards.
            updateScaleState();
            updateSweepCursorState();
            updateGridState();
            // The period is stored in milliseconds but shown in whole seconds, so 10000 shows as
            // 10, and 10500 would also show as 10.
            getChartPeriodFld().setText(Integer.toString(_chartPeriod / 1000));
            // Maps 500 ms to 2 per second and 1000 ms to 1; every other period, including 250,
            // shows as 4, so an unlisted period such as 2000 becomes 250 on the next save.
            switch (_chartUpdatePeriod)
            {
            case 500:
                getUpdateRateCb().setSelectedItem(UPDATE_2_PER_SEC);
                break;
            case 1000:
                getUpdateRateCb().setSelectedItem(UPDATE_1_PER_SEC);
                break;
            default:
                getUpdateRateCb().setSelectedItem(UPDATE_4_PER_SEC);
                break;
            }
            // Reselects the background only when nothing is selected or the colour differs.
            selectedChartBkgColor = (Color) getChartBkgColorCb().getSelectedItem();
            if (selectedChartBkgColor == null || !_chartBkgColor.equals(selectedChartBkgColor))
                getChartBkgColorCb().setSelectedItem(_chartBkgColor);
            getEnableSweepCursorBtn().setSelected(_sweepCursorEnabled);
            if (!_sweepCursorColor.equals(getSweepCursorColorCb().getSelectedItem()))
                getSweepCursorColorCb().setSelectedItem(_sweepCursorColor);
            getEnableGridBtn().setSelected(_gridEnabled);
            // The pattern has no grouping, so a count such as 1500 loaded from a chart shows as
            // 1500 with no separator.
            getNumXDivisionsFld().setText(new DecimalFormat("#0;-#").format(_gridXDivisions));
            getNumYDivisionsFld().setText(new DecimalFormat("#0;-#").format(_gridYDivisions));
            if (!_gridColor.equals(getGridColorCb().getSelectedItem()))
                getGridColorCb().setSelectedItem(_gridColor);
            // Cleared last, so only user actions reach the save branch.
            setIgnoreActions(false);
        }
        else
        { // Save and validate the data
            // Clears the validation message at the start of each save.
            setValidateMessage("");

            int newChartPeriod;
            try
            {
                // DecimalFormat.parse reads from the start of the text in the default locale,
                // accepting grouping separators and ignoring trailing characters; whole seconds
                // are scaled to milliseconds, so 25 gives 25000.
                newChartPeriod = new DecimalFormat().parse(getChartPeriodFld().getText()).intValue() * 1000;
            }
            catch (java.text.ParseException e)
            {
                // Unparseable text, such as an empty field, keeps the previous period.
                newChartPeriod = _chartPeriod;
            }
            // Floors the period at one second: 0, 1 or a negative value all become 1000 ms.
            if (newChartPeriod <= 1000)
                newChartPeriod = 1000;
            int oldChartPeriod = _chartPeriod;
            _chartPeriod = newChartPeriod;
            // Each firePropertyChange in this branch reports an event only when the old and new
            // values differ.
            firePropertyChange(CHART_PERIOD_PROP, oldChartPeriod, newChartPeriod);
            int oldChartUpdateRate = _chartUpdatePeriod;
            String selItem = (String) getUpdateRateCb().getSelectedItem();
            // The reference comparison matches because the combo holds the constant string objects
            // themselves; anything else falls through to 250 ms.
            if (selItem == UPDATE_1_PER_SEC)
                _chartUpdatePeriod = 1000;
            else if (selItem == UPDATE_2_PER_SEC)
                _chartUpdatePeriod = 500;
            else
                _chartUpdatePeriod = 250;
            firePropertyChange(CHART_UPDATE_RATE_PROP, oldChartUpdateRate, _chartUpdatePeriod);
            Color oldChartBkgColor = _chartBkgColor;
            // The cast requires every background item to be a Color.
            _chartBkgColor = (Color) getChartBkgColorCb().getSelectedItem();
            firePropertyChange(CHART_BACKGROUND_COLOR_PROP, oldChartBkgColor, _chartBkgColor);
            boolean oldSweepCursorEnabled = _sweepCursorEnabled;
            _sweepCursorEnabled = getEnableSweepCursorBtn().isSelected();
            firePropertyChange(SWEEP_CURSOR_ENABLED_PROP, oldSweepCursorEnabled, _sweepCursorEnabled);
            Color oldSweepCursorColor = _sweepCursorColor;
            _sweepCursorColor = (Color) getSweepCursorColorCb().getSelectedItem();
            firePropertyChange(SWEEP_CURSOR_COLOR_PROP, oldSweepCursorColor, _sweepCursorColor);
            boolean oldGridEnabled = _gridEnabled;
            _gridEnabled = getEnableGridBtn().isSelected();
            firePropertyChange(GRID_ENABLED_PROP, oldGridEnabled, _gridEnabled);
            try
            {
                // Parses with LocalFormat; if that fails, the catch skips the rest of this block,
                // which leaves the previous count and fires nothing.
                int newGridXDivisions = LocalFormat.parse(getNumXDivisionsFld().getText()).intValue();
                // Clamps to 1 through 100, so 0 becomes 1 and 250 becomes 100.
                if (newGridXDivisions <= 0)
                    newGridXDivisions = 1;
                if (newGridXDivisions > 100)
                    newGridXDivisions = 100;
                int oldGridXDivisions = _gridXDivisions;
                _gridXDivisions = newGridXDivisions;
                firePropertyChange(GRID_X_DIVS_PROP, oldGridXDivisions, _gridXDivisions);
            }
            catch (java.text.ParseException e)
            {
            }
            try
            {
                // Same parsing and 1 to 100 clamp as the X count; a parse failure keeps the old Y
                // count.
                int newGridYDivisions = LocalFormat.parse(getNumYDivisionsFld().getText()).intValue();
                if (newGridYDivisions <= 0)
                    newGridYDivisions = 1;
                if (newGridYDivisions > 100)
                    newGridYDivisions = 100;
                int oldGridYDivisions = _gridYDivisions;
                _gridYDivisions = newGridYDivisions;
                firePropertyChange(GRID_Y_DIVS_PROP, oldGridYDivisions, _gridYDivisions);
            }
            catch (java.text.ParseException e)
            {
            }
            // The load branch then runs again to redisplay the clamped values, so a typed period
            // of 0 reappears as 1 and an X count of 250 as 100.
            Color oldGridColor = _gridColor;
            _gridColor = (Color) getGridColorCb().getSelectedItem();
            firePropertyChange(GRID_COLOR_PROP, oldGridColor, _gridColor);
            // Refresh display
            updateData(false);
        }
    }

    /**
     * Enables the grid colour and division controls only while the grid is on, and hides both
     * scale labels when it is off. It reads _gridEnabled rather than the check box, so it reflects
     * the last saved or loaded state.
     */
    protected void updateGridState()
    {
        boolean enabled = _gridEnabled;
        getGridColorLbl().setEnabled(enabled);
        getGridColorCb().setEnabled(enabled);
        getNumXDivisionsLbl().setEnabled(enabled);
        getNumXDivisionsFld().setEnabled(enabled);
        getNumYDivisionsLbl().setEnabled(enabled);
        getNumYDivisionsFld().setEnabled(enabled);
        getPeriodScaleLbl1().setVisible(enabled);
        getPeriodScaleLbl2().setVisible(enabled);
    }

    /**
     * Computes seconds per X division as the period divided by the divisions times 1000; a
     * non-positive count is treated as one division, so the label never shows an infinite value.
     */
    protected void updateScaleState()
    {
        double scaleValue;
        if (_gridXDivisions <= 0)
            scaleValue = (double) _chartPeriod / 1000.0;
        else
            scaleValue = (double) _chartPeriod / (_gridXDivisions * 1000.0);
        String text;
        // One second or more shows in seconds, smaller values in milliseconds: 10000 ms over 4
        // divisions gives 2.5 Sec/Div, and 1000 ms over 100 divisions gives 0.01 s, shown as 10
        // mS/Div.
        if (scaleValue >= 1.0)
        {
            text = formatDecimal(scaleValue);
            text = text + " Sec/Div";
        }
        else
        {
            text = formatDecimal(scaleValue * 1000.0);
            text = text + " mS/Div";
        }
        // Both labels get identical text.
        getPeriodScaleLbl1().setText(text);
        getPeriodScaleLbl2().setText(text);
    }

    /**
     * Greys the sweep cursor colour label and box while the cursor is off; the check box itself
     * stays enabled so it can be turned back on.
     */
    protected void updateSweepCursorState()
    {
        boolean enabled = _sweepCursorEnabled;
        getSweepCursorColorLbl().setEnabled(enabled);
        getSweepCursorColorCb().setEnabled(enabled);
    }
}
