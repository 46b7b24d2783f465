// Stand-in for the UC game SDK; it takes no payment.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
