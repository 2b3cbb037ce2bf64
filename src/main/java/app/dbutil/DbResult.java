/*
 * Mutable holder bundling an object list with message and status strings.
 */
package app.dbutil;

import java.util.ArrayList;

public final class DbResult {
    public ArrayList<Object> data;
    public String message;
    public String status;
}
