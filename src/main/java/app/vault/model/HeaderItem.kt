package app.vault.model

import app.entity.HiddenFile
import jsg.garvania.hidefile.domain.data.FileType
import jsg.garvania.hidefile.domain.data.HeaderType
import jsg.garvania.hidefile.domain.data.HiddenFileItem

class HeaderItem(override var title: String, override var isHidden: Boolean = false, override
val fileType: FileType = HeaderType): HiddenFileItem(
        title, title, null, title, title, title, isHidden, fileType) {
    override fun toRecord(): HiddenFile {
        return HiddenFile(id = this.title, title = this.title, path = this.title, encryptedPath = this.title, typeFile = HeaderType.typeId,iv = null,size = null, date = null, pageNumber = null, keyIV = null)
    }
}
