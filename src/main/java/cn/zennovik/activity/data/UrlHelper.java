/*
 * Holds, as string constants, the addresses the client uses for its server calls and web pages.
 * Most are built by appending a handler path to AppConfig.BASE_URL. The instant-messaging group
 * appends to AppConfig.BASE_URL_IM, and one page appends to AppConfig.BASE_URL_WEB_URL. A few are
 * absolute literal links, and four recommendation entries are bare relative paths with no host, so
 * whoever uses them must join them to a base first. Each value is fixed once the interface is
 * initialized. Several differently named constants resolve to the same address, so editing one
 * path leaves its twin unchanged.
 */
package cn.zennovik.activity.data;

import cn.zennovik.activity.AppConfig;

/**
 * Works only as a holder of constants and declares no methods. Every field of an interface is
 * implicitly public, static and final, so the explicit modifiers on each line add nothing. Code
 * can read a value as UrlHelper.NAME, or implement the interface to use the names without
 * qualification. Because none of the strings can be reassigned, a different address needs a source
 * edit here or a change to the AppConfig base values the strings are built from.
 */
public interface UrlHelper {
    /**
     * Literal image host with no trailing slash and no dependence on AppConfig, so changing the
     * API base does not move image links. Any path appended to it must begin with "/". For
     * example, BASE_URL_PHOTO + "/uploadfiles/Circle/" gives exactly the text stored in
     * PHOTO_URL_CIRCLE further down.
     */
    public static final String BASE_URL_PHOTO = "http://pic.imagehost.example";

    /**
     * First of the constants built from AppConfig.BASE_URL. Every such path begins with "/", so
     * the base must not end in a slash, or the joined address would contain "//". Java string
     * concatenation turns a null base into the text "null", so a null BASE_URL at initialization
     * yields addresses starting with "null/". If BASE_URL is a compile-time constant, each joined
     * string is one too and is copied into every class that reads it, so those classes need
     * recompiling when the base changes.
     */
    public static final String TABHOME_TOP = AppConfig.BASE_URL+"/Api/GetIndexData.ashx";
    /**
     * A fixed address with no query part. Any input for the location update has to travel in the
     * request the caller builds, not in this string, and the same holds for every BASE_URL-derived
     * constant in this interface.
     */
    public static final String UPDATE_LOCATION = AppConfig.BASE_URL+"/Ent/SetEntLocation.ashx";
    /**
     * Resolves to exactly the same address as REPORTMSG, declared further down. Either name
     * reaches the same handler today. Editing only one of them would send the two call paths to
     * different servers or handlers.
     */
    public static final String REPOSTMSG = AppConfig.BASE_URL+"/Q/ReportMsg.ashx";
    /**
     * First of the topic endpoints under the /Q folder, alongside GET_TOPIC_COMMONT,
     * GET_TOPIC_DETAIL, TOPIC_VOTE and TURN_TOPIC. No shared prefix constant exists for /Q, so
     * moving that folder on the server means editing every /Q string one by one, including the
     * many circle and tag entries below.
     */
    public static final String GET_TOPIC_LIST = AppConfig.BASE_URL + "/Q/GetTopicList.ashx";
    /**
     * Holds only the handler path, with no "?" or parameters. The level or keyword arguments the
     * handler expects must be added by the caller, either after a "?" it appends itself or in a
     * request body, depending on how the request is built.
     */
    public static final String TEST_SELECT = AppConfig.BASE_URL + "/Ent/GetKeywordByLevel.ashx";
    //19.[行业选择]
    public static final String SELECTDEPT   = AppConfig.BASE_URL + "/ent/JobManage/selectDeptJson.ashx";
    //TODO:下载APK更新
    public static final String CHECKUPDATE = AppConfig.BASE_URL + "/Api/GetAppInfo.ashx";
    //TODO:修改密码
    public static final String CHANGEPWD = AppConfig.BASE_URL + "/ent/changepwd.ashx";
    //TODO:切换公司
    public static final String MGDEPT = AppConfig.BASE_URL + "/ent/MgDept.ashx";
    //TODO:发布前查询公司信息是否完整,1.名称，2，电话,3,邮箱,4,执照
    public static final String CHECK_ENT = AppConfig.BASE_URL + "/ent/JobManage/JobOper_CheckEnt.ashx";
    //TODO:获取薪资平均值
    public static final String GET_SALARY_AVG = AppConfig.BASE_URL + "/ent/JobManage/GetJobSalaryAvg.ashx";
    //TODO:获取ENT信息的各类数量
    public static final String CHECK_ENT_COUNT = AppConfig.BASE_URL + "/ent/EntInfoCount.ashx";
    //TODO:通过个人ID查找简历
    public static final String SHOWRESUME = AppConfig.BASE_URL + "/ent/showresume.ashx";
    //TODO://通过Keyword查找简历
    public static final String SHOW_SUME_LINK  = AppConfig.BASE_URL + "/ent/showresumelink.ashx";

