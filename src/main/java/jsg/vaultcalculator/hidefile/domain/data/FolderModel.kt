/*
 * A folder row holding its id, name, item count, type and selection flag, which can be written to
 * and read from a Parcel by hand. writeToParcel and createFromParcel must keep the same field
 * order, because the Parcel holds values by position only.
 */
package jsg.vaultcalculator.hidefile.domain.data

import android.os.Parcel
import android.os.Parcelable

data class FolderModel(
    val id: Int,
    var name: String,
    var size: Int,
    val type: Int,
    var isSelected: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(size)
        out.writeInt(type)
        // The Boolean goes in as an Int, and the reader treats any nonzero value as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    class FolderModelCreator : Parcelable.Creator<FolderModel> {
        /**
         * The name is read with !!, so a null string in the Parcel throws instead of building a
         * model.
         */
        override fun createFromParcel(parcel: Parcel): FolderModel {
            return FolderModel(
                parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FolderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderModel> = FolderModelCreator()
    }
}
