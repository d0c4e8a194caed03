/*
 * Declares native dictionary methods backed by the hunspell library, loaded at class
 * initialization.
 */
package lu.lantaro.hunspell;

public class Hunspell {

	static {
		System.loadLibrary("hunspell");
	}

	public native void init(String path);
	public native boolean check(String word);
	public native String[] getSuggestions(String word);

}
