/*
 * Builds a configuration tab with two areas side by side. The left column holds a titled group of
 * four radio buttons that choose the position demand source. The right area shows one of five
 * content panels. A change listener on the radio group calls switchPanel, which replaces the
 * right-hand panel with the entry of _panels at the selected index and keeps the same bounds. The
 * radio group is also bound through a RadioButtonController to the
 * _DemandParams._PositionDemandSource parameter. initializeControllers must be called after
 * construction to tie the sub-panels and this panel's own controllers to a Configuration.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Spc5PositionDemandTabPanel extends PanelWithControllers {
	
	/**
	 * Candidate right-hand panels. Index 0 is the DefaultPanel shown at start, and indexes 1 to 4
	 * are the four sub-panels. Those four must be ConfigurationPanels, because
	 * initializeControllers casts them.
	 */
	private JPanel _panels[];
	/**
	 * The panel currently added on the right. switchPanel reads its bounds, removes it and
	 * replaces it.
	 */
	private JPanel _currentContentPanel;	
	
	class RadioButtonPanelListener implements ChangeListener {
		/**
		* Invoked when a change occurs to the radioButtonPanel component.
		* We need to swap out the current panel and put in the new one here
		* @param e javax.swing.event.ChangeEvent
		*/
		public void stateChanged(ChangeEvent e) { 
			switchPanel();
		}
	}

	private JSeparator panelSeparator = null;
	private DefaultPanel defaultPanel = null;
	private JLabel posDemandSrcLbl = null;
	private JPanel posDemandSrcPanel = null;
	private RadioButtonPanel posDemandSrcRadioButtonPanel = null;
	private GridLayout posDemandSrcRadioButtonPanelGridLayout = null;
public Spc5PositionDemandTabPanel() {
	super();
	initialize();
}
/**
 * Return the DefaultPanel property value.
 * @return DefaultPanel
 */
