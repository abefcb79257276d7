/*
 * An IOException subclass with a default constructor and a message constructor, which callers can
 * catch apart from other I/O errors.
 */
package com.valsalor.cofffile;

import java.io.IOException;

public class NoSymbolTableEntriesException extends IOException{
	public NoSymbolTableEntriesException(){
		super();
	}
	
	public NoSymbolTableEntriesException(String message){
		super(message);
	}
}
