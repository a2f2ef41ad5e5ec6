/*
 * Wraps each backend endpoint in a static method that builds a fresh HashMap of parameters, picks
 * a path and an HttpMethod, and passes them with the caller's HttpCallBack to one HttpRequestUtil
 * sender. The senders are sendParty for the /app paths, sendByFormData for both token requests,
 * SMS login, the periodic task add and workDetailModify, send02 for two status changes, upload for
 * file-bearing calls and the no-file modify calls, and send for the rest. No method keeps state
 * between calls; every map is local, so results reach callers only through the callback. The
 * boolean beside the map is false only for password and refresh-token grants, the captcha GET, the
 * first password change, SMS code, SMS login and the gis member query. Several methods share a
 * path and differ only in keys, sender or fixed values, so picking one changes what the server
 * receives.
 */
package com.sollabex.util.http;

import android.text.TextUtils;

import com.sollabex.common.ConstantParser;
import com.sollabex.util.callback.HttpCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

public class HttpUtil {

    private final static String TAG = HttpUtil.class.getSimpleName();


    /**
     * 登录获取个人用户信息
     *
     * @param callBack 回调
     */
    public static void getPartyUserInfo(HttpCallBack callBack) {
        String url = "/app/user/userInfo";
        Map<String, Object> params = new HashMap<>();

        // GET with an empty map through sendParty; the user record reaches the caller only inside
        // callBack, since nothing is returned or stored here.
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }

    /**
     * 获取个人用户党组织关系
     *
     * @param callBack 回调
     */
    public static void getPartyArchivesInfo(HttpCallBack callBack) {
        String url = "/app/user/archives";
        Map<String, Object> params = new HashMap<>();
        // Same shape as getPartyUserInfo: no parameters, so the path alone selects the data.
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }

