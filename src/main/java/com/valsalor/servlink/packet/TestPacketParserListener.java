package com.valsalor.servlink.packet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class facilitates testing of the packet parser.
 */
class TestPacketParserListener implements PacketParserListener {

    /** The connect packet type. */
    public static final int CONNECT = 0;

    /** The reply packet type. */
    public static final int REPLY = 1;

    /** The go-back-n packet type. */
    public static final int GO_BACK_N = 2;

    /** The selective-repeat packet type. */
    public static final int SELECTIVE_REPEAT = 3;

    /** The corrupt packet type. */
    public static final int CORRUPT = 4;

    /** The framing error packet type. */
    public static final int FRAMING_ERROR = 5;

    /**
     * This class is used to wrap packet information.
     */
    public class TestPacket {

        /** The packet type. */
        public int _packetType;

        /** The service data. */
        public byte[] _data;

        /** The sequence number. */
        public int _sequenceNumber;

        /**
         * Creates an instance of TestPacket.
         * 
         * @param aPacketType The packet type.
         * @param aSequenceNumber The sequence number.
         * @param aData The service data.
         */
        public TestPacket(int aPacketType, int aSequenceNumber, byte[] aData) {
            _packetType = aPacketType;
            _sequenceNumber = aSequenceNumber;
            _data = aData;
        }
    }

    /**
     * Every callback is recorded in arrival order, so tests check the order of events by index.
     */
    ArrayList _packetList = new ArrayList();

    /**
     * Creates an instance of TestPacketParserListener.
     */
    public TestPacketParserListener() {
    	// No state is set up; the list starts empty.
    	super();
    }

    /**
     * Notifies the client about the acceptance of a connect.
     * 
     * @param aServiceData The service data.
     */
    public void acceptConnect(byte[] aServiceData) {
        // The connect callback carries no sequence number, so 0 is recorded.
        _packetList.add(new TestPacket(CONNECT, 0, aServiceData));
    }

    /**
     * Notifies the client about the acceptance of a corrupt.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     */
    public void acceptCorrupt(int aSequenceNumber, byte[] aServiceData) {
        _packetList.add(new TestPacket(CORRUPT, aSequenceNumber, aServiceData));
    }

    /**
     * Notifies the client about the acceptance of a framing error.
     */
    public void acceptFramingError() {
        // A framing error is recorded with sequence 0 and null data. A test expecting it must pass
        // null as the data.
        _packetList.add(new TestPacket(FRAMING_ERROR, 0, null));
    }

    /**
     * Notifies the client about the acceptance of a go-back-n.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     */
    public void acceptGoBackN(int aSequenceNumber, byte[] aServiceData) {
        _packetList.add(new TestPacket(GO_BACK_N, aSequenceNumber, aServiceData));
    }

    /**
     * Notifies the client about the acceptance of a reply.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     */
    public void acceptReply(int aSequenceNumber, byte[] aServiceData) {
        _packetList.add(new TestPacket(REPLY, aSequenceNumber, aServiceData));
    }

    /**
     * Notifies the client about the acceptance of a selective-repeat.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     */
    public void acceptSelectiveRepeat(int aSequenceNumber, byte[] aServiceData) {
        _packetList.add(new TestPacket(SELECTIVE_REPEAT, aSequenceNumber, aServiceData));
    }

    /**
     * Asserts packet attributes at the given index.
     * 
     * @param aIndex The index.
     * @param aPacketType The packet type.
     * @param aSequenceNumber The sequence number.
     * @param aData The service data.
     * @return <em>true</em> if the packet attributes match; <em>false</em> otherwise.
     */
    public boolean assertPacketAttributes(int aIndex, int aPacketType, int aSequenceNumber, byte[] aData) {
        // This throws IndexOutOfBoundsException if fewer than aIndex + 1 callbacks were recorded.
        TestPacket aPacket = (TestPacket) _packetList.get(aIndex);

        // Arrays.equals treats two nulls as equal, but null and an empty array as different.
        if ((aPacket._packetType != aPacketType) || !Arrays.equals(aPacket._data, aData) || (aPacket._sequenceNumber != aSequenceNumber)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the test packet at the given index.
     * 
     * @param aIndex The index.
     * @return The test packet.
     */
    public TestPacket packet(int aIndex) {
        // Only TestPacket instances are ever added, so the cast holds.
        return (TestPacket) _packetList.get(aIndex);
    }
}
