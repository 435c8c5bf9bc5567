/*
 * Declares a fixed catalogue of analytics events, each a StatEvent built once, when the class
 * initializes, from a readable description and an event id. Some events also get
 * StatUtils.mvpModuleName as a third argument. The fields are public and static, so every reader
 * shares the same instances. Comment banners group them by feature (window manager, replay, voice
 * evaluation, marking, signalling), but the grouping has no effect at run time. The id string is
 * what tells events apart, since two entries below share a description.
 */
package com.baidu.homework.livecommon.event;

/**
 * Has state only in static fields and declares no methods. Every field is public and not final, so
 * an assignment anywhere replaces the event that all later readers see.
 */
public class LiveLogEvents {
   /**
    * Nothing here checks that ids are unique, so a new event needs an id not already listed. The
    * YK_N325 series alone is spread over several places in this class: 40, 41 to 43, 45, 47 and 48
    * among others.
    */
   public static StatEvent wmsAddViewCrash = new StatEvent("WMS 添加 view crash", "YK_N325_41_1");
   public static StatEvent wmsUpdateViewCrash = new StatEvent("WMS 更新 view crash", "YK_N325_42_1");
   public static StatEvent wmsRemoveViewCrash = new StatEvent("WMS 移除 view crash", "YK_N325_43_1");

   /**
    * The hook outcome pair uses named ids rather than a numeric series like the crash events
    * above, so there is no sequence to extend when adding a related event.
    */
   public static StatEvent hookWmsSuccess = new StatEvent("hook wms 成功", "YK_HOOK_WMS_SUCCESS");
   public static StatEvent hookWmsFail = new StatEvent("hook wms 失败", "YK_HOOK_WMS_FAIL");

   /**
    * The id suffixes run opposite to field order here: the background-behaviour event ends 0_3 and
    * the over-a-minute event ends 0_1. Ids must be copied exactly, not inferred from position.
    */
   public static StatEvent backgroundUserBehavior = new StatEvent("直播间切后台行为用户", "YK_N371_0_3");
   public static StatEvent backgroundOverMinuteUser = new StatEvent("后台一分钟以上用户", "YK_N371_0_1");

   /**
    * This class has events only for the start and the success of a hotfix install; there is no
    * dedicated failure event.
    */
   public static StatEvent hotfixNeedApply = new StatEvent("热修复开始安装", "LIVE_HOTFIX_NEED_APPLY");
   public static StatEvent hotfixApplySuccess = new StatEvent("热修复安装成功", "LIVE_HOTFIX_APPLY_SUCCESS");

