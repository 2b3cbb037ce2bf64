/*
 * Walks an Android view tree, records every control it can name, and publishes the result as a
 * ControlRegistry on the owning fragment. collectControls is the entry point: it resets the
 * collector's collections, registers the root through registerControl, then recurses with
 * walkChildren, which registers each child and builds a tree mapping each parent to its children's
 * names. flattenChildren then removes unnamed containers from that tree, and the collections are
 * copied into a registry. That registry is merged into any registry the fragment already holds,
 * radio buttons are linked to their groups, and controls can optionally be attached to the
 * activity and fragment.
 */
package app.controls;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.MelmeNixData;
import app.melmenix.RadioButtonControl;
import app.items.ItemControl;

public final class ControlCollector {
    public CITCoreActivity activity;
    public CITCoreFragment fragment;

    /**
     * Every registered control in visit order, including named containers and plain views that
     * have a resource id.
     */
    public ArrayList<MelmeNixData> allControls;
    /**
     * Leaf ItemControl entries other than radio buttons, keyed by control name, in visit order.
     */
    public LinkedHashMap<String, MelmeNixData> listedControls;

    /**
     * Keyed by control name; a later registration under the same name replaces the earlier one.
     */
    public LinkedHashMap controlsByName;
    /**
     * Keyed by the view's integer id, so views with the same id overwrite one another, including
     * View.NO_ID for ControlInterface views that have no id.
     */
    public LinkedHashMap controlsById;

    /**
     * Maps a parent tag to the names of its children; during the walk, tags can be NO_ID_#
     * placeholders, which collectControls flattens away afterwards.
     */
    public LinkedHashMap<String, List<String>> childIds;
    /**
     * Maps a radio group name to the radio controls in that group, keyed by control name.
     */
    public LinkedHashMap<String, LinkedHashMap<String, MelmeNixData>> groups;
    /**
     * Controls with at least one theme colour flag enabled.
     */
    public LinkedHashMap<String, MelmeNixData> bindableControls;

    /**
     * Stays true only while every ControlInterface registered so far has an empty data source key.
     */
    public boolean allKeysEmpty;

    /**
     * Numbers the placeholder tags of unnamed containers; reset on each collection so tags run
     * NO_ID_#1, NO_ID_#2 and so on within one walk.
     */
    public int noIdCounter = 0;

    public ControlRegistry registry;

