package com.valsalor.servlink.request;

import java.io.IOException;

/**
 * Exception indicating an invalid reply was received from a control.
 */
public class InvalidReplyException extends IOException {

    public InvalidReplyException(String s) {
        super(s);
    }

    @Override
    public String getMessage() {
        // The prefix yields, for example, "Invalid reply: Empty reply".
        return "Invalid reply: " + super.getMessage();
    }

}
