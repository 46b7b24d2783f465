// Stand-in for the UC game SDK; it takes no payment.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

    public AliNotInitException(String message) {
        super(message);
    }
}
