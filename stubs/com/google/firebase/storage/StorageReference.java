// Stand-in for Firebase Storage's client: a path in the bucket folder (stub.storage.dir); getFile copies that object into a local file.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    static final String DIR_PROPERTY = "stub.storage.dir";

    /** Segments joined by single slashes, with no slash at either end ("" is the bucket's root). */
    private final String path;

    StorageReference(String path) {
        StringBuilder normalised = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (normalised.length() > 0) {
                normalised.append('/');
            }
            normalised.append(segment);
        }
        this.path = normalised.toString();
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    /**
     * Copies the object into destinationFile at once and completes the task there; the result is
     * the number of bytes written. No property, or no object at this path, fails the task.
     */
    public Task<Long> getFile(File destinationFile) {
        // Completes at once with a byte count, while Firebase returns a FileDownloadTask that
        // finishes later with a TaskSnapshot; a missing object fails with FileNotFoundException
        // rather than StorageException.
        TaskCompletionSource<Long> completion = new TaskCompletionSource<>();
        try {
            String root = System.getProperty(DIR_PROPERTY);
            if (root == null) {
                throw new IllegalStateException("Storage stand-in: system property " + DIR_PROPERTY + " is not set");
            }
            File object = new File(root, path);
            if (!object.isFile()) {
                throw new FileNotFoundException("Storage stand-in: no object " + path + " in " + root);
            }
            completion.setResult(copy(object, destinationFile));
        } catch (Exception e) {
            completion.setException(e);
        }
        return completion.getTask();
    }

    private static long copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                }
                return total;
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
