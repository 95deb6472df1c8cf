/*
 * Holds the non-null set of updated keys; equality, hashing and the text form all derive from that
 * set alone.
 */
package app.remoteconfig;

import java.util.Set;

final class ConfigUpdateValue extends ConfigUpdate {

	private final Set updatedKeys;

	ConfigUpdateValue(Set updatedKeys) {
		if (updatedKeys == null) {
			throw new NullPointerException("Null updatedKeys");
		} else {
			this.updatedKeys = updatedKeys;
		}
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o instanceof ConfigUpdate) {
			ConfigUpdate that = (ConfigUpdate) o;
			return this.updatedKeys.equals(that.getUpdatedKeys());
		} else {
			return false;
		}
	}

	@Override
	public Set getUpdatedKeys() {
		return this.updatedKeys;
	}

	public int hashCode() {
		int h = 1;
		// Starting from 1, this gives 1000003 XOR the set's hash, so equal key sets give equal
		// hashes.
		h = h * 1000003 ^ this.updatedKeys.hashCode();
		return h;
	}

	public String toString() {
		return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
	}
}
