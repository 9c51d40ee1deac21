/*
 * Runs one shared check against an SQLite file and against a MySQL-protocol server on localhost.
 * The check connects, takes two pooled connections, creates a table, exercises the name/UUID
 * dispatcher on it and reads a row asynchronously. The dispatcher uses the pool after both
 * connections are returned.
 */
package zennonor.unioncore.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.DriverManager;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import zennonor.HostTest;

class SQLTest extends HostTest {

	@Test
	void sqlite() throws Exception {
		check(new SQLite("plugins/Other", "names.db"));
	}

	@Test
	void mariadb() throws Exception {
		try {
			check(new MySQL("localhost", "3306", "test", "root", ""));
		} finally {
			// The table is dropped afterwards, whether or not the check passed, so that the next
			// run starts empty.
			DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "").createStatement().execute("DROP TABLE IF EXISTS t_names_test");
		}
	}

	private static void check(SQLConnection sql) throws Exception {
		String t = "t_names_test";
		sql.connect();
		assertTrue(sql.isConnected());
		SimpleConnectionPool pool = new SimpleConnectionPool(sql, 60000);
		// Fetching while the first connection is still held must yield a different connection.
		SQLConnection held = pool.fetch(), other = pool.fetch();
		assertNotSame(held, other);
		// The create statement is expected to return null through perform.
		assertNull(other.perform(SQLCommand.createTableIfNotExist(t, new String[] {"UUID", "Name"}, new String[] {"VARCHAR(36)", "VARCHAR(16)"})));
		// Both connections go back to the pool before the dispatcher starts using it.
		pool.restore(other);
		pool.restore(held);
		SQLNameUUIDDispatcher d = new SQLNameUUIDDispatcher(pool, t);
		UUID id = UUID.randomUUID();
		d.create(id, "Steve");
		assertEquals("Steve", d.getName(id));
		assertEquals(id, d.getUUID("Steve"));
		assertTrue(d.containsName("Steve") && d.containsUUID(id));
		d.updateName(id, "Alex");
		assertEquals(id, d.getUUID("Alex"));
		// After the rename, the old name is no longer found, and a random UUID is never contained.
		assertFalse(d.containsName("Steve") || d.containsUUID(UUID.randomUUID()));
		CompletableFuture<String> name = new CompletableFuture<>();
		// The result arrives in a callback, so a future carries the name or the exception back to
		// the test thread. The wait is capped at 10 seconds.
		sql.performAsync(SQLCommand.selectWhere(t, "Name", "UUID", id.toString()), rs -> {
			try {
				name.complete(rs.next() ? rs.getString("Name") : null);
			} catch (Exception e) {
				name.completeExceptionally(e);
			}
		});
		assertEquals("Alex", name.get(10, TimeUnit.SECONDS));
	}
}