    //TODO:获取话题评论列表
    public static final String GET_TOPIC_COMMONT = AppConfig.BASE_URL+"/Q/GetTopicDiscuss_v2.ashx";
    //TODO:获取话题详情
    public static final String GET_TOPIC_DETAIL = AppConfig.BASE_URL+"/Q/GetTopicDetail.ashx";
    //TODO:点赞话题投票
    public static final String TOPIC_VOTE = AppConfig.BASE_URL+"/Q/TopicVote.ashx";
    //TODO:话题提案调整模块[KeyWord]
    public static final String TURN_TOPIC = AppConfig.BASE_URL+"/Q/TurnTopic.ashx";
    //T0D0:发表评论
    public static final String PUBLISH_COMMENT = AppConfig.BASE_URL + "/Q/Discuss.ashx";
    //T0D0:点赞
    public static final String SET_LIKE = AppConfig.BASE_URL + "/Q/Like.ashx";
    //T0D0:发布消息
    public static final String PUBLISH_MSG = AppConfig.BASE_URL + "/Q/SendMsg.ashx";
    //T0D0:获取匿名信息
    public static final String GET_CIRCLE_ANONYMOUS_NAME = AppConfig.BASE_URL + "/Q/GetAnonymousInfo.ashx";
    //T0D01.动态评论列表[行业圈] (v2)
    public static final String GET_COMMENT_LIST_V2 = AppConfig.BASE_URL + "/Q/GetDiscussList_v2.ashx";
    //T0D02:动态评论回复列表 (v2)
    public static final String GET_COMMENT_REPLY_LIST = AppConfig.BASE_URL + "/Q/GetDiscuss.ashx";
    //T0D06.最新消息数 (v2)
    public static final String GET_NEW_MSG_LIST = AppConfig.BASE_URL + "/Q/GetNewNotice.ashx";
    //T0D07.用户之间的共同好友
    public static final String GetCommonFriends = AppConfig.BASE_URL + "/Q/GetCommonFriends.ashx";
    //T0D35.查看用户的人脉关系图
    public static final String GETFRIENDPATH = AppConfig.BASE_URL + "/Q/GetFriendPath.ashx";
    /**
     * Uses the lowercase /ent folder, while the favorites constants further down, such as
     * ADD_RESUME_TO_FAVORITE and FAVORITE_OPS, use /Ent. Nothing here normalizes case, and each
     * string is sent as written. Keep each path's casing exactly as it stands when editing,
     * because whether the server treats the two spellings alike cannot be seen from this code.
     */
    public static final String MOVEFAVORS = AppConfig.BASE_URL+ "/ent/movefavors.ashx";
    //TODO:手机登录
    public static final String MOBILELOGIN = AppConfig.BASE_URL+ "/Ent/MOBILELOGIN.ashx";
    //TODO:充值[竞价](竞价排名)
    public static final String GET_RECHARGE = AppConfig.BASE_URL+ "/bid/recharge.ashx";
    //TODO:获取详细信息
    public static final String GET_BID_DETAIL = AppConfig.BASE_URL+ "/bid/getbiddetail.ashx";
    //TODO:城市列表
    public static final String GET_BID_PROMOCITY = AppConfig.BASE_URL+ "/bid/getpromocity.ashx";
    //TODO:暂停置顶竞价
    public static final String GET_PAUSE_BIDDING =  AppConfig.BASE_URL+ "/bid/PauseBidding.ashx";
    //TODO:置顶竞价列表
    public static final String GET_TOP_STICK_PLAN = AppConfig.BASE_URL + "/bid/gettopstickplan.ashx";
    //TODO:开始置顶竞价
    public static final String GET_START_TOP_BIDDING = AppConfig.BASE_URL + "/bid/startbidding.ashx";
    //TODO:暂停置顶竞价
    public static final String GET_PAUSE_TOP_BIDDING = AppConfig.BASE_URL + "/bid/PauseBidding.ashx";
    //TODO:在用竞价排名
    public static final String GET_SUMMARY_INFO = AppConfig.BASE_URL + "/bid/getsummaryinfo.ashx";
    //TODO:开始置顶竞价/开始竞价排名
    public static final String GET_START_BIDDING = AppConfig.BASE_URL + "/bid/startbidding.ashx";
    //TODO:竞价排名,
    public static final String GET_BIDDING_START_PAUSE = AppConfig.BASE_URL + "/bid/BiddingHandle.ashx";
    //TODO:开始投放时进行预留额度判断
    public static final String GET_CHECK_REPORT = AppConfig.BASE_URL + "/bid/checkreport.ashx";
    //TODO:搜索投放中的排名
    public static final String GET_SEARCH_BIDDING_RANKING = AppConfig.BASE_URL + "/Ent/SearchCompete.ashx";
    //TODO:判断是否可以开始
    public static final String GET_CHECK_BLANCE = AppConfig.BASE_URL + "/bid/checkbalance.ashx";
    //TODO:竞价排名
    public static final String GET_BIDDING_LIST = AppConfig.BASE_URL + "/bid/GetBiddingList.ashx";
    //TODO:获取已设竞价职位排名
    public static final String GET_BIDDING_JOB_LIST = AppConfig.BASE_URL + "/bid/GetBiddingSetJob.ashx";
    //==================================================
    //T0D01.获取与我相关的消息列表 (v2)
    public static final String GET_CIRCLE_Message = AppConfig.BASE_URL + "/Q/GetMsg.ashx";
    //1.站点列表
    public static final String NEW_SITE = AppConfig.BASE_URL + "/Api/NewGetSite.ashx";
    //2.图片等级检验
    public static final String CHECK_PICTURE  = AppConfig.BASE_URL + "/Ent/UpLogo.ashx";
    //3.企业行业选择
    public static final String GET_COMPANY_FIELD  = AppConfig.BASE_URL + "/Api/GetComData.ashx";
    //3.企业基本信息
    public static final String GET_COMPANY_INFO = AppConfig.BASE_URL + "/Ent/EntBasicInfo.ashx";
    //3.企业周边求职
    public static final String NEAR_JOB = AppConfig.BASE_URL + "/Ent/NearJw.ashx";
    //消息通知  推送跳转URL
    public static final String APP_HELPER_ATTRACT_TALENT ="http://m.jobsite.example/HelpCenter/Help.aspx?Type=26";
    //4.刷新简历
    public static final String REFRESH_RESUME  = AppConfig.BASE_URL + "/Ent/Refresh.ashx";
    /**
     * A separate handler from REFRESH_RESUME on the line above, though both sit under /Ent.
     * Reading the countdown and performing the refresh are two distinct requests, so a caller that
     * needs both must call the two addresses separately.
     */
    public static final String REFRESH_RESUME_COUNTDOWN  = AppConfig.BASE_URL + "/Ent/GetRefreshCountdown.ashx";
    //4.获取要刷新的站点代码
    public static final String GET_SITE_CODE  = AppConfig.BASE_URL + "/Api/GetCityIdByKeyword.ashx";
    //5.发送邀约
    public static final String SEND_INVITATION  = AppConfig.BASE_URL + "/ent/invites.ashx";
    //6.1添加简历到收藏
    public static final String ADD_RESUME_TO_FAVORITE = AppConfig.BASE_URL + "/Ent/addfavors.ashx";
    //6.收藏列表操作
    public static final String FAVORITE_LIST_OPS = AppConfig.BASE_URL + "/Ent/favorlistjson.ashx";
    //8.收藏夹操作:已接收
    public static final String FAVORITE_OPS = AppConfig.BASE_URL + "/Ent/favorjson.ashx";
    //10.1简历搜索列表（关键字管理）
    public static final String RESUME_SEARCHER_LIST = AppConfig.BASE_URL + "/ent/SearchList.ashx";
    /**
     * Together with RESUME_SEARCHER_LIST above and the two lines after it, this makes four
     * separate handlers for saved resume searches, one each for list, edit, add and delete. The
     * operation is told apart by which address is requested, so each action must pick its own
     * constant.
     */
    public static final String RESUME_SEARCHER_EDIT = AppConfig.BASE_URL + "/ent/EditSearch.ashx";
    /**
     * The add handler for saved searches. It shares the /ent folder with its list, edit and delete
     * siblings, so a relocation of that folder touches all four strings.
     */
    public static final String RESUME_SEARCHER_ADD = AppConfig.BASE_URL + "/ent/AddSearch.ashx";
    /**
     * The delete handler for saved searches, and the last of the four-address set. Unlike
     * DEL_REC_RESUME and RECOVERY_REC_RESUME, which share one address, delete here has its own
     * path, distinct from edit and add.
     */
    public static final String RESUME_SEARCHER_DEL = AppConfig.BASE_URL + "/ent/DelSearch.ashx";
    //11.删除面试
    public static final String DELETE_INTERVIEW = AppConfig.BASE_URL + "/Ent/InterviewDel.ashx";
    //11.发送面试通知
    public static final String SEND_INTERVIEW_NOTICE = AppConfig.BASE_URL + "/Ent/InterviewSend.ashx";
    //12.删除收到的简历
    public static final String DEL_REC_RESUME  = AppConfig.BASE_URL + "/ent/recresumedel.ashx";
    //TODO：11.恢复收到的简历[职位管理]
    public static final String RECOVERY_REC_RESUME  = AppConfig.BASE_URL + "/ent/recresumedel.ashx";
    //TODO：11.职位列表[职位管理]职位管理
    public static final String SELECTJOBJSON = AppConfig.BASE_URL+ "/ent/selectJobJson.ashx";
    //TODO：11.职位列表[职位管理]职位管理
    public static final String SELECTJOBJSON_SORT = AppConfig.BASE_URL+ "/ent/JobManage/SaveSort.ashx";
    //TODO：4.邀约历史列表（全部邀约）:已接收
    public static final String INVITATION_OPS = AppConfig.BASE_URL + "/Ent/totalinvjson.ashx";
    // TODO:查找职位[找人才，人才智能搜]
    public static final String SEARCH_JW= AppConfig.BASE_URL + "/Ent/searchjw.ashx";
    //7.我收到的简历列表：未读已读
    public static final String GET_RECEIVED_RESUME = AppConfig.BASE_URL + "/Ent/recresumejson.ashx";
    // TODO:发送面试通知前检查
    public static final String INTERVIEW_SEND = AppConfig.BASE_URL + "/ent/InterviewSendCheck.ashx";
    //面试列表
    public static final String GET_INTERVIEW_LIST= AppConfig.BASE_URL + "/Ent/InterviewJson.ashx";
    //TODO:获取面试详情
    public static final String GET_INTERVIEW_DETAIL= AppConfig.BASE_URL + "/Ent/InterviewJson.ashx";
    //TODO:获取今日最新的未评论列表
    public static final String GET_TODAY_UNCOMMENT_INTERVIEW=AppConfig.BASE_URL + "/Ent/InterviewComment/Latest.ashx";
    //TODO:评价面试企业
    public static final String GET_COMMENT_INTERVIEW=AppConfig.BASE_URL + "/Ent/InterviewComment/PubMsg.ashx";
    //TODO:根据用户id取得用户的评价记录
    public static final String GET_INTERVIEW_COMMENT_DATA=AppConfig.BASE_URL + "/Ent/InterviewComment/GetData.ashx";
    //TODO:获取评价列表
    public static final String GET_INTERVIEW_COMMENT_LIST_DATA=AppConfig.BASE_URL + "/Ent/InterviewComment/GetList.ashx";
    //TODO:我的浏览记录
    public static final String MY_BROWSING_HISTORY = AppConfig.BASE_URL + "/Ent/queryhistoryjson.ashx";
    //TODO:谁看过我
    public static final String WHO_SEE_ME = AppConfig.BASE_URL + "/Ent/historyJson.ashx";
    //TODO:我的提问
    public static final String MY_ENT_QUESTION_LIST = AppConfig.BASE_URL + "/api/qa/Get_MyQuestion.ashx";
    //TODO:发布回答
    public static final String ENT_ANSWER = AppConfig.BASE_URL + "/api/qa/answer.ashx";
    //TODO:此人[jw]推荐的
    public static final String GET_RECOMMENDED_RESUME  = AppConfig.BASE_URL + "/Ent/recommendjson.ashx";
    //TODO:增加收藏录
    public static final String ADD_FAVORITE_LIST  = AppConfig.BASE_URL + "/Ent/addfavorlist.ashx";
    //TODO:修改收藏录
    public static final String EDIT_FAVORITE_LIST  = AppConfig.BASE_URL + "/Ent/editfavorlist.ashx";
    //TODO:职位管理
    public static final String POS_LIST_OPS  = AppConfig.BASE_URL + "/Ent/JobManage/mgjobjson.ashx";
    //TODO:职位管理发布职位
    public static final String JOB_INFO  = AppConfig.BASE_URL + "/Ent/JobManage/JobInfo.ashx";
    //TODO:登录
    public static final String LOGIN  = AppConfig.BASE_URL + "/Ent/getlogin.ashx";
    //TODO:vip信息
    public static final String VIPINFO  = AppConfig.BASE_URL + "/Ent/getlogin.ashx";
    //动态
    //TODO: 获取动态列表 (v2)
    public static final String GET_CIRCLE_LIST = AppConfig.BASE_URL + "/Q/GetMsgList.ashx";
    //TODO:获取未加入或加入的圈子列表
    public static final String GET_CIRCLE_JOIN_LIST = AppConfig.BASE_URL + "/Q/GetMyJoinList.ashx";
    //T0D02.获取好友，同事，行业新消息数 (v2)
    public static final String GET_CIRCLE_COUNT = AppConfig.BASE_URL + "/Q/GetMsgCount.ashx";
    //更新通讯录
    public static final String TRANSFER_CONTACTS = AppConfig.BASE_URL+ "/q/TongXunUpdate.ashx";
    //获取通讯录
    public static final String GET_CONTACTS= AppConfig.BASE_URL+ "/News1/UserOper.ashx";
    //T0D5.邀请好友加入圈子
    public static final String INVITE_CONTACTS = AppConfig.BASE_URL+ "/q/InviteFriends.ashx";
    //[动态]删除
    public static final String DELETE_DYNAMIC = AppConfig.BASE_URL + "/Q/DelMsg.ashx";
    //获取二度好友
    public static final String GET_DEG_FRIENDS  = AppConfig.BASE_URL + "/Q/GetDegFriends.ashx";
    //TODO:信鸽推送
    public static final String XG_PUSH  = AppConfig.BASE_URL + "/Ent/SetXgKey.ashx";
    /**
     * Shares the host of XG_PUSH, since both append to AppConfig.BASE_URL. It lives under the
     * /BChatApi folder, while XG_PUSH sits under /Ent, so changing one folder on the server
     * affects only one of the two push-related calls.
     */
    public static final String XG_STATISTICAL = AppConfig.BASE_URL + "/BChatApi/XgClickStatistics.ashx";

