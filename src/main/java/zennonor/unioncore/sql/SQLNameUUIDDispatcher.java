/*
 * Maps player UUIDs to names and back through an SQL table with UUID and Name columns. Each method
 * borrows a connection from the pool, runs one command and restores the connection before
 * returning. Lookups read only the first matching row, and SQL errors are printed and turn into
 * null or false instead of being thrown.
 */
package zennonor.unioncore.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import zennonor.unioncore.NameUUIDDispatcher;

public class SQLNameUUIDDispatcher implements NameUUIDDispatcher {

	private SimpleConnectionPool pool;
	private String table;

	public SQLNameUUIDDispatcher(SimpleConnectionPool pool, String table) {
		this.pool = pool;
		this.table = table;
	}


	@Override
	public void updateName(UUID uuid, String name) {
		SQLConnection sql = pool.fetch();
		// Rewrites the Name column of the row whose UUID matches the given one.
		sql.perform(SQLCommand.updateWhere(table, "Name", name, "UUID", uuid.toString()));
		pool.restore(sql);
	}

	@Override
	public String getName(UUID uuid) {
		SQLConnection sql = pool.fetch();
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "Name", "UUID", uuid.toString()));
		try {
			if(rs.next()) {
				return rs.getString("Name");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Restoring in finally returns the connection to the pool on the early return inside
			// the try as well.
			pool.restore(sql);
		}
		return null;
	}

	@Override
	public UUID getUUID(String name) {
		SQLConnection sql = pool.fetch();
		// If several rows share this name, only the first row returned is used.
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "UUID", "Name", name));
		try {
			if(rs.next()) {
				// UUID.fromString throws IllegalArgumentException for a malformed stored value,
				// and the catch below handles only SQLException.
				return UUID.fromString(rs.getString("UUID"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			pool.restore(sql);
		}
		return null;
	}

	@Override
	public boolean containsName(String name) {
		SQLConnection sql = pool.fetch();
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "UUID", "Name", name));
		try {
			if(rs.next()) {
				// The name counts as present only when the first matching row has a non-null UUID.
				return rs.getString("UUID") != null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			pool.restore(sql);
		}
		return false;
	}

	@Override
	public boolean containsUUID(UUID uuid) {
		SQLConnection sql = pool.fetch();
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "Name", "UUID", uuid.toString()));
		try {
			if(rs.next()) {
				// The UUID counts as present only when its first matching row holds a non-null
				// name.
				return rs.getString("Name") != null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			pool.restore(sql);
		}
		return false;
	}

	@Override
	public void create(UUID uuid, String name) {
		SQLConnection sql = pool.fetch();
		// Values are inserted as UUID first, then name, so the table's columns must be in that
		// order.
		sql.perform(SQLCommand.insert(table, new String[]{uuid.toString(),name}));
		pool.restore(sql);
	}
	
}
