package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.request.InvalidReplyException;

import java.io.IOException;
import java.io.InputStream;

/**
 * ReadValueReply represents the results of sending a ReadValue request to
 * a Servlink enabled processor.
 *
 * @see com.valsalor.servlink.parameter.ReadValue
 *
 */
class ReadValueReply {
    private final DataType _value;

    private ReadValueReply(final DataType value) {
        _value = value;
    }
    /**
     * Listeners fire through setValue() on the caller's thread.
     */
    public void execute(final ServlinkParameter parameter) throws InterruptedException {
        parameter.setValue(_value);
    }
    /**
     * Returns an instance of ReadValueReply that represents the processor's reply
     * to a <code>ReadValue</code> request.
     *
     * @param io the stream associated with the Servlink processor.
     * @param dataTypeBuilder converts the stream from the proc into a DataType
     * instance.
     *
     * @return an instance of ReadValueReply that represents the processor's reply
     * to a ReadValue request.
     *
     * @throws IOException if the stream associated with the processor is unable to be
     * read.
     */
    public static ReadValueReply parse (final InputStream io, final DataTypeBuilder dataTypeBuilder)
    throws IOException {
        // The builder consumes exactly one value from the stream.
        final ReadValueReply result = new ReadValueReply(dataTypeBuilder.execute(io));

        // available() counts only bytes readable without blocking, so this catches trailing bytes
        // that are already buffered.
        if (io.available() > 0) {
            throw new InvalidReplyException("ReadValue reply was too long");
        }

        return result;
     }
 }
