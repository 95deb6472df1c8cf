package jsg.vaultcalculator.hidefile.domain.data

import android.os.Parcelable

/**
 * Each subtype supplies a fixed typeId, for example NoteType 4 and HeaderType 5.
 */
abstract class FileType : Parcelable {
    abstract val typeId: Int

    /** The list row type of this kind of file: its type id. */
    val viewType: Int get() = typeId
}
