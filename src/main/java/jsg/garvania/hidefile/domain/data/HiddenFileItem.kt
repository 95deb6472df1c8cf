/*
 * Defines the common base for hidden items and the per-language name prefix that marks hidden
 * files. Folder id and selection are stored in the constructor's size and hidden slots, and
 * isHidden reads and writes the same flag as isSelected unless a subclass overrides it. Subclasses
 * supply storage paths by overriding encryptedPath and originalPath, and convert themselves to a
 * persisted HiddenFile through toRecord. The LocalizedPrefix companion has several entry points,
 * and each one ends in localizedPrefix.
 */
package jsg.garvania.hidefile.domain.data

import jsg.vaultcalculator.hidefile.domain.data.FileType
import android.content.Context
import app.entity.HiddenFile
import jsg.garvania.hidefile.App

abstract class HiddenFileItem(
    open var id: String,
    open val title: String,
    open var size: Int?,
    open var path: String,
    open val album: String,
    open var date: String,
    private var hidden: Boolean,
    open val fileType: FileType,
    open val note: String?
) {

    /**
     * Empty defaults; subclasses override these with getters that build real paths.
     */
    open val encryptedPath: String = ""
    open val originalPath: String = ""
    private val extra: String = ""

    /**
     * Starts as BackupItemState.Unknown until a caller assigns it.
     */
    open var location: BackupItemState = BackupItemState.Unknown

    // The constructor's size and hidden are the folder id and the selection.
    open var idHiddenFolder: Int?
        get() = size
        set(value) { size = value }

    /**
     * Backed by the private hidden constructor flag, so selection and hiding share one value in
     * this class.
     */
    open var isSelected: Boolean
        get() = hidden
        set(value) { hidden = value }

    open var isHidden: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    // The device path of the file.
    val path2: String
        get() = path

    /**
     * Goes through the virtual isHidden, so in the base it also clears isSelected, while in
     * HiddenDocument it only clears that class's own field.
     */
    fun unhide() {
        isHidden = false
    }

    /**
     * Each subclass maps itself to the persisted HiddenFile entity.
     */
    abstract fun toRecord(): HiddenFile

    companion object LocalizedPrefix {

        /**
         * The context is not read; the language comes from App.languageCode(), and namePrefix only
         * delegates here.
         */
        fun hiddenNamePrefix(context: Context): String = localizedPrefix(App.languageCode())

        fun namePrefix(context: Context): String = hiddenNamePrefix(context)

        /**
         * Takes an explicit language key instead of the current app language.
         */
        fun buildPrefix(key: String): String = localizedPrefix(key)

        // Name prefix of hidden files in the given app language; English for any other language.
        fun localizedPrefix(locale: String): String {
            // Keys match exactly and case-sensitively, so "zh-rTW" and "zh" pick different
            // prefixes, and a key such as "zh-TW" or "EN" falls to the default.
            val prefix = when (locale) {
                "zh" -> "DrameVik_\u91cd\u8981\u7684\u7cfb\u7edf\u6587\u4ef6_\u4e0d\u8981\u5220\u9664-"
                "ar" -> "DrameVik_\u0645\u0644\u0641_\u0646\u0638\u0627\u0645_\u0647\u0627\u0645_\u0644\u0627_\u062a\u062d\u0630\u0641-"
                "bn" -> "HideF_\u0997\u09c1\u09b0\u09c1\u09a4\u09cd\u09ac\u09aa\u09c2\u09b0\u09cd\u09a3_\u09b8\u09bf\u09b8\u09cd\u099f\u09c7\u09ae_\u09ab\u09be\u0987\u09b2_\u09ae\u09c1\u099b\u09ac\u09c7\u09a8_\u09a8\u09be-"
                "de" -> "DrameVik_wichtige_systemdatei_nicht_l\u00f6schen-"
                "es" -> "DrameVik_archivo_del_sistema_importante_no_eliminar-"
                "fil" -> "DrameVik_mahalagang_file_ng_sistema_huwag_burahin-"
                "fr" -> "DrameVik_fichier_syst\u00e8me_important_ne_pas_supprimer-"
                "hi" -> "DrameVik_\u092e\u0939\u0924\u094d\u0935\u092a\u0942\u0930\u094d\u0923_\u0938\u093f\u0938\u094d\u091f\u092e_\u092b\u093e\u0907\u0932_\u092e\u0924_\u0939\u091f\u093e\u090f\u0902-"
                "in" -> "DrameVik_file_sistem_penting_jangan_dihapus-"
                "it" -> "DrameVik_file_di_sistema_importante_non_cancellare-"
                "ja" -> "DrameVik_\u91cd\u8981\u306a\u30b7\u30b9\u30c6\u30e0\u30d5\u30a1\u30a4\u30eb_\u524a\u9664\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044-"
                "ko" -> "DrameVik_\uc911\uc694\ud55c_\uc2dc\uc2a4\ud15c_\ud30c\uc77c_\uc0ad\uc81c\ud558\uc9c0_\ub9c8\uc138\uc694-"
                "pl" -> "DrameVik_wa\u017cny_plik_systemowy_nie_usuwaj-"
                "pt" -> "DrameVik_arquivo_de_sistema_importante_nao_excluir-"
                "ro" -> "HideF_fi\u0219ier_sistem_important_nu_\u0219terge\u021bi-"
                "ru" -> "DrameVik_\u0432\u0430\u0436\u043d\u044b\u0439_\u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0439_\u0444\u0430\u0439\u043b_\u043d\u0435_\u0443\u0434\u0430\u043b\u044f\u0442\u044c-"
                "th" -> "DrameVik_\u0e44\u0e1f\u0e25\u0e4c_\u0e23\u0e30\u0e1a\u0e1a_\u0e2a\u0e33\u0e04\u0e31\u0e0d_\u0e2d\u0e22\u0e48\u0e32_\u0e25\u0e1a-"
                "tr" -> "DrameVik_\u00f6nemli_sistem_dosyas\u0131_silmeyin-"
                "ur" -> "HideF_\u0627\u06c1\u0645_\u0633\u0633\u0679\u0645_\u0641\u0627\u0626\u0644_\u0645\u062a_\u062d\u0630\u0641_\u06a9\u0631\u06cc\u06ba-"
                "vi" -> "HideF_t\u1ec7p_h\u1ec7_th\u1ed1ng_quan_tr\u1ecdng_\u0111\u1eebng_x\u00f3a-"
                "zh-rTW" -> "DrameVik_\u91cd\u8981\u7684\u7cfb\u7d71\u6587\u4ef6_\u4e0d\u8981\u522a\u9664-"
                "fa" -> "\u0641\u0627\u06cc\u0644_\u0633\u06cc\u0633\u062a\u0645_\u0645\u0647\u0645_\u062d\u0630\u0641_\u0646\u06a9\u0646\u06cc\u062f_HideF-"
                else -> "DrameVik_important_system_file_dont_delete-"
            }
            return prefix
        }
    }
}
