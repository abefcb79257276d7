/*
 * Models a specification data item whose integer storage is split into named bits. It is built
 * either from an existing integer data parameter, which changes its type to BitVector8, 16 or 32
 * and gives it default bit names, or from explicit values. It then puts parameters into a caller's
 * map under lower-cased names, either offline or against a ServlinkSession: an optional one for
 * the whole value, plus one for each bit named "base.bit" that carries that bit's index. It writes
 * itself out through the writer's writeBitVector.
 */
package com.valsalor.sidspecification.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.BitVectorParameter;
import com.valsalor.servlink.parameter.OfflineBitVectorParameter;
import com.valsalor.servlink.parameter.OfflineParameter;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.sidspecification.SidSpecificationFileWriter;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class SidSpecificationBitVectorParameter extends SidSpecificationDataParameter
{
	/**
	 * Bit names in bit order; the list position is both the index given to each per-bit parameter
	 * and the number in the file's Bit tag.
	 */
	private ArrayList _bits;
	/**
	 * When true, a parameter for the whole value is registered as well, and ExposeBaseType is
	 * written as true.
	 */
	private boolean _exposeBaseType;
	
	/** creates a SidSpecificationBitVectorParameter object from an integer data parameter */
	public SidSpecificationBitVectorParameter( SidSpecificationDataParameter sidSpecDataParam, boolean exposeBaseType )
	{
		super( sidSpecDataParam );
		_bits = new ArrayList();
		int size = 0;
		
		// Signed and unsigned forms of one width map to the same bit vector type; any other type,
		// for example a float, throws RuntimeException before any bit names are created.
		if ( _dataType.equals( "SignedInteger8" ) || _dataType.equals( "UnsignedInteger8" ) )
			{
			size = 8;
			_dataType = "BitVector8";
			}
		else if ( _dataType.equals( "SignedInteger16" ) || _dataType.equals( "UnsignedInteger16" ) )
			{
			size = 16;
			_dataType = "BitVector16";
			}
		else if ( _dataType.equals( "SignedInteger32" ) || _dataType.equals( "UnsignedInteger32" ) )
			{
			size = 32;
			_dataType = "BitVector32";
			}
		else
			throw new RuntimeException( "Incompatible Type" );
		
		// The default names run "Bit 0" to "Bit 15" for a 16-bit value.
		for ( int i = 0; i < size; i++ )
			_bits.add( new String( "Bit " + i ) );
		
		_exposeBaseType = exposeBaseType;
	}
	
	public SidSpecificationBitVectorParameter( String programDefinedName, String name, String access, String dataType, ArrayList bits, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations, boolean exposeBaseType )
	{
		super( programDefinedName, name, access, dataType, initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
		// The caller's list is stored as the field, so setBitStrings later clears and refills that
		// same list object.
		_bits = bits;
		_exposeBaseType = exposeBaseType;
	}
	
	/**
	 * Checks the bit count against the width that the messages name for each code: 3 and 131 allow
	 * at most 16 bits, 4 and 132 at most 32, and 32 always fails. Any other code passes. Failures
	 * are printed and reported through the return value; nothing is thrown.
	 */
	private boolean checkType( int type )
	{
		boolean success = true;
		
		switch( type )
		{
			case 3:
			case 131:
				if ( _bits.size() > 16 )
					{
					System.out.println( "Error building SID file: " + getProgramDefinedName() + "in the coff file is of size 16, but the bit vector in the specification file is larger." );
					success = false;
					}
				break;
			case 4:
			case 132:
				if ( _bits.size() > 32 )
					{
					System.out.println( "Error building SID file: " + getProgramDefinedName() + "in the coff file is of size 32, but the bit vector in the specification file is larger." );
					success = false;
					}
				break;
			case 32:
				System.out.println( "Error building SID file: " + getProgramDefinedName() + "in the coff file is of float type, but the item in the specification file is a bit vector." );
				success = false;
				break;
			default:
				break;
		}
		
		return success;
	}
	
	@Override
	public void createOfflineParameters( HashMap parameters, Properties paramProperties )
	{
		int servlinkType = convertDataTypeToServlinkType();
		DataType initValue = null;
		
		try
		{
			if ( _initialValue != null )
				initValue =	getDataTypeBuilder( servlinkType ).execute( _initialValue, NumberFormat.getInstance( Locale.US ) );
		}
		catch (ParseException e )
		{
			throw new RuntimeException( e.getMessage() );
		}
		
		if ( _exposeBaseType )
			parameters.put( getProgramDefinedName().toLowerCase(), new OfflineParameter( paramProperties, getProgramDefinedName().toLowerCase(), getAccessType(), getDataTypeBuilder( servlinkType ), getWriteConstraint( _inputMinimum, _inputMaximum, servlinkType ), initValue ) );
		
		int i = 0;
		for ( Iterator iter = _bits.iterator(); iter.hasNext(); i++ )
			{
			// For program name "Motor" and bit "Ready" the key is "motor.ready", with index i.
			// Every bit shares the same builder, write constraint and parsed initial value.
			OfflineBitVectorParameter bitVectorParam = new OfflineBitVectorParameter( paramProperties, getProgramDefinedName().toLowerCase() + "." + (String)iter.next(), getAccessType(), getDataTypeBuilder( servlinkType ), getWriteConstraint( _inputMinimum, _inputMaximum, servlinkType ), i, initValue );
			parameters.put( bitVectorParam.name(), bitVectorParam );
			}
	}
	
	@Override
	public void createServlinkParameters( HashMap parameters, ServlinkSession session, int address )
	{
		int servlinkType = convertDataTypeToServlinkType();
		
		if ( _exposeBaseType )
			{
			parameters.put( getProgramDefinedName().toLowerCase(), new ServlinkParameter( session, getProgramDefinedName().toLowerCase(), handle( servlinkType, address, getAccessTypeID() ), getAccessType(), getDataTypeBuilder( servlinkType ), getWriteConstraint( _inputMinimum, _inputMaximum, servlinkType ) ) );
			}
		
		int i = 0;
		for ( Iterator iter = _bits.iterator(); iter.hasNext(); i++ )
			{
			// Each bit gets its own handle from the same address and access type, so all bits
			// refer to one stored value.
			BitVectorParameter bitVectorParam = new BitVectorParameter( session, getProgramDefinedName().toLowerCase() + "." + (String)iter.next(), handle( servlinkType, address, getAccessTypeID() ), getAccessType(), getDataTypeBuilder( servlinkType ), getWriteConstraint( _inputMinimum, _inputMaximum, servlinkType ), i );
			parameters.put( bitVectorParam.name(), bitVectorParam );
			}
	}
	
	/**
	 * Copies the bit names into a new array in list order.
	 */
	public String[] getBitStrings()
	{
		int i = 0;
		String[] bitStrings = new String[ _bits.size() ];
		
		for ( Iterator iter = _bits.iterator(); iter.hasNext(); )
			bitStrings[i++] = (String)iter.next();
		
		return bitStrings;
	}
	
	public boolean getExposeBaseType()
	{
		return _exposeBaseType;
	}
	
	public void setBitStrings( String[] bitStrings )
	{
		_bits.clear();
		
		for ( int i = 0; i < bitStrings.length; i++ )
			_bits.add( bitStrings[i] );
	}
	
	public void setExposeBaseType( boolean exposeBaseType )
	{
		_exposeBaseType = exposeBaseType;
	}
	
	@Override
	public void writeToSidSpecificationFile( SidSpecificationFileWriter sidSpecificationFileWriter, String initialValue ) throws IOException
	{
		// A non-null initial value from the caller overrides the stored one; the stored value is
		// used only when the argument is null.
		String initValue = initialValue;
		
		if ( ( initValue == null ) && ( _initialValue != null ) )
			initValue = _initialValue;
		
		sidSpecificationFileWriter.writeBitVector( getProgramDefinedName(), getName(), getAccessTypeAsString(), _dataType, _bits, initValue, _inputMinimum, _inputMaximum, _units, _unscaledMin, _unscaledMax, _scaledMin, _scaledMax, _includedConfigurations, _exposeBaseType );
	}
}
