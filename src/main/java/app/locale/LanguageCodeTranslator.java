package app.locale;

import java.util.HashMap;

public abstract class LanguageCodeTranslator {

    /** Maps a weather text to the text used in its place. */
    public static final HashMap TEXT_REPLACEMENTS;

    static {
        HashMap hashMap = new HashMap();
        TEXT_REPLACEMENTS = hashMap;
        hashMap.put("近くで所により雨", "所により雨");
    }

    /**
     * Returns the input unchanged when it is null or has no replacement.
     */
    public static String normalize(String str) {
        String replacement;
        if (str == null || (replacement = (String) TEXT_REPLACEMENTS.get(str)) == null) {
            return str;
        }
        return replacement;
    }
}
