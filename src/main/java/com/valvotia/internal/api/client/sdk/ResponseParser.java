package com.valvotia.internal.api.client.sdk;

import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.xml.SimpleSaxParser;
import com.valvotia.internal.http.client.HttpEntityHandler;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one XML reply into its response. This class takes the "status" and "message" tags;
 * subclasses ask it first and handle the tags of their own content.
 */
class ResponseParser<T extends Search.Model.Response<?>> extends SimpleSaxParser implements HttpEntityHandler<T> {

    /** レスポンス */
    protected final T response;

    ResponseParser(final T response) {
        this.response = response;
    }

    /**
     * The charset of the content type is used when it names one; otherwise the XML declaration
     * decides.
     */
    @Override
    public T handle(final InputStream in, final MediaType contentType, final int contentLength) throws IOException {
        try {
            parse(in, contentType != null ? contentType.charset() : null);
            return this.response;
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            in.close();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onStartTag(final String qname) throws IOException {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onText(final String qname, final String text) throws IOException {
        if ("status".equals(qname)) {
            this.response.status = Strings.toInteger(text, -1);
            return true;

        } else if ("message".equals(qname)) {
            this.response.message = text;
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean onEndTag(final String qname) throws IOException {
        return false;
    }

}
