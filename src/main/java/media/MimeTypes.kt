package media

// The document types the other-files list offers from the device's media store.
object MimeTypes {
    fun getMimeTypes(): Array<String> = arrayOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.template",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.openxmlformats-officedocument.presentationml.slideshow",
        "application/pdf",
        "text/plain",
        "text/html",
        "text/xml",
        "text/csv",
        "text/css",
        "application/rtf"
    )
}
