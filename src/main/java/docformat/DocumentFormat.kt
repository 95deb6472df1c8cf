package docformat

import dramevik.photovideolocker.hidephotovideo.R

// Document format of a hidden file, from its extension: the MIME type to open it with and the
// list icon.
sealed class DocumentFormat(private val mime: String) {
    val iconRes: Int get() = R.drawable.ic_document_format

    fun mimeType(): String = mime
}

object DocFormat : DocumentFormat("application/msword")
object DocxFormat : DocumentFormat("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
object DotFormat : DocumentFormat("application/msword")
object DotxFormat : DocumentFormat("application/vnd.openxmlformats-officedocument.wordprocessingml.template")
object HtmFormat : DocumentFormat("text/html")
object HtmlFormat : DocumentFormat("text/html")
object PdfFormat : DocumentFormat("application/pdf")
object PpsFormat : DocumentFormat("application/vnd.ms-powerpoint")
object PptFormat : DocumentFormat("application/vnd.ms-powerpoint")
object PptxFormat : DocumentFormat("application/vnd.openxmlformats-officedocument.presentationml.presentation")
object TxtFormat : DocumentFormat("text/plain")
object XlsFormat : DocumentFormat("application/vnd.ms-excel")
object XlsxFormat : DocumentFormat("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
object XmlFormat : DocumentFormat("text/xml")
object CsvFormat : DocumentFormat("text/csv")
object CssFormat : DocumentFormat("text/css")
object DefaultFormat : DocumentFormat("*/*")
