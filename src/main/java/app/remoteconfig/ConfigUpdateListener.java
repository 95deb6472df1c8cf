package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
	/**
	 * Method that gets invoked when a config update is available.
	 *
	 * @param configUpdate The {@link app.remoteconfig.ConfigUpdate} containing the keys of parameters
	 *     that were updated.
	 */
	void onUpdate(ConfigUpdate configUpdate);

	/**
	 * Method that gets invoked when an error occurs.
	 *
	 * @param firebaseRemoteConfigException The exception that occurred explaining what went wrong.
	 */
	void onError(FirebaseRemoteConfigException firebaseRemoteConfigException);
}
