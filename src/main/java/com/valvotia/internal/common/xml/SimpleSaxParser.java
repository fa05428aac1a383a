/*
 * Runs a pull parser over XML from a string, a reader or an encoded byte stream and turns its
 * events into callbacks for subclasses. A stack of open tag names lets each text event be reported
 * with the name of the element that encloses it. The encoding that the parser reports is stored at
 * the start of each parse for getInputEncoding.
 */
package com.valvotia.internal.common.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 取り扱いの簡単なSAXパーサ.
 */
public abstract class SimpleSaxParser {

	/**
	 * Null until the first parse, and overwritten by each later one.
	 */
	private String inputEncoding;

	public String getInputEncoding() {
		return this.inputEncoding;
	}

	/**
	 * 指定された XML をパースする。
	 */
	public void parse(final String xml) throws XmlPullParserException, IOException {
		parse(new StringReader(xml));
	}

	public void parse(final Reader reader) throws XmlPullParserException, IOException {
		// A new factory and parser are made for each call, so one instance can parse several
		// documents in turn.
		final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		final XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(reader);
		parseEvents(xpp);
	}


	public void parse(final InputStream stream, final String enc) throws XmlPullParserException, IOException {
		final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		final XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(stream, enc);
		parseEvents(xpp);
	}

	private void parseEvents(final XmlPullParser xpp)
			throws XmlPullParserException, IOException {
		// With reader input the pull parser has no encoding to report, so this may be null.
		this.inputEncoding = xpp.getInputEncoding();
		final Stack<String> stack = new Stack<String>();
		// The parser starts at START_DOCUMENT, so the first next yields the first real event.
		int eventType = xpp.next();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				// The name is pushed before the callback, so later text sees it as the innermost
				// element.
				stack.push(xpp.getName());
				onStartTag(stack.peek());
				break;
			case XmlPullParser.TEXT:
				// Whitespace between tags also arrives as TEXT through next and is reported with
				// the enclosing tag.
				onText(stack.peek(), xpp.getText());
				break;
			case XmlPullParser.END_TAG:
				// Pops the matching start tag, so the stack depth follows the nesting.
				onEndTag(stack.pop());
				break;
			default:
				break;
			}
			eventType = xpp.next();
		}
	}

	protected abstract boolean onStartTag(String tagName) throws IOException;

	protected abstract boolean onEndTag(String tagName) throws IOException;

	/**
	 * 現在パース中の要素のテキスト部分に到達した際に呼び出される。
	 */
	protected abstract boolean onText(String tagName, String text) throws IOException;


}
