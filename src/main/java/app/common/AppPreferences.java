package app.common;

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

import d.l.a.a.a;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Static settings store. init must run first: setDefaultLanguage, sendFragmentUpdate and the
 * birthdate methods use appContext.
 */
public final class AppPreferences {

    private static Context appContext;

    private AppPreferences() {
        // Static inaccessible
    }


    public static String getPreviousLogin() {
        return a.g("previousLogin", null);
    }

    /**
     * Also updates the session's primary beneficiary id, so the session and the stored value stay
     * in step.
     */
    public static void setPreviousLogin(String value) {
        AppSession.getInstance().setPrimaryBeneficiaryId(value);
        a.n("previousLogin", value);
    }

    public static String getPreviousLoginFingerprint() {
        return a.g("previousLoginFingerprint", null);
    }

    public static void setPreviousLoginFingerprint(String value) {
        a.n("previousLoginFingerprint", value);
    }

    public static String getPreviousEmployeeCode() {
        return a.g("previousEmployeeCode", null);
    }

    public static void setPreviousEmployeeCode(String value) {
        a.n("previousEmployeeCode", value);
    }

    public static String getPreviousIdContract() {
        return a.g("previousIdContract", null);
    }

    public static void setPreviousIdContract(String value) {
        a.n("previousIdContract", value);
    }

    public static String getPreviousPrenomConcatene() {
        return a.g("previousPrenomConcatene", null);
    }

    public static void setPreviousPrenomConcatene(String value) {
        a.n("previousPrenomConcatene", value);
    }

    public static String getPreviousNomConcatene() {
        return a.g("previousNomConcatene", null);
    }

    public static void setPreviousNomConcatene(String value) {
        a.n("previousNomConcatene", value);
    }

    public static boolean isFirstAccess() {
        return a.b("isFirstAccess", true);
    }

    public static void clearFirstAccess() {
        a.j("isFirstAccess", false);
    }

    public static boolean isAppFirstAccess() {
        return a.b("isAppFirstAccess", true);
    }

    public static void clearAppFirstAccess() {
        a.j("isAppFirstAccess", false);
    }

    public static boolean isShortcutHennerPassEnabled() {
        return a.b("isShortcutHennerPassEnabled", true);
    }

    public static void setShortcutHennerPassEnabled(boolean value) {
        a.j("isShortcutHennerPassEnabled", value);
    }

    public static boolean isShortcutTpCardEnabled() {
        return a.b("isShortcutTpCardEnabled", true);
    }

    public static void setShortcutTpCardEnabled(boolean value) {
        a.j("isShortcutTpCardEnabled", value);
    }

    public static boolean isFirstAccessHennerPassFromShortcuts() {
        return a.b("isFirstAccessHennerPassFromShortcuts", true);
    }

    public static void setFirstAccessHennerPassFromShortcuts(boolean value) {
        a.j("isFirstAccessHennerPassFromShortcuts", value);
    }

    public static boolean isFirstAccessTpCardFromShortcuts() {
        return a.b("isFirstAccessTpCardFromShortcuts", true);
    }

    public static void setFirstAccessTpCardFromShortcuts(boolean value) {
        a.j("isFirstAccessTpCardFromShortcuts", value);
    }

    public static boolean isObradexAdvertisingEnabled() {
        return a.b("isObradexAdvertisingEnabled", true);
    }

    public static void setObradexAdvertisingEnabled(boolean value) {
        a.j("isObradexAdvertisingEnabled", value);
    }

    /**
     * The key keeps the capital H; changing its spelling would lose values already saved under it.
     */
    public static boolean isDoNotShowAgainChecked() {
        return a.b("isDoNotSHowAgainChecked", false);
    }

    public static void setDoNotShowAgainChecked(boolean value) {
        a.j("isDoNotSHowAgainChecked", value);
    }

    public static String getPicturePath() {
        return a.g("picturePath", null);
    }

    public static void setPicturePath(String value) {
        a.n("picturePath", value);
    }

    public static String getDefaultLanguage() {
        return a.g("defaultLanguage", null);
    }

