package zennonor.unioncore.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;

/**
 * An SQL statement with its values; table and column names come from code, the values are passed
 * as parameters.
 */
public final class SQLCommand {

	private final String command;
	private final String[] values;

	private SQLCommand(String command, String... values) {
		this.command = command;
		this.values = values;
	}

	public static SQLCommand createTableIfNotExist(String table, String[] fields, String[] types) {
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append(fields[i] + " " + types[i]);
		}
		return new SQLCommand(sb.append(")").toString());
	}

	public static SQLCommand selectWhere(String table, String column, String whereColumn, String value) {
		return new SQLCommand("SELECT " + column + " FROM " + table + " WHERE " + whereColumn + " = ?", value);
	}

	public static SQLCommand updateWhere(String table, String column, String value, String whereColumn, String whereValue) {
		return new SQLCommand("UPDATE " + table + " SET " + column + " = ? WHERE " + whereColumn + " = ?", value, whereValue);
	}

	public static SQLCommand deleteWhere(String table, String whereColumn, String whereValue) {
		return new SQLCommand("DELETE FROM " + table + " WHERE " + whereColumn + " = ?", whereValue);
	}

	public static SQLCommand insert(String table, String[] values) {
		return new SQLCommand("INSERT INTO " + table + " VALUES (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")", values);
	}

	/**
	 * Runs the statement; a query gives its ResultSet (closing it closes the statement), anything
	 * else gives null, as does an error.
	 */
	ResultSet perform(Connection con) {
		PreparedStatement ps = null;
		try {
			ps = con.prepareStatement(command);
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			if (ps.execute()) {
				ps.closeOnCompletion();
				return ps.getResultSet();
			}
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Runs the statement on another thread and hands its ResultSet (null if none) to the handler,
	 * then closes it.
	 */
	void performAsync(SQLConnection con, SQLAsyncResultHandler handler) {
		new Thread(() -> {
			ResultSet rs = con.perform(this);
			if (handler != null)
				handler.result(rs);
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}, "UnionCore SQL").start();
	}
}
