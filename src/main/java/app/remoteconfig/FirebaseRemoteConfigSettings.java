package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * The Firebase Remote Config settings for operations such as {@code fetch}.
 *
 */
public class FirebaseRemoteConfigSettings {
	private final long fetchTimeout;
	private final long minimumFetchInterval;

	/** Builder for {@link app.remoteconfig.FirebaseRemoteConfigSettings}. */
	public static class Builder {
		private long fetchTimeout = 60L;

		private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

		/**
		 * Specifies the connection timeout for Remote Config fetch requests.
		 *
		 * @param fetchTimeoutInSeconds The fetch timeout. Must be a non-negative number.
		 * @return The current {@code Builder} instance.
		 */
		public Builder setFetchTimeout(long fetchTimeoutInSeconds) {
			if (fetchTimeoutInSeconds < 0) {
				throw new IllegalArgumentException(
						String.format(
								"Fetch connection timeout has to be a non-negative number. "
										+ "%d is an invalid argument",
								fetchTimeoutInSeconds));
			}
			this.fetchTimeout = fetchTimeoutInSeconds;
			return this;
		}

		/**
		 * Specifies the minimum interval between successive fetch operations.
		 *
		 * @param minimumFetchIntervalInSeconds The minimum fetch interval. Must be a
		 *     non-negative number.
		 * @return The current {@code Builder} instance.
		 */
		public Builder setMinimumFetchInterval(long minimumFetchIntervalInSeconds) {
			if (minimumFetchIntervalInSeconds < 0) {
				throw new IllegalArgumentException(
						"Minimum interval between fetches has to "
								+ "be a non-negative number. "
								+ minimumFetchIntervalInSeconds
								+ " is an invalid argument");
			}
			minimumFetchInterval = minimumFetchIntervalInSeconds;
			return this;
		}

		/**
		 * Creates a {@link app.remoteconfig.FirebaseRemoteConfigSettings} based on current Builder settings.
		 *
		 * @return A new {@link app.remoteconfig.FirebaseRemoteConfigSettings} instance.
		 */
		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings(this);
		}
	}

	private FirebaseRemoteConfigSettings(Builder builder) {
		this.fetchTimeout = builder.fetchTimeout;
		this.minimumFetchInterval = builder.minimumFetchInterval;
	}

	/**
	 * Returns the fetch connection timeout.
	 */
	public long getFetchTimeout() {
		return fetchTimeout;
	}

	/**
	 * Returns the minimum interval between fetches.
	 */
	public long getMinimumFetchInterval() {
		return minimumFetchInterval;
	}
}
