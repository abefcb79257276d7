/*
 * Wraps a script file by name. parse and parseProductId each reopen the file through reset, so
 * every pass starts at the first line, and then run a ScriptFileParser with the given listener.
 * testValidity makes a full pass with ScriptFileChecker, records the line count, and reopens the
 * file again.
 */
package com.valsalor.firmwareloader.scpfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ScriptFile {
    private final String _name;
    private ScriptFileInputStream _stream;
    /**
     * Stays -1 until testValidity has finished a pass.
     */
    private int _lineCount;

    public ScriptFile(File file) throws IOException {
        this(file.getPath());
    }

    public ScriptFile(String fileName) throws IOException {
        _name = fileName;
        open();
    }

    public void close() throws IOException {
        if (_stream != null) {
            _stream.close();
            _stream = null;
        }
    }

    public int getLineCount() {
        return _lineCount;
    }

    public int getLineNum() {
        // Reports the line reached in the current stream; the count restarts after each reset.
        return _stream.getLineNum();
    }

    protected void open() throws IOException {
        if (_stream == null) {
            _stream = new ScriptFileInputStream(_name);
            _lineCount = -1;
        }
    }

    public void parse(ScriptFileParserListener listener) throws IOException {
        // After close the stream is null, so parsing is refused.
        if (_stream == null) {
            throw new IOException("Invlid file. Unable to parse script file");
        }

        reset();

        ScriptFileParser parser = new ScriptFileParser(_stream, listener);
        parser.parse();
    }

    public void parseProductId(ScriptFileParserListener listener) throws IOException {
        if (_stream == null) {
            throw new IOException("Invlid file. Unable to parse script file");
        }

        reset();

        ScriptFileParser parser = new ScriptFileParser(_stream, listener);
        parser.parseProductId();
    }

    public void reset() throws IOException {
        try {
            // Opens a fresh stream on the same name instead of rewinding the current one.
            _stream = new ScriptFileInputStream(_name);
        }
        catch (FileNotFoundException e) {
            throw new IOException("Unable to reset the file.");
        }
    }

    public void testValidity() throws IOException {
        parse(new ScriptFileChecker());

        // The checker returns true for every record, so the pass reaches end of file and this is
        // the last line number.
        _lineCount = _stream.getLineNum();

        reset();
    }

}
