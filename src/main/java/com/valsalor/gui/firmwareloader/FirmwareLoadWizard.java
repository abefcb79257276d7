package com.valsalor.gui.firmwareloader;

import com.valsalor.firmwareloader.FirmwareLoader;
import com.valsalor.firmwareloader.scpfile.ScriptFile;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Wizard to load new firmware into the Application. This class links the wizard
 * steps to the firmware loader.
 */
public class FirmwareLoadWizard extends WizardDialog {
    /**
     * Name of the firmware to load; also the base name of its script file
     */
    private String _firmwareName;

    /**
     * Firmware loader used by the wizard states
     */
    private FirmwareLoader _firmwareLoader;

    /**
     * Product group and model presented by the device
     */
    private String _deviceProductId;

    /**
     * Product group and model specified in the script file.
     */
    private String _scriptProductId;

    /**
     * The script file used to load the firmware update into the device.
     */
    private ScriptFile _file;

    /**
     * Creates a FirmwareLoadWizard object.
     */
    private FirmwareLoadWizard() {
	// This constructor is used only by main, and no firmware loader is set.
	super();
	initialize();
    }

    /**
     * Creates a FirmwareLoadWizard
     * 
     * @param owner
     *            the parent dialog's owner
     * @param firmwareLoader
     *            the firmware loader used to load the application
     */
    public FirmwareLoadWizard(java.awt.Frame owner,
	    FirmwareLoader firmwareLoader) {
	super(owner);
	// The loader is stored before initialize() installs the state machine, so the states created
	// there can already reach it.
	_firmwareLoader = firmwareLoader;
	initialize();
    }

    /**
     * Dispose the wizard and disconnect from the device.
     */
    public void dispose() {
	// Disconnect from the device.
	getFirmwareLoader().disconnect();
	// The device is disconnected before the dialog is released.
	super.dispose();
    }

    /**
     * Returns the device product ID.
     * 
     * @return the device product ID
     */
    String getDeviceProductId() {
	return _deviceProductId;
    }

    /**
     * Returns the firmware loader used to load the application.
     * 
     * @return the firmware loader
     */
    FirmwareLoader getFirmwareLoader() {
	return _firmwareLoader;
    }

    /**
     * Returns the name of the firmware.
     * 
     * @return the name of the firmware
     */
    String getFirmwareName() {
	return _firmwareName;
    }

    /**
     * Returns the script file.
     * 
     * @return the script file
     */
    ScriptFile getScriptFile() {
	return _file;
    }

    /**
     * Returns the script file product ID.
     * 
     * @return the script file product ID
     */
    String getScriptProductId() {
	return _scriptProductId;
    }

    /**
     * Initialize wizard and add all the steps.
     */
    private void initialize() {
	// Set the title
	setTitle("Load Application Wizard");

	// Set size
	((JPanel) getContentPane()).setPreferredSize(new Dimension(500, 300));

	// Set the state machine
	setStateMachine(new FirmwareLoadStateMachine());
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
	try {
	    JDialog aDialog = new FirmwareLoadWizard();
	    aDialog.setModal(true);
	    // The modal show blocks until the dialog closes; then the VM exits.
	    aDialog.show();
	    System.exit(0);
	} catch (Throwable exception) {
	    System.err
		    .println("Exception occurred in main() of javax.swing.JDialog");
	    exception.printStackTrace(System.out);
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valsalor.gui.firmwareloader.WizardDisplay#onWizardError(java.lang.String)
     */
    public void onWizardError(final String errorMessage) {
	// Disposal and the error dialog are deferred to the Swing event thread, because this may be
	// called from a loader thread. The wizard closes before the message appears.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		// Dispose of the wizard.
		dispose();

		// The error dialog uses the wizard as its parent.
		JOptionPane.showMessageDialog(FirmwareLoadWizard.this,
			errorMessage + "\n\nApplication load was terminated",
			"Application Load", JOptionPane.ERROR_MESSAGE);
	    }
	});
    }

    /**
     * Opens the script file and tests the validity of the script file.
     * 
     * @return <code>true</code> if the script file was opened and is valid
     */
    boolean openAndValidateScriptFile() {
	// The script file name is the firmware name plus ".scp", e.g. "abc" gives "abc.scp".
	// setFirmwareName must be called first.
	String scriptFileName = _firmwareName
		+ "."
		+ "scp";
	try {
	    // If opening fails, _file keeps whatever value it had before.
	    _file = new ScriptFile(scriptFileName);
	} catch (IOException e) {
	    onWizardError("There was an error opening the application script file. ("
		    + e.getMessage() + ")");
	    // A false result means the error has already been reported and the wizard's disposal
	    // queued. Callers only need to stop.
	    return false;
	}

	try {
	    // testValidity reports an invalid script by throwing IOException.
	    _file.testValidity();
	} catch (IOException e) {
	    onWizardError("The application script file has an error and is invalid. ("
		    + e.getMessage() + ")");
	    return false;
	}
	return true;
    }

    /**
     * Sets the device product ID.
     * 
     * @param productId
     *            the device product ID
     */
    void setDeviceProductId(String productId) {
	_deviceProductId = productId;
    }

    /**
     * Sets the firmware name.
     * 
     * @param firmwareName
     *            the firmware name
     */
    void setFirmwareName(String firmwareName) {
	_firmwareName = firmwareName;
    }

    /**
     * Sets the script file product ID.
     * 
     * @param productId
     *            the script file product ID
     */
    void setScriptProductId(String productId) {
	_scriptProductId = productId;
    }
}
