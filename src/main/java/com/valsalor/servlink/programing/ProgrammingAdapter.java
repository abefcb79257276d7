package com.valsalor.servlink.programing;

/**
 * ProgrammingAdapter provides default stub implementations of all
 * methods in ProgrammingListener, allowing listeners to override
 * only those methods they really care about.
 */
public class ProgrammingAdapter implements ProgrammingListener {

    @Override
    public void onBeginProgramming() { }

    /**
     * res is one of the ProgrammingListener failure constants.
     */
    @Override
    public void onBeginProgrammingFailed(int res) { }

    @Override
    public void onRecieveProductIdentifier(String identifier) { }

    @Override
    public void onRecieveProductIdentifierFailed() { }

    @Override
    public void onDataWritten(int startAddr) { }

    /**
     * startAddr is the address the request was built with, not a value read from the reply.
     */
    @Override
    public void onDataWriteFailed(int startAddr, int res) { }

    @Override
    public void onDeviceProgrammed() { }

    @Override
    public void onDeviceProgrammingFailed() { }

}
