/*
 * A modal dialog that edits a whole StripChart: a chart-wide StripChartPropPanel sits on the left,
 * a pen area with a pen combo box on the right, and the buttons along the bottom. loadProperties
 * creates one StripChartPenPropPanel per chart pen, loads each with its pen and the chart's grid,
 * and makes each one listen to the chart panel so that chart-wide edits reach it. Choosing a pen
 * in the combo swaps that pen's editor into the pen area. Apply writes the chart panel and every
 * pen editor, not only the visible one, and then disables Apply until the next reported change.
 */
package com.valsalor.trending;

import com.valsalor.gui.VerticalSeparator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StripChartPropertiesDlg extends JDialog implements ActionListener, PropertyChangeListener {

	/**
	 * Used to position the dialog; this stays null with the no-arg constructor.
	 */
	private Component _owner;

	/**
	 * Holds one editor per chart pen, in the same order as the combo items, so the combo's
	 * selected index indexes this array directly.
	 */
	private StripChartPenPropPanel[] _penPropPanels = null; 
	/**
	 * This is whatever panel currently fills the centre of the pen area; onSelectPen removes it
	 * and copies its sizes to its replacement.
	 */
	private JPanel _currentPanel = null;

	
	private PropertyBtnPanel ivjButtonPanel = null;
	private StripChartPropPanel ivjStripChartPropPanel = null;
	
	private StripChart _stripChart = null;
	private JPanel ivjContentsPanel = null;
	private JComboBox ivjPenCb = null;
	private JLabel ivjPenLbl = null;
	private JPanel ivjPenPanel = null;
	private JPanel ivjPenSelector = null;
	private VerticalSeparator ivjSeparator = null;
	private JPanel ivjDefaultPanel = null;
	
	
	public StripChartPropertiesDlg() {
		super();
		initialize();
	}
	
	public StripChartPropertiesDlg(Dialog owner, StripChart stripChart) {
		super(owner);
		_stripChart = stripChart;
		_owner = owner;
		initialize();
	}
	

	/**
	* Invoked when an action occurs.
	*/
	public void actionPerformed(ActionEvent evt) {
		
		// The pen combo also sends its action events here, so it is checked before the button
		// commands.
		if (evt.getSource() == getPenCb()) {
			onSelectPen();
			return;
		}
		if (evt.getActionCommand() == "PropertyBtnPanel.OK") {	// If "OK" button.
			onApply();
			dispose();
			return;
		}
		if (evt.getActionCommand() == "PropertyBtnPanel.Cancel") {	// If "Cancel" button.
			dispose();
			return;
		}
		if (evt.getActionCommand() == "PropertyBtnPanel.Apply") {	// If "Apply" button.
			onApply();
			return;
		}
	}
	
	public static void createAndShow(Dialog owner, StripChart stripChart) {
		
		StripChartPropertiesDlg dlg = new StripChartPropertiesDlg(owner, stripChart);
		dlg.show();
	}

	private PropertyBtnPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new PropertyBtnPanel();
				ivjButtonPanel.setName("ButtonPanel");
				
				ivjButtonPanel.addActionListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}


	private JPanel getContentsPanel() {
		if (ivjContentsPanel == null) {
			try {
				ivjContentsPanel = new JPanel();
				ivjContentsPanel.setName("ContentsPanel");
				ivjContentsPanel.setLayout(new BorderLayout());
				getContentsPanel().add(getStripChartPropPanel(), "West");
				getContentsPanel().add(getPenPanel(), "East");
				getContentsPanel().add(getButtonPanel(), "South");
				getContentsPanel().add(getSeparator(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPanel;
	}


	/**
	 * An empty placeholder shown before a pen editor is swapped in; its preferred and minimum
	 * sizes are carried over to the first editor.
	 */
	private JPanel getDefaultPanel() {
		if (ivjDefaultPanel == null) {
			try {
				ivjDefaultPanel = new JPanel();
				ivjDefaultPanel.setName("DefaultPanel");
				ivjDefaultPanel.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDefaultPanel;
	}


	private JComboBox getPenCb() {
		if (ivjPenCb == null) {
			try {
				ivjPenCb = new JComboBox();
				ivjPenCb.setName("PenCb");
				// Absolute bounds are needed because the pen selector uses a null layout.
				ivjPenCb.setBounds(50, 5, 245, 20);

				ivjPenCb.addActionListener(this);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenCb;
	}


	private JLabel getPenLbl() {
		if (ivjPenLbl == null) {
			try {
				ivjPenLbl = new JLabel();
				ivjPenLbl.setName("PenLbl");
				ivjPenLbl.setText("Pen:");
				ivjPenLbl.setBounds(5, 7, 40, 16);
				ivjPenLbl.setHorizontalAlignment(JLabel.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenLbl;
	}


	private JPanel getPenPanel() {
		if (ivjPenPanel == null) {
			try {
				ivjPenPanel = new JPanel();
				ivjPenPanel.setName("PenPanel");
				// A fixed preferred size gives the pen area a set footprint when the dialog is
				// packed.
				ivjPenPanel.setPreferredSize(new Dimension(300, 185));
				ivjPenPanel.setLayout(new BorderLayout());
				getPenPanel().add(getPenSelector(), "North");
				getPenPanel().add(getDefaultPanel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenPanel;
	}


	private JPanel getPenSelector() {
		if (ivjPenSelector == null) {
			try {
				ivjPenSelector = new JPanel();
				ivjPenSelector.setName("PenSelector");
				ivjPenSelector.setPreferredSize(new Dimension(200, 30));
				ivjPenSelector.setLayout(null);
				// Under the null layout the name constraint has no effect on placement; position
				// comes from each child's setBounds.
				getPenSelector().add(getPenLbl(), getPenLbl().getName());
				getPenSelector().add(getPenCb(), getPenCb().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenSelector;
	}


	private VerticalSeparator getSeparator() {
		if (ivjSeparator == null) {
			try {
				ivjSeparator = new VerticalSeparator();
				ivjSeparator.setName("Separator");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeparator;
	}


	private StripChartPropPanel getStripChartPropPanel() {
		if (ivjStripChartPropPanel == null) {
			try {
				ivjStripChartPropPanel = new StripChartPropPanel();
				ivjStripChartPropPanel.setName("StripChartPropPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStripChartPropPanel;
	}


	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}


	private void initialize() {
		try {
			setName("StripChartPropertiesDlg");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(632, 414);
			// Because the dialog is modal, show() and therefore createAndShow do not return until
			// the dialog is closed.
			setModal(true);
			setTitle("Strip Chart Properties");
			setContentPane(getContentsPanel());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
		setLocationRelativeTo(_owner);
	
		// This must be set before loadProperties, because the first pen selection removes this
		// panel and copies its sizes.
		_currentPanel = getDefaultPanel();	// No pens exist.
		loadProperties();
	}
	
	protected void loadProperties() {
		
		if (_stripChart != null) {
			getStripChartPropPanel().loadProperties(_stripChart);

			StripChartPen[] pens = _stripChart.getPens();
			// A chart with no pens throws here, and the exception leaves the constructor because
			// loadProperties sits outside initialize's try block.
			if (pens.length <= 0) throw new RuntimeException("StripChartPropertiesDlg.loadProperties: No pens defined");
			
			_penPropPanels = new StripChartPenPropPanel[pens.length];
			for (int i = 0; i < pens.length; i++) {
				// When the first item is added, its editor slot is still null. Any selection event
				// fired at that moment is therefore skipped by the null check in onSelectPen.
				getPenCb().addItem(pens[i]);
				
				_penPropPanels[i] = new StripChartPenPropPanel();
				_penPropPanels[i].loadProperties(pens[i], _stripChart.getGrid());
				_penPropPanels[i].addPropertyChangeListener(this);
				// Each pen editor listens to the chart panel, so chart-wide changes propagate to
				// every pen editor, including hidden ones.
				getStripChartPropPanel().addPropertyChangeListener(_penPropPanels[i]);
			}
			
			// setSelectedIndex fires an action event, which reaches onSelectPen and swaps in the
			// first pen's editor.
			getPenCb().setSelectedIndex(0);
		}
		// The dialog subscribes only after all loading is done, and Apply is then forced off so
		// the dialog opens unmodified.
		getStripChartPropPanel().addPropertyChangeListener(this);
		getButtonPanel().setApplyEnabled(false);
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			JDialog aDlg = new StripChartPropertiesDlg();
			aDlg.setModal(true);
			aDlg.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aDlg.show();
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Every pen editor is applied, so edits made to pens that are no longer selected are also
	 * written.
	 */
	public void onApply() {
		getStripChartPropPanel().onApply();
		for (int i = 0; i < _penPropPanels.length; i++)	_penPropPanels[i].onApply();
		// The combo items are the pen objects themselves, so a repaint redraws them with the
		// applied values.
		getPenCb().repaint();
		getButtonPanel().setApplyEnabled(false);	
	}
	
	protected void onSelectPen() {

		// The combo index maps one-to-one onto _penPropPanels, because loadProperties filled both
		// in the same loop.
		JPanel panel = _penPropPanels[getPenCb().getSelectedIndex()];
	
		// Nothing happens for a missing editor or when the same pen is re-selected.
		if (panel != null && _currentPanel != panel) {
	
			getPenPanel().remove(_currentPanel);
	
			// The outgoing panel's sizes are copied to the incoming one so the pen area keeps its
			// size when switching. The default panel's size is thus inherited by the first editor
			// and passed along after that.
			Dimension preferredSize = _currentPanel.getPreferredSize();
			Dimension minSize = _currentPanel.getMinimumSize();
			
			_currentPanel = panel;
			
			_currentPanel.setPreferredSize(preferredSize);
			_currentPanel.setMinimumSize(minSize);
	
			getPenPanel().add(_currentPanel, "Center");
	
			// Revalidating after the add makes the new editor get laid out before it is painted.
			_currentPanel.revalidate();	// Triggers relayout.
			_currentPanel.repaint();
		}
	}

	/**
	* Invoked when a bound property is changed.
	* @param evt java.beans.PropertyChangeEvent	The property change event.
	*/
	public void propertyChange(PropertyChangeEvent evt) {
		
		Component source = (Component)evt.getSource();
		String prop = evt.getPropertyName();
		
		// Events from the chart panel are handled and returned here; any other source is treated
		// as a pen editor.
		if (source == getStripChartPropPanel()) {
			if (prop.startsWith("StripChartPropPanel.")) {
				getButtonPanel().setApplyEnabled(true);
			}
			return;
		}

		// Color changes and every other pen-editor property enable Apply in the same way.
		if (prop == "StripChartPenPropPanel.color")	// Set modify flag.
			getButtonPanel().setApplyEnabled(true);
		else if (prop.startsWith("StripChartPenPropPanel.")) {	// All other props.
			getButtonPanel().setApplyEnabled(true);
		}
		
	}

	public void show() {
		
		pack();
		Insets insets = getInsets();
		Dimension size = getContentPane().getSize();
		// The width and height are set to the packed content plus the frame insets, the same
		// sizing as in the pen dialog.
		setSize(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
		super.show();
	}


}
