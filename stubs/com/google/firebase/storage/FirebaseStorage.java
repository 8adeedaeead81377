// Stand-in for Firebase Storage's client: objects are files under the folder named by the system property stub.storage.dir.
package com.google.firebase.storage;

/**
 * There is a single bucket: the folder of stub.storage.dir. The bucket name in a gs:// URL is
 * ignored; the path after it, if any, is where the returned reference points.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        // Checks neither scheme nor bucket; Firebase throws IllegalArgumentException for a bucket
        // other than the app's.
        String rest = fullUrl.startsWith("gs://") ? fullUrl.substring("gs://".length()) : fullUrl;
        int slash = rest.indexOf('/');
        return new StorageReference(slash < 0 ? "" : rest.substring(slash));
    }
}
