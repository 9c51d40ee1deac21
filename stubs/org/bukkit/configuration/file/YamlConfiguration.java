// Stand-in for the server API (org.bukkit.configuration.file): a configuration in YAML (SnakeYAML).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

	private final Yaml yaml;

	public YamlConfiguration() {
		DumperOptions options = new DumperOptions();
		options.setIndent(2);
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Representer representer = new Representer(options);
		representer.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// SafeConstructor loads a map with a '==' key as a plain section, where the API's own
		// constructor turns it into a ConfigurationSerializable object.
		yaml = new Yaml(new SafeConstructor(new LoaderOptions()), representer, options);
	}

	@Override
	public String saveToString() {
		String dump = yaml.dump(toMap());
		return dump.equals("{}\n") ? "" : dump;
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object input;
		try {
			input = yaml.load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (input == null) return;
		if (!(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		convert((Map<?, ?>) input, this);
	}

	private static void convert(Map<?, ?> input, ConfigurationSection section) {
		for (Map.Entry<?, ?> e : input.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (e.getValue() instanceof Map) convert((Map<?, ?>) e.getValue(), section.createSection(key));
			else section.set(key, e.getValue());
		}
	}

	/** A missing file gives an empty configuration; read errors and bad YAML are logged. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}
}
