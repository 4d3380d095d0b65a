/*
 * Holds one HostCookieJar created when the class loads, so every caller of
 * getInstance().getCookieJar() shares the same cookie store.
 */
package com.selvivan.henner.core.network;

public class CookieJarHolder {

    private static final CookieJarHolder instance = new CookieJarHolder();
    private final HostCookieJar cookieJar = new HostCookieJar();

    private CookieJarHolder() {
    }

    public static CookieJarHolder getInstance() {
        return instance;
    }

    public HostCookieJar getCookieJar() {
        return cookieJar;
    }
}
