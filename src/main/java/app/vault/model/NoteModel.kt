/*
 * Wraps a note as a HiddenFileItem whose title slot holds the note's text, and turns it back into
 * a HiddenFile record. The id, date and isHidden values are overridden as mutable fields, so they
 * can change after construction.
 */
package app.vault.model

import app.entity.HiddenFile
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.vaultcalculator.hidefile.domain.data.NoteType

class NoteModel(id: String, var content: String, date:String, isHidden:Boolean, override val fileType: FileType = NoteType) : HiddenFileItem(id, content, null, "", "", date, isHidden, fileType, null) {
    override var id: String = id
        set(value) { field = value }
    override var date: String = date
        set(value) { field = value }
    override var isHidden: Boolean = isHidden
        set(value) { field = value }

    override fun toRecord(): HiddenFile {
        // The record's folderId takes the item's size, and hiddenPath takes encryptedPath.
        // originPath is empty.
        return HiddenFile(this.id, title = this.content, date = date, folderId = this.size, originPath = "", hiddenPath = this.encryptedPath, type = fileType.typeId, size = null, duration = null, backupId = null)
    }
}
