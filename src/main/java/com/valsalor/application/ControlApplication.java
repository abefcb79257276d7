package com.valsalor.application;

import com.valsalor.configuration.Configuration;
import com.valsalor.configuration.IncorrectConfigruationVersionException;
import com.valsalor.gui.MainWindow;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;

import java.io.File;

import javax.swing.JFrame;

/**
 * This interface represents a control application, ie. 2301D, DSLC, etc.
 * 
 */
public interface ControlApplication
{
    /**
     * Reads a configuration file into memory
     * 
     * @param file to be read
     * 
     * @return the configuration read
     * 
     * @throws IncorrectConfigruationVersionException
     *             if the version of the file is not valid for this application
     * 
     * @throws InvalidSidSpecFileException
     *             if the SID does not match the specification for this application
     * @throws SidSpecificationFileNotFoundException 
     */
    public Configuration createConfiguration(final File file) throws InterruptedException,
            IncorrectConfigruationVersionException, InvalidSidSpecFileException,
            SidSpecificationFileNotFoundException;

    /**
     * Takes a configuration from the control
     * 
     * @return the window for the configuration taken from the control
     * @throws SidSpecificationFileNotFoundException 
     * @throws InvalidSidSpecFileException 
     */
    public JFrame createConfigurationFromControl() throws InterruptedException,
            InvalidSidSpecFileException, SidSpecificationFileNotFoundException;

    /**
     * Builds a configuration window without reading a configuration file.
     */
    public JFrame createConfigWindow() throws InterruptedException, InvalidSidSpecFileException, SidSpecificationFileNotFoundException;
    
    /**
     * Builds a configuration window from the given file. The same exceptions as
     * createConfiguration(File) can be thrown.
     */
    public JFrame createConfigWindow(final File file,
        final String[] invalidParameters) throws InterruptedException, IncorrectConfigruationVersionException, InvalidSidSpecFileException, SidSpecificationFileNotFoundException;

    public void dispose();

    /**
     * @return the parameters that should be stored in the configuration.
     */
    public String[] getConfigurationParameterNames();

    /**
     * Returns the save group numbers for the configuration as a plain int array.
     */
    public int[] getConfigurationSaveGroupNumbers();

    /**
     * Returns the name of the parameter used to save to EE.
     */
    public String getEESaveParameterName();

    /**
     * Returns the identifier of this control application.
     */
    public String getIdentifier();
    
    /**
     * Must be called with the main window before the application is used; it may block and can be
     * interrupted.
     */
    public void initialize(final MainWindow mainWindow) throws InterruptedException;

    /**
     * Used to check if the control is in a state allowed to load a configuration
     * 
     * @return true if the control is in a state allowed to load a configuration;
     *         otherwise, false
     */
    public boolean isControlInCorrectStateForLoadOfConfiguration();
}
