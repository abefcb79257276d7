/*
 * Builds the request that ends programming mode and reports whether the control accepted the
 * programmed application. Only the function ID is sent, and a reply must be exactly one result
 * byte.
 */
package com.valsalor.servlink.programing;

import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;

public class EndProgramming extends Request {
    private static final byte END_PROGRAMMING_MODE_ID = 0x45;
    private static final String NAME = "EndProgramming";
    
    // Result Codes:
    // (SUCCESSFUL_RESULT_CODE is defined in Request)
    private static final byte INVALID_APPLICATION_RESULT_CODE = 4;
    
    private final ProgrammingListener _listener;
    
    public EndProgramming(ProgrammingListener listener) {
        super(END_PROGRAMMING_MODE_ID);
        _listener = listener;
    }
    
    @Override
    public void failure() { }

    @Override
    public String name() {
        return NAME;
    }
    
    @Override
    public void reply(InputStream in) throws IOException, InterruptedException {
        switch(resultCode(in)) {
        case SUCCESSFUL_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDeviceProgrammed();
            break;
        // Device code 4 is the only reported failure; codes such as 1 or 2 fall to the default
        // branch and throw instead of reaching the listener.
        case INVALID_APPLICATION_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDeviceProgrammingFailed();
            break;
        default:
            handleBadResultCode();
            break;
        }
    }
}
