package com.valsalor.servlink.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a ServLink request to the control.
 * <p>
 * When this request has failed the {@link #failure()} method is called, allowing 
 * the request to take some action (e.g. notifying some listener).
 * <p>
 * Not every ServLink device will support every possible request. A reply with the
 * "unsupported function" result code causes {@link #handleBadResultCode()} to throw 
 * an instance of {@link com.valsalor.servlink.request.UnsupportedRequestException}.
 */
public abstract class Request {
    // Function Identifiers:
    protected static final byte PING_CONTROL_ID             = (byte)0x00;
    /**
     * Reset the control.
     */
    protected static final byte RESET_CONTROL_ID            = (byte)0x10;
    /**
     * Lock I/O modules.
     */
    protected static final byte LOCK_IO_ID                  = (byte)0x11;
    /**
     * Get run status.
     */
    protected static final byte GET_RUN_STATUS_ID           = (byte)0x12;
    /**
     * Get value handle.
     */
    protected static final byte GET_VALUE_HANDLE_ID         = (byte)0x20;
    /**
     * Get symbol table size.
     */
    protected static final byte GET_SYMBOL_TABLE_SIZE_ID    = (byte)0x21;
    /**
     * Get symbol table.
     */
    protected static final byte GET_SYMBOL_TABLE_ID         = (byte)0x22;
    /**
     * Read value.
     */
    protected static final byte READ_VALUE_ID               = (byte)0x23;
    /**
     * Write value.
     */
    protected static final byte WRITE_VALUE_ID              = (byte)0x25;
    /**
     * Save values to EEPROM.
     */
    protected static final byte SAVE_VALUES_ID              = (byte)0x26;
    /**
     * Request to create a table.
     */
    protected static final byte CREATE_TABLE_ID             = (byte)0x30;
    /**
     * Request to add a value to a table.
     */
    protected static final byte ADD_TABLE_VALUE_ID          = (byte)0x32;
    /**
     * Get a table.
     */
    protected static final byte GET_TABLE_ID                = (byte)0x33;
    /**
     * Request to destroy all tables.
     */
    protected static final byte DESTROY_ALL_TABLES_ID       = (byte)0x35;
    /**
     * Get the Servlink protocol identifier.
     */
    protected static final byte GET_PROTOCOL_IDENTIFIER_ID  = (byte)0x50;
    /**
     * Get the system identifier.
     */
    protected static final byte GET_SYSTEM_IDENTIFIER_ID    = (byte)0x51;
    /**
     * Get the control identifier.
     */
    protected static final byte GET_CONTROL_IDENTIFIER_ID   = (byte)0x52;
    /**
     * Get the application identifier.
     */
    protected static final byte GET_APPLICATION_IDENTIFIER_ID = (byte)0x54;
    /**
     * Get the configuration identifier.
     */
    protected static final byte GET_CONFIGURATION_IDENTIFIER_ID = (byte)0x55;
    /**
     * Get the product identifier.
     * Used during programming.
     */
    protected static final byte GET_PRODUCT_IDENTIFIER_ID   = (byte)0x57;
    /**
     * Used to send raw bytes to the control.
     */
    protected static final byte RAW_STREAM_ID               = (byte)0x7F;
    /**
     * Result when the function identifier is unsupported.
     */
    protected static final byte UNSUPPORTED_REQUEST_ID      = (byte)0x7E;
    
    // Result Codes:
    /**
     * Result when a requested operation was successful.
     */
    protected static final byte SUCCESSFUL_RESULT_CODE      = (byte)0;
    /**
     * Result when the control does not recognize the handle.
     */
    protected static final byte UNRECOGNIZED_HANDLE_RESULT_CODE        = (byte)1;
    /**
     * Result when the control does not recognize the table handle.
     */
    protected static final byte UNRECOGNIZED_TABLE_HANDLE_RESULT_CODE  = (byte)1;
    /**
     * Result when the control does not recognize the requested name.
     */
    protected static final byte UNKNOWN_VALUE_NAME_RESULT_CODE         = (byte)1;
    /**
     * Generic result code for a refused request.
     */
    protected static final byte GENERIC_REFUSAL_RESULT_CODE            = (byte)1;
    /**
     * Insufficient RAM on the control to run the requested function.
     */
    protected static final byte INSUFFICIENT_RAM_RESULT_CODE           = (byte)1;
    /**
     * Result when a memory error occurs while servicing the request.
     */
    protected static final byte MEMORY_ERROR_RESULT_CODE               = (byte)1;
    /**
     * Result when the value is out of range.
     */
    protected static final byte VALUE_OUT_OF_RANGE_RESULT_CODE         = (byte)2;
    /**
     * Result when the control does not recognize the value handle.
     */
    protected static final byte UNRECOGNIZED_VALUE_HANDLE_RESULT_CODE  = (byte)2;
    /**
     * Result when the change is too large.
     */
    protected static final byte CHANGE_TOO_LARGE_RESULT_CODE           = (byte)3;
    /**
     * Result when insufficient space is available on the control for the request to succeed.
     */
    protected static final byte INSUFFICIENT_SPACE_RESULT_CODE         = (byte)3;
    /**
     * Result when attempting to change a locked-out value.
     */
    protected static final byte CONFIGURE_LOCKOUT_RESULT_CODE          = (byte)4;
    /**
     * Result when there is a type mismatch on the create table function.
     */
    protected static final byte TYPE_MISMATCH_RESULT_CODE              = (byte)5;
    /**
     * Result when there is a problem monitoring the value.
     */
    protected static final byte MONITOR_VALUE_RESULT_CODE              = (byte)6;
    /**
     * Result when the control does not recognize and support the Servlink function.
     */
    protected static final byte UNSUPPORTED_FUNCTION_RESULT_CODE       = (byte)-1;
    
    /**
     * Written as the first byte of every serialized request.
     */
    private final byte _id;
    /**
     * Set by resultCode() and read by handleBadResultCode(), so resultCode() must run on the same
     * reply first. It is not cleared between replies.
     */
    private int _resultCode;
    
    /**
     * Subclasses pass their function identifier, which cannot change afterwards.
     */
    protected Request(byte functionIdentifier) {
        _id = functionIdentifier;
    }
    
    public byte[] asByteArray() throws IOException {
        // Goes through toStream(), so any subclass override and its extra fields are included.
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
        toStream(outputBuffer);
        return outputBuffer.toByteArray();
    }
    
    /**
     * Called when this request has failed.
     * Concrete classes should override this abstract method.
     */
    public abstract void failure();
    
    /**
     * Throws either an {@link UnsupportedRequestException} if the result code is 
     * {@link #UNSUPPORTED_FUNCTION_RESULT_CODE}, or an {@link InvalidReplyException} for any other result code.
     * @throws IOException 
     */
    protected void handleBadResultCode() throws IOException {
        // Always throws, so the break after each call in subclasses is never reached. Compares the
        // stored, sign-extended byte, so a reply byte of 0xFF matches the -1 constant.
        if(_resultCode == UNSUPPORTED_FUNCTION_RESULT_CODE) {
            throw new UnsupportedRequestException(this);
        } else {
            // Any code that no case in the caller's switch lists ends here.
            throw new InvalidReplyException("Unexpected result code");
        }
    }
    
    /**
     * Return the name of this request.
     * @return The name of the request.
     */
    public abstract String name();
    
    /**
     * Parse the reply received from the control.
     * @param in the InputStream to read the reply from.
     * @throws IOException if there is a problem reading the stream or if
     * the reply is invalid.
     * @throws InterruptedException if the request is interrupted while waiting
     * for a reply.
     */
    public abstract void reply(InputStream in) throws IOException, InterruptedException;
    
    /**
     * Return the result code if one is present.
     * @param in the InputStream to read the result code from.
     * @return an integer representing the first byte of data received from the 
     * control
     * @throws IOException if an error occurs reading the result code
     */
    public int resultCode(InputStream in) throws IOException {
        // Checked with available() instead of by reading, so an empty stream gives
        // InvalidReplyException rather than read() returning -1. The reply must therefore already
        // be buffered.
        if(in.available() < 1) {
            throw new InvalidReplyException("Empty reply");
        }
        // read() gives 0 to 255. The byte cast makes 0x80 to 0xFF negative, so 0xFF becomes -1,
        // and cases compare against signed byte constants.
        _resultCode = (byte)in.read();
        return _resultCode;
    }
    
    /**
     * Write data to the control.
     * This default implementation writes the function identifier to the {@link OutputStream}.
     * Concrete classes should override this method by calling it, and then writing out their
     * remaining data.
     * @param out
     * @throws IOException
     */
    public void toStream(OutputStream out) throws IOException {
        // Subclasses call this first and then append their fields, so the identifier always leads.
        out.write(_id);
    }
    
    @Override
    public String toString() {
        return name();
    }
    
    /**
     * Verify that there are exactly 'len' bytes available in the given InputStream.
     * @param in
     * @param len
     * @throws IOException
     */
    protected void verifyLength(InputStream in, int len) throws IOException {
        // Only counts unread bytes and consumes nothing. With len 0, any byte left after the
        // parsed fields fails as too long.
        if(in.available() > len) {
            throw new InvalidReplyException("Reply was too long");
        } else if(in.available() < len) {
            throw new InvalidReplyException("Reply was too short");
        }
    }
}
