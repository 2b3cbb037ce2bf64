package app.greeting;

public final class GreetingEntry {
    public String name;
    public String type;

    public GreetingEntry(String str, String str2) {
        this.name = str;
        this.type = str2;
    }
}
