/*
 * Shows a text input bar over the game view on demand and passes what the user types to native
 * code. _show, _hide and _updateContent post their work to the activity's UI thread; the first
 * _show builds an overlay holding a KeyboardEditText and a confirm button, and later calls reuse
 * it. Each edit and the final text go to nativeOnInputChanged and nativeOnComplete with the game
 * system's JNI pointer. A global layout listener watches where the overlay sits on screen to
 * notice the soft keyboard closing, and game state changes create, destroy and hide the native
 * side.
 */
package com.cocos.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cocos.runtime.KeyboardConfirmClickListener;
import com.cocos.runtime.KeyboardEditorActionListener;
import com.cocos.runtime.KeyboardFocusListener;

public final class KeyboardModuleImpl extends ModuleKeyboardJNI {

    /**
     * Green used for the confirm button and the edit text's underline; pressedColor is the darker
     * fill while the button is held.
     */
    public static final int normalColor = Color.parseColor("#1fa014");
    public static final int pressedColor = Color.parseColor("#008e26");

    public static int getNormalColor()
    {
        return normalColor;
    }

    // View -------------------
    public final ViewGroup        parentView;
    /**
     * These views stay null until the first _show builds them on the UI thread, then are kept for
     * every later call.
     */
    public KeyboardEditText       editText          = null;
    public Button                 confirmButton     = null;
    public RelativeLayout         keyboardLayout    = null;

    // System -------------------
    public boolean                isChinese;
    public final Context          context;
    public boolean multiline = true;
    public GameSystemJNI          gameSystem;

    // Keyboard Param
    public String                 confirmLabel      = null;
    /**
     * Kept so each _show can reset the confirm button's margins from the current edit padding.
     */
    public RelativeLayout.LayoutParams confirmLayoutParams = null;

