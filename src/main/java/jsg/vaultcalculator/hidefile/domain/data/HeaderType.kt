/*
 * A single list-item type with id 5, which FileType exposes as viewType. The Parcel gets one
 * placeholder Int that the creator reads back and discards before it returns the same object, so
 * the write and the read must stay paired.
 */
package jsg.vaultcalculator.hidefile.domain.data

import android.os.Parcel
import android.os.Parcelable

object HeaderType : FileType() {

    override val typeId: Int = 5


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    class HeaderTypeCreator : Parcelable.Creator<HeaderType> {
        override fun createFromParcel(parcel: Parcel): HeaderType {
            parcel.readInt()
            return HeaderType
        }

        override fun newArray(size: Int): Array<HeaderType?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HeaderType> = HeaderTypeCreator()

}
