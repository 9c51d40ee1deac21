/*
 * Holds two values of possibly different types in final fields, read back through two getters.
 */
package zennonor.unioncore;

/**
 * Two values held together.
 */
public final class Pair<A, B> {

	private final A value1;
	private final B value2;

	public Pair(A value1, B value2) {
		this.value1 = value1;
		this.value2 = value2;
	}

	public A getValue1() {
		return value1;
	}

	public B getValue2() {
		return value2;
	}

}
