/*
 * Writes one block of bytes into the control's program memory at a given address and reports the
 * outcome to a ProgrammingListener. toStream sends the ID, the address, a length, and then each
 * byte. reply maps each device failure code to a listener constant and passes along the request's
 * address. Unknown codes throw through handleBadResultCode.
 */
package com.valsalor.servlink.programing;

import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.UnsignedIntegerDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WriteToProgramMemory extends Request {
    private static final byte WRITE_TO_PROGRAM_MEMORY_ID = 0x47;
    private static final String NAME = "WriteToProgramMemory";
    
    // Result Codes:
    // (SUCCESSFUL_RESULT_CODE is defined in Request)
    private static final byte INVALID_ADDRESS_RESULT_CODE           = 1;
    private static final byte INVALID_PROGRAM_ADDRESS_RESULT_CODE   = 2;
    private static final byte UNEVEN_ADDRESS_RESULT_CODE            = 4;
    private static final byte UNEVEN_LENGTH_RESULT_CODE             = 5;
    /**
     * Within this class the name means 6 and hides Request's MEMORY_ERROR_RESULT_CODE, which is 1.
     */
    private static final byte MEMORY_ERROR_RESULT_CODE              = 6;
    private static final byte NOT_IN_PROGRAM_MODE_RESULT_CODE       = 7;
    
    
    private final int _addr;
    private final byte[] _data;
    private final ProgrammingListener _listener;
    
    public WriteToProgramMemory(int addr, byte[] data, ProgrammingListener listener) {
        super(WRITE_TO_PROGRAM_MEMORY_ID);
        _addr = addr;
        // The array is stored without copying, so changes made to it before toStream runs appear
        // in what is sent.
        _data = data;
        _listener = listener;
    }
    
    @Override
    public boolean equals(Object other) {
        if(other instanceof WriteToProgramMemory) {
            if(_addr != ((WriteToProgramMemory)other)._addr) {
                return false;
            }
            // Arrays are compared by reference: two requests holding equal bytes in different
            // arrays are not equal.
            if(_data != ((WriteToProgramMemory)other)._data) {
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
        switch(resultCode(in)) {
        case SUCCESSFUL_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWritten(_addr);
            break;
        case INVALID_ADDRESS_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.INVALID_ADDRESS_RESULT);
            break;
        case INVALID_PROGRAM_ADDRESS_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.INVALID_PROGRAM_ADDRESS_RESULT);
            break;
        case UNEVEN_ADDRESS_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.UNEVEN_ADDRESS_RESULT);
            break;
        case UNEVEN_LENGTH_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.UNEVEN_LENGTH_RESULT);
            break;
        case MEMORY_ERROR_RESULT_CODE:
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.MEMORY_ERROR_RESULT);
            break;
        case NOT_IN_PROGRAM_MODE_RESULT_CODE:
            // As with every branch, the reply must be the result byte alone, or verifyLength
            // throws before the listener hears anything.
            verifyLength(in, 0);
            _listener.onDataWriteFailed(_addr, ProgrammingListener.NOT_IN_PROGRAM_MODE_RESULT);
            break;
        default:
            handleBadResultCode();
            break;
        }
    }
    
    @Override
    public void toStream(OutputStream out) throws IOException {
        super.toStream(out);
        new UnsignedIntegerDataType(_addr).toStream(out);
        // The length is the number of bytes that follow. For a 4-byte array, the length 4 is
        // written first, then four single-byte values.
        new UnsignedShortDataType(_data.length).toStream(out);
        for(int i=0; i<_data.length; i++) {
            new CharacterDataType(_data[i]).toStream(out);
        }
    }

}
