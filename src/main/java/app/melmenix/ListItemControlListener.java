package app.melmenix;

// Listener a list cell gives the controls inside it; the controls keep it and hand it back to the list.
public interface ListItemControlListener {
}
