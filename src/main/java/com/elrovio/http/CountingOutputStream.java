/*
 * Wraps a stream, passes every write through unchanged, and tells the listener the running total
 * of bytes after each write; the listener must be non-null.
 */
package com.elrovio.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    private final ProgressListener listener;
    private long count;

    public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
        super(out);
        this.listener = listener;
        this.count = 0;
    }

    public void write(final int oneByte) throws IOException {
        out.write(oneByte);
        this.count++;
        listener.onProgress(count);
    }


    public void write(final byte[] buffer, final int offset, final int length) throws IOException {
        out.write(buffer, offset, length);
        // Adds length, not the buffer size: writing 100 bytes at offset 20 of a 4096-byte array
        // adds 100. FilterOutputStream routes write(byte[]) here, so whole-array writes are
        // counted too.
        this.count += length;
        listener.onProgress(count);
    }

}
