package com.valsalor.servlink.parameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * ParameterValueFileManager reads and writes ServlinkParameter
 * values to a properties file.
 *
 *
 */
public class ParameterValueFileManager
{
/**
 * Raw list; every element must be a ServlinkParameter, or parse() and write() throw
 * ClassCastException.
 */
private final ArrayList _parameters;
/**
 * Loaded once, in the constructor. write() updates this same object, so keys for parameters not in
 * the list survive a store.
 */
private final Properties _parameterValuePropFile = new Properties();
private final File _parameterValueFile;

/**
 * Constructs a new <code>ParameterValueFileManager</code> instance.
 * @throws FileNotFoundException if the parameter value file doesn't exist.
 * @throws IOException if there is an error reading the Properties file.
 */
public ParameterValueFileManager(final ArrayList parameters, final File parameterValueFile)
throws IOException, FileNotFoundException {
    _parameterValueFile = parameterValueFile;
    _parameters = parameters;
    
    // The whole file is read here; a missing file throws FileNotFoundException.
    try (FileInputStream in = new FileInputStream(parameterValueFile)) {
        _parameterValuePropFile.load(in);
    }
}
/**
 * Writes the parameter values as defined in the parameter value file into
 * the parameters.
 * @throws InterruptedException if the thread is interrupted while waiting
 * to write the parameter values to the processor.
 * @throws ParameterValueFileManagerException if there is an error reading
 * a parameter from the file.
 * @throws ParseException if a parameter value cannot be parsed as it's value
 * type.
 */
public void parse()
throws InterruptedException, ParameterValueFileManagerException, ParseException {
    Iterator iter = _parameters.iterator();

    while(iter.hasNext()) {
        ServlinkParameter param = (ServlinkParameter)iter.next();
        // Keys must be the lower-case parameter names, because name() is lower-cased and
        // Properties lookup is case-sensitive.
        String value = _parameterValuePropFile.getProperty(param.name());

        // Stops at the first missing key; earlier parameters have already been written.
        if (value == null) {
            throw new ParameterValueFileManagerException("Parameter " + param.name() + " value was not found in the file.");
        }

        // Always parsed with the US number format, regardless of the default locale.
        param.writeValue(value, NumberFormat.getInstance(Locale.US));
    }
}
/**
 * Writes each parameter's current value into the parameter value file.
 * @throws IOException if the file is unable to be written to.
 */
public void write()
throws IOException {
    Iterator iter = _parameters.iterator();

    while(iter.hasNext()) {
        ServlinkParameter param = (ServlinkParameter)iter.next();
        // Every parameter must be valued here. An unvalued one throws before the file is opened,
        // so the file is left untouched.
        _parameterValuePropFile.setProperty(param.name(), param.value().displayableString());
    }
    // Replaces the whole file. Properties.store writes the comment and a timestamp line before the
    // entries.
    try (FileOutputStream out = new FileOutputStream(_parameterValueFile)) {
        _parameterValuePropFile.store(out, "Parameter Value File");
    }
}
}
