/*
 * Drives the row and section-header views of a configurable list, grid or gallery control. The
 * constructor resolves the row layout and its CITControl list, and getView then inflates or reuses
 * a row, binds each control in that list to the matching child view, feeds it the row's map from
 * the data list and fires load and selection hooks on the owning fragment. Swipe state lives in
 * leftSwipePosition and rightSwipePosition: the gesture listener attached in setTouchListner
 * changes them and asks for a refresh, and visibilityOptions reads them on the next getView to
 * show or hide the sliding views. Section headers come from getCustomHeaderView or
 * getDefaultHeaderView, grouped by getHeaderId from the section key value. Gallery mode needs
 * setGallery before setHbCaptionViewResourceId, and setGalleryPager before any photo tap.
 */
package com.renmetra.lib.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavo.citanimation.CITAnimationUtils;
import com.teldavo.cloning.DeepCopy;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.CITResourceUtils;
import com.teldavo.utils.GeneratorHelper;
import com.teldavo.utils.HiddenConditionUtils;
import com.renmetra.lib.config.controldatahandler.ControlDataHandler;
import com.renmetra.lib.config.eventhandler.EventHandler;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.config.parameterhandler.ParametersHandler;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.CITGridView;
import com.renmetra.lib.uicontrols.ControlDetails;
import com.renmetra.lib.uicontrols.HBButton;
import com.renmetra.lib.uicontrols.HBEditText;
import com.renmetra.lib.uicontrols.HBFrameLayout;
import com.renmetra.lib.uicontrols.HBImageView;
import com.renmetra.lib.uicontrols.HBRelativeLayout;
import com.renmetra.lib.uicontrols.HBTextView;
import com.renmetra.lib.uicontrols.HBViewPager;
import com.renmetra.lib.uicontrols.ICommonControlWork;
import com.renmetra.lib.uicontrols.IListCollectionControlWork;
import com.renmetra.lib.uicontrols.UiControlRetrival;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.ConfigurationUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Holds the per-list state shared by the row, header and gesture code. Fields such as
 * mapRowDataDisplay and headerData are overwritten on each getView or header call, so they reflect
 * only the most recently bound position.
 */
class HBBaseAdapterHelper {
	protected boolean isAnimationEnable = true;
	private static final String LOG = HBBaseAdapterHelper.class.getName();
	private String strHolderClassName;
	private ArrayList<String> sectionList;
	private LinkedHashMap<String, Object> tableSwipe;
	/**
	 * Resource id of the row layout, resolved from strRowLayoutName; 0 makes getView throw before
	 * inflating anything.
	 */
	private int intRowLayoutId;
	private LayoutInflater layoutInflater;
	private ArrayList<Object> listViewData;
	// Data of the row being displayed
	private LinkedHashMap<String, Object> mapRowDataDisplay;
	/**
	 * Row count kept in step with listViewData by the constructor and setListViewData; it stays 0
	 * when the data is null or empty.
	 */
	private int intDataSize = 0;
	/**
	 * Adapter view hosting the rows. The gesture handlers return at once while it is null, because
	 * they map a touched view to its row through getPositionForView.
	 */
	private AdapterView adapterView;
	// ArrayList of All Controls in Customlayout
	private ArrayList<CITControl> listRowControlsDetails;
	// Controls of Header
	private ArrayList<CITControl> listHeaderControlsDetails;
	// Access Controls from Custom Layout
	private UiControlRetrival clsControlRetrival;
	// Initial Control for retrival control from object
	private CITControl clsCITControl;
	private CITCoreActivity baseActivity;
	ControlDetails clsRowControlDetails;
	private CITCoreFragment citCoreFragment;
	private ParametersHandler paramHandler;
	// Event Handlers for List Control
	private EventHandler clsEventHandler;
	// Access Controls from Custom Layout For Row and For Header
	private ControlDetails clsControlDetails;
	private ConfigurationUtils clsConfigurationUtils;
	private String strHeaderHolder;
	private boolean hbSectionHeadSingle = false;
	private LinkedHashMap<String, Object> headerData;
	private LinkedHashMap<String, Object> headerdataId;
	/**
	 * Background for default section headers. It is passed to Color.parseColor, so it needs the
	 * leading hash that setSectionHeaderColor adds.
	 */
	private String sectionHeaderColor = "#BDB7B7";
	private String strRowLayoutName;
	private String strSectionKey;
	private String sectionalHeadTextColor = "#FFFFFF";
	/**
	 * Drawable id for default header backgrounds. Only values above 0 are used, and then they take
	 * precedence over sectionHeaderColor.
	 */
	private int sectionHeaderImage = -1;
	private Typeface sectionHeaderFont;
	/**
	 * Header layout resource id; -1 or 0 makes getDefaultHeaderView return the passed view
	 * untouched.
	 */
	private int intHeaderLayout = -1;
	private Class<?> clsHolderClassHeader = null;
	private boolean recreateRequired = false;
	// Row recreation up to this limit
	private int recreateUpto = -1;
	private LinkedHashMap<String, Object> mapHeaderDataDisplay;
	private String selectionViewid = "";
	/**
	 * Id of the detail image view, set only when the row layout name is hbimageView_detail_cell.
	 * getView compares each gallery control's view id against it.
	 */
	private int cellViewImageResourceForGallery = 0;
	private boolean isGallery = false;
	private String hbDetailImageData = "";
	public boolean isViewpagerAdapter = false;
	/**
	 * Layout resource for the caption overlay. Gallery rows get the overlay only when this is
	 * non-zero and isGallery is true.
	 */
	private int hbCaptionViewResourceId = 0;
	/**
	 * When true, getView ignores convertView and inflates every row again, which lets the selected
	 * row use selectedRowLayoutId.
	 */
	private boolean isLayoutChangedRequired = false;
	private IListCollectionControlWork listCollectionControlWork;
	private boolean swipeDelete = false;
	private String hbSwipeDeleteEnableKey, hbDeleteConfirmationTitle;
	/**
	 * Row shown with selectedRowLayoutId. The default -99 can never equal an adapter position, so
	 * no row is selected until setSelectedRowPosition is called.
	 */
	private int selectedRowPosition = -99;
	private int selectedRowLayoutId = 0;
	/**
	 * List work object whose onListnotifyDataSetChange the gesture handlers call after a swipe or
	 * long tap changes the swipe positions; it is set through setBaseAdapterSwiped.
	 */
	private IListCollectionControlWork list;
	/**
	 * Which sliding views the rows have. getView derives it from the sliding view ids of each
	 * newly inflated HBRelativeLayout, and visibilityOptions does nothing while it is NONE.
	 */
	private ConfigTags.SwipeType viewSwipe = ConfigTags.SwipeType.NONE;
	private String leftSwipeView, rightSwipeView, listSelectionViewKey;
	/**
	 * Row index whose left sliding view is shown, or -1 for none. Together with rightSwipePosition
	 * it forms the swipe state that the gestures change and visibilityOptions reads.
	 */
	private int leftSwipePosition = -1;
	private int rightSwipePosition = -1;
	LinkedHashMap<String, Object> mapListEvents;
	private HBGalleryPageAdapter galleryPager;
	/**
	 * Toggles a gallery page's caption overlay on a photo tap. getView tags each detail image with
	 * its position, so a tap on the image at position 2 looks up the pager child tagged
	 * pager_frame2 and flips its captionview_main_frame_show_hide frame between GONE and VISIBLE.
	 * galleryPager must be set through setGalleryPager before the first tap.
	 */
	private PhotoViewAttacher.OnPhotoTapListener photoTapListner = new PhotoViewAttacher.OnPhotoTapListener() {

		@Override
		public void onPhotoTap(View view, float arg1, float arg2) {
			if (view != null) {
				View pager = galleryPager.getHbviewPager().findViewWithTag(
						"pager_frame" + view.getTag());
				if (pager != null) {
					FrameLayout frame = (FrameLayout) pager
							.findViewById(CITResourceUtils.getIdFromName(
									getBaseActivity().getContextCIT(),
									"captionview_main_frame_show_hide"));
					if (frame != null) {
						frame.setVisibility(frame.getVisibility() == View.GONE ? View.VISIBLE
								: View.GONE);
					}
				}
			}
		}
	};
	/**
	 * Fade-in length in milliseconds for right sliding views in visibilityOptions.
	 */
	private static final long DURATION = 500;
	private boolean swipedRow = false;

