/*
 * Static facade over one named preferences store, opened by init, that keeps app-wide flags,
 * remnants of the last login, a serialized HennerPass, JSON sets of care providers and per-session
 * health data. Health keys are built by appending the session reference to a fixed prefix, so each
 * session reference sees its own values. The per-session health setters and clearers first stamp a
 * modification date, and that stamp also asks MainActivity2 to refresh fragments 0 and 3; the news
 * and quiz setters ask for fragment 3. init must run before any call that reaches appContext, such
 * as setDefaultLanguage, a health write or getHealthBirthdate.
 */
package app.common;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.hennerpass.HennerPassResponse;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.resMed.ResMedPartner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.resources.ResourceIds;

import com.pixplicity.easyprefs.library.Prefs;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public final class AppPreferences {

    /**
     * Context captured by init and null until then, so locale changes, fragment broadcasts and
     * birth date formatting throw if init has not run.
     */
    private static Context appContext;

    private AppPreferences() {
        // Static inaccessible
    }


    public static String getPreviousLogin() {
        return Prefs.getString("previousLogin", null);
    }

    /**
     * Pushes the value into the session as primary beneficiary id before persisting it, so the
     * in-memory session and the store hold the same login.
     */
    public static void setPreviousLogin(String value) {
        AppSession.getInstance().setPrimaryBeneficiaryId(value);
        Prefs.putString("previousLogin", value);
    }

    public static String getPreviousLoginFingerprint() {
        return Prefs.getString("previousLoginFingerprint", null);
    }

    public static void setPreviousLoginFingerprint(String value) {
        Prefs.putString("previousLoginFingerprint", value);
    }

    public static String getPreviousEmployeeCode() {
        return Prefs.getString("previousEmployeeCode", null);
    }

    public static void setPreviousEmployeeCode(String value) {
        Prefs.putString("previousEmployeeCode", value);
    }

    /**
     * Reads the "previousIdContract" key, which setPreviousBirthDate writes and
     * resolvePreviousBirthDate clears; all three must keep using that same key or saved values are
     * no longer found.
     */
    public static String getPreviousBirthDate() {
        return Prefs.getString("previousIdContract", null);
    }

    public static void setPreviousBirthDate(String value) {
        Prefs.putString("previousIdContract", value);
    }

    public static String getPreviousPrenomConcatene() {
        return Prefs.getString("previousPrenomConcatene", null);
    }

    public static void setPreviousPrenomConcatene(String value) {
        Prefs.putString("previousPrenomConcatene", value);
    }

    public static String getPreviousNomConcatene() {
        return Prefs.getString("previousNomConcatene", null);
    }

    public static void setPreviousNomConcatene(String value) {
        Prefs.putString("previousNomConcatene", value);
    }

    /**
     * Defaults to true, so a fresh install or cleared store reports first access until
     * clearFirstAccess writes false; the other first-access, shortcut and advertising flags below
     * share this default-true pattern.
     */
    public static boolean isFirstAccess() {
        return Prefs.getBoolean("isFirstAccess", true);
    }

    public static void clearFirstAccess() {
        Prefs.putBoolean("isFirstAccess", false);
    }

    public static boolean isAppFirstAccess() {
        return Prefs.getBoolean("isAppFirstAccess", true);
    }

    public static void clearAppFirstAccess() {
        Prefs.putBoolean("isAppFirstAccess", false);
    }

    public static boolean isShortcutHennerPassEnabled() {
        return Prefs.getBoolean("isShortcutHennerPassEnabled", true);
    }

    public static void setShortcutHennerPassEnabled(boolean value) {
        Prefs.putBoolean("isShortcutHennerPassEnabled", value);
    }

    public static boolean isShortcutTpCardEnabled() {
        return Prefs.getBoolean("isShortcutTpCardEnabled", true);
    }

    public static void setShortcutTpCardEnabled(boolean value) {
        Prefs.putBoolean("isShortcutTpCardEnabled", value);
    }

    public static boolean isFirstAccessHennerPassFromShortcuts() {
        return Prefs.getBoolean("isFirstAccessHennerPassFromShortcuts", true);
    }

    public static void setFirstAccessHennerPassFromShortcuts(boolean value) {
        Prefs.putBoolean("isFirstAccessHennerPassFromShortcuts", value);
    }

    public static boolean isFirstAccessTpCardFromShortcuts() {
        return Prefs.getBoolean("isFirstAccessTpCardFromShortcuts", true);
    }

    public static void setFirstAccessTpCardFromShortcuts(boolean value) {
        Prefs.putBoolean("isFirstAccessTpCardFromShortcuts", value);
    }

    public static boolean isObradexAdvertisingEnabled() {
        return Prefs.getBoolean("isObradexAdvertisingEnabled", true);
    }

    public static void setObradexAdvertisingEnabled(boolean value) {
        Prefs.putBoolean("isObradexAdvertisingEnabled", value);
    }

    /**
     * Defaults to false; the stored key is spelled "isDoNotSHowAgainChecked" and both accessors
     * must keep that exact spelling to read existing values.
     */
    public static boolean isDoNotShowAgainChecked() {
        return Prefs.getBoolean("isDoNotSHowAgainChecked", false);
    }

    public static void setDoNotShowAgainChecked(boolean value) {
        Prefs.putBoolean("isDoNotSHowAgainChecked", value);
    }

    public static String getPicturePath() {
        return Prefs.getString("picturePath", null);
    }

    public static void setPicturePath(String value) {
        Prefs.putString("picturePath", value);
    }

    public static String getDefaultLanguage() {
        return Prefs.getString("defaultLanguage", null);
    }

    /**
     * Reads the same "defaultLanguage" key as getDefaultLanguage; both return null until a
     * language is stored.
     */
    public static String getLanguage() { return Prefs.getString("defaultLanguage", null); }

    /**
     * The value is written before applyUserLocale runs because that method reads it back to build
     * the Locale and to set the session language; a null value reaches the Locale constructor and
     * throws.
     */
    public static void setDefaultLanguage(String value) {
        Prefs.putString("defaultLanguage", value);
        LocaleHelper.applyUserLocale(appContext);
    }

    public static String getDefaultBeneficiaryId() {
        return Prefs.getString("defaultBeneficiaryId", null);
    }

    public static void setDefaultBeneficiaryId(String value) {
        Prefs.putString("defaultBeneficiaryId", value);
    }

    /**
     * Builds a per-session key by plain concatenation, e.g. "healthWeightPath" + "R42" gives
     * "healthWeightPathR42"; a null reference yields the suffix "null".
     */
    private static String joinPath(String path, String value) {
        return path + value;
    }

    /**
     * Stamps the current time as the health modification date, or removes the stamp when no health
     * id is stored, so getHealthModificationDate returns null while the id set is empty. Then asks
     * sendFragmentUpdate to refresh fragments 0 and 3, which needs appContext from init.
     */
    private static void updateHealthModificationDate() {
        long date = Calendar.getInstance().getTimeInMillis();
        if (AppPreferences.getHealthIds().isEmpty()) {
            Prefs.remove("healthModificationDate");
        } else {
            Prefs.putLong("healthModificationDate", date);
        }
        sendFragmentUpdate(0, 3);
    }

    /**
     * Zero is the absent marker: it is the default for a missing key and maps to null; any other
     * stored millis become a LocalDate in the default time zone.
     */
    public static LocalDate getHealthModificationDate() {
        long date = Prefs.getLong("healthModificationDate", 0L);
        if(date == 0l) {
            return null;
        }

        return new LocalDate(date);
    }

    /**
     * A null pass clears both the JSON and its saved date. Otherwise the pass is serialized with
     * LoganSquare; on IOException the error is logged and the previous values stay in place.
     */
    public static void saveHennerPass(HennerPassResponse hennerPass) {
        if (hennerPass == null) {
            Prefs.putString("hennerPassKey", null);
            Prefs.putString("hennerPassSavedDateKey", null);
            return;
        }

        try {
            String json = LoganSquare.serialize(hennerPass);
            // Blank JSON writes nothing, keeping any earlier pass and date. The saved date is
            // LocalDate.toString of today, an ISO yyyy-MM-dd string.
            if (StringUtils.isNotBlank(json)) {
                LocalDate savedDate = LocalDate.now();
                Prefs.putString("hennerPassKey", json);
                Prefs.putString("hennerPassSavedDateKey", savedDate.toString());
            }
        } catch (IOException e) {
            Log.e("henner.preferences", "Unable to serialize hennerPass: " + e.getMessage());
        }
    }

    /**
     * Returns null when nothing is stored, when the stored text is blank, or when parsing fails,
     * the failure being logged.
     */
    public static HennerPassResponse getHennerPass() {
        String json = Prefs.getString("hennerPassKey", null);
        if (StringUtils.isNotBlank(json)) {
            try {
                return LoganSquare.parse(json, HennerPassResponse.class);
            } catch (IOException e) {
                Log.e("henner.preferences", "Unable to parse hennerPass from preferences: " + e.getMessage());
            }
        }
        return null;
    }

    public static boolean hasPreviousAffiliateTpCardAuthorization() {
        return Prefs.getBoolean("previousAffiliateHasAuthorizationToTpCard", false);
    }

    public static void setPreviousAffiliateAuthorizedToTpCard(boolean value) {
        Prefs.putBoolean("previousAffiliateHasAuthorizationToTpCard", value);
    }

    public static void setHealthAuthorized(boolean value) {
        Prefs.putBoolean("healthAuthorized", value);
    }

    public static boolean isHealthAuthorized() {
        return Prefs.getBoolean("healthAuthorized", false);
    }

    /**
     * Whether the health book is switched on: the health switch of the settings screen.
     */
    public static boolean isHealthEnabled() {
        return isHealthAuthorized();
    }

    public static void setNewsAuthorized(boolean value) {
        Prefs.putBoolean("newsAuthorized", value);
    }

    public static boolean isNewsAuthorized() {
        return Prefs.getBoolean("newsAuthorized", false);
    }

    public static void setHealthcareProvidersAuthorized(boolean value) {
        Prefs.putBoolean("isHealthcareProvidersAuthorized", value);
    }

    public static boolean isHealthcareProvidersAuthorized() {
        return Prefs.getBoolean("isHealthcareProvidersAuthorized", false);
    }

    public static void setQuizzAuthorized(boolean value) {
        Prefs.putBoolean("quizzAuthorized", value);
    }

    public static boolean isQuizzAuthorized() {
        return Prefs.getBoolean("quizzAuthorized", false);
    }

    /**
     * Stores the count and asks fragment 3 to refresh; needs init because sendFragmentUpdate reads
     * appContext.
     */
    public static void setNbQuizz(int value) {
        Prefs.putInt("nbQuizz", value);
        sendFragmentUpdate(3);
    }

    public static boolean isNetworkFirstAccess() {
        return Prefs.getBoolean("isNetworkFirstAccess", true);
    }

    public static void setNetworkFirstAccess(boolean value) {
        Prefs.putBoolean("isNetworkFirstAccess", value);
    }

    public static boolean isHealthFirstAccess() {
        return Prefs.getBoolean("isHealthFirstAccess", true);
    }

    /**
     * Broadcasts a "fragmentUpdater" intent whose int array extra "fragmentNo" lists the fragments
     * to refresh, only while the current activity reported through the application context is a
     * MainActivity2; otherwise nothing is sent.
     */
    private static void sendFragmentUpdate(int... fragments) {
        if (((BaseActivity) appContext.getApplicationContext()).getCurrentActivity() instanceof MainActivity2) {
            Intent intent = new Intent("fragmentUpdater");
            intent.putExtra("fragmentNo", fragments);
            ((BaseActivity) appContext.getApplicationContext()).getCurrentActivity().sendBroadcast(intent);
        }
    }

    /**
     * Stored as the millis of the start of that day in the default time zone, so getLastNewsDate
     * reads back the same date; a null date throws before anything is written or broadcast.
     */
    public static void setLastNewsDate(LocalDate date) {
        Prefs.putLong("lastDateNews", date.toDateTimeAtStartOfDay().toDate().getTime());
        sendFragmentUpdate(3);
    }

    /**
     * Values are normally longs; if the key holds a string, getLong throws ClassCastException and
     * the string is parsed as an ISO date instead. A missing key or a blank string gives the date
     * of instant 0 in the default time zone, never null.
     */
    public static LocalDate getLastNewsDate() {
        LocalDate lastDate;
        try {
            long lastDateLong = Prefs.getLong("lastDateNews", 0L);
            lastDate = new LocalDate(lastDateLong);
        } catch (ClassCastException e) {
            String lastDateStr = Prefs.getString("lastDateNews", null);
            lastDate = StringUtils.isNotBlank(lastDateStr) ? LocalDate.parse(lastDateStr) : new LocalDate(0L);
        }
        return lastDate;
    }

    // Health data accessors, keyed per session reference
    public static int getHealthWeight() {
        // Returns -1 when no weight is stored for the current session reference; getHealthHeight
        // uses the same sentinel.
        return Prefs.getInt(joinPath("healthWeightPath", AppSession.getInstance().getReference()), -1);
    }

    public static void setHealthWeight(int value) {
        // The stamp is taken before the write, and while no health id exists it removes the date
        // instead, so writing a value alone does not create a modification date.
        updateHealthModificationDate();
        Prefs.putInt(joinPath("healthWeightPath", AppSession.getInstance().getReference()), value);
    }

    /**
     * Joins first name and name with a space; a missing part is concatenated as the text "null",
     * e.g. only first name "Ana" gives "Ana null".
     */
    public static String getHealthFullName() {
        return Prefs.getString(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), null) + " " + Prefs.getString(joinPath("healthNamePath", AppSession.getInstance().getReference()), null);
    }

    public static int getHealthHeight() {
        return Prefs.getInt(joinPath("healthHeightPath", AppSession.getInstance().getReference()), -1);
    }

    public static void setHealthHeight(int value) {
        updateHealthModificationDate();
        Prefs.putInt(joinPath("healthHeightPath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthBloodType() {
        return Prefs.getString(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodType(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthBloodRhesus() {
        return Prefs.getString(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodRhesus(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), value);
    }

    /**
     * Concatenates type and rhesus with no separator, e.g. "A" and "+" give "A+"; a missing part
     * appears as "null".
     */
    public static String getHealthBloodTypeAndRhesus() {
        return Prefs.getString(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), null) + Prefs.getString(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), null);
    }

    public static String getHealthPicture() {
        return Prefs.getString(joinPath("healthPicturePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthPicture(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthPicturePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthAllergies() {
        return Prefs.getString(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthAllergies(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()), value);
    }

    /**
     * Clearing also stamps the modification date, so removals count as changes just like writes.
     */
    public static void clearHealthAllergies() {
        updateHealthModificationDate();
        Prefs.remove(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthVaccins() {
        return Prefs.getString(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthVaccins(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()), value);
    }

    public static void clearHealthVaccins() {
        updateHealthModificationDate();
        Prefs.remove(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthTreatment() {
        return Prefs.getString(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthTreatment(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()), value);
    }

    public static void clearHealthTreatment() {
        updateHealthModificationDate();
        Prefs.remove(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthBloodPressure() {
        return Prefs.getString(joinPath("healthBloodPressurePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodPressure(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthBloodPressurePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthEmail() {
        return Prefs.getString(joinPath("healthEmailPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthEmail(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthEmailPath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthName() {
        return Prefs.getString(joinPath("healthNamePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthName(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthNamePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthFirstname() {
        return Prefs.getString(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthFirstname(String value) {
        updateHealthModificationDate();
        Prefs.putString(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), value);
    }

    /**
     * Birth dates are stored as millis and formatted with the birthdateFormat string resource. A
     * missing key reads as 0 and formats the date of instant 0 rather than returning null. If the
     * key holds a string, getLong throws ClassCastException and that string is returned
     * unformatted.
     */
    public static String getHealthBirthdate() {
        try {
            long birth = Prefs.getLong(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), 0L);
            return android.text.format.DateFormat.format(appContext.getString(ResourceIds.birthdateFormat), new Date(birth)).toString();
        } catch (ClassCastException e) {
            return Prefs.getString(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), null);
        }
    }

    /**
     * Parses the text with the same birthdateFormat resource the getter uses, read as a Joda
     * pattern here and as an Android DateFormat pattern there, so the resource must mean the same
     * in both. Unparsable text throws IllegalArgumentException after the stamp and before the
     * write.
     */
    public static void setHealthBirthdate(String value) {
        if (value != null) {
            updateHealthModificationDate();
            LocalDate date = LocalDate.parse(value, DateTimeFormat.forPattern(appContext.getString(ResourceIds.birthdateFormat)));
            Prefs.putLong(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), date.toDateTimeAtStartOfDay().toDate().getTime());
        } else {
            // A null value removes the stored birth date without stamping the modification date or
            // notifying fragments.
            Prefs.remove(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()));
        }
    }

    /**
     * Returns an empty set when no ids are stored; the returned set belongs to the store, so
     * callers copy it before changing it, as addHealthId and removeHealthId do.
     */
    public static Set<String> getHealthIds() {
        return Prefs.getStringSet("healthIds", Collections.<String>emptySet());
    }

    /**
     * Duplicate ids are ignored by the set. The set is written before the stamp, so after the
     * first id the modification date is set rather than removed.
     */
    public static void addHealthId(String healthId) {
        Set<String> healthIds = new HashSet<>(Prefs.getStringSet("healthIds", Collections.<String>emptySet()));
        // The stored set is copied so the change is written back as a new value.
        if (healthIds.isEmpty()) {
            healthIds = new HashSet<>();
        }
        healthIds.add(healthId);
        Prefs.putStringSet("healthIds", healthIds);
        updateHealthModificationDate();
    }

    /**
     * Removing an absent id still rewrites the set and stamps; removing the last id leaves the set
     * empty, so the stamp removes the modification date.
     */
    public static void removeHealthId(String healthId) {
        Set<String> healthIds = new HashSet<>(Prefs.getStringSet("healthIds", Collections.<String>emptySet()));
        healthIds.remove(healthId);
        Prefs.putStringSet("healthIds", healthIds);
        updateHealthModificationDate();
    }

    /**
     * Anything that is not a PelviFen is stored as a ResMedPartner. The key is the class name,
     * so renaming or moving either class orphans saved entries. Identical JSON is stored once.
     */
    public static void saveCareProvider(Object object) {
        Class clazz = object instanceof PelviFen ? PelviFen.class : ResMedPartner.class;
        String key = clazz.getName();
        Set<String> stringifiedObjects;
        try {
            if (object instanceof PelviFen) {
                // Both getters return fresh HashSet copies, so adding here leaves the stored set
                // untouched until putStringSet writes the new one.
                stringifiedObjects = getNetworkCares();
            } else {
                stringifiedObjects = getResMedPartners();
            }
            // Identical JSON collapses into one element; if serialization throws, the error is
            // logged and the stored set stays as it was.
            stringifiedObjects.add(LoganSquare.serialize(object));
            Prefs.putStringSet(key, stringifiedObjects);
        } catch (IOException e) {
            Log.e(AppPreferences.class.getSimpleName(), e.getLocalizedMessage(), e);
        }
    }

    /**
     * Empties both stored sets and then saves each provider again one by one, so each entry costs
     * one read and one write of its set and the result holds exactly what the list holds.
     */
    private static void rewriteCareProviders(List<Object> careProviders) {
        Prefs.putStringSet(PelviFen.class.getName(), new HashSet<>());
        Prefs.putStringSet(ResMedPartner.class.getName(), new HashSet<>());
        for (Object object: careProviders) {
            saveCareProvider(object);
        }
    }

    /**
     * PelviFen matches by name and ResMedPartner by identifier; only the first match is
     * removed. The index counts over the combined list from getCareProviders. Returns false when
     * nothing matched.
     */
    public static boolean removeCareProvider(Object object) {
        boolean isPelviFen = object instanceof PelviFen;
        boolean toBeRemoved = false;
        boolean hasBeenRemoved = false;
        // i ends as the index of the first match because the loop breaks before incrementing, e.g.
        // removing a ResMedPartner that matches the third entry of [P1, P2, R1] leaves i at 2.
        int i = 0;
        List<Object> carePartners = AppPreferences.getCareProviders();

        for (Object careProvider: carePartners) {
            if (isPelviFen && careProvider instanceof PelviFen && ((PelviFen) careProvider).getName().equals(((PelviFen) object).getName())
                    || !isPelviFen && careProvider  instanceof ResMedPartner && ((ResMedPartner) careProvider).getIdentifier().equals(((ResMedPartner) object).getIdentifier())) {
                toBeRemoved = true;
                break;
            }
            i++;
        }

        if (toBeRemoved) {
            // The removal exists only in this locally parsed list until rewriteCareProviders
            // replaces both stored sets with it.
            hasBeenRemoved = carePartners.remove(i) != null;
            rewriteCareProviders(carePartners);
        }

        return hasBeenRemoved;
    }

    /**
     * PelviFen entries come first, then ResMedPartner; order within each follows HashSet
     * iteration and is not stable. An unparsable entry stops the loop and the entries parsed so
     * far are returned.
     */
    public static List<Object> getCareProviders() {
        List<Object> parsedObjects = new ArrayList<>();
        Set<String> networkCares = getNetworkCares();
        Set<String> resMedPartners = getResMedPartners();

        List<String> allNetworkCares = new ArrayList<>(networkCares);
        List<String> allResmedPartners = new ArrayList<>(resMedPartners);

        try {
            for (String stringifiedPelviFen: allNetworkCares) {
                PelviFen current = LoganSquare.parse(stringifiedPelviFen, PelviFen.class);
                parsedObjects.add(current);
            }

            for (String stringifiedResMedPartners: allResmedPartners) {
                ResMedPartner current = LoganSquare.parse(stringifiedResMedPartners, ResMedPartner.class);
                parsedObjects.add(current);
            }
        } catch (IOException e) {
            Log.e(AppPreferences.class.getSimpleName(), e.getLocalizedMessage(), e);
        }

        return parsedObjects;
    }

    private static Set<String> getNetworkCares() {
        // Keys the set by the fully qualified class name and returns a copy, so callers may add to
        // it before writing back.
        return new HashSet<>(Prefs.getStringSet(PelviFen.class.getName(), new HashSet<>()));
    }

    private static Set<String> getResMedPartners() {
        return new HashSet<>(Prefs.getStringSet(ResMedPartner.class.getName(), new HashSet<>()));
    }

    /**
     * A blank stored code never matches, even when login is blank too; a null login also fails to
     * match.
     */
    private static boolean matchesPreviousEmployeeCode(String login) {
        String storedEmployeeCode = getPreviousEmployeeCode();
        return StringUtils.isNotBlank(storedEmployeeCode) && storedEmployeeCode.equals(login);
    }

    /**
     * Returns the stored birth date only when the stored employee code matches; otherwise both
     * stored values are cleared and null is returned.
     */
    public static String resolvePreviousBirthDate(String login) {
        if (matchesPreviousEmployeeCode(login)) {
            return getPreviousBirthDate();
        }
        // On mismatch both the code and the birth date are written as null, so later calls also
        // return null until new values are stored.
        AppPreferences.setPreviousEmployeeCode(null);
        AppPreferences.setPreviousBirthDate(null);
        return null;
    }

    /**
     * Must run before other methods: it records the context and builds the Prefs store. With
     * packageName null the context's package name names the store; mode 0 is Context.MODE_PRIVATE,
     * and the default shared preferences are not used, so values live only in this named store.
     */
    public static void init(Context context, String packageName) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        appContext = context;
        new Prefs.Builder()
                .setContext(context)
                .setMode(0)
                .setPrefsName(packageName)
                .setUseDefaultSharedPreference(false)
                .build();
    }
}
