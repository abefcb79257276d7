/*
 * Reads array facts from a symbol's auxiliary entry bytes: a 16-bit size at byte 6 and up to four
 * 16-bit dimension sizes starting at byte 8.
 */
package com.valsalor.cofffile;

public class AuxArrayEntry extends SymbolAuxEntry {
	public AuxArrayEntry() {
	}
	
	public AuxArrayEntry(byte[] auxEntryStream) {
		super(auxEntryStream);
	}
	public short getArrayDimension(int dimNum){
		//Dimensions are numbered 1-4
		if (dimNum<1 || dimNum>4) return 0;
		
		// Array dimensions start at byte offset 8, two bytes each
		return  SymbolTableEntryInputStream.extractInt16(_auxEntryStream, 4+4+2*(dimNum-1));
	}
	
	/**
	 * Counts dimensions until the first size of zero or less, so sizes {3, 5, 0, 0} give 2. The
	 * count is at most 4, because getArrayDimension returns 0 for dimension 5.
	 */
	public int getArrayDimensionCount(){
		int cnt = 0;
		int size;
		do{
			size = getArrayDimension(cnt+1);
			if(size>0) cnt++;
		}while(size>0);
		return cnt;
	}
	public int[] getArrayDimensions(){
		int[] dimensions = new int[getArrayDimensionCount()];
		for(int i=0; i<dimensions.length; i++){
			dimensions[i] = getArrayDimension(i+1);
		}
		return dimensions;
	}

	public short getArraySize(){
		return SymbolTableEntryInputStream.extractInt16(_auxEntryStream, 6);
	}		
}
