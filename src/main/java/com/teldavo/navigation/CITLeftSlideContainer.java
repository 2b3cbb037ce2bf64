// The left sliding menu's container fragment.
package com.teldavo.navigation;

import com.torvalin.lovetest.R;

public class CITLeftSlideContainer extends CITSlideContainer {
    @Override
    public int getContentId() {
        return R.id.cit_left_slide_content;
    }
}
