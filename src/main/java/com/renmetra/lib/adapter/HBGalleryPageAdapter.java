/*
 * Supplies the pages of an HBViewPager, building one page for each entry of listViewData, where
 * each entry is used as a row map. instantiateItem wraps the cell view from getView in a
 * FrameLayout, wires its clicks and records the cell in viewLinkedHashMap by position until
 * destroyItem removes it. getView inflates the row layout, or, for the image-detail layout with a
 * caption resource, a frame that stacks the image layout under a bottom caption overlay. It then
 * points the shared row and caption CITControl objects at that page's views, fires their load
 * events and pushes the row map into the views. Because those control objects are shared by all
 * pages, loadCurrentPage later re-points them at the current page through findAndAddControl and
 * records the current index in the session.
 */
package com.renmetra.lib.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.teldavo.cloning.DeepCopy;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.CITResourceUtils;
import com.teldavo.utils.HiddenConditionUtils;
import com.renmetra.fragments.ResponseDataParsing;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.ControlDetails;
import com.renmetra.lib.uicontrols.HBFrameLayout;
import com.renmetra.lib.uicontrols.HBImageView;
import com.renmetra.lib.uicontrols.HBViewPager;
import com.renmetra.lib.uicontrols.ICommonControlWork;
import com.renmetra.lib.utils.common.ConfigurationUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * <code>HBGalleryPageAdapter.java</code> represents data adapter for rendering
 * image in gallery (ViewPager)
 * 
 * 
 */
