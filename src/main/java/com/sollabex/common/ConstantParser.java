/*
 * Holds the server base addresses and relative endpoint paths as string constants, plus two static
 * helpers that read the signed-in user from the local LitePal database. The base addresses are
 * built once at class load from the sollabex.host system property, with a fallback host, and end
 * in /server. Paths are relative and sit under /base, /grid, /gis/api or /app; several party paths
 * carry an &id& token matching PARTY_ID_PLACE. getTokent builds on getUserLocalObj, so both rest
 * on the same query for the first stored UserLocalObj row.
 */
package com.sollabex.common;

import android.util.Log;

import com.sollabex.bean.UserLocalObj;

import org.litepal.LitePal;

/**
 * Has no instance fields or instance methods; everything is reached statically.
 */
public class ConstantParser {



	public static final String GRID_IMAGE_HOST = "";

	/**
	 * System.getProperty runs once during class initialisation, so setting sollabex.host after
	 * this class loads has no effect; with the property set to H the value is H/server,
	 * HTTP_URI_PARTY_TEST becomes H/server/party and GRID_BASE_URL becomes H/server/grid/.
	 */
	public static final String HTTP_URI_LINE = System.getProperty("sollabex.host", "https://smartcity.example") + "/server";

	public static final String HTTP_URI_PARTY_TEST = HTTP_URI_LINE + "/party";


	/**
	 * The only base value here that ends with a slash.
	 */
	public static final String GRID_BASE_URL = HTTP_URI_LINE + "/grid/";
	/**
	 * Evaluates to "ConstantParser" and tags both log lines in getUserLocalObj.
	 */
	private static final String TAG = ConstantParser.class.getSimpleName();

	/**
	 * Going by its value, this is the captcha path under /base/oauth; the token path is held by
	 * BASEREFRESHOAUTHTOKEN.
	 */
	public static final String REFRESH_TOKEN = "/base/oauth/getCaptcha";

	/**
	 * 文件上传接口
	 */
	public static final String BASEDOWNLOADFILEUPLOAD = "/base/download/batchUpload";

	/**
	 * 修改密码接口
	 */
	public static final String BASEUSERMODIFYPASSWORD = "/base/user/modifyPassword";

	/**
	 * 刷新令牌
	 */
	public static final String BASEREFRESHOAUTHTOKEN = "/base/oauth/token";
	/**
	 * 验证码授权
	 */
	public static final String BASEOAUTHTOKEN = "/base/oauth/token";
	/**
	 * BASEREFRESHOAUTHTOKEN and BASEOAUTHTOKEN above hold the same string, so either constant
	 * reaches the same endpoint; SMS login has its own path.
	 */
	public static final String BASESMSLOGIN = "/base/sms/login";


	/**
	 * 查询所有布防楼幛
	 */
	public static final String LOADBYBUILDINGID = "/grid/warranty-detailed/loadByBuildingId";
	/**
	 * 查询用户角色权限
	 */
	public static final String QUAN_XIAN02 = "/grid/menuRole/loadAllByUser";

	public static final String GRIDATTENDANCEGETARCHIVESLIST = "/grid/attendance/getArchivesList";
	/**
	 * 事件上报接口
	 */
	public static final String GRIDEVENTSADD = "/grid/events/add";
	/**
	 * 查询事件详情
	 */
	public static final String GRIDEVENTSGETORDERDETAILS = "/grid/events/getOrderDetails";
	/**
	 * 获取事件状态
	 */
	public static final String GRIDEVENTSGETALLSTATUS = "/grid/events/getAllStatus";
	/**
	 * 行政核实
	 */
	public static final String GRIDHANDLEHIERARCHICAL = "/grid/handle/hierarchical";
	/**
	 * 指派事件
	 */
	public static final String GRIDHANDLEDISTRIBUTE = "/grid/handle/distribute";
	/**
	 * 处理事件
	 */
	public static final String GRIDHANDLEPROCESSING = "/grid/handle/processing";
	/**
	 * 事件核实
	 */
	public static final String GRIDHANDLEISAUTHENTICITY = "/grid/handle/isAuthenticity";
	/**
	 * 行政审核
	 */
	public static final String GRIDHANDLEEXAMINE = "/grid/handle/examine";
	/**
	 * 办结核实
	 */
	public static final String GRIDHANDLEBEVERIFIED = "/grid/handle/beVerified";
	/**
	 * 审核事件转发
	 */
	public static final String GRIDHANDLETRANSFEREXAMINE = "/grid/handle/transferExamine";
	/**
	 * 居民事件审核
	 */
	public static final String GRIDHANDLERESIDENTAUDIT = "/grid/handle/residentAudit";

