/*
 * Represents one hidden video as a HiddenFileItem that also carries a duration. It derives a
 * backup state from its backup id, builds the hidden name and paths under the video directory, and
 * converts itself into a HiddenFile record. Parceling writes and reads the fields in one shared
 * order. The companion's hiddenPathFor builds a hidden path from a bare file id without a model
 * instance.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import android.os.Parcel
import android.os.Parcelable
import app.logging.StoragePaths
import jsg.garvania.hidefile.App
import app.entity.HiddenFile

class VideoModel(
    override var id: String,
    override val title: String,
    override var path: String,
    override val album: String,
    override var date: String,
    override var idHiddenFolder: Int?,
    val duration: Long,
    override var isSelected: Boolean,
    override val fileType: FileType = VideoType,
    private var backupID: String?
) : HiddenFileItem(id, title, idHiddenFolder, path, album, date, isSelected, fileType, backupID), Parcelable {

    override val note: String?
        get() = backupID

    /**
     * Set once at construction: null or "" gives Empty and any other value gives Ready, so this
     * model never reaches Failed.
     */
    override var location: BackupItemState =
        when {
            backupID.isNullOrEmpty() -> BackupItemState.Empty
            else -> BackupItemState.Ready
        }

    override val encryptedPath: String
        get() = "${StoragePaths.INSTANCE.videoDir}/$hiddenName"

    /**
     * Uses the title rather than the file name from path: title "clip.mp4" gives
     * "<videoDir>/clip.mp4".
     */
    override val originalPath: String
        get() = "${StoragePaths.INSTANCE.videoDir}/$title"

    /**
     * For id "42" it is "!" + hiddenNamePrefix(App.instance()) + "42.hidevd", the same naming that
     * hiddenPathFor applies to a bare id.
     */
    val hiddenName: String
        get() = "!${HiddenFileItem.hiddenNamePrefix(App.instance())}$id.hidevd"

    /**
     * type comes from fileType.typeId and duration is carried over; size stays null.
     */
    override fun toRecord(): HiddenFile  =
        HiddenFile(
            id = id,
            title = title,
            originPath = path,
            hiddenPath = encryptedPath,
            type = fileType.typeId,
            size = null,
            date = date,
            folderId = idHiddenFolder,
            duration = duration,
            backupId = backupID,
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(path)
        out.writeString(album)
        out.writeString(date)
        // Nullable folder id: presence flag, then the value
        val folderId = idHiddenFolder
        if (folderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(folderId)
        }
        // duration sits between the folder id and the selection flag, and createFromParcel reads
        // it at that same position.
        out.writeLong(duration)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeParcelable(fileType, flags)
        out.writeString(backupID)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoModel> {
            // Mirrors writeToParcel's order exactly. The folder id is read only when its flag is
            // non-zero, and each !! throws on a null required string.
            override fun createFromParcel(parcel: Parcel): VideoModel {
                return VideoModel(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    path = parcel.readString()!!,
                    album = parcel.readString()!!,
                    date = parcel.readString()!!,
                    idHiddenFolder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    duration = parcel.readLong(),
                    isSelected = parcel.readInt() != 0,
                    fileType = parcel.readParcelable(VideoModel::class.java.classLoader)!!,
                    backupID = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VideoModel?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Uses the video directory's absolute path with "!" + prefix + fileID + ".hidevd"; for
         * fileID "42" the name ends in "42.hidevd".
         */
        fun hiddenPathFor(fileID: String): String =
            "${StoragePaths.INSTANCE.videoDir.absolutePath}/!${HiddenFileItem.hiddenNamePrefix(App.instance())}$fileID.hidevd"

        /** Where a browser download of the vault file [fileID] is written: its hidden path. */
        fun getDownloadFilePath(fileID: String): String = hiddenPathFor(fileID)
    }

}
