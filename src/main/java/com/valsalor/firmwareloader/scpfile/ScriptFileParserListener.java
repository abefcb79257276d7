package com.valsalor.firmwareloader.scpfile;

/**
 * checkDeviceProductId is called once, first. begin, write and end follow in file order, any
 * number of times, and the parser itself does not enforce their order. Any false return stops
 * parsing, and any exception aborts it.
 */
public interface ScriptFileParserListener {
    /**
     * Called when a programming session is started (i.e.: begin command
     * encountered). Returning <code>false</code> aborts parsing of the
     * rest of the script file.
     *
     * @param begin  - First writable address
     * @param end    - Last writable address
     * @return <code>true</code> to parse rest of script
     * @throws ScriptFileFormatException
     */

    public boolean beginProgramming(int begin, int end)
        throws ScriptFileFormatException;

    /**
     * Called after the product ID field is pulled from the file. Returning
     * <code>false</code> aborts parsing of the rest of the script file. This
     * is the first method called after parsing starts.
     *
     * @param productId  - String found in the script file
     * @return <code>true</code> to parse rest of script
     * @throws ScriptFileFormatException
     */
    public boolean checkDeviceProductId(String productId)
        throws ScriptFileFormatException;

    /**
     * Called when a programming session is ended (i.e.: end command
     * encountered). Returning <code>false</code> aborts parsing of the
     * rest of the script file.
     *
     * @return <code>true</code> to parse rest of script
     * @throws ScriptFileFormatException
     */
    public boolean endProgramming() throws ScriptFileFormatException;

    /**
     * Called when a write command is encountered.
     *
     * @param addr - address of byte[]
     * @param data - one block of data
     * @return <code>true</code> to parse rest of script
     * @throws ScriptFileFormatException
     */
    public boolean writeProgramData(int addr, byte[] data)
        throws ScriptFileFormatException;
}
