/*
 * Round-trips packets: bytes from OutPacket go into a pipe that InPacketParser reads, and a test
 * listener collects each packet it decodes. receive writes one packet, polls for up to about two
 * seconds, and requires exactly one result. The tests cover byte stuffing with the sequence
 * number, connect recognition, and a CRC failure.
 */
package com.valsalor.servlink.packet;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import junit.framework.TestCase;

/**
 * Tests the packet framing: what OutPacket writes, InPacketParser reads back.
 */
public class InPacketParserTest extends TestCase {

	private PipedOutputStream _line;
	private InPacketParser _parser;
	private TestPacketParserListener _listener;

	public InPacketParserTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		_line = new PipedOutputStream();
		// A 1024-byte pipe buffer, large enough for the short packets written here.
		PipedInputStream in = new PipedInputStream(_line, 1024);
		_listener = new TestPacketParserListener();
		_parser = new InPacketParser(in, _listener);
	}

	protected void tearDown() throws Exception {
		_line.close();
		_parser.stop();
	}

	private TestPacketParserListener.TestPacket receive(byte[] packet) throws Exception {
		_line.write(packet);
		_line.flush();
		// Polls at most 100 × 20 ms until the listener holds a packet.
		for (int i = 0; i < 100 && _listener._packetList.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(1, _listener._packetList.size());
		return _listener.packet(0);
	}

	private static byte[] bytes(OutPacket packet) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		packet.writeTo(out);
		return out.toByteArray();
	}

	/**
	 * Data holding every control byte is stuffed on the line and comes back whole, with its sequence number.
	 */
	public void testStuffedRequestComesBack() throws Exception {
		byte[] data = { 0x01, 0x03, 0x0D, 0x10, 0x11, 0x13, 0x42 };
		byte[] line = bytes(OutPacket.createRequest(5, data));
		// Index 0 is skipped. Any later byte equal to START_OF_PACKET would mean the data's
		// control bytes went out unstuffed.
		for (int i = 1; i < line.length; i++) {
			assertTrue("start byte inside the packet", line[i] != Constants.START_OF_PACKET);
		}
		TestPacketParserListener.TestPacket packet = receive(line);
		// The parser reports this request's bytes with the REPLY type.
		assertEquals(TestPacketParserListener.REPLY, packet._packetType);
		assertEquals(5, packet._sequenceNumber);
		// ISO-8859-1 maps each byte to one char, so equal strings mean equal bytes.
		assertEquals(new String(data, "ISO-8859-1"), new String(packet._data, "ISO-8859-1"));
	}

	public void testConnectIsRecognised() throws Exception {
		assertEquals(TestPacketParserListener.CONNECT, receive(bytes(OutPacket.createConnect(512)))._packetType);
	}

	/**
	 * A byte changed on the way fails the CRC.
	 */
	public void testChangedByteIsCorrupt() throws Exception {
		byte[] line = bytes(OutPacket.createRequest(2, new byte[] { 0x23, 0x02, 0x03, 0x01, 0x00 }));
		// Flips one bit of byte 3; the packet still arrives but must be reported CORRUPT.
		line[3] ^= 0x40;
		assertEquals(TestPacketParserListener.CORRUPT, receive(line)._packetType);
	}
}
