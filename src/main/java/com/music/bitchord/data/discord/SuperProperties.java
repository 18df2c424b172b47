/*
 * Holds three values built lazily on first read, a JSON object, a Base64 string and a user-agent
 * string, each from its own lambda and then cached.
 */
package com.music.bitchord.data.discord;

import com.music.bitchord.account.SessionGateLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public abstract class SuperProperties {
    public static final Lazy superProperties$delegate = LazyKt.lazy(new SessionGateLambda0(13));
    public static final Lazy superPropertiesBase64$delegate = LazyKt.lazy(new SessionGateLambda0(14));
    public static final Lazy userAgent$delegate = LazyKt.lazy(new SessionGateLambda0(15));

    /**
     * Each getter casts the cached value, so the lambda behind each delegate must produce that
     * exact type.
     */
    public static JSONObject getSuperProperties() {
        return (JSONObject) superProperties$delegate.getValue();
    }

    public static String getSuperPropertiesBase64() {
        return (String) superPropertiesBase64$delegate.getValue();
    }

    public static String getUserAgent() {
        return (String) userAgent$delegate.getValue();
    }
}
