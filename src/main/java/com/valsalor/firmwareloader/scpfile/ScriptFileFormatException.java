/*
 * Extends IOException so format errors pass through the parsers' IOException signatures.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.IOException;

public class ScriptFileFormatException
    extends IOException {
    public ScriptFileFormatException() {
    }

    public ScriptFileFormatException(String message) {
        super(message);
    }
}