    public KeyboardModuleImpl(GameSystemJNI gameSystemShared, ViewGroup view) {
        this.context = gameSystemShared.activity;
        this.parentView = view;
        // isChinese selects the Chinese confirm labels; it is set only when the locale's country
        // code is CN in any case.
        if (this.context.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("cn")) {
            this.isChinese = true;
        }
        gameSystem = gameSystemShared;
        // A change to state 0 hides the soft input before it happens and destroys the native peer
        // after it, while only a 0 to 1 change creates the peer.
        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {

            @Override
            public void onFailure(int code, int subCode, Throwable throwable) {
                Log.e("rt_keyboard_java","ModuleKeyboard onFailure:" +  throwable);
            }

            @Override
            public void preStateChange(int stateFrom, int stateTo) {
                if(stateTo == 0){
                    KeyboardModuleImpl.this.hideSoftInput();
                }
            }

            @Override
            public void onStateChanged(int stateFrom, int stateTo) {
                if(stateFrom == 0 && stateTo == 1){
                    KeyboardModuleImpl.this.nativeCreate(KeyboardModuleImpl.this.gameSystem.getJNIPtr());
                }else if(stateTo == 0){
                    KeyboardModuleImpl.this.nativeDestroy(KeyboardModuleImpl.this.gameSystem.getJNIPtr());
                }
            }
        });
    }

    @Override
    public void _hide() {
        // View work must run on the UI thread, so the hide is posted there as a HideKeyboardTask
        // instead of running on the calling thread.
        gameSystem.activity.runOnUiThread(new HideKeyboardTask(this));
    }

    @Override
    public void _show(final String content, final String confirmType, final String inputType, final int maxLength, final boolean confirmHold,
                   final boolean multiline) {
        // Everything below touches views and so runs on the UI thread; the overlay is built only
        // while keyboardLayout is null, otherwise the existing one is made visible again.
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /*
                    创建Keyboard
                */
                if (keyboardLayout == null) {
                    // Keyboard 容器
                    keyboardLayout = new OverlayTouchLayout(KeyboardModuleImpl.this, context);
                    keyboardLayout.setFitsSystemWindows(true);
                    // 添加Keyboard
                    RelativeLayout keyboardParent = keyboardLayout;
                    // 添加Edit
                    editText = new KeyboardEditText(context);
                    editText.setBackgroundColor(Color.WHITE);
                    // Ids 1 and 2 tie the layout rules together: the edit text sits left of
                    // container 2, and that container aligns its top and bottom to view 1 so the
                    // button column matches the edit height.
                    editText.setId(1);
                    editText.setOnFocusChangeListener(new KeyboardFocusListener(KeyboardModuleImpl.this));

                    RelativeLayout.LayoutParams editLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
                    editLayoutParams.addRule(RelativeLayout.LEFT_OF, 2);
                    editLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    keyboardParent.addView(editText, editLayoutParams);
                    // 添加完成按钮
                    RelativeLayout doneBkLayout = new RelativeLayout(context);
                    confirmButton = new Button(context);
                    confirmButton.setTextColor(Color.WHITE);

                    int itemRadius = 7;
                    // Eight values give an x and y radius for each of the four corners, 7 pixels
                    // each.
                    float[] outerRadiusf = {itemRadius,
                            itemRadius,
                            itemRadius,
                            itemRadius,
                            itemRadius,
                            itemRadius,
                            itemRadius,
                            itemRadius};
                    RoundRectShape roundshape = new RoundRectShape(outerRadiusf, null, null);

                    //普通状态图形
                    ShapeDrawable normalshape = new ShapeDrawable();//依ShapeDrawable自定义各种形
                    //设置图层的类型
                    normalshape.setShape(roundshape);
                    //设置图层类型（填充）
                    normalshape.getPaint().setStyle(Paint.Style.FILL);
                    //设置颜色
                    normalshape.getPaint().setColor(getNormalColor());

                    //按下状态图形
                    ShapeDrawable pressedshape = new ShapeDrawable();
                    pressedshape.setShape(roundshape);
                    pressedshape.getPaint().setStyle(Paint.Style.FILL);
                    pressedshape.getPaint().setColor(pressedColor);

                    //创建StateListDrawable对象
                    StateListDrawable drawable = new StateListDrawable();
                    // StateListDrawable uses the first matching state set and the empty set
                    // matches everything, so the pressed entry must be added first.
                    drawable.addState(new int[]{android.R.attr.state_pressed}, pressedshape);
                    drawable.addState(new int[]{}, normalshape);
                    //background的参数可以是Drawable
                    confirmButton.setBackground(drawable);

                    confirmButton.setOnClickListener(new KeyboardConfirmClickListener(KeyboardModuleImpl.this));

                    confirmLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    confirmLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    doneBkLayout.setBackgroundColor(Color.WHITE);
                    doneBkLayout.setId(2);
                    doneBkLayout.addView(confirmButton, confirmLayoutParams);

                    RelativeLayout.LayoutParams doneBkLayoutParam = new RelativeLayout.LayoutParams(-2, -2);
                    doneBkLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    doneBkLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
                    doneBkLayoutParam.addRule(RelativeLayout.ALIGN_TOP, 1);
                    doneBkLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    keyboardParent.addView(doneBkLayout, doneBkLayoutParam);

                    // 添加Keyboard
                    RelativeLayout.LayoutParams keyboardLayoutParam = new RelativeLayout.LayoutParams(-1, -1);
                    parentView.addView(keyboardLayout, keyboardLayoutParam);

                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                }

                KeyboardModuleImpl.this.multiline = multiline;

                // The top padding is reused for the left, top and right sides while the bottom
                // keeps its value; top 10 and bottom 12 give 10, 10, 10, 12, and repeat calls
                // leave it unchanged.
                int padding = editText.getPaddingBottom();
                int paddingWidth = editText.getPaddingTop();
                editText.setPadding(paddingWidth, paddingWidth, paddingWidth, padding);

                editText.confirmHold = confirmHold;
                // The length filter also applies to setText, so content longer than maxLength is
                // cut: 20 characters with maxLength 10 leave 10, and the min below puts the cursor
                // at 10 rather than past the end.
                InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
                editText.setFilters(filters);
                /*
                    设置初始内容
                 */
                editText.removeTextChangedListener(editText.textWatcher);
                // The text watcher was detached just above so filling in the initial content
                // reports no input change to native code; it is attached again after setup.
                editText.setText(content);
                editText.setSelection(Math.min(editText.getText().length(), content.length()));

                /*
                    设置确认方式
                */
                if (confirmType.contentEquals("done")) {
                    // Each confirm type sets its IME action plus no-extract-UI and a localized
                    // button label; an unknown type is logged and treated as done.
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                    confirmLabel = isChinese ? "完成" : "done";
                } else if (confirmType.contentEquals("next")) {
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NEXT);
                    confirmLabel = isChinese ? "下一个" : "next";
                } else if (confirmType.contentEquals("search")) {
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
                    confirmLabel = isChinese ? "搜索" : "search";
                } else if (confirmType.contentEquals("go")) {
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_GO);
                    confirmLabel = isChinese ? "前往" : "go";
                } else if (confirmType.contentEquals("send")) {
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
                    confirmLabel = isChinese ? "发送" : "send";
                } else {
                    Log.e("rt_keyboard_java", "unknown confirm type " + confirmType);
                    editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
                    confirmLabel = isChinese ? "完成" : "done";
                }

                /*
                    单/多行
                */
                boolean hold = editText.confirmHold;
                // Empty or text input is single-line unless confirmHold adds the multi-line flag;
                // an input type not listed here keeps whatever type the edit text had from the
                // previous call.
                if(TextUtils.isEmpty(inputType) || inputType.contentEquals("text")) {
                    /*
                    off | hold ...
                     0                 text
                     1                 multiline text
                    */
                    if(!hold) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    }
                } else {
                    if (inputType.contentEquals("email")) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (inputType.contentEquals("number")) {
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else if (inputType.contentEquals("phone")) {
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else if (inputType.contentEquals("password")) {
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }

                keyboardLayout.setVisibility(View.VISIBLE);
                editText.requestFocus();
                editText.setOnEditorActionListener(new KeyboardEditorActionListener(editText));
                editText.addTextChangedListener(editText.textWatcher);
                // State 0 marks the bar as shown and waiting; the layout listener moves it to 1
                // once the overlay settles at a non-zero screen Y.
                editText.layoutState = 0;

                /*
                    调整大小
                 */
                int paddingHeight = editText.getPaddingBottom() / 2;
                // Half the bottom padding becomes the button's vertical padding and bottom margin,
                // half the side padding its other margins; bottom 12 and sides 10 give 6 and 5.
                confirmLayoutParams.setMargins(paddingWidth / 2, paddingWidth / 2, paddingWidth / 2, paddingHeight);
                confirmButton.setPadding(0, paddingHeight, 0, paddingHeight);
                confirmButton.setText(confirmLabel);

                // Without an input method service the bar stays visible but no soft keyboard is
                // requested.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager == null)
                {
                    Log.w("rt_keyboard_java", "can not open keyboard due to Context.INPUT_METHOD_SERVICE called error");
                    return;
                }
                inputMethodManager.showSoftInput(editText, 2);
            }
        });
    }

    @Override
    public void _updateContent(final String content) {
        gameSystem.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // editText exists only after the first _show, so an earlier update is logged and
                // dropped.
                if (editText == null) {
                    Log.e("rt_keyboard_java", "updateKeyboard failed, call showKeyboard firstly!");
                    return;
                }
                editText.setText(content);
            }
        });
    }


    /**
     * Hides only the soft keyboard, using the parent view's window token; the overlay itself is
     * hidden by completeEditing.
     */
    public final void hideSoftInput()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager == null)
        {
            Log.w("rt_keyboard_java", "can not hide keyboard due to Context.INPUT_METHOD_SERVICE called error");
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(this.parentView.getWindowToken(), 0);
    }

    /**
     * The action listener and text watcher come off first so no further edits reach native code,
     * then completeEditing hides the overlay and sends the final text, and only then is the soft
     * keyboard hidden.
     */
    public static void dismissKeyboard(KeyboardModuleImpl parent) {
        parent.editText.setOnEditorActionListener(null);
        parent.editText.removeTextChangedListener(parent.editText.textWatcher);

        parent.editText.completeEditing();

        parent.hideSoftInput();
    }

    /**
     * EditText that draws its own underline, forwards every edit to native code and infers the
     * soft keyboard's state from layout passes.
     */
    public class KeyboardEditText extends EditText {

        public boolean confirmHold        = false;

        public Paint   underlinePaint;
        // -1=空闲 0=已显示 1=键盘已弹出
        public int     layoutState        = -1;
        /**
         * lastLayoutY starts at Integer.MAX_VALUE, which no screen position reaches, so the first
         * reading always counts as a change; stableLayoutCount counts repeats of one reading.
         */
        public int     lastLayoutY        = Integer.MAX_VALUE;
        public int     stableLayoutCount  = 0;

        // Holding onto an anonymous TextWatcher reference so it can be removed later.
        public TextWatcher textWatcher;

        public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        public KeyboardEditText(Context context) {
            super(context);
            setBackground(null);

            underlinePaint = new Paint();
            underlinePaint.setStrokeWidth(2f);
            underlinePaint.setStyle(Paint.Style.FILL);
            underlinePaint.setColor(KeyboardModuleImpl.getNormalColor());

            // Sends the whole current text on every change, not only the changed range.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    nativeOnInputChanged(gameSystem.getJNIPtr(), s.toString());
                }
            };

            // Acts only after three layout passes in a row report the same overlay Y: the first
            // records it, the second raises the count to 1, the third decides. A settled Y of 0
            // while state is 1 ends editing; a settled non-zero Y while state is 0 sets state 1.
            // Until then each pass requests another layout so readings keep coming.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    keyboardLayout.getLocationOnScreen(location);
                    int currentLayoutY = location[1];
                    if (currentLayoutY == lastLayoutY) {
                        if (stableLayoutCount == 1) {
                            if (currentLayoutY == 0) {
                                if (layoutState == 1) {
                                    // 键盘切换状态：有 -> 无
                                    completeEditing();
                                }
                            } else {
                                if (layoutState == 0) {
                                    // 键盘切换状态：无 -> 有
                                    layoutState = 1;
                                }
                            }
                            // reset
                            lastLayoutY = Integer.MAX_VALUE;
                            stableLayoutCount = 0;
                            // Returning here skips requestLayout, so the passes stop until
                            // something else changes the layout.
                            return;
                        } else {
                            stableLayoutCount = stableLayoutCount + 1;
                        }
                    } else {
                        lastLayoutY = currentLayoutY;
                        stableLayoutCount = 0;
                    }
                    outerModule().keyboardLayout.requestLayout();
                }
            };

        }

        /**
         * State -1 matches neither branch of the layout listener, so it stops reacting; the
         * overlay is hidden but stays attached, and the final text goes to native code.
         */
        public final void completeEditing() {
            layoutState = -1;
            keyboardLayout.setVisibility(View.INVISIBLE);
            nativeOnComplete(gameSystem.getJNIPtr(), editText.getText().toString());
        }

        @Override
        public void onAttachedToWindow ()
        {
            super.onAttachedToWindow();
            // The layout listener is registered only while attached and removed on detach, so it
            // does not run for a view that has left the window.
            ViewTreeObserver obs = getViewTreeObserver();
            obs.addOnGlobalLayoutListener(layoutListener);

        }

        @Override
        public void onDetachedFromWindow ()
        {
            super.onDetachedFromWindow();
            ViewTreeObserver obs = getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(layoutListener);
        }

        @Override
        public void onDraw(Canvas canvas) {
            int padding = getPaddingBottom();
            // The underline sits half the bottom padding plus 2 pixels above the bottom edge, y 92
            // for height 100 and padding 12, and is shifted by getScrollX to span the visible
            // area; drawing before super puts the text on top.
            canvas.drawLine(getScrollX(), getHeight() - padding / 2.0f - 2, getScrollX() + getWidth(), getHeight() - padding / 2.0f - 2, underlinePaint);
            super.onDraw(canvas);
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // The back key is caught before the input method handles it so the edit is completed
            // and reported; super still runs so the key keeps its usual effect.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissKeyboard(KeyboardModuleImpl.this);
            }
            return super.onKeyPreIme(keyCode, event);
        }

        /**
         * Gives the layout listener a direct reference to the enclosing module for reaching
         * keyboardLayout.
         */
        final KeyboardModuleImpl outerModule() {
            return KeyboardModuleImpl.this;
        }
    }

}
