// Stand-in for the zygame host framework.
package zygame.core;

public class KengSDK {

    private static final KengSDK instance = new KengSDK();

    private boolean testPay;

    public static KengSDK getInstance() {
        return instance;
    }

    /** The host's test-pay mode: off unless the host turns it on. */
    public boolean isTestPay() {
        return testPay;
    }

    public void setTestPay(boolean on) {
        testPay = on;
    }
}
