/*
 * Mutable holder pairing a greeting's name with its type string.
 */
package app.greeting;

public final class GreetingEntry {
    public String name;
    public String type;

    public GreetingEntry(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
