/*
 * Applies a language code to a Context. setLocale saves the code, sets the JVM default Locale, and
 * returns a new Context configured with that locale and its layout direction. onAttach reads the
 * saved code and applies it. The Context passed in is not changed, so callers must use the
 * returned one.
 */
package com.fenralor.driver.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocalizationUtil {
    public static Context setLocale(Context context, String language) {
        persist(context, language);

        // a code like "en-US" carries a language and a country
        boolean isHas = language.contains("-");
        Locale locale = new Locale(language);
        if (isHas) {
            String[] srcArray = language.split("-");
            locale = new Locale(srcArray[0], srcArray[1]);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context onAttach(Context context) {
        SharedPrefUtill prefUtill = new SharedPrefUtill(context);
        String lang = prefUtill.getLanguageCode();
        // The stored code is also passed as the default to getLanguageCodeWithDefaultValue, and
        // the result of that lookup is what gets applied.
        String langCd = getPersistedData(context, lang);
        return setLocale(context, langCd);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        return new SharedPrefUtill(context).getLanguageCodeWithDefaultValue(defaultLanguage);
    }

    private static void persist(Context context, String language) {
        new SharedPrefUtill(context).setLanguageCode(language);
    }
}