    //标签
    public static final String GET_TAGS_BY_PERSON = AppConfig.BASE_URL + "/Q/GetTagsByPerson.ashx";

    /**
     * Tag creation, paired with GET_TAGS_BY_PERSON above. Both live under /Q, so they follow the
     * same host and folder as the circle and topic calls.
     */
    public static final String ADD_TAG = AppConfig.BASE_URL + "/Q/AddTag.ashx";

    /**
     * Distinct from REMOVE_TAG on the next line. The two strings name different handlers, so they
     * cannot be swapped or merged without pointing requests at the other endpoint.
     */
    public static final String REMOVE_TAG_RELATION = AppConfig.BASE_URL + "/Q/RemoveTagRelation.ashx";

    /**
     * The last tag endpoint. It differs from REMOVE_TAG_RELATION only in the handler name, which
     * makes a one-word slip between the two constant names easy to miss, since both compile and
     * both resolve to valid-looking addresses.
     */
    public static final String REMOVE_TAG= AppConfig.BASE_URL + "/Q/RemoveTag.ashx";


    /*
    * TODO:查询对应人的信息面板[好友/陌生人][私聊topView信息]
    * */
    public static final String GetHomepagePersonInfo = AppConfig.BASE_URL + "/Q/PersonalSocial.ashx";