public class HBGalleryPageAdapter extends PagerAdapter implements
		OnClickListener {

	/**
	 * Log tag
	 */
	private static final String LOG = HBGalleryPageAdapter.class.getName();

	/**
	 * HbViewPager Object
	 */
	private HBViewPager viewPager;

	/**
	 * Row control descriptions generated once in the constructor from the cell layout name; the
	 * same CITControl objects are re-pointed at each page's views whenever a page is built or
	 * selected.
	 */
	private ControlDetails clsControlDetails;

	/**
	 * 
	 * @param citCoreActivity
	 * @param citCoreFragment
	 * @param listViewData
	 * @param itemCellLayout
	 * @param viewPager
	 * @throws Exception
	 */
	public HBGalleryPageAdapter(CITCoreActivity citCoreActivity,
			final CITCoreFragment citCoreFragment,
			ArrayList<Object> listViewData, String itemCellLayout,
			HBViewPager viewPager) throws Exception {
		// An empty layout name and a name that resolves to id 0 raise the same exception, so
		// construction stops before any field is assigned.
		if (TextUtils.isEmpty(itemCellLayout)) {
			throw new Exception(
					"Listview row layout is not specified in ListView(TableView)");
		}
		rowLayoutId = CITResourceUtils.getlayoutIdFromName(
				citCoreActivity.getContextCIT(), itemCellLayout);
		if (rowLayoutId == 0) {
			throw new Exception(
					"Listview row layout is not specified in ListView(TableView)");
		}
		// Only the layout named "hbimageView_detail_cell", in any letter case, turns on the
		// image-detail path, where the image control takes its data key from the pager and a tap
		// toggles the caption.
		isImageDetailLayout = "hbimageView_detail_cell"
				.equalsIgnoreCase(itemCellLayout);
		if (isImageDetailLayout) {
			cellViewImageResourceForGallery = CITResourceUtils.getIdFromName(
					citCoreActivity.getContextCIT(),
					"hbimageView_detailView_cell_image");
		}
		this.citCoreActivity = citCoreActivity;
		this.citCoreFragment = citCoreFragment;
		this.viewPager = viewPager;
		this.itemCellLayout = itemCellLayout;
		this.listViewData = listViewData;
		// parentListViewId stays null when the fragment finds no control with the pager's id, and
		// is passed on as null to both control generations.
		viewPagerControl = citCoreFragment.findControlByID(viewPager
				.getCommonMelmeNixDetails().getControlIDText());
		if (viewPagerControl != null) {
			parentListViewId = viewPagerControl.getStrIdText();
		}
		// Generated from the layout name with no view (null, false); the caption controls in
		// getGalleryView are instead generated from an inflated view with true.
		clsControlDetails = citCoreFragment.getGeneratorHelper()
				.generateCITControl(itemCellLayout, null,false,parentListViewId);

		// The caption configuration is merged only when the pager has both a detail-data key and a
		// caption layout resource.
		if (!TextUtils.isEmpty(viewPager.getHbDetailData())
				&& viewPager.getHbCaptionViewResourceId() != 0) {
			mergeConfigurationForGalleryCaptionViewId();
		}
	}

	/**
	 * Loads the configuration named in the fragment's response data.
	 * 
	 */
	private void mergeConfigurationForGalleryCaptionViewId() {
		Bundle bundle = citCoreFragment.getArguments();
		// Returns without doing anything when the fragment's arguments carry no "my_response_data"
		// entry.
		if (bundle.containsKey("my_response_data") == false) {
			return;
		}
		ResponseDataParsing responseDataParsing = (ResponseDataParsing) bundle
				.getSerializable("my_response_data");
		@SuppressWarnings("unchecked")
		ArrayList<LinkedHashMap<String, Object>> complexListData = (ArrayList<LinkedHashMap<String, Object>>) responseDataParsing
				.getObj();
		ArrayList<LinkedHashMap<String, Object>> listLinearData = null;
		if (complexListData != null) {

			if (complexListData.isEmpty()) {
				return;
			}
			// Only the first map of the response list is inspected, and it must contain a "data"
			// key to go further.
			LinkedHashMap<String, Object> mapData = complexListData.get(0);
			if (mapData == null || mapData.containsKey("data") == false) {
				return;
			}
			listLinearData = (ArrayList<LinkedHashMap<String, Object>>) mapData
					.get("data");
			if (mapData.containsKey("##configurationname##")) {
				String configName = String.valueOf(mapData
						.get("##configurationname##"));
				// The path is "config/" followed by the configuration name, e.g. the name
				// "gallery" gives "config/gallery".
				ConfigurationUtils configurationUtils = new ConfigurationUtils(
						citCoreActivity, "config/"
								+ configName, "");
			}

		}
	}

	/**
	 * List View entity
	 */
	private CITControl viewPagerControl;

	/**
	 * List View id.
	 */
	private String parentListViewId;

	/**
	 * List view cell layout id
	 */
	private int rowLayoutId;

	/**
	 * itemCellLayout
	 */
	private String itemCellLayout;

	/**
	 * 
	 * @return List of data which is binding with viewpager.
	 */
	public ArrayList<Object> getListViewData() {
		return listViewData;
	}

	/**
	 * Synchronizing data into ViewPager.
	 * 
	 * @param data
	 *            List of data which is binding with viewpager.
	 */
	public void setListData(ArrayList<Object> data) {
		// A non-null list is replaced by a deep copy, so later edits to the caller's list do not
		// reach the pages; null clears the current list in place, so getCount then returns 0.
		if (data != null) {
			// keep a deep copy of the given list
			this.listViewData = (ArrayList<Object>) DeepCopy.copy(data);
		} else {
			if (listViewData != null) {
				listViewData.clear();
			}
		}
		// Pages that already exist are not rebuilt here, because getItemPosition keeps the default
		// unchanged answer; notifySingleRow rebinds a single live page.
		notifyDataSetChanged();
	}

	/**
	 * {@link CITCoreActivity}
	 */
	private CITCoreActivity citCoreActivity;

	/**
	 * {@link CITCoreFragment}
	 */
	private CITCoreFragment citCoreFragment;

	/**
	 * List for ViewPager data binding.
	 */
	private ArrayList<Object> listViewData;

	public View getSelectedView() {

		return selectedPageView;
	}

	/**
	 * Set by setPrimaryItem to the page's FrameLayout wrapper, not to the inner cell view.
	 */
	private View selectedPageView;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		selectedPageView = (View) object;
	}

	/**
	 * Maps page position to the inner cell view; it holds only pages between instantiateItem and
	 * destroyItem, which is what findAndAddControl and notifySingleRow rely on.
	 */
	private LinkedHashMap<Integer, View> viewLinkedHashMap = new LinkedHashMap<Integer, View>();

	/**
	 * 
	 * @see com.renmetra.lib.uicontrols.HBViewPager.IPagerItemClickListner
	 */
	private HBViewPager.IPagerItemClickListner pageItemClick;

	/**
	 * 
	 * @param pageItemClick
	 */
	public void setPageItemClick(HBViewPager.IPagerItemClickListner pageItemClick) {
		this.pageItemClick = pageItemClick;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		FrameLayout layout = new FrameLayout(citCoreActivity);
		// Every wrapper gets the same id, so pages are told apart by the "pager_frame" + position
		// tag set below, which the photo tap listener looks up.
		layout.setId(CITResourceUtils.getIdFromName(
				citCoreActivity.getContextCIT(), "cit_gallery_parentView"));
		try {
			final View childView;
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			childView = getView(position, null, container);
			viewLinkedHashMap.put(position, childView);
			layout.addView(childView);
			// Children of the wrapper cannot take focus; getView may let a cell's own descendants
			// take focus for control type 129.
			layout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			// The listener is read when the page is created, so setting pageItemClick later
			// affects only pages instantiated afterwards.
			if (pageItemClick != null) {
				layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						pageItemClick.onPageItemClick(position, childView);
					}

				});
			} else {
				// Without a page listener the wrapper uses this adapter's onClick, which does
				// nothing.
				layout.setOnClickListener(HBGalleryPageAdapter.this);
			}
			layout.setTag("pager_frame" + position);
			container.addView(layout);
			// A click on the cell reports a row selection for this page's position, but the input
			// params come from the pager's current item rather than from this position.
			childView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager
							.getCoreFragment()
							.onTableSelectRow(viewPager.getControl(),
									viewPager.getId(), viewPager, position, v,
									getCurrentItemInputParams());

				}
			});
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		} finally {
			// Runs even when building the page failed. Example: with current item 3, building page
			// 2 or 4 triggers loadCurrentPage; with current item 0 at startup, building page 1
			// triggers it; when the current item is the last page, building any page triggers it.
			int currentPostion = viewPager.getCurrentItem();
			if (currentPostion + 1 == position || currentPostion - 1 == position || currentPostion + 1 == getCount()) {
				loadCurrentPage();
				initialized = true;
			}
		}
		return layout;
	}

	/**
	 * Set true after the first loadCurrentPage started from instantiateItem; isInitialized does
	 * not read it.
	 */
	public boolean initialized;

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the wrapper view itself, so identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public int getCount() {
		if (listViewData != null) {
			return listViewData.size();
		}
		return 0;
	}

	/**
	 * The default answer keeps existing pages in place after notifyDataSetChanged.
	 */
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast holds because instantiateItem always returns a FrameLayout; the cell entry for
		// the position is dropped too.
		container.removeView((FrameLayout) object);
		viewLinkedHashMap.remove(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * Returning null means the pager keeps no adapter state when it is saved and restored.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {

	}

	/**
	 * To get the {@link HBViewPager}
	 * 
	 * @return
	 */
	public HBViewPager getHbviewPager() {
		return viewPager;
	}

	private int cellViewImageResourceForGallery;

	private boolean isImageDetailLayout;

	private View captionView;

	/**
	 * The image's tag is its page position, set in getView, so tag 2 finds the wrapper tagged
	 * "pager_frame2"; the caption frame then flips between GONE and VISIBLE, and any other
	 * visibility becomes GONE.
	 */
	private PhotoViewAttacher.OnPhotoTapListener photoTapListner = new PhotoViewAttacher.OnPhotoTapListener() {

		@Override
		public void onPhotoTap(View imageView, float paramFloat1,
				float paramFloat2) {
			if (imageView == null) {
				return;
			}

			View pagerView = getHbviewPager().findViewWithTag(
					"pager_frame" + imageView.getTag());
			if (pagerView == null) {
				return;
			}
			FrameLayout frameLayout = (FrameLayout) pagerView
					.findViewById(CITResourceUtils.getIdFromName(
							citCoreActivity.getContextCIT(),
							"captionview_main_frame_show_hide"));
			if (frameLayout == null) {
				return;
			}
			frameLayout.setVisibility(frameLayout.getVisibility() == View.GONE ? View.VISIBLE
					: View.GONE);
		}
	};

	/**
	 * Binds the row controls to the page view stored for the given position.
	 * 
	 * @param position
	 *            position of currentView
	 */
	public void findAndAddControl(int position) {
		// Does nothing when the page at this position is not currently alive.
		if (viewLinkedHashMap.containsKey(position)) {
			View dataView = viewLinkedHashMap.get(position);
			findAndAddControls(dataView, position);
		}
	}

	/**
	 * Add Value into Paging Data
	 * 
	 * The Current Position is Added So that we will Store it in values based
	 * Current Position.
	 * 
	 * Datas Like control values, lib["cit_cell_load_getview_position"] => "0"
	 */
	public ArrayList<Object> getCurrentItemInputParams() {
		// The current row map is changed in place to carry the position as a string, e.g. current
		// item 4 stores "4"; a null entry gets a fresh map that is not stored back into the list.
		LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) listViewData
				.get(viewPager.getCurrentItem());
		if (map == null) {
			map = new LinkedHashMap<String, Object>();
		}
		map.put("cit_cell_load_getview_position",
				String.valueOf(viewPager.getCurrentItem()));
		ArrayList<Object> listInputParams = new ArrayList<Object>();
		listInputParams.add(map);
		return listInputParams;
	}

	/**
	 * Getter method of getListRowControlsDetails
	 * 
	 * @return
	 */
	public ArrayList<CITControl> getListRowControlsDetails() {
		// Returns the same list each time, so the index writes in the binding loops change the
		// shared controls.
		return this.clsControlDetails.getListCITControls();
	}

	/**
	 * method to act on Current Page Loaded based on Current Position
	 * 
	 */
	public void loadCurrentPage() {

		if (viewPager.getCITCoreFragment() != null) {
			// The key is "citgalleryposition_" plus the pager's control id, and the saved value is
			// the current index as a string.
			String widgetSessionKey = "citgalleryposition_"
					+ viewPager.getCommonMelmeNixDetails()
							.getControlIDText();
			CITCoreActivity.saveSessionValue(viewPager.getCoreActivity(), widgetSessionKey, viewPager.getCurrentItem()+"", true);
		}


		// Building neighbouring pages leaves the shared controls pointing at whichever page was
		// built last; this re-points them at the current page before the pager's control events
		// run.
		findAndAddControl(viewPager.getCurrentItem());
		viewPager.callSetEventsControls();
		viewPager.onAnimationCompleted();
	}

	/**
	 * Re-pushes one row map into a live page whose cell implements ICommonControlWork;
	 * onAnimationCompleted is called on each early return and after a push, but not when an
	 * exception is caught.
	 */
	public void notifySingleRow(int position) {
		try {
			if (!viewLinkedHashMap.containsKey(position)) {
				viewPager.onAnimationCompleted();
				return;
			}
			View view = viewLinkedHashMap.get(position);
			if (!(view instanceof ICommonControlWork)) {
				viewPager.onAnimationCompleted();
				return;
			}
			ICommonControlWork iCommonControlWork = (ICommonControlWork) view;
			LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) getListViewData()
					.get(position);
			if (map == null) {
				map = new LinkedHashMap<String, Object>();
			}
			map.put("cit_cell_load_getview_position",
					String.valueOf(position));

			iCommonControlWork.handleControlData(map, iCommonControlWork
					.getCommonMelmeNixDetails().getControlIDText(), true, "");
			viewPager.onAnimationCompleted();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebinds each shared row and caption control to the views found in the given page and records
	 * its position; unlike getView it does not run initCoreSetup or fire load events.
	 */
	public void findAndAddControls(View childView, int position) {
		int size = getListRowControlsDetails().size();
		CITControl clsUIControl;
		for (int index = 0; index < size; index++) {

			clsUIControl = (CITControl) getListRowControlsDetails().get(index);

			if (clsUIControl == null) {
				continue;
			}

			clsUIControl.setControlAsObject(HBBaseAdapterHelper.ViewHolder
					.get(childView, clsUIControl.getIntId()));
			clsUIControl.setControlListrowPosition(position);
			getListRowControlsDetails().set(index, clsUIControl);
			citCoreFragment.updateControlWidget(clsUIControl.getStrIdText(),
					clsUIControl);

		}
		if (captionlClsControlDetails != null
				&& captionlClsControlDetails.getListCITControls() != null) {
			size = captionlClsControlDetails.getListCITControls().size();

			for (int index = 0; index < size; index++) {
				clsUIControl = (CITControl) captionlClsControlDetails
						.getListCITControls().get(index);
				if (clsUIControl == null) {
					continue;
				}
				clsUIControl.setControlAsObject(HBBaseAdapterHelper.ViewHolder
						.get(childView, clsUIControl.getIntId()));
				clsUIControl.setControlListrowPosition(position);
				captionlClsControlDetails.getListCITControls().set(index, clsUIControl);
				citCoreFragment.updateControlWidget(
						clsUIControl.getStrIdText(), clsUIControl);

			}
		}
	}

	/**
	 * instantiateItem always passes a null convertView, so each call inflates a new cell.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View cellView = convertView;
		try {

			if (convertView == null) {
				// The image-detail layout with a caption resource gets the stacked gallery frame;
				// every other layout is inflated into the parent without attaching.
				if (isImageDetailLayout
						&& viewPager.getHbCaptionViewResourceId() != 0) {
					cellView = getGalleryView(rowLayoutId);
				} else {
					cellView = citCoreActivity.getInflater().inflate(
							rowLayoutId, parent, false);
				}
			} else {
				cellView = convertView;
			}
			// With no data the freshly inflated cell is returned without any binding.
			if (getListViewData() == null || getListViewData().isEmpty()) {
				return cellView;
			}
			LinkedHashMap<String, Object> rowData = (LinkedHashMap<String, Object>) getListViewData()
					.get(position);
			if (rowData == null) {
				rowData = new LinkedHashMap<String, Object>();
			}
			// The position key is written into the row map itself, so it stays in listViewData.
			rowData.put("cit_cell_load_getview_position",
					String.valueOf(position));
			// This size is reused by the load loop below, since the row control list does not
			// change in between.
			int size = getListRowControlsDetails().size();

			CITControl clsUIControl;
			for (int index = 0; index < size; index++) {

				clsUIControl = (CITControl) getListRowControlsDetails().get(
						index);

				if (clsUIControl == null) {
					continue;
				}

				Object object = HBBaseAdapterHelper.ViewHolder.get(cellView,
						clsUIControl.getIntId());

				clsUIControl.setControlAsObject(object);
				if (ICommonControlWork.class.isInstance(object)) {

					((ICommonControlWork) object).initCoreSetup(citCoreActivity,
							citCoreFragment);

					// For control type 129 the cell lets its descendants take focus before the
					// cell itself.
					if (clsUIControl != null
							&& clsUIControl.getIntControlTypeId() == 129) {
						((ViewGroup) cellView)
								.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
					}
					clsUIControl.setControlListrowPosition(position);

					getListRowControlsDetails().set(index, clsUIControl);

				}
				// The fragment's widget entry is updated for every non-null control, even when its
				// view does not implement ICommonControlWork.
				citCoreFragment.updateControlWidget(clsUIControl.getStrIdText(),
						clsUIControl);

			}

			if (captionlClsControlDetails != null
					&& captionlClsControlDetails.getListCITControls() != null) {
				int captionSize = captionlClsControlDetails.getListCITControls().size();

				for (int index = 0; index < captionSize; index++) {
					clsUIControl = (CITControl) captionlClsControlDetails
							.getListCITControls().get(index);
					if (clsUIControl == null) {
						continue;
					}
					Object object = HBBaseAdapterHelper.ViewHolder.get(
							cellView, clsUIControl.getIntId());
					clsUIControl.setControlAsObject(object);
					if (ICommonControlWork.class.isInstance(object)) {
						((ICommonControlWork) object).initCoreSetup(citCoreActivity, citCoreFragment);

						if (clsUIControl != null
								&& clsUIControl.getIntControlTypeId() == 129) {
							((ViewGroup) cellView)
									.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
						}
						clsUIControl.setControlListrowPosition(position);
						captionlClsControlDetails.getListCITControls().set(index, clsUIControl);

					}
					citCoreFragment.updateControlWidget(
							clsUIControl.getStrIdText(), clsUIControl);

				}
			}
			View controlView;
			// A single list holding the row map is shared by every onLoad call for this page.
			ArrayList<Object> listInputParams = new ArrayList<Object>();
			listInputParams.add(rowData);

			for (int index = 0; index < size; index++) {
				clsUIControl = (CITControl) getListRowControlsDetails().get(
						index);
				if (clsUIControl == null) {
					continue;
				}

				// The detail image gets its page position as tag and the tap listener, so a tap
				// can find this page's caption frame.
				if (isImageDetailLayout
						&& viewPager.getHbCaptionViewResourceId() != 0
						&& "hbimageView_detailView_cell_image"
								.equalsIgnoreCase(clsUIControl.getStrIdText())
						&& clsUIControl.getControlAsObject() != null
						&& HBImageView.class.isInstance(clsUIControl
								.getControlAsObject())) {
					HBImageView imageView = (HBImageView) clsUIControl
							.getControlAsObject();
					imageView.setTag(position);
					imageView.getPhotoViewAttacher().setOnPhotoTapListener(
							photoTapListner);
					imageView.getPhotoViewAttacher().update();
				}
				controlView = (View) clsUIControl.getControlAsObject();
				// The detail image control takes its data from the row map under the pager's
				// detail-data key and skips its load event; all other controls fire onLoad when
				// their type has a load event.
				if (isImageDetailLayout
						&& controlView.getId() == this.cellViewImageResourceForGallery) {
					if (HBImageView.class.isInstance(controlView)) {
						HBImageView imageView = (HBImageView) controlView;
						imageView.getCommonMelmeNixDetails().setHbData(
								viewPager.getHbDetailData());
						clsUIControl.setStrHbData(viewPager.getHbDetailData());
						try {
							if (rowData.containsKey(viewPager.getHbDetailData())) {
								imageView.setData((String) rowData
										.get(viewPager.getHbDetailData()));
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}

				} else {

					if (HiddenConditionUtils.isControlHaveLoadEvent(clsUIControl.getIntControlTypeId())) {
						citCoreFragment
								.onLoad(clsUIControl.getStrIdText(),
										clsUIControl.getIntId(), listInputParams);
					}

				}
			}
			if (captionlClsControlDetails != null
					&& captionlClsControlDetails.getListCITControls() != null) {
				size = captionlClsControlDetails.getListCITControls().size();

				for (int index = 0; index < size; index++) {
					clsUIControl = (CITControl) captionlClsControlDetails
							.getListCITControls().get(index);
					if (clsUIControl == null) {
						continue;
					}

					controlView = (View) clsUIControl.getControlAsObject();
					if (HiddenConditionUtils.isControlHaveLoadEvent(clsUIControl.getIntControlTypeId())) {
						citCoreFragment
								.onLoad(clsUIControl.getStrIdText(),
										clsUIControl.getIntId(), listInputParams);
					}

				}
			}

			// The cell itself receives the whole row map, including the position key.
			if (cellView instanceof ICommonControlWork) {
				ICommonControlWork iCommonControlWork = (ICommonControlWork) cellView;
				iCommonControlWork.handleControlData(rowData,
						iCommonControlWork.getCommonMelmeNixDetails()
								.getControlIDText(), true, "");

			}

			// captionView is one field that each getGalleryView call overwrites, so here it is the
			// caption of the page just built.
			if (captionView != null && captionView instanceof ICommonControlWork) {
				ICommonControlWork iCommonControlWork = (ICommonControlWork) captionView;

				iCommonControlWork.handleControlData(rowData,
						iCommonControlWork.getCommonMelmeNixDetails()
								.getControlIDText(), true, "");

			}

			return cellView;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cellView;
	}

	/**
	 * Method to get the Gallery View
	 * 
	 * @param layoutId
	 * @return
	 */
	private View getGalleryView(int layoutId) {
		// Inflated without a root, so the layout's own root params are ignored and replaced with
		// MATCH_PARENT when it is added to the frame.
		View view = LayoutInflater.from(citCoreActivity).inflate(layoutId, null);
		if (view != null) {
			FrameLayout galleryParentFrame = new FrameLayout(citCoreActivity);
			galleryParentFrame.addView(view, new ViewGroup.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));

			captionView = LayoutInflater.from(citCoreActivity).inflate(
					viewPager.getHbCaptionViewResourceId(), null);

			// Caption control details are generated once from the first caption view; later pages
			// reuse them and rebind them by id.
			if (captionlClsControlDetails == null) {
				captionlClsControlDetails = citCoreFragment
						.getGeneratorHelper().generateCITControl(null,
								(ViewGroup) captionView, true, parentListViewId);
			}

			HBFrameLayout hbFrameLayout = new HBFrameLayout(citCoreActivity);

			// This id is the one the photo tap listener looks up to show or hide the caption.
			hbFrameLayout.setId(CITResourceUtils.getIdFromName(
					citCoreActivity.getContextCIT(),
					"captionview_main_frame_show_hide"));

			FrameLayout.LayoutParams mainLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Both the caption inside its frame and that frame inside the parent are full width,
			// wrap their height and sit at the bottom, over the image.
			mainLayoutParams.gravity = Gravity.BOTTOM;
			hbFrameLayout.addView(captionView, mainLayoutParams);
			galleryParentFrame.addView(hbFrameLayout, mainLayoutParams);
			return galleryParentFrame;
		}
		return view;
	}

	/**
	 * Used as the wrapper's click listener when no page listener was set.
	 */
	@Override
	public void onClick(View v) {

	}

	private ControlDetails captionlClsControlDetails;

	/**
	 * Always reports the adapter as initialized.
	 * 
	 * @return
	 */
	public boolean isInitialized() {
		// Returns true even before any page has loaded, regardless of the initialized field.
		return true;
	}

}
