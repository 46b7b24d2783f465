// Stand-in for the zygame host framework.
package zygame.ipk.pay;

import zygame.handler.PayOrderIDHandler;

public class PayOrderIDManager {

    public static String getOrderID() {
        return PayOrderIDHandler.getOrderID();
    }
}
