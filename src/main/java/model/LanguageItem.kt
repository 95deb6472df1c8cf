package model

/** A language the app can be shown in; [code] is the locale tag applied when it is chosen. */
sealed class LanguageItem(val code: String, val name: String, val layout: ViewTypes.Layout = ViewTypes.Layout.LTR) {
    var isSelected = false

    class ViewTypes {
        enum class Layout(val id: Int) { LTR(0), RTL(1) }
    }

    object Option01 : LanguageItem("en", "English")
    object Option02 : LanguageItem("es", "Spanish")
    object Option03 : LanguageItem("fr", "French")
    object Option04 : LanguageItem("de", "German")
    object Option05 : LanguageItem("it", "Italian")
    object Option06 : LanguageItem("pt", "Portuguese")
    object Option07 : LanguageItem("ru", "Russian")
    object Option08 : LanguageItem("ar", "Arabic", ViewTypes.Layout.RTL)
    object Option09 : LanguageItem("hi", "Hindi")
    object Option10 : LanguageItem("ja", "Japanese")
    object Option11 : LanguageItem("ko", "Korean")
    object Option12 : LanguageItem("vi", "Vietnamese")
    object Option13 : LanguageItem("zh-CN", "Chinese (Simplified)")
    object Option14 : LanguageItem("zh-TW", "Chinese (Traditional)")
    object Option15 : LanguageItem("th", "Thai")
    object Option16 : LanguageItem("in", "Indonesian")
    object Option17 : LanguageItem("ms", "Malay")
    object Option18 : LanguageItem("tr", "Turkish")
    object Option19 : LanguageItem("pl", "Polish")
    object Option20 : LanguageItem("nl", "Dutch")
    object Option21 : LanguageItem("fa", "Persian", ViewTypes.Layout.RTL)
    object Option22 : LanguageItem("ur", "Urdu", ViewTypes.Layout.RTL)
    object Option23 : LanguageItem("bn", "Bengali")
}
