/*
 * Handles the begin command. It reads two address tokens through readHexInteger, the first and
 * last writable address, and passes them to the listener's beginProgramming, whose result tells
 * CommandParser whether to keep reading.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.IOException;
import java.text.ParseException;

class BeginCommandParser
    extends CommandParser {
    public BeginCommandParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        super(stream, listener);
    }

    boolean parse() throws IOException {
        int begin;
        try {
            begin = _stream.readHexInteger();
        }
        catch (ParseException exc) {
            // A malformed token becomes a ScriptFileFormatException that names the failing
            // parameter and appends the parse error text.
            throw new ScriptFileFormatException(
                "Begin Comand: Bad begin address parameter.\n\n" +
                exc.getMessage());
        }

        int end;
        try {
            end = _stream.readHexInteger();
        }
        catch (ParseException exc) {
            throw new ScriptFileFormatException(
                "Begin Comand: Bad end address parameter.\n\n" + exc.getMessage());
        }

        return _listener.beginProgramming(begin, end);
    }
}
