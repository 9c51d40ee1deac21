/*
 * Keeps account balances per UUID in an SQL table with UUID and Money columns, borrowing a pooled
 * connection for each operation and restoring it afterwards. The constructor creates the table if
 * it is absent, so an instance can be used straight after construction. addMoney and removeMoney
 * read the current balance through getMoney and then write the new total through setMoney, so each
 * change is two separate queries.
 */
package zennonor.unioncore.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import zennonor.unioncore.Economy;

public final class SQLEconomy implements Economy {

	private final SimpleConnectionPool pool;
	private final String table;

	public SQLEconomy(SimpleConnectionPool pool, String table) {
		this.pool = pool;
		this.table = table;
		// This column order matches the value order that create inserts: UUID first, then Money.
		String[] fields = {"UUID","Money"};
		String[] types = {"VARCHAR(36)","DOUBLE"};
		SQLConnection con = pool.fetch();
		con.perform(SQLCommand.createTableIfNotExist(table, fields , types));
		pool.restore(con);
	}

	@Override
	public boolean contains(UUID uuid) {
		SQLConnection sql = pool.fetch();
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "UUID", "UUID", uuid.toString()));
		try {
			if(rs.next()) {
				// A matched row counts only if its UUID column is non-null; a query error is
				// printed and reads as absent.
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
	public double getMoney(UUID uuid) {
		SQLConnection sql = pool.fetch();
		ResultSet rs = sql.perform(SQLCommand.selectWhere(table, "Money", "UUID", uuid.toString()));
		try {
			if(rs.next()) {
				return rs.getDouble("Money");
			}
		} catch (SQLException e) {
			// Thrown, not read as 0, so addMoney and removeMoney write no balance built on it.
			throw new IllegalStateException(e);
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			pool.restore(sql);
		}
		// A missing account reads as a balance of 0.
		return 0;
	}

	@Override
	public void addMoney(UUID uuid, double value) {
		// Example: a stored balance of 10 and a value of 2.5 write 12.5; a value of -3 would write
		// 7.
		setMoney(uuid, getMoney(uuid) + value);
	}

	@Override
	public void setMoney(UUID uuid, double value) {
		SQLConnection sql = pool.fetch();
		// The double goes into the command as its string form, so 12.5 is passed as "12.5".
		sql.perform(SQLCommand.updateWhere(table, "Money", value+"", "UUID", uuid.toString()));
		pool.restore(sql);
	}

	@Override
	public void removeMoney(UUID uuid, double value) {
		SQLConnection sql = pool.fetch();
		setMoney(uuid, getMoney(uuid) - value);
		pool.restore(sql);
	}

	@Override
	public void remove(UUID uuid) {
		SQLConnection sql = pool.fetch();
		sql.perform(SQLCommand.deleteWhere(table, "UUID", uuid.toString()));
		pool.restore(sql);
	}

	@Override
	public void create(UUID uuid, double value) {
		SQLConnection sql = pool.fetch();
		sql.perform(SQLCommand.insert(table, new String[]{uuid.toString(),value+""}));
		pool.restore(sql);
	}
}
