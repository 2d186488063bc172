// Stand-in for mslibs com.mslibs.api.ResponseException (own-vendor library, not served): the server's error message, thrown by Api.parse.
package com.mslibs.api;

public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
