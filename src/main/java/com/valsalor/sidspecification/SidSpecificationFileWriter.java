/*
 * Writes a service interface definition specification as XML through one XMLWriter. The
 * constructor opens the file and writes the root begin tag and the header. Each public write
 * method then adds one complete DataItem element: a common opening, a DataType element built for
 * that kind of item, and the optional tail from writeEndOfDataItem. close writes the root end tag
 * and closes the writer, so it has to be called once, after the last data item.
 */
package com.valsalor.sidspecification;

import com.valsalor.cofffile.SymbolType;
import com.valsalor.servlink.datatype.Enumeration;
import com.valsalor.xml.XMLWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class SidSpecificationFileWriter
{
	/**
	 * The single XMLWriter that every element goes through; it is opened in the constructor and
	 * closed in close.
	 */
	final private XMLWriter _fileWriter;
	final private String _sidSpecificationFileName;
	
	public SidSpecificationFileWriter( String sidSpecificationFileName, String sidNameVariable ) throws IOException
	{
		_sidSpecificationFileName = sidSpecificationFileName;
		File sidSpecificationFile = new File( sidSpecificationFileName );
		_fileWriter = new XMLWriter( sidSpecificationFile );
		// The header is written here so that every data item written later follows it inside the
		// root element.
		writeDocumentTypeDeclaration( sidNameVariable );
	}
	
	public void close() throws IOException
	{
		// Ends the root element that writeDocumentTypeDeclaration opened; anything written after
		// this call would fall outside the root.
		_fileWriter.writeEndTag( "ServiceInterfaceDefinitionSpecification" );
		_fileWriter.close();
	}
	
	/**
	 * Opens a DataItem element and leaves it open; each public write method pairs this with
	 * writeEndOfDataItem, which writes the matching end tag.
	 */
	private void writeBeginningOfDataItem( String programDefinedName, String name, String access ) throws IOException
	{
		_fileWriter.writeBeginTag( "DataItem" );
		_fileWriter.writeElement( programDefinedName, "ProgramDefinedName" );
		_fileWriter.writeElement( name, "Name" );
		_fileWriter.writeElement( access, "Access" );
	}
	
	/**
	 * The type string becomes the element name, such as BitVector16, and each bit is named by its
	 * position: bits ["Ready", "Fault"] produce Bit0 holding Ready and Bit1 holding Fault.
	 */
	private void writeBits( ArrayList bits, String type, boolean exposeBaseType ) throws IOException
	{
		int i = 0;
		new String();
		_fileWriter.writeBeginTag( type );
		
		if ( exposeBaseType )
			_fileWriter.writeElement( "true" , "ExposeBaseType" );
		else
			_fileWriter.writeElement( "false" , "ExposeBaseType" );
		
		// The counter i steps with the iterator, so list order decides each bit's tag number.
		for ( Iterator iter = bits.iterator(); iter.hasNext(); i++ )
			_fileWriter.writeElement( (String)iter.next(), "Bit" + i );
		
		_fileWriter.writeEndTag( type );
	}
	
	public void writeBitVector( String programDefinedName, String name, String access, String type, ArrayList bits, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations, boolean exposeBaseType ) throws IOException
	{
		writeBeginningOfDataItem( programDefinedName, name, access );
		_fileWriter.writeBeginTag( "DataType" );
		writeBits( bits, type, exposeBaseType );
		_fileWriter.writeEndTag( "DataType" );
		writeEndOfDataItem( initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
	}
	
	public void writeBooleanDataItem( String programDefinedName, String name, String access, SymbolType type, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations ) throws IOException
	{
		writeBeginningOfDataItem( programDefinedName, name, access );
		_fileWriter.writeBeginTag( "DataType" );
		writeBooleanType( type );
		_fileWriter.writeEndTag( "DataType" );
		writeEndOfDataItem( initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
	}
	
	/**
	 * Maps the symbol's byte width to a Boolean8, Boolean16 or Boolean32 value inside an Integer
	 * element; any other width writes nothing, which leaves the DataType element empty.
	 */
	private void writeBooleanType( SymbolType type ) throws IOException
	{
		switch ( type.getWidthInBytes() )
		{
			case 1:
				_fileWriter.writeElement( "Boolean8", "Integer" );
				break;
			case 2:
				_fileWriter.writeElement( "Boolean16", "Integer" );
				break;
			case 4:
				_fileWriter.writeElement( "Boolean32", "Integer" );
				break;
			default:
					// do nothing
		}
	}
	
	public void writeDataItem( String programDefinedName, String name, String access, String type, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations ) throws IOException
	{
		writeBeginningOfDataItem( programDefinedName, name, access );
		_fileWriter.writeBeginTag( "DataType" );
		writeType( type );
		_fileWriter.writeEndTag( "DataType" );
		writeEndOfDataItem( initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
	}
	
	
	private void writeDocumentTypeDeclaration( String sidNameVariable ) throws IOException
	{
		// The namespace and schema attributes are carried inside the tag-name string, so
		// writeBeginTag writes them as part of the begin tag.
		_fileWriter.writeBeginTag( "ServiceInterfaceDefinitionSpecification xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"c:\\program files\\examplevendor\\service interface definitions\\ServiceInterfaceDefinitionSpecification.xsd\"" );
		_fileWriter.writeBeginTag( "ServiceInterfaceDefinitionSpecificationHeader" );
		// A null name is replaced by placeholder text, so the SIDNameVariable element is always
		// present.
		if ( sidNameVariable != null )
			_fileWriter.writeElement( sidNameVariable, "SIDNameVariable" );
		else
			_fileWriter.writeElement( "Put SID variable name here", "SIDNameVariable" );
		Date date = new Date( System.currentTimeMillis() );
		// The word size is always written as 16, whatever the items contain.
		_fileWriter.writeElement( "16", "WordSize" );
		_fileWriter.writeEndTag( "ServiceInterfaceDefinitionSpecificationHeader" );
	}
	
	/**
	 * Each optional element is written only when its value is non-null, always in this order:
	 * InitialValue, InputMinimum, InputMaximum, Units, LinearScaling, IncludedInConfiguration.
	 */
	private void writeEndOfDataItem( String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations ) throws IOException
	{
		if ( initialValue != null )
			_fileWriter.writeElement( initialValue, "InitialValue" );
		if ( inputMinimum != null )
			_fileWriter.writeElement( inputMinimum, "InputMinimum" );
		if ( inputMaximum != null )
			_fileWriter.writeElement( inputMaximum, "InputMaximum" );
		if ( units != null )
			_fileWriter.writeElement( units, "Units" );
		// Scaling is all or nothing: if any one of the four bounds is null, the whole
		// LinearScaling element is left out.
		if ( unscaledMin != null && unscaledMax != null && scaledMin != null && scaledMax != null )
			{
			_fileWriter.writeBeginTag( "LinearScaling" );
			_fileWriter.writeElement( unscaledMin, "UnscaledMin" );
			_fileWriter.writeElement( unscaledMax, "UnscaledMax" );
			_fileWriter.writeElement( scaledMin, "ScaledMin" );
			_fileWriter.writeElement( scaledMax, "ScaledMax" );
			_fileWriter.writeEndTag( "LinearScaling" );
			}
		// A non-null but empty list still writes an empty IncludedInConfiguration element; only
		// null omits it.
		if ( includedConfigurations != null )
			{
			_fileWriter.writeBeginTag( "IncludedInConfiguration" );
			for ( Iterator iter = includedConfigurations.iterator(); iter.hasNext(); )
				_fileWriter.writeElement( (String)iter.next(), "ConfigurationName" );
			_fileWriter.writeEndTag( "IncludedInConfiguration" );
			}
		_fileWriter.writeEndTag( "DataItem" );
	}
	
	public void writeEnumeration( String programDefinedName, String name, String access, ArrayList enumerations, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations ) throws IOException
	{
		writeBeginningOfDataItem( programDefinedName, name, access );
		_fileWriter.writeBeginTag( "DataType" );
		writeEnumerations( enumerations );
		_fileWriter.writeEndTag( "DataType" );
		writeEndOfDataItem( initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
	}
	
	/**
	 * Writes the Name and Value pairs as siblings inside one Enumeration element, in list order. A
	 * value of 3 is written as "3". Any list element that is not an Enumeration throws
	 * ClassCastException.
	 */
	private void writeEnumerations( ArrayList enumerations ) throws IOException
	{
		_fileWriter.writeBeginTag( "Enumeration" );
		for ( Iterator iter = enumerations.iterator(); iter.hasNext(); )
		{
			Enumeration enumeration = (Enumeration)iter.next();
			_fileWriter.writeElement( enumeration.getName(), "Name" );
			_fileWriter.writeElement( Integer.toString( enumeration.getValue() ), "Value" );
		}
		_fileWriter.writeEndTag( "Enumeration" );
	}
	
	public void writeString( String programDefinedName, String name, String access, String type, String initialValue, String inputMinimum, String inputMaximum, String units, String unscaledMin, String unscaledMax, String scaledMin, String scaledMax, ArrayList includedConfigurations, int size, boolean exposeBaseType ) throws IOException
	{
		writeBeginningOfDataItem( programDefinedName, name, access );
		_fileWriter.writeBeginTag( "DataType" );
		_fileWriter.writeBeginTag( "String" );
		
		if ( exposeBaseType )
			_fileWriter.writeElement( "true" , "ExposeBaseType" );
		else
			_fileWriter.writeElement( "false" , "ExposeBaseType" );
		// The size is written as a decimal integer, so 20 becomes "20".
		_fileWriter.writeElement( Integer.toString( size ) , "Size" );
		_fileWriter.writeEndTag( "String" );
		_fileWriter.writeEndTag( "DataType" );
		writeEndOfDataItem( initialValue, inputMinimum, inputMaximum, units, unscaledMin, unscaledMax, scaledMin, scaledMax, includedConfigurations );
	}
	
	/**
	 * Only the exact, case-sensitive string "Float" goes into a Real element; any other name, such
	 * as "SignedInteger16", is written as is inside Integer. A null type throws
	 * NullPointerException.
	 */
	private void writeType( String type ) throws IOException
	{
		if ( type.equals( "Float" ) )
			_fileWriter.writeElement( "Float", "Real" );
		else
			_fileWriter.writeElement( type, "Integer" );
	}
}
