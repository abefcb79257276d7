package com.valsalor.servlink.packet;

/**
 * This interface allows notification of packet events.
 */
public interface PacketParserListener {

    /**
     * Notifies the client about the acceptance of a connect.
     * 
     * @param aServiceData The service data.
     * @exception InterruptedException 
     */
    public abstract void acceptConnect(byte[] aServiceData) throws InterruptedException;

    /**
     * Notifies the client about the acceptance of a corrupt.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     * @exception InterruptedException 
     */
    public abstract void acceptCorrupt(int aSequenceNumber, byte[] aServiceData) throws InterruptedException;

    /**
     * Notifies the client about the acceptance of a framing error.
     * @exception InterruptedException 
     */
    public abstract void acceptFramingError() throws InterruptedException;

    /**
     * Notifies the client about the acceptance of a go-back-n.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     * @exception InterruptedException 
     */
    public abstract void acceptGoBackN(int aSequenceNumber, byte[] aServiceData) throws InterruptedException;

    /**
     * Notifies the client about the acceptance of a reply.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     * @exception InterruptedException 
     */
    public abstract void acceptReply(int aSequenceNumber, byte[] aServiceData) throws InterruptedException;

    /**
     * Notifies the client about the acceptance of a selective-repeat.
     * 
     * @param aSequenceNumber The sequence number.
     * @param aServiceData The service data.
     * @exception InterruptedException 
     */
    public abstract void acceptSelectiveRepeat(int aSequenceNumber, byte[] aServiceData) throws InterruptedException;
}
