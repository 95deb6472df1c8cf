package com.example.ads.admob

import remoteconfig.RemoteConfigRepository

/** A retry rule of the remote config: whether to retry, how often, and the waits in seconds. */
class RetryPolicy(val isEnabled: Boolean, val maxRetries: Int, private val delays: List<Long>) {
    val retryEnabled: Boolean get() = isEnabled
    val retryDelays: List<Long> get() = delays

    fun delays(): List<Long> = delays
}

/** The interstitial rule: the interval in seconds between two interstitials. */
class InterstitialPolicy(val frequency: Long)

fun RemoteConfigRepository.bannerRetryPolicy(): RetryPolicy =
    adConfig().banner.let { RetryPolicy(it?.enabled ?: false, it?.limit ?: 0, it?.items.orEmpty()) }

fun RemoteConfigRepository.interstitialRetryPolicy(): RetryPolicy =
    adConfig().interstitial.let { RetryPolicy(it?.enabled ?: false, it?.limit ?: 0, it?.items.orEmpty()) }

fun RemoteConfigRepository.nativeRetryPolicy(): RetryPolicy =
    adConfig().native.let { RetryPolicy(it?.enabled ?: false, it?.limit ?: 0, it?.items.orEmpty()) }

val RemoteConfigRepository.interstitialConfig: InterstitialPolicy
    get() = InterstitialPolicy(adConfig().interstitial?.intervalSeconds ?: 0L)

val RemoteConfigRepository.rewardedConfig: RetryPolicy
    get() = adConfig().rewarded.let { RetryPolicy(it?.enabled ?: false, it?.limit ?: 0, it?.items.orEmpty()) }

val RemoteConfigRepository.rewardedInterstitialConfig: RetryPolicy
    get() = adConfig().rewardedInterstitial.let { RetryPolicy(it?.enabled ?: false, it?.limit ?: 0, it?.items.orEmpty()) }
