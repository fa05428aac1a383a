/*
 * Copies the response body into an OutputStream while the base handler reports progress, and
 * returns no value.
 */
package com.valvotia.internal.api.client.util;

import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.io.NullOutputStream;
import com.valvotia.internal.common.net.MediaType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReportingStreamEntityHandler extends ReportingEntityHandler<Void> {

    private final OutputStream output;

    public ReportingStreamEntityHandler(final OutputStream output, final ReportListener listener) {
        super(listener);
        // A null output is replaced with a NullOutputStream, so the body is still read through and
        // counted.
        this.output = (output != null)? output: new NullOutputStream();
    }

    /** {@inheritDoc} */
    @Override
    public Void handleWithReporting(final InputStream inputStream, final MediaType mediaType, final int contentLength) throws IOException {
        final BufferedInputStream bin = new BufferedInputStream(inputStream);
        final BufferedOutputStream bout = new BufferedOutputStream(output);
        try {
            // Copies one byte at a time through the buffers, so progress is reported each time
            // BufferedInputStream refills, not once per byte.
            for (int b; (b = bin.read()) != -1; ) {
                bout.write(b);
            }
            bout.flush();
            return null;

        } finally {
            // Both streams are closed even on failure, including an output stream the caller
            // supplied.
            IoUtils.closeQuietly(bin);
            IoUtils.closeQuietly(bout);
        }
    }

}
