/*
 * Moves data between screen data (response maps, lists and bundles) and a fragment's UI control
 * wrappers, and reads values back out of them. Writes enter through setData(CITControl, Object,
 * map), which branches on the control's type id. Layout ids recurse into their child controls,
 * list-style ids go to setListData, and other ids reduce the input to one map for the
 * expression-based overload, which ends in setData(CITControl, String). Reads come from getData,
 * getListData, getDataInHashMap and the two getDataInBundle overloads, and property changes
 * resolve targets from the screen's control map before changeObject. Most write paths finish with
 * citCoreFragment.updateControlWidget, and exceptions are logged rather than rethrown.
 */
package com.renmetra.lib.config.controldatahandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.teldavo.mediapicker.FileDataPost;
import com.teldavo.mediapicker.SelectedMediaDetails;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.ExpressionHandler;
import com.teldavo.utils.HiddenConditionUtils;
import com.renmetra.fragments.DataClass;
import com.renmetra.lib.config.eventhandler.EventHandler;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.config.parameterhandler.ParametersHandler;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.CITMultiDataSourcePicker;
import com.renmetra.lib.uicontrols.CITSearchBar;
import com.renmetra.lib.uicontrols.HBCustomPickerView;
import com.renmetra.lib.uicontrols.HBImageButton;
import com.renmetra.lib.uicontrols.HBImagePicker;
import com.renmetra.lib.uicontrols.HBImageView;
import com.renmetra.lib.uicontrols.HBLinearLayout;
import com.renmetra.lib.uicontrols.HBMapView;
import com.renmetra.lib.uicontrols.HBMultipleSelectionPicker;
import com.renmetra.lib.uicontrols.HBRelativeLayout;
import com.renmetra.lib.uicontrols.ICommonControlWork;
import com.renmetra.lib.uicontrols.IListCollectionControlWork;
import com.renmetra.lib.uicontrols.ILoadMoreCommonHandler;
import com.renmetra.lib.uicontrols.UiControlRetrival;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * ControlDataHelper.<br><br/>
 * ControlDataHelper class to set/get controls data.
 */
class ControlDataHelper extends MelmeNixDataHandler {

    /**
     * Fully qualified class name, used as the prefix of the log tags passed to LOGHB.e.
     */
    private static final String LOG = ControlDataHelper.class.getName();

    /**
     * Passed to each control's initCoreSetup before data is set, and handed to ExpressionHandler
     * when hb data expressions are evaluated.
     */
    private CITCoreActivity citCoreActivity;
    /**
     * Every lookup goes through this fragment: control ids, the dictionary response, the control
     * maps and the parameter and event handlers. It also receives the updated CITControl through
     * updateControlWidget.
     */
    private CITCoreFragment citCoreFragment;
    /**
     * Iterator over the keys of the map being copied in mapToBundle. It is replaced on each call
     * and carries no meaning between calls.
     */
    private Iterator<String> listQueryKeys;
    /**
     * Child controls of the layout handled most recently by setData. Nested layout calls overwrite
     * it, but each for-each loop keeps the list it started with, so an outer loop is not
     * disturbed.
     */
    private ArrayList<CITControl> listCITControls;
    private CommonUtils clsCommonutils;
    /**
     * Collects the child controls of a layout view. Its layout name is set from the fragment just
     * before each getControlDetails call.
     */
    private UiControlRetrival clsUiControlRetrival;
    /**
     * Screen control map keyed by id, reloaded at the start of changeTableProperty and
     * changeControlProperty. getListRowData reads this field, so it only sees controls after one
     * of those methods has run.
     */
    private Map<String, CITControl> mapClsControlWidget;

    /**
     * Whole response stored by setListResonseData. Type-1 layouts resolve their key-to-data-source
     * against this value, not against the object passed to setData.
     */
    private Object responseObject;

    /**
     * Stores the activity and fragment and builds the retrieval helper. If any step throws, the
     * message is logged and later fields stay null.
     */
    public ControlDataHelper(CITCoreActivity mActivity, CITCoreFragment fragment) {
        try {
            this.citCoreActivity = mActivity;
            this.citCoreFragment = fragment;
            this.clsCommonutils = new CommonUtils();
            this.clsUiControlRetrival = new UiControlRetrival(citCoreActivity, fragment);

        } catch (Exception exception) {
            LOGHB.e(LOG + " ControlDataHelper ", exception.getMessage());
        }
    }

    /**
     * Resolved through the fragment on every call, so it always returns the fragment's current
     * handler.
     */
    public ParametersHandler getParametersHandler() {
        return citCoreFragment.getParametersHandler();
    }

    /**
     * Delegates to the fragment on each call, like getParametersHandler.
     */
    public EventHandler getEventHandler() {
        return citCoreFragment.getEventHandler();
    }

