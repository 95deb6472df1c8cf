/*
 * Singleton file type with type id 3 that parcels as one int marker and, on unparceling, returns
 * this same object.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import android.os.Parcel
import android.os.Parcelable

object OtherType : FileType(){
    /**
     * TYPE_ID is a const and is inlined at compile time, so declaring it below still makes typeId
     * 3.
     */
    override val typeId: Int = TYPE_ID

    private const val TYPE_ID = 3

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<OtherType> {
        // Reads the marker int only to keep the parcel position aligned; its value is ignored.
        override fun createFromParcel(parcel: Parcel) = OtherType.also { parcel.readInt() }
        override fun newArray(size: Int): Array<OtherType?> = arrayOfNulls(size)
    }

}
