/*
 * Properties map that tolerates differences in key case for keys read by load. load records each
 * loaded name under its lower-case form. getProperty falls back to that record when an exact
 * lookup misses. setProperty overwrites the loaded spelling instead of adding a second entry.
 */
package com.valsalor.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class ConfigurationProperties extends java.util.Properties
{
	// maps lower case keys to the keys as they were loaded
	private Hashtable lowerCaseKeys;

	public ConfigurationProperties()
	{
		lowerCaseKeys = new Hashtable();
	}

	public ConfigurationProperties( Properties defaults )
	{
		super( defaults );
		lowerCaseKeys = new Hashtable();
	}

	@Override
	public String getProperty( String key )
	{
		String result = super.getProperty( key );
		if( result == null )
		{
			// Example: after loading "SID Spec File Name", a lookup of "sid spec file name" misses
			// the exact match and then resolves here.
			if( lowerCaseKeys.containsKey( key.toLowerCase() ) )
			{
				result = super.getProperty( (String)lowerCaseKeys.get( key.toLowerCase() ) );
			}
		}
		return( result );
	}
	
	@Override
	public synchronized void load(InputStream inStream) throws IOException
	{
		super.load( inStream );
		// propertyNames also lists keys from the defaults, so those get indexed too.
		Enumeration keys = this.propertyNames();
		String key;
		while( keys.hasMoreElements() )
		{
			key = (String)keys.nextElement();
			lowerCaseKeys.put( key.toLowerCase(), key );
		}
	};
	
	@Override
	public synchronized Object setProperty(String key, String value)
	{
		if( this.containsKey( key ) )
		{
			return( this.put( key, value ) );
		}
		else if( lowerCaseKeys.containsKey( key.toLowerCase() ) )
		{
			return( this.put( lowerCaseKeys.get( key.toLowerCase() ), value ) );
		}
		else
		{
			return( this.put( key, value ) );
		}
	}
}
