// Stand-in for Cloud Firestore's client: one document of a query result, its id and its fields.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** A fresh copy of the fields on each call; nested lists and maps are shared. */
    public Map<String, Object> getData() {
        return new LinkedHashMap<>(data);
    }

    /** The field's value, or null when the document has no such field. */
    public Object get(String field) {
        // Takes the name as a single key, with no dotted-path lookup into nested maps as Firestore
        // does.
        return data.get(field);
    }

    boolean has(String field) {
        return data.containsKey(field);
    }
}