    /**
     * 党建工作列表
     *
     * @param current   页数
     * @param size      每一页的数量
     * @param callBack 回调
     */
    public static void getPartyWorkList(int current, int size, HttpCallBack callBack) {
        String url = "/app/party/partywork";
        Map<String, Object> params = new HashMap<>();
        // current is the page number and size the page length, both boxed as Integers; nothing
        // checks their range, so zero or negative values go to the server unchanged.
        params.put("current", current);
        params.put("size", size);
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 学习中心列表
     *
     * @param current   页数
     * @param size      每一页的数量
     * @param callBack 回调
     */
    public static void getStudyCenterList(int current, int size, HttpCallBack callBack) {
        String url = "/app/party/learningcenter";
        Map<String, Object> params = new HashMap<>();
        // Same paging pair as getPartyWorkList, sent to the learning centre list path instead.
        params.put("current", current);
        params.put("size", size);

        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * @param current   页数
     * @param size      每一页的数量
     * @param callBack
     */
    public static void getCostRecordList(int current, int size, HttpCallBack callBack) {
        String url = "/app/user/dues";

        Map<String, Object> params = new HashMap<>();
        // Paging keys match the party lists, but the path sits under /app/user, so the records are
        // tied to the logged-in user.
        params.put("current", current);
        params.put("size", size);
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 党建工作页面的banner
     *
     * @param callBack
     */
    public static void getPartyWorkBannerList(HttpCallBack callBack) {
        String url = "/app/party/banner";
        Map<String, Object> params = new HashMap<>();
        // No paging keys: the banner list is requested whole.
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 党组织活动列表
     *
     * @param current   页数
     * @param size      每一页的数量
     * @param callBack
     */
    public static void getPartyHuodongList(int current, int size, HttpCallBack callBack) {
        String url = "/app/party/partymasses";

        Map<String, Object> params = new HashMap<>();
        // Paging keys as in the other party lists, against the partymasses path that
        // applyPartyGroupHuodong also enrolls into.
        params.put("current", current);
        params.put("size", size);

        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     *  报名参加活动，党组织活动
     *
     * @param id        活动id
     * @param callBack
     */
    public static void applyPartyGroupHuodong(long id, HttpCallBack callBack){
        String url = "/app/party/partymasses/enroll/&id&";
        // The &id& token is replaced with the decimal form of id, so id 15 gives
        // /app/party/partymasses/enroll/15; replace substitutes every occurrence and this path
        // holds one.
        url = url.replace("&id&", id + "");

        Map<String, Object> params = new HashMap<>();
        // POST with an empty map: the activity is identified only by the path segment, not by a
        // body field.
        HttpRequestUtil.sendParty(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 学习中心 完成学习
     *
     * @param id        学习id
     * @param callBack  回调
     */
    public static void finishPartyStudy(long id, HttpCallBack callBack) {
        String url = "/app/party/learningcenter/complete/&id&";
        // Same &id& substitution as the enroll call: id 7 yields
        // /app/party/learningcenter/complete/7.
        url = url.replace("&id&", id + "");
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtil.sendParty(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 学习中心 两学一做 完成
     *
     * @param callBack  回调
     */
    public static void postPartyTwoStudyOneDoUrl(HttpCallBack callBack) {
        String url = "/app/party/learningcenter/lxyz";
        Map<String, Object> params = new HashMap<>();
        // Takes no id; an empty map is posted to the fixed lxyz path, and postPartyModelXuanSuUrl
        // does the same against mfxs.
        HttpRequestUtil.sendParty(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 学习中心 模范先锋 完成
     *
     * @param callBack  回调
     */
    public static void postPartyModelXuanSuUrl(HttpCallBack callBack) {
        String url = "/app/party/learningcenter/mfxs";
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtil.sendParty(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 三会一课分类列表
     *
     * @param callBack 回调
     */
    public static void getPartyThreeMeetingCategoryList(HttpCallBack callBack) {
        String url = "/app/party/threelessonscategory";
        Map<String, Object> params = new HashMap<>();
        // No filter or paging; the category ids used by getPartyThreeMeetingList are longs placed
        // in its path rather than its map.
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 三会一课列表
     *
     * @param id        三会一课的id
     * @param current   列表
     * @param size      列表
     * @param callBack
     */
    public static void getPartyThreeMeetingList(long id, int current, int size, HttpCallBack callBack) {
        /** 包括 , 总支大会  ,党支部委员会 /党小组支部大会 /党课 */
        String url = "/app/party/threelessons/&id&";
        // id becomes a path segment while current and size go into the map, so id 3, current 1,
        // size 10 gives path /app/party/threelessons/3 with current=1 and size=10.
        url = url.replace("&id&", id + "");

        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("size", size);

        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }

    /**
     * 获取三会一课的详情
     *
     * @param id 三会一课的id
     * @param callBack
     */
    public static void getPartyThreeMeetingDetails(long id, HttpCallBack callBack){
        String url = "/app/party/threelessons/detail/&id&";
        // The detail path adds a detail segment before the id, so id 3 gives
        // /app/party/threelessons/detail/3; no map entries are added.
        url = url.replace("&id&", id + "");

        Map<String, Object> params = new HashMap<>();
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 党员转入申请
     *
     * @param callBack     CallBack
     */
    public static void postPartyApplyInto(Map<String, Object>map, HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // putAll copies the caller's entries into a new map, so later changes to map do not alter
        // this request; map must not be null, since HashMap.putAll throws NullPointerException on
        // null.
        params.putAll(map);
        HttpRequestUtil.sendParty(HttpMethod.POST, "/app/party/archivesin", params, true, callBack);
    }

    /**
     * 党员注销申请
     *
     * @param callBack     CallBack
     */
    public static void postPartyApplyOut(HttpCallBack callBack) {
        String url = "/app/party/archivesout";
        Map<String, Object> params = new HashMap<>();
        // A GET with no parameters, whatever the method name suggests; the path alone selects the
        // action.
        HttpRequestUtil.sendParty(HttpMethod.GET, url, params, true, callBack);
    }




    /**
     * 登录
     *
     * @param username    String
     * @param password    String
     * @param captchaCode String
     * @param captchaToken String
     * @param callBack    CallBack
     */
    public static void baseOauthToken(String username, String password, String captchaCode, String captchaToken, HttpCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // Password grant: grant_type is fixed to password, and the request goes out as form data
        // through sendByFormData with the flag false, unlike the party calls.
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);

        // TextUtils.isEmpty is true for null as well as an empty string, so a missing captcha code
        // leaves the key out instead of sending an empty value.
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("captchaCode", captchaCode);
        }

        // The captcha token follows the same rule, so the two captcha keys can be present
        // independently.
        if (!TextUtils.isEmpty(captchaToken)) {
            params.put("captchaToken", captchaToken);
        }

        // Same path as baseRefreshOauthToken; only grant_type and the keys sent with it tell the
        // two requests apart.
        HttpRequestUtil.sendByFormData(HttpMethod.POST, "/base/oauth/token", params, false, callBack);
    }


    /**
     * Issues a GET to the captcha path with an empty map and the flag false, whatever the method
     * name suggests; no refresh token is sent.
     */
    public static void refreshToken(HttpCallBack callBack){
        String url = "/base/oauth/getCaptcha";
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtil.send(HttpMethod.GET, url, params, false, callBack);
    }


    /**
     * 维修保养列表
     */

    public static void equipmentMaintain(int userId, int pageNum, int pageSize, String sort,
                                         String status, String cood, String lookAllAlt,
                                         String createDateFrom, String createDateTo, String gridId, int urgentType,
                                         String selectCreateDateFrom, String selectCreateDateTo, String lookAll, HttpCallBack callBack) {
        String url = "/grid/work/details/loadAllForApp";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sort", sort);
        params.put("gridId", gridId);
        //可填可不填
        if (!lookAll.equals("")) {
            params.put("lookAll", lookAll);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(cood)) {
            params.put("cood", cood);
        }
        // lookAllAlt writes the same lookAll key and is checked later, so when both are set it
        // wins: lookAll "1" with lookAllAlt "0" sends lookAll=0.
        if (!TextUtils.isEmpty(lookAllAlt)) {
            params.put("lookAll", lookAllAlt);
        }
        if (!TextUtils.isEmpty(createDateFrom)) {
            params.put("createDateFrom", createDateFrom);
        }
        if (!TextUtils.isEmpty(createDateTo)) {
            params.put("createDateTo", createDateTo);
        }
        // -1 marks no urgency filter; any other value, including 0, is sent as urgentType.
        if (urgentType != -1) {
            params.put("urgentType", urgentType);
        }
        // Like lookAll, both select dates must be non-null because equals is called on them, while
        // createDateFrom and createDateTo go through TextUtils and tolerate null.
        if (!selectCreateDateFrom.equals("")) {
            params.put("selectCreateDateFrom", selectCreateDateFrom);
        }
        if (!selectCreateDateTo.equals("")) {
            params.put("selectCreateDateTo", selectCreateDateTo);
        }
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /***
     *
     *
     * 任务详情
     */
    public static void getTaskDetails(int userId, int id, String cood, int status, int isMaster, HttpCallBack callBack) {
        String url = "/grid/work/details/loadDateForApp";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("userId", userId);
        params.put("id", id);
        params.put("cood", cood);
        params.put("status", status);
        params.put("isMaster", isMaster);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }



    /**
     * 新增报修类型的数据  只有报修和保洁有
     * typeCode	   维修类型：BXLX    报修管家 保洁管家：JSLX  技术人员：JSLX
     */
    public static void taskNewBaoxiuType(String typeCode, HttpCallBack callBack) {
        // GET on loadAllByType keyed by typeCode, whereas gridDictionaryLoadByType and
        // repairRequestReply POST to loadByType keyed by fieldName.
        String url = "/grid/dictionary/loadAllByType";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("typeCode", typeCode);
        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     *
     *
     * 设备维修详情中的派单
     */
    public static void workDetailsDispatch(int id, String userId, int urgentType, String repairTime, HttpCallBack callBack) {
        String url = "/grid/work/details/dispatch";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("userId", userId);
        params.put("urgentType", urgentType);
        params.put("repairTime", repairTime);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家新版派单  派单接口
     */
    public static void repairServiceDistribution(int id, String userId, int urgentType, String repairTime, HttpCallBack callBack) {
        // Identical parameter set to workDetailsDispatch; only the path differs, so choosing the
        // wrong method routes the dispatch to the other module.
        String url = "/grid/work/repair-service/distribution";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("userId", userId);
        params.put("urgentType", urgentType);
        params.put("repairTime", repairTime);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家老版本  报价时获取人员
     */
    public static void newEmployeeTasks(int propertyId, String cood, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/employeeTasks";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);
        params.put("cood", cood);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 报修管家 报修处、提交报价时获取人员
     */
    public static void loadByBuildingId(String buildingId, final HttpCallBack callBack) {
        String url = "/grid/warranty-detailed/loadByBuildingId";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("buildingId", buildingId);
        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 保洁管家新版 报价时获取人员
     */
    public static void employeeTasks(int propertyId, String nextTime, HttpCallBack callBack) {
        String url = "/grid/mealOrderDetails/employeeTasks";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);
        params.put("nextTime", nextTime);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家 新版 报价 获取价格展示
     */
    public static void loadAllJiageList(int propertyId, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/loadAllByProperty";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     *
     * 任务下一步操作的评分系统类型
     *
     */
    public static void taskGetPingfenXitongList(int propertyId, int detailsId, String code, HttpCallBack callBack) {
        String url = "/grid/work/task-manager/loadSystemScore";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);
        params.put("detailsId", detailsId);
        //可填可不填
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     *
     *
     * 任务下一步操作的评分系统详细
     *
     */
    public static void taskGetPingfenList(int categoryId, int propertyId, String code, HttpCallBack callBack) {
        String url = "/grid/work/score/details/loadAllDetailsScore";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        if (categoryId > 0) {
            params.put("categoryId", categoryId);
        } else {
            params.put("propertyId", propertyId);
            params.put("code", code);
        }
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 查询跟进明细
     * 这里的cood 是用户的角色如果是用户传resident
     */

    public static void followUpLoadByQuery(String cood, int detailsId, HttpCallBack callBack) {
        String url = "/grid/work/order-follow-up/loadByQuery";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("cood", cood);
        params.put("detailsId", detailsId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     *  投诉向上一级反馈
     *
     */
    public static void reportComplaintLoadByQuery(int complaintUserId, int propertyId, HttpCallBack callBack) {
        String url = "/grid/work/report-complaint/loadByQuery";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("complaintUserId", complaintUserId);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     *  1.服务申请接单
     *  2.维修(保养)申请接单
     */
    public static void workTaskManagerOrderTask(int taskManagerId, int userId, HttpCallBack callBack) {
        String url = "/grid/work/task-manager/orderTask";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("taskManagerId", taskManagerId);
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 保洁管家新版 接单
     */
    public static void repairServiceOrderRepair(int repairServiceId, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/orderRepair";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("repairServiceId", repairServiceId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家无餐回复的结果列表
     */
    public static void repairRequestReply(String fieldName, HttpCallBack callBack) {
        String url = "/grid/dictionary/loadByType";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("fieldName", fieldName);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家无餐回复接口
     */
    public static void addReplyContent(int id, String reply, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/addReplyContent";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("reply", reply);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 保洁管家进行 进行中   进场  服务结束
     */
    public static void workDetailsModify(int id, int status, HttpCallBack callBack) {
        String url = "/grid/work/details/modify";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("status", status);

        // The file-free status change uses send02, while the overload below uses upload against
        // the same path.
        HttpRequestUtil.send02(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 修改任务状态，附带完成说明并上传文件
     */
    public static void workDetailsModify(int id, int status, List<File>files , String completeRemark , HttpCallBack callBack) {
        String url = "/grid/work/details/modify";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("status", status);
        // completeRemark is stored even when null, since HashMap accepts null values.
        params.put("completeRemark", completeRemark);

        // The files list is handed to upload under the part name files, alongside the three form
        // fields.
        HttpRequestUtil.upload(HttpMethod.POST, url ,"files", files ,params, true, callBack);
    }


    /**
     * 评分，点评
     *
     * 以 List<File>files 上传图片
     *  注意第二个参数 category 对应的访问地址 和 status 字段名
     *   category: RWLB(任务) BXMK(保洁) SBWX(设备)
     */
    public static void taskPingfen(int evaluationUserId,String category,int id ,int status , String evaluationRemark,
                                   float evaluationStarLevel , double totalScore ,String systemScoreIds ,String taskScoreIds ,
                                   List<File>files , HttpCallBack callBack) {

        String url = "";
        //id 字段名根据当前的类型改变
        String idKey = "id", statusKey = "status";

        // The URL and the id and status key names follow category: RWLB and SBWX keep id and
        // status, BXMK renames status to repairOrderStatus. For example BXMK, id 9, status 3 posts
        // to the repair-service modify path with id=9 and repairOrderStatus=3.
        if ("RWLB".equals(category)) {

            url = "/grid/work/details/modify";
        } else if ("BXMK".equals(category)) {

            url = "/grid/work/repair-service/modify";
            statusKey = "repairOrderStatus";
        } else if ("SBWX".equals(category)) {

            url = "/grid/work/maintain-details/modify";
        } else {
            idKey = "";
            statusKey = "";
        }


        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("evaluationUserId", evaluationUserId);
        params.put("systemScoreIds", systemScoreIds);
        params.put("taskScoreIds", taskScoreIds);
        params.put("totalScore", totalScore);
        params.put(idKey, id);
        params.put(statusKey, status);
        params.put("evaluationStarLevel", evaluationStarLevel);
        // The evaluation remark is optional and dropped when null or empty.
        if (!TextUtils.isEmpty(evaluationRemark)) {
            params.put("evaluationRemark", evaluationRemark);
        }

        // Scores and optional images travel together in one upload, with files as the part name.
        HttpRequestUtil.upload(HttpMethod.POST, url, "files", files, params, true, callBack);
    }

    /**
     * 保洁管家新版 点评
     */
    public static void orderEvaluate(int detailsId, String remark, String photos, float evaluationStarLevel,
                                     double totalScore, String systemScoreIds, String taskScoreIds, HttpCallBack callBack) {
        // Unlike taskPingfen, photos travel as a string and the call goes through send, so no
        // files are uploaded here.
        String url = "/grid/work/details/orderEvaluate";
        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("detailsId", detailsId);
        params.put("remark", remark);
        params.put("photos", photos);
        params.put("evaluationStarLevel", evaluationStarLevel);
        params.put("totalScore", totalScore);
        params.put("systemScoreIds", systemScoreIds);
        params.put("taskScoreIds", taskScoreIds);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 投诉回复
     */
    public static void taskHuifu(int id, int status, String replyRemark, String replyUserId, HttpCallBack callBack) {
        String url = "/grid/work/report-complaint/modify";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        params.put("replyUserId", replyUserId);
        params.put("replyRemark", replyRemark);
        // This upload overload takes the map before the file argument, which is null here;
        // baseDownloadFileUpload passes its file list in that same position.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, true, callBack);
    }


    /**
     * 点评or审批驳回
     *
     *  category: RWLB(任务) BXMK(保洁) SBWX(设备)
     *  BXMK 的状态字段为 repairOrderStatus，其余为 status
     */
    public static void taskBohui(String category, String overruleUserIds, int id, int status, String overruleRemark, HttpCallBack callBack) {

        // All four key names start at their defaults; for the three known categories only the
        // status key changes, and only for BXMK.
        String url = "", idKey = "id", statusKey = "status", userIdsKey = "overruleUserIds", remarkKey = "overruleRemark";

        if ("RWLB".equals(category)) {

            url = "/grid/work/details/modify";
        } else if ("BXMK".equals(category)) {
            url = "/grid/work/repair-service/modify";
            statusKey = "repairOrderStatus";

        } else if ("SBWX".equals(category)) {
            url = "/grid/work/maintain-details/modify";

        } else {
            idKey = "";
            statusKey = "";
            userIdsKey = "";
            remarkKey = "";
        }

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put(idKey, id);
        params.put(statusKey, status);
        params.put(userIdsKey, overruleUserIds);
        // The check is on the key name, not on overruleRemark, so for RWLB, BXMK and SBWX the
        // remark is always put, empty or null included.
        if (!TextUtils.isEmpty(remarkKey)) {
            params.put(remarkKey, overruleRemark);
        }

        // Same upload overload as taskHuifu, with null in the file position.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, true, callBack);
    }

    /**
     * 点评同意
     * <p>
     * reviewUserId 同意人ID
     * id 任务ID
     */
    public static void taskTongguo(int reviewUserId, String category, int id, int status, HttpCallBack callBack) {

        // Routing matches taskPingfen and taskBohui: the category picks the modify path, and BXMK
        // switches the status key.
        String url = "", idKey = "id", statusKey = "status";

        if ("RWLB".equals(category)) {

            url = "/grid/work/details/modify";
        } else if ("BXMK".equals(category)) {

            url = "/grid/work/repair-service/modify";
            statusKey = "repairOrderStatus";
        } else if ("SBWX".equals(category)) {

            url = "/grid/work/maintain-details/modify";
        } else {
            idKey = "";
            statusKey = "";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("reviewUserId", reviewUserId);//同意人ID
        // id and status use the category's key names, status becoming repairOrderStatus for BXMK,
        // so BXMK with status 2 sends repairOrderStatus=2.
        params.put(idKey, id);
        params.put(statusKey, status);

        // Approval also goes through the upload overload with no file list, as in taskBohui.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, true, callBack);
    }


    /**
     * 保洁管家新版 提醒
     */
    public static void repairServiceReminder(int propertyId, int id, String cood, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/reminder";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);
        params.put("id", id);
        params.put("cood", cood);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * Shares the reminder path with ManagerReminder, whose name differs only in the case of the
     * first letter; this one adds userIds, the other sends only cood and id.
     */
    public static void managerReminder(String cood, int id, String userIds, HttpCallBack callBack) {
        String url = "/grid/work/details/reminder";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("cood", cood);
        params.put("id", id);
        params.put("userIds", userIds);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 保洁管家新版 业主进行中 业主进场 业主服务结束
     */
    public static void repairServiceModify(int id, int repairOrderStatus, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/modify";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("repairOrderStatus", repairOrderStatus);

        // Repair-service status update via send02, matching the file-free workDetailsModify but
        // keyed by repairOrderStatus.
        HttpRequestUtil.send02(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 保洁管家新版 上传图片
     */
    public static void pictureUp(String propertyId, List<File> files, HttpCallBack callBack) {
        String url = "/base/download/batchUpload";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("propertyId", propertyId);

        // Same batchUpload path as baseDownloadFileUpload, but this names the part multipartFiles
        // and adds propertyId, whereas that method uses the other upload overload with an empty
        // map.
        HttpRequestUtil.upload(HttpMethod.POST, url, "multipartFiles", files, params, true, callBack);
    }


    public static void workMaintainDetailsModify(int id, int status, List<File> files, String completeRemark, HttpCallBack callBack) {

        String url = "/grid/work/maintain-details/modify";

        Map<String, Object> params = new HashMap<>();

        params.put("id", id);
        params.put("status", status);
        params.put("completeRemark", completeRemark);

        // Same keys and part name as the file-bearing workDetailsModify, but aimed at the
        // maintain-details modify path.
        HttpRequestUtil.upload(HttpMethod.POST, url, "files", files, params, true, callBack);
    }


    /**
     * 保洁管家新版  公餐上传文件
     */
    public static void workRepairServiceModify(int id, int repairOrderStatus, List<File> files, int isWarrantyOrder, String repairUserRemark, String repairMoney, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/modify";

        Map<String, Object> params = new HashMap<>();
        //绑定的必填
        params.put("id", id);
        params.put("repairOrderStatus", repairOrderStatus);
        // isWarrantyOrder goes as an int while repairMoney stays a String, so amounts are sent as
        // text without parsing or checks.
        params.put("isWarrantyOrder", isWarrantyOrder);
        params.put("repairUserRemark", repairUserRemark);
        params.put("repairMoney", repairMoney);

        HttpRequestUtil.upload(HttpMethod.POST, url, "files", files, params, true, callBack);
    }


    /**
     * 查询物料库
     *
     * @param propertyId 当前应用id
     */
    public static void loadByQuery(int pageNum,
                                   int pageSize,
                                   int type,
                                   int propertyId,
                                   String queryStr, HttpCallBack callBack) {
        String url = "/grid/warehouse/materialScience/loadByQuery";
        Map<String, Object> params = new HashMap<>();

        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("propertyId", propertyId);
        // All five keys are sent, queryStr included when null or empty.
        params.put("queryStr", queryStr);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     *  如果是  报修保洁的入口点击上架， 上架类型刚好是  that.type,
     *  如果是设备需要的入口点击上架  that.port = 1;  上架类型刚好是 1,
     * <p>
     * 上架   下架
     * @param shelveType 报修保洁需要的入口点击上架the type , 设备需要that.port = 1;
     */
    public static void managerShelve(String cood,
                                     int id,
                                     String remark,
                                     int shelveType,
                                     HttpCallBack callBack) {
        String url = "/grid/work/details/shelve";
        Map<String, Object> params = new HashMap<>();

        params.put("cood", cood);
        params.put("id", id);
        params.put("remark", remark);
        // shelveType is an int chosen by the caller as described above; cood, id and remark are
        // sent with it unconditionally.
        params.put("shelveType", shelveType);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 设备维修（进行中）
     */
    public static void sbwxLoadDateForApp(String cood,
                                          int id,
                                          int userId,
                                          HttpCallBack callBack) {
        String url = "/grid/work/details/loadDateForApp";
        Map<String, Object> params = new HashMap<>();

        // Same path as getTaskDetails but only cood, id and userId, with no status or isMaster.
        params.put("cood", cood);
        params.put("id", id);
        params.put("userId", userId);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 管家  业主
     * 设备维修也需要了传的时候
     */
    public static void workOrderFollowUpAdd(String cood, int detailsId, int propertyId, int publisher, String content, String photos, HttpCallBack callBack) {
        String url = "/grid/work/order-follow-up/add";
        Map<String, Object> params = new HashMap<>();

        params.put("cood", cood);
        params.put("detailsId", detailsId);
        params.put("propertyId", propertyId);
        params.put("publisher", publisher);
        params.put("content", content);
        // photos is a string field here; no files are uploaded, and every key is sent even when
        // null.
        params.put("photos", photos);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 管家和业主点击进行中的时候需要了传cood的时候
     */
    public static void ManagerReminder(String cood,
                                       int id,
                                       HttpCallBack callBack) {
        String url = "/grid/work/details/reminder";
        Map<String, Object> params = new HashMap<>();

        // The short reminder form: no userIds key, unlike managerReminder on the same path.
        params.put("cood", cood);
        params.put("id", id);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 设备维修 或者保洁管家 保洁 点评列表
     */
    public static void getPingfenList(int repairServiceId,
                                      int userType,
                                      HttpCallBack callBack) {
        String url = "/grid/work/repair-service/loadScheduleForWyApp";
        Map<String, Object> params = new HashMap<>();

        // repairServiceId and userType are both ints and both always sent.
        params.put("repairServiceId", repairServiceId);
        params.put("userType", userType);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 通过 刷新Token  来刷新 Access Token

     * grant_type  授权类型
     * refresh_token  刷新token

     */
    public static void baseRefreshOauthToken(String refresh_token, HttpCallBack callBack) {

        Map<String, Object> params = new HashMap<>();
        // Refresh grant: grant_type is fixed to refresh_token and the caller's token is sent under
        // refresh_token, as form data with the flag false.
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refresh_token);

        HttpRequestUtil.sendByFormData(HttpMethod.POST, "/base/oauth/token", params, false, callBack);
    }


    /**
     * 登录后获取所有对于App下的菜单
     *
     * @param propertyId 当前应用id
     */
    public static void loadGongzuotai(int propertyId, int userId, HttpCallBack callBack) {
        String url = "/grid/menuRole/loadAllByUser";
        Map<String, Object> params = new HashMap<>();

        // propertyId is sent under the key appId, not propertyId, so the server sees
        // appId=propertyId.
        params.put("appId", propertyId);
        params.put("userId", userId);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 登录成功 调用  获取网格信息接口
     */
    public static void gridUserInfoLoadCurrentInfo(final HttpCallBack callBack) {
        String url = "/grid/userInfo/loadCurrentInfo";
        Map<String, Object> params = new HashMap<>();
        // GET with an empty map; the current user's grid information comes back only through
        // callBack.
        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }

    /**
     * 按类型加载字典
     *
     * 通用列表 所有类型

     * WF(任务-完结方式)
     * TITLE(任务-自定义标题)
     * PINGFEN(任务-评分标准)
     *
     * DX(短信-短信模板)
     * WF(微信-微信文案)
     * ID(申述单-信访专业类别)
     * BG(巡检-巡检处理方式)
     *
     * BXLX(保洁-保洁类型等)
     *
     * CREATE(通讯录-类型设置)
     * BXLX(通讯录-部门类型 等)
     * JSLX(通讯录-技能类型)
     */
    public static void gridDictionaryLoadByType(String fieldName, HttpCallBack callBack) {
        String url = "/grid/dictionary/loadByType";
        Map<String, Object> params = new HashMap<>();
        // fieldName picks the dictionary list; the values listed above are what callers pass.
        params.put("fieldName", fieldName);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     *新增任务类型
     * @param gridId appid
     * 0 ，新建页面请求的类型  1，搜索页面请求的类型
     */
    public static void taskNewType(String gridId, HttpCallBack callBack) {
        String url = "/grid/work/task-category/loadAll";
        Map<String, Object> params = new HashMap<>();
        params.put("gridId", gridId);
        // type is fixed at 1 whatever the caller wants; gridId is the only caller input.
        params.put("type", 1);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 获取网格成员列表
     *
     * @param gridId appid
     * <p>
     * 责任人
     * 传阅人
     * 任务新建的执行人
     */
    public static void gridAttendanceGetArchivesList(String gridId, final HttpCallBack callBack){
        String url = "/grid/attendance/getArchivesList";
        Map<String, Object> params = new HashMap<>();
        // fileType is fixed at 4; gridArchivesList hits the same path with fileType from its
        // caller, so gridArchivesList(gridId, 4, cb) sends the same map.
        params.put("fileType", 4);
        params.put("gridId", gridId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 新建任务 上传
     * // 派单 任务  失败派单 创建任务
     * 审批人
     * 分类
     * <p>
     * 执行人
     */
    public static void workTaskManagerAdd(String
                                                  gridId
            , String
                                                  categoryId
            , String
                                                  submitUserId
            , String
                                                  remark
            , String
                                                  executorIds
            , int
                                                  urgentType
            , int
                                                  fileType
            , List<File> files
            , HttpCallBack callBack) {
        String url = "/grid/work/task-manager/add";
        Map<String, Object> params = new HashMap<>();
        params.put("gridId", gridId);
        params.put("categoryId", categoryId);
        params.put("submitUserId", submitUserId);
        params.put("remark", remark);
        params.put("executorIds", executorIds);
        // cycleFixed is fixed at 2 here, while workTaskManagerAdd02 takes it from the caller;
        // urgentType and fileType are boxed ints.
        params.put("cycleFixed", 2);
        params.put("urgentType", urgentType);
        params.put("fileType", fileType);
        // Files go in the files part via upload, together with the seven form fields.
        HttpRequestUtil.upload(HttpMethod.POST, url, "files", files, params, true, callBack);
    }

    /**
     * 新增周期任务类型
     * <p>
     * 周期类型  form data 表示 周期类型---- 1，日报 2，周报，3，月报 4，季报 5，年报
     */
    public static void workTaskManagerAdd02(String
                                                    gridId
            , String
                                                    categoryId
            , String
                                                    submitUserId
            , String
                                                    remark
            , String
                                                    cycleFixed
            , String
                                                    beginDate
            , String
                                                    cycleNum
            , String
                                                    cycleType
            , String photos
            , HttpCallBack callBack) {
        String url = "/grid/work/task-manager/add";
        Map<String, Object> params = new HashMap<>();

        params.put("gridId", gridId);
        params.put("categoryId", categoryId);
        params.put("submitUserId", submitUserId);
        params.put("remark", remark);
        // Same add path as workTaskManagerAdd, but every value is a String, photos is sent as text
        // rather than uploaded, and the request is form data through sendByFormData.
        params.put("cycleFixed", cycleFixed);
        params.put("beginDate", beginDate);
        params.put("cycleNum", cycleNum);
        params.put("cycleType", cycleType);
        params.put("photos", photos);
        HttpRequestUtil.sendByFormData(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 批量上传文件
     */
    public static void baseDownloadFileUpload(List<File> files, HttpCallBack callBack) {
        String url = "/base/download/batchUpload";
        Map<String, Object> params = new HashMap<>();
        // The empty map comes before files in this upload overload, and no part name is passed,
        // unlike pictureUp.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, files, true, callBack);
    }

    /**
     * 新建事件查询事事件列表
     */
    public static void gridEventsTypeLoadByQuery(HttpCallBack callBack) {
        String url = "/grid/events/type/loadByQuery";
        Map<String, Object> params = new HashMap<>();
        // GET with no parameters for the event type list.
        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 新建事件
     *
     * @param gridId          应用的id
     * @param eventsTypeId    事件类型id
     * @param title           标题
     * @param address         地址
     * @param longitude       经度
     * @param latitude        纬度
     * @param remark          备注
     * @param audioMediaAddress 语音地址
     * @param mediaAddress    图片地址
     * @param happenDate      发生时间  yyyy-MM-dd HH:mm
     * @param scale           规模   1：小型   2：中型   3：大型
     * @param persons         参与人数
     * @param unitsInvolved   涉及单位
     * @param eventsGrade     紧急程度  1： 普通    2：一般     3：紧急     4：特急
     * @param partyName       责任人姓名
     * @param urgentType      紧急程度 ：1，普通 2，一般 3，重要
     * @param callBack        回调接口
     */
    public static void gridEventsAdd(
            String gridId
            , String eventsTypeId
            , String title
            , String address
            , String longitude
            , String latitude
            , String remark
            , String audioMediaAddress
            , String mediaAddress
            , String happenDate
            , int
            scale
            , int
            persons
            , String
            unitsInvolved
            , int
            eventsGrade
            , String
            partyName
            , int
            urgentType

            , HttpCallBack
            callBack) {
        String url = "/grid/events/add";
        Map<String, Object> params = new HashMap<>();
        params.put("gridId", gridId);
        params.put("eventsTypeId", eventsTypeId);
        params.put("title", title);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("remark", remark);
        // audioMediaAddress and mediaAddress must be non-null because equals is called on them; an
        // empty string omits the key, while every other field is put unconditionally, null
        // included.
        if (!audioMediaAddress.equals("")) {
            params.put("audioMediaAddress", audioMediaAddress);
        }
        if (!mediaAddress.equals("")) {
            params.put("mediaAddress", mediaAddress);
        }
        params.put("happenDate", happenDate);
        params.put("scale", scale);
        params.put("persons", persons);
        params.put("unitsInvolved", unitsInvolved);
        params.put("eventsGrade", eventsGrade);
        params.put("partyName", partyName);
        // eventsGrade and urgentType are separate int keys; both come from the caller and neither
        // is range-checked.
        params.put("urgentType", urgentType);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 事件列表
     *
     * @param pageNum   当前页码
     * @param pageSize  每页记录数
     * @param gridId    应用的id
     * @param status    事件进度 1：上报     2：核实     3：处理         4：审核        5：归档
     * @param queryType 查询类型 我创建的  待我执行的     全部
     */
    public static void gridEventLoadAllByQuery(int
                                                       pageNum
            , int
                                                       pageSize
            , String
                                                       gridId
            , String
                                                       status
            , String
                                                       queryType
            , HttpCallBack
                                                       callBack) {
        String url = "/grid/events/loadAllByQuery";
        Map<String, Object> params = new HashMap<>();

        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("gridId", gridId);
        // status must be non-null; an empty string omits the progress filter.
        if (!status.equals("")) {
            params.put("status", status);//事件进度
        }
        // queryType must be non-null: "我创建的" adds createUser and "待我执行的" adds executor, each from
        // ConstantParser.getUserLocalObj().getUserId(), and any other value, such as 全部, adds no
        // user filter.
        if (queryType.equals("我创建的")) {
            params.put("createUser", ConstantParser.getUserLocalObj().getUserId());
        } else if (queryType.equals("待我执行的")) {
            params.put("executor", ConstantParser.getUserLocalObj().getUserId());
        }
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 事件详情
     *
     * @param gridEventsId appid 事件id
     */
    public static void gridEventsGetOrderDetails(String
                                                         gridEventsId
            , HttpCallBack callBack) {
        String url = "/grid/events/getOrderDetails";
        Map<String, Object> params = new HashMap<>();
        // GET keyed by the event id string.
        params.put("gridEventsId", gridEventsId);

        HttpRequestUtil.send(HttpMethod.GET, url, params, true, callBack);
    }


    /**
     * 事件详情居民审核
     * 1:上报
     * 2:核实   2-1:真实     2-2:不真实
     * 3:处理   3-1: 处理中       3-2:待核实    3-3:待审核
     * 4:审核   4-1:待审核     4-2:审核流转    审核是否忙里  4-1:审核成功     4-2:审核失败
     * 5:归档
     */
    /**
     * 居民开始审核 1 成功 2  失败 3 流转
     * starRating 1 2 3 4 5  只有一星到5星
     * remark 备注
     * detailsId id
     */
    public static void gridHandleResidentAudit(int
                                                       type
            , int
                                                       starRating
            , int
                                                       userId
            , String
                                                       remark
            , int
                                                       detailsId
            , HttpCallBack
                                                       callBack) {
        String url = "/grid/handle/residentAudit";

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // -1 for starRating leaves the key out; the comment above gives 1 to 5, but nothing here
        // checks that range.
        if (-1 != starRating) {
            params.put("starRating", starRating);
        }
        params.put("userId", userId);
        params.put("remark", remark);
        params.put("detailsId", detailsId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 获取所有事件详情的状态列表
     */
    public static void gridEventsGetAllStatus(HttpCallBack callBack) {
        String url = "/grid/events/getAllStatus";
        Map<String, Object> params = new HashMap<>();
        // The createUser key is always included, with an empty value.
        params.put("createUser", "");
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 巡检 列表
     * 任务的 周期任务
     *
     * @param pageNum      页码
     * @param pageSize     分页数量
     * @param submitUserId 周期任务登录的用户的id
     */
    public static void gridWorkTaskManagerLoadAllPeriodicTask(int
                                                                      pageNum
            , int
                                                                      pageSize
            , int
                                                                      submitUserId
            , HttpCallBack
                                                                      callBack) {
        String url = "/grid/work/task-manager/loadAllPeriodicTask";

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // submitUserId is the only filter besides paging.
        params.put("submitUserId", submitUserId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 点击开始执行
     * 和点击完成执行的接口
     *
     * @param id     所对应的id
     * @param status 点击开始执行给2   点击完成给4
     */
    public static void gridWorkTaskUpdateStatus(int
                                                        id
            , int
                                                        status
            , HttpCallBack
                                                        callBack) {
        String url = "/grid/work/task-manager/updateStatus";

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // status is passed through as given; the values 2 and 4 from the comment above are not
        // enforced here.
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 上报的真实性核实
     *
     * @param type       1成功  2失败
     * @param detailsId  所对应的id
     * @param remark     审核音频地址  核实有问题之后填写
     */
    public static void gridHandleIsAuthenticity(int
                                                        type
            , int
                                                        detailsId
            , String
                                                        remark
            , HttpCallBack
                                                        callBack) {
        String url = "/grid/handle/isAuthenticity";

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("detailsId", detailsId);
        // remark is sent even for type 1, when it may be empty.
        params.put("remark", remark);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 事件归档之前的接口
     *
     * @param type          事件状态 1   开始处理
     * @param remark        事件描述  remark
     * @param mediaAddress  音频地址   有修改或者有修改语音记录的时候传递
     * @param detailsId     文件总id
     */
    public static void gridHandleProcessing(int
                                                    type
            , String
                                                    remark
            , String
                                                    oldMediaAddress
            , int
                                                    detailsId
            , String
                                                    mediaAddress
            , HttpCallBack
                                                    callBack) {
        String url = "/grid/handle/processing";

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("remark", remark);
        // All five keys are sent, including both the old and the new media address;
        // gridHandleProcessing02 posts to the same path without either.
        params.put("oldMediaAddress", oldMediaAddress);
        params.put("detailsId", detailsId);
        params.put("mediaAddress", mediaAddress);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 事件归档之前的接口
     * 不传递 音频的时候
     *
     * @param type          事件状态 1   开始处理
     * @param remark        事件描述  remark
     * @param detailsId     文件总id
     */
    public static void gridHandleProcessing02(int
                                                      type
            , String
                                                      remark
            , int
                                                      detailsId
            , HttpCallBack
                                                      callBack) {
        String url = "/grid/handle/processing";

        Map<String, Object> params = new HashMap<>();
        // Same path as gridHandleProcessing, but the map holds only type, remark and detailsId, so
        // no media address reaches the server.
        params.put("type", type);
        params.put("remark", remark);
        params.put("detailsId", detailsId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 事件归档
     *
     * @param type         1成功 2失败
     * @param remark       备注信息
     * @param detailsId    事件id
     * @param mediaAddress 审核音频地址
     */
    public static void gridHandleExamine(int
                                                 type
            , String
                                                 remark
            , int
                                                 detailsId
            , String
                                                 mediaAddress
            , HttpCallBack
                                                 callBack) {
        String url = "/grid/handle/examine";

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("remark", remark);
        params.put("detailsId", detailsId);
        // mediaAddress is sent unconditionally, even when null.
        params.put("mediaAddress", mediaAddress);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 责任人列表
     */
    public static void gridArchivesList(String gridId, int type, HttpCallBack callBack) {
        String url = "/grid/attendance/getArchivesList";

        Map<String, Object> params = new HashMap<>();
        // The caller's type goes under the key fileType, on the same path as
        // gridAttendanceGetArchivesList.
        params.put("fileType", type);
        params.put("gridId", gridId);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 责任人平级派单  上级派单  下发
     *
     * @param type 平级 0 上级 1 下发 2
     */
    public static void gridHandleDistribute(int
                                                    beUserId
            , String
                                                    remark
            , int
                                                    detailsId
            , int
                                                    type
            , HttpCallBack
                                                    callBack) {
        String url = "/grid/handle/distribute";

        Map<String, Object> params = new HashMap<>();
        // -1 for beUserId means no target user and omits the key; remark, detailsId and type are
        // always sent.
        if (-1 != beUserId) {
            params.put("beUserId", beUserId);
        }
        params.put("remark", remark);
        params.put("detailsId", detailsId);
        params.put("type", type);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 分级上报
     */
    public static void gridHandleHierarchical(int
                                                      type
            , String
                                                      remark
            , int
                                                      detailsId
            , HttpCallBack
                                                      callBack) {
        String url = "/grid/handle/hierarchical";

        Map<String, Object> params = new HashMap<>();
        // remark and detailsId are always sent, and no type key is put at all.
        params.put("remark", remark);
        params.put("detailsId", detailsId);
        // type carries the chosen manager's user id; -1 (none chosen) leaves it out.
        if (-1 != type) {
            params.put("beUserId", type);
        }
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 待平级审核的流转审核
     *
     * @param type      1成功 2失败
     * @param detailsId 事件id
     */
    public static void gridHandleTransferExamine(int
                                                         type
            , int
                                                         userId
            , int
                                                         beUserId
            , String
                                                         remark
            , int
                                                         detailsId
            , HttpCallBack
                                                         callBack) {
        String url = "/grid/handle/transferExamine";

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        // Same -1 sentinel for beUserId as gridHandleDistribute; userId is always sent.
        if (-1 != beUserId) {
            params.put("beUserId", beUserId);
        }
        params.put("remark", remark);
        params.put("detailsId", detailsId);


        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 初始化为待处理以及通过事件或者分级上报失败的请求
     *
     * @param type      1成功 2失败
     * @param remark    备注信息
     * @param detailsId 事件id
     */
    public static void gridHandleBeVerified(int
                                                    type
            , int
                                                    userId
            , String
                                                    remark
            , int
                                                    detailsId
            , HttpCallBack
                                                    callBack) {
        String url = "/grid/handle/beVerified";

        Map<String, Object> params = new HashMap<>();
        // All four keys are sent unconditionally.
        params.put("type", type);
        params.put("userId", userId);
        params.put("remark", remark);
        params.put("detailsId", detailsId);

        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * Same path and keys as baseUserModifyPassword02; the only difference is the flag, false here
     * and true there.
     */
    public static void baseUserModifyPassword(String
                                                      phone
            , String
                                                      smsCode
            , String
                                                      password
            , HttpCallBack
                                                      callBack) {
        String url = "/base/user/modifyPassword";

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("password", password);
        HttpRequestUtil.send(HttpMethod.POST, url, params, false, callBack);
    }


    /**
     * 解决新老手机的鉴权问题  需要区分
     *
     * @param phone    修改密码是手机号
     * @param smsCode  验证码
     * @param password 密码
     */
    public static void baseUserModifyPassword02(String phone
            , String smsCode
            , String password
            , HttpCallBack
                                                        callBack) {
        String url = "/base/user/modifyPassword";

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        params.put("password", password);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 短信验证码
     * mobile 用户手机号
     * type 1修改密码 2：忘记密码 3：修改手机号 4：验证原手机号
     */
    public static void oauthSmsCode(String
                                            mobile, int type, HttpCallBack callBack) {
        String url = "/base/oauth/smsCode";

        Map<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("type", type);
        // GET with mobile and type and the flag false; no check keeps type within the 1 to 4
        // listed above.
        HttpRequestUtil.send(HttpMethod.GET, url, params, false, callBack);
    }

    /**
     * 验证旧手机号
     */
    public static void chockOldePhone(String mobile, String smsCode, HttpCallBack callBack) {
        String url = "/base/oauth/checkSmsCode";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // type is fixed at 4, the value oauthSmsCode's comment lists for verifying the original
        // number.
        params.put("type", 4);
        params.put("smsCode", smsCode);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }

    /**
     * 修改新手机号
     */
    public static void baseUserModifyPhone(int id, String phone, String smsCode, HttpCallBack callBack) {
        String url = "/base/user/modifyPhone";
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // phone is left out when null or empty, while id and smsCode are always sent.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        params.put("smsCode", smsCode);
        HttpRequestUtil.send(HttpMethod.POST, url, params, true, callBack);
    }


    /**
     * 短信登录
     *
     * @param mobile
     * @param smsCode
     */
    public static void baseSmsLogin(String mobile, String
            smsCode, HttpCallBack
                                            callBack) {
        String url = "/base/sms/login";
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);

        // Form data with the flag false, like the password grant in baseOauthToken.
        HttpRequestUtil.sendByFormData(HttpMethod.POST, url, params, false, callBack);
    }

    /**
     * 查询网格成员列表
     * 此接口加上网格id就可以了
     */
    public static void queryGridMemberList(String id, HttpCallBack callBack) {
        String url = "/gis/api/tZhsqGridMember/queryGridMemberList";
        Map<String, Object> params = new HashMap<>();
        // The id argument is sent as gridId on a gis path with the flag false, unlike the member
        // lists under /grid/attendance.
        params.put("gridId", id);
        HttpRequestUtil.send(HttpMethod.GET, url, params, false, callBack);
    }


    /**
     * 更改任务状态
     */
    public static void workDetailModify(int userId, String cood, int id, int repairOrderStatus, String
            evaluationRemark, HttpCallBack callBack) {
        String url = "/grid/work/repair-service/modify";

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("cood", cood);
        params.put("id", id);
        params.put("repairOrderStatus", repairOrderStatus);
        params.put("evaluationRemark", evaluationRemark);
        // Repair-service modify again, this time as form data with userId, cood and
        // evaluationRemark; repairServiceModify sends only id and repairOrderStatus via send02.
        HttpRequestUtil.sendByFormData(HttpMethod.POST, url, params, true, callBack);
    }


}
