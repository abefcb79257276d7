/*
 * Tracks one sent request: its encoded packet, the deadline for a reply, the resends left and any
 * reply bytes received. The packet is built once in the constructor, so every resend writes the
 * same bytes and sequence number. send sets the deadline and resendTimedOut checks it, while
 * deliverReply passes stored reply bytes to the request.
 */
package com.valsalor.servlink.connection;

import com.valsalor.servlink.packet.OutPacket;
import com.valsalor.servlink.request.Request;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

class SentRequestRecord
{
    private final Request _request;
    private final int _timeoutDuration;
    /**
     * Zero until the first send, so calling resendTimedOut before any send treats the record as
     * already timed out.
     */
    private long _timeoutTime;
    private int _retriesRemaining;
    private byte[] _replyData;
    private final OutPacket _outPacket;
    
    /* Possible states of the retry attempt */
    public static final int RESEND_SUCCESS = 0;
    public static final int NOT_TIMED_OUT = 1;
    public static final int RETRIES_EXHAUSTED = 2;
    
    public SentRequestRecord(
        final Request request,
        final int exchangeSequenceNumber,
        final int timeoutDuration,
        final int maximumRetries
    )
    throws IOException
    {
        super( );
        
        _request = request;
        _timeoutDuration = timeoutDuration;
        _retriesRemaining = maximumRetries;
        // Encoded once here; an IOException while building the packet propagates out of the
        // constructor.
        _outPacket = OutPacket.createRequest( exchangeSequenceNumber, _request.asByteArray( ) );
    }
    
    /**
     * Returns false until setReply has stored bytes; otherwise it gives the request a fresh stream
     * over them, so a second call delivers the same reply again.
     */
    public boolean deliverReply( )
    throws IOException, InterruptedException
    {
        if( _replyData == null ) 
        {
            return false;
        }
        
        _request.reply( new ByteArrayInputStream( _replyData ) );
        return true;
    }

    public void failure( )
    {
        _request.failure( );
    }

    public boolean hasSequenceNumber(final int sequenceNumber)
    {
        return _outPacket.hasSequenceNumber( sequenceNumber );
    }

    /**
     * Resends the request if the timeout time has passed and retries remain.
     * @param channel The channel to resend on
     * @return One of RESEND_SUCCESS, NOT_TIMED_OUT, or RETRIES_EXHAUSTED
     */
    public int resendTimedOut(final OutputStream channel) throws InterruptedException
    {
        // The deadline is checked before the retry count, so a record with no retries left still
        // reports NOT_TIMED_OUT until its deadline passes. With maximumRetries 2, the request is
        // written three times in all, and the third timeout returns RETRIES_EXHAUSTED.
        if( System.currentTimeMillis( ) < _timeoutTime ) 
        {
            return NOT_TIMED_OUT;
        }
        
        if( _retriesRemaining <= 0 ) 
        {
            return RETRIES_EXHAUSTED;
        }
        
        --_retriesRemaining;
        send( channel );
        
        return RESEND_SUCCESS;
    }

    public void send(final OutputStream out) throws InterruptedException
    {
        try
        {
            _outPacket.writeTo( out );
        }
        catch(final IOException e)
        {
            throw new RuntimeException( getClass( ) + ".send( ) failure: " + e.getMessage( ) );
        }
        // The deadline counts from the end of the write, and each send pushes it forward again.
        _timeoutTime = System.currentTimeMillis( ) + _timeoutDuration;
    }

    public void setReply(final byte[] replyData)
    {
        _replyData = replyData;
    }
}