   // ---------------------- 回放 ----------------------
   public static StatEvent replayEnterTeacherRoom = new StatEvent("回放:页面中进入回放教室界面", "KZ_N4_0_1");
   /**
    * Replay ids share the KZ_N4 prefix but are not assigned in field order. This exit entry is 7_2
    * while the next two are 5_2 and 6_2, and later entries jump from 29 to 34.
    */
   public static StatEvent replayExitClickEntry = new StatEvent("回放:退出按钮中点击“退出教室”入口", "KZ_N4_7_2");
   public static StatEvent replayTangtangTestEntry = new StatEvent("回放:堂堂测入口中点击“堂堂测”入口", "KZ_N4_5_2");
   public static StatEvent replayInteractiveQuestionEntry = new StatEvent("回放:互动题入口中点击“互动题”入口", "KZ_N4_6_2");
   public static StatEvent replayMoreEntry = new StatEvent("回放:更多入口中点击“更多”入口", "KZ_N4_8_2");
   public static StatEvent replayOpenEyeModeEntry = new StatEvent("回放:开启护眼模式入口中点击“开启护眼模式”入口", "KZ_N4_9_2");
   public static StatEvent replayCloseEyeModeEntry = new StatEvent("回放:关闭护眼模式入口中点击“关闭护眼模式”入口", "KZ_N4_10_2");
   public static StatEvent replayScreenshotEntry = new StatEvent("回放:截图入口中点击“截图”入口", "KZ_N4_11_2");
   public static StatEvent replayMarkEntry = new StatEvent("回放:标记入口中点击“标记”入口", "KZ_N4_12_2");
   public static StatEvent replayClarityEntry = new StatEvent("回放:清晰度切换入口中点击切换清晰度", "KZ_N4_13_2");
   public static StatEvent replayPauseEntry = new StatEvent("回放:暂停入口中点击“暂停”入口（左下角icon或视频页面区域）", "KZ_N4_14_2");
   public static StatEvent replayResumeEntry = new StatEvent("回放:继续播放入口中点击“继续播放”入口（左下角icon或视频页面区域）", "KZ_N4_15_2");
   /**
    * Shares the middle segment 0 with replayEnterTeacherRoom (KZ_N4_0_1) and differs only in the
    * last segment, 4 instead of 1.
    */
   public static StatEvent replayPageDragLongPress = new StatEvent("回放:页面（拖拽）中长按向左/右拖拽", "KZ_N4_0_4");
   public static StatEvent replayKnowledgePointEntry = new StatEvent("回放:知识点打点入口中点击“知识点打点”入口", "KZ_N4_16_2");
   public static StatEvent replayChapterCatalogEntry = new StatEvent("回放:本章目录入口中点击“本章目录”入口", "KZ_N4_2_2");
   public static StatEvent replayMarkListEntry = new StatEvent("回放:标记列表入口中点击“标记列表”入口", "KZ_N4_17_2");
   public static StatEvent replaySpeedEntry = new StatEvent("回放:倍速切换入口中点击“倍速切换”入口", "KZ_N4_18_2");
   /**
    * Entering and leaving handout fullscreen are separate events, 19_2 and 20_2, rather than one
    * toggle event like the clarity switch.
    */
   public static StatEvent replayLectureFullscreenEntry = new StatEvent("回放:讲义全屏入口中点击“讲义全屏”入口", "KZ_N4_19_2");
   public static StatEvent replayExitLectureFullscreenEntry = new StatEvent("回放:退出讲义全屏入口中点击“退出讲义全屏”入口", "KZ_N4_20_2");
   public static StatEvent replayInteractiveListFloat = new StatEvent("回放:互动题列表浮窗中进入互动题列表浮窗", "KZ_N4_21_1");
   public static StatEvent replayInteractiveCardClick = new StatEvent("回放:互动题卡片中点击“互动题卡片”入口", "KZ_N4_22_2");
   public static StatEvent replayOptionCardFloat = new StatEvent("回放:选项卡浮窗中展示互动题作答页", "KZ_N4_23_1");
   public static StatEvent replayChooseOptionEntry = new StatEvent("回放:选择选项入口中点击选择“选项”入口", "KZ_N4_24_2");
   public static StatEvent replaySubmitEntry = new StatEvent("回放:提交入口中点击“提交”入口", "KZ_N4_25_2");
   public static StatEvent replayCollapseDownEntry = new StatEvent("回放:向下收起入口中点击“向下收起”入口", "KZ_N4_26_2");
   public static StatEvent replayExpandUpEntry = new StatEvent("回放:向上展开入口中点击“向上展开”入口", "KZ_N4_27_2");
   public static StatEvent replayInteractiveResultPage = new StatEvent("回放:展示互动题作答结果页中展示互动题作答结果页", "KZ_N4_28_1");
   public static StatEvent replayCloseEntry = new StatEvent("回放:关闭入口中点击“关闭”入口", "KZ_N4_29_2");
   public static StatEvent replayMarkSelectFloat = new StatEvent("回放:标记选择浮窗中展示添加标记选择页", "KZ_N4_34_1");
   public static StatEvent replayMarkCloseEntry = new StatEvent("回放:关闭按钮中点击“标记关闭”入口", "KZ_N4_35_2");
   public static StatEvent replayMarkOptionEntry = new StatEvent("回放:标记选项按钮中点击“选择标记选项”入口", "KZ_N4_36_2");
   public static StatEvent replayChapterCatalogFloat = new StatEvent("回放:本章目录浮窗中展示本章目录页", "KZ_N4_37_1");
   public static StatEvent replayCatalogCardEntry = new StatEvent("回放:目录卡片入口中点击“目录卡片”入口", "KZ_N4_3_2");
   public static StatEvent replayMarkListFloat = new StatEvent("回放:标记列表浮窗中点击进入标记列表页", "KZ_N4_38_1");
   public static StatEvent replayMarkCardEntry = new StatEvent("回放:标记卡片中点击“标记卡片”入口", "KZ_N4_39_2");
   public static StatEvent replayEditEntry = new StatEvent("回放:编辑按钮中点击“编辑”入口", "KZ_N4_40_2");
   public static StatEvent replayCompleteEntry = new StatEvent("回放:完成按钮中点击“完成”入口", "KZ_N4_41_2");
   public static StatEvent replayDeleteEntry = new StatEvent("回放:删除按钮中点击“删除”入口", "KZ_N4_42_2");
   /**
    * The delete-confirm dialog (43_1) comes just before its cancel and confirm buttons at 44_2 and
    * 45_2. Those button descriptions do not name the dialog, so only the ids and their placement
    * link them.
    */
   public static StatEvent replayMarkDeleteConfirmFloat = new StatEvent("回放:标记删除确认弹窗中弹窗显示删除确认页", "KZ_N4_43_1");
   public static StatEvent replayCancelEntry = new StatEvent("回放:取消入口中点击“取消”入口", "KZ_N4_44_2");
   public static StatEvent replayConfirmEntry = new StatEvent("回放:确认入口中点击“确认”入口", "KZ_N4_45_2");
   /**
    * The only replay id ending in 7. Its description names the real playback duration when a
    * student enters replay.
    */
   public static StatEvent replayRealPlayDurationStudent = new StatEvent("回放:实际播放时长中学生进入回放", "KZ_N4_4_7");

