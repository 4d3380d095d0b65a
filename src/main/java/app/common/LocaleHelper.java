/*
 * Chooses, stores and applies the app language. initDefaultLocale keeps a stored language or falls
 * back to the device language, storing it through AppPreferences.setDefaultLanguage, which calls
 * applyUserLocale; that method turns the stored value into a Locale, applies it via setLocale and
 * records it in the session.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Language;

import java.util.List;
import java.util.Locale;

public final class LocaleHelper {

    /**
     * Returns the French name when the stored language equals that name, and the English name in
     * every other case, including when nothing is stored.
     */
    public static String getLanguageName(Context context) {
        return context.getString(Language.French.getNameResId()).equals(AppPreferences.getLanguage()) ? context.getString(Language.French.getNameResId()) : context.getString(Language.English.getNameResId());
    }

    public static void applyUserLocale(Context context) {
        Locale locale = new Locale(AppPreferences.getDefaultLanguage());
        setLocale(context, locale);
        AppSession.getInstance().setLanguage(AppPreferences.getDefaultLanguage());
    }

    /**
     * Returns false when nothing is stored and no entry from Language.getNames equals the device
     * language code, leaving the store empty. With a stored value, only the session language is
     * set here and the locale is not reapplied.
     */
    public static boolean initDefaultLocale(Context context) {
        if (AppPreferences.getDefaultLanguage() == null) {
            boolean languageFound = false;
            List<String> languageCodes = java.util.Arrays.asList(Language.getNames(context));
            String deviceLanguageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
            for (String languageCode : languageCodes) {
                if (languageCode.equals(deviceLanguageCode)) {
                    languageFound = true;
                    AppPreferences.setDefaultLanguage(languageCode);
                    break;
                }
            }
            return languageFound;
        }
        AppSession.getInstance().setLanguage(AppPreferences.getDefaultLanguage());
        return true;
    }

    /**
     * Changes both the process default Locale and the resources configuration of the given
     * context.
     */
    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, null);
    }

}
