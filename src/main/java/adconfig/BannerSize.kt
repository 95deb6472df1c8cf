package adconfig

/** The banner size of a place ("banner_size" in the remote config). */
enum class BannerSize {
    Adaptive, Fixed, Medium, Small;

    companion object {
        fun fromValue(value: String?): BannerSize = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Adaptive
    }
}
