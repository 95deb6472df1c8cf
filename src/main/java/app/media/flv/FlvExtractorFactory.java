/*
 * Supplies media3 extractors through the ExtractorsFactory interface by forwarding each overload
 * to a helper. The Uri-and-map overload passes itself along to w_2.a, and the no-argument overload
 * returns b_2.b().
 */
package app.media.flv;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.b_2;
import androidx.media3.extractor.w_2;

import java.util.Map;

public final class FlvExtractorFactory implements ExtractorsFactory {
    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return w_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return b_2.b();
    }
}
