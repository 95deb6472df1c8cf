/*
 * Singleton file type for photos with type id 1; it parcels as one int marker, and unparceling
 * returns this same object.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import android.os.Parcel
import android.os.Parcelable

object PhotoType: FileType() {

    private const val TYPE_ID = 1

    override val typeId: Int = TYPE_ID

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<PhotoType>{
        // Consumes the marker int so later reads stay aligned, then returns the singleton.
        override fun createFromParcel(parcel: Parcel) = PhotoType.also { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<PhotoType>(size)

    }
}