    public ControlCollector(CITCoreActivity activity, CITCoreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public final ControlRegistry collectControls(String path, ViewGroup viewGroup, boolean attachEvents, String screenName) {

        // With no view group, the layout is inflated from the resource named by path; an empty
        // path yields an empty registry and leaves the fragment untouched.
        if (viewGroup == null) {
            if (TextUtils.isEmpty(path)) {
                return new ControlRegistry();
            }
            viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(ResourceHelper.getLayoutId(activity, path), null);
        }

        // Every collection is replaced here, so these fields describe only this call's tree; state
        // across calls lives in the fragment's registry.
        this.listedControls = new LinkedHashMap<String, MelmeNixData>();
        this.allControls = new ArrayList<MelmeNixData>();

        controlsByName = new LinkedHashMap();
        controlsById = new LinkedHashMap();

        this.childIds = new LinkedHashMap<String, List<String>>();
        this.groups = new LinkedHashMap<String, LinkedHashMap<String, MelmeNixData>>();

        bindableControls = new LinkedHashMap<>();

        this.registry = new ControlRegistry();
        this.allKeysEmpty = true;
        MelmeNixData layoutTag = registerControl(viewGroup, screenName);
        // Reset after the root is registered, so an unnamed root becomes NO_ID_#1.
        noIdCounter = 0;
        this.walkChildren(viewGroup, layoutTag == null ? "NO_ID_#" + (++noIdCounter) : ((layoutTag).controlName),
                screenName);


        // Flattening example: if A maps to [NO_ID_#2, b] and NO_ID_#2 maps to [c, d], A becomes
        // [c, d, b]; the NO_ID_#2 key itself is dropped, so only named parents remain.
        LinkedHashMap<String, List<String>> reordered = new LinkedHashMap<String, List<String>>();

        Set<String> keys = childIds.keySet();
        ArrayList<String> ordered;
        for (String key : keys) {
            List<String> ids = childIds.get(key);
            ordered = new ArrayList<String>();
            flattenChildren(childIds, ids, ordered);
            if (!key.startsWith("NO_ID_#")) {
                reordered.put(key, ordered);
            }
        }
        // Replaces the raw tree with the flattened one before it is handed to the registry below.
        childIds.clear();
        childIds.putAll(reordered);
        registry.namedControls = controlsByName;

        registry.controlsById = this.controlsById;
        registry.orderedControls = this.listedControls;

        registry.controlList = this.allControls;
        registry.allKeysEmpty = this.allKeysEmpty;
        registry.valueGroups = this.childIds;
        registry.registeredControls = this.bindableControls;


        // Merge into the fragment's existing collections instead of replacing them.
        if (fragment.screenControls != null) {
            // Only namedControls and controlsById are created when missing; orderedControls,
            // controlList and valueGroups must already exist on the old registry.
            ControlRegistry oldRegistry = fragment.screenControls;
            if (oldRegistry.namedControls == null) {
                oldRegistry.namedControls = new ConcurrentHashMap<>();
            }
            oldRegistry.namedControls.putAll(registry.namedControls);
            if (oldRegistry.controlsById == null) {
                oldRegistry.controlsById = new ConcurrentHashMap<>();
            }
            oldRegistry.controlsById.putAll(registry.controlsById);
            oldRegistry.orderedControls.putAll(registry.orderedControls);

            //noinspection unchecked
            ArrayList<MelmeNixData> list = new ArrayList<MelmeNixData>(oldRegistry.namedControls.values());
            // controlList is rebuilt from the merged namedControls, so it holds one entry per name
            // and follows that map's iteration order rather than visit order.
            oldRegistry.controlList.clear();
            oldRegistry.controlList.addAll(list);

            oldRegistry.valueGroups.putAll(registry.valueGroups);
            if (oldRegistry.registeredControls != null) {
                oldRegistry.registeredControls.putAll(registry.registeredControls);
            }
        } else {
            // The fragment's first collection adopts this registry as it is; later calls merge
            // into it instead.
            fragment.screenControls = registry;
        }


        try {
            // Every radio control's children field is set to its whole group map, so all members
            // of a group share one map, which also contains each member itself.
            if (groups != null) {
                Set<String> groupKeys = this.groups.keySet();
                for (String string : groupKeys) {
                    LinkedHashMap<String, MelmeNixData> entries = this.groups.get(string);
                    if (entries != null) {
                        Set<String> groupEntryKeys = entries.keySet();
                        for (String s_ : groupEntryKeys) {
                            MelmeNixData data2 = entries.get(s_);
                            if (data2 != null) {

                                {
                                    data2.children = entries;
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A copy is iterated, so changes to allControls during attachCore cannot disturb the loop.
        if (attachEvents) {
            if (allControls != null && allControls.size() > 0) {
                ArrayList<MelmeNixData> copy = new ArrayList<MelmeNixData>(allControls);
                for (MelmeNixData hd : copy) {
                    if (hd != null && hd.data instanceof ControlInterface) {
                        ((ControlInterface) hd.data).attachCore(activity, fragment);
                    }
                }
            }
        }

        // After a merge, the returned registry still holds only this call's controls, while the
        // fragment's registry holds the combined set.
        return registry;
    }

    /**
     * Reads the fragment's merged registry rather than this call's map, so children from earlier
     * collections are found too; an unknown parent yields a new empty list.
     */
    public final List<String> getChildren(String parentId) {
        if ((fragment.screenControls != null) && (fragment.screenControls.valueGroups != null) &&
                fragment.screenControls.valueGroups.containsKey(parentId)) {
            return fragment.screenControls.valueGroups.get(parentId);
        }
        return (new ArrayList<String>());
    }

    /**
     * Returns the entry for a view, or null when the view is neither a ControlInterface nor a view
     * with a resolvable resource id.
     */
    public final MelmeNixData registerControl(View view, String screenName) {
        MelmeNixData data;
        if (view != null && view instanceof ControlInterface) {
            ControlInterface mView = (ControlInterface) view;
            // An entry already stored on the fragment under the same name is reused and rebound to
            // this view below, keeping its other fields.
            data = this.fragment.getControlByName(mView.getCommonMelmeNixDetails().controlName);
            if (data == null) {
                data = new MelmeNixData(mView.getCommonMelmeNixDetails().controlType, view.getId(), mView.getCommonMelmeNixDetails().controlName, null, mView,
                        mView.getCommonMelmeNixDetails().extraValue,
                        mView.getCommonMelmeNixDetails().extraTag);
                data.description = screenName;
                mView.getKeyToDataSource();
            }


            if (mView.isBackgroundColorThemeEnable() || mView.isBorderColorThemeEnable() || mView.isTextColorThemeEnable()) {
                bindableControls.put(mView.getCommonMelmeNixDetails().controlName, data);
            }
            data.data = view;
            this.fragment.putControl(mView.getCommonMelmeNixDetails().controlName, data);
            controlsByName.put(mView.getCommonMelmeNixDetails().controlName, data);
            this.controlsById.put(view.getId(), data);

            this.allControls.add(data);

            // When the fragment already has a registry, ItemControl entries also go straight into
            // its orderedControls, including containers that walkChildren never puts in
            // listedControls.
            if (fragment.screenControls != null && fragment.screenControls.orderedControls != null && data.data instanceof ItemControl) {
                fragment.screenControls.orderedControls.put(data.controlName, data);
            }

            // Once any control has a data source key, the flag stays false for the rest of the
            // walk.
            if (this.allKeysEmpty) {
                this.allKeysEmpty = CITActivity.isNullOrEmpty(mView.getKeyToDataSource());
            }
        } else if (view != null && view.getId() != View.NO_ID) {
            // a plain view is registered by its id name
            String idName;
            try {
                // getResourceEntryName throws for ids that have no resource entry, such as
                // generated ids, so such views are skipped.
                idName = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                return null;
            }
            // Plain views get control type 0 and no data source key, with screenName passed as the
            // last constructor argument.
            data = new MelmeNixData(0, view.getId(), idName, null, view, "", screenName);
            this.fragment.putControl(idName, data);
            controlsByName.put(idName, data);
            this.controlsById.put(view.getId(), data);
            this.allControls.add(data);
        } else {
            return null;
        }

        return data;
    }

    public final void walkChildren(ViewGroup viewGroup, String currentTag, String screenName) {
        MelmeNixData info;
        // currentTag stores the parentID
        int viewChildCount = viewGroup.getChildCount();
        ArrayList<String> listOfChildren = new ArrayList<String>();
        // listOfChildren is one list per call and is stored again after each addition, so a parent
        // gets an entry only once it has at least one listed child.
        if (viewChildCount > 0) {
            for (int i = 0; i < viewChildCount; ++i) {
                View child = viewGroup.getChildAt(i);

                if (child == null) {
                    continue;
                }
                String mCurrentTag;
                // Container children are always listed, under their name or a fresh placeholder,
                // and are walked recursively with that tag as their parent.
                if (child instanceof ViewGroup) {
                    mCurrentTag = null;

                    info = this.registerControl(child, screenName);


                    if (info != null) {
                        mCurrentTag = info.controlName;
                    }

                    if (mCurrentTag == null) {
                        mCurrentTag = "NO_ID_#" + (++noIdCounter);
                    }
                    listOfChildren.add(mCurrentTag);
                    this.childIds.put(currentTag, listOfChildren);
                    this.walkChildren((ViewGroup) child, mCurrentTag, screenName);
                } else {
                    // Leaf children that cannot be registered are left out of the tree.
                    info = this.registerControl(child, screenName);

                    if (info != null) {
                        listOfChildren.add(info.controlName);
                        this.childIds.put(currentTag, listOfChildren);

                        // 118 marks a radio button; those are collected per group name
                        if (info.controlType != 118) {
                            if (info.data instanceof ItemControl) {
                                listedControls.put(info.controlName, info);
                            }
                        } else {
                            RadioButtonControl radioButton = (RadioButtonControl) info.data;

                            if (radioButton != null) {
                                LinkedHashMap<String, MelmeNixData> group;

                                if (groups.containsKey(radioButton.getHbGroupName())) {
                                    group = groups.get(radioButton.getHbGroupName());
                                    group.put(info.controlName, info);
                                    groups.put(radioButton.getHbGroupName(), group);
                                } else {
                                    group = new LinkedHashMap<String, MelmeNixData>();
                                    group.put(info.controlName, info);
                                    groups.put(radioButton.getHbGroupName(), group);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends names in order, replacing each NO_ID_# entry with its own flattened children; a
     * placeholder with no entry contributes nothing, and named containers stay as single names
     * without expansion.
     */
    public final void flattenChildren(LinkedHashMap<String, List<String>> treeMap, List<String> children, List<String> resultList) {
        if (children != null && children.size() > 0) {
            List<String> cureentNodeChild = null;
            for (String s_ : children) {
                if (s_.startsWith("NO_ID_#")) {
                    if (treeMap.containsKey(s_)) {
                        cureentNodeChild = treeMap.get(s_);
                        flattenChildren(treeMap, cureentNodeChild, resultList);
                    } else {
                        continue;
                    }
                } else {
                    resultList.add(s_);
                }
            }
        }
    }
}
