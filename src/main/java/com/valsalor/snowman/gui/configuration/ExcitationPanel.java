/*
 * Lays out an excitation section: DC/AC radio buttons, a frequency entry in Hz and a voltage entry
 * in volts, all placed absolutely on a 400x78 panel. Three controllers bind these widgets to
 * _ExciterParams._ExcitationFrequency, _ExcitationVoltage and _ExcitationType. A change listener
 * on the radio panel calls setExcitationProperties. That method enables the section label and
 * switches the six frequency and voltage widgets on or off together, depending on whether the
 * selected index equals AC_INDEX. Every widget starts disabled, and nothing enables them until the
 * radio panel fires its first change event. Each lazy getter creates its component once, so
 * initialize, the controllers and setExcitationProperties all act on the same objects.
 * initializeControllers has to be called after construction to feed the controllers from a
 * configuration.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.gui.Constants;
import com.valsalor.gui.PanelWithControllers;
import com.valsalor.gui.RadioButtonPanel;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.RadioButtonController;
import com.valsalor.gui.controllers.TextFieldController;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ExcitationPanel extends PanelWithControllers 
{
    /**
     * Forwards every radio panel change to setExcitationProperties. It has no state of its own.
     */
    class ExcitationRadioButtonListener implements ChangeListener
    {
    public void stateChanged(final ChangeEvent event) {setExcitationProperties();}
    }
    
    private JLabel excitationFreqLbl = null;
    private JTextField excitationFreqTxt = null;
    private JLabel excitationVoltageLbl = null;
    private JTextField excitationVoltageTxt = null;
    private JLabel hzLbl = null;
    private JLabel voltsLbl = null;
    private JLabel excitationLbl = null;
    private JSeparator separator = null;
    private ButtonGroup _excitationTypeButtonGrp = null;
    /**
     * A single listener instance, created with the panel and attached to the radio panel in its
     * getter.
     */
    private final ExcitationRadioButtonListener EXCITATION_RADIO_BUTTON_LISTENER = new ExcitationRadioButtonListener();
    private RadioButtonPanel excitationTypeRadioButtonPanel = null;
    /**
     * Used both as the initial selection and as the value that setExcitationProperties compares
     * with getSelectedIndex to decide whether the frequency and voltage entries are active.
     */
    private static final int AC_INDEX = 2;
    private FlowLayout excitationTypeRadioButtonPanelFlowLayout = null;
    
    public ExcitationPanel()
    {
    super();
    initialize();
    }
    /**
     * This method initializes excitationFreqLbl	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getExcitationFreqLbl() 
    {
    // Lazy creation means only the first call builds the label, and later calls return it
    // unchanged.
    if (excitationFreqLbl == null) 
        {
        try 
        {
            excitationFreqLbl = new JLabel();
            excitationFreqLbl.setName("ExcitationFreqLbl");
            excitationFreqLbl.setText("Frequency:");
            // Starts disabled; only setExcitationProperties switches it.
            excitationFreqLbl.setEnabled(false);
            excitationFreqLbl.setBounds(85, 52, 67, 14);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationFreqLbl;
    }
    /**
     * This method initializes excitationFreqTxt	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getExcitationFreqTxt() 
    {
    if (excitationFreqTxt == null) {
    try {
            excitationFreqTxt = new JTextField();
            excitationFreqTxt.setName("ExcitationFreqTxt");
            excitationFreqTxt.setOpaque(true);
            excitationFreqTxt.setBounds(156, 49, 43, 20);
            // Stays disabled until the AC check in setExcitationProperties enables it. The
            // controller added in initialize uses this same field.
            excitationFreqTxt.setEnabled(false);
            excitationFreqTxt.setHorizontalAlignment(JTextField.RIGHT);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationFreqTxt;
    }
    /**
     * This method initializes excitationLbl	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getExcitationLbl() 
    {
    if (excitationLbl == null) 
        {
        try 
        {
            excitationLbl = new JLabel();
            excitationLbl.setName("ExcitationLbl");
            excitationLbl.setText("Excitation");
            // Disabled at first, and turned on permanently by the first radio change.
            excitationLbl.setEnabled(false);
            excitationLbl.setBounds(5, 2, 61, 14);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationLbl;
    }
    /**
     * This method initializes excitationTypeRadioButtonPanel	
     * 	
     * @return com.valsalor.gui.RadioButtonPanel	
     */
    private RadioButtonPanel getExcitationTypeRadioButtonPanel() 
    {
    if (excitationTypeRadioButtonPanel == null) 
        {
        try 
        {
            excitationTypeRadioButtonPanel = new RadioButtonPanel();
            excitationTypeRadioButtonPanel.setName("ExcitationTypeRadioButtonPanel");
            excitationTypeRadioButtonPanel.setLayout(getExcitationTypeRadioButtonPanelFlowLayout());
            excitationTypeRadioButtonPanel.setBounds(13, 23, 52, 48);
            final String[] radioButtonList = {"DC", "AC"};
            excitationTypeRadioButtonPanel.setRadioButtonList(radioButtonList);
            // This runs before the listener is attached, so the initial selection does not call
            // setExcitationProperties, and the excitation widgets stay disabled at start-up.
            excitationTypeRadioButtonPanel.setSelectedIndex(AC_INDEX);
            excitationTypeRadioButtonPanel.addChangeListener(EXCITATION_RADIO_BUTTON_LISTENER);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationTypeRadioButtonPanel;
    }
    /**
     * This method creates a new layout for the excitation type radio button panel	
     * 	
     * @return java.awt.FlowLayout	
     */
    private FlowLayout getExcitationTypeRadioButtonPanelFlowLayout() 
    {
    // A new layout is made on every call rather than cached. Only the radio panel getter calls it,
    // and only once.
    FlowLayout excitationTypeRadioButtonPanelFlowLayout = null;
    try 
    {
    	excitationTypeRadioButtonPanelFlowLayout = new FlowLayout();
    	// A vertical gap of zero keeps the button rows packed inside the panel's 48-pixel height.
    	excitationTypeRadioButtonPanelFlowLayout.setVgap(0);
    	excitationTypeRadioButtonPanelFlowLayout.setHgap(5);
    } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
    return excitationTypeRadioButtonPanelFlowLayout;
    }
    /**
     * This method initializes excitationVoltageLbl	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getExcitationVoltageLbl() 
    {
    if (excitationVoltageLbl == null) 
        {
        try 
        {
            excitationVoltageLbl = new JLabel();
            excitationVoltageLbl.setName("ExcitationVoltageLbl");
            excitationVoltageLbl.setText("Voltage:");
            excitationVoltageLbl.setEnabled(false);
            // The x positions run left to right as frequency label 85, field 156, "Hz" 204,
            // voltage label 247, field 304, "V" 352.
            excitationVoltageLbl.setBounds(247, 52, 50, 14);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationVoltageLbl;
    }
    /**
     * This method initializes excitationVoltageTxt	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getExcitationVoltageTxt() 
    {
    if (excitationVoltageTxt == null) {
    try {
            excitationVoltageTxt = new JTextField();
            excitationVoltageTxt.setName("ExcitationVoltageTxt");
            excitationVoltageTxt.setOpaque(true);
            excitationVoltageTxt.setBounds(304, 49, 43, 20);
            excitationVoltageTxt.setEnabled(false);
            excitationVoltageTxt.setHorizontalAlignment(JTextField.RIGHT);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return excitationVoltageTxt;
    }
    /**
     * This method initializes hzLbl	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getHzLbl() 
    {
    if (hzLbl == null) 
        {
        try 
        {
            hzLbl = new JLabel();
            hzLbl.setName("HzLbl");
            hzLbl.setText("Hz");
            hzLbl.setEnabled(false);
            hzLbl.setBounds(204, 52, 23, 14);
        } 
        catch (Throwable exc) 
        {     
        handleException(exc);
        }
        }
    return hzLbl;
    }
    /**
     * This method initializes separator	
     * 	
     * @return javax.swing.JSeparator	
     */
    private JSeparator getSeparator() 
    {
    if (separator == null) 
        {
        try 
        {
            separator = new JSeparator();
            separator.setName("Separator");
            // Starts at x 67, just past the "Excitation" label (5 to 66), and runs 330 pixels to x
            // 397, inside the 400-pixel panel width.
            separator.setBounds(67, 8, 330, 2);
        } 
        catch (Throwable exc) 
        {     
            handleException(exc);
        }
        }
    return separator;
    }
    /**
     * This method initializes voltsLbl	
     * 	
     * @return javax.swing.JLabel	
     */
    private JLabel getVoltsLbl() 
    {
    if (voltsLbl == null) 
        {
        try 
        {
            voltsLbl = new JLabel();
            voltsLbl.setName("VoltsLbl");
            voltsLbl.setText("V");
            voltsLbl.setEnabled(false);
            voltsLbl.setBounds(352, 52, 36, 14);
        } 
        catch (Throwable exc) 
        {
            handleException(exc);
        }
        }
    return voltsLbl;
    }
    /**
     * Empty, so exceptions from every getter and from initialize are swallowed.
     */
    private void handleException(Throwable exception) 
    {
    }
    /**
     * This method initializes this	
     * 	
     */
    private void initialize() 
    {
    try 
    {
        setName("ExcitationPanel");
        // The null layout means each child's own bounds set its place within the 400x78 area.
        setLayout(null);
        setSize(400, 78);
        add(getExcitationLbl(), getExcitationLbl().getName());
        add(getSeparator(), getSeparator().getName());
        add(getExcitationFreqLbl(), getExcitationFreqLbl().getName());
        add(getExcitationFreqTxt(), getExcitationFreqTxt().getName());
        add(getHzLbl(), getHzLbl().getName());
        add(getExcitationVoltageLbl(), getExcitationVoltageLbl().getName());
        add(getExcitationVoltageTxt(), getExcitationVoltageTxt().getName());
        add(getVoltsLbl(), getVoltsLbl().getName());
        add(getExcitationTypeRadioButtonPanel(), getExcitationTypeRadioButtonPanel().getName());
    }
    catch (Throwable exc) 
    {     
        handleException(exc);
    }
    // Frequency is shown with no decimals and voltage with two. Each field is passed together with
    // its label and unit label.
    addController(new TextFieldController(getExcitationFreqTxt(), getExcitationFreqLbl(), getHzLbl(), Constants.ZERO_DECIMAL_FORMAT), "_ExciterParams._ExcitationFrequency", false);
    addController(new TextFieldController(getExcitationVoltageTxt(), getExcitationVoltageLbl(), getVoltsLbl(), Constants.TWO_DECIMAL_FORMAT), "_ExciterParams._ExcitationVoltage", false);
    // The value array lists "1" then "0", following the button order DC, AC. This matches the DC =
    // 1 and AC = 0 constants in Feedback1TypeRelationship.
    addController(new RadioButtonController(getExcitationTypeRadioButtonPanel(), new String[] {"1", "0"}), "_ExciterParams._ExcitationType", false);
    }
    public void initializeControllers(final Configuration configuration, final ControllerWriteConstraintChangeListener controllerWriteConstraintChangeListener) throws InterruptedException 
    {
    // The order is configuration listener, then write-constraint listener, then the namespace, so
    // the listeners are attached before the parameters are announced.
    super.addControllerValueChangeListener(configuration);
    super.setControllerWriteConstraintChangeListener(controllerWriteConstraintChangeListener);
    super.parametersAvailable(configuration.getParameterNamespace());
    }
    public static void main(String[] args) 
    {
    try 
    {
        final JFrame frame = new JFrame();
        final ExcitationPanel panel = new ExcitationPanel();
        frame.setContentPane(panel);
        frame.setSize(panel.getSize());
        frame.addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
            System.exit(0);
            }
        });
        // The frame is shown first so getInsets has real values. It is then enlarged by its
        // borders so the full 400x78 panel stays visible.
        frame.show();
        final Insets insets = frame.getInsets();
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
     * Example: when getSelectedIndex equals AC_INDEX, the voltage label, field and "V", plus the
     * frequency label, field and "Hz", are all enabled and the fields get the window color. Any
     * other index disables those six widgets and gives the fields the control color.
     */
    private void setExcitationProperties()
    {
        // The section label is enabled on any change, whichever button is chosen.
        getExcitationLbl().setEnabled(true);
        final boolean wasACButtonPressed = getExcitationTypeRadioButtonPanel().getSelectedIndex() == AC_INDEX;
        getExcitationVoltageLbl().setEnabled(wasACButtonPressed);
        getExcitationVoltageTxt().setEnabled(wasACButtonPressed);
        // The fields swap background by hand so a disabled entry blends with the panel and an
        // active one looks editable.
        getExcitationVoltageTxt().setBackground(wasACButtonPressed ? SystemColor.window : SystemColor.control);
        getVoltsLbl().setEnabled(wasACButtonPressed);
        getExcitationFreqLbl().setEnabled(wasACButtonPressed);
        getExcitationFreqTxt().setEnabled(wasACButtonPressed);
        getExcitationFreqTxt().setBackground(wasACButtonPressed ? SystemColor.window : SystemColor.control);
        getHzLbl().setEnabled(wasACButtonPressed);
    }
}
