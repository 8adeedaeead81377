// Stand-in for Cloud Firestore's client: a document store on files (system property stub.firestore.dir) with a local cache under the app's files dir.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "server" is the folder named by the system property stub.firestore.dir: one subfolder per
 * collection, one file &lt;id&gt;.json per document holding one JSON object. Documents that a server
 * read returns are written to filesDir/firestore-cache/&lt;collection&gt;/&lt;id&gt;.json, which is
 * what Source.CACHE reads.
 */
public class FirebaseFirestore {
    static final String DIR_PROPERTY = "stub.firestore.dir";

    /**
     * Only the default app's instance is kept; there is no getInstance(FirebaseApp) as in
     * Firestore.
     */
    private static FirebaseApp instanceApp;
    private static FirebaseFirestore instance;

    private final Context context;

    private FirebaseFirestore(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, whose application context gives the files dir. */
    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Firestore stand-in: the default FirebaseApp is not initialised;"
                    + " call FirebaseApp.initializeApp(context) before FirebaseFirestore.getInstance()", e);
        }
        if (instance == null || instanceApp != app) {
            instance = new FirebaseFirestore(app.getApplicationContext());
            instanceApp = app;
        }
        return instance;
    }

    /**
     * Does no path check, unlike Firestore, which throws IllegalArgumentException for a path with
     * an even number of segments; here a slash only names a nested folder.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Reads local files where Firestore's client goes over the network; no property throws
     * IllegalStateException and no root folder FileNotFoundException, both of which Query.get
     * turns into a failed task.
     */
    List<QueryDocumentSnapshot> readServer(String collection) throws IOException, JSONException {
        String root = System.getProperty(DIR_PROPERTY);
        if (root == null) {
            throw new IllegalStateException("Firestore stand-in: system property " + DIR_PROPERTY + " is not set");
        }
        if (!new File(root).isDirectory()) {
            throw new FileNotFoundException("Firestore stand-in: no folder " + root + " (" + DIR_PROPERTY + ")");
        }
        // A collection that has no folder has no documents, as on the server.
        return readFolder(new File(root, collection));
    }

    List<QueryDocumentSnapshot> readCache(String collection) throws IOException, JSONException {
        return readFolder(cacheFolder(collection));
    }

    void writeCache(String collection, List<QueryDocumentSnapshot> documents) throws IOException, JSONException {
        File folder = cacheFolder(collection);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Firestore stand-in: cannot create " + folder);
        }
        for (QueryDocumentSnapshot document : documents) {
            byte[] bytes = toJsonObject(document.getData()).toString().getBytes("UTF-8");
            OutputStream out = new FileOutputStream(new File(folder, document.getId() + ".json"));
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
    }

    private File cacheFolder(String collection) {
        return new File(new File(context.getFilesDir(), "firestore-cache"), collection);
    }

    private static List<QueryDocumentSnapshot> readFolder(File folder) throws IOException, JSONException {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) {
            return documents;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (!file.isFile() || !name.endsWith(".json")) {
                continue;
            }
            String id = name.substring(0, name.length() - ".json".length());
            JSONObject json = new JSONObject(readText(file));
            documents.add(new QueryDocumentSnapshot(id, toMap(json)));
        }
        return documents;
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** JSON objects become maps and arrays lists; whole numbers come back as Long, others as Double. */
    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.get(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        } else if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        } else {
            return value;
        }
    }

    private static JSONObject toJsonObject(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
        }
        return json;
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            return toJsonObject((Map<?, ?>) value);
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        } else if (value == null) {
            return JSONObject.NULL;
        } else {
            return value;
        }
    }
}
