// Stand-in for the zygame host framework.
package zygame.handler;

import java.util.HashMap;

import zygame.data.ObjectData;

public class PayHandler {

    private static final PayHandler instance = new PayHandler();

    public final PayCodes payCodes = new PayCodes();

    public static PayHandler getInstance() {
        return instance;
    }

    /** The host's pay codes by platform and id. */
    public static class PayCodes {

        private final HashMap<String, ObjectData> codes = new HashMap<>();

        public void putObjectPayCode(String platform, int id, ObjectData data) {
            codes.put(platform + "/" + id, data);
        }

        public ObjectData getObjectPayCode(String platform, int id) {
            return codes.get(platform + "/" + id);
        }
    }
}
