package com.valvotia.internal.common.io;

import java.io.OutputStream;

/**
 * An output stream that discards every byte written to it.
 */
public class NullOutputStream extends OutputStream {

    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
    }
}
