/*
 * Fills the activity's content area with a SpellCheckerSettingsFragment, using replace so any
 * fragment already there is swapped out, not stacked.
 */
package open.org.kh.samplespellcheckerservice;

import android.app.Activity;
import android.os.Bundle;

public class SpellCheckerSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SpellCheckerSettingsFragment()).commit();
    }
}
