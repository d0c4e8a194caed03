// Stand-in for the native hunspell library: a Robolectric shadow that works with Lucene's hunspell.
package lu.lantaro.hunspell;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.lucene.analysis.hunspell.Dictionary;
import org.apache.lucene.store.ByteBuffersDirectory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Hunspell.class)
public class ShadowHunspell {
    private org.apache.lucene.analysis.hunspell.Hunspell hunspell;

    /**
     * Robolectric runs this empty method in place of Hunspell's static initializer, so none of
     * that initializer's work happens in tests.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void init(String path) throws Exception {
        // The file at path becomes Lucene's word list, with an affix file holding only the
        // encoding line, so no affix rules apply; the stream closes once the Dictionary has read
        // it.
        try (InputStream words = new FileInputStream(path)) {
            hunspell = new org.apache.lucene.analysis.hunspell.Hunspell(new Dictionary(
                    new ByteBuffersDirectory(), "hunspell", new ByteArrayInputStream("SET UTF-8".getBytes()), words));
        }
    }

    @Implementation
    protected boolean check(String word) {
        return hunspell.spell(word);
    }

    @Implementation
    protected String[] getSuggestions(String word) {
        return hunspell.suggest(word).toArray(new String[0]);
    }
}
