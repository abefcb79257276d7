/*
 * Builds the request that asks the control to enter programming mode for an address range, and
 * turns the control's reply into a ProgrammingListener callback. toStream writes the function ID
 * through Request, then the start and end addresses. reply reads the one-byte result code and
 * requires that nothing follows it. Each known code is reported to the listener, and any other
 * code goes to handleBadResultCode, which throws.
 */
package com.valsalor.servlink.programing;

import com.valsalor.servlink.datatype.UnsignedIntegerDataType;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BeginProgramming extends Request {
    private static final byte BEGIN_PROGRAMMING_MODE_ID = 0x44;
    private static final String NAME = "BeginProgramming";
    
    // Result Codes:
    // (SUCCESSFUL_RESULT_CODE is defined in Request)
    private static final byte INVALID_ADDRESS_RESULT_CODE = 1;
    /**
     * These device codes are not the listener's constants: reply translates them, so device code 1
     * becomes INVALID_ADDRESS_RESULT (3) and device code 4 becomes
     * PROGRAMMING_NOT_SUPPORTED_RESULT (1).
     */
    private static final byte DEVICE_NOT_SHUTDOWN_RESULT_CODE = 2;
    private static final byte PROGRAMMING_NOT_SUPPORTED_RESULT_CODE = 4;
    
    
    private final int _startAddr;
    private final int _endAddr;
    private final ProgrammingListener _listener;
    
    public BeginProgramming(int startAddr, int endAddr, ProgrammingListener listener) {
        super(BEGIN_PROGRAMMING_MODE_ID);
        _startAddr = startAddr;
        _endAddr = endAddr;
        _listener = listener;
    }
    
    /**
     * Sends a range of 0 to 0.
     */
    public BeginProgramming(ProgrammingListener listener) {
        this(0, 0, listener);
    }
    
    /**
     * Only the two addresses are compared, so two requests for the same range are equal even when
     * their listeners differ.
     */
    @Override
    public boolean equals(Object other) {
        if(other instanceof BeginProgramming) {
            if(_startAddr != ((BeginProgramming)other)._startAddr) {
                return false;
            }
            if(_endAddr != ((BeginProgramming)other)._endAddr) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void failure() { }

    @Override
    public String name() {
        return NAME;
    }

    @Override
    public void reply(InputStream in) throws IOException, InterruptedException {
        // resultCode throws InvalidReplyException when no byte is available, and casts to byte, so
        // a reply byte of 0xFF reads as -1.
        int result = resultCode(in);
        switch(result) {
        case SUCCESSFUL_RESULT_CODE:
            // verifyLength with 0 throws if any byte remains after the result code, so the
            // listener is only called for a reply of exactly one byte.
            verifyLength(in, 0);
            _listener.onBeginProgramming();
            break;
        case INVALID_ADDRESS_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onBeginProgrammingFailed(ProgrammingListener.INVALID_ADDRESS_RESULT);
            break;
        case PROGRAMMING_NOT_SUPPORTED_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onBeginProgrammingFailed(ProgrammingListener.PROGRAMMING_NOT_SUPPORTED_RESULT);
            break;
        case DEVICE_NOT_SHUTDOWN_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onBeginProgrammingFailed(ProgrammingListener.DEVICE_NOT_SHUTDOWN);
            break;
        // The listener is not called here: a code of -1 raises UnsupportedRequestException and any
        // other unknown code raises InvalidReplyException.
        default:
            handleBadResultCode();
            break;
        }
    }
    
    @Override
    public void toStream(OutputStream out) throws IOException {
        super.toStream(out);
        // Wire order is the ID byte, then the start address, then the end address.
        new UnsignedIntegerDataType(_startAddr).toStream(out);
        new UnsignedIntegerDataType(_endAddr).toStream(out);
    }

}
