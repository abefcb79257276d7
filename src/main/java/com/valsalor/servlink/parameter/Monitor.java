package com.valsalor.servlink.parameter;

/**
 * This class represents a Servlink monitorable parameter.
 */
class Monitor extends AccessType {

    Monitor() {
        // 0x01 is the identifier written on the wire and used as the lookup key in AccessType.
        super(0x01);
    }

    public boolean isWriteable() {
        return false;
    }
}
