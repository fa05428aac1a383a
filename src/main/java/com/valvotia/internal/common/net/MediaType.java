package com.valvotia.internal.common.net;

import com.valvotia.internal.common.util.Preconditions;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to manage media type
 * 
 */
public class MediaType {

	/** wildcard(*) **/
	public static final String WILDCARD = "*";

	/* TOP LEVEL TYPE */

	public static final String TYPE_APPLICATION = "application";
	public static final String TYPE_AUDIO = "audio";
	public static final String TYPE_IMAGE = "image";
	public static final String TYPE_TEXT = "text";
	public static final String TYPE_VIDEO = "video";

	/* SUBTYPE */

	public static final String SUBTYPE_PLAIN = "plain";
	public static final String SUBTYPE_HTML = "html";
	public static final String SUBTYPE_XHTML = "xhtml+xml";
	public static final String SUBTYPE_XML = "xml";
	public static final String SUBTYPE_URL_ENCODED_FORM_DATA = "x-www-form-urlencoded";
	public static final String SUBTYPE_JSON = "json";
	public static final String SUBTYPE_JPEG = "jpeg";
	public static final String SUBTYPE_GIF = "gif";
	public static final String SUTBYTPE_PNG = "png";

	/*
	 * token = 1*<any CHAR except CTLs or separators> separators = "(" | ")" | "<" | ">" | "@"
	 * | "," | ";" | ":" | "\" | <"> | "/" | "[" | "]" | "?" | "=" | "{" | "}"
	 * | SP | HT
	 */
	private static final Pattern TOKEN_PATTERN = Pattern
			.compile("([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+)");

	private static final Pattern PARAMETER_VALUE_PATTERN = Pattern
			.compile("(?:([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+)|\"([^\"]*)\")");

	/*
	 * parameter := token "=" (token | quoted-string)
	 */
	private static final Pattern PARAMETER_PATTERN = Pattern
			.compile(";\\s*" + // A parameter should begin with ';'
					"(?:"
						+ "([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+)" // parameter name which is 'token'
						+ "=" // delimiter between name and value
						+ "(?:"
							+ "([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+)|" // parameter value which is 'token'
							+ "\"([^\"]*)\"" // parameter value which is quoted-string
						+ ")" 
					+ ")?"); 

	/*
	 * media-type := type "/" subtype
	 */
	private static final Pattern TYPE_SUBTYPE_PATTERN = Pattern
			.compile("(?:([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+)/([!#$%&'*+\\-.0-9A-Z\\^_`a-z{|}~]+))");	// group(1): type / group(2): subtype

	/* pre-defined constants */

	public static final MediaType ANY = create(WILDCARD, WILDCARD);
	/**
	 * Like ANY, these constants call create(), which uses TOKEN_PATTERN. The patterns must stay
	 * declared above the constants, or static initialisation reaches a null pattern.
	 */
	public static final MediaType TEXT_ANY = create(TYPE_TEXT, WILDCARD);
	public static final MediaType APPLICATION_ANY = create(TYPE_APPLICATION,
			WILDCARD);
	public static final MediaType IMAGE_ANY = create(TYPE_IMAGE, WILDCARD);
	public static final MediaType AUDIO_ANY = create(TYPE_AUDIO, WILDCARD);
	public static final MediaType VIDEO_ANY = create(TYPE_VIDEO, WILDCARD);

	public static final MediaType TEXT = create(TYPE_TEXT, SUBTYPE_PLAIN);
	public static final MediaType HTML = create(TYPE_TEXT, SUBTYPE_HTML);
	public static final MediaType XHTML = create(TYPE_APPLICATION,
			SUBTYPE_XHTML);
	public static final MediaType XML = create(TYPE_APPLICATION, SUBTYPE_XML);
	public static final MediaType URL_ENCODED_FORM_DATA = create(
			TYPE_APPLICATION, SUBTYPE_URL_ENCODED_FORM_DATA);

	public static final MediaType JSON = create(TYPE_APPLICATION, SUBTYPE_JSON);