    //[本地缓存]
    public static final String LOCAL_CACHE = AppConfig.BASE_URL + "/ent/checkversion.ashx";
    //TODO:职位添加,刷新,修改,删除[职位管理]
    public static final String JOBOPER = AppConfig.BASE_URL + "/ent/JobManage/JobOper.ashx";
    //TODO:自动刷新[职位管理]新增职位[自动刷新接口]
    public static final String AUTOREFRESH = AppConfig.BASE_URL + "/Ent/AutoRefresh.ashx";
    //TODO:职位管理新增职位[按不同的次数自动刷新职位的接口]
    public static final String AUTOREFRESHBYCOUNT = AppConfig.BASE_URL + "/Ent/AutoRefreshByCount.ashx";
    //TODO:刷新历史[刷新简历]
    public static final String REFRESH_HISTORY = AppConfig.BASE_URL + "/ent/refreshlog.ashx";
    //TODO:注册
    public static final String REGISTE_URL = AppConfig.BASE_URL + "/ent/Register.ashx";
    // TODO:APP系统设置
    public static final String APP_SETTING = AppConfig.BASE_URL + "/ent/SettingEdit.ashx";
    // TODO:APP系统设置详情
    public static final String APP_SETTING_DETAIL = AppConfig.BASE_URL + "/ent/SettingDetail.ashx";
    //TODO:评价
    public static final String RATEOP= AppConfig.BASE_URL + "/rate/RateOp.ashx";
    //TODO:评论
    public static final String COMMENTOP = AppConfig.BASE_URL + "/rate/CommentOp.ashx";
    //TODO：获取评论列表(自己对自己),(自己对他人),(他人对我)
    public static final String GETCOMMENTLIST = AppConfig.BASE_URL + "/rate/GetCommentList.ashx";
    /**
     * Same address as REPOSTMSG near the top of the interface. Code using either name ends up at
     * one handler, and the pair stays in step only while both strings are edited together.
     */
    public static final String REPORTMSG = AppConfig.BASE_URL + "/Q/ReportMsg.ashx";
    //TODO:获取评价列表
    public static final String GETRATELIST = AppConfig.BASE_URL + "/rate/GetRateList.ashx";
    //TODO:注册检查账户是否存在[仅验证手机号码]
    public static final String CheckRepeat = AppConfig.BASE_URL + "/ent/CheckRepeat.ashx";
    // TODO: 忘记密码
    public static final String FORGOTPWD = AppConfig.BASE_URL + "/Ent/ForgotPw.ashx";
    //TODO:注册公司名称
    public static final String CHECK_ENTNAME = AppConfig.BASE_URL + "/ent/Check.ashx";
    // TODO: 发红包
    public static final String REDPAPER = AppConfig.BASE_URL + "/Ent/Emp/GetMyRpData.ashx";
    //TODO:支付红包(显示)
    public static final String PAYREDPAPER = AppConfig.BASE_URL + "/Ent/Emp/EmpRecharge.ashx";
    //TODO:红包(入账)已经记录明细
    public static final String PAYREDPAPERDETAIL = AppConfig.BASE_URL + "/Ent/Emp/PacketDetail.ashx";

