/*
 * The end command takes no arguments; its result is simply the listener's endProgramming answer.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.IOException;

class EndCommandParser
    extends CommandParser {
    public EndCommandParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        super(stream, listener);
    }

    boolean parse() throws IOException {
        return _listener.endProgramming();
    }
}
