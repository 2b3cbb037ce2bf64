/*
 * Maps component type names to integer ids and builds ControlRegistry objects from view trees. The
 * constructor fills a static map shared by all instances, so each new mapper writes the same
 * entries again. inflateGroup and createView each make a fresh ControlCollector and delegate to
 * collectControls with layoutTag.
 */
package videoplayer;

import android.view.View;
import android.view.ViewGroup;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import java.util.HashMap;

import app.controls.ControlCollector;

import app.melmenix.ControlRegistry;

public final class ComponentTypeMapper {
  public CITCoreActivity activity;
  /**
   * Never assigned in this class, so it is null unless set from outside.
   */
  public String layoutTag;
  public CITCoreFragment fragment;
  /**
   * Static, so entries outlive any one instance, and a repeated put for the same key simply
   * replaces the value.
   */
  public static HashMap<String, Integer> typeIds = new HashMap<>();
  
  public ComponentTypeMapper(CITCoreActivity activity, CITCoreFragment fragment) {

    this.activity = activity;
    this.fragment = fragment;
    fragment.getViewBuilder();
    //ComponentType ids
    typeIds.put("LABEL", 104);
    typeIds.put("STEPPER", 212);
    // Different names may share one id, as STEPPER and MODEL_VIEW both map to 212 here, so an id
    // does not identify a single name.
    typeIds.put("MODEL_VIEW", 212);
    typeIds.put("HBAutoCompleteTextView", 124);
    typeIds.put("HBAutoCompleteTextField", 124);

    typeIds.put("IMAGE_VIEW", 103);
    typeIds.put("BUTTON", 100);
    typeIds.put("TEXTVIEW", 129);
    typeIds.put("TEXTFIELD", 129);
    typeIds.put("PICKERVIEW", 206);
    typeIds.put("FRAMELAYOUT", 3);
    typeIds.put("WEBVIEW", 123);
    typeIds.put("VIEW",1);
    typeIds.put("DATEPICKER", 207);
    typeIds.put("SEGMENTCONTROLLER", 211);

    typeIds.put("TABLEVIEW",107);
    typeIds.put("TABLECELL",5);

    typeIds.put("ACTIVITY_INDICATOR_VIEW", 128);
    typeIds.put("SWITCH_CONTROL", 121);
    typeIds.put("SLIDER", 14);
    typeIds.put("MAPVIEW",110);
    typeIds.put("SCROLLVIEW", 2);
    typeIds.put("SEARCH_BAR", 203);
    typeIds.put("TOOL_BAR", 1);
    typeIds.put("BAR_BUTTON_ITEM", 1);
    typeIds.put("PROGRESS_VIEW", 204);
    typeIds.put("PAGE_CONTROL", 201);
    typeIds.put("GRID_VIEW", 113);
    typeIds.put("IMAGE_PICKER", 200);
    typeIds.put("PHOTO_GALLERY", 126);
    typeIds.put("RATTING_VIEW", 116);
    typeIds.put("VIDEO_PLAYER", 122);
    typeIds.put("NAVIGATION_BUTTON", 100);
    typeIds.put("NAVIGATION_BAR", 1);
    typeIds.put("MAIN_VIEW", 1);
    typeIds.put("HBMultiDataSourcePicker", 210);
    typeIds.put("HBPhotoGalleryDetail1", 1);
    typeIds.put("HBBarCodeButton", 202);

    //HB Controls
    typeIds.put("HBSelectionPicker", 206);
    typeIds.put("HBCustomViewPicker", 206);
    typeIds.put("HBMultipleSelectionPicker", 205);
    typeIds.put("HBPhotoAnimatedGalleryDetail", 126);
    typeIds.put("AD_VIEW", 111);
    typeIds.put("HBExpandableTableView", 109);
    typeIds.put("HBNavigationButton", 100);
    typeIds.put("HBRadioButton", 118);
    typeIds.put("HBUnderlinedLabel", 104);
    typeIds.put("HBUnderlinedButton", 104);
    typeIds.put("HBMarqueeLabel", 104);
    typeIds.put("HBGrowingTextView", 104);
    typeIds.put("HTML_LABEL",104);
    // GRIDCELL and PHOTOGALLERYCELL get -1, the only negative ids in the map.
    typeIds.put("GRIDCELL",-1);
    typeIds.put("PHOTOGALLERYCELL",-1);
    typeIds.put("SECTION_HEADER", 1);
    typeIds.put("MAP_ANNOTATION_VIEW", 1);
    typeIds.put("CALENDAR_VIEW", 1199);
    typeIds.put("LISTING", 60);
    typeIds.put("SIGNATURE_VIEW", 213);
  }


  public final ControlRegistry inflateGroup(ViewGroup rootView) {
    ControlCollector registry =
        new ControlCollector(activity, fragment);
    // Passes a null view type and the mapper's own fragment, unlike createView.
    return registry.collectControls(null, rootView, false,layoutTag);
  }

  /**
   * Uses the fragment argument rather than the stored field to build its collector.
   */
  public final ControlRegistry createView(String viewType, View rootView,CITCoreFragment fragment) {
    ControlCollector registry = new ControlCollector(activity,fragment);
    // A rootView that is not a ViewGroup makes this cast throw ClassCastException.
    return registry.collectControls(viewType, (ViewGroup) rootView,
        false, layoutTag);
  }

}
