/*
 * Runs the command section of a script. Each token is looked up among the begin, write and end
 * parsers, which read their own arguments from the shared stream and report to the listener. The
 * loop stops at end of file or when a parser returns false.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.IOException;
import java.util.HashMap;

abstract class CommandParser {
    protected static final String BEGIN_COMMAND = "begin";
    protected static final String WRITE_COMMAND = "write";
    protected static final String END_COMMAND = "end";

    protected final ScriptFileInputStream _stream;
    protected final ScriptFileParserListener _listener;

    protected CommandParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        _stream = stream;
        _listener = listener;
    }

    /**
     * Returns the listener's answer; false ends the command loop.
     */
    abstract boolean parse() throws IOException;

    static public void parse(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        // build map of command parsers by command name
        HashMap parsers = new HashMap();
        // One instance per command is reused for every occurrence of that command.
        parsers.put(BEGIN_COMMAND, new BeginCommandParser(stream, listener));
        parsers.put(WRITE_COMMAND, new WriteCommandParser(stream, listener));
        parsers.put(END_COMMAND, new EndCommandParser(stream, listener));

        // read each command
        String command;
        while ((command = stream.readToken()) != null) {
            // find appropriate parser
            CommandParser parser = (CommandParser)parsers.get(command);
            // Any other token is rejected, including punctuation that readToken returns as a
            // one-character string.
            if (parser == null) {
                throw new ScriptFileFormatException(
                    "Invalid script command " + "\"" + command + "\"");
            }

            // parse the current command and stop if the listener asks to
            if (!parser.parse()) {
                break;
            }
        }
    }

}
