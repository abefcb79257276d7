/*
 * Tokenizes a script file by using this stream as the source of a StreamTokenizer. Each read
 * method resets the syntax table before taking the next token or line, so word reads and line
 * reads share one position in the file.
 */
package com.valsalor.firmwareloader.scpfile;

import com.valsalor.gui.formatters.HexFormat;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.text.DecimalFormat;
import java.text.ParseException;

class ScriptFileInputStream
    extends FileInputStream {
    /**
     * Field initializers run after super(fileName), so the file is already open when the tokenizer
     * wraps this stream.
     */
    private final StreamTokenizer _tokenizer =
        new StreamTokenizer(new BufferedReader(new InputStreamReader(this)));

    public ScriptFileInputStream(String fileName) throws FileNotFoundException {
        super(fileName);
    }

    public int getLineNum() {
        return _tokenizer.lineno();
    }

    public int readHexInteger() throws IOException, ParseException {
        // The number comes from a word token, because resetSyntax turns off numeric parsing;
        // letters and digits join into one word, so a mixed token stays whole.
        return HexFormat.getInstance().parse(readToken()).intValue();
    }

    public int readInteger() throws IOException, ParseException {
        return DecimalFormat.getInstance().parse(readToken()).intValue();
    }

    public String readLine() throws IOException {
        // create tokenizer mask
        _tokenizer.resetSyntax();
        _tokenizer.wordChars('a', 'z');
        _tokenizer.wordChars('A', 'Z');
        _tokenizer.wordChars('0', '9');
        // Space counts as a word character here, so words and the spaces between them join into
        // one token. The line ends at a line break or at an ordinary character such as a hyphen.
        _tokenizer.wordChars(' ', ' ');
        // This flag stays on afterwards because resetSyntax does not clear it, so later readToken
        // calls can receive TT_EOL.
        _tokenizer.eolIsSignificant(true);
        _tokenizer.whitespaceChars(0, 31);
        _tokenizer.lowerCaseMode(false);

        String token = null;
        boolean eol = false;

        while (!eol) {
            switch (_tokenizer.nextToken()) {
                case StreamTokenizer.TT_WORD:
                    if (token == null) {
                        token = "";
                    }
                    token += _tokenizer.sval;
                    break;
                default:
                    eol = true;
                    break;
            }
        }

        // Null means the line began with a non-word character or the file had ended.
        if (token != null) {
            token = token.trim();
        }

        return token;
    }

    public String readToken() throws IOException {
        // create tokenizer mask
        _tokenizer.resetSyntax();
        _tokenizer.wordChars('a', 'z');
        _tokenizer.wordChars('A', 'Z');
        _tokenizer.wordChars('0', '9');
        _tokenizer.whitespaceChars(0, ' ');
        _tokenizer.lowerCaseMode(false);

        String token = null;
        switch (_tokenizer.nextToken()) {
            case StreamTokenizer.TT_EOL:
                // Once readLine has enabled line ends, they are skipped by reading again.
                token = readToken();
                break;
            case StreamTokenizer.TT_WORD:
                token = _tokenizer.sval;
                break;
            case StreamTokenizer.TT_EOF:
                break;
            default:
                // Any other ordinary character, such as a comma, comes back as a one-character
                // string.
                token = String.valueOf((char) _tokenizer.ttype);
                break;
        }

        return token;
    }
}
