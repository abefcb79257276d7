package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.request.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class implements a Servlink Read Value request.
 * <p>
 * Processor Format (TAKES) < 'Handle' to hardware >
 * Processor Format (REPLY_CODE_0) < handle VariableType >
 * Processor Format (REPLY_CODE_1) UNRECOGNIZED HANDLE
 * 
 */
public class ReadValue extends Request {
    /**
     * Prefix for name(), e.g. "ReadValue:x".
     */
    private static final String NAME = "ReadValue";
    private final ServlinkParameter _parameter;
    private final DataTypeBuilder _dataTypeBuilder;

    /**
     * Constructs a new <code>ReadValue</code> instance.
     *
     * @param variable the ServlinkParameter that sent this request.
     * @param dataTypeBuilder the class used to convert the variable value from
     * the stream into an instance of that data type.
     */
    public ReadValue(final ServlinkParameter variable, final DataTypeBuilder dataTypeBuilder) {
        super((byte) 35);
        _parameter = variable;
        _dataTypeBuilder = dataTypeBuilder;
    }
    /**
      * Compares this object to the specified object.  The result is
      * <code>true</code> if and only if the argument is not
      * <code>null</code> and the <code>ServlinkParameter</code> objects
      * associated with this ReadValue request are equal.
      *
      * @param obj an object to be compared with this ReadValue request.
      *
      * @return <code>true</code> if the objects are the same;
      * <code>false</code> otherwise.
      */
    public boolean equals(final Object obj) {
        // Two reads for equal parameters are equal, whatever builder they carry.
        if (obj instanceof ReadValue) {
            return _parameter.equals(((ReadValue)obj)._parameter);
        }
        return false;
    }
    /**
     * Notifies the parameter associated with this request that the request
     * failed to complete.
     */
    public void failure() {
        // Clears the parameter's in-flight flag, so a later sendReadValue() is not skipped.
        _parameter.sendFailure();
    }
    /**
     * Returns the name of the request followed by a colon and the parameter name.
     * e.g. ReadValue:x
     *
     * @return the name of the request followed by the parameter name.
     */
    public String name() {
        return NAME + ":" + _parameter.name();
    }
    /**
     * Parses a ReadValue request reply, that is converted into the ServlinkParameter
     * value as a data type.
     *
     * @param in the stream associated with the processor's reply to the request.
     *
     * @throws IOException if an I/O error occurs.
     * @throws InterruptedException if the reply is interrupted.
     */
    public void reply(final InputStream in)
    throws IOException, InterruptedException {
        // Code 0 carries a value and code 1 is an unrecognized handle; any other code throws.
        // default is only reached for codes other than 0 and 1.
        switch (resultCode(in)) {
        default:
            throw new RuntimeException(this + " UNKNOWN RESULT CODE " + _parameter);

        case 1: // unrecognized handle
            throw new RuntimeException(this + " UNRECOGNIZED_HANDLE_RESULT_CODE " + _parameter);

        case 0: // value follows
            // The value goes through setValue(), so listeners run on the thread handling the
            // reply.
            ReadValueReply.parse(in, _dataTypeBuilder).execute(_parameter);
            break;
        }
    }
    /**
     * Writes this request to the output stream with Servlink required format.
     *
     * @param out an output stream.
     *
     * @throws IOException if an I/O error occurs.
     */
    public void toStream(OutputStream out) throws IOException {
        // The handle follows Request's own output, as in the "TAKES" format above.
        super.toStream(out);
        _parameter.handle().toStream(out);
    }
}
