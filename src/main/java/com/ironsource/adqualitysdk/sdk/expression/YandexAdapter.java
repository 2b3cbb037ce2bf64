/*
 * Exposes the Yandex Mobile Ads classes and a few of their getters and listener setters to the
 * rest of the SDK by name. findClass maps a requested name to one of the library's classes.
 * getMethodHandlers returns a map from names to invokers; each invoker unpacks a positional
 * argument list and calls a public static wrapper here. Each wrapper calls a private reader or
 * setter that makes a single library call. The names are built at runtime by the two decoders,
 * which each serialize on their own lock, and the wrappers also step the two static counters
 * flowState and flowStep.
 */
package com.ironsource.adqualitysdk.sdk.expression;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies AdUnit2 with a class lookup, a library version and a handler table; it keeps no
 * instance fields, and all working state is static and shared by every instance.
 */
public final class YandexAdapter extends AdUnit2 {
    // Counters driving the opaque branch conditions below.
    private static int flowState;
    /**
     * flowStep starts at 1 and flowState at 0. Each method adds a constant to one counter and
     * stores the sum modulo 128 in the other, so both stay in 0..127. For example, a first call to
     * toAdUnitId computes 1 + 1 = 2 and sets flowState to 2.
     */
    private static int flowStep = 1;
    // Tables and switches used by the string decoders.
    private static int charOffset = 118;
    /**
     * decryptStringA checks useByteInput first and then useCharInput. It uses the int array only
     * when both are false, so with both true only the byte path ever runs.
     */
    private static boolean useByteInput = true;
    private static boolean useCharInput = true;
    /**
     * charTable is indexed by decryptStringA. packedChars is the source that decryptStringB copies
     * slices from, and it is only read, never written.
     */
    private static char[] charTable = {};
    private static char[] packedChars = {};

    /**
     * Passes the key unchanged to AdUnit2 and does nothing else.
     */
    public YandexAdapter(String appKey) {
        super(appKey);
    }

