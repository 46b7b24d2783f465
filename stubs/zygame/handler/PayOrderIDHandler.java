// Stand-in for the zygame host framework.
package zygame.handler;

import java.util.UUID;

public class PayOrderIDHandler {

    /** A new unique order id each call. */
    public static String getOrderID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
