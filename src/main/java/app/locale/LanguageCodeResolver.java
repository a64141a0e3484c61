/*
 * Resolves a language code for one of several code sets chosen by the mode given at construction,
 * falling back to en. Each call reads the device locales from the application context held in
 * AppContextHolder: the full ordered list on API 24 and later, or the single configuration locale
 * before that. Modes 0, 1 and 2 walk that list in preference order and return the first locale
 * their table accepts, written in that table's spelling. The default mode looks only at the first
 * locale.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import app.citymanager.AppContextHolder;
import app.citymanager.CityDbUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/** Picks a language code from the device locales, in the form the selected mode expects. */
public final class LanguageCodeResolver extends CityDbUtils {

    /**
     * Selects the table getLanguageCode uses: 0, 1 and 2 each have their own, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int mode;

    public LanguageCodeResolver(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Builds the locale list afresh on every call, so a change of device language shows up on the
     * next call without a new resolver. The four branches repeat the same list-building step and
     * differ only in their tables and in how many locales they try.
     */
    public final String getLanguageCode() {
        // Fallback returned when the list is empty or no locale matches the mode's table.
        String str = "en";
        switch (this.mode) {
            case 0: {
                ArrayList localeList = new ArrayList();
                // LocaleList, added in API 24, holds the user's full ordered preference list.
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = AppContextHolder.appContext.getResources().getConfiguration().getLocales();
                    for (int i = 0; i < locales.size(); i++) {
                        localeList.add(locales.get(i));
                    }
                } else {
                    // Older releases expose only one locale, so only that locale is tried there.
                    localeList.add(AppContextHolder.appContext.getResources().getConfiguration().locale);
                }
                // Locales are tried in the user's preference order, and the first one the table
                // accepts wins.
                Iterator iterator = localeList.iterator();
                while (iterator.hasNext()) {
                    Locale locale = (Locale) iterator.next();
                    // Null entries are skipped and the loop moves on to the next locale.
                    if (locale != null) {
                        // Joins language and country, e.g. Brazilian Portuguese gives pt-BR. A
                        // locale without a country yields a trailing hyphen such as fr-, which
                        // matches no regional case and drops to the language check.
                        String tag = locale.getLanguage() + "-" + locale.getCountry();
                        switch (tag) {
                            // These regions keep their country part, so pt-BR becomes pt-br after
                            // lowercasing, while pt-PT falls through to plain pt.
                            case "en-IN":
                            case "en-NG":
                            case "en-PH":
                            case "en-PK":
                            case "es-AR":
                            case "es-MX":
                            case "pt-BR":
                            case "ru-UA":
                            case "sr-ME":
                            case "ur-IN":
                            case "ur-PK":
                            case "zh-HK":
                            case "zh-TW":
                                str = tag.toLowerCase();
                                break;
                            default:
                                // No regional match, so the bare language is checked against the
                                // supported list.
                                String language = locale.getLanguage();
                                switch (language) {
                                    case "ar":
                                    case "az":
                                    case "bg":
                                    case "bn":
                                    case "bs":
                                    case "ca":
                                    case "cs":
                                    case "da":
                                    case "de":
                                    case "el":
                                    case "en":
                                    case "es":
                                    case "et":
                                    case "fa":
                                    case "fi":
                                    case "fr":
                                    case "gu":
                                    case "he":
                                    case "hi":
                                    case "hr":
                                    case "hu":
                                    case "id":
                                    case "is":
                                    case "it":
                                    case "ja":
                                    case "kk":
                                    case "kn":
                                    case "ko":
                                    case "lt":
                                    case "lv":
                                    case "mk":
                                    case "mr":
                                    case "ms":
                                    case "nb":
                                    case "nl":
                                    case "pa":
                                    case "pl":
                                    case "pt":
                                    case "ro":
                                    case "ru":
                                    case "sk":
                                    case "sl":
                                    case "sr":
                                    case "sv":
                                    case "sw":
                                    case "ta":
                                    case "te":
                                    case "th":
                                    case "tl":
                                    case "tr":
                                    case "uk":
                                    case "ur":
                                    case "uz":
                                    case "vi":
                                    case "zh":
                                    case "fil":
                                        str = language;
                                        break;
                                    // Locale.getLanguage may report the older ISO codes in and iw
                                    // for Indonesian and Hebrew, so they are mapped to id and he.
                                    case "in":
                                        str = "id";
                                        break;
                                    case "iw":
                                        str = "he";
                                        break;
                                    default:
                                        // Unsupported language: continue jumps to the next locale
                                        // and skips the break below, so a later preference can
                                        // still match.
                                        continue;
                                }
                        }
                        // Reached only after a match. The breaks inside the switches left only the
                        // switch, and this one ends the locale loop so a later preference cannot
                        // overwrite the chosen code.
                        break;
                    }
                }
                return str;
            }
            // Same walk as mode 0, but this table uses underscores and keeps the region only for
            // Chinese and Portuguese. zh-HK and zh-TW give zh_tw, pt-BR gives pt_br, and any other
            // Chinese locale, e.g. zh-CN, gives zh_cn.
            case 1: {
                ArrayList localeList = new ArrayList();
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = AppContextHolder.appContext.getResources().getConfiguration().getLocales();
                    for (int i = 0; i < locales.size(); i++) {
                        localeList.add(locales.get(i));
                    }
                } else {
                    localeList.add(AppContextHolder.appContext.getResources().getConfiguration().locale);
                }
                Iterator iterator = localeList.iterator();
                while (iterator.hasNext()) {
                    Locale locale = (Locale) iterator.next();
                    if (locale != null) {
                        String tag = locale.getLanguage() + "-" + locale.getCountry();
                        switch (tag) {
                            case "zh-HK":
                            case "zh-TW":
                                str = "zh_tw";
                                break;
                            case "pt-BR":
                                str = "pt_br";
                                break;
                            default:
                                // Other regional forms, such as en-IN or es-MX, are matched here
                                // by language alone, giving en or es.
                                String language = locale.getLanguage();
                                switch (language) {
                                    case "ar":
                                    case "af":
                                    case "al":
                                    case "az":
                                    case "bg":
                                    case "ca":
                                    case "cz":
                                    case "da":
                                    case "de":
                                    case "el":
                                    case "en":
                                    case "es":
                                    case "eu":
                                    case "fa":
                                    case "fi":
                                    case "fr":
                                    case "gl":
                                    case "he":
                                    case "hi":
                                    case "hr":
                                    case "hu":
                                    case "id":
                                    case "it":
                                    case "ja":
                                    case "kr":
                                    case "la":
                                    case "lt":
                                    case "mk":
                                    case "nl":
                                    case "no":
                                    case "pl":
                                    case "pt":
                                    case "ro":
                                    case "ru":
                                    case "se":
                                    case "sk":
                                    case "sl":
                                    case "sp":
                                    case "sr":
                                    case "sv":
                                    case "th":
                                    case "tr":
                                    case "ua":
                                    case "uk":
                                    case "vi":
                                    case "zu":
                                        str = language;
                                        break;
                                    case "zh":
                                        str = "zh_cn";
                                        break;
                                    // The older Hebrew and Indonesian codes map to he and id, as
                                    // in mode 0.
                                    case "iw":
                                        str = "he";
                                        break;
                                    case "in":
                                        str = "id";
                                        break;
                                    default:
                                        // Skips to the next locale as in mode 0, so the break
                                        // below runs only after a match.
                                        continue;
                                }
                        }
                        break;
                    }
                }
                return str;
            }
            // Hyphenated table: zh-HK and zh-TW give zh-tw, and other Chinese gives zh. Hebrew
            // comes out as iw from either spelling, Indonesian as id, and no becomes nb.
            case 2: {
                ArrayList localeList = new ArrayList();
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = AppContextHolder.appContext.getResources().getConfiguration().getLocales();
                    for (int i = 0; i < locales.size(); i++) {
                        localeList.add(locales.get(i));
                    }
                } else {
                    localeList.add(AppContextHolder.appContext.getResources().getConfiguration().locale);
                }
                Iterator iterator = localeList.iterator();
                while (iterator.hasNext()) {
                    Locale locale = (Locale) iterator.next();
                    if (locale != null) {
                        String tag = locale.getLanguage() + "-" + locale.getCountry();
                        // The break below sits directly in the while loop, not in a switch, so a
                        // Traditional Chinese match ends the search at once.
                        if (tag.equals("zh-HK") || tag.equals("zh-TW")) {
                            str = "zh-tw";
                            break;
                        }
                        // From here the region is ignored, so pt-BR yields pt.
                        String language = locale.getLanguage();
                        switch (language) {
                            case "ar":
                            case "az":
                            case "be":
                            case "bg":
                            case "bs":
                            case "ca":
                            case "cz":
                            case "da":
                            case "de":
                            case "el":
                            case "en":
                            case "es":
                            case "et":
                            case "fi":
                            case "fr":
                            case "hr":
                            case "hu":
                            case "id":
                            case "is":
                            case "it":
                            case "iw":
                            case "ja":
                            case "kw":
                            case "lt":
                            case "nl":
                            case "pl":
                            case "pt":
                            case "ro":
                            case "ru":
                            case "sk":
                            case "sl":
                            case "sr":
                            case "sv":
                            case "tr":
                            case "uk":
                            case "zh":
                                str = language;
                                break;
                            // Unlike mode 0, he is turned into iw here, while iw itself passes
                            // through unchanged in the list above.
                            case "he":
                                str = "iw";
                                break;
                            case "in":
                                str = "id";
                                break;
                            case "ko":
                                str = "ko";
                                break;
                            case "no":
                                str = "nb";
                                break;
                            default:
                                // Continues with the next locale, bypassing the break that ends
                                // the loop.
                                continue;
                        }
                        break;
                    }
                }
                return str;
            }
            // Any other mode value. A supported first locale is returned directly; otherwise the
            // result is en, even when a later preference would have matched.
            default: {
                ArrayList localeList = new ArrayList();
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList locales = AppContextHolder.appContext.getResources().getConfiguration().getLocales();
                    for (int i = 0; i < locales.size(); i++) {
                        localeList.add(locales.get(i));
                    }
                } else {
                    localeList.add(AppContextHolder.appContext.getResources().getConfiguration().locale);
                }
                Iterator iterator = localeList.iterator();
                // Only the first locale is considered here.
                if (iterator.hasNext()) {
                    Locale locale = (Locale) iterator.next();
                    String tag = locale.getLanguage() + "-" + locale.getCountry();
                    // Traditional Chinese returns zh_tw with an underscore, as in mode 1.
                    if (tag.equals("zh-HK") || tag.equals("zh-TW")) {
                        return "zh_tw";
                    }
                    // This branch maps no older codes, so a first locale reporting in or iw falls
                    // through to en.
                    String language = locale.getLanguage();
                    switch (language) {
                        case "ar":
                        case "bg":
                        case "bn":
                        case "cs":
                        case "da":
                        case "de":
                        case "el":
                        case "en":
                        case "es":
                        case "fi":
                        case "fr":
                        case "hi":
                        case "hu":
                        case "it":
                        case "ja":
                        case "jv":
                        case "ko":
                        case "mr":
                        case "nl":
                        case "pa":
                        case "pl":
                        case "pt":
                        case "ro":
                        case "ru":
                        case "si":
                        case "sk":
                        case "sr":
                        case "sv":
                        case "ta":
                        case "te":
                        case "tr":
                        case "uk":
                        case "vi":
                        case "zh":
                        case "zu":
                            // Returns the language as reported, e.g. de for de-AT.
                            return locale.getLanguage();
                    }
                }
                // Reached when the list is empty or the first locale's language is not in the
                // table.
                return str;
            }
        }
    }
}