    //[薪资修改]
    public static final String EDITOLDSALARY = AppConfig.BASE_URL + "/Ent/JobManage/EditOldSalary.ashx";
    //TODO:获取VIP状态
    public static final String GET_VIP_STATE = AppConfig.BASE_URL + "/BChatApi/BChatUserStatus.ashx";
    //TODO:所得账号信息详情
    public static final String GET_ACCOUNTINFO = AppConfig.BASE_URL + "/Ent/EntInfo.ashx";
    //TODO:获取职位状态
    public static final String GET_ACCOUNT_STATE = AppConfig.BASE_URL + "/Ent/JobStatus.ashx";
    //对话[聊天]
    //TODO:IM设置
    public static final String IM_SETTING_INFO = AppConfig.BASE_URL + "/BChatApi/BChatSettings.ashx";

    //对话[聊天]
    //TODO:设置/IM(聊天)
    public static final String IM_TOTOP_FRIEND = AppConfig.BASE_URL + "/BChatApi/BChatSettings.ashx";

    //对话[聊天]
    //TODO:IM快速发送信息
    public static final String IM_QUICK_MESSAGE = AppConfig.BASE_URL + "/BChatApi/Hello.ashx";

    //[IM]发送语音
    public static final String IM_AUDIO = AppConfig.BASE_URL + "/BChatApi/Audio.ashx";