    /**
     * Reads the same key as getDefaultLanguage.
     */
    public static String getLanguage() { return a.g("defaultLanguage", null); }

    /**
     * Needs appContext because the new locale is applied right away.
     */
    public static void setDefaultLanguage(String value) {
        a.n("defaultLanguage", value);
        LocaleHelper.applyUserLocale(appContext);
    }

    public static String getDefaultBeneficiaryId() {
        return a.g("defaultBeneficiaryId", null);
    }

    public static void setDefaultBeneficiaryId(String value) {
        a.n("defaultBeneficiaryId", value);
    }

    /**
     * Plain concatenation with no separator: "healthWeightPath" and reference "123" give
     * "healthWeightPath123"; a null reference yields "...Pathnull".
     */
    private static String joinPath(String path, String value) {
        return path + value;
    }

    /**
     * The modification date is dropped once no health id remains; otherwise it is stamped with the
     * current millis. Fragments 0 and 3 are then notified.
     */
    private static void updateHealthModificationDate() {
        long date = Calendar.getInstance().getTimeInMillis();
        if (AppPreferences.getHealthIds().isEmpty()) {
            a.p("healthModificationDate");
        } else {
            a.l("healthModificationDate", date);
        }
        sendFragmentUpdate(0, 3);
    }

    /**
     * A stored value of 0 or no value means no modification yet, returned as null.
     */
    public static LocalDate getHealthModificationDate() {
        long date = d.l.a.a.a.d("healthModificationDate", 0L);
        if(date == 0l) {
            return null;
        }

        return new LocalDate(date);
    }

    /**
     * Null clears both the pass and its saved date; the date is stored as yyyy-MM-dd text.
     */
    public static void saveHennerPass(HennerPassResponse hennerPass) {
        if (hennerPass == null) {
            a.n("hennerPassKey", null);
            a.n("hennerPassSavedDateKey", null);
            return;
        }

        try {
            String json = LoganSquare.serialize(hennerPass);
            if (j.a.a.a.a.e(json)) {
                LocalDate savedDate = LocalDate.now();
                a.n("hennerPassKey", json);
                a.n("hennerPassSavedDateKey", savedDate.toString());
            }
        } catch (IOException e) {
            Log.e("henner.preferences", "Unable to serialize hennerPass: " + e.getMessage());
        }
    }

    /**
     * A parse failure is logged and reported as null.
     */
    public static HennerPassResponse getHennerPass() {
        String json = a.g("hennerPassKey", null);
        if (j.a.a.a.a.e(json)) {
            try {
                return LoganSquare.parse(json, HennerPassResponse.class);
            } catch (IOException e) {
                Log.e("henner.preferences", "Unable to parse hennerPass from preferences: " + e.getMessage());
            }
        }
        return null;
    }

    public static boolean hasPreviousAffiliateTpCardAuthorization() {
        return a.b("previousAffiliateHasAuthorizationToTpCard", false);
    }

    public static void setPreviousAffiliateAuthorizedToTpCard(boolean value) {
        a.j("previousAffiliateHasAuthorizationToTpCard", value);
    }

    public static void setHealthAuthorized(boolean value) {
        a.j("healthAuthorized", value);
    }

    public static boolean isHealthAuthorized() {
        return a.b("healthAuthorized", false);
    }

    public static void setNewsAuthorized(boolean value) {
        a.j("newsAuthorized", value);
    }

    public static boolean isNewsAuthorized() {
        return a.b("newsAuthorized", false);
    }

    public static void setHealthcareProvidersAuthorized(boolean value) {
        a.j("isHealthcareProvidersAuthorized", value);
    }

    public static boolean isHealthcareProvidersAuthorized() {
        return a.b("isHealthcareProvidersAuthorized", false);
    }

    public static void setQuizzAuthorized(boolean value) {
        a.j("quizzAuthorized", value);
    }

    public static boolean isQuizzAuthorized() {
        return a.b("quizzAuthorized", false);
    }

    public static void setNbQuizz(int value) {
        a.k("nbQuizz", value);
        sendFragmentUpdate(3);
    }

