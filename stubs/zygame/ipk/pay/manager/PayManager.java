// Stand-in for the zygame host framework.
package zygame.ipk.pay.manager;

import java.util.HashMap;

import zygame.ipk.pay.Pay;

public class PayManager {

    private static final PayManager instance = new PayManager();

    private final HashMap<String, Pay> pays = new HashMap<>();
    private int delayCallBack;
    private String mandatoryPayString;

    public static PayManager getInstance() {
        return instance;
    }

    public void setDelayCallBack(int milliseconds) {
        delayCallBack = milliseconds;
    }

    public void setMandatoryPayString(String name) {
        mandatoryPayString = name;
    }

    /** Registers a pay channel under its name; null takes it away. */
    public void putPay(String name, Pay pay) {
        pays.put(name, pay);
    }

    /** The pay channel registered under that name, or null. */
    public Pay getPayAtName(String name) {
        return pays.get(name);
    }
}
