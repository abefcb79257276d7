/*
 * Reads the required first record: the word product, then the rest of its line as the identifier.
 * It keeps the identifier for getProductId and returns the listener's checkDeviceProductId answer.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.IOException;

class ProductIdParser {
    private static final String RECORD_NAME = "product";

    private final ScriptFileInputStream _stream;
    private final ScriptFileParserListener _listener;
    private String _productId;

    public ProductIdParser(
        ScriptFileInputStream stream,
        ScriptFileParserListener listener) throws IOException {
        _stream = stream;
        _listener = listener;
    }

    public String getProductId() {
        return _productId;
    }

    public static final String getRecordName() {
        return RECORD_NAME;
    }

    public boolean parse() throws IOException {
        String s = _stream.readToken();
        // Null means the file ended before any token; any other first word also counts as a
        // missing record.
        if (s == null || !s.equals(RECORD_NAME)) {
            throw new ScriptFileFormatException("No '" + RECORD_NAME + "' record.");
        }

        // The rest of the line is taken whole, so "product AB 12" yields "AB 12".
        _productId = _stream.readLine();
        if (_productId == null) {
            throw new ScriptFileFormatException("No product identifier in '" + RECORD_NAME + "' record.");
        }
        return _listener.checkDeviceProductId(_productId);
    }
}
