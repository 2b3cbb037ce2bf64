/*
 * Fills a static map from view type names to integer type codes, which other code reads through
 * the shared field. The map stays empty until the first instance is constructed. Many names share
 * one code, so a code cannot be mapped back to a single name.
 */
package app.melmenix;

import java.util.HashMap;

/**
 * ViewTypeCodes class contains a HashMap that maps view type names to their numeric type codes.
 * The shared map is filled each time an instance is created.
 */
public final class ViewTypeCodes {

    /**
     * Shared by all instances and never cleared; get returns null for any name not put below, and
     * names are matched case-sensitively.
     */
    public static HashMap<String, Integer> typeCodes = new HashMap<>();
    
    /**
     * Each construction puts the same keys with the same values again, so repeated construction
     * overwrites entries rather than adding new ones.
     */
    public ViewTypeCodes() {
        typeCodes.put("LABEL", 0x68);
        typeCodes.put("STEPPER", 0xd4);
        // This name and the next both map to 0x7c (124).
        typeCodes.put("HBAutoCompleteTextView", 0x7c);
        typeCodes.put("HBAutoCompleteTextField", 0x7c);
        typeCodes.put("IMAGE_VIEW", 0x67);
        // Codes mix decimal and hex notation; 100 here equals 0x64, the same code given to
        // NAVIGATION_BUTTON and HBNavigationButton.
        typeCodes.put("BUTTON", 100);
        typeCodes.put("TEXTVIEW", 0x81);
        typeCodes.put("TEXTFIELD", 0x81);
        typeCodes.put("PICKERVIEW", 0xce);
        typeCodes.put("FRAMELAYOUT", 3);
        typeCodes.put("WEBVIEW", 0x7b);
        typeCodes.put("VIEW", 1);
        typeCodes.put("DATEPICKER", 0xcf);
        typeCodes.put("SEGMENTCONTROLLER", 0xd3);
        typeCodes.put("TABLEVIEW", 0x6b);
        // A stored -1 still counts as a present entry, unlike the null returned for a missing
        // name; GRIDCELL and PHOTOGALLERYCELL also map to -1.
        typeCodes.put("TABLECELL", -1);
        typeCodes.put("ACTIVITY_INDICATOR_VIEW", 128);
        typeCodes.put("SWITCH_CONTROL", 0x79);
        typeCodes.put("SLIDER", 14);
        typeCodes.put("MAPVIEW", 0x6e);
        typeCodes.put("SCROLLVIEW", 2);
        typeCodes.put("SEARCH_BAR", 0xcb);
        typeCodes.put("TOOL_BAR", 1);
        typeCodes.put("BAR_BUTTON_ITEM", 1);
        typeCodes.put("PROGRESS_VIEW", 0xcc);
        typeCodes.put("PAGE_CONTROL", 0xc9);
        typeCodes.put("GRID_VIEW", 0x71);
        typeCodes.put("IMAGE_PICKER", 200);
        typeCodes.put("PHOTO_GALLERY", 0x7e);
        typeCodes.put("RATTING_VIEW", 0x74);
        typeCodes.put("VIDEO_PLAYER", 0x7a);
        typeCodes.put("NAVIGATION_BUTTON", 100);
        typeCodes.put("NAVIGATION_BAR", 1);
        typeCodes.put("MAIN_VIEW", 1);
        typeCodes.put("HBMultiDataSourcePicker", 0xd2);
        typeCodes.put("HBPhotoGalleryDetail1", 1);
        typeCodes.put("HBBarCodeButton", 0xca);
        typeCodes.put("HBSelectionPicker", 0xce);
        typeCodes.put("HBCustomViewPicker", 0xce);
        typeCodes.put("HBMultipleSelectionPicker", 0xcd);
        typeCodes.put("HBPhotoAnimatedGalleryDetail", 0x7e);
        typeCodes.put("AD_VIEW", 0x6f);
        typeCodes.put("HBExpandableTableView", 0x6d);
        typeCodes.put("HBNavigationButton", 100);
        typeCodes.put("HBRadioButton", 0x76);
        typeCodes.put("HBUnderlinedLabel", 0x68);
        typeCodes.put("HBUnderlinedButton", 0x68);
        typeCodes.put("HBMarqueeLabel", 0x68);
        typeCodes.put("HBGrowingTextView", 0x68);
        typeCodes.put("HTML_LABEL", 0x68);
        typeCodes.put("GRIDCELL", -1);
        typeCodes.put("PHOTOGALLERYCELL", -1);
        typeCodes.put("SECTION_HEADER", 1);
        typeCodes.put("MAP_ANNOTATION_VIEW", 1);
        // 0x4af (1199) is the largest code in the map.
        typeCodes.put("CALENDAR_VIEW", 0x4af);
        typeCodes.put("LISTING", 0x3c);
        typeCodes.put("SIGNATURE_VIEW", 0xd5);     
    }
}
