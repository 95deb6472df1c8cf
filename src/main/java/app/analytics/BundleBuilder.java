/*
 * Collects string key-value pairs into a single Bundle and rejects a null key or value; getBundle
 * returns that same Bundle rather than a copy, so later putString calls still reach it.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleBuilder {
	private final Bundle bundle;
	public BundleBuilder() {
		this.bundle = new Bundle();
	}

	public final void putString(String key, String value) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(value, "value");
		this.bundle.putString(key, value);
	}

	public final Bundle getBundle() {
		return this.bundle;
	}

}
