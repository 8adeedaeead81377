// Stand-in for Cloud Firestore's client: a collection, the query that returns all of its documents.
package com.google.firebase.firestore;

import java.util.Collections;

/**
 * Offers no document() or add(), unlike Firestore's class.
 */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, Collections.<Query.Filter>emptyList(), Collections.<Query.Order>emptyList());
    }
}
