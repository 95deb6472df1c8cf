package mapper

import app.entity.HiddenFile
import app.entity.Section
import app.vault.model.NoteModel
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType
import jsg.vaultcalculator.hidefile.domain.data.FolderModel

/** Turns the vault's database rows into the models the screens show, and folders back. */
object DownloadMapper {

    fun toPhotoItem(file: HiddenFile) = PhotoModel(
        file.id, file.title ?: "", file.originPath, "", file.date ?: "", file.folderId, false, PhotoType, file.backupId
    )

    fun toVideoItem(file: HiddenFile) = VideoModel(
        file.id, file.title ?: "", file.originPath, "", file.date ?: "", file.folderId, file.duration ?: 0L, false,
        VideoType, file.backupId
    )

    fun toFolderModel(section: Section) =
        FolderModel(section.position, section.title, section.count, section.flags, false)

    fun toSection(folder: FolderModel) = Section(folder.id, folder.name, folder.size, folder.type)

    fun toNoteItem(file: HiddenFile) = NoteModel(file.id, file.title ?: "", file.date ?: "", false)

    fun toOtherItem(file: HiddenFile) =
        HiddenDocument(file.id, file.title ?: "", file.originPath, "", file.size ?: 0L, file.date ?: "", false)
}
