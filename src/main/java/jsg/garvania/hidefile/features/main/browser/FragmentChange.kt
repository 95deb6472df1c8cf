package jsg.garvania.hidefile.features.main.browser

/** Changes the browser activity applies to its fragments. */
sealed class FragmentChange {
    /** Hide the pages with these fragment tags. */
    data class Close(val tags: List<String>) : FragmentChange()
    object VolumeKey : FragmentChange()
}
