/*
 * Holds the settings and one JDBC connection: connect opens it, perform runs a command on it on
 * the calling thread, and performAsync runs the command on a new thread through perform. Failures
 * in connect, disconnect and isConnected only print a stack trace, so isConnected tells whether
 * connect worked.
 */
package zennonor.unioncore.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Connection to a MySQL (or MariaDB) database with the settings from config.yml.
 */
public class MySQL implements SQLConnection {

	private final String host;
	private final String port;
	private final String database;
	private final String user;
	private final String password;
	private Connection con;

	public MySQL(String host, String port, String database, String user, String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.user = user;
		this.password = password;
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
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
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
		// A new unconnected object with the same settings; it needs its own connect.
		return new MySQL(host, port, database, user, password);
	}
}
