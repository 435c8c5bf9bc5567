/*
 * Shows a picture-key check screen: it fetches a code descriptor, downloads the image it points
 * to, cuts that image into a title strip and nine key tiles, and lets the user tap up to four
 * tiles before returning the result. Control runs from refreshVcode through requestVcode's two
 * chained network callbacks into VcodeImageTask, which decodes in the background and then fills
 * the grid on the UI thread. The tapped key numbers, the fetched code string and the tile bitmaps
 * are activity fields shared by the callbacks, the task and the click handlers. Whether the
 * loading view is visible serves as the busy flag that blocks input and overlapping refreshes.
 * Each method first asks PatchProxy.proxy for a replacement and returns that result when it is
 * supported.
 */
package com.baidu.homework.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.GetVcode;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.utils.BitmapDecoder;
import com.baidu.homework.common.utils.NetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 请输入校验码
 */
public class VcodeActivity extends TitleActivity {
    /**
     * Handed to every PatchProxy.proxy call made by this class's own methods; each anonymous and
     * inner class declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Top strip of the downloaded image, full width and 62 rows high, shown on the refresh button
     * once a load succeeds.
     */
    private Bitmap titleBitmap;
    /**
     * The nine key tiles, in row-major order, so tile i answers to grid position i; null until the
     * first image is split and again after recycleBitmaps.
     */
    private List<Bitmap> vcodeBitmaps;
    private GridView vcodeGrid;
    private ImageButton refreshButton;
    /**
     * The four answer slots, filled left to right as keys are tapped; their count matches the
     * four-key limit in inputKey.
     */
    private List<ImageView> vcodeItemViews;

    private Button submitButton;
    private View loadingView;
    private TextView loadFailView;

    /**
     * Tapped keys, one digit per tap, from 1 to 9 (grid position plus one), so its length is the
     * number of keys entered and never goes above 4.
     */
    private String vcodeData = "";
    /**
     * Code string from the last GetVcode response; it is also the suffix of the image URL and is
     * returned to the caller together with vcodeData.
     */
    private String vcodeStr = "";
    private TextView errorView;
    private TextView tipView;
    /**
     * Read from the VCODE_ERROR extra; when true, the error text replaces the tip after the next
     * successful load, and the flag is then cleared.
     */
    private boolean hasError = false;
    private DialogButtonListener loadingDialog = new DialogButtonListener();

