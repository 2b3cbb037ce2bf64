/*
 * Converts between five panel animation names and ids 1 to 5, with animationName and animationId
 * as inverse lookups and the other two methods built on them.
 */
package app.common;

import java.util.Objects;

public final class PanelAnimations {


	/**
	 * Returns true on the first id whose name equals the argument; a null argument yields false,
	 * but an id outside 1 to 5 from the values call makes animationName throw.
	 */
	public static boolean isValidAnimation(String animation) {
		// compares the name of each of the five animation ids with the given name
		for(int anim: mapping.FlowTypeMapper.values(5)) {
			if(animationName(anim).equals(animation)) {
				return true;
			};
		}
		return false;
	}


	/**
	 * Delegates to animationId, so it throws on null or unknown names just as that method does.
	 */
	public static int parseAnimation(String animation) {
		return animationId(animation);
	}


	public static  String animationName(int anim) {
		switch (anim) {
		case 1: return "SLIDE_SCALE";
		case 2: return "SLIDE";
		case 3: return "ZOOM_ANIMATION";
		case 4: return "SWINGINGDOOR";
		case 5: return "PARALLAX";
		default: throw new NullPointerException();
		}
	}

	
	
	public static int animationId(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("SLIDE_SCALE")) {
            return 1;
        }
        if (str.equals("SLIDE")) {
            return 2;
        }
        if (str.equals("ZOOM_ANIMATION")) {
            return 3;
        }
        if (str.equals("SWINGINGDOOR")) {
            return 4;
        }
        if (str.equals("PARALLAX")) {
            return 5;
        }
        throw new IllegalArgumentException("No enum constant com.renmetra.lib.utils.common.ConfigTags.SLIDE_PANEL_ANIMATIONS.".concat(str));
    }
}
