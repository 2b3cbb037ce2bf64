/*
 * Walks an Android view tree, either supplied or inflated from a layout name, and wraps each view
 * that implements ICommonControlWork in a CITControl. It records these controls by ID text, by
 * Android view id, in a flat list, in an edit map for CITFocusListner controls, in a theme map and
 * in radio-button groups. It also builds a parent-to-children ID hierarchy, giving non-control
 * containers NO_ID_# placeholder keys and then flattening those placeholders away. The result
 * becomes the fragment's screen ControlDetails, or is merged into the one already there. Per-run
 * state lives in instance fields that each generateCITControl call resets, so calls on one
 * instance share and overwrite that state.
 */
package com.teldavo.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.widgets.listener.CITFocusListner;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.ControlDetails;
import com.renmetra.lib.uicontrols.HBRadioButton;
import com.renmetra.lib.uicontrols.ICommonControlWork;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneratorHelper {
    /**
     * Prefix for placeholder IDs such as NO_ID_#1 and NO_ID_#2, built as this prefix plus
     * noIdControlCnt; both generation and flattening detect placeholders with startsWith on this
     * prefix.
     */
    private final String NO_ID_TAG="NO_ID_#";
    /**
     * Parent ID mapped to the ordered IDs of its direct children during the walk; after
     * flattening, only real IDs remain, as both keys and values.
     */
    LinkedHashMap<String, List<String>> allControlHierarchy;
    Map<String, CITControl> mapControlWidget;
    Map<Integer, CITControl> mapControlWidgetID;
    LinkedHashMap<String, CITControl> mapControlEdit;
    CITCoreActivity citCoreActivity;
    CITCoreFragment citCoreFragment;
    List<String> parentViewIds;
    ControlDetails controlDetails;
    /**
     * Starts true on each run and turns false for good once any registered control has a non-empty
     * key to a data source.
     */
    boolean isWithoutKeyToDataSource;
    ArrayList<CITControl> mapAllControlList;
    /**
     * Radio-button group name mapped to that group's controls, keyed by control ID text in visit
     * order.
     */
    LinkedHashMap<String, LinkedHashMap<String, CITControl>> mapRadioButtonGroup;
    LinkedHashMap<String, CITControl> mapThemeEnableControls;

    public GeneratorHelper(CITCoreActivity citCoreActivity, CITCoreFragment citCoreFragment) {
        this.citCoreActivity = citCoreActivity;
        this.citCoreFragment = citCoreFragment;
    }

    /**
     * Returns true on every call.
     */
    public static boolean isCustomCodeEnable() {
        return true;
    }

    /**
     * Same as the three-argument form with isSetupMethod false.
     */
    public ControlDetails generateCITControl(String layoutName, ViewGroup viewGroup) {
        return generateCITControl(layoutName, viewGroup, false);
    }

    /**
     * Delegates with a null list view ID, so new controls get no list view ID.
     */
    public ControlDetails generateCITControl(String layoutName, ViewGroup viewGroup, boolean isSetupMethod) {
        return generateCITControl(layoutName, viewGroup, isSetupMethod, null);
    }


    /**
     * Generate Widget
     */
    public ControlDetails generateCITControl(String layoutName, ViewGroup viewGroup, boolean isSetupMethod, String strListViewID) {
        // A null viewGroup means the layout is inflated by name; an empty name returns a blank
        // ControlDetails and leaves every field untouched.
        if (viewGroup == null) {
            if (TextUtils.isEmpty(layoutName))
                return new ControlDetails(citCoreActivity, citCoreFragment);
            int layoutID = CITResourceUtils.getlayoutIdFromName(citCoreActivity.getContextCIT(), layoutName);
            viewGroup = (ViewGroup) LayoutInflater.from(citCoreActivity.getContextCIT()).inflate(layoutID, null);
        }
        // Fresh collections for every run, so nothing collected by an earlier call leaks into this
        // result.
        parentViewIds = new ArrayList();
        mapControlEdit = new LinkedHashMap<>();
        mapAllControlList = new ArrayList<>();
        mapControlWidget = new LinkedHashMap<>();
        mapControlWidgetID = new LinkedHashMap<>();
        allControlHierarchy = new LinkedHashMap<>();
        mapRadioButtonGroup = new LinkedHashMap<>();
        mapThemeEnableControls = new LinkedHashMap<>();
        controlDetails = new ControlDetails(citCoreActivity, citCoreFragment);
        isWithoutKeyToDataSource = true;
        // The root is registered like any other control, and its ID becomes the top key of the
        // hierarchy.
        CITControl parentCITControl = getCITControl(viewGroup, strListViewID);
        String viewGroupID;
        // Reset before the root is numbered, so a root that is not a control always gets NO_ID_#1.
        noIdControlCnt=0;
        if(parentCITControl == null){
            viewGroupID=NO_ID_TAG + ++noIdControlCnt;
        }else{
            viewGroupID= parentCITControl.getStrIdText();
        }
        // Fills all the collections reset above, recursing through every nested ViewGroup.
        recursiveLoopChildrenNew(viewGroup, viewGroupID, strListViewID);
        // Flattening example: given form -> [NO_ID_#2, btn] and NO_ID_#2 -> [name, age], key form
        // becomes [name, age, btn], and the NO_ID_#2 key is dropped.
        LinkedHashMap<String, List<String>> mapTemp=new LinkedHashMap<>();
        Iterator<Map.Entry<String, List<String>>> iterator=allControlHierarchy.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, List<String>> entry=iterator.next();
            String key=entry.getKey();
            List<String> list = entry.getValue();
            List<String> removedIdList=new ArrayList<>();
            recursiveRemoveIds(allControlHierarchy, list, removedIdList);
            if(!key.startsWith(NO_ID_TAG)){
                mapTemp.put(key, removedIdList);
            }
        }
        // Cleared and refilled in place rather than reassigned, so the field keeps the same map
        // object.
        allControlHierarchy.clear();
        allControlHierarchy.putAll(mapTemp);
        controlDetails.setMapControlDetails(mapControlWidget);
        controlDetails.setMapControlDetailsID(mapControlWidgetID);
        controlDetails.setMapControlEdit(mapControlEdit);
        controlDetails.setListCITControls(mapAllControlList);
        controlDetails.setWithoutKeyToDataSource(isWithoutKeyToDataSource);
        controlDetails.setAllControlHierarchy(allControlHierarchy);
        controlDetails.setMapThemeEnableControls(mapThemeEnableControls);
        // The first generation for a fragment becomes its screen details; later ones, such as
        // sub-layouts, are merged into them.
        if (citCoreFragment.getScreenControlDetails() != null) {
            ControlDetails baseControlDetails = citCoreFragment.getScreenControlDetails();
            baseControlDetails.addMapControlDetails(mapControlWidget);
            baseControlDetails.addMapControlDetailsID(mapControlWidgetID);
            baseControlDetails.getMapControlEdit().putAll(mapControlEdit);
            // This local shadows the field only inside this block; the base list is rebuilt from
            // the base's getMapControl() values instead of being appended to.
            ArrayList<CITControl> mapAllControlList = new ArrayList<>(baseControlDetails.getMapControl().values());
            baseControlDetails.getListCITControls().clear();
            baseControlDetails.getListCITControls().addAll(mapAllControlList);
            baseControlDetails.getAllControlHierarchy().putAll(allControlHierarchy);
            if (baseControlDetails.getMapThemeEnableControls() != null)
                baseControlDetails.getMapThemeEnableControls().putAll(mapThemeEnableControls);
        } else {
            citCoreFragment.setScreenControlDetails(controlDetails);
        }
        // Each radio control receives the full map of its own group, keyed by ID text; an
        // exception here is printed and swallowed, so setup below still runs.
        try {
            if (mapRadioButtonGroup != null) {
                for (String key : mapRadioButtonGroup.keySet()) {
                    LinkedHashMap<String, CITControl> map = mapRadioButtonGroup.get(key);
                    if (map == null)
                        continue;

                    for (String keyControl : map.keySet()) {
                        CITControl citControl = map.get(keyControl);
                        if (citControl == null)
                            continue;
                        citControl.setMapGroupData(map);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setup walks a copy of the field list, so a change to that list during initCoreSetup
        // cannot throw ConcurrentModificationException in this loop.
        if (isSetupMethod) {
            if (mapAllControlList != null && mapAllControlList.size() > 0) {
                ArrayList<CITControl> mapAllControlListNew = new ArrayList<>(mapAllControlList);
                for (CITControl citControl : mapAllControlListNew) {
                    if (citControl == null || !(citControl.getControlAsObject() instanceof ICommonControlWork))
                        continue;
                    ((ICommonControlWork) citControl.getControlAsObject()).initCoreSetup(citCoreActivity, citCoreFragment);
                }
            }
        }
        return controlDetails;
    }

    /**
     * Shared by every level of the recursion and pre-incremented before use, so placeholder
     * numbers are unique within one run.
     */
    private int noIdControlCnt=0;

    /**
     * Older walk variant: it looks up the group itself at each level, records children only under
     * groups that are controls, adds a nested group's ID only when that group implements
     * ICommonControlWork, and stores the first such ID in parentViewIds.
     */
    private void recursiveLoopChildren(ViewGroup viewGroup, String strListViewID) {
        int childCount = viewGroup.getChildCount();
        CITControl citControl = getCITControl(viewGroup, strListViewID);
        List<String> childIds = new ArrayList<>();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof ViewGroup) {
                    if (child instanceof ICommonControlWork) {
                        String strViewGroupID = ((ICommonControlWork) child).getCommonMelmeNixDetails().getControlIDText();
                        childIds.add(strViewGroupID);
                        if (parentViewIds.size() == 0) {
                            parentViewIds.add(strViewGroupID);
                        }
                    }
                    if (citControl != null) {
                        // The same childIds list is put on every iteration, so the entry always
                        // holds this level's latest list.
                        allControlHierarchy.put(citControl.getStrIdText(), childIds);
                    }
                    recursiveLoopChildren((ViewGroup) child, strListViewID);
                } else {
                    CITControl citChildControl = getCITControl(child, strListViewID);
                    if (citChildControl == null) {
                        continue;
                    }
                    childIds.add(citChildControl.getStrIdText());
                    if (citControl != null) {
                        allControlHierarchy.put(citControl.getStrIdText(), childIds);
                    }
                    // 118 is the radio button control type
                    if (citChildControl.getIntControlTypeId() != 118) {
                        if (citChildControl.getControlAsObject() instanceof CITFocusListner)
                            mapControlEdit.put(citChildControl.getStrIdText(), citChildControl);
                    } else {
                        HBRadioButton hbRadioButton = (HBRadioButton) citChildControl.getControlAsObject();
                        if (hbRadioButton == null)
                            continue;
                        if (mapRadioButtonGroup.containsKey(hbRadioButton.getHbGroupName())) {
                            LinkedHashMap<String, CITControl> map = mapRadioButtonGroup.get(hbRadioButton.getHbGroupName());
                            map.put(citChildControl.getStrIdText(), citChildControl);
                            mapRadioButtonGroup.put(hbRadioButton.getHbGroupName(), map);
                        } else {
                            LinkedHashMap<String, CITControl> map = new LinkedHashMap<>();
                            map.put(citChildControl.getStrIdText(), citChildControl);
                            mapRadioButtonGroup.put(hbRadioButton.getHbGroupName(), map);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns null for null views or views without ICommonControlWork. Otherwise it reuses the
     * control the fragment already knows by ID text, or creates one with the list view ID and
     * data-source key. In both cases it binds the current view, updates the fragment, and
     * registers the control in every per-run collection.
     */
    private CITControl getCITControl(View child, String strListViewID) {
        if (child == null || !(child instanceof ICommonControlWork)) {
            return null;
        }
        ICommonControlWork childCommonControlWork = (ICommonControlWork) child;
        CITControl citControl = citCoreFragment.findControlByID(childCommonControlWork.getCommonMelmeNixDetails().getControlIDText());
        if (citControl == null) {
            citControl = new CITControl(childCommonControlWork.getCommonMelmeNixDetails().getControlType(), child.getId(),
                    childCommonControlWork.getCommonMelmeNixDetails().getControlIDText(), null, childCommonControlWork,
                    childCommonControlWork.getCommonMelmeNixDetails().getHbData(),
                    childCommonControlWork.getCommonMelmeNixDetails().getParentId());
            citControl.setListViewId(strListViewID);
            citControl.setKeyToDataSource(childCommonControlWork.getKeyToDataSource());
        }
        // Any one of the background, border or text colour theme flags puts the control in the
        // theme map.
        if (childCommonControlWork.isBackgroundColorThemeEnable() || childCommonControlWork.isBorderColorThemeEnable()
                || childCommonControlWork.isTextColorThemeEnable())
            mapThemeEnableControls.put(childCommonControlWork.getCommonMelmeNixDetails().getControlIDText(), citControl);
        // Set even on reused controls, so a control found by ID now points at this newly walked
        // view.
        citControl.setControlAsObject(child);
        citCoreFragment.updateControlWidget(childCommonControlWork.getCommonMelmeNixDetails().getControlIDText(), citControl);
        mapControlWidget.put(childCommonControlWork.getCommonMelmeNixDetails().getControlIDText(), citControl);
        // Keyed by the Android view id, so a later view with the same id replaces an earlier one
        // here.
        mapControlWidgetID.put(child.getId(), citControl);
        mapAllControlList.add(citControl);

        // Focus-listener controls also go straight into the existing screen edit map, not only
        // into this run's mapControlEdit.
        if(citCoreFragment.getScreenControlDetails()!=null && citCoreFragment.getScreenControlDetails().getMapControlEdit()!=null && citControl.getControlAsObject() instanceof CITFocusListner)
            citCoreFragment.getScreenControlDetails().getMapControlEdit().put(citControl.getStrIdText(), citControl);


        // Checked only while still true, so one control with a key keeps the flag false for the
        // rest of the run.
        if (isWithoutKeyToDataSource) {
            isWithoutKeyToDataSource = CITActivity.isEmpty(childCommonControlWork.getKeyToDataSource());
        }
        return citControl;
    }

    /**
     * Returns an empty list when the fragment has no screen details, no hierarchy, or no entry for
     * viewId; after flattening, only real control IDs are keys.
     */
    public List<String> getAllSubViewIds(String viewId) {
        if (citCoreFragment.getScreenControlDetails() == null || citCoreFragment.getScreenControlDetails().getAllControlHierarchy() == null)
            return new ArrayList<>();

        if (citCoreFragment.getScreenControlDetails().getAllControlHierarchy().containsKey(viewId)) {
            return citCoreFragment.getScreenControlDetails().getAllControlHierarchy().get(viewId);
        } else
            return new ArrayList<>();
    }

    /**
     * Current walk: every nested ViewGroup gets an ID, a placeholder if it is not a control, and
     * children are always recorded under the viewGroupID passed in. Leaves that are not controls
     * are skipped, so a group with no registered children gets no key.
     */
    private void recursiveLoopChildrenNew(ViewGroup viewGroup,
                                          String viewGroupID, String strListViewID) {
        int childCount = viewGroup.getChildCount();
        // One list per level, shared by every put below; the map entry therefore ends up holding
        // all of this level's children in order.
        List<String> childIds = new ArrayList<>();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child == null) {
                    continue;
                }
                if (child instanceof ViewGroup) {
                    String strViewGroupID = null;
                    CITControl childCITControl = getCITControl(child, strListViewID);
                    if (childCITControl != null) {
                        strViewGroupID = childCITControl.getStrIdText();
                    }
                    if(strViewGroupID == null)
                        strViewGroupID=NO_ID_TAG + ++noIdControlCnt;
                    childIds.add(strViewGroupID);
                    allControlHierarchy.put(viewGroupID, childIds);
                    recursiveLoopChildrenNew((ViewGroup) child, strViewGroupID, strListViewID);
                } else {
                    CITControl citChildControl = getCITControl(child, strListViewID);
                    if (citChildControl == null) {
                        continue;
                    }
                    childIds.add(citChildControl.getStrIdText());
                    allControlHierarchy.put(viewGroupID, childIds);

                    // 118 is the radio button control type
                    if (citChildControl.getIntControlTypeId() != 118) {
                        // Non-radio leaves whose view implements CITFocusListner are also
                        // collected as editable controls.
                        if (citChildControl.getControlAsObject() instanceof CITFocusListner)
                            mapControlEdit.put(citChildControl.getStrIdText(), citChildControl);
                    } else {
                        // The cast relies on type 118 controls being HBRadioButton views; a null
                        // view skips grouping.
                        HBRadioButton hbRadioButton = (HBRadioButton) citChildControl.getControlAsObject();
                        if (hbRadioButton == null)
                            continue;
                        if (mapRadioButtonGroup.containsKey(hbRadioButton.getHbGroupName())) {
                            LinkedHashMap<String, CITControl> map = mapRadioButtonGroup.get(hbRadioButton.getHbGroupName());
                            map.put(citChildControl.getStrIdText(), citChildControl);
                            // Putting the same map back under its key changes nothing; the map was
                            // already updated in place.
                            mapRadioButtonGroup.put(hbRadioButton.getHbGroupName(), map);
                        } else {
                            LinkedHashMap<String, CITControl> map = new LinkedHashMap<>();
                            map.put(citChildControl.getStrIdText(), citChildControl);
                            mapRadioButtonGroup.put(hbRadioButton.getHbGroupName(), map);
                        }
                    }
                }
            }
        }
    }
    /**
     * Appends real IDs in list order and replaces each placeholder, depth-first, with the
     * flattened contents of its own entry; a null or empty list, or a placeholder without an
     * entry, adds nothing.
     */
    private void recursiveRemoveIds(LinkedHashMap<String, List<String>> allControlHierarchy,
                                    List<String> mainRecursiveChild, List<String> removedIdList) {
        if (mainRecursiveChild == null || mainRecursiveChild.size() == 0)
            return;
        boolean isSkipNoIdKey;
        for (String childKey : mainRecursiveChild) {
            isSkipNoIdKey=childKey.startsWith(NO_ID_TAG);
            if (!isSkipNoIdKey) {
                removedIdList.add(childKey);
            } else {
                // Real child IDs are never expanded, so a nested control group appears as one ID
                // and keeps its own hierarchy entry.
                if (allControlHierarchy.containsKey(childKey)) {
                    List<String> childList=allControlHierarchy.get(childKey);
                    recursiveRemoveIds(allControlHierarchy,childList, removedIdList);
                }
            }
        }
    }
}
