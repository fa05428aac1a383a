/*
 * Wraps a response stream so that every successful read adds to a running byte count and notifies
 * the listener. The stream is then passed to handleWithReporting, which subclasses implement. With
 * no listener the stream is passed through unwrapped and nothing is counted. The inner stream
 * updates the outer handler's counter directly, and mark and reset save and restore that counter.
 */
package com.valvotia.internal.api.client.util;

import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.http.client.HttpEntityHandler;

import java.io.IOException;
import java.io.InputStream;

public abstract class ReportingEntityHandler<T> implements HttpEntityHandler<T> {

    /**
     * Content length given to handle, reported as the listener's second argument; it stays 0 when
     * no listener is set.
     */
    private int totalLength;
    private int bytesTransferred;

    private final ReportListener listener;

    public ReportingEntityHandler(final ReportListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the running total, not the size of the latest read.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onTransferred(bytesTransferred, totalLength);
        }
    }

    @Override
    public T handle(final InputStream inputStream, final MediaType mediaType, final int contentLength) throws IOException {
        InputStream input = inputStream;
        if (listener != null) {
            // Wrapping happens only when there is a listener. With contentLength 2000, reads of
            // 512 and then 300 bytes report (512, 2000) and then (812, 2000).
            input = new CountingInputStream(input);
            totalLength = contentLength;
        }
        return handleWithReporting(input, mediaType, contentLength);
    }

    public abstract T handleWithReporting(final InputStream inputStream, final MediaType mediaType, final int contentLength) throws IOException;

    private class CountingInputStream extends InputStream {

        private final InputStream source;

        private int markedBytes;

        public CountingInputStream(final InputStream source) {
            this.source = source;
        }

        @Override
        public int available() throws IOException {
            return source.available();
        }

        @Override
        public void close() throws IOException {
            source.close();
        }

        @Override
        public void mark(final int readlimit) {
            // Saves the count at the mark so that reset can roll it back.
            markedBytes = ReportingEntityHandler.this.bytesTransferred;
            source.mark(readlimit);
        }

        @Override
        public boolean markSupported() {
            return source.markSupported();
        }

        @Override
        public int read(final byte[] buffer) throws IOException {
            final int n = source.read(buffer);
            // End of stream (-1) is not counted and sends no notification.
            if (n != -1) {
                bytesTransferred += n;
                notifyListener();
            }
            return n;
        }

        @Override
        public int read() throws IOException {
            final int n = source.read();
            if (n != -1) {
                // read() returns the byte value, so count a single byte
                bytesTransferred++;
                notifyListener();
            }
            return n;
        }

        @Override
        public int read(final byte[] buffer, int offset, int length) throws IOException {
            final int n = source.read(buffer, offset, length);
            if (n != -1) {
                bytesTransferred += n;
                notifyListener();
            }
            return n;
        }

        @Override
        public synchronized void reset() throws IOException {
            // After reset the count returns to its value at the mark, so bytes read again are counted anew.
            source.reset();
            ReportingEntityHandler.this.bytesTransferred = markedBytes;
        }

        @Override
        public long skip(final long n) throws IOException {
            return source.skip(n);
        }

    }

}
