package adconfig

/** The native template of a place ("native_template_size" in the remote config). */
enum class NativeTemplateSize {
    Medium, MediumCtaTop, MediumCtaRight, MediumCtaRightTop, Small, SmallCtaTop, SmallCtaRight, SmallForPopup, SmallLong;

    companion object {
        fun fromValue(value: String?): NativeTemplateSize =
            entries.firstOrNull { it.name.replace("_", "").equals(value?.replace("_", ""), ignoreCase = true) } ?: Medium
    }
}
