/*
 * Shows a small Swing panel that reports live timing figures for a StripChart: an update rate and
 * period for one chosen pen, and a paint rate and period for the chart itself. A caller hands a
 * chart to bindProperties, which fills the pen combo box from the chart's pens and registers for
 * the chart's "StripChart.pens" property so the list is rebuilt when that property fires. A Swing
 * Timer started in initialize ticks every UPDATE_PERIOD milliseconds, and onTimer copies the
 * current figures from the selected pen and the bound chart into the value labels through
 * formatDecimal. The child components are built lazily by their getters on first call, and dispose
 * stops the timer and drops the chart listener.
 */
package com.valsalor.trending;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Listens as an ActionListener for timer ticks and pen combo events, and as a
 * PropertyChangeListener for the chart's pen list.
 */
public class StripChartDebugPanel extends JPanel implements ActionListener, PropertyChangeListener
{
  /**
   * Child components, each created on the first call of its getter; the Fld labels hold formatted
   * numbers, and the other labels hold captions and units.
   */
  private JLabel ivjChartPaintPeriodFld = null;
  private JLabel ivjChartPaintPeriodLbl = null;
  private JLabel ivjChartPaintPeriodUnitsLbl = null;
  private JLabel ivjChartPaintRateFld = null;
  private JLabel ivjChartPaintRateLbl = null;
  private JLabel ivjChartPaintRateUnitsLbl = null;
  private JPanel ivjChartPanel = null;
  private JComboBox ivjPenCb = null;
  private JPanel ivjPenPanel = null;
  private JLabel ivjPenUpdatePeriodFld = null;
  private JLabel ivjPenUpdatePeriodLbl = null;
  private JLabel ivjPenUpdatePeriodUnitsLbl = null;
  private JLabel ivjPenUpdateRateFld = null;
  private JLabel ivjPenUpdateRateLbl = null;
  private JLabel ivjPenUpdateRateUnitsLbl = null;

  /**
   * Chart given to bindProperties. Until then it is null, so onTimer skips the chart figures and
   * dispose removes no listener.
   */
  private StripChart _chart;
  
  /**
   * Last values written to the four value labels, kept alongside their formatted text.
   */
  private double _penUpdateRate = 0.0;
  private double _penUpdatePeriod = 0.0;
  private double _chartPaintPeriod = 0.0;
  private double _chartPaintRate = 0.0;
  
  /**
   * Timer interval in milliseconds, read both when _timer is built and again in initialize.
   */
  private static int UPDATE_PERIOD = 200;
  
  /**
   * Built in a field initializer with this panel as its listener, so every tick arrives in
   * actionPerformed on the Swing event thread; it only starts running in initialize.
   */
  private final Timer _timer = new Timer(UPDATE_PERIOD, this);

/**
 * Only this constructor calls initialize, so only it lays out the pen and chart panels and starts
 * the timer.
 */
public StripChartDebugPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public StripChartDebugPanel(LayoutManager layout) {
	// Passes the layout straight to JPanel; initialize is not called here, so the panel has no
	// children and the timer stays stopped.
	super(layout);
}
/**
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public StripChartDebugPanel(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * @param isDoubleBuffered boolean
 */
public StripChartDebugPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}  
  
  /**
   * Dispatches by event source: timer ticks refresh the figures, and an event whose source is the
   * pen combo box switches the shown pen. Any other source is ignored.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == _timer)
    {
      onTimer();
      return;
    }
    
    if (e.getSource() == this.getPenCb())
    {
      onSelectPen();
      return;
    }    
  }  
  
  /**
   * Binds the panel to one chart; a null chart is ignored and leaves any earlier binding in place.
   * The pen list is filled before the listener is added, so later changes arrive through
   * propertyChange.
   */
  public void bindProperties(StripChart chart)
  {
    if (chart == null)
      return;
    
    _chart = chart;
    
    // Populate the pen list
    setPens(chart.getPens());
    
    // Listen for changes in chart pen list
    chart.addPropertyChangeListener("StripChart.pens", this);
  }
  
  protected void bindProperties(final StripChartPen pen)
  {
    if (pen == null)
      return;
    
  }  
  
  /**
   * Call when the panel is no longer needed, because a running Swing Timer keeps firing into
   * actionPerformed until it is stopped. Unbinding a null chart does nothing.
   */
  public void dispose()
  {
    _timer.stop();
    
    unbindProperties(_chart);
  }
  
  /**
   * Picks the number of decimals from the magnitude so the text stays short: 123.456 gives "123",
   * 12.34 gives "12.3", 1.234 gives "1.23" and 0.456 gives "0.46". Exact zero is written as "0"
   * rather than "0.00"; other values below 1 in magnitude keep two decimals.
   */
  protected String formatDecimal(double number)
  {
    String text;
    if ((number >= 100.0) || (number <= -100.0))
      text = new DecimalFormat("#0").format(number);
    else if ((number >= 10.0) || (number <= -10.0))
      text = new DecimalFormat("#0.0").format(number);
    else if ((number >= 1.0) || (number <= -1.0))
      text = new DecimalFormat("#0.00").format(number);
    else if (number == 0.0)
      text = "0";
    else
      text = new DecimalFormat("#0.00").format(number);
    return text;
  }