   /**
    * The name-dialog group uses 0_1 for the dialog being shown, and 1_2, 2_2 and 3_2 for its show,
    * hide and close buttons.
    */
   public static StatEvent liveShowStudentNameDialog = new StatEvent("课中直播展示学生姓名弹窗展现", "YK_N258_0_1");
   public static StatEvent liveStudentNameDialogShowClick = new StatEvent("课中直播展示学生姓名弹窗显示按钮点击", "YK_N258_1_2");
   public static StatEvent liveStudentNameDialogHideClick = new StatEvent("课中直播展示学生姓名弹窗不显示按钮点击", "YK_N258_2_2");
   public static StatEvent liveStudentNameDialogCloseClick = new StatEvent("课中直播展示学生姓名弹窗关闭按钮点击", "YK_N258_3_2");

   /**
    * 一对一表扬弹窗展现
    */
   public static StatEvent oneToOneTableDialogShow = new StatEvent("一对一表扬 弹窗 展现","YK_N294_24_1", StatUtils.mvpModuleName);

   /**
    * The show and click events of one floating button differ only in the last id segment:
    * YK_N157_74_1 for showing and YK_N157_74_2 for the click. The WeChat float below repeats this
    * with 75_1 and 75_2.
    */
   public static StatEvent courseRecommendFloatShow = new StatEvent("课中课程推荐悬浮按钮-展现", "YK_N157_74_1");
   public static StatEvent courseRecommendFloatClick = new StatEvent("课中课程推荐悬浮按钮-点击", "YK_N157_74_2");
   public static StatEvent jiazhiWechatFloatShow = new StatEvent("加督学微信浮层-展现", "YK_N157_75_1");
   public static StatEvent jiazhiWechatFloatClick = new StatEvent("加督学微信浮层-点击", "YK_N157_75_2");

