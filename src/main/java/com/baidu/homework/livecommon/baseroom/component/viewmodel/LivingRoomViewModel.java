/*
 * Holds live-room state that screens observe. A group of LiveData fields covers connection,
 * playback, mute, speaking, start and finish flags, plus grade, time, message, state and event
 * values. The six flag fields use the nested BooleanMutableLiveData, so reading one before any
 * value is posted gives false rather than null, unless a patch supplies a result. The user id is
 * taken once from LiveCommonManager when the view model is built.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LivingRoomViewModel extends AndroidViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once at construction, so a user change made later is not reflected in this instance.
     */
    private long userId = LiveCommonManager.getInstance().getUserId();

    @Deprecated
    public MutableLiveData<Long> deprecatedTimeLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> eventLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> gradeLiveData = new MutableLiveData<>();
    /**
     * Inside this class the name BooleanMutableLiveData resolves to the nested class below, not
     * the top-level class of the same name in this package.
     */
    public MutableLiveData<Boolean> isConnected = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isFinished = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isLiveStarted = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isMuted = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isPlaying = new BooleanMutableLiveData();
    public MutableLiveData<Boolean> isSpeaking = new BooleanMutableLiveData();
    public MutableLiveData<Object> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> stateLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> timeLiveData = new MutableLiveData<>();

    /**
     * Its reads map null to false in the same way as the top-level class, but with its own patch
     * ids.
     */
    public static class BooleanMutableLiveData extends MutableLiveData {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only the enclosing view model can create instances; the enclosing class may
         * call a nested class's private constructor.
         */
        private BooleanMutableLiveData() {
        }

        public Boolean getBooleanValue() {
            Boolean bool;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6647, new Class[0], Boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            // Calls the parent getter directly, because the overridden getValue delegates here and
            // would loop.
            Boolean value = (Boolean) super.getValue();
            if (value == null || !value.booleanValue()) {
                bool = false;
            } else {
                bool = true;
            }
            return bool;
        }

        @Override
        public Object getValue() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6648, new Class[0], Object.class);
            // Unless a patch answers, observers and callers of getValue get a Boolean that is
            // never null.
            return proxy.isSupported ? proxy.result : getBooleanValue();
        }
    }

    public LivingRoomViewModel(Application application) {
        super(application);
    }
}
