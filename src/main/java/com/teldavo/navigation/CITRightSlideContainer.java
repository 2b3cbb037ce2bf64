// The right sliding menu's container fragment.
package com.teldavo.navigation;

import com.torvalin.lovetest.R;

public class CITRightSlideContainer extends CITSlideContainer {
    @Override
    public int getContentId() {
        return R.id.cit_right_slide_content;
    }
}
