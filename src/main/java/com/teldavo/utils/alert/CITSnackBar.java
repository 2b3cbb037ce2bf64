/*
 * A fluent builder that configures and shows a custom SnackBar at the top or bottom of a root
 * view. Callers get an instance from on(rootView), chain setters for message, colours, action,
 * position, dismissal and listener, then call show(). Colours can be set as hex strings, checked
 * by validateColour, or as colour resource ids, where 0 keeps the current value. The last bar
 * created is held in a static field shared by all builders, so setSingleInstance(true) suppresses
 * a new bar while that one is shown. Action clicks and dismissals go to CITSnackListener together
 * with the requestCode.
 */
package com.teldavo.utils.alert;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.teldavo.utils.alert.topsnackbar.SnackBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class CITSnackBar {
  private Context mContext;
  private View rootView;
  /**
   * By default the bar dismisses itself and several bars may be shown at once.
   */
  private boolean isAutoDismiss=true, singleInstance=false;
  /**
   * displayPosition defaults to 1, the value of SHOW_ON_BOTTOM.
   */
  private int displayPosition = 1, bgColor= Color.parseColor("#515658"),
          actionColor=Color.parseColor("#FFCE46"), messageColour=Color.parseColor("#FFFFFF");
  private String message, actionButton, requestCode;
  private CITSnackListener listner;
  /**
   * Static, so it is shared by every builder and always points at the most recently created bar.
   */
  private static SnackBar snackbar = null;
  public static final int SHOW_ON_TOP=0;
  public static final int SHOW_ON_BOTTOM=1;
  private final String defaultMessage="Alert..!";

  /**
   * Restricts displayAt arguments to the two constants through lint checks only; at run time any
   * int is accepted.
   */
  @IntDef({SHOW_ON_TOP, SHOW_ON_BOTTOM})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Position {

  }

  public static CITSnackBar on(View rootView) {
    return new CITSnackBar(rootView);
  }

  /**
   * mContext starts as the root view's context and is used both for inflation and for colour
   * resource lookups.
   */
  protected  CITSnackBar(View rootView){
    this.mContext = rootView.getContext();
    this.rootView=rootView;
  }


  public CITSnackBar message(String message){
    this.message=message;
    return this;
  }

  /**
   * Call this before any resource-id colour setter, because those setters resolve the colour right
   * away with the current context.
   */
  public CITSnackBar withContext(Context mContext){
    this.mContext=mContext;
    return this;
  }

  public CITSnackBar actionTitle(String actionButton){
    this.actionButton=actionButton;
    return this;
  }

    /**
     * Validate the color string and insert the color value as text color
     * @param hexColor String format color code
     * @return same class object
     */
  public CITSnackBar messageTextColour(@Nullable String hexColor){
      if (TextUtils.isEmpty(hexColor)) return this;
      messageColour = validateColour(hexColor, messageColour);
    return this;
  }

  public CITSnackBar setSingleInstance(boolean singleInstance){
    this.singleInstance=singleInstance;
    return this;
  }

  /**
   * On API 23 and higher the overload with a null theme is used; older versions use the
   * single-argument form.
   */
  public CITSnackBar messageTextColour(@ColorRes int colourStr){
    if(colourStr==0) return this;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      messageColour=mContext.getResources().getColor(colourStr,null);
    }else {
      messageColour=mContext.getResources().getColor(colourStr);
    }
    return this;
  }

    /**
     * Validate the color string and insert the color value as text color.
     * @param hexColor Hex color string format.
     * @return  same class object
     */
  public CITSnackBar actionTitleColor(@Nullable String hexColor){
      if (TextUtils.isEmpty(hexColor)) return this;
      actionColor = validateColour(hexColor, actionColor);
    return this;
  }

  public CITSnackBar actionTitleColor(@ColorRes int colour){
    if(colour==0) return this;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      actionColor=mContext.getResources().getColor(colour,null);
    }else {
      actionColor=mContext.getResources().getColor(colour);
    }
    return this;
  }

    /**
     * Validate the color string and insert the color value as background color.
     * @param hexColor Hex color string format.
     * @return  same class object
     */
  public CITSnackBar backgroundColour(@Nullable String hexColor){
      if (TextUtils.isEmpty(hexColor)) return this;
      bgColor = validateColour(hexColor, bgColor);
    return this;
  }

  public CITSnackBar backgroundColour(@ColorRes int colour){
    if(colour==0) return this;
    // ActivityCompat.getColor chooses the right lookup for the API level itself.
    this.bgColor= ActivityCompat.getColor(mContext, colour);
    return this;
  }

  /**
   * Only SHOW_ON_TOP places the bar at the top; createSnackBar treats every other value as bottom.
   */
  public CITSnackBar displayAt(@Position int position){
    displayPosition=position;
    return this;
  }


  /**
   * The requestCode is passed back to both listener methods so one listener can tell bars apart;
   * without this overload it stays null.
   */
  public CITSnackBar getCallBack(String requestCode, CITSnackListener listner){
    this.requestCode=requestCode;
    this.listner=listner;
    return this;
  }

  public CITSnackBar getCallBack(CITSnackListener listner){
    this.listner=listner;
    return this;
  }


  public CITSnackBar setAutoDismiss(boolean dismiss){
    this.isAutoDismiss=dismiss;
    return this;
  }

  /**
   * Returns null when single-instance mode suppresses the bar.
   */
  public SnackBar show(){
    Objects.requireNonNull(rootView, "Root view should not be null");
    return createSnackBar();
  }

  private SnackBar createSnackBar(){
    // Only a bar that is still shown blocks a new one; once it is dismissed, a new bar is created.
    if(singleInstance && snackbar!=null && snackbar.isShown()) return null;
    String position= displayPosition ==SHOW_ON_TOP?"TOP":"BOTTOM";
    // Auto-dismiss gives LENGTH_SHORT, otherwise LENGTH_INDEFINITE; an action title always forces
    // indefinite, so setAutoDismiss(true) with actionTitle("Retry") stays on screen.
    int duration=isAutoDismiss? BaseTransientBottomBar.LENGTH_SHORT: BaseTransientBottomBar.LENGTH_INDEFINITE;
    if(duration == BaseTransientBottomBar.LENGTH_SHORT && !TextUtils.isEmpty(actionButton)){
      duration=BaseTransientBottomBar.LENGTH_INDEFINITE;
    }
    View customView;
    // The parent supplies layout params while attachToRoot is false; a root that is not a
    // ViewGroup inflates without a parent.
    ViewGroup inflateParent = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    if(position.equalsIgnoreCase("TOP")){
      customView= LayoutInflater.from(mContext).inflate(R.layout.tsnackbar_top_layout,inflateParent,false);
    }else{
      customView= LayoutInflater.from(mContext).inflate(R.layout.tsnackbar_layout,inflateParent,false);
    }

    // A null or empty message is replaced by defaultMessage, and the text colour is applied as a
    // span over the whole text.
    snackbar= SnackBar.make(rootView,customView,
            getSpannableText(TextUtils.isEmpty(message)? defaultMessage: message,messageColour),
            duration,position);
    if(!TextUtils.isEmpty(actionButton)){
      snackbar.setAction(actionButton, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(listner!=null)listner.onPerformClick(requestCode, actionButton);
        }
      });
    }
    snackbar.setActionTextColor(actionColor);
    // Every dismissal, whatever its event type, reaches the listener through snackBarListner.
    snackbar.setCallback(snackBarListner);
    snackbar.getView().setBackgroundColor(bgColor);
    snackbar.show();
    return snackbar;
  }

  private SnackBar.Callback snackBarListner=new SnackBar.Callback(){
    @Override
    public void onShown(SnackBar snackBar) {
      super.onShown(snackBar);
    }

    @Override
    public void onDismissed(SnackBar snackBar, int event) {
      super.onDismissed(snackBar, event);
      if(listner!=null)listner.onDismissSnack(requestCode);
    }
  };

  private static SpannableStringBuilder getSpannableText(String msg, int color) {
    SpannableStringBuilder ssbuilder = new SpannableStringBuilder();
    ssbuilder.append(msg);
    // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps text added later at either end
    // uncoloured.
    ssbuilder.setSpan(new ForegroundColorSpan(color), 0,
            ssbuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return ssbuilder;
  }

    /**
     * Validate the color string and insert the color value as corresponding color type.
     * @param hexColor Hex color string format.
     * @param defaultColour Default type of the background, foreground
     * @return the parsed colour, or the default colour when the string length is not valid
     */
  private int validateColour(String hexColor, int defaultColour){
      // A missing "#" is added, and only 7- or 9-character results are parsed: "FF0000" becomes
      // "#FF0000" and is used, while "#FFF" returns the default. A string of valid length with
      // non-hex characters makes Color.parseColor throw IllegalArgumentException, which is not
      // caught here.
      if(!hexColor.startsWith("#")){
          hexColor="#"+hexColor;
      }
      int length=hexColor.length();
      if(length == 7 || length==9){
          return Color.parseColor(hexColor);
      }else {
          return defaultColour;
      }
  }
}
