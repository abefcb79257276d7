/*
 * Base listener whose callbacks all return false. A subclass that overrides only
 * checkDeviceProductId to return true therefore stops at the first command.
 */
package com.valsalor.firmwareloader.scpfile;

public class ScriptFileParserAdapter
    implements ScriptFileParserListener {
    public boolean beginProgramming(int begin, int end)
        throws ScriptFileFormatException {
        return false;
    }

    public boolean checkDeviceProductId(String productId)
        throws ScriptFileFormatException {
        return false;
    }

    public boolean endProgramming() throws ScriptFileFormatException {
        return false;
    }

    public boolean writeProgramData(int addr, byte[] data)
        throws ScriptFileFormatException {
        return false;
    }
}
