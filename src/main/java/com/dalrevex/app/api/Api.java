/*
 * Builds and sends the app's server requests and unwraps their replies. Each public endpoint
 * method puts its arguments into one RequestParams map that belongs to the instance, then hands
 * that map, an endpoint path and the inherited handler to Client. Almost every request goes by
 * GET; only the three methods that attach an image file use POST. The map is created once and is
 * never cleared, so the session token the constructor may add goes out with every request, and
 * keys from an earlier call on the same instance stay in the map until a later call overwrites
 * them. The parse override reduces each reply to its data field, or throws when success is not 1.
 */
package com.dalrevex.app.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.mslibs.api.BaseApi;
import com.mslibs.api.CallBack;
import com.mslibs.api.ResponseException;
import com.mslibs.utils.MD5;
import com.dalrevex.app.ui.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login flag and the parameter map are set up in the constructor and read by every endpoint
 * method, so two instances never see each other's parameters or token.
 */
public class Api extends BaseApi {
	protected String TAG = "Api";
	/**
	 * Assigned only when the three-argument constructor receives a non-null application; the
	 * no-argument and callback-only constructors leave it null.
	 */
	private MainApplication app;
	/**
	 * Set to true only when the constructor finds a non-empty stored token; nothing in this class
	 * sets it back to false.
	 */
	boolean loggedIn = false;
	/**
	 * Shared by every endpoint method. Putting a key that is already present replaces its value,
	 * but keys set by an earlier call stay in place. Example: newsList then newsDetail on one
	 * instance sends id together with the leftover page, limit and union_id.
	 */
	private RequestParams requestParams = new RequestParams();

	/**
	 * Appended to the phone number in getCode before hashing, and the digest is sent as the s
	 * parameter.
	 */
	String signKey = "YOUR_SIGN_KEY";

	/**
	 * Sets no callback, logging flag or application, so the parameter map starts empty and
	 * requests carry no token.
	 */
	public Api() {
	}

	/**
	 * Passes Client.is_has to setLog but never reads a stored token, so requests from this
	 * instance carry a token only when a method puts one explicitly.
	 */
	public Api(CallBack callBack) {
		super(callBack);
		setLog(Client.is_has);
	}

	/**
	 * Reads the stored token once, at construction; a token saved later is not seen by an instance
	 * that already exists. With a null app or an empty token the instance behaves like the
	 * callback-only one.
	 */
	public Api(CallBack callBack, MainApplication app) {
		super(callBack);
		setLog(Client.is_has);
		if (app != null) {
			this.app = app;
			// TextUtils.isEmpty treats both null and an empty string as absent, so a missing
			// preference leaves loggedIn false and adds no token.
			String token = app.getPreference("local.union.token");
			if (!TextUtils.isEmpty(token)) {
				loggedIn = true;
				// Putting the token into the shared map here means every later endpoint call sends
				// it, without any method having to add it.
				requestParams.put("token", token);
			}
		}

	}

	/**
	 * Returns the inverse of loggedIn: true means no token was found at construction, false means
	 * one was.
	 */
	public boolean checkLogin() {
		if (!loggedIn && mCallBack != null) {
		}
		return !loggedIn;
	}

	/**
	 * The lifecycle hooks from here on override BaseApi with empty bodies, so this class adds no
	 * behaviour of its own at start, retry, success or failure.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void start() {
	}

	@Override
	public void retry() {
	}

	@Override
	public void onSuccess() {

	}

	/**
	 * The failure message and type are ignored here.
	 */
	@Override
	public void onFailure(String message, int type) {
	}