	public static final MediaType JPEG = create(TYPE_IMAGE, SUBTYPE_JPEG);
	public static final MediaType GIF = create(TYPE_IMAGE, SUBTYPE_GIF);
	public static final MediaType PNG = create(TYPE_IMAGE, SUTBYTPE_PNG);

	private final String type;
	private final String subtype;
	private final Map<String, String> parameters;

	/**
	 * Both caches fill lazily without locking. A race only recomputes the same value, and a hash
	 * of 0 is recomputed on every call.
	 */
	private String cachedString;
	private int cachedHashCode;

	/**
	 * Parse the given string and construct a {@link MediaType} object with the resulted type and subtype.
	 * 
	 * @param mediaType must not be <code>null</code>
	 * @return a {@link MediaType}
	 * @throws NullPointerException If mediaType is <code>null</code>
	 * @throws IllegalArgumentException If the given media type does not start with "type/subtype".
	 */
	public static MediaType parse(String mediaType) {
		Preconditions.requireNonNull(mediaType);
		
		Matcher m = TYPE_SUBTYPE_PATTERN.matcher(mediaType);
		// lookingAt() only anchors at the start, so text after "type/subtype" is allowed and is
		// scanned for parameters below.
		if (!m.lookingAt()) { // If the input does not start with type/subtype
			throw new IllegalArgumentException("Invalid Content-type, \"type/subtype\" not found: " + mediaType);
		}
		
		String type = m.group(1);
		String subtype = m.group(2);
		
		Map<String, String> parameters = null;
		m = PARAMETER_PATTERN.matcher(mediaType);
		// A ';' with no name=value after it still matches, because the body of the pattern is
		// optional. Such matches leave group(1) null and are skipped.
		while (m.find()) {
			String parameterName = m.group(1);
			String parameterValue = m.group(2);
			if (parameterValue == null) {
				// A quoted value is stored without its quotes. For example "Text/HTML;
				// Charset=\"UTF-8\"" gives "text"/"html" with charset -> "UTF-8". The key is
				// lowercased and the value keeps its case.
				parameterValue = m.group(3);
			}
			
			if (parameterName != null && parameterValue != null) {
				if (parameters == null) {
					parameters = new LinkedHashMap<String, String>();
				}
				// With a duplicate parameter name the last occurrence wins.
				parameters.put(parameterName, parameterValue);
			}
		}
		
		return new MediaType(type, subtype, parameters);
	}
	
	/**
	 * Construct a {@link MediaType} object with the type and subtype of the given media type, without parameters.
	 * 
	 * @param mediaType must not be <code>null</code>
	 * @return a {@link MediaType}
	 * @throws NullPointerException If mediaType is <code>null</code>
	 */
	public static MediaType from(MediaType mediaType) {
		return from(mediaType, null);
	}
	
	/**
	 * Construct a {@link MediaType} object with the given type, subtype and parameters.<br>
	 * If the given params are invalid, they are discarded.
	 * 
	 * @param mediaType must not be <code>null</code>
	 * @param params parameters to add to the resulted media type. It can be <code>null</code>
	 * @return a {@link MediaType}
	 * @throws NullPointerException If mediaType is <code>null</code>
	 */
	public static MediaType from(MediaType mediaType, Map<String, String> params) {
		Preconditions.requireNonNull(mediaType);
		return new MediaType(mediaType.type, mediaType.subtype, copyValidParameters(params));
	}
	
	/**
	 * Construct a {@link MediaType} object with the given type and subtype.
	 * 
	 * @param type must not be <code>null</code>
	 * @param subtype must not be <code>null</code>
	 * @return a {@link MediaType}
	 * @throws NullPointerException If type or subtype is <code>null</code>
	 * @throws IllegalArgumentException If the given type or subtype contains no 'token' characters.
	 */
	public static MediaType create(String type, String subtype) {
		return create(type, subtype, null);
	}
	
