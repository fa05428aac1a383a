/*
 * Stand-in for io.realm.RealmObjectSchema of the Realm runtime: the fields a migration adds to a
 * stored class. The objects themselves keep their Java fields, so an added field reads as its
 * Java default (null for a boxed type), as a new nullable column does.
 */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> addedFields = new HashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (addedFields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        addedFields.put(fieldName, fieldType);
        return this;
    }
}
