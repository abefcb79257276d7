package com.valsalor.trending;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * A panel which, when added to a StripChart control, lets the user view the
 * time scale and period.
 */
public class StripChartTimePanel extends JPanel implements PropertyChangeListener {
    /**
     * These labels are created lazily by their getters and stay null until the first call.
     */
    private javax.swing.JLabel ivjPeriodLabel = null;
    private static final int INTERLABEL_SPACING = 5;
    private javax.swing.JLabel ivjPeriodField = null;
    private javax.swing.JLabel ivjScaleField = null;
    private javax.swing.JLabel ivjScaleLabel = null;

    private StripChart _stripChart;
    /**
     * _period is held in seconds and _numDivisions is never negative. Both start at 0 until a
     * chart is bound.
     */
    private double     _period = 0;
    private int        _numDivisions = 0;

    /**
     * StripChartTimePanel() - Constructor.
     */
    public StripChartTimePanel() {
        initialize();
    }

    /**
     * StripChartTimePanel() - Constructor.
     *
     * @param    layout              a java.awt.LayoutManager.
     */
    public StripChartTimePanel(LayoutManager layout) {
        super(layout);
        initialize();
    }

    /**
     * StripChartTimePanel() - Constructor.
     *
     * @param    layout              a java.awt.LayoutManager.
     * @param    isDoubleBuffered    whether to use double buffering.
     */
    public StripChartTimePanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * StripChartTimePanel() - Constructor.
     *
     * @param    isDoubleBuffered    whether to use double buffering.
     */
    public StripChartTimePanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    /**
     * This method binds to the parent strip chart by listening for property
     * change events.
     */
    public void bindProperties(StripChart stripChart){
        if (stripChart == null){
            return;
        }

        _stripChart = stripChart;

        // Seeds the period from the chart before listening, so the display is correct before the
        // first change event.
        setPeriod(stripChart.getChartPeriod());

        stripChart.addPropertyChangeListener(
            "StripChart.chartPeriod", this);

        // Goes through the grid overload, which ignores a null grid.
        bindProperties(stripChart.getGrid());
    }

    /**
     * This method binds to the given grid.
     */
    protected void bindProperties(StripChartGrid grid) {
        if (grid == null) {
            return;
        }

        setNumDivisions(grid.getXDivisions());

        grid.addPropertyChangeListener("StripChartGrid.xDivisions", this);
    }

    /**
     * dispose() - disposes StripChartTimePanel.  This method should be called
     * by the host container of us when we are to be destroyed.
     */
    public void dispose(){
        // If the panel was never bound, _stripChart is null and unbinding does nothing.
        unbindProperties(_stripChart);
    }

    /**
     * Helper method to format real numbers.
     * Rounds the value to 2 decimal places for small numbers, 1 position
     * after decimal for numbers from 10 and none for numbers from 100.
     */
    protected String formatDecimal(double number) {
        // Examples: 123.4 gives "123", 12.34 gives "12.3", 5 gives "5.00", and -250 gives "-250".
        if (number >= 100 || number <= -100) {
            return (new DecimalFormat("000")).format(number);
        }
        else if (number >= 10 || number <= -10) {
            return (new DecimalFormat("00.0")).format(number);
        }
        else {
            // An exact zero prints as "0" rather than "0.00".
            if (number == 0) {
                return "0";
            }
            else {
                return (new DecimalFormat("0.00")).format(number);
            }
        }
    }

    /**
     * This method gets the number of grid divisions being plotted along the
     * x-axis.
     *
     * @return     a int grid divisions along the x-axis.
     */
    public int getNumDivisions(){
        return _numDivisions;
    }

    /**
     * This method gets the period in seconds.
     */
    public double getPeriod(){
        return _period;
    }

