// Stand-in for the UC game SDK; it takes no payment.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

    public AliLackActivityException(String message) {
        super(message);
    }
}
