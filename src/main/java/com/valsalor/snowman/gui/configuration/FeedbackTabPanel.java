/*
 * Builds the feedback configuration tab: a left column with two radio groups that choose the
 * feedback 1 and feedback 2 types, and a right-hand content area that shows one panel picked by
 * the feedback 1 selection. All components are placed by absolute bounds in a null layout. Each
 * radio group is bound to a configuration parameter through a RadioButtonController. Its change
 * listener then updates the GUI: a feedback 1 change sets feedback 2's enabled state and swaps the
 * content panel, and a feedback 2 change toggles parts of the shared dual panel. The constructor
 * builds the components, and initializeControllers must be called afterwards to connect the
 * sub-panels and this panel's controllers to a Configuration.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.application.Application;
import com.valsalor.configuration.Configuration;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FeedbackTabPanel extends PanelWithControllers
{
	private JSeparator					panelSeparator				= null;
	
	//default content panel for config feedback
	private DefaultPanel					defaultPanel				= null;
	private JLabel							feedback1TypeLbl			= null;
	private JPanel							feedback1TypePanel		= null;
	private JLabel							feedback2TypeLbl			= null;
	private JPanel							feedback2TypePanel		= null;
	private RadioButtonPanel	feedback1RadioButtonPanel			= null;
	private GridLayout				feedback1RadioButtonPanelGridLayout	= null;
	private RadioButtonPanel	feedback2RadioButtonPanel			= null;
	private GridLayout				feedback2RadioButtonPanelGridLayout	= null;

	//the dual panel is shared by all dual feedback types and toggles
	//visibility of some of its contents
	private final JPanel _feedbackDualPanel = new FeedbackDualPanel();
	
	/**
	 * Created in initializeControllers from the configuration's parameter namespace, so it stays
	 * null until that call.
	 */
	private Feedback1TypeRelationship _feedback1TypeRelationship;
	
	//content panels, indexed by the selected feedback 1 type
	private JPanel[] _panels;
	/**
	 * The panel currently added in the right-hand area. switchPanel removes it and adds its
	 * replacement, so it must always be the instance actually added to this container.
	 */
	private JPanel _currentContentPanel;

/**
 * Builds and lays out every component at once. No configuration values are shown until
 * initializeControllers is called.
 */
public FeedbackTabPanel() {
	super();
	initialize();
}
/**
 * This method initializes defaultPanel	
 * 	
 * @return com.valsalor.snowman.gui.configuration.DefaultPanel	
 */
private DefaultPanel getDefaultPanel() {
	// Creating it lazily means the three calls made during initialize all return one instance, so
	// _panels[0] is the very component added to the tab and switchPanel can later remove it.
	if(defaultPanel == null) {
		try {
			defaultPanel = new DefaultPanel();
			defaultPanel.setName("DefaultPanel");
			// These bounds define the right-hand content area. switchPanel copies the outgoing
			// panel's bounds onto each replacement, so every content panel gets this 424 by 460
			// area at x 218.
			defaultPanel.setBounds(218, 0, 424, 460);
		} catch (Throwable e) {
			// handleException has an empty body, so if the DefaultPanel constructor throws, the
			// field stays null and the next call tries to build it again.
			handleException(e);
		}
	}
	return defaultPanel;
}
/**
 * This method initializes feedback1RadioButtonPanel	
 * 	
 * @return com.valsalor.gui.RadioButtonPanel	
 */
