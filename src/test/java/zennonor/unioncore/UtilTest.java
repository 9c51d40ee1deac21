/*
 * Checks the typed keys made by PersistentKeyUtil and their text form, then MessageUtil's action
 * bar, colour translation and string joining.
 */
package zennonor.unioncore;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

import standin.Host;
import zennonor.HostTest;

class UtilTest extends HostTest {

	@Test
	void persistentKeysTypesAndTextForm() {
		NamespacedKey[] keys = {PersistentKeyUtil.createString("shop", "owner"), PersistentKeyUtil.createDouble("shop", "price"),
				PersistentKeyUtil.createInt("shop", "stock"), PersistentKeyUtil.createLong("shop", "time"),
				PersistentKeyUtil.createContainer("shop", "meta"), PersistentKeyUtil.createIntArray("shop", "ids")};
		PersistentDataType<?, ?>[] types = {PersistentDataType.STRING, PersistentDataType.DOUBLE, PersistentDataType.INTEGER,
				PersistentDataType.LONG, PersistentDataType.TAG_CONTAINER, PersistentDataType.INTEGER_ARRAY};
		for (int i = 0; i < keys.length; i++) {
			// Each key must map back to the type its factory method chose, and must survive a
			// round trip through toString and getKey.
			assertSame(types[i], PersistentKeyUtil.getPersistentDataType(keys[i]), keys[i].toString());
			assertEquals(keys[i], PersistentKeyUtil.getKey(PersistentKeyUtil.toString(keys[i])));
		}
		// The text form separates namespace and key with "|", and the key carries a type suffix,
		// here _ia for an int array.
		assertEquals("shop|ids_ia", PersistentKeyUtil.toString(keys[5]));
		// getKey also accepts the usual colon form.
		assertEquals(new NamespacedKey("shop", "stock_i"), PersistentKeyUtil.getKey("shop:stock_i"));
		// A key without a known type suffix has no type, so the result is null.
		assertNull(PersistentKeyUtil.getPersistentDataType(new NamespacedKey("shop", "plain")));
	}

	@Test
	void messages() {
		Host.start();
		Host.clearOutput();
		MessageUtil.sendActionBar(Host.player("Steve"), "§aHallo §lDu");
		// The expected line shows §a repeated before §l, so the colour carries past the format
		// code.
		assertEquals(List.of("[Steve] (action bar) §aHallo §a§lDu"), Host.output());
		// Only "&" followed by a valid code is translated; "& " and "&z" stay as they are.
		assertEquals("§cRot & §lfett &z", MessageUtil.translateColor("&cRot & &lfett &z"));
		assertEquals("ab1", MessageUtil.buildString("a", "b", "1"));
	}
}
