/*
 * Acts as a Glide ResourceDecoder for File sources. It accepts every file and decodes each one
 * into a FileDataFetcher that wraps the same File, without reading its contents.
 */
package app.glide.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoaderFactory implements ResourceDecoder {
    @Override // com.bumptech.glide.load.ResourceDecoder
    public boolean handles(Object obj, Options options) {
        // The source must be a File, because the cast throws ClassCastException for any other
        // type.
        return handlesFile((File) obj, options);
    }

    @Override // com.bumptech.glide.load.ResourceDecoder
    public Resource decode(Object obj, int width, int height, Options options) {
        return buildFileLoadData((File) obj, width, height, options);
    }

    public Resource buildFileLoadData(File file, int width, int height, Options options) {
        return new FileDataFetcher(file);
    }

    public boolean handlesFile(File file, Options options) {
        // Returning true unconditionally means every File offered to this decoder is accepted.
        return true;
    }
}
