/*
 * The states EmailVerifyViewModel emits while sending the verification mail.
 */
package jsg.garvania.hidefile.features.emailverify

sealed class LoadingState {
    data class ShowLoading(val isShow: Boolean) : LoadingState()
    object Error : LoadingState()
    object Success : LoadingState()
    object Idle : LoadingState()
}