	public static final String GRIDEVENTLOADALLBYQUERY = "/grid/events/loadAllByQuery";


	/**
	 * 查询用户登录信息
	 */

	public static final String GRIDUSERINFOLOADCURRENTINFO = "/grid/userInfo/loadCurrentInfo";


	/**
	 * The value is the SMS code path under /base/oauth, next to CHECK_PHONE's checkSmsCode path,
	 * whatever the name suggests.
	 */
	public static final String GETEVENTCALENDARTYPE = "/base/oauth/smsCode";

	/**
	 * Shares its exact string with REPAIRREQUESTREPLY, while BAOXIU_NEW_TYPE uses the
	 * loadAllByType variant.
	 */
	public static final String GRIDDICTIONARYLOADBYTYPE = "/grid/dictionary/loadByType";
	/**
	 * 热线查询
	 */
	public static final String FOLLOWUPLOADBYQUERY = "/grid/work/order-follow-up/loadByQuery";

	public static final String GRIDEVENTSTYPELOADBYQUERY = "/grid/events/type/loadByQuery";

	/**
	 * These four paths and the modify constants below all live under /grid/work;
	 * REPAIRSERVICEMODIFY, WORKREPAIRSERVICEMODIFY and TASK_CHANGE hold the identical
	 * repair-service modify string.
	 */
	public static final String WORKORDERFOLLOWUPADD = "/grid/work/order-follow-up/add";
	public static final String WORKDETAILSDISPATCH = "/grid/work/details/dispatch";
	public static final String REPAIRSERVICEDISTRIBUTION = "/grid/work/repair-service/distribution";
	public static final String REPAIRSERVICEORDERREPAIR = "/grid/work/repair-service/orderRepair";

	/**
	 * 临时已订购直接上门维修接口
	 */
	public static final String WORKREPAIRSERVICEMODIFY = "/grid/work/repair-service/modify";

	/**
	 * 新订购信息
	 */
	public static final String BAOXIU_NEW_TYPE = "/grid/dictionary/loadAllByType";

	public static final String REPAIRREQUESTREPLY = "/grid/dictionary/loadByType";

	/**
	 * 服务评分
	 */
	public static final String PINGFEN_LIST = "/grid/work/repair-service/loadScheduleForWyApp";
	public static final String BAOXIU_JIAGE_LIST = "/grid/work/repair-service/loadAllByProperty";

	/*
	报修回复
	 */
	public static final String REPAIRSERVICEMODIFY = "/grid/work/repair-service/modify";
	/**
	 * 可以拿到所有物料信息 接口
	 */
	public static final String LOADBYQUERY = "/grid/warehouse/materialScience/loadByQuery";

	/**
	 * 保修信息
	 */
	public static final String SBWXLOADDATEFORAPP = "/grid/work/details/loadDateForApp";

	/**
	 * The only path under /gis/api rather than /base, /grid or /app.
	 */
	public static final String QUERYGRIDMEMBERLIST = "/gis/api/tZhsqGridMember/queryGridMemberList";

	/**
	 * 订单投诉
	 */
	public static final String REPORTCOMPLAINTLOADBYQUERY = "/grid/work/report-complaint/loadByQuery";

	/**
	 * 员工任务
	 */
	public static final String EMPLOYEETASKS = "/grid/mealOrderDetails/employeeTasks";
	/**
	 * 员工任务
	 */
	public static final String NEWEMPLOYEETASKS = "/grid/work/repair-service/employeeTasks";
	/**
	 * 核实通过  完成保修
	 */
	public static final String TASK_WANCHENG_SBWX = "/grid/work/maintain-details/modify";


	/**
	 * Sits beside the smsCode path held by GETEVENTCALENDARTYPE under /base/oauth.
	 */
	public static final String CHECK_PHONE = "/base/oauth/checkSmsCode";

	public static final String TASK_LIST = "/grid/work/details/loadAllForApp";
	/**
	 * Same string as SBWXLOADDATEFORAPP, so both names reach one endpoint.
	 */
	public static final String TASK_DETAILS = "/grid/work/details/loadDateForApp";
	/**
	 * 核实通过  核实结果  派单人员
	 */
	public static final String TASK_CHANGE = "/grid/work/repair-service/modify";

	/**
	 * 任务类型列表
	 */
	public static final String TASK_NEW_TYPE = "/grid/work/task-category/loadAll";
	/**
	 * 任务新建
	 */
	public static final String TASK_NEW = "/grid/work/task-manager/add";
	/**
	 * 回复
	 */
	public static final String TASK_HUIFU = "/grid/work/report-complaint/modify";

