/*
 * Tests the sample spell checker under Robolectric: opening a km_KH session through the service's
 * binder and checking a dictionary hit and a typo suggestion, finding the settings activity from
 * the installed service's metadata, and checking ExampleSpellcheckerService.copyFile.
 */
package open.org.kh.samplespellcheckerservice;

import static android.view.textservice.SuggestionsInfo.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.textservice.SpellCheckerService;
import android.view.View;
import android.view.textservice.*;
import android.widget.*;

import com.android.internal.textservice.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ExampleSpellcheckerServiceTest {
    /**
     * These fields are set by the callbacks passed in below and read right after each call, so the
     * test relies on those callbacks running before the call returns.
     */
    private ISpellCheckerSession session;
    private SuggestionsInfo[] results;

    @Test
    public void sessionAcceptsDictionaryWordsAndSuggestsForTypos() throws Exception {
        // Made by Android's installer on a device.
        File data = new File("/data/data/open.org.kh.samplespellcheckerservice");
        data.mkdirs();
        new File(data, "km_kh.bdic").delete();
        ExampleSpellcheckerService service = Robolectric.setupService(ExampleSpellcheckerService.class);
        // Counts this process's open file descriptors before the session is created, so the
        // matching assertion afterwards can check that creating it left no file open.
        int files = new File("/proc/self/fd").list().length;
        ISpellCheckerService.Stub.asInterface(service.onBind(new Intent())).getISpellCheckerSession("km_KH",
                new ISpellCheckerSessionListener.Stub() {
                    public void onGetSuggestions(SuggestionsInfo[] infos) { results = infos; }
                    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] infos) {}
                }, new Bundle(), RESULT_ATTR_IN_THE_DICTIONARY | RESULT_ATTR_LOOKS_LIKE_TYPO,
                new ISpellCheckerServiceCallback.Stub() {
                    public void onSessionCreated(ISpellCheckerSession created) { session = created; }
                });

        assertEquals(files, new File("/proc/self/fd").list().length);
        // Asks for up to five suggestions per word; onGetSuggestions receives one SuggestionsInfo
        // per TextInfo, in order.
        session.onGetSuggestionsMultiple(new TextInfo[] {new TextInfo("សាលា"), new TextInfo("ភ្នំពញ")}, 5, false);

        // The first word must be in the dictionary with no suggestions, and the second must be
        // flagged as a typo whose first suggestion is the expected spelling.
        assertEquals(RESULT_ATTR_IN_THE_DICTIONARY, results[0].getSuggestionsAttributes());
        assertEquals(0, results[0].getSuggestionsCount());
        assertEquals(RESULT_ATTR_LOOKS_LIKE_TYPO, results[1].getSuggestionsAttributes());
        assertEquals("ភ្នំពេញ", results[1].getSuggestionAt(0));
    }

    @Test
    public void settingsActivityOfTheSpellCheckerShowsTheSamplePreference() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Takes the first service declaring the spell checker interface, with its metadata, from
        // which SpellCheckerInfo reads the settings activity class name; get(0) throws if none is
        // declared.
        SpellCheckerInfo info = new SpellCheckerInfo(context, context.getPackageManager().queryIntentServices(
                new Intent(SpellCheckerService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        Activity activity = Robolectric.setupActivity(
                Class.forName(info.getSettingsActivity()).asSubclass(Activity.class));

        // The fragment's preferences are listed in android.R.id.list; row 0, built with no
        // recycled view, must be the titled checkbox preference.
        ListView list = activity.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Sample preference", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        assertNotNull(row.findViewById(android.R.id.checkbox));
    }

    @Test
    public void copyFileCopiesTheBytesAndFailsForAMissingSource() throws Exception {
        File source = File.createTempFile("source", null);
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        String copy = source + ".copy";
        new File(copy).deleteOnExit();

        // An existing three-byte file copies byte for byte with a true result; once the source is
        // deleted, the same call returns false.
        assertTrue(ExampleSpellcheckerService.copyFile(source, copy));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(copy).toPath()));
        source.delete();
        assertFalse(ExampleSpellcheckerService.copyFile(source, copy));
    }
}