   public static StatEvent selectVideoShow = new StatEvent("选择视频-展现", "YK_N110_54_1");
   public static StatEvent replayTopLeftReturn = new StatEvent("回放左上角返回", "YK_N110_60_2");
   /**
    * Pairs with selectVideoShow as YK_N110_54_2 against 54_1. The dialog and the item click use 56
    * and 57, and replayTopLeftReturn sits at 60 in the same series despite its replay wording.
    */
   public static StatEvent selectVideoButtonClick =  new StatEvent("选择视频按钮-点击", "YK_N110_54_2");
   public static StatEvent selectVideoDialogShow =  new StatEvent("选择视频弹窗-展现", "YK_N110_56_1");
   public static StatEvent selectVideoClick = new StatEvent("选择视频-点击", "YK_N110_57_2");
   public static StatEvent liveTeacherMarkClick =  new StatEvent("直播教室标记-点击", "YK_N157_102_2");
   /**
    * Result show and click follow the same last-segment rule: YK_N157_118_1 and 118_2.
    */
   public static StatEvent liveTeacherTangtangResultShow =  new StatEvent("直播教室查看堂堂测结果展现", "YK_N157_118_1");
   public static StatEvent liveTeacherTangtangResultClick =  new StatEvent("直播教室查看堂堂测结果点击", "YK_N157_118_2");

   public static StatEvent replayKeyMarkClick =  new StatEvent("回放:一课_APP_课程回放打点页面_重点标记_点击", "YK_N390_1_2");
   public static StatEvent replayTeacherMarkShow =  new StatEvent("回放:一课_APP_课程回放打点页面_老师标记&我的标记_展现", "YK_N390_2_1");
   /**
    * Show and click of the teacher and own marks share the middle segment 2, giving YK_N390_2_1
    * and YK_N390_2_2.
    */
   public static StatEvent replayTeacherMarkClick =  new StatEvent("回放:一课_APP_课程回放打点页面_老师标记&我的标记_点击", "YK_N390_2_2");
   public static StatEvent replayMarkListPlayClick =  new StatEvent("回放:一课_APP_课程回放打点页面_标记列表-播放按钮_点击", "YK_N390_3_2");
   public static StatEvent replayOnlyTeacherClick =  new StatEvent("回放:一课_APP_课程回放打点页面_只看老师按钮_点击", "YK_N390_4_2");
   /**
    * From here the description prefix uses a full-width colon after 回放, while the entries above
    * use a half-width one. Text matching on that prefix treats the two kinds differently.
    */
   public static StatEvent replaySpeedDialogShow =  new StatEvent("回放：一课_APP_课程回放打点页面_倍速弹窗_展现", "YK_N390_5_1");
   /**
    * The speed dialog is shown under 5_1, but the switch click is 8_2, not 5_2, so the pair cannot
    * be derived from one another.
    */
   public static StatEvent replaySpeedSwitchClick =  new StatEvent("回放：一课_APP_课程回放打点页面_倍速切换_点击", "YK_N390_8_2");

   /**
    * 上课页面H5改版统计
    */
   public static StatEvent lessonPageH5Stats = new StatEvent("上课页H5改版统计", "YK_N138_29_1");