/**
 * Return the ChartPaintPeriodFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintPeriodFld() {
	// Lazy getter: the label is made once and shown right-aligned, since alignment 4 is
	// SwingConstants.RIGHT, with a minimum size. It keeps its initial text until a refresh writes
	// a formatted value.
	if (ivjChartPaintPeriodFld == null) {
		try {
			ivjChartPaintPeriodFld = new javax.swing.JLabel();
			ivjChartPaintPeriodFld.setName("ChartPaintPeriodFld");
			ivjChartPaintPeriodFld.setText("8888.8");
			ivjChartPaintPeriodFld.setMinimumSize(new java.awt.Dimension(45, 16));
			ivjChartPaintPeriodFld.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintPeriodFld;
}
/**
 * Return the ChartPaintPeriodLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintPeriodLbl() {
	if (ivjChartPaintPeriodLbl == null) {
		try {
			ivjChartPaintPeriodLbl = new javax.swing.JLabel();
			ivjChartPaintPeriodLbl.setName("ChartPaintPeriodLbl");
			ivjChartPaintPeriodLbl.setText("Paint Period:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintPeriodLbl;
}
/**
 * Return the ChartPaintPeriodUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintPeriodUnitsLbl() {
	if (ivjChartPaintPeriodUnitsLbl == null) {
		try {
			ivjChartPaintPeriodUnitsLbl = new javax.swing.JLabel();
			ivjChartPaintPeriodUnitsLbl.setName("ChartPaintPeriodUnitsLbl");
			ivjChartPaintPeriodUnitsLbl.setText("mS");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintPeriodUnitsLbl;
}
/**
 * Return the ChartPaintRateFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintRateFld() {
	// Built like the period field; its initial text stays until onTimer runs with a bound chart.
	if (ivjChartPaintRateFld == null) {
		try {
			ivjChartPaintRateFld = new javax.swing.JLabel();
			ivjChartPaintRateFld.setName("ChartPaintRateFld");
			ivjChartPaintRateFld.setText("888.8");
			ivjChartPaintRateFld.setMinimumSize(new java.awt.Dimension(45, 16));
			ivjChartPaintRateFld.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintRateFld;
}
/**
 * Return the ChartPaintRateLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintRateLbl() {
	if (ivjChartPaintRateLbl == null) {
		try {
			ivjChartPaintRateLbl = new javax.swing.JLabel();
			ivjChartPaintRateLbl.setName("ChartPaintRateLbl");
			ivjChartPaintRateLbl.setText("Paint Rate:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintRateLbl;
}
/**
 * Return the ChartPaintRateUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getChartPaintRateUnitsLbl() {
	if (ivjChartPaintRateUnitsLbl == null) {
		try {
			ivjChartPaintRateUnitsLbl = new javax.swing.JLabel();
			ivjChartPaintRateUnitsLbl.setName("ChartPaintRateUnitsLbl");
			ivjChartPaintRateUnitsLbl.setText("/ Sec.");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPaintRateUnitsLbl;
}
/**
 * Return the ChartPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getChartPanel() {
	if (ivjChartPanel == null) {
		try {
			// The field is assigned before the children are added, so the getChartPanel() calls
			// below return this same panel instead of building another.
			ivjChartPanel = new javax.swing.JPanel();
			ivjChartPanel.setName("ChartPanel");
			ivjChartPanel.setBorder(new javax.swing.border.TitledBorder("Chart"));
			ivjChartPanel.setLayout(new java.awt.GridBagLayout());

			// Three columns per row: the caption in column 0 takes all spare width through weightx
			// 1.0, the value sits in column 1 and the units in column 2. Row 0 holds the rate and
			// row 1 the period.
			java.awt.GridBagConstraints constraintsChartPaintRateLbl = new java.awt.GridBagConstraints();
			constraintsChartPaintRateLbl.gridx = 0; constraintsChartPaintRateLbl.gridy = 0;
			constraintsChartPaintRateLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintRateLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsChartPaintRateLbl.weightx = 1.0;
			constraintsChartPaintRateLbl.insets = new java.awt.Insets(2, 4, 2, 2);
			getChartPanel().add(getChartPaintRateLbl(), constraintsChartPaintRateLbl);

			java.awt.GridBagConstraints constraintsChartPaintRateFld = new java.awt.GridBagConstraints();
			constraintsChartPaintRateFld.gridx = 1; constraintsChartPaintRateFld.gridy = 0;
			constraintsChartPaintRateFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintRateFld.anchor = java.awt.GridBagConstraints.EAST;
			constraintsChartPaintRateFld.insets = new java.awt.Insets(2, 2, 2, 2);
			getChartPanel().add(getChartPaintRateFld(), constraintsChartPaintRateFld);

			java.awt.GridBagConstraints constraintsChartPaintRateUnitsLbl = new java.awt.GridBagConstraints();
			constraintsChartPaintRateUnitsLbl.gridx = 2; constraintsChartPaintRateUnitsLbl.gridy = 0;
			constraintsChartPaintRateUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintRateUnitsLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsChartPaintRateUnitsLbl.insets = new java.awt.Insets(2, 2, 2, 4);
			getChartPanel().add(getChartPaintRateUnitsLbl(), constraintsChartPaintRateUnitsLbl);

			java.awt.GridBagConstraints constraintsChartPaintPeriodLbl = new java.awt.GridBagConstraints();
			constraintsChartPaintPeriodLbl.gridx = 0; constraintsChartPaintPeriodLbl.gridy = 1;
			constraintsChartPaintPeriodLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintPeriodLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsChartPaintPeriodLbl.weightx = 1.0;
			constraintsChartPaintPeriodLbl.insets = new java.awt.Insets(2, 4, 2, 2);
			getChartPanel().add(getChartPaintPeriodLbl(), constraintsChartPaintPeriodLbl);

			java.awt.GridBagConstraints constraintsChartPaintPeriodFld = new java.awt.GridBagConstraints();
			constraintsChartPaintPeriodFld.gridx = 1; constraintsChartPaintPeriodFld.gridy = 1;
			constraintsChartPaintPeriodFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintPeriodFld.anchor = java.awt.GridBagConstraints.EAST;
			constraintsChartPaintPeriodFld.insets = new java.awt.Insets(2, 2, 2, 2);
			getChartPanel().add(getChartPaintPeriodFld(), constraintsChartPaintPeriodFld);

			java.awt.GridBagConstraints constraintsChartPaintPeriodUnitsLbl = new java.awt.GridBagConstraints();
			constraintsChartPaintPeriodUnitsLbl.gridx = 2; constraintsChartPaintPeriodUnitsLbl.gridy = 1;
			constraintsChartPaintPeriodUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsChartPaintPeriodUnitsLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsChartPaintPeriodUnitsLbl.insets = new java.awt.Insets(2, 2, 2, 4);
			getChartPanel().add(getChartPaintPeriodUnitsLbl(), constraintsChartPaintPeriodUnitsLbl);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChartPanel;
}

/**
 * Returns the pen selected in the combo box, or null when the list is empty. The cast relies on
 * only StripChartPen items being added, as setPens does.
 */
