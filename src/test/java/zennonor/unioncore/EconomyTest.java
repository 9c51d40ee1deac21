/*
 * Runs each Economy backend chosen in config.yml through the host. SQLite must keep a balance
 * across a restart. The SQL backend must fail without a MySQL section and work once one points at
 * a server on localhost:3306 with database test. Vault must change the balance held by the host's
 * provider.
 */
package zennonor.unioncore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.DriverManager;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class EconomyTest extends HostTest {

	/**
	 * Shared sequence of calls: 10 + 5 - 3 gives 12, which is checked here. It ends at 2.5, the
	 * value the tests read back.
	 */
	private static UUID calls() {
		UUID id = Host.player("Steve").getUniqueId();
		Economy eco = UnionCore.getEconomy();
		eco.create(id, 10);
		eco.addMoney(id, 5);
		eco.removeMoney(id, 3);
		assertEquals(12, eco.getMoney(id));
		eco.setMoney(id, 2.5);
		assertTrue(eco.contains(id));
		return id;
	}

	@Test
	void sqliteBalanceSurvivesRestart() throws Exception {
		config("Economy:\n  Backend: UNIONCORE_SQLITE\n  Table: Ignored\n");
		Host.start();
		UUID id = calls();
		// Starting the host a second time reloads the plug-in, so reading 2.5 afterwards shows
		// that the balance was stored.
		Host.start();
		assertEquals(2.5, UnionCore.getEconomy().getMoney(id));
		UnionCore.getEconomy().remove(id);
		assertFalse(UnionCore.getEconomy().contains(id));
	}

	@Test
	void sqlNeedsMySQLThenUsesMariaDB() throws Exception {
		String eco = "Economy:\n  Backend: UNIONCORE_SQL\n  Table: t_eco_test\n";
		config(eco);
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The failure message goes to standard output, so that output is captured. The finally
		// block restores the old stream even if start throws.
		System.setOut(new PrintStream(buf, true));
		try {
			Host.start();
		} finally {
			System.setOut(old);
		}
		assertTrue(buf.toString().contains("[UnionCore] unable to load UNIONCORE_SQL Economy!\n"));
		assertNull(UnionCore.getEconomy());
		// This needs a reachable MySQL-compatible server with user root and an empty password.
		config(eco + "MySQL:\n  enable: true\n  Host: localhost\n  Port: 3306\n  Database: test\n  User: root\n  Password: ''\n");
		try {
			Host.start();
			UUID id = calls();
			assertEquals(2.5, UnionCore.getEconomy().getMoney(id));
			UnionCore.getEconomy().remove(id);
			assertFalse(UnionCore.getEconomy().contains(id));
		} finally {
			// Drops the table whether the test passed or failed, so the next run starts without an
			// old row.
			DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "").createStatement().execute("DROP TABLE IF EXISTS t_eco_test");
		}
	}

	@Test
	void vaultMovesMoneyAtTheProvider() throws Exception {
		config("Economy:\n  Backend: VAULT\n");
		Host.start();
		Economy eco = UnionCore.getEconomy();
		UUID id = Host.player("Steve").getUniqueId();
		eco.addMoney(id, 5);
		eco.removeMoney(id, 3);
		eco.setMoney(id, 2.5);
		// Reads the balance from the host's provider directly, so the test shows the money really
		// moved there and not only in the wrapper.
		assertEquals(2.5, Host.economy.getBalance(Host.player("Steve")));
		eco.setMoney(id, 1);
		assertEquals(1, eco.getMoney(id));
		assertTrue(eco.contains(id));
		// After starting with false, the test expects the Vault error in the host output and no
		// economy at all.
		Host.start(false);
		assertTrue(Host.output().stream().anyMatch(l -> l.contains("java.lang.Error: Vault not found!")));
		assertNull(UnionCore.getEconomy());
	}
}