  // 小英语音测评定点日志
  public static StatEvent englishVoiceEvalStart = new StatEvent("小英语音测评开始", "YK_N325_7_1", StatUtils.mvpModuleName);
  /**
   * Nothing in this class enforces the once-only rule stated in this description; whoever records
   * the event must keep it.
   */
  public static StatEvent englishVoiceEvalMediaReturn = new StatEvent("小英语音测评流媒体返回，只打一次", "YK_N325_8_1", StatUtils.mvpModuleName);
  //服务端返回，每次返回都打点status==0
  public static StatEvent englishVoiceEvalServerReturn = new StatEvent("小英语音测评服务端返回，每次返回都打点status==0", "YK_N325_9_1", StatUtils.mvpModuleName);
  //结果返回，条件是status==0&&final==true；
  public static StatEvent englishVoiceEvalResultReturn = new StatEvent("小英语音测评结果返回，条件是status==0&&final==true", "YK_N325_10_1", StatUtils.mvpModuleName);
  /**
   * Ends the sequence begun by englishVoiceEvalStart. YK_N325 ids 7 to 11 run start, media return,
   * server return, result return, end.
   */
  public static StatEvent englishVoiceEvalEnd = new StatEvent("小英语音测评结束", "YK_N325_11_1", StatUtils.mvpModuleName);
  //客户端上失败的情况：
  public static StatEvent englishVoiceEvalClientFail = new StatEvent("小英语音测端上失败的情况", "YK_N325_12_1", StatUtils.mvpModuleName);
  //pcm转化成功的点
  public static StatEvent englishVoiceEvalPcmToMp3Success = new StatEvent("小英语音测pcm转化mp3成功的点", "YK_N325_13_1", StatUtils.mvpModuleName);

  /**
   * Ids 14, 15 and 16 follow the stages their descriptions name: socket creation, socket
   * established, first data transfer.
   */
  public static StatEvent englishVoiceEvalSocketCreatePoint = new StatEvent("小英语音测建立socket的点", "YK_N325_14_1", StatUtils.mvpModuleName);
  public static StatEvent englishVoiceEvalSocketSuccess = new StatEvent("小英语音测socket建立成功", "YK_N325_15_1", StatUtils.mvpModuleName);
  public static StatEvent englishVoiceEvalSocketFirstData = new StatEvent("小英语音测socket数据传输第一次", "YK_N325_16_1", StatUtils.mvpModuleName);

  /**
   * Built with StatUtils.mvpModuleName, unlike androidLiveAbnormalLogic next to it, which uses the
   * two-argument constructor. A new event has to choose one form explicitly.
   */
  public static StatEvent androidBlackScreenException = new StatEvent("Android黑屏检测出现异常日志", "YK_N325_27_1", StatUtils.mvpModuleName);
  public static StatEvent androidLiveAbnormalLogic = new StatEvent("android直播间异常逻辑打点", "YK_N325_40_1");


  //AI识别图片信息打点
  public static StatEvent aiRecognitionInfoPoint = new StatEvent("AI识别图片信息打点", "YK_N325_45_1", StatUtils.mvpModuleName);

  //直播间内内存监控
  public static StatEvent liveMemoryMonitor = new StatEvent("直播间内内存监控", "YK_N325_48_1", StatUtils.mvpModuleName);
  //连麦成功率打点
  public static StatEvent connectionSuccessRate = new StatEvent("连麦成功率打点", "YK_N325_47_1");


  // ---------------------- 本地录音评测  ----------------------开始

  //本地录音评测开始
  public static StatEvent localRecordEvalStart = new StatEvent("本地录音评测开始", "YK_N409_1_1", StatUtils.mvpModuleName);
  //ws评测三方流开始
  public static StatEvent wsEvalThirdStreamStart = new StatEvent("ws评测三方流开始", "YK_N409_1_2", StatUtils.mvpModuleName);
  //ws评测录音机开始
  public static StatEvent wsEvalRecorderStart = new StatEvent("ws评测录音机开始", "YK_N409_1_3", StatUtils.mvpModuleName);

  //评测本地pcm数据开始
  public static StatEvent evalLocalPcmStart = new StatEvent("评测本地pcm数据开始", "YK_N409_1_4", StatUtils.mvpModuleName);
  //评测引擎创建失败
  public static StatEvent evalEngineCreateFail = new StatEvent("评测引擎创建失败", "YK_N409_1_5", StatUtils.mvpModuleName);
  //评测引擎开始失败
  public static StatEvent evalEngineStartFail = new StatEvent("评测引擎开始失败", "YK_N409_1_6", StatUtils.mvpModuleName);
  //评测stop
  public static StatEvent evalStop = new StatEvent("评测stop", "YK_N409_1_7", StatUtils.mvpModuleName);

