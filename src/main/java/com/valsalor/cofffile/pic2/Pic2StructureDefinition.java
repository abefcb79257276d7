/*
 * Adapts the shared structure definition for this target: the constructor passes members, tag
 * index and builders unchanged to the parent, and getBitsInChar always reports 1.
 */
package com.valsalor.cofffile.pic2;

import com.valsalor.cofffile.Builder;
import com.valsalor.cofffile.StructureDefinition;

import java.util.ArrayList;

//***************************************************************************************************

/**
 *
 * Structure definitions for the Pic2.
 *
 */
public class Pic2StructureDefinition extends StructureDefinition {

	public Pic2StructureDefinition(ArrayList members, int tagIndex, Builder[] builders)
	{
		super(members, tagIndex, builders);
	}



	@Override
	public int getBitsInChar()
	{
		return 1;
	}

}
