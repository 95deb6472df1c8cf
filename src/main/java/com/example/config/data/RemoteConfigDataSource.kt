/*
 * Reads app and ad settings from Firebase Remote Config and turns them into typed models or lists.
 * Every method reaches the shared FirebaseRemoteConfig through getRemoteConfig, so whichever
 * method runs first creates and configures the instance. fetchConfig pulls and activates fresh
 * values and reports success through a callback. The getters only read what is active at call
 * time. The object getters decode one JSON object into a model, and the list getters decode a JSON
 * array. Blank, null or malformed values become null or an empty list; no exception reaches the
 * caller.
 */
package com.example.config.data

import com.example.config.data.model.AdPlaceModel
import com.example.config.data.model.AppConfigModel
import com.example.config.data.model.AppOpenAdConfigModel
import com.example.config.data.model.BannerAdConfigModel
import com.example.config.data.model.InterstitialAdConfigModel
import com.example.config.data.model.NativeAdConfigModel
import com.example.config.data.model.PreventAdClickConfigModel
import com.example.config.data.model.RequestConsentConfigModel
import com.example.config.data.model.RewardedAdConfigModel
import com.example.config.data.model.RewardedInterstitialAdConfigModel
import com.example.config.data.model.SplashScreenConfigModel
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import dramevik.photovideolocker.hidephotovideo.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlin.reflect.KClass
import params.RemoteConfigParam

/**
 * Moshi comes from injection and is the only JSON decoder used by the getters below. The class
 * keeps no parsed values between calls, so each getter reads and decodes its key again.
 */
class RemoteConfigDataSource @Inject constructor(private val moshi: Moshi) {

    /**
     * Kotlin's lazy uses synchronized initialization by default. RemoteConfigProvider therefore
     * runs once, on the first getRemoteConfig call, even if several threads arrive together.
     */
    private val remoteConfigLazy = lazy(RemoteConfigProvider)

