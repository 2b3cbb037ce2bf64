/*
 * Searches Android view hierarchies for views of a given class and adds matches to a results list
 * supplied by the caller. A candidate must pass a view-id list, a list of excluded class names and
 * a class-name prefix. collectMatchingViews walks children depth first and never tests the view it
 * starts from. When its allViews flag is true, the walk stops after the first match; exhaustive
 * decides whether to search inside a view that matched. Activity-level searches can start from one
 * view id and then fall back to the top of the hierarchy above the content view. Smaller helpers
 * find the Activity that owns a view, the content or root view, and whether a view is on screen.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    /**
     * Every call to isViewVisible writes into this one rectangle, so overlapping calls from
     * different threads would share it.
     */
    private static Rect tempRect = new Rect();

    /**
     * Passes false into the allViews slot and this method's allViews into the exhaustive slot.
     * Every match is collected, and allViews here only decides whether the search continues inside
     * views that matched.
     */
    public static <E extends View> void findViewsInActivity(Activity activity, Class<E> viewClass, boolean allViews, List<Integer> databaseIds, List<String> untrackableViewClasses, List<E> results) {
        collectViewsFromActivity(activity, viewClass, -1, null, false, allViews, databaseIds, untrackableViewClasses, results);
    }

    public static <E extends View> void findViewsInView(View topView, Class<E> viewClass, boolean allViews, boolean exhaustive, List<Integer> databaseIds, List<String> untrackableViewClasses, List<E> results) {
        collectMatchingViews(topView, viewClass, null, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
    }

    /**
     * The search stops at the first match: first the view with trackableViewId, then the whole
     * hierarchy. autoTrackClasses is used as the exclusion list and baseClassName as the required
     * name prefix.
     */
    public static <E extends View> E findFirstViewInActivity(Activity activity, Class<E> viewClass, int trackableViewId, List<String> autoTrackClasses, String baseClassName) {
        List results = new ArrayList();
        collectViewsFromActivity(activity, viewClass, trackableViewId, baseClassName, true, false, null, autoTrackClasses, results);
        if (results.size() > 0) {
            return (E) results.get(0);
        }
        return null;
    }

    /**
     * Returns the first match in depth-first order below topView, never topView itself; exhaustive
     * has no effect because the search ends at the first hit.
     */
    public static <E extends View> E findFirstView(View topView, Class<E> viewClass, boolean exhaustive) {
        ArrayList arrayList = new ArrayList();
        findViewsInView(topView, viewClass, true, exhaustive, null, null, arrayList);
        return arrayList.isEmpty() ? null : (E) arrayList.get(0);
    }

    /**
     * getGlobalVisibleRect overwrites the bounds from getHitRect, and its result is true when any
     * part of the view is visible on screen.
     */
    public static boolean isViewVisible(View view) {
        view.getHitRect(tempRect);
        return view.getGlobalVisibleRect(tempRect);
    }

    private static <E extends View> void findViewsInRootView(View contentView, Class<E> viewClass, String baseClassName, boolean allViews, boolean exhaustive, List<Integer> databaseIds, List<String> untrackableViewClasses, List<E> results) {
        View rootView = contentView;
        // Climbs while the parent is a ViewGroup, so the search covers the whole window hierarchy
        // and not just the content view.
        while (rootView.getParent() != null && (rootView.getParent() instanceof ViewGroup)) {
            rootView = (View) rootView.getParent();
        }
        collectMatchingViews(rootView, viewClass, baseClassName, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
    }

    public static <E extends View> boolean matchesView(View v, Class<E> viewClass, String baseClassName, List<Integer> databaseIds, List<String> untrackableViewClasses) {
        // All four conditions must hold. The view must be a viewClass instance, and its id must be
        // in databaseIds (null or empty accepts any id). Its full class name must not appear in
        // the exclusion list, and it must start with baseClassName (null accepts any name).
        if (viewClass.isInstance(v) && ((isNullOrEmpty(databaseIds) || databaseIds.contains(Integer.valueOf(v.getId()))) && !isExcluded(untrackableViewClasses, v) && (baseClassName == null || v.getClass().getName().startsWith(baseClassName)))) {
            return true;
        }
        return false;
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private static boolean isExcluded(List<String> untrackableViewClasses, View v) {
        return untrackableViewClasses != null && untrackableViewClasses.contains(v.getClass().getName());
    }

    public static <E extends View> void collectViewsFromActivity(Activity activity, Class<E> viewClass, int trackableViewId, String baseClassName, boolean allViews, boolean exhaustive, List<Integer> databaseIds, List<String> untrackableViewClasses, List<E> results) {
        // -1 means there is no starting view and the search covers the whole hierarchy.
        if (trackableViewId != -1) {
            View trackableView = activity.findViewById(trackableViewId);
            // The starting view is added after only the class check, without the other filters. If
            // it is added while allViews is true, the search ends. A missing view fails isInstance
            // and then adds nothing below.
            if (viewClass.isInstance(trackableView)) {
                ((List) results).add(trackableView);
                if (allViews) {
                    return;
                }
            }
            collectMatchingViews(trackableView, viewClass, baseClassName, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
            if (results.size() > 0 && allViews) {
                return;
            }
        }
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            findViewsInRootView(contentView, viewClass, baseClassName, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
        }
    }

    public static <E extends View> void collectMatchingViews(View topView, Class<E> viewClass, String baseClassName, boolean allViews, boolean exhaustive, List<Integer> databaseIds, List<String> untrackableViewClasses, List<E> results) {
        // Only children are tested; a view that is not a ViewGroup yields nothing.
        if (topView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) topView;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (matchesView(child, viewClass, baseClassName, databaseIds, untrackableViewClasses)) {
                    ((List) results).add(child);
                    // When allViews is false, a matched child is searched inside only if
                    // exhaustive; unmatched children are always searched.
                    if (!allViews) {
                        if (exhaustive) {
                            collectMatchingViews(child, viewClass, baseClassName, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
                        }
                    } else {
                        return;
                    }
                } else {
                    collectMatchingViews(child, viewClass, baseClassName, allViews, exhaustive, databaseIds, untrackableViewClasses, results);
                    // A match deeper down unwinds every level here when allViews is true. A
                    // results list that was already non-empty also ends the walk after the first
                    // unmatched child's subtree.
                    if (results != null && results.size() > 0 && allViews) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Climbs to the content view or the top View and unwraps its context looking for an Activity.
     * If that fails, it looks below the given view for a content view whose context is an
     * Activity. A null view gives null.
     */
    public static Activity getActivityFromView(View view) {
        if (view != null) {
            View contentView = view;
            while (contentView.getId() != android.R.id.content && contentView.getParent() instanceof View) {
                contentView = (View) contentView.getParent();
            }
            // An Activity is itself a ContextWrapper, so each context is checked before it is
            // unwrapped; the loop ends at the first context that is not a wrapper.
            for (Context context = contentView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            // findViewById searches the view and its descendants, which covers views above the
            // content view such as the window's top view.
            View viewRoot = view.findViewById(android.R.id.content);
            if (viewRoot != null && viewRoot.getContext() instanceof Activity) {
                return (Activity) viewRoot.getContext();
            }
        }
        return null;
    }

    /**
     * Returns null when the activity has no view with the content id.
     */
    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Climbs while the parent is a View; a view without a parent is returned as is.
     */
    public static View getRootView(View view) {
        View rootView = view;
        while (rootView.getParent() instanceof View) {
            rootView = (View) rootView.getParent();
        }
        return rootView;
    }
}
