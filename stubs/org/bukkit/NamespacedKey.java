// Stand-in for the server API (org.bukkit): a key made of a namespace and a name, "namespace:key".
package org.bukkit;

import java.util.Objects;

import org.apache.commons.lang.Validate;

public final class NamespacedKey {

	private final String namespace, key;

	/**
	 * Bukkit also rejects keys of 256 or more characters in all; this stub checks only the two
	 * patterns.
	 */
	public NamespacedKey(String namespace, String key) {
		Validate.isTrue(namespace != null && namespace.matches("[a-z0-9._-]+"), "namespace must match [a-z0-9._-]+: " + namespace);
		Validate.isTrue(key != null && key.matches("[a-z0-9/._-]+"), "key must match [a-z0-9/._-]+: " + key);
		this.namespace = namespace;
		this.key = key;
	}

	public String getNamespace() { return namespace; }
	public String getKey() { return key; }

	@Override
	public boolean equals(Object obj) {
		return obj instanceof NamespacedKey && namespace.equals(((NamespacedKey) obj).namespace) && key.equals(((NamespacedKey) obj).key);
	}

	@Override
	public int hashCode() { return Objects.hash(namespace, key); }

	@Override
	public String toString() { return namespace + ":" + key; }
}
