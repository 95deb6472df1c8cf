package ads

/** The splash and the ad layer name the ad format AdFormat; it is the remote config's adconfig.AdType. */
typealias AdFormat = adconfig.AdType
