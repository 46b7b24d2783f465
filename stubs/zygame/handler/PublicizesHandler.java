// Stand-in for the zygame host framework.
package zygame.handler;

import java.util.HashMap;

import zygame.config.PublicizesPlatformConfig;

public class PublicizesHandler {

    private static final PublicizesHandler instance = new PublicizesHandler();

    /** The ad platforms' configs by platform name; the host fills it with put(name, config). */
    public final Plans plans = new Plans();

    public static PublicizesHandler getInstance() {
        return instance;
    }

    public static class Plans extends HashMap<String, PublicizesPlatformConfig> {

        public PublicizesPlatformConfig getPubliceizesPlatformConfig(String name) {
            return get(name);
        }
    }
}
