// Stand-in for the zygame host framework.
package zygame.data;

import java.util.HashMap;

/** One pay code's fields (appName, productName, amount); the host fills it with put(key, value). */
public class ObjectData extends HashMap<String, String> {

    public String getValue(String key) {
        return get(key);
    }
}
