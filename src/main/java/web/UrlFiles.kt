package web

/** The extension of the file an address names, without query or fragment: "mp4" for "a/v.mp4?t=1". */
fun getFileExtension(url: String): String =
    url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