private RadioButtonPanel getFeedback1RadioButtonPanel() {
	if (feedback1RadioButtonPanel == null) {
		try {
			feedback1RadioButtonPanel = new RadioButtonPanel();
			feedback1RadioButtonPanel.setName("Feedback1RadioButtonPanel");
			feedback1RadioButtonPanel.setLayout(getFeedback1RadioButtonPanelGridLayout());
			feedback1RadioButtonPanel.setBounds(24, 51, 152, 163);
			String[] radioButtonList = new String[4];
			radioButtonList[0] = "4-20mA";
			radioButtonList[1] = "A Only";
			radioButtonList[2] = "A - B";
			radioButtonList[3] = "(A - B) / (A + B)";
			feedback1RadioButtonPanel.setRadioButtonList(radioButtonList);
			feedback1RadioButtonPanel.setEnabled(true);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback1RadioButtonPanel;
}
/**
 * This method initializes feedback1RadioButtonPanelGridLayout	
 * 	
 * @return java.awt.GridLayout	
 */
private GridLayout getFeedback1RadioButtonPanelGridLayout() {
	GridLayout feedback1RadioButtonPanelGridLayout = null;
	try {
		// A fresh grid of 4 rows and 1 column is returned on every call, which stacks the four
		// buttons vertically.
		feedback1RadioButtonPanelGridLayout = new GridLayout();
		feedback1RadioButtonPanelGridLayout.setRows(4);
		feedback1RadioButtonPanelGridLayout.setColumns(1);
	} catch (Throwable e) {
		handleException(e);
	}
	return feedback1RadioButtonPanelGridLayout;
}
/**
 * This method initializes feedback1TypeLbl	
 * 	
 * @return javax.swing.JLabel	
 */
private JLabel getFeedback1TypeLbl() {
	if(feedback1TypeLbl == null) {
		try {
			feedback1TypeLbl = new JLabel();
			feedback1TypeLbl.setName("Feedback1TypeLbl");
			feedback1TypeLbl.setOpaque(true);
			feedback1TypeLbl.setAlignmentY(0.5F);
			feedback1TypeLbl.setText("Feedback 1");
			feedback1TypeLbl.setBackground(new Color(170, 170, 170));
			feedback1TypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
			feedback1TypeLbl.setFont(new Font("dialog", Font.PLAIN, 14));
			feedback1TypeLbl.setAlignmentX(0.5F);
			feedback1TypeLbl.setBounds(10, 15, 195, 26);
			feedback1TypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
			// This replaces the grey set earlier in this block, so the application's title colour
			// is what shows.
			feedback1TypeLbl.setBackground(Application.getTitleColor());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback1TypeLbl;
}
/**
 * This method initializes feedback1TypePanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getFeedback1TypePanel() {
	if(feedback1TypePanel == null) {
		try {
			feedback1TypePanel = new JPanel();
			feedback1TypePanel.setName("Feedback1TypePanel");
			feedback1TypePanel.setPreferredSize(new Dimension(0, 0));
			feedback1TypePanel.setLayout(null);
			feedback1TypePanel.setBounds(0, 0, 211, 225);
			// These getter calls return the field just assigned, since it is no longer null. They
			// add the label and radio group to this same panel rather than building a new one.
			getFeedback1TypePanel().add(getFeedback1TypeLbl(), getFeedback1TypeLbl().getName());
			getFeedback1TypePanel().add(getFeedback1RadioButtonPanel(), getFeedback1RadioButtonPanel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback1TypePanel;
}
/**
 * This method initializes feedback2RadioButtonPanel	
 * 	
 * @return com.valsalor.gui.RadioButtonPanel	
 */
private RadioButtonPanel getFeedback2RadioButtonPanel() {
	if (feedback2RadioButtonPanel == null) {
		try {
			feedback2RadioButtonPanel = new RadioButtonPanel();
			feedback2RadioButtonPanel.setName("Feedback2RadioButtonPanel");
			feedback2RadioButtonPanel.setLayout(getFeedback2RadioButtonPanelGridLayout());
			feedback2RadioButtonPanel.setBounds(24, 42, 152, 163);
			String[] radioButtonList = new String[4];
			radioButtonList[0] = "Not Used";
			radioButtonList[1] = "A Only";
			radioButtonList[2] = "A - B";
			radioButtonList[3] = "(A - B) / (A + B)";
			feedback2RadioButtonPanel.setRadioButtonList(radioButtonList);
			// Feedback 2 starts disabled with nothing selected (index -1).
			// setFeedback2RadioProperties enables it once feedback 1 holds a selection other than
			// index 1 or -1.
			feedback2RadioButtonPanel.setEnabled(false);
			feedback2RadioButtonPanel.setSelectedIndex(-1);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback2RadioButtonPanel;
}
/**
 * This method initializes feedback2RadioButtonPanelGridLayout	
 * 	
 * @return java.awt.GridLayout	
 */
private GridLayout getFeedback2RadioButtonPanelGridLayout() {
	GridLayout feedback2RadioButtonPanelGridLayout = null;
	try {
		feedback2RadioButtonPanelGridLayout = new GridLayout();
		feedback2RadioButtonPanelGridLayout.setRows(4);
		feedback2RadioButtonPanelGridLayout.setColumns(1);
	} catch (Throwable e) {
		handleException(e);
	}
	return feedback2RadioButtonPanelGridLayout;
}
/**
 * This method initializes feedback2TypeLbl	
 * 	
 * @return javax.swing.JLabel	
 */
private JLabel getFeedback2TypeLbl() {
	if(feedback2TypeLbl == null) {
		try {
			feedback2TypeLbl = new JLabel();
			feedback2TypeLbl.setName("Feedback2TypeLbl");
			feedback2TypeLbl.setOpaque(true);
			feedback2TypeLbl.setAlignmentY(0.5F);
			feedback2TypeLbl.setText("Feedback 2");
			feedback2TypeLbl.setBackground(new Color(170, 170, 170));
			feedback2TypeLbl.setHorizontalTextPosition(SwingConstants.CENTER);
			feedback2TypeLbl.setFont(new Font("dialog", Font.PLAIN, 14));
			feedback2TypeLbl.setAlignmentX(0.5F);
			feedback2TypeLbl.setBounds(10, 6, 195, 26);
			feedback2TypeLbl.setHorizontalAlignment(SwingConstants.CENTER);
			feedback2TypeLbl.setBackground(Application.getTitleColor());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback2TypeLbl;
}
/**
 * This method initializes feedback2TypePanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getFeedback2TypePanel() {
	if(feedback2TypePanel == null) {
		try {
			feedback2TypePanel = new JPanel();
			feedback2TypePanel.setName("Feedback2TypePanel");
			feedback2TypePanel.setLayout(null);
			// Placed directly below the feedback 1 panel: its y of 225 equals that panel's height,
			// and 225 plus 235 fills the tab's 460-pixel height.
			feedback2TypePanel.setBounds(0, 225, 211, 235);
			getFeedback2TypePanel().add(getFeedback2TypeLbl(), getFeedback2TypeLbl().getName());
			getFeedback2TypePanel().add(getFeedback2RadioButtonPanel(), getFeedback2RadioButtonPanel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return feedback2TypePanel;
}
/**
 * 	This method initializes a JSeparator	
 * 	
 * @return javax.swing.JSeparator	
 */
private JSeparator getPanelSeparator() {
	if (panelSeparator == null) {
		try {
			panelSeparator = new JSeparator();
			panelSeparator.setName("PanelSeparator");
			// The 5-pixel vertical separator at x 213 sits in the gap between the 211-wide left
			// column and the content area, which starts at x 218.
			panelSeparator.setBounds(213, 15, 5, 430);
			panelSeparator.setOrientation(SwingConstants.VERTICAL);
			} catch (Throwable e) {
			handleException(e);
		}
	}
	return panelSeparator;
}

/**
 * Every getter and initialize pass caught throwables here. The empty body discards them, so
 * construction carries on with whatever was built.
 */
private void handleException(Throwable exception) {}

/**
 * Initializes connections
 * 
 */
private void initialize() {
	try {
		// Indexed by feedback 1's selected radio index: 0 is the default panel, 1 the 4-20 panel,
		// and 2 to 4 all hold the one dual panel, so moving among those indexes removes and
		// re-adds the same instance.
		_panels = new JPanel[] 
	    {
				getDefaultPanel(), 
				new Feedback4_20Panel(),
				_feedbackDualPanel,
				_feedbackDualPanel,
				_feedbackDualPanel
				};
		//we want the default panel initially
		_currentContentPanel = _panels[0];
		
		setName("FeedbackTypeTabPanel");
		setPreferredSize(new Dimension(0, 0));
		// With a null layout every child needs explicit bounds, which is why each getter calls
		// setBounds.
		setLayout(null);
		setSize(643, 460);
		add(getFeedback1TypePanel(), getFeedback1TypePanel().getName());
		add(getPanelSeparator(), getPanelSeparator().getName());
		add(getFeedback2TypePanel(), getFeedback2TypePanel().getName());
		// Only the default panel is added here. The other content panels enter the container
		// through switchPanel.
		add(getDefaultPanel(), getDefaultPanel().getName());
	} catch (Throwable e) {
		handleException(e);
	}
	
	// These listener and controller registrations sit outside the try block, so they run even if
	// building the layout threw.
	getFeedback1RadioButtonPanel().addChangeListener( new Feedback1RadioButtonPanelListener() );
	// The four buttons map in list order to the parameter values 1 to 4.
	addController(new RadioButtonController(getFeedback1RadioButtonPanel(), new String[] {"1", "2", "3", "4"}), "_FeedbackParams._Feedback1Type", false);
	getFeedback2RadioButtonPanel().addChangeListener( new Feedback2RadioButtonPanelListener() );
	// Feedback 2's buttons map to 0, 2, 3 and 4, so 'Not Used' writes 0, while 'A Only', 'A - B'
	// and '(A - B) / (A + B)' write the same codes as the matching feedback 1 choices.
	addController(new RadioButtonController(getFeedback2RadioButtonPanel(), new String[] {"0", "2", "3", "4"}), "_FeedbackParams._Feedback2Type", false);
}

/**
 * The loop casts each non-default content panel, so each one must be a ConfigurationPanel. The
 * shared dual panel sits at indexes 2, 3 and 4, so it receives initializeControllers three times.
 * The sub-panels are wired first, then this panel's own listeners, and parametersAvailable runs
 * last, once the value and write-constraint listeners are in place.
 */
public void initializeControllers(
		Configuration configuration, 
		ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener)
		throws InterruptedException 
{
	//start at 1 since the default panel is first in lineup of _panels
	for (int i = 1; i < _panels.length; i++)
		((ConfigurationPanel)_panels[i]).initializeControllers(configuration, controllerWriteConstraintChangeListener);
	
	_feedback1TypeRelationship = new Feedback1TypeRelationship(configuration.getParameterNamespace());
	
	addControllerValueChangeListener(configuration);
	setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
	parametersAvailable(configuration.getParameterNamespace());
}

/**
* Main method to allow testing of panel
*/
public static void main(String args[]) {
	// Stand-alone harness that shows the tab in a frame with the system look and feel and exits
	// the JVM when the window closes.
	try {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		JFrame frame = new JFrame();
		FeedbackTabPanel aFeedbackTabPanel;
		aFeedbackTabPanel = new FeedbackTabPanel();
		frame.setContentPane(aFeedbackTabPanel);
		frame.setSize(aFeedbackTabPanel.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);   //exit the application
			}
		});
		frame.show();
		// Insets are read after show() because a frame has its border sizes only once it is
		// displayable. Adding them makes the content area match the panel's 643 by 460 size.
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * Reacts to a feedback 1 change. Feedback 2's enabled state and selection are settled before the
 * content panel is swapped.
 */
class Feedback1RadioButtonPanelListener implements ChangeListener
{
	public void stateChanged(ChangeEvent event) {
		//update the GUI
		setFeedback2RadioProperties();
		switchPanel();
	}
}

/**
 * Reacts to a feedback 2 change by updating the dual panel's controls when that panel is on show.
 */
class Feedback2RadioButtonPanelListener implements ChangeListener
{
	public void stateChanged(ChangeEvent event) {
		//update the GUI
		showDualFeedbackPanel();
	}
}

	/**
	 * Feedback 1 at index 1 and no selection (-1) are treated alike: feedback 2 is reset to index
	 * 1 and disabled. Any other selection, for example index 2, leaves feedback 2's choice as it
	 * was and enables it.
	 */
	private void setFeedback2RadioProperties()
	{
		boolean is4_20OrNone = 
				(getFeedback1RadioButtonPanel().getSelectedIndex() == 1) || 
						(getFeedback1RadioButtonPanel().getSelectedIndex() == -1);
		
		if (is4_20OrNone)
		{
			//'a only' is chosen as a default so that if the user switches
			//back to feedback type 2, our defaults will be in a reasonable
			//state relative to feedback 1 type
			getFeedback2RadioButtonPanel().setSelectedIndex( 1 );
		}

		//if these settings are 4-20, or of none is selected, don't enable this feature
		getFeedback2RadioButtonPanel().setEnabled( !is4_20OrNone );
	}

	private void showDualFeedbackPanel()
	{
		// The exact-class test acts only on a FeedbackDualPanel itself, not a subclass. While the
		// default or 4-20 panel is shown, nothing changes.
		if (_currentContentPanel != null
				&& _currentContentPanel.getClass() == FeedbackDualPanel.class)
		{
			//we only need to do something if the content panel is displaying these controls
			boolean visible = 
					(getFeedback2RadioButtonPanel().getSelectedIndex() != 1); //'a only'
			//pass into the dual panel to toggle visibility of controls
			((FeedbackDualPanel)_currentContentPanel).setDualFeedbackPanelVisibility(visible);
		}
	}

	/**
	 * The selected index picks the panel from _panels directly. For example, index 3 shows the
	 * shared dual panel and index 1 the 4-20 panel.
	 */
	private void switchPanel()
	{
		int selectedIndex = getFeedback1RadioButtonPanel().getSelectedIndex();
		
		if (selectedIndex != -1) //it should always be a valid selection anyway
		{
	        // The bounds are captured before removal because, under the null layout, a newly added
	        // panel gets no size of its own. revalidate and repaint then make the swap appear.
	        Rectangle r = _currentContentPanel.getBounds();
	        remove(_currentContentPanel);
	        _currentContentPanel = _panels[selectedIndex];
	        _currentContentPanel.setBounds(r);
	        add(_currentContentPanel);
	        _currentContentPanel.revalidate();
	        _currentContentPanel.repaint();
		}
	}
}
