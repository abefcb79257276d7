package com.valsalor.servlink.connection;

import com.valsalor.servlink.packet.InPacketParser;
import com.valsalor.servlink.packet.PacketParserListener;
import com.valsalor.servlink.request.Request;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * Sends requests on the output stream and keeps at most _capacity of them waiting for a reply.
 * Requests beyond that are queued. A timer resends requests that get no reply, and replies are
 * handed back in the order the requests were sent.
 */
public class ServlinkConnection
implements Connection, PacketParserListener
{

	/**
	 * Timer callback. javax.swing.Timer runs it on the Swing event thread. The interrupt is
	 * swallowed so that later ticks keep firing.
	 */
	class Resender
	implements ActionListener
	{
		/**
		 * ActionHandler for the retry timer.
		 * @param e
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				resendRequestsNotRepliedTo();
			} catch (InterruptedException e1) {// Ignored
			}
		}
	}
	
	/** Maximum size of a reply packet.*/
	private int _maxReplyPacketSize;
	
	/** Output Stream for sending packets is stored here.*/
	private final OutputStream _outputStream;
	
	/** Input Stream parser */
	private InPacketParser _inPacketParser;
	
	/** Listeners for comms failure notices.*/
	private final ArrayList _communicationsFailureListeners =
		new ArrayList();
	
	/** Requests to send are stored here.*/
	private final RequestList _unsentRequests = new RequestList();
	
	/** Maximum number of outstanding requests*/
	private int _capacity;
	
	/** Requests for which we have not received a corresponding reply.*/
	private final SentRequestRecordList _sentRecords = new SentRequestRecordList();
	
	/** Increment this number to get the exchange sequence number.*/
	private int _exchangeSequenceNumberCounter = 0;

	/** How many times should requests be resent? */
	private int _maximumRetries = 1;
	
	/** How many msecs should elapse before a request is resent? */
	private int _retryInterval = 2000;

	/** How often should the timer go off?*/
	private int _timerInterval;
	
	/** Timer that goes off to resend requests */
	private Timer _retryTimer;
	
	/** Have we been shut down?*/
	private boolean _isDisposed;
	
	/** Rolling sum of the time between a request and its reply,
	 * averaged over DATAPOINT_AVG samples.
	 */
	private static long _latencyPeriodSum = 0;
	
	/** Rolling sum of the time between consecutive replies,
	 * averaged over DATAPOINT_AVG samples.
	 */
	private static long _requestPeriodSum = 0;
	
	/** When we're trying to regulate the command stream rate, this variable
	 * determines how many samples are used in the averaging.
	 */
	private static final int DATAPOINT_AVG = 100;
	
	/** This variable tracks when the last request (as opposed to the last *reply*) was sent. 
	Only used to compute round-trip latency.*/
	private long _requestTimeStamp = System.currentTimeMillis();
	
	/** This variable tracks when the last reply was received. 
	Only used to compute the rate of requests.*/
	private static long _lastReplyTimeStamp = System.currentTimeMillis();
	
	static final int DEFAULT_PACKET_RETRY_COUNT = 1;
	static final int DEFAULT_PACKET_TIMEOUT = 2000;
	
	
	/**
	 * Constructor
	 * @param inputStream the inbound stream.
	 * @param outputStream the outbound stream
	 * @throws IOException
	 */
	public ServlinkConnection(
		InputStream inputStream,
		OutputStream outputStream,
		int maxReplyPacketSize,
		int capacity // Maximum number of outstanding requests
	)
	throws IOException 
	{
		_outputStream = outputStream;
		_inPacketParser = new InPacketParser(inputStream, this);
		
		_maxReplyPacketSize = maxReplyPacketSize;
		
		_capacity = capacity;
		
		// The timer ticks at half the retry interval. A 2000 ms interval gives a 1000 ms tick, so
		// a request that has timed out waits at most about one more tick before it is resent.
		_timerInterval = _retryInterval/2;
		
		// The timer starts here, before any request exists, and runs until dispose().
		_retryTimer = retryTimer();
		_retryTimer.restart();
	}
	
	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptConnect(byte[])
	 */
	public synchronized void acceptConnect(byte[] serviceData)
	throws InterruptedException
	{		
		System.out.println("Ignored unexpected connect reply.");
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptCorrupt(int, byte[])
	 */
	public synchronized void acceptCorrupt(
		int sequenceNumber,
		byte[] unstuffedData
	)
	throws InterruptedException 
	{
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptFramingError()
	 */
	public synchronized void acceptFramingError() throws InterruptedException 
	{
		// Ignore
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptGoBackN(int, byte[])
	 */
	public synchronized void acceptGoBackN(int sequenceNumber, byte[] serviceData) 
	throws InterruptedException 
	{
		// Go-back-N resends every outstanding record in send order, whatever the sequence number
		// says.
		resendAll();
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptReply(int, byte[])
	 */
	public synchronized void acceptReply(
		int sequenceNumber,
		byte[] serviceData
	)
	throws InterruptedException 
	{
		// The order matters. The reply is stored first so that delivery can see it. Delivery
		// removes finished records from the head, which frees room, and only then are queued
		// requests sent. An IOException becomes a RuntimeException that keeps only its message.
		try {
			storeReply(sequenceNumber, serviceData);
			deliverReplies();
			sendUnsentRequests();
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.packet.PacketParserListener#acceptSelectiveRepeat(int, byte[])
	 */
	public synchronized void acceptSelectiveRepeat(int sequenceNumber, byte[] serviceData) 
	throws InterruptedException 
	{
		// Only the record with this sequence number is resent. If none matches, nothing is sent.
		resend(sequenceNumber);
	}
	
	/**
	 * An interested party may request notification upon communications
	 * failures of particular sorts.
	 * @param listener the listener to be notified of comms failure.
	 */
	public synchronized void addCommunicationsFailureListener(
		CommunicationsFailureListener listener
	)
	{
		_communicationsFailureListeners.add(listener);
	}
	
 	/**
	 * Deliver the replies of any requests that have been received in it's
	 * entirety.
	 * @throws IOException
	 */
	private synchronized void deliverReplies()
	throws IOException, InterruptedException
	{
		// Delivery follows send order. It stops at the first record whose reply is not complete,
		// so later finished replies wait behind it.
		while (!_sentRecords.isEmpty()) {
			SentRequestRecord record =
				(SentRequestRecord)_sentRecords.getFirst();
			if (record.deliverReply()) {
				if (!_sentRecords.isEmpty()) {
					_sentRecords.removeFirst();
				} else {
					break;
				}
			} else {
				break;
			}
		}
	}
	
	/**
	 * Shut down this connection.
	 */
	public synchronized void dispose() throws InterruptedException {
		// The timer is stopped first so that no resend runs while the lists are being cleared.
		// _isDisposed is set last. After that, send() fails each request at once.
		_retryTimer.stop();
		_sentRecords.notifyAndClear();
		_unsentRequests.notifyAndClear();
		_inPacketParser.stop();
		_isDisposed = true;
	}
	
	/**
	 * @return average amount of time between a request is sent and its reply is received.
	 */
	static double getLatencyPeriod() {
		// The sums are static, so every connection shares these averages.
		return (double)_latencyPeriodSum/(double)DATAPOINT_AVG;
	}
	
	/**
	 * @return average amount of time between two consecutive replies.
	 */
	static double getRequestPeriod() {
		return (double)_requestPeriodSum/(double)DATAPOINT_AVG;
	}
	
	/**
	 * Compute the messages-per-second based on the 
	 * average amount of time between consecutive replies.
	 * @return
	 */
	static double getRequestRate() {
		if(_requestPeriodSum == 0)return 0;
		// 100000 is 1000 ms per second times DATAPOINT_AVG (100). A sum of 5000 means a 50 ms
		// average period, which gives 20 replies per second. A zero sum returns 0 rather than
		// dividing by zero.
		return 100000d/(double)_requestPeriodSum;
	}
	
	/**
	 * Do we have the memory resources to support another request?
	 * @return
	 */
	private synchronized boolean hasRoomForMore() {
		// Only records still waiting for a reply count toward the limit. A capacity of 0 never has
		// room, so every request stays queued.
		if (_sentRecords.size() < (_capacity)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Define a new exchange sequence number for a request about to be sent.
	 * @return
	 */
	private synchronized int nextExchangeSequenceNumber() {
		// Increment counter, and take it modulo twice the buffer length
		_exchangeSequenceNumberCounter =
			++_exchangeSequenceNumberCounter % (2 * _capacity);

		// Return the counter
		return _exchangeSequenceNumberCounter;
	}	
	
	/**
	 * Distribute the news about a communications failure.
	 * and kill this connection.
	 */
	private void onCommunicationsFailure() throws InterruptedException {
		// dispose() runs before the listeners. Outstanding and queued requests are therefore
		// already failed and cleared when the listeners are told.
		dispose();
		Iterator iter = _communicationsFailureListeners.iterator();
		while (iter.hasNext()) {
			((CommunicationsFailureListener)iter.next()).onCommunicationsFailure( );
		}
	}
	
	/**
	 * Look for a request with the given sequenceNumber, 
	 * and if one is found, send it and record the time.
	 * @param sequenceNumber
	 */
	private synchronized void resend(int sequenceNumber)
	throws InterruptedException
	{
		// Try to find a request with that sequence number
		Iterator i = _sentRecords.iterator();
		// The scan stops at the first record with a matching number.
		while (i.hasNext()) {
			SentRequestRecord record = (SentRequestRecord)i.next();
			if (record.hasSequenceNumber(sequenceNumber)) {
				// Found it -- resend it
				record.send(_outputStream);
				break;
			}
		}
	}

	/**
	 * Resend all the requests that have not received a reply.
	 */
	private synchronized void resendAll() 
	throws InterruptedException
	{
		Iterator i = _sentRecords.iterator();
		while (i.hasNext()) {
			((SentRequestRecord)i.next()).send(_outputStream);
		}
	}
	
	/**
	 * Examine the requests that have been sent but not yet replied to.
	 * If they have been outstanding for too long, send them again.
	 * If they have exceeded their maximum number of retries, complain.
	 */
	private synchronized void resendRequestsNotRepliedTo()
	throws InterruptedException
	{
		// The first record to report 2 ends the scan. That failure disposes the connection and
		// clears the list being iterated.
		Iterator i = _sentRecords.iterator();
		while (i.hasNext()) {
			SentRequestRecord r = (SentRequestRecord)i.next();
			// 2 means the retries are exhausted
			if (r.resendTimedOut(_outputStream) == 2)
			{
				onCommunicationsFailure();
				break;
			}
		}
	}
	
	/**
	 * Build a timer that will go off every timerInterval msecs.
	 * @return
	 */
	private synchronized Timer retryTimer() {
		Timer result = new Timer(_timerInterval, new Resender());
		// If ticks pile up while the event thread is busy, they run once instead of several times
		// in a row.
		result.setCoalesce(true);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.valsalor.servlink.connection.Connection#send(com.valsalor.servlink.request.Request)
	 */
	public synchronized void send(Request r)
	throws InterruptedException
	{
		// A request sent after dispose() is failed right away and never queued.
		if (_isDisposed) {
			r.failure();
			return;
		}
		
		try {
			if (hasRoomForMore()) {
				SentRequestRecord record = new SentRequestRecord(
					r,
					nextExchangeSequenceNumber(),
					DEFAULT_PACKET_TIMEOUT,
					_maximumRetries
				);
				
				_sentRecords.add(record);
				// There is one shared timestamp. Latency is measured from the most recent send,
				// not from the send that matches the reply.
				_requestTimeStamp = System.currentTimeMillis();
				record.send(_outputStream);
			} else {
				// Queued requests go out first in, first out, as replies free up room.
				_unsentRequests.add(r);
			}
		} catch (IOException e) {
			throw new RuntimeException(
				getClass() +
				".send( ) failure: " +
				e.getMessage()
			);
		}
		
	}

	/**
	 * Send any Requests that are waiting to be sent, as long as
	 * there is room for more outstanding requests.
	 */
	private	synchronized void sendUnsentRequests()
	throws InterruptedException
	{
		while (!_unsentRequests.isEmpty()) {
			if (hasRoomForMore()) {
				Request r = (Request)_unsentRequests.removeFirst();
				// send() checks the room again and gives out a new sequence number.
				send(r);
			} else {
				// We gotta wait for more reply packets
				break;
			}				
		}
	}	
	
	/**
	 * Feed the reply to the waiting request. If that results
	 * in the request being complete, mark the request complete.
	 * @param sequenceNumber the exchange sequence number to look for.
	 * @param replyData the data to store
	 */
	private synchronized void storeReply(int sequenceNumber, byte[] replyData) {
		long timeStamp = System.currentTimeMillis();

		// Compute rolling average of time between request and reply
		_latencyPeriodSum -=_latencyPeriodSum/DATAPOINT_AVG; 
		// This is a rolling sum. One hundredth is dropped and the new sample is added. With a
		// steady 20 ms sample the sum settles near 100 × 20 = 2000.
		_latencyPeriodSum += timeStamp - _requestTimeStamp;
		
		// Compute rolling average of time between subsequent replies
		_requestPeriodSum -=_requestPeriodSum/DATAPOINT_AVG; 
		// The first sample is measured from when the class was loaded.
		_requestPeriodSum += timeStamp - _lastReplyTimeStamp;
		_lastReplyTimeStamp = timeStamp;
		
		// Try to find a request with that sequence number
		SentRequestRecord record = null;
		Iterator i = _sentRecords.iterator();
		while (i.hasNext()) {
			record = (SentRequestRecord)i.next();
			// The statistics above are updated even if no record matches. A reply with no match is
			// dropped.
			if (record.hasSequenceNumber(sequenceNumber)) {
				// Found it -- deliver the reply data
				record.setReply(replyData);
				break;
			}
		}
	}
}