    /***
     * Set the image picker data to the controls.
     *
     * @param selectedMediaDetails image picker selection data.
     * @param control              image picker widget.
     */
    public void setImagePickerData(SelectedMediaDetails selectedMediaDetails, CITControl control) {
        // Only an HBImagePicker receives the media details. A null selection still pushes the
        // unchanged control back to the fragment through updateControlWidget.
        try {

            if (control != null && control.getControlAsObject() != null) {
                if (HBImagePicker.class.isInstance(control.getControlAsObject())) {
                    HBImagePicker imagePicker = (HBImagePicker) control.getControlAsObject();
                    if (imagePicker != null) {
                        if (selectedMediaDetails != null)
                            imagePicker.setSelectedMediaDetails(selectedMediaDetails);
                    }
                    // Runs for any image picker, including when no selection was applied, so the
                    // fragment's copy of the control is refreshed either way.
                    citCoreFragment.updateControlWidget(control.getStrIdText(), control);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Must be called before setData reaches a type-1 layout with a key-to-data-source. Otherwise
     * that lookup uses whatever response was stored last, or null.
     */
    public void setListResonseData(Object responseObject) {
        this.responseObject = responseObject;
    }

    @Override
    public void setData(CITControl control, Object object, LinkedHashMap<String, Object> mapDictionaryResponse) {
        try {

            // Runs on every call, for layouts as well as leaf controls, so a widget has its
            // activity and fragment before any data reaches it.
            if (control.getControlAsObject() instanceof ICommonControlWork) {
                ((ICommonControlWork) control.getControlAsObject()).initCoreSetup(citCoreActivity, citCoreFragment);
            }

            // Type ids 3, 1 and 4 are layouts whose children are filled recursively. 107, 113,
            // 124, 126, 109, 110, 205 and 206 go to setListData. Every other id is reduced to a
            // single map.
            switch (control.getIntControlTypeId()) {

                // Children whose type id equals the parent's are skipped. This keeps the call from
                // re-entering the same layout type, but a nested layout of that type gets no data
                // from this path.
                case 3:
                    if (control.getControlAsObject() == null) return;

                    // The layout name is set before retrieval so that child lookup uses the
                    // fragment's current layout.
                    clsUiControlRetrival.setLayoutName(citCoreFragment.getFragmentLayoutName());
                    listCITControls = clsUiControlRetrival.getControlDetails((View) control.getControlAsObject(), true).getListCITControls();

                    if (null != listCITControls) {
                        for (CITControl controls : listCITControls) {
                            if (null != controls && controls.getIntControlTypeId() != control.getIntControlTypeId()) {
                                setData(controls, object, mapDictionaryResponse);
                            }
                        }
                    }

                    break;

                // Casts the view to HBRelativeLayout. Unlike type 4, children are filtered by
                // numeric id rather than by type id, so nested layouts of the same type with a
                // different id are still filled.
                case 1:

                    if (control.getControlAsObject() == null) return;

                    clsUiControlRetrival.setLayoutName(citCoreFragment.getFragmentLayoutName());
                    listCITControls = clsUiControlRetrival.getControlDetails((View) control.getControlAsObject(), true).getListCITControls();
                    if (null != listCITControls) {

                        HBRelativeLayout layout = (HBRelativeLayout) control.getControlAsObject();
                        if (!TextUtils.isEmpty(layout.getKeyToDataSource())) {
                            clsCommonutils = new CommonUtils();
                            // Looks the key up in the stored responseObject instead of the
                            // incoming object. When the lookup returns null, the children get the
                            // original object.
                            Object jsonObject = CommonUtils.getChildMapData(responseObject, layout.getKeyToDataSource());
                            if (null != jsonObject) {
                                object = jsonObject;
                            }
                        }
                        for (CITControl controls : listCITControls) {
                            if (null != controls && controls.getIntId() != control.getIntId()) {
                                setData(controls, object, mapDictionaryResponse);
                            }
                        }
                    }

                    break;


                // Casts the view to HBLinearLayout and narrows the incoming object itself. For
                // example, object {"address": {"city": "X"}} with key "address" gives every child
                // the map {"city": "X"}, so each nested level narrows the data one step.
                case 4:
                    if (control.getControlAsObject() == null) return;

                    clsUiControlRetrival.setLayoutName(citCoreFragment.getFragmentLayoutName());
                    listCITControls = clsUiControlRetrival.getControlDetails((View) control.getControlAsObject(), true).getListCITControls();

                    if (null != listCITControls) {
                        HBLinearLayout linearlayout1 = (HBLinearLayout) control.getControlAsObject();

                        if (!TextUtils.isEmpty(linearlayout1.getKeyToDataSource())) {
                            clsCommonutils = new CommonUtils();
                            Object jsonObject = CommonUtils.getChildMapData(object, linearlayout1.getKeyToDataSource());
                            if (null != jsonObject) {
                                object = jsonObject;
                            }
                        }
                        for (CITControl controls : listCITControls) {
                            if (null != controls && controls.getIntControlTypeId() != control.getIntControlTypeId()) {
                                setData(controls, object, mapDictionaryResponse);
                            }
                        }

                    }

                    break;


                // A single map is wrapped into a one-element list so setListData always gets a
                // list. Any other value is cast to ArrayList, and a value that is neither throws
                // ClassCastException, which the catch below logs.
                case 107:
                case 113:
                case 124:
                case 126:
                case 109:

                    ArrayList<Object> listData = new ArrayList<>();
                    if (LinkedHashMap.class.isInstance(object)) {
                        listData.add(object);
                        setListData(control, listData, false);

                    } else {
                        setListData(control, (ArrayList<Object>) object, false);
                    }


                    break;

                // Same wrapping as the group above. Type 110 is the id that setData(Bundle) casts
                // to HBMapView.
                case 110:

                    ArrayList<Object> listMapdata = new ArrayList<>();
                    if (LinkedHashMap.class.isInstance(object)) {
                        listMapdata.add(object);
                        setListData(control, listMapdata, false);
                    } else {
                        setListData(control, (ArrayList<Object>) object, false);
                    }

                    break;

                // Passed through without wrapping. setListData narrows the list by the picker's
                // key and applies the "success" check itself.
                case 205:

                    setListData(control, (ArrayList<Object>) object, false);

                    break;

                case 206:

                    setListData(control, (ArrayList<Object>) object, false);

                    break;

                // Reduces the input to one map: the first element of a list, the map itself, or an
                // empty map for any other value. An empty list throws at get(0) and is only
                // logged.
                default:

                    LinkedHashMap<String, Object> mapForScroll = new LinkedHashMap<>();
                    ArrayList<Object> objects = null;
                    if (ArrayList.class.isInstance(object)) {
                        objects = (ArrayList) object;
                        mapForScroll = (LinkedHashMap<String, Object>) objects.get(0);
                    } else if (LinkedHashMap.class.isInstance(object)) {
                        mapForScroll = (LinkedHashMap<String, Object>) object;
                    }
                    // mapForScroll has the static type LinkedHashMap, so this call picks the
                    // expression-based overload rather than recursing into this method.
                    setData(control, mapForScroll, mapForScroll);
                    break;

            }
        } catch (Exception exp) {

            // Any failure in dispatch or recursion stops here. Controls already filled keep their
            // data and the rest stay unchanged.
            LOGHB.e(LOG + " setData ", exp.getMessage());
        }
    }

    @Override
    public void setData(CITControl control, LinkedHashMap<String, Object> object, final LinkedHashMap<String, Object> sourceData) {
        // value starts as the whole map. It is only replaced when the control has hb data to
        // evaluate.
        Object value = object;
        String cellData = "";
        // A null map leaves the control untouched.
        if (null == object) {
            return;
        }

        try {
            // Controls without hb data receive nothing from this overload.
            if (!TextUtils.isEmpty(control.getHbData())) {
                cellData = control.getHbData();
                // The expression's key lookups are answered from the map passed as object, one
                // getChildMapData call per key.
                value = ExpressionHandler.getExpressionValue(citCoreActivity, control.getHbData(), new ExpressionHandler.IExpressionValue() {
                    @Override
                    public Object getValueForKey(String key) {
                        return CommonUtils.getChildMapData(object, key);
                    }
                });

                // For a scalar result, cellData becomes its text; for example an Integer 42
                // becomes "42". When the result is a map, a list or SelectedMediaDetails, cellData
                // keeps the raw hb data text, and media details additionally go to the image
                // picker.
                if (!LinkedHashMap.class.isInstance(value) && !ArrayList.class.isInstance(value)) {
                    if (SelectedMediaDetails.class.isInstance(value)) {
                        setImagePickerData((SelectedMediaDetails) value, control);
                    } else {
                        cellData = String.valueOf(value);
                    }
                }

                // Reached whenever hb data is set and evaluation did not throw, so the control
                // always gets some text, possibly the expression itself.
                setData(control, cellData);
            }
        } catch (Exception exe) {
            // When the cause is a NumberFormatException, whatever cellData holds at that point,
            // usually the expression text, is still pushed to the control. Other failures are only
            // logged.
            if (exe.getCause() instanceof NumberFormatException) {
                setData(control, cellData);
            } else {
                LOGHB.e(LOG + "#setControlData", exe.getMessage());
            }
        }
    }

    /**
     * changeControlProperty routes its changes through this fragment handler instead of calling
     * changeObject on this instance.
     */
    public ControlDataHandler getDataHandler() {
        return citCoreFragment.getControlDataHandler();
    }

    /**
     * Copies the bundle entries into the map.
     *
     * @param map    target map, created when null.
     * @param bundle source bundle.
     * @return The LinkedHashMap<String, Object> value
     */
    private LinkedHashMap<String, Object> convertToMap(LinkedHashMap<String, Object> map, Bundle bundle) {
        // A null bundle returns the given map unchanged, which may be null. Otherwise a null map
        // is replaced by a new one, and bundle keys overwrite existing map keys.
        if (null != bundle) {
            if (null == map) map = new LinkedHashMap<>();
            for (final String key : bundle.keySet()) {
                // The "my_response_data" entry is skipped whatever its case, so only the remaining
                // extras are copied.
                if (!"my_response_data".equalsIgnoreCase(key))
                    map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    @Override
    public void setData(CITControl control, Bundle bundle) {

        // Missing bundle or widget means nothing to set.
        if (bundle == null || control.getControlAsObject() == null) {
            return;
        }

        // List controls are also cast to ICommonControlWork on the next lines, so they are
        // expected to implement both interfaces.
        if (control.getControlAsObject() instanceof IListCollectionControlWork) {
            final IListCollectionControlWork listCollectionControlWork = (IListCollectionControlWork) control.getControlAsObject();
            final ICommonControlWork commonControlWork = (ICommonControlWork) control.getControlAsObject();
            // When the bundle holds the key-to-data-source, that single string is wrapped in a
            // map. The (Object) cast sends it through the type-id dispatching overload rather than
            // the expression overload.
            if (bundle.containsKey(commonControlWork.getKeyToDataSource())) {
                LinkedHashMap<String, Object> data = new LinkedHashMap<>();
                data.put(commonControlWork.getKeyToDataSource(), bundle.getString(commonControlWork.getKeyToDataSource()));
                setData(control, (Object) data, data);
            } else if (control.getIntControlTypeId() == 110) {

                HBMapView mapView = (HBMapView) control.getControlAsObject();

                if (mapView != null) {

                    LinkedHashMap<String, Object> data = new LinkedHashMap<>();
                    data = convertToMap(data, bundle);
                    ArrayList<Object> listData = new ArrayList<>();
                    // data is never null at this point, because convertToMap was given a non-null
                    // map and a non-null bundle.
                    if (data != null)
                        listData.add(data);

                    // Data is set only when both coordinate keys are configured and both are
                    // present in the bundle. With either one missing, the map keeps its previous
                    // data.
                    if (!TextUtils.isEmpty(mapView.getHbLatitudeKey()) && !TextUtils.isEmpty(mapView.getHbLongitudeKey())
                            && data.containsKey(mapView.getHbLatitudeKey()) && data.containsKey(mapView.getHbLongitudeKey())) {
                        mapView.setData(listData);
                    }

                }

            }
        } else if (bundle.containsKey(control.getHbData())) {
            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
            data.put(control.getHbData(), bundle.getString(control.getHbData()));
            setData(control, data, data);
        }

    }

    @Override
    public void setData(CITControl control, String data) {

        if (null != control) {
            try {
                // Recorded before the sentinel check, so the CITControl stores even
                // "###KEY_NOTFOUND###" while the widget keeps its previous content.
                control.setData(data);

                // The sentinel marks a key absent from the data, so the visible widget is not
                // overwritten with it.
                if (!TextUtils.isEmpty(data) && "###KEY_NOTFOUND###".equalsIgnoreCase(data)) {
                    return;
                }

                if (control.getControlAsObject() instanceof ICommonControlWork) {
                    ICommonControlWork commonControlWork = (ICommonControlWork) control.getControlAsObject();
                    // After the widget takes the text, the wrapper's reference is replaced with
                    // the widget's own control object so both stay in step.
                    commonControlWork.setData(data);
                    control.setControlAsObject(commonControlWork.getControlObject());

                }
                // Records the value again after the widget update. An exception thrown by the
                // widget is logged and skips this second record.
                control.setData(data);
            } catch (Exception exp) {

                LOGHB.e(LOG + " setData ", exp.getMessage());
            }
        }


    }

    @Override
    public void setDataToReceiverId(String receiverViewId, String data) {
        try {

            // The sentinel is ignored here too, so the target widgets keep their content.
            if (!TextUtils.isEmpty(data) && "###KEY_NOTFOUND###".equalsIgnoreCase(data)) {
                return;
            }

            String[] arrStringsList;
            // Several targets may be joined by "|||"; for example "txtA|||txtB" yields the ids
            // txtA and txtB. An id with no separator becomes a one-element array.
            if (receiverViewId.contains("|||")) {
                arrStringsList = StringUtils.split("|||", receiverViewId, true);
            } else {
                arrStringsList = new String[]{receiverViewId};
            }
            if (null != arrStringsList) {

                for (String str : arrStringsList) {
                    if (!TextUtils.isEmpty(str)) {
                        // Ids that match no control, or controls without a widget, are skipped.
                        // Only the widget is updated: the CITControl's stored data and
                        // updateControlWidget are not touched on this path.
                        CITControl control = citCoreFragment.findControlByID(str);
                        if (control != null && control.getControlAsObject() != null) {
                            if (control.getControlAsObject() instanceof ICommonControlWork) {
                                ICommonControlWork commonControlWork = (ICommonControlWork) control.getControlAsObject();
                                if (null != commonControlWork)
                                    commonControlWork.setData(data);
                            }
                        }
                    }
                }
            }


        } catch (Exception exp) {

            LOGHB.e(LOG + " setDateToReceiverId ", exp.getMessage());
        }
    }

    /**
     * Sets list data on a list-style control. It narrows the list by the control's
     * key-to-data-source and treats a "success" value of "0" as no records. isReload decides
     * whether narrowed data is annotated by appendData or used as is.
     */
    public void setListData(final CITControl control, ArrayList<Object> ListdataTobeSet, boolean isReload) {

        try {

            if (control != null && null != control.getControlAsObject()) {

                if (control.getControlAsObject() instanceof ICommonControlWork) {
                    ((ICommonControlWork) control.getControlAsObject()).initCoreSetup(citCoreActivity, citCoreFragment);
                }
                ArrayList<Object> listData = ListdataTobeSet;
                // Type 206 is cast to HBCustomPickerView. A lookup result replaces the list only
                // when it is itself a list.
                if (control.getIntControlTypeId() == 206) {

                    HBCustomPickerView pickerView = (HBCustomPickerView) control.getControlAsObject();
                    if (!TextUtils.isEmpty(pickerView.getKeyToDataSource())) {
                        Object obj = CommonUtils.getChildMapData(listData, pickerView.getKeyToDataSource());
                        if (ArrayList.class.isInstance(obj)) {
                            listData = (ArrayList<Object>) obj;
                        }
                    }
                    String strRecCount = "";
                    strRecCount = String.valueOf(CommonUtils.getChildMapData(listData, "success"));
                    // When the "success" lookup on the list yields "0", the picker gets an empty
                    // list instead of the status row.
                    if (!TextUtils.isEmpty(strRecCount) && "0".equalsIgnoreCase(strRecCount)) {
                        listData = new ArrayList<>();
                    }

                    pickerView.setData(listData);
                    control.setListData(listData);
                    control.setControlAsObject(pickerView);
                } else if (control.getIntControlTypeId() == 205) {
                    HBMultipleSelectionPicker multiplSelectionPicker = (HBMultipleSelectionPicker) control.getControlAsObject();
                    if (!TextUtils.isEmpty(multiplSelectionPicker.getKeyToDataSource())) {
                        Object obj = CommonUtils.getChildMapData(listData, multiplSelectionPicker.getKeyToDataSource());
                        if (ArrayList.class.isInstance(obj)) {
                            listData = (ArrayList<Object>) obj;
                        }
                    }
                    String strRecCount = "";
                    strRecCount = String.valueOf(CommonUtils.getChildMapData(listData, "success"));
                    if (!TextUtils.isEmpty(strRecCount) && "0".equalsIgnoreCase(strRecCount)) {
                        listData = new ArrayList<>();
                    }

                    multiplSelectionPicker.setData(listData);
                    control.setListData(listData);
                    control.setControlAsObject(multiplSelectionPicker);
                } else if (control.getIntControlTypeId() == 210) {
                    CITMultiDataSourcePicker citMultiDataSourcePicker = (CITMultiDataSourcePicker) control.getControlAsObject();

                    citMultiDataSourcePicker.setData(listData);
                    control.setListData(listData);
                    control.setControlAsObject(citMultiDataSourcePicker);
                } else {

                    // Every other type is cast to both interfaces, so a widget missing either one
                    // throws ClassCastException, which the outer catch logs.
                    final IListCollectionControlWork listCollectionControlWork = (IListCollectionControlWork) control.getControlAsObject();
                    final ICommonControlWork commonControlWork = (ICommonControlWork) control.getControlAsObject();

                    if (null != listCollectionControlWork) {
                        // For a list result: when not reloading, a non-empty result goes through
                        // appendData and an empty result makes listData null; when reloading, the
                        // result replaces listData. A sentinel string becomes an empty list, and
                        // any other result leaves listData as passed in.
                        if (!TextUtils.isEmpty(commonControlWork.getKeyToDataSource())) {
                            Object object = CommonUtils.getChildMapData(listData, commonControlWork.getKeyToDataSource());
                            if (ArrayList.class.isInstance(object)) {
                                if (!isReload) {
                                    if (!((ArrayList<Object>) object).isEmpty())
                                        listData = appendData((ArrayList<Object>) object, listData);
                                    else
                                        listData = null;
                                } else {

                                    listData = (ArrayList<Object>) object;

                                }
                            } else if (String.class.isInstance(object)) {
                                if ("###KEY_NOTFOUND###".equalsIgnoreCase(String.valueOf(object))) {

                                    listData = new ArrayList<>();
                                }
                            }
                        }

                        // Holds the final list so the same value can go to a linked search bar
                        // below.
                        DataClass obj = new DataClass();


                        ILoadMoreCommonHandler handler = null;
                        if (ILoadMoreCommonHandler.class.isInstance(control.getControlAsObject()))
                            handler = (ILoadMoreCommonHandler) control.getControlAsObject();

                        // With load-more enabled, a next page pending and a load in flight, the
                        // new page is appended to the widget's existing collection instead of
                        // replacing it. Clearing the loading flag means a later call without a new
                        // load sets data normally instead of appending again.
                        if (null != handler && handler.isLoadMoreEnable() && handler.isNextPageData() && handler.isLoadingData()) {
                            listData = getListFormatedData(listCollectionControlWork.getListCollectionData(), listData);

                            handler.setLoadingData(false);
                        }
                        String strRecCount = "";
                        ArrayList<Object> listToSet = listData;
                        obj.listData = listToSet;
                        if (listData != null && !listData.isEmpty() && listData.size() == 1) {
                            // a single entry with "success" = "0" means no records
                            strRecCount = String.valueOf(CommonUtils.getChildMapData(listData, "success"));
                            if (!TextUtils.isEmpty(strRecCount) && "0".equalsIgnoreCase(String.valueOf(strRecCount))) {

                                // The status-only row becomes null, not an empty list, for both
                                // the widget and the search bar.
                                obj.listData = null;
                                listToSet = null;
                            }
                        }

                        listCollectionControlWork.setData(listToSet);
                        control.setListData(listToSet);
                        // The wrapper is refreshed with the widget's current object after setData,
                        // the same step setData(CITControl, String) performs.
                        control.setControlAsObject(commonControlWork.getControlObject());

                        // A linked search bar is refreshed only while it holds search text, so an
                        // active filter is reapplied to the new list. The linked control is cast
                        // to CITSearchBar.
                        if (!TextUtils.isEmpty(control.getHbSearchListid())) {
                            CITControl listControl = citCoreFragment.findControlByID(control.getHbSearchListid());
                            if (null != listControl && listControl != null) {
                                CITSearchBar widget = (CITSearchBar) listControl.getControlAsObject();
                                if (widget != null) {
                                    if (!TextUtils.isEmpty(widget.getSearchText())) {
                                        widget.setListMainResponseData(obj.listData);
                                        widget.refreshData(obj.listData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The fragment receives the updated control after every branch, including when no
            // widget was found.
            citCoreFragment.updateControlWidget(control.getStrIdText(), control);
        } catch (Exception exp) {
            LOGHB.e(LOG + " setListData ", exp.getMessage());
        }

    }

    /**
     * Sets picker contents and the selected display value for types 205 and 210. Type 206 is only
     * cast, and every other type gets only initCoreSetup and updateControlWidget.
     */
    public void setPickerDisplayData(final CITControl control, ArrayList<Object> ListdataTobeSet, boolean isReload) {

        try {

            if (control != null && null != control.getControlAsObject()) {

                if (control.getControlAsObject() instanceof ICommonControlWork) {
                    ((ICommonControlWork) control.getControlAsObject()).initCoreSetup(citCoreActivity, citCoreFragment);
                }
                ArrayList<Object> listData = ListdataTobeSet;
                switch (control.getIntControlTypeId()) {

                    case 206:
                        HBCustomPickerView pickerView = (HBCustomPickerView) control.getControlAsObject();

                        break;

                    // The list is narrowed and set only when a key-to-data-source is configured.
                    // The display lookup below then runs on either the narrowed list or the list
                    // as passed.
                    case 205:
                        HBMultipleSelectionPicker multiplSelectionPicker = (HBMultipleSelectionPicker) control.getControlAsObject();
                        if (!TextUtils.isEmpty(multiplSelectionPicker.getKeyToDataSource())) {
                            Object obj = CommonUtils.getChildMapData(listData, multiplSelectionPicker.getKeyToDataSource());
                            if (ArrayList.class.isInstance(obj)) {
                                listData = (ArrayList<Object>) obj;
                            }
                            multiplSelectionPicker.setData(listData);
                            control.setListData(listData);
                        }

                        // The display key falls back to the picker's hb data when no display key
                        // name is configured.
                        String hbDisplayKeyName = "";
                        if (!TextUtils.isEmpty(multiplSelectionPicker.getKeyNameToDataDisplay())) {
                            hbDisplayKeyName = multiplSelectionPicker.getKeyNameToDataDisplay();
                        } else {
                            hbDisplayKeyName = multiplSelectionPicker.getHbData();
                        }


                        // A string result other than the sentinel becomes the picker's displayed
                        // value. A list result replaces both the picker's data and the control's
                        // list.
                        if (!TextUtils.isEmpty(hbDisplayKeyName)) {
                            Object childobj = CommonUtils.getChildMapData(listData, hbDisplayKeyName);
                            if (String.class.isInstance(childobj)) {
                                String value = String.valueOf(childobj);
                                if (!"###KEY_NOTFOUND###".equalsIgnoreCase(value)) {
                                    multiplSelectionPicker.setData(value);
                                }
                            } else if (ArrayList.class.isInstance(childobj)) {
                                multiplSelectionPicker.setData((ArrayList<Object>) childobj);
                                control.setListData((ArrayList<Object>) childobj);
                            }
                        }

                        control.setControlAsObject(multiplSelectionPicker);

                        break;


                    // Type 210 mirrors 205, using getHbDisplayKey with getHbDataKey as the
                    // fallback.
                    case 210:
                        CITMultiDataSourcePicker citMultiDataSourcePicker = (CITMultiDataSourcePicker) control.getControlAsObject();
                        if (!TextUtils.isEmpty(citMultiDataSourcePicker.getKeyToDataSource())) {
                            Object obj = CommonUtils.getChildMapData(listData, citMultiDataSourcePicker.getKeyToDataSource());
                            if (ArrayList.class.isInstance(obj)) {
                                listData = (ArrayList<Object>) obj;
                            }
                            citMultiDataSourcePicker.setData(listData);
                            control.setListData(listData);
                        }

                        String hbDisplayKey = "";
                        if (!TextUtils.isEmpty(citMultiDataSourcePicker.getHbDisplayKey())) {
                            hbDisplayKey = citMultiDataSourcePicker.getHbDisplayKey();
                        } else {
                            hbDisplayKey = citMultiDataSourcePicker.getHbDataKey();
                        }


                        if (!TextUtils.isEmpty(hbDisplayKey)) {
                            Object childobj = CommonUtils.getChildMapData(listData, hbDisplayKey);
                            if (String.class.isInstance(childobj)) {
                                String value = String.valueOf(childobj);
                                if (!"###KEY_NOTFOUND###".equalsIgnoreCase(value)) {
                                    citMultiDataSourcePicker.setData(value);
                                }
                            } else if (ArrayList.class.isInstance(childobj)) {
                                citMultiDataSourcePicker.setData((ArrayList<Object>) childobj);
                                control.setListData((ArrayList<Object>) childobj);
                            }
                        }

                        control.setControlAsObject(citMultiDataSourcePicker);

                        break;
                }
            }
            citCoreFragment.updateControlWidget(control.getStrIdText(), control);
        } catch (Exception exp) {
            LOGHB.e(LOG + " setListData ", exp.getMessage());
        }

    }

    /**
     * Annotates the first element of object, the list narrowed by key, with settings and a count.
     * Settings come from the first element of listdataTobeSet. The caller receives object, not
     * listdataTobeSet.
     */
    private ArrayList<Object> appendData(ArrayList<Object> object, ArrayList<Object> listdataTobeSet) {
        try {

            LinkedHashMap<String, Object> existingMap = null;

            LinkedHashMap<String, Object> newMap = null;
            // The first row of the incoming data is the one that may carry the
            // "###$@@settings@@$###" sub-map.
            if (null != listdataTobeSet && !listdataTobeSet.isEmpty()) {
                newMap = (LinkedHashMap<String, Object>) listdataTobeSet.get(0);

            }
            if (null != object) {
                if (!object.isEmpty())
                    existingMap = (LinkedHashMap<String, Object>) object.get(0);
            }
            // An empty or missing object list gets a fresh header map.
            if (null == existingMap) {
                existingMap = new LinkedHashMap<>();
            }
            LinkedHashMap<String, Object> mapSettings = new LinkedHashMap<>();
            // Settings keys are copied only where the header lacks them, so existing values win.
            // For example, header {a:1} and settings {a:9, page:2} give {a:1, page:2}.
            if (null != newMap && !newMap.isEmpty()) {
                if (newMap.containsKey("###$@@settings@@$###")) {
                    mapSettings = (LinkedHashMap<String, Object>) newMap.get("###$@@settings@@$###");
                    if (null != mapSettings && !mapSettings.isEmpty()) {
                        Set<String> listkeys = mapSettings.keySet();
                        for (String key : listkeys) {
                            if (!existingMap.containsKey(key)) {
                                existingMap.put(key, mapSettings.get(key));
                            }
                        }
                    }
                }
            }


            // For a non-empty list, the header is the existing first row, modified in place. Its
            // count is object.size() as an Integer, so for [h, r1, r2] it is 3, header included.
            if (object != null && !object.isEmpty()) {
                existingMap.put("###$@@settings@@$###", mapSettings);
                if (existingMap != null)
                    existingMap.put("@@##listdataCount@@##", object.size());

                object.set(0, existingMap);
            } else {
                existingMap.put("###$@@settings@@$###", mapSettings);
                existingMap.put("@@##listdataCount@@##", "0");
                object.add(existingMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Appends a loaded page to the collection already shown. The first entry of finalData carries
     * merged settings, and the list is modified in place and returned.
     */
    public ArrayList<Object> getListFormatedData(final ArrayList<Object> finalData, final ArrayList<Object> listdataTobeSet) {

        LinkedHashMap<String, Object> lastDataMap = null;

        LinkedHashMap<String, Object> loadedDataMap = null;

        if (null != finalData && finalData.size() > 0) {
            lastDataMap = (LinkedHashMap<String, Object>) finalData.get(0);

        }
        if (null != listdataTobeSet && listdataTobeSet.size() > 0) {
            loadedDataMap = (LinkedHashMap<String, Object>) listdataTobeSet.get(0);

        }

        // With no existing collection, a new header map is created for the first position.
        if (null == lastDataMap) {
            lastDataMap = new LinkedHashMap<>();
        }
        // Unlike appendData, every settings key from the new page overwrites the header's value.
        if (null != loadedDataMap && loadedDataMap.containsKey("###$@@settings@@$###")) {

            LinkedHashMap<String, Object> mapSettings = (LinkedHashMap<String, Object>) loadedDataMap.get("###$@@settings@@$###");
            Set<String> listkeys = mapSettings.keySet();
            for (String key : listkeys) {
                lastDataMap.put(key, mapSettings.get(key));
            }
        }

        if (null != finalData && finalData.size() > 0) {
            finalData.set(0, lastDataMap);
        } else {
            // The whole new page is added after the existing rows, including its own first row.
            // For example, [S0, r1] plus [S1, r2] with S1 settings {page:3} gives [S0+page:3, r1,
            // S1, r2].
            finalData.add(lastDataMap);
        }
        finalData.addAll(listdataTobeSet);

        return finalData;
    }


    /**
     * Returns the string "1" for visible and "0" otherwise. INVISIBLE and GONE both give "0", and
     * an empty id, an unknown id or a missing view give "1".
     */
    public Object getVisibility(String viewId) {

        String visibility = "1";// visible by default.

        if (!TextUtils.isEmpty(viewId)) {

            CITControl control = citCoreFragment.findControlByID(viewId);

            if (control != null) {

                View view = (View) control.getControlAsObject();

                if (view != null) {

                    if (view.getVisibility() != View.VISIBLE) {
                        visibility = "0";// not visible.
                    }
                }
            }
        }
        return visibility;
    }

    @Override
    public Object getData(CITControl control, LinkedHashMap<String, Object> dictionaryResponse) {
        try {
            if (null != control) {
                if (control != null && control.getControlAsObject() != null) {
                    if (control.getControlAsObject() instanceof ICommonControlWork) {
                        final ICommonControlWork clsCommonControlsWork;
                        clsCommonControlsWork = (ICommonControlWork) control.getControlAsObject();
                        Object obj = clsCommonControlsWork.getData();

                        // The control stores the text form of the widget value before the
                        // type-specific replacements below.
                        control.setData(String.valueOf(obj));
                        switch (control.getIntControlTypeId()) {
                            // Type 103 is cast to HBImageView. Its selected media, when present,
                            // is returned instead of the plain value.
                            case 103:
                                HBImageView imageView = (HBImageView) clsCommonControlsWork.getControlObject();
                                if (null != imageView) {
                                    if (imageView.getSelectedMediaDatails() != null)
                                        obj = imageView.getSelectedMediaDatails();
                                }
                                break;

                            // Type 102 is cast to HBImageButton. Its file data, when present, is
                            // returned and also stored on the control.
                            case 102:
                                HBImageButton imageButton = (HBImageButton) clsCommonControlsWork.getControlObject();
                                if (null != imageButton) {
                                    if (imageButton.getFileData() != null) {
                                        obj = imageButton.getFileData();
                                        control.setFileData(imageButton.getFileData());

                                    }
                                }
                                break;

                        }
                        citCoreFragment.updateControlWidget(control.getStrIdText(), control);
                        return obj;
                    }
                }
            }


        } catch (Exception exp) {

            LOGHB.e(LOG + "#getData ", exp.getMessage());
        }


        // Controls without a widget, widgets not implementing ICommonControlWork, and failures all
        // return an empty string rather than null.
        return "";
    }

    @Override
    public ArrayList<Object> getListData(CITControl mControl, LinkedHashMap<String, Object> dictionaryResponse) {
        try {
            if (null != mControl) {
                if (mControl.getControlAsObject() instanceof IListCollectionControlWork) {
                    // Only list collection widgets have list data. Every other case returns null.
                    return ((IListCollectionControlWork) mControl.getControlAsObject()).getListCollectionData();
                }
            }

        } catch (Exception exp) {

            LOGHB.e(LOG + " getListData ", exp.getMessage());
        }
        return null;
    }

    /***
     * Get the data of controls in a <code>Bundle object</code></>.
     *
     * @param controls List of controls.
     * @return The Bundle value.
     */
    @Override
    public Bundle getDataInBundle(Map<String, CITControl> controls) {
        Bundle bundle = new Bundle();
        try {
            //For get data from dictionary
            if (null != citCoreActivity) {

                // The dictionary response goes in first, so any control value with the same key
                // replaces it. It is read only when the activity is set.
                LinkedHashMap<String, Object> mapDictionary = citCoreFragment.getDictionaryResponse();
                if (null != mapDictionary) {
                    bundle = mapToBundle(mapDictionary, bundle);
                }
            }

            if (controls != null) {
                for (CITControl control : controls.values()) {
                    if (control != null) {
                        // Each control contributes its widget's map. mapToBundle keeps only
                        // FileDataPost values and non-empty strings from it.
                        LinkedHashMap<String, Object> dataMap = getDataInHashMap(control, controls, null);
                        bundle = mapToBundle(dataMap, bundle);
                    }
                }
            }
        } catch (Exception exp) {
            LOGHB.e(LOG, exp.getMessage());
        }
        return bundle;
    }

    /**
     * Get the data of controls in a <code>Map of key/value</code></>.
     *
     * @param bundle {@code bundle} The data of controls in a <code>Bundle object</code>.
     * @return The map value.
     */
    public Map<String, Object> getDataInBundle(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A local map of every control on the screen, separate from the field of the same name.
        Map<String, CITControl> mapClsControlWidget = citCoreFragment.getMapAllControlDetails();
        try {

            //For get data from dictionary
            LinkedHashMap<String, Object> mapDictionary = citCoreFragment.getDictionaryResponse();
            if (null != mapDictionary && !mapDictionary.isEmpty()) {
                for (String key : mapDictionary.keySet()) {
                    if (SelectedMediaDetails.class.isInstance(mapDictionary.get(key))) {
                        map.put(key, mapDictionary.get(key));
                    } else {
                        map.put(key, mapDictionary.get(key));
                    }
                }

            }

            if (mapClsControlWidget != null) {
                for (CITControl control : mapClsControlWidget.values()) {
                    if (control != null && control.getControlAsObject() != null) {

                        // Every widget is cast to ICommonControlWork. A widget that is not one
                        // throws, and the map collected so far is returned after logging.
                        ICommonControlWork controlWork = (ICommonControlWork) control.getControlAsObject();
                        // Controls that HiddenConditionUtils marks for exclusion contribute
                        // nothing.
                        if (!HiddenConditionUtils.shouldIgnoreValueForNextPage(controlWork)) {
                            LinkedHashMap<String, Object> dataMap = controlWork.getMapData();
                            if (null != dataMap && !dataMap.isEmpty()) {
                                for (String key : dataMap.keySet()) {
                                    if (SelectedMediaDetails.class.isInstance(dataMap.get(key))) {
                                        map.put(key, dataMap.get(key));
                                    } else {
                                        map.put(key, dataMap.get(key));
                                    }
                                }
                            }
                        }
                    }

                }
            }

            //Get data from bundle to dictionary
            map.putAll(CITCoreFragment.bundleToMap(bundle));
        } catch (Exception exp) {
            LOGHB.e(LOG, exp.getMessage());
        }
        return map;
    }

    /**
     * Copies the map entries into the bundle.
     * <br>
     * {@link FileDataPost} values are put as serializable, non-empty strings as strings; other values are skipped.
     *
     * @param intoMap The data to copy.
     * @param bundle  The bundle to copy into.
     * @return The bundle value.
     */
    Bundle mapToBundle(LinkedHashMap<String, Object> intoMap, Bundle bundle) {
        // With a null map the bundle is returned unchanged. Otherwise the given bundle is modified
        // in place and returned.
        if (null == intoMap) return bundle;
        try {
            listQueryKeys = intoMap.keySet().iterator();

            while (listQueryKeys.hasNext()) {
                String keyName = listQueryKeys.next();

                if (!TextUtils.isEmpty(keyName)) {
                    // FileDataPost values are stored as Serializable. Non-empty strings are stored
                    // as strings, and numbers, maps, lists and empty strings are dropped; for
                    // example {"qty": 3, "name": "x"} keeps only name.
                    if (FileDataPost.class.isInstance(intoMap.get(keyName))) {
                        bundle.putSerializable(keyName, (FileDataPost) intoMap.get(keyName));
                    } else if (String.class.isInstance(intoMap.get(keyName))) {
                        if (!TextUtils.isEmpty(String.valueOf(intoMap.get(keyName)))) {
                            bundle.putString(keyName, String.valueOf(intoMap.get(keyName)));
                        }
                    }
                }
            }

        } catch (Exception exp) {
            LOGHB.e(LOG, exp.getMessage());
        }
        return bundle;
    }

    /**
     * Replaces a widget's map data. The fragment is still updated when the control has no suitable
     * widget.
     */
    public void setControlMapData(CITControl control, LinkedHashMap<String, Object> mapData) {

        if (control != null && control.getControlAsObject() instanceof ICommonControlWork) {

            ICommonControlWork commonControlsWork = (ICommonControlWork) control.getControlAsObject();
            commonControlsWork.setMapData(mapData);
        }

        citCoreFragment.updateControlWidget(control.getStrIdText(), control);
    }

    @Override
    public LinkedHashMap<String, Object> getDataInHashMap(CITControl control, Map<String, CITControl> controls, LinkedHashMap<String, Object> existingDataMap) {

        try {
            // Returns the widget's own map, or null for controls without an ICommonControlWork
            // widget. The controls and existingDataMap arguments are not read.
            if (null != control && control.getControlAsObject() instanceof ICommonControlWork) {
                ICommonControlWork controlWork = (ICommonControlWork) control.getControlAsObject();
                return controlWork.getMapData();

            }
        } catch (Exception exp) {
            LOGHB.e(LOG, exp.getMessage());
        }
        return null;
    }

    /**
     * Applies a row-level property change, such as a delete, to a table control. The action map
     * can contain reload_type, reload_key, reload_table and reload_value entries.
     */
    @Override
    public void changeTableProperty(CITControl control, LinkedHashMap<String, Object> mapActionData, ArrayList<Object> listRowData) {

        try {

            mapClsControlWidget = citCoreFragment.getScreenControlDetails().getMapControl();
            if (mapActionData.containsKey("reload_type")) {
                LinkedHashMap<String, Object> mapReloadType = (LinkedHashMap<String, Object>) mapActionData.get("reload_type");
                // The type name is upper-cased with Locale.US so enum matching does not depend on
                // the device locale. A name that matches no constant throws
                // IllegalArgumentException, which the catch below prints.
                ConfigTags.PROPERTY_TYPE property_type = ConfigTags.PROPERTY_TYPE.valueOf(String.valueOf(getParametersHandler().getValueFromSourceType(mapReloadType, listRowData)).toUpperCase(Locale.US));

                if (null != property_type) {
                    LinkedHashMap<String, Object> mapReloadkey = null;
                    String strReloadKey = "";
                    if (mapActionData.containsKey("reload_key")) {

                        mapReloadkey = (LinkedHashMap<String, Object>) mapActionData.get("reload_key");
                        if (mapReloadkey.containsKey("source_value") && !TextUtils.isEmpty(String.valueOf(mapReloadkey.get("source_value")))) {
                            strReloadKey = String.valueOf(mapReloadkey.get("source_value"));
                        }

                    }
                    String strReloadId = "";
                    if (mapActionData.containsKey("reload_table")) {
                        LinkedHashMap<String, Object> mapReloadTable = (LinkedHashMap<String, Object>) mapActionData.get("reload_table");
                        // The table id comes from source_value. When that is empty, the row data's
                        // "@#cit_tableview_parent_id" value is used instead.
                        strReloadId = mapReloadTable.get("source_value") != null ? String.valueOf(mapReloadTable.get("source_value")) : "";
                        if (TextUtils.isEmpty(strReloadId)) {
                            strReloadId = (String) getParametersHandler().getResponseParaValue(listRowData, "@#cit_tableview_parent_id", false);
                        }
                    }

                    String rowposition = "";

                    // For DELETE, the position defaults to the row's
                    // "cit_cell_load_getview_position" value. A non-empty reload_value resolved
                    // from its source replaces it for any type.
                    if (property_type == ConfigTags.PROPERTY_TYPE.DELETE) {
                        rowposition = (String) getParametersHandler().getResponseParaValue(listRowData, "cit_cell_load_getview_position", false);
                    }
                    if (mapActionData.containsKey("reload_value")) {
                        LinkedHashMap<String, Object> mapReloadRowValue = (LinkedHashMap<String, Object>) mapActionData.get("reload_value");
                        String strReloadRowPosition = String.valueOf(getParametersHandler().getValueFromSourceType(mapReloadRowValue, listRowData));
                        if (!TextUtils.isEmpty(strReloadRowPosition)) {
                            rowposition = strReloadRowPosition;
                        }
                    }

                    // Nothing happens when the table id is not on the screen. Otherwise the widget
                    // receives the property and position, and the fragment gets the updated
                    // control.
                    if (mapClsControlWidget.containsKey(strReloadId)) {
                        CITControl imageControl = mapClsControlWidget.get(strReloadId);
                        Object controlObj = imageControl.getControlAsObject();
                        if (ICommonControlWork.class.isInstance(controlObj)) {
                            ((ICommonControlWork) controlObj).changeObjectProperty(property_type, rowposition);
                            imageControl.setControlAsObject(controlObj);
                        }
                        citCoreFragment.updateControlWidget(imageControl.getStrIdText(), imageControl);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each action key names a target and a property as "id|||PROPERTY"; for example
     * "txtTotal|||VALUE" targets txtTotal with VALUE. The control argument is only checked for
     * null, and targets come from the keys.
     */
    @Override
    public void changeControlProperty(CITControl control, LinkedHashMap<String, Object> mapActionData, ArrayList<Object> listRowData) {

        try {
            mapClsControlWidget = citCoreFragment.getScreenControlDetails().getMapControl();

            if (null != control) {

                for (String key : mapActionData.keySet()) {
                    LinkedHashMap<String, Object> mapActionValue = (LinkedHashMap<String, Object>) mapActionData.get(key);
                    // Keys without the separator, or that split into anything other than two
                    // parts, are skipped.
                    if (!TextUtils.isEmpty(key) && key.trim().contains("|||")) {
                        String data[] = StringUtils.split("|||", key.trim());

                        if (null != data && data.length == 2) {

                            // An unknown property name throws. Because the catch is outside the
                            // loop, the remaining keys are not processed.
                            ConfigTags.PROPERTY_TYPE property_type = ConfigTags.PROPERTY_TYPE.valueOf(data[1].trim().toUpperCase(Locale.US));

                            if (mapClsControlWidget.containsKey(data[0].trim())) {
                                CITControl controlWidget = mapClsControlWidget.get(data[0].trim());

                                // Entries without source_type are skipped. An empty source_type
                                // leaves sourceType null for the lookups below.
                                if (mapActionValue.containsKey("source_type")) {
                                    ConfigTags.SOURCE_TYPE sourceType = null;

                                    String strSourceType = String.valueOf(mapActionValue.get("source_type")).toUpperCase(Locale.US);
                                    if (!TextUtils.isEmpty(strSourceType)) {
                                        sourceType = ConfigTags.SOURCE_TYPE.valueOf(strSourceType);
                                    }
                                    String dataToSet = "";
                                    ArrayList<Object> listPickerData = null;


                                    // For VALUE, collection controls get a list from the source.
                                    // Other controls get a string, or the file path when the
                                    // source yields a FileDataPost.
                                    if (property_type == ConfigTags.PROPERTY_TYPE.VALUE) {
                                        if (controlWidget.isCollectionListControl()) {
                                            listPickerData = getParametersHandler().getListValueFromSourceType(sourceType, String.valueOf(mapActionValue.get("source_value")), mapActionValue, listRowData);
                                        } else {
                                            Object fileDataPost = getParametersHandler().getValueFromSourceType(mapActionValue, listRowData);
                                            if (FileDataPost.class.isInstance(fileDataPost)) {
                                                dataToSet = ((FileDataPost) fileDataPost).filePath;
                                            } else {
                                                dataToSet = String.valueOf(getParametersHandler().getValueFromSourceType(mapActionValue, listRowData));
                                            }
                                        }
                                        getDataHandler().changeObject(property_type, controlWidget, data[1].trim(), dataToSet, listPickerData, mapActionValue, listRowData);

                                    } else if (property_type == ConfigTags.PROPERTY_TYPE.BOUNDS && sourceType == ConfigTags.SOURCE_TYPE.RESPONSE) {

                                        String responseHeight = (String) getParametersHandler().getResponseParaValue(getListRowData(controlWidget, mapActionValue), String.valueOf(mapActionValue.get("source_value")), false);
                                        getDataHandler().changeObject(property_type, controlWidget, data[1].trim(), responseHeight, null, mapActionValue, listRowData);

                                    } else {


                                        // All other properties take the source value as text. A
                                        // null result becomes an empty string.
                                        Object finalDatatoset = getParametersHandler().getValueFromSourceType(sourceType, String.valueOf(mapActionValue.get("source_value")), mapActionValue, listRowData);
                                        String strFinalvalue = "";
                                        if (null != finalDatatoset) {
                                            strFinalvalue = String.valueOf(finalDatatoset);
                                        }
                                        getDataHandler().changeObject(property_type, controlWidget, data[1].trim(), strFinalvalue, null, mapActionValue, listRowData);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception exp) {
            LOGHB.e(LOG + " changeControlProperty ", exp.getMessage());
        }
    }


    /**
     * Returns a one-element list holding the row at the control's list position. It uses the list
     * of the linked list view when one is set, otherwise the control's own list. The field
     * mapClsControlWidget must already be loaded.
     */
    protected ArrayList<Object> getListRowData(CITControl controlWidget, LinkedHashMap<String, Object> mapData) {

        try {
            ArrayList<Object> listRowData = new ArrayList<>();

            ArrayList<Object> listData = new ArrayList<>();
            if (!TextUtils.isEmpty(controlWidget.getListViewId())) {
                CITControl listControl = mapClsControlWidget.get(controlWidget.getListViewId());
                listData = getListData(listControl, mapData);
            } else {
                listData = getListData(controlWidget, mapData);
            }
            // A negative position or an empty list gives an empty result. A position past the end
            // throws, and null is returned after the stack trace.
            if (null != listData && !listData.isEmpty() && controlWidget.getControlListrowPosition() >= 0) {
                listRowData.add(listData.get(controlWidget.getControlListrowPosition()));
            }
            return listRowData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Applies one property change to a control's widget and records the result. Of the data
     * arguments, only property_type and dataToSet reach the widget here.
     */
    public void changeObject(final ConfigTags.PROPERTY_TYPE property_type, CITControl control, final String pickerType, final String dataToSet, final ArrayList<Object> listPickerData, final LinkedHashMap<String, Object> mapSelectedRowData, final ArrayList<Object> mapResponseData) {

        if (null != control) {
            try {

                if (null != control.getControlAsObject()) {
                    ICommonControlWork controlWork = null;
                    if (ICommonControlWork.class.isInstance(control.getControlAsObject())) {
                        controlWork = (ICommonControlWork) control.getControlAsObject();

                        // The widget applies the change, then the control stores the widget's
                        // resulting value.
                        controlWork.changeObjectProperty(property_type, dataToSet);
                        control.setData(controlWork.getData());
                    }
                    // List collection widgets also copy their current collection into the control,
                    // so the control's list matches the widget after the change.
                    if (IListCollectionControlWork.class.isInstance(control.getControlAsObject())) {

                        IListCollectionControlWork listCollectionControlWork = (IListCollectionControlWork) control.getControlAsObject();

                        control.setListData(listCollectionControlWork.getListCollectionData());

                    }

                    if (null != controlWork) {
                        control.setControlAsObject(controlWork.getControlObject());
                    }

                }

                // The fragment is updated even when the control has no widget.
                citCoreFragment.updateControlWidget(control.getStrIdText(), control);


            } catch (Exception exe) {

                LOGHB.e(LOG + " changeObject ", exe.getMessage());
            }
        }
    }

    /**
     * Returns the activity given to the constructor.
     */
    public CITCoreActivity getBaseActivity() {
        return citCoreActivity;
    }
}