    public static boolean isNetworkFirstAccess() {
        return a.b("isNetworkFirstAccess", true);
    }

    public static void setNetworkFirstAccess(boolean value) {
        a.j("isNetworkFirstAccess", value);
    }

    public static boolean isHealthFirstAccess() {
        return a.b("isHealthFirstAccess", true);
    }

    /**
     * The application context is cast to BaseActivity. The broadcast carries the fragment numbers
     * as an int array and is sent only while MainActivity2 is current; otherwise the update is
     * dropped.
     */
    private static void sendFragmentUpdate(int... fragments) {
        if (((BaseActivity) appContext.getApplicationContext()).getCurrentActivity() instanceof MainActivity2) {
            Intent intent = new Intent("fragmentUpdater");
            intent.putExtra("fragmentNo", fragments);
            ((BaseActivity) appContext.getApplicationContext()).getCurrentActivity().sendBroadcast(intent);
        }
    }

    /**
     * Stored as epoch millis at the start of the day in the default zone; a null date throws.
     */
    public static void setLastNewsDate(LocalDate date) {
        a.l("lastDateNews", date.toDateTimeAtStartOfDay().toDate().getTime());
        sendFragmentUpdate(3);
    }

    public static LocalDate getLastNewsDate() {
        LocalDate lastDate;
        try {
            // When the key holds a string, reading it as long throws ClassCastException and the
            // value is parsed as yyyy-MM-dd text instead. A missing value yields the date of epoch
            // 0 in the default zone.
            long lastDateLong = d.l.a.a.a.d("lastDateNews", 0L);
            lastDate = new LocalDate(lastDateLong);
        } catch (ClassCastException e) {
            String lastDateStr = d.l.a.a.a.g("lastDateNews", null);
            lastDate = j.a.a.a.a.e(lastDateStr) ? LocalDate.parse(lastDateStr) : new LocalDate(0L);
        }
        return lastDate;
    }

    // Health data accessors, keyed per session reference
    public static int getHealthWeight() {
        // Health values are keyed per session reference, so each reference has its own data; -1
        // marks an unset weight or height.
        return a.c(joinPath("healthWeightPath", AppSession.getInstance().getReference()), -1);
    }

