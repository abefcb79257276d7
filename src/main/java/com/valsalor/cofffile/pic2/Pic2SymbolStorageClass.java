package com.valsalor.cofffile.pic2;

import com.valsalor.cofffile.SymbolStorageClass;

//*****************************************************************************
//*****************************************************************************
/**
 * Different CPUs support different storage classes at the storage class level.
 * Then they may have different aux file entries at that level too.  For the pic2,
 * the raw storage class is mapped to the generic storage class here.
 */
public class Pic2SymbolStorageClass extends SymbolStorageClass
{
	public Pic2SymbolStorageClass(byte rawValue)
	{
		super(rawValue);

		char storageClass;
		switch(rawValue)
		{
			case (byte)0x00:
			{
				storageClass = '\0';
				break;
			}
			case (byte)0x66:
			{
				storageClass = '\u0002';
				break;
			}
			case (byte)0xF:
			{
				storageClass = '\u0001';
				break;
			}
			case (byte)0x10:
			{
				storageClass = '\u0005';
				break;
			}
			case (byte)0x12:
			{
				storageClass = '\t';
				break;
			}
			case (byte)0x67:
			{
				storageClass = '\u0004';
				break;
			}
			case (byte)0x02:
			{
				storageClass = '\u0003';
				break;
			}
			case (byte)0x08:
			{
				storageClass = '\u0006';
				break;
			}
			case (byte)0x0a:
			{
				storageClass = '\b';
				break;
			}
			case (byte)0x03:
			{
				storageClass = '\u0007';
				break;
			}
			default:
			{
				storageClass = 'd';
				break;
			}
		}
		setStorageClass(storageClass);
	}
}
