package com.valsalor.application;

import com.valsalor.configuration.Configuration;
import com.valsalor.configuration.ConfigurationChangedListener;
import com.valsalor.configuration.ConfigurationFileFilter;
import com.valsalor.configuration.ConfigurationLoadStatusChangedListener;
import com.valsalor.configuration.IncorrectConfigruationVersionException;
import com.valsalor.firmwareloader.FirmwareLoader;
import com.valsalor.gui.ConnectDialog;
import com.valsalor.gui.HelpAboutDialog;
import com.valsalor.gui.MainWindow;
import com.valsalor.gui.ServiceInterfaceSelectionDialog;
import com.valsalor.gui.WorkingSplashDialog;
import com.valsalor.parametercommunication.LiveParameterGroupManager;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ApplicationIdListener;
import com.valsalor.servlink.parameternamespace.ApplicationIdentifier;
import com.valsalor.servlink.parameternamespace.GetApplicationIdentifier;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ServlinkParameterNamespace;
import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.servlink.session.SessionConnectionChangedListener;
import com.valsalor.sidfile.InvalidSidFileException;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidfile.SidFileParser;
import com.valsalor.sidspecification.SidSpecificationFileFilter;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

/**
 * The base class for the service tool.
 */
public abstract class Application extends WindowAdapter implements
    ConfigurationLoadStatusChangedListener, SaveToEEStatusListener, SessionConnectionChangedListener,
    ApplicationIdListener {
    /**
     * constant gateway to system functions like: saving settings in .properties file
     */
    private static Application SINGLETON = new NullApplication(); // start with null option
    /**
     * The main window of the application. Created in start().
     */
    private MainWindow _mainWindow;
    /**
     * Controls access for all namespace resources.
     */
    private ParameterNamespace _paramNamespace;
    /**
     * This is created with each session and kept registered as a parameter listener across control
     * application changes.
     */
    private LiveParameterGroupManager _liveParamGroupMgr;
    /**
     * Access mechanism for the properties.
     */
    private final Properties _propertiesFile = new Properties();
    /**
     * a list of the windows that need to be closed when the main window closes
     */
    private final ArrayList _windowList = new ArrayList();
    /**
     * references to JavaHelp components
     */
    private HelpSet _helpSet;
    /**
     * Instance of help browser for showing help.
     */
    private HelpBroker _helpBroker;
    /**
     * The directory in which the application was launched
     */
    private final String _applicationDirectory;
    /**
     * The "wait..." splash dialog that is displayed when saving the current settings
     * to EE.
     */
    private WorkingSplashDialog _saveSettingsWaitWindow;
    /**
     * A flag which indicates if an exit request has been made. Used in order to exit the
     * application when all windows are closed.
     */
    private boolean _exitRequest = false;
    /**
     * The list of things that need to be notified when a configuration change occurs to
     * the namespace.
     */
    private final ArrayList _configurationChangedListeners = new ArrayList();
    /**
     * Saves the current settings to EE
     */
    protected SaveToEE _saveToEE;

    /**
     * This is set when the connected control reports its identifier.
     */
    private ApplicationIdentifier _applicationId;
    /**
     * the name of the most recently loaded SID file.
     */
    private String _lastSelectedSidFileName = null;
    /**
     * the name of the most recently loaded SID label file.
     */
    private String _lastSelectedSidLabelName = null;
    /**
     * the objects listening for the change of the communication status.
     */
    private final ArrayList _parameterCommunicationStatusListeners = new ArrayList();
    /**
     * A list of objects which are interested in when the connection status might have
     * changed.
     */
    private final ArrayList _communicationStatusChangedListeners = new ArrayList();
    /**
     * The session for the application if there currently is one.
     */
    private ServlinkSession _session;

    // port info
    /**
     * the identifier of the current port
     */
    private String _port;
    /**
     * The application that specializes this ServiceTool Application.
     */
    private ControlApplication _controlApp;

    /**
     * The current configuration file number. Used to provide a default configuration file
     * name when opening work windows.
     */
    private int _configurationFileNumber = 0;

    /**
     * The "wait..." splash dialog that is displayed when loading a configuration
     */
    private WorkingSplashDialog _configLoadingWaitWindow;
    /**
     * The parent window that should be used when displaying walk up dialogs during the
     * load configuration
     */
    private Component _currentlyLoadingConfigurationWindow;

    /**
     * The configuration that is in the process of being loaded in to the control.
     * <i>null</i> is there is no configuration being loaded to the control.
     */
    private Configuration _currentlyLoadingConfiguration;
    /**
     * Whether the service tool current needs bandwidth on a Serial connection.
     */
    private boolean _bandwidthNeeded = false;
    public static final Logger LOG = Logger.getLogger(Application.class.getName());
    /**
     * The key to use to store and retrieve the property for the last port used.
     */
    public static final String LAST_PORT_USED_KEY = "Last Port Used";
    /**
     * The key to look for when trying to determine the current directory the user is in.
     */
    public static final String CONFIG_FILE_PROPERTY_KEY = "Configuration File Directory";
    /**
     * The name of the properties file.
     */
    public static final String PROPERTY_FILE_NAME = "ServiceTool.properties";

    /**
     * Creates a new application. Loads the properties from ServiceTool.properties if
     * that file exists, records the directory from which the application was launched
     * and initializes the help resources.
     */
    public Application() {
        // The static singleton is replaced before anything else runs. This lets the static dialog
        // helpers and getSingleton() reach this instance. Until a concrete application is
        // constructed they go to a NullApplication, and the last constructed Application wins.
        SINGLETON = this;
        try {
            // A missing or unreadable properties file is expected on first run. Both exceptions
            // are ignored and the properties stay empty, so every getter falls back to its default
            // (for example "c:\\" for the config directory).
            _propertiesFile.load(new FileInputStream(PROPERTY_FILE_NAME));
        } catch (FileNotFoundException e) {
            // The properties file has not yet been created.
        } catch (IOException e) {
            // This is an invalid file.
        }
        // The launch directory is captured once. SID files for a connected control are looked up
        // relative to it in setParameterNamespace.
        _applicationDirectory = System.getProperty("user.dir");
        // getHelp() runs inside the base constructor. A subclass override therefore runs before
        // the subclass's own fields are initialized and must not depend on them.
        getHelp();
    }

    /**
     * Register an object to be notified when connection status events occur.
     */
    public void addCommunicationStatusChangedListener(CommunicationStatusChangedListener listener) {
        // A newly added listener at once receives the current state. No session means
        // disconnected; a connected session means connected; a session that is not yet connected
        // means connecting.
        _communicationStatusChangedListeners.add(listener);
        if(_session == null) {
            listener.onDisconnected();
        } else if(_session.isConnected()) {
            listener.onConnected();
        } else {
            listener.onConnecting();
        }
    }

    /**
     * This method allows any listener to register with the application so that when a
     * configuration changes event occurs they will be notified.
     */
    public void addConfigurationChangedListener(
        ConfigurationChangedListener listener) {
        _configurationChangedListeners.add(listener);
    }

    /**
     * Register an object to be notified when parameter communication status events
     * occur.
     */
    public void addParameterCommunicationStatusChangedListener(
        ParameterCommunicationStatusListener listener) throws InterruptedException {
        // Parameters count as available only when a namespace is set and the session is connected.
        // Otherwise the listener is told they are unavailable.
        _parameterCommunicationStatusListeners.add(listener);
        //Application is already connected to the namespace.
        if(_paramNamespace != null && isConnected()) {
            listener.parametersAvailable(_paramNamespace);
        } else {
            listener.parametersUnavailable();
        }
    }

    /**
     * Tell the application that more bandwidth is now needed on the connection.
     */
    public void bandwidthNeeded() {
        // An interruption stops notifying the remaining listeners.
        try {
            Iterator i = _parameterCommunicationStatusListeners.iterator();
            while(i.hasNext()) {
                ((ParameterCommunicationStatusListener)i.next()).bandwidthNeeded();
            }
        } catch(InterruptedException e) {
        }
    }

    /**
     * Tell the application that more bandwidth is no longer needed on the connection.
     */
    public void bandwidthNotNeeded() {
        try {
            Iterator i = _parameterCommunicationStatusListeners.iterator();
            while(i.hasNext()) {
                ((ParameterCommunicationStatusListener)i.next()).bandwidthNotNeeded();
            }
        } catch(InterruptedException e) {
        }
    }

    /*
     * If this is a beta version, show a message indicating that and any expiration
     * date, if configured.
    */
    private void checkBetaVersion() {
        if(!isBeta()) {
            return;
        }
        String msg = "Note: this is a preliminary service tool for customer demonstration purposes.\n" +
            "Please provide feedback on any performance issues or useability to your Acme representative.    \n";
        // An empty expiration date means no date line is added to the notice.
        if(!getExpirationDate().equals("")) {
            if(isExpired()) {
                if(isConnectDisabledAfterExpiration()) {
                    msg += "This tool has expired and will no longer connect to a control.    \n";
                } else {
                    msg += "This tool has expired.    \n";
                }
                msg += "\nYou should obtain the newest version.    \n";
            } else {
                if(isConnectDisabledAfterExpiration()) {
                    msg += "This tool will no longer connect to a control after " + getExpirationDate() + ".    \n";
                } else {
                    msg += "This tool expires " + getExpirationDate() + ".    \n";
                }
            }
        }
        JOptionPane.showMessageDialog(_mainWindow, msg, getServiceToolName(),
            JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Checks to see that application is currently connected to a device. If it is not
     * connected an information dialog will be displayed indicating that you must connect
     * to the device before trying to perform a specific action. If it is connected this
     * method will do nothing.
     * @param parent The dialog that should be used as the parent component of the dialog
     *            that will show (if not connected)
     * @return boolean is true is the application is connected to the device.
     */
    private boolean checkConnected(Component parent) throws InterruptedException {
        if(_session != null && _session.isConnected()) {
            return true;
        }
        showInformationDialog(parent,
            "You must connect to the " + getDeviceName() +
            " before you can load the configuration.");
        return false;
    }

    /**
     * connect to the ServiceTool including a modal dialog to select a port.
     */
    public void connect() throws InterruptedException {
        // An expired tool with connecting disabled refuses before any port is probed.
        if(isConnectExpired()) {
            JOptionPane.showMessageDialog(_mainWindow,
                "This preliminary version of the service tool has expired.    \n" +
                "Connecting to a control is no longer allowed.    \n" +
                "\nYou should obtain the newest version.    ",
                getServiceToolName(), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The wait cursor covers port enumeration, which may block up to 500 ms per busy port.
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // port dialog
        _port = createConnectDialog();

        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // A null port means the user cancelled the port dialog.
        if(_port == null) {
            return;
        }

        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // establish session
        try {
            createSession();
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } catch(IOException e) {
            showInformationDialog(_mainWindow,
                "Unable to connect to the " + getServiceToolName()
                    + ": " + e.getMessage());
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Creates and displays a "Loading" dialog owned by the input parent component, if
     * it is a Dialog or a Frame.
     * @param parent -- the input (parent) dialog.
     */
    protected void createConfigLoadingDialog(Component parent) {
        String title = "Saving...";
        String message = "Loading Configuration. Please wait...";
        // The wait dialog is owned by the parent only when that parent is a Dialog or a Frame;
        // otherwise it has no owner.
        if(parent instanceof Dialog) {
            _configLoadingWaitWindow = new WorkingSplashDialog(title,
                message, (Dialog)parent);
        } else if(parent instanceof Frame) {
            _configLoadingWaitWindow = new WorkingSplashDialog(title,
                message, (Frame)parent);
        } else {
            _configLoadingWaitWindow
                = new WorkingSplashDialog(title, message);
        }
        Insets insets = _configLoadingWaitWindow.getInsets();
        // The size grows by the frame insets. For example, 300x100 with insets of 30 on top and 4
        // on each other side becomes 308x134.
        _configLoadingWaitWindow.setSize(_configLoadingWaitWindow.getWidth() + insets.left
            + insets.right,
            _configLoadingWaitWindow.getHeight() + insets.top
                + insets.bottom);
        // This is the same component as the parent when called from loadConfigurationToControl,
        // which sets the field first.
        _configLoadingWaitWindow.setLocationRelativeTo(_currentlyLoadingConfigurationWindow);
        _configLoadingWaitWindow.setVisible(true);
        _configLoadingWaitWindow.show();
    }

    /**
     * Reads in the current configuration from the control and creates a configuration
     * window for it.
     */
    public void createConfigurationFromControl() throws InterruptedException {
        if(!isConnected()) {
            showInformationDialog(_mainWindow,
                "You must connect to the " + getServiceToolName() + " before you can " +
                    "read its configuration.");
            return;
        }
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            JFrame configWindow = _controlApp.createConfigurationFromControl();
            if(configWindow != null) {
                setupWindow(configWindow);
            }
        } catch(InvalidSidSpecFileException issfe) {
            onServiceInterfaceDefinitionInvalid();
        } catch(SidSpecificationFileNotFoundException ssfnfe) {
            onServiceInterfaceDefinitionNotFound(_controlApp.getIdentifier());
        } finally {
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Creates an new window to edit config files. This method is called when the user
     * clicks the menu item to edit a new config file (rather then reading one from the
     * control).
     */
    public void createConfigWindow() throws InterruptedException {
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ControlApplication controlApp = null;
        // The outer try ensures the finally block disposes the temporary control application and
        // resets the cursor on every path.
        try {
            try {
                controlApp = selectControlApp();
            } catch(ClassNotFoundException cnfe) {
                // A missing class becomes an unchecked exception. It still passes through the
                // finally block first.
                throw new RuntimeException(cnfe.getMessage());
            } catch(IOException ioe) {
                showErrorDialog(_mainWindow,
                    "The configuration editor failed to open.", ioe.getMessage());
            } catch(InvalidSidFileException isfe) {
                showErrorDialog(_mainWindow,
                    "The configuration editor failed to open.", isfe.getMessage());
            }

            // controlApp is null when the selection was cancelled or an error dialog was shown
            // above.
            if(controlApp == null) {
                setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            try {
                JFrame configWindow = controlApp.createConfigWindow();
                if(configWindow != null) {
                    setupWindow(configWindow);
                }
            } catch(InvalidSidSpecFileException issfe) {
                onServiceInterfaceDefinitionInvalid();
            } catch(SidSpecificationFileNotFoundException ssfnfe) {
                onServiceInterfaceDefinitionNotFound(controlApp.getIdentifier());
            }
        } finally {
            if(controlApp != null) {
                // This instance exists only for building the window. It is separate from the
                // connected _controlApp.
                controlApp.dispose(); //call a finalization method for the control application
            }
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Create the configuration window using the information we get from file. Also, it
     * looks up the service interface definition (SID) file for the configuration file
     * version and loads that version of the SID file.
     */
    public void createConfigWindowFromFile() throws InterruptedException {
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ControlApplication controlApp = null; //stays null, if it is not selected
        JFileChooser fileChooser = new JFileChooser(getSingleton().getConfigFileProperty());
        fileChooser.setFileFilter(new ConfigurationFileFilter());

        int answer = fileChooser.showOpenDialog(getSingleton().getMainWindow());
        if(answer != JFileChooser.APPROVE_OPTION) {
            getSingleton().getMainWindow().setCursor(
                Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        File configFile = fileChooser.getSelectedFile();
        try {
            // A file without a spec name is treated as an incompatible configuration version.
            String specName = Configuration.readSpecName(configFile);
            if(specName == null) {
                throw new IncorrectConfigruationVersionException(configFile.getName());
            }

            // The spec name selects the control application class. No such class reports the file
            // as incompatible with the device.
            controlApp = createNewControlAppInstance(SidSpecificationFileFilter.extractSpecName(specName));
            JFrame configWindow = controlApp.createConfigWindow(configFile,
                controlApp.getConfigurationParameterNames());
            if(configWindow != null) {
                setupWindow(configWindow);
            }
        } catch(InvalidSidSpecFileException issfe) {
            onServiceInterfaceDefinitionInvalid();
        } catch(SidSpecificationFileNotFoundException ssfnfe) {
            onServiceInterfaceDefinitionNotFound(controlApp.getIdentifier());
        } catch(IncorrectConfigruationVersionException icve) {
            onIncorrectConfigruationVersion(icve);
        } catch(ClassNotFoundException cnfe) {
            onControlAppNotFound(configFile.getName());
        } finally {
            if(controlApp != null) {
                controlApp.dispose(); //call a finalization method for the control application
                controlApp = null; //for GC
            }
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Displays the dialog that allows the user to select a serial port. If the user
     * cancels the portName will be null.
     * @throws InterruptedException if no comm ports are available
     */
    public String createConnectDialog() throws InterruptedException {
        String[] ports = getSerialPorts();
        String lastSelectedPort = null;
        // The remembered port label is preferred. If none is remembered, the first enumerated port
        // is used, and an empty port list then raises InterruptedException. With a remembered
        // port, an empty list raises nothing.
        if(_propertiesFile.getProperty(LAST_PORT_USED_KEY) != null) {

            lastSelectedPort = _propertiesFile.getProperty(LAST_PORT_USED_KEY);
        } else {
            try {
                lastSelectedPort = ports[0];
            } catch(ArrayIndexOutOfBoundsException e) {
                throw new InterruptedException("No comm ports available");
            }
        }
        String selectedPort = ConnectDialog.showPortsDialog(_mainWindow, ports,
            lastSelectedPort);
        if(selectedPort != null) {
            // The full label, such as "COM1 serial port (in use)", is stored so the dialog can
            // preselect it next time. Only "COM1" is returned.
            _propertiesFile.setProperty(LAST_PORT_USED_KEY, selectedPort);
            /*
             * reduce 'selectedPort' to just the COM port number.
             * Example: 'selectedPort' = "COM1 serial port" reduced to "COM1".
             */
            selectedPort = new StringTokenizer(selectedPort, " ").nextToken();
        }
        return selectedPort;
    }

    /**
     * Creates a new firmware loader that is applicable to this Application object. If
     * this Application object does not support firmware loading it should return null.
     * @param port The port to be used when loading, or null if the port needs to be
     *            determined at the time of loading
     * @param propertiesFile The properties file to use for the firmware loader
     * @return The firmware loader that will be used.
     */
    protected FirmwareLoader createFirmwareLoader(String port, Properties propertiesFile) {
        // Subclasses may return null to disable firmware loading; loadFirmware then does nothing.
        return new FirmwareLoader(port, propertiesFile);
    }

    /**
     * Creates and shows the help about dialog
     */
    public void createHelpAboutDialog() {
        HelpAboutDialog helpAboutDialog = new HelpAboutDialog(_mainWindow);
        helpAboutDialog.setSize(helpAboutDialog.getPreferredSize());
        helpAboutDialog.setLocationRelativeTo(_mainWindow);
        helpAboutDialog.show();
    }

    /**
     * Instantiate the Java Help browser
     */
    public HelpBroker createHelpBroker() {
        HelpBroker helpBroker = _helpSet.createHelpBroker();
        helpBroker.setSize(new Dimension(600, 600));
        return helpBroker;
    }

    /**
     * Create a new instance of a ControlApplication. The class with the given name in
     * the package of this application class is loaded and instantiated.
     * @param controlAppName The name of the class representing the control. (such as
     *            DSLC, or Atlas)
     * @return The new ControlApplication that represents this control.
     * @throws ClassNotFoundException Thrown if no class with the given name exists in
     *             the control application package
     */
    protected ControlApplication createNewControlAppInstance(String controlAppName)
        throws ClassNotFoundException {
        // The class is looked up in the same package as the concrete application class. For an
        // application a.b.Tool and the name X, a.b.X is loaded.
        Class controlAppClass;
        try {
            String controlAppClassName = getControlAppClassPackageName() + "."
                + controlAppName;
            controlAppClass = Class.forName(controlAppClassName);
            // newInstance() requires a public no-argument constructor. Instantiation and access
            // problems become unchecked exceptions.
            return (ControlApplication)controlAppClass.newInstance();
        } catch(InstantiationException ie) {
            throw new RuntimeException(ie.getMessage());
        } catch(IllegalAccessException iae) {
            throw new RuntimeException(iae.getMessage());
        }
    }

    /**
     * Creates and shows the "Saving..." splash dialog during the saving of settings.
     */
    protected void createSaveSettingsDialog() {
        _saveSettingsWaitWindow = new WorkingSplashDialog("Saving...",
            "Saving Settings. Please wait...");
        Insets insets = _saveSettingsWaitWindow.getInsets();
        _saveSettingsWaitWindow.setSize(_saveSettingsWaitWindow.getWidth() +
            insets.left + insets.right,
            _saveSettingsWaitWindow.getHeight() + insets.top + insets.bottom);
        _saveSettingsWaitWindow.setLocationRelativeTo(_mainWindow);
        _saveSettingsWaitWindow.setVisible(true);
        _saveSettingsWaitWindow.show();
    }

    /*
     * This is the implementation of selecting a service interface from the ones
     * available for the service tool. This method is only called if there is more than
     * one service interface available.
     */
    protected String createServiceInterfaceSelectionDialog() throws InterruptedException {
        // sidNames and sidLabels are parallel arrays, so index i in one matches index i in the
        // other.
        String[] sidNames = getSidNames();
        String[] sidLabels = getSidLabelsNames();
        String selectedServiceInterfaceLabel;
        String currentServiceInterfaceLabel = null;
        String currentServiceInterfaceName = null;
        // A label is preselected only when connected and the control's application id equals one
        // of the SID names. Otherwise there is no preselection.
        if(isConnected()) {
            currentServiceInterfaceName = getApplicationId().asString();
            for(int i = 0; i < sidNames.length; i++) {
                if(sidNames[i].equals(currentServiceInterfaceName)) {
                    currentServiceInterfaceLabel = sidLabels[i];
                    break;
                }
            }
        }
        selectedServiceInterfaceLabel
            = ServiceInterfaceSelectionDialog.showServiceInterfaceSelectionDialog(
                getMainWindow(), sidLabels, currentServiceInterfaceLabel);
        return selectedServiceInterfaceLabel;
    }

    /**
     * Creates a new session. The session will use the port identified in port. Notifies
     * the communication status listeners that the connection is being established.
     */
    protected void createSession() throws InterruptedException, IOException {
        //connection connecting
        Iterator i = _communicationStatusChangedListeners.iterator();
        // Listeners hear "connecting" before the session is constructed. Connected status only
        // follows once the application identifier is received.
        while(i.hasNext()) {
            ((CommunicationStatusChangedListener)i.next()).onConnecting();
        }
        _session = new ServlinkSession(_port, _propertiesFile, this);
        _liveParamGroupMgr = new LiveParameterGroupManager(_session);
        // The new manager gets parametersUnavailable right away, because the new session is not
        // yet connected.
        addParameterCommunicationStatusChangedListener(_liveParamGroupMgr);
    }

    /**
     * Disconnects this service tool instance from the connect session. After calling
     * disconnect you can call connect again.
     */
    public void disconnect() throws InterruptedException {
        if(_session == null) {
            return;
        }
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            // _session is cleared only if dispose() completes. When interrupted, the session
            // reference stays set.
            _session.dispose();
            _session = null;
        } catch(InterruptedException e) {
            System.out.println("Interrupted Exception");
        } finally {
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Saves the settings, disconnects and exits the service tool.
     */
    public void exit() {
        File propertyFile = new File(PROPERTY_FILE_NAME);
        // The main window position is put into the properties before they are stored, so it is
        // restored on the next start.
        saveWindowPosition(_mainWindow);
        try {
            FileOutputStream propertyFileOutputStream = new FileOutputStream(propertyFile);
            _propertiesFile.store(propertyFileOutputStream, getServiceToolName() + " Settings");
            propertyFileOutputStream.close();
            // Disconnect only happens after the settings file has been written. A failure while
            // writing skips the disconnect but still exits.
            disconnect();
        } catch(Exception e) {
            System.err
                .println("Exception occured while exiting application: "
                    + e.getMessage());
            return;
        } finally {
            // System.exit(0) sits in finally, so the process ends even when storing the properties
            // or disconnecting throws. The return in the catch block does not prevent the exit.
            System.exit(0);
        }
    }

    /**
     * Attempts to find the requested window from the list of open windows.
     * @param windowClass The class of the window to find
     * @return the first occurrence of the window in the list if it exists; else null is
     *         returned.
     */
    public JFrame findWindow(Class windowClass) {
        // Only an exact class match counts; subclasses of windowClass are not found.
        Iterator iter = _windowList.iterator();
        while(iter.hasNext()) {
            JFrame window = (JFrame)iter.next();
            if(window.getClass() == windowClass) {
                return window;
            }
        }
        return null;
    }

    public String getApplicationDirectory() {
        return _applicationDirectory;
    }

    public ApplicationIdentifier getApplicationId() {
        return _applicationId;
    }

    /**
     * Returns the configFile property, or c:\\ if it hasn't been set yet.
     */
    public String getConfigFileProperty() {
        return _propertiesFile.getProperty(CONFIG_FILE_PROPERTY_KEY, "c:\\");
    }

    public static ControlApplication getControlApp() {
        return SINGLETON._controlApp;
    }

    /**
     * @return The package name of this application class.
     */
    protected String getControlAppClassPackageName() {
        // The concrete class must be in a named package. Without a dot, lastIndexOf returns -1 and
        // substring(0, -1) throws.
        String name = getClass().getName();
        int i = name.lastIndexOf('.');
        return name.substring(0, i);
    }

    /**
     * @return Returns the currentlyLoadingConfigurationWindow.
     */
    public Component getCurrentlyLoadingConfigurationWindow() {
        return _currentlyLoadingConfigurationWindow;
    }

    /**
     * @return A description of the device that this service tool program is meant to
     *         inspect
     */
    public abstract String getDeviceName();

    /**
     * Returns the date when this version expires in the format yyyy.MM.dd or the empty
     * string. The base implementation always returns the empty string.
     */
    public String getExpirationDate() {
        return "";
    }

    /**
     * Instantiate the Java Help resources
     */
    protected void getHelp() {
        try {
            // The help set is loaded from /help/HelpSet.hs on the classpath. Any Throwable is
            // caught so missing help never stops startup; _helpBroker then stays null and
            // showHelp() does nothing.
            _helpSet = new HelpSet(getClass().getClassLoader(),
                getClass().getResource("/help/HelpSet.hs"));
            _helpBroker = _helpSet.createHelpBroker();
            _helpBroker.setSize(new Dimension(600, 600));
        } catch(Throwable t) {
            System.err.println("Error initializing help: " + t.getMessage());
        }
    }

    /**
     * Returns the name of the last loaded SID file.
     */
    public String getLastSelectedSidFileName() {
        return _lastSelectedSidFileName;
    }

    /**
     * Returns the label (full name) of the last loaded SID file.
     */
    public String getLastSelectedSidLabelName() {
        return _lastSelectedSidLabelName;
    }

    /**
     * @return The LiveParameterGroup for this Application.
     */
    public LiveParameterGroupManager getLiveParamGroupMgr() {
        // This throws until a session has been created.
        if(_liveParamGroupMgr == null) {
            throw new RuntimeException("Live Parameter Group is null.");
        }
        return _liveParamGroupMgr;
    }

    /**
     * @return MainWindow
     */
    public MainWindow getMainWindow() {
        return _mainWindow;
    }

    /**
     * Returns the next configuration file name (used when creating a new configuration
     * file)
     */
    public String getNextConfigurationFileName() {
        // The counter is pre-incremented and never reset, so the first name is
        // "Configuration1.cfg" and later names keep rising.
        _configurationFileNumber++;
        return "Configuration" + _configurationFileNumber + "."
            + "cfg";
    }

    /**
     * Returns the current namespace for the application. Future methods for this
     * application will be based off of this namespace.
     */
    public ParameterNamespace getParameterNamespace() {
        // This throws rather than returning null before a namespace is set.
        if(_paramNamespace == null) {
            throw new RuntimeException("Namespace is null");
        }
        return _paramNamespace;
    }

    /**
     * Get the properties object that persists between sessions and applications.
     * @return the properties object that persists between sessions and applications.
     * @see Properties
     */
    public Properties getProperties() {
        return _propertiesFile;
    }

    /**
     * Get an array of the currently available serial ports.
     */
    private String[] getSerialPorts() {
        // Obtain a list of the serial ports.
        ArrayList ports = new ArrayList();
        // Only serial ports are listed.
        Enumeration portIDs = CommPortIdentifier.getPortIdentifiers();
        while(portIDs.hasMoreElements()) {
            CommPortIdentifier portID = (CommPortIdentifier)portIDs.nextElement();
            if(portID.getPortType() == CommPortIdentifier.PORT_SERIAL) {
                String portName = portID.getName() + " serial port";
                CommPort port = null;
                try {
                    // Each serial port is briefly opened with a 500 ms timeout to test whether it
                    // is free, so every busy port can add up to half a second.
                    port = portID.open(getServiceToolName(), 500);
                    port.close();
                } catch(PortInUseException e) {
                    // Busy ports are still listed, only marked with " (in use)".
                    portName += " (in use)";
                }
                ports.add(portName);
            }
        }
        // Convert from an array list to a string array.
        String[] result = new String[ports.size()];
        for(int i = 0; i < ports.size(); i++) {
            result[i] = (String)ports.get(i);
        }
        return result;
    }

    /**
     * @return The name of this service tool
     */
    public abstract String getServiceToolName();

    public abstract String getServiceToolVersion();

    /**
     * @return The current session with the device
     */
    public ServlinkSession getSession() {
        // This throws rather than returning null when there is no session.
        if(_session == null) {
            throw new RuntimeException("Session is null");
        }
        return _session;
    }

    public abstract String[] getSidNames();

    /**
     * Returns the label names equivalent to the SID file names. This returns by default
     * the file names.
     */
    public String[] getSidLabelsNames() {
        // By default labels equal names, which keeps the parallel-array pairing trivially true.
        return getSidNames();
    }

    public abstract String[] getSidSpecNames();

    /**
     * A singleton object to incorporate passing of references to important variables and
     * objects with the minimum number of method parameter arguments. This value CANNOT
     * be "final", but is intended to be "<i>conceptually final</i>".
     * @return the Application object.
     */
    public static Application getSingleton() {
        return SINGLETON;
    }

    /**
     * Color to use for Title
     */
    public static Color getTitleColor() {
        // The title color is 90% of the system control color, truncated. For example, (238, 238,
        // 238) gives (214, 214, 214).
        float factor = 0.9f;
        return new Color(Math.max((int)((SystemColor.control.getRed()) * factor), 0),
            Math.max((int)((SystemColor.control.getGreen()) * factor), 0),
            Math.max((int)((SystemColor.control.getBlue()) * factor), 0));
    }

    /**
     * Invokes the public no-argument method with the given name on this application.
     */
    public void invokeMethod(String methodName) {
        Method method = null;
        try {
            // getMethod finds only public no-argument methods, including inherited ones. Every
            // failure, including one thrown by the invoked method itself, is only printed; method
            // is still null here when the lookup fails.
            method = getClass().getMethod(methodName);
            method.invoke(this);
        } catch(Exception ex) {
            System.err.println("Application.invokeMethod: " + method +
                "\n\tCaught the exception: " + ex + "(" + ex.getMessage() + ")");
        }
    }

    /**
     * Indicates whether this is a beta version.
     * @return true is beta, false is not beta
     */
    public abstract boolean isBeta();

    /**
     *
     * @return Returns true if connecting to the control is disabled for this version
     *         when it expires, return false otherwise.
     */
    protected boolean isConnectDisabledAfterExpiration() {
        return false;
    }

    public boolean isConnected() {
        if(_session != null && _session.isConnected()) {
            return true;
        }
        return false;
    }

    private boolean isConnectExpired() {
        // Expiry blocks connecting only when the subclass disables connecting after expiration.
        if(isExpired() && isConnectDisabledAfterExpiration()) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the Control is ready for loading configuration
     * @return true, it the control is ready for the loading configuration
     */
    protected boolean isControlInCorrectStateForLoadOfConfiguration() {
        return _controlApp.isControlInCorrectStateForLoadOfConfiguration();
    }

    /**
     * Returns whether this version has expired.
     * @return true if expired, false otherwise
     */
    private boolean isExpired() {
        // Only a beta with a configured date can expire. An unparseable date means the tool never
        // expires.
        if(isBeta() && !getExpirationDate().equals("")) {
            try {
                Date now = new Date();
                // The date is parsed as midnight at the start of that day, so the tool already
                // counts as expired during the named day.
                Date exp = new SimpleDateFormat("yyyy.MM.dd").parse(getExpirationDate());
                return now.after(exp);
            } catch(ParseException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Keeps this application alive until one of the system exit functions is called.
     */
    public void keepApplicationAlive() {
        // Clearing the flag means closing the remaining windows no longer ends the process.
        _exitRequest = false;
    }

    /**
     * Loads a configuration file selected by the user to the control.
     */
    public void loadConfigurationFileToControl() throws InterruptedException {
        // The connection is checked before the file chooser opens, so the user is not asked for a
        // file that cannot be loaded.
        if(!checkConnected(getSingleton().getMainWindow())) {
            return;
        }
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ControlApplication controlApp = null; //stays null, if it is not selected
        JFileChooser fileChooser = new JFileChooser(getSingleton().getConfigFileProperty());
        fileChooser.setFileFilter(new ConfigurationFileFilter());

        int answer = fileChooser.showOpenDialog(getSingleton().getMainWindow());
        if(answer != JFileChooser.APPROVE_OPTION) {
            getSingleton().getMainWindow().setCursor(
                Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }

        File configFile = fileChooser.getSelectedFile();
        try {
            String specName = Configuration.readSpecName(configFile);
            if(specName == null) {
                throw new IncorrectConfigruationVersionException(
                    configFile.getName());
            }

            controlApp = createNewControlAppInstance(SidSpecificationFileFilter.extractSpecName(specName));
            Configuration config = controlApp.createConfiguration(configFile);
            if(config != null) {
                loadConfigurationToControl(getSingleton().getMainWindow(), config);
            }
        } catch(InvalidSidSpecFileException issfe) {
            onServiceInterfaceDefinitionInvalid();
        } catch(SidSpecificationFileNotFoundException ssfnfe) {
            onServiceInterfaceDefinitionNotFound(controlApp.getIdentifier());
        } catch(IncorrectConfigruationVersionException icve) {
            onIncorrectConfigruationVersion(icve);
        } catch(ClassNotFoundException cnfe) {
            onControlAppNotFound(configFile.getName());
        } finally {
            if(controlApp != null) {
                controlApp.dispose(); //call a finalization method for the control application
                controlApp = null; //for GC
            }
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Loads this configuration to the control that is connected. This will load all of
     * the settings that are in this configuration to the control. Note: this method will
     * show dialog points in the middle of processing and some dialogs will have a
     * reference to the configuration window (as shown in a configuration tab). However,
     * when loading to the control this configuration will not be physically connected to
     * this window, because it may be loaded into the control from somewhere other then
     * this window (e.g. when using load configuration from file). Therefore, the
     * configuration window instance is passed in, and used for the desired dialog
     * (parent or root) window.
     * @param configurationWindow The configuration window that could be used as a parent
     *            window when displaying warning/error popup dialogs
     * @param configuration The configuration to load to the control
     * @throws InterruptedException
     */
    public void loadConfigurationToControl(Component configurationWindow,
        Configuration configuration) throws InterruptedException {
        // Both fields are set before any check. The loading dialog and the load callbacks read
        // them, and they stay set even when a later check returns early.
        _currentlyLoadingConfiguration = configuration;
        _currentlyLoadingConfigurationWindow = configurationWindow;
        if(!checkConnected(getSingleton().getMainWindow())) {
            return;
        }

        // Checks run in a fixed order: compatibility, hard completeness (error), completeness for
        // the connected control (warning), then optional completeness (user confirms). Each failed
        // check except the confirmed one aborts the load.
        if(!_currentlyLoadingConfiguration.isCompatible(_paramNamespace)) {
            showInformationDialog(_currentlyLoadingConfigurationWindow,
                "This configuration cannot be loaded because it is not " +
                    "compatible with the \n" + getDeviceName() + " you are attempting to load " +
                    "to.");
            return;
        }
        // A null message from the configuration aborts the load without any dialog.
        if(!_currentlyLoadingConfiguration.isComplete()) {
            String msg = _currentlyLoadingConfiguration.getIncompleteErrorString();
            if(msg != null) {
                showErrorDialog(_currentlyLoadingConfigurationWindow, msg);
            }
            return;
        }
        // Although this shows only a warning, an incomplete configuration for the connected
        // control still aborts the load.
        if(!_currentlyLoadingConfiguration.isCompleteForCurrentlyConnectedControl(_paramNamespace)) {
            String msg = _currentlyLoadingConfiguration.getIncompleteErrorString();
            if(msg != null) {
                showWarningDialog(_currentlyLoadingConfigurationWindow, msg);
            }
            return;
        }
        if(!_currentlyLoadingConfiguration.isOptionallyComplete()) {
            String msg = _currentlyLoadingConfiguration.getIncompleteWarningString();
            if(msg != null) {
                final String phoenixServiceTool = getServiceToolName();
                final int yesChosen = 0; // Default Value
                int option = JOptionPane.showConfirmDialog(_currentlyLoadingConfigurationWindow, msg,
                    phoenixServiceTool, JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
                // Only YES (index 0) continues. NO and closing the dialog (-1) both fall to
                // default and cancel the load.
                switch(option) {
                case yesChosen:
                    break;
                default:
                    return;
                }
            }
        }
        // The configuration can be loaded, but the control needs to be in the Configuration
        // state.
        if(!isControlInCorrectStateForLoadOfConfiguration()) {
            return;
        }
        // We are allowed to load the configuration to the control.
        createConfigLoadingDialog(configurationWindow);
        // All windows stay disabled until onConfigurationLoadComplete or
        // onConfigurationLoadFailure re-enables them.
        setEnableForAllWindows(false);
        // The listener is registered before the load starts so that no status callback from the
        // load can be missed.
        _currentlyLoadingConfiguration.addConfigurationLoadStatusChangedListener(this);
        _currentlyLoadingConfiguration.loadToControl(_controlApp.getConfigurationSaveGroupNumbers(),
            _controlApp.getEESaveParameterName());
    }

    /**
     * Shows the wizard that allows the user to load a new firmware image to the device.
     * The current port is passed to the loader if there is a session.
     * @see #createFirmwareLoader(String, Properties)
     */
    public void loadFirmware() throws InterruptedException {
        // A port is passed only while a session exists. Otherwise null lets the loader determine
        // the port itself.
        String port = (_session == null ? null : _port);
        FirmwareLoader loader = createFirmwareLoader(port, _propertiesFile);
        if(loader == null) {
            return;
        }
        loader.showWizard(getMainWindow());
    }

    /**
     * Notifies all of the configuration change listeners that the configuration has
     * changed.
     */
    protected void notifyConfigurationChangeListeners() {
        // Listeners are notified later on the Swing event thread. An interruption stops notifying
        // the remaining ones.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    Iterator iter = _configurationChangedListeners.iterator();
                    while(iter.hasNext()) {
                        ((ConfigurationChangedListener)iter.next()).onConfigurationChanged();
                    }
                } catch(InterruptedException e) {
                }
            }
        });
    }

    /**
     * Called when the load to control of configuration is complete.
     */
    public void onConfigurationLoadComplete() {
        // The cleanup runs on the Swing event thread. The main window is focused first so the
        // configuration window ends up focused.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _configLoadingWaitWindow.dispose();
                setEnableForAllWindows(true);
                _mainWindow.requestFocus();
                notifyConfigurationChangeListeners();
                _currentlyLoadingConfigurationWindow.requestFocus();
                _currentlyLoadingConfiguration = null;
            }
        });
    }

    /**
     * Called when the configuration cannot be loaded to the control. errorMessage has
     * the reason that the configuration could not be loaded to the control.
     * @param errorMessage
     * @throws InterruptedException
     */
    public void onConfigurationLoadFailure(String errorMessage) throws InterruptedException {
        // Unlike completion, this cleanup runs directly on the calling thread.
        _configLoadingWaitWindow.dispose();
        setEnableForAllWindows(true);
        notifyConfigurationChangeListeners();
        _mainWindow.requestFocus();
        _currentlyLoadingConfigurationWindow.requestFocus();
        showErrorDialog(_currentlyLoadingConfigurationWindow,
            "Unable to load the configuration: " + errorMessage);
        _currentlyLoadingConfiguration = null;
    }

    public void onControlAppNotFound(String configFileName) {
        showErrorDialog(_mainWindow, "The file " + configFileName
            + " is not compatible with the " + getDeviceName());
    }

    public void onIncorrectConfigruationVersion(
        IncorrectConfigruationVersionException e) {
        // Silent exceptions show no dialog.
        if(!e.isSilent()) {
            showErrorDialog(_mainWindow,
                "The file " + e.getMessage() +
                    " is not compatible with this version of the " + getDeviceName() +
                    " service tool.    \n" +
                    "To make the configuration available in this version of " +
                    "the service tool, create a new configuration and re-enter " +
                    "the configuration values.    ");
        }
    }

    public void onPortInitializationFaiure(Exception e) throws InterruptedException {
        showErrorDialog(_mainWindow,
            "Error while opening comm port: " + e.getMessage());
    }

    /**
     * Called when saving the current settings to EE fails. Shows the error dialog.
     */
    public void onSaveToEEFailure(String errorMessage) throws InterruptedException {
        // The UI cleanup is queued to the event thread, while _saveToEE is cleared immediately on
        // the caller's thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _saveSettingsWaitWindow.dispose();
                setEnableForAllWindows(true);
                _mainWindow.requestFocus();
            }
        });
        _saveToEE = null;
        showInformationDialog(_mainWindow,
            "Unable to save the settings: " + errorMessage);
    }

    /**
     * Called when the save to the persistent memory in the control is successfully
     * completed
     */
    public void onSaveToEEFinished() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                _saveSettingsWaitWindow.dispose();
                setEnableForAllWindows(true);
                _mainWindow.requestFocus();
            }
        });
        _saveToEE = null;

    }

    public void onServiceInterfaceDefinitionInvalid() throws InterruptedException {
        showErrorDialog(_mainWindow, "The " + getServiceToolName() + " installation is corrupt.\n" +
            "Reinstall the " + getServiceToolName() + " to correct the problem.",
            "The Service Interface Definition is Invalid.");
        // The disconnect is queued on the event thread after the error dialog, which is itself
        // queued by showErrorDialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    disconnect();
                } catch(InterruptedException e) {
                }
            }
        });
    }

    public void onServiceInterfaceDefinitionNotFound(String applicationId)
        throws InterruptedException {
        showErrorDialog(_mainWindow,
            "This version of the " + getServiceToolName() + " is not compatible\n" +
                "with the device's software version " + applicationId + ".  \n" +
                "The installation may be corrupt or you may not have the latest\n" +
                "version of the service tool.",
            "The Service Interface Definition not found.");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    disconnect();
                } catch(InterruptedException e) {
                }
            }
        });
    }

    public void onSessionConnected() throws InterruptedException {
        // On connect only the application identifier is requested. The reply arrives in
        // onApplicationIdentifierReceived, which finishes setting up the connection.
        _session.getConnection().send(new GetApplicationIdentifier(this));
    }

    public void onSessionDisconnected() throws InterruptedException {
        // A disconnected session still exists and may come back, so status listeners are told
        // "connecting", not "disconnected". The work runs on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    Iterator i = _parameterCommunicationStatusListeners.iterator();
                    while(i.hasNext()) {
                        ((ParameterCommunicationStatusListener)i.next()).parametersUnavailable();
                    }
                    i = _communicationStatusChangedListeners.iterator();
                    while(i.hasNext()) {
                        ((CommunicationStatusChangedListener)i.next()).onConnecting();
                    }
                } catch(InterruptedException e) {
                }
            }
        });

    }

    public void onSessionDisposed() throws InterruptedException {
        // After disposal the session is gone, so listeners are told "disconnected". Unlike
        // onSessionDisconnected, this runs on the calling thread.
        Iterator i = _parameterCommunicationStatusListeners.iterator();
        while(i.hasNext()) {
            ((ParameterCommunicationStatusListener)i.next()).parametersUnavailable();
        }
        i = _communicationStatusChangedListeners.iterator();
        while(i.hasNext()) {
            ((CommunicationStatusChangedListener)i.next()).onDisconnected();
        }
    }

    /**
     * Recreates the session on the last used port if there is currently no session.
     */
    public void reconnect() throws InterruptedException {
        // Reconnect only works after a port was chosen earlier and while there is no session.
        if(_port == null || _session != null) {
            return;
        }
        setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            createSession();
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } catch(IOException e1) {
            showInformationDialog(_mainWindow,
                "Unable to connect to the " + getServiceToolName()
                    + ": " + e1.getMessage());
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Removes the object from the communication status list.
     */
    public void removeCommunicationStatusChangedListener(
        CommunicationStatusChangedListener listener) {
        _communicationStatusChangedListeners.remove(listener);
    }

    /**
     * This method allows any listener to remove itself from the list of listeners.
     */
    public void removeConfigurationChangedListener(
        ConfigurationChangedListener listener) {
        _configurationChangedListeners.remove(listener);
    }

    /**
     * Removes the object from the communication status list.
     */
    public void removeParameterCommunicationStatusListener(
        ParameterCommunicationStatusListener listener) {
        _parameterCommunicationStatusListeners.remove(listener);
    }

    /**
     * Disconnects from the device and displays the error to the user. details is further
     * details beyond "Cycle power and try again" that is appropriate for the application.
     * @param details - The details of the error.
     */
    public void respondToFatalError(final String details) {
        // Both the disconnect and the error dialog run on the Swing event thread, in that order.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Disconnect from the control.
                try {
                    disconnect();
                } catch(InterruptedException e) {
                }

                // Display an error message to the user.
                String message = "The " + getServiceToolName() +
                    " is not operating correctly. Cycle power and try again.\n" +
                    "If this error persists, return the control to your vendor " +
                    "or Acme representative.";
                showErrorDialog(_mainWindow, message, details);
            }
        });
    }

    /**
     * Saves the current settings to EE. Shows a wait dialog and disables all of the
     * windows while saving.
     */
    public void saveSettings(int saveNumber, String saveParameterName) throws InterruptedException {
        // The wait dialog and disabled windows are set up before the save starts.
        // onSaveToEEFinished or onSaveToEEFailure undoes them.
        createSaveSettingsDialog();
        setEnableForAllWindows(false);
        _saveToEE = new SaveToEE(saveNumber, this, saveParameterName);
    }

    /**
     * Saves the x and y coordinates of the specified window to the properties object.
     * @param window the window to save position
     * @see #setWindowPosition(Window)
     **/
    public void saveWindowPosition(Window window) {
        Rectangle bounds = window.getBounds();
        // Keys are "<window name> Top" and "<window name> Left". For example, a window named
        // "main" at (120, 40) stores "main Top"="40" and "main Left"="120". Windows sharing a name
        // share the keys.
        _propertiesFile.setProperty(window.getName() + " Top", new StringBuilder().append((int)bounds.getY()).toString());
        _propertiesFile.setProperty(window.getName() + " Left", new StringBuilder().append((int)bounds.getX()).toString());
    }

    /**
     * Select the specific ControlApplication (descendent object) based on connected
     * information (previously connected, or selected one from the list with its label).
     */
    private ControlApplication selectControlApp() throws ClassNotFoundException,
        InterruptedException, IOException, FileNotFoundException, InvalidSidFileException {
        /*
         * get the service interface definition.
         */
        String[] sidLabelsNames = getSidLabelsNames();
        String[] sidNames = getSidNames();

        // With more than one SID the user picks by label; with exactly one it is used without a
        // dialog. At least one SID name is required, since sidNames[0] is read otherwise.
        if(sidLabelsNames.length > 1) {
            _lastSelectedSidLabelName = this.createServiceInterfaceSelectionDialog();
            if(_lastSelectedSidLabelName == null) {
                setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return null;
            }
            // Labels and names are parallel arrays. If no label matches, the file name from the
            // previous selection is kept.
            for(int i = 0; i < sidLabelsNames.length; i++) {
                if(sidLabelsNames[i].equals(_lastSelectedSidLabelName)) {
                    _lastSelectedSidFileName = sidNames[i];
                    break;
                }
            }
        } else {
            _lastSelectedSidFileName = sidNames[0];
        }

        // The SID file is "<name>.sid", resolved against the working directory.
        SidFileParser parser = new SidFileParser(
            new File(_lastSelectedSidFileName + "." + "sid"));
        String controlAppName = parser.getSidSpecFileName();
        // The spec file's extension is cut off to get the class name, for example "X.spec" gives
        // "X". The spec file name must contain a dot.
        controlAppName = controlAppName.substring(0, controlAppName.lastIndexOf("."));
        return createNewControlAppInstance(controlAppName);
    }

    /**
     * Saves the directory of the config file to the properties object.
     * @param configFile the file whose directory is saved
     */
    public void setConfigFileProperty(File configFile) {
        String fullPath = configFile.getPath();
        // The directory is the path up to the first occurrence of the file name and keeps its
        // trailing separator. For example, "C:\cfg\a.cfg" gives "C:\cfg\". The cut happens at the
        // earliest match if the name also appears earlier in the path.
        _propertiesFile.setProperty(CONFIG_FILE_PROPERTY_KEY,
            fullPath.substring(0, fullPath.indexOf(configFile.getName())));
    }

    /**
     * Creates the control application for the given application.
     * @param specificationName the name of the specification to create control to
     * @throws InterruptedException
     */
    protected void setControlApplication(String specificationName) throws InterruptedException {
        //Check to see if the control app already exists.
        if(_controlApp != null && _controlApp.getIdentifier().equals(specificationName)) {//Notify all listeners that the parameters are still available.
            // The same control application is kept. Listeners are only told again, on the event
            // thread, that the parameters are available.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        Iterator i = _parameterCommunicationStatusListeners.iterator();
                        while(i.hasNext()) {
                            ((ParameterCommunicationStatusListener)i.next()).parametersAvailable(
                                _paramNamespace);
                        }
                    } catch(InterruptedException e) {
                    }
                }
            });
            return;
        }

        // For a different control application every parameter listener is dropped. The live
        // parameter group manager is the only one re-added, and it immediately receives the
        // current availability.
        _parameterCommunicationStatusListeners.clear();
        if(_liveParamGroupMgr != null) {
            // add back the live parameter group.
            // it was previously removed but should remain
            // at all times.
            addParameterCommunicationStatusChangedListener(_liveParamGroupMgr);
        }
        // The previous control application is disposed before the new one is created.
        if(_controlApp != null) {
            _controlApp.dispose();
            _controlApp = null;
        }
        try {
            _controlApp = createNewControlAppInstance(specificationName);
            _controlApp.initialize(_mainWindow);
        } catch(ClassNotFoundException e) {
            onServiceInterfaceDefinitionInvalid();
        }
    }

    /**
     * Sets whether or not all of the application's windows are enabled. This method is
     * called to disable the windows while some lengthy process is executing (set
     * isEnabled false) then enable them when the process ends, or is cancelled (set
     * isEnabled true).
     * @param isEnabled if true the windows are enabled, otherwise disabled
     */
    public void setEnableForAllWindows(final boolean isEnabled) {
        // The main window and every listed work window are switched together.
        _mainWindow.setEnabled(isEnabled);
        Iterator iter = _windowList.iterator();

        while(iter.hasNext()) {
            ((JFrame)iter.next()).setEnabled(isEnabled);
        }
    }

    /**
     * This no-argument overload does nothing.
     */
    protected void setMainWindowCursor() {
    }

    protected void setMainWindowCursor(Cursor cursor) {
        _mainWindow.setCursor(cursor);
    }

    /**
     * The order matters. The id is recorded, then the namespace is bound to the current session,
     * then the matching control application is created, and only then are listeners told
     * onConnected. Until the identifier arrives they remain in the connecting state.
     */
    public void onApplicationIdentifierReceived(ApplicationIdentifier id)
        throws InterruptedException {
        _applicationId = id;
        try {
            // Missing or invalid SID files each show a dialog and drop the connection.
            String specFileName = setParameterNamespace(_applicationId);
            setControlApplication(SidSpecificationFileFilter.extractSpecName(specFileName));
            Iterator i = _communicationStatusChangedListeners.iterator();
            while(i.hasNext()) {
                ((CommunicationStatusChangedListener)i.next()).onConnected();
            }
        } catch(FileNotFoundException fnfe) {
            onServiceInterfaceDefinitionNotFound(id.toString());
            disconnect();
        } catch(IOException ioe) {
            onServiceInterfaceDefinitionInvalid();
            disconnect();
        } catch(InvalidSidFileException isfe) {
            onServiceInterfaceDefinitionInvalid();
            disconnect();
        } catch(InvalidSidSpecFileException isfe) {
            onServiceInterfaceDefinitionInvalid();
            disconnect();
        } catch(SidSpecificationFileNotFoundException isfe) {
            onServiceInterfaceDefinitionNotFound(id.toString());
            disconnect();
        } catch(Exception e) {
            showErrorDialog(_mainWindow, "Unable to connect.",
                e.getMessage());
        }
    }

    /**
     * Sets the namespace for the application from the SID file matching the
     * application id. An existing namespace for the same id is reused with the current
     * session.
     * @param id The id for the application that is being loaded.
     * @return The name of the SID specification file named in the SID file.
     */
    private String setParameterNamespace(ApplicationIdentifier id)
        throws InterruptedException, Exception {
        //Get the SID file matching the application ID name.
        //If a sid file matching the id name cannot be found then
        //a FileNotFoundException will be thrown.
        File sidFile = new File(_applicationDirectory + File.separator + id + "." +
            "sid");
        // The SID file is "<launch directory>/<id>.sid", built from the identifier's string form.
        // If it is absent, a FileNotFoundException becomes the not-found dialog in
        // onApplicationIdentifierReceived.
        if(!sidFile.exists()) {
            throw new FileNotFoundException(sidFile.getName() + " not found.");
        }
        String specFileName = "";
        SidFileParser sidParser = new SidFileParser(sidFile);
        specFileName = sidParser.getSidSpecFileName();
        //Check to see if the namespace has already been set for the id.
        if(_paramNamespace != null &&
            ((ServlinkParameterNamespace)_paramNamespace).getApplicationId().equals(id)) {
            ((ServlinkParameterNamespace)_paramNamespace).setSession(getSession());
        } else {
            _paramNamespace = new ServlinkParameterNamespace(sidFile,
                specFileName, id, getSession());
        }
        return specFileName;
    }

    /**
     * This is provided for the sake of testing when the parameter values can be
     * initialized outside of the SID retrieval protocol.
     * @param paramNamespace
     */
    protected void setParameterNamespace(ParameterNamespace paramNamespace) {
        // This sets the namespace directly, bypassing the SID lookup.
        _paramNamespace = paramNamespace;
    }

    /**
     * @param port the identifier of the current port
     */
    protected void setPort(String port) {
        _port = port;
    }

    /**
     * Adds the window to the window list and adds this object as a window listener.
     * Function adds the window to the window list, adds a window listener, sets the
     * window's initial position, shows the window, sets the window size to the
     * component's size, and finally makes the window visible.
     */
    public void setupWindow(JFrame window) {
        // The window is listed and listened to so that windowClosed can remove it and drive exit.
        _windowList.add(window);
        window.addWindowListener(this);
        setWindowPosition(window);
        // Insets are read after show(), once the frame has a native peer and real decoration
        // sizes. The size then grows by those insets.
        window.show();
        Insets insets = window.getInsets();
        window.setSize(window.getWidth() + insets.left + insets.right, window.getHeight() + insets.top + insets.bottom);
        window.setVisible(true);
    }

    /**
     * Retrieves the x and y coordinates from the properties object and sets the
     * specified window position to those coordinates.
     * @param window the window to set the position of
     * @see #saveWindowPosition(Window)
     */
    public void setWindowPosition(Window window) {
        // Only the Top key is checked, so the Left key must also exist and both must hold
        // integers, otherwise parseInt throws. saveWindowPosition always writes the two together.
        if(_propertiesFile.getProperty(window.getName() + " Top") != null) {
            int top = Integer.parseInt(_propertiesFile.getProperty(window.getName() + " Top"));
            int left = Integer.parseInt(_propertiesFile.getProperty(window.getName() + " Left"));
            // Only the position is restored; the current size is kept.
            window.setBounds(new Rectangle(left, top, window.getWidth(), window.getHeight()));
        }
    }

    /**
     * The static helpers route through the singleton. All dialogs are queued on the event thread,
     * so callers never block on them.
     */
    public static void showErrorDialog(Component parent, String message) {
        getSingleton().showMessageDialog(parent, message, JOptionPane.ERROR_MESSAGE);
    }

    public static void showErrorDialog(Component parent, String message, String details) {
        getSingleton().showMessageDialog(parent, message, details, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Displays the JavaHelp window, if help is available.
     */
    public void showHelp() {
        if(_helpBroker == null) {
            return;
        }
        _helpBroker.setDisplayed(true);
    }

    /**
     *
     * @param parent
     * @param message The message to display in the dialog.
     */
    public static void showInformationDialog(Component parent, String message) {
        getSingleton().showMessageDialog(parent, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     *
     * @param parent
     */
    public static void showInstallCorruptionDialog(Component parent) {
        getSingleton().showMessageDialog(parent,
            "The installation is corrupt.\n" + "Reinstall the service tool to correct the problem.",
            JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows a message dialog with the input message.
     * @param parent the parent of the message dialog
     * @param message the message to be displayed
     * @param messageType
     */
    public void showMessageDialog(final Component parent, final String message,
        final int messageType) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, message,
                    getServiceToolName(), messageType);
            }
        });
    }

    /**
     * Shows a message dialog with the input message and details
     * @param parent the parent of the message dialog
     * @param message the message to be displayed
     * @param details the details of the message to be displayed if show details button
     *            is clicked
     */
    public void showMessageDialog(final Component parent, final String message,
        final String details, final int messageType) {
        // The dialog is queued, so this returns before the user sees it. The details are shown
        // only after the user asks for them.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JLabel seperatorLabel = new JLabel();
                seperatorLabel.setText("");
                seperatorLabel.setPreferredSize(new Dimension(0, 10));
                JLabel detailsLabel = new JLabel();
                detailsLabel.setText("Error details:");
                JTextArea detailsTextArea = new JTextArea();
                detailsTextArea.setLineWrap(true);
                detailsTextArea.setOpaque(false);
                detailsTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
                detailsTextArea.setWrapStyleWord(true);
                detailsTextArea.setFont(new Font("dialog", Font.PLAIN, 12));
                detailsTextArea.setRows(3);
                detailsTextArea.setEditable(false);
                detailsTextArea.setText(details);
                Object[] detailedMessageObjects = {message, seperatorLabel,
                    detailsLabel, detailsTextArea
                };
                Object[] detailedOptions = {"OK", "Hide Details"};
                Object[] hiddenOptions = {"OK", "Show Details"};
                boolean showDetails = false;
                // Toggle the details until the user presses OK or closes the dialog.
                loop: while(true) {
                    int selectedValue;
                    if(showDetails) {
                        selectedValue = JOptionPane.showOptionDialog(parent,
                            detailedMessageObjects, getServiceToolName(),
                            JOptionPane.DEFAULT_OPTION, messageType,
                            null, detailedOptions, null);
                    } else {
                        selectedValue = JOptionPane.showOptionDialog(parent,
                            message, getServiceToolName(),
                            JOptionPane.DEFAULT_OPTION, messageType,
                            null, hiddenOptions, null);
                    }
                    // Index 1 is the Show/Hide Details button and toggles the view. OK (0) and
                    // closing the dialog (-1) end the loop.
                    switch(selectedValue) {
                    case 1:
                        showDetails = !showDetails; // Toggle
                        break;
                    case 0:
                    default:
                        break loop ;
                    }
                }
            }
        });
    }

    /**
     *
     * @param parent
     * @param message The message to display in the dialog.
     */
    public static void showWarningDialog(Component parent, String message) {
        getSingleton().showMessageDialog(parent, message, JOptionPane.WARNING_MESSAGE);
    }

    /** Handles all the main processing for executing the Application. */
    public void start() {
        try {
            // The look-and-feel is set before any window is created so that all windows use it.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            _mainWindow = new MainWindow();
            _mainWindow.addWindowListener(this);
            setWindowPosition(_mainWindow);
            _mainWindow.show();
            Insets insets = _mainWindow.getInsets();
            _mainWindow.setSize(_mainWindow.getWidth() + insets.left + insets.right, _mainWindow.getHeight() + insets.top + insets.bottom);
            _mainWindow.setVisible(true);

            // The beta notice is shown before the automatic connect attempt.
            checkBetaVersion();

            if(!isConnectExpired()) {
                connect();
            }
        } catch(final Throwable exception) {
            setMainWindowCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            System.err.println("Exception occurred in start() of the " + getServiceToolName());
            exception.printStackTrace(System.out);
        }
    }

    public void windowClosed(WindowEvent event) {
        Window window = event.getWindow();
        _windowList.remove(window);
        // The main window is never put in _windowList, so this only fires after the main window
        // has started shutdown (setting _exitRequest) and the last work window has closed.
        if(_windowList.isEmpty() && _exitRequest) {
            exit();
        }
    }

    public void windowClosing(WindowEvent event) {
        // Only closing the main window starts shutdown. Closing any other window just removes it
        // from the list in windowClosed.
        if(event.getWindow() != _mainWindow) {
            return;
        }
        _exitRequest = true;
        Iterator iter = _windowList.iterator();
        while(iter.hasNext()) {
            final Window window = (Window)iter.next();
            // Each close is queued to the Swing event thread instead of dispatched here. Closing a
            // window leads to windowClosed removing it from _windowList, and that must not happen
            // while this loop is still iterating the list.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                }
            });
        }
        // With no other windows open the tool exits at once. Otherwise exit happens in
        // windowClosed once the last listed window has closed. A window that refuses to close
        // keeps the process running.
        if(_windowList.isEmpty() && _exitRequest) {
            exit();
        }
    }

}