    /**
     * Return the PeriodField
     */
    private javax.swing.JLabel getPeriodField() {
        // Any exception while building the label is passed to handleException, which ignores it.
        if (ivjPeriodField == null) {
            try {
                ivjPeriodField = new javax.swing.JLabel();
                ivjPeriodField.setName("PeriodField");
                ivjPeriodField.setOpaque(false);
                ivjPeriodField.setText("10 secs.");
                ivjPeriodField.setBackground(Color.white);
                // These bounds are only the starting layout. With the null layout, setBounds moves
                // the labels and resizes the fields later.
                ivjPeriodField.setBounds(211, 4, 78, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPeriodField;
    }

    /**
     * Return the PeriodLabel
     */
    private javax.swing.JLabel getPeriodLabel() {
        if (ivjPeriodLabel == null) {
            try {
                ivjPeriodLabel = new javax.swing.JLabel();
                ivjPeriodLabel.setName("PeriodLabel");
                ivjPeriodLabel.setOpaque(false);
                ivjPeriodLabel.setText("Period:");
                ivjPeriodLabel.setBackground(Color.white);
                ivjPeriodLabel.setBounds(161, 4, 45, 16);
                ivjPeriodLabel.setHorizontalAlignment(
                    javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjPeriodLabel;
    }

    /**
     * Return the ScaleField
     */
    private javax.swing.JLabel getScaleField() {
        if (ivjScaleField == null) {
            try {
                ivjScaleField = new javax.swing.JLabel();
                ivjScaleField.setName("ScaleField");
                ivjScaleField.setOpaque(false);
                ivjScaleField.setText("1 sec./div");
                ivjScaleField.setBackground(Color.white);
                ivjScaleField.setBounds(81, 4, 75, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjScaleField;
    }

    /**
     * Return the ScaleLabel
     */
    private javax.swing.JLabel getScaleLabel() {
        if (ivjScaleLabel == null) {
            try {
                ivjScaleLabel = new javax.swing.JLabel();
                ivjScaleLabel.setName("ScaleLabel");
                ivjScaleLabel.setOpaque(false);
                ivjScaleLabel.setText("Time scale:");
                ivjScaleLabel.setBackground(Color.white);
                ivjScaleLabel.setBounds(5, 4, 70, 16);
                ivjScaleLabel.setHorizontalAlignment(
                    javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjScaleLabel;
    }

    /**
     * handleException() - ignores exceptions raised while building the
     * components.
     *
     * @param    exception           a java.lang.Throwable.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * initialize() - set up the components.
     *
     */
    private void initialize() {
        try {
            setName("StripChartTimePanel");
            setPreferredSize(new Dimension(260, 24));
            setBorder(new EtchedBorder(EtchedBorder.RAISED));
            // A null layout means child positions come only from their own bounds and from
            // setBounds below.
            setLayout(null);
            setSize(345, 22);
            setMinimumSize(new Dimension(260, 24));

            add(getScaleLabel(), getScaleLabel().getName());
            add(getPeriodLabel(), getPeriodLabel().getName());
            add(getScaleField(), getScaleField().getName());
            add(getPeriodField(), getPeriodField().getName());
        } catch (java.lang.Throwable e) {
            handleException(e);
        }

        // Runs after the labels exist and replaces their placeholder text. With period 0 and no
        // divisions, the fields show "0 mS/Div" and "0 mS".
        updateScale();
        updatePeriod();
    }

    /**
     * Main method for testing.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new javax.swing.JFrame();
            StripChartTimePanel aStripChartTimePanel = new StripChartTimePanel();

            frame.setContentPane(aStripChartTimePanel);
            frame.setSize(aStripChartTimePanel.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });

            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Insets are only known once the frame is shown, so the frame is grown afterwards to
            // keep the panel's full size inside the borders.
            frame.setSize(
                frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println(
                "Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * This method is called by our parent StripChart when the horizontal
     * spacing of the grid changes.
     */
    public void onHorizontalSpacingChanged(int newNumDivisions) {
        setNumDivisions(newNumDivisions);
    }

    /**
     * Fires when a property changes in any object that we are bound to.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();

        if (prop.equals("StripChart.chartPeriod")){
            // The chart period arrives as an Integer in milliseconds. Events for any other
            // property are ignored.
            setPeriod(((Integer)evt.getNewValue()).intValue());

            return;
        }
        else if (prop.equals("StripChartGrid.xDivisions")) {
            setNumDivisions(((Integer)evt.getNewValue()).intValue());

            return;
        }
    }

    /**
     * This method sets the bounds of the panel and lays out the labels and
     * fields within it.  It makes adjustments to make sure the dimensions do
     * not go below the minimum size of the panel.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        Dimension dim = getMinimumSize();

        // Never shrinks below the minimum size of 260 by 24.
        width = Math.max(dim.width, width);
        height = Math.max(dim.height, height);

        super.setBounds(x, y, width, height);

        // And then we move and size the components within us
        int widthScaleLabel = getScaleLabel().getSize().width;
        int widthPeriodLabel = getPeriodLabel().getSize().width;
        int heightFields = getScaleField().getSize().height;
        // The two fields share what is left after both labels and five 5-pixel gaps. For example,
        // width 345 with labels of 70 and 45 gives (345 - 140) / 2 = 102 each.
        int widthFields = (width - (widthScaleLabel + widthPeriodLabel + 25))/2;
        // The vertical position is kept from the scale label's current bounds; only x and the
        // field widths change.
        int yLabelsAndFields = getScaleLabel().getLocation().y;

        int xScaleLabel = INTERLABEL_SPACING;
        int xScaleField = xScaleLabel + widthScaleLabel + INTERLABEL_SPACING;
        int xPeriodLabel = xScaleField + widthFields + INTERLABEL_SPACING;
        int xPeriodField = xPeriodLabel + widthPeriodLabel + INTERLABEL_SPACING;

        getScaleLabel().setLocation(xScaleLabel, yLabelsAndFields);
        getScaleField().setLocation(xScaleField, yLabelsAndFields);
        getPeriodLabel().setLocation(xPeriodLabel, yLabelsAndFields);
        getPeriodField().setLocation(xPeriodField, yLabelsAndFields);

        getScaleField().setSize(widthFields, heightFields);
        getPeriodField().setSize(widthFields, heightFields);
    }

    /**
     * This method sets the number of grid divisions being plotted along the
     * x-axis.
     */
    public void setNumDivisions(int newNumDivisions){
        // Negative counts clamp to 0, which updateScale treats as one division spanning the whole
        // period.
        _numDivisions = Math.max(newNumDivisions, 0);

        updateScale();
    }

    /**
     * This method sets the period in milliseconds - used by the scale when
     * redrawing itself.
     */
    public void setPeriod(int newPeriod){
        // Milliseconds to seconds; 2500 gives 2.5. Negative values clamp to 0.
        _period = Math.max(newPeriod / 1000.0, 0.0);

        updateScale();
        updatePeriod();
    }

    /**
     * This method is called to unbind the panel with the given strip chart.
     */
    public void unbindProperties(StripChart stripChart){
        if (stripChart == null){
            return;
        }

        // The stored chart is cleared before the listeners are removed, so a later dispose does
        // nothing.
        _stripChart = null;

        stripChart.removePropertyChangeListener(
            "StripChart.chartPeriod", this);

        unbindProperties(stripChart.getGrid());
    }

    /**
     * This method stops us from binding to the given grid.
     */
    protected void unbindProperties(StripChartGrid grid){
        if (grid == null) {
            return;
        }

        grid.removePropertyChangeListener(
            "StripChartGrid.xDivisions", this);
    }

    /**
     * Redraws the period counter.
     */
    protected void updatePeriod(){
        String text = null;

        // Periods under one second are shown in milliseconds; 0.25 s shows as "250 mS".
        if (_period >= 1) {
            text = formatDecimal(_period);
            text += " Sec";
        }
        else {
            text = formatDecimal(_period * 1000.0);
            text += " mS";
        }

        getPeriodField().setText(text);
    }

    /**
     * Redraws the time scale counter.
     */
    protected void updateScale() {
        double scaleValue = 0;

        // With no divisions, the whole period counts as one division. A 10 s period over 4
        // divisions shows "2.50 Sec/Div"; over 20 divisions it shows "500 mS/Div".
        if (_numDivisions <= 0) {
            scaleValue = _period;
        }
        else {
            scaleValue = _period / _numDivisions;
        }

        String text = null;

        if (scaleValue >= 1) {
            text = formatDecimal(scaleValue);
            text += " Sec/Div";
        }
        else {
            text = formatDecimal(scaleValue * 1000.0);
            text += " mS/Div";
        }

        getScaleField().setText(text);
    }
}
