/*
 * Parses a script in two stages: the product record through ProductIdParser and then, if the
 * listener accepts it, the commands through CommandParser. parseProductId stops after the first
 * stage and ignores the listener's answer.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.FileNotFoundException;
import java.io.IOException;

class ScriptFileParser {
    private final ScriptFileInputStream _stream;
    private final ScriptFileParserListener _listener;

    public ScriptFileParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) {
        _stream = stream;
        _listener = listener;
    }

    public ScriptFileParser(String fileName, ScriptFileParserListener listener)
        throws FileNotFoundException {
        this(new ScriptFileInputStream(fileName), listener);
    }

    public void parse() throws IOException {
        ProductIdParser productId = new ProductIdParser(_stream, _listener);
        // A false from checkDeviceProductId skips every command.
        if (!productId.parse()) {
            return;
        }
        CommandParser.parse(_stream, _listener);
    }

    public void parseProductId() throws IOException {
        ProductIdParser productId = new ProductIdParser(_stream, _listener);
        productId.parse();
    }
}