    /**
     * The boolean is stored under VCODE_ERROR, the same key onCreate reads to decide whether the
     * error text is shown first.
     */
    public static Intent createIntent(Context context, boolean error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(error ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 178, new Class[]{
                Context.class, boolean.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = new Intent(context, VcodeActivity.class);
        intent.putExtra("VCODE_ERROR", error);
        return intent;
    }

    /**
     * Binds the views and their handlers, then starts the first load; every handler relies on the
     * views found here, so refreshVcode must stay the last step.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        PatchProxyResult onCreateProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 169, new Class[]{Bundle.class}, Void.TYPE);
        if (onCreateProxyResult.isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_vcode);
        errorView = findViewById(R.id.textview_vcode_error);
        tipView = findViewById(R.id.textview_vcode_tip);
        Intent intent = getIntent();
        // With the error flag set, the error text replaces the usual tip until showVcodeImages
        // resets them after a successful load.
        if(intent != null){
            hasError = intent.getBooleanExtra("VCODE_ERROR", false);
            if (hasError) {
                errorView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            }
        }
        showTitle(R.string.common_vcode_title);

        // The delete button removes one key by passing -1, which inputKey reads as a count of keys
        // to take off the end.
        findViewById(R.id.button_vcode_delete).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 181, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                inputKey(-1);
            }
        });

        submitButton = findViewById(R.id.common_bt_vcode_submit);
        // Returns RESULT_OK with both the fetched code string and the tapped digits; finish then
        // recycles the tile bitmaps before the activity closes.
        submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 182, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("vcodeStr", vcodeStr);
                result.putExtra("vcodeData", vcodeData);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        vcodeGrid = findViewById(R.id.common_gv_vcode);
        // vcodeBitmaps is still null at this point, so the adapter starts empty and builds its own
        // list on the first setItems call.
        gridAdapter = new VcodeGridAdapter<Bitmap>(this, vcodeBitmaps) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 183, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
                if (proxyResult.isSupported) {
                    return (View) proxyResult.result;
                }
                LayoutInflater factory = LayoutInflater.from(context);
                Bitmap item = getItem(position);
                // Recycles grid cells; the inflated item layout's root is cast straight to
                // ImageView, so that layout must have an ImageView at its root.
                if (convertView == null) {
                    convertView = factory.inflate(R.layout.common_vw_vcode_item, null);
                }
                ((ImageView) convertView).setImageDrawable(new BitmapDrawable(getResources(), item));
                return convertView;
            }
        };
        vcodeGrid.setAdapter(gridAdapter);

        // A tapped cell passes its position, 0 to 8, which inputKey turns into the digit position
        // plus one.
        vcodeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 184, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                inputKey(position);
            }
        });

        loadingView = findViewById(R.id.loading_progress);
        refreshButton = findViewById(R.id.common_ib_vcode_image);
        // The refresh button shows the title strip, and tapping it fetches a new image and clears
        // any keys already entered.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 185, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                refreshVcode();
            }
        });

        // Slot order here sets the fill order: the first key goes to item 1 and the fourth to item
        // 4.
        vcodeItemViews = new ArrayList<ImageView>(4);
        vcodeItemViews.add((ImageView) findViewById(R.id.imageViewVcodeItem1));
        vcodeItemViews.add((ImageView) findViewById(R.id.imageViewVcodeItem2));
        vcodeItemViews.add((ImageView) findViewById(R.id.imageViewVcodeItem3));
        vcodeItemViews.add((ImageView) findViewById(R.id.imageViewVcodeItem4));

        loadFailView = findViewById(R.id.textview_vcode_load_fail);
        // The fail text is HTML from resources and also works as a retry button that calls
        // refreshVcode.
        loadFailView.setText(Html.fromHtml(getString(R.string.common_vcode_load_fail)));
        loadFailView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 186, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                refreshVcode();
            }
        });

        // Starts the first load only after every view it touches is bound.
        refreshVcode();
    }

    /**
     * A non-negative position appends one key; a negative value removes that many keys from the
     * end. Taps are ignored while loading. For example, tapping position 2 with "17" entered gives
     * "173", and the third slot shows tile 2.
     */
    private void inputKey(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 170, new Class[]{int.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Ignoring input while loading keeps the digits in step with the tiles on screen, since a
        // refresh replaces them.
        if (isLoading()) {
            return;
        }

        if (position >= 0) {
            if (vcodeData.length() < 4) {
                // Appending before the lookup makes vcodeData.length() - 1 the index of the slot
                // just filled.
                vcodeData += (position + 1);

                Bitmap bitmap = vcodeBitmaps.get(position);
                // A recycled or missing tile leaves its slot blank, but the digit stays recorded.
                if (bitmap != null && !bitmap.isRecycled()) {
                    vcodeItemViews.get(vcodeData.length() - 1).setImageDrawable(new BitmapDrawable(getResources(),
                            vcodeBitmaps.get(position)));
                }
            }
        } else {
            // a negative position removes that many entered keys
            for (int i = 0; i < -position; i++) {
                // The guard makes over-long deletes harmless: -4 with two keys entered clears both
                // slots and stops at an empty string.
                if (vcodeData.length() > 0) {
                    vcodeItemViews.get(vcodeData.length() - 1).setImageBitmap(null);
                    vcodeData = vcodeData.substring(0, vcodeData.length() - 1);
                }
            }
        }
        // Called on every path, even when nothing changed, so the submit button always reflects
        // the current length.
        updateSubmitState();
    }

    /**
     * Submit is enabled only when exactly four keys are entered; any other count, including zero,
     * disables it.
     */
    private void updateSubmitState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (vcodeData.length() == 4) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Recycling here covers every exit, submit or back, so the tile bitmaps are freed before the
     * activity closes.
     */
    @Override
    public void finish() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 172, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        recycleBitmaps();
        super.finish();
    }

    /**
     * Frees each tile once, skipping null or already recycled ones, then drops the list so a later
     * split starts a new one.
     */
    private void recycleBitmaps() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 173, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (vcodeBitmaps != null) {
            for (Bitmap bitmap : vcodeBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            vcodeBitmaps = null;
        }
    }

    /**
     * With no network, shows the fail text and stops before touching the loading state. Otherwise
     * it clears all four keys, sends the request and shows the loading view, which blocks taps and
     * repeat refreshes until a callback hides it.
     */
    private void refreshVcode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 174, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (!NetUtils.isNetworkConnected()) {
            DialogButtonListener.showToast(this, com.dradenor.api.R.string.common_no_network, false);
            loadFailView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            return;
        }
        // Repeat taps on refresh or the fail text during a load are dropped here, so only one
        // request is ever in flight.
        if (isLoading()) {
            return;
        }
        // -4 clears up to four keys, the full limit, so the slots are empty before new tiles
        // arrive.
        inputKey(-4);
        requestVcode();
        setLoading(true);
    }


    /**
     * Busy state has no field of its own; it is read from the loading view's visibility, so
     * setLoading is the only way to change it.
     */
    public boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 175, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return loadingView.getVisibility() == View.VISIBLE;
    }

