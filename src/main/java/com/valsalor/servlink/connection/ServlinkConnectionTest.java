package com.valsalor.servlink.connection;

import com.valsalor.servlink.packet.InPacketParser;
import com.valsalor.servlink.packet.PacketParserListener;
import com.valsalor.servlink.request.Request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import junit.framework.TestCase;

/**
 * Tests for ServlinkConnection
 */
public class ServlinkConnectionTest
extends TestCase
implements CommunicationsFailureListener
{
	/** Examine and record the state of this variable to detect
	 * and communications failure that occurs.
	 */
	private boolean _connectionFailed;
	
	private int _sendCount = 0;

	private static class NullRequest
	extends Request
	{
		public NullRequest() {
			super((byte) 0);
		}
		public String name() {
			return "Null Request";
		}
		public void reply(InputStream in) {}
		public void failure() {}
	}	
	
	private class RequestListener
	implements PacketParserListener
	{
		public RequestListener() {}
		public void acceptConnect(byte[] serviceData)
		throws InterruptedException
		{
		}
		public void acceptCorrupt(int sequenceNumber, byte[] unstuffedData)
		throws InterruptedException
		{
		}
		public void acceptFramingError()
		throws InterruptedException
		{
		}
		public void acceptGoBackN(int sequenceNumber, byte[] serviceData) 
		throws InterruptedException
		{
		}
		public void acceptReply(int sequenceNumber, byte[] serviceData)
		throws InterruptedException
		{
			if(sequenceNumber == 1 ) {
				_sendCount ++;
			}
		}
		public void acceptSelectiveRepeat(int sequenceNumber, byte[] serviceData) 
		throws InterruptedException
		{
		}
	}	
	
	/**
	 * Constructor
	 * @param testMethodName name of the test method.
	 */
	public ServlinkConnectionTest(String testMethodName) {
		super(testMethodName);
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.connection.CommunicationsFailureListener#onCommunicationsFailure()
	 */
	public void onCommunicationsFailure()
	throws InterruptedException
	{
		_connectionFailed = true;
		synchronized(this) {
			notify();
		}
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
	}

	/**
	 * Test sending of requests
	 */
	public void testRequestRetry() throws IOException, InterruptedException
	{
		// Send packet to server, but don't reply.

		PipedOutputStream writeEndOfPipe = new PipedOutputStream( );
		PipedInputStream readEndOfPipe = new PipedInputStream( writeEndOfPipe );
		
		InPacketParser ipp = new InPacketParser(
			readEndOfPipe,
			new RequestListener( )
		);
		ServlinkConnection sc = new ServlinkConnection(
			new ByteArrayInputStream( new byte[0] ),
			writeEndOfPipe,
			2048,
			1
		);
		sc.send( new NullRequest( ) );
		synchronized( this ) {
			wait(6000); // Wait 5 secs for the resend with a little extra
		}
		ipp.stop( );
		sc.dispose( );
		assertEquals( 2, _sendCount ); // sent, then sent again once
	}
		
	/**
	 * Test retry timeout 
	 */
	public void testRetryTimeout() throws IOException, InterruptedException
	{
		ServlinkConnection sc = new ServlinkConnection(
			new ByteArrayInputStream(new byte[0]),
			new ByteArrayOutputStream(),
			2048,
			1
		);
		sc.addCommunicationsFailureListener(this);
		sc.send(new NullRequest());
		synchronized(this) {
			wait(6000); // Wait 5 secs for retry timeout period with a little extra
		}

		sc.dispose();
		assertTrue(_connectionFailed);
	}
}
