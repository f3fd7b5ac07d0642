// Stand-in for the App Inventor component runtime: what every component is.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The form that handles this component's events. */
    Form getForm();
}
