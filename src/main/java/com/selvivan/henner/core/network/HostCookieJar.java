/*
 * Stores cookies per URL host for OkHttp. Each response's cookies replace any stored cookies with
 * the same name, domain and path. Requests get back the whole list kept for their host. Both
 * methods are synchronized on the jar.
 */
package com.selvivan.henner.core.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Permet de sauvegarder les cookies liés à un domaine.
 */
public class HostCookieJar implements CookieJar {

    private final HashMap<String, List<Cookie>> cookiesByHost;

    public HostCookieJar() {
        this.cookiesByHost = new HashMap<>();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookieList = cookiesByHost.get(httpUrl.host());
        return cookieList != null ? cookieList : new ArrayList<>();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Old cookies come first, then the new ones in response order. For example, if a=1 and b=2
        // are stored and a response sets b=3, the stored b=2 is dropped and the result is a=1,
        // b=3.
        List<Cookie> merged = new ArrayList<>();
        List<Cookie> existing = cookiesByHost.get(httpUrl.host());
        if (existing != null) {
            for (Cookie old : existing) {
                boolean replaced = false;
                for (Cookie cookie : list) {
                    if (cookie.name().equals(old.name()) && cookie.domain().equals(old.domain())
                            && cookie.path().equals(old.path())) {
                        replaced = true;
                        break;
                    }
                }
                if (!replaced) {
                    merged.add(old);
                }
            }
        }
        merged.addAll(list);
        cookiesByHost.put(httpUrl.host(), merged);
    }
}
