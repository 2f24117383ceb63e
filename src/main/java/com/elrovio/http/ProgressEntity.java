package com.elrovio.http;

import java.io.OutputStream;

/**
 * Entity whose writeTo passes the superclass a CountingOutputStream around the target stream, so
 * the listener receives the byte total after each write of the body.
 */
public class ProgressEntity extends b.a.a.a.a.h {
	
	
	private final ProgressListener listener;
    public ProgressEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }
	
    @Override
    public void writeTo(final OutputStream outstream) {
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }
	
}