    /**
     * Entry point for the handler that takes an AdInfo. The result is whatever readAdUnitId
     * returns from AdInfo.getAdUnitId, and the counter updates around the call do not change it.
     */
    public static String toAdUnitId(AdInfo info) {
        int i = flowStep + 1;
        flowState = i % 128;
        int i2 = i % 2;
        String readAdUnitId = readAdUnitId(info);
        int i3 = flowStep + 125;
        flowState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) != 1) {
            return readAdUnitId;
        }
        int i4 = 27 / 0;
        return readAdUnitId;
    }

    /**
     * Wrapper around readRewardedAdInfo. Its only effect besides the library call is the flowStep
     * update.
     */
    public static AdInfo rewardedAdInfo(RewardedAd rewardedAd) {
        int i = flowState + 59;
        flowStep = i % 128;
        int i2 = i % 2 == 0 ? 1 : 0;
        AdInfo info = readRewardedAdInfo(rewardedAd);
        if (i2 != 0) {
            int i3 = 12 / 0;
        }
        return info;
    }

    /**
     * Returns the impression's raw data string through readRawData. The arithmetic before and
     * after the call only moves flowState.
     */
    public static String impressionRawData(ImpressionData impressionData) {
        int i = flowStep + 95;
        flowState = i % 128;
        int i2 = i % 2;
        String readRawData = readRawData(impressionData);
        int i3 = flowStep + 57;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return readRawData;
    }

    /**
     * Returns the reward amount through readRewardAmount. The int is passed back unchanged, and
     * boxing happens in the invoker that calls this.
     */
    public static int rewardAmount(Reward reward) {
        int i = flowStep + 71;
        flowState = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 1) {
            int amount = readRewardAmount(reward);
            int i2 = flowState + 67;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            return amount;
        }
        readRewardAmount(reward);
        throw null;
    }

    /**
     * Returns Reward.getType through readRewardType and keeps flowState moving on both sides of
     * the call.
     */
    public static String rewardType(Reward reward) {
        int i = flowStep + 123;
        flowState = i % 128;
        int i2 = i % 2;
        String type = readRewardType(reward);
        int i3 = flowStep + 5;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return type;
    }

    /**
     * Returns the media file URL through readMediaFileUrl. Each step writes flowStep from
     * flowState plus a constant.
     */
    public static String mediaFileUrl(MediaFile mediaFile) {
        int i = flowState + 111;
        flowStep = i % 128;
        int i2 = i % 2;
        String url = readMediaFileUrl(mediaFile);
        int i3 = flowState + 39;
        flowStep = i3 % 128;
        if ((i3 % 2 == 0 ? 0 : 1) != 0) {
            return url;
        }
        throw null;
    }

    /**
     * Returns the VideoAd info string through readVideoAdInfo.
     */
    public static String videoAdInfo(VideoAd videoAd) {
        int i = flowStep + 121;
        flowState = i % 128;
        if ((i % 2 != 0 ? 93 : 30) != 93) {
            return readVideoAdInfo(videoAd);
        }
        readVideoAdInfo(videoAd);
        throw null;
    }

    /**
     * Returns InterstitialAd.getInfo through readInterstitialAdInfo. It first updates flowStep,
     * then updates flowState from it.
     */
    public static AdInfo interstitialAdInfo(InterstitialAd interstitialAd) {
        int i = flowState + 17;
        flowStep = i % 128;
        int i2 = i % 2;
        AdInfo readInterstitialAdInfo = readInterstitialAdInfo(interstitialAd);
        int i3 = flowStep + 117;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return readInterstitialAdInfo;
    }

    /**
     * Sets the interstitial event listener through applyInterstitialListener. The handler table
     * reaches it with the ad at list index 0 and the listener at index 1.
     */
    public static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        int i = flowStep + 59;
        flowState = i % 128;
        int i2 = i % 2;
        applyInterstitialListener(interstitialAd, interstitialAdEventListener);
        int i3 = flowStep + 31;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Two-stage lookup. The first switch turns the name into a case index c, and the second switch
     * turns that index into a library class. A name that matches nothing leaves c at -1, and the
     * method returns null.
     */
    @Override
    public final Class findClass(String str) {
        int c = -1;
        // Switching on hashCode first avoids decoding every candidate name, so only the one case
        // whose hash matches decodes a string. The equals check is still needed because different
        // strings can share a hash. On a hash match with a text mismatch, c stays -1.
        switch (str.hashCode()) {
            case -1850459313:
                // Each offset is 127 adjusted by a platform call that is zero for these arguments.
                // For example, TextUtils.indexOf of an empty string in an empty string is 0, and
                // so is View.MeasureSpec.getSize(0), so the offset is 127.
                if (str.equals(decryptStringA(null, TextUtils.indexOf("", "", 0) + 127, null, "").intern())) {
                    int i = flowState + 51;
                    flowStep = i % 128;
                    // Here the counter's parity picks which index is stored. An even sum stores 63
                    // and an odd sum stores 14, and the second switch decides the class from that
                    // index.
                    c = i % 2 == 0 ? 63 : 14;
                }
                break;
            case -1836618638:
                if (str.equals(decryptStringA(null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, "").intern())) {
                    int i = flowStep + 117;
                    flowState = i % 128;
                    int i2 = i % 2;
                    c = 0;
                }
                break;
            case -1666698098:
                if (str.equals(decryptStringA(null, View.getDefaultSize(0, 0) + 127, null, "").intern())) {
                    int i = flowStep + 113;
                    flowState = i % 128;
                    c = i % 2 != 0 ? 55 : 6;
                }
                break;
            case -1401317165:
                if (str.equals(decryptStringA(null, 127 - View.MeasureSpec.getSize(0), null, "").intern())) {
                    c = 10;
                }
                break;
            case -1338246468:
                if (str.equals(decryptStringA(null, View.MeasureSpec.getSize(0) + 127, null, "").intern())) {
                    int i = flowStep + 51;
                    flowState = i % 128;
                    if (i % 2 != 0) {
                        c = 0;
                        break;
                    }
                    c = 8;
                }
                break;
            case -1139615429:
                // decryptStringB takes its slice start, length, shift and rotation from the int
                // array, so each call site's array fixes which packed string is compared.
                if (str.equals(decryptStringB("", false, new int[]{}).intern())) {
                    c = 1;
                }
                break;
            case -1115843213:
                if (str.equals(decryptStringA(null, 127 - Color.alpha(0), null, "").intern())) {
                    c = 5;
                }
                break;
            case -650052115:
                if (str.equals(decryptStringB("", false, new int[]{}).intern())) {
                    c = 17;
                }
                break;
            case -610771047:
                if (str.equals(decryptStringB("", true, new int[]{}).intern())) {
                    c = 20;
                }
                break;
            case -609786639:
                if (str.equals(decryptStringB("", false, new int[]{}).intern())) {
                    int i = flowState + 27;
                    flowStep = i % 128;
                    int i2 = i % 2;
                    c = 15;
                }
                break;
            case -572702516:
                if (str.equals(decryptStringA(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
                    int i = flowStep + 57;
                    flowState = i % 128;
                    if (i % 2 != 0) {
                        c = 5;
                        break;
                    }
                    c = 3;
                }
                break;
            case -564429827:
                if (str.equals(decryptStringA(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern())) {
                    c = 16;
                }
                break;
            case -150968480:
                if (str.equals(decryptStringA(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern())) {
                    c = 18;
                }
                break;
            case 308060116:
                if (str.equals(decryptStringA(null, 127 - Color.alpha(0), null, "").intern())) {
                    int i = flowStep + 115;
                    flowState = i % 128;
                    c = i % 2 != 0 ? 119 : 7;
                }
                break;
            case 320151695:
                if (str.equals(decryptStringB("", true, new int[]{}).intern())) {
                    c = 12;
                }
                break;
            case 871099991:
                if (str.equals(decryptStringA(null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, "").intern())) {
                    c = 9;
                }
                break;
            case 957243679:
                if (str.equals(decryptStringB("", true, new int[]{}).intern())) {
                    c = 11;
                }
                break;
            case 1228411167:
                if (str.equals(decryptStringA(null, View.combineMeasuredStates(0, 0) + 127, null, "").intern())) {
                    c = 13;
                }
                break;
            case 1955530641:
                if (str.equals(decryptStringB("", true, new int[]{}).intern())) {
                    c = 2;
                }
                break;
            case 1955869213: {
                // The nested conditional gives the sign of the thread time compared with -1. A
                // non-negative thread time yields 1, so the offset is 128 - 1 = 127, matching the
                // other cases.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decryptStringA(null,
                        128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), null,
                        "").intern())) {
                    c = 4;
                }
                break;
            }
            case 2117435870:
                if (str.equals(decryptStringA(null, KeyEvent.normalizeMetaState(0) + 127, null, "").intern())) {
                    c = 19;
                }
                break;
            default:
                break;
        }
        // Some indices share a class: 0 and 1 both return AdActivity, and 7 and 8 both return
        // BannerAdView. Any index without a case, including -1, returns null.
        switch (c) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5: {
                // The class literal is taken before the counter step, so the value returned does
                // not depend on the counters.
                Class<ImpressionData> cls = ImpressionData.class;
                int i = flowState + 65;
                flowStep = i % 128;
                int i2 = i % 2;
                return cls;
            }
            case 6:
                return MobileAds.class;
            case 7:
            case 8: {
                Class<BannerAdView> cls = BannerAdView.class;
                int i = flowStep + 47;
                flowState = i % 128;
                if (i % 2 == 0) {
                    return cls;
                }
                throw null;
            }
            case 9:
                return VideoController.class;
            case 10: {
                Class<VideoEventListener> cls = VideoEventListener.class;
                int i = flowState + 17;
                flowStep = i % 128;
                int i2 = i % 2;
                return cls;
            }
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                return RewardData.class;
            default:
                return null;
        }
    }

    /**
     * Sets the video event listener on the controller through applyVideoListener. The handler
     * passes the controller at list index 0 and the listener at index 1.
     */
    public static void attachVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        int i = flowStep + 31;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        applyVideoListener(videoController, videoEventListener);
        if (i2 == 1) {
            int i3 = 26 / 0;
        }
    }

    /**
     * Sets the banner event listener through applyBannerListener. On the path that returns
     * normally, flowState is advanced again afterwards.
     */
    public static void attachBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        int i = flowState + 109;
        flowStep = i % 128;
        int i2 = i % 2 == 0 ? 1 : 0;
        applyBannerListener(bannerAdView, bannerAdEventListener);
        if (i2 != 1) {
            int i3 = flowStep + 1;
            flowState = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        throw null;
    }

    /**
     * Returns VideoAd.getMediaFile through readVideoAdMediaFile, and the handler table exposes the
     * result as an Object.
     */
    public static MediaFile videoAdMediaFile(VideoAd videoAd) {
        int i = flowStep + 117;
        flowState = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            MediaFile mediaFile = readVideoAdMediaFile(videoAd);
            int i2 = flowStep + 83;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            return mediaFile;
        }
        readVideoAdMediaFile(videoAd);
        throw null;
    }

    /**
     * Makes the single library call InterstitialAd.getInfo. The counter steps around it do not
     * alter the returned AdInfo.
     */
    private static AdInfo readInterstitialAdInfo(InterstitialAd interstitialAd) {
        int i = flowStep + 89;
        flowState = i % 128;
        int i2 = i % 2;
        AdInfo info = interstitialAd.getInfo();
        int i3 = flowState + 31;
        flowStep = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 1) {
            return info;
        }
        int i4 = 65 / 0;
        return info;
    }

    /**
     * Sets the rewarded ad's event listener through applyRewardedListener. It advances flowState
     * before the call and flowStep after it.
     */
    public static void attachRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int i = flowStep + 89;
        flowState = i % 128;
        int i2 = i % 2;
        applyRewardedListener(rewardedAd, rewardedAdEventListener);
        int i3 = flowState + 57;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Reports the version string straight from MobileAds.getLibraryVersion, with counter steps
     * before and after.
     */
    @Override
    public final String getVersion() {
        int i = flowState + 1;
        flowStep = i % 128;
        int i2 = i % 2;
        String libraryVersion = MobileAds.getLibraryVersion();
        int i3 = flowState + 103;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return libraryVersion;
    }

    /**
     * Builds a new map on every call, so callers can change their copy without affecting later
     * calls. Each value is an anonymous Invoker that casts list entries by position and ignores
     * the InvokeContext. Listener setters return null, and getters return the library value.
     */
    @Override
    public final Map<String, AdUnit2.Invoker> getMethodHandlers() {
        // The map is a HashMap with the decoded names as keys. If two decoded names were equal,
        // the later put would replace the earlier handler.
        HashMap<String, AdUnit2.Invoker> hashMap = new HashMap<>();
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // list.get(0) must be an AdInfo. A different element type fails the cast with
                // ClassCastException before any library call.
                return YandexAdapter.toAdUnitId((AdInfo) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.impressionRawData((ImpressionData) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", false, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                // Listener handlers need at least two list elements, in the order of the target
                // first and then the listener.
                YandexAdapter.attachVideoListener((VideoController) list.get(0), (VideoEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decryptStringB("", false, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.interstitialAdInfo((InterstitialAd) list.get(0));
            }
        });
        // Shifting ViewConfiguration.getDoubleTapTimeout right by 16 gives 0 for any timeout below
        // 65536 ms, so the offset is 127.
        hashMap.put(decryptStringA(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "").intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.rewardAmount((Reward) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.rewardType((Reward) list.get(0));
            }
        });
        hashMap.put(decryptStringA(null, 127 - TextUtils.indexOf("", ""), null, "").intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.rewardedAdInfo((RewardedAd) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                YandexAdapter.attachRewardedListener((RewardedAd) list.get(0), (RewardedAdEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decryptStringA(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                YandexAdapter.setInterstitialListener((InterstitialAd) list.get(0), (InterstitialAdEventListener) list.get(1));
                return null;
            }
        });
        hashMap.put(decryptStringA(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.mediaFileUrl((MediaFile) list.get(0));
            }
        });
        // AudioTrack.getMaxVolume returns a positive float, so the conditional sign is 1 and the
        // offset is 1 + 126 = 127.
        float maxVolume = AudioTrack.getMaxVolume();
        hashMap.put(decryptStringA(null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null, "").intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.videoAdMediaFile((VideoAd) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                return YandexAdapter.videoAdInfo((VideoAd) list.get(0));
            }
        });
        hashMap.put(decryptStringB("", true, new int[]{}).intern(), new AdUnit2.Invoker() {
            @Override
            public final Object invoke(List<Object> list, InvokeContext invokeContext) {
                YandexAdapter.attachBannerListener((BannerAdView) list.get(0), (BannerAdEventListener) list.get(1));
                return null;
            }
        });
        // The counter step comes after all the puts, so it has no effect on the map's contents.
        int i = flowState + 123;
        flowStep = i % 128;
        int i2 = i % 2;
        return hashMap;
    }

    /**
     * Reads Reward.getAmount. The parity of flowState + 21 decides which branch runs. The branch
     * that returns normally also advances flowState from flowStep.
     */
    private static int readRewardAmount(Reward reward) {
        int i = flowState + 21;
        flowStep = i % 128;
        if ((i % 2 == 0 ? 34 : 96) != 34) {
            int amount = reward.getAmount();
            int i2 = flowStep + 83;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            return amount;
        }
        reward.getAmount();
        throw null;
    }

    /**
     * Reads MediaFile.getUrl. The counter parity is tested before and after the call.
     */
    private static String readMediaFileUrl(MediaFile mediaFile) {
        int i = flowState + 35;
        flowStep = i % 128;
        int i2 = i % 2;
        int one = 1;
        int i3 = i2 == 0 ? 0 : 1;
        String url = mediaFile.getUrl();
        if (i3 == 0) {
            int i4 = 75 / 0;
        }
        int i5 = flowStep + 9;
        flowState = i5 % 128;
        if ((i5 % 2 == 0 ? 0 : one) == 0) {
            return url;
        }
        throw null;
    }

    /**
     * Reads RewardedAd.getInfo. The branch is chosen by the parity of flowState + 15, which is
     * stored into flowStep.
     */
    private static AdInfo readRewardedAdInfo(RewardedAd rewardedAd) {
        int i = flowState + 15;
        flowStep = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            return rewardedAd.getInfo();
        }
        rewardedAd.getInfo();
        throw null;
    }

    /**
     * Reads VideoAd.getMediaFile with a counter step on each side. This reader has no branch, so
     * every call reaches the return.
     */
    private static MediaFile readVideoAdMediaFile(VideoAd videoAd) {
        int i = flowStep + 73;
        flowState = i % 128;
        int i2 = i % 2;
        MediaFile mediaFile = videoAd.getMediaFile();
        int i3 = flowState + 37;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return mediaFile;
    }

    /**
     * Calls BannerAdView.setBannerAdEventListener. The parity is computed before the call, and the
     * outcome is branched on after it.
     */
    private static void applyBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdEventListener) {
        int i = flowStep + 119;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 43 : 8;
        bannerAdView.setBannerAdEventListener(bannerAdEventListener);
        if (i2 != 43) {
            int i3 = flowState + 17;
            flowStep = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        throw null;
    }

    // Decodes a string by indexing the char table with byte, char or int codes read back to front.
    private static String decryptStringA(String encodedChars, int offset, int[] encodedInts, String encodedBytes) {
        try {
            // The bytes are produced with the given charset name before the lock is taken, so any
            // encoding failure is raised outside the synchronized block and handed to rethrow.
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            String result;
            // ByteDecodeState.index and length are static fields shared by all callers. The lock
            // stops concurrent decodes from overwriting each other's loop position.
            synchronized (ByteDecodeState.lock) {
                char[] table = charTable;
                int shift = charOffset;
                if (useByteInput) {
                    // The output has exactly as many chars as there are input bytes, and that
                    // length is also stored in the shared length field.
                    char[] decoded = new char[ByteDecodeState.length = bytes.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        int index = ByteDecodeState.index;
                        // The input is read back to front and the offset is added to each code.
                        // For example, with bytes [2, 5] and offset 127, decoded[0] is table[132]
                        // - 118 and decoded[1] is table[129] - 118.
                        decoded[index] = (char) (table[bytes[(ByteDecodeState.length - 1) - index] + offset] - shift);
                        ByteDecodeState.index = index + 1;
                    }
                    // The byte path returns directly from inside the lock, so the char and int
                    // paths are never reached while useByteInput is true.
                    return new String(decoded);
                }
                if (useCharInput) {
                    char[] decoded = new char[ByteDecodeState.length = chars.length];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < ByteDecodeState.length) {
                        int index = ByteDecodeState.index;
                        // The char path subtracts the offset from each code instead of adding it.
                        // A char code smaller than the offset gives a negative index and throws,
                        // and rethrow passes that on.
                        decoded[index] = (char) (table[chars[(ByteDecodeState.length - 1) - index] - offset] - shift);
                        ByteDecodeState.index = index + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ByteDecodeState.length = encodedInts.length];
                ByteDecodeState.index = 0;
                while (ByteDecodeState.index < ByteDecodeState.length) {
                    int index = ByteDecodeState.index;
                    // The int path mirrors the char path: back-to-front reading, offset
                    // subtracted, then charOffset subtracted from the table value.
                    decoded[index] = (char) (table[encodedInts[(ByteDecodeState.length - 1) - index] - offset] - shift);
                    ByteDecodeState.index = index + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable th) {
            // Any failure, including index or null errors from the paths above, leaves through
            // rethrow unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    private static String readAdUnitId(AdInfo adInfo) {
        int i = flowStep + 119;
        flowState = i % 128;
        int i2 = i % 2;
        String adUnitId = adInfo.getAdUnitId();
        int i3 = flowState + 89;
        flowStep = i3 % 128;
        if ((i3 % 2 == 0 ? 6 : 93) == 93) {
            return adUnitId;
        }
        throw null;
    }

    private static void applyVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        int i = flowStep + 37;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        videoController.setVideoEventListener(videoEventListener);
        if (i2 != 1) {
            return;
        }
        throw null;
    }

    private static void applyRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int i = flowStep + 29;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 47 : 83;
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        if (i2 != 47) {
            int i3 = flowState + 49;
            flowStep = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        throw null;
    }

    // Decodes a slice of the packed chars: bit unpacking, rotation, optional reversal and a subtracted shift.
    private static String decryptStringB(String bits, boolean reverse, int[] params) {
        try {
            byte[] flags = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (DecodeState2.lock) {
                // The int array layout is start, length, shift and rotation at indices 0 to 3. An
                // array shorter than four elements throws before any copying.
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] source = packedChars;
                char[] chars = new char[length];
                // Only a copy of the slice is changed, so packedChars keeps the same contents
                // across calls.
                System.arraycopy(source, start, chars, 0, length);
                // When a flag string is given, each char is unpacked as double the packed value,
                // plus one if its flag is 1, minus the previously unpacked char. For example,
                // packed [5, 10] with flags [1, 0] gives 11, then 20 - 11 = 9.
                if (flags != null) {
                    char[] unpacked = new char[length];
                    DecodeState2.index = 0;
                    char previous = '\0';
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        if (flags[index] == 1) {
                            unpacked[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            unpacked[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = unpacked[index];
                        DecodeState2.index = index + 1;
                    }
                    chars = unpacked;
                }
                // This rotates left by rotation places. With length 5 and rotation 2, split is 3,
                // so "abcde" becomes "cdeab". A rotation of 0 or less skips this step.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // The reversal runs after the rotation, so the two steps must stay in this order
                // for a given parameter set to produce the same result.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        reversed[index] = chars[length - index - 1];
                        DecodeState2.index = index + 1;
                    }
                    chars = reversed;
                }
                // The shift comes last and applies only when positive. Each char drops by
                // params[2], and a char smaller than the shift wraps around below zero into the
                // upper range of char.
                if (subtract > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        chars[index] -= params[2];
                        DecodeState2.index = index + 1;
                    }
                }
                // The steps always run in the order unpack, rotate, reverse, shift, and the result
                // has exactly length chars.
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Reads ImpressionData.getRawData. The parity of flowStep + 97, stored into flowState, selects
     * the branch.
     */
    private static String readRawData(ImpressionData impressionData) {
        int i = flowStep + 97;
        flowState = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            return impressionData.getRawData();
        }
        impressionData.getRawData();
        throw null;
    }

    /**
     * Reads Reward.getType. The value is captured before the parity test, and the counters advance
     * again before returning.
     */
    private static String readRewardType(Reward reward) {
        int i = flowStep + 77;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        String type = reward.getType();
        if (i2 == 1) {
            int i3 = 71 / 0;
        }
        int i4 = flowStep + 5;
        flowState = i4 % 128;
        int i5 = i4 % 2;
        return type;
    }

    /**
     * Calls InterstitialAd.setAdEventListener, so the listener is in place before the parity check
     * after the call.
     */
    private static void applyInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        int i = flowStep + 57;
        flowState = i % 128;
        int i2 = i % 2 != 0 ? 1 : 0;
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        if (i2 == 1) {
            int i3 = 51 / 0;
        }
    }

    /**
     * Reads VideoAd.getInfo. The branch depends on the parity of flowState + 89, which is stored
     * in flowStep.
     */
    private static String readVideoAdInfo(VideoAd videoAd) {
        int i = flowState + 89;
        flowStep = i % 128;
        if ((i % 2 == 0 ? 54 : 42) != 54) {
            String info = videoAd.getInfo();
            int i2 = flowState + 55;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            return info;
        }
        videoAd.getInfo();
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
