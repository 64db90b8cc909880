/*
 * Holds a name and an int with no setters; toString gives name:value, e.g. rate:5.
 */
package unnamed;

public final class StringIntPair {
	public StringIntPair(String n, int v) {
		this.name = n;
		this.value = v;		
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final int getValue() {
		return this.value;
	}

	private String name;
	private int value;
	
	public final String toString() {	
		return this.name + ":" + this.value;
	}
	
}
