// Stand-in for the zygame host framework.
package zygame.ipk.pay;

import org.json.JSONObject;

import zygame.data.ObjectData;
import zygame.handler.PayHandler;

public class PayCodeManager {

    /** The host's pay code as JSON (older pay API), from the same pay codes as the newer API; null when absent. */
    public static JSONObject getObjectPayCode(String platform, int id) {
        ObjectData data = PayHandler.getInstance().payCodes.getObjectPayCode(platform, id);
        return data == null ? null : new JSONObject(data);
    }
}