    //[IM]发送图片
    public static final String IM_IMG = AppConfig.BASE_URL + "/BChatApi/UploadImg.ashx";

    //[IM]发简历
    public static final String IM_RESUME = AppConfig.BASE_URL + "/BChatApi/Resume.ashx";

    //[IM]获取自己的招聘职位列表
    public static final String IM_JOBS = AppConfig.BASE_URL + "/BChatApi/EntJobList.ashx";

    //[IM]自动回复获取信息
    public static final String IM_AUTO_REPLY_MESSAGE_INFO = AppConfig.BASE_URL_IM + "/autoReply/getInfo";

    //[IM]自动回复信息
    public static final String IM_AUTO_REPLY_MESSAGE_INFO_UPDATE = AppConfig.BASE_URL_IM + "/autoReply/update";

    //[IM]获取对方是否在线状态
    public static final String IM_GET_ONLINE_STATE = AppConfig.BASE_URL_IM + "/user/getOnLineState";

    //[IM]消息盒子
    public static final String IM_MESSAGEBOX = AppConfig.BASE_URL_IM + "/friend/getApplyRecord";
    //TODO:添加好友
    public static final String IM_APPLY_FRIEND = AppConfig.BASE_URL_IM + "/friend/addFriendRequest";
    //TODO:删除好友
    public static final String IM_DELETE_FRIEND = AppConfig.BASE_URL_IM + "/friend/deleteFriend";
    //TODO:加入黑名单
    public static final String IM_JOIN_BLACK_FRIENDS = AppConfig.BASE_URL_IM + "/friend/blackListHandle";
    //TODO:拒绝接受好友
    public static final String IM_REFUSE_FRIEND = AppConfig.BASE_URL_IM + "/friend/friendHandle";
    //TODO:同意添加好友
    public static final String IM_ARGEE_FRIEND = AppConfig.BASE_URL_IM + "/friend/friendHandle";

    // TODO: 一键设备验证验证
    public static final String DEVICE_AUTH = AppConfig.BASE_URL + "/Api/DeviceAuth.ashx";
    // TODO: 一键设备验证验证手机号码是否绑定
    public static final String DEVICE_AUTH_MOBILE_CHECK = AppConfig.BASE_URL + "/Api/MobileCheck.ashx";
    // TODO: 一键设备验证验证发送了验证信息
    public static final String DEVICE_AUTH_MESSAGE_CODE = AppConfig.BASE_URL + "/Ent/MOBILELOGIN.ashx";
    // TODO: 一键设备[验证列表]
    public static final String DEVICE_AUTH_LIST = AppConfig.BASE_URL + "/Api/DeviceAuthOper.ashx";

    //TODO:[上传资质]
    public static final String UPLOADZZ = AppConfig.BASE_URL + "/ent/UploadZz.ashx";

    //TODO:统计
    public static final String GET_STATISTICS = AppConfig.BASE_URL + "/ent/Statistics/GetStatistics.ashx";

    //TODO:APP人才推荐
    public static final String APP_SHARE = AppConfig.BASE_URL + "/ent/AppShare.ashx";

    //TODO:搜索关键字(MAPAE)
    public static final String SERACH_KEYWORD_LIST = AppConfig.BASE_URL + "/ent/sys/SKeywordSearch.ashx";

    //TODO:简历备注
    public static final String RESUME_REMARK = AppConfig.BASE_URL + "/ent/bz.ashx";

    //TODO: 招聘小助手
    public static final String RECRUIT_ACTION_QUESEST_WEB = "http://m.jobsite.example/HelpCenter/Help.aspx?Type=7";
    //TODO: 招聘小助手
    public static final String GET_RECRUIT_EFFICIENCY_ACTION = AppConfig.BASE_URL + "/ent/Task/EntTask.ashx";

    //TODO: 根据不同标签获取智能查询条件[标签]
    public static final String GET_RECOMMENDED_RESUME_READ = "RecommendJw/EntReadRecommendJw";
    //TODO: 根据大数据JW模板推荐返回简历
    public static final String GET_RECOMMENDED_RESUME_NUBILITY = "RecommendJw/RecommendJw";
    //TODO: 根据大数据获取推荐的Jw模板
    public static final String GET_RECOMMENDED_JW_NUBILITY = "RecommendJw/GroupedRecommendJwFromBigData";
    //TODO: 验证当前是否拥有智能推荐的模板
    public static final String POST_RECOMMENDED_RESUME_NUBILITY = "RecommendJw/CheckHaveRecommendJwFromBigData";