	/**
	 * Construct a {@link MediaType} object with the given type, subtype and parameters.<br>
	 * If the given params are invalid, they are discarded.
	 * 
	 * @param type must not be <code>null</code>
	 * @param subtype must not be <code>null</code>
	 * @param params parameters to add to the resulted media type. It can be <code>null</code>
	 * @return a {@link MediaType}
	 * @throws NullPointerException If type or subtype is <code>null</code>
	 * @throws IllegalArgumentException If the given type or subtype contains no 'token' characters.
	 */
	public static MediaType create(String type, String subtype, Map<String, String> params) {
		return new MediaType(validateType(type), validateSubtype(subtype), copyValidParameters(params));
	}
	
	private static String validateType(String type) {
		Preconditions.requireNonNull(type);
		if (!TOKEN_PATTERN.matcher(type).find()) { // If type contains no 'token' characters
			throw new IllegalArgumentException("Invalid type: " + type);
		}
		return type;
	}
	
	private static String validateSubtype(String subtype) {
		Preconditions.requireNonNull(subtype);
		if (!TOKEN_PATTERN.matcher(subtype).find()) { // If subtype contains no 'token' characters
			throw new IllegalArgumentException("Invalid subtype: " + subtype);
		}
		return subtype;
	}
	
	private static Map<String, String> copyValidParameters(Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return null;
		}

		// Entries are removed from the copy while iterating the original, so iteration never sees
		// the removals. The result may end up empty, and the constructor then stores null.
		Map<String, String> result = new HashMap<String, String>(params);
		for (Map.Entry<String, String> e : params.entrySet()) {
			String name = e.getKey();
			String value = e.getValue();
			// find() only requires a matching run somewhere in the string, not a whole-string
			// match.
			if (!TOKEN_PATTERN.matcher(name).find()	// If name is not 'token'
					|| !PARAMETER_VALUE_PATTERN.matcher(value).find()) { // If value is neither 'token' nor 'quoted-string'
				result.remove(name);
			}
		}

