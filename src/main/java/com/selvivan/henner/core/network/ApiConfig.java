/*
 * Resolves API settings from Android string resources for one platform and holds the Retrofit
 * instance that subclasses turn into services. The platform comes from the app manifest meta-data
 * and defaults to rec. Each resource key is built as prefix + platform + suffix. Subclasses
 * construct it, then call initRetrofit to fetch a Retrofit bound in Kodein under a tag before
 * creating their service interfaces from the retrofit field.
 */
package com.selvivan.henner.core.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypesKt;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Retrofit;

public class ApiConfig {

    private final String apiUrl;
    private final String apiPath;
    private final String credentials;
    private Context context;
    Retrofit retrofit;
    private final String platform;

    /**
     * The platform must be read first because readStringResource builds every key from it; with
     * prefix beapi_ and platform rec, the URL key is beapi_rec_api_url.
     */
    ApiConfig(Context context, String prefix) {
        this.context = context;
        this.platform = readPlatform();
        this.apiUrl = readStringResource("_api_url", prefix);
        this.apiPath = readStringResource("_api_path", prefix);
        this.credentials = readStringResource("_credentials", prefix);
    }

    /**
     * Takes the values directly without touching resources, and fixes the platform to rec.
     */
    ApiConfig(Context context, String apiUrl, String apiPath, String credentials) {
        this.context = context;
        this.platform = "rec";
        this.apiUrl = apiUrl;
        this.apiPath = apiPath;
        this.credentials = credentials;
    }

    private String readPlatform() {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String platform = app.metaData != null
                    ? app.metaData.getString("com.selvivan.henner.platform", "rec") : "rec";
            // A meta-data value equal to the text null is treated like a missing one, so the
            // platform is never that string.
            return !StringUtils.equals(platform, "null") ? platform : "rec";
        } catch (PackageManager.NameNotFoundException e) {
            return "rec";
        }
    }


    private String buildKey(String suffix, String prefix) {
        return prefix + this.platform + suffix;
    }

    /**
     * getIdentifier returns 0 when no such string resource exists, and 0 is also returned when
     * resources are unavailable, so callers test for 0.
     */
    private int getResourceId(String resourceKey) {
        if(context.getResources() == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resourceKey,
                "string", context.getPackageName());
    }

    private String readStringResource(String suffix, String prefix) {
        String resourceKey = buildKey(suffix, prefix);
        int resource = getResourceId(resourceKey);
        if (resource == 0) {
            // Only the API URL is required and throws when absent; every other suffix yields null.
            if (suffix.equals("_api_url")) {
                throw new RuntimeException("THE RESOURCE @string/" + resourceKey + " IS MANDATORY!");
            }
            return null;
        }
        return context.getString(resource);
    }

    String getApiPath() {
        return apiPath;
    }

    String getApiUrl() {
        return apiUrl;
    }

    public Context getContext() {
        return context;
    }

    String getCredentials() {
        return credentials;
    }

    String getPlatform() {
        return platform;
    }

    /**
     * Always uses the hennernet_ prefix with the current platform, for example
     * hennernet_rec_public_api_path, and rereads the resource on each call.
     */
    String getPublicApiPath() {
        return readStringResource("_public_api_path", "hennernet_");
    }

    /**
     * Takes a complete resource name, adding no prefix or platform, and returns null when it does
     * not exist.
     */
    String readOptionalString(String resourceKey) {
        int resource = getResourceId(resourceKey);
        if (resource == 0) {
            return null;
        }
        return context.getString(resource);
    }

    /**
     * The given context must implement KodeinAware, otherwise the cast fails; the lookup replaces
     * whatever retrofit held before.
     */
    void initRetrofit(Context context, String bindingTag) {
        if (retrofit != null) {
            retrofit = null;
        }
        // Looks up the Retrofit instance bound under the given tag
        retrofit = ((KodeinAware) context).getKodein().Instance(TypesKt.TT(Retrofit.class),bindingTag);
    }

    /**
     * Later resource reads and getContext callers see the new context; values already read in the
     * constructor are not refreshed.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
