/*
 * Checks that an Spc1 configuration is complete, and stamps it with an id string made of its name
 * and a UTC date and time. isComplete reads three parameters from the namespace and compares each
 * with its NONE constant on Spc1. Each call rebuilds _incompleteErrorString, so
 * getIncompleteErrorString reports every missing selection from the latest check. Before loading
 * to the control and before saving, setFilenameAndDateCode writes the id into
 * _ConfigurationIdParam._ConfigIdStr, capped at 100 characters, and saving also sets the file's
 * modification time. The static updateDateCode writes a date-only id into any namespace it is
 * given.
 */
package com.valsalor.snowman.configuration;

import com.valsalor.configuration.Configuration;
import com.valsalor.configuration.IncorrectConfigruationVersionException;
import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.servlink.parameternamespace.PrototypeParameterNamespace;
import com.valsalor.servlink.parameternamespace.ServlinkParameterNamespace;
import com.valsalor.sidfile.InvalidSidSpecFileException;
import com.valsalor.sidspecification.SidSpecificationFileNotFoundException;
import com.valsalor.snowman.application.SaveToEE;
import com.valsalor.snowman.application.Spc1;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Spc1Configuration extends Configuration
{

    /**
     * Holds the default text until the first isComplete call, then only the messages from the
     * latest check.
     */
    private String _incompleteErrorString = "This configuration cannot be loaded because it is incomplete: \n\n";
    private static final String DEFAULT_INCOMPLETE_ERROR_STRING = "This configuration cannot be loaded because it is incomplete: \n\n";
    
    /**
     * Construct for a configuration object from a ParameterNamespace object.
     */
    public Spc1Configuration(String name, PrototypeParameterNamespace paramNamespace, 
            String[] configParamNames) throws InterruptedException, SidSpecificationFileNotFoundException, InvalidSidSpecFileException
    {
        // The constructors only forward to the base class; the error string field is the one piece
        // of Spc1 state set up here.
        super(name, paramNamespace, configParamNames);
    }

    public Spc1Configuration(String name, ServlinkParameterNamespace slParamNamespace,
            String specFileName, String[] configParamNames) throws InterruptedException, SidSpecificationFileNotFoundException, InvalidSidSpecFileException
    {
        super(name, slParamNamespace, specFileName, configParamNames);
    }

    /**
     * Constructs the configuration from a specification file.
     */
    public Spc1Configuration(String name, String specFileName, String[] configParamNames) throws InterruptedException, SidSpecificationFileNotFoundException, InvalidSidSpecFileException
    {
        super(name, specFileName, configParamNames);
    }
    
    /**
     * Constructs the configuration from a configuration file.
     */
    public Spc1Configuration(File configFile, String[] configParamNames) throws IncorrectConfigruationVersionException, InterruptedException, SidSpecificationFileNotFoundException, InvalidSidSpecFileException
    {
        super(configFile, configParamNames);
    }

    /**
     * Returns the error string that describes what parts of the configuration are incomplete.  The
     * value returned by this method is modified by the isComplete() method.
     */
    public String getIncompleteErrorString()
    {
        return _incompleteErrorString;
    }
    
    /**
     * Returns true if this configuration is complete.  If it is not complete, the error string describing 
     * what is incomplete is available via the getIncompleteErrorString() method.
     */
    public boolean isComplete()
    {
    	boolean isCompelete = true;
    
    	// Resetting first stops messages from earlier calls piling up in the string.
    	_incompleteErrorString = DEFAULT_INCOMPLETE_ERROR_STRING;
    	
    	Parameter servoTypeParam;
    	Parameter positionDemandSourceParam;
    	Parameter feedback1TypeParam;
    	try
        {
    		// If any of the three lookups fails, the check ends with a RuntimeException that
    		// carries only the original message, so no true or false is returned.
    		servoTypeParam = getParameterNamespace().parameter( "_ServoParams._Type" );
    		positionDemandSourceParam = getParameterNamespace().parameter( "_DemandParams._PositionDemandSource" );
        	feedback1TypeParam = getParameterNamespace().parameter( "_FeedbackParams._Feedback1Type" );
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
    	
    	// The three checks are independent, so each unset selection adds its own line. For
    	// example, with controller type and feedback 1 type both at NONE the result is false, and
    	// the string is the default text followed by two lines.
    	if ( servoTypeParam.value().equals( Spc1.CONTROLLER_TYPE_NONE) ) 
    	{
    		isCompelete = false;
    		_incompleteErrorString += "Controller Type has not been selected \n";
    	}
    	if ( positionDemandSourceParam.value().equals( Spc1.POSITION_DEMAND_SOURCE_NONE ) )
    	{
    		isCompelete = false;
    		_incompleteErrorString += "Position Demand Source has not been selected \n";
    	}
    	if ( feedback1TypeParam.value().equals( Spc1.FEEDBACK_1_TYPE_NONE ) )
    	{
    		isCompelete = false;
    		_incompleteErrorString += "Feedback 1 Type has not been selected \n";
    	}
    	
        return isCompelete;
    }
    
    @Override
    public void loadToControl( int[] saveGroupNumbers, String saveParameterName ) throws InterruptedException
    {
        // Passing false leaves the file's modification time alone, and the id is rewritten before
        // the base class load runs.
        setFilenameAndDateCode( false );
        super.loadToControl( saveGroupNumbers, saveParameterName );
    }
    
    /**
     * See base class.
     */
    public void save() throws IOException
    {
        // Passing true also sets the file's last-modified time to the current time, before the
        // base class save runs.
        setFilenameAndDateCode( true );
        
        super.save();
    }
    
    /**
     * Dispatch to the saveToEE classes.
     */
    protected void saveToEE( int saveGroupNumber, String saveParameterName ) throws InterruptedException
    {
        // The SaveToEE instance is not kept; whatever it does happens in its constructor.
        new SaveToEE( saveGroupNumber, this, saveParameterName );
    }

    /**
     * Writes the configuration name and the date code to the configuration id parameter.
     */
    protected void setFilenameAndDateCode( boolean updateFileTime )
    {
        // set the date code.
        long dateCode = -1;
        // Picks the time for the id. With no file it is the current time. With a file it is the
        // file's last-modified time, unless the configuration has changed or updateFileTime is
        // true, in which case it is the current time.
        if ( hasFile() )
        {
            long fileDate = getFile().lastModified();
            if ( hasChanged() || updateFileTime )
            {
                Calendar cal = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) );
                cal.setTime( new Date( System.currentTimeMillis() ) );
                cal.setTimeZone( TimeZone.getDefault() );
                fileDate = cal.getTime().getTime();
            }
            if (updateFileTime)
            {
                // Of the callers shown, only save passes true, so loading to the control never
                // changes the file on disk.
                getFile().setLastModified( fileDate );
            }
            Calendar cal = Calendar.getInstance( TimeZone.getDefault() );
            cal.setTime( new Date( fileDate ) );
            
            dateCode = cal.getTime().getTime();
        }
        else dateCode = System.currentTimeMillis();
                
        
        Parameter configNameParam;
        try
        {
            // A missing id parameter is rethrown unchecked with only its message, as in
            // isComplete.
            configNameParam = getParameterNamespace().parameter( "_ConfigurationIdParam._ConfigIdStr" );
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
        // The zone is set on a copy, so the text uses the default locale's date-time style shown
        // in UTC whatever the machine's zone.
        DateFormat dateFormat = (DateFormat)DateFormat.getDateTimeInstance().clone();
        dateFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        String configId = getName() +  " " + dateFormat.format( new Date( dateCode ) ) + " UTC";
        // A 120-character id keeps its first 100 characters, so with a long name it is the date
        // and the " UTC" suffix that are cut off; shorter ids are unchanged.
        configId = configId.substring( 0, Math.min( configId.length(), 100 ) );
        try
        {
            // An interrupted write is rethrown as a RuntimeException, so save and loadToControl
            // see an unchecked exception, not InterruptedException.
            configNameParam.writeValue( new StringDataType( configId ) );
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
    }
    
    /**
     * Updates the time on the configuration id string in the parameter namespace.
     */
    public static void updateDateCode( ParameterNamespace paramNamspace )
    {
        // set the date code.
        long dateCode = System.currentTimeMillis();
        
        Parameter configNameParam;
        try
        {
            configNameParam = paramNamspace.parameter( "_ConfigurationIdParam._ConfigIdStr" );
        }
        catch (ParameterNotAvailableException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
        DateFormat dateFormat = (DateFormat)DateFormat.getDateTimeInstance().clone();
        dateFormat.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        // Unlike setFilenameAndDateCode, this id has no configuration name, always uses the
        // current time and touches no file.
        String configId = dateFormat.format( new Date( dateCode ) ) + " UTC";
        configId = configId.substring( 0, Math.min( configId.length(), 100 ) );
        try
        {
            configNameParam.writeValue( new StringDataType( configId ) );
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException( e.getMessage() );
        }
    }
}
