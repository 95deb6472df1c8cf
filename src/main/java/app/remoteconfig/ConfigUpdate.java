package app.remoteconfig;

import java.util.Set;

/** The keys of the parameters that a config update changed. */
public abstract class ConfigUpdate {
	public abstract Set getUpdatedKeys();
}
