package com.valvotia.internal.common.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP header fields: names compared without regard to case, each with its list of values.
 */
public class HttpHeaders extends TreeMap<String, List<String>> {

    public HttpHeaders() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Copies the fields; the entry with a null name (a response's status line) is left out.
     */
    public HttpHeaders(Map<String, List<String>> fields) {
        this();
        if (fields != null) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                if (e.getKey() != null) {
                    put(e.getKey(), new ArrayList<String>(e.getValue()));
                }
            }
        }
    }

    public List<String> get(String name) {
        return super.get(name);
    }

    /**
     * @return the first value of the field, or null when there is none
     */
    public String getFirst(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Replaces the field's values with this one; a null value removes the field.
     */
    public void set(String name, String value) {
        if (value == null) {
            remove(name);
        } else {
            List<String> values = new ArrayList<String>();
            values.add(value);
            put(name, values);
        }
    }

    public void add(String name, String value) {
        List<String> values = get(name);
        if (values == null) {
            values = new ArrayList<String>();
            put(name, values);
        }
        values.add(value);
    }

    public List<String> remove(String name) {
        return super.remove(name);
    }

    public String contentType() {
        return getFirst("Content-Type");
    }

    /**
     * @return the Content-Length field, or -1 when it is missing or not a number
     */
    public int contentLength() {
        String value = getFirst("Content-Length");
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