	/**
	 * Stores the collaborators, counts the data and resolves the row layout id from its name. It
	 * then builds the row's ControlDetails through a UiControlRetrival scoped to this list's id
	 * text and registers that control map with the fragment. Any exception is logged and
	 * swallowed, so fields after the failing step stay unset; paramHandler, for example, is set
	 * only when a fragment is passed.
	 */
	public HBBaseAdapterHelper(CITCoreActivity activity,
			CITCoreFragment fragment, ArrayList<Object> data,
			CITControl clsCITControle, ControlDetails clsControlDetails,
			ConfigurationUtils clsConfigurationUtils,
			EventHandler clsEventHandler, String strRowLayoutName) {
		try {
			this.baseActivity = activity;
			if (null != fragment) {
				this.citCoreFragment = fragment;
				this.paramHandler = fragment.getParametersHandler();
			}
			this.listViewData = data;
			this.setClsCITControl(clsCITControle);
			this.clsEventHandler = clsEventHandler;
			this.clsControlDetails = clsControlDetails;
			this.clsConfigurationUtils = clsConfigurationUtils;
			this.strRowLayoutName = strRowLayoutName;
			// A null or empty list leaves intDataSize at 0.
			if (listViewData != null && !listViewData.isEmpty()) {
				intDataSize = this.listViewData.size();
			}
			// The inflater comes from the activity. getView calls the activity's inflater
			// directly, while getDefaultHeaderView uses this stored one.
			this.setLayoutInflater(getBaseActivity().getInflater());
			this.setRowLayoutId(CITResourceUtils.getlayoutIdFromName(
					getBaseActivity().getContextCIT(), strRowLayoutName));
			clsControlRetrival = new UiControlRetrival(getBaseActivity(),
					fragment);
			// The list id is set before getControlDetails so the retrieved controls are tied to
			// this list control.
			clsControlRetrival.setListCollectionIdName(clsCITControl
					.getStrIdText());
			clsRowControlDetails = clsControlRetrival
					.getControlDetails(getRowLayoutName());
			this.setListRowControlsDetails(clsRowControlDetails
					.getListCITControls());
			// Kept so that getMapRowControlWidget and the swipe delete button code in getView
			// share one map.
			mapRowControls = clsRowControlDetails.getMapControl();
			fragment.addControlWidget(clsRowControlDetails.getMapControl());
			// Only the detail cell layout enables gallery detail image handling in getView.
			if ("hbimageView_detail_cell"
					.equalsIgnoreCase(strRowLayoutName)) {
				cellViewImageResourceForGallery = CITResourceUtils
						.getIdFromName(
								getBaseActivity().getContextCIT(),
								"hbimageView_detailView_cell_image");
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
	}

	public boolean isSwipeDelete() {
		return swipeDelete;
	}

	public void setSwipeDelete(boolean swipeDelete) {
		this.swipeDelete = swipeDelete;
	}

	public void setHbDeleteConfirmationTitle(String hbDeleteConfirmationTitle) {
		this.hbDeleteConfirmationTitle = hbDeleteConfirmationTitle;
	}

	public void setHbSwipeDeleteEnableKey(String hbSwipeDeleteEnableKey) {
		this.hbSwipeDeleteEnableKey = hbSwipeDeleteEnableKey;
	}

	/**
	 * Copies the table swipe delete event into tableSwipe when the event map holds it under the
	 * enum name upper-cased with Locale.US. Other keys are ignored, and a null map leaves
	 * tableSwipe unchanged.
	 */
	public void setMapListEvents(LinkedHashMap<String, Object> mapListEvents) {
		this.mapListEvents = mapListEvents;
		if (this.mapListEvents != null) {
			if (this.mapListEvents
					.containsKey(ConfigTags.CONTROL_EVENTS.TABLE_SWIPE_DELETE
							.name().toUpperCase(Locale.US))) {
				setTableSwipeEvent((LinkedHashMap<String, Object>) this.mapListEvents
						.get(ConfigTags.CONTROL_EVENTS.TABLE_SWIPE_DELETE.name()
								.toUpperCase(Locale.US)));
			}
		}
	}

	public void setTableSwipeEvent(LinkedHashMap<String, Object> tableSwipe) {
		this.tableSwipe = tableSwipe;
	}

	public void setAdapterViewControl(AdapterView listView) {
		this.adapterView = listView;
	}

	/**
	 * Must be called before gestures refresh the list, because the handlers call
	 * onListnotifyDataSetChange on this object; it also hands over the row control details.
	 */
	public void setBaseAdapterSwiped(IListCollectionControlWork list) {
		this.list = list;
		this.list.setRowControlDetails(clsRowControlDetails);
	}

	protected Map<String, CITControl> getMapRowControlWidget() {
		return mapRowControls;
	}

	public CITCoreActivity getBaseActivity() {
		return baseActivity;
	}

	public CITCoreFragment getCoreFragment() {
		return citCoreFragment;
	}

	private Map<String, CITControl> mapRowControls;

	public void setSelectedRowLayoutId(int selectedRowLayoutId) {
		this.selectedRowLayoutId = selectedRowLayoutId;
	}

	public void setSelectionViewid(String selectionViewid) {
		this.selectionViewid = selectionViewid;
	}

	/**
	 * Null is accepted and only clears the stored reference; a non-null work object receives the
	 * row control details.
	 */
	public void setListCollectionControlWork(
			IListCollectionControlWork listCollectionControlWork) {
		this.listCollectionControlWork = listCollectionControlWork;
		if (null != listCollectionControlWork) {
			listCollectionControlWork
					.setRowControlDetails(clsRowControlDetails);
		}
	}

	public void setViewpagerAdapter(boolean isPagerAdapter, HBViewPager viewPager) {
		this.isViewpagerAdapter = isPagerAdapter;
	}

	/**
	 * Resolves the header layout id before the name check, so an empty name still sets the id.
	 * Only a non-empty name enables section headers and loads the header control list, through the
	 * current clsControlRetrival, which setHbCaptionViewResourceId can replace.
	 */
	public void initSectionHeader(String sectionHeaderLayout) {
		try {
			this.setHeaderLayout(CITResourceUtils.getlayoutIdFromName(
					getBaseActivity().getContextCIT(), sectionHeaderLayout));
			if (!TextUtils.isEmpty(sectionHeaderLayout)) {
				isSectionHeaderEnable = true;
				this.setListHeaderControlsDetails(this.getClsControlRetrival()
						.getControlDetails(sectionHeaderLayout)
						.getListCITControls());
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
	}

	public void setGallery(boolean isGallery) {
		this.isGallery = isGallery;
	}

	public void setHbDetailImageData(String hbDetailImageData) {
		this.hbDetailImageData = hbDetailImageData;
	}

	HBFrameLayout captionViewFrame;

	/**
	 * Builds a gallery page. The inflated row fills a new FrameLayout, and a caption view from
	 * hbCaptionViewResourceId is laid over it inside an HBFrameLayout at the bottom, full width
	 * and wrap-content height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT). The frame gets the
	 * captionview_main_frame_show_hide id that photoTapListner looks up, and captionViewFrame
	 * keeps only the last frame built.
	 */
	private View getGalleryView(int rowResId) {
		View view = LayoutInflater.from(baseActivity).inflate(rowResId,
				null);
		if (view != null) {
			FrameLayout parent = new FrameLayout(baseActivity);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,
					-1);
			parent.addView(view, params);
			View captionView = LayoutInflater.from(baseActivity).inflate(
					hbCaptionViewResourceId, null);
			captionViewFrame = new HBFrameLayout(baseActivity);
			captionViewFrame.setId(CITResourceUtils.getIdFromName(
					getBaseActivity().getContextCIT(),
					"captionview_main_frame_show_hide"));
			FrameLayout.LayoutParams captionParams = new FrameLayout.LayoutParams(-1,
					-2);
			captionParams.gravity = Gravity.BOTTOM;
			captionViewFrame.addView(captionView, captionParams);
			parent.addView(captionViewFrame, captionParams);
			return parent;
		}
		return view;
	}

	public boolean isLayoutChangedRequired() {
		return isLayoutChangedRequired;
	}

	public void setLayoutChangedRequired(boolean isLayoutChangedRequired) {
		this.isLayoutChangedRequired = isLayoutChangedRequired;
	}

	public int getSelectedRowPosition() {
		return selectedRowPosition;
	}

	public void setSelectedRowPosition(int selectedRowPosition) {
		this.selectedRowPosition = selectedRowPosition;
	}

	/**
	 * Builds ControlDetails for the touched row view with a fresh UiControlRetrival and registers
	 * its controls with the fragment, so later calls act on that row's widgets. Returns null for a
	 * null view, an empty result or any exception.
	 */
	protected ControlDetails updateCollectionListChildControls(View childView) {
		if (null == childView) {
			return null;
		}
		ControlDetails clsControlDetailRow = null;
		try {
			UiControlRetrival clsControlRetrival = new UiControlRetrival(
					baseActivity, citCoreFragment);
			clsControlDetailRow = clsControlRetrival.getControlDetails(
					childView, true);
			if (clsControlDetailRow != null
					&& clsControlDetailRow.getMapControl() != null
					&& !clsControlDetailRow.getMapControl().isEmpty()) {
				citCoreFragment.addControlWidget(clsControlDetailRow
						.getMapControl());
				return clsControlDetailRow;
			}
		} catch (Exception e) {
			LOGHB.e(LOG + " updateCollectionListChildControls ", e.getMessage());
		}
		return null;
	}

	/**
	 * Attaches a CITGesture to a row. Each handler maps the view to a row with getPositionForView,
	 * which gives -1 for a view outside the adapter view. It then refreshes the fragment's
	 * controls for that row and hands the row's map to the list control before acting.
	 */
	public void setTouchListner(View view) {
		view.setOnTouchListener(new CITGesture(baseActivity) {

			@Override
			public void singleFingerLongTap(View v) {
				if (null == adapterView)
					return;
				int selectedRowIndex = adapterView.getPositionForView(v);
				if (selectedRowIndex != -1) {
					updateCollectionListChildControls(v);
					if (getClsCITControl() != null
							&& ICommonControlWork.class
									.isInstance(getClsCITControl()
											.getControlAsObject())) {
						ICommonControlWork commonControlWork = ((ICommonControlWork) getClsCITControl()
								.getControlAsObject());
						commonControlWork
								.setMapData((LinkedHashMap<String, Object>) getListViewData()
										.get(selectedRowIndex));
						// A long tap opens both sliding views on the row, or closes both if either
						// was already open there. Example: a long tap on row 4 sets both positions
						// to 4, and a second long tap on row 4 resets both to -1.
						if (leftSwipePosition == selectedRowIndex
								|| rightSwipePosition == selectedRowIndex) {
							leftSwipePosition = -1;
							rightSwipePosition = -1;
						} else {
							leftSwipePosition = selectedRowIndex;
							rightSwipePosition = selectedRowIndex;
						}
						// A failed refresh is ignored, so its exception does not propagate out of
						// the touch handler.
						try {
							list.onListnotifyDataSetChange();
						} catch (Exception e) {
						}
					}
				}
			}

			@Override
			public void singleFingerTap(View v) {
				if (null == adapterView)
					return;
				// The click listener only acts as a gate: without one the tap is ignored. The
				// selection itself is reported through onTableSelectRow.
				AdapterView.OnItemClickListener listener = null;
				listener = adapterView.getOnItemClickListener();
				if (null == listener)
					return;
				int selectedRowIndex = adapterView.getPositionForView(v);
				if (selectedRowIndex != -1) {
					updateCollectionListChildControls(v);
					if (getClsCITControl() != null
							&& ICommonControlWork.class
									.isInstance(getClsCITControl()
											.getControlAsObject())) {
						ICommonControlWork commonControlWork = ((ICommonControlWork) getClsCITControl()
								.getControlAsObject());
						commonControlWork
								.setMapData((LinkedHashMap<String, Object>) getListViewData()
										.get(selectedRowIndex));

						// The fragment receives the tapped row's map wrapped in a one-item list,
						// the same shape getView passes to its hooks.
						ArrayList<Object> listDataIncounter = new ArrayList<Object>();
						listDataIncounter
								.add(commonControlWork.getMapData());
						citCoreFragment
								.onTableSelectRow(
										getClsCITControl(),
										commonControlWork
												.getCommonMelmeNixDetails()
												.getControlID(),
										(View) commonControlWork
												.getControlObject(),
										selectedRowIndex, v,
										listDataIncounter);
					}
				}
			}

			@Override
			public void singleFingerSwipeLeft(View view) {
				if (null == adapterView)
					return;
				int selectedRowIndex = adapterView.getPositionForView(view);
				if (selectedRowIndex == -1)
					return;
				updateCollectionListChildControls(view);
				if (getClsCITControl() != null
						&& ICommonControlWork.class
								.isInstance(getClsCITControl()
										.getControlAsObject())) {
					ICommonControlWork commonControlWork = ((ICommonControlWork) getClsCITControl()
							.getControlAsObject());
					commonControlWork
							.setMapData((LinkedHashMap<String, Object>) getListViewData()
									.get(selectedRowIndex));
					// A left swipe on the row whose left view is open closes it; otherwise only
					// that row's left view opens and any right view closes. Example: with left at
					// 2, a left swipe on row 2 gives -1 and -1, and a left swipe on row 5 gives
					// left 5 and right -1.
					if (leftSwipePosition == selectedRowIndex) {
						leftSwipePosition = -1;
						rightSwipePosition = -1;
					} else {
						leftSwipePosition = selectedRowIndex;
						rightSwipePosition = -1;
					}
					try {
						list.onListnotifyDataSetChange();
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void singleFingerSwipeRight(View v) {
				if (null == adapterView)
					return;
				int selectedRowIndex = adapterView.getPositionForView(v);
				if (selectedRowIndex == -1)
					return;
				updateCollectionListChildControls(v);
				if (getClsCITControl() != null
						&& ICommonControlWork.class
								.isInstance(getClsCITControl()
										.getControlAsObject())) {
					ICommonControlWork commonControlWork = ((ICommonControlWork) getClsCITControl()
							.getControlAsObject());
					commonControlWork
							.setMapData((LinkedHashMap<String, Object>) getListViewData()
									.get(selectedRowIndex));
					// Mirrors the left swipe: a second right swipe on the same row closes it,
					// while a swipe on any other row gives that row the right view and closes the
					// left one.
					if (rightSwipePosition == selectedRowIndex) {
						rightSwipePosition = -1;
						leftSwipePosition = -1;
					} else {
						rightSwipePosition = selectedRowIndex;
						leftSwipePosition = -1;
					}
					try {
						list.onListnotifyDataSetChange();
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * Shows or hides one control when its id text names a sliding view, comparing the row position
	 * with the swipe positions. Other controls, the NONE swipe type, or a row where delete is not
	 * allowed leave the view as it is. Left views switch instantly, while right views start a fade
	 * from 0 to 1 over DURATION when they open.
	 */
	public void visibilityOptions(View view, int position, CITControl control,
			boolean isDeleteAllow) {
		if (viewSwipe != ConfigTags.SwipeType.NONE && isDeleteAllow) {
			switch (viewSwipe) {
			case LEFT:
				if (getLeftSwipeView().equalsIgnoreCase(control.getStrIdText())) {
					if (position == leftSwipePosition) {
						view.setVisibility(View.VISIBLE);
					} else {
						view.setVisibility(View.GONE);
					}
				}
				break;
			case RIGHT:
				if (getRightSwipeView()
						.equalsIgnoreCase(control.getStrIdText())) {
					if (position == rightSwipePosition) {
						CITAnimationUtils
								.startFadeAnimation(view, 0f, 1f, DURATION);
					} else {
						view.setVisibility(View.GONE);
					}
				}
				break;
			case BOTH:
				if (getRightSwipeView()
						.equalsIgnoreCase(control.getStrIdText())) {
					if (position == rightSwipePosition) {
						CITAnimationUtils
								.startFadeAnimation(view, 0f, 1f, DURATION);
					} else {
						view.setVisibility(View.GONE);
					}
				}
				if (getLeftSwipeView().equalsIgnoreCase(control.getStrIdText())) {
					if (position == leftSwipePosition) {
						view.setVisibility(View.VISIBLE);
					} else {
						view.setVisibility(View.GONE);
					}
				}
				break;
			// LONGPRESS checks each id for emptiness first, since either sliding view may be
			// absent.
			case LONGPRESS:
				if (!TextUtils.isEmpty(getRightSwipeView())) {
					if (getRightSwipeView().equalsIgnoreCase(
							control.getStrIdText())) {
						if (position == rightSwipePosition) {
							CITAnimationUtils.startFadeAnimation(view, 0f, 1f,
									DURATION);
						} else {
							view.setVisibility(View.GONE);
						}
					}
				}

				if (!TextUtils.isEmpty(getLeftSwipeView())) {
					if (getLeftSwipeView().equalsIgnoreCase(
							control.getStrIdText())) {
						if (position == leftSwipePosition) {
							view.setVisibility(View.VISIBLE);
						} else {
							view.setVisibility(View.GONE);
						}
					}
				}

				break;
			default:
				break;
			}
		}
	}

	public String getRightSwipeView() {
		return rightSwipeView;
	}

	public void setRightSwipeView(String rightSwipeView) {
		this.rightSwipeView = rightSwipeView;
	}

	public String getLeftSwipeView() {
		return leftSwipeView;
	}

	public void setLeftSwipeView(String leftSwipeView) {
		this.leftSwipeView = leftSwipeView;
	}

	public void setSectionList(ArrayList<String> sectionList) {
		this.sectionList = sectionList;
	}

	/**
	 * Produces the view for one row. Normally convertView is reused and a row is inflated only
	 * when it is null; with isLayoutChangedRequired every call inflates afresh, so the selected
	 * row can take selectedRowLayoutId. Each control in the row control list is bound to its child
	 * through ViewHolder, given its position and registered with the fragment. A second pass then
	 * sets load state and fires the selection, gallery and load hooks. Exceptions are printed, and
	 * the view built so far is still returned.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Swipe views are set up only on rows newly inflated here.
		boolean isNewRow = false;
		try {
			// Without a row layout nothing can be inflated. The throw skips all binding, and the
			// method returns convertView as passed, possibly null.
			if (getRowLayoutId() == 0) {
				throw new Exception(
						"Listview row layout is not specified in ListView(TableView)");
			}
			if (!isLayoutChangedRequired) {
				if (null == rowView) {
					isNewRow = true;
					if (isGallery && hbCaptionViewResourceId != 0) {
						rowView = getGalleryView(getRowLayoutId());
					} else
						rowView = getBaseActivity().getInflater().inflate(
								getRowLayoutId(), parent, false);
				}
			} else {
				if (selectedRowLayoutId != 0
						&& selectedRowPosition == position) {
					// In gallery caption mode the selected row still uses the normal row layout,
					// wrapped by getGalleryView.
					if (isGallery && hbCaptionViewResourceId != 0) {
						rowView = getGalleryView(getRowLayoutId());
					} else
						rowView = getBaseActivity().getInflater().inflate(
								selectedRowLayoutId, parent, false);
				} else {
					if (isGallery && hbCaptionViewResourceId != 0) {
						rowView = getGalleryView(getRowLayoutId());
					} else
						rowView = getBaseActivity().getInflater().inflate(
								getRowLayoutId(), parent, false);
				}
			}
			// Sliding views and the swipe listener are set up once per inflated row; a reused
			// convertView keeps the ones it already has.
			if (isNewRow && HBRelativeLayout.class.isInstance(rowView)) {
				HBRelativeLayout rootView = (HBRelativeLayout) rowView;
				// The delete button is created hidden and right-aligned with a 20 pixel margin. It
				// is registered as a CITControl in the row control map, list and details, so the
				// binding loop below finds it, and it becomes the root's right sliding view, so
				// visibilityOptions can show it.
				if (isSwipeDelete()) {
					int idFromName = CITResourceUtils.getIdFromName(
							getBaseActivity().getContextCIT(),
							"cit_btn_swipe_delete");
					// A missing cit_btn_swipe_delete id resource gives 0, and then no button is
					// added.
					if (idFromName != 0) {
						HBButton btn = new HBButton(getBaseActivity(),
								citCoreFragment, idFromName, "",
								clsCITControl.getStrIdText());
						btn.setId(idFromName);
						btn.setBackgroundResource(CITResourceUtils
								.getDrawableResourceIdFromName(
										getBaseActivity().getContextCIT(),
										"cit_swipe_btn_shape"));
						btn.setText(TextUtils.isEmpty(hbDeleteConfirmationTitle) ? "Delete"
								: hbDeleteConfirmationTitle);
						btn.setTextColor(Color.WHITE);
						btn.setVisibility(View.GONE);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						layoutParams.rightMargin = 20;
						// Type id 100 is the id that setHeaderData casts to HBButton.
						CITControl clsDeleteBtnControl = new CITControl(
								100, btn
										.getCommonMelmeNixDetails()
										.getControlID(), btn
										.getCommonMelmeNixDetails()
										.getControlIDText(),
								clsCITControl.getStrIdText(), null, btn
										.getCommonMelmeNixDetails().getHbData(),
								btn.getCommonMelmeNixDetails().getListViewId());
						clsDeleteBtnControl.setListViewId(clsCITControl
								.getStrIdText());
						this.mapRowControls.put(btn
								.getCommonMelmeNixDetails().getControlIDText(),
								clsDeleteBtnControl);
						this.listRowControlsDetails.add(clsDeleteBtnControl);
						this.clsRowControlDetails.getMapControl().put(
								btn.getCommonMelmeNixDetails()
										.getControlIDText(),
								clsDeleteBtnControl);
						this.clsRowControlDetails.getListCITControls().add(
								clsDeleteBtnControl);
						rootView.setRightSlidingViewId(btn
								.getCommonMelmeNixDetails().getControlIDText());
						rootView.addView(btn, layoutParams);
					}
				}
				// The swipe type follows the sliding ids the root holds: both set gives BOTH, one
				// gives LEFT or RIGHT, and none gives NONE. The field is shared, so the last new
				// row inflated decides it for all rows.
				if (TextUtils.isEmpty(rootView.getLeftSlidingViewId())
						&& TextUtils.isEmpty(rootView.getRightSlidingViewId())) {
					viewSwipe = ConfigTags.SwipeType.NONE;
				} else if (!TextUtils.isEmpty(rootView.getLeftSlidingViewId())
						&& !TextUtils.isEmpty(rootView.getRightSlidingViewId())) {
					viewSwipe = ConfigTags.SwipeType.BOTH;
					setLeftSwipeView(rootView.getLeftSlidingViewId());
					setRightSwipeView(rootView.getRightSlidingViewId());
				} else if (!TextUtils.isEmpty(rootView.getLeftSlidingViewId())) {
					setLeftSwipeView(rootView.getLeftSlidingViewId());
					viewSwipe = ConfigTags.SwipeType.LEFT;
				} else if (!TextUtils.isEmpty(rootView.getRightSlidingViewId())) {
					viewSwipe = ConfigTags.SwipeType.RIGHT;
					setRightSwipeView(rootView.getRightSlidingViewId());
				}
				if (viewSwipe != ConfigTags.SwipeType.NONE) {
					setTouchListner(rowView);
				}
			}
			// An empty data list leaves mapRowDataDisplay holding whichever row was bound before.
			if (getListViewData() != null && !getListViewData().isEmpty()) {
				// Get map object data from arraylist for specific index in
				// listview
				mapRowDataDisplay = (LinkedHashMap<String, Object>) getListViewData()
						.get(position);
				if (mapRowDataDisplay == null) {
					mapRowDataDisplay = new LinkedHashMap<String, Object>();
				}
				// The position is written as a string into the row's own map in the data list, so
				// handlers that receive the map can tell which row it came from. A null entry gets
				// a new map that is not stored back in the list.
				mapRowDataDisplay.put("cit_cell_load_getview_position",
						String.valueOf(position));
				setMapRowDataDisplay(mapRowDataDisplay);
			}
			/**
			 * Bind cell control data with row data.
			 **/
			int intControlCount = getListRowControlsDetails().size();
			for (int controlIndex = 0; controlIndex < intControlCount; controlIndex++) {
				CITControl clsTempControl = getListRowControlsDetails().get(
						controlIndex);
				if (clsTempControl != null) {
					// ViewHolder caches the child in the row view's tag, so a recycled row skips
					// findViewById after its first binding.
					clsTempControl.setControlAsObject(ViewHolder.get(rowView,
							clsTempControl.getIntId()));
					boolean isDeleteAllow = true;
					// Deletion is allowed unless the row holds a non-empty value under
					// hbSwipeDeleteEnableKey, which is then parsed by CommonUtils.getBooleanValue.
					// A null value becomes the string null through String.valueOf and is parsed as
					// well.
					if (isSwipeDelete()) {
						if (!TextUtils.isEmpty(hbSwipeDeleteEnableKey)
								&& getMapRowDataDisplay().containsKey(
										hbSwipeDeleteEnableKey)) {
							String stringValue = String
									.valueOf(getMapRowDataDisplay().get(
											hbSwipeDeleteEnableKey));
							if (!TextUtils.isEmpty(stringValue)) {
								isDeleteAllow = CommonUtils
										.getBooleanValue(stringValue);
							}
						}
					}
					visibilityOptions((View) clsTempControl.getControlAsObject(),
							position, clsTempControl, isDeleteAllow);
					if (ICommonControlWork.class.isInstance(clsTempControl
							.getControlAsObject())) {

						((ICommonControlWork) clsTempControl
								.getControlAsObject()).initCoreSetup(
								getBaseActivity(), citCoreFragment);

						// Type id 129 is the id that setHeaderData casts to HBEditText;
						// FOCUS_BEFORE_DESCENDANTS lets the row take focus before its children.
						if (null != clsTempControl
								&& clsTempControl.getIntControlTypeId() == 129) {
							((ViewGroup) rowView)
									.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
						}
						clsTempControl.setControlListrowPosition(position);
						this.getListRowControlsDetails().set(controlIndex,
								clsTempControl);
					}
					citCoreFragment.updateControlWidget(
							clsTempControl.getStrIdText(), clsTempControl);
				}
			}

			/*--Set HashMap in Control--*/
			ArrayList<Object> listDataIncounter = new ArrayList<Object>();
			// Hooks receive the row map wrapped in a one-item list.
			listDataIncounter.add(getMapRowDataDisplay());
			for (int controlIndex = 0; controlIndex < intControlCount; controlIndex++) {
				CITControl clsTempControl = getListRowControlsDetails().get(
						controlIndex);
				if (clsTempControl != null) {
					// This second pass starts only after every control of the row is bound and
					// registered with the fragment, so no hook fires against a partly bound row.
					clsTempControl.setLoadState(ConfigTags.FragmentState.LOAD_STATE);

					// Set row data to the controls.
					clsTempControl.setMapRowData(getMapRowDataDisplay());
					// Initialise the selection view with the row data.
					if (!TextUtils.isEmpty(selectionViewid)) {
						// Only the control whose id text equals selectionViewid, ignoring case,
						// gets initTableCellControl.
						if (selectionViewid.equalsIgnoreCase(clsTempControl
								.getStrIdText())) {
							citCoreFragment.initTableCellControl(
									clsTempControl, listDataIncounter);
						}
					}
					// Attach the click listener to the swipe delete button.
					if ("cit_btn_swipe_delete"
							.equalsIgnoreCase(clsTempControl
									.getStrIdText()))
						((View) clsTempControl.getControlAsObject())
								.setOnClickListener(clickListner);

					// The photo tap listener is attached only in gallery caption mode. The image
					// is tagged with its position so photoTapListner can find its page.
					if (isGallery && hbCaptionViewResourceId != 0) {
						/**
						 * Toggle the caption view when the detail image is tapped.
						 **/
						if ("hbimageView_detailView_cell_image"
								.equalsIgnoreCase(clsTempControl.getStrIdText())) {
							if (clsTempControl.getControlAsObject() != null) {
								if (HBImageView.class
										.isInstance(clsTempControl
												.getControlAsObject())) {
									HBImageView hbImageView = (HBImageView) clsTempControl
											.getControlAsObject();
									hbImageView.setTag(position);
									hbImageView
											.getPhotoViewAttacher()
											.setOnPhotoTapListener(
													photoTapListner);
									hbImageView.getPhotoViewAttacher().update();
								}
							}
						}
					}

					View clsView = (View) clsTempControl.getControlAsObject();
					// Handle loading of detail image data in galleryview.
					if (isGallery
							&& clsView.getId() == cellViewImageResourceForGallery) {

						if (HBImageView.class.isInstance(clsView)) {
							HBImageView image = ((HBImageView) clsView);
							image.getCommonMelmeNixDetails().setHbData(
									hbDetailImageData);
							clsTempControl.setStrHbData(hbDetailImageData);
							try {
								if (getMapRowDataDisplay() != null
										&& getMapRowDataDisplay().containsKey(
												hbDetailImageData)) {
									((HBImageView) clsView)
											.setData((String) getMapRowDataDisplay()
													.get(hbDetailImageData));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						continue;
					}
					// Only control types that HiddenConditionUtils reports as having a load event
					// reach onLoad.
					boolean isControlHaveLoadEvents = HiddenConditionUtils
							.isControlHaveLoadEvent(clsTempControl
									.getIntControlTypeId());
					if (!isControlHaveLoadEvents) {
						continue;
					}
					citCoreFragment.onLoad(clsTempControl.getStrIdText(),
							clsTempControl.getIntId(), listDataIncounter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A row root that is itself a control gets the whole row map, even when binding failed
		// earlier.
		if (rowView instanceof ICommonControlWork) {
			((ICommonControlWork) rowView).handleControlData(
					getMapRowDataDisplay(),
					((ICommonControlWork) rowView).getCommonMelmeNixDetails()
							.getControlIDText(), true, "");
		}
		return rowView;
	}

	public void setGalleryPager(
			HBGalleryPageAdapter galleryPagerAdapter) {
		this.galleryPager = galleryPagerAdapter;
	}

	private View.OnClickListener clickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * Prepares a header control. An ICommonControlWork gets the activity and fragment and is kept
	 * in commonControlWork. Type 113 is cast to CITGridView; if the view is some other type, the
	 * cast throws and the exception is printed.
	 */
	private CITControl setControlInitData(CITControl control) {
		try {
			if (ICommonControlWork.class.isInstance(control.getControlAsObject())) {
				commonControlWork = ((ICommonControlWork) control
						.getControlAsObject());
				commonControlWork.initCoreSetup(baseActivity, citCoreFragment);
			}
			if (113 == control.getIntControlTypeId()) {
				CITGridView citGridView = ((CITGridView) control
						.getControlAsObject());
				if (citGridView != null) {
					control.setControlAsObject(citGridView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return control;
	}

	private boolean isSectionHeaderEnable = false;

	/**
	 * Returns the index of a section name in sectionList as a string, or an empty string when the
	 * list is null, empty or lacks the name. Example: with sections A, B and C, the name B gives
	 * 1.
	 */
	public String getHeaderPosition(String headerName) {
		if (sectionList != null && !sectionList.isEmpty()
				&& sectionList.contains(headerName)) {
			return String.valueOf(sectionList.indexOf(headerName));
		}
		return "";
	}

	private ICommonControlWork commonControlWork = null;

	/**
	 * Builds a section header from the configured header layout. A new header is wrapped in a
	 * full-size FrameLayout with the cit_gallery_parentView id. Each header control is bound
	 * through ViewHolderHeader and filled by the fragment's ControlDataHandler, and the control
	 * whose hbData is sectionkey gets the section name. The name's index in sectionList is stored
	 * as cit_header_position and passed to initTableCellControl when custom code is enabled.
	 */
	public View getCustomHeaderView(int position, View convertView,
			ViewGroup parent) {
		try {
			if (null == convertView) {
				FrameLayout frameLayout = new FrameLayout(getBaseActivity());
				frameLayout
						.setId(CITResourceUtils.getIdFromName(
								getBaseActivity(),
								"cit_gallery_parentView"));
				frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				convertView = getBaseActivity().getInflater().inflate(
						getHeaderLayout(), parent, false);
				frameLayout.addView(convertView);
				convertView = frameLayout;
			}
			// The header map is the data entry itself, so values put into it change that row in
			// the list.
			if (getListViewData() != null && getListViewData().size() > 0) {
				// get map object data from arraylist for specific index in
				// listview
				mapHeaderDataDisplay = (LinkedHashMap<String, Object>) getListViewData()
						.get(position);
			}
			int size = getListHeaderControlsDetails().size();
			String headerName = "";
			for (int i = 0; i < size; i++) {
				CITControl control = getListHeaderControlsDetails().get(i);
				if (control != null) {
					control.setControlAsObject(ViewHolderHeader.get(
							convertView, control.getIntId()));
					// A value that the current row map lacks is computed through getData and
					// written into the header map, which then replaces the list entry at this
					// position.
					if (getMapRowDataDisplay() != null) {
						if (!TextUtils.isEmpty(control.getHbData())) {
							if (!getMapRowDataDisplay().containsKey(
									control.getHbData())) {
								Object sectionHeaderValue = getControlDataHandler()
										.getData(control, mapRowDataDisplay);
								getMapHeaderDataDisplay().put(
										control.getHbData(),
										sectionHeaderValue);
								getListViewData().set(position,
										getMapHeaderDataDisplay());
								headerName = String.valueOf(sectionHeaderValue);
							}
						}
					}
					getControlDataHandler()
							.setData(control, mapRowDataDisplay, null);
					if (!TextUtils.isEmpty(control.getHbData())) {
						if (control.getHbData().equalsIgnoreCase(
								"sectionkey")) {
							headerName = setHeaderData(control, position);
						}
					}
					control.setControlListrowPosition(position);
					control = setControlInitData(control);
					getListHeaderControlsDetails().set(i, control);
					citCoreFragment.getMapAllControlDetails().put(
							control.getStrIdText(), control);
				}
			}
			for (int controlPosition = 0; controlPosition < size; controlPosition++) {
				CITControl control = getListHeaderControlsDetails().get(
						controlPosition);
				if (control != null) {
					control.setLoadState(ConfigTags.FragmentState.LOAD_STATE);
					// Set row data to the controls.
					LinkedHashMap<String, Object> mapRowData = getMapRowDataDisplay();
					if (mapRowData == null) {
						mapRowData = new LinkedHashMap<String, Object>();
					}
					// Stores the section name's index, or an empty string when the name is not in
					// sectionList.
					mapRowData
							.put("cit_header_position",
									String.valueOf(getHeaderPosition(headerName)));
					control.setMapRowData(getMapRowDataDisplay());
					ArrayList<Object> listDataIncounter = new ArrayList<Object>();
					listDataIncounter.add(getMapRowDataDisplay());

					// Events related to the section header control.
					if (GeneratorHelper.isCustomCodeEnable())
						citCoreFragment.initTableCellControl(control,
								listDataIncounter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Builds a section header around the header layout's android.R.id.text1 view. Styling is
	 * applied once, when the view is created, and the view is kept in a DefaultSectonHeader tag.
	 * Each call then sets the text to the row's section value, or to its upper-cased first
	 * character when hbSectionHeadSingle is on; in single mode, for example, a value of banana
	 * shows as B.
	 */
	View getDefaultHeaderView(int position, View convertView, ViewGroup parent) {
		int layoutResId = getHeaderLayout();
		if (layoutResId <= 0) {
			return convertView;
		}
		DefaultSectonHeader holder;
		try {
			if (null == convertView) {
				holder = new DefaultSectonHeader();
				FrameLayout frameLayout = new FrameLayout(getBaseActivity());
				frameLayout
						.setId(CITResourceUtils.getIdFromName(
								getBaseActivity(),
								"cit_gallery_parentView"));
				frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				convertView = getLayoutInflater().inflate(getHeaderLayout(),
						parent, false);
				frameLayout.addView(convertView);
				convertView = frameLayout;
				// An image above 0 wins over the color; with neither, the header keeps the
				// layout's own background.
				if (getSectionHeaderImage() > 0) {
					convertView.setBackgroundResource(getSectionHeaderImage());
				} else if (!TextUtils.isEmpty(getSectionHeaderColor())) {
					convertView.setBackgroundColor(Color
							.parseColor(getSectionHeaderColor()));
				}
				holder.text1 = (TextView) convertView
						.findViewById(android.R.id.text1);
				if (getSectionHeaderFont() != null) {
					holder.text1.setTypeface(getSectionHeaderFont());
				}
				if (!TextUtils.isEmpty(getSectionalHeadTextColor())) {
					holder.text1.setTextColor(CITResourceUtils
							.getColorFromName(getBaseActivity()
									.getContextCIT(), getSectionalHeadTextColor()));
				}
				convertView.setTag(holder);
			} else {
				holder = (DefaultSectonHeader) convertView.getTag();
			}
			// With no data the header keeps its old text and no hook fires.
			if (getListViewData() != null && getListViewData().size() > 0) {
				this.setHeaderData((LinkedHashMap<String, Object>) getListViewData()
						.get(position));

				if (!TextUtils.isEmpty(getSectionKey())) {
					if (!isHbSectionHeadSingle()) {
						holder.text1.setText(String.valueOf(String
								.valueOf(getHeaderData().get(getSectionKey()))));
					} else {
						String strTmp1 = String
								.valueOf(getHeaderData().get(getSectionKey()));
						holder.text1.setText(String.valueOf(strTmp1
								.toUpperCase(Locale.US).charAt(0)));
					}
				}
				/****** Pass Header name to the global header event ******/
				LinkedHashMap<String, Object> mapHeaderData = getHeaderData();
				if (mapHeaderData == null) {
					mapHeaderData = new LinkedHashMap<String, Object>();
				}
				// The index in sectionList is looked up by the text now shown, so in single mode
				// only a one-letter section name matches.
				mapHeaderData.put("cit_header_position",
						String.valueOf(getHeaderPosition(String
								.valueOf(holder.text1.getText()))));
				clsCITControl.setMapRowData(getMapRowDataDisplay());
				ArrayList<Object> listDataIncounter = new ArrayList<Object>();
				listDataIncounter.add(getMapRowDataDisplay());
				if (GeneratorHelper.isCustomCodeEnable())
					citCoreFragment.initTableCellControl(clsCITControl,
							listDataIncounter);

			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
		return convertView;
	}

	/**
	 * Computes the section name for the row at position: the full value under getSectionKey, or
	 * its upper-cased first letter in single mode. The name is written into the control when its
	 * type id is 100, 104 or 129, cast to button, text view and edit text; other types only get
	 * the name returned. In single mode an empty value throws on charAt(0), the exception is
	 * logged and an empty name is returned.
	 */
	public String setHeaderData(CITControl control, int position) {
		String headerName = "";
		try {
			if (getListViewData() != null && getListViewData().size() > 0) {
				// get map object data from arraylist for specific index in
				// listview
				this.setHeaderData((LinkedHashMap<String, Object>) getListViewData()
						.get(position));
				if (!isHbSectionHeadSingle())
					headerName = String
							.valueOf(getHeaderData().get(getSectionKey()));
				else {
					String strTmp1 = String.valueOf(getHeaderData().get(
							getSectionKey()));
					headerName = String.valueOf(strTmp1.toUpperCase(Locale.US)
							.charAt(0));
				}
				switch (control.getIntControlTypeId()) {
				case 100: {
					HBButton hbButton = (HBButton) control.getControlAsObject();
					hbButton.setText(String.valueOf(headerName));
				}
					break;
				case 104: {
					HBTextView hbTextView = (HBTextView) control
							.getControlAsObject();
					hbTextView.setText(String.valueOf(headerName));
				}
					break;
				case 129: {
					HBEditText hbEditText = (HBEditText) control
							.getControlAsObject();
					hbEditText.setText(String.valueOf(headerName));
				}
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
		return headerName;
	}

	/**
	 * Returns the hash code of the row's section value, or of its upper-cased first letter in
	 * single mode, so all rows in one section share an id. Example: in single mode both Apple and
	 * apricot give A, whose hash code is 65. No data, a null row map or an exception gives 0.
	 */
	public long getHeaderId(int position) {
		long headerId = 0L;
		try {
			if (getListViewData() != null && getListViewData().size() > 0) {
				// get map object data from arraylist for specific index in
				// listview
				this.setHeaderdataId((LinkedHashMap<String, Object>) getListViewData()
						.get(position));
				if (getHeaderdataId() != null) {
					if (!isHbSectionHeadSingle()) {
						String strTmp1 = String.valueOf(getHeaderdataId().get(
								getSectionKey()));
						headerId = Long
								.parseLong(String.valueOf(strTmp1.hashCode()));
					} else {
						String strTmp1 = String.valueOf(getHeaderdataId().get(
								getSectionKey()));
						String strSingleSection = String.valueOf(strTmp1
								.toUpperCase(Locale.US).charAt(0));
						headerId = Long.parseLong(String.valueOf(strSingleSection
								.hashCode()));
					}
				}
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
		return headerId;
	}

	public String getRowLayoutName() {
		return strRowLayoutName;
	}

	public void setRowLayoutName(String strRowLayoutName) {
		this.strRowLayoutName = strRowLayoutName;
	}

	public String getHolderClassName() {
		return strHolderClassName;
	}

	public void setHolderClassName(String strHolderClassName) {
		this.strHolderClassName = strHolderClassName;
	}

	public int getRowLayoutId() {
		return intRowLayoutId;
	}

	public void setRowLayoutId(int intRowLayoutId) {
		this.intRowLayoutId = intRowLayoutId;
	}

	public LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	public void setLayoutInflater(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
	}

	public ArrayList<Object> getListViewData() {
		return listViewData;
	}

	/**
	 * Stores the result of DeepCopy.copy instead of the passed list. Null keeps the old list but
	 * sets the count to 0. Either way both swipe positions reset to -1, so no row stays open over
	 * new data.
	 */
	public void setListViewData(ArrayList<Object> listData) {
		if (listData != null) {
			this.listViewData = (ArrayList<Object>) DeepCopy.copy(listData);
			intDataSize = listViewData.size();
		} else {
			intDataSize = 0;
		}
		leftSwipePosition = -1;
		rightSwipePosition = -1;
	}

	public LinkedHashMap<String, Object> getMapRowDataDisplay() {
		return mapRowDataDisplay;
	}

	public void setMapRowDataDisplay(
			LinkedHashMap<String, Object> mapRowDataDisplay) {
		this.mapRowDataDisplay = mapRowDataDisplay;
	}

	public int getDataSize() {
		return intDataSize;
	}

	public ArrayList<CITControl> getListRowControlsDetails() {
		return listRowControlsDetails;
	}

	public void setListRowControlsDetails(
			ArrayList<CITControl> listRowControlsDetails) {
		this.listRowControlsDetails = listRowControlsDetails;
	}

	public EventHandler getEventHandler() {
		return clsEventHandler;
	}

	public UiControlRetrival getClsControlRetrival() {
		return clsControlRetrival;
	}

	public void setClsControlRetrival(UiControlRetrival clsControlRetrival) {
		this.clsControlRetrival = clsControlRetrival;
	}

	/**
	 * Read through the fragment on each call, so header binding needs a fragment.
	 */
	public ControlDataHandler getControlDataHandler() {
		return citCoreFragment.getControlDataHandler();
	}

	public ControlDetails getClsControlDetails() {
		return clsControlDetails;
	}

	public void setClsControlDetails(ControlDetails clsControlDetails) {
		this.clsControlDetails = clsControlDetails;
	}

	public ConfigurationUtils getClsConfigurationUtils() {
		return clsConfigurationUtils;
	}

	public void setClsConfigurationUtils(
			ConfigurationUtils clsConfigurationUtils) {
		this.clsConfigurationUtils = clsConfigurationUtils;
	}

	public String getHeaderHolder() {
		return strHeaderHolder;
	}

	public void setHeaderHolder(String strHeaderHolder) {
		this.strHeaderHolder = strHeaderHolder;
	}

	public boolean isHbSectionHeadSingle() {
		return hbSectionHeadSingle;
	}

	public void setHbSectionHeadSingle(boolean hbSectionHeadSingle) {
		this.hbSectionHeadSingle = hbSectionHeadSingle;
	}

	public String getSectionHeaderColor() {
		return sectionHeaderColor;
	}

	/**
	 * Adds the leading hash that Color.parseColor needs when it is missing; a null or empty value
	 * keeps the current color. Example: BDB7B7 becomes #BDB7B7.
	 */
	public void setSectionHeaderColor(String sectionHeaderColor) {
		if (!TextUtils.isEmpty(sectionHeaderColor)) {
			if (!sectionHeaderColor.trim().startsWith("#")) {
				this.sectionHeaderColor = "#" + sectionHeaderColor;
			} else {
				this.sectionHeaderColor = sectionHeaderColor;
			}
		}
	}

	public String getSectionKey() {
		return strSectionKey;
	}

	public void setSectionKey(String sectionKey) {
		this.strSectionKey = sectionKey;
	}

	public String getSectionalHeadTextColor() {
		return sectionalHeadTextColor;
	}

	public void setSectionalHeadTextColor(String sectionalHeadTextColor) {
		this.sectionalHeadTextColor = sectionalHeadTextColor;
	}

	public int getSectionHeaderImage() {
		return sectionHeaderImage;
	}

	public void setSectionHeaderImage(int sectionHeaderImage) {
		this.sectionHeaderImage = sectionHeaderImage;
	}

	public Typeface getSectionHeaderFont() {
		return sectionHeaderFont;
	}

	public void setSectionHeaderFont(Typeface sectionHeaderFont) {
		this.sectionHeaderFont = sectionHeaderFont;
	}

	public int getHeaderLayout() {
		return intHeaderLayout;
	}

	public void setHeaderLayout(int intHeaderLayout) {
		this.intHeaderLayout = intHeaderLayout;
	}

	public LinkedHashMap<String, Object> getHeaderData() {
		return headerData;
	}

	public void setHeaderData(LinkedHashMap<String, Object> headerData) {
		this.headerData = headerData;
	}

	public LinkedHashMap<String, Object> getHeaderdataId() {
		return headerdataId;
	}

	public void setHeaderdataId(LinkedHashMap<String, Object> headerdataId) {
		this.headerdataId = headerdataId;
	}

	public Class<?> getClsHolderClassHeader() {
		return clsHolderClassHeader;
	}

	public void setClsHolderClassHeader(Class<?> clsHolderClassHeader) {
		this.clsHolderClassHeader = clsHolderClassHeader;
	}

	public ArrayList<CITControl> getListHeaderControlsDetails() {
		return listHeaderControlsDetails;
	}

	public void setListHeaderControlsDetails(
			ArrayList<CITControl> listHeaderControlsDetails) {
		this.listHeaderControlsDetails = listHeaderControlsDetails;
	}

	public CITControl getClsCITControl() {
		return clsCITControl;
	}

	public void setClsCITControl(CITControl clsCITControl) {
		this.clsCITControl = clsCITControl;
	}

	protected boolean isRecreateRequired() {
		return recreateRequired;
	}

	protected void setRecreateRequired(boolean recreateRequired) {
		this.recreateRequired = recreateRequired;
	}

	public int getRecreateUpto() {
		return recreateUpto;
	}

	public void setRecreateUpto(int recreateUpto) {
		this.recreateUpto = recreateUpto;
	}

	protected void animation(boolean isAnimationEnable) {
		this.isAnimationEnable = isAnimationEnable;
	}

	private boolean showRequiredCharIndexOnly = false;

	public boolean isShowRequiredCharIndexOnly() {
		return showRequiredCharIndexOnly;
	}

	public void setShowRequiredCharIndexOnly(boolean showRequiredCharIndexOnly) {
		this.showRequiredCharIndexOnly = showRequiredCharIndexOnly;
	}

	public LinkedHashMap<String, Object> getMapHeaderDataDisplay() {
		return mapHeaderDataDisplay;
	}

	public void setMapHeaderDataDisplay(
			LinkedHashMap<String, Object> mapHeaderDataDisplay) {
		this.mapHeaderDataDisplay = mapHeaderDataDisplay;
	}

	public int getHbCaptionViewResourceId() {
		return hbCaptionViewResourceId;
	}

	/**
	 * Rebuilds the row control list from a sample gallery view with the caption overlay included,
	 * so the binding loop in getView also covers the caption's controls. It checks isGallery, so
	 * setGallery(true) must come first, and it replaces clsControlRetrival.
	 */
	public void setHbCaptionViewResourceId(int hbCaptionViewResourceId) {
		this.hbCaptionViewResourceId = hbCaptionViewResourceId;
		if (isGallery && hbCaptionViewResourceId != 0) {
			clsControlRetrival = new UiControlRetrival(getBaseActivity(),
					citCoreFragment);
			String layoutName = getBaseActivity().getResourcesCIT()
					.getResourceEntryName(intRowLayoutId);
			clsControlRetrival.setListCollectionIdName(clsCITControl
					.getStrIdText());
			ControlDetails clsRowControlDetails = clsControlRetrival
					.getControlDetails(getGalleryView(intRowLayoutId),
							layoutName);
			this.setListRowControlsDetails(clsRowControlDetails
					.getListCITControls());
			citCoreFragment.addControlWidget(clsRowControlDetails
					.getMapControl());
		}
	}

	/**
	 * Binds the row controls to the children of the given view, sets their position and updates
	 * the fragment, like the first loop of getView but without swipe, data or load handling.
	 */
	public void findAndAddControls(View view, int position) {
		int intControlCount = getListRowControlsDetails().size();
		for (int controlIndex = 0; controlIndex < intControlCount; controlIndex++) {
			CITControl clsTempControl = getListRowControlsDetails().get(
					controlIndex);
			if (clsTempControl != null) {
				clsTempControl.setControlAsObject(ViewHolder.get(view,
						clsTempControl.getIntId()));
				clsTempControl.setControlListrowPosition(position);
				this.getListRowControlsDetails().set(controlIndex,
						clsTempControl);
				citCoreFragment.updateControlWidget(
						clsTempControl.getStrIdText(), clsTempControl);
			}
		}
	}

	/**
	 * Tag object for default header views. It holds the text1 view so that view is looked up only
	 * once, at creation.
	 */
	protected class DefaultSectonHeader {
		public TextView text1;
	}

	/**
	 * Caches child views per row in a SparseArray stored as the row's tag and keyed by view id.
	 * Example: the first get for an id runs findViewById and stores the result, and later gets on
	 * the same row read the cache. A lookup that found nothing stores null, so the search runs
	 * again next time.
	 */
	public static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}

	/**
	 * The same tag cache as ViewHolder, used for header views.
	 */
	public static class ViewHolderHeader {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}

}