    public static void setHealthWeight(int value) {
        updateHealthModificationDate();
        a.k(joinPath("healthWeightPath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthFullName() {
        return a.g(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), null) + " " + a.g(joinPath("healthNamePath", AppSession.getInstance().getReference()), null);
    }

    public static int getHealthHeight() {
        return a.c(joinPath("healthHeightPath", AppSession.getInstance().getReference()), -1);
    }

    public static void setHealthHeight(int value) {
        updateHealthModificationDate();
        a.k(joinPath("healthHeightPath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthBloodType() {
        return a.g(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodType(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthBloodRhesus() {
        return a.g(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodRhesus(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), value);
    }

    /**
     * Example: type "A" and rhesus "+" give "A+".
     */
    public static String getHealthBloodTypeAndRhesus() {
        return a.g(joinPath("healthBloodTypePath", AppSession.getInstance().getReference()), null) + a.g(joinPath("healthBloodRhesusPath", AppSession.getInstance().getReference()), null);
    }

    public static String getHealthPicture() {
        return a.g(joinPath("healthPicturePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthPicture(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthPicturePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthAllergies() {
        return a.g(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthAllergies(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()), value);
    }

    public static void clearHealthAllergies() {
        updateHealthModificationDate();
        a.p(joinPath("healthAllergiesPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthVaccins() {
        return a.g(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthVaccins(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()), value);
    }

    public static void clearHealthVaccins() {
        updateHealthModificationDate();
        a.p(joinPath("healthVaccinsPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthTreatment() {
        return a.g(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthTreatment(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()), value);
    }

    public static void clearHealthTreatment() {
        updateHealthModificationDate();
        a.p(joinPath("healthTreatmentPath", AppSession.getInstance().getReference()));
    }

    public static String getHealthBloodPressure() {
        return a.g(joinPath("healthBloodPressurePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthBloodPressure(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthBloodPressurePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthEmail() {
        return a.g(joinPath("healthEmailPath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthEmail(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthEmailPath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthName() {
        return a.g(joinPath("healthNamePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthName(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthNamePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthFirstname() {
        return a.g(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), null);
    }

    public static void setHealthFirstname(String value) {
        updateHealthModificationDate();
        a.n(joinPath("healthFirstnamePath", AppSession.getInstance().getReference()), value);
    }

    public static String getHealthBirthdate() {
        try {
            // A missing birthdate formats epoch 0 rather than returning null; a value stored as a
            // string comes back unchanged through the ClassCastException path.
            long birth = d.l.a.a.a.d(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), 0L);
            return android.text.format.DateFormat.format(appContext.getString(ResourceIds.birthdateFormat), new Date(birth)).toString();
        } catch (ClassCastException e) {
            return d.l.a.a.a.g(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), null);
        }
    }

    public static void setHealthBirthdate(String value) {
        if (value != null) {
            updateHealthModificationDate();
            // The text must match the birthdateFormat resource; otherwise the date parser throws
            // IllegalArgumentException. A null value removes the key without touching the
            // modification date.
            LocalDate date = LocalDate.parse(value, DateTimeFormat.forPattern(appContext.getString(ResourceIds.birthdateFormat)));
            a.l(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()), date.toDateTimeAtStartOfDay().toDate().getTime());
        } else {
            a.p(joinPath("healthBirthdatePath", AppSession.getInstance().getReference()));
        }
    }

    public static Set<String> getHealthIds() {
        return a.h("healthIds", Collections.<String>emptySet());
    }

    public static void addHealthId(String healthId) {
        Set<String> healthIds = a.h("healthIds", Collections.<String>emptySet());
        // An empty result may be the immutable emptySet, so it is replaced before adding.
        if (healthIds.isEmpty()) {
            healthIds = new HashSet<>();
        }
        healthIds.add(healthId);
        a.o("healthIds", healthIds);
        // Runs after the write so its emptiness check sees the new set.
        updateHealthModificationDate();
    }

    public static void removeHealthId(String healthId) {
        Set<String> healthIds = a.h("healthIds", Collections.<String>emptySet());
        healthIds.remove(healthId);
        a.o("healthIds", healthIds);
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
                stringifiedObjects = getNetworkCares();
            } else {
                stringifiedObjects = getResMedPartners();
            }
            stringifiedObjects.add(LoganSquare.serialize(object));
            a.o(key, stringifiedObjects);
        } catch (IOException e) {
            Log.e(AppPreferences.class.getSimpleName(), e.getLocalizedMessage(), e);
        }
    }

    /**
     * Both sets are emptied first because each save re-reads its set and adds to it.
     */
    private static void rewriteCareProviders(List<Object> careProviders) {
        a.o(PelviFen.class.getName(), new HashSet<>());
        a.o(ResMedPartner.class.getName(), new HashSet<>());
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
        // The copy lets callers add entries without changing the set passed in as the default.
        return new HashSet<>(a.h(PelviFen.class.getName(), new HashSet<>()));
    }

    private static Set<String> getResMedPartners() {
        return new HashSet<>(a.h(ResMedPartner.class.getName(), new HashSet<>()));
    }

    private static boolean matchesPreviousEmployeeCode(String idContract) {
        String storedIdContract = getPreviousEmployeeCode();
        return j.a.a.a.a.e(storedIdContract) && storedIdContract.equals(idContract);
    }

    /**
     * Returns the stored contract id only when the stored employee code matches; otherwise both
     * stored values are cleared and null is returned.
     */
    public static String resolvePreviousIdContract(String idContract) {
        if (matchesPreviousEmployeeCode(idContract)) {
            return getPreviousIdContract();
        }
        AppPreferences.setPreviousEmployeeCode(null);
        AppPreferences.setPreviousIdContract(null);
        return null;
    }

    public static void init(Context context, String packageName) {
        // A null package name falls back to the context's own package.
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        appContext = context;
        new a.a_2()
                .b(context)
                .c(0)
                .d(packageName)
                .e(false)
                .a();
    }
}
