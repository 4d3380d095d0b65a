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
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookieList = cookiesByHost.get(httpUrl.host());
        return cookieList != null ? cookieList : new ArrayList<>();
    }

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        cookiesByHost.put(httpUrl.host(), list);
    }
}
