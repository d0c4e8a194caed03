/*
 * Android spell checker service in which each session copies a bundled dictionary resource to a
 * fixed app data path and passes that path to the native Hunspell binding. It then answers each
 * suggestion request by checking the word: known words get no suggestions, and unknown ones get
 * the binding's suggestions, flagged as a likely typo. A new session is built per createSession
 * call. Its onCreate must run before onGetSuggestions, because the hunspell field is only assigned
 * there. copyFile is a separate static helper.
 */
package open.org.kh.samplespellcheckerservice;

import android.service.textservice.SpellCheckerService;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lu.lantaro.hunspell.Hunspell;

import org.apache.commons.io.IOUtils;

public class ExampleSpellcheckerService extends SpellCheckerService{
    @Override
    public Session createSession() {
        return new AndroidSpellCheckerSession();
    }
    
    /**
     * Returns true only if the whole loop finishes and both streams close; any exception is
     * swallowed and reported as false.
     */
    public static boolean copyFile(File sourceFile, String newPath) {
        boolean res = false;
        try { 
            int bytesum = 0; 
            int byteread = 0; 

            InputStream inStream = new FileInputStream(sourceFile); //读入原文件 
            FileOutputStream fs = new FileOutputStream(newPath); 
            // The file is copied in chunks of up to 1444 bytes; writing only byteread bytes keeps
            // a short last chunk exact, so a 3000-byte file goes out as 1444, 1444 and 112.
            byte[] buffer = new byte[1444]; 
            while ( (byteread = inStream.read(buffer)) != -1) { 
                bytesum += byteread; //字节数 文件大小 
                fs.write(buffer, 0, byteread); 
            } 
            inStream.close();
            fs.close(); 
            res = true;
        }  
        catch (Exception e) { 
        } 
        return res;
    }

    private static class AndroidSpellCheckerSession extends Session {
        private String mLocale;        
        private Hunspell hunspell;
        
        @Override
        public void onCreate() {
            // Copy the bundled dictionary out of the APK so the native library can open it
            String resName = "res/raw/km_kh.bdic";
            final InputStream res = getClass().getClassLoader().getResourceAsStream(resName);
            File outputFile = new File("/data/data/open.org.kh.samplespellcheckerservice/km_kh.bdic");
            // Naming the existing res variable here lets try-with-resources close the resource
            // stream as well as the output stream.
            try (res; OutputStream output = new FileOutputStream(outputFile)) {
                IOUtils.copy(res, output);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mLocale = getLocale();
            hunspell = new Hunspell();
            // The path matches outputFile, so init is handed the file the copy above just wrote.
            hunspell.init("/data/data/open.org.kh.samplespellcheckerservice/km_kh.bdic");
        }

        @Override
        public SuggestionsInfo onGetSuggestions(TextInfo textInfo, int suggestionsLimit) {
            
            final String inText = textInfo.getText();
            boolean res = hunspell.check(inText);
            SuggestionsInfo si;
            // A dictionary hit reports an empty suggestions array; only misses call
            // getSuggestions.
            if(res) {
                si = new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_IN_THE_DICTIONARY, new String[0]);
            }
            else {
                String[] s = hunspell.getSuggestions(inText);
                si = new SuggestionsInfo(SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO, s);
            }
            return si;
        }
    }
}
