package com.valsalor.servlink.request;

import java.io.IOException;

/**
 * Exception indicating that a control does not support a particular request.
 */
public class UnsupportedRequestException extends IOException {

    public UnsupportedRequestException(Request request) {
        // The request name is captured here. getMessage() then gives, for example, "Unsupported
        // request: EndProgramming not supported on control".
        super(request.name() + " not supported on control");
    }

    @Override
    public String getMessage() {
        return "Unsupported request: " + super.getMessage();
    }

}
