// Stand-in for the server's relocated commons-io (org.bukkit.craftbukkit.libs): hands on to commons-io.
package org.bukkit.craftbukkit.libs.org.apache.commons.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
		org.apache.commons.io.FileUtils.writeByteArrayToFile(file, data);
	}

	public static byte[] readFileToByteArray(File file) throws IOException {
		return org.apache.commons.io.FileUtils.readFileToByteArray(file);
	}
}
