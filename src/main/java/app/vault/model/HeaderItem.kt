/*
 * Presents a header row as a HiddenFileItem: the title fills every text slot, and the file type
 * defaults to HeaderType.
 */
package app.vault.model

import app.entity.HiddenFile
import jsg.vaultcalculator.hidefile.domain.data.FileType
import jsg.vaultcalculator.hidefile.domain.data.HeaderType
import jsg.garvania.hidefile.domain.data.HiddenFileItem

class HeaderItem(override var title: String, override var isHidden: Boolean = false, override
val fileType: FileType = HeaderType): HiddenFileItem(
        title, title, null, title, title, title, isHidden, fileType, null) {
    override fun toRecord(): HiddenFile {
        // The record repeats the title as id and both paths, takes HeaderType's typeId and leaves
        // every other field null.
        return HiddenFile(id = this.title, title = this.title, originPath = this.title, hiddenPath = this.title, type = HeaderType.typeId, size = null, date = null, folderId = null, duration = null, backupId = null)
    }
}
