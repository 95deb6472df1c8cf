package jsg.vaultcalculator.hidefile.features.main.browser.browser

/** A page's address changed; the search bar shows the new text. */
sealed class UrlChangeEvent {
    data class Navigate(val url: String) : UrlChangeEvent()
}
