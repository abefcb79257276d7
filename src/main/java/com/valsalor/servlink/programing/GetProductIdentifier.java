/*
 * Asks the control for its product identifier and passes it to a ProgrammingListener as a
 * displayable string. On success the string is parsed from the bytes after the result code, and
 * the reply must then be exhausted.
 */
package com.valsalor.servlink.programing;

import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;

public class GetProductIdentifier extends Request {
    /**
     * Hides Request's constant of the same name, which has the same value 0x57.
     */
    private static final byte GET_PRODUCT_IDENTIFIER_ID = 0x57;
    private static final String NAME = "GetProductIdentifier";
    
    // Return Values:
    // (SUCCESSFUL_RESULT_CODE is defined in Request)
    // (UNSUPPORTED_FUNCTION_RESULT_CODE is defined in Request)
    
    private final ProgrammingListener _listener;
    
    public GetProductIdentifier(ProgrammingListener listener) {
        super(GET_PRODUCT_IDENTIFIER_ID);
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
            // Parsing comes before verifyLength, so the string must consume every remaining byte
            // or the reply is rejected as too long.
            StringDataType id = StringDataType.parse(in);
            verifyLength(in, 0);
            _listener.onRecieveProductIdentifier(id.displayableString());
            break;
        // Matching -1 here means an unsupported reply goes to the listener's failed callback
        // rather than to handleBadResultCode's UnsupportedRequestException.
        case UNSUPPORTED_FUNCTION_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onRecieveProductIdentifierFailed();
            break;
        default:
            handleBadResultCode();
            break;
        }
    }

}
