// Stand-in for the App Inventor component runtime: what hands events to their handlers.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /** Runs the handler of the event for the component registered under that name; true if it ran. */
    boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args);
}
