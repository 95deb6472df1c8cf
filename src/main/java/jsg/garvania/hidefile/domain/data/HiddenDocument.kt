/*
 * Models a hidden document: it keeps the title, device path and byte size, and derives where its
 * hidden copy lives under the otherFile folder from StoragePaths. toRecord turns the item into a
 * HiddenFile entity. resolveFileType lower-cases the title's extension, so "a.PDF" gives
 * PdfFormat, a title with no dot is matched whole, and unknown extensions give DefaultFormat.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import docformat.CssFormat
import docformat.CsvFormat
import docformat.DefaultFormat
import docformat.DocFormat
import docformat.DocumentFormat
import docformat.DocxFormat
import docformat.DotFormat
import docformat.DotxFormat
import docformat.HtmFormat
import docformat.HtmlFormat
import docformat.PdfFormat
import docformat.PpsFormat
import docformat.PptFormat
import docformat.PptxFormat
import docformat.TxtFormat
import docformat.XlsFormat
import docformat.XlsxFormat
import docformat.XmlFormat
import app.entity.HiddenFile
import java.util.Locale
import jsg.garvania.hidefile.App
import app.logging.StoragePaths

/**
 * Passes null size and note to the base, so idHiddenFolder starts null.
 */
class HiddenDocument(
    id: String, title: String, path: String, album: String,
    private val sizeBytes: Long, date: String, hidden: Boolean,
    private val type: FileType = OtherType,
) : HiddenFileItem(id, title, null, path, album, date, hidden, type, null) {

    /**
     * These overrides keep their own fields; isHidden here is separate from the base selection
     * flag.
     */
    override var id: String = id
    override val title: String = title
    override var path: String = path
    override val album: String = album
    override var date: String = date
    override var isHidden: Boolean = hidden

    /**
     * A getter, so the name's language prefix is read on each access and is not fixed at creation.
     */
    override val encryptedPath get() = StoragePaths.INSTANCE.otherFile.path + "/" + hiddenFileName()
    override val originalPath get() = StoragePaths.INSTANCE.otherFile.path + "/" + title

    /**
     * Always stores OtherType's type id; size is the folder id field, which is null until set.
     */
    override fun toRecord() = HiddenFile(
        id, title, path, encryptedPath, OtherType.typeId, sizeBytes, date, size, null, null,
    )

    // Document format from the extension after the last dot of the title.
    fun resolveFileType(): DocumentFormat = when (title.substring(title.lastIndexOf(".") + 1).lowercase(Locale.getDefault())) {
        "doc" -> DocFormat; "docx" -> DocxFormat; "dot" -> DotFormat
        "dotx" -> DotxFormat; "htm" -> HtmFormat
        "html" -> HtmlFormat; "pdf" -> PdfFormat; "pps" -> PpsFormat
        "ppt" -> PptFormat; "pptx" -> PptxFormat; "txt" -> TxtFormat
        "xls" -> XlsFormat; "xlsx" -> XlsxFormat; "xml" -> XmlFormat
        "csv" -> CsvFormat; "css" -> CssFormat; "mp3" -> DefaultFormat
        else -> DefaultFormat
    }

    /**
     * Yields "!" + language prefix + id + ".hideof"; each prefix ends in "-", so the id follows a
     * hyphen.
     */
    fun hiddenFileName() = "!${HiddenFileItem.localizedPrefix(App.languageCode())}$id.hideof"

    fun getSizeBytes() = sizeBytes

    companion object Factory
}
