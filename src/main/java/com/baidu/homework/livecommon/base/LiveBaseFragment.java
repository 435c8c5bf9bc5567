/*
 * Base fragment that builds its root view once and hands the same view back on later onCreateView
 * calls, optionally with a shared title bar above the content, and passes lifecycle events on to
 * its presenters. onCreate reads the "hastitle" argument through readArguments. onCreateView then
 * calls initData, builds the view from getLayoutId or createDefaultView, and calls createContent
 * last so subclasses can look up views with findView. onResume, onPause, onStart, onStop and
 * onDestroy pass the event to each non-null presenter, and onDestroy also cancels queued network
 * requests. Each non-empty method first offers the call to PatchProxy and returns early when the
 * proxy reports it as supported.
 */
package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class LiveBaseFragment extends Fragment {
    /**
     * Handed to every PatchProxy.proxy call in this class, together with the call's arguments and
     * types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Log logger;
    /**
     * Requests tied to this fragment; onDestroy cancels each one that is still active and then
     * empties the list.
     */
    ArrayList<Request> pendingRequests;
    /**
     * Set by addTitleBar; stays null without a title bar, which turns setTitle into a no-op.
     */
    RelativeLayout titleBarLayout;
    /**
     * Kept across onCreateView calls so that a finished view can be returned again instead of
     * being rebuilt.
     */
    protected View rootView;
    /**
     * Defaults to false and is changed by readArguments from the "hastitle" argument; onCreateView
     * reads it to choose whether to add the title bar.
     */
    public boolean hasTitleBar;
    /**
     * Becomes true only after createContent has run; onCreateView reuses rootView only while this
     * is true.
     */
    private boolean viewCreated;
    /**
     * Presenters keyed by name; lifecycle events reach each non-null value in HashMap iteration
     * order, which is unspecified.
     */
    private HashMap<String, IPresenter> presenters;
    private int retainedState;
    private Activity activity;
    private int counter;

    public LiveBaseFragment() {
        this.logger = new Log("", true);
        this.pendingRequests = new ArrayList();
        this.hasTitleBar = false;
        this.viewCreated = false;
        this.presenters = new HashMap();
        this.retainedState = -1;
        this.counter = 0;
    }

    /**
     * Leaves hasTitleBar alone unless the key is present, so a bundle without "hastitle" keeps the
     * current value (false by default).
     */
    public void readArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 6507, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (arguments != null && arguments.containsKey("hastitle")) {
            this.hasTitleBar = arguments.getBoolean("hastitle", this.hasTitleBar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6508, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Tags the logger with the concrete subclass name, so log lines from different fragments
        // can be told apart; onDestroyView removes the tag.
        this.logger.addSubTag(this.getClass().getSimpleName());
        this.logger.e("onCreate savedInstanceState" + savedInstanceState);
        // Arguments are read here, before onCreateView, so hasTitleBar is settled by the time the
        // view is built.
        if (this.getArguments() != null) {
            this.readArguments(this.getArguments());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 6509, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        this.logger.e("onCreateView");
        // initData runs on every onCreateView, including calls that only hand back the cached
        // view.
        this.initData();
        this.logger.e(this.getClass().getSimpleName() + ".onCreateView " +
                "mRootView = [" + this.rootView + "], hasTitleBar = [" + this.hasTitleBar + "]");
        // Reuse the already built view when the fragment is re-attached
        if (this.rootView != null && this.rootView.getParent() != null && !this.isDetached() && this.viewCreated) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            // Detaching from the old parent is needed because a view that has a parent cannot be
            // added to another container. This path skips createContent and addFragment, so
            // subclass setup happens once per built view.
            return this.rootView;
        } else {
            // Reached on first creation and also whenever the cached view has no parent, the
            // fragment is detached, or createContent never finished. A LiveBaseActivity host is
            // told about this fragment.
            if (this.getContext() instanceof LiveBaseActivity) {
                ((LiveBaseActivity) this.getContext()).addFragment(this);
            }

            this.logger.e(this.getClass().getSimpleName() + ".onCreateView getArguments = [" + this.getArguments() + "]");
            this.logger.e(this.getClass().getSimpleName() + ".onCreateView hasTitleBar = [" +
                    this.hasTitleBar + "], getSimpleName() = [" + this.getClass().getSimpleName() + "]");

            // The default root is a vertical LinearLayout so that the title bar and the content
            // stack top to bottom. The untitled branch below replaces it when a layout id exists.
            this.rootView = new LinearLayout(this.getActivity());
            ((LinearLayout) this.rootView).setOrientation(LinearLayout.VERTICAL);
            if (this.hasTitleBar) {
                // The bar is inflated into rootView first, so the content added next sits beneath
                // it.
                this.addTitleBar();
                ViewGroup.LayoutParams contentParams =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A layout id above zero is inflated; zero or a negative value falls back to
                // createDefaultView.
                if (this.getLayoutId() > 0) {
                    // Inflated without a parent, so the match_parent params passed to addView
                    // decide its size.
                    View content = LayoutInflater.from(this.getActivity()).inflate(this.getLayoutId(), null);
                    ((LinearLayout) this.rootView).addView(content, contentParams);
                } else {
                    ((LinearLayout) this.rootView).addView(this.createDefaultView(), contentParams);
                }
            } else {
                if (this.getLayoutId() > 0) {
                    // Without a title bar, the inflated layout itself becomes rootView. Passing
                    // container with attachToRoot false gives it the container's layout params but
                    // leaves attaching to the fragment machinery.
                    this.rootView = inflater.inflate(this.getLayoutId(), container, false);
                } else {
                    ViewGroup.LayoutParams contentParams =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((LinearLayout) this.rootView).addView(this.createDefaultView(), contentParams);
                }
            }

            // Runs only after rootView is final, so findView calls inside createContent see the
            // whole hierarchy.
            this.createContent(inflater, container, savedInstanceState);
            this.viewCreated = true;
            return this.rootView;
        }
    }

    /**
     * Can run before a root exists, in which case it creates the vertical LinearLayout itself; an
     * existing rootView must be a LinearLayout, or the cast fails.
     */
    public void addTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.rootView == null) {
            this.rootView = new LinearLayout(this.getActivity());
            ((LinearLayout) this.rootView).setOrientation(LinearLayout.VERTICAL);
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Inflating with a non-null root attaches the bar to rootView, which is why the title_bar
        // lookup on the next line finds it.
        LayoutInflater.from(this.getActivity()).inflate(R.layout.live_common_title_bar, (LinearLayout) this.rootView);
        this.titleBarLayout = this.rootView.findViewById(R.id.title_bar);
    }

    /**
     * Cast to whatever view type the caller expects, so a wrong type surfaces as a
     * ClassCastException at the call site. Returns null before rootView is built or when the id is
     * absent.
     */
    public <T extends View> T findView(int id) {
        PatchProxyResult proxyResult =
                PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 6511, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        return this.rootView != null ? (T) this.rootView.findViewById(id) : null;
    }

    /**
     * A positive value is inflated as the content; any other value makes onCreateView use
     * createDefaultView.
     */
    public abstract int getLayoutId();

    /**
     * Called at the end of each fresh build, once rootView exists; never called when the cached
     * view is returned.
     */
    public abstract void createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Hook that runs at the start of every onCreateView, before any view is built or reused.
     */
    public void initData() {
    }

    /**
     * Consulted only when getLayoutId is not positive.
     */
    public View createDefaultView() {
        return null;
    }

    public void onPageHide() {
    }

    /**
     * The base versions of the home, long-home and kick-off events only log the event under the
     * subclass name.
     */
    public void onHomeKeyEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.logger.e(this.getClass().getSimpleName() + ".onActivityHomeKeyEnent ");
    }

    public void onLongHomeKeyEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.logger.e(this.getClass().getSimpleName() + ".onActivityLongHomeKeyEvent ");
    }

    public void onKickOff() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.logger.e(this.getClass().getSimpleName() + ".onActivityKickOff ");
    }

    public void onNetClose() {
    }

    /**
     * Logs the changed group, name and value; the base class does nothing else with them.
     */
    public void onMapConfigChange(String group, String name, String value) {
        if (PatchProxy.proxy(new Object[]{group, name, value}, this, changeQuickRedirect, false, 6526,
                new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.logger.e(this.getClass().getSimpleName() + ".onActivityMapConfigChange group = [" + group +
                "], name = [" + name + "], value = [" + value + "]");
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6528, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        this.logger.e("onAttach");
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        this.logger.e("onResume");
        // Statistics are recorded before the presenters resume.
        NlogStatistics.onResume(this);
        // Same loop as in onPause, onStart, onStop and onDestroy: entries with a null presenter
        // are skipped.
        Iterator iterator = this.presenters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, IPresenter> entry = (Map.Entry) iterator.next();
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onResume();
            }
        }

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        this.logger.e("onStop");
        Iterator iterator = this.presenters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, IPresenter> entry = (Map.Entry) iterator.next();
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStop();
            }
        }

    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        this.logger.e("onDestroyView");
        this.logger.removeSubTag(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        this.logger.e("onPause");
        NlogStatistics.onPause(this);
        Iterator iterator = this.presenters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, IPresenter> entry = (Map.Entry) iterator.next();
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onPause();
            }
        }

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        this.logger.e("onStart");
        Iterator iterator = this.presenters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, IPresenter> entry = (Map.Entry) iterator.next();
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onStart();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.logger.e("onDestroy");
        Iterator iterator = this.presenters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, IPresenter> entry = (Map.Entry) iterator.next();
            String key = entry.getKey();
            IPresenter presenter = entry.getValue();
            if (presenter != null) {
                presenter.onDestroy();
            }
        }

        // Cancels each request not already cancelled, then clears the list so the fragment holds
        // no more references to them.
        if (this.pendingRequests.size() > 0) {
            Iterator requestIterator = this.pendingRequests.iterator();

            while (requestIterator.hasNext()) {
                Request request = (Request) requestIterator.next();
                if (!request.isCanceled()) {
                    request.cancel();
                }
            }

            this.pendingRequests.clear();
        }

    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6536, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a title bar (hasTitleBar false when the view was built) the call returns
        // silently.
        if (this.titleBarLayout == null) {
            return;
        }
        TextView titleTv = this.titleBarLayout.findViewById(R.id.title_name);
        titleTv.setText(title);
        // The title view is forced visible whenever a title is set.
        titleTv.setVisibility(View.VISIBLE);
    }

    public void onLeftButtonClicked(View leftBtn) {
        if (PatchProxy.proxy(new Object[]{leftBtn}, this, changeQuickRedirect, false, 6552, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default action for the title bar's left button: close the host activity.
        this.getActivity().finish();
    }

    public void onMiddleButtonClicked(View middleBtn) {
    }

    public void onRightButtonClicked(View rightBtn) {
    }

    public void onScreenEvent(boolean isOn) {
        // The boolean is passed to the proxy as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{isOn ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 6567, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.logger.e(".onActivityScreenEvent isOn = [" + isOn + "]");
    }
}
