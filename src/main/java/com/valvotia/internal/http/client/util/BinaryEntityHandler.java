package com.valvotia.internal.http.client.util;

import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.http.client.HttpEntityHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP レスポンスボディをバイト配列として読み取ります。
 *
 */
public class BinaryEntityHandler implements HttpEntityHandler<byte[]> {

	/**
	 * Reads the whole body and closes the stream. A missing stream (no error stream) gives null.
	 */
	@Override
	public byte[] handle(InputStream in, MediaType contentType, int contentLength) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 4096);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

}