  //评测取消
  public static StatEvent evalCancel = new StatEvent("评测取消", "YK_N409_2_1", StatUtils.mvpModuleName);
  //评测录音失败
  public static StatEvent evalRecordFail = new StatEvent("评测录音失败", "YK_N409_2_2", StatUtils.mvpModuleName);
  //未知错误
  public static StatEvent unknownError = new StatEvent("未知错误", "YK_N409_2_3", StatUtils.mvpModuleName);
  //评测回调最终结果
  public static StatEvent evalCallbackFinalResult = new StatEvent("评测回调最终结果", "YK_N409_2_4", StatUtils.mvpModuleName);
  //评测回调内容有问题
  public static StatEvent evalCallbackContentProblem = new StatEvent("评测回调内容有问题", "YK_N409_2_5", StatUtils.mvpModuleName);

  // ---------------------- 本地录音评测  ---------------------- 结束


  //  直播间关注老师按钮点击
  public static StatEvent liveFollowTeacherClick = new StatEvent("直播间关注老师按钮点击", "YK_N411_5_2", StatUtils.mvpModuleName);
  //  限时抢报按钮点击
  public static StatEvent limitedTimeGrabClick = new StatEvent("限时抢报按钮点击", "YK_N411_6_2", StatUtils.mvpModuleName);
  //  推荐课程页面展现
  public static StatEvent recommendCourseShow = new StatEvent("推荐课程页面展现", "YK_N411_7_1", StatUtils.mvpModuleName);
  //  课程介绍入口点击
  public static StatEvent courseIntroEntryClick = new StatEvent("课程介绍入口点击", "YK_N411_10_2", StatUtils.mvpModuleName);
  //  试看立即报名按钮点击
  public static StatEvent trialSignupClick = new StatEvent("试看立即报名按钮点击", "YK_N411_12_2", StatUtils.mvpModuleName);
  //  旁听倒计时立即报名按钮点击
  public static StatEvent listenCountdownSignupClick = new StatEvent("旁听倒计时立即报名按钮点击", "YK_N411_13_2", StatUtils.mvpModuleName);

  //品宣素材
  public static StatEvent productMaterial = new StatEvent("品宣素材", "YK_N420_0_3");
  /**
   * Carries the same description as productMaterial, so only the ids YK_N420_0_3 and YK_N421_0_3
   * distinguish the two events.
   */
  public static StatEvent productMaterialAlt = new StatEvent("品宣素材", "YK_N421_0_3");

  // 三分屏直播间收起/打开
  public static StatEvent threeSplitScreenCollapseClick = new StatEvent("直播场景 三分屏直播间点击收起", "B0C_064");
  /**
   * The collapse and expand clicks of one feature use unrelated prefixes, B0C_064 and B1I_952. The
   * expand id continues the B1I_946 to 951 run of the practice dialog below.
   */
  public static StatEvent threeSplitScreenExpandClick = new StatEvent("直播场景 三分屏直播间点击打开", "B1I_952");

  // 巩固练习弹窗
  public static StatEvent practiceDialogShow = new StatEvent("巩固练习弹窗_展现", "B1I_946");
  /**
   * The practice dialog ids run consecutively from B1I_946 for showing to 949 for leaving the live
   * room. The class-end variant takes 950 and 951.
   */
  public static StatEvent practiceDialogGoPractice = new StatEvent("巩固练习弹窗_去练习", "B1I_947");
  public static StatEvent practiceDialogClose = new StatEvent("巩固练习弹窗_关闭", "B1I_948");
  public static StatEvent practiceDialogExitLive = new StatEvent("巩固练习弹窗_退出直播间", "B1I_949");
  public static StatEvent classEndPracticeDialogShow = new StatEvent("老师下课_巩固练习弹窗_展现", "B1I_950");
  /**
   * Pairs with classEndPracticeDialogShow (B1I_950) as the button on that same dialog.
   */
  public static StatEvent classEndPracticeDialogGoNow = new StatEvent("老师下课_巩固练习弹窗_现在就去", "B1I_951");

