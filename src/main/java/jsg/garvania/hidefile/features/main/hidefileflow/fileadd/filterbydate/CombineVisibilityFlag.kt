/*
 * Yields true only when isEnabled is true and isShowedAds is false.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate

internal class CombineVisibilityFlag : suspend (Boolean, Boolean) -> Boolean {

    override suspend fun invoke(isEnabled: Boolean, isShowedAds: Boolean): Boolean = isEnabled && !isShowedAds
}
