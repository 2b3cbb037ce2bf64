/*
 * Holds form control data in several collections: a list, insertion-ordered maps keyed by string,
 * a map keyed by integer id, and string value groups. Only the value-group map exists after
 * construction. The list and the name map are created on their first add, and the other
 * collections stay null until assigned directly.
 */
package app.melmenix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ControlRegistry {

    public ArrayList<MelmeNixData> controlList;

    public LinkedHashMap<String, MelmeNixData> registeredControls;

    public LinkedHashMap<String, MelmeNixData> orderedControls;

    public Map<String, MelmeNixData> namedControls;

    public Map<Integer, MelmeNixData> controlsById;

    public boolean allKeysEmpty;

    public LinkedHashMap<String, List<String>> valueGroups;

    public ControlRegistry() {
        this.valueGroups = new LinkedHashMap<>();
    }

    public void addControl(MelmeNixData controlData) {
        if (this.controlList == null) {
            this.controlList = new ArrayList<>();
        }
        this.controlList.add(controlData);
    }

    public void registerByName(String controlName, MelmeNixData controlData) {
        if (this.namedControls == null) {
            this.namedControls = new LinkedHashMap<>();
        }
        // A repeated name replaces the earlier entry but keeps that entry's original position in
        // the insertion order.
        this.namedControls.put(controlName, controlData);
    }
}
