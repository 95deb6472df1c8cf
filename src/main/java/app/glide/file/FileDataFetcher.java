/*
 * Wraps a File as a resource by passing it to ObjectResource's constructor.
 */
package app.glide.file;

import resource.ObjectResource;

import java.io.File;

public class FileDataFetcher extends ObjectResource {
    public FileDataFetcher(File file) {
        super(file);
    }
}
