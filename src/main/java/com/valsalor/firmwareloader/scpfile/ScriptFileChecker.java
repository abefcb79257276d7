package com.valsalor.firmwareloader.scpfile;

import com.valsalor.gui.formatters.HexFormat;

/**
 * Validating listener used by testValidity. It accepts every record, so parsing continues to the
 * end, but it throws ScriptFileFormatException when records arrive out of order or a write falls
 * outside the begin range.
 */
class ScriptFileChecker
    implements ScriptFileParserListener {
    private int _beginAddr, _endAddr;
    private boolean _hasValidProductId = false;
    private boolean _hasValidBeginCommand = false;

    public ScriptFileChecker() {
    }

    public boolean beginProgramming(int begin, int end)
        throws ScriptFileFormatException {
        _beginAddr = begin;
        _endAddr = end;

        // A begin command is valid only after a non-empty product identifier has been seen.
        _hasValidBeginCommand = _hasValidProductId;
        if (!_hasValidBeginCommand) {
            throw new ScriptFileFormatException("Missing product identifier");
        }

        return true;
    }

    public boolean checkDeviceProductId(String productId)
        throws ScriptFileFormatException {
        _hasValidProductId = productId.length() > 0;
        if (!_hasValidProductId) {
            throw new ScriptFileFormatException("Empty protocol identifier");
        }

        return true;
    }

    public boolean endProgramming() throws ScriptFileFormatException {
        if (!_hasValidBeginCommand) {
            throw new ScriptFileFormatException("Missing begin and write commands");
        }

        return true;
    }

    public boolean writeProgramData(int addr, byte[] data)
        throws ScriptFileFormatException {
        if (!_hasValidBeginCommand) {
            throw new ScriptFileFormatException("Missing begin command");
        }

        // The whole block must lie within begin..end inclusive. With begin 0x1000 and end 0x1FFF,
        // 16 bytes at 0x1FF0 end at 0x1FFF and pass; 17 bytes end at 0x2000 and throw.
        if ((addr < _beginAddr) || ((addr + data.length - 1) > _endAddr)) {
            HexFormat fmt = new HexFormat(false, true);
            String strAddr = fmt.format(addr);
            throw new ScriptFileFormatException(
                "Write block out of range. Address=" + strAddr + ", Length=" +
                data.length);
        }

        return true;
    }
}
