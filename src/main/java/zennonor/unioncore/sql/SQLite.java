/*
 * Opens one JDBC connection to a file in a folder and runs commands on it the same way as the
 * MySQL class, on the calling thread or on a new thread; errors only print a stack trace.
 */
package zennonor.unioncore.sql;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Connection to an SQLite database file; the folder is created on connect.
 */
public class SQLite implements SQLConnection {

	private final String folder;
	private final String file;
	private Connection con;

	public SQLite(String folder, String file) {
		this.folder = folder;
		this.file = file;
	}

	@Override
	public boolean isConnected() {
		try {
			return con != null && !con.isClosed();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void connect() {
		// Creates the folder with any missing parents so the driver can create the file inside it.
		new File(folder).mkdirs();
		try {
			// With folder data and file db.sqlite the URL is jdbc:sqlite:data/db.sqlite on systems
			// using slash as separator.
			con = DriverManager.getConnection("jdbc:sqlite:" + new File(folder, file).getPath());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disconnect() {
		try {
			if (con != null)
				con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResultSet perform(SQLCommand command) {
		return command.perform(con);
	}

	@Override
	public void performAsync(SQLCommand command) {
		command.performAsync(this, null);
	}

	@Override
	public void performAsync(SQLCommand command, SQLAsyncResultHandler result) {
		command.performAsync(this, result);
	}

	@Override
	public SQLConnection createNewInstance() {
		return new SQLite(folder, file);
	}
}
