/*
 * Classifies a symbol's storage class. The constructor keeps the raw byte and sets the decoded
 * class to 0; the subclass that create picks from the header's version id maps it through
 * setStorageClass. Each isX predicate then compares the decoded class against one C_ constant.
 * create returns null for an unmatched version id.
 */
package com.valsalor.cofffile;

import com.valsalor.cofffile.TICoff1.TICoff1SymbolStorageClass;
import com.valsalor.cofffile.TICoff2.TICoff2SymbolStorageClass;
import com.valsalor.cofffile.pic.PicSymbolStorageClass;
import com.valsalor.cofffile.pic2.Pic2SymbolStorageClass;

public abstract class SymbolStorageClass{

	private byte _rawValue;
	private int _storageClass;

	public static final char C_NULL = 0;
	public static final char C_IGNORE = 'd';
	public static final char C_ENTAG = 1;
	public static final char C_EOS = 2;
	public static final char C_EXT = 3;
	public static final char C_FILE = 4;
	public static final char C_MOE = 5;
	public static final char C_MOS = 6;
	public static final char C_STAT = 7;
	public static final char C_STRTAG = 8;
	public static final char C_FIELD = 9;

	/**
	 * Until setStorageClass runs the class stays 0, so every isX predicate returns false and
	 * toString reports the null entry.
	 */
	protected SymbolStorageClass(byte rawValue){
		_rawValue = rawValue;
		_storageClass = 0;
	}
	
	public static SymbolStorageClass create(CoffFileHeader header, byte rawValue){
		SymbolStorageClass symbolStorageClass = null;
		switch (header.getVersionId()){
		case CoffFileHeader.TI_COFF_1_TYPE : 
			symbolStorageClass = new TICoff1SymbolStorageClass(rawValue);
			break; 
		case CoffFileHeader.TI_COFF_2_TYPE : 
			symbolStorageClass = new TICoff2SymbolStorageClass(rawValue);
			break; 
		case CoffFileHeader.PIC_COFF_TYPE :
			symbolStorageClass = new PicSymbolStorageClass(rawValue);
			break;
		case CoffFileHeader.PIC_COFF_2_TYPE :
			symbolStorageClass = new Pic2SymbolStorageClass(rawValue);
			break;
		}
		return symbolStorageClass;
	}

	public int getStorageClass(){
		return _storageClass;
	}

	public boolean isEndOfStruct(){
		return _storageClass == C_EOS;
	}

	public boolean isEnumTag(){
		return _storageClass == C_ENTAG;
	}

	public boolean isExternal(){
		return _storageClass == C_EXT;
	}

	public boolean isFile(){
		return _storageClass == C_FILE;
	}

	public boolean isMemberOfEnum(){
		return _storageClass == C_MOE;
	}

	public boolean isMemberOfStruct(){
		return _storageClass == C_MOS;
	}

	public boolean isStatic(){
		return _storageClass == C_STAT;
	}

	public boolean isStructTag(){
		return _storageClass == C_STRTAG;
	}

	protected void setStorageClass(int storageClass){
		_storageClass = storageClass;
	}

	public String toString(){
		String result;
		// The array is indexed directly by the class value, so its order must match C_NULL through
		// C_STRTAG, 0 to 8.
		String [] storageClassDescription = { 
			"null (C_NULL)", 
			"enumreation tag (T_ENTAG)",
			"end of structure (T_EOS)",
			"external symbol (T_EXT)",
			"file name (T_FILE)",
			"member of enumeration (T_MOE)",
			"member of strucutre (T_MOS)",
			"static (T_STAT)",
			"stucture tag (T_STRTAG)"
		};
		// Example: 7 gives the static text; 9 (C_FIELD) falls past the nine descriptions and gives
		// "?", as does anything up to 99; 100 and above give "<ignored>".
		if (_storageClass < storageClassDescription.length)
			result = storageClassDescription[_storageClass];
		else if (_storageClass < 100)
			result = "?";
		else
			result = "<ignored>";
		return result;
	}

	public boolean isField(){
		return _storageClass == C_FIELD;
	}
}
