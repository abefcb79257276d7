package com.valsalor.cofffile.pic2;

import com.valsalor.cofffile.CoffFileInputStream;
import com.valsalor.cofffile.SymbolType;

import java.io.IOException;

//*****************************************************************************
//*****************************************************************************
/**
 * The C Compiler allocates 32-bits to describe the type of a variable.
 *  Bits 0-4 hold the basic type (char, short, int, float, etc).  Bits 5-31
 *  are split into nine derived type fields of three bits each, the first
 *  starting at bit 5.  For example, a two dimensional array of int's is
 *  encoded as the int basic type followed by two array derived types.
 *
 */


public class Pic2SymbolType extends SymbolType {

	/**
	 * Create a new symbol type object
	 */
	public Pic2SymbolType( int value )
	{
		super( value,
			   (short)((value) & 0x1F),
			   new char[]
							  { (char)((value >>> 5) & 0x07)
							   ,(char)((value >>> 8) & 0x07)
							   ,(char)((value >>> 11)& 0x07)
							   ,(char)((value >>> 14)& 0x07)
							   ,(char)((value >>> 17)& 0x07)
							   ,(char)((value >>> 20)& 0x07)
							   ,(char)((value >>> 23)& 0x07)
							   ,(char)((value >>> 26)& 0x07)
							   ,(char)((value >>> 29)& 0x07)
							  }
			  );
	}


	@Override
	public long calculateArrayAddress(long arrayOffset, int[] arrayElement, int[] dimensions)
	{
		int base;
		long elementOffset = 0;
		for (int i = arrayElement.length - 1; i >= 0; i--) {

			base = 1;
			for (int j = i + 1; j < dimensions.length; j++) {
				base *= dimensions[j];
			};

			elementOffset += (base * arrayElement[i]);

		};

		return (arrayOffset + getWidthInBytes() * elementOffset);
	}

	@Override
	public String	getBasicTypeAsString()
	{
		switch(getBasicType())
		{
			case 2: return "SignedInteger8";
			case 3: return "SignedInteger16";
			case 4: return "SignedInteger16";
			case 5: return "SignedInteger32";
			case 16: return "SignedInteger32";
			case 17: return "SignedInteger32";
			case 12: return "UnsignedInteger8";
			case 13: return "UnsignedInteger16";
			case 14: return "UnsignedInteger16";
			case 15: return "UnsignedInteger32";
			case 18: return "UnsignedInteger32";
			case 6: return "Float";
			case 7: return "Float";
			default: return "";
		}
	}

	@Override
	public int getWidthInBytes()
	{
		int result = 2;
		switch (getBasicType())
		{
			case 2:
			case 12:
				result = 1;
				break;
			case 3:
			case 4:
			case 10:
			case 13:
			case 14:
			result = 2;
			break;
			case 5:
			case 6:
			case 7:
			case 15:
			case 16:
			result = 4;
			break;
			case 17:
			case 18:
			result = 3;
			break;
			default:
			result = 2;
		}
		return result;
	}

	/**
	 * Gets whether the basic type is one of the data types that we support.
	 */
	@Override
	public boolean isSupportedType()
	{
		switch(getBasicType())
		{
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			return true;
			default:
			return false;
		}
	}

	/**
	 * @param stream An already initialized stream ready to read.  Make sure you have
	 * extracted the correct number of bytes for the variable though.
	 */
	@Override
	public String readValue(CoffFileInputStream stream) throws IOException
	{
		switch(getBasicType())
		{
			case 2:
			case 12:
			return Integer.toString(stream.readInteger8());
			case 3:
			case 4:
			case 10:
			case 13:
			case 14:
			return Integer.toString(stream.readInteger16());
			case 5:
			case 15:
			return Integer.toString(stream.readInteger32());
			case 6:
			case 7:
			return Float.toString(Float.intBitsToFloat(stream.readInteger32()));
			case 16:
			return Float.toString(stream.readInteger32());
			case 17:
			return Integer.toString(stream.readInteger24());
			case 18:
			return Integer.toString(stream.readInteger24());
			default:
			return null;
		}
	}

	@Override
	public int toServlinkType()
	{
		int result = -1;
		switch (getBasicType())
		{
			case 2:
			case 12:
			result = 2;
			break;
			case 3:
			result = 3;
			break;
			case 4:
			result = 3;
			break;
			case 5:
			result = 4;
			break;
			case 6:
			case 7:
			case 16:
			result = 32;
			break;
			case 10:
			result = 3;
			break;
			case 13:
			result = 131;
			break;
			case 14:
			result = 131;
			break;
			case 15:
			result = 132;
			break;
			case 17:
			result = 132;
			break;
			case 18:
			result = 132;
			break;
			default:
			break;
		}
		return result;
	}
}
