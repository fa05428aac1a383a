package com.valvotia.internal.api.client.post;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.http.client.HttpEntityHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

final class PostHelper {
    static final HttpEntityHandler<Post.Model.Response> responseHandler = jsonHandler(Post.Model.Response.class);

    private PostHelper() {
    }

    /**
     * The client licence value is sent as the credential holds it: nothing here decodes it, and
     * no key is made.
     */
    static String decode(String license) {
        return license;
    }

    static void checkStatus(Post.Response<?> response) throws Post.Api.StatusException {
        checkStatus(response.status, response.message, response.cause);
    }

    static void checkStatus(Post.Model.Response response) throws Post.Api.StatusException {
        checkStatus(response.status, response.message, response.cause);
    }

    /**
     * Any status but STATUS_OK, a missing one included, throws. The server's message is the one
     * shown to the user.
     */
    private static void checkStatus(String status, String message, String cause) throws Post.Api.StatusException {
        if (!Post.Api.STATUS_OK.equals(status)) {
            throw new Post.Api.StatusException(status, status + ": " + (cause != null ? cause : message), message);
        }
    }

    /**
     * Reads the body as JSON of the given type, in the charset of its content type (UTF-8 when it
     * names none).
     */
    static <T> HttpEntityHandler<T> jsonHandler(final Type type) {
        return new HttpEntityHandler<T>() {
            @Override
            public T handle(InputStream in, MediaType contentType, int contentLength) throws IOException {
                Reader reader = new InputStreamReader(in, contentType != null
                        ? Strings.toCharset(contentType.charset(), Charsets.UTF_8) : Charsets.UTF_8);
                try {
                    return new Gson().fromJson(reader, type);
                } catch (JsonParseException e) {
                    throw new IOException(e.getMessage(), e);
                } finally {
                    reader.close();
                }
            }
        };
    }
}
