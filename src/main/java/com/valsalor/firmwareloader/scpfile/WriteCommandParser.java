/*
 * Handles the write command: an address read through readHexInteger, a decimal byte count, then
 * that many data tokens, each read through readHexInteger. The bytes are collected into one block
 * for the listener's writeProgramData.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;

class WriteCommandParser
    extends CommandParser {
    public WriteCommandParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        super(stream, listener);
    }

    boolean parse() throws IOException {
        int addr;
        try {
            addr = _stream.readHexInteger();
        }
        catch (ParseException exc) {
            throw new ScriptFileFormatException(
                "Script file(Write): Bad address parameter.\n\n" + exc.getMessage());
        }

        int length;
        try {
            length = _stream.readInteger();
        }
        catch (ParseException exc) {
            throw new ScriptFileFormatException(
                "Script file(Write): Bad length parameter.\n\n" + exc.getMessage());
        }

        // Zero is accepted and yields an empty block; only negative counts are rejected.
        if (length < 0) {
            throw new ScriptFileFormatException(
                "Script file(Write): Bad length parameter.\n\n" + length);
        }

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        for (int i = 0; i < length; ++i) {
            try {
                // The cast keeps the low eight bits, so a token that parses to 0x1FF is stored as
                // 0xFF, which is -1 as a Java byte.
                buffer.write((byte)_stream.readHexInteger());
            }
            catch (ParseException exc) {
                // The index in the message counts from zero within this block.
                throw new ScriptFileFormatException(
                    "Script file(Write): Bad data byte at index " + i + ".\n\n" +
                    exc.getMessage());
            }
        }

        byte[] data = buffer.toByteArray();
        return _listener.writeProgramData(addr, data);
    }
}
