// Stand-in for the zygame host framework.
package zygame.ipk.pay;

public interface PayExtraFeatures {

    Boolean exit();

    Boolean openMoreGame();

    Boolean login();
}
