// Stand-in for the server API (org.bukkit.configuration.file): a configuration that is saved to and loaded from text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	/** Writes the configuration, making the parent folders first. */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void save(String file) throws IOException {
		save(new File(file));
	}

	/** A missing file throws FileNotFoundException. */
	public void load(File file) throws IOException, InvalidConfigurationException {
		load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringBuilder sb = new StringBuilder();
		try (Reader r = reader) {
			char[] buf = new char[4096];
			for (int n; (n = r.read(buf)) > 0;) sb.append(buf, 0, n);
		}
		loadFromString(sb.toString());
	}
}