    public void setLoading(final boolean isLoading) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 176, new Class[]{boolean.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Two network steps: GetVcode returns a prefix and the code string, the image at prefix + code
     * is downloaded as a file, and VcodeImageTask splits it. Each failure on the way shows the
     * fail text, hides the error and tip, and clears loading.
     */
    private void requestVcode() {
        PatchProxyResult requestProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 177, new Class[0], Void.TYPE);
        if (requestProxyResult.isSupported) {
            return;
        }
        FileDownloader.request(
                this,
                GetVcode.Input.buildInput(),
                new FileDownloader.DownloadSuccessListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 188, new Class[]{Object.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        handleVcode((GetVcode) response);
                    }

                    public void handleVcode(GetVcode response) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 187, new Class[]{GetVcode.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // A null response counts as a failure and ends the load without a toast.
                        if (response == null) {
                            setLoading(false);
                            loadFailView.setVisibility(View.VISIBLE);
                            errorView.setVisibility(View.GONE);
                            tipView.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            vcodeStr = response.vcodeStr;
                            String vcodePrefix = response.vcodePrefix;
                            // An empty code string gives no usable URL, so the load ends with a
                            // refresh-failed toast and the fail text.
                            if (TextUtils.isEmpty(vcodeStr)) {
                                loadingView.setVisibility(View.GONE);
                                loadingDialog.showToast(VcodeActivity.this, R.string.common_vcode_refresh_fail, false);
                                setLoading(false);
                                loadFailView.setVisibility(View.VISIBLE);
                                errorView.setVisibility(View.GONE);
                                tipView.setVisibility(View.GONE);
                                return;
                            }
                            // The image URL is built by joining the two fields directly, with
                            // nothing placed between them.
                            String vcodeImgUrl = vcodePrefix + vcodeStr;

                            FileDownloader.download(
                                    VcodeActivity.this,
                                    vcodeImgUrl,
                                    new FileDownloader.DownloadSuccessListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onResponse(Object response) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 190, new Class[]{Object.class}, Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                            handleVcodeImage((File) response);
                                        }

                                        public void handleVcodeImage(File response) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 189, new Class[]{File.class}, Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                            // A missing or absent file ends the load here; loading
                                            // stays on only while the background split runs.
                                            if (response == null || !response.exists()) {
                                                loadFailView.setVisibility(View.VISIBLE);
                                                errorView.setVisibility(View.GONE);
                                                tipView.setVisibility(View.GONE);
                                                setLoading(false);
                                                return;
                                            }
                                            // Decoding and cropping run off the UI thread;
                                            // showVcodeImages later clears the loading state on
                                            // the UI thread.
                                            new VcodeImageTask().execute(response);
                                        }
                                    },
                                    new FileDownloader.ErrorListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onErrorResponse(NetError error) {
                                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 191, new Class[]{NetError.class}, Void.TYPE);
                                            if (proxyResult.isSupported) {
                                                return;
                                            }
                                            loadFailView.setVisibility(View.VISIBLE);
                                            errorView.setVisibility(View.GONE);
                                            tipView.setVisibility(View.GONE);
                                            setLoading(false);
                                        }
                                    });

                        } catch (Exception e) {
                        }
                    }
                },
                new FileDownloader.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetError error) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 192, new Class[]{NetError.class}, Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                        // A failed GetVcode request also shows the refresh-failed toast, which the
                        // image download's error path does not show.
                        setLoading(false);
                        loadFailView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        tipView.setVisibility(View.GONE);
                        loadingDialog.showToast(VcodeActivity.this, R.string.common_vcode_refresh_fail, false);
                    }
                });
    }

    /**
     * Runs splitVcodeImage in the background and hands its list, or null on any failure, to
     * showVcodeImages on the UI thread.
     */
    public class VcodeImageTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object doInBackground(Object[] args) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 196, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // Receives the varargs from execute, where the first element is the downloaded File.
            List<Bitmap> result = splitVcodeImage(args);
            return result;
        }

        @Override
        public void onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 195, new Class[]{Object.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            showVcodeImages((List<Bitmap>) result);
        }

        /**
         * Decodes the file, makes its background colour transparent, then cuts nine key tiles and
         * the title strip. Any exception, such as a failed decode or an image too small for the
         * crops, returns null, which showVcodeImages treats as a failed load.
         */
        public List<Bitmap> splitVcodeImage(Object... args) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 193, new Class[]{Object[].class}, List.class);
            if (proxyResult.isSupported) {
                return (List<Bitmap>) proxyResult.result;
            }
            File response = (File) args[0];
            if (response == null) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(response.getPath());
                int w = bitmap.getWidth();

                // The bottom-right pixel is taken as the background colour and replaced with 0,
                // which in ARGB is fully transparent.
                int backColor = bitmap.getPixel(w - 1, bitmap.getHeight() - 1);
                Bitmap nbmp = BitmapDecoder.replaceColor(bitmap, backColor, 0);
                // If no replacement bitmap comes back, the decoded original is kept as is.
                if (nbmp != null) {
                    bitmap.recycle();
                    bitmap = nbmp;
                }
                // The list is reused between refreshes; clearing it drops the old tiles without
                // recycling them.
                if (vcodeBitmaps == null) {
                    vcodeBitmaps = new ArrayList<Bitmap>(9);
                } else {
                    vcodeBitmaps.clear();
                }
                // 3x3 grid of keys below a 62px high title strip
                int w1 = w / 3;
                // Tile i sits at column i % 3 and row i / 3. With a width of 300, w1 is 100, and
                // tile 4 (column 1, row 1) is cut at x = 100, y = 62 + 86 = 148, size 100 by 86.
                // The last row ends at 62 + 3 * 86 = 320, so the image must be at least that tall.
                for (int i = 0; i < 9; i++) {
                    int x = i % 3;
                    int y = i / 3;
                    vcodeBitmaps.add(
                            Bitmap.createBitmap(
                                    bitmap,
                                    x * w1,
                                    62 + y * 86,
                                    w1,
                                    86
                            )
                    );
                }

                // The title strip is cut after the tiles, so a failure in the tile crops leaves
                // the earlier titleBitmap in place.
                titleBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        w,
                        62
                );
            } catch (Exception e) {
                // Returning null here sends the task's result down the fail path in
                // showVcodeImages.
                return null;
            }

            return vcodeBitmaps;
        }

        /**
         * A null or empty list ends the load with the fail text. Otherwise it fills the grid, puts
         * the title strip on the refresh button, and picks the error text or the tip before
         * clearing loading.
         */
        public void showVcodeImages(List<Bitmap> bitmaps) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmaps}, this, changeQuickRedirect, false, 194, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            if(bitmaps == null || bitmaps.size() == 0){
                loadFailView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                setLoading(false);
                return;
            }
            // The adapter copies the list into its own, so later clears of vcodeBitmaps do not
            // empty the grid.
            gridAdapter.setItems(bitmaps);
            if (titleBitmap != null) {
                refreshButton.setImageDrawable(new BitmapDrawable(getResources(), titleBitmap));
            }
            // The error text shows only on the first successful load; clearing the flag makes
            // later refreshes show the tip.
            if(hasError){
                hasError = false;
                loadFailView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            }else {
                loadFailView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
            }
            setLoading(false);
        }
    }

    /**
     * Set in onCreate before the grid exists, and used by showVcodeImages to push new tiles.
     */
    private VcodeGridAdapter<Bitmap> gridAdapter;

    /**
     * Keeps its own list of items; getView here only returns the view passed in, so the grid
     * relies on the anonymous subclass in onCreate to draw cells.
     */
    public class VcodeGridAdapter<Bitmap> extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;
        private List<Bitmap> items;

        public VcodeGridAdapter(Context context, List<Bitmap> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the contents with the given list and redraws the grid. An existing list is
         * reused and emptied of nulls; otherwise a new list of matching size is made.
         */
        public void setItems(List<Bitmap> items) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 197, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            if (this.items != null) {
                this.items.clear();
                this.items.addAll(items);
                // remove(null) takes out one null per call and returns false when none is left, so
                // the empty loop strips every null entry.
                while (this.items.remove(null)) {}
            } else {
                // This branch keeps any null entries, unlike the reuse branch above.
                this.items = new ArrayList<Bitmap>(items.size());
                this.items.addAll(items);
            }

            // Tells the grid to query getCount and getView again so it shows the new tiles.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 198, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // A null list counts as empty, so the grid can be set up before any tiles exist.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Bitmap getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 199, new Class[]{int.class}, Object.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
            // With a list present, position is passed straight to get, which throws for indexes
            // outside the list.
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the recycled view unchanged; the subclass built in onCreate overrides this to
         * draw each tile.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            return view;
        }

    }
}
