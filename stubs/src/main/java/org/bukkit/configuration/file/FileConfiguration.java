// Stand-in, not the real game server API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/** The keys of the config file, over the defaults of the plug-in's own config.yml. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>(), defaults;
	private boolean copyDefaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		if (values != null) {
			this.values.putAll(values);
		}
		this.defaults = defaults;
	}

	private Object get(String key) { return values.containsKey(key) ? values.get(key) : defaults.get(key); }
	public String getString(String key) { return get(key) == null ? null : get(key).toString(); }
	public int getInt(String key) { return get(key) instanceof Number ? ((Number) get(key)).intValue() : 0; }
	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean value) { copyDefaults = value; return this; }

	/** The keys to write; with copyDefaults on, the missing defaults are copied in first. */
	public Map<String, Object> save() {
		if (copyDefaults) {
			for (String key : defaults.keySet()) {
				values.putIfAbsent(key, defaults.get(key));
			}
		}
		return values;
	}
}