private DefaultPanel getDefaultPanel() {
	if (defaultPanel == null) {
		try {
			defaultPanel = new DefaultPanel();
			defaultPanel.setName("DefaultPanel");
			// Placed just right of the separator: the separator's x of 213 plus its width of 5
			// gives 218, and 218 + 424 = 642, which fits inside the 643-pixel width set in
			// initialize.
			defaultPanel.setBounds(218, 0, 424, 460);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return defaultPanel;
}
/**
 * Return the PanelSeparator property value.
 * @return JSeparator
 */
private JSeparator getPanelSeparator() {
	if (panelSeparator == null) {
		try {
			panelSeparator = new javax.swing.JSeparator();
			panelSeparator.setName("PanelSeparator");
			panelSeparator.setBounds(213, 15, 5, 430);
			panelSeparator.setOrientation(javax.swing.JSeparator.VERTICAL);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return panelSeparator;
}
private JLabel getPosDemandSrcLbl()
{
	if (posDemandSrcLbl == null)
	{
		try
		{
			posDemandSrcLbl = new javax.swing.JLabel();
			posDemandSrcLbl.setName("PosDemandSrcLbl");
			posDemandSrcLbl.setOpaque(true);
			posDemandSrcLbl.setAlignmentY(0.5F);
			posDemandSrcLbl.setText("Position Demand Source");
			// This grey is overwritten by the later setBackground call in this block, so the
			// application title color is what shows.
			posDemandSrcLbl.setBackground(new java.awt.Color(170,170,170));
			posDemandSrcLbl.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
			posDemandSrcLbl.setFont(new java.awt.Font("dialog", 0, 14));
			posDemandSrcLbl.setAlignmentX(0.5F);
			posDemandSrcLbl.setBounds(10, 15, 195, 26);
			posDemandSrcLbl.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			posDemandSrcLbl.setBackground(Application.getTitleColor());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return posDemandSrcLbl;
}
private JPanel getPosDemandSrcPanel()
{
	if (posDemandSrcPanel == null)
	{
		try
		{
			posDemandSrcPanel = new javax.swing.JPanel();
			posDemandSrcPanel.setName("PosDemandSrcPanel");
			posDemandSrcPanel.setPreferredSize(new java.awt.Dimension(0,0));
			posDemandSrcPanel.setLayout(null);
			posDemandSrcPanel.setBounds(0, 0, 210, 460);
			// The field is already assigned at this point, so these nested getter calls return the
			// same panel instead of recursing. The label and radio group keep their own absolute
			// bounds because this panel's layout is null.
			getPosDemandSrcPanel().add(getPosDemandSrcLbl(), getPosDemandSrcLbl().getName());
			getPosDemandSrcPanel().add(getPosDemandSrcRadioButtonPanel(), getPosDemandSrcRadioButtonPanel().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return posDemandSrcPanel;
}
private RadioButtonPanel getPosDemandSrcRadioButtonPanel()
{
	if (posDemandSrcRadioButtonPanel == null)
	{
		try
		{
			posDemandSrcRadioButtonPanel = new RadioButtonPanel();
			posDemandSrcRadioButtonPanel.setName("PosDemandSrcRadioButtonPanel");
			// A 4 by 1 GridLayout stacks the four buttons in one column. The layout getter builds
			// a fresh instance on each call rather than caching one.
			posDemandSrcRadioButtonPanel.setLayout(getPosDemandSrcRadioButtonPanelGridLayout());
			posDemandSrcRadioButtonPanel.setBounds(24, 60, 162, 239);
			// The order of the buttons fixes the selected indexes 0 to 3, which switchPanel uses
			// directly as positions in _panels.
			String[] radioButtonList = {"DeviceNet Only", "DeviceNet Primary", "Analog Only", "Analog Primary"};
			posDemandSrcRadioButtonPanel.setRadioButtonList(radioButtonList);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return posDemandSrcRadioButtonPanel;
}
private GridLayout getPosDemandSrcRadioButtonPanelGridLayout()
{
	GridLayout gridLayout = null;
	try {
	gridLayout = new GridLayout(4, 1);
	} catch (java.lang.Throwable ivjExc) {
		this.handleException(ivjExc);
	}
	return gridLayout;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception)
{
}
/**
 * Initialize the class.
 */
private void initialize()
{
	try {
		// getDefaultPanel returns the cached instance, so _panels[0] is the same object added to
		// this container below and held as _currentContentPanel.
		_panels = new JPanel[] { getDefaultPanel(), new Spc5PositionDemandFBOnlyPanel(),
				new Spc5PositionDemandFBPrimaryPanel(), new Spc5PositionDemandAOnlyPanel(),
				new Spc5PositionDemandAPrimaryPanel() };
		_currentContentPanel = _panels[0];
		setName("PosDemandSrcTabPanel");
		setPreferredSize(new java.awt.Dimension(0,0));
		// With a null layout, every child is placed by its setBounds values: the radio column
		// spans x 0 to 210, the separator 213 to 218, and the content area 218 to 642.
		setLayout(null);
		setSize(643, 460);
		add(getPosDemandSrcPanel(), getPosDemandSrcPanel().getName());
		add(getPanelSeparator(), getPanelSeparator().getName());
		add(getDefaultPanel(), getDefaultPanel().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// This sits outside the try, so the listener and the controller are attached even if building
	// the layout threw.
	getPosDemandSrcRadioButtonPanel().addChangeListener(new RadioButtonPanelListener());
	// Binds the radio group to the named parameter with four value strings, one for each of the
	// four buttons.
	addController(new RadioButtonController(getPosDemandSrcRadioButtonPanel(), new String[] {"2", "4", "1", "3"}), "_DemandParams._PositionDemandSource", false);
}
public void initializeControllers(Configuration configuration, ControllerWriteConstraintChangeListener parent) throws InterruptedException {
	// Starts at 1 to skip the DefaultPanel in slot 0. Every other slot is cast to
	// ConfigurationPanel, so a panel of another type placed there would throw ClassCastException.
	for (int i = 1; i < _panels.length; i++) {
		((ConfigurationPanel)_panels[i]).initializeControllers(configuration, parent);
	}
	// This panel's own listeners and the parameter namespace are set only after all four
	// sub-panels have been initialized.
	addControllerValueChangeListener(configuration);
	setControllerWriteConstraintChangeListener(parent);
	parametersAvailable(configuration.getParameterNamespace());
}

/**
 * Method to test functionality for development purposes
 */
public static void main(String[] args) {
	try {
		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());

		javax.swing.JFrame aFrame = new javax.swing.JFrame();
		PositionDemandTabPanel aPositionDemandTabPanel;
		aPositionDemandTabPanel = new PositionDemandTabPanel();
		aFrame.setContentPane(aPositionDemandTabPanel);
		aFrame.setSize(aPositionDemandTabPanel.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		// The frame's insets are known only after show, so the frame is grown by them to give the
		// content pane the panel's full size. For example, insets of 30 top and 4 on the other
		// sides turn a 600 by 400 panel into a 608 by 434 frame.
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
private void switchPanel() {
	// An index of -1 means no button is selected, and the current panel then stays in place.
	int selectedIndex = getPosDemandSrcRadioButtonPanel().getSelectedIndex();
	if (selectedIndex != -1) {
		// Reusing the outgoing panel's bounds puts the incoming one at 218, 0, 424 by 460. Under
		// the null layout it would otherwise keep whatever bounds it had, which is zero size if
		// none were set.
		Rectangle rectangle = _currentContentPanel.getBounds();
		remove(_currentContentPanel);
		_currentContentPanel = _panels[selectedIndex];
		_currentContentPanel.setBounds(rectangle);
		add(_currentContentPanel);
		// revalidate and repaint make the newly added panel lay out and draw straight away.
		_currentContentPanel.revalidate();
		_currentContentPanel.repaint();
	}
}
}
