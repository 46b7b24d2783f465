// Stand-in for the UC game SDK; it takes no payment.
package cn.gundam.sdk.shell.even;

/** Receives the SDK's events in its methods marked with Subscribe. */
public abstract class SDKEventReceiver {
}
