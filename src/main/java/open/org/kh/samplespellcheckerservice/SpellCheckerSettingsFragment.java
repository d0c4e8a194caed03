/*
 * Settings screen for the spell checker, filled once its activity is created by inflating
 * preferences from the spell_checker_settings XML resource.
 */
package open.org.kh.samplespellcheckerservice;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SpellCheckerSettingsFragment extends PreferenceFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addPreferencesFromResource(R.xml.spell_checker_settings);
    }
}
