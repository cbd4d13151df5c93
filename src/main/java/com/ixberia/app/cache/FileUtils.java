/*
 * Closes several streams in one call and skips null ones.
 */
package com.ixberia.app.cache;

import java.io.Closeable;
import java.io.IOException;

public class FileUtils {

    /**
     * Closes each non-null stream, ignoring failures.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // Printing instead of rethrowing lets the loop still close every later
                    // argument.
                    e.printStackTrace();
                }
            }
        }
    }
}
