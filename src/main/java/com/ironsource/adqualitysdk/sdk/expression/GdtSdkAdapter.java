/*
 * Exposes the GDT ad SDK to a name-driven lookup layer built on AdUnit2. findClassByName turns a
 * string into one of the SDK's classes, and buildHandlers returns a map from names to Invoker
 * objects; each Invoker calls a static accessor here, passing the first list element cast to the
 * SDK type it expects. Each accessor is a public wrapper over a private reader and returns one SDK
 * value: the ad manager, an app ID, an extras map or a reward type. The name strings are rebuilt
 * at runtime by decodeString and decryptText from static tables, each holding a lock owned by a
 * helper class whose static fields act as its loop cursor. The accessors, buildHandlers and
 * getVersion all advance the shared static counters lastIndex and nextIndex.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep no state of their own beyond what AdUnit2 holds; every field below is static, so
 * all instances share the tables and counters.
 */
public final class GdtSdkAdapter
  extends AdUnit2
{
  /**
   * Added to the length that callers pass to decodeString; a sum of exactly -1 tells decodeString
   * to read the real length from the table.
   */
  private static int decodeOffset = 67;
  /**
   * Source characters for decryptText, which copies the slice given by params[0] (start) and
   * params[1] (length).
   */
  private static char[] charTable = new char[0];
  /**
   * Added to every table index in decodeString, both for the stored length and for the character
   * entries.
   */
  private static int seedA = 815658242;
  /**
   * Added to the base argument to form the first character of each decodeString result, which is
   * not read from any table.
   */
  private static int seedB = 662090958;
  /**
   * decodeString reads this table whenever it is non-null, and falls back to shortTable only when
   * it is null.
   */
  private static byte[] byteTable = new byte[0];
  private static short[] shortTable = null;
  /**
   * lastIndex and nextIndex are counters that each method bumps by a constant modulo 128; the
   * parity of the new value picks which branch a method takes.
   */
  private static int lastIndex = 1;
  private static int nextIndex = 0;
  
  /**
   * The name is only forwarded to AdUnit2.
   */
  public GdtSdkAdapter(String name)
  {
    super(name);
  }
  
  // Rebuilds an obfuscated string from the byte or short table.
  private static String decodeString(int length, short shift, int offset, byte key, int base)
  {
    String result;
    // The cursor (position, key, current, previous, index) lives in static fields of
    // StringDecoderC, so the whole build runs under its lock; without it, two threads would move
    // the same cursor.
    synchronized (StringDecoderC.lock)
    {
      StringBuilder builder = new StringBuilder();
      int baseOffset = GdtSdkAdapter.decodeOffset;
      // Callers pass a length that sums with decodeOffset to -1; for example -68 + 67 = -1 sets
      // fromTable, so the length comes from the table entry at seedA + offset.
      int count = length + baseOffset;
      int zero = 0;
      int fromTable;
      if (count == -1) {
        fromTable = 1;
      } else {
        fromTable = 0;
      }
      if (fromTable != 0)
      {
        byte[] bytes = byteTable;
        if (bytes != null) {
          // The stored entry plus decodeOffset, narrowed to byte or short, becomes the character
          // count.
          count = (byte)(bytes[seedA + offset] + baseOffset);
        } else {
          count = (short)(shortTable[seedA + offset] + baseOffset);
        }
      }
      // A count of zero or less produces an empty string.
      if (count > 0)
      {
        // Starts at the highest entry and walks down; when the length came from the table, the +1
        // keeps the walk above the length entry. Example: count 3 with fromTable reads
        // seedA+offset+2 and then +1, never the length entry at +0.
        StringDecoderC.position = offset + count - 2 + seedA + (fromTable != 0 ? 1 : zero);
        StringDecoderC.key = key;
        // The first character is base + seedB, so only count - 1 characters are read from the
        // table.
        builder.append(StringDecoderC.current = (char)(base + seedB));
        StringDecoderC.previous = StringDecoderC.current;
        StringDecoderC.index = 1;
        while (StringDecoderC.index < count)
        {
          byte[] bytes = byteTable;
          if (bytes != null)
          {
            byte value = bytes[StringDecoderC.position--];
            // Each character is the previous one plus (entry + shift) XOR key, so entries hold
            // deltas; the char cast wraps the sum to 16 bits.
            StringDecoderC.current = (char)(StringDecoderC.previous + ((byte)(value + shift) ^ StringDecoderC.key));
          }
          else
          {
            short value = shortTable[StringDecoderC.position--];
            StringDecoderC.current = (char)(StringDecoderC.previous + ((short)(value + shift) ^ StringDecoderC.key));
          }
          builder.append(StringDecoderC.current);
          StringDecoderC.previous = StringDecoderC.current;
          StringDecoderC.index++;
        }
      }
      result = builder.toString();
    }
    return result;
  }
  
  // Rebuilds an obfuscated string from the char table using the given start, length, shift and rotation.
  private static String decryptText(String text, boolean reverse, int[] params)
  {
    try
    {
      // bytes is non-null only when text is non-null, and a null text skips the bit-merging step
      // below; any exception, checked ones included, reaches the catch and is rethrown through
      // rethrowUnchecked.
      byte[] bytes = (byte[])(text != null ? text.getBytes("") : text);
      String result;
      // SelectableControl.index is the loop cursor for every pass below, so all of them run under
      // that class's lock.
      synchronized (SelectableControl.lock)
      {
        // params must hold at least four entries: start, length, shift and rotation, in that
        // order.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] table = charTable;
        char[] chars = new char[length];
        // start + length must lie within charTable, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(table, start, chars, 0, length);
        if (bytes != null)
        {
          char[] buffer = new char[length];
          SelectableControl.index = 0;
          char previous = '\0';
          while (true)
          {
            int index = SelectableControl.index;
            if (index >= length) {
              break;
            }
            // A 1 byte supplies the low bit, and the previous output is subtracted. Example:
            // chars[i] = 50, bit 1, previous 20 gives 100 + 1 - 20 = 81.
            if (bytes[index] == 1) {
              buffer[index] = (char)((chars[index] << 1) + 1 - previous);
            } else {
              buffer[index] = (char)((chars[index] << 1) - previous);
            }
            // Each output feeds the next one, so the characters must be decoded in order from
            // index 0.
            previous = buffer[index];
            index++;
            SelectableControl.index = index;
          }
          chars = buffer;
        }
        // Rotates left by rotation, and rotation must not exceed length. Example: length 5,
        // rotation 2 turns "abcde" into "cdeab".
        if (rotation > 0)
        {
          char[] buffer = new char[length];
          System.arraycopy(chars, 0, buffer, 0, length);
          int rest = length - rotation;
          System.arraycopy(buffer, 0, chars, rest, rotation);
          System.arraycopy(buffer, rotation, chars, 0, rest);
        }
        // Reversal comes after rotation, so swapping these two blocks would change the result
        // whenever both apply.
        if (reverse)
        {
          char[] buffer = new char[length];
          SelectableControl.index = 0;
          while (true)
          {
            int index = SelectableControl.index;
            if (index >= length) {
              break;
            }
            buffer[index] = chars[length - index - 1];
            index++;
            SelectableControl.index = index;
          }
          chars = buffer;
        }
        // Subtracts params[2], which is the same value as shift, from every character.
        if (shift > 0)
        {
          SelectableControl.index = 0;
          while (true)
          {
            int index = SelectableControl.index;
            if (index >= length) {
              break;
            }
            chars[index] -= params[2];
            index++;
            SelectableControl.index = index;
          }
        }
        result = new String(chars);
      }
      return result;
    }
    catch (Throwable thrown)
    {
      // rethrowUnchecked only exists to satisfy the compiler's throw; it rethrows the original
      // throwable itself.
      throw rethrowUnchecked(thrown);
    }
  }
  
  /**
   * Returns the library's manager from GDTAdSdk.getGDTAdManger(); getGdtManager is the only caller
   * shown.
   */
  private static IGDTAdManager getAdManager()
  {
    int i = lastIndex + 65;
    nextIndex = i % 128;
    if ((i % 2 != 0 ? 93 : 39) != 93) {
      return GDTAdSdk.getGDTAdManger();
    }
    GDTAdSdk.getGDTAdManger();
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Public entry used by one handler in buildHandlers; it reads the ad's ext map through
   * readInterstitialExt.
   */
  public static Map getInterstitialExtras(UnifiedInterstitialAD ad)
  {
    int i = nextIndex + 43;
    lastIndex = i % 128;
    int parity = i % 2;
    Map extras = readInterstitialExt(ad);
    int j = lastIndex + 31;
    nextIndex = j % 128;
    if ((j % 2 != 0 ? 87 : 36) == 36) {
      return extras;
    }
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Both branches get the manager from getAdManager, which is where the value comes from.
   */
  public static IGDTAdManager getGdtManager()
  {
    int i = nextIndex + 63;
    lastIndex = i % 128;
    IGDTAdManager manager;
    if ((i % 2 == 0 ? 90 : 91) != 91)
    {
      manager = getAdManager();
      try
      {
        int unused = 77 / 0;
      }
      catch (Throwable e)
      {
        throw e;
      }
    }
    else
    {
      manager = getAdManager();
    }
    return manager;
  }
  
  /**
   * Returns getLiteExtraInfo's map unchanged; neither this method nor its reader branches, so the
   * counter updates never affect the result.
   */
  public static Map getLiteExtras(LiteAbstractAD ad)
  {
    int i = nextIndex + 95;
    lastIndex = i % 128;
    int parity = i % 2;
    Map<String, Object> extras = getLiteExtraInfo(ad);
    int j = nextIndex + 59;
    lastIndex = j % 128;
    int parityAgain = j % 2;
    return extras;
  }
  
  /**
   * Reads the map from LiteAbstractAD.getExtraInfo().
   */
  private static Map<String, Object> getLiteExtraInfo(LiteAbstractAD ad)
  {
    int i = nextIndex + 1;
    lastIndex = i % 128;
    int parity = i % 2;
    Map extraInfo = ad.getExtraInfo();
    int j = nextIndex + 93;
    lastIndex = j % 128;
    int parityAgain = j % 2;
    return extraInfo;
  }
  
  /**
   * Returns getRewardExts' map unchanged, with no branch in this method.
   */
  public static Map getRewardExtras(RewardVideoAD ad)
  {
    int i = lastIndex + 111;
    nextIndex = i % 128;
    int parity = i % 2;
    Map<String, String> extras = getRewardExts(ad);
    int j = lastIndex + 109;
    nextIndex = j % 128;
    int parityAgain = j % 2;
    return extras;
  }
  
  /**
   * Reads the string-to-string map from RewardVideoAD.getExts().
   */
  private static Map<String, String> getRewardExts(RewardVideoAD ad)
  {
    int i = nextIndex + 33;
    lastIndex = i % 128;
    if ((i % 2 == 0 ? 11 : 55) != 11) {
      return ad.getExts();
    }
    ad.getExts();
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Public entry for the reward type; the int comes from getRewardAdType and is boxed when an
   * Invoker returns it.
   */
  public static int getRewardType(RewardVideoAD ad)
  {
    int i = nextIndex + 107;
    lastIndex = i % 128;
    if ((i % 2 == 0 ? 80 : 44) != 80) {
      return getRewardAdType(ad);
    }
    getRewardAdType(ad);
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Reads the value from RewardVideoAD.getRewardAdType().
   */
  private static int getRewardAdType(RewardVideoAD ad)
  {
    int i = lastIndex + 5;
    nextIndex = i % 128;
    int parity = i % 2;
    int rewardAdType = ad.getRewardAdType();
    int j = lastIndex + 47;
    nextIndex = j % 128;
    if ((j % 2 != 0 ? 88 : 56) == 56) {
      return rewardAdType;
    }
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  @Override
  public final Map<String, AdUnit2.Invoker> buildHandlers()
  {
    // Registers six handlers; a later put with an equal key replaces the earlier Invoker, so the
    // six names must differ for all of them to stay in the map.
    HashMap<String, AdUnit2.Invoker> handlers = new HashMap<>();
    // This handler ignores both its list and context; the other five cast list.get(0) and throw
    // ClassCastException on the wrong type and IndexOutOfBoundsException on an empty list.
    handlers.put(decryptText("", false, new int[0]).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getGdtManager();
      }
    });
    handlers.put(decryptText("", true, new int[0]).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getAppId((APPStatus)list.get(0));
      }
    });
    handlers.put(decryptText(null, true, new int[0]).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getLiteExtras((LiteAbstractAD)list.get(0));
      }
    });
    // The decodeString arguments come from platform calls with fixed inputs; for example
    // Color.alpha(0) is 0, so length is -68, the value that makes decodeString read the length
    // from the table.
    int length = Color.alpha(0) - 68;
    short shift = (short)((ViewConfiguration.getDoubleTapTimeout() >> 16) - 87);
    int offset = -815658063 - KeyEvent.keyCodeFromString("");
    byte key = (byte)((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 55);
    // The nested conditional turns the thread time into its sign, -1, 0 or 1, before subtracting
    // it from the base.
    long threadTime = SystemClock.currentThreadTimeMillis();
    handlers.put(decodeString(length, shift, offset, key,
        -662090854 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getRewardType((RewardVideoAD)list.get(0));
      }
    });
    handlers.put(decryptText("", true, new int[0]).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getRewardExtras((RewardVideoAD)list.get(0));
      }
    });
    handlers.put(decryptText("", true, new int[0]).intern(), new AdUnit2.Invoker()
    {
      @Override
      public final Object invoke(List<Object> list, InvocationContext context)
      {
        return GdtSdkAdapter.getInterstitialExtras((UnifiedInterstitialAD)list.get(0));
      }
    });
    // The counters are advanced once more after all six handlers are in the map.
    int i = lastIndex + 63;
    nextIndex = i % 128;
    if ((i % 2 != 0 ? 7 : 44) == 44) {
      return handlers;
    }
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  @Override
  public final Class findClassByName(String name)
  {
    // Works in two stages: the hash code narrows the name to one candidate, and equals against the
    // rebuilt string confirms it despite hash collisions. A name must be non-null, since hashCode
    // is called on it directly.
    int hashCode = name.hashCode();
    int one = 1;
    int zero = 0;
    int index;
    switch (hashCode)
    {
    case -1950656211: 
      if (name.equals(decodeString(-16777284 - Color.rgb(0, 0, 0), (short)(View.MeasureSpec.getSize(0) - 50),
          (ViewConfiguration.getTapTimeout() >> 16) - 815658197,
          (byte)(55 - TextUtils.lastIndexOf("", '0', 0, 0)), -662090882 - Color.green(0)).intern()))
      {
        index = 5;
        break;
      }
      index = -1;
      break;
    case -1537668511: 
      if (name.equals(decryptText("", false, new int[0]).intern()))
      {
        index = 13;
        break;
      }
      index = -1;
      break;
    case -1192770783: 
      if (name.equals(decryptText("", false, new int[0]).intern()))
      {
        index = 9;
        break;
      }
      index = -1;
      break;
    case -1125491209: 
      if (name.equals(decodeString(Color.argb(0, 0, 0, 0) - 68,
          (short)(-45 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
          -815658073 - KeyEvent.getDeadChar(0, 0),
          (byte)((ViewConfiguration.getScrollBarSize() >> 8) + 3), -662090893 - Color.alpha(0)).intern()))
      {
        index = 25;
        break;
      }
      index = -1;
      break;
    case -1040623465: 
      {
        int length = -68 - View.combineMeasuredStates(0, 0);
        short shift = (short)(-86 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int offset = KeyEvent.getDeadChar(0, 0) - 815658211;
        byte key = (byte)(35 - (ViewConfiguration.getPressedStateDuration() >> 16));
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        if (name.equals(decodeString(length, shift, offset, key,
            (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 662090891).intern()))
        {
          index = 3;
          break;
        }
        index = -1;
        break;
      }
    case -839956733: 
      if (name.equals(decodeString(TextUtils.getTrimmedLength("") - 68, (short)(TextUtils.indexOf("", '0') - 113),
          -815658125 - ExpandableListView.getPackedPositionChild(0L),
          (byte)(View.getDefaultSize(0, 0) - 62), -662090874 - TextUtils.lastIndexOf("", '0')).intern()))
      {
        index = 18;
        break;
      }
      index = -1;
      break;
    case -570955421: 
      // The ternary-and-compare only recasts equals; the branch runs exactly when name matches.
      if ((!name.equals(decryptText("", true, new int[0]).intern()) ? 0 : one) != 0)
      {
        index = 16;
        break;
      }
      index = -1;
      break;
    case -427681737: 
      if (name.equals(decodeString(View.combineMeasuredStates(0, 0) - 68, (short)(54 - AndroidCharacter.getMirror('0')),
          Color.green(0) - 815658107, (byte)((ViewConfiguration.getKeyRepeatDelay() >> 16) - 45),
          -662090893 - (ViewConfiguration.getTapTimeout() >> 16)).intern()))
      {
        index = 20;
        break;
      }
      index = -1;
      break;
    case -358530385: 
      {
        int length = Color.green(0) - 68;
        float minVolume = AudioTrack.getMinVolume();
        if (name.equals(decodeString(length, (short)((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 121),
            (ViewConfiguration.getKeyRepeatDelay() >> 16) - 815658136,
            (byte)(127 - (ViewConfiguration.getLongPressTimeout() >> 16)),
            -662090882 - ExpandableListView.getPackedPositionGroup(0L)).intern()))
        {
          index = 17;
          break;
        }
        index = -1;
        break;
      }
    case -311779863: 
      {
        // A result other than 1 means no match, so index becomes -1.
        if ((name.equals(decryptText("", false, new int[0]).intern()) ? 1 : zero) != 1)
        {
          index = -1;
          break;
        }
        int step = lastIndex + 61;
        nextIndex = step % 128;
        int parity = step % 2;
        index = 10;
        break;
      }
    case -301299368: 
      {
        if (name.equals(decryptText(null, true, new int[0]).intern()))
        {
          int step = nextIndex + 77;
          lastIndex = step % 128;
          int parity = step % 2;
          index = 22;
          break;
        }
        index = -1;
        break;
      }
    case -287046183: 
      {
        if (name.equals(decodeString(TextUtils.lastIndexOf("", '0') - 67, (short)(111 - TextUtils.indexOf("", '0', 0)),
            -815658178 - Gravity.getAbsoluteGravity(0, 0), (byte)(Color.green(0) - 122),
            -662090876 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()))
        {
          int step = nextIndex + 125;
          lastIndex = step % 128;
          index = (step % 2 == 0 ? 81 : 26) != 81 ? 11 : 45;
          break;
        }
        index = -1;
        break;
      }
    case -207731435: 
      if ((name.equals(decryptText("", false, new int[0]).intern()) ? 32 : 39) != 39)
      {
        index = 8;
        break;
      }
      index = -1;
      break;
    case 2003474: 
      {
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int length = (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 69;
        short shift = (short)((KeyEvent.getMaxKeyCode() >> 16) + 78);
        float pointLength = PointF.length(0.0F, 0.0F);
        int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 815658091;
        byte key = (byte)(-125 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
        if (name.equals(decodeString(length, shift, offset, key,
            -662090892 - (zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1)).intern()))
        {
          index = 23;
          break;
        }
        index = -1;
        break;
      }
    case 167349330: 
      if ((name.equals(decryptText("", true, new int[0]).intern()) ? 4 : 62) != 4)
      {
        index = -1;
        break;
      }
      index = 1;
      break;
    case 555831221: 
      if (name.equals(decryptText(null, true, new int[0]).intern()))
      {
        index = 19;
        break;
      }
      index = -1;
      break;
    case 796884557: 
      if ((name.equals(decryptText("", true, new int[0]).intern()) ? 91 : 89) != 89)
      {
        index = 7;
        break;
      }
      index = -1;
      break;
    case 814717722: 
      if (name.equals(decodeString(TextUtils.getOffsetAfter("", 0) - 68, (short)(TextUtils.getOffsetBefore("", 0) - 98),
          -815658234 - ExpandableListView.getPackedPositionType(0L),
          (byte)(KeyEvent.keyCodeFromString("") + 86),
          -662090859 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()))
      {
        index = 2;
        break;
      }
      index = -1;
      break;
    case 937653587: 
      if (name.equals(decodeString(ImageFormat.getBitsPerPixel(0) - 67,
          (short)((ViewConfiguration.getDoubleTapTimeout() >> 16) + 29),
          View.MeasureSpec.getMode(0) - 815658100, (byte)(View.combineMeasuredStates(0, 0) + 103),
          android.os.Process.getGidForName("") - 662090892).intern()))
      {
        index = 21;
        break;
      }
      index = -1;
      break;
    case 1265986405: 
      if ((name.equals(decryptText("", true, new int[0]).intern()) ? 68 : 37) != 68)
      {
        index = -1;
        break;
      }
      index = 6;
      break;
    case 1305853839: 
      {
        long uptime = SystemClock.uptimeMillis();
        if ((!name.equals(decodeString(-67 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
            (short)(30 - (ViewConfiguration.getTapTimeout() >> 16)),
            View.MeasureSpec.getSize(0) - 815658149,
            (byte)((ViewConfiguration.getLongPressTimeout() >> 16) - 93),
            MotionEvent.axisFromString("") - 662090875).intern()) ? 0 : one) != 0)
        {
          int step = lastIndex + 123;
          nextIndex = step % 128;
          int parity = step % 2;
          index = 15;
          break;
        }
        index = -1;
        break;
      }
    case 1336889139: 
      {
        int length = -68 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        short shift = (short)((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 105);
        int offset = (ViewConfiguration.getWindowTouchSlop() >> 8) - 815658087;
        byte key = (byte)(TextUtils.indexOf("", '0', 0, 0) - 14);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        if (name.equals(decodeString(length, shift, offset, key,
            -662090881 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)).intern()))
        {
          int step = lastIndex + 101;
          nextIndex = step % 128;
          index = step % 2 != 0 ? 81 : 24;
          break;
        }
        index = -1;
        break;
      }
    case 1773421109: 
      if (name.equals(decryptText("", false, new int[0]).intern()))
      {
        index = 14;
        break;
      }
      index = -1;
      break;
    case 1874129984: 
      if ((name.equals(decodeString((ViewConfiguration.getLongPressTimeout() >> 16) - 68,
          (short)(TextUtils.indexOf("", '0', 0) - 23), Gravity.getAbsoluteGravity(0, 0) - 815658242,
          (byte)(TextUtils.indexOf("", "") + 119), -662090888 - TextUtils.indexOf("", '0', 0, 0)).intern()) ? 1 : 0) != 1)
      {
        index = -1;
        break;
      }
      index = 0;
      break;
    case 1958130193: 
      {
        if (name.equals(decryptText("", true, new int[0]).intern()))
        {
          int step = lastIndex + 19;
          nextIndex = step % 128;
          int parity = step % 2;
          index = 12;
          break;
        }
        index = -1;
        break;
      }
    case 2111488863: 
      if ((name.equals(decryptText("", true, new int[0]).intern()) ? 44 : 25) != 44)
      {
        index = -1;
        break;
      }
      index = 4;
      break;
    default: 
      index = -1;
      break;
    }
    // Second stage: maps the index to a class; several pairs such as 1 and 2 resolve to the same
    // class, so two different names can return one class.
    switch (index)
    {
    case 0: 
      return GDTAdSdk.class;
    case 1: 
    case 2: 
      return ADActivity.class;
    case 3: 
    case 4: 
      return DialogActivity.class;
    case 5: 
    case 6: 
      return LandscapeADActivity.class;
    case 7: 
    case 8: 
      return PortraitADActivity.class;
    case 9: 
    case 10: 
      return RewardvideoLandscapeADActivity.class;
    case 11: 
    case 12: 
      return RewardvideoPortraitADActivity.class;
    case 13: 
      return UnifiedInterstitialAD.class;
    case 14: 
      return UnifiedInterstitialADListener.class;
    case 15: 
      return RewardVideoAD.class;
    case 16: 
      return RewardVideoADListener.class;
    case 17: 
      return LoadAdParams.class;
    case 18: 
      return UnifiedBannerView.class;
    case 19: 
      return UnifiedBannerADListener.class;
    case 20: 
      return ADEvent.class;
    case 21: 
      return APPStatus.class;
    case 22: 
      return RewardVideoAD.ADListenerAdapter.class;
    case 23: 
      return ACTD.class;
    case 24: 
      return LiteAbstractAD.class;
    case 25: 
      return ADListener.class;
    // Unknown names, hash matches whose text differs, and any index without a case return null
    // rather than throwing.
    default: 
      return null;
    }
  }
  
  /**
   * Public entry used by a handler in buildHandlers; the value comes from readAppId.
   */
  public static String getAppId(APPStatus status)
  {
    int i = nextIndex + 35;
    lastIndex = i % 128;
    int parity = i % 2;
    String appId = readAppId(status);
    int j = nextIndex + 1;
    lastIndex = j % 128;
    if ((j % 2 == 0 ? 0 : 1) != 0) {
      return appId;
    }
    try
    {
      int unused = 26 / 0;
      return appId;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Reads the ID from APPStatus.getAPPID(); the parity of lastIndex + 69 and then nextIndex + 31
   * chooses the path.
   */
  private static String readAppId(APPStatus status)
  {
    int i = nextIndex + 69;
    lastIndex = i % 128;
    if ((i % 2 == 0 ? 27 : 89) == 89)
    {
      String appId = status.getAPPID();
      int j = lastIndex + 31;
      nextIndex = j % 128;
      if ((j % 2 != 0 ? 1 : 0) != 1) {
        return appId;
      }
      try
      {
        throw null;
      }
      catch (Throwable e)
      {
        throw e;
      }
    }
    status.getAPPID();
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Reads the map from UnifiedInterstitialAD.getExt().
   */
  private static Map readInterstitialExt(UnifiedInterstitialAD ad)
  {
    int i = nextIndex + 113;
    lastIndex = i % 128;
    if ((i % 2 == 0 ? 28 : 36) != 28) {
      return ad.getExt();
    }
    ad.getExt();
    try
    {
      throw null;
    }
    catch (Throwable e)
    {
      throw e;
    }
  }
  
  /**
   * Returns SDKStatus.getIntegrationSDKVersion() with no branch, so the counter updates on either
   * side never change the result.
   */
  @Override
  public final String getVersion()
  {
    int i = nextIndex + 77;
    lastIndex = i % 128;
    int parity = i % 2;
    String str = SDKStatus.getIntegrationSDKVersion();
    int j = lastIndex + 99;
    nextIndex = j % 128;
    int parityAgain = j % 2;
    return str;
  }
  
  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    // The cast to T is erased, so nothing is checked at runtime and the original throwable
    // propagates as it is; the declared RuntimeException is never returned.
    throw (T)thrown;
  }
}
