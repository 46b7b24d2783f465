// Stand-in for the zygame host framework.
package zygame.listeners;

/** The host's listener for a module's start; the plugins call none of its members. */
public interface CommonCallListener {
}