  // 通用互动
  public static StatEvent commonInteractionReceiveSignal = new StatEvent("通用互动-收到信令", "BRG_1367", StatUtils.mvpModuleName);
  /**
   * BRG_1367 to 1370 follow the order their descriptions give: signal received, exposure, submit
   * click, submit success. Comparing their counts therefore spans one interaction from start to
   * finish.
   */
  public static StatEvent commonInteractionExposure = new StatEvent("通用互动-曝光", "BRG_1368", StatUtils.mvpModuleName);
  public static StatEvent commonInteractionSubmitClick = new StatEvent("通用互动-点击提交", "BRG_1369", StatUtils.mvpModuleName);
  public static StatEvent commonInteractionSubmitSuccess = new StatEvent("通用互动-提交成功", "BRG_1370", StatUtils.mvpModuleName);


  /* ---------------------- 使用媒体SDK服务 ---------------------- 开始 */
  //使用媒体SDK服务业务点位
  public static StatEvent useMediaSdkService = new StatEvent("使用流媒体SDK服务", "C9D_366", StatUtils.mvpModuleName);

  //  Android端mmkv占用空间分析
  public static StatEvent androidMmkvSpaceAnalysis = new StatEvent("Android端mmkv占用空间分析", "C9D_369");

  /* ---------------------- 使用媒体SDK服务 ----------------------  结束*/

   /* ---------------------- 标记 ---------------------- 开始*/
  //标记弹窗
  //标记-很重要
  public static StatEvent markDialogVeryImportant = new StatEvent("标记弹窗-很重要", "FLU_001");
  //标记-没听懂
  public static StatEvent markDialogNotUnderstood = new StatEvent("标记弹窗-没听懂", "FLU_002");
  //标记-自定义
  public static StatEvent markDialogCustom = new StatEvent("标记弹窗-自定义", "FLU_003");
  //标记按钮点击
  public static StatEvent floatMarkButton = new StatEvent("浮层-标记按钮", "FLU_004");
  /* ---------------------- 标记 ----------------------  结束*/

  /* ---------------------- 列表 ---------------------- 开始*/
  //重点标记集合
  public static StatEvent videoKeyMarkSet = new StatEvent("视频-重点标记集合", "FLU_005");
  //老师标记tab
  public static StatEvent videoKeyMarkSetTeacher = new StatEvent("视频-重点标记集合-老师标记", "FLU_006");
  //我的标记tab
  public static StatEvent videoKeyMarkSetMine = new StatEvent("视频-重点标记集合-我的标记", "FLU_007");
  //老师标记播放
  public static StatEvent videoKeyMarkSetTeacherPlay = new StatEvent("视频-重点标记集合-老师标记播放", "FLU_008");
  //标记删除
  public static StatEvent videoKeyMarkSetDelete = new StatEvent("视频-重点标记集合-删除", "FLU_009");
  //我的标记播放
  public static StatEvent videoKeyMarkSetMinePlay = new StatEvent("视频-重点标记集合-我的标记播放", "FLU_010");
  /* ---------------------- 列表 ----------------------  结束*/

  /* ---------------------- 信令 ---------------------- 开始*/
  //信令-端内流转点位
  public static StatEvent signalInnerStreamTurnPoint = new StatEvent("信令-端内流转点位", "FJV_001", StatUtils.mvpModuleName);
  //信令-长连接收到点位
  public static StatEvent signalLongConnectReceivePoint = new StatEvent("信令-长连接收到点位", "FJV_002", StatUtils.mvpModuleName);

  /* ---------------------- 信令 ----------------------  结束*/
}