	/**
	 * Turns the server's reply envelope into the payload string. It walks every top-level key
	 * once, keeps success, message, data and code, and ignores any other key. Example:
	 * {"success":1,"data":{"id":5}} returns the text {"id":5}, while
	 * {"success":0,"message":"busy"} throws ResponseException carrying "busy".
	 */
	@Override
	public String parse(String response) throws ResponseException,
			JSONException {
		// If the response is not a JSON object, this constructor throws JSONException, which parse
		// passes on to its caller.
		JSONObject json = new JSONObject(response);
		Iterator<String> keys = json.keys();
		// These defaults decide the edge cases: a reply with no data key returns null, and a
		// failure with no message key throws with an empty message.
		String data = null, message = "";
		// Because success starts at 0, a reply that has no success key counts as a failure.
		int success = 0, code = 0;
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equals("success")) {
				// getInt throws JSONException when success is present but not numeric; Android's
				// org.json also accepts a numeric string such as "1".
				success = json.getInt(key);
			} else if (key.equals("message")) {
				message = json.getString(key);
			} else if (key.equals("data")) {
				// On Android, getString returns a nested object or array as its JSON text, so
				// callers get the payload still serialised and must parse it again.
				data = json.getString(key);
			} else if (key.equals("code")) {
				code = json.getInt(key);
			}
		}

		// Only exactly 1 passes. A value of 0, 2 or a negative number throws, carrying the
		// server's message.
		if (success != 1) {
			throw new ResponseException(message);
		}

		return data;
	}

	public void test(String value) {

	}

	public void test() {

	}

	/**
	 * Like the other methods that take no arguments, this adds nothing of its own, so the request
	 * carries only what the map already holds: normally just the constructor's token, plus any
	 * keys left by earlier calls.
	 */
	public void version() {
		Client.get("api/common/version", requestParams, handler);
	}

	public void bootPage() {
		Client.get("api/user/bootPage", requestParams, handler);
	}

	/**
	 * 登陆
	 * 
	 * @param tel
	 * @param code
	 */
	public void signIn(String tel, String code) {
		requestParams.put("tel", tel);
		requestParams.put("code", code);
		Client.get("api/user/signIn", requestParams, handler);
	}

	/**
	 * push_device_type is always sent as 1, whatever phoneType holds; the phoneType string goes
	 * out separately as phone_type.
	 */
	public void updatePush(String pushUserId, String pushChannelId,
			String phoneType) {
		requestParams.put("push_user_id", pushUserId);
		requestParams.put("push_channel_id", pushChannelId);
		requestParams.put("push_device_type", 1);
		requestParams.put("phone_type", phoneType);
		Client.get("api/common/updatePush", requestParams, handler);
	}

	/**
	 * 注册
	 * 
	 * @param tel
	 * @param code
	 */
	public void signUp(String tel, String code) {
		// This overload and the three-argument signUp near the end hit the same endpoint, and only
		// that one adds promoter. If it ran first on this instance, its promoter is still in the
		// map and goes out with this request too.
		requestParams.put("tel", tel);
		requestParams.put("code", code);
		Client.get("api/user/signUp", requestParams, handler);
	}

	/**
	 * 完善
	 * 
	 * @param name
	 * @param gender
	 * @param nation
	 * @param idNumber
	 * @param idDeadline
	 * @param political_status
	 *            政治面貌
	 * @param birth_place
	 *            籍贯
	 * @param education
	 * @param companyId
	 * @param companyPosition
	 * @param avatarUrl
	 * @param token
	 */
	public void perfectInfo(String name, String gender, String nation,
			String idNumber, String idDeadline, String political_status,
			String birth_place, String education, String companyId,
			String companyPosition, String avatarUrl, String token) {
		requestParams.put("name", name);
		requestParams.put("gender", gender);
		requestParams.put("nation", nation);
		// The key names are not uniform: IDNumber and ID_deadline use capitals while the others
		// are lower snake case, and each has to match the server's name exactly.
		requestParams.put("IDNumber", idNumber);
		requestParams.put("ID_deadline", idDeadline);
		requestParams.put("political_status", political_status);
		requestParams.put("birth_place", birth_place);
		requestParams.put("education", education);
		requestParams.put("company_id", companyId);
		requestParams.put("company_position", companyPosition);
		// Here avatar is a plain string field. updateAvatar uses the same key but attaches a file
		// and posts it.
		requestParams.put("avatar", avatarUrl);
		// Replaces any token the constructor put in the map, so the argument decides the session
		// for this request and for every later request on this instance.
		requestParams.put("token", token);
		Client.get("api/user/perfectInfo", requestParams, handler);
	}

	public void xieyi() {
		Client.get("api/user/xieyi", requestParams, handler);
	}

	public void reportNotice() {
		Client.get("api/user/reportNotice", requestParams, handler);
	}

	public void getReportCate() {
		Client.get("api/common/getReportCate", requestParams, handler);
	}

	public void getPayment() {
		Client.get("api/common/getPayment", requestParams, handler);
	}

	public void aboutUs() {
		Client.get("api/user/aboutUs", requestParams, handler);
	}

	public void intro() {
		Client.get("api/user/intro", requestParams, handler);
	}

	public void unionRelation() {
		Client.get("api/index/unionRelation", requestParams, handler);
	}

	/**
	 * index and union put the same two keys and differ only in the endpoint path.
	 */
	public void index(int unionId, int type) {
		requestParams.put("union_id", unionId);
		requestParams.put("type", type);
		Client.get("api/index/index", requestParams, handler);
	}

	public void union(int unionId, int type) {
		requestParams.put("union_id", unionId);
		requestParams.put("type", type);
		Client.get("api/index/union", requestParams, handler);
	}

	public void unionLevel() {
		Client.get("api/index/unionLevel", requestParams, handler);
	}

	public void searchUnions(int parent_union_id, int level) {
		requestParams.put("parent_union_id", parent_union_id);
		requestParams.put("level", level);
		Client.get("api/index/searchUnions", requestParams, handler);
	}

	/**
	 * The list methods in this group page with page and limit. Other groups further down send the
	 * page size as count instead, so check the key for each endpoint rather than copying it from a
	 * neighbour.
	 */
	public void adviceList(int unionId, int page, int limit) {
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", unionId);
		Client.get("api/index/adviceList", requestParams, handler);
	}

	public void myAdviceList(int unionId, int page, int limit) {
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", unionId);
		Client.get("api/index/myAdviceList", requestParams, handler);
	}

	public void questionnaire(int unionId, int page, int limit) {
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", unionId);
		Client.get("api/index/questionnaire", requestParams, handler);
	}

	public void newsList(int unionId, int page, int limit) {
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", unionId);
		Client.get("api/index/newsList", requestParams, handler);
	}

	/**
	 * The news id goes out under the generic key id, which newsCommentList, collect and comment
	 * also use; on one instance they all overwrite the same entry.
	 */
	public void newsDetail(int newsId) {
		requestParams.put("id", newsId);
		Client.get("api/index/newsDetail", requestParams, handler);
	}

	public void newsDisclaimer() {
		Client.get("api/index/newsDisclaimer", requestParams, handler);
	}

	public void newsCommentList(int newsId, int page, int limit) {
		requestParams.put("id", newsId);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/index/newsCommentList", requestParams, handler);
	}
	
	public void collect(int newsId,int type) {
		requestParams.put("id", newsId);
		requestParams.put("type", type);
		Client.get("api/index/collect", requestParams, handler);
	}

	/**
	 * This is one of four comment overloads. The compiler picks one by argument types, and each
	 * calls a different endpoint: (int, int, String) goes here, (String, String, String) to the
	 * shop endpoint with order_id, (int, String) to the microblog endpoint, and (String, int) to
	 * the sbbs board. Passing arguments in the wrong order can select another endpoint without any
	 * error.
	 */
	public void comment(int newsId, int type, String content) {
		requestParams.put("id", newsId);
		requestParams.put("type", type);
		requestParams.put("comment", content);
		Client.get("api/index/comment", requestParams, handler);
	}

	/**
	 * Index reply keyed by comment_id. The (String, String, String) overload further down goes to
	 * the proposal endpoint with proposal_id and star instead.
	 */
	public void reply(int commentId, String toUUid, String content) {
		requestParams.put("comment_id", commentId);
		requestParams.put("to_uuid", toUUid);
		requestParams.put("reply", content);
		Client.get("api/index/reply", requestParams, handler);
	}

	public void adviceDetail(int adviceId) {
		requestParams.put("id", adviceId);
		Client.get("api/index/adviceDetail", requestParams, handler);
	}
	
	/**
	 * pictures goes out as one string under picture, not as a file. Only updateAvatar, upload and
	 * addBill attach files.
	 */
	public void feedback(int unionId,String content,String pictures){
		requestParams.put("union_id", unionId);
		requestParams.put("content", content);
		requestParams.put("picture", pictures);
		Client.get("api/index/feedback", requestParams, handler);
	}
	
	public void billList(int unionId,int page,int limit){
		requestParams.put("union_id", unionId);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/index/billList", requestParams, handler);
	}
	public void financial(int unionId,int page,int limit){
		requestParams.put("union_id", unionId);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/index/financial", requestParams, handler);
	}
	
	/**
	 * price and payment are passed through as strings, with no parsing or checks in this method.
	 */
	public void budget(int unionId,int type,String title,String price,String payment){
		requestParams.put("union_id", unionId);
		requestParams.put("type", type);
		requestParams.put("title", title);
		requestParams.put("price", price);
		requestParams.put("payment", payment);
		Client.get("api/index/budget", requestParams, handler);
	}
	
	/**
	 * picture is a string field here as well, sent by GET like the others.
	 */
	public void reportBudget(int unionId,int type,String picture){
		requestParams.put("union_id", unionId);
		requestParams.put("type", type);
		requestParams.put("picture", picture);
		Client.get("api/index/reportBudget", requestParams, handler);
	}
	
	public void activityList(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/activity/activityList", requestParams, handler);
	}
	
	public void activityDetail(int id){
		requestParams.put("id", id);
		Client.get("api/activity/activityDetail", requestParams, handler);
	}
	
	public void changeInfo(int type){
		requestParams.put("type", type);
		Client.get("api/user/changeInfo", requestParams, handler);
	}
	
	public void applicant(int id,int page,int limit){
		requestParams.put("id", id);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/activity/applicant", requestParams, handler);
	}
	
	/**
	 * pics travels as a single string field together with id and desc.
	 */
	public void sharePhotos(int id,String desc,String pics){
		requestParams.put("id", id);
		requestParams.put("desc", desc);
		requestParams.put("pics", pics);
		Client.get("api/activity/sharePhotos", requestParams, handler);
	}
	
	/**
	 * The count argument is sent under the key limit, not count.
	 */
	public void photoList(int id,int page,int count){
		requestParams.put("id", id);
		requestParams.put("page", page);
		requestParams.put("limit", count);
		Client.get("api/activity/photoList", requestParams, handler);
	}
	
	public void photoDetail(int id){
		requestParams.put("id", id);
		Client.get("api/activity/photoDetail", requestParams, handler);
	}
	
	public void photoCommentList(int id,int page,int limit){
		requestParams.put("id", id);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/activity/photoCommentList", requestParams, handler);
	}
	
	/**
	 * Here the page size goes out as count, while photoList above sends it as limit.
	 */
	public void scoreBalance(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/user/scoreBalance", requestParams, handler);
	}
	
	public void memberCert(){
		Client.get("api/user/memberCert", requestParams, handler);
	}
	
	public void myActivityList(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/user/myActivityList", requestParams, handler);
	}
	
	public void myApplyDetail(int id){
		requestParams.put("id", id);
		Client.get("api/user/myApplyDetail", requestParams, handler);
	}
	
	public void myPhotos(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/myPhotos", requestParams, handler);
	}
	
	/**
	 * The limit argument is sent under the key count.
	 */
	public void myCommentList(int type,int page,int limit){
		requestParams.put("type", type);
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/user/myCommentList", requestParams, handler);
	}
	
	public void myCommentDetail(int commentId){
		requestParams.put("comment_id", commentId);
		Client.get("api/user/myCommentDetail", requestParams, handler);
	}
	
	/**
	 * The id argument goes out as photo_id and the limit argument as count.
	 */
	public void myCDCommentList(int id,int page,int limit){
		requestParams.put("photo_id", id);
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/user/myCDCommentList", requestParams, handler);
	}
	
	/**
	 * In this three-int overload type comes first and the page size goes out as count. The
	 * five-argument overload further down hits the same endpoint, but it takes page first, sends
	 * limit and adds lat and lng. Positional ints are easy to swap between the two.
	 */
	public void myCollection(int type,int page,int limit){
		requestParams.put("type", type);
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/user/myCollection", requestParams, handler);
	}
	
	public void clearCollection(int type){
		requestParams.put("type", type);
		Client.get("api/user/clearCollection", requestParams, handler);
	}
	
	public void getSystemMessageList(){
		Client.get("api/user/getSystemMessageList", requestParams, handler);
	}
	
	public void billState(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/user/billState", requestParams, handler);
	}
	
	public void reportState(){
		Client.get("api/index/reportState", requestParams, handler);
	}
	
	/**
	 * nick and sign go out together here; editSign further down sends sign alone to a different
	 * endpoint.
	 */
	public void updateInfo(String nick,String sign){
		requestParams.put("nick", nick);
		requestParams.put("sign", sign);
		Client.get("api/user/updateInfo", requestParams, handler);
	}
	
	/**
	 * Like perfectInfo, this replaces the constructor's token with the one passed in, and that
	 * value stays for later calls on the instance.
	 */
	public void resetPwd(String tel,String password,String rpassword,String token){
		requestParams.put("tel", tel);
		requestParams.put("password", password);
		requestParams.put("rpassword", rpassword);
		requestParams.put("token", token);
		Client.get("api/user/resetPwd", requestParams, handler);
	}
	
	public void updatePwd(String pwd,String rpwd,String code){
		requestParams.put("pwd", pwd);
		requestParams.put("rpwd", rpwd);
		requestParams.put("code", code);
		Client.get("api/user/updatePwd", requestParams, handler);
	}
	
	public void info(){
		Client.get("api/user/info", requestParams, handler);
	}
	
	/**
	 * unionId goes out as town_union_id and keyword as kw.
	 */
	public void getCompanyList(int unionId,String keyword,int page,int limit){
		requestParams.put("town_union_id", unionId);
		requestParams.put("kw", keyword);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/getCompanyList", requestParams, handler);
	}
	
	public void getMembershipManager(String companyId){
		requestParams.put("company_id", companyId);
		Client.get("api/user/getMembershipManager", requestParams, handler);
	}
	
	public void isNewReply(){
		Client.get("api/common/isNewReply", requestParams, handler);
	}
	
	public void getPerfectedInfo(){
		Client.get("api/user/getPerfectedInfo", requestParams, handler);
	}
	
	/**
	 * cardId is sent under the mixed-case key cardNo.
	 */
	public void getIDInfo(String cardId){
		requestParams.put("cardNo", cardId);
		Client.get("api/common/getIDInfo", requestParams, handler);
	}
	
	/**
	 * This calls api/index/dislike with id and type. The dislike method further down calls the
	 * microblog endpoint with cate and target_id instead.
	 */
	public void dislikenew(int newsId,int type){
		requestParams.put("id", newsId);
		requestParams.put("type", type);
		Client.get("api/index/dislike", requestParams, handler);
	}

	public void unionRelation2(){
		Client.get("api/index/unionRelation2", requestParams, handler);
	}
	
	public void share(){
		Client.get("api/common/share", requestParams, handler);
	}

	/**
	 * The signature covers only the phone number and the key, not cate. Two calls with the same
	 * tel and cate 1 and 2 therefore send the same s value.
	 */
	public void getCode(String tel, int cate) {
		requestParams.put("mobile", tel);
		requestParams.put("type", cate);
		// 签名：手机号拼接签名密钥后取 MD5
		requestParams.put("s", MD5.MD5Encode(tel + signKey));
		Client.get("api/common/getCode", requestParams, handler);
	}

	/**
	 * Uses mobile, the same key as getCode, and sends no signature.
	 */
	public void verifyCode(String mobile, String code) {
		requestParams.put("mobile", mobile);
		requestParams.put("code", code);
		Client.get("api/common/verifyCode", requestParams, handler);
	}

	/**
	 * This is one of three methods that POST a multipart file, and each attaches it with the fixed
	 * type image/jpeg whatever the real format is. An empty or null path skips the attachment, and
	 * a path to a missing file is caught and printed. In both cases the POST is still sent, just
	 * without the file.
	 */
	public void updateAvatar(String avatar) {
		if (!TextUtils.isEmpty(avatar)) {
			File avatarFile = new File(avatar);
			try {
				requestParams.put("avatar", avatarFile, "image/jpeg");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// POST carries the attached file in the request body; the GET endpoints elsewhere carry
		// only text fields.
		Client.post("api/user/updateAvatar", requestParams, handler);
	}

	/**
	 * The file goes under userfile. flag is put after the attach attempt, so it is sent even when
	 * no file could be attached.
	 */
	public void upload(String pic, String flag) {
		if (!TextUtils.isEmpty(pic)) {
			File picFile = new File(pic);
			try {
				requestParams.put("userfile", picFile, "image/jpeg");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		requestParams.put("flag", flag);
		Client.post("api/common/upload", requestParams, handler);
	}
	
	/**
	 * Follows the same pattern with the file under bill; union_id is still posted when the path is
	 * empty or the file is missing.
	 */
	public void addBill(int unionId,String bill) {
		if (!TextUtils.isEmpty(bill)) {
			File picFile = new File(bill);
			try {
				requestParams.put("bill", picFile, "image/jpeg");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		requestParams.put("union_id", unionId);
		Client.post("api/index/addBill", requestParams, handler);
	}
	
	public void withdrawFromUnion(){
		Client.get("api/user/withdrawFromUnion", requestParams, handler);
	}
	
	public void joinUnion(String companyId,String position){
		requestParams.put("company_id", companyId);
		requestParams.put("company_position", position);
		Client.get("api/user/joinUnion", requestParams, handler);
	}
	
	public void memberReport(String uuid,String toName){
		requestParams.put("to_uuid", uuid);
		requestParams.put("to_name", toName);
		Client.get("api/user/memberReport", requestParams, handler);
	}
	
	public void dailyTask(){
		Client.get("api/user/dailyTask", requestParams, handler);
	}
	
	/**
	 * The count argument goes out as limit.
	 */
	public void moneyBalance(int page,int count){
		requestParams.put("page", page);
		requestParams.put("limit", count);
		Client.get("api/user/moneyBalance", requestParams, handler);
	}
	
	/**
	 * money is sent under score_change as an unparsed string.
	 */
	public void changeMoney(String money){
		requestParams.put("score_change", money);
		Client.get("api/user/changeMoney", requestParams, handler);
	}

	/**
	 * unionId is a string here and goes out as town_union_id; lat and lng pass through as strings.
	 */
	public void shopList(int page, int count, String unionId, String lat,
			String lng) {
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("town_union_id", unionId);
		requestParams.put("lat", lat);
		requestParams.put("lng", lng);
		Client.get("api/shop/shopList", requestParams, handler);
	}

	public void shopInfo(String id) {
		requestParams.put("shop_id", id);
		Client.get("api/shop/shopInfo", requestParams, handler);
	}

	/**
	 * This shop comment list sends the page size as count. The (int, int, int) overload further
	 * down targets the sbbs board with limit and bbs_id, so the type of the third argument picks
	 * the endpoint.
	 */
	public void commentList(int page, int limit, String id) {
		requestParams.put("page", page);
		requestParams.put("count", limit);
		requestParams.put("shop_id", id);
		Client.get("api/shop/commentList", requestParams, handler);
	}
	
	public void shopCollect(String id){
		requestParams.put("shop_id", id);
		Client.get("api/shop/shopCollect", requestParams, handler);
	}
	
	public void leftMoney(){
		Client.get("api/shop/leftMoney", requestParams, handler);
	}
	
	public void consume(String shopId,String number){
		requestParams.put("shop_id", shopId);
		requestParams.put("consume_num", number);
		Client.get("api/shop/consume", requestParams, handler);
	}
	
	/**
	 * rating goes out under the key star, and all three values are strings.
	 */
	public void comment(String orderId,String comment,String rating){
		requestParams.put("order_id", orderId);
		requestParams.put("comment", comment);
		requestParams.put("star", rating);
		Client.get("api/shop/comment", requestParams, handler);
	}
	
	public void randomQuestion(){
		Client.get("api/question/randomQuestion", requestParams, handler);
	}
	
	public void answerQuestion(String id,String select){
		requestParams.put("question_id", id);
		requestParams.put("select", select);
		Client.get("api/question/answerQuestion", requestParams, handler);
	}
	
	public void correctAnswer(String id){
		requestParams.put("question_id", id);
		Client.get("api/question/correctAnswer", requestParams, handler);
	}
	
	public void winningList(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/question/winningList", requestParams, handler);
	}
	
	/**
	 * All six values are text fields sent by GET; picture is a string, not an uploaded file.
	 */
	public void donateAward(String title,String shop,String tel,String address,String picture,String message){
		requestParams.put("title", title);
		requestParams.put("shop", shop);
		requestParams.put("tel", tel);
		requestParams.put("address", address);
		requestParams.put("picture", picture);
		requestParams.put("message", message);
		Client.get("api/question/donateAward", requestParams, handler);
	}
	
	public void awardList(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/question/awardList", requestParams, handler);
	}
	
	public void myAwardList(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/question/myAwardList", requestParams, handler);
	}
	
	public void myDonate(int page,int count){
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/question/myDonate", requestParams, handler);
	}
	
	public void dailyQuestion(){
		Client.get("api/user/dailyQuestion", requestParams, handler);
	}
	
	public void cancelAward(String id){
		requestParams.put("award_id", id);
		Client.get("api/user/cancelAward", requestParams, handler);
	}
	
	/**
	 * myAwards, myOrders, commentMessage, noticeList and the three-int myChecks all take (page,
	 * count, type) and send them under exactly those keys.
	 */
	public void myAwards(int page,int count,int type){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("type", type);
		Client.get("api/user/myAwards", requestParams, handler);
	}
	
	public void myOrders(int page,int count,int type){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("type", type);
		Client.get("api/user/myOrders", requestParams, handler);
	}
	
	public void commentMessage(int page,int count,int type){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("type", type);
		Client.get("api/user/commentMessage", requestParams, handler);
	}
	
	public void noticeMessage(){
		Client.get("api/user/noticeMessage", requestParams, handler);
	}
	
	
	public void noticeList(int page,int count,int type){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("type", type);
		Client.get("api/user/noticeList", requestParams, handler);
	}
	
	/**
	 * This three-int overload sends count. The seven-argument overload below hits the same
	 * endpoint but sends limit and adds filters, and on one instance a key left by either call
	 * goes out with the other's request.
	 */
	public void myChecks(int page,int count,int type){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("type", type);
		Client.get("api/user/myChecks", requestParams, handler);
	}
	
	/**
	 * Same endpoint as the three-int overload, but page comes first, count goes out as limit, and
	 * lat and lng are added.
	 */
	public void myCollection(int page,int count,int type,String lat,String lng){
		requestParams.put("page", page);
		requestParams.put("limit", count);
		requestParams.put("lat", lat);
		requestParams.put("lng", lng);
		requestParams.put("type", type);
		Client.get("api/user/myCollection", requestParams, handler);
	}
	/**
	 * taskList and myTasks put the same keys and differ only in endpoint path; the union id goes
	 * out as union_id.
	 */
	public void taskList(int page,int count,int id){
		requestParams.put("page", page);
		requestParams.put("limit", count);
		requestParams.put("union_id", id);
		Client.get("api/index/taskList", requestParams, handler);
	}
	public void myTasks(int page,int count,int id){
		requestParams.put("page", page);
		requestParams.put("limit", count);
		requestParams.put("union_id", id);
		Client.get("api/user/myTasks", requestParams, handler);
	}
	public void receiveTask(int id){
		requestParams.put("id", id);
		Client.get("api/index/receiveTask", requestParams, handler);
	}
	
	/**
	 * 获取等级评定详情子条目
	 * @param unionId
	 */
	public void rankItems(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/user/rankItems", requestParams, handler);
	}
	/**
	 * 获取等级评定信息
	 * @param unionId
	 */
	public void rankInfo(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/user/rankInfo", requestParams, handler);
	}
	
	/**
	 * scoreJson is put as one string field; no encoding or checking happens in this method.
	 */
	public void rankUnion(String scoreJson,int unionId){
		requestParams.put("score_json", scoreJson);
		requestParams.put("union_id", unionId);
		Client.get("api/user/rankUnion", requestParams, handler);
	}

	public void unionScore(String year,int unionId){
		requestParams.put("year", year);
		requestParams.put("union_id", unionId);
		Client.get("api/index/unionScore", requestParams, handler);
	}

	public void unionRankInfo(String year,int unionId){
		requestParams.put("year", year);
		requestParams.put("union_id", unionId);
		Client.get("api/index/unionRankInfo", requestParams, handler);
	}

	public void unionScoreState(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/index/unionScoreState", requestParams, handler);
	}

	public void unionSearch(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/index/unionSearch", requestParams, handler);
	}

	public void rankState(int unionId){
		requestParams.put("union_id", unionId);
		Client.get("api/index/rankState", requestParams, handler);
	}

	/**
	 * unionScoreRank and unionScoreRank2 send the same four keys to two different endpoints.
	 */
	public void unionScoreRank(String year,int unionId,int page,int count){
		requestParams.put("year", year);
		requestParams.put("union_id", unionId);
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/index/unionScoreRank", requestParams, handler);
	}

	public void unionScoreRank2(String year,int unionId,int page,int count){
		requestParams.put("year", year);
		requestParams.put("union_id", unionId);
		requestParams.put("page", page);
		requestParams.put("count", count);
		Client.get("api/index/unionScoreRank2", requestParams, handler);
	}

	public void checkMember(int type,String uuid){
		requestParams.put("type", type);
		requestParams.put("uuid", uuid);;
		Client.get("api/user/checkMember", requestParams, handler);
	}

	/**
	 * number goes out as apply_num, a string.
	 */
	public void applyActivity2(int id,String number){
		requestParams.put("id", id);
		requestParams.put("apply_num", number);;
		Client.get("api/activity/applyActivity2", requestParams, handler);
	}
	
	public void withdraw(int id){
		requestParams.put("apply_id", id);
		Client.get("api/activity/withdraw", requestParams, handler);
	}

	/**
	 * to_block is the only int; content, pics and link are strings passed through as given.
	 */
	public void addMicroblog(String content,String pics,String link,int to_block){
		requestParams.put("content", content);
		requestParams.put("pics", pics);
		requestParams.put("link", link);
		requestParams.put("to_block", to_block);
		Client.get("api/microblog/addMicroblog", requestParams, handler);
	}

	/**
	 * signature is passed through unchanged; unlike getCode, nothing is hashed here.
	 */
	public void scanLoginIn(String signature){
		requestParams.put("signature", signature);
		Client.get("api/user/scanLoginIn", requestParams, handler);
	}

	/**
	 * The microblog list methods here send the page size as count.
	 */
	public void allBlogList(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/microblog/allBlogList", requestParams, handler);
	}

	public void hotBlogList(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/microblog/hotBlogList", requestParams, handler);
	}

	public void attentionBlogList(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/microblog/attentionBlogList", requestParams, handler);
	}

	public void personalPage(String uuid){
		requestParams.put("uuid", uuid);
		Client.get("api/microblog/personalPage", requestParams, handler);
	}

	public void personalBlogList(int page,int limit, String uuid){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		requestParams.put("uuid", uuid);
		Client.get("api/microblog/personalBlogList", requestParams, handler);
	}

	public void blogDetail(int blogId){
		requestParams.put("blog_id", blogId);
		Client.get("api/microblog/blogDetail", requestParams, handler);
	}

	public void taskDetail(int id){
		requestParams.put("id", id);
		Client.get("api/index/taskDetail", requestParams, handler);
	}

	public void withdrawMember(String uuid){
		requestParams.put("uuid",uuid);
		Client.get("api/user/withdrawMember", requestParams, handler);
	}

	public void unionScoreRules(){
		Client.get("api/user/unionScoreRules", requestParams, handler);
	}

	/**
	 * Sends the stored token like any other call but changes no local state: loggedIn stays true
	 * and the token stays in the map.
	 */
	public void signOut(){
		Client.get("api/user/signOut", requestParams, handler);
	}

	/**
	 * Calls api/microblog/commentList. A method with this (int, int, int) signature could not also
	 * be named commentList, because the sbbs overload already has it.
	 */
	public void blogcommentList(int page, int count, int blogId){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("blog_id", blogId);
		Client.get("api/microblog/commentList", requestParams, handler);
	}

	/**
	 * Sends the page size as count, while newsCommentList above uses limit for the same id key.
	 */
	public void newsCommentReplyList(int page, int count, int newsId){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("id", newsId);
		Client.get("api/index/newsCommentReplyList", requestParams, handler);
	}

	public void replyList(int page, int count, int commentId){
		requestParams.put("page", page);
		requestParams.put("count", count);
		requestParams.put("comment_id", commentId);
		Client.get("api/microblog/replyList", requestParams, handler);
	}

	/**
	 * likeweibo and dislike send cate and target_id to the microblog endpoints. like sends id and
	 * type to the index endpoint, and likeBlog uses blog_id on yet another endpoint.
	 */
	public void likeweibo(int targetId,int cate){
		requestParams.put("cate", cate);
		requestParams.put("target_id", targetId);
		Client.get("api/microblog/like", requestParams, handler);
	}

	public void like(int id,int type){
		requestParams.put("type", type);
		requestParams.put("id", id);
		Client.get("api/index/like", requestParams, handler);
	}
	
	public void dislike(int targetId,int cate){
		requestParams.put("cate", cate);
		requestParams.put("target_id", targetId);
		Client.get("api/microblog/dislike", requestParams, handler);
	}

	/**
	 * This is the microblog comment. The (String, int) overload near the end reverses the argument
	 * types and targets the sbbs board.
	 */
	public void comment(int blogId, String comment){
		
		requestParams.put("blog_id", blogId);
		requestParams.put("comment", comment);
		Client.get("api/microblog/comment", requestParams, handler);
	}

	public void replyblog(int commentId, String toUuid,String reply){
		requestParams.put("comment_id", commentId);
		requestParams.put("to_uuid", toUuid);
		requestParams.put("reply", reply);
		Client.get("api/microblog/reply", requestParams, handler);
	}

	public void follow(String id){
		requestParams.put("uuid", id);
		Client.get("api/microblog/follow", requestParams, handler);
	}

	public void reportCate(){
		Client.get("api/microblog/reportCate", requestParams, handler);
	}

	/**
	 * blogId is an int while reportId is a string.
	 */
	public void report(int blogId, String reportId){
		requestParams.put("blog_id", blogId);
		requestParams.put("report_id", reportId);
		Client.get("api/microblog/report", requestParams, handler);
	}

	public void collectBlog(int id){
		requestParams.put("blog_id", id);
		Client.get("api/microblog/collectBlog", requestParams, handler);
	}

	public void delBlog(int id){
		requestParams.put("blog_id", id);
		Client.get("api/microblog/delBlog", requestParams, handler);
	}

	/**
	 * Unlike likeweibo, this keys on blog_id and also sends a type.
	 */
	public void likeBlog(int blogId,int type){
		requestParams.put("blog_id", blogId);
		requestParams.put("type", type);
		Client.get("api/microblog/likeBlog", requestParams, handler);
	}

	public void transfer(int blogId,String content){
		requestParams.put("blog_id", blogId);
		requestParams.put("content", content);
		Client.get("api/microblog/transfer", requestParams, handler);
	}

	public void myAnswers(String year){
		requestParams.put("year", year);
		Client.get("api/user/myAnswers", requestParams, handler);
	}

	public void answerRank(String year,int type){
		requestParams.put("year", year);
		requestParams.put("type", type);
		Client.get("api/user/answerRank", requestParams, handler);
	}
	
	public void editSign(String text){
		requestParams.put("sign", text);
		Client.get("api/user/editSign", requestParams, handler);
	}
	public void shareScore(){
		Client.get("api/user/shareScore", requestParams, handler);
	}
	
	/**
	 * The target user goes out as u_uuid, not uuid as in personalPage.
	 */
	public void userFans(int page,int limit,String id){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		requestParams.put("u_uuid", id);
		Client.get("api/user/userFans", requestParams, handler);
	}
	
	public void userAttention(int page,int limit,String id){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		requestParams.put("u_uuid", id);
		Client.get("api/user/userAttention", requestParams, handler);
	}
	
	public void myFans(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/user/myFans", requestParams, handler);
	}
	
	public void myFocus(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("count", limit);
		Client.get("api/user/myFocus", requestParams, handler);
	}
	
	public void getLastScoreRecord(int type){
		requestParams.put("type", type);
		Client.get("api/user/getLastScoreRecord", requestParams, handler);
	}
	
	/**
	 * town_union_id is an int but village_union_id is a string; both are sent as given.
	 */
	public void submitCompany(String company,String address,String memberNum,
			int town_union_id,String village_union_id,String village_union_name){
		requestParams.put("company", company);
		requestParams.put("address", address);
		requestParams.put("member_num", memberNum);
		requestParams.put("town_union_id", town_union_id);
		requestParams.put("village_union_id", village_union_id);
		requestParams.put("village_union_name", village_union_name);
		Client.get("api/user/submitCompany", requestParams, handler);
	}
	
	/**
	 * The cate argument goes out under type, and the news id under news_id rather than id.
	 */
	public void newsCorrect(int id,int cate,String info){
		requestParams.put("news_id", id);
		requestParams.put("type", cate);
		requestParams.put("info", info);
		Client.get("api/index/newsCorrect", requestParams, handler);
	}
	
	public void activityCorrect(int id,String info){
		requestParams.put("activity_id", id);
		requestParams.put("info", info);
		Client.get("api/index/activityCorrect", requestParams, handler);
	}
	
	public void followUnion(int id){
		requestParams.put("union_id", id);
		Client.get("api/user/followUnion", requestParams, handler);
	}
	
	/**
	 * The method name differs from the endpoint path, which is api/user/myFollow.
	 */
	public void myFollowUnion(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/myFollow", requestParams, handler);
	}
	
	public void informCate(){
		Client.get("api/user/informCate", requestParams, handler);
	}
	
	public void hotInform(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/hotInform", requestParams, handler);
	}
	
	public void informSearch(String keyword){
		requestParams.put("keyword", keyword);
		Client.get("api/user/informSearch", requestParams, handler);
	}
	
	public void myInform(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/myInform", requestParams, handler);
	}
	
	public void informDetail(String id){
		requestParams.put("inform_id", id);
		Client.get("api/user/informDetail", requestParams, handler);
	}
	
	public void leaveMessage(String id,String message){
		requestParams.put("inform_id", id);
		requestParams.put("message", message);
		Client.get("api/user/leaveMessage", requestParams, handler);
	}
	
	public void submitInform(String cateId,String title,String content,String pics){
		requestParams.put("cate_id", cateId);
		requestParams.put("title", title);
		requestParams.put("content", content);
		requestParams.put("pics", pics);
		Client.get("api/user/submitInform", requestParams, handler);
	}
	
	public void microblogBlock(int type){
		requestParams.put("type", type);
		Client.get("api/user/microblogBlock", requestParams, handler);
	}
	
	public void rankFollowedBlock(String blockId,String toBlockId){
		requestParams.put("block_id", blockId);
		requestParams.put("to_block_id", toBlockId);
		Client.get("api/user/rankFollowedBlock", requestParams, handler);
	}
	
	public void registerVip(String blockId, String info){
		requestParams.put("block_id", blockId);
		requestParams.put("info", info);
		Client.get("api/user/registerVip", requestParams, handler);
	}
	
	public void vipDesc(){
		Client.get("api/user/vipDesc", requestParams, handler);
	}
	
	public void vipAwardInfo(){
		Client.get("api/user/vipAwardInfo", requestParams, handler);
	}
	
	public void followBlock(String id){
		requestParams.put("block_id", id);
		Client.get("api/user/followBlock", requestParams, handler);
	}
	
	public void myBlocks(){
		Client.get("api/microblog/myBlocks", requestParams, handler);
	}
	
	public void blockBlogList(String id,int page,int limit){
		requestParams.put("block_id", id);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/microblog/blockBlogList", requestParams, handler);
	}
	
	public void followMore(int page,int limit,int type){
	
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("type", type);
		Client.get("api/microblog/followMore", requestParams, handler);
	}
	
	public void nicknameSearch(int page,int limit,String keyword){
		
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("keyword", keyword);
		Client.get("api/microblog/nicknameSearch", requestParams, handler);
	}
	
	public void publicUnion(){
		Client.get("api/index/publicUnion", requestParams, handler);
	}
	
	public void vipManage(){
		Client.get("api/user/vipManage", requestParams, handler);
	}
	
	public void vipTaskRecord(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/vipTaskRecord", requestParams, handler);
	}
	
	public void unionBlogList(int page,int limit,int id){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", id);
		Client.get("api/microblog/unionBlogList", requestParams, handler);
	}
	
	/**
	 * lat and lng are strings under the same keys that shopList and getGpsCity use.
	 */
	public void getTownUnionByLocation(String lat,String lng){
		requestParams.put("lat", lat);
		requestParams.put("lng", lng);
		Client.get("api/user/getTownUnionByLocation", requestParams, handler);
	}
	
	public void getTownUnions(){
		Client.get("api/user/getTownUnions", requestParams, handler);
	}
	
	public void scoreTask(){
		Client.get("api/user/scoreTask", requestParams, handler);
	}
	
	/**
	 * type comes before targetId here, unlike likeweibo and dislike, which take the id first.
	 */
	public void readSth(int type,int targetId){
		requestParams.put("type", type);
		requestParams.put("target_id", targetId);
		Client.get("api/user/readSth", requestParams, handler);
	}
	
	public void signUp(String tel,String code,String promoter){
		requestParams.put("tel", tel);
		requestParams.put("code", code);
		requestParams.put("promoter", promoter);
		Client.get("api/user/signUp", requestParams, handler);
	}
	
	/**
	 * In the credit group, method names and paths differ: creditIndex calls api/credit/index and
	 * creditDetail calls api/credit/detail.
	 */
	public void creditIndex(){
		Client.get("api/credit/index", requestParams, handler);
	}
	
	public void creditDetail(int id){
		requestParams.put("credit_id", id);
		Client.get("api/credit/detail", requestParams, handler);
	}
	
	public void creditState(){
		Client.get("api/credit/state", requestParams, handler);
	}
	
	public void creditRec(){
		Client.get("api/credit/creditRec", requestParams, handler);
	}
	
	public void applyDetail(int id){
		requestParams.put("apply_id", id);
		Client.get("api/credit/applyDetail", requestParams, handler);
	}

	public void incomeBalance(int type,int page,int limit){
		requestParams.put("type", type);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/credit/incomeBalance", requestParams, handler);
	}

	public void outcomeBalance(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/credit/outcomeBalance", requestParams, handler);
	}

	public void donateRecord(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/credit/donateRecord", requestParams, handler);
	}

	/**
	 * Amounts go out as strings, while type and donateType are ints.
	 */
	public void donate(int type,String donateScore,int donateType,String donateMoney,String donateObj){
		requestParams.put("type", type);
		requestParams.put("donate_score", donateScore);
		requestParams.put("donate_type", donateType);
		requestParams.put("donate_obj", donateObj);
		requestParams.put("donate_money", donateMoney);
		Client.get("api/credit/donate", requestParams, handler);
	}

	/**
	 * All six fields are strings, including limit, times, years and fee; nothing is converted or
	 * checked here.
	 */
	public void creditBuy(String creditUsername,String creditLimit,String creditTimes,String creditStartdate,String creditYears,String creditFee){
		requestParams.put("credit_username", creditUsername);
		requestParams.put("credit_limit", creditLimit);
		requestParams.put("credit_times", creditTimes);
		requestParams.put("credit_years", creditYears);
		requestParams.put("credit_startdate", creditStartdate);
		requestParams.put("credit_fee", creditFee);
		Client.get("api/credit/buy", requestParams, handler);
	}

	public void creditApply(String accidentDate,String accidentInfo,String payed,String creditLimit,String creditCard,String creditUsername,String creditId){
		requestParams.put("accident_date", accidentDate);
		requestParams.put("accident_info", accidentInfo);
		requestParams.put("payed", payed);
		requestParams.put("credit_card", creditCard);
		requestParams.put("credit_limit", creditLimit);
		requestParams.put("credit_username", creditUsername);
		requestParams.put("credit_id", creditId);
		Client.get("api/credit/apply", requestParams, handler);
	}

	public void calculate(String payed){
		requestParams.put("payed", payed);
		Client.get("api/credit/calculate", requestParams, handler);
	}

	public void autoRenewal(){
		Client.get("api/credit/autoRenewal", requestParams, handler);
	}

	public void creditShare(String creditId){
		requestParams.put("credit_id", creditId);
		Client.get("api/credit/share", requestParams, handler);
	}

	public void clerkList(int id,int page,int limit){
		requestParams.put("union_id", id);
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/index/clerkList", requestParams, handler);
	}

	public void clerkDetail(String id){
		requestParams.put("clerk_id", id);
		Client.get("api/index/clerkDetail", requestParams, handler);
	}

	public void addHeartWords(String title,String content){
		requestParams.put("title", title);
		requestParams.put("content", content);
		Client.get("api/user/addHeartWords", requestParams, handler);
	}

	public void heartWords(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/proposal/heartWords", requestParams, handler);
	}

	public void heartWordsDetail(int wordsId){
		requestParams.put("words_id", wordsId);
		Client.get("api/proposal/heartWordsDetail", requestParams, handler);
	}

	public void replyWords(String wordsId,String reply){
		requestParams.put("words_id", wordsId);
		requestParams.put("reply", reply);
		Client.get("api/proposal/replyWords", requestParams, handler);
	}

	public void categoryList(int id){
		requestParams.put("union_id", id);
		Client.get("api/proposal/categoryList", requestParams, handler);
	}

	/**
	 * Mixes int and string filters: union_id and type are ints, while keywords and cate_id are
	 * strings.
	 */
	public void proposalList(int page,int limit,int unionId,String keywords,String cateId,int type){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("union_id", unionId);
		requestParams.put("keywords", keywords);
		requestParams.put("cate_id", cateId);
		requestParams.put("type", type);
		Client.get("api/proposal/proposalList", requestParams, handler);
	}

	public void proposalDetail(String id){
		requestParams.put("proposal_id", id);
		Client.get("api/proposal/proposalDetail", requestParams, handler);
	}

	public void myProposals(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/proposal/myProposals", requestParams, handler);
	}

	/**
	 * isPrivate is a string sent under the key _private, which starts with an underscore.
	 */
	public void addProposal(int unionId,int cateId,String userName,String isPrivate,String title,String content,String solution,String pics){
		requestParams.put("union_id", unionId);
		requestParams.put("cate_id", cateId);
		requestParams.put("user_name", userName);
		requestParams.put("_private", isPrivate);
		requestParams.put("title", title);
		requestParams.put("content", content);
		requestParams.put("solution", solution);
		requestParams.put("pics", pics);
		Client.get("api/proposal/addProposal", requestParams, handler);
	}

	public void agree(String id){
		requestParams.put("proposal_id", id);
		Client.get("api/proposal/agree", requestParams, handler);
	}

	/**
	 * This is the proposal reply, and star is a string here.
	 */
	public void reply(String id,String star,String reply){
		requestParams.put("proposal_id", id);
		requestParams.put("star", star);
		requestParams.put("reply", reply);
		Client.get("api/proposal/reply", requestParams, handler);
	}

	public void rank(String id,String score){
		requestParams.put("proposal_id", id);
		requestParams.put("score", score);
		Client.get("api/proposal/rank", requestParams, handler);
	}

	public void proposalState(){
		Client.get("api/proposal/proposalState", requestParams, handler);
	}

	/**
	 * Unlike the three-int overload, this sends limit instead of count. If both run on one
	 * instance, the earlier count key is still in the map.
	 */
	public void myChecks(int page,int limit,int type,String companyId,String positionId,String gender,String keyword){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("type", type);
		requestParams.put("company_id", companyId);
		requestParams.put("position_id", positionId);
		requestParams.put("gender", gender);
		requestParams.put("keyword", keyword);
		Client.get("api/user/myChecks", requestParams, handler);
	}

	public void companyList(){
		Client.get("api/user/companyList", requestParams, handler);
	}

	public void taskState(){
		Client.get("api/user/taskState", requestParams, handler);
	}

	public void getUnionInfo(){
		Client.get("api/user/getUnionInfo", requestParams, handler);
	}

	/**
	 * Every argument, including the member counts and coordinates, is a string passed through
	 * untouched.
	 */
	public void setUnionInfo(String totalMemberNum,String femaleMemberNum,String cityId,String location,String lat,String lng,String address){
		requestParams.put("total_member_num", totalMemberNum);
		requestParams.put("female_member_num", femaleMemberNum);
		requestParams.put("city_id", cityId);
		requestParams.put("location", location);
		requestParams.put("lat", lat);
		requestParams.put("lng", lng);
		requestParams.put("address", address);
		Client.get("api/user/setUnionInfo", requestParams, handler);
	}

	public void getGpsCity(String lat,String lng){
		requestParams.put("lat", lat);
		requestParams.put("lng", lng);
		Client.get("api/common/getGpsCity", requestParams, handler);
	}

	/**
	 * The id argument goes out as to_union_id.
	 */
	public void reportMemberNum(String id){
		requestParams.put("to_union_id", id);
		Client.get("api/user/reportMemberNum", requestParams, handler);
	}
	
	/**
	 * The sbbs group pages with limit.
	 */
	public void tutorial(int page,int limit,int type){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("type", type);
		Client.get("api/sbbs/tutorial", requestParams, handler);
	}
	
	public void tutorialDetail(String id){
		requestParams.put("tutorial_id", id);
		Client.get("api/sbbs/tutorialDetail", requestParams, handler);
	}
	
	public void bbsList(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/sbbs/bbsList", requestParams, handler);
	}
	
	public void bbsDetail(String id){
		requestParams.put("bbs_id", id);
		Client.get("api/sbbs/bbsDetail", requestParams, handler);
	}
	
	/**
	 * sbbs comment list. The shop commentList overload differs only in having a string as its
	 * third argument.
	 */
	public void commentList(int page,int limit,int bbsId){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		requestParams.put("bbs_id", bbsId);
		Client.get("api/sbbs/commentList", requestParams, handler);
	}
	
	public void addBbs(String content,String pics){
		requestParams.put("content", content);
		requestParams.put("pics", pics);
		Client.get("api/sbbs/addBbs", requestParams, handler);
	}
	
	/**
	 * content comes first and bbs_id second, the reverse of the microblog overload's order.
	 */
	public void comment(String content,int bbsId){
		requestParams.put("content", content);
		requestParams.put("bbs_id", bbsId);
		Client.get("api/sbbs/comment", requestParams, handler);
	}
	
	/**
	 * year is a string in every method here and is passed as given.
	 */
	public void organizationalScore(String year){
		requestParams.put("year", year);
		Client.get("api/index/organizationalScore", requestParams, handler);
	}
	
	public void organizationBalance(String year){
		requestParams.put("year", year);
		Client.get("api/index/organizationBalance", requestParams, handler);
	}
	
	public void managerRules(){
		Client.get("api/user/managerRules", requestParams, handler);
	}
	
	public void managerTaskRecord(int page,int limit){
		requestParams.put("page", page);
		requestParams.put("limit", limit);
		Client.get("api/user/managerTaskRecord", requestParams, handler);
	}
	
	public void submitTask(int type){
		requestParams.put("type", type);
		Client.get("api/user/submitTask", requestParams, handler);
	}
	
	public void delComment(int targetId,int type){
		requestParams.put("target_id", targetId);
		requestParams.put("type", type);
		Client.get("api/user/delComment", requestParams, handler);
	}
	
	public void withdrawVip(){
		Client.get("api/user/withdrawVip", requestParams, handler);
	}
	
	public void wordsState(){
		Client.get("api/proposal/wordsState", requestParams, handler);
	}

	public void deskStatus(){
		Client.get("api/user/deskStatus", requestParams, handler);
	}
	
	/**
	 * The id argument is sent as uuid.
	 */
	public void titles(String id){
		requestParams.put("uuid", id);
		Client.get("api/user/titles", requestParams, handler);
	}
	
	/**
	 * Calls api/user/shareCredit, a different endpoint from creditShare, which calls
	 * api/credit/share with a credit_id.
	 */
	public void shareCredit(){
		Client.get("api/user/shareCredit", requestParams, handler);
	}

}
