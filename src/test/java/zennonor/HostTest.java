package zennonor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import standin.Host;
import zennonor.unioncore.file.FileManager;

/**
 * Tests run in target/test-run (surefire's working directory), where the plug-in keeps plugins/UnionCore/ and the
 * worlds' folders; each test starts from an empty folder and drives the host as a person does.
 */
public abstract class HostTest {

	@BeforeEach
	public void cleanWorkingDirectory() {
		File[] files = new File(".").getAbsoluteFile().listFiles();
		if (files != null)
			for (File f : files)
				FileManager.deleteDirectory(f);
	}

	/** Writes plugins/UnionCore/config.yml. */
	protected static void config(String yaml) throws IOException {
		write("plugins/UnionCore/config.yml", yaml);
	}

	protected static void write(String path, String text) throws IOException {
		File f = new File(path);
		f.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	/** Runs host lines and returns what they printed. */
	protected static List<String> run(String... lines) {
		Host.clearOutput();
		for (String line : lines)
			Host.line(line);
		return Host.output();
	}
}
