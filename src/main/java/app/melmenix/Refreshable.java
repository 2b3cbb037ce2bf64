/*
 * Declares a single no-argument refresh operation for implementing types to provide.
 */
package app.melmenix;

public interface Refreshable {
    void refresh();
}