    //招聘小助手
    //TODO:获取招聘模板的标签
    public static final String GET_RECRUIT_JOB_INFO_TEMPLETE_TAGS = AppConfig.BASE_URL + "/ent/GetJobKeywordModel.ashx";
    //TODO::获取招聘模板详情
    public static final String GET_RECRUIT_JOB_INFO_TEMPLETE= AppConfig.BASE_URL + "/ent/GetJobKeywordByID.ashx";
    //TODO:通过JobID显示评价详情RateDetail
    public static final String GET_EVALUATE_DETAIL= AppConfig.BASE_URL + "/rate/GetRateDetail.ashx";
    //TODO:解绑
    public static final String APP_UNBIND_WEICHAT= AppConfig.BASE_URL + "/ent/EntBind/UnbindWechat.ashx";

    //精英圈
    //TODO:精英圈
    public static final String GET_DISCOVERYS = AppConfig.BASE_URL + "/School/DiscoveryByApp.ashx";

    //Attract Talent
    //TODO:企业空间/推广空间[高级设置]早中晚人才推荐
    public static final String GET_ADSETTING_LIST = AppConfig.BASE_URL + "/AdAPI/api/AdSetting/GetList";
    //TODO:企业空间/推广空间[高级设置]早中晚人才推荐购买
    public static final String GET_PAYCOUNTANDPRICE = AppConfig.BASE_URL + "/AdAPI/api/AdSetting/GetPayCountAndPrice";
    //TODO:企业空间/推广空间[高级设置]获取选中行业企业LOGO
    public static final String GET_SEL_APP_LOGO = AppConfig.BASE_URL + "/AdApi/api/AdSetting/GetSelAppLogo";
    //TODO:企业空间/推广空间[高级设置]获取AD百度地图清单
    public static final String GET_DEMO_AD = AppConfig.BASE_URL + "/AdApi/api/Location/GetList";
    //TODO:企业空间/推广空间[高级设置]获取支付宝订单识别码,微信订单识别,当前企业VIP不足,支持车门购买四个端口
    public static final String POST_FIRST_BUY_ALL_PORT = AppConfig.BASE_URL + "/AdApi/api/AdSetting/FirstBuyAllPort";
    //TODO:企业空间/推广空间[高级设置]-APP-[获取订单识别码,用于vip购买轮播AD端口]
    public static final String POST_FIRST_BUY_ALL_PORT_FOR_APP = AppConfig.BASE_URL + "/AdApi/api/AdSetting/FirstBuyAllPortForApp";
    //TODO:[投放功能设置]
    public static final String ATTRACT_TALENT_AD_OPEN = AppConfig.BASE_URL + "/ADApi/api/AdSetting/Open";
    //TODO:[设置-APP投放中返回用户推广单个订单可退款额度]
    public static final String ATTRACT_TALENT_AD_REFUND = AppConfig.BASE_URL + "/ADApi/api/AdSetting/Refund";
    //TODO:[设置-APP投放中点击按钮关闭订单]
    public static final String ATTRACT_TALENT_AD_CLOSE = AppConfig.BASE_URL + "/ADApi/api/AdSetting/Close";
    //TODO:[投放功能设置-推广时间设置]
    public static final String POST_UPDATE_STARTENDTIME = AppConfig.BASE_URL + "/ADApi/api/AdSetting/UpdateStartEndTime";
    //TODO:[投放功能设置-OS续期]
    public static final String GET_UPDATE_RENEW = AppConfig.BASE_URL + "/AdApi/api/AdSetting/Renew";
    //TODO:[投放功能设置-APP续期]返回尚未投放但已分配的订单
    public static final String GET_UPDATE_RENEW_FOR_APP = AppConfig.BASE_URL + "/AdApi/api/AdSetting/RenewForApp";
    //TODO:企业空间/推广空间[高级设置]尚未投放[列表/分页]
    public static final String GET_ATTRACTTALENT_JOBSNS = AppConfig.BASE_URL + "/ADApi/api/AdSetting/GetAdJobSn";

    //TODO:[招聘信息]/人才速配....获取黄金上架简历[获取多条分页]
    public static final String GET_COMPANYINFO_GOLD_TAG = AppConfig.BASE_URL + "/Ent/GetGoldKey.ashx";
    //TODO:更新黄金上架简历[黄金标签更新]
    public static final String UPDATE_COMPANYINFO_GOLD_TAG = AppConfig.BASE_URL + "/Ent/OpEntTag.ashx";

    //TODO:[招聘信息]/人才速配....
    public static final String GET_COMPANYINFO_EXPLORE_SHOP_INFO = AppConfig.BASE_URL + "/ent/tandian/getinfo.ashx";
    //TODO:更新探店
    public static final String POST_UPDATE_COMPANYINFO_EXPLORE_SHOP_INFO = AppConfig.BASE_URL + "/ent/tandian/saveinfo.ashx";
    //TODO:视频上传Auth
    public static final String POST_COMPANYINFO_VIDEO_UPLOAD_AUTH = AppConfig.BASE_URL + "/ent/tandian/getaliuploadauth.ashx";
    //TODO:拨打电话记录
    public static final String POST_CALL_STATISTICAL = AppConfig.BASE_URL + "/ent/PhoneRecord.ashx";

