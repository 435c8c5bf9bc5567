/*
 * Runs a line-matching exercise with three question points and three answer points: the user drags
 * from a point on one side to a point on the other to link them, and the view later overlays the
 * correct links. Layout sizes arrive through setPictureParams and setAnswerParams, and the first
 * global layout after setPictureParams clears inited, so the next onDraw runs init to build the
 * points grid. Touch handling finds the point under the finger with getSelectedPoint, reports
 * highlights through LineMatchListener, and on release saveSelectAnswerMap records the link keyed
 * by its question-side point. showCorrectLine fills mCorrectAnswerMap and reports per-question
 * results, which changes the colours onDraw uses. Most methods first ask PatchProxy and, when it
 * reports isSupported, return its result and skip their own body.
 */
package com.baidu.homework.livecommon.widget.question.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.baidu.homework.livecommon.model.CourseExerciseModel;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class LineMatchView extends View {

    /**
     * Hook read by every PatchProxy.proxy call in this class; each call passes its own method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mWidth;
    /**
     * Pixel sizes set by setPictureParams and setAnswerParams; init turns them into the points
     * grid.
     */
    private float mPictureItemHeight, mPictureItemWidth, mAnswerWidth, mAnswerItemHeight, mPuestionPointWidth,
            mQuestionPointHeight, mPictureLeft, mPictureWidth, mAnswerTitleMarginTop, mAnswerleft;
    /**
     * 拖动时跟随手指的圆点半径
     */
    private int pointSize;
    /**
     * 每一行点的数量
     */
    private static final int LINE_QUESTION_SIZE = 3;
    /**
     * 记录坐标
     */
    private float mMouseX, mMouseY;
    /**
     * startPosition is set once the finger leaves the first point. movePosition is the finger
     * location, rebuilt on each getSelectedPoint call. backPosition is the last hovered candidate,
     * endPosition is the drop point, and firstSelectPosition is the point under the finger at down
     * or the first point entered.
     */
    private MatchPoint startPosition, movePosition, backPosition, endPosition, firstSelectPosition;
    /**
     * True while backPosition is highlighted, so repeated MOVE events over the same point do not
     * highlight it again.
     */
    private boolean isEnlargeAnimal = false;
    /**
     * True once this gesture has chosen startPosition, so the start is picked only on the first
     * move outside every point.
     */
    private boolean isSelect = false;
    private Paint pressPaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint beforeLinePaint = new Paint();
    /**
     * Rows 0 and 3 are the question and answer item areas, and rows 1 and 2 are the question and
     * answer points that lines join; the column is the item index.
     */
    private MatchPoint[][] points = new MatchPoint[4][LINE_QUESTION_SIZE];
    /**
     * X at down and at up; a drop links only when they differ.
     */
    private float firstX, lastX;
    /**
     * Starts true so onDraw does not build the grid before setPictureParams has delivered sizes;
     * the layout callback sets it false.
     */
    private boolean inited = true;
    private LineMatchListener mListener;
    /**
     * Whether the current gesture may draw and save a line; decided at ACTION_DOWN and cleared at
     * ACTION_UP.
     */
    private boolean isDraw = false;
    //左侧点和右侧点的一一对应关系
    private Map<MatchPoint, MatchPoint> selectAnswerMap = new HashMap<>();
    //正确的答案，用作判断
    private Map<MatchPoint, MatchPoint> mCorrectAnswerMap = new HashMap<>();
    private Context mContext;
    /**
     * Set by setSubmitStatus; it chooses the line colours and stops ACTION_DOWN from changing
     * isDraw.
     */
    private boolean isSubmit = false;

    Paint correntPaint = new Paint();

    public LineMatchView(Context context) {
        this(context, null);
    }

    public LineMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8211,
                new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Stored first so getSelectedPoint and onDraw see this event's position.
        mMouseX = event.getX();
        mMouseY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = firstX = event.getX();
                int[] selectedPoint = getSelectedPoint();
                if (selectedPoint != null) {
                    // getSelectedPoint returns only rows 1 or 2, so a touch on an item area still
                    // selects that item's point.
                    firstSelectPosition = points[selectedPoint[0]][selectedPoint[1]];
                }
                isSelect = false;
                isEnlargeAnimal = false;
                if (!isSubmit) {
                    // Once correct answers are shown, drags are ignored before submit; after
                    // submit isDraw keeps whatever setIsDraw last set, as ACTION_UP clears it.
                    isDraw = mCorrectAnswerMap.size() == 0;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (isDraw && mListener != null) {
                    if (getSelectedPoint() != null) {//如果大头针已经进入其它点的区域
                        // Only the first entry into a point is handled until the finger leaves it
                        // and isEnlargeAnimal is cleared.
                        if (!isEnlargeAnimal) {
                            int[] selectedPoint = getSelectedPoint();
                            backPosition = points[selectedPoint[0]][selectedPoint[1]];
                            // The drag began outside every point, so the first point entered
                            // becomes the start candidate.
                            if (firstSelectPosition == null) {
                                firstSelectPosition = backPosition;
                            }
                            // A point that is already linked, or on the same side as the start, is
                            // not highlighted.
                            if (backPosition.side != firstSelectPosition.side &&
                                    !selectAnswerMap.containsValue(backPosition)
                                    && !selectAnswerMap.containsKey(backPosition)) {//两点不在同一侧
                                isEnlargeAnimal = true;
                                mListener.onPointHighlight(backPosition, true);
                            }
                        }
                    } else {//如果在点的区域外滑动
                        if (firstSelectPosition != null && !isSelect) {//开始连线
                            isSelect = true;
                            startPosition = firstSelectPosition;
                            if (!selectAnswerMap.containsValue(startPosition) && !selectAnswerMap.containsKey(startPosition)) {
                                //只有当滑动的点没有连线的时候，通知
                                mListener.onEndpointToggled(startPosition, true);
                                mListener.onPointHighlight(startPosition, true);
                            }
                        }
                        // Leaving the hovered candidate removes its highlight, unless it has since
                        // been linked.
                        if (isEnlargeAnimal) {
                            if (!selectAnswerMap.containsValue(backPosition) && !selectAnswerMap.containsKey(backPosition)) {
                                isEnlargeAnimal = false;
                                mListener.onPointHighlight(backPosition, false);
                            }
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                //一条线的连成功了
                if (isDraw) {
                    lastX = event.getX();
                    if (mListener != null) {
                        // Example: down at x=120 and up at x=120 over an answer point saves
                        // nothing, even if y changed.
                        if (getSelectedPoint() != null && firstX != lastX && startPosition != null) {
                            int[] score = getSelectedPoint();
                            endPosition = points[score[0]][score[1]];//获取的是可以吸附的点
                            // A drop on the same side saves nothing, and the next block then
                            // releases the start.
                            if (startPosition.side != endPosition.side) {
                                saveSelectAnswerMap();//保存连线
                            }
                        }
                        // After a successful save the start is a key or value in selectAnswerMap,
                        // so it keeps its selected state; an unsaved, unlinked start is switched
                        // off.
                        if (startPosition != null && !selectAnswerMap.containsValue(startPosition) && !selectAnswerMap.containsKey(startPosition)) {
                            mListener.onEndpointToggled(startPosition, false);
                            mListener.onPointHighlight(startPosition, false);
                        }
                        // Each key is a distinct question point, so a size of three means every
                        // question has a link.
                        if (selectAnswerMap.size() == LINE_QUESTION_SIZE) {
                            mListener.onAllAnswered();
                        } else {
                            mListener.onIncomplete();
                        }
                    }
                }
                // Reset after every gesture, so the next ACTION_DOWN decides again whether drawing
                // is allowed.
                isDraw = false;
                clearPosition();
            }
            break;
        }
        // Redraws on every event, and returning true keeps MOVE and UP events coming to this view.
        postInvalidate();
        return true;
    }

    /**
     * 归位连线基本数据
     */
    private void clearPosition() {
        // backPosition, endPosition and isEnlargeAnimal are not reset here and keep their values
        // until the next gesture changes them.
        movePosition = null;
        startPosition = null;
        firstSelectPosition = null;
    }

    private void saveSelectAnswerMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8212, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Drops any old link that shares exactly one end with the new one. Example: with Q0→A1,
        // drawing Q1→A1 matches only the value, so Q0 is switched off and the entry removed.
        // Drawing Q0→A2 matches only the key, so A1 is switched off and the put below overwrites
        // Q0's entry. Redrawing Q0→A1 matches both ends and changes nothing.
        Iterator<Map.Entry<MatchPoint, MatchPoint>> iterator = selectAnswerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<MatchPoint, MatchPoint> entry = iterator.next();
            boolean isEndPointOccupied = false; //终点是否已经被占用
            MatchPoint matchPoint1 = null;
            if (entry.getKey().equals(endPosition)) {
                matchPoint1 = endPosition;
            } else if (entry.getKey().equals(startPosition)) {
                matchPoint1 = startPosition;
            }
            if (entry.getValue().equals(endPosition)) {
                isEndPointOccupied = true;
            } else if (entry.getValue().equals(startPosition)) {
                isEndPointOccupied = true;
            }

            // True unless both ends matched; when neither matched, both inner branches are
            // skipped.
            if (matchPoint1 == null || !isEndPointOccupied) {
                if (isEndPointOccupied) {
                    mListener.onEndpointToggled(entry.getKey(), false);
                    mListener.onPointHighlight(entry.getKey(), false);
                    iterator.remove();
                }
                if (matchPoint1 != null) {
                    mListener.onEndpointToggled(entry.getValue(), false);
                    mListener.onPointHighlight(entry.getValue(), false);
                }
            }
        }
        // Keys are always side-0 points, so each question holds at most one link.
        if (startPosition.side == 0) {
            selectAnswerMap.put(startPosition, endPosition);
        } else {
            selectAnswerMap.put(endPosition, startPosition);
        }
        // The start was switched on during MOVE if it was free; this marks the drop point too.
        mListener.onEndpointToggled(endPosition, true);
        mListener.onPointHighlight(endPosition, true);
    }

    public void initPointSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8213, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Radius of the dot that follows the finger; it stays 0 until this is called.
        pointSize = (int) getResources().getDimension(R.dimen.preview_question_base_point_size);
    }

    private int[] getSelectedPoint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8214,
                new Class[0], int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }
        // Also refreshes movePosition, which onDraw uses as the free end of the live line.
        movePosition = new MatchPoint(mMouseX, mMouseY);
        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points[i].length; j++) {
                if (points[i][j] != null && movePosition != null && points[i][j].contains(movePosition)) {
                    // Scans rows 0 to 3 and returns the first hit; hits on item areas in row 0 or
                    // 3 are moved to the point row next to them.
                    if (i == 0) {
                        return new int[]{i + 1, j};
                    } else if (i == 3) {
                        return new int[]{i - 1, j};
                    } else {
                        return new int[]{i, j};
                    }
                }
            }
        }
        // Null when the finger is over no point or area, or before init has filled the grid.
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8215, new Class[]
                {Canvas.class}, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Builds the grid lazily here because the sizes come from the layout callback in
        // setPictureParams.
        if (!inited) {
            init();
        }
        // Correct lines are drawn after the user's lines, so they lie on top where both join the
        // same points.
        drawSelectLine(canvas);
        drawCorrectLine(canvas);
        if (isDraw) {
            //绘制实时的线
            drawLine(canvas, startPosition, movePosition);
            // The finger dot appears only once a start exists, that is after leaving the first
            // point.
            if (startPosition != null) {
                canvas.drawCircle(mMouseX, mMouseY, pointSize, pressPaint);
            }
        }
    }

    public void setSubmitStatus(boolean status) {
        isSubmit = status;
    }

    private void drawCorrectLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8216, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        if (mCorrectAnswerMap != null) {
            // Same stroke width as the user's lines; grey before submit, the correct colour after.
            correntPaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));
            for (Map.Entry<MatchPoint, MatchPoint> entry : mCorrectAnswerMap.entrySet()) {
                if (!isSubmit) {
                    correntPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_gray_end));
                } else {
                    correntPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_correct));
                }
                canvas.drawLine(entry.getKey().x, entry.getKey().y, entry.getValue().x, entry.getValue().y,
                        correntPaint);
            }
        }
    }

    public void setIsDraw(boolean b) {
        isDraw = b;
    }

    public void showCorrectLine(CourseExerciseModel courseExerciseModel) {
        if (PatchProxy.proxy(new Object[]{courseExerciseModel}, this, changeQuickRedirect, false, 8217,
                new Class[]{CourseExerciseModel.class}, void.class).isSupported) {
            return;
        }
        if (courseExerciseModel != null && !TextUtils.isEmpty(courseExerciseModel.answer)) {
            // The correct answer is split by comma and index i is the answer-side index for
            // question point i; parseInt throws on a non-numeric entry. The user's choice for each
            // question is looked up in selectAnswerMap, and an unlinked question counts as wrong.
            String[] correctAnswers = courseExerciseModel.answer.split(",");
            // The whole answer string must equal getSelectAnswer, so all three links must be
            // present and in question order.
            if (courseExerciseModel.answer.equals(getSelectAnswer())) {
                mListener.onAllCorrect();
            }
            // Also reads mListener without a null check, so a listener must be set before this is
            // called.
            for (int i = 0; i < LINE_QUESTION_SIZE; i++) {
                if (correctAnswers.length > i) {
                    // Each entry must parse to 0, 1 or 2 to index row 2.
                    mCorrectAnswerMap.put(points[1][i],
                            points[2][Integer.parseInt(correctAnswers[i])]);
                    boolean answerStatus =
                            Integer.parseInt(correctAnswers[i]) == getSelectIndex(i);
                    mListener.onAnswerChecked(answerStatus, i);
                }
            }
            postInvalidate();
        }
    }

    /**
     * Linear scan of the user's links; -1 when the question has no link, which never equals a
     * valid answer index.
     */
    private int getSelectIndex(int questionIndex) {
        for (Map.Entry<MatchPoint, MatchPoint> entry : selectAnswerMap.entrySet()) {
            if (entry.getKey().index == questionIndex) {
                return entry.getValue().index;
            }
        }
        return -1;
    }

    /**
     * 返回用户选择的答案
     */
    public String getSelectAnswer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8218,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // selectAnswerMap的key是题目一侧的点，value是答案一侧的点
        Map<Integer, Integer> treeMap = new TreeMap<>();
        // The TreeMap sorts entries by question index, so values come out in question order.
        for (Map.Entry<MatchPoint, MatchPoint> entry : selectAnswerMap.entrySet()) {
            treeMap.put(entry.getKey().index, entry.getValue().index);
        }
        // Example: links Q2→A0 and Q0→A1 give "1,0"; an unlinked question is skipped rather than
        // marked, and an empty map gives "".
        String result = "";
        for (Map.Entry<Integer, Integer> entry : treeMap.entrySet()) {
            if (TextUtils.isEmpty(result)) {
                result = result + entry.getValue();
            } else {
                if (entry.getKey() == 0) {
                    result = entry.getValue() + "," + result;
                } else {
                    result = result + "," + entry.getValue();
                }
            }

        }
        return result;
    }

    /**
     * 画出已经选择后的线
     */
    private void drawSelectLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8219, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        for (Map.Entry<MatchPoint, MatchPoint> entry : selectAnswerMap.entrySet()) {
            // Links touching the point now being dragged from go through drawBeforeLine; all
            // others go through drawLine, which sets its own colour.
            if (!entry.getKey().equals(startPosition) && !entry.getValue().equals(startPosition)) {//正常的线
                if (mCorrectAnswerMap.size() > 0) {
                    pressPaint.setColor(Color.WHITE);
                } else {
                    pressPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_blue_end));
                }
                drawLine(canvas, entry.getKey(), entry.getValue());
            } else {//一端点是当前正在拖动的起点
                drawBeforeLine(canvas, entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 针对原来的刚提交的线，特殊判断
     */
    private void drawBeforeLine(Canvas canvas, MatchPoint start, MatchPoint end) {
        if (PatchProxy.proxy(new Object[]{canvas, start, end}, this, changeQuickRedirect, false, 8220, new Class[]
                {Canvas.class, MatchPoint.class, MatchPoint.class}, void.class).isSupported) {
            return;
        }
        // Uses its own paint, so it does not disturb pressPaint's colour, which drawLine also
        // sets.
        beforeLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_blue_end));
        canvas.drawLine(start.x, start.y, end.x, end.y, beforeLinePaint);
    }

    private void drawLine(Canvas canvas, MatchPoint start, MatchPoint end) {
        if (PatchProxy.proxy(new Object[]{canvas, start, end}, this, changeQuickRedirect, false, 8221, new Class[]
                {Canvas.class, MatchPoint.class, MatchPoint.class}, void.class).isSupported) {
            return;
        }
        // During a drag, start stays null until the finger leaves the first point, so no live line
        // is drawn before then.
        if (start != null && end != null) {
            // Blue before submit, or after submit with no correct answers loaded; grey after
            // submit once correct lines are shown.
            if (!isSubmit) {
                pressPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_blue_end));
            } else {
                if (mCorrectAnswerMap.size() == 0) {
                    pressPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_blue_end));
                } else {
                    pressPaint.setColor(ContextCompat.getColor(getContext(), R.color.question_line_gray_end));
                }
            }
            canvas.drawLine(start.x, start.y, end.x, end.y, pressPaint);
        }
    }


    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8222, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Any correct answers added before the grid was built are discarded here.
        mCorrectAnswerMap.clear();
        mWidth = getWidth();
        float llytPreviewLineAnswerMarginTop =
                getResources().getDimension(R.dimen.llyt_preview_line_answer_margin_top);

        float mLlytTitleValue =
                getResources().getDimension(R.dimen.live_common_exercise_content_top_margin);
        float mPictureItemMarginValue =
                getResources().getDimension(R.dimen.preview_question_picture_padding_left_or_right);
        linePaint.setTextSize(40);
        linePaint.setColor(Color.TRANSPARENT);
        pressPaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));
        pressPaint.setAntiAlias(true);
        beforeLinePaint.setColor(mContext.getResources().getColor(R.color.live_common_blue_normal));
        beforeLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.applock_pattern_password_press_line));

        // Row 0 spans each question item area, shifted one item width per column from
        // mPictureLeft.
        points[0][0] = new MatchPoint(mPictureLeft, mLlytTitleValue + mPictureItemHeight,
                mPictureLeft + mPictureWidth, mLlytTitleValue, 0, 0);

        points[0][1] = new MatchPoint(mPictureLeft + mPictureItemWidth,
                mLlytTitleValue + mPictureItemHeight,
                mPictureLeft + mPictureItemWidth + mPictureWidth, mLlytTitleValue, 1, 0);

        points[0][2] = new MatchPoint(mPictureLeft + mPictureItemWidth * 2,
                mLlytTitleValue + mPictureItemHeight,
                mPictureLeft + mPictureItemWidth * 2 + mPictureWidth, mLlytTitleValue, 2, 0);

        // Row 1 sits at the horizontal centre of each question item, half a picture width in from
        // its left edge.
        points[1][0] = new MatchPoint(mPictureWidth / 2 + mPictureLeft, mLlytTitleValue + mPictureItemHeight -
                mPuestionPointWidth / 2,
                mPictureWidth / 2 + mPictureLeft - mPuestionPointWidth / 2, mPictureItemHeight - mQuestionPointHeight,
                mPictureWidth / 2 + mPictureLeft + mPuestionPointWidth / 2,
                mPictureItemHeight, 0, 0);

        points[1][1] = new MatchPoint(mPictureWidth / 2
                + mPictureLeft + mPictureItemWidth,
                mLlytTitleValue + mPictureItemHeight
                        - mPuestionPointWidth / 2, mPictureWidth / 2 +
                mPictureLeft - mPuestionPointWidth / 2 + mPictureItemWidth,
                mPictureItemHeight - mQuestionPointHeight, mPictureWidth / 2 +
                mPictureLeft + mPuestionPointWidth / 2 + mPictureItemWidth,
                mPictureItemHeight, 1, 0);

        points[1][2] = new MatchPoint(mPictureWidth / 2 + mPictureLeft + mPictureItemWidth * 2,
                mLlytTitleValue + mPictureItemHeight
                        - mPuestionPointWidth / 2,
                mPictureWidth / 2 +
                        mPictureLeft - mPuestionPointWidth / 2 + mPictureItemWidth * 2,
                mPictureItemHeight - mQuestionPointHeight, mPictureWidth / 2 +
                mPictureLeft + mPuestionPointWidth / 2 + mPictureItemWidth * 2,
                mPictureItemHeight, 2, 0);


        // Row 2 uses the same centres as row 1, moved down by the answer margin.
        points[2][0] = new MatchPoint(mPictureWidth / 2 + mPictureLeft,
                mPictureItemHeight +
                        mPuestionPointWidth / 2 + llytPreviewLineAnswerMarginTop + mLlytTitleValue,
                0, 1);


        points[2][1] = new MatchPoint(mPictureWidth / 2 + mPictureLeft + mPictureItemWidth,
                mPictureItemHeight +
                        mPuestionPointWidth / 2 + llytPreviewLineAnswerMarginTop + mLlytTitleValue,
                1, 1);

        points[2][2] = new MatchPoint(mPictureWidth / 2 + mPictureLeft + mPictureItemWidth * 2,
                mPictureItemHeight +
                        mPuestionPointWidth / 2 + llytPreviewLineAnswerMarginTop + mLlytTitleValue,
                2, 1);

        // Row 3 spans each answer item, offset by mAnswerleft and narrowed on the left by the
        // picture padding.
        points[3][0] = new MatchPoint(mPictureLeft - mPictureItemMarginValue + mAnswerleft,
                mPictureItemHeight + llytPreviewLineAnswerMarginTop + mAnswerItemHeight + mLlytTitleValue,
                mPictureLeft - mPictureItemMarginValue + mAnswerleft + mAnswerWidth,
                mPictureItemHeight + llytPreviewLineAnswerMarginTop + mLlytTitleValue, 0, 1);

        points[3][1] = new MatchPoint(mPictureLeft + mPictureItemWidth - mPictureItemMarginValue + mAnswerleft,
                mPictureItemHeight +
                        llytPreviewLineAnswerMarginTop + mAnswerItemHeight + mLlytTitleValue,
                mPictureLeft + mPictureItemWidth - mPictureItemMarginValue + mAnswerleft + mAnswerWidth,
                mPictureItemHeight +
                        llytPreviewLineAnswerMarginTop + mLlytTitleValue, 1, 1);

        points[3][2] = new MatchPoint(mPictureLeft + mPictureItemWidth * 2 - mPictureItemMarginValue + mAnswerleft,
                mPictureItemHeight +
                        llytPreviewLineAnswerMarginTop + mAnswerItemHeight + mLlytTitleValue,
                mPictureLeft + mPictureItemWidth * 2 - mPictureItemMarginValue + mAnswerleft + mAnswerWidth,
                mPictureItemHeight +
                        llytPreviewLineAnswerMarginTop + mLlytTitleValue, 2, 1);
        // Stops onDraw from building the grid again until another setPictureParams layout clears
        // the flag.
        inited = true;
    }

    /**
     * Drags are ignored while no listener is set; showCorrectLine needs one too.
     */
    public void setOnDrawCircleListener(LineMatchListener listener) {
        mListener = listener;
    }

    public void setAnswerParams(int h, int w, int left, int top) {
        if (PatchProxy.proxy(new Object[]{h, w, left, top}, this, changeQuickRedirect, false, 8223,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        mAnswerItemHeight = h;
        mAnswerTitleMarginTop = top;
        // The answer area is widened by the same padding that init subtracts on the left of row 3.
        mAnswerWidth = w + getResources().getDimension(R.dimen.preview_question_picture_padding_left_or_right);
        mAnswerleft = left;
    }

    /**
     * Stores the question sizes only at the next global layout, when getWidth is valid, and then
     * asks for a redraw so onDraw rebuilds the grid; setAnswerParams must be called before that
     * layout for row 3 to use its values.
     */
    public void setPictureParams(final int pictureItemWidth, final int mPictureItemHeight, final int pictureWidth,
                                 final int pictureLeft, final int pPictureWidth, final int pPictureHeight) {
        if (PatchProxy.proxy(new Object[]{pictureItemWidth, mPictureItemHeight,
                        pictureWidth, pictureLeft, pPictureWidth, pPictureHeight}, this, changeQuickRedirect, false, 8224,
                new Class[]{int.class, int.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8225,
                        new Class[0], void.class).isSupported) {
                    return;
                }
                // Removed first so the sizes are applied once per call rather than on every later
                // layout.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mPictureWidth = pictureWidth;
                LineMatchView.this.mPictureItemHeight = mPictureItemHeight;
                mPictureItemWidth = pictureItemWidth;
                mWidth = getWidth();
                // Centres the three columns using integer maths: width 901, item width 250 and
                // pictureLeft 10 give (901 - 750) / 2 + 10 = 85.
                mPictureLeft = (mWidth - (3 * pictureItemWidth)) / 2 + pictureLeft;// 问题选项距离左侧的距离
                mPuestionPointWidth = pPictureWidth;
                mQuestionPointHeight = pPictureHeight;
                // Makes the next onDraw call init with the new sizes.
                inited = false;
                postInvalidate();
            }
        });
    }

    /**
     * Callbacks from drags and from showCorrectLine; the view calls them on the thread that
     * delivers its touch events or the showCorrectLine call.
     */
    public interface LineMatchListener {

        /**
         * Called once per question in showCorrectLine with whether the user's link matches.
         */
        void onAnswerChecked(boolean result, int index);

        /**
         * Called with true when a point becomes an end of a line, and with false when it is
         * released.
         */
        void onEndpointToggled(MatchPoint matchPoint, boolean selected);

        /**
         * Called with each toggle, and also when an opposite free point is hovered or left.
         */
        void onPointHighlight(MatchPoint matchPoint, boolean highlight);

        /**
         * Called from showCorrectLine only when every question is linked to its correct answer.
         */
        void onAllCorrect();

        /**
         * Called after a drawing gesture ends with all three questions linked; onIncomplete is
         * called otherwise.
         */
        void onAllAnswered();

        void onIncomplete();
    }
}
