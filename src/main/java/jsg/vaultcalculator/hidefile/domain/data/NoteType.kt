/*
 * A single list-item type with id 4, which FileType exposes as viewType. The Parcel carries one
 * placeholder Int that the creator reads and ignores before it returns this same object, so
 * reading and writing must stay in step.
 */
package jsg.vaultcalculator.hidefile.domain.data

import android.os.Parcel
import android.os.Parcelable

object NoteType : FileType() {
    override val typeId: Int = 4

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    class NoteTypeCreator : Parcelable.Creator<NoteType> {
        override fun createFromParcel(parcel: Parcel): NoteType {
            parcel.readInt()
            return NoteType
        }

        override fun newArray(size: Int): Array<NoteType?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR : Parcelable.Creator<NoteType> = NoteTypeCreator()

}