		return result;
	}
	
	private MediaType(String type, String subtype, Map<String, String> parameters) {
		this.type = type.toLowerCase();
		this.subtype = subtype.toLowerCase();
		// Keys are lowercased by the wrapper, so parameter("CHARSET") finds "charset". A null or
		// empty map is kept as null, and parameters() then returns an empty map.
		this.parameters = (parameters != null && !parameters.isEmpty())
							? new CaseInsensitiveParameters(parameters)	// media type parameter's key is case-insensitive by design
							: null;
	}
	
	/**
	 * Get the top level type of the media type.
	 * 
	 * @return the top level type
	 */
	public String type() {
		return type;
	}
	
	/**
	 * Get the subtype of the media type.
	 * 
	 * @return the subtype
	 */
	public String subtype() {
		return subtype;
	}

	/**
	 * Get charset parameter value of the media type.
	 * 
	 * @return charset parameter value or null if not present
	 */
	public String charset() {
		return parameter("charset");
	}

	/**
	 * Get the parameter value for the given name.
	 * 
	 * @param name the parameter name
	 * @return the parameter value or null if not present
	 */
	public String parameter(String name) {
		return (parameters == null || parameters.isEmpty()) ? null : parameters.get(name);
	}
	
	/**
	 * Get unmodifiable parameters of the media type.
	 * 
	 * @return unmodifiable parameters (not null)
	 */
	public Map<String, String> parameters() {
		return (parameters == null) ? Collections.<String, String> emptyMap()
									: Collections.unmodifiableMap(parameters);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static class CaseInsensitiveParameters extends LinkedHashMap {
		private static final long serialVersionUID = 1537433379588805596L;
		
		@Override
		public Object get(Object key) {
			return getValue(key);
		}
		
		@Override
		public Object put(Object key, Object value) {
			return putValue((String) key, (String) value);
		}

		@Override
		public Object remove(Object key) {
			return removeValue(key);
		}

		// Keys are stored in lower case
		private static String normalizeKey(Object key) {
			return key == null ? null : key.toString().toLowerCase();
		}
		
		public CaseInsensitiveParameters(Map map) {
			// The base constructor only sets the capacity. putAll is overridden, so every initial
			// key is lowercased too.
			super(Preconditions.requireNonNull(map).size());
			putAll(map);
		}

		@Override
		public boolean containsKey(Object key) {
			return super.containsKey(normalizeKey(key));
		}

		public String getValue(Object key) {
			return (String) super.get(normalizeKey(key));
		}

		public String removeValue(Object key) {
			return (String) super.remove(normalizeKey(key));
		}

		public String putValue(String key, String value) {
			return (String) super.put(normalizeKey(key), value);
		}

		@Override
		public void putAll(Map map) {
			if (map != null && !map.isEmpty()) {
				for (Object o : map.entrySet()) {
					Map.Entry entry = (Map.Entry) o;
					putValue((String) entry.getKey(), (String) entry.getValue());
				}
			}
		}
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		} else if (object instanceof MediaType) {
			MediaType other = (MediaType) object;
			// Parameters are ignored, so "text/plain; charset=utf-8" equals "text/plain". hashCode
			// uses the same two fields to stay consistent.
			return ((this.type == null) ? other.type == null : this.type.equals(other.type))	// type and subtype cannot be null in the first place
					&& ((this.subtype == null) ? other.subtype == null : this.subtype.equals(other.subtype));
		}

		return false;
	}

	@Override
	public int hashCode() {
		if (cachedHashCode == 0) {
			cachedHashCode = Arrays.hashCode(new String[] { this.type, this.subtype });
		}
		return cachedHashCode;
	}

	@Override
	public String toString() {
		String result = cachedString;
		if (result == null) {
			StringBuilder sb = new StringBuilder().append(this.type).append("/").append(this.subtype);
			if (this.parameters != null && !this.parameters.isEmpty()) {
				for (Map.Entry<String, String> e : this.parameters.entrySet()) {
					sb.append("; ").append(e.getKey()).append("=").append(e.getValue());
				}
			}
			result = cachedString = sb.toString();
		}
		return result;
	}
	
	/**
	 * Indicates whether this media type includes the given media type.
	 * 
	 * @param other may be <code>null</code>
	 * @return if this media type includes the given media type, return <code>true</code>. Otherwise, return <code>false</code>.
	 */
	public boolean is(MediaType other) {
		if (other == null) {
			return false;
		} else if (this == other) {
			return true;
		} else {
			// A wildcard on either side matches, so both TEXT_ANY.is(HTML) and HTML.is(TEXT_ANY)
			// are true.
			return (type.equals(other.type) || type.equals(WILDCARD) || other.type.equals(WILDCARD))
					&& (subtype.equals(other.subtype) || subtype.equals(WILDCARD) || other.subtype.equals(WILDCARD));
		}
	}

	/**
	 * Construct a new MediaType object by replacing the charset parameter with the given one.
	 * 
	 * @param charset if null, the resulted media type will not contain charset parameter
	 * @return a new MediaType object with the given charset
	 */
	public MediaType with(Charset charset) {
		// from() keeps only the parameters passed to it, so every other parameter is dropped. For
		// example "text/html; level=1" with UTF-8 becomes "text/html; charset=utf-8", and a null
		// charset leaves no parameters at all.
		return MediaType.from(this, charsetParameter(charset));
	}
	
	private static Map<String, String> charsetParameter(Charset charset) {
		if (charset == null) {
			return null;
		}
		
		String charsetName = charset.name();
		if (charsetName == null || charsetName.length() == 0) {
			return null;
		}
		// For example "UTF-8" is stored as "utf-8".
		charsetName = charsetName.toLowerCase();
		
		if (!PARAMETER_VALUE_PATTERN.matcher(charsetName).find()) { // If charsetName is neither 'token' nor 'quoted-string' 
			return null;
		}
		
		Map<String, String> parameters = new HashMap<String, String>(1);
		parameters.put("charset", charsetName);
		return parameters;
	}
}
