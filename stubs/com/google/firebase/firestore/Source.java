// Stand-in for Cloud Firestore's client: where Query.get reads from (the folder of stub.firestore.dir, or the local cache).
package com.google.firebase.firestore;

/**
 * Has no DEFAULT, unlike Firestore's Source.
 */
public enum Source {
    SERVER,
    CACHE
}
