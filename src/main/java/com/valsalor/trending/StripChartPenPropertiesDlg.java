/*
 * A dialog that edits a single strip-chart pen, with a StripChartPenPropPanel as the editor in the
 * centre and a PropertyBtnPanel for OK, Cancel and Apply below it. During construction the panels
 * are built lazily, the pen is loaded into the editor (with the grid, when one is given), and then
 * the dialog subscribes to the editor's property changes. Any change reported by the editor
 * enables Apply, and a validation message from the editor is shown as text in the button panel.
 * Apply asks the editor to write its edits through its own onApply and then disables Apply again.
 */
package com.valsalor.trending;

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
import java.util.LinkedList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class StripChartPenPropertiesDlg extends JDialog implements ActionListener, PropertyChangeListener {

	private PropertyBtnPanel ivjButtonPanel = null;

	private StripChartGrid _grid = new StripChartGrid();
	private StripChartPen _pen = new StripChartPen();
	private LinkedList _penPanels = new LinkedList();
	private JPanel ivjContentsPanel = null;
	private StripChartPenPropPanel ivjPenPropertiesPanel = null;
	
	
	public StripChartPenPropertiesDlg() {
		super();
		initialize();
	}
	
	public StripChartPenPropertiesDlg(Dialog owner, StripChartGrid grid, StripChartPen pen) {
		super(owner);
		_grid = grid;
		_pen = pen;
		initialize();
	}
	
	/**
	 * A null grid makes loadProperties use the editor's pen-only load overload.
	 */
	public StripChartPenPropertiesDlg(Dialog owner, StripChartPen pen) {
		super(owner);
		_grid = null;
		_pen = pen;
		initialize();
	}
	

	/**
	* Invoked when an action occurs.
	*/
	public void actionPerformed(ActionEvent evt) {
		
		// Apply runs before dispose so that OK keeps the edits, while Cancel disposes without
		// writing anything.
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
	
	public static void createAndShow(Dialog owner, StripChartGrid grid, StripChartPen pen) {
		
		StripChartPenPropertiesDlg dlg = new StripChartPenPropertiesDlg(owner, grid, pen);
		dlg.show();
	}

	/**
	 * Created once, on first use; registering the dialog as listener routes every button command
	 * to actionPerformed. If creation throws, the error is printed and null is returned.
	 */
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
				// By this point getContentsPanel() returns the field that was just assigned, so
				// these nested calls do not recurse.
				getContentsPanel().add(getButtonPanel(), "South");
				getContentsPanel().add(getPenPropertiesPanel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPanel;
	}


	private StripChartPenPropPanel getPenPropertiesPanel() {
		if (ivjPenPropertiesPanel == null) {
			try {
				ivjPenPropertiesPanel = new StripChartPenPropPanel();
				ivjPenPropertiesPanel.setName("PenPropertiesPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPenPropertiesPanel;
	}

	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * The content pane must exist before loadProperties runs, because loading talks to the lazily
	 * built editor and button panels.
	 */
	private void initialize() {
		try {
			setName("StripChartPropertiesDlg");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(279, 213);
			setTitle("Strip Chart Properties");
			setContentPane(getContentsPanel());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	
		setLocationRelativeTo(getOwner());
		
		loadProperties();
		
		getButtonPanel().setMessageIcon("/img/warning.gif");
	}
	
	protected void loadProperties() {
		
		// With a null pen the editor is left unloaded and the dialog never subscribes to it, so
		// Apply cannot be enabled by edits.
		if (_pen != null) {
			if (_grid != null)	getPenPropertiesPanel().loadProperties(_pen, _grid);
			else getPenPropertiesPanel().loadProperties(_pen);
	
			// Subscribing after the load means change events fired while loading do not reach
			// propertyChange.
			getPenPropertiesPanel().addPropertyChangeListener(this);
		}
		// A freshly loaded dialog starts unmodified, even if loading reported changes.
		getButtonPanel().setApplyEnabled(false);
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			// The no-arg constructor keeps the default pen and grid from the field initializers,
			// so the editor loads those.
			JDialog aDlg = new StripChartPenPropertiesDlg();
			aDlg.setModal(true);
			aDlg.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aDlg.show();
			aDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
	
	public void onApply() {
		getPenPropertiesPanel().onApply();
		getButtonPanel().setApplyEnabled(false);	
	}
	
	/**
	* Invoked when a bound property is changed.
	* @param evt java.beans.PropertyChangeEvent	The property change event.
	*/
	public void propertyChange(PropertyChangeEvent evt) {
		
		Component source = (Component)evt.getSource();
		String prop = evt.getPropertyName();
		
		// Only events from the editor are handled. Its validate message becomes the button panel's
		// text, and any other editor-prefixed property marks the dialog modified.
		if (source == getPenPropertiesPanel()) {
			if (prop == "StripChartPenPropPanel.validateMessage")
				getButtonPanel().setMessageText(	(String)evt.getNewValue());
			else if (prop.startsWith("StripChartPenPropPanel.")) {
				getButtonPanel().setApplyEnabled(true);
			}
			return;
		}	// if (source == pen properties panel)
	}
	
	public void show() {
		
		pack();
		Insets insets = getInsets();
		Dimension size = getContentPane().getSize();
		// The dialog is sized to the packed content plus the frame insets. For example, content of
		// 260x180 with insets of 24 top and 4 on the other sides gives 268x208.
		setSize(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
		super.show();
	}


}