public StripChartPen getPen()
{
  return (StripChartPen)getPenCb().getSelectedItem();
}
/**
 * Return the PenCb property value.
 * @return javax.swing.JComboBox
 */
private JComboBox getPenCb() {
	// Items come only from setPens, which clears and refills the list.
	if (ivjPenCb == null) {
		try {
			ivjPenCb = new javax.swing.JComboBox();
			ivjPenCb.setName("PenCb");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenCb;
}
/**
 * Return the PenPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getPenPanel() {
	if (ivjPenPanel == null) {
		try {
			// As in getChartPanel, the field is set before the children are added, so the nested
			// getPenPanel() calls return this panel.
			ivjPenPanel = new javax.swing.JPanel();
			ivjPenPanel.setName("PenPanel");
			ivjPenPanel.setBorder(new javax.swing.border.TitledBorder("Pen"));
			ivjPenPanel.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsPenUpdateRateLbl = new java.awt.GridBagConstraints();
			constraintsPenUpdateRateLbl.gridx = 0; constraintsPenUpdateRateLbl.gridy = 0;
			constraintsPenUpdateRateLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdateRateLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPenUpdateRateLbl.weightx = 1.0;
			constraintsPenUpdateRateLbl.insets = new java.awt.Insets(2, 4, 2, 2);
			getPenPanel().add(getPenUpdateRateLbl(), constraintsPenUpdateRateLbl);

			java.awt.GridBagConstraints constraintsPenUpdateRateFld = new java.awt.GridBagConstraints();
			constraintsPenUpdateRateFld.gridx = 1; constraintsPenUpdateRateFld.gridy = 0;
			constraintsPenUpdateRateFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdateRateFld.anchor = java.awt.GridBagConstraints.EAST;
			constraintsPenUpdateRateFld.insets = new java.awt.Insets(2, 2, 2, 2);
			getPenPanel().add(getPenUpdateRateFld(), constraintsPenUpdateRateFld);

			java.awt.GridBagConstraints constraintsPenUpdateRateUnitsLbl = new java.awt.GridBagConstraints();
			constraintsPenUpdateRateUnitsLbl.gridx = 2; constraintsPenUpdateRateUnitsLbl.gridy = 0;
			constraintsPenUpdateRateUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdateRateUnitsLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPenUpdateRateUnitsLbl.insets = new java.awt.Insets(2, 2, 2, 4);
			getPenPanel().add(getPenUpdateRateUnitsLbl(), constraintsPenUpdateRateUnitsLbl);

			java.awt.GridBagConstraints constraintsPenUpdatePeriodLbl = new java.awt.GridBagConstraints();
			constraintsPenUpdatePeriodLbl.gridx = 0; constraintsPenUpdatePeriodLbl.gridy = 1;
			constraintsPenUpdatePeriodLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdatePeriodLbl.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPenUpdatePeriodLbl.weightx = 1.0;
			constraintsPenUpdatePeriodLbl.insets = new java.awt.Insets(2, 4, 2, 2);
			getPenPanel().add(getPenUpdatePeriodLbl(), constraintsPenUpdatePeriodLbl);

			java.awt.GridBagConstraints constraintsPenUpdatePeriodFld = new java.awt.GridBagConstraints();
			constraintsPenUpdatePeriodFld.gridx = 1; constraintsPenUpdatePeriodFld.gridy = 1;
			constraintsPenUpdatePeriodFld.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdatePeriodFld.anchor = java.awt.GridBagConstraints.EAST;
			constraintsPenUpdatePeriodFld.insets = new java.awt.Insets(2, 2, 2, 2);
			getPenPanel().add(getPenUpdatePeriodFld(), constraintsPenUpdatePeriodFld);

			java.awt.GridBagConstraints constraintsPenUpdatePeriodUnitsLbl = new java.awt.GridBagConstraints();
			constraintsPenUpdatePeriodUnitsLbl.gridx = 2; constraintsPenUpdatePeriodUnitsLbl.gridy = 1;
			constraintsPenUpdatePeriodUnitsLbl.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenUpdatePeriodUnitsLbl.anchor = java.awt.GridBagConstraints.EAST;
			constraintsPenUpdatePeriodUnitsLbl.insets = new java.awt.Insets(2, 2, 2, 4);
			getPenPanel().add(getPenUpdatePeriodUnitsLbl(), constraintsPenUpdatePeriodUnitsLbl);

			// The combo box gets its own row below the two figures and spans all three columns.
			java.awt.GridBagConstraints constraintsPenCb = new java.awt.GridBagConstraints();
			constraintsPenCb.gridx = 0; constraintsPenCb.gridy = 2;
			constraintsPenCb.gridwidth = 3;
			constraintsPenCb.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPenCb.anchor = java.awt.GridBagConstraints.WEST;
			constraintsPenCb.weightx = 1.0;
			constraintsPenCb.insets = new java.awt.Insets(2, 0, 2, 0);
			getPenPanel().add(getPenCb(), constraintsPenCb);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenPanel;
}
/**
 * Return the PenUpdatePeriodFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdatePeriodFld() {
	// The pen figure labels start disabled in initialize and are enabled by setPens once a chart
	// supplies at least one pen.
	if (ivjPenUpdatePeriodFld == null) {
		try {
			ivjPenUpdatePeriodFld = new javax.swing.JLabel();
			ivjPenUpdatePeriodFld.setName("PenUpdatePeriodFld");
			ivjPenUpdatePeriodFld.setText("8888.8");
			ivjPenUpdatePeriodFld.setMinimumSize(new java.awt.Dimension(45, 16));
			ivjPenUpdatePeriodFld.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdatePeriodFld;
}
/**
 * Return the PenUpdatePeriodLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdatePeriodLbl() {
	if (ivjPenUpdatePeriodLbl == null) {
		try {
			ivjPenUpdatePeriodLbl = new javax.swing.JLabel();
			ivjPenUpdatePeriodLbl.setName("PenUpdatePeriodLbl");
			ivjPenUpdatePeriodLbl.setText("Update Period:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdatePeriodLbl;
}
/**
 * Return the PenUpdatePeriodUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdatePeriodUnitsLbl() {
	if (ivjPenUpdatePeriodUnitsLbl == null) {
		try {
			ivjPenUpdatePeriodUnitsLbl = new javax.swing.JLabel();
			ivjPenUpdatePeriodUnitsLbl.setName("PenUpdatePeriodUnitsLbl");
			ivjPenUpdatePeriodUnitsLbl.setText("mS");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdatePeriodUnitsLbl;
}
/**
 * Return the PenUpdateRateFld property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdateRateFld() {
	if (ivjPenUpdateRateFld == null) {
		try {
			ivjPenUpdateRateFld = new javax.swing.JLabel();
			ivjPenUpdateRateFld.setName("PenUpdateRateFld");
			ivjPenUpdateRateFld.setText("888.8");
			ivjPenUpdateRateFld.setMinimumSize(new java.awt.Dimension(45, 16));
			ivjPenUpdateRateFld.setHorizontalAlignment(4);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdateRateFld;
}
/**
 * Return the PenUpdateRateLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdateRateLbl() {
	if (ivjPenUpdateRateLbl == null) {
		try {
			ivjPenUpdateRateLbl = new javax.swing.JLabel();
			ivjPenUpdateRateLbl.setName("PenUpdateRateLbl");
			ivjPenUpdateRateLbl.setText("Update Rate:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdateRateLbl;
}
/**
 * Return the PenUpdateRateUnitsLbl property value.
 * @return javax.swing.JLabel
 */
private JLabel getPenUpdateRateUnitsLbl() {
	if (ivjPenUpdateRateUnitsLbl == null) {
		try {
			ivjPenUpdateRateUnitsLbl = new javax.swing.JLabel();
			ivjPenUpdateRateUnitsLbl.setName("PenUpdateRateUnitsLbl");
			ivjPenUpdateRateUnitsLbl.setText("/ Sec.");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPenUpdateRateUnitsLbl;
}
/**
 * Called whenever the part throws an exception.
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Lays out the panel and starts the refresh timer.
 */
private void initialize() {
	try {
		// Sets the default size that main uses to size its frame.
		setName("StripChartDebugPanel");
		setLayout(new java.awt.GridBagLayout());
		setSize(294, 191);

		java.awt.GridBagConstraints constraintsPenPanel = new java.awt.GridBagConstraints();
		constraintsPenPanel.gridx = 0; constraintsPenPanel.gridy = 0;
		constraintsPenPanel.fill = java.awt.GridBagConstraints.BOTH;
		constraintsPenPanel.weightx = 1.0;
		constraintsPenPanel.weighty = 1.0;
		constraintsPenPanel.insets = new java.awt.Insets(4, 4, 2, 4);
		add(getPenPanel(), constraintsPenPanel);

		java.awt.GridBagConstraints constraintsChartPanel = new java.awt.GridBagConstraints();
		constraintsChartPanel.gridx = 0; constraintsChartPanel.gridy = 1;
		constraintsChartPanel.fill = java.awt.GridBagConstraints.BOTH;
		constraintsChartPanel.weightx = 1.0;
		constraintsChartPanel.weighty = 1.0;
		constraintsChartPanel.insets = new java.awt.Insets(2, 4, 4, 4);
		add(getChartPanel(), constraintsChartPanel);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
  
  // No pen is bound yet, so the pen figures are shown disabled until setPens receives a non-empty
  // list.
  getPenUpdatePeriodLbl().setEnabled(false);
  getPenUpdatePeriodFld().setEnabled(false);
  getPenUpdatePeriodUnitsLbl().setEnabled(false);
  
  getPenUpdateRateLbl().setEnabled(false);
  getPenUpdateRateFld().setEnabled(false);
  getPenUpdateRateUnitsLbl().setEnabled(false);
  
  // A zero initial delay makes the first tick come at once rather than after UPDATE_PERIOD
  // milliseconds. Without a bound chart or a selected pen, that tick changes nothing.
  _timer.setInitialDelay(0);
  _timer.setDelay(UPDATE_PERIOD);
  _timer.start();  
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Shows the panel alone in a frame for manual viewing; closing the window ends the process.
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		StripChartDebugPanel aStripChartDebugPanel;
		aStripChartDebugPanel = new StripChartDebugPanel();
		frame.setContentPane(aStripChartDebugPanel);
		frame.setSize(aStripChartDebugPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
 		// The frame was sized to the panel, but the frame size includes its borders. The insets
 		// are read after show, once the frame is displayable, and added so the content area keeps
 		// the panel's size.
 		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

  /**
   * Passes the combo box selection to setPen.
   */
  private void onSelectPen()
  {
    setPen((StripChartPen)getPenCb().getSelectedItem());
  }
  
  /**
   * Polls the current figures on each tick. Pen and chart are checked separately, so the chart
   * figures update even with no pen selected, and the pen figures update even with no chart bound.
   */
  private void onTimer()
  {
    StripChartPen pen = getPen();
    if (pen != null)
    {
      setPenUpdateRate(pen.getUpdateRate());
      setPenUpdatePeriod(pen.getUpdatePeriod());
    }
    
    if (_chart != null)
    {
      setChartPaintRate(_chart.getPaintRate());
      setChartPaintPeriod(_chart.getPaintPeriod());
    }
  }
  
  /**
   * Only the "StripChart.pens" property is handled. The source is cast to StripChart, matching the
   * registration in bindProperties, and the whole combo list is rebuilt from the chart's current
   * pens.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    final String PEN_CHANGED = "StripChart.pens";
    String prop = evt.getPropertyName();
    
    if (prop.equals(PEN_CHANGED))
    {
      setPens(((StripChart)evt.getSource()).getPens());
      return;
    }

  }  
  
  /**
   * Stores the value and shows it through formatDecimal; for example, a period of 41.666 is shown
   * as "41.7".
   */
  private void setChartPaintPeriod(double period)
  {
    _chartPaintPeriod = period;
    getChartPaintPeriodFld().setText(this.formatDecimal(_chartPaintPeriod));
  }
  
  private void setChartPaintRate(double rate)
  {
    _chartPaintRate = rate;
    getChartPaintRateFld().setText(this.formatDecimal(_chartPaintRate));
  }
  
  /**
   * Does nothing when the given pen is already the selected one. Otherwise the old pen is unbound,
   * and a non-null pen is selected in the combo box with its figures shown at once rather than at
   * the next tick. A null pen disables the pen figures instead. bindProperties runs last for the
   * new pen and returns at once on null.
   */
  public void setPen(StripChartPen pen)
  {
    if (this.getPen() == pen)
      return;
    
    unbindProperties(this.getPen());
    
    if (pen != null)
    {
      getPenCb().setSelectedItem(pen);
    
      setPenUpdateRate(pen.getUpdateRate());
      setPenUpdatePeriod(pen.getUpdatePeriod());
    }
    else
    {
      getPenUpdatePeriodLbl().setEnabled(false);
      getPenUpdatePeriodFld().setEnabled(false);
      getPenUpdatePeriodUnitsLbl().setEnabled(false);
    
      getPenUpdateRateLbl().setEnabled(false);
      getPenUpdateRateFld().setEnabled(false);
      getPenUpdateRateUnitsLbl().setEnabled(false);
    }

    bindProperties(pen);
  }
  
  /**
   * Rebuilds the combo box from the array, which must not be null. With at least one pen, the pen
   * figures are enabled and the first pen is passed to setPen. With none, the list is left empty
   * and the enabled state of the figures is unchanged.
   */
  private void setPens(StripChartPen[] pens)
  {
    getPenCb().removeAllItems();
    for (int i = 0; i < pens.length; i++)
      getPenCb().addItem(pens[i]);
    
    if (pens.length > 0)
    {
      getPenUpdatePeriodLbl().setEnabled(true);
      getPenUpdatePeriodFld().setEnabled(true);
      getPenUpdatePeriodUnitsLbl().setEnabled(true);
    
      getPenUpdateRateLbl().setEnabled(true);
      getPenUpdateRateFld().setEnabled(true);
      getPenUpdateRateUnitsLbl().setEnabled(true);
      
      setPen(pens[0]);
    }
  }
  
  /**
   * Stores the value and writes it, formatted, into the period label; setPenUpdateRate does the
   * same for the rate label.
   */
  private void setPenUpdatePeriod(double period)
  {
    _penUpdatePeriod = period;
    getPenUpdatePeriodFld().setText(formatDecimal(_penUpdatePeriod));
  }
  
  private void setPenUpdateRate(double rate)
  {
    _penUpdateRate = rate;
    getPenUpdateRateFld().setText(formatDecimal(_penUpdateRate));
  }

  /**
   * Removes the listener that bindProperties added for the "StripChart.pens" property, so the
   * property name must match the one used there. Null is ignored.
   */
  protected void unbindProperties(StripChart stripChart)
  {
    if (stripChart == null)
      return;
      
    stripChart.removePropertyChangeListener("StripChart.pens", this);
  }  

  protected void unbindProperties(final StripChartPen pen)
  {
    if (pen == null)
      return;
    
  }  

}
