package com.valsalor.servlink.packet;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class represents an outgoing packet.
 */
public final class OutPacket {

    /**
     * Set at the start of each writeTo call; the private write helpers depend on it being set.
     */
    private Crc _crc;

    private final int _packetType;

    private final int _sequenceNumber;

    private final byte[] _serviceData;

    private static final int CONNECT = 1;

    private static final int REQUEST = 0;

    static final int RETURN = 0x0D;

    static final int XON = 0x11;

    static final int XOFF = 0x13;

    private OutPacket(int aPacketType, int aSequenceNumber, byte[] aServiceData) {
        _packetType = aPacketType;
        // Only the low four bits are kept, since they fill bits 0-3 of the control byte. For
        // example, 17 is stored as 1.
        _sequenceNumber = aSequenceNumber & 0x0F;
        _serviceData = aServiceData;
    }

    /**
     * Creates an Servlink connect packet.
     * 
     * @param aBuffSize The buffer size.
     * @return The packet.
     */
    public static OutPacket createConnect(int aBuffSize) {
        // Connect packets use the CONNECT packet type and always have sequence number 0.
        int aLength = CONNECT;
        int aSequence = REQUEST;

        // Service data is aBuffSize MSB, aBuffSize LSB
        byte[] aServiceData = { (byte) (aBuffSize >>> 8), (byte) (aBuffSize & 0xFF) };
        return new OutPacket(aLength, aSequence, aServiceData);
    }

    /**
     * Creates an Servlink connect reply packet.
     * 
     * @param aWindowSize The window size.
     * @param aBuffSize The buffer size.
     * @return The packet.
     */
    public static OutPacket createConnectReply(int aWindowSize, int aBuffSize) {
        int aLength = CONNECT;
        int aSequence = REQUEST;

        // Service data is aWindowSize, aBuffSize MSB, aBuffSize LSB
        byte[] aServiceData = { (byte) aWindowSize, (byte) (aBuffSize >>> 8), (byte) (aBuffSize & 0xFF) };

        return new OutPacket(aLength, aSequence, aServiceData);
    }

    /**
     * Creates an Servlink request packet.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     * @return The packet.
     */
    public static OutPacket createRequest(int aSequenceNumber, byte[] aServiceData) {
        int aLength = REQUEST;
        return new OutPacket(aLength, aSequenceNumber, aServiceData);
    }

    /**
     * Compares the sequence number in this packet to the given value.
     * 
     * @param aSequenceNumber The sequence number.
     * @return <em>true</em> if this packet has the given sequence number; <em>false</em> otherwise.
     */
    public boolean hasSequenceNumber(int aSequenceNumber) {
        // The stored number is always 0-15, so any argument outside that range returns false.
        if (_sequenceNumber == aSequenceNumber) {
            return true;
        }

        return false;
    }

    /**
     * Determines if the character is a reserved character.
     * 
     * @param aValue The character value.
     * @return <em>true</em> if the character is a reserved character; <em>false</em> otherwise.
     */
    private boolean isReserved(int aValue) {
        // Reserved: start (0x01), end (0x03), return, stuff (0x10), XON and XOFF
        if ((aValue == XON) || (aValue == XOFF) || (aValue == Constants.START_OF_PACKET) || (aValue == Constants.END_OF_SERVICE_DATA)
                || (aValue == Constants.ESCAPE) || (aValue == RETURN)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the control byte to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    private void writeControlByte(OutputStream aStream) throws IOException {
        // Bit 5 is always set. The packet type goes in bits 6-7 and the sequence number in bits
        // 0-3. For example, a connect with sequence 0 gives 0x60, and a request with sequence 5
        // gives 0x25. This byte is written without stuffing.
        int aValue = 0x20;
        aValue |= _packetType << 6;
        aValue |= _sequenceNumber;
        aStream.write(aValue);

        // The CRC covers the control byte and the unstuffed service data. It does not cover the
        // start and end characters or the CRC bytes.
        _crc.update(aValue);
    }

    /**
     * Writes the CRC to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    private void writeCrc(OutputStream aStream) throws IOException {
        // The CRC is sent high byte first, and each byte is stuffed. The CRC bytes are not fed
        // back into the CRC.
        writeStuffed(aStream, _crc.toInteger() >>> 8);
        writeStuffed(aStream, _crc.toInteger() & 0xFF);
    }

    /**
     * Writes the service data to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    private void writeServiceData(OutputStream aStream) throws IOException {
        for (int aI = 0; aI < _serviceData.length; aI++) {
            // The byte is widened to int with sign extension, and write() sends only its low 8
            // bits.
            writeStuffed(aStream, _serviceData[aI]);

            // The CRC uses the value before stuffing, so the receiver must unstuff each byte
            // before updating its CRC.
            _crc.update(_serviceData[aI]);
        }
    }

    /**
     * Writes a stuffed character to the given stream.
     * 
     * @param aStream The target stream.
     * @param aValue The character value.
     * @exception IOException when an error occurs.
     */
    private void writeStuffed(OutputStream aStream, int aValue) throws IOException {
        if (isReserved(aValue)) {
            // Stuff character followed by the escaped value
            aStream.write(Constants.ESCAPE);
            // A reserved byte is sent as ESCAPE followed by the byte XORed with the mask. The
            // receiver reverses this with the same XOR.
            aStream.write(aValue ^ Constants.DATA_TRANSPARENCY_MASK);
        } else {
            aStream.write(aValue);
        }
    }

    /**
     * Writes the packet to the given stream.
     * 
     * @param aStream The target stream.
     * @exception IOException when an error occurs.
     */
    public void writeTo(OutputStream aStream) throws IOException {
        // Each call starts a new CRC, so writing the same packet again gives the same bytes.
        _crc = new Crc();
        // Start character
        aStream.write(Constants.START_OF_PACKET);
        writeControlByte(aStream);
        writeServiceData(aStream);
        // End character
        aStream.write(Constants.END_OF_SERVICE_DATA);
        // The CRC comes after the end character, not before it.
        writeCrc(aStream);
    }
}
