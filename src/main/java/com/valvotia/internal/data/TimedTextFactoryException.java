package com.valvotia.internal.data;

import java.io.IOException;

/**
 * Thrown by {@link TimedTextFactory} when it fails to parse source data.
 * 
 */
public class TimedTextFactoryException extends IOException {

    /**
     * Constructs a new {@code TimedTextFactoryException} with no detail message.
     * 
     * @see IOException#IOException()
     */
    public TimedTextFactoryException() {
        super();
    }

    /**
     * Constructs a new {@code TimedTextFactoryException} with the given detail message.
     * 
     * @param detailMessage The detail message for this exception.
     * @see IOException#IOException(String)
     */
    public TimedTextFactoryException(String detailMessage) {
        // fromText and fromMsy report failures with a short message.
        super(detailMessage);
    }

    /**
     * Constructs a new {@code TimedTextFactoryException} with the given detail message and cause.
     * 
     * @param detailMessage The detail message for this exception.
     * @param cause the cause of this exception.
     * @see IOException#IOException(String, Throwable)
     */
    public TimedTextFactoryException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    /**
     * Constructs a new {@code TimedTextFactoryException} with the given cause.
     * 
     * @param cause the cause of this exception.
     * @see IOException#IOException(Throwable)
     */
    public TimedTextFactoryException(Throwable cause) {
        // fromWsy and fromJson wrap parser, I/O, JSON and cast failures here. Because the type is
        // an IOException, callers that catch IOException also catch parse failures.
        super(cause);
    }
}
