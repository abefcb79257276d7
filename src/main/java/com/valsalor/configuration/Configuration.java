package com.valsalor.configuration;

import com.valsalor.application.Application;
import com.valsalor.application.SaveToEE;
import com.valsalor.application.SaveToEEStatusListener;
import com.valsalor.gui.controllers.ControllerValueChangeListener;
import com.valsalor.servlink.parameter.OfflineParameter;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.OfflineParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.servlink.parameternamespace.PrototypeParameterNamespace;
import com.valsalor.servlink.parameternamespace.ServlinkParameterNamespace;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.SidSpecificationFileFilter;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//*****************************************************************************

public class Configuration implements ControllerValueChangeListener,
									  SaveToEEStatusListener
{

	protected final ConfigurationProperties _parameterProperties;
	private final OfflineParameterNamespace _parameterNamespace;
	private final String _name;
	/**
	 * A configuration counts as unchanged until the user edits a value. It counts as file-modified
	 * until it is saved or loaded from a file.
	 */
	private boolean _hasChanged = false;
	private boolean _isFileModified = true;
	private File _file = null;
	private final ArrayList _configurationLoadStatusChangedListeners = new ArrayList();
	private final ArrayList _configurationFileModifiedListeners = new ArrayList();
	private final String[] _configParamNames;
	/**
	 * This is the state of a load to the control in progress. The groups are saved one at a time,
	 * and the index is advanced by onSaveToEEFinished.
	 */
	private int _saveGroupNumbers[];
	private int _currentlySavingBlock = 0;
	private String _saveParameterName;
	/**
	 * This ensures a failure is reported to listeners only once per load. loadToControl resets it.
	 */
	private boolean _loadFailed = false;
	// these must match the property names used in saved config files.
	public static final String SID_SPEC_FILENAME_KEY = "SID Spec File Name";
	public static final String CREATED_FOR_KEY = "Configuration Properties";
	public static final String SID_SPEC_SERVICE_TOOL_REVISION_KEY = "Service Tool Revision";
	public static final String SID_SPEC_BETA_KEY = "Service Tool Beta";
	/**
	 * This is the name of the single entry inside a zipped configuration file. save writes it, and
	 * both readers look it up.
	 */
	private static final String CONFIGURATION_FILE_NAME = "Configuration.cfg";
	/**
	 * This is the same string as CREATED_FOR_KEY. readFirmwareVersion reads this key.
	 */
	private static final String CONFIGURATION_PROPERTIES = "Configuration Properties";
	
	
	//*************************************************************************
	
	/**
	 * Creates a new configuration using the supplied file as a prototype
	 * @param configFile A file which defines the configuration using Java
	 * property notation
	 */
	public Configuration( File configFile, String[] configParamNames ) throws
		InterruptedException,
		InvalidSidSpecFileException,
		SidSpecificationFileNotFoundException,
		IncorrectConfigruationVersionException

	{
		_parameterProperties = new ConfigurationProperties();
		_file = configFile;
		_name = _file.getName();
		_configParamNames = configParamNames;
		_parameterNamespace =
			new OfflineParameterNamespace( _parameterProperties );
		// The properties must be loaded first, because the spec file name used to initialize the
		// namespace is read from them. The namespace was built on the same properties object.
		this.initializeProperties( configFile );
		// The spec file is resolved relative to the application directory. initializeProperties
		// has already matched its name against the known spec names.
		_parameterNamespace.initialize(
			new File( Application.getSingleton().getApplicationDirectory()
				+ File.separator
				+ _parameterProperties.get( "SID Spec File Name" ) ) );
		// Loading from a file counts as unmodified, unlike the other constructors.
		this._isFileModified = false;
	}

	//*************************************************************************

	/**
	 * Creates a new configuration using the supplied parameter namespace as a
	 * prototype.
	 * @param name The name of the resulting configuration
	 * @param paramNamespace A prototype to base the configuration on
	 */
	public Configuration( String name, PrototypeParameterNamespace paramNamespace,
		String[] configParamNames ) throws
		InterruptedException,
		InvalidSidSpecFileException,
		SidSpecificationFileNotFoundException
	{
		this._parameterProperties = new ConfigurationProperties();
		_name = name;
		_configParamNames = configParamNames;
		_parameterNamespace = new OfflineParameterNamespace( _parameterProperties );
		// The namespace must be initialized before copying values. initializeProperties looks up
		// each configured name in it and casts the result to OfflineParameter.
		_parameterNamespace.initialize( paramNamespace );
		initializeProperties( paramNamespace );
	}

	//*************************************************************************

	/**
	 * Creates a new configuration using the supplied parameter namespace as a
	 * prototype.
	 * @param name The name of the resulting configuration
	 * @param slParamNamespace A prototype to base the configuration on
	 */
	public Configuration( String name, 
						  ServlinkParameterNamespace slParamNamespace,
						  String specFileName,
						  String[] configParamNames ) throws
		InterruptedException,
		InvalidSidSpecFileException,
		SidSpecificationFileNotFoundException
	{
		this._parameterProperties = new ConfigurationProperties();
		_name = name;
		_configParamNames = configParamNames;
		_parameterNamespace = new OfflineParameterNamespace(_parameterProperties);
		_parameterNamespace.initialize(
			new File(Application.getSingleton().getApplicationDirectory()
			+ File.separator
			+ specFileName));
		// The spec file must define every name in configParamNames, and so must the live
		// namespace. Otherwise initializeProperties throws a RuntimeException.
		initializeProperties( slParamNamespace );
	}
	
	/** 
	* 	This constructor does not initialize the parameter values.
	*/
	public Configuration( String name, 
						  String specFileName,
						  String[] configParamNames ) throws
		InterruptedException,
		InvalidSidSpecFileException,
		SidSpecificationFileNotFoundException
	{
		this._parameterProperties = new ConfigurationProperties();
		_name = name;
		_configParamNames = configParamNames;
		_parameterNamespace = new OfflineParameterNamespace(_parameterProperties);
		_parameterNamespace.initialize(
			new File(Application.getSingleton().getApplicationDirectory()
			+ File.separator
			+ specFileName));
	}

	//**************************************************************************

	/**
	 * Adds a listener for configuration modified events
	 * @param listener An object that implements
	 * ConfigurationFileModifiedListener interface and wants to listen for
	 * changes to the ConfigurationFile
	 */
	public void addConfigurationFileModifiedListener(
		ConfigurationFileModifiedListener listener )
	{
		// Null and duplicate listeners are ignored, so each listener is notified once per event.
		if( null == listener )
		{
			return;
		}
		if( this._configurationFileModifiedListeners.contains( listener ) )
		{
			return;
		}
		this._configurationFileModifiedListeners.add( listener );
	}

	//*************************************************************************

	/**
	 * Adds a listener for load status changes
	 * @param listener An implementation of the
	 * ConfigurationLoadStatusChangedListener interface which wishes to
	 * listen for changes to the configuration load status
	 */
	public void addConfigurationLoadStatusChangedListener(
		ConfigurationLoadStatusChangedListener listener )
	{
		if( null == listener )
		{
			return;
		}
		if( this._configurationLoadStatusChangedListeners.contains( listener ) )
		{
			return;
		}
		this._configurationLoadStatusChangedListeners.add( listener );
	}
	
	//*************************************************************************

	
	public String getConfigProperties()
	{
		// This default is returned when the key was never set or loaded.
		return( _parameterProperties.getProperty( Configuration.CONFIGURATION_PROPERTIES, "No properties defined" ) );
	}

	//*************************************************************************

	/**
	 * Gets the file that the configuration was loaded from
	 * @return The file that the configuration was loaded from
	 */
	public File getFile()
	{
		return( this._file );
	}

	//*************************************************************************

	/**
	 * Gets the full path of the configuration file
	 */
	public String getFilePath()
	{
		// Configurations built from a namespace have no file until saveTo is called.
		if( this._file == null )
		{
			return( "Not Saved" );
		}
		return( this._file.getPath() );
	}

	//*************************************************************************

	/**
	 * Gets an error message describing why the configuration isn't complete
	 * @return An error message describing why the configuration isn't complete
	 */
	public String getIncompleteErrorString()
	{
		// This always returns null.
		return( null );
	}
	
	//*************************************************************************

	/**
	 * Gets a warning message describing why the configuration isn't complete
	 * @return A warning message describing why the configuration isn't complete
	 */
	public String getIncompleteWarningString()
	{
		return( null );
	}

	//*************************************************************************

	/**
	 * Gets the configuration's name
	 * @return The configuration's name
	 */
	public String getName()
	{
		// Once a file is set, its name takes precedence over the name passed to the constructor.
		if( this._file == null )
		{
			return( this._name );
		}
		return( this._file.getName() );
	}
	
	//*************************************************************************

	/**
	 * Gets the parameter namespace that this configuration is based on
	 * @return The parameter namespace that this configuration is based on
	 */
	public ParameterNamespace getParameterNamespace()
	{
		return( this._parameterNamespace );
	}
	
	protected Properties getParameterProperties()
	{
		return( this._parameterProperties );
	}

	//*************************************************************************

	/**
	 * Gets whether the configuration has been changed by the user since it
	 * was last saved or (if it hasn't been saved) created.
	 * @return whether the configuration has been changed by the user since it
	 * was last saved or (if it hasn't been saved) created.
	 */
	public boolean hasChanged()
	{
		return( this._hasChanged );
	}

	//*************************************************************************

	/**
	 * Gets whether the configuration has been loaded from or saved to a file
	 * @return whether the configuration has been loaded from or saved to a file
	 */
	public boolean hasFile()
	{
		if( this._file != null )
		{
			return( true );
		}
		return( false );
	}

	//*************************************************************************

	/**
	 * Initializes the configuration's parameter properties based on the
	 * supplied parameter namespace
	 * @param paramNamespace The parameter namespace a configuration file is
	 * based on
	 */
	protected void initializeProperties( ParameterNamespace paramNamespace ) 
			throws InterruptedException
	{
		Parameter param;
		try
		{
			// This stops at the first name missing from either namespace. Earlier parameters keep
			// their copied values, and the failure becomes an unchecked exception.
			for (int i = 0; i < _configParamNames.length; i++) {
				param = paramNamespace.parameter(_configParamNames[i]);
				((OfflineParameter) this._parameterNamespace.parameter( _configParamNames[i] ) ).initializeValue( param );
			}
		}
		catch( ParameterNotAvailableException e )
		{
			throw( new RuntimeException( e.getMessage() ) );
		}
	}

	//*************************************************************************

	/**
	 * Initializes the configuration's parameter properties based on the
	 * supplied configuration file
	 * @param configFile The configuration file that the namespace should be
	 * initialized from
	 * @exception IncorrectConfigruationVersionException If the file was created
	 * with another beta version, or the user declines a file of a previous version
	 */
	protected void initializeProperties(File configFile) throws
		IncorrectConfigruationVersionException
	{
		try
		{
			// Configuration files are normally zip archives. A non-zip file raises an IOException
			// here and is then read as plain properties.
			ZipFile zipFile = new ZipFile( configFile );

			ZipEntry zipEntry =
				zipFile.getEntry( Configuration.CONFIGURATION_FILE_NAME );

			// load the configuration.cfg entry to the parameter properties
			this._parameterProperties.load( zipFile.getInputStream( zipEntry ) );

			// close zip file
			zipFile.close();

		}
		catch( FileNotFoundException e )
		{
			throw( new RuntimeException( "Config file not found" ) );
		}
		catch( IOException ioe )
		{
			// not a zip file: read it as a plain properties file
			try
			{
				this._parameterProperties.load( new FileInputStream(configFile) );
			}
			catch( FileNotFoundException fnfe )
			{
				throw( new RuntimeException( "Config file not found" ) );
			}
			catch( IOException ioex )
			{
				throw( new RuntimeException( ioex.getMessage()) );
			}
		}
		
		// A beta-marked file is accepted only if its revision exactly equals the running tool's
		// version. Otherwise a non-silent exception names the file and its revision, which is
		// "null" if absent.
		if( this._parameterProperties.containsKey( Configuration.SID_SPEC_BETA_KEY ) 
			&& (!this._parameterProperties.containsKey( Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY  ) || 
					!this._parameterProperties.get( Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY ).equals( Application.getSingleton().getServiceToolVersion() ) ) )
		{
			throw new IncorrectConfigruationVersionException( configFile.getName() +
					" (created with version " + this._parameterProperties.get( Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY  ) + ")");
		}
		else if( !this._parameterProperties.containsKey( Configuration.SID_SPEC_SERVICE_TOOL_REVISION_KEY  ) )
		{	
			// A file with no revision key gets here only when it is not beta-marked. The dialog
			// runs on the calling thread during construction. Declining throws the silent form of
			// the exception.
			if( JOptionPane.showConfirmDialog(
					 Application.getSingleton().getMainWindow(),
					 "The configuration file " + configFile.getName()
					 + " was created with a previous version of the service tool."
					 + "    \n"
					 + "Please note that backwards compatibility with preliminary "
					 + "service tool versions is not guaranteed."
					 + "    \n"
					 + "It is advised to check the configuration manually before loading to the control."
					 + "    \n\n"
					 + "Do you want to continue with this configuration file ?",
					 Application.getSingleton().getServiceToolName(),
					 JOptionPane.YES_NO_OPTION,
					 JOptionPane.WARNING_MESSAGE)
				 == JOptionPane.YES_OPTION )
			{
			}
			else
			{
				throw new IncorrectConfigruationVersionException();
			}
		}

		// The spec file property must equal one of the known spec names plus '.' plus the
		// extension. If there are no spec names, the loop is skipped and nothing is thrown.
		String[] specNames = Application.getSingleton().getSidSpecNames();
		
		for( int i = 0; i < specNames.length; i++ )
		{
			if( this._parameterProperties.get( Configuration.SID_SPEC_FILENAME_KEY ).equals(
					specNames[i] + '.' + SidSpecificationFileFilter.SID_SPECIFICATION_FILE_EXTENSION ) )
			{
				break;
			}
			if( i == specNames.length - 1 )
			{
				throw new IncorrectConfigruationVersionException( configFile.getName() );
			}
		}
	}

	//*************************************************************************

	/**
	 * Gets whether the namespace the configuration is based on and the supplied
	 * namespace are compatible
	 * @return Whether the namespace the configuration is based on and the
	 * supplied namespace are compatible
	 */
	public boolean isCompatible( ParameterNamespace other )
	{
		return( this._parameterNamespace.isCompatible( other ) );
	}

	//*************************************************************************

	/**
	 * Gets whether the all parameters are appropriately set
	 * @return whether the all parameters are appropriately set
	 */
	public boolean isComplete()
	{
		return( true );
	}

	//*************************************************************************

	/**
	 * Gets whether the all parameters are appropriately set
	 * @return whether the all parameters are appropriately set
	 */
	public boolean isCompleteForCurrentlyConnectedControl(
		ParameterNamespace _connectedParamNameSpace )
	{
		return( true );
	}
	
	//*************************************************************************


	/**
	 * Gets whether the file has modified since it was saved or loaded
	 * @return whether the has modified since it was saved or loaded
	 */
	public boolean isFileModified()
	{
		// A configuration without a file always reports itself as modified.
		if( this.hasFile() && !this._isFileModified )
		{
			return( false );
		}
		return( true );
	}

	//*************************************************************************

	/**
	 * Gets whether the all parameters are appropriately set
	 * @return whether the all parameters are appropriately set
	 */
	public boolean isOptionallyComplete()
	{
		return( true );
	}
	
	//*************************************************************************


	/**
	 * Loads the configuration into the control
	 */
	public void loadToControl(int saveGroupNumbers[], String saveParameterName)
		throws InterruptedException
	{
		try
		{
			Parameter param;
			String parameterName;
			// These fields carry the load across the asynchronous save callbacks.
			_saveGroupNumbers = saveGroupNumbers;
			_currentlySavingBlock = 0;
			_saveParameterName = saveParameterName;
			this._loadFailed = false;
			ServlinkParameterNamespace namespace =
				(ServlinkParameterNamespace)Application.getSingleton().getParameterNamespace();
			// Every configured value is written into the live control namespace. The number format
			// is fixed to the US locale, regardless of the platform locale.
			for (int i = 0; i < this._configParamNames.length; i++) {
				param = namespace.parameter( this._configParamNames[i] );
				parameterName = param.name();
				param.writeValue( this._parameterProperties.getProperty(parameterName),
								  NumberFormat.getInstance(Locale.US) );
			}
			// Only the first save group starts here; onSaveToEEFinished chains the rest.
			// saveGroupNumbers must not be empty.
			this.saveToEE(
				this._saveGroupNumbers[this._currentlySavingBlock],
				this._saveParameterName );
		}
		catch( ParameterNotAvailableException e )
		{
			// Write errors take the same path as save failures, so listeners get a single failure
			// event.
			this.onSaveToEEFailure( e.getMessage() );
		}
		catch( ParseException pe )
		{
			this.onSaveToEEFailure( pe.getMessage() );
		}
	}
	
	//*************************************************************************


	/**
	 * Notifies listeners that the configuration file has been modified
	 */
	protected void notifiyConfigurationFileModifiedListeners()
	{
		// Listeners run later on the Swing event thread, not inside the call that changed the
		// configuration.
		SwingUtilities.invokeLater(
			new Runnable()
			{
				@Override
				public void run()
				{
					Iterator iter =
						_configurationFileModifiedListeners.iterator();
					while( iter.hasNext() )
					{
						( (ConfigurationFileModifiedListener)iter.next() )
							.onConfigurationFileModified();
					}
				}
			}
		);
	}

	/*************************************************************************/
	/* Interface: SaveToEEStatusListener                                     */
	/*************************************************************************/
	//*************************************************************************
	
	/**
	 * onSaveToEEFailure is the onError() for file loading
	 * @param errorMessage A string describing the failure
	 */
	@Override
	public void onSaveToEEFailure( String errorMessage )
		throws InterruptedException
	{
		// Only the first failure of a load is reported; later failures are dropped until the next
		// loadToControl.
		if( _loadFailed )
		{
			return;
		}
		_loadFailed = true;
		Iterator i = this._configurationLoadStatusChangedListeners.iterator();
		while( i.hasNext() )
		{
			( (ConfigurationLoadStatusChangedListener)i.next() )
				.onConfigurationLoadFailure( errorMessage );
		};
	}
	
	//*************************************************************************
	
	/**
	 * Called when a save group has been saved; saves the next group or
	 * reports that loading is complete
	 */
	@Override
	public void onSaveToEEFinished()
		throws InterruptedException
	{
		// For example, with groups {3,5}: the first finish moves the index to 1 and saves group 5.
		// The second finish moves it to 2, which reaches the length, so completion is reported.
		this._currentlySavingBlock++;
		if ( this._currentlySavingBlock >= this._saveGroupNumbers.length )
		{
			Iterator i = this._configurationLoadStatusChangedListeners.iterator();
			while( i.hasNext() )
			{
				( (ConfigurationLoadStatusChangedListener)i.next() )
					.onConfigurationLoadComplete();
			}
			return;

		}
		this.saveToEE(
			this._saveGroupNumbers[this._currentlySavingBlock],
			this._saveParameterName );
	}
	
	/*************************************************************************/
	/* Interface: ControllerValueChangeListener                              */
	/*************************************************************************/
	//*************************************************************************
	
	/**
	 * onUserChangeValue() is a callback that is called when a user changes
	 * the value of a parameter
	 */
	@Override
	public void onUserChangeValue()
	{
		// Any user edit marks the configuration as both changed and file-modified.
		this._hasChanged = true;
		this._isFileModified = true;
		this.notifiyConfigurationFileModifiedListeners();
	}

	//*************************************************************************
	
	/**
	 * Reads the name of the specification for which the config was created.
	 *
	 */
	public static String readSpecName( File configFile )
{
		return( Configuration.readProperty( configFile, Configuration.SID_SPEC_FILENAME_KEY ) );
	}
	
	//*************************************************************************

	/**
	 * Reads the firmware version.
	 */
	public static String readFirmwareVersion( File configFile )
	{
		return( Configuration.readProperty( configFile, Configuration.CONFIGURATION_PROPERTIES ) );
	}
	
	//*************************************************************************
	
	/**
	 * Reads the specified property from the config file, either as a zip
	 * file or as a plain properties file.
	 */
	private static String readProperty( File configFile, String propName )
	{		
		// This uses the same zip-then-plain-file fallback as initializeProperties. Because it uses
		// a plain Properties, the lookup is case-sensitive, and it returns null when the key is
		// absent.
		Properties properties = new Properties();
		try
		{
			ZipFile zipFile = new ZipFile( configFile );
			ZipEntry zipEntry = zipFile.getEntry( Configuration.CONFIGURATION_FILE_NAME );
			
			// load the configuration.cfg entry to the properties
			properties.load(zipFile.getInputStream( zipEntry ));
			
			// close zip file
			zipFile.close();

		}
		catch( FileNotFoundException e )
		{
			throw( new RuntimeException( "Config file not found" ) );
		}
		catch( IOException ioe )
		{
			try
			{
				properties.load( new FileInputStream(configFile) );
			}
			catch( FileNotFoundException fnfe )
			{
				throw( new RuntimeException( "Config file not found" ) );
			}
			catch( IOException ioex )
			{
				throw( new RuntimeException( ioex.getMessage() ) );
			}			
		}
		
		return( (String)properties.get( propName ) );
	}

	//*************************************************************************
	
	/**
	 * Removes a listener for configuration modified events
	 * @param listener An object that implements
	 * ConfigurationFileModifiedListener interface and wants to listen for
	 * changes to the ConfigurationFile
	 */
	public void removeConfigurationFileModifiedListener(
		ConfigurationFileModifiedListener listener )
	{
		this._configurationFileModifiedListeners.remove( listener );
	}

	//*************************************************************************
	
	/**
	 * Removes a listener for load status changes
	 * @param listener An implementation of the
	 * ConfigurationLoadStatusChangedListener interface which wishes to
	 * listen for changes to the configuration load status
	 */
	public void removeConfigurationLoadStatusChangedListener(
		ConfigurationLoadStatusChangedListener listener )
	{
		this._configurationLoadStatusChangedListeners.remove( listener );
	}

		/**
	 * Writes all property values to the configuration file
	 * @exception IOException An error occured writing the file
	 */
	public void save() throws IOException
	{
		//Add an extra property to identify the tunings file
		this._parameterProperties.setProperty(SID_SPEC_FILENAME_KEY,
									this._parameterNamespace.getSpecFileName() );
		// The revision is stamped on every save, so a later load compares it with the running
		// tool's version. Only the presence of the beta key is checked, so its value is empty.
		this._parameterProperties.setProperty(SID_SPEC_SERVICE_TOOL_REVISION_KEY,
				Application.getSingleton().getServiceToolVersion());
		
		if( Application.getSingleton().isBeta() )
		{
			this._parameterProperties.setProperty( SID_SPEC_BETA_KEY,
					"" );
		}

		try
		{
			ZipOutputStream zipOut =
				new ZipOutputStream(
							new FileOutputStream( this._file ) );
			// A single entry is written under the same name that the readers look up.
			zipOut.putNextEntry(
						new ZipEntry(
							new File( Configuration.CONFIGURATION_FILE_NAME ).getName() ) );

			this._parameterProperties.store( zipOut,
								  "Parameter Value File" );
			zipOut.closeEntry();
			zipOut.close();
		}
		catch( IOException e )
		{
			// On failure the flags are left untouched, so the configuration still reports itself
			// as changed and modified.
			System.out.println( e.getMessage() );
			throw( e );
		}
		this._hasChanged = false;
		this._isFileModified = false;
		this.notifiyConfigurationFileModifiedListeners();
	} 

	//*************************************************************************

	/**
	 * Saves the configuration to the specified location
	 * @param configFile The location to write the configuration to
	 * @exception IOException An error occured writing the file
	 */
	public void saveTo(File configFile) throws IOException
	{
		// The file is replaced before saving, so it stays changed even if save throws.
		this._file = configFile;
		this.save();
	}
	
	//*************************************************************************

	protected void saveToEE(int saveGroupNumber, String saveParameterName)
		throws InterruptedException
	{
		// Passing this as the listener lets the save's outcome drive onSaveToEEFinished or
		// onSaveToEEFailure.
		new SaveToEE( saveGroupNumber, this, saveParameterName );
	}
	
	public void setConfigProperties( String configProperties )
	{
		this._parameterProperties.setProperty( Configuration.CONFIGURATION_PROPERTIES, configProperties );
	}

}
