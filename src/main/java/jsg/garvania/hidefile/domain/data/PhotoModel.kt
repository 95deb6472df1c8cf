/*
 * Represents one hidden photo as a HiddenFileItem. It maps its backup id to a BackupItemState,
 * builds its hidden file name and the paths under the photo directory, and converts itself into a
 * HiddenFile record for storage. It also passes through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, including the presence flag
 * before the optional folder id.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import android.os.Parcel
import android.os.Parcelable
import app.logging.StoragePaths
import jsg.garvania.hidefile.App
import app.entity.HiddenFile

class PhotoModel(
    override var id: String,
    override val title: String,
    override var path: String,
    override val album: String,
    override var date: String,
    override var idHiddenFolder: Int?,
    override var isSelected: Boolean,
    override val fileType: FileType = PhotoType,
    private var backupID: String?
): HiddenFileItem(id, title, idHiddenFolder, path, album, date, isSelected, fileType, backupID), android.os.Parcelable {

    /**
     * Set once at construction from backupID: null or "" gives Empty, the literal "Error" gives
     * Failed, and any other value gives Ready; it is not recomputed afterwards.
     */
    override var location: BackupItemState =
        when {
            backupID.isNullOrEmpty() -> BackupItemState.Empty
            backupID == "Error" -> BackupItemState.Failed
            else -> BackupItemState.Ready
        }


    /**
     * Rebuilt on each read: for id "42" it is "!" + hiddenNamePrefix(App.instance()) +
     * "42.hidept".
     */
    val hiddenName: String
        get() = "!${HiddenFileItem.hiddenNamePrefix(App.instance())}$id.hidept"

    override val note: String?
        get() = backupID

    /**
     * Joins the photo directory with hiddenName, so the hidden copy sits in the same directory
     * that originalPath uses.
     */
    override val encryptedPath: String
        get() = "${StoragePaths.INSTANCE.photoDir}/$hiddenName"

    /**
     * Keeps only the file name: "/a/b/img.jpg" becomes "<photoDir>/img.jpg"; a path without
     * "/" is used whole.
     */
    override val originalPath: String
        get() = "${StoragePaths.INSTANCE.photoDir}/${path.substringAfterLast("/")}"

    /**
     * Maps to the stored record: originPath takes the raw path and hiddenPath the computed
     * encryptedPath. type uses PhotoType's id directly, size and duration are null, and backupId
     * comes from note, which returns backupID.
     */
    override fun toRecord(): HiddenFile  =
        HiddenFile(
            id = id,
            title = title,
            originPath = path,
            hiddenPath = encryptedPath,
            type = PhotoType.typeId,
            size = null,
            date = date,
            folderId = idHiddenFolder,
            duration = null,
            backupId = note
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
        out.writeInt(if (isSelected) 1 else 0)
        // Writes the FileType object as a nested Parcelable; createFromParcel needs this class's
        // class loader to read it back.
        out.writeParcelable(fileType, flags)
        out.writeString(backupID)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoModel> {
            // Reads in exactly writeToParcel's order, and each !! throws if a required string was
            // written as null. For the folder id, a flag of 0 gives null; a flag of 1 followed by
            // 7 gives 7.
            override fun createFromParcel(parcel: Parcel): PhotoModel {
                return PhotoModel(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    path = parcel.readString()!!,
                    album = parcel.readString()!!,
                    date = parcel.readString()!!,
                    idHiddenFolder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isSelected = parcel.readInt() != 0,
                    fileType = parcel.readParcelable(PhotoModel::class.java.classLoader)!!,
                    backupID = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PhotoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
