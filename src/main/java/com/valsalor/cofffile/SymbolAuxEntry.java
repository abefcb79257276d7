/*
 * Wraps the raw bytes of one auxiliary symbol entry. create builds an array of empty entries of
 * the right subclass for a symbol, and their streams are filled later through setStream.
 */
package com.valsalor.cofffile;

import com.valsalor.cofffile.TICoff1.TICoff1AuxFileEntry;
import com.valsalor.cofffile.pic.PicAuxFileEntry;
import com.valsalor.cofffile.pic2.Pic2AuxFileEntry;

public class SymbolAuxEntry{

	protected byte[] _auxEntryStream;

	public SymbolAuxEntry(){
		_auxEntryStream = null;
	}

	public SymbolAuxEntry(byte[] auxEntryStream){
		_auxEntryStream = auxEntryStream;
	}

	/**
	 * Checks run in this order: file storage first, then struct or enum tags, end of struct, or
	 * struct or enum types, then arrays; anything else gets plain entries. A count of 0 returns an
	 * empty array.
	 */
	public static SymbolAuxEntry[] create(CoffFileHeader header, SymbolStorageClass symbolStorageClass, SymbolType symbolType, int count){
		SymbolAuxEntry[] auxEntryArray = new SymbolAuxEntry[count];
		if (count == 0){
			return auxEntryArray;
		}
		if (symbolStorageClass.isFile()){
			switch (header.getVersionId()) {
			case CoffFileHeader.TI_COFF_1_TYPE :
			// Both TI versions share the TICoff1 file entry; an unmatched version id leaves the
			// array elements null.
			case CoffFileHeader.TI_COFF_2_TYPE :
				for (int i = 0; i < count; i++){
					auxEntryArray[i] = new TICoff1AuxFileEntry();	
				}
				break;
			case CoffFileHeader.PIC_COFF_TYPE :
				for (int i = 0; i < count; i++){
					auxEntryArray[i] = new PicAuxFileEntry();
				}
				break;
			case CoffFileHeader.PIC_COFF_2_TYPE :
				for (int i = 0; i < count; i++){
					auxEntryArray[i] = new Pic2AuxFileEntry();
				}
				break;
			}
		}
		else if (symbolStorageClass.isStructTag() || symbolStorageClass.isEnumTag() || symbolStorageClass.isEndOfStruct() || symbolType.isStruct() || symbolType.isEnum()){
			for (int i = 0; i < count; i++){
				auxEntryArray[i] = new AuxTagEntry();	
			}
		}
		else if (symbolType.isArray()){
			for (int i = 0; i < count; i++){
				auxEntryArray[i] = new AuxArrayEntry();
			}
		}
		else {
			for (int i = 0; i < count; i++){
				auxEntryArray[i] = new SymbolAuxEntry();
			}
		}
		return auxEntryArray;
	}

	public byte[] getStream(){
		return _auxEntryStream;
	}

	public void setStream(byte[] auxEntryStream){
		_auxEntryStream = auxEntryStream;
	}
}