	/**
	 * 任务完成   只能核实结果
	 */
	public static final String TASK_WANCHENG_RWLB = "/grid/work/details/modify";
	//催单
	public static final String MANAGERREMINDERNEW = "/grid/work/details/reminder";
	//催单
	public static final String MANAGERREMINDER = "/grid/work/details/reminder";

	public static final String TASK_PINGFEN_LIST = "/grid/work/score/details/loadAllDetailsScore";

	public static final String TASK_PINGFEN_XITONGI = "/grid/work/task-manager/loadSystemScore";
	//任务接单
	public static final String TASK_ACCEPT_RWLB = "/grid/work/task-manager/orderTask";

	//搁置
	public static final String MANAGERSHELVE = "/grid/work/details/shelve";

	//评价
	public static final String ORDEREVALUATE = "/grid/work/details/orderEvaluate";
	//回复
	public static final String ADDREPLYCONTENT = "/grid/work/repair-service/addReplyContent";


	/**
	 * 图片上传
	 */
	public static final String PICTUREUP = "/base/download/batchUpload";


	/**
	 * 党建部分
	 */
	public static final String PARTY_ARCHIVES_INFO = "/app/user/archives";     //个人档案信息
	public static final String PARTY_APPLY_INTO = "/app/party/archivesin";     //申请入党
	public static final String PARTY_APPLY_OUT = "/app/party/archivesout";     //预备党员动态考察
	public static final String PARTY_COST_RECORD_LIST = "/app/user/dues";     //党费缴纳
	public static final String PARTY_USER_INFO = "/app/user/userInfo";             //个人中心信息


	public static final String PARTY_MODEL_XUANSU = "/app/party/learningcenter/mfxs";             //党员模范形象
	public static final String PARTY_TWO_STUDY_ONE_DO = "/app/party/learningcenter/lxyz";             //两学一做
	public static final String PARTY_THREE_MEETING_CATEGORY_LIST = "/app/party/threelessonscategory";             //三会一课类别
	/**
	 * The &id& token in this and the other detail, enroll and complete paths is the literal held
	 * by PARTY_ID_PLACE; a request built from these strings without replacing it sends the literal
	 * token.
	 */
	public static final String PARTY_THREE_MEETING_LIST = "/app/party/threelessons/&id&";             //三会一课列表
	public static final String PARTY_THREE_MEETING_DETAILS = "/app/party/threelessons/detail/&id&";             //三会一课详情
	public static final String PARTY_STUDY_CENTER_LIST = "/app/party/learningcenter";             //学习中心列表
	public static final String PARTY_STUDY_CENTER_DETAILS = "/app/party/learningcenter/detail/&id&";             //学习中心详情
	public static final String PARTY_STUDY_CENTER_DETAILS_FINISH = "/app/party/learningcenter/complete/&id&";             //学习中心学习完成
	public static final String PARTY_GROUP_HUODONG_APPLY = "/app/party/partymasses/enroll/&id&";             //党团活动报名
	public static final String PARTY_GROUP_HUODONG_DETAILS = "/app/party/partymasses/&id&";  //党团活动详情
	public static final String PARTY_PARTY_HUODONG_LIST = "/app/party/partymasses";             //党日活动列表
	public static final String PARTY_WORK_OPEN_LIST = "/app/party/partywork";			//党务公开列表
	public static final String PARTY_WORK_OPEN_DETAILS = "/app/party/partywork/&id&";    //党务公开详情
	public static final String PARTY_WORK_OPEN_BANNER = "/app/party/banner";			//党务公开Banner
	/**
	 * Matches the token inside the &id& paths, so PARTY_WORK_OPEN_DETAILS.replace(PARTY_ID_PLACE,
	 * "42") gives /app/party/partywork/42.
	 */
	public static final String PARTY_ID_PLACE = "&id&";


	/**
	 * Queries LitePal on every call with no caching, returning the first stored UserLocalObj row
	 * or null when the table is empty; the null case is only logged, so callers must handle null
	 * themselves.
	 */
	public static UserLocalObj getUserLocalObj() {
		UserLocalObj userLocalObj = LitePal.findFirst(UserLocalObj.class);
		if (userLocalObj == null) {
			Log.d(TAG, "getUserLocalObj: 本地没有缓存用户登录信息");
		} else {
			// Logs the user id on each successful lookup, so every call to getTokent with a stored
			// user also produces this line.
			Log.d(TAG, "用户id: userId = " + userLocalObj.getUserId());
		}
		return userLocalObj;
	}

	/**
	 * Returns an empty string instead of null when no user row exists, so the no-user case never
	 * yields null from here; the row's own token value is passed through unchanged.
	 */
	public static String getTokent() {
		UserLocalObj userLocalObj = getUserLocalObj();
		return (userLocalObj != null) ? userLocalObj.getToken() : "";
	}
}
