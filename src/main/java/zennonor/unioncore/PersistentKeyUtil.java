/*
 * Encodes a value type in a NamespacedKey's key as a suffix (_d, _s, _i, _l, _c, _ia) and reads it
 * back to choose the matching PersistentDataType. It also converts keys to and from a
 * 'namespace|key' string form.
 */
package zennonor.unioncore;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;

public class PersistentKeyUtil {
	
	/**
	 * Tests the suffixes in a fixed order and returns the first match, or null when the key
	 * carries none of the six suffixes; "_ia" keys never match "_i" because they end in "a".
	 */
	public static PersistentDataType<?, ?> getPersistentDataType(NamespacedKey key) {
		if (isDouble(key)) {
			return PersistentDataType.DOUBLE;
		}
		if (isString(key)) {
			return PersistentDataType.STRING;
		}
		if (isInt(key)) {
			return PersistentDataType.INTEGER;
		}
		if (isLong(key)) {
			return PersistentDataType.LONG;
		}
		if (isContainer(key)) {
			return PersistentDataType.TAG_CONTAINER;				
		}
		if (isIntArray(key)) {
			return PersistentDataType.INTEGER_ARRAY;
		}
		return null;
	}
	
	/**
	 * Accepts the form written by toString or a 'namespace:key' string, so 'shop|coins_d' becomes
	 * namespace 'shop' and key 'coins_d'; the input needs at least one separator, and any parts
	 * after the second are ignored.
	 */
	public static NamespacedKey getKey(String keystring) {
		keystring = keystring.replace('|', ':');
		String[] split = keystring.split(":");
		return new NamespacedKey(split[0], split[1]);
	}
		
	public static boolean isDouble(NamespacedKey key) {
		return key.getKey().endsWith("_d");
	}
	
	public static boolean isString(NamespacedKey key) {
		return key.getKey().endsWith("_s");
	}	
	
	public static boolean isInt(NamespacedKey key) {
		return key.getKey().endsWith("_i");
	}	
	
	public static boolean isIntArray(NamespacedKey key) {
		return key.getKey().endsWith("_ia");
	}	
	
	public static boolean isLong(NamespacedKey key) {
		return key.getKey().endsWith("_l");
	}	
	
	public static boolean isContainer(NamespacedKey key) {
		return key.getKey().endsWith("_c");
	}
	
	public static NamespacedKey createDouble(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_d");
	}
	
	public static NamespacedKey createString(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_s");
	}
	
	public static NamespacedKey createInt(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_i");
	}
	
	public static NamespacedKey createLong(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_l");
	}
	
	public static NamespacedKey createContainer(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_c");
	}
	
	public static NamespacedKey createIntArray(String namespace, String key) {
		return new NamespacedKey(namespace, key + "_ia");
	}
	
	public static String toString(NamespacedKey key) {
		return key.getNamespace() + "|" + key.getKey();
	}
	
}
