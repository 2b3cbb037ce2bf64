package app.items;

// A control whose items can be edited in place (list rows and the like): switches their editing state.
public interface ItemControl {
    void setEditing(boolean editing, int position, int count);
}
