package com.bravetor.crypto.test.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for reading the test resources packaged with the test application.
 */
public final class Resources {

    private static final int BUFFER_SIZE = 1024;

    private Resources() {
    }

    /**
     * Reads a resource entirely, through the class loader of this class.
     *
     * @param resourcePath
     *            the path of the resource, absolute to the default package.
     * @return the content of the resource.
     * @throws IOException
     *             on error.
     */
    public static byte[] read(String resourcePath) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The path is resolved from the root of the class path. A missing resource yields null,
        // reported below with its path.
        try (InputStream stream = Resources.class.getResourceAsStream(resourcePath)) {
            if (stream == null) {
                throw new IOException("Missing test resource " + resourcePath);
            }

            byte[] buf = new byte[BUFFER_SIZE];
            int read = 0;
            // read returns -1 at the end. Only the bytes actually read are copied, and an empty
            // resource gives an empty array.
            while ((read = stream.read(buf)) != -1) {
                os.write(buf, 0, read);
            }
        }
        return os.toByteArray();
    }

}
