// Fragment that holds a slide panel's screen (CITSlidePanelDetails.getSidePanelFragment()) inside the sliding menu.
package com.teldavo.navigation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Subclasses supply the id of the frame the panel screen goes into.
 */
public abstract class CITSlideContainer extends Fragment {
    /**
     * Merged into the panel's arguments before it is shown.
     */
    public Bundle containerParams;
    /**
     * Supplies the panel screen; while null, no panel is added.
     */
    public CITSlidePanelDetails menuOptions;

    /** The id of the frame the panel screen goes into. */
    public abstract int getContentId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.WHITE);
        // The id lets the child fragment manager find this frame as the container.
        frame.setId(getContentId());
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A frame that already holds a fragment, such as one restored after recreation, is left as
        // it is, which avoids stacking a duplicate panel.
        if (menuOptions == null || getChildFragmentManager().findFragmentById(getContentId()) != null) {
            return;
        }
        Fragment panel = menuOptions.getSidePanelFragment();
        if (panel == null) {
            return;
        }
        // The container always overwrites the panel's screen type, but supplies the layout name
        // only when the panel has none. For example, a panel whose layout is "sidepanel" keeps it.
        Bundle own = getArguments() != null ? getArguments() : new Bundle();
        Bundle arguments = panel.getArguments() != null ? panel.getArguments() : new Bundle();
        if (containerParams != null) {
            arguments.putAll(containerParams);
        }
        arguments.putString(CITNavigationConstants.SCREEN_TYPE_KEY, own.getString(CITNavigationConstants.SCREEN_TYPE_KEY));
        if (arguments.getString(CITNavigationConstants.LAYOUT_NAME_KEY) == null) {
            arguments.putString(CITNavigationConstants.LAYOUT_NAME_KEY, own.getString(CITNavigationConstants.LAYOUT_NAME_KEY));
        }
        // When the panel already had arguments, that same bundle was changed in place, so
        // setArguments is needed only for a new bundle.
        if (panel.getArguments() == null) {
            panel.setArguments(arguments);
        }
        // The panel is tagged with its layout name.
        getChildFragmentManager().beginTransaction()
                .replace(getContentId(), panel, arguments.getString(CITNavigationConstants.LAYOUT_NAME_KEY))
                .commit();
    }

    /** Shows fragment as this panel's screen. */
    public void showPanelFragment(Fragment fragment, String tag) {
        // Replaces the panel screen without adding a back-stack entry; the commit runs
        // asynchronously.
        getChildFragmentManager().beginTransaction().replace(getContentId(), fragment, tag).commit();
    }
}
