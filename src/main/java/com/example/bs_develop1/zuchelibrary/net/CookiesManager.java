/*
 * Cookies are kept in memory and keyed by host name. When a response sets cookies, any old cookie
 * with the same name for that host is dropped and the new ones are appended. A request gets only
 * those stored cookies for its host that have not expired and that match its URL. All three
 * methods are synchronized on the instance, so concurrent network threads never touch the map at
 * the same time.
 */
package com.example.bs_develop1.zuchelibrary.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets, per host, for the life of the process.
 */
public class CookiesManager implements CookieJar {
    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * The context is not used; the store always starts empty.
     */
    public CookiesManager(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        // Old cookies whose name is not in the new list are kept. A name sent twice in one
        // response is stored twice, because the new list is appended whole.
        List<Cookie> old = cookieStore.get(url.host());
        if (old != null) {
            for (Cookie c : old) {
                boolean replaced = false;
                for (Cookie n : cookies) {
                    if (n.name().equals(c.name())) {
                        replaced = true;
                    }
                }
                if (!replaced) {
                    kept.add(c);
                }
            }
        }
        kept.addAll(cookies);
        cookieStore.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = cookieStore.get(url.host());
        if (cookies != null) {
            for (Cookie c : cookies) {
                // Expired cookies stay in the map and are only filtered out here. OkHttp's
                // matches() checks the cookie's domain, path and secure flag against the request
                // URL.
                if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                    result.add(c);
                }
            }
        }
        return result;
    }

    public synchronized void removeAllCookies() {
        cookieStore.clear();
    }
}
