// Stand-in for the zygame host framework.
package zygame.config;

import java.util.HashMap;

/** One ad platform's settings from the host's config; the host fills it with put(key, value). */
public class PublicizesPlatformConfig extends HashMap<String, String> {

    public String getValue(String key) {
        return get(key);
    }
}