    /**
     * Getters called before this completes see defaults or values activated earlier. They do not
     * wait for the fetch.
     */
    fun fetchConfig(onComplete: (isSuccessful: Boolean) -> Unit) {
        val remoteConfig = getRemoteConfig()
        // fetchAndActivate downloads values and makes them active in one Task. The interval of 1
        // second set in the provider lets repeated calls go to the backend instead of reusing a
        // cached fetch.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onFetchComplete(onComplete, task)
        }
    }

    /**
     * The callback gets the Task's success flag, not the Boolean the Task returns. A fetch that
     * succeeds with nothing new to activate still reports true, and only a failed Task reports
     * false.
     */
    private fun onFetchComplete(onComplete: (isSuccessful: Boolean) -> Unit, task: Task<*>) {
        val isSuccessful = task.isSuccessful
        onComplete(isSuccessful)
    }

    // List<String>
    fun getStringList(): List<String> {
        // The JSON array stored under RemoteConfigParam.StringList is decoded into strings. For
        // example, ["a","b"] gives [a, b].
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.StringList
        // The try covers both the read and the decode, so any exception here yields an empty list.
        return try {
            val json = remoteConfig.getString(key.key)
            if (json.isNotBlank()) {
                // A parameterized type is needed because List<String>::class cannot carry its
                // element type at runtime. fromJson returns null for the JSON literal null, which
                // the elvis turns into an empty list.
                moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java)).fromJson(json) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            // Malformed JSON, such as {} where an array is expected, ends here as an empty list.
            emptyList()
        }
    }

    // Singular (AppConfigModel)
    fun getAppConfig(): AppConfigModel? {
        // Each object getter has the same shape. It reads its key, decodes with the adapter for
        // its model class, and returns null when the value is blank or cannot be decoded.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.AppConfig
        // Because type is the model class, none of the primitive branches match and the else
        // branch produces the result.
        val type: KClass<*> = AppConfigModel::class
        // The as? cast on the whole when result returns the value only if it is an AppConfigModel,
        // and null otherwise.
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                // A blank or whitespace-only value counts as unset and gives null without calling
                // Moshi.
                if (json.isNotBlank()) {
                    // For the JSON literal null this returns null. A required field that is
                    // missing or has the wrong type throws, which the catch below handles.
                    moshi.adapter(AppConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? AppConfigModel
    }

    // Singular (AppOpenAdConfigModel)
    fun getAppOpenAdConfig(): AppOpenAdConfigModel? {
        // The value under RemoteConfigParam.AppOpenAdConfig is decoded into AppOpenAdConfigModel.
        // A blank value, JSON null or a decode error all give null.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.AppOpenAdConfig
        val type: KClass<*> = AppOpenAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(AppOpenAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? AppOpenAdConfigModel
    }

    // List<AdPlaceModel>
    fun getBannerAdPlaces(): List<AdPlaceModel> {
        // A JSON array stored under RemoteConfigParam.BannerAdPlaces becomes a list of
        // AdPlaceModel. Blank text, JSON null or any parse error returns an empty list, never
        // null.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.BannerAdPlaces
        return try {
            val json = remoteConfig.getString(key.key)
            if (json.isNotBlank()) {
                // Each array element must decode as an AdPlaceModel. One bad element throws, so
                // the whole list falls back to empty, not a partial list.
                moshi.adapter<List<AdPlaceModel>>(Types.newParameterizedType(List::class.java, AdPlaceModel::class.java)).fromJson(json) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Singular (BannerAdConfigModel)
    fun getBannerAdConfig(): BannerAdConfigModel? {
        // The value under RemoteConfigParam.BannerAdConfig becomes a BannerAdConfigModel, or null
        // if the value is blank or does not decode.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.BannerAdConfig
        val type: KClass<*> = BannerAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(BannerAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? BannerAdConfigModel
    }

    // List<AdPlaceModel>
    fun getInterstitialAdPlaces(): List<AdPlaceModel> {
        // This works like getBannerAdPlaces, but reads RemoteConfigParam.InterstitialAdPlaces. The
        // two lists come from separate keys and share only the element type.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.InterstitialAdPlaces
        return try {
            val json = remoteConfig.getString(key.key)
            if (json.isNotBlank()) {
                moshi.adapter<List<AdPlaceModel>>(Types.newParameterizedType(List::class.java, AdPlaceModel::class.java)).fromJson(json) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Singular (InterstitialAdConfigModel)
    fun getInterstitialAdConfig(): InterstitialAdConfigModel? {
        // The value under RemoteConfigParam.InterstitialAdConfig becomes an
        // InterstitialAdConfigModel. A blank value or decode error gives null.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.InterstitialAdConfig
        val type: KClass<*> = InterstitialAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(InterstitialAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? InterstitialAdConfigModel
    }

    // Singular (NativeAdConfigModel)
    fun getNativeAdConfig(): NativeAdConfigModel? {
        // The value under RemoteConfigParam.NativeAdConfig is decoded with the NativeAdConfigModel
        // adapter. Callers must handle a null result.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.NativeAdConfig
        val type: KClass<*> = NativeAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(NativeAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? NativeAdConfigModel
    }

    // Singular (PreventAdClickConfigModel)
    fun getPreventAdClickConfig(): PreventAdClickConfigModel? {
        // The value under RemoteConfigParam.PreventAdClickConfig becomes a
        // PreventAdClickConfigModel, or null when the stored text is blank or not valid JSON for
        // that model.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.PreventAdClickConfig
        val type: KClass<*> = PreventAdClickConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(PreventAdClickConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? PreventAdClickConfigModel
    }

    // Singular (RequestConsentConfigModel)
    fun getRequestConsentConfig(): RequestConsentConfigModel? {
        // The value under RemoteConfigParam.RequestConsentConfig becomes a
        // RequestConsentConfigModel. Failures give null rather than throwing.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.RequestConsentConfig
        val type: KClass<*> = RequestConsentConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(RequestConsentConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? RequestConsentConfigModel
    }

    // Singular (RewardedAdConfigModel)
    fun getRewardedAdConfig(): RewardedAdConfigModel? {
        // The value under RemoteConfigParam.RewardedAdConfig is decoded with the
        // RewardedAdConfigModel adapter. A blank value or decode error gives null.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.RewardedAdConfig
        val type: KClass<*> = RewardedAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(RewardedAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? RewardedAdConfigModel
    }

    // Singular (RewardedInterstitialAdConfigModel)
    fun getRewardedInterstitialAdConfig(): RewardedInterstitialAdConfigModel? {
        // The value under RemoteConfigParam.RewardedInterstitialAdConfig becomes a
        // RewardedInterstitialAdConfigModel, or null on a blank value or decode failure.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.RewardedInterstitialAdConfig
        val type: KClass<*> = RewardedInterstitialAdConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(RewardedInterstitialAdConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? RewardedInterstitialAdConfigModel
    }

    // List<AdPlaceModel>
    fun getNativeAdPlaces(): List<AdPlaceModel> {
        // This array of AdPlaceModel is read from RemoteConfigParam.NativeAdPlaces, and it falls
        // back to an empty list in the same cases as the other place lists.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.NativeAdPlaces
        return try {
            val json = remoteConfig.getString(key.key)
            if (json.isNotBlank()) {
                moshi.adapter<List<AdPlaceModel>>(Types.newParameterizedType(List::class.java, AdPlaceModel::class.java)).fromJson(json) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Singular (SplashScreenConfigModel)
    fun getSplashScreenConfig(): SplashScreenConfigModel? {
        // The value under RemoteConfigParam.SplashScreenConfig becomes a SplashScreenConfigModel.
        // A blank value or a decode error gives null.
        val remoteConfig = getRemoteConfig()
        val moshi = this.moshi
        val key = RemoteConfigParam.SplashScreenConfig
        val type: KClass<*> = SplashScreenConfigModel::class
        return when (type) {
            String::class -> remoteConfig.getString(key.key)
            Int::class -> remoteConfig.getLong(key.key).toInt()
            Boolean::class -> remoteConfig.getBoolean(key.key)
            Float::class -> remoteConfig.getDouble(key.key).toFloat()
            Double::class -> remoteConfig.getDouble(key.key)
            Long::class -> remoteConfig.getLong(key.key)
            else -> try {
                val json = remoteConfig.getString(key.key)
                if (json.isNotBlank()) {
                    moshi.adapter(SplashScreenConfigModel::class.java).fromJson(json)
                } else null
            } catch (e: Exception) {
                null
            }
        } as? SplashScreenConfigModel
    }

    /**
     * This is the single access point to the lazy instance, so settings and defaults are applied
     * before any getter or fetch uses it.
     */
    private fun getRemoteConfig(): FirebaseRemoteConfig {
        return remoteConfigLazy.value
    }

    /**
     * As a () -> FirebaseRemoteConfig, this object can be passed straight to lazy. It builds the
     * settings, applies them and the defaults, and hands back the instance.
     */
    private object RemoteConfigProvider : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig {
            // remoteConfigSettings creates a builder, runs the initializer object on it and
            // returns the built settings.
            val settings = remoteConfigSettings(RemoteConfigSettingsInitializer)
            // Firebase.remoteConfig returns the instance for the default Firebase app, so every
            // RemoteConfigDataSource shares the same underlying store.
            val remoteConfig = Firebase.remoteConfig
            // Both of these calls return Tasks that are not awaited. The instance is returned as
            // soon as the calls are started.
            remoteConfig.setConfigSettingsAsync(settings)
            // The defaults come from an XML resource and supply values for keys that have not been
            // fetched or activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            return remoteConfig
        }

        /**
         * As a builder function type, this object fits the lambda parameter of
         * remoteConfigSettings.
         */
        private object RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
            override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) = configureSettings(builder)

            private fun configureSettings(builder: FirebaseRemoteConfigSettings.Builder) {
                // A fetch that takes longer than 30 seconds fails. fetchConfig then reports false.
                builder.setFetchTimeoutInSeconds(30L)
                // With a 1-second minimum interval, almost every fetchConfig call goes to the
                // backend.
                builder.setMinimumFetchIntervalInSeconds(1L)
            }
        }
    }

    companion object
}