    //[企业vip]
    //TODO:APP，企业vip支付接口获取Receipt
    public static final String GET_ACCOUNT_VIP_STATE = AppConfig.BASE_URL + "/Ent/Frozen/GetInfo.ashx";
    //TODO:APP，企业vip支付接口获取MODIFY_VIP_STATE_HISTORYS
    public static final String GET_ACCOUNT_VIP_STATE_MODIFY_HISTORYS = AppConfig.BASE_URL + "/Ent/Frozen/GetLog.ashx";
    //TODO:APP，企业vip支付接口获取ModifyStatusController
    public static final String MODIFY_ACCOUNT_VIP_STATE = AppConfig.BASE_URL + "/Ent/Frozen/UpdateStatus.ashx";
    //TODO:APP，企业各种VIP状态接口获取RecruiterUtilStatusOperateController
    public static final String GET_RECRUIT_UTILS_STATE = AppConfig.BASE_URL + "/ent/GetVauleAddedServiceStatus.ashx";
    //TODO:APP，[获取“通知中心”消息]
    public static final String GET_CIRCLE_UNREAD_MSG_COUNT = AppConfig.BASE_URL + "/Q/GetNewNoticeCount.ashx";
    //TODO:APP，[获取APP主题包来升级AD]
    public static final String GET_APP_THEME = AppConfig.BASE_URL + "/api/GetThemePacket.ashx";
    //TODO;获取去企业的签到信息
    public static final String GET_SIGNINFO = AppConfig.BASE_URL + "/Ent/EntSignIn.ashx";
    //TODO;获取简历推荐
    public static final String GET_RESUME_TIP = AppConfig.BASE_URL + "/ent/GetResumeHighlight.ashx";
    //TODO;一键查看(获取简历接口)
    public static final String GET_UNREAD_RESUME = AppConfig.BASE_URL + "/Api/OneKeyReadRes/Get_UnReadCount.ashx";
    //TODO;一键查看(设置简历为“已读”)
    public static final String GET_UNREAD_RESUME_SET_READ = AppConfig.BASE_URL + "/Api/OneKeyReadRes/SetRead.ashx";
    //TODO;更新小助手HomeUrl(KeyWord)
    public static final String GET_ENT_HOME_URL = AppConfig.BASE_URL + "/Ent/GetPARTNER.ashx";
    //TODO;举报黑名单，企业应用，UrlHelper
    public static final String POST_REPORT_JOB_ENT = AppConfig.BASE_URL + "/Api/Report/CreateReport.ashx";
    //首页-热门视频
    public static final String GET_POLYMERIZATION = AppConfig.BASE_URL + "/Api/GetSiteVideoDataInfo.ashx";

    //公司简介
    public static final String GETENTDETAIL  = AppConfig.BASE_URL + "/Jw/Detail/GetEntDetail.ashx";
    //公司职位列表
    public static final String GETENTJOBLIST  = AppConfig.BASE_URL + "/JW/Detail/GetEntJobList.ashx";

    //加入我们
    public static final String JOIN  = AppConfig.BASE_URL + "/about/join.aspx";
    //意见反馈
    public static final String FEEDBACK  = AppConfig.BASE_URL + "/feedback.aspx";
    //联系我们
    public static final String LINKUS  = AppConfig.BASE_URL + "/About/linkus.aspx";
    /**
     * An absolute literal that already ends with a slash, so a caller appends a bare file name
     * with no leading "/". Its text equals BASE_URL_PHOTO + "/uploadfiles/Circle/", but it is
     * written out on its own, so changing BASE_URL_PHOTO does not update it.
     */
    public static final String PHOTO_URL_CIRCLE = "http://pic.imagehost.example/uploadfiles/Circle/";

    //找客户
    public static final String RELATION =  "http://m.jobsite.example/Circle/Relation.aspx";

    /**
     * The only constant built on AppConfig.BASE_URL_WEB_URL rather than BASE_URL, and it names an
     * .aspx page rather than an .ashx handler. It opens a web page instead of returning data. Its
     * path also starts with "/", so the same no-trailing-slash rule applies to that base.
     */
    public static final String SMART_SHOP = AppConfig.BASE_URL_WEB_URL +"/ent/SmartShop/Index.aspx";
    //TODO:VIP使用记录
    public static final String GET_VIP_USED_HISTORY = AppConfig.BASE_URL +"/Ent/ZhiPinMember/GetPackageUsedRecord.ashx";
    //================积分功能===========================================
    //TODO:积分任务
    public static final String GET_MISSION_URL = AppConfig.BASE_URL +"/Ent/Task/EntActiveTask.ashx";
    //TODO:优惠券-查询个人可用的优惠券
    public static final String GET_ENT_COUPON_LIST = AppConfig.BASE_URL +"/Ent/GetEntCoupon.ashx";
    //优惠券- 商品列表
    public static final String GET_PRODUCT_LIST = AppConfig.BASE_URL +"/Ent/ZhiPinMember/GetProductList.ashx";
    //优惠券- 支付接口
    public static final String GET_PRODUCT_PAY = AppConfig.BASE_URL +"/Ent/Pay.ashx";
    //优惠券- 查询个人可用的优惠券
    public static final String GET_PRODUCT_COUPON_NO_USE = AppConfig.BASE_URL +"/Ent/GetEntCoupon.ashx";
}
