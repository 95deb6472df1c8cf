package adconfig

/** How a native ad of a place is drawn: its template and the colours of the remote config. */
data class NativeAdPlace(val title: String?, val colorHex: String?, val templateSize: NativeTemplateSize)
