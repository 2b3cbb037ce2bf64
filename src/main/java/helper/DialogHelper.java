// Helper object of the date-time picker dialog (created in onCreate; no member of it is used).
package helper;

public class DialogHelper {
}
